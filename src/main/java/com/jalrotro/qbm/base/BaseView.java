package com.jalrotro.qbm.base;

/**
 * What every screen driven by a presenter shows of a request: loading, its end, and an error with
 * the tag of the request that failed.
 */
public interface BaseView {
    void showLoading(String msg);

    void hideLoading();

    void showError(String msg, String tag);
}
