package com.yy.newban.share;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.yy.newban.utils.ToastUtils;

/**
 * Shares a page to WeChat: "WeChatShare" to a chat, "WeChatMomentsShare" to Moments. The title,
 * the text and the link go to WeChat's own share screen with a send intent.
 */
public class SharePlatform {
    private static final String WECHAT = "com.tencent.mm";
    private final Context context;

    public SharePlatform(Context context) {
        this.context = context;
    }

    public void share(String platform, String title, String desc, String imagePath, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        // The title, desc and url go on separate lines, and the url line is left out when url is
        // empty. For example, ("A", "B", "") gives "A\nB".
        intent.putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(url) ? title + "\n" + desc : title + "\n" + desc + "\n" + url);
        // Any platform other than "WeChatMomentsShare" goes to the chat share screen.
        String screen = "WeChatMomentsShare".equals(platform) ? "com.tencent.mm.ui.tools.ShareToTimeLineUI" : "com.tencent.mm.ui.tools.ShareImgUI";
        intent.setComponent(new ComponentName(WECHAT, screen));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException noWeChat) {
            ToastUtils.show(context, "请先安装微信");
        }
    }
}
