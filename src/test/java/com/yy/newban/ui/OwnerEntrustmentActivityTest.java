/*
 * Robolectric tests drive OwnerEntrustmentActivity, the owner's delegation form, against the
 * in-process server from AppDriver.server(). District and circle are picked on a NumberPicker
 * dialog filled from the district-circle tree endpoint. The building name, area and rent are typed
 * in, and the submit outcome is read from the server's delegations list, the latest toast and the
 * latest dialog. Tests that replace an endpoint through server.add keep the original Endpoint and
 * put it back in a finally block, so later requests get the usual replies again.
 */
package com.yy.newban.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.yy.newban.AppDriver;
import com.yy.newban.R;
import com.yy.newban.utils.SPUtils;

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

@RunWith(RobolectricTestRunner.class)
public class OwnerEntrustmentActivityTest {
    /**
     * Registered on the default EventBus only in the empty-reply test, where it collects events to
     * look for SubscriberExceptionEvent.
     */
    private final AppDriver.EventRecorder recorder = new AppDriver.EventRecorder();

    @Test
    public void pickedDistrictAndCircleAreSubmittedAndTheSuccessDialogClosesThePage() {
        OwnerEntrustmentActivity activity = open();
        fillIn(activity);
        // The same list object grows when the server stores a row, so reading index before
        // afterwards yields the new delegation.
        JSONArray delegations = AppDriver.server().data.list("delegations");
        int before = delegations.size();

        activity.findViewById(R.id.tv_submit).performClick();
        // The success dialog is known to be up once the latest dialog holds a dialog_submit
        // button.
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_submit) != null);

        JSONObject stored = delegations.getJSONObject(before);
        assertEquals(before + 1, delegations.size());
        // userId 1 comes from open(). District 2 and circle 202 are the tree's ids for the names
        // picked in fillIn.
        assertEquals(Arrays.asList(1, 2, 202, "中关村大厦", "120", "8.5", 1), Arrays.asList(stored.get("userId"),
                stored.get("distractId"), stored.get("circleId"), stored.get("buildingName"), stored.get("area"),
                stored.get("dayPrice"), stored.get("source")));
        Dialog success = ShadowDialog.getLatestDialog();
        assertTrue(success.isShowing());
        success.findViewById(R.id.dialog_submit).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anEmptyBuildingNameIsRefusedAndNothingIsSent() {
        OwnerEntrustmentActivity activity = open();
        // Every field is filled except the building name.
        pick(activity, R.id.edit_area, Arrays.asList("朝阳", "海淀", "东城"), "朝阳");
        pick(activity, R.id.edit_circle, Arrays.asList("国贸", "望京", "三元桥"), "望京");
        type(activity, R.id.edit_acreage, "80");
        type(activity, R.id.edit_rent, "6");
        int before = AppDriver.server().data.list("delegations").size();

        activity.findViewById(R.id.tv_submit).performClick();
        AppDriver.idle();

        assertEquals("请输入楼盘名称", ShadowToast.getTextOfLatestToast());
        // No dialog is left showing and no row is added, so nothing was sent.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(before, AppDriver.server().data.list("delegations").size());
    }

    @Test
    public void typingTheBuildingNameTurnsSubmitOnAndSubmitStillAsksForTheDistrictFirst() {
        OwnerEntrustmentActivity activity = open();
        View submit = activity.findViewById(R.id.tv_submit);
        // Submit stays disabled until a building name is typed.
        assertFalse(submit.isEnabled());
        type(activity, R.id.edit_building_name, "中关村大厦");
        assertTrue(submit.isEnabled());

        submit.performClick();
        AppDriver.idle();
        // Even with submit enabled, an empty district is the first thing submit rejects.
        assertEquals("请选择区域", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDistrictWithoutCirclesLeavesTheCirclePickerEmpty() {
        OfficeApiServer server = AppDriver.server();
        OfficeApiServer.Endpoint tree = server.endpoint("/delegation/getAllDistractCircle.json");
        // Wraps the saved tree endpoint and appends district 4, which has an empty children list.
        server.add("/delegation/getAllDistractCircle.json", request -> {
            JSONObject reply = tree.handle(request);
            JSONObject district = new JSONObject(true);
            district.put("id", 4);
            district.put("name", "西城");
            district.put("children", new JSONArray());
            reply.getJSONArray("data").add(district);
            return reply;
        });
        OwnerEntrustmentActivity activity;
        try {
            activity = open();
        } finally {
            // The tree is fetched when the page opens, so the wrapper can be taken out as soon as
            // open() returns.
            server.add("/delegation/getAllDistractCircle.json", tree);
        }
        pick(activity, R.id.edit_area, Arrays.asList("朝阳", "海淀", "东城", "西城"), "海淀");
        pick(activity, R.id.edit_circle, Arrays.asList("中关村", "五道口"), "五道口");
        // Switching to the district without circles has to clear the circle chosen before.
        pick(activity, R.id.edit_area, Arrays.asList("朝阳", "海淀", "东城", "西城"), "西城");

        activity.findViewById(R.id.edit_circle).performClick();
        AppDriver.idle();
        ViewGroup picker = (ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The circle wheel gets no names at all, and confirming it leaves the circle field empty.
        assertEquals(null, find(picker, NumberPicker.class, null).getDisplayedValues());
        find(picker, Button.class, "确定").performClick();
        AppDriver.idle();
        assertEquals("", ((EditText) activity.findViewById(R.id.edit_circle)).getText().toString());
    }

    @Test
    public void emptyRepliesToTheTreeAndTheSubmitAreLeftUnanswered() {
        OfficeApiServer server = AppDriver.server();
        OfficeApiServer.Endpoint tree = server.endpoint("/delegation/getAllDistractCircle.json");
        OfficeApiServer.Endpoint save = server.endpoint("/delegation/saveDelegationData.json");
        OwnerEntrustmentActivity activity = open();
        fillIn(activity);
        EventBus.getDefault().register(recorder);
        try {
            // Both endpoints reply with null. A second page is opened so that the null tree reply
            // also reaches the app.
            server.add("/delegation/getAllDistractCircle.json", request -> null);
            open();
            server.add("/delegation/saveDelegationData.json", request -> null);
            activity.findViewById(R.id.tv_submit).performClick();
            // The test passes once the network is idle, the loading dialog is gone and no
            // subscriber threw while handling the replies.
            AppDriver.waitFor(() -> AppDriver.networkIdle() && !ShadowDialog.getLatestDialog().isShowing());
            assertFalse(recorder.events.stream().anyMatch(e -> e instanceof SubscriberExceptionEvent));
        } finally {
            EventBus.getDefault().unregister(recorder);
            server.add("/delegation/getAllDistractCircle.json", tree);
            server.add("/delegation/saveDelegationData.json", save);
        }
    }

    /** Opens the page as a signed-in user and waits until the district tree has come in. */
    private static OwnerEntrustmentActivity open() {
        // Saving userId "1" signs the page in, and that is the userId the stored delegation
        // carries.
        new SPUtils(RuntimeEnvironment.getApplication()).saveString("userId", "1");
        OwnerEntrustmentActivity activity = AppDriver.start(OwnerEntrustmentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OwnerEntrustmentActivity.class)).get();
        // Waits until the latest dialog, shown while the tree loads, has closed.
        AppDriver.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return activity;
    }

    /** Taps the field, checks the wheel's names, turns it to the wanted one and confirms. */
    private static void pick(OwnerEntrustmentActivity activity, int field, java.util.List<String> names, String name) {
        activity.findViewById(field).performClick();
        AppDriver.idle();
        ViewGroup picker = (ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView();
        NumberPicker wheel = find(picker, NumberPicker.class, null);
        assertEquals(names, Arrays.asList(wheel.getDisplayedValues()));
        // The wheel value is the name's index in the list. "五道口" in ["中关村", "五道口"] gives 1.
        wheel.setValue(names.indexOf(name));
        find(picker, Button.class, "确定").performClick();
        AppDriver.idle();
        assertEquals(name, ((EditText) activity.findViewById(field)).getText().toString());
    }

    /** Fills the form as a user would: 海淀, 五道口, the building, its area and rent. */
    private static void fillIn(OwnerEntrustmentActivity activity) {
        pick(activity, R.id.edit_area, Arrays.asList("朝阳", "海淀", "东城"), "海淀");
        pick(activity, R.id.edit_circle, Arrays.asList("中关村", "五道口"), "五道口");
        type(activity, R.id.edit_building_name, "中关村大厦");
        type(activity, R.id.edit_acreage, "120");
        type(activity, R.id.edit_rent, "8.5");
    }

    /**
     * setText runs the field's text watchers, which is what turns submit on in the third test.
     */
    private static void type(OwnerEntrustmentActivity activity, int field, String text) {
        ((EditText) activity.findViewById(field)).setText(text);
    }

    private static <T extends View> T find(View view, Class<T> type, String text) {
        // A non-null text is compared through a Button cast, so text is passed only together with
        // Button. With null text, the first view of the type matches.
        if (type.isInstance(view) && (text == null || text.equals(((Button) view).getText().toString()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
