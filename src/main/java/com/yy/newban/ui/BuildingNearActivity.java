/*
 * Shows the surroundings of one building on a Baidu map. The building's coordinates and name
 * arrive in the launching intent's extras, and each category tab or grid menu entry runs a nearby
 * POI search of 2000 m around that point. Results come back to poiListener, which redraws the
 * markers; each marker carries its data in an extra bundle that the marker-click handler turns
 * into a tappable info bubble. A location client keeps the device's latest fix, and openLocalMap
 * uses that fix as the route start when it hands off to an installed map app or a web map.
 * onCreate must call initMap, then initView, then initData, because each one reads fields the one
 * before it sets.
 */
package com.yy.newban.ui;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.cocosw.bottomsheet.BottomSheet;
import com.umeng.analytics.MobclickAgent;
import com.yy.newban.BaseApplication;
import com.yy.newban.R;
import com.yy.newban.adapter.NearMenuAdapter;
import com.yy.newban.base.BaseActivity;
import com.yy.newban.entry.BuildingNearCurrentInfo;
import com.yy.newban.entry.MenuBean;
import com.yy.newban.utils.LogUtils;
import com.yy.newban.utils.MapUtils;
import com.yy.newban.utils.OpenLocalMapUtils;
import com.yy.newban.utils.Utils;
import com.yy.newban.widget.MyPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 楼盘周边配套
 */
public class BuildingNearActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {
    @BindView(R.id.iv_rotate)
    ImageView iv_rotate;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.bmapView)
    MapView mMapView;
    @BindView(R.id.tabs)
    TabLayout mTabLayout;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_near_name)
    TextView tv_near_name;
    @BindView(R.id.view__top)
    View view__top;
    /**
     * The building coordinates come from the intent extras; the current ones are overwritten by
     * every location fix and stay 0 until the first fix arrives.
     */
    private double buildingLatitude, buildingLongitude, currentLatitude, currentLongitude;
    /**
     * The building's position, used as the centre of every nearby search, the initial camera
     * target and the building marker.
     */
    private LatLng point;
    private BaiduMap mBaiduMap;
    /**
     * Created in initView and destroyed in onDestroy; every search it starts reports back to
     * poiListener.
     */
    private PoiSearch mPoiSearch = null;
    /**
     * DNAME is the route destination name: it starts as the building name and is replaced by a
     * POI's name when that POI's bubble is tapped. SNAME and CITY are written only by the location
     * listener, together with START_LATLON.
     */
    private String DNAME, SNAME, CITY;
    public LocationClient mLocationClient = null;
    private MyLocationListener myListener;
    /**
     * The route destination as [latitude, longitude]. initView adds the building's two values
     * first, so the later set(0, …) and set(1, …) calls always have both indexes to write.
     */
    private List<Double> DESTINATION_TA_LATLON = new ArrayList<>();
    /**
     * Empty until the first location fix; after that it always holds exactly the latest [latitude,
     * longitude], because the listener clears it before adding.
     */
    private List<Double> START_LATLON = new ArrayList<>();
    /**
     * Tells whether the last launch attempt started an external map. openLocalMap reads it to
     * decide whether to fall back to the next option, and onResume resets it.
     */
    private boolean isOpened;
    /**
     * APP_NAME is passed as the caller name in the AMap and web map URIs; SRC is passed as the
     * source in the Baidu app URI.
     */
    private static String APP_NAME = "牛办";
    private static String SRC = "com.yy.newban";
    /**
     * Tab labels in display order. A grid item at position i selects tab i, so this list and
     * menuList are matched by position.
     */
    private List<String> mTitleList = new ArrayList<>();
    private MyPopupWindow menuPop;
    private List<MenuBean> menuList;
    /**
     * Kept after initData so poiListener can add the building marker again after each
     * mBaiduMap.clear().
     */
    private MarkerOptions centerOption;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_building_near);
        initMap();
        initView();
        initData();
    }

    /**
     * Turns off the scale and zoom controls, enables the my-location layer and starts location
     * updates that feed MyLocationListener. It also loads menuList, which menuPop needs later.
     */
    private void initMap() {
        //不显示缩放比例尺(图标)
        mMapView.showScaleControl(false);
        //不显示地图缩放控件(按钮控制栏)
        mMapView.showZoomControls(false);
        mBaiduMap = mMapView.getMap();
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        menuList = Utils.getMenuList();
        //开始定位
        mLocationClient = new LocationClient(BaseApplication.getContext());
        myListener = new MyLocationListener();
        mLocationClient.registerLocationListener(myListener); // 注册监听函数
        //配置定位参数
        MapUtils.instance().initLocation(mLocationClient);
        // 开启定位
        if (!mLocationClient.isStarted()) {
            mLocationClient.start();
        }
        //地图点击事件处理
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            /**
             * 地图单击事件回调函数
             */
            @Override
            public void onMapClick(LatLng arg0) {
                // Tapping empty map closes any open bubble.
                mBaiduMap.hideInfoWindow();
            }

            @Override
            public boolean onMapPoiClick(MapPoi arg0) {
                // Returns false, so a tap on a base-map POI is not reported as handled here.
                return false;
            }
        });
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        LogUtils.d("选中的:" + tab.getText());
        final String tab_name = tab.getText().toString();
        if (!tab_name.equals("地铁")) {
            mPoiSearch.searchNearby(new PoiNearbySearchOption()
                    .keyword(tab_name)
                    .location(point)
                    .radius(2000)
                    .pageCapacity(50)
                    .sortType(PoiSortType.distance_from_near_to_far));
        } else {
            mPoiSearch.searchNearby(new PoiNearbySearchOption()
                    .keyword(tab_name)
                    .location(point)
                    .radius(2000)
                    .pageCapacity(50)
                    .sortType(PoiSortType.distance_from_near_to_far));
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        LogUtils.d("未选中的:" + tab.getText());
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        LogUtils.d("复选的:" + tab.getText());
    }

    @Override
    protected void initView() {
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            buildingLatitude = bundle.getDouble("buildingLatitude");
            buildingLongitude = bundle.getDouble("buildingLongitude");
            LogUtils.d("buildingLatitude:" + buildingLatitude);
            LogUtils.d("buildingLongitude:" + buildingLongitude);
            // Stays null when the extra is absent; initData then leaves the title unset.
            DNAME = bundle.getString("buildingName", null);
        }
        Map<String, String> map = new HashMap<>();
        map.put("buildingName", DNAME);
        // Sends an analytics event tagged with the building name.
        MobclickAgent.onEvent(activity, "mapNearBy", map);
        DESTINATION_TA_LATLON.add(buildingLatitude);
        DESTINATION_TA_LATLON.add(buildingLongitude);
        point = new LatLng(buildingLatitude, buildingLongitude);
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(poiListener);
        // 标记点击事件处理
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(final Marker marker) {
                LogUtils.d("onMarkerClick");
                Bundle extraInfo = marker.getExtraInfo();
                if (extraInfo != null) {
                    View view = LayoutInflater.from(activity)
                            .inflate(R.layout.include_map_info_window, null);
                    TextView info_name = (TextView) view.findViewById(R.id.info_name);
                    final PoiInfo info = extraInfo.getParcelable("info");
                    BuildingNearCurrentInfo current_info = (BuildingNearCurrentInfo) extraInfo.getSerializable("currentInfo");
                    if (info != null) {
                        if (!TextUtils.isEmpty(info.name)) {
                            info_name.setText(info.name);
                        }

                        // fromView renders the inflated view into a bitmap at this moment, so its
                        // text must be set before this call.
                        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(view);

                        LatLng ll = new LatLng(marker.getPosition().latitude,
                                marker.getPosition().longitude);

                        // Tapping a POI bubble makes that POI the destination, replacing both
                        // coordinates and DNAME; the building's bubble and 导航 set them back.
                        InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
                            @Override
                            public void onInfoWindowClick() {
                                mBaiduMap.hideInfoWindow();
                                DESTINATION_TA_LATLON.clear();
                                LatLng latLng = info.location;
                                DESTINATION_TA_LATLON.add(latLng.latitude);
                                DESTINATION_TA_LATLON.add(latLng.longitude);
                                DNAME = info.name;
                                openLocalMap();
                            }
                        };
                        // The -100 y offset raises the bubble above the marker it belongs to.
                        InfoWindow mInfoWindow = new InfoWindow(bitmapDescriptor, ll,
                                -100, listener);

                        mBaiduMap.showInfoWindow(mInfoWindow);
                    }
                    if (current_info != null) {
                        // Opening the building's bubble resets the destination to the building at
                        // once, undoing any POI choice made earlier.
                        DESTINATION_TA_LATLON.set(0, buildingLatitude);
                        DESTINATION_TA_LATLON.set(1, buildingLongitude);
                        DNAME = getIntent().getStringExtra("buildingName");
                        info_name.setText(DNAME);

                        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(view);

                        LatLng ll = new LatLng(marker.getPosition().latitude,
                                marker.getPosition().longitude);

                        InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
                            @Override
                            public void onInfoWindowClick() {
                                // The destination is the building again, set when its bubble
                                // opened.
                                mBaiduMap.hideInfoWindow();
                                openLocalMap();
                            }
                        };

                        InfoWindow mInfoWindow = new InfoWindow(bitmapDescriptor, ll,
                                -100, listener);

                        mBaiduMap.showInfoWindow(mInfoWindow);
                    }
                }
                // Returning true marks the marker tap as consumed.
                return true;
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    protected void initData() {
        if (!TextUtils.isEmpty(DNAME)) {
            tv_title.setText(DNAME);
        }
        mTitleList.add("地铁");
        mTitleList.add("公交");
        mTitleList.add("餐厅");
        mTitleList.add("酒店");
        mTitleList.add("银行");
        mTitleList.add("购物");
        mTitleList.add("咖啡厅");
        mTitleList.add("写字楼");
        // The first tab is added already selected, and the listener is attached only afterwards.
        // Because of this, onTabSelected never fires for it, and the explicit search at the end of
        // this method covers it.
        mTabLayout.addTab(mTabLayout.newTab().setText(mTitleList.get(0)), true);
        mTabLayout.addTab(mTabLayout.newTab().setText(mTitleList.get(1)));
        mTabLayout.addTab(mTabLayout.newTab().setText(mTitleList.get(2)));
        mTabLayout.addTab(mTabLayout.newTab().setText(mTitleList.get(3)));
        mTabLayout.addTab(mTabLayout.newTab().setText(mTitleList.get(4)));
        mTabLayout.addTab(mTabLayout.newTab().setText(mTitleList.get(5)));
        mTabLayout.addTab(mTabLayout.newTab().setText(mTitleList.get(6)));
        mTabLayout.addTab(mTabLayout.newTab().setText(mTitleList.get(7)));
        mTabLayout.addOnTabSelectedListener(this);
        mTabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.house_day_price));
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(point)
                .zoom(18)
                .build()));
        centerOption = new MarkerOptions()
                .position(point)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_near_building));
        // This first building marker has no extras; poiListener replaces it with a copy that
        // carries "currentInfo".
        mBaiduMap.addOverlay(centerOption);
        // Initial query for the first label (地铁), using the same radius, page size and sort order
        // as the tab searches.
        mPoiSearch.searchNearby(new PoiNearbySearchOption()
                .keyword(mTitleList.get(0))
                .location(point)
                .radius(2000)
                .pageCapacity(50)
                .sortType(PoiSortType.distance_from_near_to_far));
    }

    @OnClick({R.id.iv_rotate, R.id.iv_back, R.id.tv_right})
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.iv_rotate:
                // Dismissing here also fires menuDismissListener, which applies the same header
                // restore.
                if (menuPop != null && menuPop.isShowing()) {
                    menuPop.dismiss();
                    iv_rotate.setImageResource(R.drawable.icon_rotate45);
                    tv_near_name.setVisibility(View.GONE);
                    mTabLayout.setVisibility(View.VISIBLE);
                } else {
                    // A new popup is built on every open, then shown below view__top while the
                    // tabs are hidden.
                    menuPop();
                    tv_near_name.setVisibility(View.VISIBLE);
                    mTabLayout.setVisibility(View.GONE);
                    iv_rotate.setImageResource(R.drawable.icon_menu_close);
                    menuPop.showAsDropDown(view__top);
                }

                break;
            case R.id.iv_back:
                finish();
                break;
            //点击跳转打开地图
            case R.id.tv_right:
                // This button always routes to the building, whatever POI was chosen before.
                DESTINATION_TA_LATLON.set(0, buildingLatitude);
                DESTINATION_TA_LATLON.set(1, buildingLongitude);
                DNAME = getIntent().getStringExtra("buildingName");
                openLocalMap();
                break;
        }
    }

    /**
     * The popup is neither focusable nor outside-touchable, so the screen behind it keeps
     * receiving touches.
     */
    private void setPopStyle(MyPopupWindow popupWindow) {
        // 设置Popup的属性
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置点击弹出的view外的View可获取事件
        popupWindow.setOutsideTouchable(false);
        // 不获取焦点
        //设为true的话,这时PopupWindow的事件由PopupWindow拿到.在这个PopupWindow拿到事件时,界面上其它按钮的不会变色,说明按钮还没拿到焦点
        //若设置为false,则 PopupWindow事件穿透出去,所有事件均由后面的界面拿到.原界面中的所有控件都可以操作.
        popupWindow.setFocusable(false);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Inflates a full-screen popup with a close button and a grid built from menuList. Every way
     * of closing it ends in menuDismissListener.
     */
    private void menuPop() {
        View appView = LayoutInflater.from(activity).inflate(R.layout.pop_near_menu, null);
        menuPop = new MyPopupWindow(appView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        setPopStyle(menuPop);
        // 关闭
        appView.findViewById(R.id.ll_down).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                menuPop.dismiss();
            }
        });
        GridView gridView = (GridView) appView.findViewById(R.id.gridView);
        NearMenuAdapter adapter = new NearMenuAdapter(activity,menuList);
        gridView.setAdapter(adapter);
        menuPop.setOnDismissListener(menuDismissListener);
        //每一个条目点击事件
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Searches by the menu name, then selects the tab at the same index. If that tab
                // was already selected, select() only reaches onTabReselected, which just logs, so
                // this explicit search is what refreshes the markers then. If a different tab
                // becomes selected, onTabSelected searches again by the tab text.
                MenuBean bean = menuList.get(i);
                LogUtils.d("选中的:" + bean.getMenuName());
                mPoiSearch.searchNearby(new PoiNearbySearchOption()
                        .keyword(bean.getMenuName())
                        .location(point)
                        .radius(2000)
                        .pageCapacity(50)
                        .sortType(PoiSortType.distance_from_near_to_far));
                mTabLayout.getTabAt(i).select();
                menuPop.dismiss();
            }
        });
    }

    /**
     * Restores the header after the popup closes, whether through the close button, a grid item or
     * iv_rotate: the rotate icon comes back, the name label is hidden and the tabs are shown.
     */
    private PopupWindow.OnDismissListener menuDismissListener = new PopupWindow.OnDismissListener() {

        @Override
        public void onDismiss() {
            iv_rotate.setImageResource(R.drawable.icon_rotate45);
            tv_near_name.setVisibility(View.GONE);
            mTabLayout.setVisibility(View.VISIBLE);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to this screen starts with no map marked as opened, so the fallback chain in
        // openLocalMap begins again.
        isOpened = false;
        if (mMapView != null) {
            //必须实现
            mMapView.onResume();
        }
        // onStop stops location updates; they start again here.
        if (!mLocationClient.isStarted()) {
            // Location updates resume here.
            mLocationClient.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mMapView != null) {
            //必须实现
            mMapView.onPause();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 退出时销毁定位
        if (mMapView != null) {
            //必须实现
            mMapView.onDestroy();
        }

        // Releases the location client and the POI search together with the map view.
        mLocationClient.unRegisterLocationListener(myListener); // 注销掉监听
        mLocationClient.stop();
        mPoiSearch.destroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mMapView != null) {
            //必须实现
            mBaiduMap.setMyLocationEnabled(false);
        }
        // Stops location updates while the screen is hidden.
        mLocationClient.stop();
    }


    /**
     * Needs at least one location fix, since the start point is read from START_LATLON indexes 0
     * and 1; until one arrives no map is opened.
     */
    public void openLocalMap() {
        if (START_LATLON.isEmpty()) {
            return;
        }
        // SNAME and CITY come from the same fix as these coordinates.
        openLocalMap(START_LATLON.get(0), START_LATLON.get(1), SNAME, CITY);
    }

    private void openLocalMap(final double slat, final double slon, final String sname, final String city) {
        // When both map apps are installed the user picks one. Otherwise each option runs in turn
        // until one sets isOpened. For example, with only AMap installed, openBaiduMap sets
        // isOpened to false, openGaoDeMap launches AMap and sets it to true, and the web map is
        // skipped. With neither app installed, both leave isOpened false and the web map opens.
        if (OpenLocalMapUtils.isBaiduMapInstalled(activity) && OpenLocalMapUtils.isGdMapInstalled(activity)) {
            chooseOpenMap(slat, slon, sname, city);
        } else {
            openBaiduMap(slat, slon, sname, DESTINATION_TA_LATLON.get(0), DESTINATION_TA_LATLON.get(1), DNAME, city);
            if (!isOpened) {
                openGaoDeMap(slat, slon, sname, DESTINATION_TA_LATLON.get(0), DESTINATION_TA_LATLON.get(1), DNAME);
            }
            if (!isOpened) {
                openWebMap(slat, slon, sname, DESTINATION_TA_LATLON.get(0), DESTINATION_TA_LATLON.get(1), DNAME, city);
            }
        }

    }

    private void chooseOpenMap(final double slat, final double slon, final String sname, final String city) {
        // The sheet ids 0 and 1 arrive as which. The destination list and DNAME are read at click
        // time, not when the sheet is built.
        new BottomSheet.Builder(this, R.style.BottomSheet_Dialog).title("请选择").sheet(0, "百度地图").sheet(1, "高德地图")
                .listener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            openBaiduMap(slat, slon, sname, DESTINATION_TA_LATLON.get(0), DESTINATION_TA_LATLON.get(1), DNAME, city);
                        } else if (which == 1) {
                            openGaoDeMap(slat, slon, sname, DESTINATION_TA_LATLON.get(0), DESTINATION_TA_LATLON.get(1), DNAME);
                        }
                    }
                }).build().show();

    }

    private void openBaiduMap(double slat, double slon, String sname, double dlat, double dlon, String dname, String city) {
        // Builds the Baidu app URI from the coordinates written as strings and launches it. Any
        // parse or launch exception leaves isOpened false, so the caller falls through to the next
        // option.
        boolean baiduMapInstalled = OpenLocalMapUtils.isBaiduMapInstalled(activity);
        if (baiduMapInstalled) {
            try {
                Intent intent = Intent.parseUri(OpenLocalMapUtils.getBaiduMapUri(
                        String.valueOf(slat), String.valueOf(slon), sname, String.valueOf(dlat), String.valueOf(dlon), dname, city, SRC), 0);
                startActivity(intent); //启动调用
                isOpened = true;
            } catch (Exception e) {
                isOpened = false;
                e.printStackTrace();
            }
        } else {
            isOpened = false;
        }
    }

    private void openGaoDeMap(double slat, double slon, String sname, double dlat, double dlon, String dname) {
        boolean gaoDeMapInstalled = OpenLocalMapUtils.isGdMapInstalled(activity);
        if (gaoDeMapInstalled) {
            try {
                // The coordinates are treated as Baidu-type and converted with the AMap converter
                // before the AMap URI is built.
                CoordinateConverter converter = new CoordinateConverter(this);
                // CoordType.BAIDU 待转换坐标类型
                converter.from(CoordinateConverter.CoordType.BAIDU);
                // sourceLatLng待转换坐标点 DPoint类型
                DPoint sPoint = null;
                DPoint dPoint = null;
                try {
                    // One converter is reused: each coord call sets the point that the following
                    // convert call transforms, so the start and destination points are converted
                    // in turn.
                    converter.coord(new DPoint(slat, slon));
                    sPoint = converter.convert();
                    converter.coord(new DPoint(dlat, dlon));
                    dPoint = converter.convert();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // If either conversion failed, nothing is launched and isOpened keeps its value.
                // On the fallback path that value is already false, so the web map opens next.
                if (sPoint != null && dPoint != null) {
                    String url = OpenLocalMapUtils.getGdMapUri(
                            APP_NAME, String.valueOf(sPoint.getLatitude()), String.valueOf(sPoint.getLongitude()), sname,
                            String.valueOf(dPoint.getLatitude()), String.valueOf(dPoint.getLongitude()), dname);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // Restricting the intent to this package means only that app can handle it.
                    intent.setPackage("com.autonavi.minimap");// 包名
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    isOpened = true;
                }
            } catch (Exception e) {
                isOpened = false;
                e.printStackTrace();
            }
        } else {
            isOpened = false;
        }
    }

    private void openWebMap(double slat, double slon, String sname, double dlat, double dlon, String dname, String city) {
        // The last resort: a web map URI opened with ACTION_VIEW. It does not touch isOpened.
        Uri mapUri = Uri.parse(OpenLocalMapUtils.getWebBaiduMapUri(
                String.valueOf(slat), String.valueOf(slon), sname, String.valueOf(dlat), String.valueOf(dlon), dname, city, APP_NAME));
        Intent loction = new Intent(Intent.ACTION_VIEW, mapUri);
        startActivity(loction);
    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            //Receive Location
            currentLatitude = location.getLatitude();
            currentLongitude = location.getLongitude();
            LogUtils.d("纬度latitude:" + currentLatitude);
            LogUtils.d("经度longitude:" + currentLongitude);

            START_LATLON.clear();
            START_LATLON.add(currentLatitude);
            START_LATLON.add(currentLongitude);
            CITY = location.getCity();
            SNAME = location.getAddrStr();
        }
    }

    OnGetPoiSearchResultListener poiListener = new OnGetPoiSearchResultListener() {
        @Override
        public void onGetPoiResult(PoiResult result) {
            //获取POI检索结果
            if (result == null
                    || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                // On a null result or RESULT_NOT_FOUND the markers from the previous search stay
                // on the map.
                LogUtils.d("抱歉，未找到结果");
                return;
            }
            if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                //先清除已有覆盖物
                mBaiduMap.clear();
                //添加中心点
                if (centerOption != null) {
                    Bundle bundle = new Bundle();
                    // The building marker's extras pair the DNAME value at this moment with the
                    // device's latest position. That position is 0,0 when no fix has arrived yet.
                    bundle.putSerializable("currentInfo", new BuildingNearCurrentInfo(DNAME, new LatLng(currentLatitude, currentLongitude)));
                    centerOption.extraInfo(bundle);
                    mBaiduMap.addOverlay(centerOption);
                }
                int position = mTabLayout.getSelectedTabPosition();
                // The marker icon depends on the position of the selected tab, so one search
                // result set shares a single icon.
                int drawable = Utils.getMarkerDrawable(position);
                List<PoiInfo> allAddr = result.getAllPoi();
                for (PoiInfo p : allAddr) {
                    LogUtils.d(p.address + "\n" + p.city + "\n" + p.name + "\n" + p.location + "\n" + p.type);
                    BitmapDescriptor mMarker = BitmapDescriptorFactory
                            .fromResource(drawable);
                    OverlayOptions options = new MarkerOptions()
                            .position(p.location)
                            .icon(mMarker)
                            .animateType(MarkerOptions.MarkerAnimateType.drop);
                    // The options are MarkerOptions, so the overlay returned is a Marker and can
                    // carry extras.
                    Marker m = (Marker) mBaiduMap.addOverlay(options);
                    Bundle bundle = new Bundle();
                    // The marker-click handler reads this PoiInfo back under the key "info".
                    bundle.putParcelable("info", p);
                    m.setExtraInfo(bundle);
                }

            } else if (result.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {

                // 当输入关键字在本市没有找到，但在其他城市找到时，返回包含该关键字信息的城市列表
            }
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
            //获取Place详情页检索结果
        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

        }
    };

    @Override
    protected boolean translucentStatusBar() {
        return true;
    }

    private String descString(String name) {
        // Appends an HTML image tag. Its src is read by the image getter below as an integer
        // drawable resource id.
        return name + "  <img src='2130837735'/>";
    }

    public Html.ImageGetter getImageGetterInstance() {
        Html.ImageGetter imgGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                // The icon is scaled to 1.2 times the size_txt_15 text size, keeping its aspect
                // ratio. For example, a 40×20 drawable with fontH 36 gets a width of 40/20×36 = 72
                // and a height of 36. If the scaled width rounds to 0, the intrinsic width is used
                // instead.
                int fontH = (int) (getResources().getDimension(R.dimen.size_txt_15) * 1.2);
                Drawable drawable = null;
                // The src must be a decimal resource id; any other text makes parseInt throw.
                int Did = Integer.parseInt(source);
                drawable = getResources().getDrawable(Did);
                int height = fontH;
                int width = (int) ((float) drawable.getIntrinsicWidth() / (float) drawable.getIntrinsicHeight()
                        * fontH);
                if (width == 0) {
                    width = drawable.getIntrinsicWidth();
                }
                drawable.setBounds(0, 0, width, height);
                return drawable;
            }
        };
        return imgGetter;
    }
}
