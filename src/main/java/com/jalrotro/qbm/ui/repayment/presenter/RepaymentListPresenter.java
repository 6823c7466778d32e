/*
 * Sends two requests through toSubscribe, and both share one pattern. The loading text is shown on
 * start, the result goes to the matching view method, and a failure goes to showError with a tag
 * naming the request. Loading is hidden on completion. The view can use the tag to tell which of
 * the two failed.
 */
package com.jalrotro.qbm.ui.repayment.presenter;

import com.jalrotro.qbm.base.BasePresenter;
import com.jalrotro.qbm.bean.RepaymentUrlBean;
import com.jalrotro.qbm.http.HttpManager;
import com.jalrotro.qbm.http.HttpSubscriber;
import com.jalrotro.qbm.ui.repayment.bean.RepaymentListBean;
import com.jalrotro.qbm.ui.repayment.contract.RepaymentListContract;

/**
 * Loads a loan's unpaid instalments and asks for the pay page of the chosen ones.
 */
public class RepaymentListPresenter extends BasePresenter<RepaymentListContract.View>
        implements RepaymentListContract.Presenter {

    /**
     * userId is sent as an int, while the order id stays a string.
     */
    public void getRepayList(int userId, String assetOrderId) {
        toSubscribe(HttpManager.getApi().getRepaymentList(userId, assetOrderId), new HttpSubscriber<RepaymentListBean>() {
            @Override
            protected void _onStart() {
                mView.showLoading("加载中...");
            }

            @Override
            protected void _onNext(RepaymentListBean bean) {
                mView.showRepayList(bean);
            }

            @Override
            protected void _onError(String message) {
                // The tag "repayList" lets the view tell this failure from one in getRepayUrl.
                mView.showError(message, "repayList");
            }

            @Override
            protected void _onCompleted() {
                mView.hideLoading();
            }
        });
    }

    /** repaymentIds: the chosen instalments' ids, joined by commas. */
    public void getRepayUrl(String repaymentIds) {
        // The id string, for example "12,15", goes to repay unchanged, and the answer is opened
        // through openRepayUrl.
        toSubscribe(HttpManager.getApi().repay(repaymentIds), new HttpSubscriber<RepaymentUrlBean>() {
            @Override
            protected void _onStart() {
                mView.showLoading("加载中...");
            }

            @Override
            protected void _onNext(RepaymentUrlBean bean) {
                mView.openRepayUrl(bean);
            }

            @Override
            protected void _onError(String message) {
                // The tag "repayUrl" marks a failure of the pay-page request.
                mView.showError(message, "repayUrl");
            }

            @Override
            protected void _onCompleted() {
                mView.hideLoading();
            }
        });
    }
}
