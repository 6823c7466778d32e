/*
 * Runs a request supplied by the caller and relays its lifecycle to the attached GlobalContract
 * view: a loading message when it starts, the response's data through showData, the error text
 * tagged "loadData", and hideLoading on completion.
 */
package com.jalrotro.qbm.ui.mall.presenter;

import com.jalrotro.qbm.base.BasePresenter;
import com.jalrotro.qbm.bean.BaseResponse;
import com.jalrotro.qbm.http.HttpSubscriber;
import com.jalrotro.qbm.ui.mall.contract.GlobalContract;

import rx.Observable;

/**
 * Loads one request for a GlobalContract view: loading while it runs, then its data or its error.
 */
public class GlobalPresenter extends BasePresenter<GlobalContract.View> {
    public void loadData(Observable<? extends BaseResponse> observable) {
        toSubscribe(observable, new HttpSubscriber() {
            @Override
            protected void _onStart() {
                mView.showLoading("加载中...");
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void _onNext(Object o) {
                mView.showData(o);
            }

            @Override
            protected void _onError(String message) {
                mView.showError(message, "loadData");
            }

            @Override
            protected void _onCompleted() {
                mView.hideLoading();
            }
        });
    }
}
