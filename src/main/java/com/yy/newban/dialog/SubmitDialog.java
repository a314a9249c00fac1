/*
 * Shows a dialog around a content view the caller supplies, and passes any click on that view's
 * dialog_submit child to the listener given at construction.
 */
package com.yy.newban.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.yy.newban.R;

/**
 * A dialog showing the caller's content view; a tap on its dialog_submit button reaches the
 * listener.
 */
public class SubmitDialog extends Dialog {
    private final SubmitDialogListener listener;

    public interface SubmitDialogListener {
        void onClick(View v);
    }

    public SubmitDialog(Context context, int themeResId, SubmitDialogListener listener) {
        super(context, themeResId);
        this.listener = listener;
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Only the view passed to this method is searched. A view without a dialog_submit child
        // gets no click handler, and the dialog still shows.
        View submit = view.findViewById(R.id.dialog_submit);
        if (submit != null) {
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(v);
                }
            });
        }
    }
}
