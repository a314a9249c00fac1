/*
 * Base for screens. onCreate records the activity, an SPUtils, a LinearLayoutManager and the
 * display size, optionally lays out under a transparent status bar, and registers the activity
 * with EventBus. The setContentView overrides bind ButterKnife as soon as a layout is set.
 * onDestroy then dismisses the loading dialog, unregisters and unbinds before the system teardown.
 * A subclass must call setContentView before using bound views.
 */
package com.yy.newban.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.loading.dialog.LoadingDialog;
import com.yy.newban.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of every screen: binds the views when the content is set, registers with EventBus the
 * screens that subscribe, and offers the shared fields and helpers. Subclasses call initView()
 * and initData() themselves.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Activity activity;
    protected SPUtils spUtils;
    /**
     * A RecyclerView takes its LayoutManager for itself, so only one list per screen can use this
     * instance.
     */
    protected RecyclerView.LayoutManager mLayoutManager;
    /**
     * Display size in pixels, read once in onCreate; for example, 1080 by 1920 on such a screen.
     */
    protected int windowWidth, windowHeight;
    private Unbinder unbinder;
    private LoadingDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        spUtils = new SPUtils(this);
        mLayoutManager = new LinearLayoutManager(this);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        windowWidth = metrics.widthPixels;
        windowHeight = metrics.heightPixels;
        // Subclasses opt in by overriding translucentStatusBar. From Lollipop the content is laid
        // out under a transparent status bar; older versions use the translucent-status window
        // flag instead.
        if (translucentStatusBar()) {
            Window window = getWindow();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
        // Runs for every screen, and register skips those without subscriber methods.
        register(this);
    }

    protected abstract void initView();

    protected abstract void initData();

    protected boolean translucentStatusBar() {
        return false;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding here resolves the fields as soon as setContentView returns. The Unbinder from
        // the latest call is the one released in onDestroy.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog is closed while its window still exists.
        dismissProgressDialog();
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        if (unbinder != null) unbinder.unbind();
        super.onDestroy();
    }

    /** Registers a subscriber; a class without @Subscribe methods is left unregistered. */
    static void register(Object subscriber) {
        try {
            // The isRegistered check lets a repeated call for the same object pass without
            // EventBus's already-registered error.
            if (!EventBus.getDefault().isRegistered(subscriber)) EventBus.getDefault().register(subscriber);
        } catch (EventBusException noSubscriberMethods) {
            // nothing to deliver to this class
        }
    }

    protected void gotoActivity(Class<?> clz) {
        gotoActivity(clz, false, null);
    }

    protected void gotoActivity(Class<?> clz, boolean finishCurrent, Bundle extras) {
        Intent intent = new Intent(this, clz);
        if (extras != null) intent.putExtras(extras);
        startActivity(intent);
        // finish runs after startActivity, so the next screen is already requested when this one
        // closes.
        if (finishCurrent) finish();
    }

    protected void showProgressDialog() {
        // No dialog is opened on a screen that is already closing.
        if (isFinishing()) return;
        // Created once and reused, so repeated calls during a load show a single dialog.
        if (progressDialog == null) progressDialog = new LoadingDialog(this);
        if (!progressDialog.isShowing()) progressDialog.show();
    }

    protected void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
    }

    /** Hides the soft keyboard of the focused view, if any. */
    protected void hintKbTwo() {
        View focus = getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) {
            // HIDE_NOT_ALWAYS keeps a keyboard that the user forced open explicitly.
            imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
