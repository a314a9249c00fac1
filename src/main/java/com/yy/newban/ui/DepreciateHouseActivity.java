/*
 * An Android screen that shows a paged list of houses from the house price-list endpoint, narrowed
 * by three drop-down tabs for rent, area and extra filters. Start-up first fetches the search
 * conditions. Their reply goes through EventBus to analysisSearchData, which fills each option
 * list behind a leading placeholder entry and then requests page one. setHttp sends the current
 * filter strings and page number pn, and posts the reply as a list or list-more event chosen by
 * mIsStart. analysisData then replaces or appends rows in houseInfoList, the list the adapter
 * displays. Each popup is rebuilt whenever its tab opens, and its highlighted rows are restored
 * from the saved index fields.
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
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.yy.newban.adapter.HouseDepreciateListAdapter;
import com.yy.newban.adapter.MonthPriceAdapter;
import com.yy.newban.base.BaseActivity;
import com.yy.newban.entry.AreaInfo;
import com.yy.newban.entry.DecorationInfo;
import com.yy.newban.entry.DepreciateHouseInfo;
import com.yy.newban.entry.FloorInfo;
import com.yy.newban.entry.MonthPriceInfo;
import com.yy.newban.entry.PriceInfo;
import com.yy.newban.entry.SearchConditions;
import com.yy.newban.event.EventMap;
import com.yy.newban.interfaces.MyItemClickListener;
import com.yy.newban.utils.Code;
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

public class DepreciateHouseActivity extends BaseActivity{

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.recyclerView)
    SwipeMenuRecyclerView recyclerView;
    @BindView(R.id.noData)
    View noData;
    @BindViews({R.id.tab_rent,R.id.tab_area,R.id.tab_filter})
    public List<View> mMenus;
    @BindViews({R.id.iv_rent_arrow, R.id.iv_area_arrow, R.id.iv_filter_arrow})
    public List<ImageView> mMenus_arrow;//tab arrows
    @BindViews({R.id.tv_rent,R.id.tv_area,R.id.tv_filter})
    public List<TextView> mMenus_tv;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    private HouseDepreciateListAdapter adapter;
    /**
     * The adapter is built over this same list object, so clearing or adding rows here and then
     * calling notifyDataSetChanged is how the screen updates; item clicks also index into it by
     * adapter position.
     */
    private List<DepreciateHouseInfo.DataBean> houseInfoList = new ArrayList<>();
    /**
     * True when the pending or next request is a first-page load whose rows replace the list,
     * false for a load-more whose rows are appended; read by setHttp's callbacks and again by
     * analysisData when the reply is processed.
     */
    private boolean mIsStart = true;
    /**
     * Page number sent as "pn", starting at 1. A refresh or filter change resets it to 1,
     * load-more increments it, and a failed load-more decrements it back; for example a failed
     * request for page 3 returns pn to 2, so the next scroll asks for page 3 again.
     */
    private int pn = 1;


    /**********************************************popwindow**********************************************/
    private MyPopupWindow rentPop;
    private MyPopupWindow areaPop;
    private MyPopupWindow filterPop;
    /*****************************************Data********************************************************/
    private List<AreaInfo> areaLists = new ArrayList<>();
    /**
     * Each option list gets its placeholder entry at index 0 from the matching put method; the
     * popup adapters are built over these same list objects, so clear and addAll refill them in
     * place.
     */
    private List<PriceInfo> priceLists = new ArrayList<>();
    private List<MonthPriceInfo> monthPriceLists = new ArrayList<>();
    private List<DecorationInfo> decorationInfoLists = new ArrayList<>();
    private List<FloorInfo> floorInfoLists = new ArrayList<>();
    /*****************************************Adapter********************************************************/
    private AreaAdapter areaAdapter;
    private DecorationAdapter decorationAdapter;
    private FloorAdapter floorAdapter;
    private MonthPriceAdapter monthPriceAdapter;
    private DayPriceAdapter dayPriceAdapter;
    private RecyclerView lv_decoration;
    private RecyclerView lv_floor;
    private ListView lv_area;
    /**
     * Index of the highlighted row in each option list, where 0 is the placeholder; each popup is
     * rebuilt on every opening and uses these to restore the highlight.
     */
    private int areaFirst = 0;
    private int priceFirst = 0;
    private int monthPriceFirst = 0;
    private int decorationFirst = 0;
    private int floorFirst = 0;
    /**************************************Filter conditions************************************************************/
    private String minArea = "";
    private String maxArea = "";
    private String minDayPrice="";
    private String maxDayPrice="";
    private String minMonthPrice="";
    private String maxMonthPrice="";
    private String decorationType = "";
    private String floorName="";

    /**
     * Label pieces for the filter tab, filled by setFloorSelect and setDecorationSelect and joined
     * only when the confirm button is pressed.
     */
    private StringBuilder currentDecorationFilter;
    private StringBuilder currentFloorFilter;

    private RadioButton rb_all;
    private RadioButton rb_day_price;
    private RadioButton rb_month_price;
    /**
     * Which rent list was last used: 0 day, 1 month, 2 all. It starts at 0, and initRentSelect
     * reads it to restore the visible list and checked radio whenever the rent popup is rebuilt.
     */
    private int rentSelected;
    private ListView lv_day;
    private ListView lv_month;
    private ListView lv_all;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_depreciate_house);


        initView();
        initData();
    }

    private void setRefreshStyle(SwipeRefreshLayout mSwipeRefreshLayout) {
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, //refresh indicator colors
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    @Override
    protected void initView() {

        // Both builders must exist before any filter popup can append to or clear them.
        currentFloorFilter = new StringBuilder();
        currentDecorationFilter = new StringBuilder();
        tv_title.setText(getResources().getString(R.string.home_depreciate_txt));
        setRefreshStyle(swipe_refresh);
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads page one with the current filters; the old rows stay
                // visible until the reply replaces them in putDepreciateHouseData.
                pn = 1;
                mIsStart = true;
                setHttp();
            }
        });
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // The position maps straight onto houseInfoList because the adapter shows that
                // list unchanged; the house id is passed on in the bundle under the key "houseId".
                DepreciateHouseInfo.DataBean dataBean = houseInfoList.get(position);
                int houseId = dataBean.getHouse_id();
                Bundle bundle = new Bundle();
                bundle.putInt("houseId",houseId);
                gotoActivity(HouseDetailActivity.class,false,bundle);
            }
        });
        recyclerView.useDefaultLoadMore();
        recyclerView.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // A pending refresh answers first; its reply resets load-more.
                if (swipe_refresh.isRefreshing()) return;
                mIsStart = false;
                pn++;
                setHttp();
            }
        });
        // Starts in the "more pages available" state (data not empty, has more), so reaching the
        // end of the list can trigger onLoadMore.
        recyclerView.loadMoreFinish(false, true);
        adapter = new HouseDepreciateListAdapter(activity,houseInfoList);
        recyclerView.setAdapter(adapter);
        // Only the search conditions are requested here. The first house page is requested after
        // the conditions reply succeeds (putSearchConditionData ends with refreshDataClearSearch);
        // if that reply fails, no list loads until a pull-to-refresh or a filter change.
        setHttpForSearchCondition();
    }

    private void setHttpForSearchCondition() {
        // Offline, the list is hidden and the empty view shown, with no request sent and no retry
        // scheduled.
        if(!NetWorkUtils.netWork(activity)){
            ToastUtils.show(activity,R.string.no_network);
            recyclerView.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);
            return;
        }
        showProgressDialog();
        HttpAPI.instance().getString(Urls.instance().home_searchConditions, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dismissProgressDialog();
                LogUtils.d(response.body());
                // The body is not parsed here but posted as an event, which
                // onSearchConditionsEvent handles on the main thread.
                EventBus.getDefault().post(new EventMap.HouseSearchConditionsEvent(9,response.body()));
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // On failure only the progress dialog is closed; the option lists stay as they
                // were and no house list request follows.
                dismissProgressDialog();
                LogUtils.d(response.body());
            }
        });
    }


    /**
     * Used after every filter change: the rows are cleared at once so results for the old filter
     * vanish, then page one is requested as a replacing load.
     */
    private void refreshDataClearSearch() {
        mIsStart = true;
        pn = 1;
        houseInfoList.clear();
        adapter.notifyDataSetChanged();
        setHttp();
    }

    /**
     * A null list from the reply leaves that option list unchanged, because each put method does
     * nothing on null; page one is then requested with whatever filters are currently set.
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

    private void putAreaData(List<AreaInfo> list) {
        if(list!=null){
            // The placeholder with every numeric field -1 goes in at index 0 of the parsed list
            // itself, then that list is copied into areaLists; its name is the same literal that
            // setAreaSelect compares against to clear the filter.
            AreaInfo areaInfo = new AreaInfo(-1,-1,-1,"\u5168\u90e8",-1,-1,-1);
            list.add(0,areaInfo);
            areaLists.clear();
            areaLists.addAll(list);
        }
    }
    private void putDecorationData(List<DecorationInfo> list) {
        if(list!=null){
            // Placeholder with -1 fields; setDecorationSelect matches its name and clears
            // decorationType instead of mapping it.
            DecorationInfo decorationInfo = new DecorationInfo(-1,-1,-1,"\u4e0d\u9650",-1,-1,-1);
            list.add(0,decorationInfo);
            decorationInfoLists.clear();
            decorationInfoLists.addAll(list);
        }
    }
    private void putFloorData(List<FloorInfo> list) {
        if(list!=null){
            // Placeholder with -1 fields; setFloorSelect matches its name and clears floorName.
            FloorInfo floorInfo = new FloorInfo(-1,-1,-1,"\u4e0d\u9650",-1,-1,-1);
            list.add(0,floorInfo);
            floorInfoLists.clear();
            floorInfoLists.addAll(list);
        }
    }

    private void putMonthPriceData(List<MonthPriceInfo> list) {
        if(list!=null){
            // Placeholder with -1 fields; setMonthPriceSelect matches its name and clears both
            // month bounds.
            MonthPriceInfo monthInfo = new MonthPriceInfo(-1,-1,-1,"\u5168\u90e8",-1,-1,-1);
            list.add(0,monthInfo);
            monthPriceLists.clear();
            monthPriceLists.addAll(list);
        }
    }

    private void putDayPriceData(List<PriceInfo> list) {
        if(list!=null){
            // Placeholder with -1 fields; setDayPriceSelect matches its name and clears both day
            // bounds.
            PriceInfo priceInfo = new PriceInfo(-1,-1,-1,"\u5168\u90e8",-1,-1,-1);
            list.add(0,priceInfo);
            priceLists.clear();
            priceLists.addAll(list);
        }
    }

    private void analysisSearchData(String json){
        SearchConditions data = JSON.parseObject(json,SearchConditions.class);
        // Any code other than the success value is only logged; the option lists keep their
        // previous contents and no list load starts.
        if(data.getCode().equals(CodeUtils.instance().Success)){
            putSearchConditionData(data);
        }else{
            LogUtils.d(data.getCode());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchConditionsEvent(EventMap.BaseEvent event) {
        // Every subscriber here takes the base event type, so each posted event subclass reaches
        // all three handlers; the instanceof check picks the one that acts.
        if(event!=null&&event instanceof EventMap.HouseSearchConditionsEvent){
            analysisSearchData(event.message);
        }
    }


    /**
     * Builds the query from pn and the filter fields. For example, choosing an area entry with id
     * 100 and maxId -1 leaves minArea "100" and maxArea "", so only minArea is sent, while empty
     * day and month bounds are left out entirely.
     */
    private void setHttp() {
        if(!NetWorkUtils.netWork(activity)){
            ToastUtils.show(activity,R.string.no_network);
            recyclerView.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);
            swipe_refresh.setRefreshing(false);
            return;
        }
        // The progress dialog opened here is closed in both callbacks.
        showProgressDialog();
        HttpParams httpParams = new HttpParams();
        // The stored user id is sent only when one is present.
        if(!TextUtils.isEmpty(spUtils.getStringParam("userId"))){
            httpParams.put("userId",spUtils.getStringParam("userId"));
        }
        httpParams.put("pn",pn+"");
        if(!TextUtils.isEmpty(maxArea)){
            httpParams.put("maxArea",maxArea);
        }
        if(!TextUtils.isEmpty(minArea)){
            httpParams.put("minArea",minArea);
        }
        if(!TextUtils.isEmpty(maxDayPrice)){
            httpParams.put("maxDayPrice",maxDayPrice);
        }
        if(!TextUtils.isEmpty(minDayPrice)){
            httpParams.put("minDayPrice",minDayPrice);
        }
        if(!TextUtils.isEmpty(maxMonthPrice)){
            httpParams.put("maxMonthPrice",maxMonthPrice);
        }
        if(!TextUtils.isEmpty(minMonthPrice)){
            httpParams.put("minMonthPrice",minMonthPrice);
        }
        if(!TextUtils.isEmpty(floorName)){
            httpParams.put("floorName",floorName);
        }
        if(!TextUtils.isEmpty(decorationType)){
            httpParams.put("decorationType",decorationType);
        }
        if(mIsStart){
            // A pending load-more or older first page would otherwise land on the new list.
            HttpAPI.instance().cancelRequest(Urls.instance().home_getHousePriceList);
        }
        HttpAPI.instance().getString(Urls.instance().home_getHousePriceList, null, httpParams,new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dismissProgressDialog();
                LogUtils.d(response.body());
                // The choice of event is made when the response arrives. mIsStart still holds the
                // value it was sent with: a refresh cancels a pending request and load-more waits
                // for a pending refresh.
                if(mIsStart){
                    EventBus.getDefault().post(new EventMap.DepreciateHouseListEvent(14,response.body()));
                }else{
                    EventBus.getDefault().post(new EventMap.DepreciateHouseListMoreEvent(15,response.body()));
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                dismissProgressDialog();
                LogUtils.d(response.body());
                swipe_refresh.setRefreshing(false);
                // Only a failed load-more rolls pn back; a failed first page leaves pn at 1.
                if(!mIsStart) pn--;
                // The load-more footer shows the error text after a failed first page as well as
                // after a failed load-more.
                recyclerView.loadMoreError(0, getString(R.string.list_load_error));
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDepreciateHouseListEvent(EventMap.BaseEvent event) {
        if(event!=null&&event instanceof EventMap.DepreciateHouseListEvent){
            // analysisData picks replace or append from mIsStart when the reply is processed, not
            // from the type of this event.
            analysisData(event.message);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDepreciateHouseListMoreEvent(EventMap.BaseEvent event) {
        if(event!=null&&event instanceof EventMap.DepreciateHouseListMoreEvent){
            // Goes through the same analysisData as the first-page handler, so which put method
            // runs depends on mIsStart.
            analysisData(event.message);
        }
    }

    private void analysisData(String json){
        DepreciateHouseInfo data = JSON.parseObject(json,DepreciateHouseInfo.class);
        // A non-success code is only logged: the rows, pn and the load-more state stay unchanged.
        if(data.getCode()== Code.SUCCESS.getCode()){
            if(mIsStart){
                putDepreciateHouseData(data);
            }else{
                putDepreciateHouseMoreData(data);
            }
        }else{
            LogUtils.d(data.getCode());
        }
    }

    private void putDepreciateHouseMoreData(DepreciateHouseInfo data) {
        if(data!=null){
            List<DepreciateHouseInfo.DataBean> dataBeanList = data.getData();
            // An empty or null page marks the list as having no more pages, which stops further
            // onLoadMore calls; non-empty pages are appended after the existing rows.
            if(dataBeanList!=null&&dataBeanList.size()>0){
                houseInfoList.addAll(dataBeanList);
                recyclerView.loadMoreFinish(false, true);
            }else{
                recyclerView.loadMoreFinish(false, false);
            }
            adapter.notifyDataSetChanged();
        }
    }

    private void putDepreciateHouseData(DepreciateHouseInfo data) {
        LogUtils.d("\u586b\u5145\u6570\u636e");
        if(data!=null){
            // The rows are cleared before the reply is inspected, so an empty reply leaves an
            // empty list.
            houseInfoList.clear();
            List<DepreciateHouseInfo.DataBean> dataBeanList = data.getData();
            if(dataBeanList!=null&&dataBeanList.size()>0){
                recyclerView.setVisibility(View.VISIBLE);
                swipe_refresh.setVisibility(View.VISIBLE);
                noData.setVisibility(View.GONE);
                houseInfoList.addAll(dataBeanList);
                recyclerView.loadMoreFinish(false, true);
            }else{
                // With no results, the refresh layout is hidden along with the list, so pulling to
                // refresh is not possible until a later load returns rows and shows it again.
                recyclerView.setVisibility(View.GONE);
                swipe_refresh.setVisibility(View.GONE);
                noData.setVisibility(View.VISIBLE);
                recyclerView.loadMoreFinish(false, false);
                ToastUtils.show(activity,"\u6ca1\u6709\u627e\u5230\u7b26\u5408\u6761\u4ef6\u7684\u623f\u6e90\u4fe1\u606f\uff1b\u8ba9\u5ba2\u670d\u5e2e\u4f60\u627e\u627e\u770b\uff0c\u8054\u7cfb\u5ba2\u670d\uff1a400-555-0100");
            }
            adapter.notifyDataSetChanged();
            // Stops the pull-to-refresh spinner. Only a first-page success reaches this line; a
            // failed request stops it in onError.
            swipe_refresh.setRefreshing(false);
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
        super.onBackPressed();
        // Any popup still open is dismissed and its reference released after the default back
        // handling.
        dismissAllPop();
    }


    @OnClick({R.id.tab_rent, R.id.tab_filter, R.id.tab_area,R.id.iv_back})
    public void myClick(View v) {
        // Tapping a tab whose popup is open closes it. Otherwise every other popup is closed and
        // the tab's popup is rebuilt by the same-named method (for example rentPop() replaces the
        // rentPop field), its arrow is turned up, and it is shown below the tab.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tab_rent:
                if (rentPop != null && rentPop.isShowing()) {
                    rentPop.dismiss();//dismiss
                } else {
                    dismissAllPop();
                    rentPop();
                    setSelectedStyle(mMenus_arrow.get(0),mMenus_tv.get(0));//set arrow up
                    rentPop.showAsDropDown(mMenus.get(0));
                }
                break;

            case R.id.tab_area:
                if (areaPop != null && areaPop.isShowing()) {
                    areaPop.dismiss();//dismiss
                } else {
                    dismissAllPop();
                    areaPop();
                    setSelectedStyle(mMenus_arrow.get(1),mMenus_tv.get(1));//set arrow up
                    areaPop.showAsDropDown(mMenus.get(1));
                }
                break;

            case R.id.tab_filter:
                if (filterPop!= null && filterPop.isShowing()) {
                    filterPop.dismiss();//dismiss
                } else {
                    dismissAllPop();
                    filterPop();
                    setSelectedStyle(mMenus_arrow.get(2),mMenus_tv.get(2));//set arrow up
                    filterPop.showAsDropDown(mMenus.get(2));
                }
                break;
        }
    }

    //apply the selected area range
    private void setAreaSelect(AreaInfo areaInfo) {
        // id becomes minArea and maxId becomes maxArea, with -1 meaning that end is open; for
        // example id 50 and maxId 100 send minArea "50" and maxArea "100".
        if(areaInfo.getId()!=-1){
            minArea=areaInfo.getId()+"";
        }else{
            minArea="";
        }
        if(areaInfo.getMaxId()!=-1){
            maxArea=areaInfo.getMaxId()+"";
        }else{
            maxArea="";
        }
        // The placeholder entry clears both bounds whatever its ids are, and puts the tab label
        // back to its default.
        if(areaInfo.getName().equals("\u5168\u90e8")){
            mMenus_tv.get(1).setText("\u9762\u79ef");//restore tab text
            maxArea="";minArea="";
            mMenus_tv.get(1).setTextColor(getResources().getColor(R.color.home_search_cancel_txt_color));
        }else{
            mMenus_tv.get(1).setText(areaInfo.getName());
            mMenus_tv.get(1).setTextColor(getResources().getColor(R.color._office_selected_color));
        }
        areaAdapter.notifyDataSetChanged();
        // The bounds are set before dismissing because areaDismissListener reads them to choose
        // the tab's style.
        areaPop.dismiss();
        refreshDataClearSearch();
    }

    private void GoneRent(){
        // Hides all three rent lists; each caller then shows exactly one.
        lv_day.setVisibility(View.GONE);
        lv_all.setVisibility(View.GONE);
        lv_month.setVisibility(View.GONE);
    }

    private void clearRent() {
        // Resets both rent selections and all four price bounds, and restores the default rent tab
        // label from the string resource.
        priceFirst = 0;
        monthPriceFirst = 0;
        minDayPrice = "";
        maxDayPrice="";
        minMonthPrice = "";
        maxMonthPrice="";
        mMenus_tv.get(0).setText(R.string.building_search_rent);
        mMenus_tv.get(0).setTextColor(activity.getResources().getColor(R.color.home_search_cancel_txt_color));
    }

    private void setMonthPriceSelect(MonthPriceInfo monthPriceInfo) {
        // The placeholder name clears both month bounds; any other entry sends its id and maxId as
        // the min and max strings.
        if(monthPriceInfo.getName().equals("\u5168\u90e8")){
            mMenus_tv.get(0).setText("\u79df\u91d1");//restore tab text
            minMonthPrice = "";
            maxMonthPrice="";
            mMenus_tv.get(0).setTextColor(getResources().getColor(R.color.home_search_cancel_txt_color));
        }else{
            minMonthPrice = monthPriceInfo.getId()+"";
            maxMonthPrice = monthPriceInfo.getMaxId()+"";
            mMenus_tv.get(0).setText(monthPriceInfo.getName());
            mMenus_tv.get(0).setTextColor(getResources().getColor(R.color._office_selected_color));
        }

        monthPriceAdapter.notifyDataSetChanged();
        rentPop.dismiss();
        refreshDataClearSearch();
    }

    private void setDayPriceSelect(PriceInfo priceInfo) {
        // The placeholder name clears both day bounds; any other entry sends its id and maxId as
        // the min and max strings.
        if(priceInfo.getName().equals("\u5168\u90e8")){
            mMenus_tv.get(0).setText("\u79df\u91d1");//restore tab text
            minDayPrice = "";
            maxDayPrice = "";
            mMenus_tv.get(0).setTextColor(getResources().getColor(R.color.home_search_cancel_txt_color));
        }else{
            minDayPrice = priceInfo.getId()+"";
            maxDayPrice = priceInfo.getMaxId()+"";
            mMenus_tv.get(0).setText(priceInfo.getName());
            mMenus_tv.get(0).setTextColor(getResources().getColor(R.color._office_selected_color));
        }

        dayPriceAdapter.notifyDataSetChanged();
        rentPop.dismiss();
        refreshDataClearSearch();
    }

    private void resetRentCondition() {
        // Every radio is unchecked and recoloured here, so changeCurrentRentStyle can leave
        // exactly one checked no matter how the buttons are grouped in the layout.
        rb_all.setChecked(false);
        rb_day_price.setChecked(false);
        rb_month_price.setChecked(false);
        rb_all.setTextColor(getResources().getColor(R.color.home_search_cancel_txt_color));
        rb_month_price.setTextColor(getResources().getColor(R.color.home_search_cancel_txt_color));
        rb_day_price.setTextColor(getResources().getColor(R.color.home_search_cancel_txt_color));
    }

    private void changeCurrentRentStyle(RadioButton v) {
        resetRentCondition();
        v.setChecked(true);
        v.setTextColor(activity.getResources().getColor(R.color._office_selected_color));
    }

    /**
     * One listener serves the day, month and area ListViews and tells them apart by the parent
     * view's id.
     */
    private AdapterView.OnItemClickListener myItemClickListener=new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            switch (parent.getId()) {
                case R.id.day_list://list day price
                    // Picking a day price resets the month selection and drops its range, so a
                    // month range chosen earlier is not sent together with the new day range.
                    rentSelected = 0;
                    monthPriceFirst = 0;
                    minMonthPrice = "";
                    maxMonthPrice = "";
                    priceFirst = position;
                    PriceInfo priceInfo = priceLists.get(position);
                    dayPriceAdapter.setSelectedPosition(position);
                    setDayPriceSelect(priceInfo);
                    break;
                case R.id.month_list://list month price
                    // Picking a month price mirrors the day case: the day selection index goes
                    // back to 0 and both day bounds are cleared, so only one kind of rent range is
                    // ever sent.
                    rentSelected = 1;
                    monthPriceFirst =position;
                    priceFirst = 0;
                    minDayPrice = "";
                    maxDayPrice = "";
                    MonthPriceInfo monthPriceInfo = monthPriceLists.get(position);
                    monthPriceAdapter.setSelectedPosition(position);
                    setMonthPriceSelect(monthPriceInfo);
                    break;
                case R.id.lv_area://list area
                    // The saved index and the adapter highlight are updated before setAreaSelect,
                    // which refreshes the adapter and reloads the list.
                    AreaInfo areaInfo = areaLists.get(position);
                    areaFirst = position;
                    areaAdapter.setSelectedPosition(position);
                    setAreaSelect(areaInfo);
                    break;
            }

        }
    };

    private void setTabColor(TextView tv, String tab) {
        // A label still equal to the tab's default text gets the unselected colour; any other
        // label means a filter is active and gets the selected colour.
        if(tv.getText().equals(tab)){
            tv.setTextColor(getResources().getColor(R.color.home_search_cancel_txt_color));
        }else{
            tv.setTextColor(getResources().getColor(R.color._office_selected_color));
        }
    }

    private void setMenu(ImageView iv, TextView tv) {
        // Turns the arrow down, then colours the label by whether it still shows the tab's default
        // text.
        iv.setImageResource(R.drawable.icon_arrow_down);
        switch(tv.getId()){
            case R.id.tv_area:
                setTabColor(tv,getResources().getString(R.string.building_search_area));
                break;
            case R.id.tv_rent:
                setTabColor(tv,getResources().getString(R.string.building_search_rent));
                break;
            case R.id.tv_filter:
                setTabColor(tv,getResources().getString(R.string.building_search_filter));
                break;
        }
    }

    /**************************************PopupWindow***********************************************************/
    /** area pop*/
    private PopupWindow.OnDismissListener areaDismissListener=new PopupWindow.OnDismissListener() {

        @Override
        public void onDismiss() {
            // With no area bound set the tab returns to its idle look; otherwise it keeps the up
            // arrow and selected colour to show an active filter.
            if(TextUtils.isEmpty(minArea)&&TextUtils.isEmpty(maxArea)){
                setMenu(mMenus_arrow.get(1),mMenus_tv.get(1));//restore tab arrow
            }else{
                setSelectedStyle(mMenus_arrow.get(1),mMenus_tv.get(1));//restore tab arrow
            }
        }
    };

    private PopupWindow.OnDismissListener rentPopDismissListener=new PopupWindow.OnDismissListener() {

        @Override
        public void onDismiss() {
            // Any one of the four rent bounds being set keeps the tab in its selected style.
            if(TextUtils.isEmpty(minDayPrice)&&TextUtils.isEmpty(maxDayPrice)&&
                    TextUtils.isEmpty(minMonthPrice)&&TextUtils.isEmpty(maxMonthPrice)){
                setMenu(mMenus_arrow.get(0),mMenus_tv.get(0));//restore tab arrow
            }else{
                setSelectedStyle(mMenus_arrow.get(0),mMenus_tv.get(0));//restore tab arrow
            }
        }
    };

    private PopupWindow.OnDismissListener filterPopPopDismissListener=new PopupWindow.OnDismissListener() {

        @Override
        public void onDismiss() {
            // The filter tab has no bound fields to check, so it compares its label with the
            // default literal that tvClick writes when nothing is chosen.
            if(mMenus_tv.get(2).getText().toString().equals("\u7b5b\u9009")){
                mMenus_arrow.get(2).setImageResource(R.drawable.icon_arrow_down);//set arrow down
                mMenus_tv.get(2).setTextColor(getResources().getColor(R.color.home_search_cancel_txt_color));
            }else{
                setSelectedStyle(mMenus_arrow.get(2),mMenus_tv.get(2));//set arrow up
            }

        }
    };

    private void areaPop(){
        // A new full-screen popup is inflated on every opening and bound to areaLists, with the
        // highlight restored from areaFirst.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_area, null);
        areaPop = new MyPopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        setPopStyle(areaPop);
        //==============================================
        //set up views
        lv_area = (ListView) contentView.findViewById(R.id.lv_area);
        areaAdapter = new AreaAdapter(activity, areaLists);
        lv_area.setAdapter(areaAdapter);
        areaAdapter.setSelectedPosition(areaFirst);
        // The ll_down view closes the popup without changing the selection.
        contentView.findViewById(R.id.ll_down).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                areaPop.dismiss();
            }
        });
        //==============================================
        //add listeners
        areaPop.setOnDismissListener(areaDismissListener);
        lv_area.setOnItemClickListener(myItemClickListener);
    }


    private void rentPop(){
        View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_rent, null);
        rentPop = new MyPopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        setPopStyle(rentPop);
        //==============================================
        //set up views
        contentView.findViewById(R.id.ll_down).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rentPop.dismiss();
            }
        });
        // The radio buttons and lists must be looked up before initRentSelect, which toggles their
        // visibility and checked state.
        rb_day_price = (RadioButton) contentView.findViewById(R.id.rb_day_price);
        rb_month_price = (RadioButton) contentView.findViewById(R.id.rb_month_price);
        rb_all = (RadioButton) contentView.findViewById(R.id.rb_all);
        lv_day = (ListView) contentView.findViewById(R.id.day_list);
        lv_month = (ListView) contentView.findViewById(R.id.month_list);
        lv_all = (ListView) contentView.findViewById(R.id.all_list);
        //==============================================
        //add listeners
         rentPop.setOnDismissListener(rentPopDismissListener);
        rb_day_price.setOnClickListener(clickListener);
        rb_month_price.setOnClickListener(clickListener);
        rb_all.setOnClickListener(clickListener);
        // Restores the list and radio that were active when the popup was last used.
        initRentSelect(rentSelected);
        dayPriceAdapter = new DayPriceAdapter(activity, priceLists);
        lv_day.setAdapter(dayPriceAdapter);
        // The day and month lists each restore their own highlight, so a prior pick stays marked
        // on the list that holds it while the other shows its placeholder.
        dayPriceAdapter.setSelectedPosition(priceFirst);
        lv_day.setOnItemClickListener(myItemClickListener);
        monthPriceAdapter = new MonthPriceAdapter(activity, monthPriceLists);
        lv_month.setAdapter(monthPriceAdapter);
        monthPriceAdapter.setSelectedPosition(monthPriceFirst);
        lv_month.setOnItemClickListener(myItemClickListener);

    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The day and month radios only switch which list is visible; nothing is queried until
            // a row is picked.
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
                    // Choosing "all" applies at once without a list pick. It clears both price
                    // ranges, dismisses the pop and reloads from page one.
                    rentSelected= 2;
                    // The "all" list is shown and its radio is styled even though the popup is
                    // dismissed straight after, so reopening restores this state through
                    // rentSelected 2.
                    lv_all.setVisibility(View.VISIBLE);
                    changeCurrentRentStyle(rb_all);
                    clearRent();
                    rentPop.dismiss();
                    refreshDataClearSearch();
                    break;
                default:
                    break;

            }
        }
    };

    private void initRentSelect(int tab) {
        // Any value other than 0, 1 or 2 leaves the lists as inflated.
        switch(tab){
            case 0:
                //restore selection
                GoneRent();
                lv_day.setVisibility(View.VISIBLE);
                changeCurrentRentStyle(rb_day_price);
                break;
            case 1:
                //restore selection
                GoneRent();
                lv_month.setVisibility(View.VISIBLE);
                changeCurrentRentStyle(rb_month_price);
                break;
            case 2:
                //restore selection
                GoneRent();
                lv_all.setVisibility(View.VISIBLE);
                changeCurrentRentStyle(rb_all);
                break;

        }
    }

    private void filterPop() {
        // A new full-screen popup is inflated on every opening, with floor and decoration grids
        // bound to the shared option lists and their highlights restored from decorationFirst and
        // floorFirst.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_filter, null);
        filterPop = new MyPopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        setPopStyle(filterPop);
        //=========================================================================
        //set up views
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
        decorationAdapter = new DecorationAdapter(activity,decorationInfoLists);
        lv_decoration.setAdapter(decorationAdapter);
        decorationAdapter.setSelectedPosition(decorationFirst);
        floorAdapter = new FloorAdapter(activity,floorInfoLists);
        lv_floor.setAdapter(floorAdapter);
        floorAdapter.setSelectedPosition(floorFirst);
        //=========================================================================
        //add listeners
        decorationAdapter.setOnItemClickListener(decorationItemClickListener);
        floorAdapter.setOnItemClickListener(floorItemClickListener);
        tv_clear.setOnClickListener(tvClick);
        tv_confirm.setOnClickListener(tvClick);

    }

    private View.OnClickListener tvClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Clear resets the highlights and the label pieces but leaves decorationType and
                // floorName as they are; those are cleared only when confirm then finds both
                // pieces empty. No reload happens here.
                case R.id.tv_clear:
                    //===============================
                    //clear filter conditions
                    decorationFirst = 0;
                    floorFirst = 0;
                    currentFloorFilter.delete(0,currentFloorFilter.length());
                    currentDecorationFilter.delete(0,currentDecorationFilter.length());
                    decorationAdapter.setSelectedPosition(decorationFirst);
                    floorAdapter.setSelectedPosition(floorFirst);
                    //===============================
                    decorationAdapter.notifyDataSetChanged();
                    floorAdapter.notifyDataSetChanged();
                    break;
                case R.id.tv_confirm:
                    //===============================
                    //apply filter
                    String currentFloor = currentFloorFilter.toString();
                    String currentDecoration = currentDecorationFilter.toString();
                    StringBuilder sb = new StringBuilder();
                    if(!TextUtils.isEmpty(currentFloor)){
                        sb.append(currentFloor);
                    }
                    if(!TextUtils.isEmpty(currentDecoration)){
                        sb.append(currentDecoration);
                    }
                    LogUtils.d("\u786e\u5b9a"+sb.toString());
                    //===============================
                    if(TextUtils.isEmpty(sb.toString())){
                        mMenus_tv.get(2).setText("\u7b5b\u9009");
                        decorationType = "";
                        floorName = "";
                        mMenus_tv.get(2).setTextColor(getResources().getColor(R.color.home_search_cancel_txt_color));
                    }else{
                        mMenus_tv.get(2).setText(sb.toString());
                        mMenus_tv.get(2).setTextColor(getResources().getColor(R.color._office_selected_color));
                    }
                    // The label is set before dismissing because the filter dismiss listener reads
                    // it to choose the tab's style.
                    filterPop.dismiss();
                    refreshDataClearSearch();
                    break;
            }
        }
    };

    MyItemClickListener floorItemClickListener = new MyItemClickListener() {
        @Override
        public void onItemClick(View view,int position) {
            // Picking a floor only records the choice in the popup; the query runs when the
            // confirm button is pressed.
            FloorInfo floorInfo = floorInfoLists.get(position);
            floorFirst = position;
            floorAdapter.setSelectedPosition(position);
            setFloorSelect(floorInfo);
        }
    };

    MyItemClickListener decorationItemClickListener = new MyItemClickListener() {
        @Override
        public void onItemClick(View view,int position) {
            // Picking a decoration only records the choice in the popup; the query runs when the
            // confirm button is pressed.
            DecorationInfo decorationInfo = decorationInfoLists.get(position);
            decorationFirst = position;
            decorationAdapter.setSelectedPosition(position);
            setDecorationSelect(decorationInfo);
        }
    };


    private void setFloorSelect(FloorInfo floorInfo) {
        // The previous piece is dropped first, so at most one floor choice is held.
        currentFloorFilter.delete(0,currentFloorFilter.length());
        if(floorInfo.getName().equals("\u4e0d\u9650")){
            floorName="";
        }else{
            // The raw name goes into the query, while the label piece is the name with a suffix
            // character appended.
            floorName=floorInfo.getName()+"";
            currentFloorFilter.append(floorInfo.getName()+"\u5c42");
        }
        floorAdapter.notifyDataSetChanged();
    }

    private void setDecorationSelect(DecorationInfo decorationInfo) {
        // The previous piece is dropped first, so at most one decoration choice is held.
        currentDecorationFilter.delete(0,currentDecorationFilter.length());
        if(decorationInfo.getName().equals("\u4e0d\u9650")){
            decorationType="";
        }else{
            // The query value is whatever Utils.getDecorationType returns for the entry's name,
            // while the label piece keeps the name itself.
            decorationType=Utils.getDecorationType(decorationInfo.getName());
            currentDecorationFilter.append(decorationInfo.getName());
        }
        decorationAdapter.notifyDataSetChanged();
    }

    /**
     * Four-column grid that does not scroll vertically
     * @return
     */
    private     GridLayoutManager  setGridLayoutManager(){
        // Four columns, with the grid's own vertical scrolling turned off.
        return new GridLayoutManager(activity, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
    }

    /**
     * Base style for the pop windows
     * @param popup
     */
    private void setPopStyle(MyPopupWindow popup) {
        popup.setBackgroundDrawable(new BitmapDrawable());
        // With outside touches not delivered and no focus taken, the popup is closed through its
        // ll_down view, a tab tap, a selection, or dismissAllPop.
        popup.setOutsideTouchable(false);
        popup.setFocusable(false);
        popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);//keep the soft keyboard from covering the content
    }

    /**
     * Only popups that are showing are dismissed and nulled; each one is rebuilt on its next
     * opening anyway.
     */
    private void dismissAllPop() {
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


    private void setSelectedStyle(ImageView iv, TextView tv) {
        // The up arrow and selected colour mark a tab that is open or has an active filter.
        iv.setImageResource(R.drawable.icon_arrow_up); //turn the arrow up
        tv.setTextColor(getResources().getColor(R.color._office_selected_color));
    }
}
