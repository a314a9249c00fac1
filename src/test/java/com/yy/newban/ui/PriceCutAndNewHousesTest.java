package com.yy.newban.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yy.newban.AppDriver;
import com.yy.newban.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import officeapi.OfficeApiServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The price-cut and the new houses lists (DepreciateHouseActivity, NewAddHouseActivity). */
@RunWith(RobolectricTestRunner.class)
public class PriceCutAndNewHousesTest {

    @Test
    public void listsPriceCutHousesLatestCutFirst() {
        DepreciateHouseActivity activity = open(DepreciateHouseActivity.class);
        List<String> texts = AppDriver.visibleTexts(activity);
        // house 39 was cut last (by 1.0), house 27 before it (by 1.3)
        assertEquals(Arrays.asList("永安里大厦", "200㎡·简装修", "工位20-28个", "5.7", "元/㎡·天", "3.4", "万元/月", "降", "1"),
                texts.subList(texts.indexOf("永安里大厦"), texts.indexOf("永安里大厦") + 9));
        assertTrue(texts.indexOf("五道口华清嘉园写字楼") > texts.indexOf("永安里大厦"));
        assertTrue(texts.contains("1.3"));
        assertEquals(10, rows(activity));
    }

    @Test
    public void areaPickedInPopupNarrowsListToThatRange() {
        DepreciateHouseActivity activity = open(DepreciateHouseActivity.class);
        activity.findViewById(R.id.tab_area).performClick();
        AppDriver.idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        shadowOf((ListView) popup.getContentView().findViewById(R.id.lv_area)).clickFirstItemContainingText("100-200㎡");
        AppDriver.waitFor(() -> rows(activity) > 0);

        assertEquals("100-200㎡", ((TextView) activity.findViewById(R.id.tv_area)).getText().toString());
        // price-cut houses for rent of 100 to 200 ㎡: houses 3, 12, 18, 24, 30, 36 and 39
        assertEquals(7, rows(activity));
        SwipeMenuRecyclerView list = (SwipeMenuRecyclerView) activity.findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            String area = ((TextView) list.getChildAt(i).findViewById(R.id.tv_area)).getText().toString();
            double squareMetres = Double.parseDouble(area.substring(0, area.indexOf('㎡')));
            assertTrue(area, squareMetres >= 100 && squareMetres <= 200);
        }
    }

    @Test
    public void rowOpensItsHouseDetail() {
        DepreciateHouseActivity activity = open(DepreciateHouseActivity.class);
        View second = ((SwipeMenuRecyclerView) activity.findViewById(R.id.recyclerView)).getChildAt(1);
        second.performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(HouseDetailActivity.class.getName(), started.getComponent().getClassName());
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
        assertEquals(10, rows(activity));
    }

    @Test
    public void loadMoreAtTheEndPagesToTheLastHouse() {
        NewAddHouseActivity activity = open(NewAddHouseActivity.class);
        SwipeMenuRecyclerView list = (SwipeMenuRecyclerView) activity.findViewById(R.id.recyclerView);
        // 34 houses for rent: pages of 10, 10, 10 and 4, then an empty one
        for (int expected : new int[]{20, 30, 34}) {
            scrollToEnd(list);
            AppDriver.waitFor(() -> rows(activity) == expected);
        }
        scrollToEnd(list);
        AppDriver.waitFor(() -> AppDriver.visibleTexts(activity).contains("No more data"));
        assertEquals(34, rows(activity));
    }

    private static void scrollToEnd(RecyclerView list) {
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    private static <T extends Activity> T open(Class<T> screen) {
        T activity = AppDriver.start(screen, new Intent()).get();
        AppDriver.waitFor(() -> rows(activity) > 0);
        return activity;
    }

    private static int rows(Activity activity) {
        return ((SwipeMenuRecyclerView) activity.findViewById(R.id.recyclerView)).getOriginAdapter().getItemCount();
    }

    @Test
    public void aRowRecycledForAHouseWithNoCutHidesTheCutOfTheRowBefore() {
        OfficeApiServer server = AppDriver.server();
        OfficeApiServer.Endpoint original = server.endpoint("/house/searchHousePriceList.json");
        server.add("/house/searchHousePriceList.json", request -> {
            JSONObject reply = original.handle(request);
            reply.getJSONArray("data").getJSONObject(1).remove("down_price");
            return reply;
        });
        try {
            DepreciateHouseActivity activity = open(DepreciateHouseActivity.class);
            SwipeMenuRecyclerView list = (SwipeMenuRecyclerView) activity.findViewById(R.id.recyclerView);
            // The first row (cut by 1) is handed to the second house, as scrolling does.
            RecyclerView.ViewHolder row = list.getChildViewHolder(list.getChildAt(0));
            assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.view_down_money).getVisibility());
            list.getOriginAdapter().bindViewHolder(row, 1);

            assertEquals(View.GONE, row.itemView.findViewById(R.id.view_down_money).getVisibility());
        } finally {
            server.add("/house/searchHousePriceList.json", original);
        }
    }
}
