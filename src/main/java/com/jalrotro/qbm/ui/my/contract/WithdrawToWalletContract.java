/*
 * Declares the single success callback for moving money into the wallet.
 */
package com.jalrotro.qbm.ui.my.contract;

import com.jalrotro.qbm.base.BaseView;

public interface WithdrawToWalletContract {
    interface View extends BaseView {
        void showWithdrawSuccess();
    }
}
