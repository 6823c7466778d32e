/*
 * Reports the lend-confirm payment request to the presenter's view. It shows a loading text on
 * start and the lend-success screen on a result, reports errors under lendConfirmKey, and hides
 * loading when the request completes.
 */
package com.jalrotro.qbm.ui.card.presenter;

import com.jalrotro.qbm.http.HttpSubscriber;

class LendConfirmPaySubscriber extends HttpSubscriber {

    // Presenter whose view receives the request's progress and result.
    LendConfirmPresenter presenter;

    @Override
    protected void _onStart() {
        presenter.mView.showLoading("支付中...");
    }

    @Override
    protected void _onNext(Object t) {
        presenter.mView.showLendSuccess();
    }

    @Override
    protected void _onError(String msg) {
        presenter.mView.showError(msg, presenter.lendConfirmKey);
    }

    @Override
    protected void _onCompleted() {
        presenter.mView.hideLoading();
    }
}
