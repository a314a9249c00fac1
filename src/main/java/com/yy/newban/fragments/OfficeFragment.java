/*
 * Keeps one set of filter fields that every control reads and writes: the pop-ups, the search
 * screen, the map round trip and the fragment's arguments. initData loads the filter choices
 * first, and its reply, success or failure, starts refresh. refresh resets pageNo to 1 and asks
 * for page one; load-more raises pageNo and appends. Picks are stored as positions in the choice
 * lists, and applyPicks turns them into the min/max strings that setHttpForSearchList sends,
 * skipping any that are empty. The toMap flag links the map opened by toMap to
 * onMapToBuildingSearchListEvent, so that map's filters come back only to the list that opened it.
 */
package com.yy.newban.fragments;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yy.newban.R;
import com.yy.newban.adapter.AreaAdapter;
import com.yy.newban.adapter.BuildingSearchListAdapter;
import com.yy.newban.adapter.ConditionOptionAdapter;
import com.yy.newban.adapter.DayPriceAdapter;
import com.yy.newban.adapter.MonthPriceAdapter;
import com.yy.newban.adapter.SortAdapter;
import com.yy.newban.base.BaseFragment;
import com.yy.newban.entry.AreaInfo;
import com.yy.newban.entry.BuildingInfo;
import com.yy.newban.entry.ConditionOption;
import com.yy.newban.entry.MonthPriceInfo;
import com.yy.newban.entry.PriceInfo;
import com.yy.newban.entry.SearchConditions;
import com.yy.newban.entry.SortInfo;
import com.yy.newban.event.EventMap;
import com.yy.newban.ui.BuildingDetailActivity;
import com.yy.newban.ui.MainSearchActivity;
import com.yy.newban.ui.MapFindRoomActivity;
import com.yy.newban.utils.CodeUtils;
import com.yy.newban.utils.HttpAPI;
import com.yy.newban.utils.LogUtils;
import com.yy.newban.utils.NetWorkUtils;
import com.yy.newban.utils.RequestCodeUtils;
import com.yy.newban.utils.ToastUtils;
import com.yy.newban.utils.Urls;
import com.yy.newban.widget.MyPopupWindow;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 找办公楼: the office buildings of /search/searchlist.json, page by page, narrowed by a keyword,
 * a circle (or district) or subway line/station, the rent and area ranges and a sort order. It is
 * HomeActivity's office tab, and the page of OfficeBuildingActivity, whose extras arrive as the
 * arguments (there tv_office_more is set and the back arrow shows). The circle or subway is picked
 * on the map, which the map icon and the district tab open with the filters; the map posts them
 * back in a MapToBuildingSearchListEvent.
 */
public class OfficeFragment extends BaseFragment {
    /** The request, and MainSearchActivity's result code for this caller. */
    private static final int SEARCH = RequestCodeUtils.TO_SEARCH_HOME_HOUSE;

    private TextView tv_district, tv_rent, tv_area, tv_sort, edit_search;
    private SwipeRefreshLayout swipe_refresh;
    private SwipeMenuRecyclerView recyclerView;
    private View noData;
    private MyPopupWindow pop;
    private BuildingSearchListAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so it is cleared and appended in place
     * rather than replaced.
     */
    private List<BuildingInfo.BuildingHitsBean> buildingList = new ArrayList<>();
    /**
     * Filled by withAll; in the area, price and month-price lists position 0 is the added "全部"
     * choice, in sortLists it is the server's first sort.
     */
    private List<AreaInfo> areaLists = new ArrayList<>();
    private List<PriceInfo> priceLists = new ArrayList<>();
    private List<MonthPriceInfo> monthPriceLists = new ArrayList<>();
    private List<SortInfo> sortLists = new ArrayList<>();

    /**
     * An empty keyword is left out of the request by the empty-value check in
     * setHttpForSearchList.
     */
    private String keyword = "";
    /** A circle's or a district's id (one id space), or a subway line's or station's. */
    private String circleId, subwayId;
    /**
     * Positions the map uses to restore its district and subway pickers; they pass to and from the
     * map but are never sent in the list request.
     */
    private int districtIdFirst, districtIdSecond, subwayIdFirst, subwayIdSecond;
    /** Positions in the choice lists, 0 being "全部"; no sort is picked at first. */
    private int areaFirst, priceFirst, monthPriceFirst, sortFirst = -1;
    /**
     * Range bounds as request strings; null and "" both leave a bound unsent. For example, an area
     * choice with id 100 and maxId -1 sends minArea=100 and no maxArea.
     */
    private String minArea, maxArea, minDayPrice, maxDayPrice, minMonthPrice, maxMonthPrice;
    /**
     * One-based; load-more raises it before asking, and a failed later page lowers it back.
     */
    private int pageNo = 1;
    /** Set while the map this list opened is showing, so only this list takes its filters back. */
    private boolean toMap;

    /**
     * An empty Bundle ensures getArguments is never null in initViewsAndEvents. There, absent keys
     * read as 0 from getInt and null from getString, which means no filter.
     */
    public static OfficeFragment newInstance() {
        OfficeFragment fragment = new OfficeFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_office;
    }

    @Override
    protected void initViewsAndEvents(View view) {
        tv_district = (TextView) view.findViewById(R.id.tv_district);
        tv_rent = (TextView) view.findViewById(R.id.tv_rent);
        tv_area = (TextView) view.findViewById(R.id.tv_area);
        tv_sort = (TextView) view.findViewById(R.id.tv_sort);
        edit_search = (TextView) view.findViewById(R.id.edit_search);
        swipe_refresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);
        recyclerView = (SwipeMenuRecyclerView) view.findViewById(R.id.recyclerView);
        noData = view.findViewById(R.id.noData);
        View iv_back1 = view.findViewById(R.id.iv_back1);
        // Every tab, the search box, the back arrow and the map icon share clickListener, which
        // switches on the view id.
        for (View clickable : new View[]{tv_district, tv_rent, tv_area, tv_sort, edit_search, iv_back1,
                view.findViewById(R.id.iv_to_map_find)}) {
            clickable.setOnClickListener(clickListener);
        }

        Bundle args = getArguments();
        int circle = args.getInt("circleId");
        // The caller passes circleId as an int with 0 meaning none; it becomes null so it is not
        // sent, matching the string form the map returns.
        circleId = circle == 0 ? null : String.valueOf(circle);
        subwayId = args.getString("subwayId");
        districtIdFirst = args.getInt("districtIdFirst");
        districtIdSecond = args.getInt("districtIdSecond");
        subwayIdFirst = args.getInt("subwayIdFirst");
        subwayIdSecond = args.getInt("subwayIdSecond");
        areaFirst = args.getInt("areaFirst");
        priceFirst = args.getInt("priceFirst");
        monthPriceFirst = args.getInt("monthPriceFirst");
        minArea = args.getString("minArea");
        maxArea = args.getString("maxArea");
        minDayPrice = args.getString("minDayPrice");
        maxDayPrice = args.getString("maxDayPrice");
        minMonthPrice = args.getString("minMonthPrice");
        maxMonthPrice = args.getString("maxMonthPrice");
        setLabel(tv_district, args.getString("dsName"), R.string.building_search_district_subway);
        setLabel(tv_rent, args.getString("rentName"), R.string.building_search_rent);
        setLabel(tv_area, args.getString("areaName"), R.string.building_search_area);
        // Only OfficeBuildingActivity's extras carry tv_office_more, so only that page shows the
        // back arrow that finishes the activity.
        iv_back1.setVisibility(args.getString("tv_office_more") == null ? View.GONE : View.VISIBLE);

        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // The position indexes buildingList directly, because the adapter shows that same
                // list.
                BuildingInfo.BuildingHitsBean building = buildingList.get(position);
                Bundle bundle = new Bundle();
                bundle.putInt("buildingId", building.getBuilding_id());
                bundle.putString("buildingName", building.getBuilding_name());
                gotoActivity(BuildingDetailActivity.class, false, bundle);
            }
        });
        recyclerView.useDefaultLoadMore();
        recyclerView.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is raised before the request; on error it is lowered again, so the next
                // load-more asks for the same page.
                pageNo++;
                setHttpForSearchList(false);
            }
        });
        adapter = new BuildingSearchListAdapter(activity, buildingList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // The choices come first; their reply loads the first page.
        HttpAPI.instance().getString(Urls.instance().home_searchConditions, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                SearchConditions data = JSON.parseObject(response.body(), SearchConditions.class);
                if (CodeUtils.instance().Success.equals(data.getCode())) {
                    // The "全部" choices use -1 for id and maxId, which bound turns into "", so
                    // picking them opens both ends of the range.
                    withAll(areaLists, data.getAreaList(), new AreaInfo(-1, -1, -1, "全部", -1, -1, -1));
                    withAll(priceLists, data.getPriceList(), new PriceInfo(-1, -1, -1, "全部", -1, -1, -1));
                    withAll(monthPriceLists, data.getMonthPriceList(), new MonthPriceInfo(-1, -1, -1, "全部", -1, -1, -1));
                    // No "全部" for sorts; sortFirst stays -1 until a sort is tapped, which leaves
                    // sortType out.
                    withAll(sortLists, data.getSortList(), null);
                }
                refresh();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                refresh();
            }
        });
    }

    /** The choices, after the "全部" one when given. */
    private static <T> void withAll(List<T> lists, List<T> list, T all) {
        // Cleared first so a second load replaces the choices instead of duplicating them.
        lists.clear();
        if (all != null) lists.add(all);
        if (list != null) lists.addAll(list);
    }

    /** Search and My collection bring a keyword here (HomeActivity shows this tab for it). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onToBuildingSearchListEvent(EventMap.BaseEvent event) {
        // Both subscribers take BaseEvent, so EventBus hands every BaseEvent post to both, and
        // each keeps only its own subclass.
        if (event instanceof EventMap.ToBuildingSearchListEvent) {
            search(event.message);
        }
    }

    /** The filters of the map this list opened, as the user left them there. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMapToBuildingSearchListEvent(EventMap.BaseEvent event) {
        // Events from a map this list did not open are ignored. Clearing the flag means only the
        // first event after toMap is taken.
        if (!(event instanceof EventMap.MapToBuildingSearchListEvent) || !toMap) return;
        toMap = false;
        EventMap.MapToBuildingSearchListEvent map = (EventMap.MapToBuildingSearchListEvent) event;
        circleId = map.circleId;
        subwayId = map.subwayId;
        districtIdFirst = map.districtIdFirst;
        districtIdSecond = map.districtIdSecond;
        subwayIdFirst = map.subwayIdFirst;
        subwayIdSecond = map.subwayIdSecond;
        areaFirst = map.areaFirst;
        priceFirst = map.priceFirst;
        monthPriceFirst = map.monthPriceFirst;
        setLabel(tv_district, map.dsName, R.string.building_search_district_subway);
        // The event carries list positions, not ranges, so applyPicks rebuilds the min/max strings
        // and the rent and area labels before reloading.
        applyPicks();
        refresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // MainSearchActivity answers with the same code as the request, so both are checked, along
        // with a non-null Intent.
        if (requestCode == SEARCH && resultCode == SEARCH && data != null) {
            search(data.getStringExtra("searchContent"));
        }
    }

    private void search(String searchContent) {
        // A null result becomes "" and spaces are trimmed, so "  abc " searches for "abc" and a
        // blank search clears the keyword.
        keyword = searchContent == null ? "" : searchContent.trim();
        edit_search.setText(keyword);
        refresh();
    }

    private void refresh() {
        pageNo = 1;
        setHttpForSearchList(true);
    }

    /** Asks for page pageNo with every filter that is set; the first page replaces the list. */
    private void setHttpForSearchList(final boolean firstPage) {
        // Without a network, nothing is sent and only the spinner is stopped.
        if (!NetWorkUtils.netWork(activity)) {
            ToastUtils.show(activity, R.string.no_network);
            swipe_refresh.setRefreshing(false);
            return;
        }
        HttpParams httpParams = new HttpParams();
        // userId is sent only when one is stored.
        if (!TextUtils.isEmpty(spUtils.getStringParam("userId"))) {
            httpParams.put("userId", spUtils.getStringParam("userId"));
        }
        httpParams.put("pageNo", pageNo);
        String[][] filters = {{"keyword", keyword}, {"circleId", circleId}, {"subwayId", subwayId},
                {"minArea", minArea}, {"maxArea", maxArea}, {"minDayPrice", minDayPrice},
                {"maxDayPrice", maxDayPrice}, {"minMonthPrice", minMonthPrice}, {"maxMonthPrice", maxMonthPrice},
                {"sortType", sortFirst < 0 ? null : String.valueOf(sortLists.get(sortFirst).getId())}};
        for (String[] filter : filters) {
            // Null or empty values are skipped, so unset filters never reach the server as empty
            // parameters.
            if (!TextUtils.isEmpty(filter[1])) httpParams.put(filter[0], filter[1]);
        }
        HttpAPI.instance().getString(Urls.instance().home_searchList, null, httpParams, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                showBuildings(JSON.parseObject(response.body(), BuildingInfo.class), firstPage);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                swipe_refresh.setRefreshing(false);
                // Only a later page was advanced before asking, so only it is rolled back; a
                // failed first page leaves pageNo at 1.
                if (!firstPage) pageNo--;
                recyclerView.loadMoreError(0, getString(R.string.list_load_error));
            }
        });
    }

    private void showBuildings(BuildingInfo data, boolean firstPage) {
        swipe_refresh.setRefreshing(false);
        // On a non-success code the code is logged and the list, the empty view and the load-more
        // footer are left as they were.
        if (!CodeUtils.instance().Success.equals(data.getCode())) {
            LogUtils.d(data.getCode());
            return;
        }
        // A first page replaces the list; later pages append to it.
        if (firstPage) buildingList.clear();
        if (data.getBuilding_hits() != null) buildingList.addAll(data.getBuilding_hits());
        adapter.notifyDataSetChanged();
        noData.setVisibility(buildingList.isEmpty() ? View.VISIBLE : View.GONE);
        // Further pages remain while pageNo is below the page count: on page 2 of 3 load-more
        // stays on, and on page 3 of 3 it stops.
        recyclerView.loadMoreFinish(buildingList.isEmpty(), pageNo < data.getBuilding_hits_page_cnt());
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Every click first closes any open pop-up, so at most one shows at a time and tapping
            // the same tab again replaces it.
            dismissPop();
            switch (v.getId()) {
                case R.id.iv_back1:
                    activity.finish();
                    break;
                case R.id.edit_search:
                    Intent intent = new Intent(activity, MainSearchActivity.class);
                    // This extra lets MainSearchActivity tell which screen asked for the search.
                    intent.putExtra("fromOfficeFragment", "fromOfficeFragment");
                    startActivityForResult(intent, SEARCH);
                    break;
                case R.id.iv_to_map_find:
                // The map icon and the district tab both open the map, where circle or subway is
                // picked.
                case R.id.tv_district:
                    toMap();
                    break;
                case R.id.tv_rent:
                    rentPop(showPop(R.layout.pop_rent, v));
                    break;
                case R.id.tv_area:
                    View area = showPop(R.layout.pop_area, v);
                    setOptions(area, R.id.lv_area, new AreaAdapter(activity, areaLists), areaFirst);
                    break;
                case R.id.tv_sort:
                    View sort = showPop(R.layout.pop_sort, v);
                    setOptions(sort, R.id.lv_sort, new SortAdapter(activity, sortLists), sortFirst);
                    break;
            }
        }
    };

    /** Opens the map with this list's filters; leaving it brings them back here. */
    private void toMap() {
        Bundle bundle = new Bundle();
        bundle.putString("fromBuildingList", "fromBuildingList");
        bundle.putString("circleId", circleId);
        bundle.putString("subwayId", subwayId);
        bundle.putInt("districtIdFirst", districtIdFirst);
        bundle.putInt("districtIdSecond", districtIdSecond);
        bundle.putInt("subwayIdFirst", subwayIdFirst);
        bundle.putInt("subwayIdSecond", subwayIdSecond);
        bundle.putInt("areaFirst", areaFirst);
        bundle.putInt("priceFirst", priceFirst);
        bundle.putInt("monthPriceFirst", monthPriceFirst);
        // Labels go as their shown text. When no filter is set that text equals the tab's own
        // name, which setLabel treats as unset if it comes back.
        bundle.putString("dsName", tv_district.getText().toString());
        bundle.putString("rentName", tv_rent.getText().toString());
        bundle.putString("areaName", tv_area.getText().toString());
        // Set before the map opens, so the event the map posts on the way back is accepted.
        toMap = true;
        gotoActivity(MapFindRoomActivity.class, false, bundle);
    }

    /** Shows a pop-up layout under the tab; its ll_down part closes it. */
    private View showPop(int layout, View tab) {
        View contentView = LayoutInflater.from(activity).inflate(layout, null);
        // The pop-up fills the screen below the tab; its ll_down part is the area that closes it.
        pop = new MyPopupWindow(contentView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        pop.setBackgroundDrawable(new BitmapDrawable());
        contentView.findViewById(R.id.ll_down).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPop();
            }
        });
        pop.showAsDropDown(tab);
        return contentView;
    }

    private void dismissPop() {
        // pop is null until the first pop-up is shown, and may already be dismissed.
        if (pop != null && pop.isShowing()) pop.dismiss();
    }

    /** The day and month rent lists, one shown at a time; "不限" clears both. */
    private void rentPop(View contentView) {
        final ListView day = setOptions(contentView, R.id.day_list, new DayPriceAdapter(activity, priceLists), priceFirst);
        final ListView month = setOptions(contentView, R.id.month_list, new MonthPriceAdapter(activity, monthPriceLists), monthPriceFirst);
        View.OnClickListener switcher = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.rb_all) {
                    // "不限" sets both rent positions to 0 ("全部"), so both the day and the month
                    // ranges become open before the reload.
                    priceFirst = 0;
                    monthPriceFirst = 0;
                    picked();
                    return;
                }
                day.setVisibility(v.getId() == R.id.rb_day_price ? View.VISIBLE : View.GONE);
                month.setVisibility(v.getId() == R.id.rb_month_price ? View.VISIBLE : View.GONE);
            }
        };
        for (int id : new int[]{R.id.rb_day_price, R.id.rb_month_price, R.id.rb_all}) {
            contentView.findViewById(id).setOnClickListener(switcher);
        }
        // The month list opens when a month range is the current pick; otherwise the day list
        // opens.
        RadioButton shown = (RadioButton) contentView.findViewById(monthPriceFirst > 0 ? R.id.rb_month_price : R.id.rb_day_price);
        shown.setChecked(true);
        // Calling the switcher directly makes the lists' visibility match the checked button,
        // since setChecked alone does not run it.
        switcher.onClick(shown);
    }

    /** Fills the pop-up's list with the choices, the current one marked; a tap picks one. */
    private ListView setOptions(View contentView, int listId, ConditionOptionAdapter<?> optionAdapter, int selected) {
        ListView listView = (ListView) contentView.findViewById(listId);
        // The current position is marked in the list; for sorts it is -1 until one is picked.
        optionAdapter.setSelectedPosition(selected);
        listView.setAdapter(optionAdapter);
        listView.setOnItemClickListener(optionClickListener);
        return listView;
    }

    private AdapterView.OnItemClickListener optionClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The tapped list's id tells which pop-up it belongs to. Day and month prices exclude
            // each other, so picking one resets the other to 0.
            switch (parent.getId()) {
                case R.id.lv_area:
                    areaFirst = position;
                    break;
                case R.id.day_list:
                    priceFirst = position;
                    monthPriceFirst = 0;
                    break;
                case R.id.month_list:
                    monthPriceFirst = position;
                    priceFirst = 0;
                    break;
                case R.id.lv_sort:
                    sortFirst = position;
                    // Only the sort label is set here, because applyPicks handles the area and
                    // rent tabs but not the sort.
                    setLabel(tv_sort, sortLists.get(position).getName(), R.string.building_search_sort);
                    break;
            }
            picked();
        }
    };

    private void picked() {
        dismissPop();
        applyPicks();
        refresh();
    }

    /** The ranges and the tabs' labels of the picked positions (0 being "全部"). */
    private void applyPicks() {
        // Until the choices have loaded, positions cannot be looked up, so the ranges and labels
        // from the arguments are kept unchanged.
        if (areaLists.isEmpty() || priceLists.isEmpty() || monthPriceLists.isEmpty()) return;
        AreaInfo area = areaLists.get(areaFirst);
        PriceInfo day = priceLists.get(priceFirst);
        MonthPriceInfo month = monthPriceLists.get(monthPriceFirst);
        minArea = bound(area.getId());
        maxArea = bound(area.getMaxId());
        minDayPrice = bound(day.getId());
        maxDayPrice = bound(day.getMaxId());
        minMonthPrice = bound(month.getId());
        maxMonthPrice = bound(month.getMaxId());
        setLabel(tv_area, areaFirst == 0 ? null : area.getName(), R.string.building_search_area);
        // When both a day and a month position are set, the rent tab shows the day choice; with
        // neither set it shows its own name.
        ConditionOption rent = priceFirst > 0 ? day : monthPriceFirst > 0 ? month : null;
        setLabel(tv_rent, rent == null ? null : rent.getName(), R.string.building_search_rent);
    }

    /** A bound of a range choice; -1 leaves it open. */
    private static String bound(int value) {
        // For example, -1 gives "" (not sent) and 50 gives "50".
        return value == -1 ? "" : String.valueOf(value);
    }

    /** A tab shows its filter's name in the selected colour, or its own name when none is set. */
    private void setLabel(TextView tab, String name, int tabName) {
        // A name equal to the tab's own text counts as unset, so a default label sent back from
        // the map keeps the plain colour.
        boolean set = !TextUtils.isEmpty(name) && !name.equals(getString(tabName));
        tab.setText(set ? name : getString(tabName));
        tab.setTextColor(getResources().getColor(set ? R.color._office_selected_color : R.color.home_search_cancel_txt_color));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes any open pop-up so it does not stay on screen after the fragment's views are
        // gone.
        dismissPop();
    }
}
