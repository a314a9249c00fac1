/*
 * Robolectric tests for the map of places near a building. The bmapView ViewGroup holds one child
 * per mark, in order; after a tap, the child at index marks is an info window. That window's
 * content description names the last tapped mark, and its click starts a web-map route. Intents
 * come from a building in the server's data, and tabWithText picks a category tab by its label.
 * The tests check which places are marked, that the building's bubble and the title's 导航 route to
 * the building, and that 导航 does nothing before the first location result.
 */
package com.yy.newban.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.yy.newban.AppDriver;
import com.yy.newban.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BuildingNearActivityTest {

    @Test
    public void tabMarksItsPlacesWithin2kmAndAMarkNavigatesByTheWebMap() {
        JSONObject building = AppDriver.server().data.find("buildings", "building_id", 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuildingNearActivity.class);
        // getDoubleValue gives 0 for a missing lat or lng, so the building's row must carry both.
        intent.putExtra("buildingLatitude", building.getDoubleValue("lat"));
        intent.putExtra("buildingLongitude", building.getDoubleValue("lng"));
        intent.putExtra("buildingName", building.getString("building_name"));
        Activity activity = AppDriver.start(BuildingNearActivity.class, intent).get();
        ViewGroup map = (ViewGroup) activity.findViewById(R.id.bmapView);

        tabWithText(activity, "餐厅").performClick();
        AppDriver.idle();
        // The building's mark comes first, then the restaurants nearest first; 朝外烤鸭店, 2.5 km
        // away, is left out.
        List<String> shown = new ArrayList<>();
        // marks is counted before any tap; after each tap the info window sits at index marks, so
        // the same index is read every time.
        int marks = map.getChildCount();
        for (int i = 0; i < marks; i++) {
            map.getChildAt(i).performClick();
            // String.valueOf turns a null description into "null", so a missing window text fails
            // the comparison.
            shown.add(String.valueOf(map.getChildAt(marks).getContentDescription()));
        }
        // The building comes first, then six restaurants within 2 km, nearest first.
        assertEquals(Arrays.asList("国贸大厦", "国贸食府", "秀水小馆", "光华路川菜馆", "双井涮肉", "建国门西餐厅",
                "呼家楼饺子馆"), shown);

        // No map app is installed, so tapping the info window opens the web map's route there.
        map.getChildAt(marks).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        Uri uri = started.getData();
        assertEquals("api.map.baidu.com", uri.getHost());
        // The destination joins the place's latitude and longitude after latlng:, with its name
        // after the pipe.
        assertEquals("latlng:39.9225,116.46|name:呼家楼饺子馆", uri.getQueryParameter("destination"));
    }

    @Test
    public void afterAPlacesBubbleTheBuildingsBubbleAndNavigateStillRouteToTheBuilding() {
        ActivityController<BuildingNearActivity> controller = AppDriver.start(BuildingNearActivity.class, intent(1));
        Activity activity = controller.get();
        ViewGroup map = (ViewGroup) activity.findViewById(R.id.bmapView);
        tabWithText(activity, "餐厅").performClick();
        AppDriver.idle();
        int marks = map.getChildCount();
        // The last mark is the farthest restaurant; destination() takes its route intent off the
        // queue, so later reads see only newer intents.
        map.getChildAt(marks - 1).performClick();
        map.getChildAt(marks).performClick();
        assertEquals("latlng:39.9225,116.46|name:呼家楼饺子馆", destination(activity));

        // Back from the web map, the building's own bubble names and routes to the building.
        controller.pause().stop().restart().resume();
        AppDriver.idle();
        // Child 0 is the building's own mark.
        map.getChildAt(0).performClick();
        assertEquals("国贸大厦", String.valueOf(map.getChildAt(marks).getContentDescription()));
        map.getChildAt(marks).performClick();
        assertEquals("latlng:39.907291,116.457707|name:国贸大厦", destination(activity));

        // So does 导航 beside the title.
        map.getChildAt(marks - 1).performClick();
        map.getChildAt(marks).performClick();
        // The place's route is taken off the queue unchecked, so the next intent read is the one
        // 导航 starts.
        destination(activity);
        activity.findViewById(R.id.tv_right).performClick();
        AppDriver.idle();
        assertEquals("latlng:39.907291,116.457707|name:国贸大厦", destination(activity));
    }

    @Test
    public void navigateBeforeTheFirstLocationFixWaitsForIt() {
        // The screen is up, its first fix not yet in.
        ActivityController<BuildingNearActivity> controller = Robolectric
                .buildActivity(BuildingNearActivity.class, intent(1)).create().start().postCreate(null).resume();
        Activity activity = controller.get();
        activity.findViewById(R.id.tv_right).performClick();
        controller.visible();
        AppDriver.idle();
        // The early tap must start nothing, even once the screen is visible and the looper idles.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // With the fix in, 导航 routes from there.
        activity.findViewById(R.id.tv_right).performClick();
        AppDriver.idle();
        assertEquals("latlng:39.907291,116.457707|name:国贸大厦", destination(activity));
    }

    /**
     * Builds the intent from the building's lat, lng and building_name in the server's data.
     */
    private static Intent intent(int buildingId) {
        JSONObject building = AppDriver.server().data.find("buildings", "building_id", buildingId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuildingNearActivity.class);
        intent.putExtra("buildingLatitude", building.getDoubleValue("lat"));
        intent.putExtra("buildingLongitude", building.getDoubleValue("lng"));
        intent.putExtra("buildingName", building.getString("building_name"));
        return intent;
    }

    /** The destination of the web map's route the activity last opened. */
    private static String destination(Activity activity) {
        // Takes the next started intent off the queue; if none was started, getData throws on
        // null, and a non-map host fails the assertion.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("api.map.baidu.com", started.getData().getHost());
        return started.getData().getQueryParameter("destination");
    }

    private static View tabWithText(Activity activity, String text) {
        // The first child of tabs holds one view per tab; each tab is searched for a TextView
        // whose text equals the label, and the tab itself is returned so its own click handler
        // runs.
        ViewGroup strip = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.tabs)).getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            ViewGroup tab = (ViewGroup) strip.getChildAt(i);
            for (int j = 0; j < tab.getChildCount(); j++) {
                View child = tab.getChildAt(j);
                if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) return tab;
            }
        }
        // No tab carries the label, so the test fails here.
        throw new AssertionError("no tab " + text);
    }
}
