/*
 * Binds the four text views of a coupon list row to the holder's fields and clears them again. The
 * constructor finds each view by id in the row and stores it on the holder, throwing if a view is
 * missing or of the wrong type. Unbind nulls those fields and the held target, so each binding can
 * be unbound only once.
 */
package com.jalrotro.qbm.ui.card.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrotro.qbm.R;

public class CouponAdapter$ViewHolder_ViewBinding<T extends CouponAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CouponAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvCouponInfor = Utils.findRequiredViewAsType(source, R.id.tv_coupon_infor, "field 'mTvCouponInfor'", TextView.class);
    target.mTvCouponTime = Utils.findRequiredViewAsType(source, R.id.tv_coupon_time, "field 'mTvCouponTime'", TextView.class);
    target.mTvCouponMoney = Utils.findRequiredViewAsType(source, R.id.tv_coupon_money, "field 'mTvCouponMoney'", TextView.class);
    target.mTvMoneySymbol = Utils.findRequiredViewAsType(source, R.id.tv_money_symbol, "field 'mTvMoneySymbol'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws, rather than silently clearing
    // fields that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvCouponInfor = null;
    target.mTvCouponTime = null;
    target.mTvCouponMoney = null;
    target.mTvMoneySymbol = null;

    // Dropping the target last releases the holder, and makes any later unbind hit the check
    // above.
    this.target = null;
  }
}
