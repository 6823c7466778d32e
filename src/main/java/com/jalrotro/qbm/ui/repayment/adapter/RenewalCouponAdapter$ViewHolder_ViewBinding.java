/*
 * Binds a renewal-coupon row holder to its description, validity period, amount and
 * currency-symbol text views, and clears those links on unbind.
 */
package com.jalrotro.qbm.ui.repayment.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrotro.qbm.R;

public class RenewalCouponAdapter$ViewHolder_ViewBinding<T extends RenewalCouponAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RenewalCouponAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing view id or a view of a different type stops binding with an exception naming the
    // field.
    target.mTvCouponInfor = Utils.findRequiredViewAsType(source, R.id.tv_coupon_infor, "field 'mTvCouponInfor'", TextView.class);
    target.mTvCouponTime = Utils.findRequiredViewAsType(source, R.id.tv_coupon_time, "field 'mTvCouponTime'", TextView.class);
    target.mTvCouponMoney = Utils.findRequiredViewAsType(source, R.id.tv_coupon_money, "field 'mTvCouponMoney'", TextView.class);
    target.mTvMoneySymbol = Utils.findRequiredViewAsType(source, R.id.tv_money_symbol, "field 'mTvMoneySymbol'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding a binding that is already cleared throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvCouponInfor = null;
    target.mTvCouponTime = null;
    target.mTvCouponMoney = null;
    target.mTvMoneySymbol = null;

    // Without the target this binding cannot be used again.
    this.target = null;
  }
}
