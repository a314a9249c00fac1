/*
 * A fragment that only supplies its layout resource to the base class; its view setup and data
 * loading hooks are empty.
 */
package com.yy.newban.fragments;

import android.view.View;

import com.yy.newban.R;
import com.yy.newban.base.BaseFragment;

public class BuildingListFragment extends BaseFragment {
    @Override
    protected void initViewsAndEvents(View view) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_building_list;
    }

    @Override
    protected void initData() {

    }
}
