/*
 * The view receives a ServiceQQBean result through one callback; the presenter interface declares
 * nothing.
 */
package com.jalrotro.qbm.ui.my.contract;

import com.jalrotro.qbm.base.BaseView;
import com.jalrotro.qbm.bean.ServiceQQBean;

public interface ServiceQQContract {
    interface View extends BaseView{
        void showServiceQQ(ServiceQQBean result);
    }
    interface Presenter{
    }
}
