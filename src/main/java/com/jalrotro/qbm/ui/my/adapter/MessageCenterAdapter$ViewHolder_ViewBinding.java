/*
 * Binds the title, content, notice marker and row container of a message row to a ViewHolder's
 * fields, and clears them on unbind. The notice marker is looked up as a plain View, while the
 * others are checked against their widget types. A missing id fails with the quoted field name.
 */
package com.jalrotro.qbm.ui.my.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrotro.qbm.R;

public class MessageCenterAdapter$ViewHolder_ViewBinding<T extends MessageCenterAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MessageCenterAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mMessageNotice = Utils.findRequiredView(source, R.id.message_notice, "field 'mMessageNotice'");
    target.mRlMessage = Utils.findRequiredViewAsType(source, R.id.rl_message, "field 'mRlMessage'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mTvContent = null;
    target.mMessageNotice = null;
    target.mRlMessage = null;

    this.target = null;
  }
}
