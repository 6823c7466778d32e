/*
 * Connects three views of a WithdrawToWalletActivity layout to its fields with ButterKnife and
 * sends taps on the withdraw button to the activity's onClick. unbind() nulls the fields, removes
 * that one listener and drops the target. A second call throws.
 */
package com.jalrotro.qbm.ui.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrotro.qbm.R;

public class WithdrawToWalletActivity_ViewBinding<T extends WithdrawToWalletActivity> implements Unbinder {
  protected T target;

  private View viewTvWithdraw;

  @UiThread
  public WithdrawToWalletActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEtMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'mEtMoney'", EditText.class);
    // The withdraw-all text is bound as a field only; this binding sets no click handling on it.
    target.mTvWithdrawAll = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_all, "field 'mTvWithdrawAll'", TextView.class);
    target.mTvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'mTvTotalAmount'", TextView.class);
    // Looked up as a plain View because the activity has no field for the withdraw button; only
    // its listener is kept.
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "method 'onClick'");
    viewTvWithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target doubles as the bound flag, so unbinding twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtMoney = null;
    target.mTvWithdrawAll = null;
    target.mTvTotalAmount = null;

    viewTvWithdraw.setOnClickListener(null);
    viewTvWithdraw = null;

    this.target = null;
  }
}
