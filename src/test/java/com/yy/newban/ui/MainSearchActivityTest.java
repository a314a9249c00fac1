package com.yy.newban.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.yy.newban.AppDriver;
import com.yy.newban.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainSearchActivityTest {

    @Test
    public void aPickedSuggestionOpensItsBuildingAndStaysInTheHistoryOnceUntilCleared() {
        MainSearchActivity activity = open();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.lv_search);
        type(activity, " ");
        AppDriver.waitFor(() -> "没有找到相关楼盘".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, list.getChildCount());

        for (int pick = 0; pick < 3; pick++) {
            if (pick > 0) activity = open();
            list = (RecyclerView) activity.findViewById(R.id.lv_search);
            type(activity, "SOHO");
            RecyclerView shown = list;
            AppDriver.waitFor(() -> shown.getChildCount() > 0);
            assertEquals(1, list.getChildCount());
            assertEquals(Arrays.asList("望京SOHO", "3套"), Arrays.asList(text(list, R.id.tv_building_name),
                    text(list, R.id.tv_building_num)));

            list.getChildAt(0).performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(BuildingDetailActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(4, started.getIntExtra("buildingId", 0));
            assertTrue(activity.isFinishing());
        }

        activity = open();
        ViewGroup tags = (ViewGroup) activity.findViewById(R.id.id_flowlayout);
        assertEquals(1, tags.getChildCount());
        assertEquals("望京SOHO", ((TextView) tags.getChildAt(0)).getText().toString());
        activity.findViewById(R.id.tv_clear).performClick();
        assertEquals(0, tags.getChildCount());
        assertEquals(View.GONE, open().findViewById(R.id.view_history).getVisibility());
    }

    /** Opens the search as the home screen's search bar does. */
    private static MainSearchActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainSearchActivity.class);
        intent.putExtra("fromMainFragment", "fromMainFragment");
        return AppDriver.start(MainSearchActivity.class, intent).get();
    }

    private static String text(RecyclerView list, int id) {
        return ((TextView) list.getChildAt(0).findViewById(id)).getText().toString();
    }

    private static void type(MainSearchActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.edit_search)).setText(text);
    }
}
