/*
 * Finds VersionUpdateActivity's three TextViews in a view tree, stores them in the activity's
 * fields, and sends clicks on tv_update and tv_later to target.myClick. unbind() reverses this and
 * may run only once. The constructor needs the activity's layout in place, because
 * findRequiredView throws when an id is missing.
 */
package com.yy.newban.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yy.newban.R;

public class VersionUpdateActivity_ViewBinding implements Unbinder {
  private VersionUpdateActivity target;

  private View viewTvUpdate;
  private View viewTvLater;

  @UiThread
  public VersionUpdateActivity_ViewBinding(VersionUpdateActivity target) {
    // The one-argument form searches the whole window's decor view, so the ids are found wherever
    // the layout puts them.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VersionUpdateActivity_ViewBinding(final VersionUpdateActivity target, View source) {
    this.target = target;

    View view;
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_update, "field 'tv_update' and method 'myClick'");
    target.tv_update = Utils.castView(view, R.id.tv_update, "field 'tv_update'", TextView.class);
    // Kept so that unbind can take the listener off again.
    viewTvUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_later, "field 'tv_later' and method 'myClick'");
    target.tv_later = Utils.castView(view, R.id.tv_later, "field 'tv_later'", TextView.class);
    viewTvLater = view;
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
    VersionUpdateActivity target = this.target;
    // A second unbind fails here rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_content = null;
    target.tv_update = null;
    target.tv_later = null;

    // Removing the listeners drops their hold on the activity, whose fields are already null.
    viewTvUpdate.setOnClickListener(null);
    viewTvUpdate = null;
    viewTvLater.setOnClickListener(null);
    viewTvLater = null;
  }
}
