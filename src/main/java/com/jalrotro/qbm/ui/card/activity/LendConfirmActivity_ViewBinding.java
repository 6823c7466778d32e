/*
 * Connects LendConfirmActivity to its layout. The constructor finds six views and stores them in
 * the activity's fields, then gives four more views a debounced click listener that forwards to
 * the activity's onClick. unbind undoes both, clearing the fields and the listeners, and may run
 * only once.
 */
package com.jalrotro.qbm.ui.card.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrotro.qbm.R;

public class LendConfirmActivity_ViewBinding<T extends LendConfirmActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the four click views so unbind can detach their listeners; its length must match the ids
   * array below.
   */
  private final View[] clickViews = new View[4];

  @UiThread
  public LendConfirmActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or of another type, and the quoted
    // field name goes into that error message.
    target.mIvBankLogo = Utils.findRequiredViewAsType(source, R.id.iv_bank_logo, "field 'mIvBankLogo'", ImageView.class);
    target.mTvBankNumber = Utils.findRequiredViewAsType(source, R.id.tv_bank_number, "field 'mTvBankNumber'", TextView.class);
    target.mTvLendAmount = Utils.findRequiredViewAsType(source, R.id.tv_lend_amount, "field 'mTvLendAmount'", TextView.class);
    target.mTvLendTerm = Utils.findRequiredViewAsType(source, R.id.tv_lend_term, "field 'mTvLendTerm'", TextView.class);
    target.mTvLoanPurpose = Utils.findRequiredViewAsType(source, R.id.tv_loan_purpose, "field 'mTvLoanPurpose'", TextView.class);
    target.mCkAgreement = Utils.findRequiredViewAsType(source, R.id.ck_agreement, "field 'mCkAgreement'", CheckBox.class);
    int[] ids = {R.id.rl_loan_purpose, R.id.rl_lend_term, R.id.tv_loan_agreement, R.id.tv_confirm};
    for (int i = 0; i < ids.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onClick'");
      // DebouncingOnClickListener drops a click that comes right after another, so a quick double
      // tap calls onClick once.
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvBankLogo = null;
    target.mTvBankNumber = null;
    target.mTvLendAmount = null;
    target.mTvLendTerm = null;
    target.mTvLoanPurpose = null;
    target.mCkAgreement = null;
    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }

    this.target = null;
  }
}
