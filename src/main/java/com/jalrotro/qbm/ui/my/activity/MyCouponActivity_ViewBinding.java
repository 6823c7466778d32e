/*
 * Binds MyCouponActivity's two tab labels into its fields and sends taps on both to its onClick.
 * The debouncing listeners drop further clicks until the main thread runs again. unbind clears the
 * fields and listeners.
 */
package com.jalrotro.qbm.ui.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrotro.qbm.R;

public class MyCouponActivity_ViewBinding<T extends MyCouponActivity> implements Unbinder {
  protected T target;

  private View viewTvUnusedCoupon;

  private View viewTvUsedCoupon;

  /**
   * Both ids must be present in source and be TextViews. Otherwise Butter Knife throws while
   * binding.
   */
  @UiThread
  public MyCouponActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_unused_coupon, "field 'mTvUnusedCoupon' and method 'onClick'");
    target.mTvUnusedCoupon = Utils.castView(view, R.id.tv_unused_coupon, "field 'mTvUnusedCoupon'", TextView.class);
    viewTvUnusedCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_used_coupon, "field 'mTvUsedCoupon' and method 'onClick'");
    target.mTvUsedCoupon = Utils.castView(view, R.id.tv_used_coupon, "field 'mTvUsedCoupon'", TextView.class);
    viewTvUsedCoupon = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvUnusedCoupon = null;
    target.mTvUsedCoupon = null;

    // The stored views are needed here because the listeners capture target. Removing the
    // listeners stops taps from reaching the activity after unbind.
    viewTvUnusedCoupon.setOnClickListener(null);
    viewTvUnusedCoupon = null;
    viewTvUsedCoupon.setOnClickListener(null);
    viewTvUsedCoupon = null;

    this.target = null;
  }
}
