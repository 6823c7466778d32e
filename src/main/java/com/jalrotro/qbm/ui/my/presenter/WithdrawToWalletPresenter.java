/*
 * Moves an amount from the invitation reward into the wallet and signals success.
 */
package com.jalrotro.qbm.ui.my.presenter;

import com.jalrotro.qbm.base.BasePresenter;
import com.jalrotro.qbm.http.HttpManager;
import com.jalrotro.qbm.ui.my.contract.WithdrawToWalletContract;
import com.jalrotro.qbm.http.ViewSubscriber;

public class WithdrawToWalletPresenter extends BasePresenter<WithdrawToWalletContract.View> {

    /** Moves the amount from the invitation reward into the wallet. */
    public void withdrawToWallet(String userId, String money) {
        // The money is passed as a string, and the success callback receives nothing from the
        // response.
        toSubscribe(HttpManager.getApi().withdrawToWallet(userId, money), new ViewSubscriber<Object>(mView, "withdrawToWallet") {
            @Override
            protected void _onNext(Object o) {
                mView.showWithdrawSuccess();
            }
        });
    }
}
