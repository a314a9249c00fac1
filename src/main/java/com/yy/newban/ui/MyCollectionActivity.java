/*
 * Shows the user's saved houses and saved office buildings as two paged swipe lists on the pages
 * of a non-scrolling ViewPager, switched by radio buttons. Each list fetches one page per request.
 * The HTTP callback posts the raw reply to EventBus, and this class's subscriber methods parse it
 * on the main thread, replacing or appending rows according to a per-list more flag. A swipe-menu
 * tap stores the row id in referId and opens a confirm dialog, whose confirm sends a cancel
 * request; a success reply reloads that list from page one. currentTab, the page counters and the
 * more flags tie these paths together.
 */
package com.yy.newban.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemStateChangedListener;
import com.yy.newban.R;
import com.yy.newban.adapter.BuildingCollectionAdapter;
import com.yy.newban.adapter.HouseCollectionAdapter;
import com.yy.newban.base.BaseActivity;
import com.yy.newban.dialog.SelectDialog;
import com.yy.newban.entry.BuildingCollection;
import com.yy.newban.entry.BuildingUpdateCollectionInfo;
import com.yy.newban.entry.HouseCollection;
import com.yy.newban.event.EventMap;
import com.yy.newban.utils.Code;
import com.yy.newban.utils.HttpAPI;
import com.yy.newban.utils.LogUtils;
import com.yy.newban.utils.NetWorkUtils;
import com.yy.newban.utils.ToastUtils;
import com.yy.newban.utils.Urls;
import com.yy.newban.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的收藏
 */

public class MyCollectionActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    public ImageView iv_back;
    @BindView(R.id.tv_title)
    public TextView tv_title;

    /**
     * Holds the two inflated pages in tab order, house first and building second, so a pager
     * position equals a currentTab value.
     */
    private List<View> viewList = new ArrayList<>();

    @BindView(R.id.viewPager)
    public NoScrollViewPager viewPager;

    @BindViews({R.id.rb_house, R.id.rb_building})
    public List<RadioButton> mRadioButtons;

    private SwipeMenuRecyclerView lv_house_collection;

    private HouseCollectionAdapter houseCollectionAdapter;

    private BuildingCollectionAdapter buildingCollectionAdapter;

    /**
     * Backing lists of the two adapters; they are cleared and refilled in place rather than
     * reassigned, and each change is followed by notifyDataSetChanged on the matching adapter.
     */
    private List<HouseCollection.ListBean> houseLists = new ArrayList<>();
    private List<BuildingCollection.ListBean> buildingLists = new ArrayList<>();

    /**
     * 0 is the house tab and 1 the building tab; it picks the pager page, the type sent in a
     * cancel request and which update event that reply is posted as.
     */
    private int currentTab = 0;//当前tab

    /**
     * Set by the swipe menu of either list to the decimal string of the row's id, and read when
     * the dialog's confirm builds the cancel request.
     */
    private String referId;//要取消收藏的房源或写字楼id

    private SwipeRefreshLayout swipe_refresh;//房源的
    private SwipeRefreshLayout swipe_refresh1;//写字楼的

    private SwipeMenuRecyclerView lv_building_collection;

    /**
     * House page number (pn) and building page number (page), each starting at 1. Load more raises
     * it before the request and a failed request lowers it back, so a retry asks for the same
     * page. Example: pn is 2, load more makes it 3, the network fails, and pn returns to 2.
     */
    private int pn = 1;
    private int page = 1;
    /**
     * True while a load-more request of that list is pending; the reply handler appends when it is
     * true and replaces the list when false. Refresh, tab selection and a successful cancel set it
     * back to false.
     */
    private boolean houseIsMore = false;
    private boolean buildingIsMore = false;
    /**
     * One empty-state view for the whole activity, shown or hidden by the first-page handlers of
     * both lists, so whichever of the two replies is handled later decides its visibility.
     */
    @BindView(R.id.no_data)
    public View no_data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
        // initViewPager leads through initList to initView, which starts both list requests, so
        // loading already begins here and initData adds nothing.
        initViewPager();
        initData();
    }

    private void initViewPager() {
        // Both pages inflate the same layout without a parent; the pager attaches them later in
        // instantiateItem, and each page's views are then found by the same ids inside its own
        // root.
        viewHouse = LayoutInflater.from(activity).inflate(R.layout.layout_collection_list, null, false);
        viewBuilding = LayoutInflater.from(activity).inflate(R.layout.layout_collection_list, null, false);
        viewList.add(viewHouse);
        viewList.add(viewBuilding);
        viewPager.setAdapter(new MyPagerAdapter(viewList));
        viewPager.setCurrentItem(currentTab);
        // Matches the radio group to the initial currentTab value of 0.
        mRadioButtons.get(0).setChecked(true);
        // A limit of 2 covers both pages, so switching tabs does not destroy and rebuild either
        // page.
        viewPager.setOffscreenPageLimit(2);
        // Has to run after both pages are inflated, since it looks up the lists and spinners
        // inside them.
        initList();
    }

    private View viewHouse, viewBuilding;

    private void initList() {
        lv_house_collection = (SwipeMenuRecyclerView) viewHouse.findViewById(R.id.lv_collection);
        swipe_refresh = (SwipeRefreshLayout) viewHouse.findViewById(R.id.swipe_refresh);

        lv_building_collection = (SwipeMenuRecyclerView) viewBuilding.findViewById(R.id.lv_collection);
        swipe_refresh1 = (SwipeRefreshLayout) viewBuilding.findViewById(R.id.swipe_refresh);

        setRefreshStyle(swipe_refresh);
        setRefreshStyle(swipe_refresh1);

        // Pull to refresh resets the house page to 1 and clears the more flag, so the reply
        // replaces the list rather than being appended.
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pn = 1;
                houseIsMore = false;
                setHttpRequestForHouse();
            }
        });
        // Same reset for the building list, using its own counter and flag.
        swipe_refresh1.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                buildingIsMore = false;
                setHttpRequestBuilding();
            }
        });
        initView();
    }


    /**
     * Gives the refresh spinner four rotating system colours.
     */
    private void setRefreshStyle(SwipeRefreshLayout mSwipeRefreshLayout) {
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    @Override
    protected void initView() {
        tv_title.setText(R.string.my_collection_title_txt);
        // A missing userId opens login in place of this screen, so no list is asked for without
        // a userId.
        if (null == spUtils.getStringParam("userId")) {
            gotoActivity(LoginActivity.class, true, null);
            return;
        }
        // Adapters and listeners are set up before the requests, because the reply handlers write
        // into the adapters' lists and notify the adapters.
        initHouseCollection();
        initBuildingCollection();

        setHttpRequestForHouse();
        setHttpRequestBuilding();
    }

    private void initBuildingCollection() {
        lv_building_collection.setLayoutManager(new LinearLayoutManager(this));// 布局管理器。
        lv_building_collection.setLongPressDragEnabled(true);// 长按拖拽，默认关闭。
        lv_building_collection.setSwipeMenuCreator(mSwipeMenuCreator_building);// 菜单创建器。
        lv_building_collection.setSwipeItemClickListener(mSwipeItemClickListener_building);// Item的Click();
        lv_building_collection.setSwipeMenuItemClickListener(mMenuItemClickListener_building);// 菜单的Click();
        lv_building_collection.useDefaultLoadMore();// 使用默认的加载更多的View。
        lv_building_collection.setLoadMoreListener(mLoadMoreListener_building); // 加载更多的监听。
        buildingCollectionAdapter = new BuildingCollectionAdapter(activity, buildingLists);
        lv_building_collection.setAdapter(buildingCollectionAdapter);
        // In the library's loadMoreFinish(dataEmpty, hasMore) the second argument is true, so the
        // list starts ready to load more.
        lv_building_collection.loadMoreFinish(false, true);


    }


    /**
     * With EventBus's default event inheritance, every posted BaseEvent subtype reaches each
     * subscriber of BaseEvent, so all six subscribers here see every such event and each one
     * filters by instanceof; a new event type needs its own filter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHouseUpdateCollectionEvent(EventMap.BaseEvent event) {
        if (null == event) {
            return;
        }

        if (event instanceof EventMap.HouseUpdateCollectionEvent) {//房源
            analysisUpdateHouseCollectionData(event.message);
        }

    }

    /**
     * Handles the reply to a house cancel. A success code shows the server message and reloads
     * from page 1, so the cancelled row drops out of the list; any other code is only logged and
     * the list stays as it was.
     */
    private void analysisUpdateHouseCollectionData(String json) {

        BuildingUpdateCollectionInfo data = JSON.parseObject(json, BuildingUpdateCollectionInfo.class);
        if (data.getCode() == Code.SUCCESS.getCode()) {
            ToastUtils.show(activity, data.getMsg());
            pn = 1;
            houseIsMore = false;
            setHttpRequestForHouse();
        } else {
            LogUtils.d(data.getCode());

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBuildingUpdateCollectionEvent(EventMap.BaseEvent event) {
        if (null == event) {
            return;
        }

        if (event instanceof EventMap.BuildingUpdateCollectionEvent) {//写字楼
            analysisUpdateBuildingCollectionData(event.message);
        }


    }

    /**
     * Same handling for a building cancel, resetting the building counter and flag before the
     * reload.
     */
    private void analysisUpdateBuildingCollectionData(String json) {
        BuildingUpdateCollectionInfo data = JSON.parseObject(json, BuildingUpdateCollectionInfo.class);
        if (data.getCode() == Code.SUCCESS.getCode()) {
            ToastUtils.show(activity, data.getMsg());
            page = 1;
            buildingIsMore = false;
            setHttpRequestBuilding();
        } else {
            LogUtils.d(data.getCode());

        }
    }


    /**
     * Sends the cancel request for referId; without network it only shows a toast and sends
     * nothing.
     */
    private void setHttpForUpdateUserCollection() {
        if (!NetWorkUtils.netWork(activity)) {
            ToastUtils.show(activity, R.string.no_network);
        } else {
            showProgressDialog();
            HttpParams httpParams = new HttpParams();

            // userId is added only when non-empty; the request is still sent without it.
            if (!TextUtils.isEmpty(spUtils.getStringParam("userId"))) {
                httpParams.put("userId", spUtils.getStringParam("userId"));
            }

            httpParams.put("referId", referId);

            // The tab decides the type sent: "2" for a house, "1" for a building.
            if (currentTab == 0) {
                httpParams.put("type", "2");
            } else if (currentTab == 1) {
                httpParams.put("type", "1");
            }

            HttpAPI.instance().getString(Urls.instance().home_updateUserCollection, null, httpParams, new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String json = response.body();
                    dismissProgressDialog();
                    LogUtils.d(json);

                    // The reply is routed by currentTab as read when the reply arrives, and is
                    // posted as the matching update event for the subscribers above.
                    if (currentTab == 0) {
                        EventBus.getDefault().post(new EventMap.HouseUpdateCollectionEvent(23, json));
                    } else if (currentTab == 1) {
                        EventBus.getDefault().post(new EventMap.BuildingUpdateCollectionEvent(20, json));
                    }
                }

                // On failure the dialog is closed and the body logged; the list is left unchanged.
                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    dismissProgressDialog();
                    LogUtils.d(response.body());
                }
            });

        }

    }

    private void initHouseCollection() {
        lv_house_collection.setLayoutManager(mLayoutManager);// 布局管理器。
        lv_house_collection.setLongPressDragEnabled(true);// 长按拖拽，默认关闭。
        lv_house_collection.setSwipeMenuCreator(mSwipeMenuCreator);// 菜单创建器。
        lv_house_collection.setSwipeItemClickListener(mSwipeItemClickListener);// Item的Click();
        lv_house_collection.setSwipeMenuItemClickListener(mMenuItemClickListener);// 菜单的Click();

        lv_house_collection.useDefaultLoadMore();// 使用默认的加载更多的View。
        lv_house_collection.setLoadMoreListener(mLoadMoreListener); // 加载更多的监听。
        houseCollectionAdapter = new HouseCollectionAdapter(activity, houseLists);
        lv_house_collection.setAdapter(houseCollectionAdapter);
        // Opens the list with load more enabled, as for the building list.
        lv_house_collection.loadMoreFinish(false, true);
    }


    // 删除
    private void showDeleteDialog() {

        // Cancel only dismisses the dialog; confirm sends the request for whatever referId the
        // last swipe-menu tap stored.
        final SelectDialog builder = new SelectDialog(activity).builder();
        builder.setOnCancel(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                builder.dismiss();
            }

        });
        builder.setOnConfirm(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                setHttpForUpdateUserCollection();
            }
        });
        builder.show();

    }

    @OnClick({R.id.iv_back, R.id.rb_house, R.id.rb_building, R.id.tv_to_find})
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.rb_house:
                // currentTab is set before selectTab, so the pager page, the reload and any later
                // cancel all follow the new tab.
                currentTab = 0;
                viewPager.setCurrentItem(0);
                selectTab(0);
                break;

            case R.id.rb_building:
                currentTab = 1;
                viewPager.setCurrentItem(1);
                selectTab(1);
                break;

            // The empty-state button opens the map search on the house tab; on the building tab it
            // closes this screen and posts an event for another screen to handle.
            case R.id.tv_to_find:
                if (currentTab == 0) {
                    gotoActivity(MapFindRoomActivity.class);
                } else if (currentTab == 1) {
                    finish();
                    EventBus.getDefault().post(new EventMap.ToBuildingSearchListEvent(6, ""));
                }

                break;

            default:
                break;
        }
    }


    /*
     * ViewPager适配器
     */
    private class MyPagerAdapter extends PagerAdapter {
        /**
         * The fixed list of prebuilt pages; each page's view is also its own key object.
         */
        private List<View> mListViews;

        public MyPagerAdapter(List<View> mListViews) {
            this.mListViews = mListViews;
        }

        /**
         * Detaches the page's view; the view stays in mListViews and instantiateItem can add it
         * again.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((NoScrollViewPager) container).removeView(mListViews.get(position));
        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public int getCount() {
            return mListViews.size();
        }

        /**
         * Adds the prebuilt view at index 0 and returns that same view as the key, which
         * isViewFromObject then matches by identity.
         */
        @Override
        public Object instantiateItem(View container, int position) {
            ((NoScrollViewPager) container).addView(mListViews.get(position), 0);
            return mListViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        /**
         * No pager state is saved, and restoreState ignores whatever it receives.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View container) {
        }
    }


    // 状态栏颜色  顶部显示颜色
    @Override
    protected boolean translucentStatusBar() {
        return true;
    }

    @Override
    protected void initData() {


    }

    // 拖动
    private OnItemStateChangedListener mStateChangedListener = new OnItemStateChangedListener() {
        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            if (actionState == OnItemStateChangedListener.ACTION_STATE_DRAG) {// 拖拽
                LogUtils.d("状态：正在拖拽。");

            } else if (actionState == OnItemStateChangedListener.ACTION_STATE_SWIPE) {// 侧滑
                LogUtils.d("状态：滑动删除。");

            } else if (actionState == OnItemStateChangedListener.ACTION_STATE_IDLE) {// 空闲
                LogUtils.d(" 状态：手指松开。");

            }
        }
    };

    OnItemMoveListener mItemMoveListener = new OnItemMoveListener() {
        @Override
        public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
            // 此方法在Item拖拽交换位置时被调用。
            // 第一个参数是要交换为之的Item，第二个是目标位置的Item。

            // 交换数据，并更新adapter。
            int fromPosition = srcHolder.getAdapterPosition();
            int toPosition = targetHolder.getAdapterPosition();
            Collections.swap(houseLists, fromPosition, toPosition);
            houseCollectionAdapter.notifyItemMoved(fromPosition, toPosition);

            // 返回true，表示数据交换成功，Item可以换位置，否则Item是不会移动位置的。
            return true;
        }

        @Override
        public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
            // 此方法在Item在侧滑出局时被调用。
            // 更新adapter。
            int position = srcHolder.getAdapterPosition();
            houseLists.remove(position);
            houseCollectionAdapter.notifyItemRemoved(position);
        }
    };


    // 点击  房源
    SwipeItemClickListener mSwipeItemClickListener = new SwipeItemClickListener() {
        @Override
        public void onItemClick(View itemView, int position) {

            Bundle bundle = new Bundle();
            HouseCollection.ListBean listBean = houseLists.get(position);
            // Only rows whose current status is 2 open the house detail; a tap on a row with any
            // other status does nothing.
            if (listBean.getCurrentHouseStatus() == 2) {
                int houseId = listBean.getHouseId();
                // The detail screen receives the id under the key houseId.
                bundle.putInt("houseId", houseId);
                gotoActivity(HouseDetailActivity.class, false, bundle);
            }
        }
    };

    // 侧滑  房源
    SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            menuBridge.closeMenu();
            menuBridge.getDirection();
            // Row position, used directly as the index into houseLists.
            int adapterPosition = menuBridge.getAdapterPosition();

            int menuPosition = menuBridge.getPosition();
            String text = " 菜单在RecyclerView的Item中的Position。" + adapterPosition;
            LogUtils.d(text);
            text = " 菜单在RecyclerView的Item中的Position" + menuPosition;
            LogUtils.d(text);

            HouseCollection.ListBean listBean = houseLists.get(adapterPosition);
            // Stored as a string, e.g. house id 57 gives "57"; the dialog's confirm reads it
            // later.
            referId = "" + listBean.getHouseId();

            showDeleteDialog();

        }
    };

    // 创建一个菜单创建器。
    SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {

        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // Each row gets one right-side cancel button, as wide as the dp_94 dimension and as
            // tall as the row.
            int width = getResources().getDimensionPixelSize(R.dimen.dp_94);
            int height = ViewGroup.LayoutParams.MATCH_PARENT;

            // 添加右侧的，如果不添加，则右侧不会出现菜单。
            SwipeMenuItem addItem = new SwipeMenuItem(MyCollectionActivity.this)
                    .setBackground(R.color.cancel_collection_txt_color)
                    .setText(R.string.my_collection_cancel_txt)
                    .setTextSize(15)
                    .setWidth(width)
                    .setTextColor(getResources().getColor(R.color.txt_update_collection_color))
                    .setHeight(height);
            swipeRightMenu.addMenuItem(addItem); // 添加一个按钮到右侧菜单。

        }
    };

    //房源加载更多
    SwipeMenuRecyclerView.LoadMoreListener mLoadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Raises pn before the request so the next page is asked for; the more flag makes the
            // reply append.
            LogUtils.d("onLoadMore");
            houseIsMore = true;
            pn++;
            setHttpRequestForHouse();
        }
    };

    // 我的收藏  房源
    private void setHttpRequestForHouse() {

        // Without network it acts as the error callback does: the spinner stops, a load-more page
        // number is rolled back and the list shows its load-more error, with no request sent.
        if (!NetWorkUtils.netWork(activity)) {
            ToastUtils.show(activity, R.string.no_network);
            swipe_refresh.setRefreshing(false);
            if (houseIsMore) pn--;
            lv_house_collection.loadMoreError(0, getString(R.string.list_load_error));
        } else {

            // The progress dialog is closed again in both callbacks.
            showProgressDialog();

            HttpParams httpParams = new HttpParams();
            if (!TextUtils.isEmpty(spUtils.getStringParam("userId"))) {
                httpParams.put("userId", spUtils.getStringParam("userId"));
            }
            // The page is sent as the string form of pn, e.g. "2".
            httpParams.put("pn", "" + pn);

            HttpAPI.instance().getString(Urls.instance().home_getHouseCollectionList, null, httpParams, new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String data = response.body();
                    dismissProgressDialog();
                    LogUtils.d(data);

                    // houseIsMore, read when the reply arrives, picks the event type; both events
                    // lead to analysisHouseData, which checks the same flag again.
                    if (houseIsMore) {
                        EventBus.getDefault().post(new EventMap.HouseCollectionListMoreEvent(30, data));//   加载更多
                    } else {
                        EventBus.getDefault().post(new EventMap.HouseCollectionListEvent(29, data));// 首次加载
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    dismissProgressDialog();
                    LogUtils.d(response.body());
                    swipe_refresh.setRefreshing(false);
                    // Rolling back makes the failed page the one asked for again: pn 3 becomes 2,
                    // and the next load more asks for 3 once more.
                    if (houseIsMore) pn--;
                    lv_house_collection.loadMoreError(0, getString(R.string.list_load_error));
                }
            });

        }

    }


    /**
     * 写字楼部分
     */

    // 点击  写字楼
    SwipeItemClickListener mSwipeItemClickListener_building = new SwipeItemClickListener() {
        @Override
        public void onItemClick(View itemView, int position) {

            Bundle bundle = new Bundle();
            // Unlike the house list, every building row opens its detail, passing the id under the
            // key buildingId.
            BuildingCollection.ListBean listBean = buildingLists.get(position);

            int buildingId = listBean.getBuildingId();
            bundle.putInt("buildingId", buildingId);
            gotoActivity(BuildingDetailActivity.class, false, bundle);

        }
    };

    // 创建一个菜单创建器。
    SwipeMenuCreator mSwipeMenuCreator_building = new SwipeMenuCreator() {

        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            int width = getResources().getDimensionPixelSize(R.dimen.dp_94);
            int height = ViewGroup.LayoutParams.MATCH_PARENT;

            // 添加右侧的，如果不添加，则右侧不会出现菜单。
            SwipeMenuItem addItem = new SwipeMenuItem(MyCollectionActivity.this)
                    .setBackground(R.color.cancel_collection_txt_color)
                    .setText(R.string.my_collection_cancel_txt)
                    .setTextSize(15)
                    .setWidth(width)
                    .setTextColor(getResources().getColor(R.color.txt_update_collection_color))
                    .setHeight(height);
            swipeRightMenu.addMenuItem(addItem); // 添加一个按钮到右侧菜单。

        }
    };

    // 侧滑  写字楼
    SwipeMenuItemClickListener mMenuItemClickListener_building = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            menuBridge.closeMenu();
            menuBridge.getDirection();
            int adapterPosition = menuBridge.getAdapterPosition();

            int menuPosition = menuBridge.getPosition();
            String text = " 菜单在RecyclerView的Item中的Position。" + adapterPosition;
            LogUtils.d(text);
            text = " 菜单在RecyclerView的Item中的Position" + menuPosition;
            LogUtils.d(text);

            BuildingCollection.ListBean listBean = buildingLists.get(adapterPosition);
            // Same as the house menu, but stores the building id.
            referId = "" + listBean.getBuildingId();

            showDeleteDialog();

        }
    };


    //写字楼加载更多
    SwipeMenuRecyclerView.LoadMoreListener mLoadMoreListener_building = new SwipeMenuRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            LogUtils.d("onLoadMore");
            buildingIsMore = true;
            // Raises the building page number before the request so the reply is appended as the
            // next page.
            page++;
            setHttpRequestBuilding();
        }
    };

    private boolean mIsFirst = true;

    //切换tab并请求对应数据
    private void selectTab(int currentTab) {
        // The parameter shadows the field; callers set the field to the same value first. Both
        // buttons are set by hand so only the chosen one shows checked.
        switch (currentTab) {
            case 0:
                mRadioButtons.get(0).setChecked(true);
                mRadioButtons.get(1).setChecked(false);

                // The tab reloads from page 1, as a pull refresh does, so its reply replaces the list.
                pn = 1;
                houseIsMore = false;
                setHttpRequestForHouse();

                break;

            case 1:
                mRadioButtons.get(1).setChecked(true);
                mRadioButtons.get(0).setChecked(false);

                // The building tab reloads from page 1 the same way, so its reply replaces the
                // list.
                page = 1;
                buildingIsMore = false;
                setHttpRequestBuilding();

                break;

            default:
                break;
        }

    }

    // 我的收藏   写字楼
    private void setHttpRequestBuilding() {

        // Mirrors setHttpRequestForHouse with page, buildingIsMore, swipe_refresh1 and the
        // building endpoint; the page number is still sent under the key pn.
        if (!NetWorkUtils.netWork(activity)) {
            ToastUtils.show(activity, R.string.no_network);
            swipe_refresh1.setRefreshing(false);
            if (buildingIsMore) page--;
            lv_building_collection.loadMoreError(0, getString(R.string.list_load_error));
        } else {

            showProgressDialog();

            HttpParams httpParams = new HttpParams();
            if (!TextUtils.isEmpty(spUtils.getStringParam("userId"))) {
                httpParams.put("userId", spUtils.getStringParam("userId"));
            }
            httpParams.put("pn", "" + page);

            HttpAPI.instance().getString(Urls.instance().home_getBuildingCollectionList, null, httpParams, new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String data = response.body();
                    dismissProgressDialog();
                    LogUtils.d(data);

                    if (buildingIsMore) {
                        EventBus.getDefault().post(new EventMap.BuildingCollectionListMoreEvent(32, data));//   加载更多
                    } else {
                        EventBus.getDefault().post(new EventMap.BuildingCollectionListEvent(31, data));// 首次加载
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    dismissProgressDialog();
                    LogUtils.d(response.body());
                    swipe_refresh1.setRefreshing(false);
                    if (buildingIsMore) page--;
                    lv_building_collection.loadMoreError(0, getString(R.string.list_load_error));
                }
            });

        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBuildingCollectionListEvent(EventMap.BaseEvent event) {
        if (null == event) {
            return;
        }

        // First-page and load-more replies share analysisBuildingData, which branches on
        // buildingIsMore rather than on the event type.
        if (event instanceof EventMap.BuildingCollectionListEvent) {// 首次加载
            analysisBuildingData(event.message);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBuildingCollectionListMoreEvent(EventMap.BaseEvent event) {
        if (null == event) {
            return;
        }

        // Load-more replies reach the same parser as first-page ones.
        if (event instanceof EventMap.BuildingCollectionListMoreEvent) {// 加载更多
            analysisBuildingData(event.message);
        }

    }


    private void analysisBuildingData(String json) {
        // Only a success code touches the list. Any other code is logged, the list stays as it
        // was and the refresh spinner stops.
        BuildingCollection info = JSON.parseObject(json, BuildingCollection.class);
        if (info.getCode() == Code.SUCCESS.getCode()) {

            // buildingIsMore, read when the reply is handled, picks append or replace.
            List<BuildingCollection.ListBean> list = info.getList();
            if (buildingIsMore) {
                putBuildingMoreListData(list);
            } else {
                putBuildingListData(list);
            }
        } else {
            LogUtils.d(info.getCode());
            swipe_refresh1.setRefreshing(false);
        }
    }

    // 首次加载
    private void putBuildingListData(List<BuildingCollection.ListBean> list) {

        // Cleared first, so an empty or null reply leaves the list empty, shows no_data and
        // switches load more off.
        buildingLists.clear();
        if (null != list && list.size() > 0) {
            lv_building_collection.setVisibility(View.VISIBLE);
            no_data.setVisibility(View.GONE);
            buildingLists.addAll(list);
            lv_building_collection.loadMoreFinish(false, true);
        } else {
            lv_building_collection.loadMoreFinish(false, false);
            no_data.setVisibility(View.VISIBLE);
            lv_building_collection.setVisibility(View.GONE);
        }
        LogUtils.d("buildingLists size" + buildingLists.size());
        buildingCollectionAdapter.notifyDataSetChanged();
        // Stops the pull-refresh spinner started by a refresh.
        swipe_refresh1.setRefreshing(false);

        setBuildingCollectionCount();
    }

    // 写字楼收藏总数
    private void setBuildingCollectionCount() {
        // The count is the number of rows loaded so far, not a server total: two pages of 10 rows
        // show 20.
        mRadioButtons.get(1).setText("已关注写字楼（" + buildingLists.size() + "套）");
    }

    // 加载更多
    private void putBuildingMoreListData(List<BuildingCollection.ListBean> list) {

        // An empty or null page turns load more off; rows already shown stay.
        if (null != list && list.size() > 0) {
            buildingLists.addAll(list);
            lv_building_collection.loadMoreFinish(false, true);
        } else {
            lv_building_collection.loadMoreFinish(false, false);
        }

        buildingCollectionAdapter.notifyDataSetChanged();
        setBuildingCollectionCount();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHouseCollectionListMoreEvent(EventMap.BaseEvent event) {
        if (null == event) {
            return;
        }

        if (event instanceof EventMap.HouseCollectionListMoreEvent) {// 分页加载
            analysisHouseData(event.message);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHouseCollectionListEvent(EventMap.BaseEvent event) {
        if (null == event) {
            return;
        }

        if (event instanceof EventMap.HouseCollectionListEvent) {//  首次加载
            analysisHouseData(event.message);
        }
    }

    private void analysisHouseData(String json) {
        // Only a success code changes the house list; otherwise the code is logged and the
        // refresh spinner stops.
        HouseCollection info = JSON.parseObject(json, HouseCollection.class);
        if (info.getCode() == Code.SUCCESS.getCode()) {

            List<HouseCollection.ListBean> list = info.getList();
            if (houseIsMore) {//加载更多
                putHouseMoreListData(list);
            } else {//首次加载
                putHouseListData(list);
            }
        } else {
            LogUtils.d(info.getCode());
            swipe_refresh.setRefreshing(false);
        }
    }

    // 加载更多
    private void putHouseMoreListData(List<HouseCollection.ListBean> list) {
        // A null page returns at once and leaves the load-more state, the adapter and the count as
        // they were, while the building version treats null like an empty page.
        if (null == list) {
            return;
        }

        // An empty page means there is nothing more to load.
        if (list.size() > 0) {

            houseLists.addAll(list);
            lv_house_collection.loadMoreFinish(false, true);
        } else {
            lv_house_collection.loadMoreFinish(false, false);
        }

        houseCollectionAdapter.notifyDataSetChanged();
        setHouseCollectionCount();
    }

    // 首次加载
    private void putHouseListData(List<HouseCollection.ListBean> list) {
        // A null list is taken as an empty first page: the old rows go and the spinner stops.
        if (null == list) list = new ArrayList<>();
        if (null != list) {
            // Replaces the previous rows in place.
            houseLists.clear();
            if (list.size() > 0) {
                lv_house_collection.setVisibility(View.VISIBLE);
                no_data.setVisibility(View.GONE);
                houseLists.addAll(list);
                lv_house_collection.loadMoreFinish(false, true);
            } else {
                // On an empty first page, load more is switched off and the shared no_data view is
                // shown in place of the list.
                lv_house_collection.loadMoreFinish(false, false);
                no_data.setVisibility(View.VISIBLE);
                lv_house_collection.setVisibility(View.GONE);
            }
            houseCollectionAdapter.notifyDataSetChanged();
            swipe_refresh.setRefreshing(false);

            setHouseCollectionCount();
        }

    }

    // 房源关注总数
    private void setHouseCollectionCount() {
        // Same count rule as the building label, applied to houseLists.
        mRadioButtons.get(0).setText("已关注房源（" + houseLists.size() + "套）");
    }

}
