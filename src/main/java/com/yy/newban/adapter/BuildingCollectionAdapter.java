package com.yy.newban.adapter;

import android.content.Context;

import com.yy.newban.entry.BuildingCollection;

import java.util.List;

/**
 * 收藏写字楼列表: each followed building is shown as a row of the building list (item_building_info).
 */
public class BuildingCollectionAdapter extends BuildingSearchListAdapter {

    /**
     * The raw cast is unchecked: a wrong element type would fail only where an element is read as
     * the other type.
     */
    @SuppressWarnings("unchecked")
    public BuildingCollectionAdapter(Context context, List<BuildingCollection.ListBean> list) {
        // The adapter only reads the list, and every ListBean is a BuildingHitsBean.
        super(context, (List) list);
    }
}
