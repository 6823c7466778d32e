/*
 * Loads the user's bank cards and passes them to the bank card view.
 */
package com.jalrotro.qbm.ui.my.presenter;

import com.jalrotro.qbm.base.BasePresenter;
import com.jalrotro.qbm.http.HttpManager;
import com.jalrotro.qbm.ui.my.bean.BankCardListBean;
import com.jalrotro.qbm.ui.my.contract.BankManageContract;
import com.jalrotro.qbm.http.ViewSubscriber;

public class BankManagePresenter extends BasePresenter<BankManageContract.View> {

    public void getBankCardList(int userId) {
        // Only _onNext is overridden; the view and the "bankCard" tag go to ViewSubscriber.
        toSubscribe(HttpManager.getApi().getBankCard(userId), new ViewSubscriber<BankCardListBean>(mView, "bankCard") {
            @Override
            protected void _onNext(BankCardListBean bean) {
                mView.showBankCards(bean);
            }
        });
    }
}
