/*
 * Connects OwnerEntrustmentActivity to its layout. The constructor looks up each required view
 * under source, assigns the activity's view fields, and routes clicks on the back arrow, district
 * field, circle field and submit button to myClick through debouncing listeners. The clickable
 * views are kept in fields so that unbind can detach their listeners. unbind may run only once,
 * because a second call throws IllegalStateException.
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

public class OwnerEntrustmentActivity_ViewBinding implements Unbinder {
  private OwnerEntrustmentActivity target;

  private View view2131689745;

  private View view2131689739;

  private View view2131689740;

  private View view2131689678;

  @UiThread
  public OwnerEntrustmentActivity_ViewBinding(OwnerEntrustmentActivity target) {
    // Uses the window's decor view as the lookup root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OwnerEntrustmentActivity_ViewBinding(final OwnerEntrustmentActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method that need this view, for the error
    // raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'myClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view2131689745 = view;
    // DebouncingOnClickListener lets a click through and ignores further ones until it re-enables,
    // which damps double taps that would otherwise run myClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    // edit_area is looked up here for its click and again below as a list element.
    view = Utils.findRequiredView(source, R.id.edit_area, "method 'myClick'");
    view2131689739 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_circle, "method 'myClick'");
    view2131689740 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'myClick'");
    view2131689678 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    // The list order sets the indexes the activity relies on, from edit_area at 0 to edit_rent at
    // 4.
    target.mClearEditTexts = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.edit_area, "field 'mClearEditTexts'", ClearEditText.class), 
        Utils.findRequiredViewAsType(source, R.id.edit_circle, "field 'mClearEditTexts'", ClearEditText.class), 
        Utils.findRequiredViewAsType(source, R.id.edit_building_name, "field 'mClearEditTexts'", ClearEditText.class), 
        Utils.findRequiredViewAsType(source, R.id.edit_acreage, "field 'mClearEditTexts'", ClearEditText.class), 
        Utils.findRequiredViewAsType(source, R.id.edit_rent, "field 'mClearEditTexts'", ClearEditText.class));
    // tv_submit appears here as element 1 and above as a click target.
    target.mTextViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'mTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTextViews'", TextView.class));
  }

  /**
   * Nulls target first, so a repeated call hits the exception. It then clears the activity's view
   * fields and removes every click listener set in the constructor.
   */
  @Override
  @CallSuper
  public void unbind() {
    OwnerEntrustmentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.mClearEditTexts = null;
    target.mTextViews = null;

    view2131689745.setOnClickListener(null);
    view2131689745 = null;
    view2131689739.setOnClickListener(null);
    view2131689739 = null;
    view2131689740.setOnClickListener(null);
    view2131689740 = null;
    view2131689678.setOnClickListener(null);
    view2131689678 = null;
  }
}
