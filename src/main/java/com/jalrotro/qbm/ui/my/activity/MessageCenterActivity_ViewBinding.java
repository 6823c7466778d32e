/*
 * Wires the fields and click handler of MessageCenterActivity to views found by id under source,
 * and undoes that in unbind. Each required lookup fails if its id is absent. The four clickable
 * views, tv_title_right, iv_back, ll_notice and ll_message, all forward to the one target.onClick,
 * which branches on the view id. These views are kept in fields so that unbind can clear their
 * listeners.
 */
package com.jalrotro.qbm.ui.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.widget.refresh.base.SwipeToLoadLayout;

@SuppressWarnings("unchecked")
public class MessageCenterActivity_ViewBinding<T extends MessageCenterActivity> implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind finds it null and throws.
   */
  protected T target;

  private View viewTitleRight;

  private View viewBack;

  private View viewNotice;

  private View viewMessage;

  @UiThread
  public MessageCenterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'mTvNotice'", TextView.class);
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mTvMessage'", TextView.class);
    target.mLine1 = Utils.findRequiredView(source, R.id.v_line1, "field 'mLine1'");
    target.mLine2 = Utils.findRequiredView(source, R.id.v_line2, "field 'mLine2'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.mRefreshLoadLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLoadLayout'", SwipeToLoadLayout.class);
    // One lookup serves both the mTvTitleRight field and its click listener, which is why the
    // description names both.
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'mTvTitleRight' and method 'onClick'");
    target.mTvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'mTvTitleRight'", TextView.class);
    viewTitleRight = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, and passes the rest on to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mNotice = Utils.findRequiredView(source, R.id.message_notice, "field 'mNotice'");
    // iv_back has no matching field. Only its listener is bound, and viewBack keeps the reference
    // for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_notice, "method 'onClick'");
    viewNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_message, "method 'onClick'");
    viewMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvNotice = null;
    target.mTvMessage = null;
    target.mLine1 = null;
    target.mLine2 = null;
    target.recyclerView = null;
    target.mRefreshLoadLayout = null;
    target.mTvTitleRight = null;
    target.mNotice = null;

    // The listeners are removed so that these views no longer reach the activity through target.
    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewNotice.setOnClickListener(null);
    viewNotice = null;
    viewMessage.setOnClickListener(null);
    viewMessage = null;

    this.target = null;
  }
}
