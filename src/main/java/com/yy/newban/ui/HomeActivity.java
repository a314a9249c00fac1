package com.yy.newban.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.newban.R;
import com.yy.newban.base.BaseActivity;
import com.yy.newban.event.EventMap;
import com.yy.newban.fragments.MainFragment;
import com.yy.newban.fragments.MineFragment;
import com.yy.newban.fragments.OfficeFragment;
import com.yy.newban.fragments.OrderFragment;
import com.yy.newban.utils.TabConfig;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * The launcher: four bottom tabs, each showing its fragment. All four fragments are added at start
 * and only hidden when another tab shows, so they keep receiving events.
 */
public class HomeActivity extends BaseActivity {
    List<ImageView> mImageViews;
    List<TextView> mTextViews;

    /**
     * The array is indexed by TabConfig's tab index. Each fragment's tag is its index as a string,
     * "0" to "3".
     */
    private final Fragment[] fragments = new Fragment[4];
    /**
     * -1 means no tab has been shown yet, so the first showTab has nothing to hide.
     */
    private int currentTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            // After a re-creation the saved state has put the tabs back; they are taken again.
            fragments[i] = getSupportFragmentManager().findFragmentByTag(String.valueOf(i));
            if (fragments[i] == null) {
                fragments[i] = newTabFragment(i);
                ft.add(R.id.fl_container, fragments[i], String.valueOf(i));
            }
            // Every tab is hidden, whether it was found or newly made. showTab then reveals
            // exactly one.
            ft.hide(fragments[i]);
        }
        // commitNow adds the fragments before showTab runs its own transaction on them.
        ft.commitNow();
        showTab(TabConfig.tabHome);
    }

    @Override
    protected void initData() {
    }

    /** The fragment of a tab (TabConfig's tab index). */
    private Fragment newTabFragment(int index) {
        // Any index other than the first three gets MineFragment.
        if (index == TabConfig.tabHome) return MainFragment.newInstance();
        if (index == TabConfig.tabOffice) return OfficeFragment.newInstance();
        if (index == TabConfig.tabOrder) return new OrderFragment();
        return MineFragment.newInstance();
    }

    void change(View view) {
        switch (view.getId()) {
            case R.id.tab_home:
                showTab(TabConfig.tabHome);
                break;
            case R.id.tab_office_building:
                showTab(TabConfig.tabOffice);
                break;
            case R.id.tab_order:
                // The viewing list is the user's: signed out, the tab opens the sign-in, which
                // posts HouseBillEvent to come back here.
                if (spUtils.getStringParam("userId") == null) {
                    Bundle bundle = new Bundle();
                    // The "TabConfig" extra set to "tabOrder" tells the sign-in which tab asked
                    // for it.
                    bundle.putString("TabConfig", "tabOrder");
                    gotoActivity(LoginActivity.class, false, bundle);
                } else {
                    showTab(TabConfig.tabOrder);
                }
                break;
            case R.id.tab_mine:
                showTab(TabConfig.tabMine);
                break;
        }
    }

    /**
     * The viewing list (posted after a sign-in that was asked for it and by the home page's button)
     * and a keyword for the office buildings (from search or My collection: the office tab searches it).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMap.BaseEvent event) {
        if (event instanceof EventMap.HouseBillEvent) {
            showTab(TabConfig.tabOrder);
        } else if (event instanceof EventMap.ToBuildingSearchListEvent) {
            showTab(TabConfig.tabOffice);
        }
    }

    /** Shows the tab's fragment and marks only that tab's icon and label selected. */
    private void showTab(int index) {
        // Choosing the tab already shown does nothing: no transaction and no change to the
        // selection marks.
        if (index == currentTab) return;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0) ft.hide(fragments[currentTab]);
        // Events can arrive after the state is saved. commitAllowingStateLoss keeps a tab switch
        // from throwing then.
        ft.show(fragments[index]).commitAllowingStateLoss();
        currentTab = index;
        // Both lists are walked by the same index, so entry i of each belongs to tab i.
        for (int i = 0; i < mImageViews.size(); i++) {
            mImageViews.get(i).setSelected(i == index);
            mTextViews.get(i).setSelected(i == index);
        }
    }
}
