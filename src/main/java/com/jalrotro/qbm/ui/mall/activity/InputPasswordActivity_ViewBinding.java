/*
 * Connects the annotated fields of InputPasswordActivity to their views by id and routes clicks on
 * the cancel image to onClick; unbind reverses this. The findRequired helpers throw if a view is
 * missing from the layout or has the wrong type, so the layout must contain all of these ids.
 */
package com.jalrotro.qbm.ui.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrotro.qbm.R;

public class InputPasswordActivity_ViewBinding<T extends InputPasswordActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View imgPopCancelView;

  @UiThread
  public InputPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    target.mEdPwdKey1 = Utils.findRequiredViewAsType(source, R.id.ed_pwd_key1, "field 'mEdPwdKey1'", TextView.class);
    target.mEdPwdKey2 = Utils.findRequiredViewAsType(source, R.id.ed_pwd_key2, "field 'mEdPwdKey2'", TextView.class);
    target.mEdPwdKey3 = Utils.findRequiredViewAsType(source, R.id.ed_pwd_key3, "field 'mEdPwdKey3'", TextView.class);
    target.mEdPwdKey4 = Utils.findRequiredViewAsType(source, R.id.ed_pwd_key4, "field 'mEdPwdKey4'", TextView.class);
    target.mEdPwdKey5 = Utils.findRequiredViewAsType(source, R.id.ed_pwd_key5, "field 'mEdPwdKey5'", TextView.class);
    target.mEdPwdKey6 = Utils.findRequiredViewAsType(source, R.id.ed_pwd_key6, "field 'mEdPwdKey6'", TextView.class);
    target.mLlCustomerKb = Utils.findRequiredView(source, R.id.llCustomerKb, "field 'mLlCustomerKb'");
    view = Utils.findRequiredView(source, R.id.img_pop_cancel, "method 'onClick'");
    imgPopCancelView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive too quickly, so one burst of taps
    // triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTip = null;
    target.mEdPwdKey1 = null;
    target.mEdPwdKey2 = null;
    target.mEdPwdKey3 = null;
    target.mEdPwdKey4 = null;
    target.mEdPwdKey5 = null;
    target.mEdPwdKey6 = null;
    target.mLlCustomerKb = null;

    imgPopCancelView.setOnClickListener(null);
    imgPopCancelView = null;

    this.target = null;
  }
}
