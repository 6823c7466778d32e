/*
 * Declares one view callback that receives the red envelopes available to use; the presenter side
 * declares none.
 */
package com.jalrotro.qbm.ui.card.contract;

import com.jalrotro.qbm.base.BaseView;
import com.jalrotro.qbm.bean.AvailableRedEnvelopeBean;

public interface LoanProcessContract {
    interface View extends BaseView {
        void showAvailableRedEnvelope(AvailableRedEnvelopeBean bean);
    }

    interface Presenter {
    }
}
