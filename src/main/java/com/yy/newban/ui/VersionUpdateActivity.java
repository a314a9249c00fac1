/*
 * Shows the update notes passed in the Intent. On update, it downloads the apk into the app's
 * cache and opens it with the system installer through a FileProvider content Uri. forceUpdate,
 * read once in initView, decides whether later is shown, whether back does anything, and whether a
 * failed download leaves the screen. finish is reached only through leave, which posts
 * VersionUpdateRefreshEvent first.
 */
package com.yy.newban.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.yy.newban.R;
import com.yy.newban.base.BaseActivity;
import com.yy.newban.event.EventMap;
import com.yy.newban.utils.HttpAPI;
import com.yy.newban.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

/**
 * A newer version is out: what changed, and "update", which downloads its apk and hands it to the
 * installer. A version that isn't forced may be left (later, back, or a failed download), and the
 * home page then goes on loading; a forced one can't be left.
 */
public class VersionUpdateActivity extends BaseActivity {
    /**
     * The MIME type the installer uses to recognize the file as an app package.
     */
    private static final String APK_TYPE = "application/vnd.android.package-archive";

    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_update)
    TextView tv_update;
    @BindView(R.id.tv_later)
    TextView tv_later;

    private boolean forceUpdate;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_version_update);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        // Defaults to false, so a caller that leaves out the extra gets an optional update.
        forceUpdate = getIntent().getBooleanExtra("forceUpdate", false);
        url = getIntent().getStringExtra("url");
        tv_content.setText(getIntent().getStringExtra("content"));
        // A forced update hides later, which leaves update as the only choice.
        tv_later.setVisibility(forceUpdate ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.tv_update, R.id.tv_later})
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.tv_update:
                download();
                break;
            case R.id.tv_later:
                leave();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the screen by itself, and for a forced update
        // it does nothing.
        if (!forceUpdate) leave();
    }

    private void download() {
        // Disabled while downloading, so a second tap cannot start another download into the same
        // file.
        tv_update.setEnabled(false);
        tv_update.setText(R.string.version_update_loading);
        File dir = new File(getCacheDir(), "apk");
        // Creates cache/apk if it is absent; a folder that already exists is fine.
        dir.mkdirs();
        HttpAPI.instance().download(url, new File(dir, "update.apk"), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                tv_update.setEnabled(true);
                tv_update.setText(R.string.version_update_txt);
                // The response body is taken as the path of the saved file.
                install(new File(response.body()));
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                tv_update.setEnabled(true);
                tv_update.setText(R.string.version_update_txt);
                ToastUtils.show(activity, R.string.version_update_failed);
                // A forced update stays open with the button enabled again, so the user can retry.
                if (!forceUpdate) leave();
            }
        });
    }

    private void install(File apk) {
        // The authority is the package name plus .fileprovider, so it must match a declared
        // provider whose paths cover cache/apk.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, APK_TYPE);
        // The read grant lets the installer open the content Uri, and NEW_TASK starts it outside
        // this task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }

    /** Lets the home page go on loading, and closes. */
    private void leave() {
        EventBus.getDefault().post(new EventMap.VersionUpdateRefreshEvent(47, "取消版本更新"));
        finish();
    }
}
