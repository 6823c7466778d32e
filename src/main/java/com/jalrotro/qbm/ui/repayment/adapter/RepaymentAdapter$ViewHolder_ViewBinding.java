/*
 * Binds a repayment-record row holder to its time, status and amount text views and its select
 * checkbox, and clears those links on unbind.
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

public class RepaymentAdapter$ViewHolder_ViewBinding<T extends RepaymentAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RepaymentAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvLoanTime = Utils.findRequiredViewAsType(source, R.id.tv_loan_time, "field 'mTvLoanTime'", TextView.class);
    target.mTvLoanStatus = Utils.findRequiredViewAsType(source, R.id.tv_loan_status, "field 'mTvLoanStatus'", TextView.class);
    target.mTvLoanAmount = Utils.findRequiredViewAsType(source, R.id.tv_loan_amount, "field 'mTvLoanAmount'", TextView.class);
    // The checkbox is looked up by the id cb_select_repey, which must match the row layout.
    target.mCbSelectRepay = Utils.findRequiredViewAsType(source, R.id.cb_select_repey, "field 'mCbSelectRepay'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind again after the target is cleared throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvLoanTime = null;
    target.mTvLoanStatus = null;
    target.mTvLoanAmount = null;
    target.mCbSelectRepay = null;

    // Once the target is cleared, this binding cannot be used again.
    this.target = null;
  }
}
