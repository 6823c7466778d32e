/*
 * Wires the four TextViews of a red envelope dialog row into RedEnvelopeDialogAdapter.ViewHolder
 * and releases them again; unbind clears each field and then target.
 */
package com.jalrotro.qbm.ui.my.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrotro.qbm.R;

public class RedEnvelopeDialogAdapter$ViewHolder_ViewBinding<T extends RedEnvelopeDialogAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RedEnvelopeDialogAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, quoting the field name string, when source lacks the id or the view
    // there is not a TextView.
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvRedEnvelopeName = Utils.findRequiredViewAsType(source, R.id.tv_red_envelope_name, "field 'mTvRedEnvelopeName'", TextView.class);
    target.mTvRedEnvelopeType = Utils.findRequiredViewAsType(source, R.id.tv_red_envelope_type, "field 'mTvRedEnvelopeType'", TextView.class);
    target.mTvRedEnvelopeTime = Utils.findRequiredViewAsType(source, R.id.tv_red_envelope_time, "field 'mTvRedEnvelopeTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a second call fails here instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvMoney = null;
    target.mTvRedEnvelopeName = null;
    target.mTvRedEnvelopeType = null;
    target.mTvRedEnvelopeTime = null;

    this.target = null;
  }
}
