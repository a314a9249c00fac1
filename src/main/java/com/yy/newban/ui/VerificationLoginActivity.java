/*
 * Runs the second step of an SMS-code login: it shows the phone number handed in by the intent,
 * asks the server to text a code to it, and signs in once six digits are typed. initView reads the
 * number and a set of origin flags from the extras and starts the code request, while initData
 * wires the code box to the login request. Both HTTP replies are posted on EventBus and read back
 * in onLoginEvent and onSendCodeEvent, which hand them to the parsers. A 120-second TimeCount
 * locks the resend button while a code is pending, and cancelTimer releases it on failure or
 * success. A successful login saves the user, posts one event per set origin flag and closes the
 * screen.
 */
package com.yy.newban.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.tuo.customview.VerificationCodeView;
import com.umeng.analytics.MobclickAgent;
import com.yy.newban.R;
import com.yy.newban.base.BaseActivity;
import com.yy.newban.entry.IdentifyingCode;
import com.yy.newban.entry.LoginInfo;
import com.yy.newban.event.EventMap;
import com.yy.newban.event.EventMap.BaseEvent;
import com.yy.newban.event.EventMap.BuildingLogin2CollectionEvent;
import com.yy.newban.event.EventMap.HouseBillEvent;
import com.yy.newban.event.EventMap.HouseLogin2CollectionEvent;
import com.yy.newban.event.EventMap.Login2FeedBackEvent;
import com.yy.newban.event.EventMap.Login2MapFindRoomEvent;
import com.yy.newban.event.EventMap.Login2MyCollectionEvent;
import com.yy.newban.event.EventMap.Login2OwnEvent;
import com.yy.newban.event.EventMap.Login2OwnFromMainEvent;
import com.yy.newban.event.EventMap.LoginEvent;
import com.yy.newban.event.EventMap.SendCodeEvent;
import com.yy.newban.utils.Code;
import com.yy.newban.utils.Constants;
import com.yy.newban.utils.HttpAPI;
import com.yy.newban.utils.LogUtils;
import com.yy.newban.utils.NetWorkUtils;
import com.yy.newban.utils.ToastUtils;
import com.yy.newban.utils.Urls;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类  名：验证码登录
 */
public class VerificationLoginActivity extends BaseActivity {

    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_send_code)
    TextView tv_send_code;
    @BindView(R.id.icv)
    VerificationCodeView icv;

    /**
     * Number taken from the extras; shown in tv_phone and sent as the login request's mobile
     * parameter.
     */
    private String phone;
    /**
     * Origin flags read from the extras; only whether each one is empty matters, as
     * analysisLoginData posts one follow-up event for every non-empty one.
     */
    private String TabConfig;
    private String buildingDetail_iv_collection;
    private String houseDetail_iv_collection;
    private String layout_feedback,layout_owner_entrustment,layout_owner_entrustmentMain,mapFindRoom,layout_collection;
    /**
     * Number last sent to home_sendCode, set in setHttpForCode; the resend button requests with it
     * and a successful login saves it to spUtils.
     */
    private String mobile;


    /**
     * Created in onCreate before initView, because initView's code request starts it.
     */
    private TimeCount time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification_login);
        // 120000 ms in total with a tick every 1000 ms, so the resend button stays locked for two
        // minutes.
        time = new TimeCount(120000, 1000);//构造CountDownTimer对象
        initView();
        initData();
    }

    @Override
    protected void initView() {
        if (getIntent() != null) {
            Bundle mBundle = getIntent().getExtras();
            if (mBundle != null) {
                phone = mBundle.getString("phone", null);
                TabConfig = mBundle.getString("TabConfig", null);
                buildingDetail_iv_collection = mBundle.getString("buildingDetail_iv_collection", null);
                houseDetail_iv_collection = mBundle.getString("houseDetail_iv_collection", null);
                layout_feedback = mBundle.getString("layout_feedback", null);
                layout_owner_entrustment = mBundle.getString("layout_owner_entrustment", null);
                layout_owner_entrustmentMain = mBundle.getString("layout_owner_entrustmentMain", null);
                mapFindRoom = mBundle.getString("mapFindRoom", null);
                layout_collection = mBundle.getString("layout_collection", null);

            }
            tv_phone.setText(phone);
            // With no extras phone stays null, and setHttpForCode then sends nothing and starts no
            // countdown.
            setHttpForCode(phone);
        }
    }

    @Override
    protected void initData() {
        icv.setInputCompleteListener(new VerificationCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                String code = icv.getInputContent();
                // Only a full six-digit entry is sent; inputComplete firing with shorter or empty
                // content is ignored.
                if (!TextUtils.isEmpty(code) && code.length() == 6) {
                    setHttpForLogin(code, phone);
                }
            }

            @Override
            public void deleteContent() {

            }
        });
    }


    /*************************
     * 验证码计时器
     *************************/

    /** Stops the countdown and gives the resend button back, as the countdown's end does. */
    private void cancelTimer() {
        // onFinish is called by hand because CountDownTimer.cancel does not invoke it; without it
        // the button would keep its last second count and stay unclickable.
        if (time != null) {
            time.cancel();
            time.onFinish();
        }
    }

    @SuppressWarnings("AlibabaClientShouldExplicitlyCatchException")
    @OnClick({R.id.iv_close, R.id.iv_back, R.id.tv_send_code})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close://关闭
                hintKbTwo();
                finish();
                break;
            case R.id.iv_back://返回
                hintKbTwo();
                finish();
                // After finish, LoginActivity is opened again with the current number passed back
                // under the key phone.
                Bundle mBundle = new Bundle();
                mBundle.putString("phone", phone);
                gotoActivity(LoginActivity.class, true, mBundle);
                break;
            case R.id.tv_send_code:
                // The running countdown is reset first, so the new request restarts it from 120
                // seconds.
                cancelTimer();
                // Uses mobile, the number of the last code request, rather than phone.
                setHttpForCode(mobile);
                break;
        }
    }

    /**
     * 登录
     */
    private void setHttpForLogin(String yzm, String mobile) {
        if (yzm != null) {
            if (!NetWorkUtils.netWork(activity)) {
                ToastUtils.show(activity, R.string.no_network);
            } else {
                showProgressDialog();

                HashMap<String, String> map = new HashMap<>();
                HttpParams params = new HttpParams();
                map.put("mobile", mobile);
                map.put("smsCode", yzm);
                map.put("source", Constants.instance().source);

                // The analytics event gets the same three values as the request, including the
                // entered code.
                MobclickAgent.onEvent(activity, "Login", map);

                params.put("mobile", mobile);
                params.put("smsCode", yzm);
                params.put("source", Constants.instance().source);
                // The reply body is not parsed here but posted as a LoginEvent with type 28, so
                // parsing runs on the main thread in onLoginEvent.
                HttpAPI.instance().getString(Urls.instance().home_Login, null, params, new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        dismissProgressDialog();
                        LogUtils.d(body);
                        EventBus.getDefault().post(new LoginEvent(28, body));
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        dismissProgressDialog();
                        LogUtils.d(response.body());

                        // On a failed request the countdown stops and tv_send_code can be tapped
                        // for a new code.
                        cancelTimer();
                    }
                });
            }
        }
    }

    /**
     * EventBus delivers every posted BaseEvent subtype to both subscriber methods here, so each
     * one filters by instanceof; a SendCodeEvent reaching this method is skipped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(BaseEvent baseEvent) {
        if (baseEvent != null) {
            if (baseEvent instanceof LoginEvent) {
                analysisLoginData(baseEvent.message);
            }
        }
    }

    /**
     * 解析登录返回数据
     */
    private void analysisLoginData(String json) {
        // An empty body parses to null and is left unanswered.
        LoginInfo entity = JSON.parseObject(json, LoginInfo.class);
        if (entity == null) return;
        // Success is judged by the code field, not the HTTP status; any other code only logs it
        // and shows the server message, leaving the screen open for another try.
        if (entity.getCode() == Code.SUCCESS.getCode()) {
            ToastUtils.show(activity, entity.getMsg());
            // Saves mobile, the number the code was sent to, not the phone argument the login
            // used; the user id is stored as text, for example 1024 becomes "1024".
            spUtils.saveString("mobile", mobile);
            spUtils.saveString("userId", entity.getUserId() + "");
            EventBus.getDefault().post(new EventMap.AlreayLoginEvent(33, ""));
            // The countdown is cancelled before finish so its ticks stop touching tv_send_code.
            cancelTimer();
            hintKbTwo();

            // Each origin flag is checked on its own, so several follow-up events go out if
            // several extras were set; with none set, only AlreayLoginEvent is posted.
            if(!TextUtils.isEmpty(TabConfig)){
                EventBus.getDefault().post(new HouseBillEvent(2, "toHouseBill"));
            }

            if(!TextUtils.isEmpty(buildingDetail_iv_collection)){
                EventBus.getDefault().post(new BuildingLogin2CollectionEvent(42, "楼盘页登录去关注"));
            }

            if(!TextUtils.isEmpty(houseDetail_iv_collection)){
                EventBus.getDefault().post(new HouseLogin2CollectionEvent(43, "房源页登录去关注"));
            }

            if(!TextUtils.isEmpty(layout_feedback)){
                EventBus.getDefault().post(new Login2FeedBackEvent(44, "意见反馈登录去关注"));
            }

            if(!TextUtils.isEmpty(layout_owner_entrustmentMain)){
                EventBus.getDefault().post(new Login2OwnFromMainEvent(61, "主页业主委托登录去关注"));
            }

            if(!TextUtils.isEmpty(layout_owner_entrustment)){
                EventBus.getDefault().post(new Login2OwnEvent(45, "业主委托登录去关注"));
            }

            if(!TextUtils.isEmpty(mapFindRoom)){
                EventBus.getDefault().post(new Login2MapFindRoomEvent(55, "地图找房登录去关注"));
            }

            if(!TextUtils.isEmpty(layout_collection)){
                EventBus.getDefault().post(new Login2MyCollectionEvent(62, "从关注去登陆"));
            }
            // The analytics sign-in uses the same user id string that was saved above.
            MobclickAgent.onProfileSignIn(entity.getUserId()+"");
            finish();
        } else {
            LogUtils.d(entity.getCode());
            ToastUtils.show(activity, entity.getMsg());
        }
    }

    /**
     * 解析获取验证码返回数据
     */
    private void analysisCodeData(String json) {
        // The code reply only leads to a toast of the server message; the countdown started in
        // setHttpForCode keeps running on either outcome.
        IdentifyingCode entity = JSON.parseObject(json, IdentifyingCode.class);
        if (entity == null) return;
        if (entity.getCode() == Code.SUCCESS.getCode()) {
            ToastUtils.show(activity, entity.getMsg());
        } else {
            LogUtils.d(entity.getCode());
            ToastUtils.show(activity, entity.getMsg());
        }
    }

    /**
     * 倒计时计时器
     */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            if (tv_send_code != null) {
                tv_send_code.setText(R.string.btn_get_code_again);
                tv_send_code.setTextColor(getResources().getColor(R.color.send_code_phone_again_color));
                tv_send_code.setClickable(true);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            if (tv_send_code != null) {
                tv_send_code.setClickable(false);
                // Whole seconds left come from integer division, for example 45500 ms shows 45秒.
                tv_send_code.setText(millisUntilFinished / 1000 + "秒");
                tv_send_code.setTextColor(getResources().getColor(R.color.send_code_phone_identifying_color));
            }
        }
    }

    /**
     * 获取验证码登录
     */
    private void setHttpForCode(String mobileString) {
        if (mobileString != null) {
            if (!NetWorkUtils.netWork(activity)) {
                ToastUtils.show(activity, R.string.no_network);
            } else {
                // The button is shown and the countdown started before the reply arrives, so the
                // button is locked while the request is pending.
                tv_send_code.setVisibility(View.VISIBLE);
                time.start();
                showProgressDialog();
                HttpParams params = new HttpParams();
                params.put("mobile", mobileString);
                // Stored only once a request is actually made; a null number or no network leaves
                // the previous value in place.
                mobile=mobileString;
                HttpAPI.instance().getString(Urls.instance().home_sendCode, null, params, new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        dismissProgressDialog();
                        LogUtils.d(body);
                        // Posted as a SendCodeEvent with type 27 and parsed in onSendCodeEvent.
                        EventBus.getDefault().post(new SendCodeEvent(27, body));
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        dismissProgressDialog();
                        LogUtils.d(response.body());

                        // A failed request releases the resend button at once instead of after two
                        // minutes.
                        cancelTimer();
                    }
                });
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendCodeEvent(BaseEvent baseEvent) {
        if (baseEvent != null) {
            if (baseEvent instanceof SendCodeEvent) {
                analysisCodeData(baseEvent.message);
            }
        }
    }


    @Override
    public void onBackPressed() {
        // Hides the keyboard before the default back handling closes the screen.
        hintKbTwo();
        super.onBackPressed();
    }
}
