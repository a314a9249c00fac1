package com.yy.newban.adapter;

import android.content.Context;

import com.yy.newban.entry.ConditionOption;

import java.util.List;

/**
 * List of the choices of one search condition, showing their names; the row at selectedPosition
 * (the first by default) is drawn in the selected color.
 */
public class ConditionOptionAdapter<T extends ConditionOption> extends NameListAdapter<T> {

    public ConditionOptionAdapter(Context context, List<T> list) {
        super(context, list);
    }

    /**
     * Every condition type names its choices through ConditionOption.getName, so this one adapter
     * serves the area, price and sort lists.
     */
    @Override
    protected String nameOf(T item) {
        return item.getName();
    }
}
