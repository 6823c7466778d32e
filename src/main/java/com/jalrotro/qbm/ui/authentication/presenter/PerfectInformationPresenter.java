/*
 * Fetches the verification hub's data for its view. getInformation subscribes to the perfect-info
 * request, shows a loading message on start, hands the bean to showInformation on success, reports
 * failures under informationKey and hides the loading on completion. A view must be attached
 * before the call, because every callback goes through mView.
 */
package com.jalrotro.qbm.ui.authentication.presenter;

import com.jalrotro.qbm.base.BasePresenter;
import com.jalrotro.qbm.http.HttpManager;
import com.jalrotro.qbm.http.HttpSubscriber;
import com.jalrotro.qbm.ui.authentication.bean.PerfectInformationRequestBean;
import com.jalrotro.qbm.ui.authentication.contract.PerfectInformationContract;

public class PerfectInformationPresenter extends BasePresenter<PerfectInformationContract.View> {
    public static final String informationKey = "information";

    public void getInformation() {
        toSubscribe(HttpManager.getApi().getPerfectInfo(), new HttpSubscriber<PerfectInformationRequestBean>() {
            @Override
            protected void _onStart() {
                mView.showLoading("加载中...");
            }

            @Override
            protected void _onNext(PerfectInformationRequestBean bean) {
                mView.showInformation(bean);
            }

            @Override
            protected void _onError(String message) {
                // The key tags the error so the view can tell which request failed.
                mView.showError(message, informationKey);
            }

            @Override
            protected void _onCompleted() {
                mView.hideLoading();
            }
        });
    }
}
