/*
 * Connects LoginActivity to its layout. The constructor looks up each required view under source,
 * casts it, stores it in the activity's fields and routes clicks on four views to the activity's
 * onClick. unbind reverses this by clearing the fields and listeners, and it can succeed only once
 * per binding.
 */
package com.jalrotro.qbm.ui.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrotro.qbm.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * These references are kept so unbind can remove the click listeners; iv_back has no activity
   * field, so this is its only reference.
   */
  private View viewTvLoginMore;

  private View viewTvDynamicLogin;

  private View viewTvPswLogin;

  private View viewIvBack;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not found under source, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_login_more, "field 'mTvLoginMore' and method 'onClick'");
    // castView fails if the found view is not a TextView.
    target.mTvLoginMore = Utils.castView(view, R.id.tv_login_more, "field 'mTvLoginMore'", TextView.class);
    viewTvLoginMore = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, in addition to the
    // Tool.isFastDoubleClick check inside onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mScrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollview'", NestedScrollView.class);
    target.mTvTitleContent = Utils.findRequiredViewAsType(source, R.id.tv_title_content, "field 'mTvTitleContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_dynamic_login, "field 'mTvDynamicLogin' and method 'onClick'");
    target.mTvDynamicLogin = Utils.castView(view, R.id.tv_dynamic_login, "field 'mTvDynamicLogin'", TextView.class);
    viewTvDynamicLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_psw_login, "field 'mTvPswLogin' and method 'onClick'");
    target.mTvPswLogin = Utils.castView(view, R.id.tv_psw_login, "field 'mTvPswLogin'", TextView.class);
    viewTvPswLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These two views are stored as plain View, so no cast is needed.
    target.mLinePsw = Utils.findRequiredView(source, R.id.line_psw, "field 'mLinePsw'");
    target.mLineDynamic = Utils.findRequiredView(source, R.id.line_dynamic, "field 'mLineDynamic'");
    target.mLayoutHeightTop = Utils.findRequiredViewAsType(source, R.id.layout_height_top, "field 'mLayoutHeightTop'", RelativeLayout.class);
    // Only a listener is attached here, because the activity has no field for the back button.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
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
    // A second unbind finds target null and throws, so a binding cannot be cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvLoginMore = null;
    target.mScrollview = null;
    target.mTvTitleContent = null;
    target.mTvDynamicLogin = null;
    target.mTvPswLogin = null;
    target.mLinePsw = null;
    target.mLineDynamic = null;
    target.mLayoutHeightTop = null;

    viewTvLoginMore.setOnClickListener(null);
    viewTvLoginMore = null;
    viewTvDynamicLogin.setOnClickListener(null);
    viewTvDynamicLogin = null;
    viewTvPswLogin.setOnClickListener(null);
    viewTvPswLogin = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;

    // Clearing target last drops the binding's reference to the activity and arms the check above.
    this.target = null;
  }
}
