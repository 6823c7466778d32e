/*
 * Connects LoanProcessActivity's bound fields and click method to views under a given root. The
 * constructor looks up each required view by id, assigns it to the target, and routes both buttons
 * to target.onClick through debouncing listeners. unbind undoes this: it clears the fields and
 * listeners and then the target. A missing view makes findRequiredView or findRequiredViewAsType
 * throw, and the message names the field or method.
 */
package com.jalrotro.qbm.ui.card.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrotro.qbm.R;

public class LoanProcessActivity_ViewBinding<T extends LoanProcessActivity> implements Unbinder {

  protected T target;

  /**
   * The button views are kept so unbind can remove their listeners.
   */
  private View viewToMain;

  private View viewToCenter;

  @UiThread
  public LoanProcessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.mTvFirstProgress = Utils.findRequiredViewAsType(source, R.id.tv_first_progress, "field 'mTvFirstProgress'", TextView.class);
    target.mTvSecondProgress = Utils.findRequiredViewAsType(source, R.id.tv_second_progress, "field 'mTvSecondProgress'", TextView.class);
    target.mTvThirdProgress = Utils.findRequiredViewAsType(source, R.id.tv_third_progress, "field 'mTvThirdProgress'", TextView.class);
    target.mIvProgress = Utils.findRequiredViewAsType(source, R.id.iv_progress, "field 'mIvProgress'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_to_main, "method 'onClick'");
    viewToMain = view;
    // DebouncingOnClickListener forwards a click only if no other click was handled just before,
    // so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_center, "method 'onClick'");
    viewToCenter = view;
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
    // The target is cleared at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRefresh = null;
    target.mTvFirstProgress = null;
    target.mTvSecondProgress = null;
    target.mTvThirdProgress = null;
    target.mIvProgress = null;

    viewToMain.setOnClickListener(null);
    viewToMain = null;
    viewToCenter.setOnClickListener(null);
    viewToCenter = null;

    // Cleared last, after the fields and listeners, so the null check above catches any later
    // call.
    this.target = null;
  }
}
