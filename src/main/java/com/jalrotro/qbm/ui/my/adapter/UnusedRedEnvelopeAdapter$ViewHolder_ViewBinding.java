/*
 * Wires the four TextViews and the status ImageView of a red envelope row into
 * UnusedRedEnvelopeAdapter.ViewHolder, and releases them on unbind by nulling each field, then
 * target.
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

public class UnusedRedEnvelopeAdapter$ViewHolder_ViewBinding<T extends UnusedRedEnvelopeAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public UnusedRedEnvelopeAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvRedEnvelopeName = Utils.findRequiredViewAsType(source, R.id.tv_red_envelope_name, "field 'mTvRedEnvelopeName'", TextView.class);
    target.mTvRedEnvelopeType = Utils.findRequiredViewAsType(source, R.id.tv_red_envelope_type, "field 'mTvRedEnvelopeType'", TextView.class);
    target.mTvRedEnvelopeTime = Utils.findRequiredViewAsType(source, R.id.tv_red_envelope_time, "field 'mTvRedEnvelopeTime'", TextView.class);
    // The status view must be an ImageView; as with the TextView lookups, a missing id or another
    // view type makes this throw, naming the field.
    target.mIvRedEnvelopeStatus = Utils.findRequiredViewAsType(source, R.id.iv_red_envelope_status, "field 'mIvRedEnvelopeStatus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvMoney = null;
    target.mTvRedEnvelopeName = null;
    target.mTvRedEnvelopeType = null;
    target.mTvRedEnvelopeTime = null;
    target.mIvRedEnvelopeStatus = null;

    this.target = null;
  }
}
