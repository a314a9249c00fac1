/*
 * Stand-in for com.tuo.customview.VerificationCodeView (can't be had here): a row of code cells,
 * six unless told otherwise, typed into through a numeric EditText laid transparently over them,
 * so a tap on the cells brings up the keyboard. The listener hears inputComplete() after each
 * character typed and deleteContent() after each one deleted.
 */
package com.tuo.customview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class VerificationCodeView extends RelativeLayout {

    public interface InputCompleteListener {
        void inputComplete();

        void deleteContent();
    }

    /**
     * The count is fixed at six and the attrs go only to RelativeLayout in this stub, while the
     * library's view reads its icv attributes for the number of cells and their sizes and colours.
     */
    private static final int CELLS = 6;

    private final TextView[] cells = new TextView[CELLS];
    private final EditText input;
    private InputCompleteListener listener;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerificationCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float dp = getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        row.setId(1);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < CELLS; i++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextColor(Color.BLACK);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            GradientDrawable box = new GradientDrawable();
            box.setColor(Color.WHITE);
            box.setStroke(Math.round(dp), Color.GRAY);
            cell.setBackgroundDrawable(box);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, Math.round(48 * dp), 1);
            params.setMargins(Math.round(4 * dp), 0, Math.round(4 * dp), 0);
            row.addView(cell, params);
            cells[i] = cell;
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CELLS)});
        input.setBackgroundDrawable(null);
        input.setTextColor(Color.TRANSPARENT);
        input.setCursorVisible(false);
        input.addTextChangedListener(new TextWatcher() {
            private int before;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                before = s.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < CELLS; i++) {
                    cells[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                }
                if (listener == null) return;
                if (s.length() > before) listener.inputComplete();
                else if (s.length() < before) listener.deleteContent();
            }
        });
        // The field covers the row exactly, so a tap anywhere on the cells focuses it.
        LayoutParams inputParams = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
        inputParams.addRule(ALIGN_TOP, row.getId());
        inputParams.addRule(ALIGN_BOTTOM, row.getId());
        addView(input, inputParams);
    }

    public void setInputCompleteListener(InputCompleteListener listener) {
        this.listener = listener;
    }

    /** The characters typed so far, cell by cell. */
    public String getInputContent() {
        StringBuilder content = new StringBuilder();
        for (TextView cell : cells) content.append(cell.getText());
        return content.toString();
    }
}
