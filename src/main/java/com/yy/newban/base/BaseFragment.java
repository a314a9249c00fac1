/*
 * Base for fragments. onAttach stores the host activity and an SPUtils, and onCreate registers
 * with EventBus through BaseActivity.register. onCreateView inflates the layout, binds it, and
 * runs initViewsAndEvents then initData before returning the view. The binding and the loading
 * dialog end with the view in onDestroyView, while the EventBus registration lasts until
 * onDestroy.
 */
package com.yy.newban.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yanzhenjie.loading.dialog.LoadingDialog;
import com.yy.newban.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of every fragment: inflates getLayoutId(), binds the views, then calls initViewsAndEvents
 * and initData. Subscribers stay registered for the whole life of the fragment, hidden or not.
 */
public abstract class BaseFragment extends Fragment {
    protected Activity activity;
    protected SPUtils spUtils;
    private Unbinder unbinder;
    private LoadingDialog progressDialog;

    protected abstract int getLayoutId();

    protected abstract void initViewsAndEvents(View view);

    protected abstract void initData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The fragment is attached here, so activity is set before onCreate and every later
        // callback reads it.
        activity = getActivity();
        spUtils = new SPUtils(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseActivity.register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Bound before initViewsAndEvents so the subclass can use its annotated fields there. It
        // is unbound in onDestroyView, and a new view is bound again on the next onCreateView.
        unbinder = ButterKnife.bind(this, view);
        initViewsAndEvents(view);
        // initData runs each time the view is created, for example when the fragment comes back
        // from the back stack, not once per fragment.
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dismissProgressDialog();
        if (unbinder != null) unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    protected void gotoActivity(Class<?> clz) {
        gotoActivity(clz, false, null);
    }

    protected void gotoActivity(Class<?> clz, boolean finishCurrent, Bundle extras) {
        Intent intent = new Intent(activity, clz);
        if (extras != null) intent.putExtras(extras);
        startActivity(intent);
        if (finishCurrent) activity.finish();
    }

    protected void showProgressDialog() {
        // Skips the dialog when no host is attached or the host is closing. The dialog is created
        // on the activity, since a Dialog needs an activity context.
        if (activity == null || activity.isFinishing()) return;
        if (progressDialog == null) progressDialog = new LoadingDialog(activity);
        if (!progressDialog.isShowing()) progressDialog.show();
    }

    protected void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
    }
}
