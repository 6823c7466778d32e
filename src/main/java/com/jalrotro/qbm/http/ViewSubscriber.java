package com.jalrotro.qbm.http;

import com.jalrotro.qbm.base.BaseView;

/** A request of a BaseView: loading while it runs, a failure under its tag. */
public abstract class ViewSubscriber<T> extends HttpSubscriber<T> {
    private final BaseView view;
    private final String tag;

    public ViewSubscriber(BaseView view, String tag) {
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
