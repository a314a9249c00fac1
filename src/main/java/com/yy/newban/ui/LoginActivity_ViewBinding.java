/*
 * Binds LoginActivity by putting the close icon, title, phone input, submit text and phone row
 * into its fields. The close icon and submit each get a debounced listener that calls myClick. The
 * two clickable views are kept so unbind can detach those listeners. After unbind all five fields
 * are null, and a second call throws.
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
import com.yy.newban.widget.ClearEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view2131689667;

  private View view2131689678;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Found as a plain View and then cast to ImageView, because the same view gets both a field
    // and a listener.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'myClick'");
    target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
    view2131689667 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The cast fails when binding if the layout holds a different type under ed_phone.
    target.ed_phone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'ed_phone'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'myClick'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    view2131689678 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    // The field view_phone is bound from R.id.phone, not from an id with the same name, and it is
    // kept as a plain View.
    target.view_phone = Utils.findRequiredView(source, R.id.phone, "field 'view_phone'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind throws at the check above.
    this.target = null;

    target.iv_close = null;
    target.title = null;
    target.ed_phone = null;
    target.tv_submit = null;
    target.view_phone = null;

    // Listeners capture the activity, so each one is removed before its view reference is dropped.
    view2131689667.setOnClickListener(null);
    view2131689667 = null;
    view2131689678.setOnClickListener(null);
    view2131689678 = null;
  }
}
