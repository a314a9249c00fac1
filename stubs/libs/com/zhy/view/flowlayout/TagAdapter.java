/*
 * Stand-in for the flowlayout library com.zhy.view.flowlayout (can't be had here): the adapter of
 * a TagFlowLayout. It keeps the caller's list itself, so a caller that changes the list and calls
 * notifyDataChanged() sees the tags follow.
 */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

public abstract class TagAdapter<T> {
    private final List<T> datas;
    /** The layout showing this adapter's tags, once it is set on one. */
    TagFlowLayout layout;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void notifyDataChanged() {
        if (layout != null) layout.fill();
    }

    int getCount() {
        return datas == null ? 0 : datas.size();
    }

    View getTagView(FlowLayout parent, int position) {
        return getView(parent, position, datas.get(position));
    }
}
