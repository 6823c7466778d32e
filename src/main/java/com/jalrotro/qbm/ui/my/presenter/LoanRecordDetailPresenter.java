/*
 * Fetches one loan record's detail, showing a loading message while the request runs.
 */
package com.jalrotro.qbm.ui.my.presenter;

import com.jalrotro.qbm.base.BasePresenter;
import com.jalrotro.qbm.bean.LoanRecordDetailBean;
import com.jalrotro.qbm.http.HttpManager;
import com.jalrotro.qbm.http.HttpSubscriber;
import com.jalrotro.qbm.ui.my.contract.LoanRecordDetailContract;

public class LoanRecordDetailPresenter extends BasePresenter<LoanRecordDetailContract.View> {

    /**
     * The record is identified by repayId together with the user id.
     */
    public void getLoanRecordDetail(int userId, int repayId) {
        toSubscribe(HttpManager.getApi().getLoanRecordDetail(userId, repayId), new HttpSubscriber<LoanRecordDetailBean>() {
            @Override
            protected void _onStart() {
                mView.showLoading("加载中...");
            }

            @Override
            protected void _onNext(LoanRecordDetailBean bean) {
                mView.showDetail(bean);
            }

            @Override
            protected void _onError(String message) {
                // The tag "loanRecordDetail" lets the view tell this failure apart.
                mView.showError(message, "loanRecordDetail");
            }

            @Override
            protected void _onCompleted() {
                // Hides the loading when the request completes.
                mView.hideLoading();
            }
        });
    }
}
