/*
 * Defines the callbacks the repayment screen adds to BaseView: one for repayment details and two
 * for different red-envelope results. Its presenter interface declares no methods.
 */
package com.jalrotro.qbm.ui.repayment.contract;

import com.jalrotro.qbm.base.BaseView;
import com.jalrotro.qbm.bean.AvailableRedEnvelopeBean;
import com.jalrotro.qbm.bean.UserRbRedCanBean;
import com.jalrotro.qbm.ui.repayment.bean.RepaymentBean;

public interface RepaymentContract {
    interface View extends BaseView {
        void showRepayment(RepaymentBean repaymentBean);

        void showAvailableRedEnvelope(AvailableRedEnvelopeBean availableRedEnvelopeBean);

        void showUserRedEnvelope(UserRbRedCanBean userRbRedCanBean);
    }

    interface Presenter {

    }
}
