/*
 * Wires the coupon text, time and amount TextViews, the status ImageView and the money symbol into
 * UsedCouponAdapter.ViewHolder, and releases them on unbind by nulling each field and then target.
 */
package com.jalrotro.qbm.ui.my.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrotro.qbm.R;

public class UsedCouponAdapter$ViewHolder_ViewBinding<T extends UsedCouponAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public UsedCouponAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvCouponInfor = Utils.findRequiredViewAsType(source, R.id.tv_coupon_infor, "field 'mTvCouponInfor'", TextView.class);
    target.mTvCouponTime = Utils.findRequiredViewAsType(source, R.id.tv_coupon_time, "field 'mTvCouponTime'", TextView.class);
    target.mTvCouponMoney = Utils.findRequiredViewAsType(source, R.id.tv_coupon_money, "field 'mTvCouponMoney'", TextView.class);
    // The status view is required too, so the item_coupon_detail layout inflated for this holder
    // must carry iv_coupon_status or this lookup throws.
    target.mIvCouponStatus = Utils.findRequiredViewAsType(source, R.id.iv_coupon_status, "field 'mIvCouponStatus'", ImageView.class);
    target.mTvMoneySymbol = Utils.findRequiredViewAsType(source, R.id.tv_money_symbol, "field 'mTvMoneySymbol'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so calling it twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvCouponInfor = null;
    target.mTvCouponTime = null;
    target.mTvCouponMoney = null;
    target.mIvCouponStatus = null;
    target.mTvMoneySymbol = null;

    this.target = null;
  }
}
