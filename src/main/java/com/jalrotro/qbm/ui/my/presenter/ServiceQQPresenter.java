/*
 * Fetches the service contact data for a user and shows it, with the loading message hidden on
 * completion.
 */
package com.jalrotro.qbm.ui.my.presenter;

import com.jalrotro.qbm.base.BasePresenter;
import com.jalrotro.qbm.bean.ServiceQQBean;
import com.jalrotro.qbm.http.HttpManager;
import com.jalrotro.qbm.http.HttpSubscriber;
import com.jalrotro.qbm.ui.my.contract.ServiceQQContract;

public class ServiceQQPresenter extends BasePresenter<ServiceQQContract.View> {

    public void getServiceQQ(String userId) {
        // The user id is sent as a string, and the result goes straight to showServiceQQ.
        toSubscribe(HttpManager.getApi().getServiceQQ(userId), new HttpSubscriber<ServiceQQBean>() {
            @Override
            protected void _onStart() {
                mView.showLoading("加载中...");
            }

            @Override
            protected void _onNext(ServiceQQBean bean) {
                mView.showServiceQQ(bean);
            }

            @Override
            protected void _onError(String message) {
                // The tag "serviceQQ" names this request in the error.
                mView.showError(message, "serviceQQ");
            }

            @Override
            protected void _onCompleted() {
                mView.hideLoading();
            }
        });
    }
}
