package com.yy.newban.adapter;

import android.content.Context;

import com.yy.newban.entry.SortInfo;

import java.util.List;

/**
 * The sort orders, one row each, with the picked one highlighted.
 */
public class SortAdapter extends ConditionOptionAdapter<SortInfo> {

    /**
     * All behaviour comes from ConditionOptionAdapter; SortInfo only supplies the name shown.
     */
    public SortAdapter(Context context, List<SortInfo> list) {
        super(context, list);
    }
}
