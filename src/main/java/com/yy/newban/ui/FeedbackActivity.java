/*
 * Lets a user type feedback and submit it. On submit, the text is trimmed, an empty one is
 * refused, and the network is checked before HttpAPI sends userId and content while a progress
 * dialog shows. The raw reply body goes back through an EventBus FeedbackEvent to onFeedbackEvent
 * on the main thread. There the reply is parsed, and its code is compared with Code.SUCCESS.
 */
package com.yy.newban.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.yy.newban.R;
import com.yy.newban.base.BaseActivity;
import com.yy.newban.entry.IdentifyingCode;
import com.yy.newban.event.EventMap;
import com.yy.newban.utils.Code;
import com.yy.newban.utils.HttpAPI;
import com.yy.newban.utils.NetWorkUtils;
import com.yy.newban.utils.ToastUtils;
import com.yy.newban.utils.Urls;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 意见反馈: the signed-in user writes a text and sends it with the userId. The server's message is
 * shown; on success the page closes.
 */
public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.ed_feedback)
    EditText ed_feedback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // Both init methods are empty, so the bound views are all the setup this screen has.
        initView();
        initData();
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.iv_back, R.id.tv_submit})
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                hintKbTwo();
                finish();
                break;
            case R.id.tv_submit:
                // Trimmed, so input made only of spaces counts as empty and is refused with a
                // toast.
                String content = ed_feedback.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.show(activity, R.string.feedback_empty_txt);
                    return;
                }
                setHttpForSubmit(content);
                break;
        }
    }

    private void setHttpForSubmit(String content) {
        // Without a connection, neither the dialog nor the request starts.
        if (!NetWorkUtils.netWork(activity)) {
            ToastUtils.show(activity, R.string.no_network);
            return;
        }
        showProgressDialog();
        HttpParams httpParams = new HttpParams();
        // userId is read from the stored preferences through spUtils.
        httpParams.put("userId", spUtils.getStringParam("userId"));
        httpParams.put("content", content);
        HttpAPI.instance().getString(Urls.instance().home_putFeedBackInfo, null, httpParams, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dismissProgressDialog();
                // The body is not parsed here; it is passed on in an event, and onFeedbackEvent
                // parses it on the main thread.
                EventBus.getDefault().post(new EventMap.FeedbackEvent(41, response.body()));
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                dismissProgressDialog();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFeedbackEvent(EventMap.BaseEvent event) {
        if (event instanceof EventMap.FeedbackEvent) {
            // The body is parsed as IdentifyingCode to read its code and msg.
            IdentifyingCode data = JSON.parseObject(event.message, IdentifyingCode.class);
            ToastUtils.show(activity, data.getMsg());
            if (data.getCode() == Code.SUCCESS.getCode()) {
                hintKbTwo();
                finish();
            }
        }
    }
}
