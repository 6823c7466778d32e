/*
 * Binds an AddressManageActivity's address list and its LinearLayout field, and sends clicks on
 * the add button to onClick. unbind clears both fields, detaches that listener and drops the
 * target; calling it twice throws.
 */
package com.jalrotro.qbm.ui.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrotro.qbm.R;

public class AddressManageActivity_ViewBinding<T extends AddressManageActivity> implements Unbinder {
  protected T target;

  private View viewTvAdd;

  @UiThread
  public AddressManageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mRvAddressList = Utils.findRequiredViewAsType(source, R.id.rv_address_list, "field 'mRvAddressList'", RecyclerView.class);
    target.mLayoutWalletNoDetail = Utils.findRequiredViewAsType(source, R.id.layout_wallet_no_detail, "field 'mLayoutWalletNoDetail'", LinearLayout.class);
    // Only a click method is bound to tv_add, with no field, so the view is held here just so the
    // listener can be detached later.
    viewTvAdd = Utils.findRequiredView(source, R.id.tv_add, "method 'onClick'");
    // ButterKnife's debouncing listener swallows a repeat click that arrives in the same frame, so
    // one tap on add fires onClick once.
    viewTvAdd.setOnClickListener(new DebouncingOnClickListener() {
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvAddressList = null;
    target.mLayoutWalletNoDetail = null;

    viewTvAdd.setOnClickListener(null);
    viewTvAdd = null;

    this.target = null;
  }
}
