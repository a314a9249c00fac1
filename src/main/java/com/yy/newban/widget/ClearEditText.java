/*
 * Keeps the right compound-drawable slot set to the clear icon only while the field has focus and
 * at least one character. The check is redone after every text change, on each focus change and
 * once in the constructor. A finger lifted inside the right drawable's horizontal strip empties
 * the text, and the text watcher then hides the icon again.
 */
package com.yy.newban.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.yy.newban.R;

/**
 * An EditText with a clear control at its right end, shown while it has focus and text; a tap on
 * the control empties the field. Other taps reach the field as usual.
 */
public class ClearEditText extends AppCompatEditText {
    /**
     * Loaded once per view with its bounds set to its intrinsic size, because setCompoundDrawables
     * draws a drawable only at bounds already set on it.
     */
    private Drawable clearDrawable;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        // Uses the same default style attribute that the platform's two-argument EditText
        // constructor uses, so the field keeps the usual EditText look.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clearDrawable = ContextCompat.getDrawable(context, R.drawable.icon_edit_clear);
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs for every edit, setText("") included, so clearing the field also hides the
                // icon.
                updateClearControl();
            }
        });
        // Sets the starting state; the icon is shown only if the view already has focus and text.
        updateClearControl();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Losing focus hides the icon even when text remains; gaining focus shows it if there is
        // text.
        updateClearControl();
    }

    private void updateClearControl() {
        boolean show = hasFocus() && length() > 0;
        // The left, top and bottom drawables are written back unchanged, so only index 2 (the
        // right slot) changes.
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], show ? clearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A non-null right drawable means the icon is showing. Example: width 300, paddingRight 10
        // and a 40-pixel icon give a total right padding of 50, so x from 250 to 290 clears the
        // field.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getTotalPaddingRight() && event.getX() <= getWidth() - getPaddingRight()) {
            setText("");
            // Consuming the ACTION_UP keeps EditText from also treating it as a tap.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
