/*
 * Connects the fragment's RecyclerView and SwipeToLoadLayout fields to views in its layout by id,
 * and nulls them on unbind. findRequiredViewAsType throws if an id is missing or has the wrong
 * type.
 */
package com.jalrotro.qbm.ui.my.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.widget.refresh.base.SwipeToLoadLayout;

public class UsedRedEnvelopeFragment_ViewBinding<T extends UsedRedEnvelopeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public UsedRedEnvelopeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.mRefreshLoadLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper

  public void unbind() {
    T target = this.target;
    // A second unbind fails here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.mRefreshLoadLayout = null;

    this.target = null;
  }
}
