package com.jalrotro.qbm.ui.mall.contract;

import com.jalrotro.qbm.base.BaseView;
import com.jalrotro.qbm.bean.BuyRenewalCouponBean;

/**
 * Callbacks for the password and renewal coupon step; Presenter declares no methods.
 */
public interface InputPasswordContract {
    interface View extends BaseView {
        void showRenewalCoupon(BuyRenewalCouponBean data);

        void onPasswordInput();

        void onPasswordCancel();

        void onForgetPassword();

        void onPasswordSuccess();
    }

    interface Presenter {

    }
}
