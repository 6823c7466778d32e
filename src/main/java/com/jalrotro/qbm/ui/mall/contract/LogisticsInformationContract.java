/*
 * Contract through which a screen receives one loaded LogisticsInformationBean to display.
 */
package com.jalrotro.qbm.ui.mall.contract;

import com.jalrotro.qbm.base.BaseView;
import com.jalrotro.qbm.bean.LogisticsInformationBean;

public interface LogisticsInformationContract {
    interface View extends BaseView {
        void showLogistics(LogisticsInformationBean data);
    }
}
