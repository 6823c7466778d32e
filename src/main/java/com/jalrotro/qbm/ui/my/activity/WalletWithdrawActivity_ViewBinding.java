/*
 * Connects the withdraw screen's layout to fields of a WalletWithdrawActivity with ButterKnife.
 * Taps on the card chooser, the withdraw-all text and the next button all go to the activity's
 * onClick. Every lookup is required, so a missing id or a wrong view type fails during
 * construction. unbind() nulls the six view fields, clears the three listeners and drops the
 * target. A second call throws.
 */
package com.jalrotro.qbm.ui.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrotro.qbm.R;

public class WalletWithdrawActivity_ViewBinding<T extends WalletWithdrawActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can clear this view's listener.
   */
  private View viewRlChooseCard;

  private View viewTvAllWithdraw;

  private View viewTvNext;

  @UiThread
  public WalletWithdrawActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEtMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'mEtMoney'", EditText.class);
    target.mIvBankLogo = Utils.findRequiredViewAsType(source, R.id.iv_bank_logo, "field 'mIvBankLogo'", ImageView.class);
    target.mTvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'mTvBankName'", TextView.class);
    target.mTvBankNumber = Utils.findRequiredViewAsType(source, R.id.tv_bank_number, "field 'mTvBankNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_choose_card, "field 'mRlChooseCard' and method 'onClick'");
    target.mRlChooseCard = Utils.castView(view, R.id.rl_choose_card, "field 'mRlChooseCard'", RelativeLayout.class);
    viewRlChooseCard = view;
    // Debounced, so one quick double tap on the card row reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remaining-money text is a field only and takes no clicks.
    target.mTvRemainingMoney = Utils.findRequiredViewAsType(source, R.id.tv_remaining_money, "field 'mTvRemainingMoney'", TextView.class);
    // The withdraw-all and next views have no activity field; onClick tells them apart by id.
    view = Utils.findRequiredView(source, R.id.tv_all_withdraw, "method 'onClick'");
    viewTvAllWithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onClick'");
    viewTvNext = view;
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
    // A null target means unbind has already run, so the second call throws instead of touching
    // views that were released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtMoney = null;
    target.mIvBankLogo = null;
    target.mTvBankName = null;
    target.mTvBankNumber = null;
    target.mRlChooseCard = null;
    target.mTvRemainingMoney = null;

    // Removing the listeners releases the references each one holds to the activity through
    // target.
    viewRlChooseCard.setOnClickListener(null);
    viewRlChooseCard = null;
    viewTvAllWithdraw.setOnClickListener(null);
    viewTvAllWithdraw = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;

    this.target = null;
  }
}
