/*
 * The view receives one MoreContentBean result; the presenter interface declares no methods.
 */
package com.jalrotro.qbm.ui.my.contract;

import com.jalrotro.qbm.base.BaseView;
import com.jalrotro.qbm.ui.my.bean.MoreContentBean;

public interface MyContract {
    interface View extends BaseView {
        void showMoreContent(MoreContentBean result);
    }

    interface Presenter {
    }
}
