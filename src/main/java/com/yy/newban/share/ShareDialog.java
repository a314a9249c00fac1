/*
 * Bottom sheet with three choices whose handlers are looked up at tap time. builder() creates the
 * dialog and wires each choice to choose(), so it must be called before show() or dismiss(); the
 * setters only store listeners and may be called before or after builder().
 */
package com.yy.newban.share;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.yy.newban.R;

/**
 * The share sheet at the bottom of the screen: 微信好友, 朋友圈 and 取消. Built once with
 * builder(); the screen sets what each choice does before each show().
 */
public class ShareDialog {
    private final Context context;
    /**
     * Null until builder() runs.
     */
    private Dialog dialog;
    private DialogInterface.OnClickListener weChatShare;
    private DialogInterface.OnClickListener weChatFriendShare;
    private DialogInterface.OnClickListener cancel;

    public ShareDialog(Context context) {
        this.context = context;
    }

    /**
     * Each call builds a new Dialog and rewires its three choices.
     */
    public ShareDialog builder() {
        dialog = new Dialog(context, R.style.public_dialog);
        dialog.setContentView(R.layout.dialog_share);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Full width, as tall as its content, docked to the bottom.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.findViewById(R.id.tv_share_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose(weChatShare);
            }
        });
        dialog.findViewById(R.id.tv_share_moments).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose(weChatFriendShare);
            }
        });
        dialog.findViewById(R.id.tv_share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose(cancel);
            }
        });
        return this;
    }

    /**
     * A set listener gets the dialog and which 0, and must dismiss the dialog itself if it should
     * close; with no listener the tap just closes it.
     */
    private void choose(DialogInterface.OnClickListener listener) {
        if (listener != null) {
            listener.onClick(dialog, 0);
        } else {
            dialog.dismiss();
        }
    }

    public ShareDialog setOnWeChatShare(DialogInterface.OnClickListener listener) {
        weChatShare = listener;
        return this;
    }

    public ShareDialog setOnWeChatFriendShare(DialogInterface.OnClickListener listener) {
        weChatFriendShare = listener;
        return this;
    }

    public ShareDialog setOnCancleListener(DialogInterface.OnClickListener listener) {
        cancel = listener;
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
