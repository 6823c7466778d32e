/*
 * Runs the wallet recharge flow: load the cards, start a recharge, optionally resend an SMS code,
 * then confirm with the code. Each step is a separate request with its own view callback, and the
 * view carries values between them.
 */
package com.jalrotro.qbm.ui.my.presenter;

import com.jalrotro.qbm.base.BasePresenter;
import com.jalrotro.qbm.bean.RechargeBean;
import com.jalrotro.qbm.bean.RechargeMessageBean;
import com.jalrotro.qbm.bean.SmsCodeBean;
import com.jalrotro.qbm.http.HttpManager;
import com.jalrotro.qbm.ui.my.bean.BankCardListBean;
import com.jalrotro.qbm.ui.my.contract.WalletRechargeContract;
import com.jalrotro.qbm.http.ViewSubscriber;

import java.math.BigDecimal;

public class WalletRechargePresenter extends BasePresenter<WalletRechargeContract.View> {

    /**
     * The view offers these cards for the bankId passed to recharge.
     */
    public void getBankCardList(int userId) {
        toSubscribe(HttpManager.getApi().getBankCard(userId), new ViewSubscriber<BankCardListBean>(mView, "bankCard") {
            @Override
            protected void _onNext(BankCardListBean bean) {
                mView.showBankCards(bean);
            }
        });
    }

    /** Asks for the recharge; the server sends the SMS code to the card's phone. */
    public void recharge(int userId, BigDecimal amount, int bankId, String rechargeType) {
        // The amount goes as a BigDecimal, and the result goes to showRechargeResult.
        toSubscribe(HttpManager.getApi().walletRecharge(userId, amount, bankId, rechargeType), new ViewSubscriber<RechargeBean>(mView, "recharge") {
            @Override
            protected void _onNext(RechargeBean bean) {
                mView.showRechargeResult(bean);
            }
        });
    }

    /**
     * The order amount is passed here as a string, unlike the BigDecimal in recharge.
     */
    public void sendSmsCode(int userId, String mobile, String orderAmount) {
        toSubscribe(HttpManager.getApi().getShopSmsCode(userId, mobile, orderAmount), new ViewSubscriber<SmsCodeBean>(mView, "smsCode") {
            @Override
            protected void _onNext(SmsCodeBean bean) {
                mView.showSmsCode(bean);
            }
        });
    }

    /**
     * Needs the request number and the SMS code from the earlier steps; the view must supply both.
     */
    public void confirmRecharge(String requestno, String code, String repaymentType) {
        toSubscribe(HttpManager.getApi().newRecharge(requestno, code, repaymentType), new ViewSubscriber<RechargeMessageBean>(mView, "confirmRecharge") {
            @Override
            protected void _onNext(RechargeMessageBean bean) {
                mView.showRechargeMessage(bean);
            }
        });
    }
}
