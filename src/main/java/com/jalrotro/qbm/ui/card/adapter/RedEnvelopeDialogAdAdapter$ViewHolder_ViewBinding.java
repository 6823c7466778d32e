/*
 * Binds the three text views of an ad red-envelope dialog row to the holder's fields, and clears
 * them again. The constructor looks each view up by id and throws if one is missing or of the
 * wrong type. Unbind nulls the fields and the target, so a second call throws instead of running
 * twice.
 */
package com.jalrotro.qbm.ui.card.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrotro.qbm.R;

public class RedEnvelopeDialogAdAdapter$ViewHolder_ViewBinding<T extends RedEnvelopeDialogAdAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RedEnvelopeDialogAdAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvRedEnvelopeName = Utils.findRequiredViewAsType(source, R.id.tv_red_envelope_name, "field 'mTvRedEnvelopeName'", TextView.class);
    target.mTvRedEnvelopeType = Utils.findRequiredViewAsType(source, R.id.tv_red_envelope_type, "field 'mTvRedEnvelopeType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The null target marks a binding that was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvMoney = null;
    target.mTvRedEnvelopeName = null;
    target.mTvRedEnvelopeType = null;

    this.target = null;
  }
}
