/*
 * Binds HouseDetailActivity's fields to views in its layout and routes clicks from nine views to
 * the activity's single myClick handler. The constructor resolves every view up front and fails on
 * the first one that is missing or of the wrong type. It writes the results straight into the
 * activity's fields, including a ten-item list of house information labels. Each clickable view is
 * also kept in a field here, so that unbind can detach its listener after clearing target and
 * every field it set. Unbind may run only once.
 */
package com.yy.newban.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yy.newban.R;
import com.yy.newban.widget.MyListView;
import com.yy.newban.widget.MyViewPager;
import com.yy.newban.widget.ObservableScrollView;

import me.leefeng.lfrecyclerview.LFRecyclerView;

public class HouseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind relies on this to reject a second call.
   */
  private HouseDetailActivity target;

  /**
   * Views whose click listeners this class installs; held only so unbind can set those listeners
   * back to null.
   */
  private View view2131689659;

  private View view2131689745;

  private View view2131689868;

  private View view2131689867;

  private View view2131689807;

  private View view2131689877;

  private View view2131689875;

  private View view2131689744;

  private View view2131689846;

  @UiThread
  public HouseDetailActivity_ViewBinding(HouseDetailActivity target) {
    // Searches from the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HouseDetailActivity_ViewBinding(final HouseDetailActivity target, View source) {
    this.target = target;

    View view;
    // Plain findRequiredView returns an untyped View, so it is used for fields that accept any
    // View, such as these section containers.
    target.view_building_house_list = Utils.findRequiredView(source, R.id.view_building_house_list, "field 'view_building_house_list'");
    // One lookup serves both the field and the click handler: the view is cast to ImageView for
    // the field, and the same uncast reference gets the listener.
    view = Utils.findRequiredView(source, R.id.iv_to_scroll_top, "field 'iv_to_scroll_top' and method 'myClick'");
    target.iv_to_scroll_top = Utils.castView(view, R.id.iv_to_scroll_top, "field 'iv_to_scroll_top'", ImageView.class);
    view2131689659 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here calls myClick, so that method has to branch on the clicked view's
        // id; adding a clickable view means handling its id there too.
        target.myClick(p0);
      }
    });
    // findRequiredViewAsType fails if the view exists but is not an ObservableScrollView, not only
    // when it is absent.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ObservableScrollView.class);
    target.view_bg = Utils.findRequiredView(source, R.id.view_bg, "field 'view_bg'");
    target.view_house_info12 = Utils.findRequiredView(source, R.id.view_house_info12, "field 'view_house_info12'");
    target.view_house_detail_info12 = Utils.findRequiredView(source, R.id.view_house_detail_info12, "field 'view_house_detail_info12'");
    target.view_house_detail_trends = Utils.findRequiredView(source, R.id.view_house_detail_trends, "field 'view_house_detail_trends'");
    // Field names need not match ids: mHeaderContent comes from ll_header_content, and below vp
    // comes from in_viewpager and recyclerView from lv_house.
    target.mHeaderContent = Utils.findRequiredView(source, R.id.ll_header_content, "field 'mHeaderContent'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'myClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view2131689745 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_collection, "field 'iv_collection' and method 'myClick'");
    target.iv_collection = Utils.castView(view, R.id.iv_collection, "field 'iv_collection'", ImageView.class);
    view2131689868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'myClick'");
    target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", ImageView.class);
    view2131689867 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.vp = Utils.findRequiredViewAsType(source, R.id.in_viewpager, "field 'vp'", MyViewPager.class);
    target.ll_point = Utils.findRequiredViewAsType(source, R.id.ll_point, "field 'll_point'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.lv_house, "field 'recyclerView'", LFRecyclerView.class);
    target.lv_detail = Utils.findRequiredViewAsType(source, R.id.lv_detail, "field 'lv_detail'", MyListView.class);
    target.lv_trends = Utils.findRequiredViewAsType(source, R.id.lv_trends, "field 'lv_trends'", MyListView.class);
    target.tv_hind_title = Utils.findRequiredViewAsType(source, R.id.tv_hind_title, "field 'tv_hind_title'", TextView.class);
    target.tv_current_page = Utils.findRequiredViewAsType(source, R.id.tv_current_page, "field 'tv_current_page'", TextView.class);
    target.tv_kz_house = Utils.findRequiredViewAsType(source, R.id.tv_kz_house, "field 'tv_kz_house'", TextView.class);
    target.tv_tv_day_price_content = Utils.findRequiredViewAsType(source, R.id.tv_tv_day_price_content, "field 'tv_tv_day_price_content'", TextView.class);
    target.tv_month_price_content = Utils.findRequiredViewAsType(source, R.id.tv_month_price_content, "field 'tv_month_price_content'", TextView.class);
    // tv_look_house is assigned without a cast, so unlike the TextView fields above, its field
    // type must accept whatever View the layout supplies.
    view = Utils.findRequiredView(source, R.id.tv_look_house, "field 'tv_look_house' and method 'myClick'");
    target.tv_look_house = view;
    view2131689807 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.tv_floor_type = Utils.findRequiredViewAsType(source, R.id.tv_floor_type, "field 'tv_floor_type'", TextView.class);
    // The next four views get only a click listener and no activity field, so the reference kept
    // here is this class's only handle on them.
    view = Utils.findRequiredView(source, R.id.iv_to_building_detail, "method 'myClick'");
    view2131689875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_house_more, "method 'myClick'");
    view2131689877 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone, "method 'myClick'");
    view2131689744 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_to_map_near, "method 'myClick'");
    view2131689846 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    // The order is fixed: building name, building id, update time, month price, day price, floor
    // number, seat, location, subway, introduction. Any code that reads this list by position
    // depends on that order.
    target.houseInfoTextViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tv_building_name, "field 'houseInfoTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_buildingId, "field 'houseInfoTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_updateTime, "field 'houseInfoTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_month_price, "field 'houseInfoTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_day_price, "field 'houseInfoTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_floor_number, "field 'houseInfoTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_seat, "field 'houseInfoTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_loc, "field 'houseInfoTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_subway, "field 'houseInfoTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_building_introduce, "field 'houseInfoTextViews'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared before anything else, a second unbind throws even if the first one
    // failed partway through.
    this.target = null;

    // Every field the constructor wrote is set back to null, so the activity no longer holds these
    // views after unbinding.
    target.view_building_house_list = null;
    target.iv_to_scroll_top = null;
    target.scrollView = null;
    target.view_bg = null;
    target.view_house_info12 = null;
    target.view_house_detail_info12 = null;
    target.view_house_detail_trends = null;
    target.mHeaderContent = null;
    target.iv_back = null;
    target.iv_collection = null;
    target.iv_share = null;
    target.vp = null;
    target.ll_point = null;
    target.recyclerView = null;
    target.lv_detail = null;
    target.lv_trends = null;
    target.tv_hind_title = null;
    target.tv_current_page = null;
    target.tv_kz_house = null;
    target.tv_tv_day_price_content = null;
    target.tv_month_price_content = null;
    target.tv_look_house = null;
    target.tv_floor_type = null;
    target.houseInfoTextViews = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer lead back to the activity.
    view2131689659.setOnClickListener(null);
    view2131689659 = null;
    view2131689745.setOnClickListener(null);
    view2131689745 = null;
    view2131689868.setOnClickListener(null);
    view2131689868 = null;
    view2131689867.setOnClickListener(null);
    view2131689867 = null;
    view2131689807.setOnClickListener(null);
    view2131689807 = null;
    view2131689875.setOnClickListener(null);
    view2131689875 = null;
    view2131689877.setOnClickListener(null);
    view2131689877 = null;
    view2131689744.setOnClickListener(null);
    view2131689744 = null;
    view2131689846.setOnClickListener(null);
    view2131689846 = null;
  }
}
