/*
 * Shows the logged-in user's summary on a tab and routes its rows to other screens. loadInfo is
 * the single entry point: resume, un-hiding, pull-to-refresh and the loading layout's reload all
 * call it. It either asks MyPresenter for the data or, when logged out, resets the views locally.
 * MyPresenter reports back through showLoading, hideLoading, showMoreContent and showError. The
 * last loaded content is kept in moreContent, which onClick reads for the message flag, the
 * settings screen and the service phone.
 */
package com.jalrotro.qbm.ui.my.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrotro.qbm.ui.my.activity.StageWalletActivity;
import com.jalrotro.qbm.ui.resell.activity.ResellMainActivity;
import com.jalrotro.qbm.ui.my.activity.BankManageActivity;
import com.jalrotro.qbm.ui.my.activity.MyCouponActivity;
import com.jalrotro.qbm.ui.mall.activity.MyOrderActivity;
import com.jalrotro.qbm.ui.my.activity.InvitationRewardActivity;
import com.jalrotro.qbm.ui.my.activity.MyRedEnvelopeActivity;
import com.jalrotro.qbm.R;
import com.jalrotro.qbm.app.App;
import com.jalrotro.qbm.base.BaseFragment;
import com.jalrotro.qbm.ui.authentication.activity.PerfectInformationActivity;
import com.jalrotro.qbm.ui.main.WebViewActivity;
import com.jalrotro.qbm.ui.my.activity.LoanRecordActivity;
import com.jalrotro.qbm.ui.my.activity.MessageCenterActivity;
import com.jalrotro.qbm.ui.my.activity.MoreActivity;
import com.jalrotro.qbm.ui.my.bean.MoreContentBean;
import com.jalrotro.qbm.ui.my.contract.MyContract;
import com.jalrotro.qbm.ui.my.presenter.MyPresenter;
import com.jalrotro.qbm.util.SpUtil;
import com.jalrotro.qbm.util.StringUtil;
import com.jalrotro.qbm.widget.loading.LoadingLayout;

/**
 * The "my" tab: the user's phone, wallet balance, unread messages and profile state, and a row for
 * each of the user's screens. Logged out, it offers the login and every row leads there first.
 */
public class MoreFragment extends BaseFragment<MyPresenter> implements MyContract.View {
    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.tv_my_bank)
    TextView mTvMyBank;
    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.tv_phone_number)
    TextView mTvPhoneNumber;
    @BindView(R.id.layout_height_top)
    RelativeLayout mLayoutHeightTop;
    @BindView(R.id.scroll_view)
    ScrollView mScrollView;
    @BindView(R.id.tv_Collection_card)
    TextView mTvCollectionCard;
    @BindView(R.id.tv_perfect_status)
    TextView mTvPerfectStatus;
    @BindView(R.id.tv_wallet_remaining)
    TextView mTvWalletRemaining;
    @BindView(R.id.rl_my_resell_order)
    RelativeLayout mRlMyResellOrder;
    @BindView(R.id.tv_message_amount)
    TextView mTvMessageAmount;
    @BindView(R.id.iv_red_envelope)
    ImageView mIvRedEnvelope;
    @BindView(R.id.tv_red_envelope)
    TextView mTvRedEnvelope;
    @BindView(R.id.tv_borrowing_record)
    TextView mTvBorrowingRecord;
    @BindView(R.id.rl_perfect_information)
    RelativeLayout mRlPerfectInformation;
    /**
     * Last content from showMoreContent; null before the first successful load and after a
     * logged-out reset, which disables the settings and service-phone taps.
     */
    private MoreContentBean moreContent;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_more;
    }

    @Override
    public void initPresenter() {
        // Attaches this fragment as the presenter's view so the request callbacks below reach it.
        mPresenter.attachView(this);
    }

    @Override
    public void initView() {
        // Both refresh gestures go through loadInfo, so a logged-out user gets the local reset
        // instead of a request.
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadInfo();
            }
        });
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadInfo();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a visible fragment loads here; a hidden one loads when onHiddenChanged reports it
        // shown, so a hidden tab makes no request.
        if (!isHidden()) {
            loadInfo();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadInfo();
        }
    }

    /**
     * Logged in, the presenter's callbacks drive the spinner and views, so nothing more is done
     * here. Logged out, no request is made and every figure goes back to its default.
     */
    private void loadInfo() {
        if (App.getConfig().getLoginStatus()) {
            mPresenter.getInfo();
            return;
        }
        moreContent = null;
        // No request will call hideLoading, so the spinner is stopped here.
        mRefresh.setRefreshing(false);
        // Same status that showMoreContent sets, clearing an error status 2 left by showError.
        mLoadingLayout.setStatus(0);
        mTvPhoneNumber.setText("登录/注册");
        mTvWalletRemaining.setText("0.00");
        mTvMessageAmount.setVisibility(View.GONE);
        mTvPerfectStatus.setText("");
        mTvCollectionCard.setText("收款卡");
        mIvRedEnvelope.setVisibility(View.GONE);
    }

    /**
     * The help center opens for anyone; every other id sends a logged-out user to login first. An
     * id not in the switch does nothing.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.tv_help_center) {
            Bundle bundle = new Bundle();
            bundle.putString("title", "帮助中心");
            bundle.putString("url", App.getConfig().helpCenterUrl);
            toActivity(WebViewActivity.class, bundle);
            return;
        }
        if (!App.getConfig().getLoginStatus()) {
            toLogin();
            return;
        }
        switch (v.getId()) {
            case R.id.tv_wallet_remaining:
                toActivity(StageWalletActivity.class);
                break;
            case R.id.rl_my_resell_order:
                toActivity(ResellMainActivity.class);
                break;
            case R.id.tv_borrowing_record:
                toActivity(LoanRecordActivity.class);
                break;
            case R.id.rl_perfect_information:
                toActivity(PerfectInformationActivity.class);
                break;
            case R.id.layout_bank:
                toActivity(BankManageActivity.class);
                break;
            case R.id.tv_my_coupon:
                toActivity(MyCouponActivity.class);
                break;
            case R.id.tv_my_buy_order:
                toActivity(MyOrderActivity.class);
                break;
            case R.id.tv_invite_friends:
                toActivity(InvitationRewardActivity.class);
                break;
            case R.id.rl_my_red_envelope:
                toActivity(MyRedEnvelopeActivity.class);
                break;
            case R.id.rl_message_center:
                // With moreContent null the flag is false; otherwise a count of 3 gives true and a
                // count of 0 gives false.
                startActivity(new Intent(mContext, MessageCenterActivity.class)
                        .putExtra("haveMessage", moreContent != null && moreContent.getMessage_count() > 0));
                break;
            case R.id.iv_setting:
                // Needs loaded content to pass along; while moreContent is null the tap is
                // ignored.
                if (moreContent != null) {
                    startActivity(new Intent(mContext, MoreActivity.class).putExtra("bean", moreContent));
                }
                break;
            case R.id.tv_contact_service:
                if (moreContent != null) {
                    // ACTION_DIAL only fills the dialer with the number; the user still places the
                    // call.
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + moreContent.getService().getService_phone())));
                }
                break;
        }
    }

    /**
     * The phone shown is the stored username masked by StringUtil, not a value from the result.
     * The message badge, red-envelope icon and bank label depend on counts above zero. The profile
     * status reads 已完善 only for a status string of exactly "1".
     */
    @Override
    public void showMoreContent(MoreContentBean result) {
        moreContent = result;
        mLoadingLayout.setStatus(0);
        mTvPhoneNumber.setText(StringUtil.maskPhone(SpUtil.getString("username")));
        mTvWalletRemaining.setText(result.getWallet_money());
        mTvMessageAmount.setText(String.valueOf(result.getMessage_count()));
        mTvMessageAmount.setVisibility(result.getMessage_count() > 0 ? View.VISIBLE : View.GONE);
        mTvPerfectStatus.setText("1".equals(result.getVerify_info().getReal_verify_status()) ? "已完善" : "未完善");
        mTvCollectionCard.setText(result.getBank_card_count() > 0 ? "已绑定" : "未绑定");
        mIvRedEnvelope.setVisibility(result.getRed_count() > 0 ? View.VISIBLE : View.GONE);
        // the red-envelope screen then offers the claimable ones once
        SpUtil.putString("haveRed", result.getRed_count() > 0 ? "1" : "0");
    }

    /**
     * The message is ignored; the pull-to-refresh spinner is the only loading sign.
     */
    @Override
    public void showLoading(String msg) {
        mRefresh.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        mRefresh.setRefreshing(false);
    }

    /**
     * The tag is ignored; the error text and status 2 go on the loading layout, whose reload
     * listener calls loadInfo again.
     */
    @Override
    public void showError(String msg, String tag) {
        mLoadingLayout.setErrorText(msg).setStatus(2);
    }
}
