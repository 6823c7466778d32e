/*
 * Fills the five view fields of a used-red-envelope row holder from its item view, and clears them
 * again on unbind, following ButterKnife's Unbinder contract.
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

public class UsedRedEnvelopeAdapter$ViewHolder_ViewBinding<T extends UsedRedEnvelopeAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public UsedRedEnvelopeAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has
    // another type, so a layout change shows up when the holder is created rather than on first
    // use.
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvRedEnvelopeName = Utils.findRequiredViewAsType(source, R.id.tv_red_envelope_name, "field 'mTvRedEnvelopeName'", TextView.class);
    target.mTvRedEnvelopeType = Utils.findRequiredViewAsType(source, R.id.tv_red_envelope_type, "field 'mTvRedEnvelopeType'", TextView.class);
    target.mTvRedEnvelopeTime = Utils.findRequiredViewAsType(source, R.id.tv_red_envelope_time, "field 'mTvRedEnvelopeTime'", TextView.class);
    target.mIvRedEnvelopeStatus = Utils.findRequiredViewAsType(source, R.id.iv_red_envelope_status, "field 'mIvRedEnvelopeStatus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is checked first and cleared last, a second unbind throws instead of silently
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvMoney = null;
    target.mTvRedEnvelopeName = null;
    target.mTvRedEnvelopeType = null;
    target.mTvRedEnvelopeTime = null;
    target.mIvRedEnvelopeStatus = null;

    this.target = null;
  }
}
