/*
 * Shows one house listing whose id comes from the launch extras. Every request here (detail,
 * favorite add or remove, viewing request) checks the network, shows a progress dialog, and on
 * success posts the raw body as an EventBus event; the matching main-thread @Subscribe handler
 * parses it with fastjson and updates the views. The detail response fills the banner, the price
 * and location block, the introduction list, the trends and a paged list of other houses.
 * currentHouseClaimStatus links the favorite request, its response handlers and the header icon
 * redraws during scrolling. A location client supplies the user's coordinates for the distance
 * text.
 */
package com.yy.newban.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.alertdialog.AlertDialog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;
import com.yy.newban.BaseApplication;
import com.yy.newban.R;
import com.yy.newban.adapter.HouseDetailHouseListAdapter;
import com.yy.newban.adapter.HouseDetailViewPagerAdapter;
import com.yy.newban.adapter.HouseDetailsInfoAdapter12;
import com.yy.newban.adapter.HouseTrendsAdapter;
import com.ToxicBakery.viewpager.transforms.StackTransformer;
import com.yy.newban.base.BaseActivity;
import com.yy.newban.dialog.PublicDialog;
import com.yy.newban.entry.AddDispatchHouseInfo;
import com.yy.newban.entry.BuildingCollectionInfo;
import com.yy.newban.entry.BuildingDetailsModel;
import com.yy.newban.entry.BuildingUpdateCollectionInfo;
import com.yy.newban.entry.HouseDetailInfo;
import com.yy.newban.event.EventMap;
import com.yy.newban.share.ShareDialog;
import com.yy.newban.share.SharePlatform;
import com.yy.newban.utils.Code;
import com.yy.newban.utils.CodeUtils;
import com.yy.newban.utils.DateUtils;
import com.yy.newban.utils.DimenUtil;
import com.yy.newban.utils.HouseDetailUtils;
import com.yy.newban.utils.HttpAPI;
import com.yy.newban.utils.LogUtils;
import com.yy.newban.utils.MapUtils;
import com.yy.newban.utils.NetWorkUtils;
import com.yy.newban.utils.NumberFormatUtils;
import com.yy.newban.utils.PhoneUtils;
import com.yy.newban.utils.ToastUtils;
import com.yy.newban.utils.Urls;
import com.yy.newban.utils.Utils;
import com.yy.newban.widget.ClearEditText;
import com.yy.newban.widget.MyListView;
import com.yy.newban.widget.MyPopupWindow;
import com.yy.newban.widget.MyViewPager;
import com.yy.newban.widget.ObservableScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.leefeng.lfrecyclerview.LFRecyclerView;
import me.leefeng.lfrecyclerview.OnItemClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @ 房源 详情页面
 */
public class HouseDetailActivity extends BaseActivity implements OnItemClickListener {

    /**
     * Header bar over the banner; the scroll listener set up in initView changes its background
     * alpha from 0 to 255 as the page scrolls.
     */
    @BindView(R.id.ll_header_content)
    View mHeaderContent;

    @BindView(R.id.scrollView)
    ObservableScrollView scrollView;
    /**
     * Scroll distance over which the header fades in, computed once in the global layout callback
     * as view_bg height minus header height; it stays 0 until that callback runs.
     */
    private int mHeight;

    /**
     * Header title; initView gives it alpha 0 so it is invisible at the top, and fillHouseInfo
     * later replaces the text with the house summary.
     */
    @BindView(R.id.tv_hind_title)
    TextView tv_hind_title;

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.lv_detail)
    MyListView lv_detail;

    @BindView(R.id.lv_trends)
    MyListView lv_trends;

    @BindView(R.id.view_bg)
    View view_bg;

    @BindView(R.id.view_building_house_list)
    View view_building_house_list;

    //通过id绑定多个控件
    @BindViews({R.id.tv_building_name, R.id.tv_buildingId, R.id.tv_updateTime,
            R.id.tv_month_price, R.id.tv_day_price, R.id.tv_floor_number, R.id.tv_seat, R.id.tv_loc, R.id.tv_subway, R.id.tv_building_introduce
    })
    List<TextView> houseInfoTextViews;

    @BindView(R.id.view_house_detail_trends)
    View view_house_detail_trends;

    @BindView(R.id.view_house_detail_info12)
    View view_house_detail_info12;

    @BindView(R.id.view_house_info12)
    View view_house_info12;

    @BindView(R.id.iv_share)
    ImageView iv_share;

    @BindView(R.id.iv_collection)
    ImageView iv_collection;

    @BindView(R.id.iv_to_scroll_top)
    ImageView iv_to_scroll_top;

    @BindView(R.id.tv_month_price_content)
    TextView tv_month_price_content;

    @BindView(R.id.tv_tv_day_price_content)
    TextView tv_tv_day_price_content;

    @BindView(R.id.tv_floor_type)
    TextView tv_floor_type;

    @BindView(R.id.tv_kz_house)
    TextView tv_kz_house;


    /**
     * Backing list handed to houseListAdapter in initView; fillHouseListInfo refills it in place,
     * and item clicks in onClick index into it, so adapter positions and list indexes must stay
     * aligned.
     */
    private List<HouseDetailInfo.HouseListBean> houseInfoList = new ArrayList<>();
    /**
     * Backing list for houseTrendsAdapter, refilled in place by fillHouseTrends before the adapter
     * is notified.
     */
    private List<HouseDetailInfo.HouseDynamicBean> houseDynamicList = new ArrayList<>();

    @BindView(R.id.lv_house)
    LFRecyclerView recyclerView;

    @BindView(R.id.tv_look_house)
    View tv_look_house;

    private HouseDetailHouseListAdapter houseListAdapter;
    private HouseTrendsAdapter houseTrendsAdapter;

    /**
     * House id from the launch extras; setHttpForData and setHttpForAddDispatchHouse send it as
     * houseId, and setHttpForClaim sends it as referId.
     */
    private int houseId;
    @BindView(R.id.ll_point)
    LinearLayout ll_point; //广告点的容器
    /**
     * One dot view per banner image, rebuilt by initPoint; onPageSelected indexes it by page
     * number, so its size must match imageInfos whenever dots are shown.
     */
    List<View> views = new ArrayList<>();    //存放指示点的view对象

    /**
     * A single 20x20 pixel LayoutParams object; initPoint assigns it to every dot, so margins set
     * on it apply to all dots at once.
     */
    LinearLayout.LayoutParams paramsL = new LinearLayout.LayoutParams(20, 20);
    //切换页面适配器
    HouseDetailViewPagerAdapter pageAdapter;

    /**
     * Rebuilt from scratch by showConsultPop on each open, so the phone field and its watcher are
     * new every time.
     */
    private MyPopupWindow consultPopupWindow;
    private MyPopupWindow successPopupWindow;

    @BindView(R.id.tv_current_page)
    TextView tv_current_page;
    /**
     * 定位
     */
    public LocationClient mLocationClient = null;
    private MyLocationListener myListener;
    /**
     * Filled by MyLocationListener; until the first fix arrives both coordinates keep their
     * default 0.0, and fillHouseInfo uses whatever values exist at the moment the detail response
     * is handled.
     */
    private double currentLatitude;
    private double currentLongitude;
    /**
     * Banner image paths; after fillBanner it is never empty, because a house without images gets
     * one "" entry, which gives the pager a single page and hides the dots.
     */
    List<String> imageInfos = new ArrayList<>();
    /**
     * Banner page selected when the banner is filled; nothing in this class assigns it after
     * initialisation, so each fill starts at page 0 and shows "1/N".
     */
    int position = 0;

    private PublicDialog phoneDialog;
    private TextView tv_error;
    private TextView tv_title;
    private TextView tv_yuyue;
    private ClearEditText edit_phone;

    /**
     * 0 means not favorited and 1 means favorited; setHttpForClaim picks the add or update
     * endpoint from it, and only a successful response handled in analysisCollectionData or
     * analysisUpdateCollectionData flips it.
     */
    private int currentHouseClaimStatus = 0; //房源默认为取消收藏的状态
    /**
     * Page number sent with the detail request; it starts at 1, each tap on view_house_more adds
     * one, and nothing here resets it.
     */
    private int pn = 1;    //更多房源分页请求

    /**
     * Building coordinates taken from the house info (getLat/getLng) in fillHouseInfo and passed
     * to BuildingNearActivity; they stay 0.0 until the detail response has been handled.
     */
    private double buildingLatitude;
    private double buildingLongitude;
    private ShareDialog shareDialog;
    private SharePlatform sharePlatform;
    /**
     * Share fields are filled while the detail response is applied: title and description in
     * fillHouseInfo, imagePath from the first banner entry; a share before that sends empty
     * strings.
     */
    private String shareTitle = "";
    private String shareDesc = "";
    private String imagePath = "";
    private String shareUrl = "";

    @BindView(R.id.in_viewpager)
    MyViewPager vp;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // houseId must be read before initView, because initView already calls setHttpForData,
        // which sends it; a launch without extras would make getExtras() return null here and
        // throw.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_detail12);
        if (getIntent() != null) {
            houseId = getIntent().getExtras().getInt("houseId");
        }
        initView();
        initData();

        // The share dialog and platform are created after initView; only the iv_share click uses
        // them.
        shareDialog = new ShareDialog(activity).builder();
        sharePlatform = new SharePlatform(activity);
    }

    @Override
    protected boolean translucentStatusBar() {
        return true;
    }


    @Override
    protected void initView() {

        // The text is set here but drawn with alpha 0, so the header title appears only as the
        // user scrolls down.
        tv_hind_title.setText("房源详情");
        tv_hind_title.setTextColor(Color.argb(0, 102, 102, 102));

        // The built-in refresh and load-more of this list are turned off; further pages come from
        // the view_house_more click instead.
        recyclerView.setLoadMore(false);
        recyclerView.setRefresh(false);
        recyclerView.setAutoLoadMore(false);

        recyclerView.setOnItemClickListener(this);
        // With nested scrolling off, the list scrolls together with the outer
        // ObservableScrollView, whose scroll position drives the header fading.
        recyclerView.setNestedScrollingEnabled(false);

        houseListAdapter = new HouseDetailHouseListAdapter(activity, houseInfoList);
        recyclerView.setAdapter(houseListAdapter);

        houseTrendsAdapter = new HouseTrendsAdapter(activity, houseDynamicList);
        lv_trends.setAdapter(houseTrendsAdapter);

        // Location starts before the detail request so a fix may already exist when fillHouseInfo
        // computes the distance; nothing recomputes the distance after a later fix.
        initMap();
        setHttpForData();

        //  注册布局变化监听
        ViewTreeObserver viewTreeObserver = view_bg.getViewTreeObserver();
        // The listener removes itself on the first layout pass so mHeight is measured once, and
        // the scroll listener is attached only after that, so no scroll callback runs with mHeight
        // still 0.
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //  布局变化后, 调用该方法, 调用完成后, 移除监听器
                view_bg.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // 高度变化了, 获取高度.
                mHeight = view_bg.getHeight() - mHeaderContent.getHeight();
                scrollView.setOnObservableScrollViewListener(new ObservableScrollView.OnObservableScrollViewListener() {
                    @Override
                    public void onObservableScrollViewListener(int l, int t, int oldl, int oldt) {
                        // The back-to-top button appears once the page has scrolled 10 pixels or
                        // more.
                        if (t < 10) {//回到顶部
                            iv_to_scroll_top.setVisibility(View.GONE);
                        } else {
                            iv_to_scroll_top.setVisibility(View.VISIBLE);
                        }

                        // Three bands of the scroll offset t: at or above the top the header is
                        // fully transparent, between 0 and mHeight it fades in proportionally, and
                        // at or beyond mHeight it is fully opaque.
                        if (t <= 0) {
                            //头部背景颜色
                            mHeaderContent.setBackgroundColor(Color.argb(0, 249, 249, 249));
                            //字体背景颜色
                            tv_hind_title.setTextColor(Color.argb(0, 102, 102, 102));
                            //返回键
                            iv_back.setImageResource(R.drawable.icon_detail_page_back);
                            // Redraws the favorite icon with the top-variant drawables for the
                            // current status, keeping it in step with favorites toggled while
                            // scrolled.
                            setHouseClaimStatus(currentHouseClaimStatus);

                        } else if (t > 0 && t < mHeight) {
                            // Example: view_bg 600 px and header 100 px give mHeight 500; at t =
                            // 250, scale is 0.5 and alpha 127.5, cast to 127 for both header
                            // background and title color.
                            float scale = (float) t / mHeight;
                            float alpha = (255 * scale);
                            //头部背景颜色
                            mHeaderContent.setBackgroundColor(Color.argb((int) alpha, 249, 249, 249));
                            //字体背景颜色
                            tv_hind_title.setTextColor(Color.argb((int) alpha, 102, 102, 102));
                            //返回键,不用设置了
                        } else {//大于高度
                            //头部背景颜色
                            mHeaderContent.setBackgroundColor(Color.argb(255, 249, 249, 249));
                            //返回键
                            iv_back.setImageResource(R.drawable.icon_detail_page_back);
                            // Same icon refresh as at the top band, so the icon matches
                            // currentHouseClaimStatus once the header is fully opaque.
                            setHouseClaimStatus(currentHouseClaimStatus);
                            //字体背景颜色
                            tv_hind_title.setTextColor(Color.argb(255, 102, 102, 102));
                        }
                    }
                });

            }
        });

    }

    @Override
    protected void initData() {
    }


    /**
     * 初始化定位地图
     */
    private void initMap() {
        // The client is built on the application context, gets its options from MapUtils and
        // reports fixes to myListener; onDestroy unregisters the listener and stops it.
        mLocationClient = new LocationClient(BaseApplication.getContext());
        myListener = new MyLocationListener();
        mLocationClient.registerLocationListener(myListener);
        MapUtils.instance().initLocation(mLocationClient);
        // start() is called only when the client is not already running.
        if (!mLocationClient.isStarted()) {
            mLocationClient.start();
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_look_house, R.id.iv_collection, R.id.iv_to_building_detail, R.id.ll_to_map_near, R.id.iv_share, R.id.tv_phone, R.id.iv_to_scroll_top, R.id.view_house_more})
    public void myClick(View v) {
        // Single handler for every view id listed in @OnClick; ids without a case here do nothing.
        switch (v.getId()) {
            case R.id.iv_to_scroll_top:
                MobclickAgent.onEvent(activity, "HouseDetailBackTopClick");
                scrollView.fullScroll(ScrollView.FOCUS_UP);
                break;
            case R.id.view_house_more:
                // Fetches the next page by reloading the whole detail with pn increased;
                // fillHouseListInfo replaces the list rather than appending, and an empty page
                // hides the list section.
                pn++;
                setHttpForData();
                break;
            case R.id.tv_phone:
                MobclickAgent.onEvent(activity, "KFNumberClick");
                showPhoneDialog();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_look_house:
                MobclickAgent.onEvent(activity, "woyaokanfangClick");
                // Tapping again while the popup is open closes it; otherwise a fresh popup is
                // built and shown at the bottom.
                if (consultPopupWindow != null && consultPopupWindow.isShowing()) {
                    consultPopupWindow.dismiss();
                } else {
                    showConsultPop();
                    consultPopupWindow.showAtLocation(tv_look_house, Gravity.BOTTOM, 0, 0);
                    // Dims the window to 0.5; the dismiss listener in showConsultPop sets it back
                    // to 1.0 however the popup closes.
                    Utils.setBackgroundAlpha(activity,0.5f);
                }
                break;
            case R.id.ll_to_map_near:
                // Passes the building coordinates and name from the last detail load; before any
                // load these are 0.0 and "".
                Bundle bundle0 = new Bundle();
                bundle0.putDouble("buildingLatitude", buildingLatitude);
                bundle0.putDouble("buildingLongitude", buildingLongitude);
                bundle0.putString("buildingName", buildingName);
                gotoActivity(BuildingNearActivity.class, false, bundle0);
                break;
            case R.id.iv_share:
                // Listeners are set again on each tap; both share paths send the same title,
                // description, image and link, differing only in the platform key.
                shareDialog.setOnWeChatShare(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        sharePlatform.share("WeChatShare", shareTitle, shareDesc, imagePath, shareUrl);
                        shareDialog.dismiss();
                    }
                });
                shareDialog.setOnWeChatFriendShare(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        sharePlatform.share("WeChatMomentsShare", shareTitle, shareDesc, imagePath, shareUrl);
                        shareDialog.dismiss();
                    }
                });
                shareDialog.setOnCancleListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        shareDialog.dismiss();
                    }
                });
                shareDialog.show();
                break;
            case R.id.iv_collection:
                // A null userId sends the user to LoginActivity with a marker extra;
                // onHouseLogin2CollectionEvent sends the favorite request as soon as a
                // HouseLogin2CollectionEvent arrives.
                if (spUtils.getStringParam("userId") == null) {
                    Bundle extra = new Bundle();
                    extra.putString("houseDetail_iv_collection", "houseDetail_iv_collection");
                    gotoActivity(LoginActivity.class, false, extra);
                } else {
                    setHttpForClaim();
                }
                break;
            case R.id.iv_to_building_detail:
                // buildingId and buildingName come from the last detail response and are 0 and ""
                // before it.
                Bundle bundle = new Bundle();
                bundle.putInt("buildingId", buildingId);
                bundle.putString("buildingName", buildingName);
                gotoActivity(BuildingDetailActivity.class, false, bundle);
                break;
        }
    }

    /**
     * A new PublicDialog is created on each call; confirming cancels it first and then starts the
     * phone-permission request, which places the call only once the permission is granted.
     */
    private void showPhoneDialog() {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_phone_show_info, null);
        TextView dialog_title = (TextView) contentView.findViewById(R.id.dialog_title);
        TextView dialog_confirm = (TextView) contentView.findViewById(R.id.dialog_confirm);
        dialog_confirm.setText(R.string.dialog_confirm_phone);
        dialog_title.setText(R.string.app_hot_line);
        phoneDialog = new PublicDialog(activity, R.style.public_dialog, new PublicDialog.PublicDialogListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.dialog_cancel:
                        phoneDialog.cancel();
                        break;
                    case R.id.dialog_confirm:
                        phoneDialog.cancel();
                        audoPhonePermission();
                        break;
                    default:
                        break;
                }
            }
        });

        phoneDialog.setCancelable(true);
        phoneDialog.setCanceledOnTouchOutside(true);
        phoneDialog.setContentView(contentView);
        phoneDialog.show();
    }

    /**
     * 进入直接拨打电话
     */
    private void audoPhonePermission() {
        // Request code 100 must match the checks in permissionListener, which ignore any other
        // code.
        AndPermission.with(this)
                .requestCode(100)
                .permission(Permission.PHONE)
                .rationale(listener)
                .callback(permissionListener)
                .start();
    }

    /**
     * Rationale支持，这里自定义对话框。
     */
    private RationaleListener listener = new RationaleListener() {
        @Override
        public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
            // Shown when the permission library asks for a rationale: Allow resumes the pending
            // request, Deny cancels it, and either way the dialog is cancelled first.
            AlertDialog alertDialog = AlertDialog.newBuilder(activity)
                    .setTitle("")
                    .setMessage("要允许牛办拨打电话和管理通话吗?")
                    .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            rationale.resume();
                        }
                    })
                    .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            rationale.cancel();
                        }
                    })
                    .create();
            alertDialog.show();
            // Both buttons are recolored after show(), reading them from the dialog that is now on
            // screen.
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.app_permission_color));
            alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.app_permission_color));
        }
    };

    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantedPermissions) {
            // On grant the hotline number from the app_hot_line string resource is dialed; a
            // denial is only logged.
            if (requestCode == 100) {
                LogUtils.d("Successfully");
                PhoneUtils.instance().call(activity, getResources().getString(R.string.app_hot_line));
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            if (requestCode == 100) {
                LogUtils.d("Failure");
            }
        }
    };

    /**
     * @ 咨询框 展示
     */
    private void showConsultPop() {
        // Builds the consult popup: focusable and outside-touchable so a tap outside closes it,
        // soft-input resize so the keyboard does not cover the phone field, and both its buttons
        // routed to clickListener.
        View contentView = LayoutInflater.from(activity).inflate(
                R.layout.pop_consult, null);
        consultPopupWindow = new MyPopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //点击空白区域可消失
        consultPopupWindow.setFocusable(true);
        consultPopupWindow.setBackgroundDrawable(null);
        consultPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Utils.setBackgroundAlpha(activity,1.0f);
            }
        });
        consultPopupWindow.setOutsideTouchable(true);
        consultPopupWindow.setAnimationStyle(R.style.popwindow_anim_style);
        consultPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        TextView tv_title = (TextView) contentView.findViewById(R.id.tv_title);
        tv_yuyue = (TextView) contentView.findViewById(R.id.tv_yuyue);
        // Starts disabled; mTextWatcher enables it when the phone field holds exactly 11
        // characters.
        tv_yuyue.setEnabled(false);
        ImageView iv_close = (ImageView) contentView.findViewById(R.id.iv_close);
        edit_phone = (ClearEditText) contentView.findViewById(R.id.edit_phone);

        tv_title.setText(R.string.house_info_me_consult);
        tv_yuyue.setOnClickListener(clickListener);
        iv_close.setOnClickListener(clickListener);

        edit_phone.addTextChangedListener(mTextWatcher);
    }

    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Under 11 characters disables the submit button and exactly 11 enables it and hides
            // the keyboard; longer input matches neither branch and leaves the button as it was.
            if (s.length() < 11) {
                tv_yuyue.setEnabled(false);
                tv_yuyue.setTextColor(getResources().getColor(R.color.house_detail_consult_phone_color));
                tv_yuyue.setBackgroundResource(R.drawable.shape_bg_yuyue);
            } else if (s.length() == 11) {
                tv_yuyue.setEnabled(true);
                tv_yuyue.setTextColor(getResources().getColor(R.color.white));
                tv_yuyue.setBackgroundResource(R.drawable.shape_bg_yuyue_ok);
                handleKeyboard();
            }
        }
    };

    /**
     * Shared by the consult and success popups; both use the id iv_close, so the close case
     * dismisses whichever popup is showing.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_close:
                    if (consultPopupWindow != null && consultPopupWindow.isShowing()) {
                        consultPopupWindow.dismiss();
                    }
                    if (successPopupWindow != null && successPopupWindow.isShowing()) {
                        successPopupWindow.dismiss();
                    }
                    break;
                case R.id.tv_yuyue:
                    // The popup is closed before the request, but edit_phone still refers to its
                    // field, so setHttpForAddDispatchHouse can read the number.
                    if (consultPopupWindow != null && consultPopupWindow.isShowing()) {
                        consultPopupWindow.dismiss();
                    }
                    setHttpForAddDispatchHouse();
                    break;
            }
        }
    };

    /**
     * 收起键盘
     */
    private void handleKeyboard() {
        // Toggles the soft input and then hides it from the phone field's window.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        imm.hideSoftInputFromWindow(edit_phone.getWindowToken(), 0);
    }

    /**
     * @ 添加调度房源接口
     */
    private void setHttpForAddDispatchHouse() {
        // Sends houseId, the trimmed phone and, when logged in, userId; the progress dialog is
        // dismissed in both callbacks, and only success posts AddDispatchHouseEvent for
        // onAddDispatchHouseEvent.
        if (!NetWorkUtils.netWork(activity)) {
            ToastUtils.show(activity, R.string.no_network);
        } else {
            showProgressDialog();
            HttpParams httpParams = new HttpParams();
            if (!TextUtils.isEmpty(spUtils.getStringParam("userId"))) {
                httpParams.put("userId", spUtils.getStringParam("userId"));
            }
            httpParams.put("houseId", "" + houseId);
            String phone = edit_phone.getText().toString().trim();
            httpParams.put("phone", phone);
            HttpAPI.instance().getString(Urls.instance().home_addDispatchHouse, null, httpParams, new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String body = response.body();
                    dismissProgressDialog();
                    LogUtils.d(body);
                    EventBus.getDefault().post(new EventMap.AddDispatchHouseEvent(24, body));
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
     * @ 房源详情接口
     */
    private void setHttpForData() {
        if (!NetWorkUtils.netWork(activity)) {
            ToastUtils.show(activity, R.string.no_network);
        } else {
            showProgressDialog();
            HttpParams httpParams = new HttpParams();
            if (!TextUtils.isEmpty(spUtils.getStringParam("userId"))) {
                httpParams.put("userId", spUtils.getStringParam("userId"));
            }
            httpParams.put("houseId", "" + houseId);
            // pn selects which page of other houses in the building comes back with the detail.
            httpParams.put("pn", "" + pn);
            HttpAPI.instance().getString(Urls.instance().home_houseInfo, null, httpParams, new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String body = response.body();
                    dismissProgressDialog();
                    LogUtils.d(body);
                    // The body goes through the bus to onHouseDetailInfoEvent, which parses it and
                    // fills the page.
                    EventBus.getDefault().post(new EventMap.HouseDetailInfoEvent(21, body));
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
     * 房源详情页面中 收藏 点击的时候
     */
    private void setHttpForClaim() {
        if (!NetWorkUtils.netWork(activity)) {
            ToastUtils.show(activity, R.string.no_network);
        } else {
            // Builds the favorite toggle: the same userId, referId and type go into the request
            // and into the analytics map, and the current status picks both the analytics event
            // and the endpoint.
            String url = "";
            showProgressDialog();
            HttpParams httpParams = new HttpParams();
            HashMap<String, String> map = new HashMap<>();
            if (!TextUtils.isEmpty(spUtils.getStringParam("userId"))) {
                httpParams.put("userId", spUtils.getStringParam("userId"));
                map.put("userId", spUtils.getStringParam("userId"));
            }

            /**
             * 1是楼盘 2是房源
             */
            httpParams.put("referId", "" + houseId);
            map.put("referId", "" + houseId);
            httpParams.put("type", "2");
            map.put("type", "2");

            if (currentHouseClaimStatus == 0) {
                MobclickAgent.onEvent(activity, "houseCollection", map);
                url = Urls.instance().home_addUserCollection;
            } else if (currentHouseClaimStatus == 1) {
                MobclickAgent.onEvent(activity, "houseDeleteCollection", map);
                url = Urls.instance().home_updateUserCollection;
            }

            HttpAPI.instance().getString(url, null, httpParams, new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String body = response.body();
                    dismissProgressDialog();
                    LogUtils.d(body);
                    // The status is read again when the response arrives; it still holds the value
                    // used for the request, because only the event handlers change it after
                    // parsing.
                    if (currentHouseClaimStatus == 0) {
                        EventBus.getDefault().post(new EventMap.HouseCollectionEvent(22, body));
                    } else if (currentHouseClaimStatus == 1) {
                        EventBus.getDefault().post(new EventMap.HouseUpdateCollectionEvent(23, body));
                    }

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
     * 房源详情页面中 登录成功后 直接收藏
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHouseLogin2CollectionEvent(EventMap.BaseEvent event) {
        // Null events are ignored; only HouseLogin2CollectionEvent triggers the favorite request.
        if (event == null) {
            return;
        }
        // The subscribers all take EventMap.BaseEvent, so each one receives every BaseEvent
        // delivered and acts only on its own subtype.
        if (event instanceof EventMap.HouseLogin2CollectionEvent) {
            setHttpForClaim();
        }
    }

    /**
     * 房源详情页面中 收藏 的返回数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHouseCollectionEvent(EventMap.BaseEvent event) {
        if (event == null) {
            return;
        }
        if (event instanceof EventMap.HouseCollectionEvent) {
            analysisCollectionData(event.message);
        }
    }

    private void analysisCollectionData(String data) {
        // Parses the add-favorite body; on success it shows the server message, sets status 1 and
        // switches to the favorited icon, otherwise it only logs the code.
        BuildingCollectionInfo mBuildingCollection = JSON.parseObject(data, BuildingCollectionInfo.class);
        if (mBuildingCollection.getCode() == Code.SUCCESS.getCode()) {
            ToastUtils.show(activity, mBuildingCollection.getMsg());
            currentHouseClaimStatus = 1;
            iv_collection.setImageResource(R.drawable.icon_already_collection_top);
        } else {
            LogUtils.d(mBuildingCollection.getCode());
        }

    }

    /**
     * 房源详情页面中 取消收藏 的返回数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHouseUpdateCollectionEvent(EventMap.BaseEvent event) {
        if (event == null) {
            return;
        }
        if (event instanceof EventMap.HouseUpdateCollectionEvent) {
            analysisUpdateCollectionData(event.message);
        }
    }

    private void analysisUpdateCollectionData(String data) {
        // Parses the remove-favorite body; on success it shows the server message, sets status 0
        // and switches to the not-favorited icon, otherwise it only logs the code.
        BuildingUpdateCollectionInfo buildingUpdateCollection = JSON.parseObject(data, BuildingUpdateCollectionInfo.class);
        if (buildingUpdateCollection.getCode() == Code.SUCCESS.getCode()) {
            ToastUtils.show(activity, buildingUpdateCollection.getMsg());
            currentHouseClaimStatus = 0;
            iv_collection.setImageResource(R.drawable.icon_no_collection_top);
        } else {
            LogUtils.d(buildingUpdateCollection.getCode());
        }

    }


    /**
     * @ 房源详情
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHouseDetailInfoEvent(EventMap.BaseEvent event) {
        if (event == null) {
            return;
        }
        if (event instanceof EventMap.HouseDetailInfoEvent) {
            analysisHouseDetailData(event.message);
        }
    }

    /**
     * @ 添加调度房源
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddDispatchHouseEvent(EventMap.BaseEvent event) {
        if (event == null) {
            return;
        }
        if (event instanceof EventMap.AddDispatchHouseEvent) {
            analysisAddDispatchHouseData(event.message);
        }
    }

    private void analysisAddDispatchHouseData(String data) {
        AddDispatchHouseInfo mAddDispatchHouseInfo = JSON.parseObject(data, AddDispatchHouseInfo.class);
        // On success the success popup is shown, or closed if it happens to be open already; any
        // other code gives a retry toast.
        if (mAddDispatchHouseInfo.getCode() == Code.SUCCESS.getCode()) {

            if (successPopupWindow != null && successPopupWindow.isShowing()) {
                successPopupWindow.dismiss();
            } else {
                showSuccessPop();
                successPopupWindow.showAtLocation(tv_look_house, Gravity.BOTTOM, 0, 0);
                // Dims the window to 0.5; the success popup's dismiss listener restores 1.0.
                Utils.setBackgroundAlpha(activity,0.5f);
            }
        } else {
            ToastUtils.show(activity, "提交失败，请稍后重新提交！");
        }
    }


    /**
     * @ 提交成功 展示
     */
    private void showSuccessPop() {
        // Builds the success popup with the same dismiss, focus and animation settings as the
        // consult popup; its close button uses the shared clickListener.
        View contentView = LayoutInflater.from(activity).inflate(
                R.layout.pop_submit, null);
        successPopupWindow = new MyPopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //点击空白区域可消失
        successPopupWindow.setFocusable(true);
        successPopupWindow.setBackgroundDrawable(null);
        successPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Utils.setBackgroundAlpha(activity,1.0f);
            }
        });
        successPopupWindow.setOutsideTouchable(true);
        successPopupWindow.setAnimationStyle(R.style.popwindow_anim_style);
        successPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        ImageView iv_close = (ImageView) contentView.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(clickListener);
    }

    /**
     * Building name from the last detail response; used by the building-detail and nearby-map
     * clicks.
     */
    private String buildingName = "";

    private void analysisHouseDetailData(String data) {
        HouseDetailInfo mHouseDetailInfo = JSON.parseObject(data, HouseDetailInfo.class);
        // The success code is compared as the string CodeUtils.Success, unlike the other
        // responses, which are compared against Code.SUCCESS.
        if (mHouseDetailInfo.getCode().equals(CodeUtils.instance().Success)) {
            // The whole content area is shown only after a successful detail response and hidden
            // on any other code.
            scrollView.setVisibility(View.VISIBLE);
            putHouseInfoData(mHouseDetailInfo);
        } else {
            scrollView.setVisibility(View.GONE);
            LogUtils.d(mHouseDetailInfo.getCode());
        }
    }

    private void putHouseInfoData(HouseDetailInfo mHouseDetailInfo) {
        // Fill order: banner first so imagePath can take the first image, then favorite status,
        // house info, introduction, building id and name, trends and the house list.
        if (mHouseDetailInfo != null) {
            HouseDetailInfo.HouseInfoBean mHouseInfo = mHouseDetailInfo.getHouseInfo();
            List<HouseDetailInfo.HouseListBean> houseList = mHouseDetailInfo.getHouseList();
            List<HouseDetailInfo.HouseDynamicBean> houseDynamic = mHouseDetailInfo.getHouseDynamic();

            /**
             * 填充房源轮播图
             */
            fillBanner(mHouseInfo);
            // The first banner entry becomes the share image; with no house images this is the ""
            // placeholder.
            if (!imageInfos.isEmpty()) {
                imagePath = imageInfos.get(0);
            }

            /**
             * 房源是否被收藏
             */
            int housCliam = mHouseDetailInfo.getHouseClaimCount();
            // Applies the favorite count from the response as the status; only 0 and 1 change the
            // icon.
            setHouseClaimStatus(housCliam);

            /**
             * 填充房源信息
             */
            fillHouseInfo(mHouseInfo);

            /**
             * 填充房源介绍
             */
            fillHouseIntroduceInfo(mHouseDetailInfo);

            /**
             * 楼盘ID
             */
            if (mHouseInfo != null) {
                buildingId = mHouseInfo.getBuilding_id();
                buildingName = mHouseInfo.getBuilding_name();
            }

            /**
             * 填充房源动态
             */
            fillHouseTrends(houseDynamic);

            /**
             * 填充房源列表
             */
            fillHouseListInfo(houseList);
        }
    }

    /**
     * 设置收藏状态
     *
     * @param housCliam
     */
    public void setHouseClaimStatus(int housCliam) {
        // Stores the status and shows the top-variant icon; values other than 0 and 1 are stored
        // but leave the icon unchanged.
        currentHouseClaimStatus = housCliam;
        if (housCliam == 0) {
            iv_collection.setImageResource(R.drawable.icon_no_collection_top);
        }
        if (housCliam == 1) {
            iv_collection.setImageResource(R.drawable.icon_already_collection_top);
        }
    }
    /**
     * 设置收藏状态
     *
     * @param housCliam
     */
    public void setHouseClaimStatus1(int housCliam) {
        // Same as setHouseClaimStatus but with the icon_no_collection and icon_already_collection
        // drawables.
        currentHouseClaimStatus = housCliam;
        if (housCliam == 0) {
            iv_collection.setImageResource(R.drawable.icon_no_collection);
        }
        if (housCliam == 1) {
            iv_collection.setImageResource(R.drawable.icon_already_collection);
        }
    }


    private void fillHouseTrends(List<HouseDetailInfo.HouseDynamicBean> houseDynamic) {
        // A non-empty list replaces the old trends and shows the section; null or empty hides it,
        // and the adapter is notified in both cases.
        if (houseDynamic != null && houseDynamic.size() > 0) {
            //动态
            view_house_detail_trends.setVisibility(View.VISIBLE);
            houseDynamicList.clear();
            LogUtils.d("房源动态 houseDynamic.size" + houseDynamic.size());
            houseDynamicList.addAll(houseDynamic);
        } else {
            view_house_detail_trends.setVisibility(View.GONE);
        }
        houseTrendsAdapter.notifyDataSetChanged();
    }

    /**
     * 填充房源列表
     *
     * @param houseList
     */
    private void fillHouseListInfo(List<HouseDetailInfo.HouseListBean> houseList) {
        // A non-empty page replaces the previous houses and shows the section; null or empty hides
        // the header and list but keeps the old items in houseInfoList.
        if (houseList != null && houseList.size() > 0) {
            houseInfoList.clear();
            houseInfoList.addAll(houseList);
            view_building_house_list.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            view_building_house_list.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }
        houseListAdapter.notifyDataSetChanged();
    }

    /**
     * 填充房源介绍
     *
     * @param mHouseDetailInfo
     */
    private void fillHouseIntroduceInfo(HouseDetailInfo mHouseDetailInfo) {
        if (mHouseDetailInfo != null) {
            // HouseDetailUtils builds the rows only when house info exists; a null or empty result
            // hides the section.
            List<BuildingDetailsModel> specificBuildingInfo = mHouseDetailInfo.getHouseInfo() == null ? null
                    : HouseDetailUtils.instance().getSpecificHouseInfo(mHouseDetailInfo);
            if (specificBuildingInfo != null && specificBuildingInfo.size() > 0) {
                view_house_detail_info12.setVisibility(View.VISIBLE);
                // A new adapter is built on each fill instead of refreshing the old one.
                HouseDetailsInfoAdapter12 specificInfoAdapter = new HouseDetailsInfoAdapter12(activity, specificBuildingInfo);
                lv_detail.setAdapter(specificInfoAdapter);
            } else {
                view_house_detail_info12.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 填充房源信息
     *
     * @param mHouseInfo
     */
    private void fillHouseInfo(HouseDetailInfo.HouseInfoBean mHouseInfo) {
        // Without house info the block is hidden and no fields are touched, so the share title and
        // description keep their previous values.
        if (mHouseInfo == null) {
            view_house_info12.setVisibility(View.GONE);
            return;
        } else {
            view_house_info12.setVisibility(View.VISIBLE);
        }

        String building_name = mHouseInfo.getBuilding_name();
        String house_area = mHouseInfo.getHouse_area();
        String decoration_type_name = mHouseInfo.getDecoration_type_name();
        String updated_date = mHouseInfo.getUpdated_date();
        String price = mHouseInfo.getPrice();
        String day_price = mHouseInfo.getDay_price();
        String floorName = mHouseInfo.getFloorName();
        int over_floors = mHouseInfo.getOver_floors();
        String seat_number_max = mHouseInfo.getSeat_number_max();
        String seat_number_min = mHouseInfo.getSeat_number_min();
        HouseDetailInfo.HouseInfoBean.BuildingLocationBean building_location = mHouseInfo.getBuilding_location();
        // These coordinates feed the nearby-map screen; the distance text below uses
        // building_location instead.
        buildingLatitude = mHouseInfo.getLat();
        buildingLongitude = mHouseInfo.getLng();
        String subway_info = mHouseInfo.getSubway_info();
        String address = mHouseInfo.getAddress();

        // houseInfoTextViews follows the @BindViews order: 0 name line, 1 id, 2 update time, 3
        // monthly price, 4 daily price, 5 floor count, 6 seats, 7 location, 8 subway, 9 building
        // introduction.
        StringBuilder builder = new StringBuilder();


        /**
         * 楼盘名称
         */
        if (!TextUtils.isEmpty(building_name)) {
            // The summary joins name, area and decoration, e.g. name "A", area "120" and
            // decoration "精装" build "A·120㎡·精装"; a missing later part leaves a trailing "·".
            builder.append(building_name + "·");
            houseInfoTextViews.get(9).setText(building_name + "楼盘介绍");
            tv_kz_house.setText("该楼盘可租房源");
        } else {
            houseInfoTextViews.get(9).setText("楼盘介绍");
            tv_kz_house.setText("该楼盘可租房源");
        }

        /**
         * 面积
         */
        if (!TextUtils.isEmpty(house_area)) {
            // A non-numeric area makes Double.parseDouble throw NumberFormatException here.
            double area_ = Double.parseDouble(house_area);
            String s = NumberFormatUtils.instance().m1ByDecimalFormat(area_);
            String m1ByDecimalFormat = NumberFormatUtils.instance().subZeroAndDot(s);
            builder.append(m1ByDecimalFormat + "㎡·");
        }
        /**
         * 装修类型
         */
        if (!TextUtils.isEmpty(decoration_type_name)) {
            builder.append(decoration_type_name);
        }

        // The summary goes to three places: the name line, the header title and the share title.
        if (!TextUtils.isEmpty(builder.toString())) {
            houseInfoTextViews.get(0).setText(builder.toString());
            tv_hind_title.setText(builder.toString());
            shareTitle = builder.toString();
        }


        /**
         * 房源编号
         */
        int house_id = mHouseInfo.getHouse_id();
        // The id is shown as a plain number, taken from the house info rather than from the launch
        // extras.
        houseInfoTextViews.get(1).setText("" + house_id);

        /**
         * 更新时间
         */
        if (!TextUtils.isEmpty(updated_date)) {
            // An empty updated_date leaves the previous text; a date that formats to empty clears
            // the field.
            if (!TextUtils.isEmpty(DateUtils.formatDateTimeYYMMDD(updated_date))) {
                houseInfoTextViews.get(2).setText(DateUtils.formatDateTimeYYMMDD(updated_date));
            } else {
                houseInfoTextViews.get(2).setText("");
            }
        }

        /**
         * 价格
         */
        if (TextUtils.isEmpty(price)) {
            houseInfoTextViews.get(3).setText("0");
            tv_month_price_content.setText("万");
        } else {
            // The monthly price is shown in units of 10,000: "125000" gives 12.5, formatted
            // "12.5", then passed through subZeroAndDot; an empty price shows "0".
            double money = Double.parseDouble(price);
            String priceStr = String.format("%.1f", money / 10000);
            houseInfoTextViews.get(3).setText(NumberFormatUtils.instance().subZeroAndDot(priceStr));
            tv_month_price_content.setText("万");

        }

        /**
         * 日租
         */
        if (TextUtils.isEmpty(day_price)) {
            houseInfoTextViews.get(4).setText("0");
            tv_tv_day_price_content.setText("元");
        } else {
            // The daily price keeps one decimal and skips subZeroAndDot, so "5" is shown as "5.0".
            double day = Double.parseDouble(day_price);
            String dayPrice = String.format("%.1f", day);
            houseInfoTextViews.get(4).setText(dayPrice);
            tv_tv_day_price_content.setText("元");
        }
        // Built from the texts just displayed, e.g. "12.5" and "5.0" give "12.5万/月 5.0元/㎡·天".
        shareDesc = houseInfoTextViews.get(3).getText() + "万/月 " + houseInfoTextViews.get(4).getText() + "元/㎡·天";

        /**
         * 楼层
         */
        StringBuilder mStringBuilder = new StringBuilder();
        // Total floors always shows, as "共0层" when the count is 0.
        mStringBuilder.append("共" + over_floors + "层");
        houseInfoTextViews.get(5).setText(mStringBuilder.toString());

        // An empty floor name falls back to a fixed label instead of the "层" suffix.
        if (!TextUtils.isEmpty(floorName)) {
            tv_floor_type.setText(floorName + "层");
        } else {
            tv_floor_type.setText("底层");
        }
        /**
         * 开间
         */
        StringBuilder mSeatStringBuilder = new StringBuilder();
        // Seats are shown only when both bounds exist; each is formatted to one decimal and passed
        // through subZeroAndDot.
        if (!TextUtils.isEmpty(seat_number_min) && !TextUtils.isEmpty(seat_number_max)) {

            double frMin = Double.parseDouble(seat_number_min);
            String fanMin = String.format("%.1f", frMin);
            String seatMin = NumberFormatUtils.instance().subZeroAndDot(fanMin);

            double frMax = Double.parseDouble(seat_number_max);
            String fanMax = String.format("%.1f", frMax);
            String seatMax = NumberFormatUtils.instance().subZeroAndDot(fanMax);
            // Equal bounds show the single value without the "个" suffix.
            if (frMax == frMin) {
                mSeatStringBuilder.append(seatMin);
            } else {
                // A maximum above 99 shows only "<max个", e.g. 10 and 120 give "<120个"; otherwise
                // 10 and 20 give "10-20个".
                if (frMax > 99) {
                    mSeatStringBuilder.append("<" + (seatMax) + "个");
                } else {
                    mSeatStringBuilder.append(seatMin).append("-").append(seatMax + "个");
                }
            }
        }
        // Missing bounds leave the builder empty, which is shown as "0个".
        if (TextUtils.isEmpty(mSeatStringBuilder.toString())) {
            houseInfoTextViews.get(6).setText("0个");
        } else {
            houseInfoTextViews.get(6).setText(mSeatStringBuilder.toString());
        }

        /**
         * 位置
         */
        StringBuilder mStringBuilder1 = new StringBuilder();
        if (building_location != null) {
            double lat = building_location.getLat();
            double lon = building_location.getLon();
            // MapUtils takes longitude before latitude for both points; the current point is 0.0,
            // 0.0 until a location fix has arrived.
            double distance = MapUtils.instance().getDistance(currentLongitude, currentLatitude, lon, lat);
            // Distances above 1000 are treated as meters and shown in km, e.g. 2500 becomes 2.5
            // and "距您…km"; 1000 or less stays in m.
            if (distance > 1000) {
                distance = distance / 1000;
                String s = NumberFormatUtils.instance().m1ByDecimalFormat(distance);
                String m1ByDecimalFormat = NumberFormatUtils.instance().subZeroAndDot(s);
                mStringBuilder1.append("距您" + m1ByDecimalFormat + "km");
            } else {
                String s = NumberFormatUtils.instance().m1ByDecimalFormat(distance);
                String m1ByDecimalFormat = NumberFormatUtils.instance().subZeroAndDot(s);
                mStringBuilder1.append("距您" + m1ByDecimalFormat + "m");
            }
        }

        // The location line appears only with an address; an empty address clears it even when a
        // distance was computed.
        if (TextUtils.isEmpty(address)) {
            houseInfoTextViews.get(7).setText("");
        } else {
            mStringBuilder1.append("｜" + address);
            houseInfoTextViews.get(7).setText(mStringBuilder1.toString());
        }

        /**
         * 交通
         */
        if (TextUtils.isEmpty(subway_info)) {
            // An empty subway field shows a fixed no-data text.
            houseInfoTextViews.get(8).setText("暂无数据");
        } else {
            houseInfoTextViews.get(8).setText(subway_info);
        }
    }

    /**
     * 填充房源轮播图
     *
     * @param mHouseInfo
     */
    private void fillBanner(HouseDetailInfo.HouseInfoBean mHouseInfo) {
        // Without house info the banner keeps its previous images and listener.
        if (mHouseInfo != null) {
            List<String> house_images = mHouseInfo.getHouse_images();
            // The page is filled again on 查看更多房源, so the pictures start over each time.
            imageInfos.clear();
            if (house_images != null && house_images.size() > 0) {
                //楼盘轮播图
                imageInfos.addAll(house_images);
            } else {
                // A single "" entry keeps the pager at one page and makes initPoint hide the dots.
                imageInfos.add("");
            }
            initMyPageAdapter();
            // Selects page 0 and shows "1/N" before the page listener is replaced.
            vp.setCurrentItem(position);
            tv_current_page.setText((position + 1) + "/" + imageInfos.size());
            // Each fill installs a new listener that replaces the previous one.
            vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Returns when there are no dot views, which happens with a single image, so
                    // the counter text is not updated in that case.
                    if (views.size() == 0 || views.get(position) == null) {
                        return;
                    }
                    for (int i = 0; i < views.size(); i++) {
                        if (i != position) {
                            views.get(i).setBackgroundResource(R.drawable.icon_banner_normal);//非选中
                        } else {
                            tv_current_page.setText((position + 1) + "/" + imageInfos.size());
                            views.get(i).setBackgroundResource(R.drawable.icon_banner_selected);//选中
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    // The adapter is refreshed once the page settles.
                    if (state == ViewPager.SCROLL_STATE_IDLE) {
                        pageAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * 初始化指示点
     */
    private void initPoint() {
        // Clears old dots before rebuilding, so repeated fills never stack dots from earlier
        // images.
        views.clear();
        ll_point.removeAllViews();
        // One image needs no dots; more images get one 20x20 dot each, with the dot at position
        // marked selected.
        if (imageInfos.size() == 1) {
            ll_point.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < imageInfos.size(); i++) {
                View view = new View(activity);
                // Margins in dp are converted to pixels and written into the shared paramsL.
                paramsL.setMargins(DimenUtil.dip2px_int(activity, 5), DimenUtil.dip2px_int(activity, 2), 0, DimenUtil.dip2px_int(activity, 5));
                view.setLayoutParams(paramsL);
                tv_current_page.setText((position + 1) + "/" + imageInfos.size());
                if (i != position) {
                    view.setBackgroundResource(R.drawable.icon_banner_normal);//非选中
                } else {
                    view.setBackgroundResource(R.drawable.icon_banner_selected);//选中
                }
                views.add(view);
                ll_point.addView(view);
            }
        }
    }

    /**
     * 初始化适配器
     */
    private void initMyPageAdapter() {
        // Dots are rebuilt first; the adapter is created on the first call and only notified on
        // later calls, after imageInfos has changed in place.
        initPoint();
        if (pageAdapter == null) {
            pageAdapter = new HouseDetailViewPagerAdapter(activity, imageInfos);
            if (vp != null) {
                vp.setAdapter(pageAdapter);
            }
        } else {
            pageAdapter.notifyDataSetChanged();
        }

        // The stack page transformer is set again on each call.
        vp.setPageTransformer(true, new StackTransformer());

    }


    /**
     * Building id from the last detail response; 0 until then, passed to BuildingDetailActivity.
     */
    private int buildingId = 0;
    /**
     * 点击 房源列表 跳转到房源列表详情
     * @param position
     */
    @Override
    public void onClick(int position) {
        // Opens another instance of this screen for the house at the clicked position; the local
        // houseId only fills the bundle and leaves the field untouched.
        HouseDetailInfo.HouseListBean mHouseListBean = houseInfoList.get(position);
        int houseId = mHouseListBean.getHouse_id();
        Bundle bundle = new Bundle();
        bundle.putInt("houseId", houseId);
        gotoActivity(HouseDetailActivity.class, false, bundle);
    }

    @Override
    public void onLongClick(int position) {

    }


    /**
     * 停止定位
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the listener before stopping the client so no fix arrives after the activity
        // is destroyed.
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(myListener);
            mLocationClient.stop();
        }
    }

    /**
     * 定位监听
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Only stores the coordinates and logs them; nothing on screen is refreshed when a fix
            // arrives.
            currentLatitude = bdLocation.getLatitude();
            currentLongitude = bdLocation.getLongitude();
            LogUtils.d("纬度latitude:" + currentLatitude);
            LogUtils.d("经度longitude:" + currentLongitude);
        }
    }
}
