/*
 * Connects a MainFragment to the views of its inflated home layout using Butter Knife. The
 * constructor looks up each required view by id and assigns it to a fragment field, casting it
 * where a specific widget type is needed. Views that act as click sources get debounced listeners
 * that all forward to the fragment's myClick. Each listener view is also kept in a private field
 * so that unbind can detach it. unbind must be called exactly once; it nulls the fragment's view
 * fields, and a second call throws.
 */
package com.yy.newban.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.rollviewpager.RollPagerView;
import com.yy.newban.R;
import com.yy.newban.widget.MyGridView;
import com.yy.newban.widget.ObservableScrollView;

public class MainFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind nulls it and uses that null to reject a repeated call.
   */
  private MainFragment target;

  /**
   * The eleven views that carry click listeners, remembered only so that unbind can remove them.
   * search1 and mHeaderContent are also stored on the fragment; the other nine exist only here.
   */
  private View search1View;
  private View mHeaderContentView;
  private View mapFindView;
  private View homeOwnerView;
  private View homeBillView;
  private View ivAddHouseView;
  private View ivDepreciateHouseView;
  private View tvCircleMoreView;
  private View tvOfficeMoreView;
  private View tvWellMoreView;
  private View ivNextView;

  /**
   * Must run on the UI thread with the layout already inflated into source. Each lookup throws
   * when its id is missing from source, so a layout that lacks any of these ids fails during
   * binding instead of leaving a null field for later code.
   */
  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    target.include_main_current = Utils.findRequiredView(source, R.id.include_main_current, "field 'include_main_current'");
    // The field is filled from the id viewPager, not from an id matching its own name; the id
    // alone decides which view is found.
    target.mRollViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mRollViewPager'", RollPagerView.class);
    target.tv_loc = Utils.findRequiredViewAsType(source, R.id.tv_loc, "field 'tv_loc'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    target.tv_current_info = Utils.findRequiredViewAsType(source, R.id.tv_current_info, "field 'tv_current_info'", TextView.class);
    // findRequiredViewAsType also checks the view's class, so if the layout used a different
    // widget type for one of these ids, binding would throw here rather than fail at a later cast.
    target.lv_home_picture = Utils.findRequiredViewAsType(source, R.id.lv_home_picture, "field 'lv_home_picture'", RecyclerView.class);
    target.lv_home_circle = Utils.findRequiredViewAsType(source, R.id.lv_home_circle, "field 'lv_home_circle'", RecyclerView.class);
    target.lv_home_office = Utils.findRequiredViewAsType(source, R.id.lv_home_office, "field 'lv_home_office'", MyGridView.class);
    target.lv_home_well = Utils.findRequiredViewAsType(source, R.id.lv_home_well, "field 'lv_home_well'", MyGridView.class);
    target.view_house = Utils.findRequiredView(source, R.id.view_house, "field 'view_house'");
    target.view_building = Utils.findRequiredView(source, R.id.view_building, "field 'view_building'");
    target.view_circle = Utils.findRequiredView(source, R.id.view_circle, "field 'view_circle'");
    // search1 and mHeaderContent are kept as plain View without a cast, since the fragment field
    // and the listener only need a View.
    view = Utils.findRequiredView(source, R.id.search1, "field 'search1' and method 'myClick'");
    target.search1 = view;
    search1View = view;
    // All listeners call the same myClick, so the view passed in is the only thing that tells the
    // click sources apart. The debouncing listener ignores a click that follows too closely on an
    // earlier one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ObservableScrollView.class);
    // The layout id ll_header_content binds to the field mHeaderContent, and the same view also
    // becomes a click source.
    view = Utils.findRequiredView(source, R.id.ll_header_content, "field 'mHeaderContent' and method 'myClick'");
    target.mHeaderContent = view;
    mHeaderContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    // The remaining click sources, from map_find through iv_next, are not fragment fields; each is
    // found only to attach a listener and to be remembered for unbind.
    view = Utils.findRequiredView(source, R.id.map_find, "method 'myClick'");
    mapFindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_owner, "method 'myClick'");
    homeOwnerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_bill, "method 'myClick'");
    homeBillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_house, "method 'myClick'");
    ivAddHouseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_depreciate_house, "method 'myClick'");
    ivDepreciateHouseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_circle_more, "method 'myClick'");
    tvCircleMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_office_more, "method 'myClick'");
    tvOfficeMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_well_more, "method 'myClick'");
    tvWellMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "method 'myClick'");
    ivNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  /**
   * Nulls the fragment's view fields first, then detaches and drops each listener view. The
   * anonymous listeners capture the fragment, so removing them means those views no longer refer
   * back to it.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    // Without this check, a second call would dereference the listener view fields below, which
    // the first call already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, the fragment must not use any of these fields, because each one now reads as
    // null.
    target.include_main_current = null;
    target.mRollViewPager = null;
    target.tv_loc = null;
    target.tv_desc = null;
    target.tv_city = null;
    target.tv_search = null;
    target.tv_current_info = null;
    target.lv_home_picture = null;
    target.lv_home_circle = null;
    target.lv_home_office = null;
    target.lv_home_well = null;
    target.view_house = null;
    target.view_building = null;
    target.view_circle = null;
    target.search1 = null;
    target.scrollView = null;
    target.mHeaderContent = null;

    // Listeners are cleared in the same order they were attached; the order does not matter, but
    // every view that received a listener must appear here.
    search1View.setOnClickListener(null);
    search1View = null;
    mHeaderContentView.setOnClickListener(null);
    mHeaderContentView = null;
    mapFindView.setOnClickListener(null);
    mapFindView = null;
    homeOwnerView.setOnClickListener(null);
    homeOwnerView = null;
    homeBillView.setOnClickListener(null);
    homeBillView = null;
    ivAddHouseView.setOnClickListener(null);
    ivAddHouseView = null;
    ivDepreciateHouseView.setOnClickListener(null);
    ivDepreciateHouseView = null;
    tvCircleMoreView.setOnClickListener(null);
    tvCircleMoreView = null;
    tvOfficeMoreView.setOnClickListener(null);
    tvOfficeMoreView = null;
    tvWellMoreView.setOnClickListener(null);
    tvWellMoreView = null;
    ivNextView.setOnClickListener(null);
    ivNextView = null;
  }
}
