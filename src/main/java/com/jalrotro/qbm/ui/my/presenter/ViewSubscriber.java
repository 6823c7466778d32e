package com.jalrotro.qbm.ui.my.presenter;

import com.jalrotro.qbm.base.BaseView;
import com.jalrotro.qbm.http.HttpSubscriber;

/** A request of the wallet, coupon and red-envelope screens: loading while it runs, a failure under its tag. */
abstract class ViewSubscriber<T> extends HttpSubscriber<T> {
    private final BaseView view;
    private final String tag;

    ViewSubscriber(BaseView view, String tag) {
        this.view = view;
        this.tag = tag;
    }

    @Override
    protected void _onStart() {
        view.showLoading("加载中...");
    }

    @Override
    protected void _onError(String message) {
        view.showError(message, tag);
    }

    @Override
    protected void _onCompleted() {
        view.hideLoading();
    }
}
