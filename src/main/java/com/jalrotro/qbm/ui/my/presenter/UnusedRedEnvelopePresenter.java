/*
 * Loads pages of the user's red envelopes and the list of envelopes claimable now, each to its own
 * view callback.
 */
package com.jalrotro.qbm.ui.my.presenter;

import com.jalrotro.qbm.base.BasePresenter;
import com.jalrotro.qbm.bean.AvailableRedEnvelopeBean;
import com.jalrotro.qbm.bean.RedEnvelopeBean;
import com.jalrotro.qbm.http.HttpManager;
import com.jalrotro.qbm.ui.my.contract.UnusedRedEnvelopeContract;
import com.jalrotro.qbm.http.ViewSubscriber;

public class UnusedRedEnvelopePresenter extends BasePresenter<UnusedRedEnvelopeContract.View> {

    /**
     * Pages are requested by type and page number.
     */
    public void loadRedEnvelopes(int type, int page) {
        toSubscribe(HttpManager.getApi().getUserRedEnvelope(type, page), new ViewSubscriber<RedEnvelopeBean>(mView, "redEnvelope") {
            @Override
            protected void _onNext(RedEnvelopeBean bean) {
                mView.showRedEnvelopes(bean);
            }
        });
    }

    /** The envelopes the user may claim now. */
    public void loadAvailableRedEnvelopes() {
        // Takes no arguments; the "availableRedEnvelope" tag marks its errors.
        toSubscribe(HttpManager.getApi().getRedEnvelope(), new ViewSubscriber<AvailableRedEnvelopeBean>(mView, "availableRedEnvelope") {
            @Override
            protected void _onNext(AvailableRedEnvelopeBean bean) {
                mView.showAvailableRedEnvelopes(bean);
            }
        });
    }
}
