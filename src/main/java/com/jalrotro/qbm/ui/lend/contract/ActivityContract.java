package com.jalrotro.qbm.ui.lend.contract;

import com.jalrotro.qbm.base.BaseView;
import com.jalrotro.qbm.ui.lend.bean.ActivityBean;

/**
 * The home promo of the app's market channel.
 */
public interface ActivityContract {
    interface View extends BaseView {
        void showActivity(ActivityBean bean);
    }

    interface Presenter {
    }
}
