/*
 * Lists a house's dynamics as label-value rows: each entry's date goes into the label and its
 * content into the value. The shared row layout and binding come from LabelValueAdapter.
 */
package com.yy.newban.adapter;

import android.content.Context;

import com.yy.newban.entry.HouseDetailInfo;

import java.util.List;

/**
 * 房源动态：每行一个日期与当天的动态。
 */
public class HouseTrendsAdapter extends LabelValueAdapter<HouseDetailInfo.HouseDynamicBean> {

    public HouseTrendsAdapter(Context context, List<HouseDetailInfo.HouseDynamicBean> list) {
        super(context, list);
    }

    @Override
    protected String getLabel(HouseDetailInfo.HouseDynamicBean item) {
        return item.getDate();
    }

    @Override
    protected String getValue(HouseDetailInfo.HouseDynamicBean item) {
        return item.getContent();
    }
}
