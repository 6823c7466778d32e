/*
 * Declares the wallet screen's two callbacks, which arrive from separate requests: the wallet
 * amount and one page of wallet details.
 */
package com.jalrotro.qbm.ui.my.contract;

import com.jalrotro.qbm.base.BaseView;
import com.jalrotro.qbm.bean.StageWalletBean;
import com.jalrotro.qbm.bean.WalletDetailListBean;

public interface StageWalletContract {
    interface View extends BaseView {
        void showWalletAmount(StageWalletBean result);

        void showWalletDetails(WalletDetailListBean result);
    }
}
