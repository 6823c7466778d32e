/*
 * Declares the callback that receives one page of the user's coupons.
 */
package com.jalrotro.qbm.ui.my.contract;

import com.jalrotro.qbm.base.BaseView;
import com.jalrotro.qbm.bean.CouponBean;

public interface UnusedCouponContract {
    interface View extends BaseView {
        void showCoupons(CouponBean result);
    }
}
