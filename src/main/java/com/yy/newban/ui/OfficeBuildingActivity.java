/*
 * Shows an office listing screen by hosting a fragment whose filters come from the launching
 * intent. onCreate copies region, subway, area and price criteria out of the intent extras into
 * fields. It then calls initView, which copies those fields into a new argument bundle for the
 * fragment placed in the R.id.fragment container. Because initView reads the fields, the extras
 * must be read before it runs.
 */
package com.yy.newban.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.yy.newban.R;
import com.yy.newban.base.BaseActivity;
import com.yy.newban.fragments.OfficeFragment;
import com.yy.newban.utils.LogUtils;

public class OfficeBuildingActivity extends BaseActivity{
    /**
     * These filter values come only from intent extras. Int fields stay 0 and String fields stay
     * null when an extra is absent or the intent carries no extras at all.
     */
    private int circleId;
    private int districtIdFirst, districtIdSecond;
    private int subwayIdFirst,subwayIdSecond;
    private int areaFirst, priceFirst, monthPriceFirst;
    private String tv_office_more;
    private String areaName, dsName, rentName,subwayId;
    private String minArea, maxArea;
    private String minDayPrice, maxDayPrice;
    private String minMonthPrice, maxMonthPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_office_building);
        // With no extras bundle, every field keeps its default. The fragment then receives zeros
        // and nulls rather than missing keys.
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                circleId = bundle.getInt("circleId", 0);
                districtIdFirst = bundle.getInt("districtIdFirst", 0);
                districtIdSecond = bundle.getInt("districtIdSecond", 0);
                subwayIdFirst = bundle.getInt("subwayIdFirst",0);
                subwayIdSecond = bundle.getInt("subwayIdSecond",0);
                areaFirst = bundle.getInt("areaFirst", 0);
                priceFirst = bundle.getInt("priceFirst", 0);
                monthPriceFirst = bundle.getInt("monthPriceFirst", 0);
                // Uses an explicit null default, so a missing string extra leaves the field null.
                tv_office_more = bundle.getString("tv_office_more", null);
                subwayId = bundle.getString("subwayId", null);
                dsName = bundle.getString("dsName", null);
                areaName = bundle.getString("areaName", null);
                rentName = bundle.getString("rentName", null);
                minArea = bundle.getString("minArea", null);
                maxArea = bundle.getString("maxArea", null);
                minDayPrice = bundle.getString("minDayPrice", null);
                maxDayPrice = bundle.getString("maxDayPrice", null);
                minMonthPrice = bundle.getString("minMonthPrice", null);
                maxMonthPrice = bundle.getString("maxMonthPrice", null);
                LogUtils.d("OfficeBuildingActivity circleId"+ circleId);
            }
        }
        // initView runs after the fields are filled, because it copies them into the fragment's
        // arguments.
        initView();
        initData();
    }

    @Override
    protected void initView() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // A new fragment and bundle are built on every call, even when the check below skips
        // adding them.
        Fragment officeFragment = OfficeFragment.newInstance();
        Bundle bd = new Bundle();
        // Every value is written under the same key it was read with, so the fragment sees the
        // same key names as the intent extras.
        bd.putInt("circleId", circleId);
        bd.putString("subwayId", subwayId);
        bd.putInt("districtIdFirst", districtIdFirst);
        bd.putInt("districtIdSecond", districtIdSecond);
        bd.putInt("subwayIdFirst", subwayIdFirst);
        bd.putInt("subwayIdSecond", subwayIdSecond);
        bd.putInt("areaFirst", areaFirst);
        bd.putInt("priceFirst", priceFirst);
        bd.putInt("monthPriceFirst", monthPriceFirst);
        bd.putString("dsName", dsName);
        bd.putString("areaName", areaName);
        bd.putString("rentName", rentName);
        bd.putString("tv_office_more", tv_office_more);
        bd.putString("minArea", minArea);
        bd.putString("maxArea", maxArea);
        bd.putString("minDayPrice", minDayPrice);
        bd.putString("maxDayPrice", maxDayPrice);
        bd.putString("minMonthPrice", minMonthPrice);
        bd.putString("maxMonthPrice", maxMonthPrice);
        officeFragment.setArguments(bd);
        // On a re-creation with saved state the old fragment is restored with its arguments, so a
        // new one is added only when the container holds none.
        if (fm.findFragmentById(R.id.fragment) == null) {
            transaction.add(R.id.fragment, officeFragment);
        }
        // The transaction is committed even when nothing was added. It is then empty.
        transaction.commit();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected boolean translucentStatusBar() {
        // Returns true as the flag that BaseActivity reads for this screen.
        return true;
    }
}
