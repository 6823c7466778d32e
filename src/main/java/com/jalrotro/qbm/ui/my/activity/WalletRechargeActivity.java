/*
 * Runs the wallet recharge flow. initData reads the caller name and an optional preset amount,
 * limits the amount field and loads the bank cards, and onResume reloads them; showBankCards
 * decides whether the page shows a card or a bind prompt. Tapping next checks that a card is bound
 * and that the amount is above zero and below one million, then calls recharge. showRechargeResult
 * keeps the request data, opens the SMS dialog and starts a 60-second resend countdown. Confirming
 * in the dialog calls confirmRecharge, and showRechargeMessage ends the flow on
 * DealStatusActivity. State is shared through fields that the presenter callbacks fill and the
 * click handlers read: amount, bankId, phone, requestNo and repaymentType.
 */
package com.jalrotro.qbm.ui.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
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
import com.jalrotro.qbm.bean.RechargeBean;
import com.jalrotro.qbm.bean.RechargeMessageBean;
import com.jalrotro.qbm.bean.SmsCodeBean;
import com.jalrotro.qbm.dialog.AlertFragmentDialog;
import com.jalrotro.qbm.ui.authentication.activity.PerfectInformationActivity;
import com.jalrotro.qbm.ui.main.WebViewActivity;
import com.jalrotro.qbm.ui.mall.activity.MyOrderActivity;
import com.jalrotro.qbm.ui.my.bean.BankCardListBean;
import com.jalrotro.qbm.ui.my.contract.WalletRechargeContract;
import com.jalrotro.qbm.ui.my.presenter.WalletRechargePresenter;
import com.jalrotro.qbm.util.CashierInputFilter;
import com.jalrotro.qbm.util.DialogUtil;
import com.jalrotro.qbm.util.SpUtil;
import com.jalrotro.qbm.util.StringUtil;
import com.jalrotro.qbm.util.ToastUtil;
import com.orhanobut.logger.Logger;

import java.math.BigDecimal;

/**
 * 钱包充值
 */
public class WalletRechargeActivity extends BaseActivity<WalletRechargePresenter> implements View.OnClickListener, WalletRechargeContract.View {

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
    @BindView(R.id.rl_binding_card)
    RelativeLayout mRlBindingCard;
    /**
     * Name of the launching screen; it picks rechargeType and decides where the back button leads.
     */
    private String startSrc;
    /**
     * Set by showBankCards; when false, the next button stops at the "bind a card first" toast.
     */
    private boolean hasBoundCard = false;
    private boolean realNameVerified = false;
    /**
     * Only filled when the card list is empty, which is also the only case where the bind row is
     * visible.
     */
    private String bindBankUrl;
    /**
     * Set by the next button and read by the SMS dialog and the resend call.
     */
    private BigDecimal amount;
    /**
     * Starts at 0; showBankCards and the card picker result overwrite it. It is sent with
     * recharge.
     */
    private int bankId;
    private String orderSn;
    private String initialAmount;
    /**
     * "1" when opened from StageWalletActivity, otherwise "2"; passed unchanged to recharge.
     */
    private String rechargeType;
    /**
     * requestNo and repaymentType come from showRechargeResult and are sent back with
     * confirmRecharge.
     */
    private String requestNo;
    private String repaymentType;
    /**
     * Phone number of the shown card; it appears masked in the SMS dialog and is sent with a
     * resend.
     */
    private String phone;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet_recharge;
    }

    @Override
    public void initPresenter() {
        mPresenter.attachView(this);
    }

    @Override
    public void initData() {
        // The launching intent must carry extras; "startSrc" and "amount" may each be absent and
        // then read as null.
        Bundle bundle = getIntent().getExtras();
        startSrc = bundle.getString("startSrc");
        initialAmount = bundle.getString("amount");
        // A missing startSrc falls into the else branch, so it gets type "2".
        if ("StageWalletActivity".equals(startSrc)) {
            rechargeType = "1";
        } else {
            rechargeType = "2";
        }
        // The amount field takes its input through CashierInputFilter and gets a numeric keyboard
        // with a decimal point.
        InputFilter[] filters = {new CashierInputFilter()};
        mEtMoney.setFilters(filters);
        mEtMoney.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // Prefills the field only when the caller supplied an amount; the user can still edit it
        // before tapping next.
        if (initialAmount != null) {
            mEtMoney.setText(initialAmount);
        }
        //显示银行卡集合
        mPresenter.getBankCardList(Integer.parseInt(SpUtil.getString("uid")));
    }

    /**
     * The message is ignored; the user is sent to login.
     */
    public void onLoginExpired(String msg) {
        App.toLogin(this);
    }

    public void onForceLogout() {
        App.logout();
    }

    /**
     * Hides any DialogUtil dialog for every tag, so a failed SMS confirm also closes the
     * verification dialog.
     */
    @Override
    public void showError(String errMsg, String tag) {
        DialogUtil.hideDialog();
        ToastUtil.showToast(errMsg);
    }

    @Override
    public void showLoading(String msg) {
        App.showLoading(this);
    }

    @Override
    public void hideLoading() {
        App.hideLoading();
    }

    /**
     * 显示银行卡集合
     *
     * @param listBean
     */
    @Override
    public void showBankCards(BankCardListBean listBean) {
        // The card chosen on BankManageActivity (bankId) stays chosen when the list reloads; with
        // none chosen, the first card is used. Its id is sent with the recharge and its phone is
        // shown in the SMS dialog. Having any card counts as real-name verified.
        int chosen = 0;
        // A worked case: with card ids [5, 8, 9] and bankId 8, chosen becomes 1. If bankId matches
        // no card, for example the initial 0, chosen stays 0. When ids repeat, the last match
        // wins.
        for (int i = 0; i < listBean.getBankList().size(); i++) {
            if (listBean.getBankList().get(i).getId() == bankId) {
                chosen = i;
            }
        }
        if (listBean.getBankList().size() != 0) {
            mRlChooseCard.setVisibility(View.VISIBLE);
            mRlBindingCard.setVisibility(View.GONE);
            mTvBankName.setText("" + listBean.getBankList().get(chosen).getBankName());
            Glide.with(mActivity).load(App.getInstance().getImageHost() + listBean.getBankList().get(chosen).getBankImage())
                    .placeholder(R.drawable.image_default)
                    .error(R.drawable.image_default)
                    .dontAnimate()
                    .into(mIvBankLogo);
            String bankNum = listBean.getBankList().get(chosen).getCardNo();
            phone = listBean.getBankList().get(chosen).getPhone();
            // Shows only the last four characters, so "6222021234567890" becomes "(7890)"; the
            // card number must have at least four characters.
            mTvBankNumber.setText("(" + bankNum.substring(bankNum.length() - 4, bankNum.length()) + ")");
            // Writing the id back keeps this card selected when onResume reloads the list.
            bankId = listBean.getBankList().get(chosen).getId();
            hasBoundCard = true;
            //已实名
            realNameVerified = true;
        } else {
            mRlChooseCard.setVisibility(View.GONE);
            mRlBindingCard.setVisibility(View.VISIBLE);
            bindBankUrl = listBean.getBindBankUrl();
            hasBoundCard = false;
            // realNameStatus must be non-null whenever the list is empty; "1" means verified and
            // any other value does not.
            if (listBean.getRealNameStatus().equals("1")) {
                //已实名
                realNameVerified = true;
            } else {
                //未实名
                realNameVerified = false;
            }
        }
    }

    /**
     * 获取到充值短信验证码
     *
     * @param bean
     */
    @Override
    public void showSmsCode(SmsCodeBean bean) {
        // This is the response to a resend from the dialog; the order number it carries is kept in
        // orderSn.
        ToastUtil.showToast("验证码已发送");
        orderSn = bean.getOrderSn();
    }

    /**
     * 确认充值返回响应信息
     *
     * @param bean
     */
    @Override
    public void showRechargeResult(RechargeBean bean) {
        // Reached after recharge succeeds, meaning the first SMS has been sent.
        ToastUtil.showToast("验证码已发送");
        requestNo = bean.getRequestno();
        repaymentType = bean.getRepaymentType();
        // The dialog must be built first because it assigns countdownView, which startCountdown
        // uses right away.
        showVerificationDialog();
        startCountdown(true);
    }

    /**
     * 充值结果
     *
     * @param bean
     */
    @Override
    public void showRechargeMessage(RechargeMessageBean bean) {
        // A result ends the page: the toast shows, the SMS dialog closes, DealStatusActivity opens
        // and this screen finishes.
        ToastUtil.showToast(bean.getMessage().toString());
        DialogUtil.hideDialog();
        toActivity(DealStatusActivity.class);
        finish();
    }

    @Override
    @OnClick({R.id.iv_back, R.id.tv_next, R.id.rl_choose_card, R.id.rl_binding_card})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // A missing startSrc just closes the screen. Only OrderActivity routes back through
                // MyOrderActivity.
                if ("MyOrderActivity".equals(startSrc)) {
                    finish();
                } else if ("OrderActivity".equals(startSrc)) {
                    toActivity(MyOrderActivity.class);
                    finish();
                } else {
                    finish();
                }
                break;
            case R.id.rl_choose_card://选择卡号
                // Request code 1 is the one onActivityResult checks for the chosen card.
                Intent intent = new Intent(this, BankManageActivity.class);
                intent.putExtra("chooseCard", 1);
                startActivityForResult(intent, 1);
                break;
            case R.id.rl_binding_card://绑卡
                // Verified users go to the server-provided bind page. Others get a dialog that
                // cannot be cancelled; its right button opens PerfectInformationActivity.
                if (realNameVerified) {
                    Intent intentWeb = new Intent(mContext, WebViewActivity.class);
                    intentWeb.putExtra("url", bindBankUrl);
                    startActivity(intentWeb);
                } else {
                    //弹窗提示：请先填写个人信息
                    new AlertFragmentDialog.Builder(mContext)
                            .setCancel(false)
                            .setContent("亲,请先填写个人信息哦~")
                            .setLeftBtnText("取消")
                            .setLeftCallBack(new AlertFragmentDialog.LeftClickCallBack() {
                                // The left button does nothing in its callback.
                                @Override
                                public void dialogLeftBtnClick() {

                                }
                            })
                            .setRightBtnText("确定")
                            .setRightCallBack(new AlertFragmentDialog.RightClickCallBack() {
                                @Override
                                public void dialogRightBtnClick() {
                                    toActivity(PerfectInformationActivity.class);
                                }
                            })
                            .build();
                }

                break;
            case R.id.tv_next:
                // Checks run in this order: a card is bound, the amount is not blank or zero, and
                // the amount is under the limit. The first failure toasts and stops.
                if (!hasBoundCard) {
                    ToastUtil.showToast("请先绑卡");
                    return;
                }
                // signum catches every zero form, so "0", "0.0" and "0.00" are all rejected.
                if (StringUtil.isBlank(mEtMoney.getText().toString().trim()) || new BigDecimal(mEtMoney.getText().toString().trim()).signum() == 0) {
                    ToastUtil.showToast("请输入充值金额");
                    return;
                }
                BigDecimal limit = new BigDecimal(1000000);
                BigDecimal entered = new BigDecimal(mEtMoney.getText().toString().trim());
                //金额须低于一百万
                if (entered.compareTo(limit) <= 0 && entered.compareTo(limit) != 0) {
                    // The value goes through a double, so "100" becomes 100.0 with scale 1. The
                    // dialog then shows it as "100.00" and the resend sends "100.0".
                    amount = BigDecimal.valueOf(Double.parseDouble(mEtMoney.getText().toString().trim()));
                    //发送短信
                    mPresenter.recharge(Integer.parseInt(SpUtil.getString("uid")), amount, bankId, rechargeType);
                } else {
                    ToastUtil.showToast("充值金额不得超过一百万元");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from request 1 is handled. bankNum is shown exactly as delivered. The
        // phone is refreshed when the reload started by onResume matches the new bankId in
        // showBankCards.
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


    /**
     * Countdown state: the label belongs to the current SMS dialog, and the seconds value is the
     * number that label shows next.
     */
    private TextView countdownView;
    private int countdownSeconds;
    /**
     * The handler is created in a field initializer, so it is bound to the thread that builds the
     * activity; message 1 is one tick.
     */
    private Handler countdownHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Traced from a start: 60 is shown and then drops to 59, and so on, until 1 is
                    // shown and drops to 0. The next tick, 60 seconds after the start, calls
                    // startCountdown(false), which shows the resend text.
                    if (countdownSeconds > 0) {
                        countdownView.setText((countdownSeconds) + "秒");
                        countdownHandler.sendEmptyMessageDelayed(1, 1000);
                        countdownSeconds--;
                    } else {
                        startCountdown(false);
                    }
                    break;
                default:
                    startCountdown(false);
                    break;
            }
            // Returning false lets Handler.handleMessage run as well, which does nothing for a
            // plain Handler.
            return false;
        }
    });

    /**
     * 短信验证弹框
     */
    private void showVerificationDialog() {
        // A new view is inflated on each call, and countdownView is pointed at its label.
        View view = View.inflate(this, R.layout.dialog_wallet_verification_code, null);
        //充值金额
        TextView tvRechargeAmount = (TextView) view.findViewById(R.id.tv_recharge_amount);
        //重发验证码倒计时
        countdownView = (TextView) view.findViewById(R.id.tv_verification);
        //电话号码
        TextView tvRechargePhoneNumber = (TextView) view.findViewById(R.id.tv_recharge_phone_number);
        //验证码
        final EditText verificationEdit = (EditText) view.findViewById(R.id.et_verification);
        //确定
        TextView tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        //关闭弹框按钮
        ImageView ivClose = (ImageView) view.findViewById(R.id.iv_close);
        // setScale(2) pads the amount, so 100.0 is shown as "￥100.00".
        tvRechargeAmount.setText("￥" + amount.setScale(2));
        tvRechargePhoneNumber.setText("验证码已发送至您的手机" + StringUtil.maskPhone(phone));
        // Restarting the countdown first disables the label while the resend request is in flight;
        // the reply arrives in showSmsCode.
        countdownView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startCountdown(true);
                //重发验证码
                mPresenter.sendSmsCode(Integer.parseInt(SpUtil.getString("uid")), phone, String.valueOf(amount));
            }
        });
        // Uses the requestNo and repaymentType kept by showRechargeResult. A blank code only
        // toasts.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StringUtil.isBlank(verificationEdit.getText().toString().trim())) {
                    ToastUtil.showToast("请输入验证码");
                } else {
                    //确认充值
                    mPresenter.confirmRecharge(requestNo, verificationEdit.getText().toString().trim(), repaymentType);
                }
            }
        });
        // Closing only hides the dialog. Ticks keep updating the detached label until the next
        // startCountdown or onDestroy.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtil.hideDialog();
            }
        });
        DialogUtil.showDialog(view);
    }

    /**
     * Always resets to 60 and stops the ticking of an earlier start. true starts ticking and
     * disables the label; false shows the resend text and enables it.
     */
    private void startCountdown(boolean reSend) {
        countdownSeconds = 60;
        countdownHandler.removeMessages(1);
        if (reSend) {
            // The first tick runs right away, so "60秒" appears at once.
            countdownHandler.sendEmptyMessage(1);
            countdownView.setEnabled(false);
        } else {
            countdownView.setText("重新发送");
            countdownView.setEnabled(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The reload shows a card bound in the web view and brings in the phone of a card chosen
        // in BankManageActivity.
        mPresenter.getBankCardList(Integer.parseInt(SpUtil.getString("uid")));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending ticks so the handler does not touch views after the activity is gone.
        countdownHandler.removeCallbacksAndMessages(null);
    }
}
