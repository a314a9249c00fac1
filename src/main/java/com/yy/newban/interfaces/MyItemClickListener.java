package com.yy.newban.interfaces;

import android.view.View;

/**
 * Told of a tap on a row of a RecyclerView list, with the row's adapter position.
 */
public interface MyItemClickListener {
    /**
     * Positions count from 0, as RecyclerView adapter positions do.
     */
    void onItemClick(View view, int position);
}
