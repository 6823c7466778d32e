/*
 * Loads the summary for the user's tab and hands it to the view, with loading, error and
 * completion callbacks.
 */
package com.jalrotro.qbm.ui.my.presenter;

import com.jalrotro.qbm.base.BasePresenter;
import com.jalrotro.qbm.http.HttpManager;
import com.jalrotro.qbm.http.HttpSubscriber;
import com.jalrotro.qbm.ui.my.bean.MoreBean;
import com.jalrotro.qbm.ui.my.contract.MyContract;

public class MyPresenter extends BasePresenter<MyContract.View> {

    /** The logged-in user's figures and the settings' service block. */
    public void getInfo() {
        // No user id is passed; the request itself identifies the user.
        toSubscribe(HttpManager.getApi().getInfo(), new HttpSubscriber<MoreBean>() {
            @Override
            protected void _onStart() {
                mView.showLoading("加载中...");
            }

            @Override
            protected void _onNext(MoreBean bean) {
                // The view receives the inner item of the response, not the wrapper.
                mView.showMoreContent(bean.getItem());
            }

            @Override
            protected void _onError(String message) {
                // Reported with the tag "getInfo".
                mView.showError(message, "getInfo");
            }

            @Override
            protected void _onCompleted() {
                mView.hideLoading();
            }
        });
    }
}
