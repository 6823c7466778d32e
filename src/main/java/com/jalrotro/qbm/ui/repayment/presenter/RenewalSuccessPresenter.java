/*
 * Fetches the available red envelopes and passes them to the RenewalSuccessContract view.
 * loadRedEnvelope subscribes through toSubscribe with an anonymous subscriber that shows loading
 * on start, passes a non-null result to showAvailableRedEnvelope, reports errors tagged with
 * redEnvelopeKey and hides loading on completion.
 */
package com.jalrotro.qbm.ui.repayment.presenter;

import com.jalrotro.qbm.base.BasePresenter;
import com.jalrotro.qbm.bean.AvailableRedEnvelopeBean;
import com.jalrotro.qbm.http.HttpManager;
import com.jalrotro.qbm.http.HttpSubscriber;
import com.jalrotro.qbm.ui.repayment.contract.RenewalSuccessContract;

public class RenewalSuccessPresenter extends BasePresenter<RenewalSuccessContract.View>
        implements RenewalSuccessContract.Presenter{


    /**
     * Tag passed with showError so the view knows the red envelope request failed.
     */
    public static String redEnvelopeKey = "redEnvelope";

    public void loadRedEnvelope() {
        // getRedEnvelope takes no arguments, so this call needs no user or period.
        toSubscribe(HttpManager.getApi().getRedEnvelope(), new HttpSubscriber() {
            @Override
            protected void _onNext(Object o) {
                handleResult((AvailableRedEnvelopeBean) o);
            }
            @Override
            protected void _onStart() {
                mView.showLoading("加载中...");
            }

            protected void handleResult(AvailableRedEnvelopeBean availableRedEnvelopeBean) {
                // A null result is ignored, so the view gets only hideLoading.
                if (availableRedEnvelopeBean != null) {
                    mView.showAvailableRedEnvelope(availableRedEnvelopeBean);
                }
            }

            @Override
            protected void _onError(String message) {
                mView.showError(message,redEnvelopeKey);
            }
            @Override
            protected void _onCompleted() {
                mView.hideLoading();
            }
        });

    }
}
