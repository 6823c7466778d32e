/*
 * Shows a loan application's progress as three steps and offers a way back or to the main screen.
 * initData reads the "canLoan" extra and picks the progress image and step colours from it. On
 * start the presenter is asked for red-envelope data, and showAvailableRedEnvelope opens a dialog
 * when some are available. The refresh layout is styled but disabled.
 */
package com.jalrotro.qbm.ui.card.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.app.App;
import com.jalrotro.qbm.base.BaseActivity;
import com.jalrotro.qbm.bean.AvailableRedEnvelopeBean;
import com.jalrotro.qbm.dialog.RedEnvelopeFragmentDialog;
import com.jalrotro.qbm.ui.card.contract.LoanProcessContract;
import com.jalrotro.qbm.ui.card.presenter.LoanProcessPresenter;
import com.jalrotro.qbm.ui.main.MainActivity;
import com.jalrotro.qbm.util.ToastUtil;

public class LoanProcessActivity extends BaseActivity<LoanProcessPresenter> implements View.OnClickListener, LoanProcessContract.View {
    @BindView(R.id.tv_first_progress)
    TextView mTvFirstProgress;
    @BindView(R.id.tv_second_progress)
    TextView mTvSecondProgress;
    @BindView(R.id.tv_third_progress)
    TextView mTvThirdProgress;
    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.iv_progress)
    ImageView mIvProgress;
    /**
     * Taken from the "canLoan" extra; null when the screen is started without it, as
     * LendConfirmActivity does.
     */
    private String loanStatus;

    @Override
    public int getLayoutId() {
        return R.layout.activity_loan_process;
    }

    @Override
    public void initPresenter() {
        mPresenter.attachView(this);
        mPresenter.loadRedEnvelope();
    }

    @Override
    public void initData() {
        mTitle.setTitle("借款申请");
        loanStatus = getIntent().getStringExtra("canLoan");
        // The null test is needed because "".equals(null) is false. Null or "" and "1" give the
        // same first-step look; a value outside the listed ones leaves the layout's defaults.
        if ("".equals(loanStatus) || loanStatus == null) {
            mIvProgress.setImageResource(R.drawable.icon_loan_progress_first);
            mTvFirstProgress.setTextColor(ContextCompat.getColor(mContext, R.color.color_358ae9));
            mTvSecondProgress.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
            mTvThirdProgress.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
        } else {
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
            }else if ("7".equals(loanStatus)) {
                // "7" reuses the third-step image and colours but replaces the third label's text.
                mIvProgress.setImageResource(R.drawable.icon_loan_progress_third);
                mTvFirstProgress.setTextColor(ContextCompat.getColor(mContext, R.color.color_358ae9));
                mTvSecondProgress.setTextColor(ContextCompat.getColor(mContext, R.color.color_358ae9));
                mTvThirdProgress.setText("借款失败");
                mTvThirdProgress.setTextColor(ContextCompat.getColor(mContext, R.color.color_358ae9));
            }
        }
        mRefresh.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.colorPrimary));
        // No refresh listener is set, and the layout is disabled, so pulling does nothing.
        mRefresh.setEnabled(false);
    }

    @Override
    @OnClick({R.id.tv_to_main, R.id.tv_to_center})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_to_main:
                finish();
                break;
            case R.id.tv_to_center:
                Intent mIntent = new Intent(this, MainActivity.class);
                // The "tab" extra of 5 is handed to MainActivity, and this screen finishes so back
                // does not return here.
                mIntent.putExtra("tab", 5);
                startActivity(mIntent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void showAvailableRedEnvelope(AvailableRedEnvelopeBean mAvailableRedEnvelopeBean) {
        // The dialog opens only when the list is non-null and have is anything but "0"; a null
        // have also counts as not "0".
        if (!"0".equals(mAvailableRedEnvelopeBean.getHave()) && mAvailableRedEnvelopeBean.getRedList() != null) {
            RedEnvelopeFragmentDialog.newInstance(mAvailableRedEnvelopeBean.getRedList()).show(mActivity.getFragmentManager(), RedEnvelopeFragmentDialog.TAG);
        }
    }


    @Override
    public void showLoading(String msg) {
        App.showLoading(this);
    }

    @Override
    public void hideLoading() {
        App.hideLoading();
    }

    @Override
    public void showError(String msg, String requestType) {
        // Every error is shown as a toast, whatever the request type.
        ToastUtil.showToast(msg);
    }
}
