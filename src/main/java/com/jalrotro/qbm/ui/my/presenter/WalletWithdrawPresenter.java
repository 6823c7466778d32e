/*
 * Loads the cards and submits a wallet withdrawal to one of them.
 */
package com.jalrotro.qbm.ui.my.presenter;

import com.jalrotro.qbm.base.BasePresenter;
import com.jalrotro.qbm.http.HttpManager;
import com.jalrotro.qbm.ui.my.bean.BankCardListBean;
import com.jalrotro.qbm.ui.my.contract.WalletWithdrawContract;
import com.jalrotro.qbm.http.ViewSubscriber;

import java.math.BigDecimal;

public class WalletWithdrawPresenter extends BasePresenter<WalletWithdrawContract.View> {

    /**
     * The same card request and tag as the recharge and bank screens.
     */
    public void getBankCardList(int userId) {
        toSubscribe(HttpManager.getApi().getBankCard(userId), new ViewSubscriber<BankCardListBean>(mView, "bankCard") {
            @Override
            protected void _onNext(BankCardListBean bean) {
                mView.showBankCards(bean);
            }
        });
    }

    /**
     * The password travels with the amount and card id, and success reports no data.
     */
    public void withdraw(int userId, BigDecimal amount, int bankId, String password) {
        toSubscribe(HttpManager.getApi().walletWithdraw(userId, amount, bankId, password), new ViewSubscriber<Object>(mView, "walletWithdraw") {
            @Override
            protected void _onNext(Object o) {
                mView.onWithdrawSuccess();
            }
        });
    }
}
