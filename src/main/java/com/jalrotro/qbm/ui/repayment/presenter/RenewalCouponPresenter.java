/*
 * Loads the renewal coupon for a loan period and buys it, passing each HTTP result to the contract
 * view. Both requests go through toSubscribe with a subscriber that shows loading on start, hides
 * it on completion and passes errors to showError with one of two keys. Loading uses an anonymous
 * subscriber that reaches the view directly, while buying uses BuyRenewalCouponSubscriber, which
 * reaches it through its presenter field.
 */
package com.jalrotro.qbm.ui.repayment.presenter;

import com.jalrotro.qbm.base.BasePresenter;
import com.jalrotro.qbm.bean.RenewalCouponBean;
import com.jalrotro.qbm.http.HttpManager;
import com.jalrotro.qbm.http.HttpSubscriber;
import com.jalrotro.qbm.ui.repayment.contract.RenewalCouponContract;

public class RenewalCouponPresenter extends BasePresenter<RenewalCouponContract.View>
implements RenewalCouponContract.Presenter{


    /**
     * Error tags passed to showError; buyRenewalCouponKey is also read by
     * BuyRenewalCouponSubscriber.
     */
    public static String renewalCouponKey = "renewalCoupon";
    public static String buyRenewalCouponKey = "buyRenewalCoupon";


    /**
     * Shows a loading indicator while the coupon request runs. A null result changes nothing in
     * the view apart from hideLoading.
     */
    public void loadRenewalCoupon(String userId, String periodId) {
        toSubscribe(HttpManager.getApi().getRenewalCoupon(userId, periodId)
                , new HttpSubscriber() {
            @Override
            protected void _onNext(Object o) {
                handleResult((RenewalCouponBean) o);
            }
            @Override
            protected void _onStart() {
                mView.showLoading("加载中...");
            }

            // On success the bean is handed to showRenewalCoupon unchanged.
            protected void handleResult(RenewalCouponBean renewalCouponBean) {
                if (renewalCouponBean != null) {
                    mView.showRenewalCoupon(renewalCouponBean);
                }
            }

            @Override
            protected void _onError(String message) {
                // Tagged with renewalCouponKey so the view can tell this failure from a failed
                // purchase.
                mView.showError(message,RenewalCouponPresenter.renewalCouponKey);
            }
            @Override
            protected void _onCompleted() {
                mView.hideLoading();
            }
        });
    }

    /** Buys the renewal with the pay password; BuyRenewalCouponSubscriber reports the result. */
    public void buyRenewalCoupon(String userId, String password, String money, String periodId, String couponStr) {
        BuyRenewalCouponSubscriber subscriber = new BuyRenewalCouponSubscriber();
        // Must happen before toSubscribe, because the subscriber's callbacks all read
        // presenter.mView.
        subscriber.presenter = this;
        toSubscribe(HttpManager.getApi().buyRenewalCoupon(userId, password, money, periodId, couponStr), subscriber);
    }
}
