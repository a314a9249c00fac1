/*
 * Looks up the building detail screen's views in a given root view and stores them in the
 * activity's fields. It also routes clicks on the back arrow, collection icon, more text and
 * consult view to the activity's myClick. The constructor must run after the layout is set,
 * because each lookup fails with its quoted description when the id is absent or the view has the
 * wrong type. unbind reverses every assignment. The four clickable views are kept in fields so
 * that unbind can detach the listener from them.
 */
package com.yy.newban.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yy.newban.R;
import com.yy.newban.widget.MyListView;
import com.yy.newban.widget.MyViewPager;

import me.leefeng.lfrecyclerview.LFRecyclerView;

/**
 * Binds BuildingDetailActivity's fields; the four click targets route to myClick().
 */
public class BuildingDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind is detected.
   */
  private BuildingDetailActivity target;

  private View viewIvBack;

  private View viewIvCollection;

  private View viewTvMore;

  private View viewTvConsult;

  @UiThread
  public BuildingDetailActivity_ViewBinding(BuildingDetailActivity target) {
    // Binding against the window's decor view covers all of the content given to setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuildingDetailActivity_ViewBinding(final BuildingDetailActivity target, View source) {
    this.target = target;

    View view;
    // One debounced listener serves all four clickable views, and myClick tells them apart by the
    // view's id.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    };
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // Looked up first as a plain View because the same view is stored in a field and also given
    // the listener; castView then checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_collection, "field 'iv_collection' and method 'myClick'");
    target.iv_collection = Utils.castView(view, R.id.iv_collection, "field 'iv_collection'", ImageView.class);
    viewIvCollection = view;
    view.setOnClickListener(click);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp_building, "field 'vp'", MyViewPager.class);
    target.tv_current_page = Utils.findRequiredViewAsType(source, R.id.tv_current_page, "field 'tv_current_page'", TextView.class);
    target.lv_detail = Utils.findRequiredViewAsType(source, R.id.lv_detail, "field 'lv_detail'", MyListView.class);
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tv_more' and method 'myClick'");
    target.tv_more = Utils.castView(view, R.id.tv_more, "field 'tv_more'", TextView.class);
    viewTvMore = view;
    view.setOnClickListener(click);
    target.view_property = Utils.findRequiredView(source, R.id.view_property, "field 'view_property'");
    target.lv_property = Utils.findRequiredViewAsType(source, R.id.lv_property, "field 'lv_property'", MyListView.class);
    target.view_building_house_list = Utils.findRequiredView(source, R.id.view_building_house_list, "field 'view_building_house_list'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.lv_house, "field 'recyclerView'", LFRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_consult, "field 'tv_consult' and method 'myClick'");
    // Stored as a plain View, so no cast is made.
    target.tv_consult = view;
    viewTvConsult = view;
    view.setOnClickListener(click);
    // The back arrow gets only a click route and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'myClick'");
    viewIvBack = view;
    view.setOnClickListener(click);
    // The list keeps the order of these seven ids, so index 0 is tv_building_name and index 6 is
    // tv_house_count.
    target.buildingInfoTextViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tv_building_name, "field 'buildingInfoTextViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'buildingInfoTextViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_district, "field 'buildingInfoTextViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_subway, "field 'buildingInfoTextViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'buildingInfoTextViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'buildingInfoTextViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_house_count, "field 'buildingInfoTextViews'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    BuildingDetailActivity target = this.target;
    // A second unbind fails here instead of clearing an activity that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call reaches the check above and stops.
    this.target = null;

    target.tv_title = null;
    target.iv_collection = null;
    target.vp = null;
    target.tv_current_page = null;
    target.lv_detail = null;
    target.tv_more = null;
    target.view_property = null;
    target.lv_property = null;
    target.view_building_house_list = null;
    target.recyclerView = null;
    target.tv_consult = null;
    target.buildingInfoTextViews = null;

    // The shared listener captures the activity, so it is removed from every view it was set on
    // before the view references are dropped.
    for (View view : new View[]{viewIvBack, viewIvCollection, viewTvMore, viewTvConsult}) {
      view.setOnClickListener(null);
    }
    viewIvBack = null;
    viewIvCollection = null;
    viewTvMore = null;
    viewTvConsult = null;
  }
}
