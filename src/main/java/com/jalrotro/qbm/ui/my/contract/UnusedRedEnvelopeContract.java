/*
 * The view is told either that the list is empty, or is given a RedEnvelopeBean or an
 * AvailableRedEnvelopeBean; the presenter interface declares no methods.
 */
package com.jalrotro.qbm.ui.my.contract;

import com.jalrotro.qbm.base.BaseView;
import com.jalrotro.qbm.bean.AvailableRedEnvelopeBean;
import com.jalrotro.qbm.bean.RedEnvelopeBean;

public interface UnusedRedEnvelopeContract {
    interface View extends BaseView{
        void showEmptyList();

        void showRedEnvelopes(RedEnvelopeBean result);

        void showAvailableRedEnvelopes(AvailableRedEnvelopeBean result);
    }
    interface Presenter{
    }
}
