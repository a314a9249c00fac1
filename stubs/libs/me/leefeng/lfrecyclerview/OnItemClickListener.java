/*
 * Stand-in for me.leefeng.lfrecyclerview (can't be had here): the item click listener that
 * LFRecyclerView calls with the position of the row tapped or long-pressed.
 */
package me.leefeng.lfrecyclerview;

public interface OnItemClickListener {
    void onClick(int position);

    void onLongClick(int po);
}
