/*
 * Connects a HouseListFragment to the views of its inflated layout using Butter Knife. The
 * constructor looks up each required view by id and stores it in a fragment field. Where a view is
 * also a click source, it gets a debounced listener that forwards to the fragment's myClick. The
 * four filter tabs, their arrow icons and their labels are also collected into three lists that
 * share the same rent, area, filter, sort order. unbind must be called once; afterwards the
 * fragment's view fields are null, and a second call throws.
 */
package com.yy.newban.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yy.newban.R;
import com.yy.newban.widget.ClearEditText;

public class HouseListFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null and checks for that null to detect a repeated
   * call.
   */
  private HouseListFragment target;

  /**
   * Views that were given click listeners, kept only so unbind can remove those listeners again;
   * the four tab views are held here and also, looked up separately, in mMenus.
   */
  private View ivBack1View;
  private View ivBackView;
  private View editSearchView;
  private View ivToMapFindView;
  private View tabFilterView;
  private View tabRentView;
  private View tabAreaView;
  private View tabSortView;

  /**
   * Must run on the UI thread with an already inflated source. Utils.findRequiredView throws when
   * the id is absent, with the quoted text in its message, so a layout missing any id used here
   * fails during binding rather than leaving a null field.
   */
  @UiThread
  public HouseListFragment_ViewBinding(final HouseListFragment target, View source) {
    this.target = target;

    View view;
    target.noData = Utils.findRequiredView(source, R.id.noData, "field 'noData'");
    target.house_title_hind_search = Utils.findRequiredView(source, R.id.house_title_hind_search, "field 'house_title_hind_search'");
    target.house_title_hind = Utils.findRequiredView(source, R.id.house_title_hind, "field 'house_title_hind'");
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // For a view that is both a field and a click source, the single found view is cast for the
    // field, remembered for unbind, and then given its listener.
    view = Utils.findRequiredView(source, R.id.iv_back1, "field 'iv_back1' and method 'myClick'");
    target.iv_back1 = Utils.castView(view, R.id.iv_back1, "field 'iv_back1'", ImageView.class);
    ivBack1View = view;
    // Every listener calls the same myClick, so the clicked view passed in is what tells the
    // sources apart; the debouncing listener ignores a click that follows too closely on a
    // previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'myClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_search, "field 'edit_search' and method 'myClick'");
    target.edit_search = Utils.castView(view, R.id.edit_search, "field 'edit_search'", ClearEditText.class);
    editSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SwipeMenuRecyclerView.class);
    // iv_to_map_find and the four tabs are not stored in fragment fields; they are found only to
    // attach a listener and to be remembered for unbind.
    view = Utils.findRequiredView(source, R.id.iv_to_map_find, "method 'myClick'");
    ivToMapFindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_filter, "method 'myClick'");
    tabFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_rent, "method 'myClick'");
    tabRentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_area, "method 'myClick'");
    tabAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_sort, "method 'myClick'");
    tabSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    // The tabs are looked up again for the lists in rent, area, filter, sort order. This order
    // differs from the listener order above but matches across all three lists, so index 0 of
    // mMenus, mMenus_arrow and mMenus_tv all belong to the rent tab, and index 3 to sort.
    target.mMenus = Utils.listOf(
        Utils.findRequiredView(source, R.id.tab_rent, "field 'mMenus'"), 
        Utils.findRequiredView(source, R.id.tab_area, "field 'mMenus'"), 
        Utils.findRequiredView(source, R.id.tab_filter, "field 'mMenus'"), 
        Utils.findRequiredView(source, R.id.tab_sort, "field 'mMenus'"));
    target.mMenus_arrow = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.iv_rent_arrow, "field 'mMenus_arrow'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_area_arrow, "field 'mMenus_arrow'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_filter_arrow, "field 'mMenus_arrow'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_sort_arrow, "field 'mMenus_arrow'", ImageView.class));
    target.mMenus_tv = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tv_rent, "field 'mMenus_tv'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'mMenus_tv'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'mMenus_tv'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'mMenus_tv'", TextView.class));
  }

  /**
   * Clears the fragment's view references first, then detaches each listener. The anonymous
   * listeners capture the fragment, so removing them means these views no longer refer back to it.
   */
  @Override
  @CallSuper
  public void unbind() {
    HouseListFragment target = this.target;
    // A second call would otherwise reach the listener views below, which the first call already
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the fragment must not use any of these fields, because they all read as
    // null.
    target.noData = null;
    target.house_title_hind_search = null;
    target.house_title_hind = null;
    target.tv_title = null;
    target.iv_back1 = null;
    target.iv_back = null;
    target.edit_search = null;
    target.swipe_refresh = null;
    target.recyclerView = null;
    target.mMenus = null;
    target.mMenus_arrow = null;
    target.mMenus_tv = null;

    ivBack1View.setOnClickListener(null);
    ivBack1View = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    editSearchView.setOnClickListener(null);
    editSearchView = null;
    ivToMapFindView.setOnClickListener(null);
    ivToMapFindView = null;
    tabFilterView.setOnClickListener(null);
    tabFilterView = null;
    tabRentView.setOnClickListener(null);
    tabRentView = null;
    tabAreaView.setOnClickListener(null);
    tabAreaView = null;
    tabSortView.setOnClickListener(null);
    tabSortView = null;
  }
}
