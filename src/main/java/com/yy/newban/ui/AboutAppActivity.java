/*
 * Shows the installed version name, formatted into about_version_txt, and closes on the back
 * arrow.
 */
package com.yy.newban.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yy.newban.R;
import com.yy.newban.base.BaseActivity;
import com.yy.newban.utils.ApkUtils;

/**
 * 关于我们: the app's name and its installed version.
 */
public class AboutAppActivity extends BaseActivity {

    @BindView(R.id.tv_version)
    TextView tv_version;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_app);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        // tv_version is read here, so this runs after setContentView in onCreate.
        tv_version.setText(getString(R.string.about_version_txt, ApkUtils.getVersionName(activity)));
    }

    /**
     * Nothing to load; the screen does not change after initView.
     */
    @Override
    protected void initData() {
    }

    @OnClick(R.id.iv_back)
    public void myClick(View v) {
        finish();
    }
}
