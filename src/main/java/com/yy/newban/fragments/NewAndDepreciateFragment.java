/*
 * Fragment that only inflates fragment_new_depreciate; its view setup and data loading hooks are
 * empty.
 */
package com.yy.newban.fragments;

import android.view.View;

import com.yy.newban.R;
import com.yy.newban.base.BaseFragment;

public class NewAndDepreciateFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_depreciate;
    }

    @Override
    protected void initViewsAndEvents(View view) {

    }

    @Override
    protected void initData() {

    }


}
