/*
 * Wires MineFragment to its layout. The constructor looks up each view by id, fills the fragment's
 * view fields and the layouts list, and gives nine views a click listener that forwards to
 * myClick. References to those clickable views are kept so unbind can detach their listeners and
 * clear every field. unbind may run only once, and a second call throws.
 */
package com.yy.newban.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yy.newban.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings are already cleared.
   */
  private MineFragment target;

  /**
   * These references are kept only so unbind can remove the click listener from each view.
   */
  private View tvUserNameView;
  private View tvExitView;
  private View layoutCollectionView;
  private View layoutKfView;
  private View layoutHeadView;
  private View layoutAboutNewBanView;
  private View layoutOwnerEntrustmentView;
  private View layoutFeedbackView;
  private View layoutEvaluateView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error that names the described field or method when the id
    // is missing or the view has the wrong type.
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_userName, "field 'tv_userName' and method 'myClick'");
    target.tv_userName = Utils.castView(view, R.id.tv_userName, "field 'tv_userName'", TextView.class);
    tvUserNameView = view;
    // DebouncingOnClickListener ignores clicks on any debounced view until the main thread runs
    // its next queued task, then forwards to myClick, which switches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.myClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exit, "field 'tv_exit' and method 'myClick'");
    target.tv_exit = Utils.castView(view, R.id.tv_exit, "field 'tv_exit'", TextView.class);
    tvExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.myClick(clickedView);
      }
    });
    target.iv_mine_bg = Utils.findRequiredViewAsType(source, R.id.iv_mine_bg, "field 'iv_mine_bg'", ImageView.class);
    // The row layouts get no fields of their own; they get listeners here and appear again in the
    // layouts list.
    view = Utils.findRequiredView(source, R.id.layout_collection, "method 'myClick'");
    layoutCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.myClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_kf, "method 'myClick'");
    layoutKfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.myClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_head, "method 'myClick'");
    layoutHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.myClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_about_newBan, "method 'myClick'");
    layoutAboutNewBanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.myClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_owner_entrustment, "method 'myClick'");
    layoutOwnerEntrustmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.myClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_feedback, "method 'myClick'");
    layoutFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.myClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_evaluate, "method 'myClick'");
    layoutEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.myClick(clickedView);
      }
    });
    // Looks up the seven rows by id again to build the list, in the same order as the BindViews
    // annotation.
    target.layouts = Utils.listOf(
        Utils.findRequiredView(source, R.id.layout_collection, "field 'layouts'"),
        Utils.findRequiredView(source, R.id.layout_kf, "field 'layouts'"),
        Utils.findRequiredView(source, R.id.layout_head, "field 'layouts'"),
        Utils.findRequiredView(source, R.id.layout_about_newBan, "field 'layouts'"),
        Utils.findRequiredView(source, R.id.layout_owner_entrustment, "field 'layouts'"),
        Utils.findRequiredView(source, R.id.layout_feedback, "field 'layouts'"),
        Utils.findRequiredView(source, R.id.layout_evaluate, "field 'layouts'"));
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // Checked before anything is cleared, so a second unbind throws instead of touching views that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_head = null;
    target.tv_userName = null;
    target.tv_exit = null;
    target.iv_mine_bg = null;
    target.layouts = null;

    // Removing the listeners stops clicks from reaching myClick on a fragment whose view fields
    // are now null.
    tvUserNameView.setOnClickListener(null);
    tvUserNameView = null;
    tvExitView.setOnClickListener(null);
    tvExitView = null;
    layoutCollectionView.setOnClickListener(null);
    layoutCollectionView = null;
    layoutKfView.setOnClickListener(null);
    layoutKfView = null;
    layoutHeadView.setOnClickListener(null);
    layoutHeadView = null;
    layoutAboutNewBanView.setOnClickListener(null);
    layoutAboutNewBanView = null;
    layoutOwnerEntrustmentView.setOnClickListener(null);
    layoutOwnerEntrustmentView = null;
    layoutFeedbackView.setOnClickListener(null);
    layoutFeedbackView = null;
    layoutEvaluateView.setOnClickListener(null);
    layoutEvaluateView = null;
  }
}
