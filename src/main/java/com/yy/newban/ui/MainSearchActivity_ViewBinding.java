/*
 * Connects MainSearchActivity's annotated fields to views in its layout and sends clicks on the
 * cancel and clear buttons to myClick. The constructor looks up each view by id and fails if a
 * required one is absent. It keeps the two clickable views so unbind can detach their listeners.
 * unbind nulls every bound field and may run only once.
 */
package com.yy.newban.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yy.newban.R;
import com.yy.newban.widget.ClearEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

public class MainSearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the bindings are already released.
   */
  private MainSearchActivity target;

  /**
   * Kept so unbind can remove the cancel button's click listener; the next field does the same for
   * the clear button.
   */
  private View view2131689723;

  private View view2131689728;

  @UiThread
  public MainSearchActivity_ViewBinding(MainSearchActivity target) {
    // With no explicit root, the window's decor view is searched, which holds the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainSearchActivity_ViewBinding(final MainSearchActivity target, View source) {
    this.target = target;

    View view;
    target.edit_search = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'edit_search'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'myClick'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    view2131689723 = view;
    // DebouncingOnClickListener suppresses repeat clicks that arrive in quick succession, so a
    // double tap calls myClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tv_clear' and method 'myClick'");
    target.tv_clear = Utils.castView(view, R.id.tv_clear, "field 'tv_clear'", TextView.class);
    view2131689728 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.view_history = Utils.findRequiredView(source, R.id.view_history, "field 'view_history'");
    target.lv_search = Utils.findRequiredViewAsType(source, R.id.lv_search, "field 'lv_search'", RecyclerView.class);
    target.mTagFlowLayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'mTagFlowLayout'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainSearchActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_search = null;
    target.tv_cancel = null;
    target.tv_clear = null;
    target.view_history = null;
    target.lv_search = null;
    target.mTagFlowLayout = null;

    // Removing the listeners stops the views from keeping the released activity reachable.
    view2131689723.setOnClickListener(null);
    view2131689723 = null;
    view2131689728.setOnClickListener(null);
    view2131689728 = null;
  }
}
