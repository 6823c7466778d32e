/*
 * Looks up six child views of a RewardRankAdapter row and stores them in the holder's fields, with
 * no click handling. unbind() nulls those fields and drops the holder. A second call throws.
 */
package com.jalrotro.qbm.ui.my.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrotro.qbm.R;

public class RewardRankAdapter$ViewHolder_ViewBinding<T extends RewardRankAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RewardRankAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws with the quoted description if the item layout lacks the id or
    // holds a different view type.
    target.mIvRank = Utils.findRequiredViewAsType(source, R.id.iv_rank, "field 'mIvRank'", ImageView.class);
    target.mTvRankName = Utils.findRequiredViewAsType(source, R.id.tv_rank_name, "field 'mTvRankName'", TextView.class);
    target.mTvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'mTvTotalAmount'", TextView.class);
    target.mTvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'mTvPhoneNumber'", TextView.class);
    target.mLlRankChampion = Utils.findRequiredViewAsType(source, R.id.ll_rank_champion, "field 'mLlRankChampion'", LinearLayout.class);
    target.mTvRankNumber = Utils.findRequiredViewAsType(source, R.id.tv_rank_number, "field 'mTvRankNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the holder was already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvRank = null;
    target.mTvRankName = null;
    target.mTvTotalAmount = null;
    target.mTvPhoneNumber = null;
    target.mLlRankChampion = null;
    target.mTvRankNumber = null;

    this.target = null;
  }
}
