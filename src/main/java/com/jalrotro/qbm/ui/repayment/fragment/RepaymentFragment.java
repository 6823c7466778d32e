/*
 * Shows the current loan bill and gift-bag charge, works out the amount due and opens the payment
 * page in WebViewActivity. The presenter loads repayment data by the stored uid when the view is
 * built, on pull-to-refresh, on resume, when the fragment is shown again, on some EventBus events
 * and on error reload, and each result is handed to showRepayment. showRepayment picks one of
 * three panels and, for a bill, sets couponAmount, billAmount, redEnvelopeAmount, totalAmount and
 * repayUrl, which the bill checkbox listener later recomputes. onClick reads those fields plus
 * loanStatus and the bag status label to decide where to go.
 */
package com.jalrotro.qbm.ui.repayment.fragment;

import android.content.Intent;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.app.App;
import com.jalrotro.qbm.base.BaseFragment;
import com.jalrotro.qbm.bean.AvailableRedEnvelopeBean;
import com.jalrotro.qbm.bean.UserRbRedCanBean;
import com.jalrotro.qbm.dialog.RedEnvelopeFragmentDialog;
import com.jalrotro.qbm.dialog.RedEnvelopeShowFragmentDialog;
import com.jalrotro.qbm.events.FragmentRefreshEvent;
import com.jalrotro.qbm.ui.card.activity.LendConfirmActivity;
import com.jalrotro.qbm.ui.main.FragmentFactory;
import com.jalrotro.qbm.ui.main.MainActivity;
import com.jalrotro.qbm.ui.main.WebViewActivity;
import com.jalrotro.qbm.ui.my.activity.LoanRecordActivity;
import com.jalrotro.qbm.ui.repayment.activity.RenewalActivity;
import com.jalrotro.qbm.ui.repayment.bean.RepaymentBean;
import com.jalrotro.qbm.ui.repayment.contract.RepaymentContract;
import com.jalrotro.qbm.ui.repayment.presenter.RepaymentPresenter;
import com.jalrotro.qbm.util.SpUtil;
import com.jalrotro.qbm.util.ToastUtil;
import com.jalrotro.qbm.widget.loading.LoadingLayout;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifImageView;

/**
 * 还款详情
 */

public class RepaymentFragment extends BaseFragment<RepaymentPresenter> implements View.OnClickListener, RepaymentContract.View {
    public static RepaymentFragment instance;
    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.layout_height_top)
    RelativeLayout mLayoutHeightTop;
    @BindView(R.id.gifImageView)
    GifImageView mGif;
    @BindView(R.id.ll_no_record)
    LinearLayout mLlNoRecord;
    @BindView(R.id.tv_first_progress)
    TextView mTvFirstProgress;
    @BindView(R.id.tv_second_progress)
    TextView mTvSecondProgress;
    @BindView(R.id.tv_third_progress)
    TextView mTvThirdProgress;
    @BindView(R.id.Ll_loan_procedure)
    LinearLayout mLlLoanProcedure;
    @BindView(R.id.iv_progress)
    ImageView mIvProgress;
    @BindView(R.id.ll_have_record)
    LinearLayout mLlHaveRecord;
    @BindView(R.id.tv_bag_date)
    TextView mTvBagDate;
    @BindView(R.id.tv_bag_amount)
    TextView mTvBagAmount;
    @BindView(R.id.tv_bag_status)
    TextView mTvBagStatus;
    @BindView(R.id.ck_repay_bag)
    CheckBox mCkRepayBag;
    @BindView(R.id.tv_loan_date)
    TextView mTvLoanDate;
    @BindView(R.id.tv_loan_amount)
    TextView mTvLoanAmount;
    @BindView(R.id.tv_loan_status)
    TextView mTvLoanStatus;
    @BindView(R.id.ck_repay)
    CheckBox mCkRepay;
    @BindView(R.id.rl_red_envelope)
    RelativeLayout mRlRedEnvelope;
    @BindView(R.id.tv_red_envelope_amount)
    TextView mTvRedEnvelopeAmount;
    @BindView(R.id.tv_total_amount)
    TextView mTvTotalAmount;
    @BindView(R.id.tv_renewal)
    TextView mTvRenewal;
    @BindView(R.id.tv_repay_amount)
    TextView mTvRepayAmount;
    @BindView(R.id.tv_loan_immediately)
    TextView mTvLoanImmediately;
    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.ll_repayment_status)
    LinearLayout mLlRepaymentStatus;
    @BindView(R.id.tv_record_name)
    TextView mTvRecordName;
    @BindView(R.id.tv_record_type)
    TextView mTvRecordType;

    /**
     * Same object as mActivity, kept with its MainActivity type so onClick can call changeTab.
     */
    private MainActivity mainActivity;
    /**
     * Last data passed to showRepayment; the checkbox listener reads its URL to rebuild repayUrl.
     */
    private RepaymentBean repaymentBean;
    /**
     * repayUrl is the payment page URL with amount and envelope id appended; loanStatus is the
     * canLoan value from the no-record response, tested in onClick.
     */
    private String repayUrl, loanStatus;
    /**
     * Both stay null until showRepayment fills the bill panel; totalAmount is bag plus bill before
     * the envelope, repayAmount is what is actually paid.
     */
    private BigDecimal totalAmount, repayAmount;
    /**
     * Unpaid amounts only: each becomes 0 when its item is already paid.
     */
    private BigDecimal couponAmount, billAmount;
    private BigDecimal redEnvelopeAmount;
    /**
     * redUsed is the useRed flag, where "1" shows the envelope row and subtracts its amount; redId
     * is the red bag's id, or "" when the response has none.
     */
    private String redId, redUsed;
    /**
     * A value of "1" makes showRepayment request the available envelope list.
     */
    private String hasRed = "0";


    /**
     * Lazily creates the shared fragment; once onDestroyView clears instance, the next call builds
     * a new one.
     */
    public static RepaymentFragment getInstance() {
        if (null == instance) {
            instance = new RepaymentFragment();
        }
        return instance;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_repayment_detail_main;
    }

    @Override
    public void initPresenter() {
        mPresenter.attachView(this);
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);

        // The top spacer is shown only on API levels above KITKAT.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            mLayoutHeightTop.setVisibility(View.VISIBLE);
        } else {
            mLayoutHeightTop.setVisibility(View.GONE);
        }
        mTvRenewal.setText(new SpannableString("我要续期"));

        // getActivity is cast to MainActivity, so this fragment must be hosted there or the cast
        // throws ClassCastException.
        mActivity = (MainActivity) getActivity();
        mainActivity = (MainActivity) mActivity;
        // First load, keyed by the uid stored in SpUtil.
        mPresenter.loadRepayment(SpUtil.getString("uid"));

        mRefresh.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.theme_color));//设置下拉刷新颜色
        // Same loading status that showLoading sets; showRepayment and the envelope callbacks set
        // 0 once data arrives.
        mLoadingLayout.setStatus(4);
        // hideLoading stops the spinner this listener starts.
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.loadRepayment(SpUtil.getString("uid"));
            }
        });

        // Recomputes the amounts when the bill checkbox toggles. Checked means coupon plus bill,
        // minus the red envelope when useRed is "1". Unchecked means coupon only, with no
        // envelope. Example: coupon 10.00, bill 500.00, envelope 20.00 gives a struck-through
        // total of 510.00 and 490.00 to pay. It depends on couponAmount, billAmount and
        // redEnvelopeAmount from showRepayment.
        mCkRepay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mCkRepay.isChecked()) {
                    // redUsed comes from the last showRepayment, so unchecking and rechecking the
                    // bill restores the envelope deduction.
                    if ("1".equals(redUsed)) {
                        mRlRedEnvelope.setVisibility(View.VISIBLE);

                        totalAmount = couponAmount.add(billAmount);
                        repayAmount = totalAmount.subtract(redEnvelopeAmount);

                        // setScale(2) without a rounding mode throws ArithmeticException if the
                        // value has more than two decimal places, so amounts must arrive with at
                        // most two.
                        SpannableStringBuilder totalText = new SpannableStringBuilder(totalAmount.setScale(2).toString());
                        totalText.setSpan(new StrikethroughSpan(), 0, totalText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        mTvTotalAmount.setText(totalText);
                        mTvRedEnvelopeAmount.setText("红包抵扣" + redEnvelopeAmount.setScale(2).toString() + "元");

                        mGif.setVisibility(View.VISIBLE);
                    } else {
                        mRlRedEnvelope.setVisibility(View.GONE);
                        totalAmount = couponAmount.add(billAmount);
                        repayAmount = totalAmount;

                        mGif.setVisibility(View.GONE);
                    }
                } else {
                    mRlRedEnvelope.setVisibility(View.GONE);
                    // Only the unpaid bag is due here, which is 0 if the bag is paid; onClick then
                    // refuses to pay.
                    totalAmount = couponAmount;
                    repayAmount = totalAmount;

                    mGif.setVisibility(View.GONE);
                }
                mTvRepayAmount.setText(repayAmount.setScale(2).toString());


                // Rebuilt on every toggle so the URL carries the amount currently shown. redId is
                // sent only with the bill, the envelope's only use; it may be "".
                repayUrl = repaymentBean.getUrl()
                        + "&repaymentAmount=" + mTvRepayAmount.getText().toString()
                        + "&redId=" + (isChecked ? redId : "");
            }
        });
    }


    /**
     * Runs on the main thread; event types 8, 0, 9 and 6 each reload the repayment data and any
     * other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(FragmentRefreshEvent event) {
        if (8 == event.getType() || 0 == event.getType()) {
            mPresenter.loadRepayment(SpUtil.getString("uid"));
        } else if (9 == event.getType()) {
            mPresenter.loadRepayment(SpUtil.getString("uid"));
        } else if (6 == event.getType()) {
            mPresenter.loadRepayment(SpUtil.getString("uid"));
        }
    }

    @Override
    public void showRepayment(RepaymentBean repaymentBean) {
        App.hideLoading();

        mLoadingLayout.setStatus(0);
        this.repaymentBean = repaymentBean;
        // showStatus "1" shows the no-record panel with loan progress, "2" shows only the
        // repayment status panel, and any other value shows the bill with amounts.
        if ("1".equals(repaymentBean.getShowStatus())) {
            mLlNoRecord.setVisibility(View.VISIBLE);
            mLlHaveRecord.setVisibility(View.GONE);
            mLlRepaymentStatus.setVisibility(View.GONE);

            // Kept for onClick, where "0" opens LendConfirmActivity.
            loanStatus = repaymentBean.getCanLoan();
            // These canLoan values hide the progress strip; 1, 2 and 3 light the first one, two or
            // three steps, 7 lights all three and relabels the last step as a failure, and any
            // other value shows the strip with the colours left from before.
            if ("0".equals(loanStatus) || "4".equals(loanStatus) || "5".equals(loanStatus)
                    || "6".equals(loanStatus) || "8".equals(loanStatus)) {
                mLlLoanProcedure.setVisibility(View.GONE);
                mIvProgress.setVisibility(View.GONE);
            } else {
                mLlLoanProcedure.setVisibility(View.VISIBLE);
                mIvProgress.setVisibility(View.VISIBLE);
                // Reset on each load so a "借款失败" label from an earlier status 7 does not remain.
                mTvThirdProgress.setText("放款成功");
                if ("1".equals(loanStatus)) {
                    mIvProgress.setImageResource(R.drawable.icon_loan_progress_first);
                    mTvFirstProgress.setTextColor(ContextCompat.getColor(mContext, R.color.color_358ae9));
                    mTvSecondProgress.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                    mTvThirdProgress.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                } else if ("2".equals(loanStatus)) {
                    mIvProgress.setImageResource(R.drawable.icon_loan_progress_second);
                    mTvFirstProgress.setTextColor(ContextCompat.getColor(mContext, R.color.color_358ae9));
                    mTvSecondProgress.setTextColor(ContextCompat.getColor(mContext, R.color.color_358ae9));
                    mTvThirdProgress.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                } else if ("3".equals(loanStatus)) {
                    mIvProgress.setImageResource(R.drawable.icon_loan_progress_third);
                    mTvFirstProgress.setTextColor(ContextCompat.getColor(mContext, R.color.color_358ae9));
                    mTvSecondProgress.setTextColor(ContextCompat.getColor(mContext, R.color.color_358ae9));
                    mTvThirdProgress.setTextColor(ContextCompat.getColor(mContext, R.color.color_358ae9));
                } else if ("7".equals(loanStatus)) {
                    mIvProgress.setImageResource(R.drawable.icon_loan_progress_third);
                    mTvFirstProgress.setTextColor(ContextCompat.getColor(mContext, R.color.color_358ae9));
                    mTvSecondProgress.setTextColor(ContextCompat.getColor(mContext, R.color.color_358ae9));
                    mTvThirdProgress.setText("借款失败");
                    mTvThirdProgress.setTextColor(ContextCompat.getColor(mContext, R.color.color_358ae9));
                }
            }
        } else if ("2".equals(repaymentBean.getShowStatus())) {
            mLlNoRecord.setVisibility(View.GONE);
            mLlHaveRecord.setVisibility(View.GONE);
            mLlRepaymentStatus.setVisibility(View.VISIBLE);
        } else {
            mLlNoRecord.setVisibility(View.GONE);
            mLlHaveRecord.setVisibility(View.VISIBLE);
            mLlRepaymentStatus.setVisibility(View.GONE);

            mTvBagDate.setText(repaymentBean.getCouponDate());
            // The bag's full amount is shown even when paid; couponAmount below holds only what is
            // still owed.
            mTvBagAmount.setText("" + new BigDecimal(repaymentBean.getCouponAmount()).setScale(2));
            // A paid bag's checkbox is hidden with INVISIBLE, keeping its space; an unpaid one is
            // checked and not clickable, so the bag is always part of the total.
            if ("1".equals(repaymentBean.getCouponIfPay())) {
                mTvBagStatus.setText("(已付款)");
                mCkRepayBag.setChecked(false);
                mCkRepayBag.setClickable(false);
                mCkRepayBag.setVisibility(View.INVISIBLE);

                couponAmount = new BigDecimal(0);
            } else {
                mTvBagStatus.setText("(待付款)");
                mCkRepayBag.setChecked(true);
                mCkRepayBag.setClickable(false);
                mCkRepayBag.setVisibility(View.VISIBLE);

                couponAmount = new BigDecimal(repaymentBean.getCouponAmount());
            }
            mTvLoanDate.setText(repaymentBean.getBillDate());
            mTvLoanAmount.setText("" + new BigDecimal(repaymentBean.getBillAmount()).setScale(2));
            // A paid bill counts as 0.
            if ("1".equals(repaymentBean.getBillIfPay())) {
                mTvLoanStatus.setText("(已还款)");
                billAmount = new BigDecimal(0);
            } else {
                mTvLoanStatus.setText("(待还款)");
                billAmount = new BigDecimal(repaymentBean.getBillAmount());
                // If this changes the check state, the listener runs now, with billAmount already
                // set. The amounts are recomputed further down regardless.
                mCkRepay.setChecked(true);

            }

            // redUsed is assigned after mCkRepay.setChecked above, so a listener run from that
            // call uses the previous load's flag and envelope; the block below overwrites those
            // results.
            hasRed = repaymentBean.getHasRed();//是否有可用红包
            redUsed = repaymentBean.getUseRed();//是否启用了红包

            if ("1".equals(hasRed)) {
                // Asks the presenter for the envelope list; showAvailableRedEnvelope opens it in a
                // dialog when given a non-null list.
                mPresenter.loadRedEnvelope();//请求可用红包
            }

            // Example: bag paid, bill 300.00 unpaid, envelope 15.00 gives couponAmount 0, a
            // struck-through total of 300.00, repayAmount 285.00 and a URL ending in
            // &repaymentAmount=285.00&redId= followed by the bag's id.
            if ("1".equals(redUsed)) {
                mRlRedEnvelope.setVisibility(View.VISIBLE);
                mGif.setVisibility(View.VISIBLE);
                // useRed "1" requires getRedBag() to be non-null, since its amount is read here
                // directly.
                redEnvelopeAmount = new BigDecimal(repaymentBean.getRedBag().getAmount());

                totalAmount = couponAmount.add(billAmount);
                repayAmount = totalAmount.subtract(redEnvelopeAmount);

                SpannableStringBuilder totalText = new SpannableStringBuilder(totalAmount.setScale(2).toString());
                totalText.setSpan(new StrikethroughSpan(), 0, totalText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                mTvTotalAmount.setText(totalText);
                mTvRedEnvelopeAmount.setText("红包抵扣" + redEnvelopeAmount.setScale(2).toString() + "元");
            } else {
                mRlRedEnvelope.setVisibility(View.GONE);
                redEnvelopeAmount = new BigDecimal(0);
                totalAmount = couponAmount.add(billAmount);
                repayAmount = totalAmount;

                mGif.setVisibility(View.GONE);
            }
            // This text, not repayAmount itself, is what goes into the URL.
            mTvRepayAmount.setText(repayAmount.setScale(2).toString());

            // The id is taken from the red bag whenever one exists, even when useRed is not "1".
            if (null != repaymentBean.getRedBag()) {
                redId = repaymentBean.getRedBag().getId();
            } else {
                redId = "";
            }
            // Built only in the bill panel; with showStatus "1" or "2" repayUrl keeps its earlier
            // value.
            repayUrl = repaymentBean.getUrl()
                    + "&repaymentAmount=" + mTvRepayAmount.getText().toString()
                    + "&redId=" + redId;

            // Re-registered on each bill load; tapping the gif asks the presenter for the user's
            // envelopes, which showUserRedEnvelope opens in a dialog when its list is non-null.
            mGif.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //请求红包
                    mPresenter.loadUserRbRedCan();
                }
            });
        }
    }

    @Override
    public void showAvailableRedEnvelope(AvailableRedEnvelopeBean availableRedEnvelopeBean) {
        // With a null list only the loading state is cleared and no dialog opens.
        mLoadingLayout.setStatus(0);
        App.hideLoading();

        if (null != availableRedEnvelopeBean.getRedList()) {
            RedEnvelopeFragmentDialog.newInstance(availableRedEnvelopeBean.getRedList())
                    .show(mActivity.getFragmentManager(), RedEnvelopeFragmentDialog.TAG);
        }
    }

    @Override
    public void showUserRedEnvelope(UserRbRedCanBean userRbRedCanBean) {
        mLoadingLayout.setStatus(0);
        App.hideLoading();

        if (null != userRbRedCanBean.getRedList()) {
            RedEnvelopeShowFragmentDialog.newInstance(userRbRedCanBean.getRedList(), "0")
                    .show(mActivity.getFragmentManager(), RedEnvelopeShowFragmentDialog.TAG);
        }
    }

    @Override
    public void showLoading(String msg) {
        // msg is not used; both the global loading indicator and the loading layout switch to
        // loading.
        App.showLoading(mActivity);

        mLoadingLayout.setStatus(4);
    }

    @Override
    public void hideLoading() {
        App.hideLoading();
        // Also ends the pull-to-refresh spinner started by the refresh listener.
        if (mRefresh.isRefreshing()) {
            mRefresh.setRefreshing(false);
        }
    }

    @Override
    public void showError(String msg, String tag) {
        ToastUtil.showToast(msg);
        // Only the exact "网络不可用" message selects status 3; every other message is shown in the
        // layout with status 2.
        if ("网络不可用".equals(msg)) {
            mLoadingLayout.setStatus(3);
        } else {
            mLoadingLayout.setErrorText(msg).setStatus(2);
        }

        // The reload hook retries the repayment load with the stored uid.
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mPresenter.loadRepayment(SpUtil.getString("uid"));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads only for a logged-in user, in addition to the load in initView when the fragment
        // first appears.
        if (App.getConfig().getLoginStatus()) {
            mPresenter.loadRepayment(SpUtil.getString("uid"));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in initView, and lets getInstance build a new fragment next
        // time.
        instance = null;
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads each time the fragment is shown again after being hidden, when logged in.
        if (!hidden) {
            if (App.getConfig().getLoginStatus()) {
                mPresenter.loadRepayment(SpUtil.getString("uid"));
            }
        }
    }


    @OnClick({R.id.tv_title_right, R.id.tv_loan_immediately, R.id.tv_repay_immediately, R.id.tv_renewal})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_right:
                toActivity(LoanRecordActivity.class);
                break;
            // Renewal is blocked while the bag label reads "(待付款)", which showRepayment sets for
            // an unpaid bag; the check compares displayed text, so changing that label changes
            // this rule.
            case R.id.tv_renewal://我要续期
                if ("(待付款)".equals(mTvBagStatus.getText().toString())) {
                    ToastUtil.showToast("请先支付大礼包");
                } else {
                    startActivity(new Intent(mActivity, RenewalActivity.class));
                }
                break;
            case R.id.tv_loan_immediately://立即借款
                // loanStatus is set only for showStatus "1"; "0" goes to LendConfirmActivity and
                // anything else, including null, switches MainActivity to the WhiteCard tab.
                if ("0".equals(loanStatus)) {
                    toActivity(LendConfirmActivity.class);
                } else {
                    mainActivity.changeTab(FragmentFactory.FragmentStatus.WhiteCard);
                }
                break;
            case R.id.tv_repay_immediately://立即还款
                // totalAmount must have been set by the bill panel or the checkbox listener before
                // this tap; compareTo matches zero at any scale, where equals would not match
                // 0.00, and a zero total means no bill is selected.
                if (totalAmount.compareTo(new BigDecimal(0)) == 0) {
                    ToastUtil.showToast("请选择还款账单");
                } else {
                    Intent intent = new Intent(mActivity, WebViewActivity.class);
                    intent.putExtra("url", repayUrl);
                    startActivity(intent);
                }
                break;
        }
    }
}
