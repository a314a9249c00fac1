/*
 * Drives the house list screen under Robolectric through AppDriver, which starts the activity,
 * runs the main looper and answers the app's requests from a local server whose data the expected
 * counts come from. Each test opens the list with open, which blocks until the first page has
 * rows. It then acts through a filter tab's pop-up, the search field, a scroll or a simulated
 * pull, and polls with AppDriver.waitFor until the row count or the shown prices settle. rows
 * counts every loaded item, while dayPrices reads only the cards laid out on screen. Server
 * failures and the background-data switch are undone in finally blocks, even when an assertion
 * fails.
 */
package com.yy.newban.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yy.newban.AppDriver;
import com.yy.newban.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The house list (HouseListActivity with its HouseListFragment). */
@RunWith(RobolectricTestRunner.class)
public class HouseListActivityTest {

    @Test
    public void listsTheHousesForRentPageByPage() {
        HouseListActivity activity = open(new Intent());
        SwipeMenuRecyclerView list = (SwipeMenuRecyclerView) activity.findViewById(R.id.recyclerView);
        // house 1 first: 600 ㎡, 精装修, 60-85 seats, 9.7 a day, 174600 a month
        List<String> texts = AppDriver.visibleTexts(activity);
        // The six texts after the size line form the first house's card, in order; the month
        // figure 17.5 is 174600 in units of ten thousand, 17.46, shown to one decimal.
        assertEquals(Arrays.asList("600㎡·精装修", "工位60-85个", "9.7", "元/㎡·天", "17.5", "万/月"),
                texts.subList(texts.indexOf("600㎡·精装修"), texts.indexOf("600㎡·精装修") + 6));
        // The first page holds ten rows, and each later pass of the loop expects one more page.
        assertEquals(10, rows(activity));
        // 34 houses for rent: pages of 10, 10, 10 and 4
        for (int expected : new int[]{20, 30, 34}) {
            // Scrolling to the last item reaches the end of the list, which is what should load
            // the next page.
            list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
            // Advancing the looper clock by five seconds lets the smooth scroll's animation frames
            // run before the count is polled.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
            // Each pass waits for an exact total of 20, then 30, then 34, so a page that is loaded
            // twice or skipped makes the wait fail.
            AppDriver.waitFor(() -> rows(activity) == expected);
        }
    }

    @Test
    public void aRentRangeAndASortOrderChangeTheList() {
        HouseListActivity activity = open(new Intent());
        // pick opens the rent tab's pop-up and taps the day-rent range row.
        pick(activity, R.id.tab_rent, R.id.day_list, "5-8元");
        // The wait needs both the count and every laid-out price, because the unfiltered first
        // page also has 10 rows and would pass on the count alone.
        AppDriver.waitFor(() -> rows(activity) == 10 && dayPrices(activity).stream().allMatch(p -> p >= 5 && p <= 8));

        // The sort is picked after the range, so the sorted list must still keep the 5-8 range.
        pick(activity, R.id.tab_sort, R.id.lv_sort, "单价从高到低");
        // the dearest of the 5-8 元 houses (7.9 a day) first, then cheaper and cheaper
        AppDriver.waitFor(() -> {
            List<Double> shown = dayPrices(activity);
            // The parsed double is compared with == to 7.9, which only matches when the text is
            // exactly 7.9.
            return !shown.isEmpty() && shown.get(0) == 7.9;
        });
        List<Double> prices = dayPrices(activity);
        // Each laid-out price must be no greater than the one above it; only the cards on screen
        // are checked, not all 10 rows.
        for (int i = 1; i < prices.size(); i++) assertTrue(prices.toString(), prices.get(i) <= prices.get(i - 1));
        // The last price being at least 5 shows that the sort did not drop the range filter.
        assertTrue(prices.toString(), prices.get(prices.size() - 1) >= 5);
    }

    @Test
    public void aKeywordNarrowsTheListToItsBuildings() {
        HouseListActivity activity = open(new Intent());
        ((EditText) activity.findViewById(R.id.edit_search)).setText("望京");
        // the circle 望京 holds 望京SOHO and 方恒国际中心, with 3 houses for rent each
        AppDriver.waitFor(() -> rows(activity) == 6);
        // Idling after the wait and then asserting again catches a late second reply that would
        // change the six rows.
        AppDriver.idle();
        assertEquals(6, rows(activity));
    }

    @Test
    public void openedForABuildingListsOnlyItsHouses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HouseListActivity.class);
        // The building id and name extras open the list for a single building instead of the whole
        // search.
        intent.putExtra("buildingId", 2);
        intent.putExtra("buildingName", "环球金融中心");
        HouseListActivity activity = open(intent);

        // In this mode the title shows the name from the extra and the search bar is hidden.
        assertEquals("环球金融中心", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.house_title_hind_search).getVisibility());
        // building 2's houses for rent: 85, 150 and 450 ㎡
        assertEquals(3, rows(activity));
        List<String> texts = AppDriver.visibleTexts(activity);
        // containsAll ignores order, so only the three sizes are checked, not how they are sorted.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("150㎡·精装修", "450㎡·简装修", "85㎡·简装修")));
    }

    /**
     * Starts the activity with the given intent and blocks until the adapter has at least one row,
     * so every test begins after the first page has arrived.
     */
    private static HouseListActivity open(Intent intent) {
        HouseListActivity activity = AppDriver.start(HouseListActivity.class, intent).get();
        AppDriver.waitFor(() -> rows(activity) > 0);
        return activity;
    }

    /** Opens a filter tab's pop-up and taps the choice. */
    private static void pick(HouseListActivity activity, int tab, int list, String choice) {
        // The tab click shows a PopupWindow, and the idle lets it show before it is looked up.
        activity.findViewById(tab).performClick();
        AppDriver.idle();
        // getLatestPopupWindow gives the pop-up shown most recently, so this relies on the tab
        // click having just shown one.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // clickFirstItemContainingText matches by substring, so choice only needs to be part of
        // the row's text.
        shadowOf((ListView) popup.getContentView().findViewById(list)).clickFirstItemContainingText(choice);
    }

    /**
     * getOriginAdapter gives the app's own adapter, so the count is the number of houses loaded,
     * not the number of views on screen.
     */
    private static int rows(HouseListActivity activity) {
        return ((SwipeMenuRecyclerView) activity.findViewById(R.id.recyclerView)).getOriginAdapter().getItemCount();
    }

    /**
     * Reads the day price from each laid-out child; a child without a tv_day_price view is
     * skipped.
     */
    private static List<Double> dayPrices(HouseListActivity activity) {
        SwipeMenuRecyclerView list = (SwipeMenuRecyclerView) activity.findViewById(R.id.recyclerView);
        List<Double> prices = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView price = (TextView) list.getChildAt(i).findViewById(R.id.tv_day_price);
            // parseDouble throws on text that is not a number, which fails the wait that called
            // this method.
            if (price != null) prices.add(Double.parseDouble(price.getText().toString()));
        }
        return prices;
    }

    @Test
    public void aRecreatedListShowsOneListNotTwo() {
        // The controller is kept so the activity can be recreated later in the test.
        ActivityController<HouseListActivity> controller = AppDriver.start(HouseListActivity.class, new Intent());
        AppDriver.waitFor(() -> rows(controller.get()) > 0);
        // recreate destroys the activity and builds a new one from its saved state, so the
        // instance is fetched again afterwards.
        controller.recreate();
        HouseListActivity activity = controller.get();
        // The wait needs both ten rows and an idle network, so no reply to the first instance is
        // still pending.
        AppDriver.waitFor(() -> rows(activity) == 10 && AppDriver.networkIdle());
        AppDriver.idle();
        // The fragment container must hold exactly one child; a restored fragment plus a newly
        // added one would make two.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.fragment)).getChildCount());
    }

    @Test
    public void aMonthlyRentReplacesADailyOneAndTheOtherWayRound() {
        HouseListActivity activity = open(new Intent());
        // 13 houses rent for 2-5万 a month and 13 for 5-8元 a day; 5 do both
        pickRent(activity, R.id.rb_month_price, R.id.month_list, "2-5万");
        // 13 houses match the month range, and the first page shows 10 of them.
        AppDriver.waitFor(() -> rows(activity) == 10);
        pickRent(activity, R.id.rb_day_price, R.id.day_list, "5-8元");
        // A day range picked after a month range must replace it, so every shown day price lies
        // within 5-8.
        AppDriver.waitFor(() -> rows(activity) == 10 && dayPrices(activity).stream().allMatch(p -> p >= 5 && p <= 8));
        pickRent(activity, R.id.rb_month_price, R.id.month_list, "2-5万");
        // Back on the month range, a day price above 8 shows the day range was dropped; only 5 of
        // the 13 month matches also fall in 5-8.
        AppDriver.waitFor(() -> rows(activity) == 10 && dayPrices(activity).stream().anyMatch(p -> p > 8));
        // The rent tab's label follows the last range picked.
        assertEquals("2-5万", ((TextView) activity.findViewById(R.id.tv_rent)).getText().toString());
    }

    @Test
    public void aFloorTappedButNotConfirmedFiltersNothingUntilConfirmed() {
        HouseListActivity activity = open(new Intent());
        activity.findViewById(R.id.tab_filter).performClick();
        AppDriver.idle();
        View filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The floor is tapped in the filter pop-up's grid but not confirmed.
        tapItem((RecyclerView) filter.findViewById(R.id.lv_floor), "高层");
        // ll_down is clicked instead of the confirm button, so the tapped floor must not take
        // effect.
        filter.findViewById(R.id.ll_down).performClick();
        AppDriver.idle();
        // The filter tab still shows its default label, meaning no floor filter is active.
        assertEquals("筛选", ((TextView) activity.findViewById(R.id.tv_filter)).getText().toString());
        // 9 houses of 500 ㎡ or more, 4 of them on a high floor
        pick(activity, R.id.tab_area, R.id.lv_area, "500㎡以上");
        // Nine rows rather than four prove that the unconfirmed floor was not applied.
        AppDriver.waitFor(() -> rows(activity) == 9);

        activity.findViewById(R.id.tab_filter).performClick();
        AppDriver.idle();
        // Reopening the pop-up and confirming applies the floor still tapped from before, which
        // leaves 4 of the 9 large houses.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_confirm).performClick();
        AppDriver.waitFor(() -> rows(activity) == 4);
        assertEquals("高层", ((TextView) activity.findViewById(R.id.tv_filter)).getText().toString());
    }

    @Test
    public void aFailedPageEndsTheFooterAndTheSpinnerAndAPullStartsOver() {
        HouseListActivity activity = open(new Intent());
        SwipeMenuRecyclerView list = (SwipeMenuRecyclerView) activity.findViewById(R.id.recyclerView);
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) activity.findViewById(R.id.swipe_refresh);
        // With the houses path in failing, the server fails that request until the finally block
        // removes it.
        AppDriver.server().failing.add(HOUSES);
        try {
            list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
            // The footer's failure text shows that loading the next page failed.
            AppDriver.waitFor(() -> AppDriver.visibleTexts(activity).contains("加载失败，点击重试"));
            // A pull while the server is still failing must also stop the spinner.
            pull(swipe);
            AppDriver.waitFor(() -> !swipe.isRefreshing());
        } finally {
            AppDriver.server().failing.remove(HOUSES);
        }
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With background data switched off, the spinner must already be off right after an idle,
        // with no wait.
        shadowOf(connectivity).setBackgroundDataSetting(false);
        try {
            pull(swipe);
            AppDriver.idle();
            assertFalse(swipe.isRefreshing());
        } finally {
            shadowOf(connectivity).setBackgroundDataSetting(true);
        }

        // Once data is back, a pull starts over from the first page with 10 rows, and a scroll
        // then loads page two for 20.
        pull(swipe);
        AppDriver.waitFor(() -> rows(activity) == 10 && !swipe.isRefreshing());
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        AppDriver.waitFor(() -> rows(activity) == 20);
    }

    @Test
    public void comingBackFromSearchWithoutAKeywordKeepsTheFilters() {
        HouseListActivity activity = open(new Intent());
        // The 500 ㎡ or more range leaves 9 rows, and the same count is checked again after
        // returning from search.
        pick(activity, R.id.tab_area, R.id.lv_area, "500㎡以上");
        AppDriver.waitFor(() -> rows(activity) == 9);
        activity.findViewById(R.id.edit_search).performClick();
        AppDriver.idle();
        // Clicking the search field starts MainSearchActivity instead of editing the text in
        // place.
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainSearchActivity.class.getName(), search.getComponent().getClassName());
        // A RESULT_CANCELED with no data is how the search returns without a keyword.
        shadowOf(activity).receiveResult(search, Activity.RESULT_CANCELED, null);
        AppDriver.idle();
        assertEquals("500㎡以上", ((TextView) activity.findViewById(R.id.tv_area)).getText().toString());
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) activity.findViewById(R.id.swipe_refresh);
        // The pull makes a new request, and the 9 rows show that the area filter is still part of
        // it.
        pull(swipe);
        AppDriver.waitFor(() -> !swipe.isRefreshing());
        assertEquals(9, rows(activity));
    }

    /**
     * The path of the house list request, used to make the server fail it.
     */
    private static final String HOUSES = "/search/searchBuildinglist.json";

    /** Opens the rent pop-up, switches to the day or month list and taps the choice. */
    private static void pickRent(HouseListActivity activity, int radio, int list, String choice) {
        activity.findViewById(R.id.tab_rent).performClick();
        AppDriver.idle();
        View rent = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The radio button switches the pop-up between its day and month lists before a row is
        // tapped.
        rent.findViewById(radio).performClick();
        AppDriver.idle();
        shadowOf((ListView) rent.findViewById(list)).clickFirstItemContainingText(choice);
    }

    /**
     * Clicks the laid-out grid item whose name text equals text exactly; items outside the
     * laid-out children are not searched.
     */
    private static void tapItem(RecyclerView grid, String text) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            View item = grid.getChildAt(i);
            if (text.equals(((TextView) item.findViewById(R.id.name)).getText().toString())) {
                item.performClick();
                return;
            }
        }
        // Fails the test when no laid-out item matches.
        throw new AssertionError("no " + text);
    }

    /** Pulls the list down, as the swipe refresh gesture does: the spinner shows and the list reloads. */
    private static void pull(SwipeRefreshLayout swipe) {
        // setRefreshing(true) alone does not call the listener, so the spinner is turned on first,
        // as a gesture would show it.
        swipe.setRefreshing(true);
        // Reads SwipeRefreshLayout's private mListener field by reflection and calls onRefresh
        // directly, so this depends on that field name.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
    }
}
