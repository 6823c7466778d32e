/*
 * Looks up the four text views of a wallet ledger row (time, operation, amount and status) and
 * stores them in a WalletDetailListAdapter holder. unbind() nulls them and drops the holder. A
 * second call throws.
 */
package com.jalrotro.qbm.ui.my.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrotro.qbm.R;

public class WalletDetailListAdapter$ViewHolder_ViewBinding<T extends WalletDetailListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public WalletDetailListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Required lookups fail at once if the row layout lacks one of these ids or holds another view
    // type.
    target.mTvWalletDetailTime = Utils.findRequiredViewAsType(source, R.id.tv_wallet_detail_time, "field 'mTvWalletDetailTime'", TextView.class);
    target.mTvWalletDetailOperation = Utils.findRequiredViewAsType(source, R.id.tv_wallet_detail_operation, "field 'mTvWalletDetailOperation'", TextView.class);
    target.mTvWalletDetailAmount = Utils.findRequiredViewAsType(source, R.id.tv_wallet_detail_amount, "field 'mTvWalletDetailAmount'", TextView.class);
    target.mTvWalletDetailStatus = Utils.findRequiredViewAsType(source, R.id.tv_wallet_detail_status, "field 'mTvWalletDetailStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The cleared target is the only record that unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvWalletDetailTime = null;
    target.mTvWalletDetailOperation = null;
    target.mTvWalletDetailAmount = null;
    target.mTvWalletDetailStatus = null;

    this.target = null;
  }
}
