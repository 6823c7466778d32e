/*
 * Requests the logistics of one order through the shared API and forwards each stage to the
 * attached view: loading on start, the bean to showLogistics, an error tagged
 * "logisticsInformation", and hideLoading on completion.
 */
package com.jalrotro.qbm.ui.mall.presenter;

import com.jalrotro.qbm.base.BasePresenter;
import com.jalrotro.qbm.bean.LogisticsInformationBean;
import com.jalrotro.qbm.http.HttpManager;
import com.jalrotro.qbm.http.HttpSubscriber;
import com.jalrotro.qbm.ui.mall.contract.LogisticsInformationContract;

/**
 * Loads an order's shipment: courier, tracking number and steps.
 */
public class LogisticsInformationPresenter extends BasePresenter<LogisticsInformationContract.View> {
    public void getLogisticsInformation(String orderId) {
        // The subscriber is typed with LogisticsInformationBean, so _onNext hands the bean to the
        // view without a cast.
        toSubscribe(HttpManager.getApi().getLogisticsInformation(orderId), new HttpSubscriber<LogisticsInformationBean>() {
            @Override
            protected void _onStart() {
                mView.showLoading("加载中...");
            }

            @Override
            protected void _onNext(LogisticsInformationBean data) {
                mView.showLogistics(data);
            }

            @Override
            protected void _onError(String message) {
                mView.showError(message, "logisticsInformation");
            }

            @Override
            protected void _onCompleted() {
                mView.hideLoading();
            }
        });
    }
}
