/*
 * Binds the BuildingNearActivity screen by finding views by id in the given root and assigning
 * them to the activity's fields. The rotate icon, back arrow and right-hand text each get their
 * own debounced listener that calls the activity's myClick. Those three clickable views are held
 * in fields so unbind can remove the listeners. unbind may run only once, and afterwards the
 * activity's view fields are null.
 */
package com.yy.newban.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.yy.newban.R;

public class BuildingNearActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind throw.
   */
  private BuildingNearActivity target;

  private View view2131099774;

  private View view2131099768;

  private View view2131099770;

  @UiThread
  public BuildingNearActivity_ViewBinding(BuildingNearActivity target) {
    // Uses the decor view so every view set through setContentView can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuildingNearActivity_ViewBinding(final BuildingNearActivity target, View source) {
    this.target = target;

    View view;
    // Found as a plain View and then cast, because this view is both stored and given a listener;
    // a missing id or a view that is not an ImageView fails with the quoted description.
    view = Utils.findRequiredView(source, R.id.iv_rotate, "field 'iv_rotate' and method 'myClick'");
    target.iv_rotate = Utils.castView(view, R.id.iv_rotate, "field 'iv_rotate'", ImageView.class);
    view2131099774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'myClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view2131099768 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.tv_near_name = Utils.findRequiredViewAsType(source, R.id.tv_near_name, "field 'tv_near_name'", TextView.class);
    target.view__top = Utils.findRequiredView(source, R.id.view__top, "field 'view__top'");
    // tv_right only routes clicks, so the activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'myClick'");
    view2131099770 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BuildingNearActivity target = this.target;
    // Guards against a second unbind, since target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_rotate = null;
    target.tv_title = null;
    target.mMapView = null;
    target.mTabLayout = null;
    target.iv_back = null;
    target.tv_near_name = null;
    target.view__top = null;

    // Each listener captures the activity, so it is removed before the view reference is dropped.
    view2131099774.setOnClickListener(null);
    view2131099774 = null;
    view2131099768.setOnClickListener(null);
    view2131099768 = null;
    view2131099770.setOnClickListener(null);
    view2131099770 = null;
  }
}
