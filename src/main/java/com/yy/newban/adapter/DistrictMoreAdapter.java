package com.yy.newban.adapter;

import android.content.Context;

import com.yy.newban.entry.ListMapTo;

import java.util.List;

/**
 * The circles of the picked district, the picked one highlighted.
 */
public class DistrictMoreAdapter extends NameListAdapter<ListMapTo> {

    public DistrictMoreAdapter(Context context, List<ListMapTo> list) {
        super(context, list);
    }

    /**
     * The row text is the circle's name; NameListAdapter handles the selected color.
     */
    @Override
    protected String nameOf(ListMapTo item) {
        return item.getName();
    }
}
