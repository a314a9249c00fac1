/*
 * Stand-in for RollViewPager's OnItemClickListener (the library can't be had here): hears a tap on
 * the page showing, with that page's position in the adapter.
 */
package com.jude.rollviewpager;

public interface OnItemClickListener {
    void onItemClick(int position);
}
