/*
 * Shows a paged, filterable list of houses from the search endpoint, with drop-down pop-ups for
 * rent, area, floor/decoration and sort, plus a keyword box. Setup requests the filter options;
 * that response goes through EventBus to analysisData, which fills the option lists and triggers
 * the first list load. Each applied filter choice writes its request fields and calls
 * refreshDataClearSearch, and setHttpForSearchList turns the non-empty fields into query
 * parameters. List responses also return as EventBus events, where the shared mIsStart flag
 * decides whether a page replaces the list or is appended, and pn tracks the page. Pop-ups are
 * rebuilt on every open and restore their highlighted row from stored position indices.
 */
package com.yy.newban.fragments;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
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
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yy.newban.R;
import com.yy.newban.adapter.AreaAdapter;
import com.yy.newban.adapter.DayPriceAdapter;
import com.yy.newban.adapter.DecorationAdapter;
import com.yy.newban.adapter.FloorAdapter;
import com.yy.newban.adapter.HouseSearchListAdapter;
import com.yy.newban.adapter.MonthPriceAdapter;
import com.yy.newban.adapter.SortAdapter;
import com.yy.newban.base.BaseFragment;
import com.yy.newban.entry.AreaInfo;
import com.yy.newban.entry.DecorationInfo;
import com.yy.newban.entry.FloorInfo;
import com.yy.newban.entry.HouseHistory;
import com.yy.newban.entry.HouseListInfo;
import com.yy.newban.entry.MonthPriceInfo;
import com.yy.newban.entry.PriceInfo;
import com.yy.newban.entry.SearchConditions;
import com.yy.newban.entry.SortInfo;
import com.yy.newban.event.EventMap;
import com.yy.newban.interfaces.MyItemClickListener;
import com.yy.newban.ui.HouseDetailActivity;
import com.yy.newban.ui.MainSearchActivity;
import com.yy.newban.ui.MapFindRoomActivity;
import com.yy.newban.utils.CodeUtils;
import com.yy.newban.utils.HouseDao;
import com.yy.newban.utils.HttpAPI;
import com.yy.newban.utils.LogUtils;
import com.yy.newban.utils.NetWorkUtils;
import com.yy.newban.utils.RequestCodeUtils;
import com.yy.newban.utils.ToastUtils;
import com.yy.newban.utils.Urls;
import com.yy.newban.utils.Utils;
import com.yy.newban.widget.ClearEditText;
import com.yy.newban.widget.MyPopupWindow;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HouseListFragment extends BaseFragment {

    /**
     * The three bound lists share one order, so index 0 is rent, 1 area, 2 filter and 3 sort
     * throughout the fragment, for example mMenus_tv.get(2) is the filter tab label.
     */
    @BindViews({R.id.iv_rent_arrow, R.id.iv_area_arrow, R.id.iv_filter_arrow, R.id.iv_sort_arrow})
    public List<ImageView> mMenus_arrow;
    @BindViews({R.id.tab_rent, R.id.tab_area, R.id.tab_filter, R.id.tab_sort})
    public List<View> mMenus;
    @BindViews({R.id.tv_rent, R.id.tv_area, R.id.tv_filter, R.id.tv_sort})
    public List<TextView> mMenus_tv;
    @BindView(R.id.recyclerView)
    SwipeMenuRecyclerView recyclerView;
    @BindView(R.id.noData)
    View noData;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_back1)
    ImageView iv_back1;
    @BindView(R.id.edit_search)
    ClearEditText edit_search;
    @BindView(R.id.house_title_hind)
    View house_title_hind;
    @BindView(R.id.house_title_hind_search)
    View house_title_hind_search;
    private HouseSearchListAdapter adapter;
    /**
     * The same list object is handed to HouseSearchListAdapter and indexed by the item click
     * handler, so it is cleared and refilled in place rather than replaced.
     */
    private List<HouseListInfo.ResultBean> houseInfoList = new ArrayList<>();
    private String buildingName;
    /**
     * Stays 0 unless the arguments carry a non-zero buildingId; only a non-zero value is sent as
     * the buildingId request parameter.
     */
    private int buildingId;
    /**
     * Each pop-up is created anew by its builder method when its tab opens, so these fields can be
     * null before the first open and after dismissAllPop.
     */
    private MyPopupWindow areaPop, rentPop, sortPop, filterPop;
    private ListView lv_area, lv_day, lv_month, lv_all, lv_sort;
    private RecyclerView lv_decoration, lv_floor;
    private RadioButton rb_day_price, rb_month_price, rb_all;
    private List<AreaInfo> areaLists = new ArrayList<>();
    private List<SortInfo> sortLists = new ArrayList<>();
    private List<PriceInfo> priceLists = new ArrayList<>();
    private List<MonthPriceInfo> monthPriceLists = new ArrayList<>();
    private List<DecorationInfo> decorationInfoLists = new ArrayList<>();
    private List<FloorInfo> floorInfoLists = new ArrayList<>();
    private AreaAdapter areaAdapter;
    private SortAdapter sortAdapter;
    private DayPriceAdapter dayPriceAdapter;
    private MonthPriceAdapter monthPriceAdapter;
    private DecorationAdapter decorationAdapter;
    private FloorAdapter floorAdapter;
    /**
     * Chooses which rent list initRentSelect shows when the rent pop-up is rebuilt: 0 day prices,
     * 1 month prices, 2 the all view.
     */
    private int rentSelected;
    /**
     * An empty string means no bound; setHttpForSearchList sends a bound only when its string is
     * non-empty.
     */
    private String minArea = "", maxArea = "";
    private String minDayPrice = "", maxDayPrice = "";
    private String minMonthPrice = "", maxMonthPrice = "";
    /**
     * Empty or "0" both count as no chosen sort for the tab styling in sortDismissListener, but
     * only an empty string is left out of the request.
     */
    private String sort = "";
    private String decorationType = "";
    private String floorName = "";

    /**
     * Page number sent as pn; reset to 1 for a fresh search, raised by load-more and lowered again
     * when a load-more request fails.
     */
    private int pn = 1;
    /**
     * Row positions restored as the highlighted row when a pop-up is rebuilt; 0 is the leading
     * "全部" or "不限" entry for every list except sort, which gets no such entry.
     */
    private int areaFirst = 0, sortFirst = 0, priceFirst = 0, monthPriceFirst = 0, decorationFirst = 0, floorFirst = 0;

    /**
     * Sets an empty Bundle so getArguments() is non-null in initViewsAndEvents and
     * getInt("buildingId") yields 0, the unscoped mode.
     */
    public static HouseListFragment newInstance() {
        Bundle args = new Bundle();
        HouseListFragment fragment = new HouseListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Handles the two buttons of the filter pop-up: clear only resets the staged floor and
     * decoration picks, while confirm copies them into the request fields and reloads.
     */
    private View.OnClickListener tvClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_clear:
                    // Positions go back to 0, the "不限" entries, and the staged names and labels
                    // are emptied; floorName and decorationType are untouched until confirm is
                    // pressed.
                    floorFirst = 0;
                    decorationFirst = 0;
                    currentFloorFilter.delete(0, currentFloorFilter.length());
                    currentDecorationFilter.delete(0, currentDecorationFilter.length());
                    currentFloorName = "";
                    currentDecorationType = "";
                    decorationAdapter.setSelectedPosition(decorationFirst);
                    floorAdapter.setSelectedPosition(floorFirst);
                    decorationAdapter.notifyDataSetChanged();
                    floorAdapter.notifyDataSetChanged();
                    break;
                case R.id.tv_confirm:
                    // The label joins floor text and decoration text with no separator, for
                    // example "5层" followed by the decoration name when both are staged.
                    String currentFloor = currentFloorFilter.toString();
                    String currentDecoration = currentDecorationFilter.toString();
                    StringBuilder stringBuilder = new StringBuilder();
                    if (!TextUtils.isEmpty(currentFloor)) {
                        stringBuilder.append(currentFloor);
                    }
                    if (!TextUtils.isEmpty(currentDecoration)) {
                        stringBuilder.append(currentDecoration);
                    }
                    LogUtils.d("确定" + stringBuilder.toString());
                    // Staged values become the request values here; if both labels are empty they
                    // are forced back to "" below and the tab shows the plain "筛选" text.
                    floorName = currentFloorName;
                    decorationType = currentDecorationType;
                    if (TextUtils.isEmpty(stringBuilder.toString())) {
                        mMenus_tv.get(2).setText("筛选");
                        decorationType = "";
                        floorName = "";
                        mMenus_tv.get(2).setTextColor(getResources().getColor(R.color.home_search_cancel_txt_color));
                    } else {
                        mMenus_tv.get(2).setText(stringBuilder.toString());
                        mMenus_tv.get(2).setTextColor(getResources().getColor(R.color._office_selected_color));
                    }
                    // Dismissing first lets filterPopPopDismissListener style the tab from the
                    // label just set, then the list reloads from page 1 with the new values.
                    filterPop.dismiss();
                    refreshDataClearSearch();
                    break;
            }
        }
    };


    /**
     * Hold the label text of the staged floor and decoration picks; created in initViewsAndEvents,
     * so they exist before any filter pop-up can be opened.
     */
    private StringBuilder currentFloorFilter;
    private StringBuilder currentDecorationFilter;
    // The floor and decoration picked in the pop-up; confirm makes them floorName and decorationType.
    private String currentFloorName = "", currentDecorationType = "";

    /**
     * A floor pick only stages the choice; floorFirst changes at once, so a rebuilt filter pop-up
     * highlights the staged row even if confirm was never pressed.
     */
    MyItemClickListener floorItemClickListener = new MyItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            FloorInfo floorInfo = floorInfoLists.get(position);
            floorFirst = position;
            floorAdapter.setSelectedPosition(position);
            setFloorSelect(floorInfo);
        }
    };
    MyItemClickListener decorationItemClickListener = new MyItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            DecorationInfo decorationInfo = decorationInfoLists.get(position);
            decorationFirst = position;
            decorationAdapter.setSelectedPosition(position);
            setDecorationSelect(decorationInfo);
        }
    };

    /**
     * Starts a fresh search: mIsStart true routes the response to putSearchListData, pn returns to
     * 1, and the list is emptied and redrawn before the request so old rows do not linger.
     */
    private void refreshDataClearSearch() {
        mIsStart = true;
        pn = 1;
        houseInfoList.clear();
        adapter.notifyDataSetChanged();
        setHttpForSearchList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes any showing pop-up when the fragment's view goes away, since the pop-ups are
        // anchored to the tab views.
        dismissAllPop();
    }

    private void setRefreshStyle(SwipeRefreshLayout mSwipeRefreshLayout) {
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color
                        .holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    @Override
    protected void initViewsAndEvents(View view) {
        // Fetches the filter options first; the list itself is first loaded only after those
        // options arrive and putSearchConditionData calls refreshDataClearSearch.
        setHttpForSearchCondition();
        setRefreshStyle(swipe_refresh);
        // A non-zero buildingId switches to building mode: the search title bar is hidden, the
        // plain title bar shows, and the building name becomes the title when present.
        if (getArguments().getInt("buildingId") != 0) {
            buildingId = getArguments().getInt("buildingId");
            buildingName = getArguments().getString("buildingName", null);
            house_title_hind_search.setVisibility(View.GONE);
            house_title_hind.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(buildingName)) {
                tv_title.setText(buildingName);
            }
        }

        currentFloorFilter = new StringBuilder();
        currentDecorationFilter = new StringBuilder();

        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts from page 1 with the current filters and keyword.
                mIsStart = true;
                refreshDataClearSearch();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // The tapped position indexes houseInfoList directly, and the house id is passed
                // to HouseDetailActivity under the key "houseId".
                HouseListInfo.ResultBean resultBean = houseInfoList.get(position);
                int houseId = resultBean.getHouse_id();
                Bundle bundle = new Bundle();
                bundle.putInt("houseId", houseId);
                gotoActivity(HouseDetailActivity.class, false, bundle);
            }
        });
        recyclerView.useDefaultLoadMore();
        recyclerView.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // mIsStart false routes the next response to putSearchListMoreData so it is
                // appended; pn++ asks for the next page, for example page 2 after the first load.
                mIsStart = false;
                pn++;
                setHttpForSearchList();
            }
        });

        // Starts with load-more enabled before any data; each response later calls loadMoreFinish
        // again with whether more pages may follow.
        recyclerView.loadMoreFinish(false, true);
        //设置adapter
        adapter = new HouseSearchListAdapter(activity, houseInfoList);
        recyclerView.setAdapter(adapter);
        edit_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any non-empty text cancels a pending list request before starting a new page-1
                // search, so an older response cannot land after the newer search begins.
                if (charSequence.length() > 0) {
                    HttpAPI.instance().cancelRequest(Urls.instance().home_searchHouseList);
                    refreshDataClearSearch();
                    //保存历史搜索
                    Date now = new Date();
                    // The history entry stores the full current text with a timestamp in the
                    // yyyy/MM/dd HH:mm:ss pattern, inserted through HouseDao on each non-empty
                    // text change.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                    String time = dateFormat.format(now);
                    HouseHistory houseHistory = new HouseHistory(null, time, charSequence.toString());
                    HouseDao.insertHouseHistory(houseHistory);
                } else {
                    // Emptied text cancels the pending search and hides the progress dialog but
                    // does not reload; callers that need a reload after clearing do it themselves.
                    dismissProgressDialog();
                    HttpAPI.instance().cancelRequest(Urls.instance().home_searchHouseList);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    private void setHttpForSearchCondition() {
        // Without a network the options are never requested, so the option lists stay empty and
        // the no-data view is shown in place of the list.
        if (!NetWorkUtils.netWork(activity)) {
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
                    // The body is not parsed here; it is posted as HouseSearchConditionsEvent and
                    // parsed on the main thread by onSearchConditionsEvent.
                    EventBus.getDefault().post(new EventMap.HouseSearchConditionsEvent(9, response.body()));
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
    public void onHouseListKeywordSearchEvent(EventMap.BaseEvent event) {
        // Each subscriber takes the common BaseEvent type and filters by subclass, so every
        // EventMap event reaches all four handlers and each ignores the others; this one closes
        // the host activity.
        if (event == null) return;
        if (event instanceof EventMap.HouseListKeywordSearchEvent) {
            getActivity().finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchConditionsEvent(EventMap.BaseEvent event) {
        if (event == null) return;
        if (event instanceof EventMap.HouseSearchConditionsEvent) {
            // Only HouseSearchConditionsEvent reaches analysisData; its message is the raw JSON
            // body from setHttpForSearchCondition.
            analysisData(event.message);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchHouseListMoreEvent(EventMap.BaseEvent event) {
        if (event == null) return;
        if (event instanceof EventMap.SearchHouseListMoreEvent) {
            analysisSearchListData(event.message);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchHouseListEvent(EventMap.BaseEvent event) {
        if (event == null) return;
        if (event instanceof EventMap.SearchHouseListEvent) {
            analysisSearchListData(event.message);
        }
    }

    /**
     * Parses a list response with fastjson; only a code equal to CodeUtils Success changes the
     * list, any other code is just logged.
     */
    private void analysisSearchListData(String json) {
        HouseListInfo data = JSON.parseObject(json, HouseListInfo.class);
        String code = data.getCode();
        if (code.equals(CodeUtils.instance().Success)) {
            // mIsStart is read when the response is parsed: true replaces the list with the page,
            // false appends it.
            if (mIsStart) {
                putSearchListData(data);
            } else {
                putSearchListMoreData(data);
            }
        } else {
            LogUtils.d(data.getCode());
        }
    }

    /**
     * Appends a load-more page; an empty or missing result turns load-more off through the last
     * loadMoreFinish argument, and the list keeps its current rows.
     */
    private void putSearchListMoreData(HouseListInfo data) {
        List<HouseListInfo.ResultBean> resultBeanList = data.getResult();
        if (resultBeanList != null && resultBeanList.size() > 0) {
            houseInfoList.addAll(resultBeanList);
            recyclerView.loadMoreFinish(false, true);
        } else {
            recyclerView.loadMoreFinish(false, false);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Replaces the list with page 1; an empty result hides the list and refresh layout and shows
     * the no-data view instead.
     */
    private void putSearchListData(HouseListInfo data) {
        houseInfoList.clear();
        List<HouseListInfo.ResultBean> resultBeanList = data.getResult();
        if (resultBeanList != null && resultBeanList.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            swipe_refresh.setVisibility(View.VISIBLE);
            noData.setVisibility(View.GONE);
            LogUtils.d("房源搜索结果列表");
            houseInfoList.addAll(resultBeanList);
            recyclerView.loadMoreFinish(false, true);
        } else {
            recyclerView.setVisibility(View.GONE);
            swipe_refresh.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);
            recyclerView.loadMoreFinish(false, false);
        }
        // Stops the pull-to-refresh spinner in both branches, so a refresh that found nothing also
        // ends.
        swipe_refresh.setRefreshing(false);
        adapter.notifyDataSetChanged();
    }

    /**
     * Parses the filter options response; as with the list, only a success code is acted on.
     */
    private void analysisData(String json) {
        SearchConditions data = JSON.parseObject(json, SearchConditions.class);
        String code = data.getCode();
        if (code.equals(CodeUtils.instance().Success)) {
            putSearchConditionData(data);
        } else {
            LogUtils.d(data.getCode());
        }
    }

    /**
     * Fills all six option lists before reloading, so the pop-ups and the first list request see
     * complete option data.
     */
    private void putSearchConditionData(SearchConditions data) {
        List<PriceInfo> priceList = data.getPriceList();
        List<MonthPriceInfo> monthPriceList = data.getMonthPriceList();
        List<AreaInfo> areaList = data.getAreaList();
        List<SortInfo> sortList = data.getSortList();
        List<DecorationInfo> decorationList = data.getDecorationList();
        List<FloorInfo> floorList = data.getFloorList();
        putAreaData(areaList);
        putDecorationData(decorationList);
        putFloorData(floorList);
        putSortaData(sortList);
        putDayPriceData(priceList);
        putMonthPriceData(monthPriceList);
        // This is the call that triggers the list's first load after setup.
        refreshDataClearSearch();
    }

    /**
     * Shared between request and response code: true means the next list response starts a new
     * list, false means it continues the current one.
     */
    private boolean mIsStart = true;

    /**
     * Builds the list query from the current state and posts the response as SearchHouseListEvent
     * or SearchHouseListMoreEvent; with no network it shows the no-data view and stops the refresh
     * spinner.
     */
    private void setHttpForSearchList() {
        if (!NetWorkUtils.netWork(activity)) {
            dismissProgressDialog();
            ToastUtils.show(activity, R.string.no_network);
            recyclerView.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);
            swipe_refresh.setRefreshing(false);
        } else {
            showProgressDialog();
            HttpParams httpParams = new HttpParams();
            // userId is read from spUtils and sent only when a non-empty value is stored.
            if (!TextUtils.isEmpty(spUtils.getStringParam("userId"))) {
                httpParams.put("userId", spUtils.getStringParam("userId"));
            }
            if (buildingId != 0) {
                httpParams.put("buildingId", buildingId);
            }
            // Every field below is sent only when non-empty, so "" in any filter field means that
            // filter is off.
            httpParams.put("pn", pn + "");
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
            // The keyword comes straight from the search box, trimmed, so whatever the box shows
            // is always part of the query.
            String keyword = edit_search.getText().toString().trim();
            if (!TextUtils.isEmpty(keyword)) {
                httpParams.put("keyword", keyword);
            }
            if (!TextUtils.isEmpty(sort)) {
                httpParams.put("sort", sort);
            }
            if (!TextUtils.isEmpty(floorName)) {
                httpParams.put("floorName", floorName);
            }
            if (!TextUtils.isEmpty(decorationType)) {
                httpParams.put("decorationType", decorationType);
            }
            HttpAPI.instance().getString(Urls.instance().home_searchHouseList, null, httpParams, new
                    StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            dismissProgressDialog();
                            LogUtils.d(response.body());
                            // The event type follows mIsStart, matching the replace or append
                            // choice made again in analysisSearchListData.
                            if (mIsStart) {
                                EventBus.getDefault().post(new EventMap.SearchHouseListEvent(10,
                                        response.body()));
                            } else {
                                EventBus.getDefault().post(new
                                        EventMap.SearchHouseListMoreEvent(11, response
                                        .body()));
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            dismissProgressDialog();
                            LogUtils.d(response.body());
                            swipe_refresh.setRefreshing(false);
                            // Undoes the pn++ from load-more so the next attempt asks for the same
                            // page again, for example back from 4 to 3; a failed page-1 load keeps
                            // pn at 1.
                            if (!mIsStart) pn--;
                            recyclerView.loadMoreError(0, getString(R.string.list_load_error));
                        }
                    });
        }
    }

    /**
     * A "不限" entry with -1 values is inserted at index 0 of the received list, so position 0
     * always means no restriction and matches the default floorFirst and decorationFirst of 0.
     */
    private void putDecorationData(List<DecorationInfo> list) {
        if (list != null) {
            DecorationInfo decorationInfo = new DecorationInfo(-1, -1, -1, "不限", -1, -1, -1);
            list.add(0, decorationInfo);
            decorationInfoLists.clear();
            decorationInfoLists.addAll(list);
        }
    }

    private void putFloorData(List<FloorInfo> list) {
        if (list != null) {
            FloorInfo floorInfo = new FloorInfo(-1, -1, -1, "不限", -1, -1, -1);
            list.add(0, floorInfo);
            floorInfoLists.clear();
            floorInfoLists.addAll(list);
        }
    }

    private void putMonthPriceData(List<MonthPriceInfo> list) {
        if (list != null) {
            MonthPriceInfo monthInfo = new MonthPriceInfo(-1, -1, -1, "全部", -1, -1, -1);
            list.add(0, monthInfo);
            monthPriceLists.clear();
            monthPriceLists.addAll(list);
        }
    }

    private void putDayPriceData(List<PriceInfo> list) {
        if (list != null) {
            PriceInfo priceInfo = new PriceInfo(-1, -1, -1, "全部", -1, -1, -1);
            list.add(0, priceInfo);
            priceLists.clear();
            priceLists.addAll(list);
        }
    }

    /**
     * Unlike the other lists, sort options are copied as received with no leading entry added.
     */
    private void putSortaData(List<SortInfo> list) {
        if (list != null) {
            sortLists.clear();
            sortLists.addAll(list);
        }
    }

    /**
     * The inserted "全部" entry makes position 0 mean any area; setAreaSelect recognises it by that
     * name and clears both bounds.
     */
    private void putAreaData(List<AreaInfo> list) {
        if (list != null) {
            AreaInfo areaInfo = new AreaInfo(-1, -1, -1, "全部", -1, -1, -1);
            list.add(0, areaInfo);
            areaLists.clear();
            areaLists.addAll(list);
        }
    }

    @OnClick({R.id.tab_rent, R.id.tab_area, R.id.tab_filter, R.id.tab_sort, R.id.edit_search, R.id.iv_back, R.id
            .iv_back1, R.id.iv_to_map_find})
    public void myClick(View view) {
        // Tab taps toggle their pop-up: a second tap dismisses it, otherwise all pop-ups close, a
        // fresh one is built, the tab is highlighted and the pop-up drops down under that tab.
        switch (view.getId()) {
            case R.id.iv_to_map_find://点击查看地图
                MobclickAgent.onEvent(activity, "HouseListToMapClick");
                Bundle bundle = new Bundle();
                gotoActivity(MapFindRoomActivity.class, false, bundle);
                break;
            case R.id.edit_search:
                dismissAllPop();
                Intent intent = new Intent(activity, MainSearchActivity.class);
                intent.putExtra("fromHouseListFragment", "fromHouseListFragment");
                // Keyword entry happens in MainSearchActivity; its result is handled in
                // onActivityResult under TO_SEARCH_HOUSE_LIST.
                startActivityForResult(intent, RequestCodeUtils.TO_SEARCH_HOUSE_LIST);
                break;
            case R.id.iv_back:
            case R.id.iv_back1:
                activity.finish();
                break;
            case R.id.tab_rent:
                if (rentPop != null && rentPop.isShowing()) {
                    rentPop.dismiss();
                } else {
                    dismissAllPop();
                    //弹出租金popwindow
                    rentPop();
                    setSelectedStyle(mMenus_arrow.get(0), mMenus_tv.get(0));
                    rentPop.showAsDropDown(mMenus.get(0));
                }
                break;
            case R.id.tab_area:
                if (areaPop != null && areaPop.isShowing()) {
                    areaPop.dismiss();
                } else {
                    dismissAllPop();
                    //弹出面积popwindow
                    areaPop();
                    setSelectedStyle(mMenus_arrow.get(1), mMenus_tv.get(1));
                    areaPop.showAsDropDown(mMenus.get(1));
                }
                break;
            case R.id.tab_filter:
                if (filterPop != null && filterPop.isShowing()) {
                    filterPop.dismiss();
                } else {
                    dismissAllPop();
                    //弹出筛选popwindow
                    filterPop();
                    setSelectedStyle(mMenus_arrow.get(2), mMenus_tv.get(2));
                    filterPop.showAsDropDown(mMenus.get(2));
                }
                break;
            case R.id.tab_sort:
                if (sortPop != null && sortPop.isShowing()) {
                    sortPop.dismiss();
                } else {
                    dismissAllPop();
                    //弹出排序popwindow
                    sortPop();
                    setSelectedStyle(mMenus_arrow.get(3), mMenus_tv.get(3));
                    sortPop.showAsDropDown(mMenus.get(3));
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_house_list;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case RequestCodeUtils.TO_SEARCH_HOUSE_LIST:
                // All filters and tab labels are reset before the returned keyword is applied, so
                // a new keyword search starts unfiltered; coming back without one changes nothing.
                if (data != null) {
                    clearSearch();
                    String searchContent = data.getStringExtra("searchContent");
                    if (TextUtils.isEmpty(searchContent)) {
                        // Clearing the text runs the watcher's empty branch, which only cancels
                        // requests, so the explicit refresh is needed to reload the now unfiltered
                        // list.
                        edit_search.getText().clear();
                        refreshDataClearSearch();
                    } else {
                        // Setting non-empty text fires the watcher, which starts the page-1 search
                        // and saves the keyword to history, so no separate refresh call is made
                        // here.
                        edit_search.setText(searchContent);
                    }
                }
                break;
        }
    }

    /**
     * Resets every request filter, every saved row position and the page to 1, and restores all
     * four tab labels and their styles; it does not itself start a search.
     */
    private void clearSearch() {
        minArea = "";
        mIsStart = true;
        maxArea = "";
        minDayPrice = "";
        maxDayPrice = "";
        minMonthPrice = "";
        maxMonthPrice = "";
        decorationType = "";
        floorName = "";
        sort = "";
        pn = 1;
        areaFirst = 0;
        sortFirst = 0;
        priceFirst = 0;
        monthPriceFirst = 0;
        decorationFirst = 0;
        floorFirst = 0;
        // 0 makes the rebuilt rent pop-up open on the day price list.
        rentSelected = 0;

        mMenus_tv.get(0).setText(R.string.building_search_rent);
        setMenu(mMenus_arrow.get(0), mMenus_tv.get(0));
        mMenus_tv.get(1).setText(R.string.building_search_area);
        setMenu(mMenus_arrow.get(1), mMenus_tv.get(1));
        mMenus_tv.get(2).setText(R.string.building_search_filter);
        setMenu(mMenus_arrow.get(2), mMenus_tv.get(2));
        mMenus_tv.get(3).setText(R.string.building_search_sort);
        setMenu(mMenus_arrow.get(3), mMenus_tv.get(3));
    }

    /**
     * 重置租金选项
     */
    private void resetRentCondition() {
        rb_all.setChecked(false);
        rb_day_price.setChecked(false);
        rb_month_price.setChecked(false);
        rb_all.setTextColor(getResources().getColor(R.color.home_search_cancel_txt_color));
        rb_month_price.setTextColor(getResources().getColor(R.color.home_search_cancel_txt_color));
        rb_day_price.setTextColor(getResources().getColor(R.color.home_search_cancel_txt_color));
    }

    /**
     * resetRentCondition runs first so exactly one of the three rent buttons ends up checked and
     * highlighted.
     */
    private void changeCurrentRentStyle(RadioButton v) {
        resetRentCondition();
        v.setChecked(true);
        v.setTextColor(activity.getResources().getColor(R.color._office_selected_color));
    }

    /**
     * Rebuilt on each open: the visible list follows rentSelected and each list highlights its
     * saved position, priceFirst for day prices and monthPriceFirst for month prices.
     */
    private void rentPop() {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_rent, null);
        rentPop = new MyPopupWindow(contentView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar
                .LayoutParams.MATCH_PARENT);
        setPopStyle(rentPop);
        contentView.findViewById(R.id.ll_down).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rentPop.dismiss();
            }
        });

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
     * The rent tab stays highlighted while any of the four rent bounds is set, otherwise it
     * returns to the plain style.
     */
    private PopupWindow.OnDismissListener rentPopDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            if (TextUtils.isEmpty(minDayPrice) && TextUtils.isEmpty(maxDayPrice) && TextUtils.isEmpty(minMonthPrice) &&
                    TextUtils
                            .isEmpty(maxMonthPrice)) {
                setMenu(mMenus_arrow.get(0), mMenus_tv.get(0));
            } else {
                setSelectedStyle(mMenus_arrow.get(0), mMenus_tv.get(0));
            }
        }
    };

    /**
     * Rebuilt on each open with four-column grids for decoration and floor; picks are staged
     * through the item listeners and only applied by the confirm button in tvClick.
     */
    private void filterPop() {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_filter, null);
        filterPop = new MyPopupWindow(contentView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar
                .LayoutParams
                .MATCH_PARENT);
        setPopStyle(filterPop);
        contentView.findViewById(R.id.ll_down).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterPop.dismiss();
            }
        });
        filterPop.setOnDismissListener(filterPopPopDismissListener);

        lv_decoration = (RecyclerView) contentView.findViewById(R.id.lv_decoration);
        lv_floor = (RecyclerView) contentView.findViewById(R.id.lv_floor);
        TextView tv_clear = (TextView) contentView.findViewById(R.id.tv_clear);
        TextView tv_confirm = (TextView) contentView.findViewById(R.id.tv_confirm);
        lv_decoration.setLayoutManager(setGridLayoutManager());
        lv_floor.setLayoutManager(setGridLayoutManager());

        decorationAdapter = new DecorationAdapter(activity, decorationInfoLists);
        lv_decoration.setAdapter(decorationAdapter);
        decorationAdapter.setSelectedPosition(decorationFirst);

        floorAdapter = new FloorAdapter(activity, floorInfoLists);
        lv_floor.setAdapter(floorAdapter);
        floorAdapter.setSelectedPosition(floorFirst);
        decorationAdapter.setOnItemClickListener(decorationItemClickListener);
        floorAdapter.setOnItemClickListener(floorItemClickListener);
        tv_clear.setOnClickListener(tvClick);
        tv_confirm.setOnClickListener(tvClick);
    }

    /**
     * Four items per row with vertical scrolling turned off on the returned manager.
     */
    private GridLayoutManager setGridLayoutManager() {
        return new GridLayoutManager(activity, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
    }

    /**
     * The "不限" entry clears the picked floor and leaves no label text; any other floor adds its
     * name plus "层" to the confirm label.
     */
    private void setFloorSelect(FloorInfo floorInfo) {
        // Emptied first so the label holds only the latest floor pick.
        currentFloorFilter.delete(0, currentFloorFilter.length());
        if (floorInfo.getName().equals("不限")) {
            currentFloorName = "";
        } else {
            currentFloorName = "" + floorInfo.getName();
            currentFloorFilter.append(floorInfo.getName() + "层");
        }
        floorAdapter.notifyDataSetChanged();
    }

    /**
     * "不限" clears the staged decoration; any other entry stages the value from
     * Utils.getDecorationType for the request and its display name for the label.
     */
    private void setDecorationSelect(DecorationInfo decorationInfo) {
        currentDecorationFilter.delete(0, currentDecorationFilter.length());
        if (decorationInfo.getName().equals("不限")) {
            currentDecorationType = "";
        } else {
            currentDecorationType = Utils.getDecorationType(decorationInfo.getName());
            currentDecorationFilter.append(decorationInfo.getName());
        }
        decorationAdapter.notifyDataSetChanged();
    }

    /**
     * Decides the tab style from the label text: anything other than "筛选" means a confirmed filter
     * and keeps the tab highlighted.
     */
    private PopupWindow.OnDismissListener filterPopPopDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            if (!mMenus_tv.get(2).getText().toString().equals("筛选")) {
                setSelectedStyle(mMenus_arrow.get(2), mMenus_tv.get(2));
            } else {
                mMenus_arrow.get(2).setImageResource(R.drawable.icon_arrow_down);
                mMenus_tv.get(2).setTextColor(getResources().getColor(R.color.home_search_cancel_txt_color));
            }
        }
    };

    /**
     * The "全部" entry clears the month range and restores the "租金" label; any other entry uses its
     * id as the minimum and its maxId as the maximum, for example id 3000 and maxId 5000 send
     * "3000" and "5000".
     */
    private void setMonthPriceSelect(MonthPriceInfo monthPriceInfo) {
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
        // The range is set before dismissal so rentPopDismissListener styles the tab from the new
        // values, then the list reloads from page 1.
        rentPop.dismiss();
        refreshDataClearSearch();
    }

    /**
     * Same pattern as setMonthPriceSelect for day prices: "全部" clears both day bounds, otherwise
     * getId and getMaxId become the minimum and maximum strings.
     */
    private void setDayPriceSelect(PriceInfo priceInfo) {
        if (priceInfo.getName().equals("全部")) {
            mMenus_tv.get(0).setText("租金");
            minDayPrice = "";
            maxDayPrice = "";
            mMenus_tv.get(0).setTextColor(getResources().getColor(R.color
                    .home_search_cancel_txt_color));
        } else {
            minDayPrice = priceInfo.getId() + "";
            maxDayPrice = priceInfo.getMaxId() + "";
            mMenus_tv.get(0).setText(priceInfo.getName());
            mMenus_tv.get(0).setTextColor(getResources().getColor(R.color
                    ._office_selected_color));
        }
        dayPriceAdapter.notifyDataSetChanged();
        rentPop.dismiss();
        refreshDataClearSearch();
    }

    /**
     * A -1 id becomes "0", as does any entry named "全部"; the tab label always reads "排序" and only
     * its colour shows whether a sort is chosen.
     */
    private void setSortSelect(SortInfo sortInfo) {

        if (sortInfo.getId() != -1) {
            sort = sortInfo.getId() + "";
        } else {
            sort = "0";
        }
        if (sortInfo.getName().equals("全部")) {
            mMenus_tv.get(3).setText("排序");
            sort = "0";
            mMenus_tv.get(3).setTextColor(getResources().getColor(R.color.home_search_cancel_txt_color));
        } else {
            mMenus_tv.get(3).setText("排序");
            mMenus_tv.get(3).setTextColor(getResources().getColor(R.color._office_selected_color));
        }
        sortAdapter.notifyDataSetChanged();
        sortPop.dismiss();
        refreshDataClearSearch();
    }

    /**
     * Each bound is taken separately, with -1 meaning no bound; an entry with id 50 and maxId -1
     * sends only minArea "50", and the "全部" entry clears both.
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
        areaPop.dismiss();
        refreshDataClearSearch();
    }

    /**
     * The day and month buttons only switch which list is visible; rentSelected changes when a
     * price row is picked, so a rebuilt pop-up opens on the last list a pick came from.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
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
                    // Choosing the all button applies at once: it closes the pop-up, clears both
                    // rent ranges and their saved positions, and reloads.
                    rentSelected = 2;
                    lv_all.setVisibility(View.VISIBLE);
                    changeCurrentRentStyle(rb_all);
                    rentPop.dismiss();
                    clearRent();
                    refreshDataClearSearch();
                    break;
            }
        }
    };

    /**
     * Clears both rent ranges and their saved rows together, since only one rent range is meant to
     * apply at a time.
     */
    private void clearRent() {
        priceFirst = 0;
        monthPriceFirst = 0;
        minDayPrice = "";
        maxDayPrice = "";
        minMonthPrice = "";
        maxMonthPrice = "";
        mMenus_tv.get(0).setText(R.string.building_search_rent);
        mMenus_tv.get(0).setTextColor(activity.getResources().getColor(R.color
                .home_search_cancel_txt_color));
    }

    /**
     * Values other than 0, 1 or 2 match no case and leave all three lists as inflated.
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
        }
    }

    /**
     * 隐藏所有的租金view
     */
    private void GoneRent() {
        lv_day.setVisibility(View.GONE);
        lv_all.setVisibility(View.GONE);
        lv_month.setVisibility(View.GONE);
    }

    /**
     * Rebuilt on each open with sortFirst highlighted; row picks go through the shared
     * myItemClickListener.
     */
    private void sortPop() {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_sort, null);
        sortPop = new MyPopupWindow(contentView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar
                .LayoutParams
                .MATCH_PARENT);
        setPopStyle(sortPop);
        lv_sort = (ListView) contentView.findViewById(R.id.lv_sort);
        sortAdapter = new SortAdapter(activity, sortLists);
        lv_sort.setAdapter(sortAdapter);
        sortAdapter.setSelectedPosition(sortFirst);
        contentView.findViewById(R.id.ll_down).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortPop.dismiss();
            }
        });
        sortPop.setOnDismissListener(sortDismissListener);
        lv_sort.setOnItemClickListener(myItemClickListener);
    }

    /**
     * Treats both "" and "0" as no sort chosen, matching the "0" that setSortSelect stores for the
     * -1 id and "全部" cases.
     */
    private PopupWindow.OnDismissListener sortDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            if (!TextUtils.isEmpty(sort) && !sort.equals("0")) {
                setSelectedStyle(mMenus_arrow.get(3), mMenus_tv.get(3));
            } else {
                setMenu(mMenus_arrow.get(3), mMenus_tv.get(3));
            }
        }
    };

    /**
     * One listener serves the area, day, month and sort ListViews and tells them apart by the
     * parent view id; each case saves the row position, highlights it and applies the entry.
     */
    private AdapterView.OnItemClickListener myItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            switch (parent.getId()) {
                case R.id.lv_area:
                    AreaInfo areaInfo = areaLists.get(position);
                    areaFirst = position;
                    areaAdapter.setSelectedPosition(position);
                    setAreaSelect(areaInfo);
                    break;
                // Picking a day price resets the month selection index to 0 and clears the month
                // range, so only one rent list shows a choice and only its range applies.
                case R.id.day_list:// 日租金列表
                    rentSelected = 0;
                    monthPriceFirst = 0;
                    minMonthPrice = "";
                    maxMonthPrice = "";
                    priceFirst = position;
                    PriceInfo priceInfo = priceLists.get(position);
                    dayPriceAdapter.setSelectedPosition(position);
                    setDayPriceSelect(priceInfo);
                    break;
                // Picking a month price resets the day selection index and range for the same reason.
                case R.id.month_list:// 月租金列表
                    rentSelected = 1;
                    monthPriceFirst = position;
                    priceFirst = 0;
                    minDayPrice = "";
                    maxDayPrice = "";
                    MonthPriceInfo monthPriceInfo = monthPriceLists.get(position);
                    monthPriceAdapter.setSelectedPosition(position);
                    setMonthPriceSelect(monthPriceInfo);
                    break;
                // The saved position is set before setSortSelect so a rebuilt sort pop-up
                // highlights this row.
                case R.id.lv_sort:
                    sortFirst = position;
                    SortInfo sortInfo = sortLists.get(position);
                    sortAdapter.setSelectedPosition(position);
                    setSortSelect(sortInfo);
                    break;

            }
        }
    };

    /**
     * Rebuilt on each open with areaFirst highlighted; a pick both applies the bounds and
     * dismisses the pop-up through setAreaSelect.
     */
    private void areaPop() {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_area, null);
        areaPop = new MyPopupWindow(contentView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar
                .LayoutParams
                .MATCH_PARENT);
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
        });
        areaPop.setOnDismissListener(areaDismissListener);

        lv_area.setOnItemClickListener(myItemClickListener);
    }

    /**
     * The area tab stays highlighted while either bound is set.
     */
    private PopupWindow.OnDismissListener areaDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            if (TextUtils.isEmpty(minArea) && TextUtils.isEmpty(maxArea)) {
                setMenu(mMenus_arrow.get(1), mMenus_tv.get(1));
            } else {
                setSelectedStyle(mMenus_arrow.get(1), mMenus_tv.get(1));
            }
        }
    };

    /**
     * 恢复空状态
     */
    private void setMenu(ImageView iv, TextView tv) {
        // Colour depends on the label: setTabColor keeps the highlight whenever the label no
        // longer equals the tab's default string, for example after a rent or area pick.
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
            case R.id.tv_sort:
                setTabColor(tv, getResources().getString(R.string.building_search_sort));
                break;
        }
    }

    /**
     * A label equal to the default tab text gets the plain colour; any other label is treated as a
     * chosen value and highlighted.
     */
    private void setTabColor(TextView tv, String tab) {
        if (tv.getText().equals(tab)) {
            tv.setTextColor(getResources().getColor(R.color.home_search_cancel_txt_color));
        } else {
            tv.setTextColor(getResources().getColor(R.color._office_selected_color));
        }
    }

    /**
     * 设置选中变色
     *
     * @param iv
     */
    private void setSelectedStyle(ImageView iv, TextView tv) {
        // Used both when a tab's pop-up opens and by dismiss listeners when a filter stays active,
        // so the up arrow also marks an applied filter.
        iv.setImageResource(R.drawable.icon_arrow_up);
        tv.setTextColor(getResources().getColor(R.color._office_selected_color));
    }

    /**
     * Not focusable and not outside-touchable, so a pop-up is closed by its ll_down view, a second
     * tap on its tab, a row pick or dismissAllPop.
     */
    private void setPopStyle(MyPopupWindow myPopupWindow) {
        myPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        myPopupWindow.setOutsideTouchable(false);
        myPopupWindow.setFocusable(false);
        myPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    //关闭所有pop
    private void dismissAllPop() {
        // Only a showing pop-up is dismissed and nulled; a pop-up that was already closed keeps
        // its reference until its tab rebuilds it.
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
        if (sortPop != null && sortPop.isShowing()) {
            sortPop.dismiss();
            sortPop = null;
        }
    }
}
