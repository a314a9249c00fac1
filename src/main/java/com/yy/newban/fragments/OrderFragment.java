/*
 * Shows the signed-in user's viewing bookings in two card pagers and keeps both in step with the
 * server. setHttpRequest asks for one page of a tab and posts the reply as an EventBus event, and
 * onOrderEvent parses it on the main thread and hands it to putListData, which replaces or extends
 * that tab's list and rebinds its pager. pn and hasMore hold per-tab paging state indexed by the
 * tab constant: the page listener raises pn and clears hasMore before asking for more, and
 * putListData sets hasMore again from the reply. showCurrentTab runs after every load and every
 * radio change, so only the chosen pager, or the empty-state text, is visible.
 */
package com.yy.newban.fragments;

import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.yy.newban.R;
import com.yy.newban.adapter.OrderAlreadyLookAdapter;
import com.yy.newban.adapter.OrderNoLookAdapter;
import com.yy.newban.base.BaseFragment;
import com.yy.newban.entry.OrderAlreadyLookInfo;
import com.yy.newban.entry.OrderListInfo;
import com.yy.newban.entry.OrderNoLookInfo;
import com.yy.newban.event.EventMap;
import com.yy.newban.utils.Code;
import com.yy.newban.utils.HttpAPI;
import com.yy.newban.utils.LogUtils;
import com.yy.newban.utils.NetWorkUtils;
import com.yy.newban.utils.TabConfig;
import com.yy.newban.utils.ToastUtils;
import com.yy.newban.utils.Urls;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The order tab (看房清单): the signed-in user's viewing bookings as two card pagers, not yet viewed
 * (TabConfig.tabNoLook) and viewed (TabConfig.taAlreadyLook). Both load page 1 whenever the tab is
 * shown (a sign-in or a new booking may have changed them), and a pager loads its next page when
 * its last card is reached.
 */
public class OrderFragment extends BaseFragment {

    /**
     * Indexed by TabConfig.tabNoLook and TabConfig.taAlreadyLook, as are pn and hasMore, so those
     * two constants must be the distinct indices 0 and 1.
     */
    private final ViewPager[] pagers = new ViewPager[2];
    private TextView tv_no_data;

    /**
     * putListData changes these lists in place and then refreshes that tab's pager.
     */
    private final List<OrderNoLookInfo.ListBean> noLookLists = new ArrayList<>();
    private final List<OrderAlreadyLookInfo.ListBean> alreadyLookLists = new ArrayList<>();

    /**
     * Page number last requested per tab, sent as pn; initData resets it to 1 and the page
     * listener adds 1 before each further request.
     */
    private final int[] pn = {1, 1};
    // Whether a pager may have a further page; false while its next page is on the way.
    private final boolean[] hasMore = {true, true};
    /**
     * Tab whose pager showCurrentTab may show; set from the radio group, the not-yet-viewed tab at
     * first.
     */
    private int currentTab = TabConfig.tabNoLook;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initViewsAndEvents(View view) {
        tv_no_data = (TextView) view.findViewById(R.id.tv_no_data);
        pagers[TabConfig.tabNoLook] = (ViewPager) view.findViewById(R.id.vp_no_look);
        pagers[TabConfig.taAlreadyLook] = (ViewPager) view.findViewById(R.id.vp_already_look);
        pagers[TabConfig.tabNoLook].setAdapter(new OrderNoLookAdapter(noLookLists, activity));
        pagers[TabConfig.taAlreadyLook].setAdapter(new OrderAlreadyLookAdapter(alreadyLookLists, activity));
        // One listener per pager; tab is final so each anonymous listener keeps its own index.
        for (final int tab : new int[]{TabConfig.tabNoLook, TabConfig.taAlreadyLook}) {
            pagers[tab].addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // Reaching the last card starts the next page. Example: with 10 cards,
                    // selecting position 9 raises pn from 1 to 2 and requests page 2. hasMore is
                    // cleared first so swiping back and forth on the last card cannot send the
                    // same page twice before the reply arrives.
                    if (position == pagers[tab].getAdapter().getCount() - 1 && hasMore[tab]) {
                        hasMore[tab] = false;
                        pn[tab]++;
                        setHttpRequest(tab, true);
                    }
                }
            });
        }
        ((RadioGroup) view.findViewById(R.id.rg_order)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than rb_no_look selects the viewed tab.
                currentTab = checkedId == R.id.rb_no_look ? TabConfig.tabNoLook : TabConfig.taAlreadyLook;
                showCurrentTab();
            }
        });
    }

    @Override
    protected void initData() {
        // Both tabs restart from page 1 with isMore false, so each reply replaces its list rather
        // than appending to it.
        for (int tab : new int[]{TabConfig.tabNoLook, TabConfig.taAlreadyLook}) {
            pn[tab] = 1;
            setHttpRequest(tab, false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads only when the fragment becomes visible, not when it is hidden.
        if (!hidden) initData();
    }

    private void setHttpRequest(final int tab, final boolean isMore) {
        // With no network only a toast is shown and nothing is sent.
        if (!NetWorkUtils.netWork(activity)) {
            ToastUtils.show(activity, R.string.no_network);
            return;
        }
        HttpParams httpParams = new HttpParams();
        // userId is sent only when one is stored and non-empty.
        if (!TextUtils.isEmpty(spUtils.getStringParam("userId"))) {
            httpParams.put("userId", spUtils.getStringParam("userId"));
        }
        httpParams.put("pn", "" + pn[tab]);
        String url = tab == TabConfig.tabNoLook ? Urls.instance().home_getDispatchHouseList : Urls.instance().home_getDispatchHousePassList;
        // The reply is not applied here: it is posted as an event whose type tells the tab and
        // whether it is a further page, and onOrderEvent applies it on the main thread. Errors are
        // only logged.
        HttpAPI.instance().getString(url, null, httpParams, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String data = response.body();
                LogUtils.d(data);
                if (tab == TabConfig.tabNoLook) {
                    EventBus.getDefault().post(isMore ? new EventMap.OrderNoLookMoreEvent(36, data) : new EventMap.OrderNoLookEvent(34, data));
                } else {
                    EventBus.getDefault().post(isMore ? new EventMap.OrderAlreadyLookMoreEvent(37, data) : new EventMap.OrderAlreadyLookEvent(35, data));
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtils.d(response.body());
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderEvent(EventMap.BaseEvent event) {
        // Receives every BaseEvent; only the four order events are handled, each parsed with
        // fastjson into its tab's info class.
        if (event instanceof EventMap.OrderNoLookEvent || event instanceof EventMap.OrderNoLookMoreEvent) {
            putListData(TabConfig.tabNoLook, noLookLists, JSON.parseObject(event.message, OrderNoLookInfo.class),
                    event instanceof EventMap.OrderNoLookMoreEvent);
        } else if (event instanceof EventMap.OrderAlreadyLookEvent || event instanceof EventMap.OrderAlreadyLookMoreEvent) {
            putListData(TabConfig.taAlreadyLook, alreadyLookLists, JSON.parseObject(event.message, OrderAlreadyLookInfo.class),
                    event instanceof EventMap.OrderAlreadyLookMoreEvent);
        }
    }

    /**
     * Page 1 replaces the cards and shows the first; a further page is appended; an empty page ends
     * the paging. A reply other than success is only logged.
     */
    private <T> void putListData(int tab, List<T> lists, OrderListInfo<T> info, boolean isMore) {
        // On a non-success code the list and the pager are left as they were.
        if (info.getCode() != Code.SUCCESS.getCode()) {
            LogUtils.d(info.getCode());
            return;
        }
        List<T> page = info.getList();
        if (!isMore) lists.clear();
        // A null or empty page sets hasMore false, so the last-card listener requests nothing
        // more; on page 1 the list also stays cleared and the empty text shows.
        hasMore[tab] = page != null && page.size() > 0;
        if (hasMore[tab]) lists.addAll(page);
        if (isMore) {
            // A further page only adds cards after the existing ones, so notifying the adapter is
            // enough.
            pagers[tab].getAdapter().notifyDataSetChanged();
        } else {
            // Set again so that every card is bound anew: the adapters keep their pages.
            pagers[tab].setAdapter(pagers[tab].getAdapter());
        }
        showCurrentTab();
    }

    private void showCurrentTab() {
        // Only the chosen tab's count decides: when it is empty both pagers are gone and
        // tv_no_data shows; the other tab's pager is always gone.
        boolean empty = pagers[currentTab].getAdapter().getCount() == 0;
        pagers[TabConfig.tabNoLook].setVisibility(currentTab == TabConfig.tabNoLook && !empty ? View.VISIBLE : View.GONE);
        pagers[TabConfig.taAlreadyLook].setVisibility(currentTab == TabConfig.taAlreadyLook && !empty ? View.VISIBLE : View.GONE);
        tv_no_data.setVisibility(empty ? View.VISIBLE : View.GONE);
    }
}
