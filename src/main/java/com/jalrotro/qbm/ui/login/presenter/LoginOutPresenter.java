/*
 * Runs the logout request and reports each stage to a LoginOutContract view. It shows loading on
 * start, calls onLogoutSuccess on a reply, passes the error with tag "logout" on failure, and
 * hides loading on completion.
 */
package com.jalrotro.qbm.ui.login.presenter;

import com.jalrotro.qbm.base.BasePresenter;
import com.jalrotro.qbm.http.HttpManager;
import com.jalrotro.qbm.http.HttpSubscriber;
import com.jalrotro.qbm.ui.login.contract.LoginOutContract;

public class LoginOutPresenter extends BasePresenter<LoginOutContract.View> {

    /** Ends the session on the server; the view then ends it here. */
    public void logout() {
        toSubscribe(HttpManager.getApi().loginOut(), new HttpSubscriber() {
            @Override
            protected void _onStart() {
                mView.showLoading("退出中...");
            }

            @Override
            protected void _onNext(Object o) {
                // The reply body is not read; its arrival is the success.
                mView.onLogoutSuccess();
            }

            @Override
            protected void _onError(String message) {
                mView.showError(message, "logout");
            }

            @Override
            protected void _onCompleted() {
                mView.hideLoading();
            }
        });
    }
}
