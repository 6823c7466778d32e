/*
 * Pairs a view interface that receives a password-state bean with an empty presenter interface.
 */
package com.jalrotro.qbm.ui.mall.contract;

import com.jalrotro.qbm.base.BaseView;
import com.jalrotro.qbm.bean.PasswordBean;

public interface IsSetPasswordContract {
    interface View extends BaseView {
        void showPasswordState(PasswordBean data);

    }

    interface Presenter {

    }
}
