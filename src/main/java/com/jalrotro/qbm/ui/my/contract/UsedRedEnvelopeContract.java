/*
 * The view receives used red envelopes as one RedEnvelopeBean; the presenter interface declares no
 * methods.
 */
package com.jalrotro.qbm.ui.my.contract;

import com.jalrotro.qbm.base.BaseView;
import com.jalrotro.qbm.bean.RedEnvelopeBean;

public interface UsedRedEnvelopeContract {
    interface View extends BaseView{
        void showUsedRedEnvelopes(RedEnvelopeBean result);
    }
    interface Presenter{
    }
}
