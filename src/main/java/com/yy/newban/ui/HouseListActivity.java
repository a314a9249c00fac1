/*
 * Shows a house list by placing a HouseListFragment in the R.id.fragment container. When the
 * launch intent supplies a building id, the id and building name are handed to the fragment.
 * onCreate reads the extras before calling initView, because initView uses them to decide the
 * fragment's arguments.
 */
package com.yy.newban.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.yy.newban.R;
import com.yy.newban.base.BaseActivity;
import com.yy.newban.fragments.HouseListFragment;
import com.yy.newban.utils.LogUtils;

public class HouseListActivity extends BaseActivity {
    /**
     * Zero, the default when the extra is absent, means no building was chosen.
     */
    private int buildingId;
    private String buildingName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_list);
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                buildingId = bundle.getInt("buildingId", 0);
                buildingName = bundle.getString("buildingName", null);
                LogUtils.d("buildingName", buildingName);
            }
        }

        initView();
        initData();
    }

    @Override
    protected boolean translucentStatusBar() {
        return true;
    }

    @Override
    protected void initView() {
        FragmentManager fgm = getSupportFragmentManager();
        FragmentTransaction ft = fgm.beginTransaction();
        Fragment fragment = HouseListFragment.newInstance();

        // Only a nonzero id attaches arguments; with buildingId 0 the fragment gets none, and any
        // buildingName that was passed is dropped.
        if (buildingId != 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("buildingId", buildingId);
            bundle.putString("buildingName", buildingName);

            fragment.setArguments(bundle);
        }


        // After a re-creation the saved state has already put the old fragment back, so a fresh
        // one is added only when the container holds none.
        if (fgm.findFragmentById(R.id.fragment) == null) {
            ft.add(R.id.fragment, fragment);
        }
        // The transaction is committed even when nothing was added, in which case it changes
        // nothing.
        ft.commit();
    }

    @Override
    protected void initData() {

    }
}
