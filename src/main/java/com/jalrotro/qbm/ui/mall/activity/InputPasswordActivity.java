/*
 * Collects a six-digit trading password on a custom number keyboard and sends it with one of four
 * requests: order payment, renewal coupon purchase, wallet withdrawal or coupon payment, chosen by
 * the startSrc extra. Each digit goes into firstInput or confirmInput, and the next of six dot
 * views is made visible; inputIndex counts the digits in the active list. A sixth digit schedules
 * the next step 500 ms later through runDelayed, which returns to the main thread. The presenter
 * answers through the contract callbacks: success callbacks close the calling screens and open a
 * result screen, and showError resets the entry when the failure concerns the password.
 */
package com.jalrotro.qbm.ui.mall.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrotro.qbm.events.RefreshUIEvent;
import com.jalrotro.qbm.R;
import com.jalrotro.qbm.app.App;
import com.jalrotro.qbm.app.AppManager;
import com.jalrotro.qbm.base.BaseActivity;
import com.jalrotro.qbm.bean.BuyRenewalCouponBean;
import com.jalrotro.qbm.ui.card.activity.BuyCouponActivity;
import com.jalrotro.qbm.ui.card.activity.LoanProcessActivity;
import com.jalrotro.qbm.ui.mall.contract.InputPasswordContract;
import com.jalrotro.qbm.ui.mall.event.MessageEvent;
import com.jalrotro.qbm.ui.mall.presenter.InputPasswordPresenter;
import com.jalrotro.qbm.ui.my.activity.WalletWithdrawActivity;
import com.jalrotro.qbm.ui.repayment.activity.RenewalCouponActivity;
import com.jalrotro.qbm.ui.repayment.activity.RenewalSuccessActivity;
import com.jalrotro.qbm.util.SpUtil;
import com.jalrotro.qbm.util.ToastUtil;
import com.jalrotro.qbm.widget.keyboard.KeyboardNumberUtil;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Screen for entering a six-digit trading password. In mode "1" a password already exists, and the
 * sixth digit sends the request chosen by startSrc. Any other mode runs a set-then-confirm flow.
 * After the password is set, onPasswordSet sends that same request with the new password.
 */
public class InputPasswordActivity extends BaseActivity<InputPasswordPresenter> implements View.OnClickListener, InputPasswordContract.View {
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.ed_pwd_key1)
    TextView mEdPwdKey1;
    @BindView(R.id.ed_pwd_key2)
    TextView mEdPwdKey2;
    @BindView(R.id.ed_pwd_key3)
    TextView mEdPwdKey3;
    @BindView(R.id.ed_pwd_key4)
    TextView mEdPwdKey4;
    @BindView(R.id.ed_pwd_key5)
    TextView mEdPwdKey5;
    @BindView(R.id.ed_pwd_key6)
    TextView mEdPwdKey6;
    @BindView(R.id.llCustomerKb)
    View mLlCustomerKb;

    /**
     * Custom number keyboard bound to the keyboard layout; its listener drives all digit entry.
     */
    private KeyboardNumberUtil keyboardUtil;
    /**
     * Name of the calling screen; it selects the request sent with the password, both on direct
     * entry and after a new password is set, and which screens close on cancel or success.
     */
    private String startSrc;
    /**
     * "1" means a password already exists. A missing extra is null, which fails "1".equals and so
     * starts the set-then-confirm flow; onPasswordSet switches it to "1".
     */
    private String passwordMode;
    private String goodsOrderId;
    private String goodsPayType;
    private String renewalAmount;
    private String renewalPeriodId;
    private String renewalCouponStr;
    private String withdrawAmount;
    private String withdrawBankId;
    private String couponPayType;
    private String couponStr;
    private String couponLendTerm;
    private String couponLendAmount;
    /**
     * Count of digits in the active list, 0 to 6. Dot views below this index are visible, and the
     * digit a delete removes sits at inputIndex - 1; pwdKeyViews is filled in display order, so
     * index i shows digit i + 1.
     */
    private int inputIndex = 0;
    private List<TextView> pwdKeyViews = new ArrayList<>();
    /**
     * Digits of the first entry, which is also the password sent in mode "1"; kept after a
     * successful match so the new password can be sent.
     */
    private List<String> firstInput = new ArrayList<>();
    /**
     * Digits of the repeat entry, filled only while confirming is true.
     */
    private List<String> confirmInput = new ArrayList<>();
    // 是否正在确认密码
    private boolean confirming = false;


    @Override
    public int getLayoutId() {
        return R.layout.activity_input_password;
    }

    @Override
    public void initPresenter() {
        mPresenter.attachView(this);
    }


    @Override
    public void initData() {
        // Missing extras leave their fields null; the withdraw path later parses withdrawAmount
        // and withdrawBankId, so these must be numeric text when startSrc is
        // WalletWithdrawActivity.
        Intent intent = getIntent();
        startSrc = intent.getStringExtra("startSrc");
        passwordMode = intent.getStringExtra("setPassword");
        goodsOrderId = intent.getStringExtra("goodsOrderId");
        goodsPayType = intent.getStringExtra("goodsPayType");
        renewalAmount = intent.getStringExtra("renewalAmount");
        renewalPeriodId = intent.getStringExtra("renewalPeriodId");
        renewalCouponStr = intent.getStringExtra("renewalCouponStr");
        withdrawAmount = intent.getStringExtra("withdrawAmount");
        withdrawBankId = intent.getStringExtra("withdrawBankId");
        couponPayType = intent.getStringExtra("couponPayType");
        couponStr = intent.getStringExtra("couponStr");
        couponLendTerm = intent.getStringExtra("couponLendTerm");
        couponLendAmount = intent.getStringExtra("couponLendAmount");

        if ("1".equals(passwordMode)) {
            mTvTip.setText("请输入六位交易密码");
        } else {
            mTvTip.setText("请设置六位交易密码");
        }
        //添加6个显示控件
        pwdKeyViews.add(mEdPwdKey1);
        pwdKeyViews.add(mEdPwdKey2);
        pwdKeyViews.add(mEdPwdKey3);
        pwdKeyViews.add(mEdPwdKey4);
        pwdKeyViews.add(mEdPwdKey5);
        pwdKeyViews.add(mEdPwdKey6);

        //初始化密码键盘
        keyboardUtil = new KeyboardNumberUtil(this, mLlCustomerKb, KeyboardNumberUtil.CUSTOMER_KEYBOARD_TYPE.NUMBER, mEdPwdKey1);
        setKeyboardListener();
    }

    /**
     * 设置键盘监听
     */
    private void setKeyboardListener() {
        // Only the delete, number and clear keys change state; the confirm, cancel and generic key
        // callbacks do nothing.
        keyboardUtil.setKeyboardNumberClickListener(new KeyboardNumberUtil.KeyboardNumberClickListener() {
            @Override
            public void onConfirmClick() {

            }

            @Override
            public void onCancelClick() {
            }

            @Override
            public void onKeyClick(View view, int keyValue) {
            }

            @Override
            public void onDeleteClick() {
                // Nothing to delete when no digit is entered; without this check get(-1) would
                // throw.
                if (inputIndex == 0) {
                    return;
                }
                // Hides the last visible dot and removes the matching digit from whichever list is
                // active, keeping that list's size equal to inputIndex.
                pwdKeyViews.get(inputIndex - 1).setVisibility(View.INVISIBLE);
                if (!confirming) {
                    firstInput.remove(inputIndex - 1);
                } else {
                    confirmInput.remove(inputIndex - 1);
                }
                inputIndex--;
            }

            @Override
            public void onNumberClick(String value) {
                // 已设置密码，输入后直接支付
                if ("1".equals(passwordMode)) {
                    // Once six digits are in, further presses are ignored until delete or clear
                    // lowers inputIndex.
                    if (inputIndex >= pwdKeyViews.size()) {
                        return;
                    }
                    //循环添加密码
                    firstInput.add(value);
                    // On the sixth digit, the last dot is shown and the request waits 500 ms.
                    if (inputIndex == pwdKeyViews.size() - 1) {
                        // Shown now so the sixth dot stays visible during the 500 ms before the
                        // request; the common step after the branches sets it again.
                        pwdKeyViews.get(inputIndex).setVisibility(View.VISIBLE);
                        runDelayed(500, new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                // The order, order list and order info sources all pay the goods
                                // order; a startSrc matching none of the four groups sends
                                // nothing. The uid is read from the "uid" key of SpUtil on each
                                // send.
                                if ("OrderActivity".equals(startSrc) ||
                                        "MyOrderActivity".equals(startSrc) ||
                                        "OrderInforActivity".equals(startSrc)) {
                                    mPresenter.payOrder(SpUtil.getString("uid"), goodsOrderId, goodsPayType, joinInput(firstInput));
                                } else if ("RenewalCouponActivity".equals(startSrc)) {
                                    mPresenter.buyRenewalCoupon(SpUtil.getString("uid"), joinInput(firstInput), renewalAmount, renewalPeriodId, renewalCouponStr);
                                } else if ("WalletWithdrawActivity".equals(startSrc)) {
                                    Logger.d("success>>>" + withdrawAmount + withdrawBankId);
                                    // Integer.parseInt and new BigDecimal throw
                                    // NumberFormatException on non-numeric text, so the uid, bank
                                    // id and amount must all be numeric here.
                                    mPresenter.walletWithdraw(Integer.parseInt(SpUtil.getString("uid")), new BigDecimal(withdrawAmount), Integer.parseInt(withdrawBankId), joinInput(firstInput));
                                } else if ("BuyCouponActivity".equals(startSrc)) {
                                    mPresenter.payCoupon(SpUtil.getString("uid"), joinInput(firstInput), couponStr, couponPayType, couponLendTerm, couponLendAmount);
                                }
                            }
                        });
                    }
                } else {
                    // 首次输入
                    if (!confirming) {
                        if (inputIndex >= pwdKeyViews.size()) {
                            return;
                        }
                        firstInput.add(value);
                        // After the sixth digit of the first entry, showConfirmPrompt runs 500 ms
                        // later and switches entry to confirmInput.
                        if (inputIndex == pwdKeyViews.size() - 1) {
                            pwdKeyViews.get(inputIndex).setVisibility(View.VISIBLE);
                            runDelayed(500, new Action1<Long>() {
                                @Override
                                public void call(Long aLong) {
                                    showConfirmPrompt();
                                }
                            });
                        }
                    }
                    // 确认输入
                    else {
                        if (inputIndex >= pwdKeyViews.size()) {
                            return;
                        }
                        confirmInput.add(value);
                        // After the sixth digit of the repeat entry, the two entries are compared
                        // 500 ms later.
                        if (inputIndex == pwdKeyViews.size() - 1) {
                            pwdKeyViews.get(inputIndex).setVisibility(View.VISIBLE);
                            runDelayed(500, new Action1<Long>() {
                                @Override
                                public void call(Long aLong) {
                                    checkPasswordsMatch();
                                }
                            });
                        }
                    }
                }
                // Runs for every accepted digit in all three branches: it shows the dot at the
                // current position and then advances the count, e.g. the first digit shows dot 0
                // and sets inputIndex to 1.
                pwdKeyViews.get(inputIndex).setVisibility(View.VISIBLE);
                inputIndex++;
            }

            @Override
            public void onClearClick() {
                // Clears only the active list, so a clear during the confirm stage keeps the first
                // entry.
                for (int i = 0; i < inputIndex; i++) {
                    pwdKeyViews.get(i).setVisibility(View.INVISIBLE);
                }
                if (!confirming) {
                    firstInput.clear();
                } else {
                    confirmInput.clear();
                }
                inputIndex = 0;
            }
        });
    }

    /**
     * Sleeps for delay milliseconds on an io thread, emits a single 0L and delivers it on the main
     * thread, so the action may touch views. If the sleep is interrupted nothing is emitted and
     * the action does not run.
     */
    private void runDelayed(final int delay, Action1<Long> action) {
        Observable.create(new Observable.OnSubscribe<Long>() {
            @Override
            public void call(Subscriber<? super Long> subscriber) {
                try {
                    Thread.sleep(delay);
                    subscriber.onNext(0L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(action);
    }


    /**
     * 显示确认密码的提示
     */
    private void showConfirmPrompt() {
        // From here on digits go to confirmInput, while firstInput keeps the first entry for
        // comparison.
        confirming = true;
        for (int i = 0; i < pwdKeyViews.size(); i++) {
            pwdKeyViews.get(i).setVisibility(View.INVISIBLE);
        }
        mTvTip.setText("请再次输入交易密码");
        inputIndex = 0;
    }

    /**
     * 比较两次输入是否一致
     */
    private void checkPasswordsMatch() {
        // On a match, firstInput is left filled because onPasswordSet later sends it with the
        // pending request.
        String first = joinInput(firstInput);
        String confirm = joinInput(confirmInput);
        // Compares the joined digits as strings, e.g. "123456" against "123456" calls
        // setPayPassword("123456"); any difference restarts from the first entry.
        if (first.equals(confirm)) {
            mPresenter.setPayPassword(first);
        } else {
            ToastUtil.showToast("两次密码不一致,请重新输入");
            resetInput();
        }
    }

    /**
     * 重置
     */
    private void resetInput() {
        // Returns to the first-entry stage and empties both lists, so the new password must be
        // entered twice again.
        confirming = false;
        for (int i = 0; i < pwdKeyViews.size(); i++) {
            pwdKeyViews.get(i).setVisibility(View.INVISIBLE);
        }
        mTvTip.setText("请设置六位交易密码");
        inputIndex = 0;
        firstInput.clear();
        confirmInput.clear();
    }

    /**
     * Concatenates the digits in entry order, e.g. ["1","2","3","4","5","6"] gives "123456"; trim
     * drops any leading or trailing whitespace.
     */
    private String joinInput(List<String> inputList) {
        String joinString = "";
        for (int i = 0; i < inputList.size(); i++) {
            joinString += inputList.get(i);
        }
        return joinString.trim();
    }

    @Override
    @OnClick({R.id.img_pop_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_pop_cancel:
                // Cancelling from OrderActivity also closes the goods detail and order screens and
                // opens the order list; every other source only closes this screen.
                if ("OrderActivity".equals(startSrc)) {
                    AppManager.getAppManager().finishActivity(GoodsDetailsActivity.class);
                    AppManager.getAppManager().finishActivity(OrderActivity.class);
                    toActivity(MyOrderActivity.class);
                } else if ("MyOrderActivity".equals(startSrc)
                        || "OrderInforActivity".equals(startSrc)
                        || "RenewalCouponActivity".equals(startSrc)
                        || "WalletWithdrawActivity".equals(startSrc)) {
                } else if ("BuyCouponActivity".equals(startSrc)) {
                }
                finish();
                break;
        }
    }

    @Override
    public void showError(String msg, String tag) {
        // 处理请求错误的异常
        if (!TextUtils.isEmpty(tag)) {
            // 设置密码失败
            if (tag == "setPassword") {
                // A failed set clears both entries and returns to the first stage, restoring the
                // tip that matches passwordMode.
                confirming = false;
                for (int i = 0; i < pwdKeyViews.size(); i++) {
                    pwdKeyViews.get(i).setVisibility(View.INVISIBLE);
                }
                if ("1".equals(passwordMode)) {
                    mTvTip.setText("请输入六位交易密码");
                } else {
                    mTvTip.setText("请设置六位交易密码");
                }
                inputIndex = 0;
                firstInput.clear();
                confirmInput.clear();
                ToastUtil.showToast(msg);
                //购买商品失败
            } else if (tag == "buyGoods") {
                // Request failures keep the entered dots unless the message mentions the password;
                // in that case entry restarts empty and the tip is left as it is. In mode "1", six
                // new digits then resend the same request.
                ToastUtil.showToast(msg);
                if (msg.contains("密码")) {
                    confirming = false;
                    for (int i = 0; i < pwdKeyViews.size(); i++) {
                        pwdKeyViews.get(i).setVisibility(View.INVISIBLE);
                    }
                    inputIndex = 0;
                    firstInput.clear();
                    confirmInput.clear();
                }
                //购买优惠券失败
            } else if (tag == "payCoupon") {
                ToastUtil.showToast(msg);
                if (msg.contains("密码")) {
                    confirming = false;
                    for (int i = 0; i < pwdKeyViews.size(); i++) {
                        pwdKeyViews.get(i).setVisibility(View.INVISIBLE);
                    }
                    inputIndex = 0;
                    firstInput.clear();
                    confirmInput.clear();
                }
                //提现失败
            } else if (tag == "walletWithdraw") {
                ToastUtil.showToast(msg);
                if (msg.contains("密码")) {
                    confirming = false;
                    for (int i = 0; i < pwdKeyViews.size(); i++) {
                        pwdKeyViews.get(i).setVisibility(View.INVISIBLE);
                    }
                    inputIndex = 0;
                    firstInput.clear();
                    confirmInput.clear();
                }
                //续期失败
            } else if (tag == "buyRenewalCoupon") {
                ToastUtil.showToast(msg);
                if (msg.contains("密码")) {
                    confirming = false;
                    for (int i = 0; i < pwdKeyViews.size(); i++) {
                        pwdKeyViews.get(i).setVisibility(View.INVISIBLE);
                    }
                    inputIndex = 0;
                    firstInput.clear();
                    confirmInput.clear();
                }
            }
        }
    }


    @Override
    public void onOrderPaid() {
        ToastUtil.showToast("支付成功");
        // Closes the screens of the calling flow: goods detail and order after OrderActivity, or
        // order info after OrderInforActivity; a MyOrderActivity caller stays open.
        if ("OrderActivity".equals(startSrc)) {
            AppManager.getAppManager().finishActivity(GoodsDetailsActivity.class);
            AppManager.getAppManager().finishActivity(OrderActivity.class);
        } else if ("OrderInforActivity".equals(startSrc)) {
            AppManager.getAppManager().finishActivity(OrderInforActivity.class);
        }
        // Broadcasts a refresh for subscribers, then opens the success screen for this order.
        EventBus.getDefault().post(new MessageEvent("刷新"));
        startActivity(new Intent(this, PaySuccessActivity.class).putExtra("orderId", goodsOrderId));
        finish();
    }

    @Override
    public void onPasswordSet() {
        ToastUtil.showToast("交易密码设置成功");
        EventBus.getDefault().post(new RefreshUIEvent(4));
        // Marks the password as existing, so if the follow-up request fails over the password, the
        // next six digits go straight to the request instead of the set flow.
        passwordMode = "1";
        if ("OrderActivity".equals(startSrc) || "MyOrderActivity".equals(startSrc) || "OrderInforActivity".equals(startSrc)) {
            // Sends the request with the password just set, which firstInput still holds after the
            // match.
            mPresenter.payOrder(SpUtil.getString("uid"), goodsOrderId, goodsPayType, joinInput(firstInput));
        } else if ("WalletWithdrawActivity".equals(startSrc)) {
            mPresenter.walletWithdraw(Integer.parseInt(SpUtil.getString("uid")), new BigDecimal(withdrawAmount), Integer.parseInt(withdrawBankId), joinInput(firstInput));
        } else if ("BuyCouponActivity".equals(startSrc)) {
            mPresenter.payCoupon(SpUtil.getString("uid"), joinInput(firstInput), couponStr, couponPayType, couponLendTerm, couponLendAmount);
        } else if ("RenewalCouponActivity".equals(startSrc)) {
            mPresenter.buyRenewalCoupon(SpUtil.getString("uid"), joinInput(firstInput), renewalAmount, renewalPeriodId, renewalCouponStr);
        }
    }

    @Override
    public void showRenewalCoupon(BuyRenewalCouponBean data) {
        // The asset order id is passed on under the name repaymentId.
        String repaymentTime = data.getRepaymentTime();
        String repaymentId = data.getAssetOrderId();
        ToastUtil.showToast("续期成功");
        AppManager.getAppManager().finishActivity(RenewalCouponActivity.class);
        Intent intent = new Intent(this, RenewalSuccessActivity.class);
        intent.putExtra("repaymentTime", repaymentTime);
        intent.putExtra("repaymentId", repaymentId);
        startActivity(intent);
        finish();
    }

    @Override
    public void onWithdrawSuccess() {
        ToastUtil.showToast("提现成功");
        // Closes the withdrawal form behind this screen before finishing.
        AppManager.getAppManager().finishActivity(WalletWithdrawActivity.class);
        finish();
    }

    @Override
    public void onCouponPaid() {
        ToastUtil.showToast("申请成功");
        // Closes the coupon purchase screen and opens the loan progress screen.
        AppManager.getAppManager().finishActivity(BuyCouponActivity.class);
        toActivity(LoanProcessActivity.class);
        finish();
    }

    @Override
    public void showLoading(String content) {
        App.showLoading(this);
    }

    @Override
    public void hideLoading() {
        App.hideLoading();

    }
}
