package com.yy.newban.adapter;

import android.content.Context;

import com.yy.newban.entry.DistrictApp;

import java.util.List;

/**
 * The districts of the district filter, the picked one highlighted.
 */
public class DistrictAdapter extends NameListAdapter<DistrictApp> {

    public DistrictAdapter(Context context, List<DistrictApp> list) {
        super(context, list);
    }

    /**
     * The row text is the district's name; NameListAdapter handles the selected color.
     */
    @Override
    protected String nameOf(DistrictApp item) {
        return item.getName();
    }
}
