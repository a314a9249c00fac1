/*
 * Loads the page given in the linkUrl extra in a WebView with JavaScript on, and shows the page's
 * own title in the bar.
 */
package com.yy.newban.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yy.newban.R;
import com.yy.newban.base.BaseActivity;

/**
 * The page a home banner links to (extra linkUrl), with the page's title; links open in place and
 * back goes back through them before closing.
 */
public class BannerWebViewActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner_web_view);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Called each time the loaded page reports a title, replacing the text from the
                // layout.
                tv_title.setText(title);
            }
        });
    }

    @Override
    protected void initData() {
        webView.loadUrl(getIntent().getStringExtra("linkUrl"));
    }

    @OnClick(R.id.iv_back)
    public void myClick(View v) {
        // The back arrow closes at once, unlike the system back key, which first steps back
        // through visited pages.
        finish();
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
