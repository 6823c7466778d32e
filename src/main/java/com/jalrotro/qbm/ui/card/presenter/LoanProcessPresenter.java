/*
 * Loads the red envelopes available to the loan-process screen and passes them to the view. It
 * shows a loading text when the request starts and hides it on completion. Errors reach the view
 * through showError, tagged with redEnvelopeKey.
 */
package com.jalrotro.qbm.ui.card.presenter;

import com.jalrotro.qbm.base.BasePresenter;
import com.jalrotro.qbm.bean.AvailableRedEnvelopeBean;
import com.jalrotro.qbm.http.HttpManager;
import com.jalrotro.qbm.http.HttpSubscriber;
import com.jalrotro.qbm.ui.card.contract.LoanProcessContract;

public class LoanProcessPresenter extends BasePresenter<LoanProcessContract.View>
        implements LoanProcessContract.Presenter {


    /**
     * The field is static and not final, so assigning it from anywhere changes the key for every
     * instance.
     */
    public static String redEnvelopeKey = "redEnvelope";

    /**
     * A null body is dropped silently, leaving the view with only hideLoading. A body of another
     * type fails the cast in _onNext.
     */
    public void loadRedEnvelope() {
        // getRedEnvelope takes no arguments, so the result does not depend on any caller input.
        toSubscribe(HttpManager.getApi().getRedEnvelope(), new HttpSubscriber() {
            @Override
            protected void _onStart() {
                mView.showLoading("加载中...");
            }

            @Override
            protected void _onNext(Object t) {
                handleAvailableRedEnvelope((AvailableRedEnvelopeBean) t);
            }

            protected void handleAvailableRedEnvelope(AvailableRedEnvelopeBean bean) {
                if (bean != null) {
                    mView.showAvailableRedEnvelope(bean);
                }
            }

            @Override
            protected void _onError(String msg) {
                mView.showError(msg, redEnvelopeKey);
            }

            @Override
            protected void _onCompleted() {
                // This runs on completion. A failed request shows its error first and then hides
                // loading, if the base subscriber also completes after an error.
                mView.hideLoading();
            }
        });
    }

}
