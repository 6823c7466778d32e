/*
 * Defines the renewal-success view, which receives available red-envelope data; its presenter
 * interface declares no methods.
 */
package com.jalrotro.qbm.ui.repayment.contract;

import com.jalrotro.qbm.base.BaseView;
import com.jalrotro.qbm.bean.AvailableRedEnvelopeBean;

public interface RenewalSuccessContract {

    interface View extends BaseView{
        void showAvailableRedEnvelope(AvailableRedEnvelopeBean availableRedEnvelopeBean);
    }

    interface Presenter{

    }
}
