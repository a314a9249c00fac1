/*
 * Connects the DepreciateHouseActivity screen's views to its activity. The back arrow, title,
 * swipe-menu list, noData view and pull-to-refresh layout go into fields. The back arrow and the
 * three tabs (rent, area, filter) each call myClick. Three parallel lists hold each tab, its arrow
 * icon and its label in the same order, so one index refers to the same tab in all three. unbind
 * clears every field and removes the four listeners, and it can run only once.
 */
package com.yy.newban.ui;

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

public class DepreciateHouseActivity_ViewBinding implements Unbinder {
  private DepreciateHouseActivity target;

  /**
   * These four views are kept only so unbind can remove their listeners.
   */
  private View ivBackView;
  private View tabRentView;
  private View tabAreaView;
  private View tabFilterView;

  @UiThread
  public DepreciateHouseActivity_ViewBinding(DepreciateHouseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DepreciateHouseActivity_ViewBinding(final DepreciateHouseActivity target, View source) {
    this.target = target;

    View view;
    // Looked up as a plain View and then cast, since the view is both a field and a click target.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'myClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SwipeMenuRecyclerView.class);
    // Stored as a plain View, with no type check.
    target.noData = Utils.findRequiredView(source, R.id.noData, "field 'noData'");
    target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
    // The tab views are looked up here for the listener and again below for mMenus, and both
    // lookups find the same view for each id.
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
    view = Utils.findRequiredView(source, R.id.tab_filter, "method 'myClick'");
    tabFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    // Index 0 is rent, 1 is area and 2 is filter, matching the order in mMenus_arrow and mMenus_tv
    // below.
    target.mMenus = Utils.listOf(
        Utils.findRequiredView(source, R.id.tab_rent, "field 'mMenus'"), 
        Utils.findRequiredView(source, R.id.tab_area, "field 'mMenus'"), 
        Utils.findRequiredView(source, R.id.tab_filter, "field 'mMenus'"));
    target.mMenus_arrow = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.iv_rent_arrow, "field 'mMenus_arrow'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_area_arrow, "field 'mMenus_arrow'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_filter_arrow, "field 'mMenus_arrow'", ImageView.class));
    target.mMenus_tv = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tv_rent, "field 'mMenus_tv'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'mMenus_tv'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'mMenus_tv'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    DepreciateHouseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind throws at the check above.
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.recyclerView = null;
    target.noData = null;
    target.swipe_refresh = null;
    target.mMenus = null;
    target.mMenus_arrow = null;
    target.mMenus_tv = null;

    // Listeners capture the activity, so each is detached before the view reference is dropped.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tabRentView.setOnClickListener(null);
    tabRentView = null;
    tabAreaView.setOnClickListener(null);
    tabAreaView = null;
    tabFilterView.setOnClickListener(null);
    tabFilterView = null;
  }
}
