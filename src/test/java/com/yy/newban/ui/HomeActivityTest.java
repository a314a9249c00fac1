/*
 * Robolectric tests that HomeActivity is the launcher, shows four bottom tabs, and marks the
 * chosen tab's icon and label as selected. They also check that all four tab fragments stay added
 * while only one shows, including after the activity is recreated.
 */
package com.yy.newban.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.yy.newban.AppDriver;
import com.yy.newban.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void launcherShowsHomeTabAndSwitchesTabsKeepingFragments() throws Exception {
        Activity activity = AppDriver.launch();
        assertTrue(activity instanceof HomeActivity);
        List<String> texts = AppDriver.visibleTexts(activity);
        assertTrue(texts.containsAll(java.util.Arrays.asList("首页", "找办公楼", "看房清单", "我的")));
        assertSelected(activity, R.id.iv_tab_home, R.id.tv_tab_home);

        activity.findViewById(R.id.tab_mine).performClick();
        AppDriver.idle();
        assertSelected(activity, R.id.iv_tab_mine, R.id.tv_tab_mine);
        assertFalse(activity.findViewById(R.id.tv_tab_home).isSelected());

        List<Fragment> fragments = ((FragmentActivity) activity).getSupportFragmentManager().getFragments();
        // Switching tabs must hide fragments rather than remove them, so all four are still in the
        // manager.
        assertEquals(4, fragments.size());
        int shown = 0;
        for (Fragment fragment : fragments) {
            assertTrue(fragment.isAdded());
            if (!fragment.isHidden()) shown++;
        }
        assertEquals(1, shown);
        // The fourth fragment in the manager's list is the one left visible after choosing the
        // mine tab.
        assertFalse(fragments.get(3).isHidden());
    }

    @Test
    public void aRecreatedHomeShowsItsFourTabsOnceAndTheHomeTab() {
        ActivityController<HomeActivity> controller = AppDriver.start(HomeActivity.class, new Intent());
        controller.get().findViewById(R.id.tab_mine).performClick();
        AppDriver.idle();
        controller.recreate();
        // Requests started by either instance finish before the fragments are read.
        AppDriver.waitFor(AppDriver::networkIdle);
        List<Fragment> fragments = controller.get().getSupportFragmentManager().getFragments();
        assertEquals(4, fragments.size());
        // Only the fragment tagged "0" may be visible, so the rebuilt home shows its home tab even
        // though mine was chosen; a null tag must be hidden.
        for (Fragment fragment : fragments) assertEquals("0".equals(fragment.getTag()), !fragment.isHidden());
    }

    private static void assertSelected(Activity activity, int icon, int label) {
        // Both the icon and the label must be selected.
        assertTrue(activity.findViewById(icon).isSelected());
        assertTrue(activity.findViewById(label).isSelected());
    }
}
