package com.yy.newban.adapter;

import android.content.Context;

import com.yy.newban.entry.PriceInfo;

import java.util.List;

/**
 * The day-price choices, one row each, with the picked one highlighted.
 */
public class DayPriceAdapter extends ConditionOptionAdapter<PriceInfo> {

    /**
     * All behaviour comes from ConditionOptionAdapter; PriceInfo only supplies the name shown.
     */
    public DayPriceAdapter(Context context, List<PriceInfo> list) {
        super(context, list);
    }
}
