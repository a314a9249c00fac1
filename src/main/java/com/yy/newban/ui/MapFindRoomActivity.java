/*
 * Shows a Baidu map of rentable buildings, lets the user filter them by district or subway, rent
 * and area, or draw a shape to search inside, and opens a building's house list in a sliding
 * panel. Every HTTP callback only posts an EventMap event; the @Subscribe handlers then parse the
 * JSON on the main thread and redraw overlays. Filter strings (circleId, subwayId, areaid, dayid,
 * monthid), the zoomLevel band and the selected mBuildingId are shared by the request builders,
 * the map-status listener and the marker code. Draw mode is driven from outside through
 * DrawListener: onDrawEnterExit switches modes and onDrawDone turns the drawn screen points into a
 * lat/lng query. Marker taps either zoom in (bands 1 and 2) or select a building and load its
 * houses (band 3).
 */
package com.yy.newban.ui;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.utils.SpatialRelationUtil;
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
import com.yy.newban.adapter.AreaAdapter;
import com.yy.newban.adapter.DayPriceAdapter;
import com.yy.newban.adapter.DistrictAdapter;
import com.yy.newban.adapter.DistrictMoreAdapter;
import com.yy.newban.adapter.MapSearchKeywordAdapter;
import com.yy.newban.adapter.MonthPriceAdapter;
import com.yy.newban.adapter.SubwayAdapter1;
import com.yy.newban.adapter.SubwayMoreAdapter1;
import com.yy.newban.base.BaseActivity;
import com.yy.newban.dialog.BottomAnimDialog;
import com.yy.newban.entry.AreaInfo;
import com.yy.newban.entry.BuildingCollectionInfo;
import com.yy.newban.entry.BuildingSuggest;
import com.yy.newban.entry.BuildingUpdateCollectionInfo;
import com.yy.newban.entry.DistrictApp;
import com.yy.newban.entry.HouseAggDetail;
import com.yy.newban.entry.HouseAggDetailN3;
import com.yy.newban.entry.HouseListInfo;
import com.yy.newban.entry.HtmlSearchConditions;
import com.yy.newban.entry.HtmlSearchConditions.SubwayBean;
import com.yy.newban.entry.ListMapTo;
import com.yy.newban.entry.MapMarkerInfo;
import com.yy.newban.entry.MapSubwayInfo;
import com.yy.newban.entry.MonthPriceInfo;
import com.yy.newban.entry.PriceInfo;
import com.yy.newban.entry.SearchConditions;
import com.yy.newban.entry.SearchInfo;
import com.yy.newban.event.EventMap;
import com.yy.newban.interfaces.DrawListener;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelSlideListener;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;
import com.yy.newban.utils.Code;
import com.yy.newban.utils.CodeUtils;
import com.yy.newban.utils.DimenUtil;
import com.yy.newban.utils.HttpAPI;
import com.yy.newban.utils.LogUtils;
import com.yy.newban.utils.MapUtils;
import com.yy.newban.utils.NetWorkUtils;
import com.yy.newban.utils.RequestCodeUtils;
import com.yy.newban.utils.ToastUtil;
import com.yy.newban.utils.ToastUtils;
import com.yy.newban.utils.Urls;
import com.yy.newban.utils.Utils;
import com.yy.newban.widget.ClearEditText;
import com.yy.newban.widget.DrawPad;
import com.yy.newban.widget.MyPopupWindow;
import com.yy.newban.widget.PaintView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnMapLoadedCallback so the first listing request can wait until the map is ready.
 * Implements DrawListener so the draw pad can report finished shapes and switches into or out of
 * draw mode.
 */
public class MapFindRoomActivity extends BaseActivity implements BaiduMap.OnMapLoadedCallback, DrawListener {
    private BaiduMap mBaiduMap;
    @BindView(R.id.bmapView)
    MapView mMapView;
    private MyPopupWindow dsPop;
    private MyPopupWindow rentPop;
    private MyPopupWindow areaPop;
    private RadioButton rb_area;
    private RadioButton rb_subway;
    private ListView lv_district;
    private ListView lv_district_more;
    private ListView lv_subway;
    private ListView lv_subway_more;
    @BindViews({R.id.tv_district_subway, R.id.tv_rent, R.id.tv_area})
    public List<TextView> mMenus_tv;
    @BindViews({R.id.iv_district_subway_arrow, R.id.iv_rent_arrow, R.id.iv_area_arrow})
    public List<ImageView> mMenus_arrow;
    @BindViews({R.id.tab_district_subway, R.id.tab_rent, R.id.tab_area})
    public List<View> mMenus;
    /**
     * Screen height in pixels, set in initView. putSearchListData uses it to move the map centre
     * below a selected building.
     */
    int sh;
    /**
     * Which tab the district/subway popup opens on: 0 is the district lists and 1 is the subway
     * lists. handleDistrictResult and handleSubwayResult set it from the last choice.
     */
    private int currentSelected = 0;
    private List<DistrictApp> districtLists = new ArrayList<>();
    private List<SubwayBean> subwayLists1 = new ArrayList<>();
    private List<AreaInfo> areaLists = new ArrayList<>();
    private List<PriceInfo> priceLists = new ArrayList<>();
    private List<MonthPriceInfo> monthPriceLists = new ArrayList<>();
    private List<ListMapTo> districtSecondList = new ArrayList<>();
    private List<SubwayBean.ChildrenBean> subwaySecondList1 = new ArrayList<>();
    /**
     * Positions in the first-level and second-level popup lists. Position 0 is the "不限" or "全部"
     * entry that the put*Data methods insert, so 0 means no choice. These values are also passed
     * to other screens through bundles and events.
     */
    private int subwayIdFirst = 0;
    private int subwayIdSecond = 0;
    private int districtIdFirst = 0;
    private int districtIdSecond = 0;
    private int areaFirst = 0;
    private int priceFirst = 0;
    private int monthPriceFirst = 0;
    private DistrictAdapter districtAdapter;
    private DistrictMoreAdapter secondAdapter;
    private SubwayAdapter1 subwayAdapter1;
    private SubwayMoreAdapter1 subwayMoreAdapter1;
    private AreaAdapter areaAdapter;
    private DayPriceAdapter dayPriceAdapter;
    private MonthPriceAdapter monthPriceAdapter;
    private RadioButton rb_day_price;
    private RadioButton rb_month_price;
    private RadioButton rb_all;
    private ListView lv_area;
    private ListView lv_day;
    private ListView lv_month;
    private ListView lv_all;
    /**
     * District or circle id sent as "id" in the listing request. An empty value means no district
     * filter, and the map-status listener then reloads on every zoom change.
     */
    private String circleId = "";
    /**
     * Subway line or station id sent as "sid". When it is non-empty, the path line and station
     * markers are kept and re-added after each redraw.
     */
    private String subwayId = "";
    /**
     * houseMarkId of the chosen subway line, sent as "id" to the path request in setHttpForSubway.
     * handleSubwayResult fills it and clears it together with subwayId.
     */
    private String subwayId_map = "";
    /**
     * Range bounds taken from the chosen AreaInfo id and maxId. They only decide tab styling and
     * which extras are passed on; the listing request itself sends areaid.
     */
    private String minArea = "";
    private String maxArea = "";
    private String minDayPrice = "";
    private String maxDayPrice = "";
    private String minMonthPrice = "";
    private String maxMonthPrice = "";
    /**
     * Values sent as "a", "dp" and "mp" in the listing request. Each holds the getPosition() of
     * the chosen option, or is empty for "全部".
     */
    private String areaid = "";
    private String dayid = "";
    private String monthid = "";
    // 当前地图的缩放级别
    private float zoomLevel = 12.5f;
    /**
     * Decides which event type setHttpForBuildingBySuggest posts its reply as, and whether
     * analysisSearchListData fills the panel.
     */
    private boolean mIsStart = true;
    private String fromNearBuilding;
    private String fromBuildingList;
    /**
     * Draw-type string from Utils.getPaintViewDrawType. It is sent as "type" for the drawn-area
     * query and reused when a zoom band change in draw mode repeats that query.
     */
    private String level;
    @BindView(R.id.map_find_top)
    View map_find_top;
    @BindView(R.id.tablet_view)
    ViewGroup tablet_view;

    /**
     * Screen width in pixels; with sh it sizes the PaintView drawing surface.
     */
    int sw;
    private MapStatus mapStatus;
    @BindView(R.id.iv_to_my_position)
    ImageView iv_to_my_position;
    @BindView(R.id.no_data)
    View no_data;
    @BindView(R.id.iv_to_draw_circle)
    ImageView iv_to_draw_circle;
    @BindView(R.id.view_map_first)
    View view_map_first;
    /**
     * True while the user is in draw mode, as set by showHuaTu. It makes onMapStatusChangeFinish
     * re-query the drawn area instead of the plain listing.
     */
    private boolean isDraw;
    @BindView(R.id.view_draw)
    View view_draw;
    @BindView(R.id.tv_main)
    TextView tv_main;
    @BindView(R.id.list)
    ListView mListView;
    /**
     * Houses of the selected building shown in the panel list. putSearchListData refills it and
     * the item click reads it by position.
     */
    private List<HouseListInfo.ResultBean> buildingInfoList = new ArrayList<>();
    private MapSearchKeywordAdapter mapSearchKeywordAdapter;

    /**
     * Vertices of the last drawn shape in lat/lng, converted from screen points when the shape was
     * drawn. For a DOT drawing the first entry is the circle centre used by the 400 m distance
     * filter.
     */
    List<LatLng> latLngs = new ArrayList<>();
    /**
     * Screen points of the last drawing as handed over by the draw pad.
     */
    ArrayList<Point> mPoints = new ArrayList<>();
    /**
     * Handles taps on the draw button and reports back to this activity as DrawListener.
     */
    private DrawPad pad;
    /**
     * Shape type of the last drawing. analysisAggDetailData uses it to choose between the
     * circle-distance test and the polygon test.
     */
    private PaintView.DrawType drawType;
    @BindView(R.id.edit_search)
    ClearEditText edit_search;
    /**
     * Latest location fix; written by MyLocationListener and used to centre the map.
     */
    private double currentLatitude;
    private double currentLongitude;
    /**
     * "My position" marker options, rebuilt on each location fix and re-added after the map is
     * cleared in addMarkers and onDrawEnterExit. It stays null until the first fix.
     */
    private OverlayOptions markerOptions;
    /**
     * Overlay of the drawn shape. analysisAggDetailData re-adds it after clearing the map, so the
     * outline survives each redraw.
     */
    private OverlayOptions overlayOptions;
    @BindView(R.id.drawLayout)
    SlidingUpPanelLayout mDragLayout;
    /**
     * Id of the selected building. Band-3 markers with this id are drawn in the "current" style,
     * and the claim and detail requests use it. Several paths reset it to 0 or -1 so that no
     * marker matches.
     */
    private int mBuildingId;
    private String mBuildingName;
    /**
     * House count of the tapped building, shown on its selected marker.
     */
    private int house_number;
    /**
     * Flips to 1 after an add-collection reply succeeds and to 0 after a remove reply succeeds, so
     * setHttpForClaim alternates between the two URLs.
     */
    private int currentBuildingClaimStatus =0; // 0:加入我的楼盘，1:移除我的收藏
    @BindView(R.id.iv_collection)
    ImageView iv_collection;
    @BindView(R.id.dragView)
    View dragView;
    @BindView(R.id.tv_building_name)
    TextView tv_building_name;
    @BindView(R.id.tv_building_position)
    TextView tv_building_position;
    /**
     * Which rent list the rent popup opens on: 0 day price, 1 month price, 2 all. Set by the item
     * and "all" clicks.
     */
    private int rentSelected;
    /**
     * Listener registered with mLocationClient once location permission is granted; onDestroy
     * unregisters it.
     */
    private MyLocationListener myListener;
    public LocationClient mLocationClient = null;
    private double distance;
    private LatLng currentLatLng;
    /**
     * Position of the building selected from the suggestion reply, taken from its lat/lng in
     * putSearchListData.
     */
    private LatLng buildingLatLng;
    Map<Integer, Marker> MarkerG3Map = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run first. The @BindView fields are used by initView right after
        // setContentView.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_find_room);
        // Umeng analytics event for opening the map search.
        MobclickAgent.onEvent(activity, "houseMapClick");
        // initView runs before initMap so that filters and zoomLevel read from the extras are in
        // place before any map callback uses them. It also starts both filter-condition requests.
        initView();
        // initMap must come before initData, because initData registers the marker click listener
        // on mBaiduMap, which initMap obtains.
        initMap();
        // Asks for location permission; when it is granted, the location client starts and its
        // fixes centre the map and trigger listing requests.
        audoLocationPermission();
        // Sets up the panel list, the panel slide listener and the marker click handling.
        initData();
    }

    private void initMap() {
        // The built-in scale and zoom controls are hidden; zoom comes only from gestures, filter
        // choices and marker taps.
        mMapView.showScaleControl(false);//隐藏比例尺
        mMapView.showZoomControls(false);//隐藏放大缩小按钮
        // 地图初始化
        mBaiduMap = mMapView.getMap();
        //开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // 对地图加载完成回调
        mBaiduMap.setOnMapLoadedCallback(this);
        //获取百度地图UI设置实例
        UiSettings mUiSettings = mBaiduMap.getUiSettings();
        //关闭旋转手势
        mUiSettings.setRotateGesturesEnabled(false);
        //点击了地图上的点
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            // The map-click listener only hides the building panel; POI taps are not consumed.
            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                // Returning false leaves POI taps to the SDK's default handling.
                return false;
            }

            @Override
            public void onMapClick(LatLng latLng) {
                // A tap on empty map closes the building panel if it is open. The panel is hidden
                // as well as the view, so it cannot be dragged back up.
                if (dragView.getVisibility() == View.VISIBLE) {
                    dragView.setVisibility(View.GONE);
                    mDragLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
                }
            }

        });
        // 地图状态改变相关监听
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus status) {
            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
            }

            // The refresh rule depends on the mode. With no district or subway filter, any zoom
            // change, and at band 3 any move, reloads. With a filter, only a change of level band (Utils.getZoomLevelG)
            // reloads. In draw mode, only a band change reloads, and it re-queries the drawn area
            // instead of the plain listing.
            @Override
            public void onMapStatusChangeFinish(MapStatus status) {
                // Comparison to zoomLevel is what decides a reload. zoomLevel is the zoom of the
                // last request, not the current camera.
                if (!isDraw) {
                    if (TextUtils.isEmpty(circleId) && TextUtils.isEmpty(subwayId)) {
                        // Float equality is intended here. Pure pans leave zoom the same, so they
                        // reload only at band 3, whose request is limited to the screen.
                        if (zoomLevel != status.zoom || Utils.getZoomLevelG(status.zoom) == 3) {
                            // zoomLevel is updated before the request because setHttpForBuilding
                            // reads it to build "g" and the bounds. For example, pinching from
                            // 12.5 to 13.0 with no filter stores 13.0, then requests at that band.
                            zoomLevel = status.zoom;
                            setHttpForBuilding();
                        }
                    } else {
                        // 选了区域或地铁时，只在级别段变化时刷新
                        if (Utils.getZoomLevelG(zoomLevel) != Utils.getZoomLevelG(status.zoom)) {
                            // With a filter, zoomLevel only follows the camera when the band
                            // changes. A zoom from 14 to 14.5 inside one band therefore leaves
                            // zoomLevel at 14, and the next comparison is still made against 14.
                            zoomLevel = status.zoom;
                            setHttpForBuilding();
                        }
                    }

                } else {
                    // In draw mode a band change re-sends the last drawn shape (latLngs and level)
                    // at the new band, rather than asking for the whole listing.
                    if (Utils.getZoomLevelG(zoomLevel) != Utils.getZoomLevelG(status.zoom)) {
                        zoomLevel = status.zoom;
                        setHttpForAggDetails(latLngs, level);
                    }
                }
            }

            @Override
            public void onMapStatusChange(MapStatus status) {
                // Logs the zoom on every intermediate camera step; no request is made here.
                LogUtils.d("当地图状态改变的时候，获取放大级别:" + status.zoom);
            }

        });
    }

    /**
     * Request code 100 must match the checks in permissionListener. The rationale listener shows
     * the custom dialog when the system asks for an explanation.
     */
    private void audoLocationPermission() {
        // 申请定位权限
        AndPermission.with(this)
                .requestCode(100)
                .permission(Permission.LOCATION)
                .rationale(listener)
                .callback(permissionListener)
                .start();
    }

    @Override
    protected boolean translucentStatusBar() {
        return true;
    }

    @Override
    protected void initView() {
        // Both condition requests start here. Their replies fill the popup lists later through
        // events, so a popup opened before they arrive shows empty lists.
        setHttpForSearchCondition();
        setHttpForHttpSearchCondition();
        // Screen size in pixels sizes the drawing surface laid over the map.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        sw = dm.widthPixels;
        sh = dm.heightPixels;
        // The PaintView covers the whole screen inside tablet_view. The DrawPad gets this activity
        // as its listener and handles the draw button's clicks.
        PaintView paintView = new PaintView(this, sw, sh);
        tablet_view.addView(paintView);
        pad = new DrawPad(this, paintView, this);
        iv_to_draw_circle.setOnClickListener(pad);
        // Extras carry the filter state of the screen that opened this one, so the map starts with
        // the same district, subway, rent and area choices.
        if (getIntent() != null) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                fromNearBuilding = extras.getString("fromNearBuilding");// 来自附近楼盘的节点
                fromBuildingList = extras.getString("fromBuildingList");// 来自楼盘搜索列表
                circleId = extras.getString("circleId");
                subwayId = extras.getString("subwayId");
                // getInt returns 0 for a missing key, which matches the "不限" position of each
                // list.
                districtIdFirst = extras.getInt("districtIdFirst");
                districtIdSecond = extras.getInt("districtIdSecond");
                subwayIdFirst = extras.getInt("subwayIdFirst");
                subwayIdSecond = extras.getInt("subwayIdSecond");
                areaFirst = extras.getInt("areaFirst");
                priceFirst = extras.getInt("priceFirst");
                monthPriceFirst = extras.getInt("monthPriceFirst");

                // A district id comes with its display name in "dsName". When that name differs
                // from the default tab label, the tab is styled as selected and the first request
                // is made at zoom 16 instead of 12.5.
                if (!TextUtils.isEmpty(circleId)) {
                    LogUtils.d("circleId：" + circleId);
                    mMenus_tv.get(0).setText(extras.getString("dsName"));
                    if (!mMenus_tv.get(0).getText().equals(getResources().getString(R.string.building_search_district_subway))) {
                        setSelectedStyle(mMenus_arrow.get(0), mMenus_tv.get(0));
                        // zoomLevel only sets the starting camera and the first request;
                        // onMapLoaded and the location listener build the map status from it.
                        zoomLevel = 16F;
                    }
                }
                if (!TextUtils.isEmpty(subwayId)) {
                    mMenus_tv.get(0).setText(extras.getString("dsName"));
                    if (!mMenus_tv.get(0).getText().equals(getResources().getString(R.string.building_search_district_subway))) {
                        setSelectedStyle(mMenus_arrow.get(0), mMenus_tv.get(0));
                        zoomLevel = 16F;
                    }
                }
                // The rent and area labels are only restored for display. Their request ids
                // (dayid, monthid, areaid) are not rebuilt from the extras.
                if (!TextUtils.isEmpty(extras.getString("rentName"))) {
                    mMenus_tv.get(1).setText(extras.getString("rentName"));
                    if (!mMenus_tv.get(1).getText().equals(getResources().getString(R.string.building_search_rent))) {
                        setSelectedStyle(mMenus_arrow.get(1), mMenus_tv.get(1));
                    }
                }
                if (!TextUtils.isEmpty(extras.getString("areaName"))) {
                    mMenus_tv.get(2).setText(extras.getString("areaName"));
                    if (!mMenus_tv.get(2).getText().equals(getResources().getString(R.string.building_search_area))) {
                        setSelectedStyle(mMenus_arrow.get(2), mMenus_tv.get(2));
                    }
                }

            }
        }
    }

    /**
     * Builds the listing request from all current filters and the band of zoomLevel. The reply
     * comes back through MapFindEvent to analysisBuildingData, which clears the map and redraws
     * it.
     */
    private void setHttpForBuilding() {
        if (!NetWorkUtils.netWork(activity)) {
            // Without network only a toast is shown; the markers already on the map stay.
            new ToastUtil(activity, R.layout.layout_toast_top, getString(R.string.no_network)).show(1000);
        } else {
            // The loading toast appears for every request, including ones triggered by simple pans
            // at band 3.
            new ToastUtil(activity, R.layout.layout_toast_top, "正在努力加载").show(1000);
            HttpParams httpParams = new HttpParams();
            // City is fixed to "bj" for every listing request.
            httpParams.put("city", "bj");
            // userId is sent only when one is stored; no login is required for the listing.
            if (spUtils.getStringParam("userId") != null) {
                httpParams.put("userId", spUtils.getStringParam("userId"));
            }
            // Only non-empty filters are sent, so a cleared filter is simply missing from the
            // request.
            if (!TextUtils.isEmpty(circleId)) {
                httpParams.put("id", circleId);
            }
            if (!TextUtils.isEmpty(subwayId)) {
                httpParams.put("sid", subwayId);
            }
            if (!TextUtils.isEmpty(areaid)) {
                httpParams.put("a", areaid);
            }
            if (!TextUtils.isEmpty(dayid)) {
                httpParams.put("dp", dayid);
            }
            if (!TextUtils.isEmpty(monthid)) {
                httpParams.put("mp", monthid);
            }
            // "g" is the band of zoomLevel. The server reply shape depends on it: markList for
            // bands 1 and 2, building_infos for band 3.
            httpParams.put("g", Utils.getZoomLevelG(zoomLevel));
            // At band 3 the request is limited to the visible area, taken from the screen corners.
            // That is why onMapStatusChangeFinish reloads on every pan at this band.
            if (Utils.getZoomLevelG(zoomLevel) == 3) {
                // Corner coordinates come from the current projection, so they describe the camera
                // at the moment of the request, even if an animation is still running.
                LatLng leftTopLat = getLetTopLatLon();
                LatLng rightBottomLat = getRightBottomLatLon();
                if (leftTopLat != null) {
                    httpParams.put("fromLat", leftTopLat.latitude);
                    httpParams.put("fromLon", leftTopLat.longitude);
                }
                if (rightBottomLat != null) {
                    httpParams.put("toLat", rightBottomLat.latitude);
                    httpParams.put("toLon", rightBottomLat.longitude);
                }
            }

            httpParams.put("op", 1);// 获取所有信息
            // The reply is not handled here; it is posted as MapFindEvent (id 48) and handled on
            // the main thread by onMapFindEvent.
            HttpAPI.instance().getString(Urls.instance().home_map_find, null, httpParams, new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    LogUtils.d(response.body());
                    EventBus.getDefault().post(new EventMap.MapFindEvent(48, response.body()));
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    LogUtils.d(response.body());
                    // On error the map is left as it is and only a "no results" toast is shown.
                    new ToastUtil(activity, R.layout.layout_toast_top, "没有搜索到结果").show(1000);
                }
            });
        }
    }

    /**
     * Loads the subway lines and stations for the district/subway popup. The reply goes through
     * MapFindRoomHtmlLocationEvent to analysisHtmlData.
     */
    private void setHttpForHttpSearchCondition() {
        if (!NetWorkUtils.netWork(activity)) {
            ToastUtils.show(activity, R.string.no_network);

        } else {
            // The progress dialog is dismissed in both callbacks. With no network no dialog is
            // shown and the subway list stays empty.
            showProgressDialog();
            // 获取地铁筛选条件
            HttpAPI.instance().getString(Urls.instance().home_locations, new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    dismissProgressDialog();
                    LogUtils.d(response.body());
                    // Event id 57 goes to onMapFindRoomHtmlLocationEvent, which parses the JSON
                    // and fills subwayLists1.
                    EventBus.getDefault().post(new EventMap.MapFindRoomHtmlLocationEvent(57, response.body()));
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
     * Loads district, day-price, month-price and area options in one request; the reply goes
     * through MapSearchConditionsEvent to analysisData.
     */
    private void setHttpForSearchCondition() {
        if (!NetWorkUtils.netWork(activity)) {
            ToastUtils.show(activity, R.string.no_network);
        } else {
            showProgressDialog();
            // 获取区域、租金、面积筛选条件
            HttpAPI.instance().getString(Urls.instance().home_searchConditions, new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    dismissProgressDialog();
                    LogUtils.d(response.body());
                    // Event id 4 goes to onMapSearchConditionsEvent, and from there to
                    // putSearchConditionData.
                    EventBus.getDefault().post(new EventMap.MapSearchConditionsEvent(4, response.body()));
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
     * 从房源列表界面返回 打开抽屉
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHouseListBackToMapFindRoomEvent(EventMap.BaseEvent event) {
        // Every subscriber here accepts EventMap.BaseEvent, so EventBus delivers each EventMap
        // event to all of them. The instanceof check is what routes an event to the one handler
        // that owns it.
        if (event != null && event instanceof EventMap.HouseListBackToMapFindRoomEvent) {
            if (mDragLayout != null) {
                // Returning from the house list leaves the panel half open (anchored) instead of
                // fully expanded, so the expanded-state listener does not open the list again.
                mDragLayout.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
            }

        }
    }

    /**
     * 圈选区域的房源聚合结果回调
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMapAggDetailEvent(EventMap.BaseEvent event) {
        if (event != null && event instanceof EventMap.MapAggDetailEvent) {
            String backValues = event.message;
            // The message is the raw JSON of the drawn-area query.
            analysisAggDetailData(backValues);

        }
    }

    /**
     * json解析数据  绘制覆盖物
     *
     * @param backValues
     */
    private void analysisAggDetailData(String backValues) {
        // 清除所有的地图覆盖物，再加回圈选的图形
        mBaiduMap.clear();
        // The drawn shape is put back right after the clear, so it stays under the markers of each
        // re-query.
        if (overlayOptions != null) {
            mBaiduMap.addOverlay(overlayOptions);
        }
        // The band of zoomLevel when the reply is handled chooses the parser. Band 3 returns
        // individual buildings (HouseAggDetail); other bands return aggregated groups
        // (HouseAggDetailN3).
        if (Utils.getZoomLevelG(zoomLevel) == 3) {
            // A body that does not parse makes fastjson throw, or return null for an empty body;
            // the code check below then fails.
            HouseAggDetail data = JSON.parseObject(backValues, HouseAggDetail.class);
            if (data.getCode() == Code.SUCCESS.getCode()) {
                int houseCnt = data.getHouseCnt();
                List<HouseAggDetail.BuildingListBean> buildingList = data.getBuildingList();
                // houseCnt is the server's total for the query. Markers are drawn only for
                // buildings that also pass the shape test below, so fewer may show.
                new ToastUtil(activity, R.layout.layout_toast_top, "共找到" + houseCnt + "套符合条件的房源").show(1000);
                if (buildingList != null && buildingList.size() > 0) {
                    // MarkerG3 is emptied only when the reply has buildings. It then holds just
                    // this reply's markers, which setPreviousMarker restyles on the next tap.
                    MarkerG3.clear();
                    for (HouseAggDetail.BuildingListBean buildingListBean : buildingList) {
                        // The server result is filtered again by the drawn shape, so only points
                        // inside it get markers. For a DOT drawing that is the 400 m circle
                        // around the touched point.
                        if (drawType == PaintView.DrawType.DOT ? MapUtils.instance().getDistance(latLngs.get(0).longitude, latLngs.get(0).latitude, buildingListBean.getLng(), buildingListBean.getLat()) <= 400
                                : SpatialRelationUtil.isPolygonContainsPoint(latLngs, new LatLng(buildingListBean.getLat(), buildingListBean.getLng()))) { // 判断一个点是否在多边形内
                            addMarkers(buildingListBean);
                        }
                    }
                }

            } else {
                LogUtils.d(data.getCode());
                new ToastUtil(activity, R.layout.layout_toast_top, "没有搜索到结果").show(1000);
            }
        } else {
            // Each group item carries lat, lon and house_number as strings, parsed below.
            HouseAggDetailN3 data = JSON.parseObject(backValues, HouseAggDetailN3.class);
            if (data.getCode() == Code.SUCCESS.getCode()) {
                int houseCnt = data.getHouseCnt();
                new ToastUtil(activity, R.layout.layout_toast_top, "共找到" + houseCnt + "套符合条件的房源").show(1000);
                List<HouseAggDetailN3.MapTOBean> mapTO = data.getMapTO();
                if (mapTO != null && mapTO.size() > 0) {
                    for (HouseAggDetailN3.MapTOBean mapTOBean : mapTO) {
                        // Double.valueOf throws NumberFormatException for a non-numeric lat or
                        // lon, which stops the loop for the rest of the reply.
                        double lat = Double.valueOf(mapTOBean.getLat());
                        double lon = Double.valueOf(mapTOBean.getLon());
                        String name = mapTOBean.getName();
                        // Integer.valueOf on house_number has the same failure on non-numeric
                        // input.
                        int houseNum = Integer.valueOf(mapTOBean.getHouse_number());
                        View view = null;
                        // g判断地图级别
                        if (Utils.getZoomLevelG(zoomLevel) == 2) {
                            // Band 2 groups use the view_baidumap2 layout; every other non-3 band
                            // uses view_baidumap.
                            view = View.inflate(getApplicationContext(), R.layout.view_baidumap2, null);
                        } else {
                            view = View.inflate(getApplicationContext(), R.layout.view_baidumap, null);
                        }
                        TextView tv_name = view.findViewById(R.id.tv_name);
                        TextView tv_number = view.findViewById(R.id.tv_number);
                        if (!TextUtils.isEmpty(name)) {
                            tv_name.setText(name);
                        }
                        tv_number.setText(houseNum + "套");
                        // The inflated view is rendered to a bitmap each time, so every marker
                        // gets its own icon with its name and count.
                        BitmapDescriptor bdC = BitmapDescriptorFactory.fromView(view);
                        OverlayOptions option = new MarkerOptions().position(new LatLng(lat, lon)).icon(bdC);
                        // Same test as for band 3, but getDistance takes longitude before latitude
                        // for both points. Example: centre (116.30, 39.90) and a group at
                        // (116.303, 39.901) lie about 270 m apart, which is within 400, so a
                        // marker is added.
                        if (drawType == PaintView.DrawType.DOT ? MapUtils.instance().getDistance(latLngs.get(0).longitude, latLngs.get(0).latitude, lon, lat) <= 400
                                : SpatialRelationUtil.isPolygonContainsPoint(latLngs, new LatLng(lat, lon))) { // 判断一个点是否在多边形内
                            // Only markers inside the shape are added, and they are not kept in
                            // MarkerG3, so taps on them only zoom.
                            Marker marker = (Marker) mBaiduMap.addOverlay(option);
                            Bundle bundle = new Bundle();
                            // 这里将是个map对象所有信息传入
                            bundle.putSerializable("mapTOBean", mapTOBean);
                            marker.setExtraInfo(bundle);
                        }
                    }
                }
            } else {
                LogUtils.d(data.getCode());
                new ToastUtil(activity, R.layout.layout_toast_top, "没有搜索到结果").show(1000);
            }
        }
    }

    /**
     * Band-3 building markers of the latest draw. setPreviousMarker walks them to grey out visited
     * buildings and keep the selected one highlighted.
     */
    List<Marker> MarkerG3 = new ArrayList<>();

    /**
     * Adds one band-3 marker for a drawn-area building. It marks the bean CURRENT or NEXT before
     * the bean is stored in the marker, so later restyles read that state from the marker.
     */
    private void addMarkers(HouseAggDetail.BuildingListBean buildingListBean) {
        double lat = buildingListBean.getLat();
        double lng = buildingListBean.getLng();
        int house_number = buildingListBean.getHouse_number();
        String building_name = buildingListBean.getBuilding_name();
        int building_id = buildingListBean.getBuilding_id();
        View view = null;
        // 当前选中的楼盘
        if (building_id == mBuildingId) {
            // The selected building gets the "current" layout, so a re-query keeps it highlighted.
            view = View.inflate(getApplicationContext(), R.layout.view_baidumap3_current, null);
            // The view type is stored on the bean itself. setPreviousMarker reads it back from the
            // marker's bundle to choose gray, normal or current.
            buildingListBean.setViewType(HouseAggDetail.BuildingListBean.ViewType.CURRENT);
        } else {
            view = View.inflate(getApplicationContext(), R.layout.view_baidumap3, null);
            buildingListBean.setViewType(HouseAggDetail.BuildingListBean.ViewType.NEXT);
        }
        TextView tv_name = view.findViewById(R.id.tv_name);
        TextView tv_number = view.findViewById(R.id.tv_number);
        ImageView iv_queen = view.findViewById(R.id.iv_queen);
        int is_own_property = buildingListBean.getIs_own_property(); // 是否自持 是 1 否 0
        if (is_own_property == 1) {
            iv_queen.setVisibility(View.VISIBLE);
        } else {
            iv_queen.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(building_name)) {
            tv_name.setText(building_name);
        }
        // Band-3 markers show the bare count, while band 1 and 2 markers add "套".
        tv_number.setText(house_number + "");
        BitmapDescriptor bdC = BitmapDescriptorFactory.fromView(view);
        // Unlike manageMapG1, these markers are not draggable.
        OverlayOptions option = new MarkerOptions().position(new LatLng(lat, lng)).icon(bdC);
        Marker marker = (Marker) mBaiduMap.addOverlay(option);
        Bundle bundle = new Bundle();
        // 这里将是个map对象所有信息传入
        bundle.putSerializable("buildingListBean", buildingListBean);
        marker.setExtraInfo(bundle);
        // Only markers added here or in manageMapG3 are tracked for restyling.
        MarkerG3.add(marker);
    }

    /**
     * 地图搜索回调
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMapFindEvent(EventMap.BaseEvent event) {
        // The message is the raw listing JSON, handled by analysisBuildingData.
        if (event != null && event instanceof EventMap.MapFindEvent) {
            String backValues = event.message;
            analysisBuildingData(backValues);

        }
    }

    /**
     * 地图找房地铁线路解析
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMapFindRoomSubwayEvent(EventMap.BaseEvent event) {
        // The message is the JSON of the subway path request in setHttpForSubway.
        if (event != null && event instanceof EventMap.MapFindRoomSubwayEvent) {
            String backValues = event.message;
            analysisSubwayData(backValues);
        }
    }

    /**
     * Path line of the chosen subway line. addSubway builds it and handleSubwayResult resets it to
     * null before each new path request, so it only holds the line of the latest choice.
     */
    private OverlayOptions ooPolyline;

    /**
     * json解析数据
     *
     * @param backValues
     */
    private void analysisSubwayData(String backValues) {
        // Only a success code leads to drawing; any other code is logged and the previous line
        // stays unchanged.
        MapSubwayInfo data = JSON.parseObject(backValues, MapSubwayInfo.class);
        if (data.getCode() == Code.SUCCESS.getCode()) {
            addSubway(data);
        } else {
            LogUtils.d(data.getCode());
        }
    }

    /**
     * Turns the path reply into a polyline overlay. It is stored in ooPolyline so addMarkers and
     * manageMapG3 can re-add it after each map clear.
     */
    private void addSubway(MapSubwayInfo mapSubwayInfo) {
        List<MapSubwayInfo.DataBean> dataBeanList = mapSubwayInfo.getData();
        List<LatLng> points = new ArrayList<LatLng>();
        // An empty or missing point list leaves ooPolyline as it was, and nothing is drawn.
        if (dataBeanList != null && dataBeanList.size() > 0) {
            for (MapSubwayInfo.DataBean dataBean : dataBeanList) {
                double lat = dataBean.getLat();
                double lon = dataBean.getLon();
                // Points are joined in reply order, so the server's order decides the shape of the
                // line.
                points.add(new LatLng(lat, lon));
            }
            //绘制曲线
            ooPolyline = new PolylineOptions().width(12)
                    .color(0xAA5089F2).points(points);
            // A listing drawn before this reply lacks the line; it is added here.
            if (!TextUtils.isEmpty(subwayId)) {
                mBaiduMap.addOverlay(ooPolyline);
            }

        }
    }

    /**
     * json解析数据
     *
     * @param backValues
     */
    private void analysisBuildingData(String backValues) {
        // Parses the listing JSON. A failure code gets a "no results" toast and the map is not
        // cleared.
        MapMarkerInfo data = JSON.parseObject(backValues, MapMarkerInfo.class);
        if (data.getCode() == Code.SUCCESS.getCode()) {
            addMarkers(data);
        } else {
            LogUtils.d(data.getCode());
            new ToastUtil(activity, R.layout.layout_toast_top, "没有搜索到结果").show(1000);
        }
    }

    /**
     * Station marker options from the last band 1 or 2 reply with a subway filter. manageMapG3
     * re-adds them at band 3, so stations stay visible among the building markers.
     */
    List<OverlayOptions> overlayOptionses = new ArrayList<>();

    /**
     * 设置覆盖物
     *
     * @param mapMarkerInfo 地图找房返回的数据
     */
    private void addMarkers(MapMarkerInfo mapMarkerInfo) {
        // Draws one listing reply: it toasts the total, clears the map, draws markers for the
        // current band, recentres, and restores the position marker and subway line.
        MapMarkerInfo.DataBean data = mapMarkerInfo.getData();
        // The total decides which toast is shown; zero shows "no results" but the map is still
        // cleared and redrawn.
        int house_total_number = data.getHouse_total_number();// 地图此次返回房源总数量
        // Any positive count is reported, even if no marker falls inside the screen.
        if (house_total_number > 0) {
            new ToastUtil(activity, R.layout.layout_toast_top, "共找到" + house_total_number + "套符合条件的房源").show(1000);
        } else {
            new ToastUtil(activity, R.layout.layout_toast_top, "没有搜索到结果").show(1000);
        }
        // 先清除所有的覆盖物
        mBaiduMap.clear();
        // lat and lon are the centre the server suggests for this result. They are strings and are
        // parsed only when both are present.
        String lat = data.getLat();
        String lon = data.getLon();
        // The band is taken from zoomLevel at reply time. Any band value other than 1, 2 or 3
        // draws no markers, but the map is still cleared.
        switch (Utils.getZoomLevelG(zoomLevel)) {
            // Bands 1 and 2 share one drawer; the band is passed on only to choose the marker
            // layout.
            case 1:
                manageMapG1(data.getMarkList(), Utils.getZoomLevelG(zoomLevel));
                break;
            case 2:
                manageMapG1(data.getMarkList(), Utils.getZoomLevelG(zoomLevel));
                break;
            // Band 3 draws individual buildings and re-adds the subway overlays itself.
            case 3:
                manageMapG3(data.getBuilding_infos());
                break;
        }
        // Recentring animates the camera. When the animation finishes, onMapStatusChangeFinish
        // runs and at band 3 with no filter it requests again for the new bounds.
        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lon)) {
            // Only the target is set, so the current zoom is kept.
            mapStatus = new MapStatus.Builder().target(new LatLng(Double.valueOf(lat), Double.valueOf(lon))).build();
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
        }
        // 将我的位置图标添加到地图上
        mBaiduMap.addOverlay(markerOptions);
        // The line is added again after the clear so a subway filter keeps showing its path on
        // every redraw.
        if (!TextUtils.isEmpty(subwayId)) {
            // ooPolyline is filled only after the subway-path response arrives. If the listing
            // response comes first, this adds a null overlay and the path response adds the line.
            mBaiduMap.addOverlay(ooPolyline);
        }
    }

    /**
     * Draws one marker per aggregated group for bands 1 and 2. Each marker carries its
     * MarkListBean under "markList" so a tap can zoom to it.
     */
    private void manageMapG1(List<MapMarkerInfo.DataBean.MarkListBean> markList, int level) {
        // Station options are rebuilt from scratch on every band 1 or 2 reply, so manageMapG3 only
        // re-adds the stations of the latest one.
        overlayOptionses.clear();
        if (markList != null && markList.size() > 0) {
            for (MapMarkerInfo.DataBean.MarkListBean markListBean : markList) {
                double lat = markListBean.getLat();
                double lon = markListBean.getLon();
                String name = markListBean.getName();
                int houseNum = markListBean.getHouseNum();
                View view = null;
                // With a subway filter both bands use the station layout; otherwise band 1 uses
                // view_baidumap and band 2 uses view_baidumap2.
                if (level == 1) {
                    if (TextUtils.isEmpty(subwayId)) {
                        view = View.inflate(getApplicationContext(), R.layout.view_baidumap, null);
                    } else {
                        view = View.inflate(getApplicationContext(), R.layout.view_baidumap_subway, null);
                    }
                } else if (level == 2) {
                    if (TextUtils.isEmpty(subwayId)) {
                        view = View.inflate(getApplicationContext(), R.layout.view_baidumap2, null);
                    } else {
                        view = View.inflate(getApplicationContext(), R.layout.view_baidumap_subway, null);
                    }
                }
                TextView tv_name = view.findViewById(R.id.tv_name);
                TextView tv_number = view.findViewById(R.id.tv_number);
                if (!TextUtils.isEmpty(name)) {
                    tv_name.setText(name);
                }
                tv_number.setText(houseNum + "套");
                BitmapDescriptor bdC = BitmapDescriptorFactory.fromView(view);
                // These markers are draggable, unlike the band-3 ones.
                OverlayOptions option = new MarkerOptions().position(new LatLng(lat, lon)).icon(bdC).draggable(true);
                Marker marker = (Marker) mBaiduMap.addOverlay(option);
                // Options are kept only with a subway filter, for manageMapG3 to reuse at band 3.
                if (!TextUtils.isEmpty(subwayId)) {
                    overlayOptionses.add(option);
                }
                Bundle bundle = new Bundle(); //创建一个Bundle
                //这里将标签所有信息传入
                bundle.putSerializable("markList", markListBean);
                //将bundle传入到标签对象中
                marker.setExtraInfo(bundle);
            }

        }
    }

    /**
     * Draws band-3 building markers from the listing reply and tracks them in MarkerG3. An empty
     * or null list leaves MarkerG3 and the station options untouched and draws nothing.
     */
    private void manageMapG3(List<MapMarkerInfo.DataBean.BuildingInfosBean> building_infos) {
        if (building_infos != null && building_infos.size() > 0) {
            // Markers from the previous reply were removed by the map clear in addMarkers, so
            // their references are dropped here too.
            MarkerG3.clear();
            for (MapMarkerInfo.DataBean.BuildingInfosBean buildingInfosBean : building_infos) {
                double lat = buildingInfosBean.getLat();
                double lon = buildingInfosBean.getLng();
                String name = buildingInfosBean.getBuilding_name();
                int houseNum = buildingInfosBean.getHouse_number();
                int building_id = buildingInfosBean.getBuilding_id();
                View view = null;
                // 当前选中的楼盘
                if (building_id == mBuildingId) {
                    // The currently selected building keeps its highlight across reloads such as
                    // pans.
                    view = View.inflate(getApplicationContext(), R.layout.view_baidumap3_current, null);
                    // CURRENT is written into the bean that goes into the marker bundle;
                    // setPreviousMarker reads it back.
                    buildingInfosBean.setViewType(MapMarkerInfo.DataBean.BuildingInfosBean.ViewType.CURRENT);
                } else {
                    view = View.inflate(getApplicationContext(), R.layout.view_baidumap3, null);
                    buildingInfosBean.setViewType(MapMarkerInfo.DataBean.BuildingInfosBean.ViewType.NEXT);
                }
                TextView tv_name = view.findViewById(R.id.tv_name);
                TextView tv_number = view.findViewById(R.id.tv_number);
                ImageView iv_queen = view.findViewById(R.id.iv_queen);
                int is_own_property = buildingInfosBean.getIs_own_property(); // 是否自持 是 1 否 0
                if (is_own_property == 1) {
                    iv_queen.setVisibility(View.VISIBLE);
                } else {
                    iv_queen.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(name)) {
                    tv_name.setText(name);
                }
                // The count is shown without a unit at this band.
                tv_number.setText(houseNum + "");
                BitmapDescriptor bdC = BitmapDescriptorFactory.fromView(view);
                OverlayOptions option = new MarkerOptions().position(new LatLng(lat, lon)).icon(bdC);
                Marker marker = (Marker) mBaiduMap.addOverlay(option);
                Bundle bundle = new Bundle();
                // 这里将是个map对象所有信息传入
                bundle.putSerializable("info", buildingInfosBean);
                marker.setExtraInfo(bundle);
                MarkerG3.add(marker);
            }
            // Restyles the markers just added. The selected one was CURRENT, keeps the current
            // icon, and its bean is switched to PREVIOUS, so the next tap greys it.
            setPreviousMarker(MarkerG3);
            // With a subway filter, the stations from the last band 1 or 2 reply and the path line
            // are drawn again. Without one, the stored station options are dropped so they cannot
            // reappear later.
            if (!TextUtils.isEmpty(subwayId)) {
                mBaiduMap.addOverlays(overlayOptionses);
                mBaiduMap.addOverlay(ooPolyline);
            } else {
                overlayOptionses.clear();
            }
        }
    }

    /**
     * Screen point (0,0) is turned into lat/lng to give the north-west bound of the band-3
     * request.
     */
    private LatLng getLetTopLatLon() {
        // 获取地图左上角的经纬
        Point point1 = new Point();  //左上角的坐标
        // The corner is in the map view's screen coordinates, as fromScreenLocation expects.
        point1.x = 0;
        point1.y = 0;
        // 通过fromScreenLocation 将屏幕坐标转换为经纬度.
        return mBaiduMap.getProjection().fromScreenLocation(point1);
    }

    private LatLng getRightBottomLatLon() {
        // 获取地图右下角的经纬
        Point point4 = new Point();  //右下角的坐标
        // windowWidth and windowHeight are inherited from the base class, and together they give
        // the south-east corner of the request bounds.
        point4.x = windowWidth;
        point4.y = windowHeight;
        // 通过fromScreenLocation 将屏幕坐标转换为经纬度.
        return mBaiduMap.getProjection().fromScreenLocation(point4);
    }

    /**
     * 搜索条件 条件选择
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMapSearchConditionsEvent(EventMap.BaseEvent event) {
        // The message is the JSON of the district, price and area conditions.
        if (event != null && event instanceof EventMap.MapSearchConditionsEvent) {
            String backValues = event.message;
            analysisData(backValues);

        }
    }

    /**
     * 地铁条件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMapFindRoomHtmlLocationEvent(EventMap.BaseEvent event) {
        // The message is the JSON of the subway conditions.
        if (event != null && event instanceof EventMap.MapFindRoomHtmlLocationEvent) {
            String backValues = event.message;
            analysisHtmlData(backValues);
        }
    }

    /**
     * 加载条件
     */
    private void analysisHtmlData(String backValues) {
        // This reply's code is an int compared with Code.SUCCESS. The district condition reply in
        // analysisData compares strings through CodeUtils instead.
        HtmlSearchConditions data = JSON.parseObject(backValues, HtmlSearchConditions.class);
        // On a failure code subwayLists1 keeps its old contents, which are empty before the first
        // success.
        if (data.getCode() == Code.SUCCESS.getCode()) {
            List<SubwayBean> subway = data.getSubway();
            putSubwayData1(subway);
        } else {
            LogUtils.d(data.getCode());
        }
    }

    /**
     * Puts a "不限" entry first in each line's station list and in the line list, then copies the
     * result into subwayLists1. The adapters built in districtSubwayPop read that list.
     */
    private void putSubwayData1(List<SubwayBean> list) {
        if (list != null) {
            List<SubwayBean.ChildrenBean> children = new ArrayList<>();
            // One shared "不限" station object with id -1 is used for every line. Picking it calls
            // handleSubwayResult(lineId, -1, "不限"), which filters by the whole line.
            SubwayBean.ChildrenBean childrenBean = new SubwayBean.ChildrenBean();

            childrenBean.setId(-1);
            childrenBean.setParentId(-1);
            childrenBean.setName("不限");
            for (int i = 0; i < list.size(); i++) {
                List<SubwayBean.ChildrenBean> children1 = list.get(i).getChildren();
                // getChildren must not return null for any line, since the entry is added to each
                // station list directly.
                children1.add(0, childrenBean);
            }
            // The top-level "不限" has an empty station list and id -1. Picking it takes the
            // no-children branch of the item click and calls handleSubwayResult(-1, ...), which
            // clears the subway filter.
            SubwayBean subwayBean = new SubwayBean();
            subwayBean.setName("不限");
            subwayBean.setId(-1);
            subwayBean.setHouseMarkId(-1);
            subwayBean.setChildren(children);
            // 添加默认选项
            list.add(0, subwayBean);
            // The list is refilled in place instead of replaced, because the adapters hold a
            // reference to subwayLists1.
            subwayLists1.clear();
            subwayLists1.addAll(list);
        }
    }

    /**
     * json解析数据
     *
     * @param backValues
     */
    private void analysisData(String backValues) {
        // Code is compared as a string here, against CodeUtils' Success value.
        SearchConditions data = JSON.parseObject(backValues, SearchConditions.class);
        if (data.getCode().equals(CodeUtils.instance().Success)) {
            putSearchConditionData(data);
        } else {
            LogUtils.d(data.getCode());
        }
    }

    /**
     * Each list is handed to its own loader, and each loader adds its default entry first.
     */
    private void putSearchConditionData(SearchConditions data) {
        List<DistrictApp> districtAppList = data.getDistrictAppList();
        List<PriceInfo> priceList = data.getPriceList();
        List<MonthPriceInfo> monthPriceList = data.getMonthPriceList();
        List<AreaInfo> areaList = data.getAreaList();
        putDistrictData(districtAppList);
        putAreaData(areaList);
        putDayPriceData(priceList);
        putMonthPriceData(monthPriceList);
    }

    /**
     * 初始化行政区数据
     *
     * @param list
     */
    private void putDistrictData(List<DistrictApp> list) {
        // Same pattern as putSubwayData1: a shared "不限" second-level entry goes first in every
        // district's list, and a top-level "不限" goes first in the district list.
        if (list != null) {
            List<ListMapTo> listMapToArrayList2 = new ArrayList<>();
            // One ListMapTo instance is shared by every district's second-level list.
            ListMapTo listMapTo = new ListMapTo("", -1, -1, -1, "不限", -1, -1, -1);
            for (int i = 0; i < list.size(); i++) {
                list.get(i).getListMapTo().add(0, listMapTo);
            }
            // The top-level default carries an empty second-level list. Choosing it closes the
            // popup at once through the no-children branch, with its own id passed to
            // handleDistrictResult.
            DistrictApp districtApp = new DistrictApp("", -1, -1, listMapToArrayList2, -1, "不限", -1, -1, -1);
            // 添加默认选项
            list.add(0, districtApp);
            // Refilled in place because districtAdapter holds this list.
            districtLists.clear();
            districtLists.addAll(list);
        }
    }

    private void putMonthPriceData(List<MonthPriceInfo> list) {
        if (list != null) {
            // The "全部" name is what setMonthPriceSelect checks to clear the month filter.
            MonthPriceInfo monthInfo = new MonthPriceInfo(-1, -1, -1, "全部", -1, -1, -1);
            // 添加默认选项
            list.add(0, monthInfo);
            monthPriceLists.clear();
            monthPriceLists.addAll(list);
        }
    }

    private void putDayPriceData(List<PriceInfo> list) {
        if (list != null) {
            // setDayPriceSelect checks this "全部" name to clear the day filter.
            PriceInfo priceInfo = new PriceInfo(-1, -1, -1, "全部", -1, -1, -1);
            // 添加默认选项
            list.add(0, priceInfo);
            priceLists.clear();
            priceLists.addAll(list);
        }
    }

    private void putAreaData(List<AreaInfo> list) {
        if (list != null) {
            // setAreaSelect checks this "全部" name to clear the area filter.
            AreaInfo areaInfo = new AreaInfo(-1, -1, -1, "全部", -1, -1, -1);
            // 添加默认选项
            list.add(0, areaInfo);
            areaLists.clear();
            areaLists.addAll(list);
        }
    }

    /**
     * 如通过地图找房入口登录的
     * 自动进行标记点的关注
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin2MapFindRoomEvent(EventMap.BaseEvent event) {
        // Posted after a login that was started from the collect button here. The collect request
        // is repeated for mBuildingId with the current claim status.
        if (event != null && event instanceof EventMap.Login2MapFindRoomEvent) {
            setHttpForClaim();
        }
    }

    /**
     * The message is the reply of the remove-collection request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBuildingUpdateCollectionEventt(EventMap.BaseEvent event) {
        if (event != null && event instanceof EventMap.BuildingUpdateCollectionEvent) {
            String backValues = event.message;
            analysisUpdateCollectionData(backValues);

        }
    }

    /**
     * json解析数据
     *
     * @param backValues
     */
    private void analysisUpdateCollectionData(String backValues) {
        // A successful removal shows the server message, sets the status back to 0 and switches
        // the icon to "not collected".
        BuildingUpdateCollectionInfo data = JSON.parseObject(backValues, BuildingUpdateCollectionInfo.class);
        // On a failure code the status and icon stay as they were, so the next tap sends the same
        // request again.
        if (data.getCode() == Code.SUCCESS.getCode()) {
            ToastUtils.show(activity, data.getMsg());
            currentBuildingClaimStatus = 0;
            iv_collection.setImageResource(R.drawable.icon_no_collection_map);
        } else {
            LogUtils.d(data.getCode());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBuildingCollectionEvent(EventMap.BaseEvent event) {
        if (event != null && event instanceof EventMap.BuildingCollectionEvent) {
            String backValues = event.message;
            analysisCollectionData(backValues);

        }
    }

    /**
     * json解析数据
     *
     * @param backValues
     */
    private void analysisCollectionData(String backValues) {
        // A successful add shows the server message, sets the status to 1 and switches the icon to
        // "collected".
        BuildingCollectionInfo data = JSON.parseObject(backValues, BuildingCollectionInfo.class);
        if (data.getCode() == Code.SUCCESS.getCode()) {
            ToastUtils.show(activity, data.getMsg());
            currentBuildingClaimStatus = 1;
            iv_collection.setImageResource(R.drawable.icon_already_collection_map);
        } else {
            LogUtils.d(data.getCode());
        }
    }

    /**
     * Stores the status and updates the icon for 0 and 1. Any other value is stored but leaves the
     * icon unchanged.
     */
    public void setBuildingClaimStatus(int buildingClaimStatus) {
        currentBuildingClaimStatus = buildingClaimStatus;
        if (buildingClaimStatus == 0) {
            iv_collection.setImageResource(R.drawable.icon_no_collection_map);
        }
        if (buildingClaimStatus == 1) {
            iv_collection.setImageResource(R.drawable.icon_already_collection_map);
        }
    }

    /**
     * 收藏或取消收藏当前楼盘
     */
    private void setHttpForClaim() {
        // Sends either an add or a remove request for the selected building, chosen by
        // currentBuildingClaimStatus. The reply event type follows the same status.
        if (!NetWorkUtils.netWork(activity)) {
            ToastUtils.show(activity, R.string.no_network);
        } else {
            // url stays empty when the status is neither 0 nor 1.
            String url = "";
            showProgressDialog();
            HttpParams httpParams = new HttpParams();
            // The map mirrors the request parameters for the analytics event.
            HashMap<String, String> map = new HashMap<>();
            if (!TextUtils.isEmpty(spUtils.getStringParam("userId"))) {
                httpParams.put("userId", spUtils.getStringParam("userId"));
                map.put("userId", spUtils.getStringParam("userId"));
            }
            // referId is the selected building and type "1" is sent with both add and remove.
            httpParams.put("referId", mBuildingId + "");
            map.put("referId", mBuildingId + "");
            httpParams.put("type", "1");
            map.put("type", "1");
            // Status 0 sends the add request and logs "buildingCollection"; status 1 sends the
            // remove request.
            if (currentBuildingClaimStatus == 0) {
                MobclickAgent.onEvent(activity, "buildingCollection", map);
                url = Urls.instance().home_addUserCollection;
            } else if (currentBuildingClaimStatus == 1) {
                MobclickAgent.onEvent(activity, "buildingDeleteCollection", map);
                url = Urls.instance().home_updateUserCollection;
            }
            // The progress dialog shown above is dismissed in both callbacks.
            HttpAPI.instance().getString(url, null, httpParams, new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String body = response.body();
                    dismissProgressDialog();
                    LogUtils.d(body);
                    // The status is read again when the reply arrives, and it picks
                    // BuildingCollectionEvent (id 19) or BuildingUpdateCollectionEvent (id 20).
                    if (currentBuildingClaimStatus == 0) {
                        EventBus.getDefault().post(new EventMap.BuildingCollectionEvent(19, body));
                    } else if (currentBuildingClaimStatus == 1) {
                        EventBus.getDefault().post(new EventMap.BuildingUpdateCollectionEvent(20, body));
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

    @Override
    protected void initData() {
        // The adapter shares buildingInfoList, which putSearchListData refills when a building is
        // selected.
        mapSearchKeywordAdapter = new MapSearchKeywordAdapter(activity, buildingInfoList);
        mListView.setAdapter(mapSearchKeywordAdapter);
        // 设置搜索列表点击事件
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes buildingInfoList, so the tapped row opens the detail of
                // that house.
                HouseListInfo.ResultBean resultBean = buildingInfoList.get(position);
                Bundle bundle = new Bundle();
                int houseId = resultBean.getHouse_id();
                bundle.putInt("houseId", houseId);
                gotoActivity(HouseDetailActivity.class, false, bundle);
            }
        });

        // Only the EXPANDED state acts; other slides are just logged.
        mDragLayout.addPanelSlideListener(new PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                LogUtils.i("onPanelSlide, offset " + slideOffset);
            }

            @Override
            public void onPanelStateChanged(View panel, PanelState previousState, PanelState newState) {
                LogUtils.i("previousState " + previousState);
                LogUtils.i("onPanelStateChanged " + newState);
                // Pulling the panel fully up opens the house list of the selected building,
                // passing the active filter positions along, then hides the panel view and shows
                // the top bar again.
                if (newState == PanelState.EXPANDED) {
                    // buildingId is always sent; the name and filter positions only when set.
                    Bundle bundle = new Bundle();
                    bundle.putInt("buildingId", mBuildingId);
                    if (!TextUtils.isEmpty(mBuildingName)) {
                        bundle.putString("buildingName", mBuildingName);
                    }
                    // Subway and district filters go with their list positions, so the list screen
                    // can show the same choices.
                    if (!TextUtils.isEmpty(subwayId)) { // 楼盘详情搜索地铁
                        bundle.putString("subwayId", subwayId);
                        bundle.putInt("subwayIdFirst", subwayIdFirst);
                        bundle.putInt("subwayIdSecond", subwayIdSecond);
                    }
                    if (!TextUtils.isEmpty(circleId)) {  // 楼盘详情搜索行政区
                        bundle.putString("circleId", circleId);
                        bundle.putInt("districtIdFirst", districtIdFirst);
                        bundle.putInt("districtIdSecond", districtIdSecond);
                    }
                    if (!TextUtils.isEmpty(circleId)) {
                        bundle.putString("circleId", circleId);
                    }
                    // Each list position is passed only when its range string is set, meaning an
                    // option other than "全部" was chosen.
                    if (!TextUtils.isEmpty(minArea)) { // 楼盘详情搜索面积
                        bundle.putInt("areaFirst", areaFirst);
                    }
                    if (!TextUtils.isEmpty(minDayPrice)) {
                        bundle.putInt("priceFirst", priceFirst);
                    }
                    if (!TextUtils.isEmpty(minMonthPrice)) {
                        bundle.putInt("monthPriceFirst", monthPriceFirst);
                    }
                    // The activity is not finished (false), so returning comes back to this map.
                    gotoActivity(HouseListActivity.class, false, bundle);
                    // The panel view is hidden before the new screen shows;
                    // onHouseListBackToMapFindRoomEvent sets it back to anchored on return.
                    dragView.setVisibility(View.GONE);
                    map_find_top.setVisibility(View.VISIBLE);
                    overridePendingTransition(R.anim.activity_open, R.anim.activity_close);//实现动画
                }

            }

        });
        // 点击覆盖物事件
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            /**
             * 地图 Marker 覆盖物点击事件监听函数
             * @param marker 被点击的 marker
             */
            public boolean onMarkerClick(final Marker marker) {
                // Marker taps are told apart by the bundle key each drawer used. Band-3 buildings
                // select the building; band 1 and 2 groups zoom in on the group.
                LogUtils.d("onMarkerClick");
                //获得marker中的数据
                Bundle extraInfo = marker.getExtraInfo();
                // A marker without a bundle, such as "my position", does nothing, but the tap is
                // still consumed.
                if (extraInfo != null) {
                    // At most one of these four is non-null: "info" from manageMapG3,
                    // "buildingListBean" from the drawn band 3, "markList" from manageMapG1,
                    // "mapTOBean" from the drawn bands 1 and 2.
                    MapMarkerInfo.DataBean.BuildingInfosBean info = (MapMarkerInfo.DataBean.BuildingInfosBean) extraInfo.getSerializable("info");
                    HouseAggDetail.BuildingListBean buildingListBean = (HouseAggDetail.BuildingListBean) extraInfo.getSerializable("buildingListBean");
                    MapMarkerInfo.DataBean.MarkListBean markListBean = (MapMarkerInfo.DataBean.MarkListBean) extraInfo.getSerializable("markList");
                    HouseAggDetailN3.MapTOBean mapTOBean = (HouseAggDetailN3.MapTOBean) extraInfo.getSerializable("mapTOBean");

                    // The highlighted view is built for every tap but only used at band 3.
                    View view = View.inflate(getApplicationContext(), R.layout.view_baidumap3_current, null);
                    TextView tv_name = view.findViewById(R.id.tv_name);
                    TextView tv_number = view.findViewById(R.id.tv_number);
                    ImageView iv_queen = view.findViewById(R.id.iv_queen);
                    // Restyling runs before mBuildingId changes. The building selected until now
                    // matches mBuildingId, so its bean becomes PREVIOUS while its icon stays as
                    // before; every other marker gets its stored style.
                    setPreviousMarker(MarkerG3);
                    // A listing building: the selection fields and icon texts are taken from it,
                    // and its houses are requested.
                    if (info != null) {
                        LogUtils.d("BuildingInfosBean");
                        mBuildingName = info.getBuilding_name();
                        mBuildingId = info.getBuilding_id();
                        house_number = info.getHouse_number();
                        int is_own_property = info.getIs_own_property(); // 是否自持 是 1 否 0
                        if (is_own_property == 1) {
                            iv_queen.setVisibility(View.VISIBLE);
                        } else {
                            iv_queen.setVisibility(View.GONE);
                        }

                        if (!TextUtils.isEmpty(mBuildingName)) {
                            tv_name.setText(mBuildingName);
                        }
                        tv_number.setText(house_number + "");
                        // The bean is set to CURRENT here and changed to PREVIOUS in the band-3
                        // branch below. For example, after tapping building 7 and then building 9,
                        // the next setPreviousMarker finds 7 as PREVIOUS and draws it gray.
                        info.setViewType(MapMarkerInfo.DataBean.BuildingInfosBean.ViewType.CURRENT);
                        // The reply comes back through MapSearchBySuggestEvent, and
                        // putSearchListData fills the panel with name, position, claim status and
                        // houses.
                        setHttpForBuildingBySuggest(info.getBuilding_id());
                    }

                    // Same handling for a building from a drawn-area query.
                    if (buildingListBean != null) {
                        LogUtils.d("buildingListBean");
                        mBuildingName = buildingListBean.getBuilding_name();
                        mBuildingId = buildingListBean.getBuilding_id();
                        house_number = buildingListBean.getHouse_number();
                        int is_own_property = buildingListBean.getIs_own_property(); // 是否自持 是 1 否 0
                        if (is_own_property == 1) {
                            iv_queen.setVisibility(View.VISIBLE);
                        } else {
                            iv_queen.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(mBuildingName)) {
                            tv_name.setText(mBuildingName);
                        }
                        tv_number.setText(house_number + "");
                        buildingListBean.setViewType(HouseAggDetail.BuildingListBean.ViewType.CURRENT);
                        setHttpForBuildingBySuggest(buildingListBean.getBuilding_id());
                    }

                    // zoomLevel, not the live camera zoom, decides whether the tap selects or
                    // zooms.
                    if (Utils.getZoomLevelG(zoomLevel) == 3) {
                        // 楼盘级别：把点中的标记换成选中样式并打开抽屉
                        BitmapDescriptor bdC = BitmapDescriptorFactory.fromView(view);
                        // Only the tapped marker is given the highlighted icon; the restyle above
                        // already handled the rest.
                        marker.setIcon(bdC);
                        // Marking the bean PREVIOUS now makes the next tap on another building
                        // grey this one.
                        if (info != null) {
                            info.setViewType(MapMarkerInfo.DataBean.BuildingInfosBean.ViewType.PREVIOUS);
                        }
                        if (buildingListBean != null) {
                            buildingListBean.setViewType(HouseAggDetail.BuildingListBean.ViewType.PREVIOUS);
                        }
                        // The status is reset to 0 until the house-list reply supplies the real
                        // claim count.
                        currentBuildingClaimStatus = 0;
                        // The panel opens collapsed and the top filter bar is hidden while it is
                        // shown.
                        dragView.setVisibility(View.VISIBLE);
                        map_find_top.setVisibility(View.GONE);
                        mDragLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                    } else {
                        // At band 2 a tap zooms to 16 on the tapped group. Any other non-3 band
                        // zooms to 14 instead.
                        if (Utils.getZoomLevelG(zoomLevel) == 2) {
                            LogUtils.d("前面两级");
                            if (markListBean != null) {
                                // The camera change ends in onMapStatusChangeFinish, which reloads
                                // when the band changes.
                                mapStatus = new MapStatus.Builder().target(new LatLng(markListBean.getLat(), markListBean.getLon())).zoom(16F).build();
                                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
                            }
                            if (mapTOBean != null) {
                                mapStatus = new MapStatus.Builder().target(new LatLng(Double.valueOf(mapTOBean.getLat()), Double.valueOf(mapTOBean.getLon()))).zoom(16F).build();
                                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
                            }
                            // Returns early so the band-1 zoom below is skipped.
                            return true;
                        }
                        // Non-band-2 groups are centred at zoom 14.
                        if (markListBean != null) {
                            mapStatus = new MapStatus.Builder().target(new LatLng(markListBean.getLat(), markListBean.getLon())).zoom(14F).build();
                            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
                        }
                        if (mapTOBean != null) {
                            mapStatus = new MapStatus.Builder().target(new LatLng(Double.valueOf(mapTOBean.getLat()), Double.valueOf(mapTOBean.getLon()))).zoom(14F).build();
                            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
                        }
                    }
                }
                // Returning true consumes the tap so the SDK does not act on it.
                return true;// 已处理点击事件
            }
        });

    }

    private void setPreviousMarker1(Map<Integer, Marker> markerG3Map) {
        for (Map.Entry<Integer, Marker> entry : markerG3Map.entrySet()) {
            Marker marker = entry.getValue();
            Bundle extraInfo = marker.getExtraInfo();
            if (extraInfo == null) break;
            MapMarkerInfo.DataBean.BuildingInfosBean info = (MapMarkerInfo.DataBean.BuildingInfosBean) extraInfo.getSerializable("info");
            if (info != null) {
                MapMarkerInfo.DataBean.BuildingInfosBean.ViewType viewType = info.getViewType();
                View view = null;
                if (mBuildingId == info.getBuilding_id()) { // 说明上次点过却为当前的
                    info.setViewType(MapMarkerInfo.DataBean.BuildingInfosBean.ViewType.PREVIOUS);
                }
                if (viewType == MapMarkerInfo.DataBean.BuildingInfosBean.ViewType.PREVIOUS) {
                    view = View.inflate(getApplicationContext(), R.layout.view_baidumap3_gray, null);
                } else if (viewType == MapMarkerInfo.DataBean.BuildingInfosBean.ViewType.NEXT) {
                    view = View.inflate(getApplicationContext(), R.layout.view_baidumap3, null);
                } else {
                    view = View.inflate(getApplicationContext(), R.layout.view_baidumap3_current, null);
                }
                TextView tv_name = view.findViewById(R.id.tv_name);
                TextView tv_number = view.findViewById(R.id.tv_number);
                ImageView iv_queen = view.findViewById(R.id.iv_queen);
                if (!TextUtils.isEmpty(info.getBuilding_name())) {
                    tv_name.setText(info.getBuilding_name());
                }
                tv_number.setText(info.getHouse_number() + "");
                int is_own_property = info.getIs_own_property(); // 是否自持 是 1 否 0
                if (is_own_property == 1) {
                    iv_queen.setVisibility(View.VISIBLE);
                } else {
                    iv_queen.setVisibility(View.GONE);
                }
                marker.setIcon(BitmapDescriptorFactory.fromView(view));
            }
        }
    }

    /**
     * Redraws every tracked band-3 marker from the view type stored in its bean. Along the way, it
     * marks the bean of the currently selected building (mBuildingId) as PREVIOUS.
     */
    private void setPreviousMarker(List<Marker> markerG3) {
        for (Marker marker : markerG3) {
            Bundle extraInfo = marker.getExtraInfo();
            // The loop stops at the first marker without a bundle. Both methods that fill MarkerG3
            // give every marker a bundle before adding it.
            if (extraInfo == null) break;
            MapMarkerInfo.DataBean.BuildingInfosBean info = (MapMarkerInfo.DataBean.BuildingInfosBean) extraInfo.getSerializable("info");
            HouseAggDetail.BuildingListBean buildingListBean = (HouseAggDetail.BuildingListBean) extraInfo.getSerializable("buildingListBean");
            if (info != null) {
                // The type is read before it may be changed below, so the icon drawn in this pass
                // reflects the state before the call.
                MapMarkerInfo.DataBean.BuildingInfosBean.ViewType viewType = info.getViewType();
                View view = null;
                // Matching the selected id flags the bean for graying on the next pass, not this
                // one.
                if (mBuildingId == info.getBuilding_id()) { // 说明上次点过却为当前的
                    info.setViewType(MapMarkerInfo.DataBean.BuildingInfosBean.ViewType.PREVIOUS);
                }
                // PREVIOUS draws the gray layout, NEXT the normal one, and CURRENT or an unset
                // type draws the highlighted one.
                if (viewType == MapMarkerInfo.DataBean.BuildingInfosBean.ViewType.PREVIOUS) {
                    view = View.inflate(getApplicationContext(), R.layout.view_baidumap3_gray, null);
                } else if (viewType == MapMarkerInfo.DataBean.BuildingInfosBean.ViewType.NEXT) {
                    view = View.inflate(getApplicationContext(), R.layout.view_baidumap3, null);
                } else {
                    view = View.inflate(getApplicationContext(), R.layout.view_baidumap3_current, null);
                }
                TextView tv_name = view.findViewById(R.id.tv_name);
                TextView tv_number = view.findViewById(R.id.tv_number);
                ImageView iv_queen = view.findViewById(R.id.iv_queen);
                if (!TextUtils.isEmpty(info.getBuilding_name())) {
                    tv_name.setText(info.getBuilding_name());
                }
                tv_number.setText(info.getHouse_number() + "");
                int is_own_property = info.getIs_own_property(); // 是否自持 是 1 否 0
                if (is_own_property == 1) {
                    iv_queen.setVisibility(View.VISIBLE);
                } else {
                    iv_queen.setVisibility(View.GONE);
                }
                marker.setIcon(BitmapDescriptorFactory.fromView(view));
            }
            // Same restyling for markers from a drawn-area query, whose beans are
            // HouseAggDetail.BuildingListBean.
            if (buildingListBean != null) {
                HouseAggDetail.BuildingListBean.ViewType viewType = buildingListBean.getViewType();
                View view = null;
                // Only the bean type changes here; the icon of this pass still follows the type
                // read above.
                if (mBuildingId == buildingListBean.getBuilding_id()) { // 说明上次点过却为当前的
                    buildingListBean.setViewType(HouseAggDetail.BuildingListBean.ViewType.PREVIOUS);
                }
                if (viewType == HouseAggDetail.BuildingListBean.ViewType.PREVIOUS) {
                    view = View.inflate(getApplicationContext(), R.layout.view_baidumap3_gray, null);
                } else if (viewType == HouseAggDetail.BuildingListBean.ViewType.NEXT) {
                    view = View.inflate(getApplicationContext(), R.layout.view_baidumap3, null);
                } else {
                    view = View.inflate(getApplicationContext(), R.layout.view_baidumap3_current, null);
                }
                TextView tv_name = view.findViewById(R.id.tv_name);
                TextView tv_number = view.findViewById(R.id.tv_number);
                ImageView iv_queen = view.findViewById(R.id.iv_queen);
                if (!TextUtils.isEmpty(buildingListBean.getBuilding_name())) {
                    tv_name.setText(buildingListBean.getBuilding_name());
                }
                tv_number.setText(buildingListBean.getHouse_number() + "");
                int is_own_property = buildingListBean.getIs_own_property(); // 是否自持 是 1 否 0
                if (is_own_property == 1) {
                    iv_queen.setVisibility(View.VISIBLE);
                } else {
                    iv_queen.setVisibility(View.GONE);
                }
                marker.setIcon(BitmapDescriptorFactory.fromView(view));
            }
        }
    }


    /**
     * 对地图加载完成回调
     */
    @Override
    public void onMapLoaded() {
        // Coming from "nearby buildings" only centres at zoom 16; the location listener also
        // centres there and skips the listing request in that mode.
        if (!TextUtils.isEmpty(fromNearBuilding)) {
            mapStatus = new MapStatus.Builder().target(new LatLng(currentLatitude, currentLongitude)).zoom(16F).build();
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
        } else {
            // Centres on the latest fix at zoomLevel, which is 0,0 before any fix has arrived.
            mapStatus = new MapStatus.Builder().target(new LatLng(currentLatitude, currentLongitude)).zoom(zoomLevel).build();
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
            // The first listing request of a normal visit is made here, after the map has loaded.
            setHttpForBuilding();
        }
    }

    /**
     * 圈选完成：把屏幕上画出的点转成经纬度，绘制图形并请求区域内的房源
     */
    @Override
    public void onDrawDone(PaintView.DrawType type, ArrayList<Point> points) {
        // The map is cleared along with the previous shape and markers, so only the new drawing is
        // shown.
        mBaiduMap.clear();
        latLngs.clear();
        mPoints.clear();
        // drawType and latLngs must be set before the reply arrives, because analysisAggDetailData
        // filters with them.
        drawType = type;
        mPoints.addAll(points);
        // level is kept so a later band change in draw mode can repeat the query with the same
        // type.
        level = Utils.getPaintViewDrawType(type);
        // Points are converted with the current projection, before the camera moves below;
        // converting after the animation would place the shape elsewhere.
        DrawCirleInMap(type, mPoints);
        // Pan and zoom gestures come back once the shape is done, so the user can inspect the
        // result.
        UiSettings mUiSettings = mBaiduMap.getUiSettings();
        mUiSettings.setZoomGesturesEnabled(true);
        mUiSettings.setScrollGesturesEnabled(true);
        // The bounds include every vertex, and the camera fits them to the map view's size.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        // 将点坐标的集合经纬度包含在内
        for (LatLng latLng : latLngs) {
            builder = builder.include(latLng);
        }
        // -1 matches no building, so no marker in the result is highlighted as current.
        mBuildingId = -1;
        LatLngBounds latlngBounds = builder.build();
        // newLatLngBounds fits the shape into the map view's width and height.
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLngBounds(latlngBounds, mMapView.getWidth(), mMapView.getHeight());
        mBaiduMap.animateMapStatus(u);
        // The query band is raised by one step: band 1 becomes zoom 14 and band 2 becomes zoom 16.
        // A band-3 drawing keeps its zoomLevel. onMapStatusChangeFinish then compares later camera
        // zooms with this value.
        if (Utils.getZoomLevelG(zoomLevel) == 1) {
            zoomLevel = 14F;
        } else if (Utils.getZoomLevelG(zoomLevel) == 2) {
            zoomLevel = 16F;
        }
        //画出来的经纬度集合和图形类型发送给后台，返回结果后绘制覆盖物
        setHttpForAggDetails(latLngs, level);
    }

    /**
     * Converts every screen point to lat/lng into latLngs, then builds and draws the overlay for
     * the shape type. The overlay is kept in overlayOptions so later redraws can put it back.
     */
    private void DrawCirleInMap(PaintView.DrawType type, ArrayList<Point> points) {
        for (Point point : points) {
            //屏幕坐标转化经纬度
            LatLng latLng = mBaiduMap.getProjection().fromScreenLocation(point);
            // latLngs is appended to, so the caller must clear it first, as onDrawDone does.
            latLngs.add(latLng);
        }
        // A type other than these three leaves overlayOptions as it was, and the old shape is
        // drawn again.
        switch (type) {
            case DOT:
                // The circle is centred on the first point with a 400 m radius, matching the 400 m
                // distance filter in analysisAggDetailData.
                overlayOptions = new CircleOptions().center(mBaiduMap.getProjection().fromScreenLocation(points.get(0))).stroke(new Stroke(5, 0xAAFF5539)).radius(400).fillColor(0x33FF5539);
                break;
            case POLYGON:
                // The polygon uses all converted points, and analysisAggDetailData tests buildings
                // against that same list.
                overlayOptions = new PolygonOptions().points(latLngs).stroke(new Stroke(5, 0xAAFF5539)).fillColor(0x33FF5539);
                break;
            case POLYLINE:
                // A polyline only draws the stroke, but the result filter still treats latLngs as
                // a polygon for this type.
                overlayOptions = new PolylineOptions().width(5).color(0x33FF5539).points(latLngs);
                break;
        }
        // The overlay is drawn at once, before the query reply arrives.
        mBaiduMap.addOverlay(overlayOptions);
    }

    /**
     * Sends the drawn shape and the band of zoomLevel to the aggregation endpoint. The reply goes
     * through MapAggDetailEvent to analysisAggDetailData, which draws markers only inside the
     * shape.
     */
    private void setHttpForAggDetails(List<LatLng> latLngs, String level) {
        // 打印看下画的经纬度集合；
        LogUtils.d("圈点的集合：" + latLngs.size());
        LogUtils.d("圈点的集合：" + latLngs);
        // Without network only a toast is shown; the shape stays on the map with no markers.
        if (!NetWorkUtils.netWork(activity)) {
            new ToastUtil(activity, R.layout.layout_toast_top, getString(R.string.no_network)).show(1000);
        } else {
            HttpParams httpParams = new HttpParams();
            // "type" is the drawing type string from Utils.getPaintViewDrawType.
            httpParams.put("type", level);
            // 当前地图级别
            httpParams.put("level", Utils.getZoomLevelG(zoomLevel) + "");
            // The vertex list is serialised by Utils.getAggPointList into one parameter.
            httpParams.put("points", Utils.getAggPointList(latLngs));

            // No progress dialog is used here; only the error toast reports a failure.
            HttpAPI.instance().getString(Urls.instance().home_getHouseAggDetails, null, httpParams, new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    LogUtils.d(response.body());
                    // Event id 49 goes to onMapAggDetailEvent.
                    EventBus.getDefault().post(new EventMap.MapAggDetailEvent(49, response.body()));
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    LogUtils.d(response.body());
                    new ToastUtil(activity, R.layout.layout_toast_top, "没有搜索到结果").show(1000);
                }
            });
        }
    }

    /**
     * Called by the draw pad when draw mode is entered or left, or when the guide is shown.
     */
    @Override
    public void onDrawEnterExit(boolean isGuideMode, boolean isHuaTuState) {
        // The map is wiped and only the position marker is put back, so no old listing or shape
        // survives a mode switch.
        mBaiduMap.clear();
        mBaiduMap.addOverlay(markerOptions);
        // The second argument is the inverse of isHuaTuState. In showHuaTu, true re-enables
        // gestures, ends draw mode and reloads the listing, while false disables gestures and sets
        // isDraw.
        showHuaTu(isGuideMode, !isHuaTuState);
    }

    /**
     * Sets gestures, button visibility and the draw flag for the guide overlay, normal mode or
     * draw mode.
     */
    private void showHuaTu(boolean isFirstGuide, boolean isEnter) {
        LogUtils.d("showHuaTu isFirstGuide " + isFirstGuide);
        LogUtils.d("showHuaTu isEnter " + isEnter);
        // Zoom and scroll follow isEnter even while the guide is showing.
        UiSettings mUiSettings = mBaiduMap.getUiSettings();
        mUiSettings.setZoomGesturesEnabled(isEnter);
        mUiSettings.setScrollGesturesEnabled(isEnter);
        // The guide hides the top bar and both map buttons and darkens the background; isDraw is
        // not changed in this case.
        if (isFirstGuide) {
            map_find_top.setVisibility(View.GONE);
            iv_to_draw_circle.setVisibility(View.GONE);
            iv_to_my_position.setVisibility(View.GONE);
            view_map_first.setBackgroundColor(getResources().getColor(R.color.board_color_dark));
        } else {
            // Outside the guide the draw button is always shown; only its icon tells the two modes
            // apart.
            view_map_first.setBackgroundColor(getResources().getColor(R.color.board_color));
            iv_to_draw_circle.setVisibility(View.VISIBLE);
            // Normal mode: isDraw false, controls back, no building highlighted, and a fresh
            // listing request with the current filters.
            if (isEnter) {
                isDraw = false;
                map_find_top.setVisibility(View.VISIBLE);
                iv_to_my_position.setVisibility(View.VISIBLE);
                iv_to_draw_circle.setImageResource(R.drawable.icon_to_draw_circle);
                // -1 matches no building, so the reload highlights nothing.
                mBuildingId = -1;
                setHttpForBuilding();
            } else {
                // Draw mode: isDraw makes map-status changes re-query the drawn shape, and the top
                // bar and location button are hidden while drawing.
                isDraw = true;
                map_find_top.setVisibility(View.GONE);
                iv_to_my_position.setVisibility(View.GONE);
                iv_to_draw_circle.setImageResource(R.drawable.icon_exit_draw_circle_black);
            }
        }

    }

    /**
     * ButterKnife binds every listed view id to this one handler.
     */
    @OnClick({R.id.edit_search, R.id.tv_main, R.id.iv_back1, R.id.tab_rent, R.id.iv_to_my_position, R.id.iv_collection, R.id.tab_district_subway, R.id.tab_area, R.id.rl_to_building_detail, R.id.to_map_find_detail})
    public void myClick(View view) {
        // The three filter tabs work as toggles: a second tap on an open popup closes it.
        // Otherwise all popups are closed and the chosen one is built again with the current lists
        // and positions.
        switch (view.getId()) {
            // The selection is cleared before searching. The result comes back in onActivityResult
            // under TO_SEARCH_MAP_LIST.
            case R.id.edit_search: // 搜索框
                mBuildingId = 0;
                mBuildingName = "";
                dismissAllPop();
                // The extra tells the search screen which screen started it.
                Intent intent = new Intent(activity, MainSearchActivity.class);
                intent.putExtra("fromMapFindRoomActivity", "fromMapFindRoomActivity");
                startActivityForResult(intent, RequestCodeUtils.TO_SEARCH_MAP_LIST);
                break;
            case R.id.tv_main:
                map_find_top.setVisibility(View.VISIBLE);
                view_draw.setVisibility(View.GONE);
                break;
            // When the map was opened from the building list, the current filters are posted back
            // to it before this screen finishes.
            case R.id.iv_back1:
                dismissAllPop();
                if (!TextUtils.isEmpty(fromBuildingList)) {
                    toBuildingListActivity();
                }
                finish();
                break;
            // Opening a filter drops the building selection and hides the panel.
            case R.id.tab_rent: // 租金
                mBuildingId = 0;
                mBuildingName = "";
                dragView.setVisibility(View.GONE);
                // A showing popup is dismissed and the method returns, so the tab acts as a close
                // button.
                if (rentPop != null) {
                    if (rentPop.isShowing()) {
                        rentPop.dismiss();
                        return;
                    }
                }
                // dismissAllPop nulls popups that were showing, and a new one is inflated below,
                // so its lists use the latest condition data.
                dismissAllPop();
                rentPop();
                setSelectedStyle(mMenus_arrow.get(1), mMenus_tv.get(1));
                rentPop.showAsDropDown(mMenus.get(1));
                break;
            case R.id.iv_collection:
                // Any stored userId counts as logged in. Otherwise the login screen opens with a
                // flag, and onLogin2MapFindRoomEvent later repeats the collect request.
                if (spUtils.getStringParam("userId") != null) { // 登录
                    setHttpForClaim();
                } else {
                    // The "mapFindRoom" flag lets the login flow come back to this screen.
                    Bundle bundle = new Bundle();
                    bundle.putString("mapFindRoom", "mapFindRoom");
                    gotoActivity(LoginActivity.class, false, bundle);
                }
                break;
            case R.id.tab_area: // 面积
                mBuildingId = 0;
                mBuildingName = "";
                dragView.setVisibility(View.GONE);
                if (areaPop != null) {
                    if (areaPop.isShowing()) {
                        areaPop.dismiss();
                        return;
                    }
                }
                dismissAllPop();
                areaPop();
                setSelectedStyle(mMenus_arrow.get(2), mMenus_tv.get(2));
                areaPop.showAsDropDown(mMenus.get(2));
                break;
            case R.id.tab_district_subway: // 行政区+地铁
                mBuildingId = 0;
                mBuildingName = "";
                dragView.setVisibility(View.GONE);
                if (dsPop != null) {
                    if (dsPop.isShowing()) {
                        dsPop.dismiss();
                        return;
                    }
                }
                dismissAllPop();
                districtSubwayPop();
                setSelectedStyle(mMenus_arrow.get(0), mMenus_tv.get(0));
                dsPop.showAsDropDown(mMenus.get(0));
                break;
            case R.id.rl_to_building_detail: // 跳转详情
                // Opens the detail of the selected building; the id may be 0 or -1 when nothing is
                // selected.
                Bundle bundle = new Bundle();
                bundle.putInt("buildingId", mBuildingId);
                bundle.putString("buildingName", mBuildingName);
                gotoActivity(BuildingDetailActivity.class, false, bundle);
                break;
            // Opens the office building list with every filter range, list position and tab label.
            // The building list here is started with true as the second argument, unlike the other
            // gotoActivity calls.
            case R.id.to_map_find_detail: // 跳转列表
                dismissAllPop();
                // When this screen was opened from that list, it returns there through the event
                // and finishes instead of opening a new copy.
                if (TextUtils.isEmpty(fromBuildingList)) {
                    Bundle bundle1 = new Bundle();
                    if (!TextUtils.isEmpty(circleId)) {
                        // circleId is built from int ids, so Integer.valueOf can parse it; a
                        // non-numeric value would throw NumberFormatException.
                        bundle1.putInt("circleId", Integer.valueOf(circleId));
                        LogUtils.d("去楼盘搜索页面circleId" + circleId);
                    }
                    LogUtils.d("subwayId" + subwayId);
                    bundle1.putString("minArea", minArea);
                    bundle1.putString("maxArea", maxArea);
                    bundle1.putString("minDayPrice", minDayPrice);
                    bundle1.putString("maxDayPrice", maxDayPrice);
                    bundle1.putString("minMonthPrice", minMonthPrice);
                    bundle1.putString("maxMonthPrice", maxMonthPrice);
                    bundle1.putString("subwayId", subwayId);
                    bundle1.putInt("districtIdFirst", districtIdFirst);
                    bundle1.putInt("districtIdSecond", districtIdSecond);
                    bundle1.putInt("subwayIdFirst", subwayIdFirst);
                    bundle1.putInt("subwayIdSecond", subwayIdSecond);
                    bundle1.putInt("areaFirst", areaFirst);
                    bundle1.putInt("priceFirst", priceFirst);
                    bundle1.putInt("monthPriceFirst", monthPriceFirst);
                    bundle1.putString("dsName", mMenus_tv.get(0).getText().toString());
                    bundle1.putString("areaName", mMenus_tv.get(2).getText().toString());
                    bundle1.putString("rentName", mMenus_tv.get(1).getText().toString());
                    bundle1.putString("tv_office_more", "tv_office_more");
                    // The bundle carries both ranges and positions so the list screen can show the
                    // same filters.
                    gotoActivity(OfficeBuildingActivity.class, true, bundle1);
                } else {
                    // The event carries the filters back to the existing list screen.
                    toBuildingListActivity();
                    finish();
                }
                break;
            // "My position" drops every filter and zooms to 16 on the latest fix. The finished
            // camera change can then reload through onMapStatusChangeFinish, which now sees no
            // filter.
            case R.id.iv_to_my_position: // 移到我的位置
                // clearSearch resets fields and tab labels but sends no request.
                clearSearch();
                // The animation target is the stored fix, which is 0,0 before the first location
                // callback.
                mapStatus = new MapStatus.Builder().target(new LatLng(currentLatitude, currentLongitude)).zoom(16F).build();
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
                break;
        }
    }

    /**
     * Posts the current filters and tab labels so the building list screen can apply them. The
     * labels go in order district/subway (index 0), area (index 2), rent (index 1).
     */
    private void toBuildingListActivity() {
        EventBus.getDefault().post(new EventMap.MapToBuildingSearchListEvent(59, "", circleId, subwayId, mMenus_tv.get(0).getText().toString(), mMenus_tv.get(2).getText().toString(), mMenus_tv.get(1).getText().toString(), districtIdFirst, districtIdSecond, subwayIdFirst, subwayIdSecond, areaFirst, priceFirst, monthPriceFirst));
    }

    /**
     * Closes any showing filter popup and drops its reference. A popup that was not showing keeps
     * its reference; the next tab tap finds it not showing and builds a new one.
     */
    private void dismissAllPop() {
        if (dsPop != null) {
            if (dsPop.isShowing()) {
                dsPop.dismiss();
                // Nulling makes the next tab tap build the popup again from the current lists.
                dsPop = null;
            }
        }
        if (rentPop != null) {
            if (rentPop.isShowing()) {
                rentPop.dismiss();
                rentPop = null;
            }
        }
        if (areaPop != null) {
            if (areaPop.isShowing()) {
                areaPop.dismiss();
                areaPop = null;
            }
        }
    }

    /**
     * The arrow points up and the label takes the selected colour, whatever the label text is.
     */
    private void setSelectedStyle(ImageView iv, TextView tv) {
        iv.setImageResource(R.drawable.icon_arrow_up);
        tv.setTextColor(getResources().getColor(R.color._office_selected_color));
    }

    /**
     * Shared popup setup. Popups are not focusable and not closed by outside touches, so each one
     * closes through its ll_down view, a selection or a second tab tap.
     */
    private void setPopStyle(MyPopupWindow myPopupWindow) {
        myPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Outside touches do not dismiss the popup, so taps outside still reach the views beneath.
        myPopupWindow.setOutsideTouchable(false);
        myPopupWindow.setFocusable(false);
        myPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * district_subway logic code
     */
    private void districtSubwayPop() {
        // Builds the district/subway popup and restores the saved first-level and second-level
        // positions. It depends on districtLists and subwayLists1 having been filled by the
        // condition replies.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_district_subway, null);
        // Full-screen popup shown below the first tab.
        dsPop = new MyPopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setPopStyle(dsPop);
        rb_area = contentView.findViewById(R.id.rb_district);
        rb_subway = contentView.findViewById(R.id.rb_subway);
        lv_district = contentView.findViewById(R.id.district_list);
        lv_district_more = contentView.findViewById(R.id.district_list_more);

        lv_subway = contentView.findViewById(R.id.subway_list);
        lv_subway_more = contentView.findViewById(R.id.subway_list_more);
        // The ll_down view closes the popup; dsDismissListener then restyles the tab.
        contentView.findViewById(R.id.ll_down).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dsPop.dismiss();
            }
        });
        // Back only closes the popup; returning false lets the key pass on.
        contentView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dsPop.dismiss();
                }
                return false;
            }
        });
        // The dismiss listener decides the tab style from the label text, not from the filter
        // fields.
        dsPop.setOnDismissListener(dsDismissListener);
        rb_area.setOnClickListener(clickListener);
        rb_subway.setOnClickListener(clickListener);

        // With both ids set, the subway check runs second, so the subway tab wins.
        if (!TextUtils.isEmpty(circleId)) {
            currentSelected = 0;
        }
        if (!TextUtils.isEmpty(subwayId)) {
            currentSelected = 1;
        }
        // initSelect needs rb_area, rb_subway and the four lists found above.
        initSelect(currentSelected);
        districtAdapter = new DistrictAdapter(activity, districtLists);
        lv_district.setAdapter(districtAdapter);
        // The saved position marks the district row; districtIdFirst must be a valid index in
        // districtLists.
        districtAdapter.setSelectedPosition(districtIdFirst);
        // Before the conditions reply districtLists is empty, and the second list keeps its old
        // contents.
        if (districtLists.size() > 0) {
            List<ListMapTo> listMapToList = districtLists.get(districtIdFirst).getListMapTo();
            if (listMapToList != null && listMapToList.size() > 0) {
                districtSecondList.clear();
                districtSecondList.addAll(listMapToList);
                LogUtils.d("listMapToList：" + listMapToList.size());
            }
        }

        // The second-level adapter holds districtSecondList, which updateSecondListView refills in
        // place.
        secondAdapter = new DistrictMoreAdapter(activity, districtSecondList);
        lv_district_more.setAdapter(secondAdapter);
        secondAdapter.setSelectedPosition(districtIdSecond);
        lv_district.setOnItemClickListener(myItemClickListener);
        lv_district_more.setOnItemClickListener(myItemClickListener);

        subwayAdapter1 = new SubwayAdapter1(activity, subwayLists1);
        lv_subway.setAdapter(subwayAdapter1);
        subwayAdapter1.setSelectedPosition(subwayIdFirst);
        // The same restore is done for subway lines and their stations.
        if (subwayLists1.size() > 0) {
            List<SubwayBean.ChildrenBean> children = subwayLists1.get(subwayIdFirst).getChildren();
            if (children != null && children.size() > 0) {
                subwaySecondList1.clear();
                subwaySecondList1.addAll(children);
                LogUtils.d("subwayList：" + children.size());
            }
        }
        subwayMoreAdapter1 = new SubwayMoreAdapter1(activity, subwaySecondList1);
        lv_subway_more.setAdapter(subwayMoreAdapter1);
        subwayMoreAdapter1.setSelectedPosition(subwayIdSecond);

        lv_subway.setOnItemClickListener(myItemClickListener);
        lv_subway_more.setOnItemClickListener(myItemClickListener);

    }

    /**
     * When the district/subway popup closes, the tab stays highlighted only while its label
     * differs from the default label.
     */
    private PopupWindow.OnDismissListener dsDismissListener = new PopupWindow.OnDismissListener() {
        @SuppressLint("NewApi")
        @Override
        public void onDismiss() {
            // The label is compared with the default string resource; any other text counts as a
            // choice.
            if (!mMenus_tv.get(0).getText().equals(getResources().getString(R.string.building_search_district_subway))) {
                mMenus_arrow.get(0).setImageResource(R.drawable.icon_arrow_up);
                mMenus_tv.get(0).setTextColor(getResources().getColor(R.color._office_selected_color));
            } else {
                mMenus_arrow.get(0).setImageResource(R.drawable.icon_arrow_down);
                mMenus_tv.get(0).setTextColor(getResources().getColor(R.color.home_search_cancel_txt_color));
            }
        }
    };

    /**
     * Shows the district or the subway lists in the popup, hiding the second list while the
     * first-level position is 0 ("不限").
     */
    private void initSelect(int currentSelected) {
        switch (currentSelected) {
            case 0:
                GoneDistrictAndSubWay();
                lv_district.setVisibility(View.VISIBLE);
                // Position 0 has nothing below it, so the second-level list stays hidden.
                if (districtIdFirst == 0) {
                    lv_district_more.setVisibility(View.GONE);
                } else {
                    lv_district_more.setVisibility(View.VISIBLE);
                }
                changeCurrentStyle(rb_area);
                break;

            case 1:
                GoneDistrictAndSubWay();
                lv_subway.setVisibility(View.VISIBLE);
                if (subwayIdFirst == 0) {
                    lv_subway_more.setVisibility(View.GONE);
                } else {
                    lv_subway_more.setVisibility(View.VISIBLE);
                }
                changeCurrentStyle(rb_subway);
                break;
        }
    }

    /**
     * One listener serves every list in the three popups, routed by the list's view id.
     */
    private AdapterView.OnItemClickListener myItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Each branch saves the tapped position so the popup can restore it the next time it
            // is built.
            switch (parent.getId()) {
                case R.id.lv_area:
                    AreaInfo areaInfo = areaLists.get(position);
                    // The area choice is applied and the listing reloads in setAreaSelect.
                    areaFirst = position;
                    areaAdapter.setSelectedPosition(position);
                    setAreaSelect(areaInfo);
                    break;
                // A district with second-level entries only opens its second list; a district
                // without any applies the filter at once.
                case R.id.district_list:
                    districtIdFirst = position;
                    lv_district_more.setVisibility(View.VISIBLE);

                    List<ListMapTo> listMapTo = districtLists.get(position).getListMapTo();
                    // On a first tap of a new district, the second list is refilled and its
                    // position reset to 0. Tapping the district already selected changes nothing.
                    if (listMapTo != null && listMapTo.size() != 0) {
                        DistrictAdapter adapter = (DistrictAdapter) parent.getAdapter();
                        // districtIdFirst is saved before this check, so it changes even when the
                        // selection is unchanged.
                        if (adapter.getSelectedPosition() != position) {
                            adapter.setSelectedPosition(position);
                            adapter.notifyDataSetChanged();

                            districtIdSecond = 0;
                            updateSecondListView(listMapTo, secondAdapter);
                        }

                    } else {
                        // -1 marks a district chosen without a second level.
                        districtIdSecond = -1;
                        dsPop.dismiss();
                        int firstId = districtLists.get(position).getId();
                        String selectedName = districtLists.get(position).getName();
                        handleDistrictResult(firstId, -1, selectedName);
                    }

                    break;
                // The first-level id comes from the adapter's selected row, and the second-level
                // id and name from the tapped row.
                case R.id.district_list_more:
                    districtIdSecond = position;
                    dsPop.dismiss();

                    // The adapter's selection, not districtIdFirst, gives the first-level row of
                    // this choice.
                    int firstPosition = districtAdapter.getSelectedPosition();

                    int idFirst = districtLists.get(firstPosition).getId();
                    List<ListMapTo> listMapTo1 = districtLists.get(firstPosition).getListMapTo();
                    if (listMapTo1 != null && listMapTo1.size() >= 1) {
                        // For example, tapping row 0 ("不限") passes the shared entry's id and the
                        // name "不限" to handleDistrictResult.
                        int secondId = listMapTo1.get(position).getId();
                        String selectedName = listMapTo1.get(position).getName();
                        handleDistrictResult(idFirst, secondId, selectedName);
                    } else {
                        // An empty second list falls back to "不限" with id -1, which filters by the
                        // first level only.
                        handleDistrictResult(idFirst, -1, "不限");
                    }

                    break;
                // Same flow for subway lines and stations.
                case R.id.subway_list:
                    subwayIdFirst = position;
                    lv_subway_more.setVisibility(View.VISIBLE);

                    List<SubwayBean.ChildrenBean> children = subwayLists1.get(position).getChildren();
                    if (children != null && children.size() != 0) {
                        SubwayAdapter1 adapter1 = (SubwayAdapter1) parent.getAdapter();
                        if (adapter1.getSelectedPosition() != position) {
                            adapter1.setSelectedPosition(position);
                            adapter1.notifyDataSetChanged();

                            subwayIdSecond = 0;
                            updateSubwaySecondListView1(children, subwayMoreAdapter1);
                        }
                    } else {
                        // A line without stations, such as the top "不限" with id -1, is applied at
                        // once.
                        subwayIdSecond = -1;
                        dsPop.dismiss();
                        int idFirst1 = subwayLists1.get(position).getId();
                        String selectedName = subwayLists1.get(position).getName();
                        handleSubwayResult(idFirst1, -1, selectedName);
                    }
                    break;
                // Station tap: the line row comes from the adapter's selection.
                case R.id.subway_list_more:
                    subwayIdSecond = position;
                    dsPop.dismiss();
                    int firstIdChose = subwayAdapter1.getSelectedPosition();
                    int idFirst1 = subwayLists1.get(firstIdChose).getId();
                    // For the station "不限" (id -1) this calls handleSubwayResult(lineId, -1,
                    // "不限"), which filters by the whole line.
                    int id1 = subwayLists1.get(firstIdChose).getChildren().get(position).getId();
                    String selectedName = subwayLists1.get(firstIdChose).getChildren().get(position).getName();
                    handleSubwayResult(idFirst1, id1, selectedName);
                    break;
                case R.id.day_list:
                    // Day price and month price exclude each other. Picking one resets the other's
                    // position to 0, which is "全部", and clears its range.
                    rentSelected = 0;
                    monthPriceFirst = 0;
                    monthid = "";
                    minMonthPrice = "";
                    maxMonthPrice = "";
                    priceFirst = position;
                    PriceInfo priceInfo = priceLists.get(position);
                    dayPriceAdapter.setSelectedPosition(position);
                    setDayPriceSelect(priceInfo);
                    break;
                // Month price mirrors the day branch: it resets the day position to 0 ("全部") and
                // clears its range and id.
                case R.id.month_list:
                    rentSelected = 1;
                    monthPriceFirst = position;
                    priceFirst = 0;
                    dayid = "";
                    minDayPrice = "";
                    maxDayPrice = "";
                    MonthPriceInfo monthPriceInfo = monthPriceLists.get(position);
                    monthPriceAdapter.setSelectedPosition(position);
                    setMonthPriceSelect(monthPriceInfo);
                    break;
            }
        }
    };

    /**
     * area logic code
     */
    private void areaPop() {
        // Builds the area popup and restores areaFirst; choices go through myItemClickListener to
        // setAreaSelect.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_area, null);
        areaPop = new MyPopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setPopStyle(areaPop);
        lv_area = contentView.findViewById(R.id.lv_area);
        areaAdapter = new AreaAdapter(activity, areaLists);
        lv_area.setAdapter(areaAdapter);
        // areaFirst must be a valid index in areaLists.
        areaAdapter.setSelectedPosition(areaFirst);
        contentView.findViewById(R.id.ll_down).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                areaPop.dismiss();
            }
        });
        areaPop.setOnDismissListener(areaDismissListener);
        lv_area.setOnItemClickListener(myItemClickListener);

    }


    /**
     * After the area popup closes, the tab stays highlighted only while an area range is set.
     */
    private PopupWindow.OnDismissListener areaDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            // An empty range resets the arrow, and setMenu colours the label by its text.
            if (TextUtils.isEmpty(minArea) && TextUtils.isEmpty(maxArea)) {
                setMenu(mMenus_arrow.get(2), mMenus_tv.get(2));
            } else {
                setSelectedStyle(mMenus_arrow.get(2), mMenus_tv.get(2));
            }
        }
    };


    /**
     * 更新二级列表
     */
    private void updateSecondListView(List<ListMapTo> list2, DistrictMoreAdapter secondAdapter) {
        // Refills the shared second-level list in place and selects row 0, the "不限" entry added by
        // putDistrictData.
        districtSecondList.clear();
        districtSecondList.addAll(list2);
        secondAdapter.setSelectedPosition(0);
        secondAdapter.notifyDataSetChanged();
    }

    /**
     * 更新二级列表
     */
    private void updateSubwaySecondListView1(List<HtmlSearchConditions.SubwayBean.ChildrenBean> list2, SubwayMoreAdapter1 secondAdapter) {
        // Same in-place refill for a line's stations, with row 0 ("不限") selected.
        subwaySecondList1.clear();
        subwaySecondList1.addAll(list2);
        secondAdapter.setSelectedPosition(0);
        secondAdapter.notifyDataSetChanged();
    }

    /**
     * Switches the popup tabs. Only "all" changes the filter and reloads; the other tabs just
     * switch the visible list.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rb_district:
                    GoneDistrictAndSubWay();
                    lv_district.setVisibility(View.VISIBLE);
                    if (districtIdFirst == 0) {
                        lv_district_more.setVisibility(View.GONE);
                    } else {
                        lv_district_more.setVisibility(View.VISIBLE);
                    }
                    changeCurrentStyle(rb_area);
                    break;
                case R.id.rb_subway:
                    GoneDistrictAndSubWay();
                    lv_subway.setVisibility(View.VISIBLE);
                    if (subwayIdFirst == 0) {
                        lv_subway_more.setVisibility(View.GONE);
                    } else {
                        lv_subway_more.setVisibility(View.VISIBLE);
                    }
                    changeCurrentStyle(rb_subway);
                    break;
                // Switching between day and month does not change the filter until a row is
                // picked.
                case R.id.rb_day_price:
                    GoneRent();
                    lv_day.setVisibility(View.VISIBLE);
                    changeCurrentRentStyle(rb_day_price);
                    break;
                case R.id.rb_month_price:
                    GoneRent();
                    lv_month.setVisibility(View.VISIBLE);
                    changeCurrentRentStyle(rb_month_price);
                    break;
                // "All" clears both rent filters and reloads at once, and the rent popup reopens
                // on this tab next time.
                case R.id.rb_all:
                    GoneRent();
                    rentSelected = 2;
                    lv_all.setVisibility(View.VISIBLE);
                    changeCurrentRentStyle(rb_all);
                    rentPop.dismiss();
                    // clearRent must run before setHttpForBuilding so the request no longer
                    // carries dp or mp.
                    clearRent();
                    setHttpForBuilding();
                    break;
            }
        }
    };


    /**
     * 重置选择状态
     */
    private void resetRentCondition() {
        // Unchecks all three rent tabs and greys their text before one is highlighted again.
        rb_all.setChecked(false);
        rb_day_price.setChecked(false);
        rb_month_price.setChecked(false);
        rb_all.setTextColor(getResources().getColor(R.color.home_search_cancel_txt_color));
        rb_month_price.setTextColor(getResources().getColor(R.color.home_search_cancel_txt_color));
        rb_day_price.setTextColor(getResources().getColor(R.color.home_search_cancel_txt_color));
    }

    /**
     * Unchecks both tabs before checking the given one, so only one looks selected.
     */
    private void changeCurrentStyle(RadioButton v) {
        resetCondition();
        v.setChecked(true);
        v.setTextColor(getResources().getColor(R.color._office_selected_color));
    }

    /**
     * These radio buttons are styled by hand, so both are reset explicitly.
     */
    private void resetCondition() {
        rb_area.setChecked(false);
        rb_subway.setChecked(false);
        rb_area.setTextColor(getResources().getColor(R.color.home_search_cancel_txt_color));
        rb_subway.setTextColor(getResources().getColor(R.color.home_search_cancel_txt_color));
    }

    /**
     * Hides all four lists; the caller then shows the ones that belong to the chosen tab.
     */
    private void GoneDistrictAndSubWay() {
        lv_district.setVisibility(View.GONE);
        lv_district_more.setVisibility(View.GONE);
        lv_subway.setVisibility(View.GONE);
        lv_subway_more.setVisibility(View.GONE);
    }


    /**
     * Activity 切换到后台时暂停地图
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    /**
     * 回到前台时恢复地图
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    /**
     * 关闭弹窗，停止定位并销毁地图
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Popups are closed before the window goes away.
        dismissAllPop();
        // The listener is unregistered and the client stopped, so no location callback reaches the
        // destroyed map.
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(myListener);
            mLocationClient.stop();
            mLocationClient = null;
        }
        if (mMapView != null) {
            mMapView.onDestroy();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mMapView != null) {
            // The location layer is switched off when the screen stops.
            mBaiduMap.setMyLocationEnabled(false);
        }
    }

    /**
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMapSearchBySuggestEvent(EventMap.BaseEvent event) {
        // The message is the house list of one building, requested by setHttpForBuildingBySuggest.
        if (event != null && event instanceof EventMap.MapSearchBySuggestEvent) {
            String backValues = event.message;
            analysisSearchListData(backValues);

        }
    }

    private void analysisSearchListData(String backValues) {
        HouseListInfo data = JSON.parseObject(backValues, HouseListInfo.class);
        if (data.getCode().equals(CodeUtils.instance().Success)) {
            // mIsStart also chose the event type when the request was sent.
            if (mIsStart) {
                putSearchListData(data);
            }
        } else {
            LogUtils.d(data.getCode());
        }
    }

    /**
     * Fills the building panel from the reply: name, district and circle, claim status and the
     * house list. It also moves the camera so the building sits above the panel.
     */
    private void putSearchListData(HouseListInfo houseListInfo) {
        if (houseListInfo != null) {
            int buildingClaimCount = houseListInfo.getBuildingClaimCount(); // 用户是否已关注该楼盘
            List<HouseListInfo.ResultBean> result = houseListInfo.getResult();
            HouseListInfo.BuildingInfoBean buildingInfo = houseListInfo.getBuildingInfo();
            String building_name = buildingInfo.getBuilding_name();
            String district = buildingInfo.getDistrict();
            String circle = buildingInfo.getCircle();
            // The reply's building id replaces mBuildingId, so the collect and detail actions
            // follow the shown building.
            mBuildingId = buildingInfo.getBuilding_id();
            int house_count = buildingInfo.getHouse_count();
            double lat = buildingInfo.getLat();
            double lng = buildingInfo.getLng();
            // Stored so later code can place the building again.
            buildingLatLng = new LatLng(lat, lng);
            // The building is projected to screen coordinates at the current camera.
            Point p = mBaiduMap.getProjection().toScreenLocation(buildingLatLng);
            int x = p.x;
            // The new centre lies below the building, so the building shows above the panel. For
            // example, with sh = 1920 and 180 dp = 540 px, y = p.y + 960 - 540 = p.y + 420, and
            // the building ends up 420 px above the screen centre.
            int y = p.y + sh / 2 - DimenUtil.dip2px_int(activity, 180.0F);
            Point currentPaint = new Point(x, y);
            // Outside band 3 the camera also zooms to 16; the offset was computed at the old zoom.
            if (Utils.getZoomLevelG(zoomLevel) != 3) {
                mapStatus = new MapStatus.Builder().target(mBaiduMap.getProjection().fromScreenLocation(currentPaint)).zoom(16F).build();
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
                LogUtils.d("这是的zoomLevel" + zoomLevel);
            } else {
                // At band 3 only the centre moves and the zoom stays.
                mapStatus = new MapStatus.Builder().target(mBaiduMap.getProjection().fromScreenLocation(currentPaint)).build();
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
            }

            if (!TextUtils.isEmpty(building_name)) {
                tv_building_name.setText(building_name);
            }
            if (!TextUtils.isEmpty(district) && !TextUtils.isEmpty(circle)) {
                // The position line is set only when both district and circle are present.
                tv_building_position.setText(district + "/" + circle + " | " + house_count + "套可租");
            }
            // buildingClaimCount becomes the claim status: 0 shows "not collected", 1 shows
            // "collected".
            setBuildingClaimStatus(buildingClaimCount);
            // An empty house list shows the no-data view instead of the list.
            if (result != null && result.size() > 0) {
                buildingInfoList.clear();
                buildingInfoList.addAll(result);
                no_data.setVisibility(View.GONE);
                mListView.setVisibility(View.VISIBLE);
                // A new adapter is set on each fill, so the list redraws from the refilled data.
                mapSearchKeywordAdapter = new MapSearchKeywordAdapter(activity, buildingInfoList);
                mListView.setAdapter(mapSearchKeywordAdapter);
            } else {
                no_data.setVisibility(View.VISIBLE);
                mListView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case RequestCodeUtils.TO_SEARCH_MAP_LIST:
                // Returning from search drops every filter before acting on the result.
                clearSearch();
                if (data != null) {
                    // 0 means no building was picked, and then only the keyword path can run.
                    mBuildingId = data.getIntExtra("fromMapFindRoomActivity", 0);
                    String searchContent = data.getStringExtra("searchContent");
                    mBuildingName = data.getStringExtra("fromMapFindRoomActivity_buildingName");// 楼盘名字
                    // A keyword is copied into the search box and sent for suggestions; the reply
                    // opens the suggestion dialog through onMapSearchEvent.
                    if (!TextUtils.isEmpty(searchContent)) {
                        edit_search.setText(searchContent);
                        // 根据关键字请求搜索建议
                        setHttp();
                    }
                    // A picked building opens the panel collapsed and loads its houses.
                    if (mBuildingId != 0) {
                        currentBuildingClaimStatus = 0;
                        map_find_top.setVisibility(View.GONE);
                        dragView.setVisibility(View.VISIBLE);
                        mDragLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                        setHttpForBuildingBySuggest(mBuildingId);
                    }
                }
                break;
        }
    }

    /**
     * Requests the houses of one building. The reply event depends on mIsStart:
     * MapSearchBySuggestEvent (51) fills the panel here, MapSearchBySuggestMoreEvent (52) is
     * handled elsewhere.
     */
    public void setHttpForBuildingBySuggest(int buildingId) {
        if (!NetWorkUtils.netWork(activity)) {
            ToastUtils.show(activity, R.string.no_network);
        } else {
            HttpParams params = new HttpParams();
            // Only the building id is sent, with no filters.
            params.put("buildingId", buildingId);
            HttpAPI.instance().getString(Urls.instance().home_searchHouseList, null, params, new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    dismissProgressDialog();
                    // The same mIsStart flag also guards analysisSearchListData.
                    if (mIsStart) {
                        EventBus.getDefault().post(new EventMap.MapSearchBySuggestEvent(51, response.body()));
                    } else {
                        EventBus.getDefault().post(new EventMap.MapSearchBySuggestMoreEvent(52, response.body()));
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    dismissProgressDialog();
                }
            });
        }
    }

    /**
     * 搜索历史回调，关闭当前页面
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MapSearchByHistoryEvent(EventMap.BaseEvent event) {
        // A search made from the history list closes this map.
        if (event != null && event instanceof EventMap.MapSearchByHistoryEvent) {
            finish();
        }
    }

    /**
     * Requests building suggestions for the text in the search box. The reply goes through
     * MapSearchEvent to putSearchData.
     */
    public void setHttp() {
        if (!NetWorkUtils.netWork(activity)) {
            ToastUtils.show(activity, R.string.no_network);
        } else {
            HttpParams params = new HttpParams();
            // Surrounding whitespace is trimmed; an empty box sends no keyword parameter at all.
            String keyword = edit_search.getText().toString().trim();
            if (!TextUtils.isEmpty(keyword)) {
                params.put("keyword", keyword);
            }
            HttpAPI.instance().getString(Urls.instance().home_searchSuggest, null, params, new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    dismissProgressDialog();
                    // Event id 50 goes to onMapSearchEvent.
                    EventBus.getDefault().post(new EventMap.MapSearchEvent(50, response.body()));
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    dismissProgressDialog();
                }
            });
        }
    }

    /**
     * 搜索
     *
     * @param event 获取搜索返回的json数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMapSearchEvent(EventMap.BaseEvent event) {
        // The message is the suggestion JSON.
        if (event != null && event instanceof EventMap.MapSearchEvent) {
            String backValues = event.message;
            analysisSuggestData(backValues);
        }
    }

    /**
     * json解析数据
     *
     * @param backValues
     */
    private void analysisSuggestData(String backValues) {
        // Only a success code opens the dialog; other codes are logged.
        SearchInfo info = JSON.parseObject(backValues, SearchInfo.class);
        if (info.getCode().equals(CodeUtils.instance().Success)) {
            putSearchData(info);
        } else {
            LogUtils.d(info.getCode());
        }
    }


    /**
     * 初始化可搜索的数据
     *
     * @param info
     */
    private void putSearchData(SearchInfo info) {
        // Shows the suggestions in a bottom dialog; picking one selects that building and loads
        // its houses.
        map_find_top.setVisibility(View.GONE);
        final List<BuildingSuggest> list = info.getBuilding_suggest();
        String keyword = edit_search.getText().toString().trim();
        // The dialog shows the current keyword above its list.
        final BottomAnimDialog bottomAnimDialog = new BottomAnimDialog(activity, keyword, list);
        bottomAnimDialog.setClickListener(new BottomAnimDialog.BottonAnimDialogListener() {
            @Override
            public void onItemListener(AdapterView<?> parent, View view, int position, long id) {
                bottomAnimDialog.dismiss();
                // The position indexes the list given to the dialog.
                BuildingSuggest buildingSuggest = list.get(position);
                map_find_top.setVisibility(View.GONE);
                dragView.setVisibility(View.VISIBLE);
                mDragLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                // The picked building becomes the selection; its marker is highlighted on the next
                // band-3 draw.
                mBuildingId = buildingSuggest.getBuilding_id();
                setHttpForBuildingBySuggest(mBuildingId);

            }

            @Override
            public void onListener() {
                bottomAnimDialog.dismiss();

            }
        });
        bottomAnimDialog.show();
        map_find_top.setVisibility(View.GONE);
    }


    /**
     * Resets every filter field, list position and tab label to "no choice". No request is sent.
     * rentSelected is kept, so the rent popup reopens on the last rent tab.
     */
    private void clearSearch() {
        circleId = "";
        subwayId = "";
        subwayId_map = "";
        minArea = "";
        maxArea = "";
        minDayPrice = "";
        maxDayPrice = "";
        minMonthPrice = "";
        maxMonthPrice = "";
        areaid = "";
        dayid = "";
        monthid = "";
        // Positions go back to 0, the "不限" or "全部" rows, so popups rebuilt later show no choice.
        subwayIdFirst = 0;
        subwayIdSecond = 0;
        districtIdFirst = 0;
        districtIdSecond = 0;
        areaFirst = 0;
        priceFirst = 0;
        monthPriceFirst = 0;
        currentSelected = 0;
        // Labels return to their default strings, and setMenu then colours each one as not
        // selected.
        mMenus_tv.get(0).setText(R.string.building_search_district_subway);
        setMenu(mMenus_arrow.get(0), mMenus_tv.get(0));
        mMenus_tv.get(1).setText(R.string.building_search_rent);
        setMenu(mMenus_arrow.get(1), mMenus_tv.get(1));
        mMenus_tv.get(2).setText(R.string.building_search_area);
        setMenu(mMenus_arrow.get(2), mMenus_tv.get(2));
    }


    /**
     * Points the arrow down and colours the label by whether it still shows its default text for
     * that tab.
     */
    private void setMenu(ImageView iv, TextView tv) {
        iv.setImageResource(R.drawable.icon_arrow_down);
        // Views with any other id keep their colour.
        switch (tv.getId()) {
            case R.id.tv_area:
                setTabColor(tv, getResources().getString(R.string.building_search_area));
                break;
            case R.id.tv_rent:
                setTabColor(tv, getResources().getString(R.string.building_search_rent));
                break;
            case R.id.tv_district_subway:
                setTabColor(tv, getResources().getString(R.string.building_search_district_subway));
                break;
        }
    }

    /**
     * The default text gets the plain colour; any other text counts as a choice and is
     * highlighted.
     */
    private void setTabColor(TextView tv, String tab) {
        if (tv.getText().equals(tab)) {
            tv.setTextColor(getResources().getColor(R.color.home_search_cancel_txt_color));
        } else {
            tv.setTextColor(getResources().getColor(R.color._office_selected_color));
        }

    }

    /**
     * After the rent popup closes, the tab stays highlighted only while a day or month range is
     * set.
     */
    private PopupWindow.OnDismissListener rentPopDismissListener = new PopupWindow.OnDismissListener() {
        @SuppressLint("NewApi")
        @Override
        public void onDismiss() {
            // All four range strings empty means no rent filter.
            if (TextUtils.isEmpty(minDayPrice) && TextUtils.isEmpty(maxDayPrice) && TextUtils.isEmpty(minMonthPrice) && TextUtils.isEmpty(maxMonthPrice)) {
                setMenu(mMenus_arrow.get(1), mMenus_tv.get(1));
            } else {
                setSelectedStyle(mMenus_arrow.get(1), mMenus_tv.get(1));
            }
        }
    };

    /**
     * rent logic code
     */
    private void rentPop() {
        // Builds the rent popup, opens it on the tab in rentSelected and restores the saved day
        // and month positions.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_rent, null);
        rentPop = new MyPopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setPopStyle(rentPop);
        contentView.findViewById(R.id.ll_down).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rentPop.dismiss();
            }
        });
        rb_day_price = contentView.findViewById(R.id.rb_day_price);
        rb_month_price = contentView.findViewById(R.id.rb_month_price);
        rb_all = contentView.findViewById(R.id.rb_all);
        lv_day = contentView.findViewById(R.id.day_list);
        lv_month = contentView.findViewById(R.id.month_list);
        lv_all = contentView.findViewById(R.id.all_list);

        rentPop.setOnDismissListener(rentPopDismissListener);
        rb_day_price.setOnClickListener(clickListener);
        rb_month_price.setOnClickListener(clickListener);
        rb_all.setOnClickListener(clickListener);
        // initRentSelect needs the radio buttons and lists found above.
        initRentSelect(rentSelected);
        dayPriceAdapter = new DayPriceAdapter(activity, priceLists);
        lv_day.setAdapter(dayPriceAdapter);
        // Both lists show their saved rows even though only one filter can be active.
        dayPriceAdapter.setSelectedPosition(priceFirst);
        lv_day.setOnItemClickListener(myItemClickListener);

        monthPriceAdapter = new MonthPriceAdapter(activity, monthPriceLists);
        lv_month.setAdapter(monthPriceAdapter);
        monthPriceAdapter.setSelectedPosition(monthPriceFirst);
        lv_month.setOnItemClickListener(myItemClickListener);
    }

    /**
     * Applies a month-price choice. "全部" clears the month filter; any other option sets monthid
     * and the range. The popup then closes, the search box is cleared and the listing reloads.
     */
    private void setMonthPriceSelect(MonthPriceInfo monthPriceInfo) {
        // The check relies on the name of the entry that putMonthPriceData inserted.
        if (monthPriceInfo.getName().equals("全部")) {
            monthid = "";
            mMenus_tv.get(1).setText("租金");
            minMonthPrice = "";
            maxMonthPrice = "";
            mMenus_tv.get(1).setTextColor(getResources().getColor(R.color.home_search_cancel_txt_color));
        } else {
            // The request sends the option's position as "mp"; id and maxId only fill the range
            // strings.
            monthid = monthPriceInfo.getPosition() + "";
            minMonthPrice = monthPriceInfo.getId() + "";
            maxMonthPrice = monthPriceInfo.getMaxId() + "";
            mMenus_tv.get(1).setText(monthPriceInfo.getName());
            mMenus_tv.get(1).setTextColor(getResources().getColor(R.color._office_selected_color));
        }
        // The adapter refreshes to show the new selected row.
        monthPriceAdapter.notifyDataSetChanged();
        rentPop.dismiss();
        // The search text is cleared because a filter choice replaces a keyword search.
        edit_search.getText().clear();
        // The reload uses zoomLevel as it is; the camera does not move.
        setHttpForBuilding();
    }

    /**
     * Applies a day-price choice the same way, sending the position as "dp".
     */
    private void setDayPriceSelect(PriceInfo priceInfo) {
        if (priceInfo.getName().equals("全部")) {
            mMenus_tv.get(1).setText("租金");
            minDayPrice = "";
            maxDayPrice = "";
            dayid = "";
            mMenus_tv.get(1).setTextColor(getResources().getColor(R.color.home_search_cancel_txt_color));
        } else {
            // For example, a day option with position 3, id 5 and maxId 8 gives dayid "3",
            // minDayPrice "5" and maxDayPrice "8".
            dayid = priceInfo.getPosition() + "";
            minDayPrice = priceInfo.getId() + "";
            maxDayPrice = priceInfo.getMaxId() + "";
            mMenus_tv.get(1).setText(priceInfo.getName());
            mMenus_tv.get(1).setTextColor(getResources().getColor(R.color._office_selected_color));
        }
        dayPriceAdapter.notifyDataSetChanged();
        rentPop.dismiss();
        edit_search.getText().clear();
        setHttpForBuilding();
    }

    /**
     * 0 shows the day list, 1 the month list and 2 the "all" list; any other value leaves every
     * list as inflated.
     */
    private void initRentSelect(int currentSelected) {
        switch (currentSelected) {
            case 0:
                GoneRent();
                lv_day.setVisibility(View.VISIBLE);
                changeCurrentRentStyle(rb_day_price);
                break;
            case 1:
                GoneRent();
                lv_month.setVisibility(View.VISIBLE);
                changeCurrentRentStyle(rb_month_price);
                break;
            case 2:
                GoneRent();
                lv_all.setVisibility(View.VISIBLE);
                changeCurrentRentStyle(rb_all);
                break;
        }
    }

    /**
     * Clears both rent filters and their positions and resets the rent label. It does not reload;
     * the caller does.
     */
    private void clearRent() {
        priceFirst = 0;
        monthPriceFirst = 0;
        minDayPrice = "";
        maxDayPrice = "";
        minMonthPrice = "";
        maxMonthPrice = "";
        dayid = "";
        monthid = "";
        mMenus_tv.get(1).setText(R.string.building_search_rent);
        mMenus_tv.get(1).setTextColor(activity.getResources().getColor(R.color.home_search_cancel_txt_color));
    }

    /**
     * Same reset-then-select pattern as changeCurrentStyle, for the rent tabs.
     */
    private void changeCurrentRentStyle(RadioButton v) {
        resetRentCondition();
        v.setChecked(true);
        v.setTextColor(activity.getResources().getColor(R.color._office_selected_color));
    }

    /**
     * Hides all three rent lists; the caller then shows one.
     */
    private void GoneRent() {
        lv_day.setVisibility(View.GONE);
        lv_all.setVisibility(View.GONE);
        lv_month.setVisibility(View.GONE);
    }

    /**
     * Applies a district choice. It clears any subway filter, sets circleId, zooms in step with
     * how specific the choice is, and reloads. It needs the district/subway popup to have been
     * built, since resetSubway touches its views.
     */
    private void handleDistrictResult(int idFirst, int id, String selectedName) {
        // District and subway filters exclude each other, so the subway state and its list
        // selections are reset first.
        resetSubway();
        currentSelected = 0;
        mMenus_tv.get(0).setTextColor(getResources().getColor(R.color._office_selected_color));
        mMenus_arrow.get(0).setImageResource(R.drawable.icon_arrow_up);
        // idFirst -1 is the top "不限": no district filter, the default label, and zoom 13.
        if (idFirst == -1) {
            circleId = "";
            mMenus_tv.get(0).setText(getResources().getString(R.string.building_search_district_subway));
            mMenus_tv.get(0).setTextColor(getResources().getColor(R.color.home_search_cancel_txt_color));
            mMenus_arrow.get(0).setImageResource(R.drawable.icon_arrow_down);
            zoomLevel = 13f;
        } else if (id == -1) {
            circleId = idFirst + "";
            mMenus_tv.get(0).setText(districtLists.get(districtIdFirst).getName());
            zoomLevel = 14f;
        } else {
            circleId = id + "";
            mMenus_tv.get(0).setText(selectedName);
            zoomLevel = 15.6F;
        }
        // A filter choice replaces any keyword search.
        edit_search.getText().clear();
        // Only the zoom is set; the centre comes later from the lat/lon in the listing reply.
        mapStatus = new MapStatus.Builder().zoom(zoomLevel).build();
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
        // zoomLevel already equals the target, so when the animation ends onMapStatusChangeFinish
        // sees the same band and does not request again.
        setHttpForBuilding();
    }

    /**
     * Clears the district filter and list selections so a subway choice stands alone. It needs the
     * popup's district lists and adapters.
     */
    private void resetDistrict() {
        circleId = "";
        districtIdSecond = 0;
        currentSelected = 0;
        districtIdFirst = 0;
        lv_district.setSelection(0);
        lv_district_more.setSelection(0);
        districtAdapter.setSelectedPosition(districtIdFirst);
        secondAdapter.setSelectedPosition(districtIdSecond);
    }

    /**
     * Applies an area choice: -1 in id or maxId means that end is open. For example, id 100 and
     * maxId -1 give minArea "100" and an empty maxArea. "全部" clears both, then the listing
     * reloads.
     */
    private void setAreaSelect(AreaInfo areaInfo) {
        // The range strings are set first and are overwritten below if the choice is "全部".
        if (areaInfo.getId() != -1) {
            minArea = areaInfo.getId() + "";
        } else {
            minArea = "";
        }
        if (areaInfo.getMaxId() != -1) {
            maxArea = areaInfo.getMaxId() + "";
        } else {
            maxArea = "";
        }
        // The name of the inserted default entry marks "no area filter".
        if (areaInfo.getName().equals("全部")) {
            areaid = "";
            mMenus_tv.get(2).setText("面积");
            maxArea = "";
            minArea = "";
            mMenus_tv.get(2).setTextColor(getResources().getColor(R.color.home_search_cancel_txt_color));
        } else {
            areaid = areaInfo.getPosition() + "";
            mMenus_tv.get(2).setText(areaInfo.getName());
            mMenus_tv.get(2).setTextColor(getResources().getColor(R.color._office_selected_color));
        }
        areaAdapter.notifyDataSetChanged();
        areaPop.dismiss();
        edit_search.getText().clear();
        setHttpForBuilding();
    }

    /**
     * Applies a subway choice. It clears the district filter, sets subwayId and the line's
     * houseMarkId, zooms, and requests both the path line and the station listing.
     */
    private void handleSubwayResult(int idFirst, int id, String selectedName) {
        // Subway and district filters exclude each other, so the district state is reset first.
        resetDistrict();
        currentSelected = 1;
        mMenus_tv.get(0).setTextColor(getResources().getColor(R.color._office_selected_color));
        mMenus_arrow.get(0).setImageResource(R.drawable.icon_arrow_up);
        // idFirst -1 is the top "不限": both subway ids are cleared, the default label returns, and
        // the zoom is 13.
        if (idFirst == -1) {
            subwayId = "";
            subwayId_map = "";
            mMenus_tv.get(0).setText(getResources().getString(R.string.building_search_district_subway));
            mMenus_tv.get(0).setTextColor(getResources().getColor(R.color.home_search_cancel_txt_color));
            mMenus_arrow.get(0).setImageResource(R.drawable.icon_arrow_down);
            zoomLevel = 13f;
        } else if (id == -1) {
            subwayId_map = subwayLists1.get(subwayIdFirst).getHouseMarkId() + "";
            zoomLevel = 15f;
            subwayId = idFirst + "";
            mMenus_tv.get(0).setText(subwayLists1.get(subwayIdFirst).getName());
        } else {
            subwayId_map = subwayLists1.get(subwayIdFirst).getHouseMarkId() + "";
            subwayId = id + "";
            mMenus_tv.get(0).setText(selectedName);
            zoomLevel = 15.6F;
        }
        edit_search.getText().clear();
        // Only the zoom changes; the listing reply recentres the map.
        mapStatus = new MapStatus.Builder().zoom(zoomLevel).build();
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
        // Both requests run in parallel. The old line is dropped, so a listing that comes first
        // draws none and the path response then adds the new one.
        ooPolyline = null;
        setHttpForSubway();  // 请求地铁线路
        setHttpForBuilding(); // 请求地铁点
    }

    /**
     * Requests the path of the chosen line at the current band. Without subwayId_map no id is
     * sent.
     */
    private void setHttpForSubway() {
        if (!NetWorkUtils.netWork(activity)) {
            new ToastUtil(activity, R.layout.layout_toast_top, getString(R.string.no_network)).show(1000);
        } else {
            HttpParams httpParams = new HttpParams();
            httpParams.put("g", Utils.getZoomLevelG(zoomLevel));// 当前地图级别段
            // An empty subwayId_map (the "不限" case) sends only "g".
            if (!TextUtils.isEmpty(subwayId_map)) {
                httpParams.put("id", subwayId_map);
            }
            HttpAPI.instance().getString(Urls.instance().home_getPathInfo, null, httpParams, new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    LogUtils.d(response.body());
                    // Event id 55 goes to onMapFindRoomSubwayEvent and from there to addSubway.
                    EventBus.getDefault().post(new EventMap.MapFindRoomSubwayEvent(55, response.body()));
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    LogUtils.d(response.body());
                    new ToastUtil(activity, R.layout.layout_toast_top, "没有搜索到结果").show(1000);
                }
            });
        }
    }

    /**
     * Clears the subway filter and its list selections. It needs the subway lists and adapters
     * from the popup.
     */
    private void resetSubway() {
        subwayId = "";
        subwayId_map = "";
        currentSelected = 0;
        subwayIdSecond = 0;
        subwayIdFirst = 0;
        lv_subway_more.setSelection(0);
        lv_subway.setSelection(0);
        subwayAdapter1.setSelectedPosition(subwayIdFirst);
        subwayMoreAdapter1.setSelectedPosition(subwayIdSecond);
    }

    @Override
    public void onBackPressed() {
        // Popups are closed first, then the default back handling runs.
        dismissAllPop();
        super.onBackPressed();
        // Coming from the building list, the current filters are posted back to it.
        if (!TextUtils.isEmpty(fromBuildingList)) {
            toBuildingListActivity();
        }
    }

    /**
     * 实现定位回调
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        /**
         * Called for each location result while the client runs.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Values come straight from the SDK result.
            double latitude = location.getLatitude();    //获取纬度信息
            double longitude = location.getLongitude();    //获取经度信息
            // The user's position is kept in currentLatitude and currentLongitude, and "my
            // position" centres on these. They stay (0,0) until the first fix.
            currentLatitude = latitude;
            currentLongitude = longitude;
            LogUtils.d("纬度latitude:" + latitude);
            LogUtils.d("经度longitude:" + longitude);
            // The marker options are rebuilt on each fix; the marker itself only appears on the
            // next redraw that re-adds markerOptions.
            markerOptions = new MarkerOptions().position(new LatLng(currentLatitude, currentLongitude))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_my_current_position));
            // In "nearby buildings" mode each fix only recentres at zoom 16, with no listing
            // request.
            if (!TextUtils.isEmpty(fromNearBuilding)) {
                // 把地图中心点移到我的位置
                mapStatus = new MapStatus.Builder().target(new LatLng(currentLatitude, currentLongitude)).zoom(16F).build();
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
            } else {
                // Otherwise each fix recentres at zoomLevel and requests the listing again.
                mapStatus = new MapStatus.Builder().target(new LatLng(currentLatitude, currentLongitude)).zoom(zoomLevel).build();
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
                // This request runs in addition to the one from onMapLoaded.
                setHttpForBuilding();
            }
        }
    }

    /**
     * 回调
     */
    private PermissionListener permissionListener = new PermissionListener() {
        // Code 100 is the one used in audoLocationPermission.
        @Override
        public void onSucceed(int requestCode, List<String> grantedPermissions) {
            // 权限申请成功回调。
            if (requestCode == 100) {
                LogUtils.d("Successfully");
                // The client is created with the application context.
                mLocationClient = new LocationClient(BaseApplication.getContext());
                myListener = new MyLocationListener();
                mLocationClient.registerLocationListener(myListener);
                // Location options are set by MapUtils before start.
                MapUtils.instance().initLocation(mLocationClient);
                // 正式开启定位
                if (!mLocationClient.isStarted()) {
                    mLocationClient.start();
                }
            }
        }

        // A denial is only logged. No location client is started, so the map stays centred on 0,0
        // and onMapLoaded makes the only listing request.
        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            // 权限申请失败回调。
            if (requestCode == 100) {
                LogUtils.d("Failure");
            }
        }
    };

    /**
     * Shows an explanation dialog before the system asks again for location permission.
     */
    private RationaleListener listener = new RationaleListener() {
        @Override
        public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
            // 自定义对话框。
            AlertDialog alertDialog = AlertDialog.newBuilder(activity)
                    .setTitle("")
                    .setMessage("要允许牛办使用此设备的位置信息吗?")
                    .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // 继续申请权限。
                            dialog.cancel();
                            // resume() goes on with the permission request after the user agrees;
                            // cancel() in the other button stops it.
                            rationale.resume();
                        }
                    })
                    .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            // 用户不给权限。
                            rationale.cancel();
                        }
                    })
                    .create();
            alertDialog.show();
            // Button colours are set after show().
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.app_permission_color));
            alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.app_permission_color));
        }
    };

}
