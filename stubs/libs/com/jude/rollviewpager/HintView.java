/*
 * Stand-in for RollViewPager's HintView (the library can't be had here): the indicator a
 * RollPagerView shows over its pages, one mark a page with the current one picked out.
 */
package com.jude.rollviewpager;

public interface HintView {
    /** Makes length marks, none of them current. */
    void initView(int length);

    void setCurrent(int current);
}
