/*
 * Shows a paged list of newly added houses and lets the user narrow it by rent, area, floor and
 * decoration through three drop-down popups under the tabs. On start the filter options are
 * fetched first; when they arrive through EventBus, each option list gets a leading "全部" or "不限"
 * row and page 1 of the list is requested. Every list request built in setHttp sends the current
 * filter fields and page number. Its reply is posted as an event, and analysisData either replaces
 * the rows or appends to them according to mIsStart. Popups are rebuilt on every opening, so
 * selections survive only in the activity's position and range fields.
 */
package com.yy.newban.ui;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yy.newban.R;
import com.yy.newban.adapter.AreaAdapter;
import com.yy.newban.adapter.DayPriceAdapter;
import com.yy.newban.adapter.DecorationAdapter;
import com.yy.newban.adapter.FloorAdapter;
import com.yy.newban.adapter.HouseAddListAdapter;
import com.yy.newban.adapter.MonthPriceAdapter;
import com.yy.newban.base.BaseActivity;
import com.yy.newban.entry.AddHouseInfo;
import com.yy.newban.entry.AreaInfo;
import com.yy.newban.entry.DecorationInfo;
import com.yy.newban.entry.FloorInfo;
import com.yy.newban.entry.MonthPriceInfo;
import com.yy.newban.entry.PriceInfo;
import com.yy.newban.entry.SearchConditions;
import com.yy.newban.event.EventMap;
import com.yy.newban.interfaces.MyItemClickListener;
import com.yy.newban.utils.CodeUtils;
import com.yy.newban.utils.HttpAPI;
import com.yy.newban.utils.LogUtils;
import com.yy.newban.utils.NetWorkUtils;
import com.yy.newban.utils.ToastUtils;
import com.yy.newban.utils.Urls;
import com.yy.newban.utils.Utils;
import com.yy.newban.widget.MyPopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新增房源
 */
public class NewAddHouseActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    SwipeMenuRecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.noData)
    View noData;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * The three tab lists share one order: index 0 is rent, 1 is area and 2 is filter, and every
     * get(0), get(1) and get(2) in this class relies on that order.
     */
    @BindViews({R.id.iv_rent_arrow, R.id.iv_area_arrow, R.id.iv_filter_arrow})
    public List<ImageView> mMenus_arrow;
    @BindViews({R.id.tv_rent, R.id.tv_area, R.id.tv_filter})
    public List<TextView> mMenus_tv;
    @BindViews({R.id.tab_rent, R.id.tab_area, R.id.tab_filter})
    public List<View> mMenus;
    private HouseAddListAdapter adapter;
    /**
     * Rows shown by the list. They are cleared for each first page and extended for each further
     * page, and each change is followed by notifyDataSetChanged. Item clicks index into this list
     * by position.
     */
    private List<AddHouseInfo.ResultBean> houseInfoList = new ArrayList<>(); // 列表数据
    /**
     * True while the request in flight is a first page (refresh or new filter) and false for
     * load-more. It picks both the event class posted in setHttp and the branch taken in
     * analysisData.
     */
    private boolean mIsStart = true; // 如果是刷新
    /**
     * Page number sent as pn, starting at 1. Load-more raises it before the request and a failed
     * load-more lowers it again. After pages 1 to 3 have loaded, a failed attempt at page 4 leaves
     * pn at 3, so the next scroll asks for 4 again.
     */
    private int pn = 1;
    /**
     * Each popup is built anew by its builder method whenever its tab opens it, and is set to null
     * by dismissAllPop when that closes it.
     */
    private MyPopupWindow rentPop, areaPop, filterPop;
    /**
     * Option lists taken from the search-condition reply. Whenever the put*Data methods fill one,
     * they put a placeholder row at index 0, so index 0 stands for no limit.
     */
    private List<AreaInfo> areaLists = new ArrayList<>();
    private List<PriceInfo> priceLists = new ArrayList<>();
    private List<MonthPriceInfo> monthPriceLists = new ArrayList<>();
    private List<DecorationInfo> decorationInfoLists = new ArrayList<>();
    private List<FloorInfo> floorInfoLists = new ArrayList<>();
    private RadioButton rb_month_price, rb_day_price, rb_all;
    private ListView lv_day, lv_month, lv_all, lv_area;
    private AreaAdapter areaAdapter;
    private DayPriceAdapter dayPriceAdapter;
    private MonthPriceAdapter monthPriceAdapter;
    /**
     * Which rent view the popup reopens on: 0 is the day list, 1 the month list and 2 the all
     * view. Its default of 0 makes the first opening show the day list.
     */
    private int rentSelected;
    private DecorationAdapter decorationAdapter;
    private RecyclerView lv_decoration, lv_floor;
    private FloorAdapter floorAdapter;
    /**
     * Selected row in each option list, restored when a popup is rebuilt. 0 points at the
     * placeholder row.
     */
    private int areaFirst = 0, priceFirst = 0, monthPriceFirst = 0,
            decorationFirst = 0, floorFirst = 0;
    /**
     * Filter values added to each list request. An empty string means the parameter is left out.
     * The list click handler keeps the day and month ranges from being set together.
     */
    private String minArea = "";
    private String maxArea = "";
    private String minDayPrice = "";
    private String maxDayPrice = "";
    private String minMonthPrice = "";
    private String maxMonthPrice = "";
    private String decorationType = "";
    private String floorName = "";
    /**
     * Label text of the pending floor and decoration choices. Item clicks fill them, and only the
     * confirm button reads them, to build the filter tab's text.
     */
    private StringBuilder currentFloorFilter, currentDecorationFilter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_add_house);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        // Created before any popup can open, because the floor and decoration selectors and the
        // clear button all write into them.
        currentFloorFilter = new StringBuilder();
        currentDecorationFilter = new StringBuilder();
        tv_title.setText(getResources().getString(R.string.home_new_add_txt));
        setRefreshStyle(swipe_refresh);
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull to refresh starts again from page 1 as a first-page request and keeps the
                // current filters.
                pn = 1;
                mIsStart = true;
                setHttp();
            }
        });
        recyclerView.setLayoutManager(mLayoutManager);// 布局管理器。
        recyclerView.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // The position is used as an index into houseInfoList. Only the house id is passed
                // on, under the key houseId.
                AddHouseInfo.ResultBean resultBean = houseInfoList.get(position);
                int houseId = resultBean.getHouse_id();
                Bundle bundle = new Bundle();
                bundle.putInt("houseId", houseId);
                gotoActivity(HouseDetailActivity.class, false, bundle);
            }
        });
        recyclerView.useDefaultLoadMore(); // 使用默认的加载更多的View。
        recyclerView.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // A pending refresh answers first; its reply resets load-more.
                if (swipe_refresh.isRefreshing()) return;
                // Marks the request as a follow-up page before pn is raised, so its reply is
                // appended instead of replacing the rows.
                mIsStart = false;
                pn++;
                setHttp();
            }
        });
        // Reports the data as not empty and with more to come, so the load-more footer is already
        // active before the first page arrives.
        recyclerView.loadMoreFinish(false, true);
        adapter = new HouseAddListAdapter(activity, houseInfoList);
        recyclerView.setAdapter(adapter);
        // No list request is sent here. Page 1 is requested once the search conditions have loaded
        // (see putSearchConditionData), or when the user pulls to refresh.
        setHttpForSearchCondition();
    }

    private void setRefreshStyle(SwipeRefreshLayout mSwipeRefreshLayout) {
        // 顶部刷新的样式
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    /**
     * Used whenever a filter changes. The old rows are cleared at once, so results of the previous
     * filter are not shown while the new page 1 loads.
     */
    private void refreshDataClearSearch() {
        mIsStart = true;
        pn = 1;
        houseInfoList.clear();
        adapter.notifyDataSetChanged();
        setHttp();
    }

    /**
     * 请求服务器
     */
    private void setHttp() {
        // 判断是否有网络
        if (!NetWorkUtils.netWork(activity)) {
            // With no network, setHttp switches to the empty view and stops the refresh spinner;
            // no request is sent.
            ToastUtils.show(activity, R.string.no_network);
            recyclerView.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);
            swipe_refresh.setRefreshing(false);
        } else {
            // The progress dialog opened here is closed in both the success and the error
            // callback.
            showProgressDialog();
            HttpParams httpParams = new HttpParams();
            // The user id goes along only when one is stored in preferences; the list request is
            // made either way.
            if (!TextUtils.isEmpty(spUtils.getStringParam("userId"))) {
                httpParams.put("userId", spUtils.getStringParam("userId"));
            }
            httpParams.put("pn", pn + "");
            // Each filter below is sent only when it is non-empty, so a cleared filter leaves out
            // its parameter instead of sending a blank value.
            if (!TextUtils.isEmpty(maxArea)) {
                httpParams.put("maxArea", maxArea);
            }
            if (!TextUtils.isEmpty(minArea)) {
                httpParams.put("minArea", minArea);
            }
            if (!TextUtils.isEmpty(maxDayPrice)) {
                httpParams.put("maxDayPrice", maxDayPrice);
            }
            if (!TextUtils.isEmpty(minDayPrice)) {
                httpParams.put("minDayPrice", minDayPrice);
            }
            if (!TextUtils.isEmpty(maxMonthPrice)) {
                httpParams.put("maxMonthPrice", maxMonthPrice);
            }
            if (!TextUtils.isEmpty(minMonthPrice)) {
                httpParams.put("minMonthPrice", minMonthPrice);
            }

            if (!TextUtils.isEmpty(floorName)) {
                httpParams.put("floorName", floorName);
            }
            if (!TextUtils.isEmpty(decorationType)) {
                httpParams.put("decorationType", decorationType);
            }


            if (mIsStart) {
                // A pending load-more or older first page would otherwise land on the new list.
                HttpAPI.instance().cancelRequest(Urls.instance().home_searchNewHouselist);
            }
            // The reply is not parsed here. It is posted as an event carrying the raw body, and
            // the matching subscriber below hands it to analysisData on the main thread.
            HttpAPI.instance().getString(Urls.instance().home_searchNewHouselist, null,
                    httpParams, new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            dismissProgressDialog();
                            LogUtils.d(response.body());
                            if (mIsStart) {
                                // The event's class, not its number, decides which subscriber acts
                                // on it.
                                EventBus.getDefault().post(new EventMap.NewAddHouseListEvent(12,
                                        response.body()));
                            } else {
                                EventBus.getDefault().post(new EventMap.NewAddHouseListMoreEvent(13,
                                        response.body()));
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            dismissProgressDialog();
                            LogUtils.d(response.body());
                            swipe_refresh.setRefreshing(false);
                            // Undoes the page increment made in onLoadMore, so a retry asks for
                            // the same page. A first-page failure keeps pn at 1.
                            if (!mIsStart) pn--;
                            // Shows the load-more error text in the footer. This call is made for
                            // failed first pages as well.
                            recyclerView.loadMoreError(0, getString(R.string.list_load_error));
                        }
                    });
        }
    }

    /**
     * Each subscriber takes BaseEvent, so EventBus hands every posted BaseEvent subclass to all
     * three subscribers. The instanceof checks keep each one to its own event type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewAddHouseListEvent(EventMap.BaseEvent event) {
        if (event != null && event instanceof EventMap.NewAddHouseListEvent) {
            analysisData(event.message);
        }
    }

    /**
     * Next-page events end in the same analysisData call. The append branch is chosen there by
     * mIsStart, not by the event type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewAddHouseListMoreEvent(EventMap.BaseEvent event) {
        if (event != null && event instanceof EventMap.NewAddHouseListMoreEvent) {
            analysisData(event.message);
        }
    }

    /**
     * The response is routed by mIsStart as it stands when the event is handled. It still holds
     * the value the request was sent with: a refresh cancels a pending request and load-more waits
     * for a pending refresh.
     */
    private void analysisData(String json) {
        // Only a reply whose code equals CodeUtils' Success value changes the list; any other code
        // is only logged.
        AddHouseInfo data = JSON.parseObject(json, AddHouseInfo.class);
        String code = data.getCode();
        if (code.equals(CodeUtils.instance().Success)) {
            if (mIsStart) {
                putAddHouseData(data);
            } else {
                putAddHouseMoreData(data);
            }
        } else {
            LogUtils.d(data.getCode());
        }
    }

    private void putAddHouseData(AddHouseInfo addHouseInfo) {
        LogUtils.d("填充数据");
        // A first page replaces all rows. With rows, the list is shown and more pages are allowed.
        // With none, the list and the refresh layout are hidden, the empty view is shown, further
        // loading is turned off and a toast is shown.
        if (addHouseInfo != null) {
            houseInfoList.clear();
            List<AddHouseInfo.ResultBean> dataBeanList = addHouseInfo.getResult();
            if (dataBeanList != null && dataBeanList.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                // Made visible again because an earlier empty result hides the refresh layout
                // together with the list.
                swipe_refresh.setVisibility(View.VISIBLE);
                noData.setVisibility(View.GONE);
                houseInfoList.addAll(dataBeanList);
                recyclerView.loadMoreFinish(false, true);
            } else {
                recyclerView.setVisibility(View.GONE);
                swipe_refresh.setVisibility(View.GONE);
                noData.setVisibility(View.VISIBLE);
                recyclerView.loadMoreFinish(false, false);
                ToastUtils.show(activity, "没有找到符合条件的房源信息；让客服帮你找找看，联系客服：400-000-0000");
            }
            // For a first page that succeeds, the spinner stops here, after the adapter has been
            // told of the change.
            adapter.notifyDataSetChanged();
            swipe_refresh.setRefreshing(false);
        }
    }

    /**
     * A further page only appends. An empty or missing result tells the list there is nothing
     * more, so reaching the end no longer asks for pages, and the rows already shown stay.
     */
    private void putAddHouseMoreData(AddHouseInfo addHouseInfo) {
        if (addHouseInfo != null) {
            List<AddHouseInfo.ResultBean> dataBeanList = addHouseInfo.getResult();
            if (dataBeanList != null && dataBeanList.size() > 0) {
                houseInfoList.addAll(dataBeanList);
                recyclerView.loadMoreFinish(false, true);
            } else {
                recyclerView.loadMoreFinish(false, false);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected boolean translucentStatusBar() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // The activity finishes first; dismissAllPop then closes whichever popup is still showing.
        super.onBackPressed();
        dismissAllPop();
    }


    @OnClick({R.id.iv_back, R.id.tab_rent, R.id.tab_area, R.id.tab_filter})
    public void myClick(View view) {
        // Each tab toggles its own popup. A second tap on an open tab closes it. Tapping a tab
        // whose popup is not showing first closes every popup, then builds a fresh one, turns the
        // tab's arrow up, highlights its label and shows the popup below the tab.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tab_rent: // 租金
                if (rentPop != null && rentPop.isShowing()) {
                    rentPop.dismiss();
                } else {
                    // dismissAllPop sets to null the popups it closes; the builder call on the
                    // next line assigns a new one before it is shown.
                    dismissAllPop();
                    rentPop();
                    setSelectedStyle(mMenus_arrow.get(0), mMenus_tv.get(0));
                    rentPop.showAsDropDown(mMenus.get(0));
                }
                break;
            case R.id.tab_area: // 面积
                if (areaPop != null && areaPop.isShowing()) {
                    areaPop.dismiss();
                } else {
                    dismissAllPop();
                    areaPop();
                    setSelectedStyle(mMenus_arrow.get(1), mMenus_tv.get(1));
                    areaPop.showAsDropDown(mMenus.get(1));
                }
                break;
            case R.id.tab_filter: // 筛选
                if (filterPop != null && filterPop.isShowing()) {
                    filterPop.dismiss();
                } else {
                    dismissAllPop();
                    filterPop();
                    setSelectedStyle(mMenus_arrow.get(2), mMenus_tv.get(2));
                    filterPop.showAsDropDown(mMenus.get(2));
                }
                break;
        }
    }

    /**
     * 面积和租金列表条目监听
     */
    private AdapterView.OnItemClickListener myItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // One listener serves three lists. The clicked list's view id tells which one it is,
            // and position indexes the option list behind that list's adapter.
            switch (parent.getId()) {
                case R.id.lv_area: // 面积
                    AreaInfo areaInfo = areaLists.get(position);
                    // The position is kept so that a rebuilt popup highlights the same row.
                    areaFirst = position;
                    areaAdapter.setSelectedPosition(position);
                    setAreaSelect(areaInfo);
                    break;
                // Choosing a day price resets the month highlight to its "全部" row and drops the
                // month range. rentSelected 0 reopens the popup on the day list.
                case R.id.day_list:
                    rentSelected = 0;
                    monthPriceFirst = 0;
                    minMonthPrice = "";
                    maxMonthPrice = "";
                    priceFirst = position;
                    PriceInfo priceInfo = priceLists.get(position);
                    dayPriceAdapter.setSelectedPosition(position);
                    setDayPriceSelect(priceInfo);
                    break;
                // Choosing a month price resets the day highlight to its "全部" row and drops the
                // day range. rentSelected 1 reopens the popup on the month list.
                case R.id.month_list:
                    rentSelected = 1;
                    monthPriceFirst = position;
                    priceFirst = 0;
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
     * An id or max id of -1 means that side of the range is open and is not sent. For example, a
     * row with id 50 and max id -1 sends minArea 50 and no maxArea.
     */
    private void setAreaSelect(AreaInfo areaInfo) {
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
        // The placeholder row clears both bounds whatever its ids hold, and puts back the default
        // tab label.
        if (areaInfo.getName().equals("全部")) {
            mMenus_tv.get(1).setText("面积");
            maxArea = "";
            minArea = "";
            mMenus_tv.get(1).setTextColor(getResources().getColor(R.color.home_search_cancel_txt_color));
        } else {
            mMenus_tv.get(1).setText(areaInfo.getName());
            mMenus_tv.get(1).setTextColor(getResources().getColor(R.color._office_selected_color));
        }
        areaAdapter.notifyDataSetChanged();
        // Closing the popup runs areaDismissListener, which styles the tab from the new range;
        // then page 1 is requested with it.
        areaPop.dismiss();
        refreshDataClearSearch();
    }

    /**
     * 点击的时候置空
     */
    private void GoneRent() {
        // Hides all three rent views. Each caller then shows exactly one of them.
        lv_day.setVisibility(View.GONE);
        lv_all.setVisibility(View.GONE);
        lv_month.setVisibility(View.GONE);
    }

    /**
     * 清除数据条件
     */
    private void clearRent() {
        // Resets both highlights to the placeholder row, empties both ranges so neither is sent,
        // and puts back the default rent label. Only the all button in the rent popup calls it.
        priceFirst = 0;
        monthPriceFirst = 0;
        minDayPrice = "";
        maxDayPrice = "";
        minMonthPrice = "";
        maxMonthPrice = "";
        mMenus_tv.get(0).setText(R.string.building_search_rent);
        mMenus_tv.get(0).setTextColor(activity.getResources().getColor(R.color.home_search_cancel_txt_color));
    }

    /**
     * 设置月租金选中的条件 并请求服务器数据
     */
    private void setMonthPriceSelect(MonthPriceInfo monthPriceInfo) {
        // Choosing 全部 drops the month range. Any other row sends its id and max id as the month
        // bounds and shows the row's name on the rent tab.
        if (monthPriceInfo.getName().equals("全部")) {
            mMenus_tv.get(0).setText("租金");
            minMonthPrice = "";
            maxMonthPrice = "";
            mMenus_tv.get(0).setTextColor(getResources().getColor(R.color.home_search_cancel_txt_color));
        } else {
            minMonthPrice = monthPriceInfo.getId() + "";
            maxMonthPrice = monthPriceInfo.getMaxId() + "";
            mMenus_tv.get(0).setText(monthPriceInfo.getName());
            mMenus_tv.get(0).setTextColor(getResources().getColor(R.color._office_selected_color));
        }
        monthPriceAdapter.notifyDataSetChanged();
        // Dismissing runs rentPopDismissListener, which styles the tab from the four price fields;
        // then the new first page is requested.
        rentPop.dismiss();
        refreshDataClearSearch();
    }

    /**
     * 设置日租金选中的条件 并请求服务器数据
     */
    private void setDayPriceSelect(PriceInfo priceInfo) {
        // Choosing 全部 drops the day range. Any other row sends its id and max id as the day bounds
        // and shows the row's name on the rent tab.
        if (priceInfo.getName().equals("全部")) {
            mMenus_tv.get(0).setText("租金");
            minDayPrice = "";
            maxDayPrice = "";
            mMenus_tv.get(0).setTextColor(getResources().getColor(R.color.home_search_cancel_txt_color));
        } else {
            minDayPrice = priceInfo.getId() + "";
            maxDayPrice = priceInfo.getMaxId() + "";
            mMenus_tv.get(0).setText(priceInfo.getName());
            mMenus_tv.get(0).setTextColor(getResources().getColor(R.color._office_selected_color));
        }
        dayPriceAdapter.notifyDataSetChanged();
        rentPop.dismiss();
        refreshDataClearSearch();
    }

    /**
     * 改变租金类型 重置样式
     */
    private void resetRentCondition() {
        // Unchecks all three rent buttons and greys their text, so the caller can then mark just
        // one as chosen.
        rb_all.setChecked(false);
        rb_day_price.setChecked(false);
        rb_month_price.setChecked(false);
        rb_all.setTextColor(getResources().getColor(R.color.home_search_cancel_txt_color));
        rb_month_price.setTextColor(getResources().getColor(R.color.home_search_cancel_txt_color));
        rb_day_price.setTextColor(getResources().getColor(R.color.home_search_cancel_txt_color));
    }

    /**
     * 租金Tab里面的选择 修改自身状态
     */
    private void changeCurrentRentStyle(RadioButton v) {
        resetRentCondition();
        v.setChecked(true);
        v.setTextColor(activity.getResources().getColor(R.color._office_selected_color));
    }

    /**
     * 设置tab颜色 和 是否选中
     *
     * @param tv  当前TextView
     * @param tab 不带筛选查询条件的Tab
     */
    private void setTabColor(TextView tv, String tab) {
        // The tab counts as unfiltered only while its text equals the given default label. Any
        // other text, such as a chosen range name, keeps the highlight colour.
        if (tv.getText().equals(tab)) {
            tv.setTextColor(getResources().getColor(R.color.home_search_cancel_txt_color));
        } else {
            tv.setTextColor(getResources().getColor(R.color._office_selected_color));
        }
    }

    /**
     * 菜单选中 和 取消
     */
    private void setMenu(ImageView iv, TextView tv) {
        // Used when a popup closes with no filter set. The arrow points down again, and the colour
        // follows the tab text through setTabColor, with the tab identified by its TextView id.
        iv.setImageResource(R.drawable.icon_arrow_down);
        switch (tv.getId()) {
            case R.id.tv_area:
                setTabColor(tv, getResources().getString(R.string.building_search_area));
                break;
            case R.id.tv_rent:
                setTabColor(tv, getResources().getString(R.string.building_search_rent));
                break;
            case R.id.tv_filter:
                setTabColor(tv, getResources().getString(R.string.building_search_filter));
                break;
        }
    }

    /**
     * 面积筛选
     */
    private void areaPop() {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(activity).inflate(
                R.layout.pop_area, null);
        // A new popup and adapter are made on every opening; the saved areaFirst restores the
        // highlighted row.
        areaPop = new MyPopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        setPopStyle(areaPop);
        lv_area = (ListView) contentView.findViewById(R.id.lv_area);
        areaAdapter = new AreaAdapter(activity, areaLists);
        lv_area.setAdapter(areaAdapter);
        areaAdapter.setSelectedPosition(areaFirst);
        contentView.findViewById(R.id.ll_down).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                areaPop.dismiss();
            }
        }); // 点击关闭
        // The dismiss listener runs however the popup closes, whether by a tab tap, the ll_down
        // area or a row choice, and it sets the tab's final style.
        areaPop.setOnDismissListener(areaDismissListener);  // 箭头下移
        lv_area.setOnItemClickListener(myItemClickListener);
    }

    /**
     * 租金筛选框
     */
    private void rentPop() {
        // Builds the rent popup with its day, month and all views. rentSelected chooses which view
        // is visible, and priceFirst and monthPriceFirst restore the highlights in the day and
        // month lists.
        View contentView = LayoutInflater.from(activity).inflate(
                R.layout.pop_rent, null);
        rentPop = new MyPopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        setPopStyle(rentPop);
        contentView.findViewById(R.id.ll_down).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rentPop.dismiss();
            }
        }); // 点击关闭
        rb_day_price = (RadioButton) contentView.findViewById(R.id.rb_day_price);
        rb_month_price = (RadioButton) contentView.findViewById(R.id.rb_month_price);
        rb_all = (RadioButton) contentView.findViewById(R.id.rb_all);
        lv_day = (ListView) contentView.findViewById(R.id.day_list);
        lv_month = (ListView) contentView.findViewById(R.id.month_list);
        lv_all = (ListView) contentView.findViewById(R.id.all_list);
        rentPop.setOnDismissListener(rentPopDismissListener);
        rb_day_price.setOnClickListener(clickListener);
        rb_month_price.setOnClickListener(clickListener);
        rb_all.setOnClickListener(clickListener);
        // Called only after the three lists and buttons have been found, because initRentSelect
        // shows and styles them.
        initRentSelect(rentSelected);

        dayPriceAdapter = new DayPriceAdapter(activity, priceLists);
        lv_day.setAdapter(dayPriceAdapter);
        dayPriceAdapter.setSelectedPosition(priceFirst);
        lv_day.setOnItemClickListener(myItemClickListener);
        monthPriceAdapter = new MonthPriceAdapter(activity, monthPriceLists);
        lv_month.setAdapter(monthPriceAdapter);
        monthPriceAdapter.setSelectedPosition(monthPriceFirst);
        lv_month.setOnItemClickListener(myItemClickListener);
    }

    /**
     * Any value other than 0, 1 or 2 leaves the popup's views as they were inflated.
     */
    private void initRentSelect(int tab) {
        switch (tab) {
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
            default:
                break;
        }
    }

    /**
     * 更多筛选框
     */
    private void filterPop() {
        // The filter popup holds a floor grid, a decoration grid and clear and confirm buttons.
        // Grid taps only change the pending choice; a request is sent only when confirm is
        // pressed.
        View contentView = LayoutInflater.from(activity).inflate(
                R.layout.pop_filter, null);
        filterPop = new MyPopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        setPopStyle(filterPop);
        contentView.findViewById(R.id.ll_down).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterPop.dismiss();
            }
        }); // 点击关闭
        filterPop.setOnDismissListener(filterPopPopDismissListener); // 箭头下移可以控制

        lv_decoration = (RecyclerView) contentView.findViewById(R.id.lv_decoration);
        lv_floor = (RecyclerView) contentView.findViewById(R.id.lv_floor);
        TextView tv_clear = (TextView) contentView.findViewById(R.id.tv_clear);
        TextView tv_confirm = (TextView) contentView.findViewById(R.id.tv_confirm);
        // Each grid gets its own layout manager, because a RecyclerView's layout manager cannot be
        // attached to two views.
        lv_decoration.setLayoutManager(setGridLayoutManager());// 布局管理器。
        lv_floor.setLayoutManager(setGridLayoutManager());// 布局管理器。

        decorationAdapter = new DecorationAdapter(activity, decorationInfoLists);
        lv_decoration.setAdapter(decorationAdapter);
        decorationAdapter.setSelectedPosition(decorationFirst);

        floorAdapter = new FloorAdapter(activity, floorInfoLists);
        lv_floor.setAdapter(floorAdapter);
        floorAdapter.setSelectedPosition(floorFirst);


        // 将代码设置关联到自定义的Adapter中
        decorationAdapter.setOnItemClickListener(decorationItemClickListener);
        floorAdapter.setOnItemClickListener(floorItemClickListener);
        tv_clear.setOnClickListener(tvClick);
        tv_confirm.setOnClickListener(tvClick);
    }

    /**
     * 点击选择楼层
     *
     * @param floorInfo 当前楼层对象
     */
    private void setFloorSelect(FloorInfo floorInfo) {
        // The label buffer is emptied first so it holds only the latest choice. 不限 clears
        // floorName. Any other name is sent as floorName and shown with 层 appended, so a floor
        // named 3 reads 3层. floorName is read by the next request of any kind, while the tab label
        // changes only on confirm.
        currentFloorFilter.delete(0, currentFloorFilter.length());
        if (floorInfo.getName().equals("不限")) {
            floorName = "";
        } else {
            floorName = floorInfo.getName() + "";
            currentFloorFilter.append(floorInfo.getName() + "层");
        }
        floorAdapter.notifyDataSetChanged();
    }

    /**
     * 设置选择的装修
     */
    private void setDecorationSelect(DecorationInfo decorationInfo) {
        // Works like the floor choice. 不限 clears the type; otherwise the value sent is whatever
        // Utils.getDecorationType returns for the name, while the label uses the name itself.
        currentDecorationFilter.delete(0, currentDecorationFilter.length());
        if (decorationInfo.getName().equals("不限")) {
            decorationType = "";
        } else {
            decorationType = Utils.getDecorationType(decorationInfo.getName());
            currentDecorationFilter.append(decorationInfo.getName());
        }
        decorationAdapter.notifyDataSetChanged();
    }

    /**
     * 设置筛选的子View View
     */
    private GridLayoutManager setGridLayoutManager() {
        // Four columns per row, with vertical scrolling turned off so the grid does not scroll on
        // its own inside the popup.
        return new GridLayoutManager(activity, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
    }

    /**
     * Tab 选中颜色
     *
     * @param iv 箭头
     * @param tv 文字
     */
    private void setSelectedStyle(ImageView iv, TextView tv) {
        // Marks a tab as open or filtered: the arrow turns up and the label takes the highlight
        // colour.
        iv.setImageResource(R.drawable.icon_arrow_up);
        tv.setTextColor(getResources().getColor(R.color._office_selected_color));
    }

    /**
     * 设置Pop样式
     */
    private void setPopStyle(MyPopupWindow myPopupWindow) {
        // The popup takes neither focus nor outside touches, so taps outside it, such as on the
        // tabs, go to the activity and the tab handlers can toggle it.
        myPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        myPopupWindow.setOutsideTouchable(false);
        myPopupWindow.setFocusable(false);
        myPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * 页面返回销毁Dialog
     */
    private void dismissAllPop() {
        // Closes and forgets only the popups that are showing. Each dismiss runs that popup's
        // dismiss listener, which restyles its tab.
        if (filterPop != null && filterPop.isShowing()) {
            filterPop.dismiss();
            filterPop = null;
        }
        if (rentPop != null && rentPop.isShowing()) {
            rentPop.dismiss();
            rentPop = null;
        }
        if (areaPop != null && areaPop.isShowing()) {
            areaPop.dismiss();
            areaPop = null;
        }
    }

    /**
     * 获取筛选条件
     */
    private void setHttpForSearchCondition() {
        // 判断是否有网络
        if (!NetWorkUtils.netWork(activity)) {
            // Without a network the conditions are not fetched, so no list request follows until
            // the user pulls to refresh.
            ToastUtils.show(activity, R.string.no_network);
            recyclerView.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);
        } else {
            showProgressDialog();
            HttpAPI.instance().getString(Urls.instance().home_searchConditions, new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            dismissProgressDialog();
                            LogUtils.d(response.body());
                            // The body is posted as an event and handled by
                            // onSearchConditionsEvent on the main thread. On error only the dialog
                            // is closed and no list request is made.
                            EventBus.getDefault().post(new EventMap.HouseSearchConditionsEvent(9,
                                    response.body()));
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


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchConditionsEvent(EventMap.BaseEvent event) {
        if (event != null && event instanceof EventMap.HouseSearchConditionsEvent) {
            analysisSearchData(event.message);
        }
    }

    /**
     * Only a Success code fills the option lists and leads to the first list request.
     */
    private void analysisSearchData(String json) {
        SearchConditions data = JSON.parseObject(json, SearchConditions.class);
        String code = data.getCode();
        if (code.equals(CodeUtils.instance().Success)) {
            putSearchConditionData(data);
        } else {
            LogUtils.d(data.getCode());
        }
    }

    /**
     * All five option lists are stored before refreshDataClearSearch sends page 1 with whatever
     * filter fields are set at that moment.
     */
    private void putSearchConditionData(SearchConditions data) {
        List<PriceInfo> priceList = data.getPriceList();
        List<MonthPriceInfo> monthPriceList = data.getMonthPriceList();
        List<AreaInfo> areaList = data.getAreaList();
        List<DecorationInfo> decorationList = data.getDecorationList();
        List<FloorInfo> floorList = data.getFloorList();
        putAreaData(areaList);
        putDecorationData(decorationList);
        putFloorData(floorList);
        putDayPriceData(priceList);
        putMonthPriceData(monthPriceList);
        refreshDataClearSearch();
    }

    /**
     * A placeholder named 全部, built with -1 in every numeric argument, is inserted at the front of
     * the server list, and the result replaces areaLists. A null list leaves the previous options
     * in place. The insert changes the reply's own list object.
     */
    private void putAreaData(List<AreaInfo> list) {
        if (list != null) {
            AreaInfo areaInfo = new AreaInfo(-1, -1, -1, "全部", -1, -1, -1);
            list.add(0, areaInfo);
            areaLists.clear();
            areaLists.addAll(list);
        }
    }

    /**
     * Works like putAreaData, with 不限 as the placeholder name, so index 0 is the row that the
     * clear button and decorationFirst 0 point at.
     */
    private void putDecorationData(List<DecorationInfo> list) {
        if (list != null) {
            DecorationInfo decorationInfo = new DecorationInfo(-1, -1, -1, "不限", -1, -1, -1);
            list.add(0, decorationInfo);
            decorationInfoLists.clear();
            decorationInfoLists.addAll(list);
        }
    }

    /**
     * Works like putAreaData, with 不限 as the placeholder name, so index 0 is the row that the
     * clear button and floorFirst 0 point at.
     */
    private void putFloorData(List<FloorInfo> list) {
        if (list != null) {
            FloorInfo floorInfo = new FloorInfo(-1, -1, -1, "不限", -1, -1, -1);
            list.add(0, floorInfo);
            floorInfoLists.clear();
            floorInfoLists.addAll(list);
        }
    }


    /**
     * 填充月租金数据
     */
    private void putMonthPriceData(List<MonthPriceInfo> list) {
        // The month options get a 全部 placeholder at index 0, which is the row that monthPriceFirst
        // 0 highlights.
        if (list != null) {
            MonthPriceInfo monthInfo = new MonthPriceInfo(-1, -1, -1, "全部", -1, -1, -1);
            list.add(0, monthInfo);
            monthPriceLists.clear();
            monthPriceLists.addAll(list);
        }
    }

    /**
     * 填充日租金数据
     */
    private void putDayPriceData(List<PriceInfo> list) {
        // The day options get a 全部 placeholder at index 0, which is the row that priceFirst 0
        // highlights.
        if (list != null) {
            PriceInfo priceInfo = new PriceInfo(-1, -1, -1, "全部", -1, -1, -1);
            list.add(0, priceInfo);
            priceLists.clear();
            priceLists.addAll(list);
        }
    }

    /**
     * 当Area条件消失时监听
     */
    private PopupWindow.OnDismissListener areaDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            // The area tab stays highlighted after closing only while a min or max area is set;
            // otherwise setMenu decides its colour from the text.
            if (TextUtils.isEmpty(minArea) && TextUtils.isEmpty(maxArea)) {
                setMenu(mMenus_arrow.get(1), mMenus_tv.get(1));
            } else {
                setSelectedStyle(mMenus_arrow.get(1), mMenus_tv.get(1));
            }
        }
    };

    /**
     * 当rent条件消失时监听
     */
    private PopupWindow.OnDismissListener rentPopDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            // Any of the four price bounds counts as an active rent filter.
            if (TextUtils.isEmpty(minDayPrice) && TextUtils.isEmpty(maxDayPrice) && TextUtils.isEmpty(minMonthPrice) && TextUtils.isEmpty(maxMonthPrice)) {
                setMenu(mMenus_arrow.get(0), mMenus_tv.get(0));
            } else {
                setSelectedStyle(mMenus_arrow.get(0), mMenus_tv.get(0));
            }
        }
    };

    /**
     * 当筛选框消失时监听
     */
    private PopupWindow.OnDismissListener filterPopPopDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            // The filter tab has no range fields to check, so its text decides: anything other
            // than 筛选 means a filter was confirmed.
            if (!mMenus_tv.get(2).getText().toString().equals("筛选")) {
                setSelectedStyle(mMenus_arrow.get(2), mMenus_tv.get(2));
            } else {
                mMenus_arrow.get(2).setImageResource(R.drawable.icon_arrow_down);
                mMenus_tv.get(2).setTextColor(getResources().getColor(R.color.home_search_cancel_txt_color));
            }
        }
    };

    /**
     * 确定筛选 和清除筛选按钮监听
     */
    private View.OnClickListener tvClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_clear:
                    // Clear resets both grids to their 不限 rows and empties the pending labels. It
                    // does not change floorName or decorationType, send a request or close the
                    // popup. Confirm then finds both labels empty and clears both values.
                    decorationFirst = 0;
                    floorFirst = 0;
                    currentFloorFilter.delete(0, currentFloorFilter.length());
                    currentDecorationFilter.delete(0, currentDecorationFilter.length());
                    decorationAdapter.setSelectedPosition(decorationFirst);
                    floorAdapter.setSelectedPosition(floorFirst);
                    decorationAdapter.notifyDataSetChanged();
                    floorAdapter.notifyDataSetChanged();
                    break;
                case R.id.tv_confirm:
                    String currentFloor = currentFloorFilter.toString();
                    String currentDecoration = currentDecorationFilter.toString();
                    // The floor comes first in the label, so floor 3 with a decoration named X
                    // gives 3层X. If both choices are 不限 the label is empty, the tab returns to 筛选
                    // and both values are cleared.
                    StringBuilder stringBuilder = new StringBuilder();
                    if (!TextUtils.isEmpty(currentFloor)) {
                        stringBuilder.append(currentFloor);
                    }
                    if (!TextUtils.isEmpty(currentDecoration)) {
                        stringBuilder.append(currentDecoration);
                    }
                    LogUtils.d("确定" + stringBuilder.toString());
                    if (TextUtils.isEmpty(stringBuilder.toString())) {
                        mMenus_tv.get(2).setText("筛选");
                        decorationType = "";
                        floorName = "";
                        mMenus_tv.get(2).setTextColor(getResources().getColor(R.color.home_search_cancel_txt_color));
                    } else {
                        mMenus_tv.get(2).setText(stringBuilder.toString());
                        mMenus_tv.get(2).setTextColor(getResources().getColor(R.color._office_selected_color));
                    }
                    // Dismissing runs filterPopPopDismissListener, which styles the tab from the
                    // text just set; then the list restarts at page 1 with the new values.
                    filterPop.dismiss();
                    refreshDataClearSearch();
                    break;
            }
        }
    };

    /**
     * 楼层条目监听
     */
    MyItemClickListener floorItemClickListener = new MyItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // The position indexes floorInfoLists, where index 0 is the 不限 row, and floorFirst
            // keeps it for the next rebuild of the popup.
            FloorInfo floorInfo = floorInfoLists.get(position);
            floorFirst = position;
            floorAdapter.setSelectedPosition(position);
            setFloorSelect(floorInfo);
        }

    };

    /**
     * 装修条目监听
     */
    MyItemClickListener decorationItemClickListener = new MyItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // The position indexes decorationInfoLists, where index 0 is the 不限 row, and
            // decorationFirst keeps it for the next rebuild of the popup.
            DecorationInfo decorationInfo = decorationInfoLists.get(position);
            decorationFirst = position;
            decorationAdapter.setSelectedPosition(position);
            setDecorationSelect(decorationInfo);
        }

    };

    /**
     * 租金单选监听
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The day and month buttons only swap the visible list; rentSelected and the ranges
            // change only when a row is chosen. The all button applies at once: it clears both
            // ranges, closes the popup and reloads page 1.
            switch (v.getId()) {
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
                case R.id.rb_all:
                    GoneRent();
                    // Remembered so that the next opening shows the all view with its button
                    // checked.
                    rentSelected = 2;
                    lv_all.setVisibility(View.VISIBLE);
                    changeCurrentRentStyle(rb_all);
                    clearRent();
                    rentPop.dismiss();
                    refreshDataClearSearch();
                    break;
            }
        }
    };

}
