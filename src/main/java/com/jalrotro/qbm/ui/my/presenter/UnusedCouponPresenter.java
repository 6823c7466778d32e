/*
 * Loads one page of coupons of the given type for the coupon list view.
 */
package com.jalrotro.qbm.ui.my.presenter;

import com.jalrotro.qbm.base.BasePresenter;
import com.jalrotro.qbm.bean.CouponBean;
import com.jalrotro.qbm.http.HttpManager;
import com.jalrotro.qbm.ui.my.contract.UnusedCouponContract;
import com.jalrotro.qbm.http.ViewSubscriber;

public class UnusedCouponPresenter extends BasePresenter<UnusedCouponContract.View> {

    /** type 1 unused, 2 used or expired. */
    public void loadCoupons(String userId, int type, int page) {
        // Only _onNext is overridden, and the tag "coupon" is the same for both types.
        toSubscribe(HttpManager.getApi().getCoupon(userId, type, page), new ViewSubscriber<CouponBean>(mView, "coupon") {
            @Override
            protected void _onNext(CouponBean bean) {
                mView.showCoupons(bean);
            }
        });
    }
}
