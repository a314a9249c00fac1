/*
 * Robolectric tests for HouseDetailActivity and the BuildingDetailActivity it opens, run against
 * the shared OfficeApiServer and its data. open starts a house by id and waits for the building
 * name to fill. The other helpers tap through the share dialog, the booking popup and the follow
 * icon, then read the resulting intents, popups, toasts or collections rows. Tests cover shown
 * facts, shared text, paging of the building's other houses, following, stored bookings,
 * serializing a parsed building reply, a reply without houseInfo, and stopping location on
 * destroy. Where an endpoint is wrapped, the saved one goes back in a finally block.
 */
package com.yy.newban.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.LocationClient;
import com.yy.newban.AppDriver;
import com.yy.newban.R;
import com.yy.newban.entry.BuildingDetailInfo;
import com.yy.newban.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;
import java.util.List;

import officeapi.OfficeApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HouseDetailActivityTest {

    @Test
    public void theHouseShowsItsFactsTrendsAndTheBuildingsOtherHouse() {
        HouseDetailActivity activity = open(1);
        List<String> texts = AppDriver.visibleTexts(activity);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("国贸大厦·600㎡·精装修", "1", "2026-10-02",
                "17.5", "万", "9.7", "元", "中层", "共17层", "60-85个", "国贸站、国贸站", "1/2",
                "国贸大厦楼盘介绍", "全部待租：", "2个", "写字楼等级：", "乙级", "房源上架", "600㎡·毛坯", "7.4")));
        // The distance depends on the device's location, so only its 距您 prefix and the address
        // after ｜ are checked.
        assertTrue(texts.stream().anyMatch(text -> text.startsWith("距您") && text.endsWith("｜北京市朝阳区国贸路11号")));
    }

    @Test
    public void shareNamesTheHouseAndMoreHousesAddsTheBuildingsLastOne() {
        // The shared text is the title, a newline, then the monthly rent in 万 and the daily price
        // per ㎡.
        assertEquals("国贸大厦·600㎡·精装修\n17.5万/月 9.7元/㎡·天", sharedText(open(1)));
        HouseDetailActivity activity = open(17);
        assertEquals("三元桥时代大厦·320㎡·毛坯\n6.9万/月 7.2元/㎡·天", sharedText(activity));

        RecyclerView houses = (RecyclerView) activity.findViewById(R.id.lv_house);
        // House 17's building starts with two other houses; the first tap adds a third, and a
        // second tap, once everything is idle, must leave three.
        assertEquals(2, houses.getAdapter().getItemCount());
        activity.findViewById(R.id.view_house_more).performClick();
        AppDriver.waitFor(() -> houses.getAdapter().getItemCount() == 3);
        activity.findViewById(R.id.view_house_more).performClick();
        AppDriver.waitFor(AppDriver::networkIdle);
        AppDriver.idle();
        assertEquals(3, houses.getAdapter().getItemCount());
    }

    @Test
    public void followingAsksToSignInFirstThenRecordsAndRemovesTheFollow() {
        HouseDetailActivity activity = open(1);
        activity.findViewById(R.id.iv_collection).performClick();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The sign-in intent carries houseDetail_iv_collection as both key and value.
        assertEquals("houseDetail_iv_collection", login.getStringExtra("houseDetail_iv_collection"));

        // Saving userId 1 signs in without going through LoginActivity.
        new SPUtils(activity).saveString("userId", "1");
        toggleFollow(activity, "关注成功");
        assertTrue(follows(2, 1));
        toggleFollow(activity, "已取消关注");
        assertFalse(follows(2, 1));
    }

    @Test
    public void aBookingWithAPhoneIsStoredAndOneOfBlanksIsRefused() {
        HouseDetailActivity activity = open(3);
        JSONArray dispatches = AppDriver.server().data.list("dispatches");
        // The new booking is expected at index before, the first row after the existing ones.
        int before = dispatches.size();

        PopupWindow consult = book(activity, "13812345678");
        AppDriver.waitFor(() -> latestPopup() != consult);
        PopupWindow submitted = latestPopup();
        // The popup after submitting has no phone field, which tells it apart from the consult
        // popup.
        assertTrue(submitted.isShowing() && submitted.getContentView().findViewById(R.id.edit_phone) == null);
        JSONObject stored = dispatches.getJSONObject(before);
        // The stored row must be a house booking (type 2) on house 3 with the typed phone, not yet
        // viewed (status 0).
        assertEquals(Arrays.asList(2, 3, "13812345678", 0), Arrays.asList(stored.get("type"), stored.get("referId"),
                stored.get("phone"), stored.get("status")));

        book(activity, "           ");
        // A phone of spaces only is refused with this toast, and no row is added.
        AppDriver.waitFor(() -> "提交失败，请稍后重新提交！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 1, dispatches.size());
    }

    @Test
    public void theBuildingOpensFromTheHouseWithItsHousesAndIsFollowed() {
        new SPUtils(RuntimeEnvironment.getApplication()).saveString("userId", "1");
        HouseDetailActivity house = open(1);
        house.findViewById(R.id.iv_to_building_detail).performClick();
        Intent intent = shadowOf(house).getNextStartedActivity();
        assertEquals(1, intent.getIntExtra("buildingId", 0));

        BuildingDetailActivity building = AppDriver.start(BuildingDetailActivity.class, intent).get();
        AppDriver.waitFor(() -> AppDriver.visibleTexts(building).contains("可租2套"));
        assertTrue(AppDriver.visibleTexts(building).containsAll(Arrays.asList("国贸大厦", "朝阳·国贸",
                "7.4元/㎡·天起", "600㎡", "北京市朝阳区国贸路11号", "写字楼等级", "乙级", "物业公司：", "国贸物业",
                "600㎡·精装修", "600㎡·毛坯")));
        RecyclerView houses = (RecyclerView) building.findViewById(R.id.lv_house);
        houses.getChildAt(1).performClick();
        // The second row of the building's houses opens house 2.
        assertEquals(2, shadowOf(building).getNextStartedActivity().getIntExtra("houseId", 0));

        toggleFollow(building, "关注成功");
        // Type 1 marks a follow of building 1, unlike the house follow of type 2 above.
        assertTrue(follows(1, 1));
        toggleFollow(building, "已取消关注");
        assertFalse(follows(1, 1));
    }

    private static HouseDetailActivity open(int houseId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HouseDetailActivity.class).putExtra("houseId", houseId);
        HouseDetailActivity activity = AppDriver.start(HouseDetailActivity.class, intent).get();
        // A non-empty tv_building_name is the sign that the house reply has been bound.
        AppDriver.waitFor(() -> ((TextView) activity.findViewById(R.id.tv_building_name)).length() > 0);
        return activity;
    }

    /** Taps 分享 then 微信好友; returns the text sent to WeChat. */
    private static String sharedText(HouseDetailActivity activity) {
        activity.findViewById(R.id.iv_share).performClick();
        AppDriver.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_wechat).performClick();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        // The started intent must target the messaging app's package; its EXTRA_TEXT is what
        // callers compare.
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        return sent.getStringExtra(Intent.EXTRA_TEXT);
    }

    /** Taps 我要看房, types the phone and taps 立即预约; returns the consult popup. */
    private static PopupWindow book(HouseDetailActivity activity, String phone) {
        // Idling first lets earlier replies and popups settle, so latestPopup below is the one
        // this tap opens.
        AppDriver.idle();
        activity.findViewById(R.id.tv_look_house).performClick();
        PopupWindow consult = latestPopup();
        ((EditText) consult.getContentView().findViewById(R.id.edit_phone)).setText(phone);
        consult.getContentView().findViewById(R.id.tv_yuyue).performClick();
        return consult;
    }

    private static PopupWindow latestPopup() {
        // The latest popup across the whole application, not just this activity.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps the follow icon and waits for the toast of the reply. */
    private static void toggleFollow(Activity activity, String toast) {
        AppDriver.idle();
        activity.findViewById(R.id.iv_collection).performClick();
        // Follow and unfollow show different toasts, so alternating calls each wait for their own
        // reply.
        AppDriver.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Whether the stand-in holds user 1's active follow of the building (type 1) or house (type 2). */
    private static boolean follows(int type, int referId) {
        // getIntValue and getBooleanValue read missing fields as 0 and false, so an unfollowed row
        // with active false counts as not followed.
        for (Object item : AppDriver.server().data.list("collections")) {
            JSONObject row = (JSONObject) item;
            if (row.getIntValue("userId") == 1 && row.getIntValue("type") == type
                    && row.getIntValue("referId") == referId && row.getBooleanValue("active")) return true;
        }
        return false;
    }

    @Test
    public void aBuildingWithItsOutlineCanBeSerializedWhole() throws Exception {
        OfficeApiServer.Request request = new OfficeApiServer.Request();
        request.params.put("buildingId", "1");
        JSONObject reply;
        // The endpoint is called directly; holding the data's lock keeps it from overlapping other
        // code that synchronizes on the same object.
        synchronized (AppDriver.server().data) {
            reply = AppDriver.server().endpoint("/search/buildingInfo.json").handle(request);
        }
        // A one-point building_path with string lat and lon is added, so the nested path objects
        // are serialized too.
        reply.getJSONObject("buildingInfo").put("building_path", JSON.parseArray("[{\"lat\":\"39.9073\",\"lon\":\"116.4577\"}]"));
        BuildingDetailInfo info = JSON.parseObject(reply.toJSONString()).toJavaObject(BuildingDetailInfo.class);

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // writeObject throws NotSerializableException if any nested class is not Serializable;
        // reading the lat back proves the path survived.
        new ObjectOutputStream(bytes).writeObject(info);
        BuildingDetailInfo read = (BuildingDetailInfo) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("39.9073", read.getBuildingInfo().getBuilding_path().get(0).getLat());
    }

    @Test
    public void aReplyWithoutTheHouseHidesItsFactsAndShowsTheRest() {
        OfficeApiServer server = AppDriver.server();
        OfficeApiServer.Endpoint original = server.endpoint("/search/houseInfo.json");
        server.add("/search/houseInfo.json", request -> {
            JSONObject reply = original.handle(request);
            // Removing houseInfo leaves the rest of the reply, such as the building's houses, in
            // place.
            reply.remove("houseInfo");
            return reply;
        });
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), HouseDetailActivity.class).putExtra("houseId", 1);
            HouseDetailActivity activity = AppDriver.start(HouseDetailActivity.class, intent).get();
            // 房源上架 comes from the rest of the reply, so it shows even without houseInfo.
            AppDriver.waitFor(() -> AppDriver.visibleTexts(activity).contains("房源上架"));
            assertEquals(View.GONE, activity.findViewById(R.id.view_house_info12).getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.view_house_detail_info12).getVisibility());
            assertTrue(AppDriver.visibleTexts(activity).contains("600㎡·毛坯"));
        } finally {
            server.add("/search/houseInfo.json", original);
        }
    }

    @Test
    public void leavingTheHouseStopsLocating() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HouseDetailActivity.class).putExtra("houseId", 1);
        ActivityController<HouseDetailActivity> controller = AppDriver.start(HouseDetailActivity.class, intent);
        // The client is captured before destroy so its state can still be read afterwards.
        LocationClient client = controller.get().mLocationClient;
        AppDriver.waitFor(() -> ((TextView) controller.get().findViewById(R.id.tv_building_name)).length() > 0);
        assertTrue(client.isStarted());
        controller.pause().stop().destroy();
        // Destroying the activity must stop the location client it started.
        assertFalse(client.isStarted());
    }
}
