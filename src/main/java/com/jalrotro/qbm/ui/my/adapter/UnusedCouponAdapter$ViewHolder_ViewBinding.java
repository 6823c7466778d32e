/*
 * Wires the coupon text, validity time, amount and money symbol TextViews of a row into
 * UnusedCouponAdapter.ViewHolder, and releases them on unbind by nulling each field and then
 * target.
 */
package com.jalrotro.qbm.ui.my.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrotro.qbm.R;

public class UnusedCouponAdapter$ViewHolder_ViewBinding<T extends UnusedCouponAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public UnusedCouponAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id, or a view there that is not a TextView, makes the lookup throw with this field
    // name in the message.
    target.mTvCouponInfor = Utils.findRequiredViewAsType(source, R.id.tv_coupon_infor, "field 'mTvCouponInfor'", TextView.class);
    target.mTvCouponTime = Utils.findRequiredViewAsType(source, R.id.tv_coupon_time, "field 'mTvCouponTime'", TextView.class);
    target.mTvCouponMoney = Utils.findRequiredViewAsType(source, R.id.tv_coupon_money, "field 'mTvCouponMoney'", TextView.class);
    target.mTvMoneySymbol = Utils.findRequiredViewAsType(source, R.id.tv_money_symbol, "field 'mTvMoneySymbol'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Only a repeated unbind reaches here with a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvCouponInfor = null;
    target.mTvCouponTime = null;
    target.mTvCouponMoney = null;
    target.mTvMoneySymbol = null;

    this.target = null;
  }
}
