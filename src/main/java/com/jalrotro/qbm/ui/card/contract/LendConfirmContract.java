package com.jalrotro.qbm.ui.card.contract;

import com.jalrotro.qbm.base.BaseView;
import com.jalrotro.qbm.bean.CouponMessageBean;
import com.jalrotro.qbm.bean.LendMessageBean;

public interface LendConfirmContract {
    /**
     * Screen callbacks for confirming a loan: coupon data, loan details and the submit result.
     */
    interface View extends BaseView {
        void showCouponMessage(CouponMessageBean couponMessageBean);

        void showLendMessage(LendMessageBean lendMessageBean);

        void showSubmitSuccess();

        void showSubmitFailure();

        /**
         * Lets the presenter end the loading state separately from the success and failure
         * callbacks.
         */
        void dismissLoading();
    }

    interface Presenter {
    }
}
