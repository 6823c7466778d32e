/*
 * Makes the wallet screen's two independent requests, the amount and a page of detail entries,
 * each with its own callback and tag.
 */
package com.jalrotro.qbm.ui.my.presenter;

import com.jalrotro.qbm.base.BasePresenter;
import com.jalrotro.qbm.bean.StageWalletBean;
import com.jalrotro.qbm.bean.WalletDetailListBean;
import com.jalrotro.qbm.http.HttpManager;
import com.jalrotro.qbm.ui.my.contract.StageWalletContract;
import com.jalrotro.qbm.http.ViewSubscriber;

public class StageWalletPresenter extends BasePresenter<StageWalletContract.View> {

    /**
     * Uses the tag "walletAmount".
     */
    public void getWalletAmount(int userId) {
        toSubscribe(HttpManager.getApi().getWalletAmount(userId), new ViewSubscriber<StageWalletBean>(mView, "walletAmount") {
            @Override
            protected void _onNext(StageWalletBean bean) {
                mView.showWalletAmount(bean);
            }
        });
    }

    /**
     * Returns one page per call; asking for the next page is up to the view.
     */
    public void getWalletDetailList(int userId, int page) {
        toSubscribe(HttpManager.getApi().getWalletDetailList(userId, page), new ViewSubscriber<WalletDetailListBean>(mView, "walletDetail") {
            @Override
            protected void _onNext(WalletDetailListBean bean) {
                mView.showWalletDetails(bean);
            }
        });
    }
}
