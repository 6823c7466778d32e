/*
 * Wires RepaymentActivity's views and clicks. The constructor looks up six views into the target's
 * fields and hooks three clickable views to the target's single onClick. It keeps those three
 * views so that unbind can remove their listeners. unbind clears everything and sets target to
 * null, so a second unbind throws IllegalStateException.
 */
package com.jalrotro.qbm.ui.repayment.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.widget.loading.LoadingLayout;

public class RepaymentActivity_ViewBinding<T extends RepaymentActivity> implements Unbinder {
  /**
   * Becomes null after unbind, and the check in unbind reads that as "already cleared".
   */
  protected T target;

  /**
   * Kept only so unbind can take its listener off.
   */
  private View backView;

  private View titleRightView;

  private View confirmRepaymentView;

  @UiThread
  public RepaymentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredViewAsType throws if the id is missing from source or has another
    // type. The quoted text names the field in that error.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.mRvRepayList = Utils.findRequiredViewAsType(source, R.id.rv_repay_list, "field 'mRvRepayList'", RecyclerView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.mRlRepay = Utils.findRequiredViewAsType(source, R.id.rl_repay, "field 'mRlRepay'", RelativeLayout.class);
    target.mLlNoRecord = Utils.findRequiredViewAsType(source, R.id.ll_no_record, "field 'mLlNoRecord'", LinearLayout.class);
    target.mTvRepayAmount = Utils.findRequiredViewAsType(source, R.id.tv_repay_amount, "field 'mTvRepayAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    // DebouncingOnClickListener lets one click through and drops repeats until the next frame, so
    // a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three views call the same onClick, so the activity tells them apart by the view's
        // id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_right, "method 'onClick'");
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm_repayment, "method 'onClick'");
    confirmRepaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails on a second unbind instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRefresh = null;
    target.mRvRepayList = null;
    target.mLoadingLayout = null;
    target.mRlRepay = null;
    target.mLlNoRecord = null;
    target.mTvRepayAmount = null;

    // Each listener is removed before its view is dropped. Otherwise the view would still hold a
    // listener that references target.
    backView.setOnClickListener(null);
    backView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    confirmRepaymentView.setOnClickListener(null);
    confirmRepaymentView = null;

    this.target = null;
  }
}
