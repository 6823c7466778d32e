/*
 * Loads pages of red envelopes for the used-envelope view.
 */
package com.jalrotro.qbm.ui.my.presenter;

import com.jalrotro.qbm.base.BasePresenter;
import com.jalrotro.qbm.bean.RedEnvelopeBean;
import com.jalrotro.qbm.http.HttpManager;
import com.jalrotro.qbm.ui.my.contract.UsedRedEnvelopeContract;
import com.jalrotro.qbm.http.ViewSubscriber;

public class UsedRedEnvelopePresenter extends BasePresenter<UsedRedEnvelopeContract.View> {

    /**
     * Calls the same endpoint and uses the same tag as the unused presenter; only the callback
     * differs, showUsedRedEnvelopes.
     */
    public void loadRedEnvelopes(int type, int page) {
        toSubscribe(HttpManager.getApi().getUserRedEnvelope(type, page), new ViewSubscriber<RedEnvelopeBean>(mView, "redEnvelope") {
            @Override
            protected void _onNext(RedEnvelopeBean bean) {
                mView.showUsedRedEnvelopes(bean);
            }
        });
    }
}
