package com.yy.newban.adapter;

import android.content.Context;

import com.yy.newban.entry.MonthPriceInfo;

import java.util.List;

/**
 * The month-price choices, one row each, with the picked one highlighted.
 */
public class MonthPriceAdapter extends ConditionOptionAdapter<MonthPriceInfo> {

    /**
     * All behaviour comes from ConditionOptionAdapter; MonthPriceInfo only supplies the name
     * shown.
     */
    public MonthPriceAdapter(Context context, List<MonthPriceInfo> list) {
        super(context, list);
    }
}
