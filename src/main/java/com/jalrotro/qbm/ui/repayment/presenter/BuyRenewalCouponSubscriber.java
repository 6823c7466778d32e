/*
 * Handles the result of a renewal coupon purchase for the view of the RenewalCouponPresenter held
 * in presenter. That field must be set before subscribing, since every callback reads
 * presenter.mView.
 */
package com.jalrotro.qbm.ui.repayment.presenter;

import com.jalrotro.qbm.bean.BuyRenewalCouponBean;
import com.jalrotro.qbm.http.HttpSubscriber;

 class BuyRenewalCouponSubscriber extends HttpSubscriber{

     RenewalCouponPresenter presenter;

    @Override
    protected void _onNext(Object o) {
        handleResult((BuyRenewalCouponBean) o);
    }
    @Override
    protected void _onStart() {
        presenter.mView.showLoading("加载中...");
    }

    protected void handleResult(BuyRenewalCouponBean buyRenewalCouponBean) {
        if (buyRenewalCouponBean != null) {
            // A null result is ignored, so the view gets only hideLoading.
            presenter.mView.showBuyRenewalCoupon(buyRenewalCouponBean);
        }
    }

    @Override
    protected void _onError(String message) {
        // Errors are tagged with buyRenewalCouponKey so the view can tell a failed purchase from a
        // failed coupon load.
        presenter.mView.showError(message, RenewalCouponPresenter.buyRenewalCouponKey);
    }
    @Override
    protected void _onCompleted() {
        presenter.mView.hideLoading();
    }
}
