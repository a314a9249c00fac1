/*
 * Shows building detail parameters as item_label_value rows, the label from each item's getLabel
 * and the value from its getValue. Inflating and filling the rows is left to LabelValueAdapter.
 */
package com.yy.newban.adapter;

import android.content.Context;

import com.yy.newban.entry.BuildingDetailsModel;

import java.util.List;

/**
 * 详情页的参数列表：每行一个名称与取值。
 */
public class HouseDetailsInfoAdapter12 extends LabelValueAdapter<BuildingDetailsModel> {

    public HouseDetailsInfoAdapter12(Context context, List<BuildingDetailsModel> list) {
        super(context, list);
    }

    @Override
    protected String getLabel(BuildingDetailsModel item) {
        return item.getLabel();
    }

    @Override
    protected String getValue(BuildingDetailsModel item) {
        return item.getValue();
    }
}
