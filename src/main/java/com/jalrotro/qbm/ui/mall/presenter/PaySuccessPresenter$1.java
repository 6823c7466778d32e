package com.jalrotro.qbm.ui.mall.presenter;

import com.jalrotro.qbm.http.HttpSubscriber;
import com.jalrotro.qbm.ui.mall.contract.PaySuccessContract;

/**
 * Subscriber for the pick-up request. this$0 is the owning PaySuccessPresenter, and its view is
 * cast to the contract type on every callback.
 */
class PaySuccessPresenter$1 extends HttpSubscriber {
    PaySuccessPresenter this$0;

    @Override
    protected void _onStart() {
        ((PaySuccessContract.View) this$0.view).showLoading("申请中...");
    }

    @Override
    protected void _onNext(Object o) {
        ((PaySuccessContract.View) this$0.view).onPickUpSuccess();
    }

    /**
     * Failures carry pickUpTag so the view can tell them apart from other errors.
     */
    @Override
    protected void _onError(String message) {
        ((PaySuccessContract.View) this$0.view).showError(message, this$0.pickUpTag);
    }

    @Override
    protected void _onCompleted() {
        ((PaySuccessContract.View) this$0.view).dismissLoading();
    }
}
