/*
 * Runs a keyword search screen. Each edit of the search box cancels the previous suggestion
 * request, clears the list and calls setHttp. The reply comes back as an EventBus
 * BuildingSearchEvent and passes through onBuildingSearchEvent, analysisData and putSearchData,
 * which refill suggestSearchList for the RecyclerView adapter. Saved history from HouseDao is
 * shown as tags in a flow layout. Whichever of the four caller extras read in onCreate is
 * non-empty decides how a chosen keyword leaves the screen: as an activity result or as EventBus
 * posts.
 */
package com.yy.newban.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;
import com.yy.newban.R;
import com.yy.newban.adapter.BuildingSearchAdapter;
import com.yy.newban.base.BaseActivity;
import com.yy.newban.entry.BuildingSuggest;
import com.yy.newban.entry.HouseHistory;
import com.yy.newban.entry.SearchInfo;
import com.yy.newban.event.EventMap;
import com.yy.newban.interfaces.MyItemClickListener;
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
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索房源
 */
public class MainSearchActivity extends BaseActivity {

    /**
     * Bound views below are assigned by MainSearchActivity_ViewBinding and set back to null by its
     * unbind.
     */
    @BindView(R.id.edit_search)
    ClearEditText edit_search;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_clear)
    TextView tv_clear;
    @BindView(R.id.view_history)
    View view_history;
    @BindView(R.id.lv_search)
    RecyclerView lv_search;


    private BuildingSearchAdapter buildingSearchAdapter;
    /**
     * Shared with buildingSearchAdapter and only cleared or refilled in place, never reassigned,
     * so the adapter always sees the current rows after a notify.
     */
    private List<BuildingSuggest> suggestSearchList = new ArrayList<>();

    //历史记录的适配器
    @BindView(R.id.id_flowlayout)
    TagFlowLayout mTagFlowLayout;
    private TagAdapter<HouseHistory> tagAdapter;
    /**
     * Assigned once in initData and handed to tagAdapter; cleanHistory clears this same object so
     * the tags empty on the next notify.
     */
    private List<HouseHistory> houseHistoryList;

    /**
     * Only emptiness matters for these caller markers. makeData tests office, main, house list,
     * then map, while a history-tag click tests map before office.
     */
    private String fromOfficeFragment;
    private String fromMainFragment;
    private String fromHouseListFragment;
    private String fromMapFindRoomActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_search);
        // Absent extras leave these fields null, which TextUtils.isEmpty treats as empty, so no
        // caller branch is taken.
        if (getIntent() != null){
            fromOfficeFragment = getIntent().getStringExtra("fromOfficeFragment");
            fromMainFragment = getIntent().getStringExtra("fromMainFragment");
            fromHouseListFragment = getIntent().getStringExtra("fromHouseListFragment");
            fromMapFindRoomActivity = getIntent().getStringExtra("fromMapFindRoomActivity");
        }
        // initView must run first, because initData attaches an item listener to
        // buildingSearchAdapter, which initView creates.
        initView();
        initData();
    }

    @Override
    protected void initView() {
        Utils.setTextViewWatcher(edit_search);
        // ADJUST_RESIZE shrinks the window to sit above the keyboard, and STATE_VISIBLE asks for
        // the keyboard to be shown when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        //联想搜索的适配器
        buildingSearchAdapter = new BuildingSearchAdapter(activity, suggestSearchList);
        lv_search.setAdapter(buildingSearchAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lv_search.setLayoutManager(linearLayoutManager);

        edit_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Every change restarts the suggestion query: any pending request for the
                // suggestion URL is cancelled and old rows are cleared before the spinner and
                // setHttp start again. For example, typing "ab" sends a query for "a", cancels it,
                // then sends one for "ab".
                if (charSequence.length() > 0) {
                    lv_search.setVisibility(View.GONE);
                    lv_search.setVisibility(View.VISIBLE);
                    HttpAPI.instance().cancelRequest(Urls.instance().home_searchSuggest);
                    suggestSearchList.clear();
                    buildingSearchAdapter.notifyDataSetChanged();
                    showProgressDialog();
                    setHttp();
                } else {
                    dismissProgressDialog();
                    HttpAPI.instance().cancelRequest(Urls.instance().home_searchSuggest);
                    lv_search.setVisibility(View.VISIBLE);
                    lv_search.setVisibility(View.GONE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //点击键盘搜索动作
        edit_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; other actions return false so
                // default handling continues. The trimmed text may be empty, and only the map
                // branch of makeData rejects that.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchContent = edit_search.getText().toString().trim();
                    makeData(searchContent);
                    return true;

                }
                return false;
            }
        });
    }

    /**
     * Routes the typed keyword back to whichever screen opened this one. The office and map
     * callers get an activity result (TO_SEARCH_HOME_HOUSE and TO_SEARCH_MAP_LIST), and the other callers get EventBus
     * posts. The activity always finishes, except when the map caller submits an empty keyword.
     */
    private void makeData(String searchContent) {
        if (!TextUtils.isEmpty(fromOfficeFragment)){
            LogUtils.d("fromOfficeFragment 回传数据");
            Intent mIntent = new Intent();
            mIntent.putExtra("searchContent",searchContent);
            setResult(RequestCodeUtils.TO_SEARCH_HOME_HOUSE,mIntent);
        } else if (!TextUtils.isEmpty(fromMainFragment)){
            // The main caller gets only the building-list event; the house-list caller gets that
            // event plus a keyword event carrying the same text.
            EventBus.getDefault().post(new EventMap.ToBuildingSearchListEvent(6, searchContent));
        } else if (!TextUtils.isEmpty(fromHouseListFragment)){
            EventBus.getDefault().post(new EventMap.ToBuildingSearchListEvent(6, searchContent));
            EventBus.getDefault().post(new EventMap.HouseListKeywordSearchEvent(53,searchContent));
        } else if (!TextUtils.isEmpty(fromMapFindRoomActivity)){

            if (TextUtils.isEmpty(searchContent)){
                ToastUtils.show(activity,"未输入关键词");
                return;
            }

            LogUtils.d("fromMapFindRoomActivity 回传数据");
            Intent mIntent = new Intent();
            mIntent.putExtra("searchContent",searchContent);
            setResult(RequestCodeUtils.TO_SEARCH_MAP_LIST,mIntent);
        }
        // When no caller extra is set, no branch matches, so the keyword is passed nowhere and the
        // screen just closes.
        hintKbTwo();
        finish();

    }

    @Override
    protected void initData() {
        //查询历史记录
        houseHistoryList = HouseDao.queryAll();
        // HouseDao.queryAll() returns a list, never null; the same list object backs
        // tagAdapter and is later cleared in cleanHistory.
        if (houseHistoryList.size() > 0){
            view_history.setVisibility(View.VISIBLE);
            mTagFlowLayout.setVisibility(View.VISIBLE);
        }else {
            view_history.setVisibility(View.GONE);
            mTagFlowLayout.setVisibility(View.GONE);
        }
        // The tag adapter reads houseHistoryList directly, so the position given to onTagClick
        // indexes this same list.
        tagAdapter = new TagAdapter<HouseHistory>(houseHistoryList)
        {
            @Override
            public View getView(FlowLayout parent, int position, HouseHistory houseHistory)
            {
                // A fresh TextView is built for each tag. setPadding takes raw pixels, so the
                // 17/12 padding looks smaller on denser screens.
                TextView tv = new TextView(activity);
                tv.setText(houseHistory.getHouseName());
                tv.setTextSize(13);
                tv.setBackgroundResource(R.drawable.shape_item_lable_bg);
                tv.setTextColor(getResources().getColor(R.color.home_search_cancel_txt_color));
                tv.setGravity(Gravity.CENTER);
                // 设置标签的内边距
                tv.setPadding(17, 12, 17, 12);
                return tv;
            }
        };

        mTagFlowLayout.setAdapter(tagAdapter);
        mTagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener()
        {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent)
            {
                // A history tag hands back its stored name. Map and office callers get it as the
                // searchContent result; in every other case the building-list event is posted, and
                // the house-list caller also gets the keyword event. Unlike makeData, an empty
                // name is not rejected, and the tag is not re-saved to history.
                HouseHistory history = houseHistoryList.get(position);
                String houseName = history.getHouseName();
                if (!TextUtils.isEmpty(fromMapFindRoomActivity)){
                    Intent mIntent = new Intent();
                    mIntent.putExtra("searchContent",houseName);
                    setResult(RequestCodeUtils.TO_SEARCH_MAP_LIST,mIntent);
                }else if (!TextUtils.isEmpty(fromOfficeFragment)){
                    Intent mIntent = new Intent();
                    mIntent.putExtra("searchContent",houseName);
                    setResult(RequestCodeUtils.TO_SEARCH_HOME_HOUSE,mIntent);
                }else {
                    EventBus.getDefault().post(new EventMap.ToBuildingSearchListEvent(6, houseName));
                    if (!TextUtils.isEmpty(fromHouseListFragment)){
                        EventBus.getDefault().post(new EventMap.HouseListKeywordSearchEvent(53,houseName));
                    }
                }
                hintKbTwo();
                finish();
                // Returning false reports the tag click as not consumed to the flow layout.
                return false;
            }
        });

        //联想搜索项点击事件
        buildingSearchAdapter.setOnItemClickListener(new MyItemClickListener(){
            @Override
            public void onItemClick(View view, int postion) {
                // postion indexes suggestSearchList, the list the adapter is showing.
                BuildingSuggest buildingSuggest = suggestSearchList.get(postion);
                int buildingId = buildingSuggest.getBuilding_id();
                // A suggestion with an empty name is ignored. A named one is saved to history
                // first, so it shows as a tag on the next visit.
                if (!TextUtils.isEmpty(buildingSuggest.getBuilding_name())){
                    hintKbTwo();
                    insetSearchData(buildingSuggest.getBuilding_name());
                    if (!TextUtils.isEmpty(fromMapFindRoomActivity)){
                        LogUtils.d("fromMapFindRoomActivity 回传数据");
                        Intent mIntent = new Intent();
                        // The map caller receives the building id under the key
                        // fromMapFindRoomActivity, plus the name, and this screen finishes. Other
                        // callers are sent to BuildingDetailActivity with the id in the bundle.
                        mIntent.putExtra("fromMapFindRoomActivity",buildingId);
                        mIntent.putExtra("fromMapFindRoomActivity_buildingName",buildingSuggest.getBuilding_name());
                        setResult(RequestCodeUtils.TO_SEARCH_MAP_LIST,mIntent);
                        finish();
                    }else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("buildingId", buildingId); //房源id
                        gotoActivity(BuildingDetailActivity.class,true,bundle);
                    }
                }
            }
        });
    }

    //插入历史记录
    private void insetSearchData(String buildingName) {
        // The entry is stamped with the current local time as year/month/day and 24-hour time,
        // with the first HouseHistory argument left null. No check for an existing entry with the
        // same name is made here.
        Date now = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        String time = dateFormat.format(now);
        //插入历史记录
        HouseHistory houseHistory = new HouseHistory(null, time, buildingName);
        HouseDao.insertHouseHistory(houseHistory);
    }

    @Override
    protected boolean translucentStatusBar() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBuildingSearchEvent(EventMap.BaseEvent event) {
        // The instanceof test also rules out null; any other BaseEvent subclass delivered here is
        // ignored. ThreadMode.MAIN runs the handler on the UI thread, where the adapter is
        // updated.
        if (event != null && event instanceof EventMap.BuildingSearchEvent) {
            analysisData(event.message);
        }
    }

    private void analysisData(String analysisString) {
        // parseObject returns null for an empty body, and a missing code makes getCode() null;
        // neither is a success.
        SearchInfo SearchInfo = JSON.parseObject(analysisString, SearchInfo.class);
        if (SearchInfo == null) return;
        // A non-success code is only logged, and the list stays as onTextChanged left it, cleared.
        if (CodeUtils.instance().Success.equals(SearchInfo.getCode())) {
            putSearchData(SearchInfo);
        } else {
            LogUtils.d(SearchInfo.getCode());
        }
    }

    private void putSearchData(SearchInfo SearchInfo) {
        List<BuildingSuggest> list = SearchInfo.getBuilding_suggest();
        suggestSearchList.clear();
        // A null or empty list leaves suggestSearchList empty and shows the no-data toast.
        // Otherwise a toast reports the count, for example 3 for a three-item list.
        if (list != null && list.size() > 0) {
            ToastUtils.show(activity, "共找到" + list.size() + "套符合条件的房源");
            suggestSearchList.addAll(list);
        }else {
            ToastUtils.show(activity, R.string.search_noData_txt);
        }
        // The adapter is notified in both branches, so cleared rows also disappear from screen.
        buildingSearchAdapter.notifyDataSetChanged();
    }


    @OnClick({R.id.tv_cancel, R.id.tv_clear})
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                // The keyboard is hidden before finishing, as in onBackPressed, so it does not
                // stay open over the previous screen.
                hintKbTwo();
                finish();
                break;
            case R.id.tv_clear:
                cleanHistory();
                break;
            default:
                break;
        }
    }

    private void cleanHistory() {
        //恢复状态
        HouseDao.clearHouseHistory();

        // The tag adapter is notified so the tags vanish. suggestSearchList is cleared, and
        // lv_search is hidden rather than refreshed.
        houseHistoryList.clear();
        suggestSearchList.clear();
        tagAdapter.notifyDataChanged();
        lv_search.setVisibility(View.GONE);
        view_history.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        hintKbTwo();
        super.onBackPressed();
    }

    /**
     * A missing network shows a toast and dismisses the progress dialog opened in onTextChanged,
     * as no reply will.
     */
    public void setHttp() {
        if (!NetWorkUtils.netWork(activity)) {
            dismissProgressDialog();
            ToastUtils.show(activity, R.string.no_network);
        } else {
            HttpParams params = new HttpParams();
            HashMap<String, String> map = new HashMap<>();
            String keyword = edit_search.getText().toString().trim();
            // A blank keyword sends no keyword parameter and an empty analytics map.
            if (!TextUtils.isEmpty(keyword)) {
                params.put("keyword", keyword);
                map.put("keyword", keyword);
            }
            // Records a searchSuggest analytics event carrying the keyword.
            MobclickAgent.onEvent(activity, "searchSuggest", map);
            HttpAPI.instance().getString(Urls.instance().home_searchSuggest, null, params, new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    dismissProgressDialog();
                    // The body is not parsed here; it is posted as BuildingSearchEvent and parsed
                    // by onBuildingSearchEvent on the main thread.
                    EventBus.getDefault().post(new EventMap.BuildingSearchEvent(3,response.body()));

                }
                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    // An error only closes the spinner; the list stays empty, as cleared in
                    // onTextChanged.
                    dismissProgressDialog();
                }
            });
        }
    }
}
