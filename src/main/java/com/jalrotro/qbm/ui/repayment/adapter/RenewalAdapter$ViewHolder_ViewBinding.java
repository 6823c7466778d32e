/*
 * Binds a renewal row holder to its amount, time, renewal-day and renewal-time text views and its
 * select checkbox, and clears those links again on unbind.
 */
package com.jalrotro.qbm.ui.repayment.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrotro.qbm.R;

public class RenewalAdapter$ViewHolder_ViewBinding<T extends RenewalAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RenewalAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view has another type; the
    // checkbox must be a CheckBox.
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mCbSelectRenewal = Utils.findRequiredViewAsType(source, R.id.cb_select_renewal, "field 'mCbSelectRenewal'", CheckBox.class);
    target.mTvRenewalDays = Utils.findRequiredViewAsType(source, R.id.tv_renewal_days, "field 'mTvRenewalDays'", TextView.class);
    target.mTvRenewalTime = Utils.findRequiredViewAsType(source, R.id.tv_renewal_time, "field 'mTvRenewalTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, since the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvMoney = null;
    target.mTvTime = null;
    target.mCbSelectRenewal = null;
    target.mTvRenewalDays = null;
    target.mTvRenewalTime = null;

    // With the target cleared, this binding cannot be used again.
    this.target = null;
  }
}
