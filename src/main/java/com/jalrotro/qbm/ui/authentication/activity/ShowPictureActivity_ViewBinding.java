/*
 * Binds a ShowPictureActivity's title bar and pager views into its fields and forwards clicks on
 * the pager and on iv_title_left to the activity's onClick(View). unbind nulls those fields,
 * detaches both listeners through the private copies, and clears the target; a second call throws.
 */
package com.jalrotro.qbm.ui.authentication.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrotro.qbm.R;

public class ShowPictureActivity_ViewBinding<T extends ShowPictureActivity> implements Unbinder {
  protected T target;

  private View viewViewpager;

  private View viewIvTitleLeft;

  @UiThread
  public ShowPictureActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvTitleContent = Utils.findRequiredViewAsType(source, R.id.tv_title_content, "field 'mTvTitleContent'", TextView.class);
    target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'mLlTitle'", RelativeLayout.class);
    // The ViewPager itself gets a click listener, so castView checks the view against ViewPager.
    view = Utils.findRequiredView(source, R.id.viewpager, "field 'mViewpager' and method 'onClick'");
    target.mViewpager = Utils.castView(view, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    viewViewpager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLayoutHeightTop = Utils.findRequiredViewAsType(source, R.id.layout_height_top, "field 'mLayoutHeightTop'", RelativeLayout.class);
    // iv_title_left has no activity field, so viewIvTitleLeft is the only reference to it, and
    // unbind uses it.
    view = Utils.findRequiredView(source, R.id.iv_title_left, "method 'onClick'");
    viewIvTitleLeft = view;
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
    // Guards against a second unbind before any field is changed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitleContent = null;
    target.mLlTitle = null;
    target.mViewpager = null;
    target.mLayoutHeightTop = null;

    viewViewpager.setOnClickListener(null);
    viewViewpager = null;
    viewIvTitleLeft.setOnClickListener(null);
    viewIvTitleLeft = null;

    this.target = null;
  }
}
