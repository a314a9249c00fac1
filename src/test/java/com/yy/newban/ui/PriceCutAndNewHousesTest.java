/*
 * Robolectric tests of the price-cut and new-house list screens, run through AppDriver against the
 * OfficeApiServer's data. Every test opens a screen with open(), which returns once the first page
 * of rows has arrived. The test then clicks, picks from a popup or scrolls, and checks the row
 * count from rows() or the on-screen texts. The helpers pickRent, scrollToEnd and pullToRefresh
 * act as the user would. Tests that make a server path fail or swap its endpoint undo that in
 * finally, so later tests see the server as it was.
 */
package com.yy.newban.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yy.newban.AppDriver;
import com.yy.newban.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import officeapi.OfficeApiServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The price-cut and the new houses lists (DepreciateHouseActivity, NewAddHouseActivity). */
@RunWith(RobolectricTestRunner.class)
public class PriceCutAndNewHousesTest {

    @Test
    public void listsPriceCutHousesLatestCutFirst() {
        DepreciateHouseActivity activity = open(DepreciateHouseActivity.class);
        // The texts come in screen order, so a run of nine entries starting at a building's name
        // is one row's fields in layout order.
        List<String> texts = AppDriver.visibleTexts(activity);
        // house 39 was cut last (by 1.0), house 27 before it (by 1.3)
        assertEquals(Arrays.asList("永安里大厦", "200㎡·简装修", "工位20-28个", "5.7", "元/㎡·天", "3.4", "万元/月", "降", "1"),
                texts.subList(texts.indexOf("永安里大厦"), texts.indexOf("永安里大厦") + 9));
        // A house with a later cut must sit above one with an earlier cut, so the later building
        // name has the larger index.
        assertTrue(texts.indexOf("五道口华清嘉园写字楼") > texts.indexOf("永安里大厦"));
        assertTrue(texts.contains("1.3"));
        // Only the first page of ten has loaded, though more price-cut houses exist.
        assertEquals(10, rows(activity));
    }

    @Test
    public void areaPickedInPopupNarrowsListToThatRange() {
        DepreciateHouseActivity activity = open(DepreciateHouseActivity.class);
        activity.findViewById(R.id.tab_area).performClick();
        // The click only asks for the popup; idling lets it show, so getLatestPopupWindow finds
        // it.
        AppDriver.idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        shadowOf((ListView) popup.getContentView().findViewById(R.id.lv_area)).clickFirstItemContainingText("100-200㎡");
        // Waits until the request made with the picked area has filled the list.
        AppDriver.waitFor(() -> rows(activity) > 0);

        assertEquals("100-200㎡", ((TextView) activity.findViewById(R.id.tv_area)).getText().toString());
        // price-cut houses for rent of 100 to 200 ㎡: houses 3, 12, 18, 24, 30, 36 and 39
        assertEquals(7, rows(activity));
        SwipeMenuRecyclerView list = (SwipeMenuRecyclerView) activity.findViewById(R.id.recyclerView);
        // Only row views laid out on screen are checked here. Their area text, such as "200㎡·简装修",
        // is cut at ㎡, which gives 200.
        for (int i = 0; i < list.getChildCount(); i++) {
            String area = ((TextView) list.getChildAt(i).findViewById(R.id.tv_area)).getText().toString();
            double squareMetres = Double.parseDouble(area.substring(0, area.indexOf('㎡')));
            assertTrue(area, squareMetres >= 100 && squareMetres <= 200);
        }
    }

    @Test
    public void rowOpensItsHouseDetail() {
        DepreciateHouseActivity activity = open(DepreciateHouseActivity.class);
        // Rows are in latest-cut order, so the second row holds house 27, cut just before house
        // 39.
        View second = ((SwipeMenuRecyclerView) activity.findViewById(R.id.recyclerView)).getChildAt(1);
        second.performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(HouseDetailActivity.class.getName(), started.getComponent().getClassName());
        // With a default of 0, a row that sends no houseId fails this check.
        assertEquals(27, started.getIntExtra("houseId", 0));
    }

    @Test
    public void listsNewHousesLatestFirst() {
        NewAddHouseActivity activity = open(NewAddHouseActivity.class);
        List<String> texts = AppDriver.visibleTexts(activity);
        // house 25 was listed last, house 3 before it
        assertEquals(Arrays.asList("融科资讯中心", "600㎡·精装修", "工位60-85个", "6.4", "元/㎡·天", "11.5", "万元/月"),
                texts.subList(texts.indexOf("融科资讯中心"), texts.indexOf("融科资讯中心") + 7));
        assertTrue(texts.indexOf("环球金融中心") > texts.indexOf("融科资讯中心"));
        // Only the first page has loaded out of 34 houses.
        assertEquals(10, rows(activity));
    }

    @Test
    public void loadMoreAtTheEndPagesToTheLastHouse() {
        NewAddHouseActivity activity = open(NewAddHouseActivity.class);
        SwipeMenuRecyclerView list = (SwipeMenuRecyclerView) activity.findViewById(R.id.recyclerView);
        // 34 houses for rent: pages of 10, 10, 10 and 4, then an empty one
        for (int expected : new int[]{20, 30, 34}) {
            // Each scroll to the last row triggers one load-more. The row count is expected to
            // grow 10 → 20 → 30 → 34.
            scrollToEnd(list);
            AppDriver.waitFor(() -> rows(activity) == expected);
        }
        // The fifth request comes back empty, so the footer text changes and the count stays at
        // 34.
        scrollToEnd(list);
        AppDriver.waitFor(() -> AppDriver.visibleTexts(activity).contains("No more data"));
        assertEquals(34, rows(activity));
    }

    @Test
    public void dayRangeAfterMonthRangeFiltersByDayPriceAlone() {
        DepreciateHouseActivity activity = open(DepreciateHouseActivity.class);
        pickRent(activity, R.id.rb_month_price, R.id.month_list, "2-5万");
        // price-cut houses of 2 to 5 万 a month: houses 3, 6, 12, 18, 30, 33, 36 and 39
        assertEquals(8, rows(activity));
        // House 15 matches the day range but not the month range. The count of 4 therefore holds
        // only if picking a day range drops the month range.
        pickRent(activity, R.id.rb_day_price, R.id.day_list, "5-8元");
        // price-cut houses of 5 to 8 元 a day, whatever their month price: houses 12, 15, 30 and 39
        assertEquals(4, rows(activity));
    }

    @Test
    public void monthRangeAfterDayRangeFiltersByMonthPriceAlone() {
        NewAddHouseActivity activity = open(NewAddHouseActivity.class);
        pickRent(activity, R.id.rb_day_price, R.id.day_list, "5-8元");
        // 13 houses of 5 to 8 元 a day, ten on the first page
        assertEquals(10, rows(activity));
        // Five matches fit on one page, so the row count equals the number of matching houses.
        pickRent(activity, R.id.rb_month_price, R.id.month_list, "5-10万");
        // houses of 5 to 10 万 a month, whatever their day price: houses 13, 17, 23, 24 and 29
        assertEquals(5, rows(activity));
    }

    @Test
    public void failedRefreshAndLoadMoreOfPriceCutHousesEndTheirWait() throws Exception {
        // The last argument is the row count after a refresh and one load-more. Here that is the
        // first page of 10 plus the 2 rows on the second page.
        failedRefreshAndLoadMoreEndTheirWait(open(DepreciateHouseActivity.class), "/house/searchHousePriceList.json", 12);
    }

    @Test
    public void failedRefreshAndLoadMoreOfNewHousesEndTheirWait() throws Exception {
        failedRefreshAndLoadMoreEndTheirWait(open(NewAddHouseActivity.class), "/search/searchNewHouselist.json", 20);
    }

    /**
     * A failed load-more says so and a failed refresh stops its spinner, both keeping the rows;
     * refresh and load-more work again once the server answers.
     */
    private static void failedRefreshAndLoadMoreEndTheirWait(Activity activity, String path, int twoPages) throws Exception {
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) activity.findViewById(R.id.swipe_refresh);
        SwipeMenuRecyclerView list = (SwipeMenuRecyclerView) activity.findViewById(R.id.recyclerView);
        OfficeApiServer server = AppDriver.server();
        // Every request to this path fails until it is removed again in finally.
        server.failing.add(path);
        try {
            scrollToEnd(list);
            // The failed load-more must show the list's load-error text and keep the 10 rows it
            // already has.
            AppDriver.waitFor(() -> AppDriver.visibleTexts(activity).contains(activity.getString(R.string.list_load_error)));
            assertEquals(10, rows(activity));
            pullToRefresh(refresh);
            // Waiting only for the spinner could pass before the refresh request has even been
            // answered, so the network must be idle as well.
            AppDriver.waitFor(() -> AppDriver.networkIdle() && !refresh.isRefreshing());
            assertEquals(10, rows(activity));
        } finally {
            server.failing.remove(path);
        }
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With background data off, the screen's refresh listener must stop the spinner at once.
        // It is checked with no idling, before any request could end.
        shadowOf(connectivity).setBackgroundDataSetting(false);
        try {
            pullToRefresh(refresh);
            assertFalse(refresh.isRefreshing());
        } finally {
            shadowOf(connectivity).setBackgroundDataSetting(true);
        }
        // Once the server answers again, a successful refresh must remove the error text left by
        // the failed load-more.
        pullToRefresh(refresh);
        AppDriver.waitFor(() -> AppDriver.networkIdle() && !refresh.isRefreshing());
        assertFalse(AppDriver.visibleTexts(activity).contains(activity.getString(R.string.list_load_error)));
        // After the failed load-more the list still sits at its end. Going back to the top lets
        // the next scrollToEnd reach the end again and ask for the second page.
        list.scrollToPosition(0);
        AppDriver.idle();
        scrollToEnd(list);
        AppDriver.waitFor(() -> rows(activity) == twoPages);
    }

    /** As a pull does once the spinner is let go: the spinner shows and the screen's listener runs. */
    private static void pullToRefresh(SwipeRefreshLayout refresh) throws ReflectiveOperationException {
        // SwipeRefreshLayout keeps its refresh listener in a private field with no getter, so
        // reflection reads it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Setting the spinner from code does not call the listener, so the listener is called
        // directly afterwards.
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
    }

    /** Opens the rent popup, switches it to a day or month list and picks a range there. */
    private static void pickRent(Activity activity, int kind, int listId, String range) {
        activity.findViewById(R.id.tab_rent).performClick();
        AppDriver.idle();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((RadioButton) popup.findViewById(kind)).performClick();
        shadowOf((ListView) popup.findViewById(listId)).clickFirstItemContainingText(range);
        // Waits until the filtered reply has arrived and filled the list before reading the rent
        // tab's label.
        AppDriver.waitFor(() -> AppDriver.networkIdle() && rows(activity) > 0);
        assertEquals(range, ((TextView) activity.findViewById(R.id.tv_rent)).getText().toString());
    }

    private static void scrollToEnd(RecyclerView list) {
        // The last adapter position is the list's end, including any footer the list adds. The 5 s
        // of main-looper time lets the smooth scroll finish and any load-more start.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    private static <T extends Activity> T open(Class<T> screen) {
        T activity = AppDriver.start(screen, new Intent()).get();
        // A screen starts empty, so tests may only read rows once the first reply has been shown.
        AppDriver.waitFor(() -> rows(activity) > 0);
        return activity;
    }

    private static int rows(Activity activity) {
        // Counts only the screen's own adapter, so a load-more footer added by the list is not
        // counted as a house.
        return ((SwipeMenuRecyclerView) activity.findViewById(R.id.recyclerView)).getOriginAdapter().getItemCount();
    }

    @Test
    public void aRowRecycledForAHouseWithNoCutHidesTheCutOfTheRowBefore() {
        OfficeApiServer server = AppDriver.server();
        // The endpoint is kept so that the wrapper can call it and finally can put it back.
        OfficeApiServer.Endpoint original = server.endpoint("/house/searchHousePriceList.json");
        server.add("/house/searchHousePriceList.json", request -> {
            JSONObject reply = original.handle(request);
            // Drops the cut of the second house in every reply from this path, the later pages
            // included.
            reply.getJSONArray("data").getJSONObject(1).remove("down_price");
            return reply;
        });
        try {
            DepreciateHouseActivity activity = open(DepreciateHouseActivity.class);
            SwipeMenuRecyclerView list = (SwipeMenuRecyclerView) activity.findViewById(R.id.recyclerView);
            // The first row (cut by 1) is handed to the second house, as scrolling does.
            RecyclerView.ViewHolder row = list.getChildViewHolder(list.getChildAt(0));
            // Row 0 shows its cut, so the view is visible before the rebind.
            assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.view_down_money).getVisibility());
            // Rebinding the holder to position 1, as recycling does, tests whether binding a house
            // with no cut hides the cut view again.
            list.getOriginAdapter().bindViewHolder(row, 1);

            assertEquals(View.GONE, row.itemView.findViewById(R.id.view_down_money).getVisibility());
        } finally {
            server.add("/house/searchHousePriceList.json", original);
        }
    }
}
