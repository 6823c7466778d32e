/*
 * Requests pickup of a paid order's goods: pickUp sends one request and reports success through
 * onPickUpSuccess and failure through showError tagged pickUpTag. Loading is shown while the
 * request runs.
 */
package com.jalrotro.qbm.ui.mall.presenter;

import com.jalrotro.qbm.base.BasePresenter;
import com.jalrotro.qbm.http.HttpManager;
import com.jalrotro.qbm.http.HttpSubscriber;
import com.jalrotro.qbm.ui.mall.contract.PaySuccessContract;

public class PaySuccessPresenter extends BasePresenter<PaySuccessContract.View>
        implements PaySuccessContract.Presenter {

    public final String pickUpTag = "pickUp";

    /** Asks to pick up the paid order's goods (type "2"). */
    public void pickUp(String uid, String orderId) {
        toSubscribe(HttpManager.getApi().repoAndPickUpTheGoods(uid, orderId, "2"), new HttpSubscriber() {
            @Override
            protected void _onStart() {
                mView.showLoading("申请中...");
            }

            @Override
            protected void _onNext(Object o) {
                // The response body is ignored, so any emitted item counts as a successful pickup
                // request.
                mView.onPickUpSuccess();
            }

            @Override
            protected void _onError(String message) {
                mView.showError(message, pickUpTag);
            }

            @Override
            protected void _onCompleted() {
                mView.hideLoading();
            }
        });
    }
}
