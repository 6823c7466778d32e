/*
 * Looks up the views of a PerfectInformationActivity layout by resource id, writes them into the
 * activity's fields, and routes clicks on ten of them to the activity's single onClick(View)
 * method. The constructor does all of the binding in one pass over the given root view. unbind
 * reverses it: it nulls every field it set, detaches each click listener, and drops the target.
 * Both methods share the target reference and a private copy of each clickable view, so unbind can
 * reach even the views that have no field on the activity. The constructor must run before unbind,
 * and unbind may run only once per instance.
 */
package com.jalrotro.qbm.ui.authentication.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.widget.RoundProgressBar;
import com.jalrotro.qbm.widget.loading.LoadingLayout;

public class PerfectInformationActivity_ViewBinding<T extends PerfectInformationActivity> implements Unbinder {
  /**
   * Activity whose fields are filled here. It is set in the constructor and cleared by unbind,
   * which treats a null value as proof of an earlier call.
   */
  protected T target;

  /**
   * Each private View below holds a view that got a click listener. It is kept so unbind can
   * remove that listener later, including for the three views the activity has no field for.
   */
  private View viewRlSingleInformation;

  private View viewRlUrgentContact;

  private View viewRlPhoneOperator;

  private View viewRlSesameCredit;

  private View viewTvGainLimit;

  private View viewTvToActivateWhiteBar;

  private View viewRlWorkInfor;

  private View viewLlGainLimit;

  private View viewRlAlipay;

  private View viewRlMoreInfor;

  /**
   * Must run on the main thread because it touches views and sets listeners. Every lookup is
   * required: if an id is absent from source, or the view is not the requested class,
   * ButterKnife's Utils throws an IllegalStateException whose message includes the quoted
   * description, so the failing member is named.
   */
  @UiThread
  public PerfectInformationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view. The view is looked up once, then cast for
    // the field and stored for unbind, so the same instance ends up in both places.
    View view;
    // Views with no click handler are found and cast in a single call.
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.mRecyclerMustList = Utils.findRequiredViewAsType(source, R.id.recycler_must_view, "field 'mRecyclerMustList'", RecyclerView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress_round, "field 'mProgress'", RoundProgressBar.class);
    target.mProgressText = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'mProgressText'", TextView.class);
    // The description names both the field and the onClick method, so a missing view reports every
    // binding that depends on it.
    view = Utils.findRequiredView(source, R.id.rl_single_information, "field 'mRlSingleInformation' and method 'onClick'");
    // castView checks the found view against RelativeLayout and throws if the layout declares
    // another type under this id.
    target.mRlSingleInformation = Utils.castView(view, R.id.rl_single_information, "field 'mRlSingleInformation'", RelativeLayout.class);
    viewRlSingleInformation = view;
    // Clicks are debounced across every DebouncingOnClickListener. Once one click is handled,
    // further clicks are ignored until a runnable posted to the main thread re-enables them, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same target.onClick with the clicked view, so the handler can
        // only tell the rows apart through v.
        target.onClick(v);
      }
    });
    target.mTvSingleInformation = Utils.findRequiredViewAsType(source, R.id.tv_single_information, "field 'mTvSingleInformation'", TextView.class);
    target.mTvSingleInformationState = Utils.findRequiredViewAsType(source, R.id.tv_single_information_state, "field 'mTvSingleInformationState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_urgent_contact, "field 'mRlUrgentContact' and method 'onClick'");
    target.mRlUrgentContact = Utils.castView(view, R.id.rl_urgent_contact, "field 'mRlUrgentContact'", RelativeLayout.class);
    viewRlUrgentContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvUrgentContact = Utils.findRequiredViewAsType(source, R.id.tv_urgent_contact, "field 'mTvUrgentContact'", TextView.class);
    target.mTvUrgentContactState = Utils.findRequiredViewAsType(source, R.id.tv_urgent_contact_state, "field 'mTvUrgentContactState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_phone_operator, "field 'mRlPhoneOperator' and method 'onClick'");
    target.mRlPhoneOperator = Utils.castView(view, R.id.rl_phone_operator, "field 'mRlPhoneOperator'", RelativeLayout.class);
    viewRlPhoneOperator = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvPhoneOperater = Utils.findRequiredViewAsType(source, R.id.tv_phone_operater, "field 'mTvPhoneOperater'", TextView.class);
    target.mTvPhoneOperaterState = Utils.findRequiredViewAsType(source, R.id.tv_phone_operater_state, "field 'mTvPhoneOperaterState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_sesame_credit, "field 'mRlSesameCredit' and method 'onClick'");
    target.mRlSesameCredit = Utils.castView(view, R.id.rl_sesame_credit, "field 'mRlSesameCredit'", RelativeLayout.class);
    viewRlSesameCredit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvSesameCredit = Utils.findRequiredViewAsType(source, R.id.tv_sesame_credit, "field 'mTvSesameCredit'", TextView.class);
    target.mTvSesameCreditState = Utils.findRequiredViewAsType(source, R.id.tv_sesame_credit_state, "field 'mTvSesameCreditState'", TextView.class);
    // Here the clickable view is a TextView rather than a layout, so the cast checks against
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_gain_limit, "field 'mTvGainLimit' and method 'onClick'");
    target.mTvGainLimit = Utils.castView(view, R.id.tv_gain_limit, "field 'mTvGainLimit'", TextView.class);
    viewTvGainLimit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvWarning = Utils.findRequiredViewAsType(source, R.id.tv_warning, "field 'mTvWarning'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_to_activate_white_bar, "field 'mTvToActivateWhiteBar' and method 'onClick'");
    target.mTvToActivateWhiteBar = Utils.castView(view, R.id.tv_to_activate_white_bar, "field 'mTvToActivateWhiteBar'", TextView.class);
    viewTvToActivateWhiteBar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLlMoreInfor = Utils.findRequiredViewAsType(source, R.id.ll_more_infor, "field 'mLlMoreInfor'", LinearLayout.class);
    target.mIvMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    target.mTvMoreInforState = Utils.findRequiredViewAsType(source, R.id.tv_more_infor_state, "field 'mTvMoreInforState'", TextView.class);
    target.mTvAlipayState = Utils.findRequiredViewAsType(source, R.id.tv_alipay_state, "field 'mTvAlipayState'", TextView.class);
    target.mTvWorkInforState = Utils.findRequiredViewAsType(source, R.id.tv_work_infor_state, "field 'mTvWorkInforState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_work_infor, "field 'mRlWorkInfor' and method 'onClick'");
    target.mRlWorkInfor = Utils.castView(view, R.id.rl_work_infor, "field 'mRlWorkInfor'", RelativeLayout.class);
    viewRlWorkInfor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here on the views only get a click listener and no activity field. The private copy is
    // the only reference the binding keeps, and the description mentions just the method.
    view = Utils.findRequiredView(source, R.id.ll_gain_limit, "method 'onClick'");
    viewLlGainLimit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_alipay, "method 'onClick'");
    viewRlAlipay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_more_infor, "method 'onClick'");
    viewRlMoreInfor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Releases everything the constructor bound. Because it is marked CallSuper, a subclass that
   * overrides it must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local lets the null check run before any field is touched. A second
    // unbind therefore throws a clear error instead of failing partway through.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, any activity code that reads these fields gets null.
    target.mLoadingLayout = null;
    target.mRefresh = null;
    target.mRecyclerMustList = null;
    target.mProgress = null;
    target.mProgressText = null;
    target.mRlSingleInformation = null;
    target.mTvSingleInformation = null;
    target.mTvSingleInformationState = null;
    target.mRlUrgentContact = null;
    target.mTvUrgentContact = null;
    target.mTvUrgentContactState = null;
    target.mRlPhoneOperator = null;
    target.mTvPhoneOperater = null;
    target.mTvPhoneOperaterState = null;
    target.mRlSesameCredit = null;
    target.mTvSesameCredit = null;
    target.mTvSesameCreditState = null;
    target.mTvGainLimit = null;
    target.mTvWarning = null;
    target.mTvToActivateWhiteBar = null;
    target.mLlMoreInfor = null;
    target.mIvMore = null;
    target.mTvMoreInforState = null;
    target.mTvAlipayState = null;
    target.mTvWorkInforState = null;
    target.mRlWorkInfor = null;

    // Each stored view has its listener set to null before the reference is dropped. This detaches
    // the anonymous listener that holds target, so the view no longer calls into the activity.
    viewRlSingleInformation.setOnClickListener(null);
    viewRlSingleInformation = null;
    viewRlUrgentContact.setOnClickListener(null);
    viewRlUrgentContact = null;
    viewRlPhoneOperator.setOnClickListener(null);
    viewRlPhoneOperator = null;
    viewRlSesameCredit.setOnClickListener(null);
    viewRlSesameCredit = null;
    viewTvGainLimit.setOnClickListener(null);
    viewTvGainLimit = null;
    viewTvToActivateWhiteBar.setOnClickListener(null);
    viewTvToActivateWhiteBar = null;
    viewRlWorkInfor.setOnClickListener(null);
    viewRlWorkInfor = null;
    viewLlGainLimit.setOnClickListener(null);
    viewLlGainLimit = null;
    viewRlAlipay.setOnClickListener(null);
    viewRlAlipay = null;
    viewRlMoreInfor.setOnClickListener(null);
    viewRlMoreInfor = null;

    // Nulling target last marks this binding as spent, which is what the guard at the top of
    // unbind checks.
    this.target = null;
  }
}
