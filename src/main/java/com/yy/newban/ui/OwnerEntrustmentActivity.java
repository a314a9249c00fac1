/*
 * Lets an owner hand over a property: on creation it fetches the district and circle tree, offers
 * district and circle pickers fed from that tree, checks that all five fields are filled and then
 * sends them with the chosen ids as request parameters. Both network replies are posted as
 * EventBus events and parsed with fastjson in the @Subscribe methods. The district reply fills
 * mDataList and mAreaList, and a district pick then fills mChildrenDataList and mCircleList from
 * that district's children, so the circle picker depends on a district being chosen first. Leaving
 * by the back arrow or the back key calls Utils.clearOwnerSelect.
 */
package com.yy.newban.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.OptionsPickerView;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;
import com.yy.newban.R;
import com.yy.newban.base.BaseActivity;
import com.yy.newban.dialog.SubmitDialog;
import com.yy.newban.entry.OwnerEntrustmentInfo;
import com.yy.newban.entry.SaveDelegationInfo;
import com.yy.newban.event.EventMap;
import com.yy.newban.utils.AndroidBug5497Workaround;
import com.yy.newban.utils.Code;
import com.yy.newban.utils.Constants;
import com.yy.newban.utils.EditTextUtils;
import com.yy.newban.utils.HttpAPI;
import com.yy.newban.utils.LogUtils;
import com.yy.newban.utils.NetWorkUtils;
import com.yy.newban.utils.ToastUtils;
import com.yy.newban.utils.Urls;
import com.yy.newban.utils.Utils;
import com.yy.newban.widget.ClearEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 说明:  房东委托
 */

public class OwnerEntrustmentActivity extends BaseActivity {

    /**
     * Order matters: index 0 district, 1 circle, 2 building name, 3 acreage, 4 rent; every method
     * below reads fields by these positions.
     */
    @BindViews({R.id.edit_area, R.id.edit_circle, R.id.edit_building_name, R.id.edit_acreage, R.id.edit_rent})
    List<ClearEditText> mClearEditTexts;
    /**
     * Index 0 is the title, 1 the submit button and 2 the phone hint; initView and setSubmitButton
     * address them by position.
     */
    @BindViews({R.id.tv_title, R.id.tv_submit, R.id.tv_phone})
    List<TextView> mTextViews;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    //地区
    private List<String> mAreaList = new ArrayList<>();
    //片区
    private List<String> mCircleList = new ArrayList<>();
    //片区ID
    private String circleId;
    /**
     * Id of the chosen district, stored as a string by the district picker and sent as distractId
     * on submit; null until a district is picked.
     */
    private String distractId;
    /**
     * District beans from the last successful fetch, kept index-aligned with mAreaList so a picker
     * position maps to both a name and its bean.
     */
    private List<OwnerEntrustmentInfo.DataBean> mDataList = new ArrayList<>();
    /**
     * Children of the currently chosen district, index-aligned with mCircleList for the circle
     * picker.
     */
    private List<OwnerEntrustmentInfo.DataBean.ChildrenBean> mChildrenDataList = new ArrayList<>();
    /**
     * Kept in a field so the dialog's own click listener can cancel it.
     */
    private SubmitDialog successDialog;//提交成功的Dialog


    /**
     * initView runs after the layout is set because it configures views from that layout and
     * starts the district fetch.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_owner_entrustment);
        AndroidBug5497Workaround.assistActivity(this);
        initView();
        initData();
    }

    @Override
    protected void initData() {

    }

    /**
     * Sets the fixed texts, styles the submit button as inactive, attaches mTextWatcher to all
     * five fields and starts the district fetch.
     */
    @Override
    protected void initView() {
        // EditTextUtils' watcher goes only on the building-name field (index 2), in addition to
        // mTextWatcher added below.
        EditTextUtils.instance().setTextViewWatcher(mClearEditTexts.get(2));
        mTextViews.get(0).setText(R.string.home_owner_txt);
        mTextViews.get(1).setText(R.string.owner_entrustment_submit);
        mTextViews.get(2).setText(getPhoneContent());
        mTextViews.get(1).setBackgroundResource(R.drawable.shape_bg_submit_btn1);
        mTextViews.get(1).setTextColor(getResources().getColor(R.color.owner_entrustment_submit_stroke_color));
        // The submit button starts disabled and styled as inactive; setSubmitButton enables it
        // once a picker field is tapped or a field's text changes.
        mTextViews.get(1).setEnabled(false);
        // One shared watcher on all five fields, so any edit recomputes every selection flag.
        for (ClearEditText editText : mClearEditTexts) {
            editText.addTextChangedListener(mTextWatcher);
        }
        setHttp();
    }

    /**
     * Fetches all districts with their circles. With no network it only shows a toast and the
     * pickers stay empty. On success the raw body is forwarded as GetAllDistractCircleEvent rather
     * than parsed here; on error only the progress dialog is dismissed and the body logged.
     */
    private void setHttp() {
        if (!NetWorkUtils.netWork(activity)) {
            ToastUtils.show(activity, R.string.no_network);
        } else {
            showProgressDialog();
            HttpAPI.instance().getString(Urls.instance().home_getAllDistractCircle, new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String body = response.body();
                    LogUtils.d(response.body());
                    dismissProgressDialog();
                    EventBus.getDefault().post(new EventMap.GetAllDistractCircleEvent(25, body));

                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    dismissProgressDialog();
                    LogUtils.d(response.body());

                }
            });
        }

    }

    /**
     * Builds two parallel copies of the same fields: HttpParams for the request and a String map
     * for the analytics event. userId is added to both only when the stored value is non-empty;
     * the other six keys are put every time.
     */
    private void setHttpForSubmit() {
        if (!NetWorkUtils.netWork(activity)) {
            ToastUtils.show(activity, R.string.no_network);
        } else {
            showProgressDialog();
            String buildingName = mClearEditTexts.get(2).getText().toString().trim();
            String area = mClearEditTexts.get(3).getText().toString().trim();
            // Field 3 (acreage) is sent as area and field 4 (rent) as dayPrice; the district and
            // circle names are not sent, only distractId and circleId.
            String dayPrice = mClearEditTexts.get(4).getText().toString().trim();

            HashMap<String, String> map = new HashMap<>();

            HttpParams httpParams = new HttpParams();
            if (!TextUtils.isEmpty(spUtils.getStringParam("userId"))) {
                httpParams.put("userId", spUtils.getStringParam("userId"));
                map.put("userId", spUtils.getStringParam("userId"));
            }
            httpParams.put("distractId", distractId);
            httpParams.put("circleId", "" + circleId);
            httpParams.put("buildingName", buildingName);
            httpParams.put("area", area);
            httpParams.put("dayPrice", dayPrice);
            httpParams.put("source", Constants.instance().sourceType);
            map.put("distractId", distractId);
            map.put("circleId", "" + circleId);
            map.put("buildingName", buildingName);
            map.put("area", area);
            map.put("dayPrice", dayPrice);
            map.put("source", "" + Constants.instance().sourceType);
            //友盟埋点统计，业主委托提交
            MobclickAgent.onEvent(activity, "saveDelegationData", map);
            // Sends httpParams with a null second argument. Success forwards the body as
            // SaveDelegationDataEvent for onSaveDelegationDataEvent; failure dismisses the
            // progress dialog and shows a retry toast.
            HttpAPI.instance().getString(Urls.instance().home_saveDelegationData, null, httpParams, new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String body = response.body();
                    LogUtils.d(response.body());
                    dismissProgressDialog();
                    EventBus.getDefault().post(new EventMap.SaveDelegationDataEvent(26, body));
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    LogUtils.d(response.body());
                    dismissProgressDialog();
                    ToastUtils.show(activity, "提交失败，请稍后重新提交！");
                }
            });
        }
    }

    /**
     * Declared with the base type, so under EventBus's default event inheritance every BaseEvent
     * subclass reaches this method, including the district-fetch event; the instanceof check keeps
     * only submit replies. It runs on the main thread, so analysisData can show dialogs and
     * toasts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSaveDelegationDataEvent(EventMap.BaseEvent event) {
        if (event != null) {
            if (event instanceof EventMap.SaveDelegationDataEvent) {
                analysisData(event.message);
            }
        }
    }

    /**
     * A reply whose code equals Code.SUCCESS opens the success dialog; any other code shows the
     * server's msg as a toast. If fastjson returns null, nothing happens.
     */
    private void analysisData(String json) {
        SaveDelegationInfo data = JSON.parseObject(json, SaveDelegationInfo.class);
        if (data == null) return;
        if (data.getCode() == Code.SUCCESS.getCode()) {
            showSuccessDialog();
        } else {
            //服务器报错
            LogUtils.d(data.getCode());
            ToastUtils.show(activity, data.getMsg());
        }
    }

    /**
     * Tapping the dialog_submit view cancels the dialog and goes through finishCurrentActivity.
     * Dismissing it with back or an outside touch only closes it and leaves the filled form on
     * screen.
     */
    private void showSuccessDialog() {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_success_show_info, null);
        successDialog = new SubmitDialog(activity, R.style.public_dialog, new SubmitDialog.SubmitDialogListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.dialog_submit:
                        successDialog.cancel();
                        finishCurrentActivity();
                        break;
                }
            }
        });
        successDialog.setCancelable(true);
        successDialog.setCanceledOnTouchOutside(true);
        successDialog.setContentView(contentView);
        successDialog.show();
    }

    /**
     * Like onSaveDelegationDataEvent, this receives every BaseEvent subclass and keeps only the
     * district reply.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetAllDistractCircleEvent(EventMap.BaseEvent event) {
        if (event != null) {
            if (event instanceof EventMap.GetAllDistractCircleEvent) {
                analysisAllDistractCircleData(event.message);
            }
        }
    }

    /**
     * Only a success code fills the picker data; other codes are logged and the lists keep their
     * previous contents.
     */
    private void analysisAllDistractCircleData(String json) {
        OwnerEntrustmentInfo data = JSON.parseObject(json, OwnerEntrustmentInfo.class);
        if (data == null) return;
        if (data.getCode() == Code.SUCCESS.getCode()) {
            putselectData(data);
        } else {
            //服务器出错
            LogUtils.d(data.getCode());
        }
    }

    /**
     * Replaces the district data only when the reply holds at least one district; a null or empty
     * list leaves the old data in place. Clearing mCircleList means a district must be picked
     * again before the circle picker shows anything.
     */
    private void putselectData(OwnerEntrustmentInfo data) {
        List<OwnerEntrustmentInfo.DataBean> areaList = data.getData();
        if (areaList != null && areaList.size() > 0) {
            mAreaList.clear();
            mCircleList.clear();
            mDataList.clear();
            mDataList.addAll(areaList);
            // Names are added in the same order as mDataList, so a picker index selects matching
            // entries in both.
            for (OwnerEntrustmentInfo.DataBean dataBean : areaList) {
                mAreaList.add(dataBean.getName());
            }
        }
    }

    /**
     * Builds the phone hint as three bold HTML font spans, the middle one in the accent color, and
     * renders them with Html.fromHtml.
     */
    private Spanned getPhoneContent() {
        String newMessageInfo = "<font color='#3A3A3A'><b>" + "您也可以拨打" + "</b></font>" + "<font color='#FF6639'><b>" + "400-000-0000 " + "</b></font>"
                + "<font color='#3A3A3A'><b>" + "直接委托需求给牛办" + "</b></font>";
        return Html.fromHtml(newMessageInfo);
    }


    /**
     * Shared exit path with onBackPressed: hides the keyboard and calls Utils.clearOwnerSelect
     * before finishing.
     */
    private void finishCurrentActivity() {
        hintKbTwo();//隐藏软键盘
        Utils.clearOwnerSelect();//清除数据
        this.finish();
    }

    /**
     * The district and circle fields act as buttons that open pickers. Tapping either one also
     * enables the submit button, even before anything is picked.
     */
    @OnClick({R.id.edit_area, R.id.edit_circle, R.id.iv_back, R.id.tv_submit})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.edit_area:
                //地区选择
                setSubmitButton();
                OptionsPickerView pickerView = new OptionsPickerView.Builder(activity, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // options1 indexes mAreaList and mDataList together; they stay aligned
                        // because putselectData fills both from the same list.
                        String name = mAreaList.get(options1);
                        OwnerEntrustmentInfo.DataBean dataBean = mDataList.get(options1);
                        List<OwnerEntrustmentInfo.DataBean.ChildrenBean> children = dataBean.getChildren();
                        mChildrenDataList.clear();
                        // When the chosen district has no children, both lists stay empty and the
                        // circle picker offers nothing.
                        mCircleList.clear();
                        if (children != null && children.size() > 0) {
                            mChildrenDataList.addAll(children);
                            for (OwnerEntrustmentInfo.DataBean.ChildrenBean childrenBean : children) {
                                mCircleList.add(childrenBean.getName());
                            }
                        }
                        // Picking a district empties the circle field, since the old circle may
                        // not belong to the new district. Both setText and clear trigger
                        // mTextWatcher.
                        mClearEditTexts.get(0).setText(name);
                        mClearEditTexts.get(1).getText().clear();
                        // Concatenation makes a string id; if getId returns 12, distractId becomes
                        // "12".
                        distractId = dataBean.getId() + "";
                    }
                }).build();
                pickerView.setNPicker(mAreaList, null, null);
                pickerView.show();
                break;
            case R.id.edit_circle:
                //片区选择
                setSubmitButton();
                // The circle picker needs a district, judged by whether the district field has
                // text. Without one a toast shows and no picker opens.
                String distract = mClearEditTexts.get(0).getText().toString().trim();
                if (TextUtils.isEmpty(distract)) {
                    ToastUtils.show(activity, R.string.owner_entrustment_area_error);
                    return;
                }
                OptionsPickerView circlePickerView = new OptionsPickerView.Builder(activity, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // The same position indexes mCircleList and mChildrenDataList, which the
                        // district picker fills together.
                        String name = mCircleList.get(options1);
                        mClearEditTexts.get(1).setText(name);
                        OwnerEntrustmentInfo.DataBean.ChildrenBean childrenBean = mChildrenDataList.get(options1);
                        circleId = childrenBean.getId() + "";
                    }
                }).build();
                circlePickerView.setNPicker(mCircleList, null, null);
                circlePickerView.show();
                break;
            case R.id.iv_back:
                //返回
                finishCurrentActivity();
                break;
            case R.id.tv_submit:
                //提交
                String area = mClearEditTexts.get(0).getText().toString().trim();
                if (TextUtils.isEmpty(area)) {
                    ToastUtils.show(activity, R.string.owner_entrustment_area_error1);
                    return;
                }
                String circle = mClearEditTexts.get(1).getText().toString().trim();
                if (TextUtils.isEmpty(circle)) {
                    ToastUtils.show(activity, R.string.owner_entrustment_circle_error1);
                    return;
                }
                String buildingName = mClearEditTexts.get(2).getText().toString().trim();
                if (TextUtils.isEmpty(buildingName)) {
                    ToastUtils.show(activity, R.string.owner_entrustment_buildingName_error);
                    return;
                }
                String acreage = mClearEditTexts.get(3).getText().toString().trim();
                if (TextUtils.isEmpty(acreage)) {
                    ToastUtils.show(activity, R.string.owner_entrustment_acreage_error);
                    return;
                }
                String rent = mClearEditTexts.get(4).getText().toString().trim();
                if (TextUtils.isEmpty(rent)) {
                    ToastUtils.show(activity, R.string.owner_entrustment_rent_error);
                    return;
                }
                setHttpForSubmit();
                break;
        }
    }

    /*<!-- 设置提交按钮 -->*/
    private void setSubmitButton() {
        mTextViews.get(1).setBackgroundResource(R.drawable.shape_bg_submit_btn_ok);
        mTextViews.get(1).setTextColor(getResources().getColor(R.color.white));
        mTextViews.get(1).setEnabled(true);
    }

    /**
     * After any edit, rewrites all five Utils.isSelect flags from the current field contents, each
     * true when its trimmed text is non-empty. For example, typing a rent while only the district
     * is filled sets isSelectArea and isSelectRent true and the other three false.
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String area = mClearEditTexts.get(0).getText().toString().trim();
            if (TextUtils.isEmpty(area)) {
                Utils.isSelectArea = false;
            } else {
                Utils.isSelectArea = true;
            }
            String circle = mClearEditTexts.get(1).getText().toString().trim();
            if (TextUtils.isEmpty(circle)) {
                Utils.isSelectCircle = false;
            } else {
                Utils.isSelectCircle = true;
            }
            String buildingName = mClearEditTexts.get(2).getText().toString().trim();
            if (TextUtils.isEmpty(buildingName)) {
                Utils.isSelectBuilding = false;
            } else {
                Utils.isSelectBuilding = true;
            }
            String acreage = mClearEditTexts.get(3).getText().toString().trim();
            if (TextUtils.isEmpty(acreage)) {
                Utils.isSelectAcreage = false;
            } else {
                Utils.isSelectAcreage = true;
            }
            String rent = mClearEditTexts.get(4).getText().toString().trim();
            if (TextUtils.isEmpty(rent)) {
                Utils.isSelectRent = false;
            } else {
                Utils.isSelectRent = true;
            }
            setSubmitButton();
        }
    };


    /**
     * Same cleanup as finishCurrentActivity, followed by the default back handling.
     */
    @Override
    public void onBackPressed() {
        hintKbTwo();//隐藏软键盘
        Utils.clearOwnerSelect();//清除数据
        super.onBackPressed();
    }

    @Override
    protected boolean translucentStatusBar() {
        return true;
    }
}
