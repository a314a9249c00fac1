/*
 * Robolectric tests that drive the office-building list through AppDriver. The list is reached
 * from the home office tab, from an intent to OfficeBuildingActivity, or from a home-page search.
 * Each test waits on the list's adapter or laid-out rows, then reads the row texts and the intents
 * that clicks start. Two tests wrap the search-list endpoint on the shared OfficeApiServer and put
 * the saved endpoint back in a finally block, so later tests get the usual replies. The list and
 * names helpers read only rows laid out on screen, which is why the class asks for a tall screen.
 */
package com.yy.newban.fragments;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yy.newban.AppDriver;
import com.yy.newban.R;
import com.yy.newban.entry.BuildingInfo;
import com.yy.newban.ui.BuildingDetailActivity;
import com.yy.newban.ui.MainSearchActivity;
import com.yy.newban.ui.OfficeBuildingActivity;
import com.yy.newban.viewHolder.BuildingHitsViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import officeapi.OfficeApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The office-building list: HomeActivity's office tab and OfficeBuildingActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1400dp") // tall enough to show the rows the tests read
public class OfficeFragmentTest {

    @Test
    public void theOfficeTabListsTheBuildingsAndARowOpensItsDetail() throws Exception {
        Activity home = AppDriver.launch();
        home.findViewById(R.id.tab_office_building).performClick();
        // The adapter count is awaited, not the row count: 10 is the first page of the 12
        // buildings, and the rows read below exist only once that page is bound.
        AppDriver.waitFor(() -> list(home).getOriginAdapter().getItemCount() == 10);
        // 12 buildings with houses for rent, 10 a page; 国贸大厦 first: 2 houses of 600 ㎡, from 7.4 a day
        List<String> texts = AppDriver.visibleTexts(home);
        // The five texts after the 国贸大厦 name are compared in layout order; if the name is absent,
        // indexOf gives -1 and subList throws instead of passing.
        assertEquals(Arrays.asList("国贸大厦", "可租2套", "600-600㎡", "国贸站、国贸站", "7.4"),
                texts.subList(texts.indexOf("国贸大厦"), texts.indexOf("国贸大厦") + 5));

        // The second laid-out child is clicked; the started intent must carry buildingId 2, and
        // the default 0 makes a missing extra fail.
        list(home).getChildAt(1).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(BuildingDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("buildingId", 0));
    }

    @Test
    public void aHotCircleOpenedFromOutsideListsOnlyItsBuildings() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OfficeBuildingActivity.class);
        // dsName must reappear in tv_district, and circleId 101 limits the list to that circle's
        // buildings; tv_office_more carries its own key as its value, as in the recreate test
        // below.
        intent.putExtra("dsName", "国贸");
        intent.putExtra("circleId", 101);
        intent.putExtra("tv_office_more", "tv_office_more");
        OfficeBuildingActivity activity = AppDriver.start(OfficeBuildingActivity.class, intent).get();
        AppDriver.waitFor(() -> !names(activity).isEmpty());

        // Exactly these three names, in this order, so no building from another circle may appear.
        assertEquals(Arrays.asList("国贸大厦", "环球金融中心", "华贸中心"), names(activity));
        assertEquals("国贸", ((TextView) activity.findViewById(R.id.tv_district)).getText().toString());
    }

    @Test
    public void aKeywordSearchedOnTheHomePageNarrowsTheOfficeTab() throws Exception {
        Activity home = AppDriver.launch();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainSearchActivity.class);
        intent.putExtra("fromMainFragment", "fromMainFragment");
        // The search screen is started while home is still alive, so home is the screen that must
        // receive the keyword.
        MainSearchActivity search = AppDriver.start(MainSearchActivity.class, intent).get();
        EditText box = (EditText) search.findViewById(R.id.edit_search);
        box.setText("望京");
        // Calling onEditorAction with IME_ACTION_SEARCH runs the handler that the keyboard's
        // search key would run.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        assertTrue(search.isFinishing());
        // Home must narrow to exactly these two buildings, and the office tab and its search field
        // must reflect the keyword.
        AppDriver.waitFor(() -> names(home).equals(Arrays.asList("望京SOHO", "方恒国际中心")));
        assertTrue(home.findViewById(R.id.tv_tab_office_building).isSelected());
        assertEquals("望京", ((TextView) home.findViewById(R.id.edit_search)).getText().toString());
    }

    /**
     * The cast assumes the recyclerView id holds a SwipeMenuRecyclerView in both HomeActivity and
     * OfficeBuildingActivity; otherwise it throws ClassCastException.
     */
    private static SwipeMenuRecyclerView list(Activity activity) {
        return (SwipeMenuRecyclerView) activity.findViewById(R.id.recyclerView);
    }

    /** The building names the list shows. */
    private static List<String> names(Activity activity) {
        SwipeMenuRecyclerView list = list(activity);
        List<String> names = new ArrayList<>();
        // Only laid-out children are walked, not the adapter, so rows off screen are left out; a
        // child with no tv_title view is skipped by the null check.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = (TextView) list.getChildAt(i).findViewById(R.id.tv_title);
            if (name != null) names.add(name.getText().toString());
        }
        return names;
    }

    @Test
    public void aRowRecycledForABuildingWithNoNameOrPriceKeepsNeitherFromTheRowBefore() throws Exception {
        OfficeApiServer server = AppDriver.server();
        OfficeApiServer.Endpoint original = server.endpoint("/search/searchlist.json");
        // The saved handler still builds the reply, then the second building hit loses its name
        // and price, so binding that hit must clear whatever a reused row showed.
        server.add("/search/searchlist.json", request -> {
            JSONObject reply = original.handle(request);
            // building_hits must hold at least two entries, or get(1) throws inside the handler.
            JSONObject second = (JSONObject) ((List<?>) reply.get("building_hits")).get(1);
            second.remove("building_name");
            second.remove("building_price");
            return reply;
        });
        try {
            Activity home = AppDriver.launch();
            home.findViewById(R.id.tab_office_building).performClick();
            AppDriver.waitFor(() -> list(home).getOriginAdapter().getItemCount() == 10);
            // The first row (国贸大厦, 7.4) is handed to the second building, as scrolling does.
            RecyclerView.ViewHolder row = list(home).getChildViewHolder(list(home).getChildAt(0));
            // The row must first show 7.4, so an empty price afterwards proves the text was
            // cleared rather than never set.
            assertEquals("7.4", ((TextView) row.itemView.findViewById(R.id.tv_day_price)).getText().toString());
            // bindViewHolder puts position 1 into the holder of child 0, the same rebinding a
            // scrolling list does with a recycled row.
            list(home).getOriginAdapter().bindViewHolder(row, 1);

            assertEquals("", ((TextView) row.itemView.findViewById(R.id.tv_title)).getText().toString());
            assertEquals("", ((TextView) row.itemView.findViewById(R.id.tv_day_price)).getText().toString());
        } finally {
            // This runs even when an assertion fails, because the server is shared and later tests
            // expect the saved endpoint.
            server.add("/search/searchlist.json", original);
        }
    }

    @Test
    public void aBuildingHitsRowGivenABuildingWithEmptyFieldsKeepsNoneOfTheOneBefore() {
        // No list or activity is involved: setData is called twice on one holder, and the second
        // bean has nothing set but an empty image list.
        BuildingHitsViewHolder row = new BuildingHitsViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()));
        BuildingInfo.BuildingHitsBean full = new BuildingInfo.BuildingHitsBean();
        full.setBuilding_images(new ArrayList<>());
        full.setBuilding_name("国贸大厦");
        full.setHouse_max_area("600");
        full.setSubway_info("国贸站");
        full.setBuilding_price("7.4");
        row.setData(full);
        BuildingInfo.BuildingHitsBean bare = new BuildingInfo.BuildingHitsBean();
        bare.setBuilding_images(new ArrayList<>());
        row.setData(bare);

        // Each of the four text views must be empty after the bare bean is set, so none keeps a
        // value from the full bean.
        for (int id : new int[]{R.id.tv_title, R.id.tv_kz_area, R.id.tv_dis, R.id.tv_day_price}) {
            assertEquals("", ((TextView) row.itemView.findViewById(id)).getText().toString());
        }
    }

    @Test
    public void aRecreatedBuildingListShowsOneListWithItsFilter() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OfficeBuildingActivity.class);
        intent.putExtra("dsName", "国贸");
        intent.putExtra("circleId", 101);
        intent.putExtra("tv_office_more", "tv_office_more");
        ActivityController<OfficeBuildingActivity> controller = AppDriver.start(OfficeBuildingActivity.class, intent);
        AppDriver.waitFor(() -> !names(controller.get()).isEmpty());
        // recreate destroys and rebuilds the activity from its saved state; afterwards the
        // container with id fragment must hold exactly one child.
        controller.recreate();
        OfficeBuildingActivity activity = controller.get();
        // Waiting also for networkIdle lets requests from both the old and the new instance finish
        // before the child count and the names are read.
        AppDriver.waitFor(() -> !names(activity).isEmpty() && AppDriver.networkIdle());
        AppDriver.idle();
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.fragment)).getChildCount());
        assertEquals(Arrays.asList("国贸大厦", "环球金融中心", "华贸中心"), names(activity));
    }
}
