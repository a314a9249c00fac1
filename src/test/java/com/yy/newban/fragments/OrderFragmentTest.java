/*
 * Robolectric tests for the 看房清单 tab (tab_order). One test seeds bookings for a new user in the
 * server's data, then checks the unviewed and viewed cards and their order. The other checks that
 * a signed-out tap opens LoginActivity, and that a HouseBillEvent then selects the tab. The
 * signed-in user is whatever userId SPUtils holds, so each test sets it before acting.
 */
package com.yy.newban.fragments;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.yy.newban.AppDriver;
import com.yy.newban.R;
import com.yy.newban.event.EventMap;
import com.yy.newban.ui.LoginActivity;
import com.yy.newban.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import officeapi.Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderFragmentTest {

    @Test
    public void bookedViewingsShowAsCardsAndViewedOnesWithTheirBroker() throws Exception {
        // A new user who booked two viewings on house details: house 7 has since been let.
        Data data = AppDriver.server().data;
        // nextId gives an unused userId, so the new user's only bookings are the two added below.
        long userId = data.nextId("users", "userId");
        JSONObject user = new JSONObject();
        user.put("userId", userId);
        user.put("mobile", "13800000099");
        data.list("users").add(user);
        book(data, userId, 1, "2026-12-05 09:30:00");
        book(data, userId, 7, "2026-12-06 15:00:00");
        SPUtils spUtils = new SPUtils(RuntimeEnvironment.getApplication());
        // The tab reads the user from SPUtils, so the id is saved before launch.
        spUtils.saveString("userId", "" + userId);

        Activity activity = AppDriver.launch();
        click(activity, R.id.tab_order);
        AppDriver.waitFor(() -> AppDriver.visibleTexts(activity).contains("国贸大厦·600㎡·精装修"));
        List<String> texts = AppDriver.visibleTexts(activity);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("2026-12-06 15:00 周日", "华贸中心·450㎡·精装修",
                "工位45-64个", "8.6", "11.6", "房源已失效", "2026-12-05 09:30 周六", "工位60-85个", "9.7", "17.5")));
        // The booking with the later created date (house 7) must be listed above the earlier one.
        assertTrue(texts.indexOf("华贸中心·450㎡·精装修") < texts.indexOf("国贸大厦·600㎡·精装修"));

        // The data's user: the viewed bookings, newest first, each with the broker who showed it.
        spUtils.saveString("userId", "1");
        // The tab is left and re-entered so it loads for the newly saved userId 1; rb_already_look
        // then switches to the viewed bookings.
        click(activity, R.id.tab_home);
        click(activity, R.id.tab_order);
        click(activity, R.id.rb_already_look);
        AppDriver.waitFor(() -> AppDriver.visibleTexts(activity).contains("经纪人：王经纪"));
        texts = AppDriver.visibleTexts(activity);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("2026-11-02 10:30 周一", "华贸中心·450㎡·简装修",
                "经纪人：李经纪", "13900000012", "银牌经纪人", "2026-10-12 14:00 周一", "环球金融中心·150㎡·精装修",
                "经纪人：王经纪", "13900000011", "金牌经纪人")));
        // The broker of the more recent viewing (李) must come before the earlier one (王).
        assertTrue(texts.indexOf("经纪人：李经纪") < texts.indexOf("经纪人：王经纪"));
    }

    @Test
    public void signedOutTheTabAsksToSignInAndTheSignInLandsOnIt() throws Exception {
        // Saving null under userId leaves no signed-in user.
        new SPUtils(RuntimeEnvironment.getApplication()).saveString("userId", null);
        Activity activity = AppDriver.launch();
        click(activity, R.id.tab_order);

        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // TabConfig tabOrder tells the sign-in screen which tab to land on.
        assertEquals("tabOrder", login.getStringExtra("TabConfig"));
        // Home stays selected and the order tab's sub-tabs are not shown while signed out.
        assertTrue(activity.findViewById(R.id.tv_tab_home).isSelected());
        assertFalse(AppDriver.visibleTexts(activity).contains("未看房"));

        // A HouseBillEvent on the default EventBus must select the order tab and show both of its
        // sub-tabs.
        EventBus.getDefault().post(new EventMap.HouseBillEvent(2, "toHouseBill"));
        AppDriver.idle();
        assertTrue(activity.findViewById(R.id.tv_tab_order).isSelected());
        assertTrue(AppDriver.visibleTexts(activity).containsAll(Arrays.asList("未看房", "已看房")));
    }

    /** A booking as the house detail's "我要看房" stores it: not yet viewed. */
    private static void book(Data data, long userId, int houseId, String createdDate) {
        JSONObject dispatch = new JSONObject();
        // Type 2 with referId marks a booking on a house; status 0 puts it among the unviewed
        // cards the first test reads.
        dispatch.put("id", data.nextId("dispatches", "id"));
        dispatch.put("userId", userId);
        dispatch.put("type", 2);
        dispatch.put("referId", houseId);
        dispatch.put("phone", "13800000099");
        dispatch.put("status", 0);
        dispatch.put("createdDate", createdDate);
        dispatch.put("level", 0);
        data.list("dispatches").add(dispatch);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling after each click lets the tab switch and its views settle before the next lookup.
        AppDriver.idle();
    }
}
