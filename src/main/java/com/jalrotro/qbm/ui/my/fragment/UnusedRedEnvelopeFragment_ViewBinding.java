/*
 * Connects the five view fields of UnusedRedEnvelopeFragment to views in its inflated layout by
 * id, and clears them again on unbind. findRequiredViewAsType throws if an id is missing or the
 * view has another type, naming the field in the message.
 */
package com.jalrotro.qbm.ui.my.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrotro.qbm.R;

public class UnusedRedEnvelopeFragment_ViewBinding<T extends UnusedRedEnvelopeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public UnusedRedEnvelopeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.mRlNoRecord = Utils.findRequiredViewAsType(source, R.id.rl_no_record, "field 'mRlNoRecord'", RelativeLayout.class);
    target.mLlHaveRecord = Utils.findRequiredViewAsType(source, R.id.ll_have_record, "field 'mLlHaveRecord'", LinearLayout.class);
    target.mRvRedEnvelope = Utils.findRequiredViewAsType(source, R.id.rv_red_envelope, "field 'mRvRedEnvelope'", RecyclerView.class);
    target.mTvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'mTvTotalAmount'", TextView.class);
  }

  @Override
  @CallSuper

  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the fragment's references to views of the discarded layout.
    target.mRefresh = null;
    target.mRlNoRecord = null;
    target.mLlHaveRecord = null;
    target.mRvRedEnvelope = null;
    target.mTvTotalAmount = null;

    this.target = null;
  }
}
