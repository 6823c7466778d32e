/*
 * The view is handed, through separate callbacks, a bank card list, an SMS code result, a recharge
 * message and a recharge result; this file sets no call order, and the presenter interface is
 * empty.
 */
package com.jalrotro.qbm.ui.my.contract;

import com.jalrotro.qbm.base.BaseView;
import com.jalrotro.qbm.bean.RechargeBean;
import com.jalrotro.qbm.bean.RechargeMessageBean;
import com.jalrotro.qbm.bean.SmsCodeBean;
import com.jalrotro.qbm.ui.my.bean.BankCardListBean;

public interface WalletRechargeContract {
    interface View extends BaseView {
        void showBankCards(BankCardListBean bankCardListBean);

        void showSmsCode(SmsCodeBean result);

        void showRechargeMessage(RechargeMessageBean result);

        void showRechargeResult(RechargeBean result);
    }

    interface Presenter {
    }
}
