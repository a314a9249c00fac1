/*
 * Wraps a Dialog created in builder(), which inflates dialog_select, applies the public_dialog
 * style and hooks up both buttons. builder must therefore run before show or dismiss. The setters
 * may come before or after it, because the click handlers read the listener fields on each tap.
 * Cancel passes the dialog and BUTTON_NEGATIVE to its listener and leaves closing to it. Confirm
 * dismisses first and then reports BUTTON_POSITIVE.
 */
package com.yy.newban.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.yy.newban.R;

/**
 * A confirm dialog (取消关注?) with a cancel and a confirm button, built as
 * new SelectDialog(context).builder(); confirm closes the dialog and then reaches its listener.
 */
public class SelectDialog {
    private final Context context;
    private Dialog dialog;
    private DialogInterface.OnClickListener onCancel;
    private DialogInterface.OnClickListener onConfirm;

    public SelectDialog(Context context) {
        this.context = context;
    }

    public SelectDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_select, null);
        dialog = new Dialog(context, R.style.public_dialog);
        dialog.setContentView(view);
        view.findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancel.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
            }
        });
        view.findViewById(R.id.dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Runs after dismiss, so the listener sees the dialog already closed.
                onConfirm.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
            }
        });
        return this;
    }

    public SelectDialog setOnCancel(DialogInterface.OnClickListener listener) {
        onCancel = listener;
        return this;
    }

    public SelectDialog setOnConfirm(DialogInterface.OnClickListener listener) {
        onConfirm = listener;
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
