/*
 * Shows one building from the buildingId extra: its images, main figures, parameter and property
 * lists, and the houses for rent in it, plus follow and a phone consultation form. Every request
 * goes through request(), which shows a progress dialog and posts the reply as an EventBus event
 * chosen by a numeric code in event(); the @Subscribe methods receive every BaseEvent on the main
 * thread and each keeps only its own type. onBuildingInfoEvent stores buildingInfo, which
 * fillBanner, fillBuildingInfo and the more-parameters tap read, and currentBuildingClaimStatus
 * decides whether setHttpForClaim follows or unfollows.
 */
package com.yy.newban.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.yy.newban.R;
import com.yy.newban.adapter.BuildingDetailViewPagerAdapter;
import com.yy.newban.adapter.HouseDetailHouseListAdapter;
import com.yy.newban.adapter.HouseDetailsInfoAdapter12;
import com.yy.newban.base.BaseActivity;
import com.yy.newban.entry.AddDispatchHouseInfo;
import com.yy.newban.entry.BuildingCollectionInfo;
import com.yy.newban.entry.BuildingDetailInfo;
import com.yy.newban.entry.BuildingDetailsModel;
import com.yy.newban.entry.HouseDetailInfo;
import com.yy.newban.event.EventMap;
import com.yy.newban.utils.BuildingDetailUtils;
import com.yy.newban.utils.Code;
import com.yy.newban.utils.CodeUtils;
import com.yy.newban.utils.HttpAPI;
import com.yy.newban.utils.LogUtils;
import com.yy.newban.utils.NetWorkUtils;
import com.yy.newban.utils.NumberFormatUtils;
import com.yy.newban.utils.ToastUtils;
import com.yy.newban.utils.Urls;
import com.yy.newban.utils.Utils;
import com.yy.newban.widget.ClearEditText;
import com.yy.newban.widget.MyListView;
import com.yy.newban.widget.MyPopupWindow;
import com.yy.newban.widget.MyViewPager;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.lfrecyclerview.LFRecyclerView;
import me.leefeng.lfrecyclerview.OnItemClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @ 楼盘 详情页面：楼盘图片、概况、参数与物业、在租房源；关注楼盘、楼盘咨询。
 * 打开时带 buildingId（int），可带 buildingName 作为加载前的标题。
 */
public class BuildingDetailActivity extends BaseActivity implements OnItemClickListener {

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.iv_collection)
    ImageView iv_collection;

    @BindView(R.id.vp_building)
    MyViewPager vp;

    @BindView(R.id.tv_current_page)
    TextView tv_current_page;

    //楼盘名称、地址、区域商圈、交通、单价、面积、可租套数
    @BindViews({R.id.tv_building_name, R.id.tv_address, R.id.tv_district, R.id.tv_subway,
            R.id.tv_price, R.id.tv_area, R.id.tv_house_count})
    List<TextView> buildingInfoTextViews;

    @BindView(R.id.lv_detail)
    MyListView lv_detail;

    @BindView(R.id.tv_more)
    TextView tv_more;

    @BindView(R.id.view_property)
    View view_property;

    @BindView(R.id.lv_property)
    MyListView lv_property;

    @BindView(R.id.view_building_house_list)
    View view_building_house_list;

    @BindView(R.id.lv_house)
    LFRecyclerView recyclerView;

    @BindView(R.id.tv_consult)
    View tv_consult;

    /**
     * Read once from the extras; sent in every building request and compared with the id in the
     * info reply.
     */
    private int buildingId;
    private int currentBuildingClaimStatus = 0; //楼盘默认为未关注
    private BuildingDetailInfo.BuildingInfoBean buildingInfo;
    /**
     * Image addresses for the pager; never empty after fillBanner, which adds an empty entry when
     * there are none.
     */
    private List<String> imageInfos = new ArrayList<>();
    /**
     * Rows of the for-rent list; cleared and refilled in onBuildingInfoEvent before the adapter is
     * notified.
     */
    private List<HouseDetailInfo.HouseListBean> houseInfoList = new ArrayList<>();
    private HouseDetailHouseListAdapter houseListAdapter;
    /**
     * The latest consultation popup; the submit tap dismisses it.
     */
    private MyPopupWindow consultPopupWindow;
    private ClearEditText edit_phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_building_detail);
        Bundle extras = getIntent().getExtras();
        // getExtras must not be null; a missing buildingId reads as 0.
        buildingId = extras.getInt("buildingId");
        String buildingName = extras.getString("buildingName");
        // Name shown until the detail loads; fillBuildingInfo then overwrites it.
        if (!TextUtils.isEmpty(buildingName)) {
            tv_title.setText(buildingName);
        }
        initView();
        initData();
    }

    @Override
    protected boolean translucentStatusBar() {
        return true;
    }

    @Override
    protected void initView() {
        recyclerView.setOnItemClickListener(this);
        // Nested scrolling is off so the house list moves with the surrounding page rather than
        // scrolling on its own.
        recyclerView.setNestedScrollingEnabled(false);
        houseListAdapter = new HouseDetailHouseListAdapter(activity, houseInfoList);
        recyclerView.setAdapter(houseListAdapter);
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Pages count from 1: position 0 of 3 images shows 1/3.
                tv_current_page.setText((position + 1) + "/" + imageInfos.size());
            }
        });
    }

    @Override
    protected void initData() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("buildingId", "" + buildingId);
        // Code 16 makes event() wrap the reply as a BuildingInfoEvent.
        request(Urls.instance().home_buildingInfo, httpParams, 16);
    }

    @OnClick({R.id.iv_back, R.id.iv_collection, R.id.tv_more, R.id.tv_consult})
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_collection:
                // 未登录先去登录，登录成功后 BuildingLogin2CollectionEvent 再关注
                if (spUtils.getStringParam("userId") == null) {
                    Bundle extra = new Bundle();
                    extra.putString("buildingDetail_iv_collection", "buildingDetail_iv_collection");
                    gotoActivity(LoginActivity.class, false, extra);
                } else {
                    setHttpForClaim();
                }
                break;
            case R.id.tv_more:
                // Swaps the short parameter list for the full one and hides the button;
                // fillBuildingInfo shows it again on the next load.
                lv_detail.setAdapter(new HouseDetailsInfoAdapter12(activity, BuildingDetailUtils.instance().getSpecificBuildingInfo(buildingInfo)));
                tv_more.setVisibility(View.GONE);
                break;
            case R.id.tv_consult:
                showConsultPop();
                break;
        }
    }

    /**
     * 楼盘页的请求：带上已登录用户的 userId，返回的数据以 code 对应的事件发出。
     */
    private void request(String url, HttpParams httpParams, final int code) {
        // The network check comes before the progress dialog, so no dialog is left open when
        // nothing is sent.
        if (!NetWorkUtils.netWork(activity)) {
            ToastUtils.show(activity, R.string.no_network);
            return;
        }
        showProgressDialog();
        // The caller's params are changed in place; an empty stored id sends none.
        if (!TextUtils.isEmpty(spUtils.getStringParam("userId"))) {
            httpParams.put("userId", spUtils.getStringParam("userId"));
        }
        HttpAPI.instance().getString(url, null, httpParams, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                // The dialog is closed in both callbacks, so each request opens and closes it
                // once.
                dismissProgressDialog();
                LogUtils.d(body);
                EventBus.getDefault().post(event(code, body));
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                dismissProgressDialog();
                LogUtils.d(response.body());
            }
        });
    }

    private static EventMap.BaseEvent event(int code, String body) {
        // Codes 16, 19 and 20 map to BuildingInfoEvent, BuildingCollectionEvent and
        // BuildingUpdateCollectionEvent; any other code, such as 39 from the consultation form,
        // becomes an AddDispatchBuildingEvent.
        switch (code) {
            case 16:
                return new EventMap.BuildingInfoEvent(code, body);
            case 19:
                return new EventMap.BuildingCollectionEvent(code, body);
            case 20:
                return new EventMap.BuildingUpdateCollectionEvent(code, body);
            default:
                return new EventMap.AddDispatchBuildingEvent(code, body);
        }
    }

    /**
     * 关注或取消关注本楼盘（type 1 是楼盘）
     */
    private void setHttpForClaim() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("referId", "" + buildingId);
        httpParams.put("type", "1");
        // Only 0 counts as not followed: 0 calls the add endpoint with code 19, any other value
        // the update endpoint with code 20.
        if (currentBuildingClaimStatus == 0) {
            request(Urls.instance().home_addUserCollection, httpParams, 19);
        } else {
            request(Urls.instance().home_updateUserCollection, httpParams, 20);
        }
    }

    private void setBuildingClaimStatus(int claim) {
        currentBuildingClaimStatus = claim;
        // Any value other than 1 shows the not-followed icon, though the value itself is stored as
        // given.
        iv_collection.setImageResource(claim == 1 ? R.drawable.icon_already_collection : R.drawable.icon_no_collection);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBuildingLogin2CollectionEvent(EventMap.BaseEvent event) {
        // Follows or unfollows as soon as this event arrives, using the current status.
        if (event instanceof EventMap.BuildingLogin2CollectionEvent) {
            setHttpForClaim();
        }
    }

    /**
     * 关注 / 取消关注 的返回数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBuildingCollectionEvent(EventMap.BaseEvent event) {
        // A follow reply sets status 1 and an unfollow reply 0, but only when the server reports
        // success; its message is shown as a toast.
        boolean follow = event instanceof EventMap.BuildingCollectionEvent;
        if (!follow && !(event instanceof EventMap.BuildingUpdateCollectionEvent)) {
            return;
        }
        BuildingCollectionInfo info = JSON.parseObject(event.message, BuildingCollectionInfo.class);
        if (info.getCode() == Code.SUCCESS.getCode()) {
            ToastUtils.show(activity, info.getMsg());
            setBuildingClaimStatus(follow ? 1 : 0);
        } else {
            LogUtils.d(info.getCode());
        }
    }

    /**
     * 楼盘详情；同时打开的几个楼盘页各自只取自己楼盘的数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBuildingInfoEvent(EventMap.BaseEvent event) {
        if (!(event instanceof EventMap.BuildingInfoEvent)) {
            return;
        }
        // Parsed once as a JSONObject so the typed bean and the raw houseList array come from the
        // same reply.
        JSONObject reply = JSON.parseObject(event.message);
        BuildingDetailInfo info = reply.toJavaObject(BuildingDetailInfo.class);
        // The code here is compared with the string from CodeUtils, not with Code.SUCCESS as in
        // the other replies; a missing buildingInfo is treated like a failure.
        if (!CodeUtils.instance().Success.equals(info.getCode()) || info.getBuildingInfo() == null) {
            LogUtils.d(info.getCode());
            return;
        }
        if (info.getBuildingInfo().getBuilding_id() != buildingId) {
            return;
        }
        buildingInfo = info.getBuildingInfo();
        // houseClaimCount from the reply sets the follow status and icon.
        setBuildingClaimStatus(info.getHouseClaimCount());
        fillBanner();
        fillBuildingInfo();
        // 房源行与房源详情页中的同楼盘房源同形，按其类型读出，由同一个列表适配器展示
        JSONArray houseList = reply.getJSONArray("houseList");
        houseInfoList.clear();
        if (houseList != null) {
            houseInfoList.addAll(houseList.toJavaList(HouseDetailInfo.HouseListBean.class));
        }
        // The for-rent section is hidden when the reply has no houseList or an empty one.
        view_building_house_list.setVisibility(houseInfoList.isEmpty() ? View.GONE : View.VISIBLE);
        houseListAdapter.notifyDataSetChanged();
    }

    private void fillBanner() {
        imageInfos.clear();
        List<String> images = buildingInfo.getBuilding_images();
        // A null or empty image list still gives one page.
        if (images != null && images.size() > 0) {
            imageInfos.addAll(images);
        } else {
            // 没有图片时放一张空图，轮播仍有一页
            imageInfos.add("");
        }
        // A new adapter each load puts the pager back on the first image, matching the 1/n text.
        vp.setAdapter(new BuildingDetailViewPagerAdapter(activity, imageInfos));
        tv_current_page.setText("1/" + imageInfos.size());
    }

    private void fillBuildingInfo() {
        String name = buildingInfo.getBuilding_name();
        tv_title.setText(name);
        // Indexes follow the order of the ids in @BindViews: 0 name, 1 address, 2 district, 3
        // subway, 4 price, 5 area, 6 count.
        buildingInfoTextViews.get(0).setText(name);
        buildingInfoTextViews.get(1).setText(buildingInfo.getAddress());
        // District and business circle joined by ·, or just one of them when the other is empty or
        // the same.
        buildingInfoTextViews.get(2).setText(join(buildingInfo.getDistrict(), buildingInfo.getCircle(), "·"));
        String subway = buildingInfo.getSubway_info();
        buildingInfoTextViews.get(3).setText(TextUtils.isEmpty(subway) ? "暂无数据" : subway);
        // The building price falls back to the lowest house price when it is empty; an empty
        // result prints 0.
        String price = TextUtils.isEmpty(buildingInfo.getBuilding_price()) ? buildingInfo.getHouse_min_price() : buildingInfo.getBuilding_price();
        buildingInfoTextViews.get(4).setText(number(price) + "元/㎡·天起");
        // Example: areas that format to 50 and 200 give 50-200㎡; equal values give one number;
        // both empty give 0㎡.
        buildingInfoTextViews.get(5).setText(join(number(buildingInfo.getHouse_min_area()), number(buildingInfo.getHouse_max_area()), "-") + "㎡");
        // house_number is used unless it is 0, then house_count.
        int count = buildingInfo.getHouse_number() != 0 ? buildingInfo.getHouse_number() : buildingInfo.getHouse_count();
        buildingInfoTextViews.get(6).setText("可租" + count + "套");

        // 先列出主要参数，点 查看更多 换成全部参数
        lv_detail.setAdapter(new HouseDetailsInfoAdapter12(activity, BuildingDetailUtils.instance().getMoreSpecificBuildingInfo(buildingInfo)));
        tv_more.setVisibility(View.VISIBLE);
        List<BuildingDetailsModel> property = BuildingDetailUtils.instance().getPropertyInfo(buildingInfo);
        // The property section is hidden when BuildingDetailUtils returns no rows.
        view_property.setVisibility(property.isEmpty() ? View.GONE : View.VISIBLE);
        lv_property.setAdapter(new HouseDetailsInfoAdapter12(activity, property));
    }

    private static String number(String value) {
        // Empty or null prints 0; any other text must parse as a double, or Double.parseDouble
        // throws NumberFormatException, and the result is formatted by NumberFormatUtils.
        if (TextUtils.isEmpty(value)) {
            return "0";
        }
        return NumberFormatUtils.instance().subZeroAndDot(NumberFormatUtils.instance().m1ByDecimalFormat(Double.parseDouble(value)));
    }

    private static String join(String first, String second, String separator) {
        // If either part is empty or both are equal only one is kept: join("A", "A", "·") and
        // join("A", "", "·") give A, join(null, "B", "·") gives B, two empty parts give an empty
        // string; otherwise join("A", "B", "·") gives A·B.
        if (TextUtils.isEmpty(first) || TextUtils.isEmpty(second) || first.equals(second)) {
            return TextUtils.isEmpty(first) ? (second == null ? "" : second) : first;
        }
        return first + separator + second;
    }

    /**
     * 点击 在租房源 跳转到房源详情
     */
    @Override
    public void onClick(int position) {
        Bundle bundle = new Bundle();
        // position indexes houseInfoList, the same list the adapter shows.
        bundle.putInt("houseId", houseInfoList.get(position).getHouse_id());
        gotoActivity(HouseDetailActivity.class, false, bundle);
    }

    @Override
    public void onLongClick(int position) {
    }

    /**
     * 楼盘咨询：输入 11 位手机号后可提交
     */
    private void showConsultPop() {
        // Each tap inflates a new form and popup and replaces consultPopupWindow and edit_phone.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_consult, null);
        consultPopupWindow = showPop(contentView);
        ((TextView) contentView.findViewById(R.id.tv_title)).setText(R.string.building_info_me_consult);
        edit_phone = (ClearEditText) contentView.findViewById(R.id.edit_phone);
        final TextView tv_yuyue = (TextView) contentView.findViewById(R.id.tv_yuyue);
        // Only the length is checked, not the characters; the button's colour and background
        // follow its enabled state.
        tv_yuyue.setEnabled(false);
        edit_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean full = s.length() == 11;
                tv_yuyue.setEnabled(full);
                tv_yuyue.setTextColor(getResources().getColor(full ? R.color.white : R.color.house_detail_consult_phone_color));
                tv_yuyue.setBackgroundResource(full ? R.drawable.shape_bg_yuyue_ok : R.drawable.shape_bg_yuyue);
            }
        });
        tv_yuyue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The form closes before the request; the number is trimmed and sent with
                // buildingId, and code 39 falls to the default branch of event().
                consultPopupWindow.dismiss();
                HttpParams httpParams = new HttpParams();
                httpParams.put("buildingId", "" + buildingId);
                httpParams.put("phone", edit_phone.getText().toString().trim());
                request(Urls.instance().home_addDispatchBuilding, httpParams, 39);
            }
        });
    }

    /**
     * 楼盘咨询 的返回数据：成功时弹出 提交成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddDispatchBuildingEvent(EventMap.BaseEvent event) {
        if (!(event instanceof EventMap.AddDispatchBuildingEvent)) {
            return;
        }
        AddDispatchHouseInfo info = JSON.parseObject(event.message, AddDispatchHouseInfo.class);
        if (info.getCode() == Code.SUCCESS.getCode()) {
            // pop_submit must contain iv_close, since showPop wires it.
            showPop(LayoutInflater.from(activity).inflate(R.layout.pop_submit, null));
        } else {
            ToastUtils.show(activity, "提交失败，请稍后重新提交！");
        }
    }

    /**
     * 在底部弹出 contentView，背景变暗；点其中的 iv_close 关闭
     */
    private MyPopupWindow showPop(View contentView) {
        final MyPopupWindow popupWindow = new MyPopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Takes focus so the phone field in the form can receive typing.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(null);
        popupWindow.setAnimationStyle(R.style.popwindow_anim_style);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full brightness on every dismissal, whether by iv_close, the submit tap
                // or any other way.
                Utils.setBackgroundAlpha(activity, 1.0f);
            }
        });
        contentView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // tv_consult only supplies the window to show in; Gravity.BOTTOM places the popup at the
        // bottom of the screen.
        popupWindow.showAtLocation(tv_consult, Gravity.BOTTOM, 0, 0);
        Utils.setBackgroundAlpha(activity, 0.5f);
        return popupWindow;
    }
}
