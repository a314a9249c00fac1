package com.yy.newban.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.yy.newban.R;

/**
 * A dialog showing the caller's content view; taps on its dialog_cancel and dialog_confirm views
 * reach the caller's listener, which tells them apart by id.
 */
public class PublicDialog extends Dialog {
    private final PublicDialogListener listener;

    public PublicDialog(Context context, int themeResId, PublicDialogListener listener) {
        super(context, themeResId);
        this.listener = listener;
    }

    @Override
    public void setContentView(View view) {
        // Only this overload wires the buttons; the other setContentView overloads leave them
        // without listeners.
        super.setContentView(view);
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        };
        for (int id : new int[]{R.id.dialog_cancel, R.id.dialog_confirm}) {
            View button = view.findViewById(id);
            // A layout may lack either button; a missing id is just skipped.
            if (button != null) button.setOnClickListener(click);
        }
    }

    public interface PublicDialogListener {
        void onClick(View v);
    }
}
