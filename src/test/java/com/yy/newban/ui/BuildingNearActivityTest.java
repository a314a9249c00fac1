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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BuildingNearActivityTest {

    @Test
    public void tabMarksItsPlacesWithin2kmAndAMarkNavigatesByTheWebMap() {
        JSONObject building = AppDriver.server().data.find("buildings", "building_id", 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuildingNearActivity.class);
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
        int marks = map.getChildCount();
        for (int i = 0; i < marks; i++) {
            map.getChildAt(i).performClick();
            shown.add(String.valueOf(map.getChildAt(marks).getContentDescription()));
        }
        assertEquals(Arrays.asList("国贸大厦", "国贸食府", "秀水小馆", "光华路川菜馆", "双井涮肉", "建国门西餐厅",
                "呼家楼饺子馆"), shown);

        // No map app is installed, so tapping the info window opens the web map's route there.
        map.getChildAt(marks).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        Uri uri = started.getData();
        assertEquals("api.map.baidu.com", uri.getHost());
        assertEquals("latlng:39.9225,116.46|name:呼家楼饺子馆", uri.getQueryParameter("destination"));
    }

    private static View tabWithText(Activity activity, String text) {
        ViewGroup strip = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.tabs)).getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            ViewGroup tab = (ViewGroup) strip.getChildAt(i);
            for (int j = 0; j < tab.getChildCount(); j++) {
                View child = tab.getChildAt(j);
                if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) return tab;
            }
        }
        throw new AssertionError("no tab " + text);
    }
}
