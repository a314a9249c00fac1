/*
 * Connects the views in MapFindRoomActivity's layout to the activity's fields and sends clicks on
 * ten of them to its single myClick handler. The constructor looks up every view by id under one
 * root view. If a view is missing or has the wrong type, the lookup throws an exception whose
 * message is the quoted description. The binder keeps each clickable view in its own field so that
 * unbind can detach the listeners later. unbind clears the activity's fields and those listeners,
 * and it may run only once. The three menu tabs are also collected into three lists whose
 * positions line up.
 */
package com.yy.newban.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.yy.newban.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.yy.newban.widget.ClearEditText;

/**
 * Holds the bound activity until unbind. A null target is how a second unbind call is detected.
 */
public class MapFindRoomActivity_ViewBinding implements Unbinder {
  private MapFindRoomActivity target;

  /**
   * These ten fields exist only so unbind can reach every view that got a click listener,
   * including views that were never assigned to an activity field.
   */
  private View tvMainView;
  private View ivCollectionView;
  private View ivToMyPositionView;
  private View editSearchView;
  private View rlToBuildingDetailView;
  private View ivBack1View;
  private View toMapFindDetailView;
  private View tabDistrictSubwayView;
  private View tabRentView;
  private View tabAreaView;

  @UiThread
  public MapFindRoomActivity_ViewBinding(MapFindRoomActivity target) {
    // Uses the window's decor view as the lookup root, so every view in the content layout can be
    // found. setContentView must already have run, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapFindRoomActivity_ViewBinding(final MapFindRoomActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the handler. It appears only in the exception
    // thrown when R.id.tv_main is absent from the layout.
    view = Utils.findRequiredView(source, R.id.tv_main, "field 'tv_main' and method 'myClick'");
    target.tv_main = Utils.castView(view, R.id.tv_main, "field 'tv_main'", TextView.class);
    tvMainView = view;
    // The debouncing listener drops a repeat click that arrives before it has re-enabled itself.
    // Fast double taps therefore reach myClick once, and myClick tells views apart by the View it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_collection, "field 'iv_collection' and method 'myClick'");
    target.iv_collection = Utils.castView(view, R.id.iv_collection, "field 'iv_collection'", ImageView.class);
    ivCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    // From here on, views that are only assigned and not clicked are fetched and type-checked in
    // one call, with no listener and no binder field.
    target.tv_building_position = Utils.findRequiredViewAsType(source, R.id.tv_building_position, "field 'tv_building_position'", TextView.class);
    target.tv_building_name = Utils.findRequiredViewAsType(source, R.id.tv_building_name, "field 'tv_building_name'", TextView.class);
    // view_draw, no_data, dragView, map_find_top and view_map_first are bound as plain View, so no
    // cast is checked for them.
    target.view_draw = Utils.findRequiredView(source, R.id.view_draw, "field 'view_draw'");
    target.no_data = Utils.findRequiredView(source, R.id.no_data, "field 'no_data'");
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", ListView.class);
    target.mDragLayout = Utils.findRequiredViewAsType(source, R.id.drawLayout, "field 'mDragLayout'", SlidingUpPanelLayout.class);
    target.tablet_view = Utils.findRequiredViewAsType(source, R.id.tablet_view, "field 'tablet_view'", ViewGroup.class);
    target.dragView = Utils.findRequiredView(source, R.id.dragView, "field 'dragView'");
    target.map_find_top = Utils.findRequiredView(source, R.id.map_find_top, "field 'map_find_top'");
    target.view_map_first = Utils.findRequiredView(source, R.id.view_map_first, "field 'view_map_first'");
    view = Utils.findRequiredView(source, R.id.iv_to_my_position, "field 'iv_to_my_position' and method 'myClick'");
    target.iv_to_my_position = Utils.castView(view, R.id.iv_to_my_position, "field 'iv_to_my_position'", ImageView.class);
    ivToMyPositionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.iv_to_draw_circle = Utils.findRequiredViewAsType(source, R.id.iv_to_draw_circle, "field 'iv_to_draw_circle'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.edit_search, "field 'edit_search' and method 'myClick'");
    target.edit_search = Utils.castView(view, R.id.edit_search, "field 'edit_search'", ClearEditText.class);
    editSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    // The Baidu MapView is bound like any other view. This binder does not manage its lifecycle.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
    // Here the view is bound only for its click. The activity gets no field for it, so this
    // binder's field is the only reference that unbind can use.
    view = Utils.findRequiredView(source, R.id.rl_to_building_detail, "method 'myClick'");
    rlToBuildingDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back1, "method 'myClick'");
    ivBack1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_map_find_detail, "method 'myClick'");
    toMapFindDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    // The three tab views are bound here for clicks and looked up again below for mMenus. Both
    // lookups return the same view objects.
    view = Utils.findRequiredView(source, R.id.tab_district_subway, "method 'myClick'");
    tabDistrictSubwayView = view;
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
    // Position order is district/subway, rent, area, and mMenus_arrow and mMenus_tv use the same
    // order. Index 1, for example, is always the rent tab together with its arrow and label.
    // Reordering one list without the others would pair a tab with the wrong arrow or text.
    target.mMenus = Utils.listOf(
        Utils.findRequiredView(source, R.id.tab_district_subway, "field 'mMenus'"), 
        Utils.findRequiredView(source, R.id.tab_rent, "field 'mMenus'"), 
        Utils.findRequiredView(source, R.id.tab_area, "field 'mMenus'"));
    target.mMenus_arrow = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.iv_district_subway_arrow, "field 'mMenus_arrow'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_rent_arrow, "field 'mMenus_arrow'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_area_arrow, "field 'mMenus_arrow'", ImageView.class));
    target.mMenus_tv = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tv_district_subway, "field 'mMenus_tv'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_rent, "field 'mMenus_tv'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'mMenus_tv'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local so that the field can be nulled first. A reentrant or second call
    // then hits the guard below.
    MapFindRoomActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the view tree, so the activity can no
    // longer reach its views through them.
    target.tv_main = null;
    target.iv_collection = null;
    target.tv_building_position = null;
    target.tv_building_name = null;
    target.view_draw = null;
    target.no_data = null;
    target.mListView = null;
    target.mDragLayout = null;
    target.tablet_view = null;
    target.dragView = null;
    target.map_find_top = null;
    target.view_map_first = null;
    target.iv_to_my_position = null;
    target.iv_to_draw_circle = null;
    target.edit_search = null;
    target.mMapView = null;
    target.mMenus = null;
    target.mMenus_arrow = null;
    target.mMenus_tv = null;

    // Removes each listener before dropping the reference. This breaks the link from the views
    // back to target through the anonymous listeners.
    tvMainView.setOnClickListener(null);
    tvMainView = null;
    ivCollectionView.setOnClickListener(null);
    ivCollectionView = null;
    ivToMyPositionView.setOnClickListener(null);
    ivToMyPositionView = null;
    editSearchView.setOnClickListener(null);
    editSearchView = null;
    rlToBuildingDetailView.setOnClickListener(null);
    rlToBuildingDetailView = null;
    ivBack1View.setOnClickListener(null);
    ivBack1View = null;
    toMapFindDetailView.setOnClickListener(null);
    toMapFindDetailView = null;
    tabDistrictSubwayView.setOnClickListener(null);
    tabDistrictSubwayView = null;
    tabRentView.setOnClickListener(null);
    tabRentView = null;
    tabAreaView.setOnClickListener(null);
    tabAreaView = null;
  }
}
