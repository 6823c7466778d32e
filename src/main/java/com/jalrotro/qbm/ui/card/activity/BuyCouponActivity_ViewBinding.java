/*
 * Binds BuyCouponActivity's views in the ButterKnife style. The constructor finds the required
 * views in the source view, stores them in the activity's fields and wires the buy button to
 * onClick through a debouncing listener. unbind undoes all of this once.
 */
package com.jalrotro.qbm.ui.card.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrotro.qbm.R;

public class BuyCouponActivity_ViewBinding<T extends BuyCouponActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View viewTvBuy;

  @UiThread
  public BuyCouponActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the exception that is thrown when the view is
    // missing or has the wrong type.
    target.mTvRepayAmount = Utils.findRequiredViewAsType(source, R.id.tv_repay_amount, "field 'mTvRepayAmount'", TextView.class);
    target.mRvCoupon = Utils.findRequiredViewAsType(source, R.id.rv_coupon, "field 'mRvCoupon'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_buy, "method 'onClick'");
    viewTvBuy = view;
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
    // target is cleared at the end, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvRepayAmount = null;
    target.mRvCoupon = null;

    viewTvBuy.setOnClickListener(null);
    viewTvBuy = null;

    this.target = null;
  }
}
