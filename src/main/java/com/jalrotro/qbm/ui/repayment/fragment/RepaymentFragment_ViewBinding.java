/*
 * Binds the views of a repayment layout to fields of a RepaymentFragment and routes four clickable
 * views to its onClick method; unbind undoes both. The constructor finds each view by resource id
 * under the source view and casts it to the field's type. Butterknife's Utils throws if a view is
 * missing or has the wrong type, and the quoted description names the field or method in that
 * error. The four clickable views are also kept in private fields so that unbind can detach their
 * listeners. unbind works once per instance, because it clears target and a second call then
 * throws.
 */
package com.jalrotro.qbm.ui.repayment.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.widget.loading.LoadingLayout;

import pl.droidsonroids.gif.GifImageView;

public class RepaymentFragment_ViewBinding<T extends RepaymentFragment> implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, and that is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * This field and the next three hold the views that got click listeners. They exist only so
   * unbind can remove those listeners without looking the views up again.
   */
  private View loanImmediatelyView;

  private View renewalView;

  private View titleRightView;

  private View repayImmediatelyView;

  @UiThread
  public RepaymentFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each of the four clickable views, which need both a lookup and a listener, not
    // just a typed field.
    View view;
    target.mLayoutHeightTop = Utils.findRequiredViewAsType(source, R.id.layout_height_top, "field 'mLayoutHeightTop'", RelativeLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.mLlNoRecord = Utils.findRequiredViewAsType(source, R.id.ll_no_record, "field 'mLlNoRecord'", LinearLayout.class);
    target.mLlHaveRecord = Utils.findRequiredViewAsType(source, R.id.ll_have_record, "field 'mLlHaveRecord'", LinearLayout.class);
    target.mTvRecordType = Utils.findRequiredViewAsType(source, R.id.tv_record_type, "field 'mTvRecordType'", TextView.class);
    // The description names both the field and the click method, so an error for a missing view
    // points at both uses of this id.
    view = Utils.findRequiredView(source, R.id.tv_loan_immediately, "field 'mTvLoanImmediately' and method 'onClick'");
    target.mTvLoanImmediately = Utils.castView(view, R.id.tv_loan_immediately, "field 'mTvLoanImmediately'", TextView.class);
    loanImmediatelyView = view;
    // Butterknife's DebouncingOnClickListener ignores repeat clicks that arrive before it
    // re-enables itself on the main thread, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four listeners call the same target.onClick, so that method has to tell the views
        // apart by v's id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_renewal, "field 'mTvRenewal' and method 'onClick'");
    target.mTvRenewal = Utils.castView(view, R.id.tv_renewal, "field 'mTvRenewal'", TextView.class);
    renewalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remaining views are bound as plain typed fields with no listeners.
    target.mTvRecordName = Utils.findRequiredViewAsType(source, R.id.tv_record_name, "field 'mTvRecordName'", TextView.class);
    target.mTvBagAmount = Utils.findRequiredViewAsType(source, R.id.tv_bag_amount, "field 'mTvBagAmount'", TextView.class);
    target.mTvBagStatus = Utils.findRequiredViewAsType(source, R.id.tv_bag_status, "field 'mTvBagStatus'", TextView.class);
    target.mTvBagDate = Utils.findRequiredViewAsType(source, R.id.tv_bag_date, "field 'mTvBagDate'", TextView.class);
    target.mCkRepayBag = Utils.findRequiredViewAsType(source, R.id.ck_repay_bag, "field 'mCkRepayBag'", CheckBox.class);
    target.mTvLoanDate = Utils.findRequiredViewAsType(source, R.id.tv_loan_date, "field 'mTvLoanDate'", TextView.class);
    target.mTvLoanAmount = Utils.findRequiredViewAsType(source, R.id.tv_loan_amount, "field 'mTvLoanAmount'", TextView.class);
    target.mTvLoanStatus = Utils.findRequiredViewAsType(source, R.id.tv_loan_status, "field 'mTvLoanStatus'", TextView.class);
    target.mCkRepay = Utils.findRequiredViewAsType(source, R.id.ck_repay, "field 'mCkRepay'", CheckBox.class);
    target.mTvRepayAmount = Utils.findRequiredViewAsType(source, R.id.tv_repay_amount, "field 'mTvRepayAmount'", TextView.class);
    target.mTvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'mTvTotalAmount'", TextView.class);
    target.mRlRedEnvelope = Utils.findRequiredViewAsType(source, R.id.rl_red_envelope, "field 'mRlRedEnvelope'", RelativeLayout.class);
    target.mTvRedEnvelopeAmount = Utils.findRequiredViewAsType(source, R.id.tv_red_envelope_amount, "field 'mTvRedEnvelopeAmount'", TextView.class);
    target.mLlLoanProcedure = Utils.findRequiredViewAsType(source, R.id.Ll_loan_procedure, "field 'mLlLoanProcedure'", LinearLayout.class);
    target.mTvFirstProgress = Utils.findRequiredViewAsType(source, R.id.tv_first_progress, "field 'mTvFirstProgress'", TextView.class);
    target.mTvSecondProgress = Utils.findRequiredViewAsType(source, R.id.tv_second_progress, "field 'mTvSecondProgress'", TextView.class);
    target.mTvThirdProgress = Utils.findRequiredViewAsType(source, R.id.tv_third_progress, "field 'mTvThirdProgress'", TextView.class);
    target.mIvProgress = Utils.findRequiredViewAsType(source, R.id.iv_progress, "field 'mIvProgress'", ImageView.class);
    target.mLlRepaymentStatus = Utils.findRequiredViewAsType(source, R.id.ll_repayment_status, "field 'mLlRepaymentStatus'", LinearLayout.class);
    target.mGif = Utils.findRequiredViewAsType(source, R.id.gifImageView, "field 'mGif'", GifImageView.class);
    // tv_title_right is bound only for its click; the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_title_right, "method 'onClick'");
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Like tv_title_right, tv_repay_immediately gets a click listener but no field on the target.
    view = Utils.findRequiredView(source, R.id.tv_repay_immediately, "method 'onClick'");
    repayImmediatelyView = view;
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
    // A second call lands here, because the first call set this.target to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mLayoutHeightTop = null;
    target.mLoadingLayout = null;
    target.mRefresh = null;
    target.mLlNoRecord = null;
    target.mLlHaveRecord = null;
    target.mTvRecordType = null;
    target.mTvLoanImmediately = null;
    target.mTvRenewal = null;
    target.mTvRecordName = null;
    target.mTvBagAmount = null;
    target.mTvBagStatus = null;
    target.mTvBagDate = null;
    target.mCkRepayBag = null;
    target.mTvLoanDate = null;
    target.mTvLoanAmount = null;
    target.mTvLoanStatus = null;
    target.mCkRepay = null;
    target.mTvRepayAmount = null;
    target.mTvTotalAmount = null;
    target.mRlRedEnvelope = null;
    target.mTvRedEnvelopeAmount = null;
    target.mLlLoanProcedure = null;
    target.mTvFirstProgress = null;
    target.mTvSecondProgress = null;
    target.mTvThirdProgress = null;
    target.mIvProgress = null;
    target.mLlRepaymentStatus = null;
    target.mGif = null;

    // Each anonymous listener captures target, so removing it stops these views from keeping the
    // fragment reachable after unbind.
    loanImmediatelyView.setOnClickListener(null);
    loanImmediatelyView = null;
    renewalView.setOnClickListener(null);
    renewalView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    repayImmediatelyView.setOnClickListener(null);
    repayImmediatelyView = null;

    // Done last, so the check at the top of unbind rejects any later call.
    this.target = null;
  }
}
