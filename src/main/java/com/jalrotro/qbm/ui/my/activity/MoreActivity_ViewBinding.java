/*
 * Connects MoreActivity's layout to its code. The constructor looks up each required view, fills
 * the seven annotated fields and keeps its own references to the nine clickable views. Views that
 * are both a field and a click target are looked up once and cast, so one lookup serves both
 * roles. unbind reverses all of this, leaving the fields null and none of the nine views calling
 * back into the activity.
 */
package com.jalrotro.qbm.ui.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrotro.qbm.R;

/**
 * Binds MoreActivity fields and routes nine ids to its onClick. DebouncingOnClickListener drops
 * further clicks until the main thread runs again, on top of Tool.isFastDoubleClick.
 */
public class MoreActivity_ViewBinding<T extends MoreActivity> implements Unbinder {
  /**
   * Activity being bound. It becomes null after unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Click-target views are kept only so unbind can remove their listeners.
   */
  private View viewLayoutFeedback;

  private View viewLayoutModificationLoginPassword;

  private View viewLayoutModificationTradePassword;

  private View viewTvExit;

  private View viewRlAboutMy;

  private View viewTvCollectionFeedback;

  private View viewTvAddressManagement;

  private View viewTvHelpCenter;

  private View viewTvContactService;

  /**
   * Must run on the main thread after the layout exists. findRequiredView throws if an id is
   * absent from source, and the description string names the field or method in that error.
   */
  @UiThread
  public MoreActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layout_feedback, "field 'mLayoutFeedback' and method 'onClick'");
    // castView throws if the found view is not a TextView, so changing the widget type in the
    // layout fails here rather than later.
    target.mLayoutFeedback = Utils.castView(view, R.id.layout_feedback, "field 'mLayoutFeedback'", TextView.class);
    viewLayoutFeedback = view;
    // Every listener passes the tapped view to target.onClick, where MoreActivity's switch on view
    // ids chooses the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_modification_login_password, "field 'mLayoutModificationLoginPassword' and method 'onClick'");
    target.mLayoutModificationLoginPassword = Utils.castView(view, R.id.layout_modification_login_password, "field 'mLayoutModificationLoginPassword'", TextView.class);
    viewLayoutModificationLoginPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_modification_trade_password, "field 'mLayoutModificationTradePassword' and method 'onClick'");
    target.mLayoutModificationTradePassword = Utils.castView(view, R.id.layout_modification_trade_password, "field 'mLayoutModificationTradePassword'", TextView.class);
    viewLayoutModificationTradePassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exit, "field 'mTvExit' and method 'onClick'");
    target.mTvExit = Utils.castView(view, R.id.tv_exit, "field 'mTvExit'", TextView.class);
    viewTvExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These three are fields only. They get no listener and need no stored reference.
    target.mTvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'mTvVersionName'", TextView.class);
    target.mRlCollectionFeedback = Utils.findRequiredViewAsType(source, R.id.rl_collection_feedback, "field 'mRlCollectionFeedback'", RelativeLayout.class);
    target.mRlHelpCenter = Utils.findRequiredViewAsType(source, R.id.rl_help_center, "field 'mRlHelpCenter'", RelativeLayout.class);
    // From here on the views are click targets only, with no matching field in the activity.
    view = Utils.findRequiredView(source, R.id.rl_about_my, "method 'onClick'");
    viewRlAboutMy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collection_feedback, "method 'onClick'");
    viewTvCollectionFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address_management, "method 'onClick'");
    viewTvAddressManagement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_help_center, "method 'onClick'");
    viewTvHelpCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact_service, "method 'onClick'");
    viewTvContactService = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are cleared first, so the activity no longer holds these views.
    target.mLayoutFeedback = null;
    target.mLayoutModificationLoginPassword = null;
    target.mLayoutModificationTradePassword = null;
    target.mTvExit = null;
    target.mTvVersionName = null;
    target.mRlCollectionFeedback = null;
    target.mRlHelpCenter = null;

    // The anonymous listeners capture target, so each one is removed before its reference is
    // dropped. Otherwise a view could still call into the activity.
    viewLayoutFeedback.setOnClickListener(null);
    viewLayoutFeedback = null;
    viewLayoutModificationLoginPassword.setOnClickListener(null);
    viewLayoutModificationLoginPassword = null;
    viewLayoutModificationTradePassword.setOnClickListener(null);
    viewLayoutModificationTradePassword = null;
    viewTvExit.setOnClickListener(null);
    viewTvExit = null;
    viewRlAboutMy.setOnClickListener(null);
    viewRlAboutMy = null;
    viewTvCollectionFeedback.setOnClickListener(null);
    viewTvCollectionFeedback = null;
    viewTvAddressManagement.setOnClickListener(null);
    viewTvAddressManagement = null;
    viewTvHelpCenter.setOnClickListener(null);
    viewTvHelpCenter = null;
    viewTvContactService.setOnClickListener(null);
    viewTvContactService = null;

    // Cleared last, marking the binding as spent for the check at the top.
    this.target = null;
  }
}
