/*
 * Drives the home screen through a fixed chain: a version check, then a location-permission
 * request, then a location fix, then a home-page data request whose reply fills a banner, a
 * nearby-house gallery, a hot-area gallery and two grids. Each successful network reply is not
 * parsed in its callback; it is re-posted through EventBus and handled by a main-thread
 * subscriber, so parsing and view updates run on the main thread. A current version, a failed or
 * offline check, or a refresh event leads to audoLocationPermission, which builds the banner
 * adapter and asks for location. MyLocationListener then stores the coordinates and calls setHttp,
 * and analysisData and putHomePageData replace the shared lists in place and notify their
 * adapters. Scrolling past the banner fades in a second search header.
 */
package com.yy.newban.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.Poi;
import com.jude.rollviewpager.OnItemClickListener;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;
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
import com.yy.newban.adapter.BannerAdapter;
import com.yy.newban.adapter.HomeHouseAdapter;
import com.yy.newban.adapter.HomeOfficeAdapter;
import com.yy.newban.adapter.HouseCircleGalleryAdapter;
import com.yy.newban.adapter.HouseNearlyGalleryAdapter;
import com.yy.newban.base.BaseFragment;
import com.yy.newban.entry.BannerInfo;
import com.yy.newban.entry.HomePageData;
import com.yy.newban.entry.HouseImg;
import com.yy.newban.entry.IndexBuilding;
import com.yy.newban.entry.IndexCircle;
import com.yy.newban.entry.IndexHouse;
import com.yy.newban.entry.NearBuildingHouse;
import com.yy.newban.entry.VersionInfo;
import com.yy.newban.event.EventMap;
import com.yy.newban.interfaces.MyItemClickListener;
import com.yy.newban.ui.BannerWebViewActivity;
import com.yy.newban.ui.BuildingDetailActivity;
import com.yy.newban.ui.DepreciateHouseActivity;
import com.yy.newban.ui.HouseDetailActivity;
import com.yy.newban.ui.HouseListActivity;
import com.yy.newban.ui.LoginActivity;
import com.yy.newban.ui.MainSearchActivity;
import com.yy.newban.ui.MapFindRoomActivity;
import com.yy.newban.ui.NewAddHouseActivity;
import com.yy.newban.ui.OfficeBuildingActivity;
import com.yy.newban.ui.OwnerEntrustmentActivity;
import com.yy.newban.ui.VersionUpdateActivity;
import com.yy.newban.utils.ApkUtils;
import com.yy.newban.utils.Code;
import com.yy.newban.utils.Constants;
import com.yy.newban.utils.HttpAPI;
import com.yy.newban.utils.LogUtils;
import com.yy.newban.utils.MapUtils;
import com.yy.newban.utils.NetWorkUtils;
import com.yy.newban.utils.RequestCodeUtils;
import com.yy.newban.utils.TabConfig;
import com.yy.newban.utils.ToastUtils;
import com.yy.newban.utils.Urls;
import com.yy.newban.widget.MyGridView;
import com.yy.newban.widget.ObservableScrollView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 首页
 */
public class MainFragment extends BaseFragment {
    /**
     * Horizontal gallery of hot areas; its layout manager, spacing and adapter are all set in
     * initViewsAndEvents.
     */
    @BindView(R.id.lv_home_circle)
    RecyclerView lv_home_circle;
    @BindView(R.id.lv_home_picture)
    RecyclerView lv_home_picture;
    @BindView(R.id.lv_home_office)
    MyGridView lv_home_office;
    @BindView(R.id.lv_home_well)
    MyGridView lv_home_well;
    /**
     * view_house, view_building and view_circle are hidden when setHttp finds no network, and
     * shown again only when analysisData gets a success code.
     */
    @BindView(R.id.view_house)
    View view_house;
    @BindView(R.id.view_building)
    View view_building;
    @BindView(R.id.view_circle)
    View view_circle;
    /**
     * Stays null until location permission is granted, and is set back to null in onDestroyView,
     * so a non-null value means a client has been created and registered.
     */
    public LocationClient mLocationClient = null;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.tv_loc)
    TextView tv_loc;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    /**
     * Shows the nearby building and house counts, which setHouseInfo renders with coloured
     * numbers.
     */
    @BindView(R.id.tv_current_info)
    TextView tv_current_info;
    @BindView(R.id.viewPager)
    RollPagerView mRollViewPager;
    /**
     * Its scroll listener is attached only after the banner is first laid out, because the fade
     * range depends on the measured heights.
     */
    @BindView(R.id.scrollView)
    public ObservableScrollView scrollView;
    /**
     * search1 is visible while the scroll sits at the top and hidden once the offset reaches
     * mHeight; mHeaderContent follows the opposite rule.
     */
    @BindView(R.id.search1)
    View search1;
    @BindView(R.id.ll_header_content)
    public View mHeaderContent;
    /**
     * Visible only when the latest reply holds at least one nearby house image; hidden when that
     * list arrives empty.
     */
    @BindView(R.id.include_main_current)
    public View include_main_current;
    @BindView(R.id.tv_search)
    TextView tv_search;
    /**
     * Banner height minus header height, measured once on the first layout pass; it is the scroll
     * offset at which the header becomes fully opaque.
     */
    private int mHeight;
    private MyLocationListener myListener;

    /**
     * Last fixed coordinates. They stay 0.0 until the first fix and are handed to the map screen
     * by the map buttons and the gallery's map item.
     */
    private double buildingLatitude;
    private double buildingLongitude;
    /**
     * Holds the "latitude,longitude" string that setHttp sends as the buildingLocation query
     * parameter.
     */
    private String buildingLocation = null;

    /**
     * The banner adapter and the banner click listener share this list, so fillBanner refills it
     * in place and positions from clicks index straight into it.
     */
    private List<BannerInfo> bannerInfoList = new ArrayList<>();
    private BannerAdapter bannerAdapter;
    private HouseCircleGalleryAdapter houseCircleGalleryAdapter;
    private HouseNearlyGalleryAdapter houseNearlyGalleryAdapter;
    private HomeOfficeAdapter houseOfficeAdapter;
    private HomeHouseAdapter houseWellAdapter;

    /**
     * Each of these lists is given to its adapter once and afterwards only cleared and refilled,
     * never reassigned, so adapters and click listeners always see the current data.
     */
    private List<HouseImg> houseNearlyList = new ArrayList<>();
    private List<IndexCircle> mIndexCircleList = new ArrayList<>();
    private List<IndexBuilding> mIndexBuildingList = new ArrayList<>();
    private List<IndexHouse> mIndexHouseList = new ArrayList<>();
    /**
     * Set from the server's forceupdate flag and passed on to the update screen.
     */
    private boolean forceUpdate = false;
    /**
     * Receives the outcome of the location request made in audoLocationPermission; both callbacks
     * act only for request code 100, the code used there.
     */
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            // 权限申请成功，开始定位
            if (requestCode == 100) {
                LogUtils.d("Successfully");
                // The client is built with the application context, given MyLocationListener,
                // configured by MapUtils and then started. The isStarted check keeps an
                // already-running client from being started again.
                mLocationClient = new LocationClient(BaseApplication.getContext());
                myListener = new MyLocationListener();
                mLocationClient.registerLocationListener(myListener);
                MapUtils.instance().initLocation(mLocationClient);
                if (!mLocationClient.isStarted()) {// 判断定位服务是否开启
                    mLocationClient.start();// 开启定位服务
                }
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            // 权限申请失败回调
            if (requestCode == 100) {
                // On denial only a log is written, so no fix arrives, setHttp never runs and the
                // page keeps its empty lists.
                LogUtils.d("Failure");
            }
        }
    };

    /**
     * Returns a fresh fragment with an empty arguments bundle.
     */
    public static MainFragment newInstance() {
        Bundle args = new Bundle();
        MainFragment fragment = new MainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick({R.id.tv_well_more, R.id.tv_office_more, R.id.search1,
            R.id.ll_header_content, R.id.home_bill, R.id.home_owner,
            R.id.map_find, R.id.tv_circle_more, R.id.iv_next,
            R.id.iv_add_house, R.id.iv_depreciate_house})
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.search1:
            case R.id.ll_header_content:
                // The search screen is started for a result, and the extra marks this fragment as
                // the caller.
                Intent intent = new Intent(activity, MainSearchActivity.class);
                intent.putExtra("fromMainFragment", "fromMainFragment");
                startActivityForResult(intent, RequestCodeUtils.TO_SEARCH_HOME_HOUSE);
                break;

            case R.id.tv_well_more:
                gotoActivity(HouseListActivity.class);
                break;
            case R.id.tv_office_more:
                Bundle bundle = new Bundle();
                bundle.putString("tv_office_more", "tv_office_more");
                gotoActivity(OfficeBuildingActivity.class, false, bundle);
                break;

            case R.id.iv_depreciate_house:// 降价房源
                MobclickAgent.onEvent(activity, "searchHousePriceListClick");
                gotoActivity(DepreciateHouseActivity.class);
                break;
            case R.id.iv_add_house:// 新上房源
                MobclickAgent.onEvent(activity, "searchNewHouselistClick");
                gotoActivity(NewAddHouseActivity.class);
                break;
            case R.id.tv_circle_more:
                gotoActivity(OfficeBuildingActivity.class);
                break;
            case R.id.home_bill:
                // With no stored userId the login screen opens with a tab marker. Otherwise a
                // HouseBillEvent is posted so that another subscriber can switch screens.
                if (spUtils.getStringParam("userId") == null) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("TabConfig", "tabOrder");
                    gotoActivity(LoginActivity.class, false, bundle1);
                } else
                    EventBus.getDefault().post(new EventMap.HouseBillEvent(2, "toHouseBill"));
                break;
            case R.id.home_owner:
                MobclickAgent.onEvent(activity, "HomesaveDelegationDataClick");
                // The inverse check of the bill case: with a stored userId the entrustment screen
                // opens directly, otherwise login opens with its own marker.
                if (spUtils.getStringParam("userId") != null) {
                    gotoActivity(OwnerEntrustmentActivity.class);
                } else {
                    Bundle bundle0 = new Bundle();
                    bundle0.putString("layout_owner_entrustmentMain", "layout_owner_entrustmentMain");
                    gotoActivity(LoginActivity.class, false, bundle0);
                }
                break;
            case R.id.map_find:
                // Sends the last fixed coordinates, which are still 0.0 if no fix has arrived yet.
                Bundle bundle0 = new Bundle();
                bundle0.putDouble("buildingLatitude", buildingLatitude);
                bundle0.putDouble("buildingLongitude", buildingLongitude);
                gotoActivity(MapFindRoomActivity.class, false, bundle0);
                break;

            case R.id.iv_next:
                // Same extras as the gallery item of view type 1002, including the
                // fromNearBuilding marker.
                Bundle bundle2 = new Bundle();
                bundle2.putDouble("buildingLatitude", buildingLatitude);
                bundle2.putDouble("buildingLongitude", buildingLongitude);
                bundle2.putString("fromNearBuilding", "fromNearBuilding");
                gotoActivity(MapFindRoomActivity.class, false, bundle2);
                break;
        }
    }

    /**
     * All four subscribers here take EventMap.BaseEvent, so EventBus delivers every such event to
     * each of them; each one filters by instanceof and ignores the rest.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin2OwnFromMainEvent(EventMap.BaseEvent event) {
        if (event != null && event instanceof EventMap.Login2OwnFromMainEvent) {
            gotoActivity(OwnerEntrustmentActivity.class);
        }
    }

    // 自动定位需要的权限
    private void audoLocationPermission() {
        // The banner adapter has to exist before fillBanner calls notifyDataSetChanged. Building
        // it here works because home data is requested only after the fix that this permission
        // request enables. Each call builds a new adapter over the same list.
        initBanner();
        // Request code 100 is the one checked in permissionListener. The rationale listener shows
        // its dialog when the library calls for an explanation before asking.
        AndPermission.with(this)
                .requestCode(100)
                .permission(Permission.LOCATION)
                .rationale(listener)
                .callback(permissionListener).start();
    }

    // 申请权限前的说明对话框
    private RationaleListener listener = new RationaleListener() {
        // Shows a custom explanation dialog. The request continues only through rationale.resume()
        // or ends through rationale.cancel().
        @Override
        public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
            // 自定义对话框
            AlertDialog alertDialog = AlertDialog.newBuilder(activity)
                    .setTitle("")
                    .setMessage("要允许牛办使用此设备的位置信息吗?")
                    .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // resume() goes on with the system permission request; the cancel()
                            // path below ends it, and the outcome reaches onFailed.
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
                    }).create();
            alertDialog.show();

            // Both buttons are looked up after show() and recoloured with the app's permission
            // colour.
            Button btnPositive = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
            btnPositive.setTextColor(getResources().getColor(R.color.app_permission_color));
            Button btnNegative = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            btnNegative.setTextColor(getResources().getColor(R.color.app_permission_color));

        }
    };

    // 接口调用
    private void setHttpForVersion() {
        // With no network the version check is skipped and the chain goes straight to the location
        // request.
        if (!NetWorkUtils.netWork(activity)) {
            ToastUtils.show(activity, R.string.no_network);
            audoLocationPermission();
        } else {
            showProgressDialog();
            HttpParams params = new HttpParams();
            // Posts an empty parameter set. On success the raw body goes to onVersionUpdateEvent
            // through EventBus instead of being parsed here.
            HttpAPI.instance().postString(Urls.instance().home_version, null, params, new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String body = response.body();
                    dismissProgressDialog();
                    EventBus.getDefault().post(new EventMap.VersionUpdateEvent(46, body));
                    LogUtils.d(body);
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    dismissProgressDialog();
                    LogUtils.d(response.body());
                    // A check that cannot be made offers no update, so the home page goes on loading.
                    audoLocationPermission();
                }
            });
        }
    }

    /**
     * A second entry into the location request, separate from analysisVersionData, for when this
     * event is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVersionUpdateRefreshEvent(EventMap.BaseEvent event) {
        if (event != null) {
            if (event instanceof EventMap.VersionUpdateRefreshEvent) {
                audoLocationPermission();
            }
        }
    }

    /**
     * Forwards only VersionUpdateEvent messages, whose message carries the raw version reply body.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVersionUpdateEvent(EventMap.BaseEvent event) {
        if (event != null) {
            if (event instanceof EventMap.VersionUpdateEvent) {
                analysisVersionData(event.message);
            }
        }
    }

    private void analysisVersionData(String versionUpdate) {
        // A null or unparseable body, or a non-success code, offers no update, so location
        // permission is requested as when the installed version is current.
        VersionInfo versionInfo = JSON.parseObject(versionUpdate, VersionInfo.class);
        if (versionInfo != null && versionInfo.getCode() == Code.SUCCESS.getCode()) {
            VersionInfo.VersionTOBean versionTO = versionInfo.getVersionTO();
            if (versionTO != null) {
                // Example: an installed version code of 12 and a server code of 13 give 12 < 13,
                // so the update screen opens. With 13 and 13 there is no update, and location is
                // requested.
                int phoneversion = versionTO.getPhoneversion();// 服务器版本号
                int versionCode = ApkUtils.getVersionCode(activity);// 本机版本号
                if (versionCode < phoneversion) {// 本机版本号小于服务器版本号--需要更新
                    String apkhttp = versionTO.getApkhttp();// 地址
                    String content = versionTO.getContent();// 更新内容
                    int forceupdate = versionTO.getForceupdate();// 0 非强制更新
                    // 0 maps to false and any other value, such as 1, maps to true.
                    forceUpdate = forceupdate == 0 ? false : true;

                    Bundle bundle = new Bundle();
                    bundle.putBoolean("forceUpdate", forceUpdate);
                    bundle.putString("url", apkhttp);
                    bundle.putString("content", content);
                    // This branch does not call audoLocationPermission, so the home page loads
                    // here only if a VersionUpdateRefreshEvent arrives later.
                    gotoActivity(VersionUpdateActivity.class, false, bundle);
                } else {// 本机版本号大于或等于服务器版本号--不需要更新
                    audoLocationPermission();
                }
            } else {
                audoLocationPermission();
                LogUtils.d(versionInfo.getCode());
            }
        } else {
            audoLocationPermission();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    protected void initViewsAndEvents(View view) {
        // The version check runs first. The location request and the home page load that follows
        // it hang off the version reply (or its failure) or the refresh event, not off this method.
        setHttpForVersion();// 检查是否需要更新
        // Both galleries use the horizontal, vertically locked manager from
        // setLinearLayoutManager.
        lv_home_picture.setLayoutManager(setLinearLayoutManager());
        houseNearlyGalleryAdapter = new HouseNearlyGalleryAdapter(activity, houseNearlyList);
        lv_home_picture.setAdapter(houseNearlyGalleryAdapter);
        houseNearlyGalleryAdapter.setOnItemClickListener(getItemClickListener(TabConfig.tabNearBuildingHouse));

        lv_home_circle.setLayoutManager(setLinearLayoutManager());
        // Adds a 17-pixel gap to the right of each hot-area card and 37 pixels to the left of the
        // first one.
        lv_home_circle.addItemDecoration(new SpaceItemDecoration(17));
        houseCircleGalleryAdapter = new HouseCircleGalleryAdapter(activity, mIndexCircleList);
        lv_home_circle.setAdapter(houseCircleGalleryAdapter);
        houseCircleGalleryAdapter.setOnItemClickListener(getItemClickListener(TabConfig.tabHotCircle));


        houseOfficeAdapter = new HomeOfficeAdapter(activity, mIndexBuildingList);
        lv_home_office.setAdapter(houseOfficeAdapter);
        // Opens the building detail screen with the same extras as the tabWellBuilding case in
        // getItemClickListener, but without an analytics event.
        lv_home_office.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();// 封装它
                IndexBuilding indexBuilding = mIndexBuildingList.get(position);
                int buildingId = indexBuilding.getBuildingId();
                String buildingName = indexBuilding.getBuildingName();
                bundle.putInt("buildingId", buildingId);// 楼盘的ID
                bundle.putString("buildingName", buildingName);// 楼盘的名称
                gotoActivity(BuildingDetailActivity.class, false, bundle);
            }
        });

        houseWellAdapter = new HomeHouseAdapter(activity, mIndexHouseList);
        lv_home_well.setAdapter(houseWellAdapter);
        // Opens the house detail screen with the house id taken from the same position in
        // mIndexHouseList.
        lv_home_well.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();// 封装它
                IndexHouse indexHouse = mIndexHouseList.get(position);
                int houseId = indexHouse.getHouseId();
                bundle.putInt("houseId", houseId);
                gotoActivity(HouseDetailActivity.class, false, bundle);
            }
        });


        // 测量banner的高度以备使用
        ViewTreeObserver vto = mRollViewPager.getViewTreeObserver();
        // The listener removes itself on its first call, so mHeight is measured once and the
        // scroll listener is attached once.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mRollViewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Example: a 600-pixel banner and a 150-pixel header give mHeight 450. If mHeight
                // is 0 or less, the middle branch below can never run, so the division is never
                // reached.
                mHeight = mRollViewPager.getHeight() - mHeaderContent.getHeight();
                scrollView.setOnObservableScrollViewListener(new ObservableScrollView.OnObservableScrollViewListener() {
                    @Override
                    public void onObservableScrollViewListener(int l, int t, int oldl, int oldt) {
                        // At or above the top, the header is hidden and transparent and search1
                        // shows. Between 0 and mHeight only the alpha changes. At mHeight or
                        // beyond, the header is opaque and replaces search1.
                        if (t <= 0) {
                            mHeaderContent.setBackgroundColor(Color.argb(0, 249, 249, 249));
                            mHeaderContent.setVisibility(View.GONE);
                            search1.setVisibility(View.VISIBLE);
                        } else if (t > 0 && t < mHeight) {
                            // Example: t = 225 with mHeight 450 gives a scale of 0.5 and an alpha
                            // of 127.5, which truncates to 127.
                            float scale = (float) t / mHeight;
                            float alpha = (255 * scale);
                            mHeaderContent.setBackgroundColor(Color.argb((int) alpha, 249, 249, 249));
                        } else {
                            mHeaderContent.setBackgroundColor(Color.argb(255, 249, 249, 249));
                            search1.setVisibility(View.GONE);
                            mHeaderContent.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        });
    }


    /**
     * Builds a gallery click listener for one tab constant. Each case logs an analytics event,
     * reads the tapped item from its shared list at the same position and opens the matching
     * screen.
     */
    private MyItemClickListener getItemClickListener(final int tab) {
        return new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                switch (tab) {
                    case TabConfig.tabHotCircle:
                        MobclickAgent.onEvent(activity, "indexCircleListClick");
                        IndexCircle indexCircle = mIndexCircleList.get(position);
                        int circleId = indexCircle.getCircleId();
                        String circleName = indexCircle.getCircleName();
                        if (!TextUtils.isEmpty(circleName))
                            bundle.putString("dsName", circleName);
                        bundle.putInt("circleId", circleId);
                        bundle.putString("tv_office_more", "tv_office_more");
                        gotoActivity(OfficeBuildingActivity.class, false, bundle);
                        break;
                    case TabConfig.tabWellBuilding:
                        MobclickAgent.onEvent(activity, "indexBuildingListClick");
                        IndexBuilding indexBuilding = mIndexBuildingList.get(position);
                        int buildingId = indexBuilding.getBuildingId();
                        String buildingName = indexBuilding.getBuildingName();
                        bundle.putInt("buildingId", buildingId);// 楼盘的ID
                        bundle.putString("buildingName", buildingName);// 楼盘的名称
                        LogUtils.d(buildingName);
                        gotoActivity(BuildingDetailActivity.class, false, bundle);
                        break;
                    case TabConfig.tabWellHouse:
                        MobclickAgent.onEvent(activity, "mIndexHouseListClick");
                        IndexHouse indexHouse = mIndexHouseList.get(position);
                        int houseId = indexHouse.getHouseId();
                        bundle.putInt("houseId", houseId);
                        gotoActivity(HouseDetailActivity.class, false, bundle);
                        break;
                    case TabConfig.tabNearBuildingHouse:
                        MobclickAgent.onEvent(activity, "houseNearlyListClick");
                        // The adapter's view type decides the target: type 1002 opens the map
                        // screen with the last coordinates, and any other type opens the house
                        // detail for that position.
                        int itemViewType = houseNearlyGalleryAdapter.getItemViewType(position);
                        if (itemViewType == 1002) {
                            Bundle bundle2 = new Bundle();
                            bundle2.putDouble("buildingLatitude", buildingLatitude);
                            bundle2.putDouble("buildingLongitude", buildingLongitude);
                            bundle2.putString("fromNearBuilding", "fromNearBuilding");
                            gotoActivity(MapFindRoomActivity.class, false, bundle2);
                        } else {
                            // Indexes houseNearlyList with the adapter position, so the two must
                            // stay the same size and order.
                            HouseImg houseImg = houseNearlyList.get(position);
                            int house_id = houseImg.getHouse_id();
                            bundle.putInt("houseId", house_id);
                            gotoActivity(HouseDetailActivity.class, false, bundle);
                        }
                        break;
                }
            }
        };
    }


    // 初始化banner组件
    private void initBanner() {
        // 设置播放时间间隔
        mRollViewPager.setPlayDelay(3000);
        // 设置指示器内边距
        mRollViewPager.setHintPadding(0, 0, 34, 144);
        // 设置滑动动画时间
        mRollViewPager.setAnimationDurtion(500);
        // 设置适配器
        bannerAdapter = new BannerAdapter(activity, bannerInfoList);
        // The adapter reads bannerInfoList, which fillBanner later refills before calling
        // notifyDataSetChanged.
        mRollViewPager.setAdapter(bannerAdapter);
        // item点击监听
        mRollViewPager.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Every click is logged, but only a banner with a non-empty link opens the web
                // screen; an empty or null link does nothing further.
                BannerInfo bannerInfo = bannerInfoList.get(position);
                String linkUrl = bannerInfo.getLinkUrl();
                MobclickAgent.onEvent(activity, "HomeBannerClick");
                if (!TextUtils.isEmpty(linkUrl)) {// web
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("linkUrl", linkUrl);
                    gotoActivity(BannerWebViewActivity.class, false, bundle1);
                }
            }
        });

    }

    /**
     * Nothing loads here; loading starts from the version check chain begun in initViewsAndEvents.
     */
    @Override
    protected void initData() {

    }

    // 加载网络数据
    private void setHttp(String buildingLocation) {
        // Offline, the three section containers are hidden and no request is made.
        if (!NetWorkUtils.netWork(activity)) {
            ToastUtils.show(activity, R.string.no_network);
            view_house.setVisibility(View.GONE);
            view_building.setVisibility(View.GONE);
            view_circle.setVisibility(View.GONE);
        } else {
            showProgressDialog();
            HttpParams params = new HttpParams();
            // Sends the source constant and the "latitude,longitude" string as query parameters.
            params.put("source", Constants.instance().source);
            params.put("buildingLocation", buildingLocation);
            HttpAPI.instance().getString(Urls.instance().home_getHomePageData, null, params, new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String body = response.body();
                    dismissProgressDialog();
                    LogUtils.d(body);
                    // The raw body goes through EventBus to onHomePageDataEvent, which parses it
                    // on the main thread.
                    EventBus.getDefault().post(new EventMap.HomePageDataEvent(1, body));
                }

                @Override
                public void onError(Response<String> response) {
                    // An error only logs, leaving the lists and section visibility as they were.
                    super.onError(response);
                    dismissProgressDialog();
                    LogUtils.d(response.body());
                }
            });
        }
    }

    /**
     * 继承RecyclerView.ItemDecoration，重写getItemOffsets()设置item间距。
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        /**
         * Right-hand gap, in pixels, applied to every item.
         */
        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Example: with space 17, every item gets 17 pixels on its right, and only adapter
            // position 0 also gets a fixed 37 pixels on its left.
            outRect.right = space;
            int childAdapterPosition = parent.getChildAdapterPosition(view);
            if (childAdapterPosition == 0) {
                outRect.left = 37;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the listener and stops the client so no fixes arrive for the destroyed
        // views. Nulling the field lets a later permission grant build a new client.
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(myListener);
            mLocationClient.stop();
            mLocationClient = null;
        }
    }

    /**
     * 定位百度地图
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            //获取纬度信息
            double latitude = bdLocation.getLatitude();
            //获取经度信息
            double longitude = bdLocation.getLongitude();
            // Stored for the map buttons and the gallery's map item, which read these fields when
            // tapped.
            buildingLatitude = latitude;// 定位的纬度
            buildingLongitude = longitude;// 定位的经度

            LogUtils.d("纬度latitude:" + latitude);
            LogUtils.d("经度longitude:" + longitude);

            List<Poi> poiList = bdLocation.getPoiList();// 获取周围的建筑位置
            // Shows the first nearby point of interest. With no POIs the previous text stays,
            // while the city is always overwritten.
            if (poiList != null && !poiList.isEmpty())
                tv_loc.setText(poiList.get(0).getName());// 显示位置
            tv_city.setText(bdLocation.getCity());// 显示市
            // 发送数据到服务器
            buildingLocation = latitude + "," + longitude;
            // Each fix received starts a new home-page request, so repeated fixes reload the page.
            if (buildingLocation.length() > 0)
                setHttp(buildingLocation);
        }
    }


    /**
     * Forwards only HomePageDataEvent messages, whose message carries the raw home-page body.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomePageDataEvent(EventMap.BaseEvent event) {
        if (event != null) {
            if (event instanceof EventMap.HomePageDataEvent) {
                analysisData(event.message);
            }
        }
    }

    // 解析数据
    private void analysisData(String data) {
        // A null or unparseable body parses to null and leaves the page as it is.
        HomePageData homePageData = JSON.parseObject(data, HomePageData.class);
        if (homePageData == null) return;
        // Any code other than success only logs, and the sections keep their current visibility
        // and contents.
        if (homePageData.getCode() == Code.SUCCESS.getCode()) {
            view_house.setVisibility(View.VISIBLE);
            view_building.setVisibility(View.VISIBLE);
            view_circle.setVisibility(View.VISIBLE);
            putHomePageData(homePageData);
        } else {
            LogUtils.d(homePageData.getCode());
        }
    }

    /**
     * Fills every section from one parsed reply: banner first, then the galleries and grids, then
     * the summary text, and finally a scroll to the top.
     */
    private void putHomePageData(HomePageData homePageData) {
        List<BannerInfo> bannerList = homePageData.getBannerList();
        int allBuilding = homePageData.getAllBuilding();// 写字楼总数
        int allCanRentHouse = homePageData.getAllCanRentHouse();//房源总数
        int threeDayHouse = homePageData.getThreeDayHouse();//房源--近 3日
        // A reply without the nearby section counts nothing nearby and leaves the nearby gallery
        // as it is.
        NearBuildingHouse nearBuildingHouse = homePageData.getNearBuildingHouse();
        if (nearBuildingHouse == null) nearBuildingHouse = new NearBuildingHouse();
        int buildingCount = nearBuildingHouse.getBuildingCount();// 附近的楼盘
        int houseCount = nearBuildingHouse.getHouseCount();// 附近的房源
        List<HouseImg> houseImgList = nearBuildingHouse.getHouseImgList();//附近的房源
        // banner广告列表
        fillBanner(bannerList);
        // 附近房源列表
        fillNearlyHouse(houseImgList);
        // Each fill method ignores a null list, so a section missing from the reply keeps its
        // previous items.
        fillCircleHouse(homePageData.getIndexCircleList());
        fillOfficeHouse(homePageData.getIndexBuildingList());//写字楼
        fillWellHouse(homePageData.getIndexHouseList());//房源

        // Summary text uses the city-wide totals and the nearby counts read above.
        setHouseInfo(allBuilding, allCanRentHouse, threeDayHouse, buildingCount, houseCount);

        // Returns to the top so the header fade and search1 restart from the top state.
        scrollView.fullScroll(View.FOCUS_UP); // 滚动到顶部


    }

    /**
     * Replaces the contents of the shared house list in place and notifies its grid adapter; null
     * leaves the list unchanged.
     */
    private void fillWellHouse(List<IndexHouse> indexHouseList) {
        if (indexHouseList != null) {
            mIndexHouseList.clear();
            mIndexHouseList.addAll(indexHouseList);
            houseWellAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same in-place replacement for the building grid.
     */
    private void fillOfficeHouse(List<IndexBuilding> indexBuildingList) {
        if (indexBuildingList != null) {
            mIndexBuildingList.clear();
            mIndexBuildingList.addAll(indexBuildingList);
            houseOfficeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same in-place replacement for the hot-area gallery.
     */
    private void fillCircleHouse(List<IndexCircle> list) {
        if (list != null) {
            mIndexCircleList.clear();
            mIndexCircleList.addAll(list);
            houseCircleGalleryAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Null leaves the gallery untouched. An empty list clears it and hides its container, and a
     * non-empty list replaces the items and shows the container.
     */
    private void fillNearlyHouse(List<HouseImg> houseImgList) {
        if (houseImgList != null) {
            houseNearlyList.clear();
            if (houseImgList.size() > 0) {
                include_main_current.setVisibility(View.VISIBLE);
                houseNearlyList.addAll(houseImgList);
            } else {
                include_main_current.setVisibility(View.GONE);
            }
            houseNearlyGalleryAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns a new horizontal manager each time; vertical scrolling is disabled so the gallery
     * does not take vertical drags from the outer scroll view.
     */
    private LinearLayoutManager setLinearLayoutManager() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity) {
            @Override
            public boolean canScrollVertically() {
                //禁止recyclerView纵向滚动
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        return linearLayoutManager;
    }

    /**
     * Example: 120 buildings, 3000 houses and 15 new houses give "共有120座写字楼、真实房源3000套、近三日新增15套".
     */
    private void setHouseInfo(int allBuilding, int allCanRentHouse, int threeDayHouse, int buildingCount, int houseCount) {
        tv_desc.setText("共有" + allBuilding + "座写字楼、真实房源" + allCanRentHouse + "套、近三日新增" + threeDayHouse + "套");
        // The two nearby counts are wrapped in font tags so that Html.fromHtml colours them.
        String tv = "当前位置附近有<font color='#FF6639'>" + buildingCount + "</font>个楼盘，<font color='#FF6639'>" + houseCount + "</font>个房源";
        tv_current_info.setText(Html.fromHtml(tv));
    }

    /**
     * Replaces the banner items in place; a null list keeps the current banner.
     */
    private void fillBanner(List<BannerInfo> bannerList) {
        if (bannerList != null) {
            bannerInfoList.clear();
            bannerInfoList.addAll(bannerList);
            // 设置指示器
            if (bannerInfoList.size() == 1) {
                // A single banner gets no indicator; zero or several banners get a coloured point
                // indicator.
                mRollViewPager.setHintView(null);
            } else {
                mRollViewPager.setHintView(new ColorPointHintView(activity,
                        getResources().getColor(R.color.house_banner_color_selected),
                        getResources().getColor(R.color.house_banner_color)));
            }
            bannerAdapter.notifyDataSetChanged();
        }
    }


}
