/*
 * Connects HomeActivity to its four bottom tabs. Each tab's clicks are routed to target.change,
 * and the tab icons and tab labels are gathered into two parallel lists on the activity. The
 * constructor does every lookup at once and fails if any required view is missing from the layout.
 * Clickable views are kept in fields only so unbind can detach their listeners later. Unbind
 * clears those fields and the activity's lists, and it may run only once.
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

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value is how a repeated unbind is
   * detected.
   */
  private HomeActivity target;

  /**
   * Kept only so unbind can remove this tab's click listener.
   */
  private View view2131689688;

  private View view2131689691;

  private View view2131689694;

  private View view2131689697;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Lookups start at the window's decor view, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tab_home, "method 'change'");
    view2131689688 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four tabs call the same change method, which receives the clicked view so it can
        // tell the tabs apart.
        target.change(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_office_building, "method 'change'");
    view2131689691 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.change(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_order, "method 'change'");
    view2131689694 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.change(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_mine, "method 'change'");
    view2131689697 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.change(p0);
      }
    });
    // Icons and labels are listed in the same order (home, office building, order, mine), so index
    // i in mImageViews and index i in mTextViews belong to the same tab.
    target.mImageViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.iv_tab_home, "field 'mImageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_tab_office_building, "field 'mImageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_tab_order, "field 'mImageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_tab_mine, "field 'mImageViews'", ImageView.class));
    target.mTextViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tv_tab_home, "field 'mTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_tab_office_building, "field 'mTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_tab_order, "field 'mTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_tab_mine, "field 'mTextViews'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageViews = null;
    target.mTextViews = null;

    // Each listener is an anonymous class that holds target, so detaching it removes the view's
    // route back to the activity.
    view2131689688.setOnClickListener(null);
    view2131689688 = null;
    view2131689691.setOnClickListener(null);
    view2131689691 = null;
    view2131689694.setOnClickListener(null);
    view2131689694 = null;
    view2131689697.setOnClickListener(null);
    view2131689697 = null;
  }
}
