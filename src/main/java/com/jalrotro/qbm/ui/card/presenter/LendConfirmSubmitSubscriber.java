/*
 * Reports the lend-verification request to the presenter's view. It shows loading on start and
 * showSubmitSuccess on any result, reports errors under lendConfirmKey, and hides loading on
 * completion. presenter must be assigned before the subscriber is used.
 */
package com.jalrotro.qbm.ui.card.presenter;

import com.jalrotro.qbm.http.HttpSubscriber;

class LendConfirmSubmitSubscriber extends HttpSubscriber {

    // Presenter whose view receives the request's progress and result.
    LendConfirmPresenter presenter;

    @Override
    protected void _onStart() {
        presenter.mView.showLoading("加载中...");
    }

    @Override
    protected void _onNext(Object t) {
        presenter.mView.showSubmitSuccess();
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
