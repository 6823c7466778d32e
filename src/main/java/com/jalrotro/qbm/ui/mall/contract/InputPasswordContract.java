/*
 * Pairs a view interface, which receives a renewal coupon and four no-argument completion
 * callbacks, with an empty presenter interface.
 */
package com.jalrotro.qbm.ui.mall.contract;

import com.jalrotro.qbm.base.BaseView;
import com.jalrotro.qbm.bean.BuyRenewalCouponBean;

public interface InputPasswordContract {
    interface View extends BaseView {
        void showRenewalCoupon(BuyRenewalCouponBean data);

        void onOrderPaid();

        void onPasswordSet();

        void onWithdrawSuccess();

        void onCouponPaid();
    }

    interface Presenter {

    }
}
