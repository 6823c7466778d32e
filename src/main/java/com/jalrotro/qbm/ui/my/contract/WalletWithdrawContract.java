/*
 * Declares the withdrawal screen's callbacks: the cards to choose from, and a success signal that
 * carries no data.
 */
package com.jalrotro.qbm.ui.my.contract;

import com.jalrotro.qbm.base.BaseView;
import com.jalrotro.qbm.ui.my.bean.BankCardListBean;

public interface WalletWithdrawContract {
    interface View extends BaseView {
        void showBankCards(BankCardListBean bankCardListBean);

        void onWithdrawSuccess();
    }
}
