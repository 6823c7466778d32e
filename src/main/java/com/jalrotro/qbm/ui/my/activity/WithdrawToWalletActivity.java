/*
 * Shows a withdrawal form for a reward balance passed in through the launching intent under the
 * key "currentReward". The user types an amount or taps the underlined link to fill in the whole
 * balance. The withdraw button checks that an amount is present and not above that balance, then
 * hands the stored uid and the amount to the presenter. The presenter answers through the contract
 * view methods below, which run the loader, show error toasts and close the screen on success.
 */
package com.jalrotro.qbm.ui.my.activity;

import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.app.App;
import com.jalrotro.qbm.base.BaseActivity;
import com.jalrotro.qbm.ui.my.contract.WithdrawToWalletContract;
import com.jalrotro.qbm.ui.my.presenter.WithdrawToWalletPresenter;
import com.jalrotro.qbm.util.CashierInputFilter;
import com.jalrotro.qbm.util.SpUtil;
import com.jalrotro.qbm.util.StringUtil;
import com.jalrotro.qbm.util.ToastUtil;

import java.math.BigDecimal;

public class WithdrawToWalletActivity extends BaseActivity<WithdrawToWalletPresenter> implements View.OnClickListener, WithdrawToWalletContract.View {


    @BindView(R.id.et_money)
    EditText mEtMoney;
    @BindView(R.id.tv_withdraw_all)
    TextView mTvWithdrawAll;
    @BindView(R.id.tv_total_amount)
    TextView mTvTotalAmount;

    /**
     * Balance as text, read once in initView; the fill-all link and the amount check in onClick
     * both depend on it.
     */
    private String currentReward;


    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw_to_wallet;
    }

    @Override
    public void initPresenter() {
        mPresenter.attachView(this);
    }

    @Override
    public void initView() {
        mTitle.setTitle("奖励提现");

        InputFilter[] filters = {new CashierInputFilter()};
        mEtMoney.setFilters(filters);
        // Limits the keyboard to digits with a decimal point; the filter set just above applies on
        // top of this.
        mEtMoney.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        SpannableString spannableString = new SpannableString("全部提现");
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Copies the whole balance into the field and places the cursor after its last
                // character.
                mEtMoney.setText(currentReward);
                mEtMoney.requestFocus();
                mEtMoney.setSelection(currentReward.length());
                // A transparent highlight keeps the link from showing a colored block after it is
                // tapped.
                mTvWithdrawAll.setHighlightColor(getResources().getColor(android.R.color.transparent));
            }
        };
        spannableString.setSpan(clickableSpan, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
        mTvWithdrawAll.setMovementMethod(LinkMovementMethod.getInstance());
        mTvWithdrawAll.setText(spannableString);


        if (getIntent().getStringExtra("currentReward") != null) {
            currentReward = getIntent().getStringExtra("currentReward");
            mTvTotalAmount.setText(currentReward + "元");
        }
    }


    @OnClick(R.id.tv_withdraw)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_withdraw:
                if (StringUtil.isBlank(mEtMoney.getText().toString().trim())) {
                    ToastUtil.showToast("请输入提现金额");
                    return;
                }
                // compareTo is used rather than equals, so scale is ignored: with a balance of
                // "10.5", typing "10.50" compares as 0 and passes, while "12" compares as 1 and is
                // refused.
                if (new BigDecimal(mEtMoney.getText().toString().trim()).compareTo(new BigDecimal(currentReward)) > 0) {
                    ToastUtil.showToast("可提现余额不足");
                    return;
                }
                // The uid comes from shared preferences, and the amount is sent as the trimmed
                // text rather than the parsed number.
                mPresenter.withdrawToWallet(SpUtil.getString("uid"), mEtMoney.getText().toString().trim());
                break;
        }

    }


    @Override
    public void showWithdrawSuccess() {
        ToastUtil.showToast("提现申请成功");
        // Closes the form only after the presenter reports success; errors leave it open with the
        // typed amount.
        finish();
    }

    @Override
    public void showLoading(String msg) {
        // The message argument is not shown; the app-wide loader is used instead.
        App.showLoading(this);
    }

    @Override
    public void hideLoading() {
        App.hideLoading();
    }

    @Override
    public void showError(String msg, String tag) {
        ToastUtil.showToast(msg);
    }


}
