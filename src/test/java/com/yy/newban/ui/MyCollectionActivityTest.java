/*
 * Robolectric tests drive MyCollectionActivity, the screen of a user's followed houses and
 * buildings, against the in-process server from AppDriver.server(). Each test first signs in a
 * fresh user, so follows made by earlier tests never count. Follows are seeded either through the
 * detail screens, as the app would make them, or straight into the server's collections table. The
 * helpers replay finger gestures and scrolls on the tab lists, then wait through settle or
 * AppDriver.waitFor until the replies are drawn before reading visible texts back. The tab lists
 * are found by adapter class, so no test relies on the pager's child order.
 */
package com.yy.newban.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yy.newban.AppDriver;
import com.yy.newban.R;
import com.yy.newban.adapter.BuildingCollectionAdapter;
import com.yy.newban.adapter.HouseCollectionAdapter;
import com.yy.newban.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import officeapi.Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyCollectionActivityTest {

    @Test
    public void followedHousesAndBuildingShowOnTheTabsAndTheSwipeMenuUnfollows() {
        // Houses 1 and 3 and building 3 are followed through their detail screens, so the server
        // stores the rows the app itself sends.
        long userId = signInNewUser();
        follow(HouseDetailActivity.class, "houseId", 1, "国贸大厦");
        follow(HouseDetailActivity.class, "houseId", 3, "环球金融中心");
        follow(BuildingDetailActivity.class, "buildingId", 3, "华贸中心");

        MyCollectionActivity activity = open();
        // The two tab headers count the rows loaded so far: two houses and one building here.
        AppDriver.waitFor(() -> AppDriver.visibleTexts(activity).containsAll(Arrays.asList("已关注房源（2套）", "已关注写字楼（1套）")));
        List<String> texts = AppDriver.visibleTexts(activity);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("我的收藏", "环球金融中心", "150㎡·精装修", "工位15-21个", "10.4", "4.7", "国贸大厦", "600㎡·精装修", "17.5")));
        // House 3 was followed after house 1 and must be listed above it, so the list runs newest
        // first.
        assertTrue(texts.indexOf("环球金融中心") < texts.indexOf("国贸大厦"));
        // Swiping opens the row's right menu. The tap then goes to the parent of the menu's label
        // rather than to the label.
        swipeLeft(row(activity, "环球金融中心"));
        ((View) find(row(activity, "环球金融中心"), "取消关注").getParent()).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_confirm).performClick();
        AppDriver.waitFor(() -> AppDriver.visibleTexts(activity).contains("已关注房源（1套）"));
        assertFalse(confirm.isShowing());
        assertEquals("已取消关注", ShadowToast.getTextOfLatestToast());
        assertFalse(AppDriver.visibleTexts(activity).contains("环球金融中心"));
        // The server row for house 3 must no longer be active, while the row for house 1 stays
        // untouched.
        assertFalse(follows(userId, 2, 3));
        assertTrue(follows(userId, 2, 1));

        // The building tab's radio button moves the pager to page 1.
        click(activity, R.id.rb_building);
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
        texts = AppDriver.visibleTexts(activity);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("华贸中心", "可租3套", "320-800㎡", "大望路站", "4.3")));
    }

    @Test
    public void withNoFollowsTheEmptyStateLeadsToTheMapOrTheOfficeTab() throws Exception {
        signInNewUser();
        // Home is launched first so that the building tab's empty-state button has a screen to
        // return to, with its office-building tab to check.
        Activity home = AppDriver.launch();
        MyCollectionActivity activity = open();
        AppDriver.waitFor(() -> AppDriver.visibleTexts(activity).containsAll(Arrays.asList("已关注房源（0套）", "已关注写字楼（0套）")));
        assertTrue(AppDriver.visibleTexts(activity).containsAll(Arrays.asList("您还没有关注的房源或写字楼", "去看看")));
        // On the house tab the empty-state button starts the map search screen.
        click(activity, R.id.tv_to_find);
        assertEquals(MapFindRoomActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        click(activity, R.id.rb_building);
        // On the building tab the same button finishes this screen and selects home's
        // office-building tab.
        click(activity, R.id.tv_to_find);
        assertTrue(activity.isFinishing());
        assertTrue(home.findViewById(R.id.tv_tab_office_building).isSelected());
    }

    @Test
    public void tappingATabAgainAfterTheSecondPageShowsEachFollowOnce() {
        long userId = signInNewUser();
        // Twelve rows per kind are more than one ten-row page, so the headers read 10 at first and
        // 12 after load-more.
        followFirst(userId, 2, "houses", "house_id", 12);
        followFirst(userId, 1, "buildings", "building_id", 12);
        MyCollectionActivity activity = open();
        AppDriver.waitFor(() -> AppDriver.visibleTexts(activity).containsAll(Arrays.asList("已关注房源（10套）", "已关注写字楼（10套）")));
        // the server pages ten a page, so the second page holds the last two follows
        scrollToEnd(list(activity, HouseCollectionAdapter.class));
        AppDriver.waitFor(() -> AppDriver.visibleTexts(activity).contains("已关注房源（12套）"));
        click(activity, R.id.rb_building);
        // The building tab's first load has to land before its list can be scrolled to the end.
        settle();
        scrollToEnd(list(activity, BuildingCollectionAdapter.class));
        AppDriver.waitFor(() -> AppDriver.visibleTexts(activity).contains("已关注写字楼（12套）"));

        // Tapping the already selected tab and then the house tab reloads the first pages. The
        // headers fall back to 10, not 12 or 22, and the next load-more brings the total to 12
        // again, so no row is shown twice.
        click(activity, R.id.rb_building);
        click(activity, R.id.rb_house);
        settle();
        assertTrue(AppDriver.visibleTexts(activity).containsAll(Arrays.asList("已关注房源（10套）", "已关注写字楼（10套）")));
        assertEquals(10, list(activity, HouseCollectionAdapter.class).getOriginAdapter().getItemCount());
        scrollToEnd(list(activity, HouseCollectionAdapter.class));
        AppDriver.waitFor(() -> AppDriver.visibleTexts(activity).contains("已关注房源（12套）"));
    }

    @Test
    public void aFailedOrOfflineRefreshOrLoadMoreStopsItsSpinnerAndShowsTheFailure() throws Exception {
        long userId = signInNewUser();
        followFirst(userId, 2, "houses", "house_id", 12);
        followFirst(userId, 1, "buildings", "building_id", 12);
        MyCollectionActivity activity = open();
        AppDriver.waitFor(() -> AppDriver.visibleTexts(activity).containsAll(Arrays.asList("已关注房源（10套）", "已关注写字楼（10套）")));
        failThenRecover(activity, HouseCollectionAdapter.class, "/dispatch/getHouseCollectionList.json", "已关注房源（");
        click(activity, R.id.rb_building);
        settle();
        failThenRecover(activity, BuildingCollectionAdapter.class, "/dispatch/getBuildingCollectionList.json", "已关注写字楼（");

        // Setting the active network to null makes the app see no connection. The online info is
        // saved so it can be put back.
        ShadowConnectivityManager connectivity = shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE));
        NetworkInfo online = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        SwipeMenuRecyclerView buildings = list(activity, BuildingCollectionAdapter.class);
        connectivity.setActiveNetworkInfo(null);
        try {
            pull(buildings);
            // Offline, the pull stops its spinner at once and shows the no-network toast.
            assertFalse(((SwipeRefreshLayout) buildings.getParent()).isRefreshing());
            assertEquals(activity.getString(R.string.no_network), ShadowToast.getTextOfLatestToast());
            scrollToEnd(buildings);
            // An offline load-more leaves the retry label in the list's footer.
            assertTrue(find(buildings, "加载失败，点击重试") != null);
        } finally {
            // Connectivity is restored even if an assertion fails, so the steps after this block
            // run online.
            connectivity.setActiveNetworkInfo(online);
        }
        // A pull once back online clears the failure footer, and load-more then reaches all 12
        // rows.
        pull(buildings);
        AppDriver.waitFor(() -> find(buildings, "加载失败，点击重试") == null);
        scrollToEnd(buildings);
        AppDriver.waitFor(() -> AppDriver.visibleTexts(activity).contains("已关注写字楼（12套）"));
    }

    /** A failed pull refresh and a failed load-more of the list, then the second page once it answers again. */
    private static void failThenRecover(MyCollectionActivity activity, Class<?> adapter, String path, String count) throws Exception {
        SwipeMenuRecyclerView list = list(activity, adapter);
        // While the path is in the server's failing set, requests to it fail. The finally block
        // removes it so the recovery steps get real replies.
        AppDriver.server().failing.add(path);
        try {
            pull(list);
            settle();
            assertFalse(((SwipeRefreshLayout) list.getParent()).isRefreshing());
            scrollToEnd(list);
            settle();
            assertTrue(find(list, "加载失败，点击重试") != null);
            // The failed page adds nothing, so the header still reads 10.
            assertTrue(AppDriver.visibleTexts(activity).contains(count + "10套）"));
        } finally {
            AppDriver.server().failing.remove(path);
        }
        // A successful pull removes the retry footer. Only after that does load-more bring the
        // header to 12.
        pull(list);
        AppDriver.waitFor(() -> find(list, "加载失败，点击重试") == null);
        scrollToEnd(list);
        AppDriver.waitFor(() -> AppDriver.visibleTexts(activity).contains(count + "12套）"));
    }

    /** A user new to the stand-in, signed in as the login screen leaves them. */
    private static long signInNewUser() {
        Data data = AppDriver.server().data;
        // nextId hands out an unused userId. The mobile number is built from 1000 plus that id, so
        // id 5 gives 13800001005 and no two users share a number.
        long userId = data.nextId("users", "userId");
        JSONObject user = new JSONObject();
        user.put("userId", userId);
        user.put("mobile", "1380000" + (1000 + userId));
        data.list("users").add(user);
        // Storing the userId under this preference key is all the app needs to treat the user as
        // signed in.
        new SPUtils(RuntimeEnvironment.getApplication()).saveString("userId", "" + userId);
        return userId;
    }

    /** Follows the first count houses (type 2) or buildings (type 1) of the stand-in, the first oldest. */
    private static void followFirst(long userId, int type, String table, String idKey, int count) {
        Data data = AppDriver.server().data;
        // The count rows are added to the shared data while its lock is held.
        synchronized (data) {
            for (int i = 0; i < count; i++) {
                JSONObject row = new JSONObject();
                row.put("id", data.nextId("collections", "id"));
                row.put("userId", userId);
                row.put("type", type);
                // The i-th row of the table supplies the referId, so the follows cover the table's
                // first count entries.
                row.put("referId", data.list(table).getJSONObject(i).getLongValue(idKey));
                // The seconds field is set to i, so each later row is newer. With count 12, row 11
                // gets ":11".
                row.put("created_at", String.format("2020-01-01 00:00:%02d", i));
                row.put("active", true);
                data.list("collections").add(row);
            }
        }
    }

    /** Opens the detail screen, taps its follow icon, waits for the reply and leaves the screen. */
    private static <T extends Activity> void follow(Class<T> detail, String extra, int id, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), detail).putExtra(extra, id);
        ActivityController<T> controller = AppDriver.start(detail, intent);
        // A visible text starting with the name shows that the detail reply has been drawn, which
        // has to happen before the follow icon can be tapped.
        AppDriver.waitFor(() -> AppDriver.visibleTexts(controller.get()).stream().anyMatch(text -> text.startsWith(name)));
        controller.get().findViewById(R.id.iv_collection).performClick();
        AppDriver.waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        // The success toast is cleared so that later toast assertions cannot match it.
        ShadowToast.reset();
        // Pausing, stopping and destroying the detail screen leaves only the screen under test in
        // play.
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

    /** The list of the tab whose adapter is of the given class. */
    private static SwipeMenuRecyclerView list(Activity activity, Class<?> adapter) {
        ViewGroup pager = (ViewGroup) activity.findViewById(R.id.viewPager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Each pager page holds one lv_collection list. Its original adapter, not
            // getAdapter(), is what tells the tabs apart.
            SwipeMenuRecyclerView list = (SwipeMenuRecyclerView) pager.getChildAt(i).findViewById(R.id.lv_collection);
            if (adapter.isInstance(list.getOriginAdapter())) return list;
        }
        throw new AssertionError("no list of " + adapter.getSimpleName());
    }

    /** Scrolls from the top to the last row, which asks for the next page. */
    private static void scrollToEnd(RecyclerView list) {
        // Jumping to the top first means the smooth scroll always travels, even if the list
        // already sits at its end.
        list.scrollToPosition(0);
        AppDriver.idle();
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        // Five seconds of main-looper time let the smooth scroll finish and the load-more request
        // start.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    /**
     * Drags the list down from its top, far past the refresh distance, as a finger pulls to
     * refresh. Robolectric runs the spinner's animation but draws nothing, so the end of it,
     * which drawing reports to the spinner's view and on which the refresh starts, is reported
     * here.
     */
    private static void pull(RecyclerView list) throws ReflectiveOperationException {
        list.scrollToPosition(0);
        AppDriver.idle();
        View layout = (View) list.getParent();
        // The drag runs down the middle of the layout.
        float x = layout.getWidth() / 2f;
        long down = SystemClock.uptimeMillis();
        // Down at y 20, then ten moves of 60 px each, up at y 620: a 600 px drag.
        layout.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, 20, 0));
        for (int step = 1; step <= 10; step++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10, MotionEvent.ACTION_MOVE, x, 20 + step * 60, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(down, down + 120, MotionEvent.ACTION_UP, x, 620, 0));
        // Two seconds of looper time let the spinner animate into its refreshing state.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(((SwipeRefreshLayout) layout).isRefreshing());
        // View.onAnimationEnd is private, so it is reached by reflection. It is called on every
        // child except the list, which leaves the spinner view.
        Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        animationEnd.setAccessible(true);
        for (int i = 0; i < ((ViewGroup) layout).getChildCount(); i++) {
            View spinner = ((ViewGroup) layout).getChildAt(i);
            if (spinner != list) animationEnd.invoke(spinner);
        }
    }

    /** Waits until the requests sent so far have answered and their replies are shown. */
    private static void settle() {
        AppDriver.waitFor(AppDriver::networkIdle);
        AppDriver.idle();
    }

    /**
     * Depth-first search for the first TextView whose text equals the given one exactly. It
     * returns null when there is none, which the tests use to check that a label is gone.
     */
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
        // The drag runs along the row's vertical centre, starting 10 px inside its right edge.
        float y = row.getTop() + row.getHeight() / 2f;
        float from = row.getWidth() - 10;
        long down = SystemClock.uptimeMillis();
        // Ten moves of 30 px each, and an up 300 px left of the start.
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
        // Scans every collections row and returns on the first active one that matches all three
        // keys.
        for (Object item : AppDriver.server().data.list("collections")) {
            JSONObject row = (JSONObject) item;
            if (row.getLongValue("userId") == userId && row.getIntValue("type") == type
                    && row.getIntValue("referId") == referId && row.getBooleanValue("active")) return true;
        }
        return false;
    }
}
