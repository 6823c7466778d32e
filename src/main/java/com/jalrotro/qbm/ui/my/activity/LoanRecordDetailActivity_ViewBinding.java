/*
 * Binds a LoanRecordDetailActivity's record list and four text fields, and sends clicks on the
 * back icon to its onClick. The back icon has no field, so it is held privately only to detach its
 * listener in unbind. unbind then nulls every bound field and the target.
 */
package com.jalrotro.qbm.ui.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrotro.qbm.R;

public class LoanRecordDetailActivity_ViewBinding<T extends LoanRecordDetailActivity> implements Unbinder {
  protected T target;

  private View viewIvBack;

  @UiThread
  public LoanRecordDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup throws at bind time if the layout lacks the id or holds another view
    // type, naming the field in the message.
    target.mRvLoanRecordDetail = Utils.findRequiredViewAsType(source, R.id.rv_loan_record_detail, "field 'mRvLoanRecordDetail'", RecyclerView.class);
    target.mTvLoanDetail = Utils.findRequiredViewAsType(source, R.id.tv_loan_detail, "field 'mTvLoanDetail'", TextView.class);
    target.mTvLoanAmount = Utils.findRequiredViewAsType(source, R.id.tv_loan_amount, "field 'mTvLoanAmount'", TextView.class);
    target.mTvLoanAgreement = Utils.findRequiredViewAsType(source, R.id.tv_loan_agreement, "field 'mTvLoanAgreement'", TextView.class);
    target.mTvTitleContent = Utils.findRequiredViewAsType(source, R.id.tv_title_content, "field 'mTvTitleContent'", TextView.class);
    viewIvBack = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack.setOnClickListener(new DebouncingOnClickListener() {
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
    // A second unbind finds no target and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvLoanRecordDetail = null;
    target.mTvLoanDetail = null;
    target.mTvLoanAmount = null;
    target.mTvLoanAgreement = null;
    target.mTvTitleContent = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;

    this.target = null;
  }
}
