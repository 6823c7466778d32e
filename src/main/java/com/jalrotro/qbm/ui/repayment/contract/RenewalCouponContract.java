package com.jalrotro.qbm.ui.repayment.contract;

import com.jalrotro.qbm.base.BaseView;
import com.jalrotro.qbm.bean.BuyRenewalCouponBean;
import com.jalrotro.qbm.bean.RenewalCouponBean;

/**
 * The renewal of a bill: its price and coupons, and the purchase.
 */
public interface RenewalCouponContract {
    interface View extends BaseView {
        void showRenewalCoupon(RenewalCouponBean bean);

        void showBuyRenewalCoupon(BuyRenewalCouponBean bean);
    }

    interface Presenter {

    }
}
