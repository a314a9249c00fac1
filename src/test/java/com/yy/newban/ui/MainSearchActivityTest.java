/*
 * Tests the search screen: suggestions fetched as text is typed, the stored history shown as tags,
 * and where a picked suggestion or tag leads, which depends on the caller's marker extra. Each
 * open starts a fresh activity through AppDriver with one marker extra whose key and value are the
 * same string. History outlives a single activity, so the tests check it by opening the screen
 * again and clear it at the end. Endpoint swaps and the EventBus recorder are undone in finally
 * blocks.
 */
package com.yy.newban.ui;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.yy.newban.AppDriver;
import com.yy.newban.R;
import com.yy.newban.entry.HouseHistory;
import com.yy.newban.event.EventMap;
import com.yy.newban.utils.HouseDao;
import com.yy.newban.utils.RequestCodeUtils;

import officeapi.OfficeApiServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainSearchActivityTest {
    /**
     * Collects EventBus posts while it is registered; events is its list.
     */
    private final AppDriver.EventRecorder recorder = new AppDriver.EventRecorder();
    private final List<Object> events = recorder.events;

    @Test
    public void aPickedSuggestionOpensItsBuildingAndStaysInTheHistoryOnceUntilCleared() {
        MainSearchActivity activity = open();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.lv_search);
        // A single space must find nothing: the not-found toast shows and the list stays empty.
        type(activity, " ");
        AppDriver.waitFor(() -> "没有找到相关楼盘".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, list.getChildCount());

        // The same suggestion is picked three times, each on a freshly opened screen, to check
        // that the history keeps it only once.
        for (int pick = 0; pick < 3; pick++) {
            if (pick > 0) activity = open();
            list = (RecyclerView) activity.findViewById(R.id.lv_search);
            type(activity, "SOHO");
            RecyclerView shown = list;
            // shown is a final copy for the lambda, because list is reassigned on every pass.
            AppDriver.waitFor(() -> shown.getChildCount() > 0);
            // SOHO matches one building, which is shown with its house count.
            assertEquals(1, list.getChildCount());
            assertEquals(Arrays.asList("望京SOHO", "3套"), Arrays.asList(text(list, R.id.tv_building_name),
                    text(list, R.id.tv_building_num)));

            list.getChildAt(0).performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(BuildingDetailActivity.class.getName(), started.getComponent().getClassName());
            // The picked suggestion passes building id 4 to the detail screen; 0 is the default
            // when the extra is missing.
            assertEquals(4, started.getIntExtra("buildingId", 0));
            assertTrue(activity.isFinishing());
        }

        activity = open();
        ViewGroup tags = (ViewGroup) activity.findViewById(R.id.id_flowlayout);
        // Three picks of the same building leave a single history tag.
        assertEquals(1, tags.getChildCount());
        assertEquals("望京SOHO", ((TextView) tags.getChildAt(0)).getText().toString());
        activity.findViewById(R.id.tv_clear).performClick();
        // Clearing empties the tags at once, and a newly opened screen hides the history section.
        assertEquals(0, tags.getChildCount());
        assertEquals(View.GONE, open().findViewById(R.id.view_history).getVisibility());
    }

    @Test
    public void typingOfflineShowsTheToastAndLeavesNoSpinner() {
        MainSearchActivity activity = open();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setBackgroundDataSetting(false);
        try {
            type(activity, "SOHO");
            AppDriver.idle();
            assertEquals("网络不可用，请检查网络设置", ShadowToast.getTextOfLatestToast());
            // No progress dialog may be left showing; getLatestDialog assumes one was shown
            // earlier.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            shadowOf(connectivity).setBackgroundDataSetting(true);
        }
    }

    @Test
    public void anEmptyReplyOrOneWithoutACodeLeavesTheListEmpty() {
        OfficeApiServer server = AppDriver.server();
        OfficeApiServer.Endpoint suggest = server.endpoint("/search/searchSuggest.json");
        try {
            MainSearchActivity activity = open();
            EventBus.getDefault().register(recorder);
            RecyclerView list = (RecyclerView) activity.findViewById(R.id.lv_search);
            // First a null reply, then an empty JSON object with no code field, each for a
            // different text so that both requests are sent.
            server.add("/search/searchSuggest.json", request -> null);
            type(activity, "SOHO");
            AppDriver.waitFor(() -> AppDriver.networkIdle() && !ShadowDialog.getLatestDialog().isShowing());
            server.add("/search/searchSuggest.json", request -> new JSONObject());
            type(activity, "SOH");
            AppDriver.waitFor(() -> AppDriver.networkIdle() && !ShadowDialog.getLatestDialog().isShowing());
            assertEquals(0, list.getChildCount());
            // Neither reply may throw inside an EventBus subscriber.
            assertFalse(events.stream().anyMatch(e -> e instanceof SubscriberExceptionEvent));
        } finally {
            // Unregisters only when registered, since open can throw before the register call.
            if (EventBus.getDefault().isRegistered(recorder)) EventBus.getDefault().unregister(recorder);
            server.add("/search/searchSuggest.json", suggest);
        }
    }

    @Test
    public void aHistoryTagGoesBackToTheOfficeListAndTheHouseListAsTheKeyboardSearchDoes() {
        // One history entry is stored directly through HouseDao, so each screen shows a single
        // tag.
        HouseDao.insertHouseHistory(new HouseHistory(null, "2024/01/01 10:00:00", "望京SOHO"));
        try {
            // Opened with the office-list marker, a tag click returns a result instead of starting
            // a screen.
            MainSearchActivity office = open("fromOfficeFragment");
            ((ViewGroup) office.findViewById(R.id.id_flowlayout)).getChildAt(0).performClick();
            // The result code is the request code constant, and the keyword travels in
            // searchContent.
            assertEquals(RequestCodeUtils.TO_SEARCH_HOME_HOUSE, shadowOf(office).getResultCode());
            assertEquals("望京SOHO", shadowOf(office).getResultIntent().getStringExtra("searchContent"));
            assertTrue(office.isFinishing());

            // With the house-list marker, the keyword is posted as an EventBus event instead.
            MainSearchActivity houseList = open("fromHouseListFragment");
            EventBus.getDefault().register(recorder);
            try {
                ((ViewGroup) houseList.findViewById(R.id.id_flowlayout)).getChildAt(0).performClick();
            } finally {
                EventBus.getDefault().unregister(recorder);
            }
            // The event must be a keyword search event whose message is the tag's text.
            assertTrue(events.stream().anyMatch(e -> e instanceof EventMap.HouseListKeywordSearchEvent
                    && "望京SOHO".equals(((EventMap.BaseEvent) e).message)));
            assertTrue(houseList.isFinishing());
        } finally {
            // The history is cleared so the stored entry does not carry into other tests.
            HouseDao.clearHouseHistory();
        }
    }

    /** Opens the search as the home screen's search bar does. */
    private static MainSearchActivity open() {
        // The home screen's marker is the default caller.
        return open("fromMainFragment");
    }

    /** Opens the search as the caller that puts this marker does. */
    private static MainSearchActivity open(String caller) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainSearchActivity.class);
        intent.putExtra(caller, caller);
        return AppDriver.start(MainSearchActivity.class, intent).get();
    }

    private static String text(RecyclerView list, int id) {
        // Reads a text view of the first laid-out row only.
        return ((TextView) list.getChildAt(0).findViewById(id)).getText().toString();
    }

    private static void type(MainSearchActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.edit_search)).setText(text);
    }
}
