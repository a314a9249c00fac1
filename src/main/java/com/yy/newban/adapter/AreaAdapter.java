package com.yy.newban.adapter;

import android.content.Context;

import com.yy.newban.entry.AreaInfo;

import java.util.List;

/**
 * The area choices, one row each, with the picked one highlighted.
 */
public class AreaAdapter extends ConditionOptionAdapter<AreaInfo> {

    /**
     * Names and highlighting come from ConditionOptionAdapter; nothing is added here.
     */
    public AreaAdapter(Context context, List<AreaInfo> list) {
        super(context, list);
    }
}
