/*
 * Connects the coupon list fragment's refresh layout and recycler view to its inflated layout, and
 * releases them again on unbind.
 */
package com.jalrotro.qbm.ui.my.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import com.jalrotro.qbm.widget.refresh.base.SwipeToLoadLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrotro.qbm.R;

public class UnusedCouponFragment_ViewBinding<T extends UnusedCouponFragment> implements Unbinder {
  protected T target;

  @UiThread
  public UnusedCouponFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing or the view has another type, so a
    // layout change surfaces here.
    target.mRefreshLoadLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLoadLayout'", SwipeToLoadLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRefreshLoadLayout = null;
    target.recyclerView = null;

    this.target = null;
  }
}
