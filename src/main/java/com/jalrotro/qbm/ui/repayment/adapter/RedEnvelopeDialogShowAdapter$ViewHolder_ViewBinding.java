/*
 * Binds a red-envelope row holder to four text views found in the row layout, and clears those
 * links again on unbind.
 */
package com.jalrotro.qbm.ui.repayment.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrotro.qbm.R;

public class RedEnvelopeDialogShowAdapter$ViewHolder_ViewBinding<T extends RedEnvelopeDialogShowAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RedEnvelopeDialogShowAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvRedEnvelopeName = Utils.findRequiredViewAsType(source, R.id.tv_red_envelope_name, "field 'mTvRedEnvelopeName'", TextView.class);
    target.mTvRedEnvelopeType = Utils.findRequiredViewAsType(source, R.id.tv_red_envelope_type, "field 'mTvRedEnvelopeType'", TextView.class);
    target.mTvRedEnvelopeTime = Utils.findRequiredViewAsType(source, R.id.tv_red_envelope_time, "field 'mTvRedEnvelopeTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind, or an unbind after clearing, is refused with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvMoney = null;
    target.mTvRedEnvelopeName = null;
    target.mTvRedEnvelopeType = null;
    target.mTvRedEnvelopeTime = null;

    // Dropping the holder reference makes this binding unusable afterwards.
    this.target = null;
  }
}
