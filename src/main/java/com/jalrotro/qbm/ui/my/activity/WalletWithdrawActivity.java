/*
 * Runs the wallet withdrawal page. initData shows the balance passed in as "allMoney", limits the
 * amount field, loads the bank cards and wires the forgot-password link. Tapping next checks that
 * the amount is at least 10 and no more than the balance, stores withdrawAmount, and asks a second
 * presenter whether a pay password exists. showPasswordState then hands the amount and bankId to
 * InputPasswordActivity. withdrawAmount and bankId are package-private so the listener classes
 * beside this activity can read them.
 */
package com.jalrotro.qbm.ui.my.activity;

import android.content.Intent;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jalrotro.qbm.R;
import com.jalrotro.qbm.app.App;
import com.jalrotro.qbm.base.BaseActivity;
import com.jalrotro.qbm.bean.PasswordBean;
import com.jalrotro.qbm.ui.mall.activity.InputPasswordActivity;
import com.jalrotro.qbm.ui.mall.contract.IsSetPasswordContract;
import com.jalrotro.qbm.ui.mall.presenter.IsSetPasswordPresenter;
import com.jalrotro.qbm.ui.my.bean.BankCardListBean;
import com.jalrotro.qbm.ui.my.contract.WalletWithdrawContract;
import com.jalrotro.qbm.ui.my.presenter.WalletWithdrawPresenter;
import com.jalrotro.qbm.util.CashierInputFilter;
import com.jalrotro.qbm.util.DialogUtil;
import com.jalrotro.qbm.util.SpUtil;
import com.jalrotro.qbm.util.StringUtil;
import com.jalrotro.qbm.util.ToastUtil;
import com.orhanobut.logger.Logger;

import java.math.BigDecimal;

/**
 * Acts as the view for two presenters: the withdraw presenter and the password-check presenter.
 */
public class WalletWithdrawActivity extends BaseActivity<WalletWithdrawPresenter> implements View.OnClickListener, IsSetPasswordContract.View, WalletWithdrawContract.View {

    @BindView(R.id.et_money)
    EditText mEtMoney;
    @BindView(R.id.iv_bank_logo)
    ImageView mIvBankLogo;
    @BindView(R.id.tv_bank_name)
    TextView mTvBankName;
    @BindView(R.id.tv_bank_number)
    TextView mTvBankNumber;
    @BindView(R.id.rl_choose_card)
    RelativeLayout mRlChooseCard;
    @BindView(R.id.tv_remaining_money)
    TextView mTvRemainingMoney;
    /**
     * Plain decimal string that is later parsed as a BigDecimal for the balance check.
     */
    private String balance;
    private IsSetPasswordPresenter passwordPresenter;
    BigDecimal withdrawAmount;
    /**
     * Defaults to 0 until showBankCards or the card picker sets it.
     */
    int bankId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet_withdraw;
    }

    @Override
    public void initPresenter() {
        mPresenter.attachView(this);
        // This presenter is created here instead of arriving as mPresenter; attaching this
        // activity routes showPasswordState back to it.
        passwordPresenter = new IsSetPasswordPresenter();
        passwordPresenter.attachView(this);
    }

    @Override
    public void initData() {
        mTitle.setTitle("提现");
        // The intent extras must be present and should include "allMoney".
        balance = getIntent().getExtras().getString("allMoney");
        mTvRemainingMoney.setText(balance);
        InputFilter[] filters = {new CashierInputFilter()};
        mEtMoney.setFilters(filters);
        mEtMoney.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        mPresenter.getBankCardList(Integer.parseInt(SpUtil.getString("uid")));
        // The activity must be assigned before the listener is attached, because onClick uses it.
        ForgetPayPwdClickListener forgetPayPwd = new ForgetPayPwdClickListener();
        forgetPayPwd.activity = this;
        findViewById(R.id.tv_forget_pwd).setOnClickListener(forgetPayPwd);
    }

    /**
     * The withdrawal's own password dialog, which the pay-password pad (showPasswordState) has
     * replaced: nothing opens it now. onWithdrawSuccess closes it.
     */
    void showPasswordDialog() {
        View view = View.inflate(this, R.layout.dialog_withdraw_password, null);
        // Both listener fields are filled before the view is shown, since its onClick reads them.
        PasswordConfirmClickListener confirm = new PasswordConfirmClickListener();
        confirm.activity = this;
        confirm.passwordEdit = (EditText) view.findViewById(R.id.et_password);
        view.findViewById(R.id.tv_confirm).setOnClickListener(confirm);
        view.findViewById(R.id.iv_close).setOnClickListener(new DismissDialogListener());
        DialogUtil.showDialog(view);
    }

    public void onLoginExpired(String msg) {
        App.toLogin(this);
    }

    public void onForceLogout() {
        App.logout();
    }

    @Override
    public void showError(String errMsg, String tag) {
        // Only "bankCard" and "walletWithdraw" errors are shown. Other tags and an empty tag
        // produce no message, and no dialog is hidden.
        if (!TextUtils.isEmpty(tag)) {
            if (tag.equals("bankCard")) {
                ToastUtil.showToast(errMsg);
            }
            if (tag.equals("walletWithdraw")) {
                ToastUtil.showToast(errMsg);
            }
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
    public void showBankCards(BankCardListBean listBean) {
        // Always takes the first card and ignores any earlier bankId. An empty list leaves the
        // views and bankId unchanged.
        if (listBean.getBankList().size() != 0) {
            mTvBankName.setText("" + listBean.getBankList().get(0).getBankName());
            Glide.with(mActivity).load(App.getInstance().getImageHost()+listBean.getBankList().get(0).getBankImage())
                    .placeholder(R.drawable.image_default)
                    .error(R.drawable.image_default)
                    .dontAnimate()
                    .into(mIvBankLogo);
            String bankNum = listBean.getBankList().get(0).getCardNo();
            // Shows only the last four characters, so the card number needs at least four.
            mTvBankNumber.setText("(" + bankNum.substring(bankNum.length() - 4, bankNum.length()) + ")");
            bankId = listBean.getBankList().get(0).getId();
        }
    }

    @Override
    public void onWithdrawSuccess() {
        // Hides the password dialog, finishes the page, then shows the success toast.
        DialogUtil.hideDialog();
        finish();
        ToastUtil.showToast("提现成功");
    }

    @OnClick({R.id.tv_all_withdraw, R.id.tv_next, R.id.rl_choose_card})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_choose_card://选择卡号
                Intent intent = new Intent(this, BankManageActivity.class);
                intent.putExtra("chooseCard", 1);
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_all_withdraw:
                // Fills in the whole balance and moves the cursor to the end of the text.
                mEtMoney.setText("" + balance);
                mEtMoney.setSelection(balance.length());
                break;
            case R.id.tv_next:
                // Worked bounds: 9.99 is refused and 10 passes. With a balance of "50.00", 50.00
                // passes and 50.01 is refused.
                if (StringUtil.isBlank(mEtMoney.getText().toString().trim())) {
                    ToastUtil.showToast("请输入提现金额");
                    return;
                }
                BigDecimal minimum = new BigDecimal(10);
                BigDecimal entered = new BigDecimal(mEtMoney.getText().toString().trim());
                if (entered.compareTo(minimum) < 0) {
                    ToastUtil.showToast("提现金额不低于10元");
                    return;
                }
                if (new BigDecimal(mEtMoney.getText().toString().trim()).compareTo(new BigDecimal(balance)) > 0) {
                    ToastUtil.showToast("可提现余额不足");
                    return;
                }
                // Passing through a double turns "10" into 10.0, so InputPasswordActivity receives
                // "10.0".
                withdrawAmount = BigDecimal.valueOf(Double.parseDouble(mEtMoney.getText().toString().trim()));
                // The uid is passed as a string here, while the other calls parse it to an int.
                passwordPresenter.isSetPassword(SpUtil.getString("uid"));
                break;
        }
    }

    @Override
    public void showPasswordState(PasswordBean bean) {
        // All extras are strings except "setPassword", which carries the presenter's flag. The
        // goods and renewal fields are sent empty for this source.
        Intent intent = new Intent(this, InputPasswordActivity.class);
        intent.putExtra("startSrc", "WalletWithdrawActivity");
        intent.putExtra("setPassword", bean.getIsPaypassword());
        intent.putExtra("goodsOrderId", "" );
        intent.putExtra("goodsPayType", "" );
        intent.putExtra("renewalAmount", "" );
        intent.putExtra("renewalPeriodId", "" );
        intent.putExtra("renewalCouponStr", "" );
        intent.putExtra("withdrawAmount", withdrawAmount.toString() );
        // Sent as text, for example "0" when no card has been loaded or chosen.
        intent.putExtra("withdrawBankId", String.valueOf(bankId));
        Logger.d("success<<<<>>>" + withdrawAmount + bankId);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Same handling as the recharge page. There is no onResume reload here, so the card shown
        // comes only from this result or from the first load.
        if (resultCode == RESULT_OK) {//选择银行卡返回卡号，名称
            if (requestCode == 1) {
                mTvBankName.setText("" + data.getExtras().getString("bankName"));
                Glide.with(mActivity).load(App.getInstance().getImageHost() + data.getExtras().getString("bankLogo"))
                        .placeholder(R.drawable.image_default)
                        .error(R.drawable.image_default)
                        .dontAnimate()
                        .into(mIvBankLogo);
                mTvBankNumber.setText("(" + data.getExtras().getString("bankNum") + ")");
                bankId = data.getExtras().getInt("bankId");
                Logger.d("bankCardInfor" + data.getExtras().getString("bankName") + data.getExtras().getString("bankLogo") + data.getExtras().getString("bankNum") + data.getExtras().getInt("bankId"));
            }
        }
    }
}
