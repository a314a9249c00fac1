package com.yy.newban.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;
import com.yy.newban.AppDriver;
import com.yy.newban.R;
import com.yy.newban.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import officeapi.Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyCollectionActivityTest {

    @Test
    public void followedHousesAndBuildingShowOnTheTabsAndTheSwipeMenuUnfollows() {
        long userId = signInNewUser();
        follow(HouseDetailActivity.class, "houseId", 1, "国贸大厦");
        follow(HouseDetailActivity.class, "houseId", 3, "环球金融中心");
        follow(BuildingDetailActivity.class, "buildingId", 3, "华贸中心");

        MyCollectionActivity activity = open();
        AppDriver.waitFor(() -> AppDriver.visibleTexts(activity).containsAll(Arrays.asList("已关注房源（2套）", "已关注写字楼（1套）")));
        List<String> texts = AppDriver.visibleTexts(activity);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("我的收藏", "环球金融中心", "150㎡·精装修", "工位15-21个", "10.4", "4.7", "国贸大厦", "600㎡·精装修", "17.5")));
        assertTrue(texts.indexOf("环球金融中心") < texts.indexOf("国贸大厦"));
        swipeLeft(row(activity, "环球金融中心"));
        ((View) find(row(activity, "环球金融中心"), "取消关注").getParent()).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_confirm).performClick();
        AppDriver.waitFor(() -> AppDriver.visibleTexts(activity).contains("已关注房源（1套）"));
        assertFalse(confirm.isShowing());
        assertEquals("已取消关注", ShadowToast.getTextOfLatestToast());
        assertFalse(AppDriver.visibleTexts(activity).contains("环球金融中心"));
        assertFalse(follows(userId, 2, 3));
        assertTrue(follows(userId, 2, 1));

        click(activity, R.id.rb_building);
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
        texts = AppDriver.visibleTexts(activity);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("华贸中心", "可租3套", "320-800㎡", "大望路站", "4.3")));
    }

    @Test
    public void withNoFollowsTheEmptyStateLeadsToTheMapOrTheOfficeTab() throws Exception {
        signInNewUser();
        Activity home = AppDriver.launch();
        MyCollectionActivity activity = open();
        AppDriver.waitFor(() -> AppDriver.visibleTexts(activity).containsAll(Arrays.asList("已关注房源（0套）", "已关注写字楼（0套）")));
        assertTrue(AppDriver.visibleTexts(activity).containsAll(Arrays.asList("您还没有关注的房源或写字楼", "去看看")));
        click(activity, R.id.tv_to_find);
        assertEquals(MapFindRoomActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        click(activity, R.id.rb_building);
        click(activity, R.id.tv_to_find);
        assertTrue(activity.isFinishing());
        assertTrue(home.findViewById(R.id.tv_tab_office_building).isSelected());
    }

    /** A user new to the stand-in, signed in as the login screen leaves them. */
    private static long signInNewUser() {
        Data data = AppDriver.server().data;
        long userId = data.nextId("users", "userId");
        JSONObject user = new JSONObject();
        user.put("userId", userId);
        user.put("mobile", "1380000" + (1000 + userId));
        data.list("users").add(user);
        new SPUtils(RuntimeEnvironment.getApplication()).saveString("userId", "" + userId);
        return userId;
    }

    /** Opens the detail screen, taps its follow icon, waits for the reply and leaves the screen. */
    private static <T extends Activity> void follow(Class<T> detail, String extra, int id, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), detail).putExtra(extra, id);
        ActivityController<T> controller = AppDriver.start(detail, intent);
        AppDriver.waitFor(() -> AppDriver.visibleTexts(controller.get()).stream().anyMatch(text -> text.startsWith(name)));
        controller.get().findViewById(R.id.iv_collection).performClick();
        AppDriver.waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        controller.pause().stop().destroy();
    }

    private static MyCollectionActivity open() {
        return AppDriver.start(MyCollectionActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyCollectionActivity.class)).get();
    }

    /** A tap, and the frame after it (ButterKnife takes one tap a frame). */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        AppDriver.idle();
    }

    /** The list row (its swipe layout) that shows the text. */
    private static SwipeMenuLayout row(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        while (!(view instanceof SwipeMenuLayout)) view = (View) view.getParent();
        return (SwipeMenuLayout) view;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Drags the row to the left across most of its width, as a finger would. */
    private static void swipeLeft(SwipeMenuLayout row) {
        View list = (View) row.getParent();
        float y = row.getTop() + row.getHeight() / 2f;
        float from = row.getWidth() - 10;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int step = 1; step <= 10; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10, MotionEvent.ACTION_MOVE, from - step * 30, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 120, MotionEvent.ACTION_UP, from - 300, y, 0));
        AppDriver.idle();
        assertTrue(row.isRightMenuOpen());
    }

    /** Whether the stand-in holds the user's active follow of the building (type 1) or house (type 2). */
    private static boolean follows(long userId, int type, int referId) {
        for (Object item : AppDriver.server().data.list("collections")) {
            JSONObject row = (JSONObject) item;
            if (row.getLongValue("userId") == userId && row.getIntValue("type") == type
                    && row.getIntValue("referId") == referId && row.getBooleanValue("active")) return true;
        }
        return false;
    }
}
