/*
 * Binds MyCollectionActivity's back button, title, empty-state view, pager and two radio buttons
 * to its fields. Four views send their clicks to the activity's myClick. The constructor fails
 * with a descriptive exception when an id is missing or has the wrong type. It keeps each clicked
 * view so that unbind can detach the listeners after clearing the activity's fields. A second
 * unbind throws.
 */
package com.yy.newban.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yy.newban.R;
import com.yy.newban.widget.NoScrollViewPager;

public class MyCollectionActivity_ViewBinding implements Unbinder {
  private MyCollectionActivity target;

  private View ivBackView;
  private View tvToFindView;
  private View rbHouseView;
  private View rbBuildingView;

  @UiThread
  public MyCollectionActivity_ViewBinding(MyCollectionActivity target) {
    // Looks up views from the window's decor view, so the content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCollectionActivity_ViewBinding(final MyCollectionActivity target, View source) {
    this.target = target;

    View view;
    // iv_back is assigned to a field and also gets a click listener. The binder keeps its own
    // reference so unbind can remove that listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'myClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.no_data = Utils.findRequiredView(source, R.id.no_data, "field 'no_data'");
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    // tv_to_find is bound only for its click. The activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.tv_to_find, "method 'myClick'");
    tvToFindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    // rb_house and rb_building are clickable here and are looked up again for mRadioButtons, which
    // yields the same view objects.
    view = Utils.findRequiredView(source, R.id.rb_house, "method 'myClick'");
    rbHouseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_building, "method 'myClick'");
    rbBuildingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    // Index 0 is the house button and index 1 is the building button. Code that indexes
    // mRadioButtons relies on this order.
    target.mRadioButtons = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.rb_house, "field 'mRadioButtons'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.rb_building, "field 'mRadioButtons'", RadioButton.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectionActivity target = this.target;
    // target is nulled before any field is cleared, so a second call throws instead of clearing a
    // detached activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.no_data = null;
    target.tv_title = null;
    target.viewPager = null;
    target.mRadioButtons = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvToFindView.setOnClickListener(null);
    tvToFindView = null;
    rbHouseView.setOnClickListener(null);
    rbHouseView = null;
    rbBuildingView.setOnClickListener(null);
    rbBuildingView = null;
  }
}
