/*
 * Stand-in for the loading library's LoadingDialog at 1.0.2 (that version can't be had here, see
 * LoadingView): a dialog that can't be cancelled, showing a LoadingView, until it is dismissed.
 */
package com.yanzhenjie.loading.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.yanzhenjie.loading.LoadingView;

public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(new LoadingView(context));
    }
}
