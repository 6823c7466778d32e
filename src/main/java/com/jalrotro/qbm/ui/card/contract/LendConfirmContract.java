/*
 * Declares the callbacks a loan confirmation screen offers its presenter: coupon and loan data to
 * show, the outcome of a submission, and a granted loan. The presenter side declares no methods.
 */
package com.jalrotro.qbm.ui.card.contract;

import com.jalrotro.qbm.base.BaseView;
import com.jalrotro.qbm.bean.CouponMessageBean;
import com.jalrotro.qbm.bean.LendMessageBean;

public interface LendConfirmContract {
    interface View extends BaseView {
        void showCouponMessage(CouponMessageBean couponMessageBean);

        void showLendMessage(LendMessageBean lendMessageBean);

        void showSubmitSuccess();

        void showSubmitFailure();

        /**
         * The loan was applied for with the pay password and granted.
         */
        void showLendSuccess();
    }

    interface Presenter {
    }
}
