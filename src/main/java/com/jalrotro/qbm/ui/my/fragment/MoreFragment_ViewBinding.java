/*
 * Wires a MoreFragment to its layout and undoes that wiring on unbind. The constructor looks up
 * fifteen views into the fragment's fields and attaches debounced click listeners to fifteen
 * views. Every one of those listeners calls the fragment's single onClick with the clicked view.
 * Five views are both a field and a click target, and ten are click targets only. Each click
 * target is also kept in a private field here, so that unbind can detach its listener. unbind may
 * run only once, and after it the binding holds nothing.
 */
package com.jalrotro.qbm.ui.my.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.widget.loading.LoadingLayout;

public class MoreFragment_ViewBinding<T extends MoreFragment> implements Unbinder {
  /**
   * The bound fragment; it is set in the constructor and nulled by unbind, which also marks the
   * binding as spent.
   */
  protected T target;

  /**
   * These fifteen fields hold the click targets, including the ten that have no field in the
   * fragment, so unbind can reach them to remove their listeners.
   */
  private View viewPhoneNumber;

  private View viewWalletRemaining;

  private View viewMyResellOrder;

  private View viewBorrowingRecord;

  private View viewPerfectInformation;

  private View viewLogo;

  private View viewBank;

  private View viewMyCoupon;

  private View viewMyBuyOrder;

  private View viewInviteFriends;

  private View viewMessageCenter;

  private View viewHelpCenter;

  private View viewMyRedEnvelope;

  private View viewSetting;

  private View viewContactService;

  /**
   * Touches views and sets listeners, so it belongs on the UI thread. A missing id or a wrong view
   * type stops it with an error naming the field or method, and the views after that one stay
   * unbound.
   */
  @UiThread
  public MoreFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for each click target; it is read again only for that target's cast and
    // listener.
    View view;
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.mTvMyBank = Utils.findRequiredViewAsType(source, R.id.tv_my_bank, "field 'mTvMyBank'", TextView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    // A view that is both a field and a click target is looked up once with findRequiredView and
    // then cast to its field type with castView, so the field and the listener share the same
    // view.
    view = Utils.findRequiredView(source, R.id.tv_phone_number, "field 'mTvPhoneNumber' and method 'onClick'");
    target.mTvPhoneNumber = Utils.castView(view, R.id.tv_phone_number, "field 'mTvPhoneNumber'", TextView.class);
    viewPhoneNumber = view;
    // DebouncingOnClickListener ignores clicks that arrive while an earlier one is still waiting
    // for its reset on the main thread, so a quick double tap calls onClick once. The listener
    // captures the final target, which is why unbind must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passing the clicked view lets one onClick serve all fifteen targets.
        target.onClick(v);
      }
    });
    target.mLayoutHeightTop = Utils.findRequiredViewAsType(source, R.id.layout_height_top, "field 'mLayoutHeightTop'", RelativeLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    target.mTvCollectionCard = Utils.findRequiredViewAsType(source, R.id.tv_Collection_card, "field 'mTvCollectionCard'", TextView.class);
    target.mTvPerfectStatus = Utils.findRequiredViewAsType(source, R.id.tv_perfect_status, "field 'mTvPerfectStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_wallet_remaining, "field 'mTvWalletRemaining' and method 'onClick'");
    target.mTvWalletRemaining = Utils.castView(view, R.id.tv_wallet_remaining, "field 'mTvWalletRemaining'", TextView.class);
    viewWalletRemaining = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_resell_order, "field 'mRlMyResellOrder' and method 'onClick'");
    target.mRlMyResellOrder = Utils.castView(view, R.id.rl_my_resell_order, "field 'mRlMyResellOrder'", RelativeLayout.class);
    viewMyResellOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvMessageAmount = Utils.findRequiredViewAsType(source, R.id.tv_message_amount, "field 'mTvMessageAmount'", TextView.class);
    target.mIvRedEnvelope = Utils.findRequiredViewAsType(source, R.id.iv_red_envelope, "field 'mIvRedEnvelope'", ImageView.class);
    target.mTvRedEnvelope = Utils.findRequiredViewAsType(source, R.id.tv_red_envelope, "field 'mTvRedEnvelope'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_borrowing_record, "field 'mTvBorrowingRecord' and method 'onClick'");
    target.mTvBorrowingRecord = Utils.castView(view, R.id.tv_borrowing_record, "field 'mTvBorrowingRecord'", TextView.class);
    viewBorrowingRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_perfect_information, "field 'mRlPerfectInformation' and method 'onClick'");
    target.mRlPerfectInformation = Utils.castView(view, R.id.rl_perfect_information, "field 'mRlPerfectInformation'", RelativeLayout.class);
    viewPerfectInformation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here on the targets have no fragment field, so the lookup's description names only the
    // method and no cast is needed.
    view = Utils.findRequiredView(source, R.id.iv_logo, "method 'onClick'");
    viewLogo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_bank, "method 'onClick'");
    viewBank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_coupon, "method 'onClick'");
    viewMyCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_buy_order, "method 'onClick'");
    viewMyBuyOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite_friends, "method 'onClick'");
    viewInviteFriends = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_message_center, "method 'onClick'");
    viewMessageCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_help_center, "method 'onClick'");
    viewHelpCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_red_envelope, "method 'onClick'");
    viewMyRedEnvelope = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onClick'");
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact_service, "method 'onClick'");
    viewContactService = view;
    // The last click target. Adding another one takes the same three steps here plus a matching
    // pair of lines in unbind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Callable once; the CallSuper annotation asks any overriding method to call this one as well.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, since everything it would clear is gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's view fields lets the views be collected even if the fragment object
    // itself lives on.
    target.mLoadingLayout = null;
    target.mTvMyBank = null;
    target.mRefresh = null;
    target.mTvPhoneNumber = null;
    target.mLayoutHeightTop = null;
    target.mScrollView = null;
    target.mTvCollectionCard = null;
    target.mTvPerfectStatus = null;
    target.mTvWalletRemaining = null;
    target.mRlMyResellOrder = null;
    target.mTvMessageAmount = null;
    target.mIvRedEnvelope = null;
    target.mTvRedEnvelope = null;
    target.mTvBorrowingRecord = null;
    target.mRlPerfectInformation = null;

    // Each listener is removed before its reference is dropped. The listener still holds the
    // fragment, so a view kept elsewhere would otherwise keep the fragment reachable and deliver
    // clicks to it.
    viewPhoneNumber.setOnClickListener(null);
    viewPhoneNumber = null;
    viewWalletRemaining.setOnClickListener(null);
    viewWalletRemaining = null;
    viewMyResellOrder.setOnClickListener(null);
    viewMyResellOrder = null;
    viewBorrowingRecord.setOnClickListener(null);
    viewBorrowingRecord = null;
    viewPerfectInformation.setOnClickListener(null);
    viewPerfectInformation = null;
    viewLogo.setOnClickListener(null);
    viewLogo = null;
    viewBank.setOnClickListener(null);
    viewBank = null;
    viewMyCoupon.setOnClickListener(null);
    viewMyCoupon = null;
    viewMyBuyOrder.setOnClickListener(null);
    viewMyBuyOrder = null;
    viewInviteFriends.setOnClickListener(null);
    viewInviteFriends = null;
    viewMessageCenter.setOnClickListener(null);
    viewMessageCenter = null;
    viewHelpCenter.setOnClickListener(null);
    viewHelpCenter = null;
    viewMyRedEnvelope.setOnClickListener(null);
    viewMyRedEnvelope = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewContactService.setOnClickListener(null);
    viewContactService = null;

    // Cleared last, so a repeat call is reported only after all clearing has finished.
    this.target = null;
  }
}
