package com.jalrotro.qbm.ui.authentication.contract;

import com.jalrotro.qbm.base.BaseView;
import com.jalrotro.qbm.ui.authentication.bean.PerfectInformationRequestBean;

public interface PerfectInformationContract {
    /**
     * The verification hub is told of the steps done and the items to show.
     */
    interface View extends BaseView {
        void showInformation(PerfectInformationRequestBean bean);
    }
}
