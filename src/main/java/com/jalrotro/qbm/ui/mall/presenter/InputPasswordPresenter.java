/*
 * Sends password-protected payment and account requests for a view: order payment, setting the pay
 * password, buying a renewal coupon, wallet withdrawal and coupon payment. Each method calls
 * toSubscribe with an HttpSubscriber that follows one shape. _onStart shows a loading message,
 * _onNext calls the matching success callback on mView, _onError passes the message and one of the
 * tag constants to showError, and _onCompleted hides loading. mView comes from BasePresenter, so
 * the view must be attached before any method is called.
 */
package com.jalrotro.qbm.ui.mall.presenter;

import com.jalrotro.qbm.base.BasePresenter;
import com.jalrotro.qbm.bean.BuyRenewalCouponBean;
import com.jalrotro.qbm.http.HttpManager;
import com.jalrotro.qbm.http.HttpSubscriber;
import com.jalrotro.qbm.ui.mall.contract.InputPasswordContract;

import java.math.BigDecimal;

public class InputPasswordPresenter extends BasePresenter<InputPasswordContract.View>
        implements InputPasswordContract.Presenter {

    /**
     * Each tag is passed as the second argument of showError, so one view can tell which of the
     * five requests failed. Each method uses exactly one tag.
     */
    public final String buyGoodsTag = "buyGoods";
    public final String setPasswordTag = "setPassword";
    public final String buyRenewalCouponTag = "buyRenewalCoupon";
    public final String walletWithdrawTag = "walletWithdraw";
    public final String payCouponTag = "payCoupon";

    /**
     * On success the view gets onOrderPaid. Loading is cleared in _onCompleted, not in
     * _onNext.
     */
    public void payOrder(String uid, String orderId, String payType, String password) {
        toSubscribe(HttpManager.getApi().orderPay(uid, orderId, payType, password), new HttpSubscriber() {
            @Override
            protected void _onStart() {
                mView.showLoading("支付中...");
            }

            @Override
            protected void _onNext(Object o) {
                // The raw HttpSubscriber hands the response over as an Object, and it is ignored,
                // so any emitted item counts as success.
                mView.onOrderPaid();
            }

            @Override
            protected void _onError(String message) {
                // Order payment errors carry buyGoodsTag, so the view handles them as a
                // goods-purchase failure.
                mView.showError(message, buyGoodsTag);
            }

            @Override
            protected void _onCompleted() {
                mView.hideLoading();
            }
        });
    }

    /**
     * Success is reported through onPasswordSet.
     */
    public void setPayPassword(String password) {
        toSubscribe(HttpManager.getApi().setPayPwd(password), new HttpSubscriber() {
            @Override
            protected void _onStart() {
                // The message is empty, so for this request the loading indicator is shown with no
                // text.
                mView.showLoading("");
            }

            @Override
            protected void _onNext(Object o) {
                mView.onPasswordSet();
            }

            @Override
            protected void _onError(String message) {
                mView.showError(message, setPasswordTag);
            }

            @Override
            protected void _onCompleted() {
                mView.hideLoading();
            }
        });
    }

    public void buyRenewalCoupon(String uid, String password, String money, String repaymentId, String couponStr) {
        // The generic HttpSubscriber makes _onNext receive the parsed BuyRenewalCouponBean rather
        // than a raw Object.
        toSubscribe(HttpManager.getApi().buyRenewalCoupon(uid, password, money, repaymentId, couponStr),
                new HttpSubscriber<BuyRenewalCouponBean>() {
            @Override
            protected void _onStart() {
                mView.showLoading("加载中...");
            }

            @Override
            protected void _onNext(BuyRenewalCouponBean buyRenewalCouponBean) {
                // A null bean is skipped without a word: showRenewalCoupon is not called and no
                // error is reported.
                if (buyRenewalCouponBean != null) {
                    mView.showRenewalCoupon(buyRenewalCouponBean);
                }
            }

            @Override
            protected void _onError(String message) {
                mView.showError(message, buyRenewalCouponTag);
            }

            @Override
            protected void _onCompleted() {
                mView.hideLoading();
            }
        });
    }

    /**
     * amount is a BigDecimal, so the withdrawal value is sent without binary floating-point
     * rounding. Success is reported via onWithdrawSuccess.
     */
    public void walletWithdraw(int uid, BigDecimal amount, int bankCardId, String password) {
        // uid and bankCardId are ints here, unlike the String ids of the other requests, and are
        // passed straight to the API call.
        toSubscribe(HttpManager.getApi().walletWithdraw(uid, amount, bankCardId, password), new HttpSubscriber() {
            @Override
            protected void _onStart() {
                mView.showLoading("加载中...");
            }

            @Override
            protected void _onNext(Object o) {
                mView.onWithdrawSuccess();
            }

            @Override
            protected void _onError(String message) {
                mView.showError(message, walletWithdrawTag);
            }

            @Override
            protected void _onCompleted() {
                mView.hideLoading();
            }
        });
    }

    /**
     * Uses the same "支付中..." loading text as payOrder. Success goes to onCouponPaid.
     */
    public void payCoupon(String uid, String password, String couponId, String payType, String loanDay, String money) {
        // All six arguments are strings, loanDay and money included, and they are forwarded
        // unchanged and in this order to the API's payCoupon.
        toSubscribe(HttpManager.getApi().payCoupon(uid, password, couponId, payType, loanDay, money), new HttpSubscriber() {
            @Override
            protected void _onStart() {
                mView.showLoading("支付中...");
            }

            @Override
            protected void _onNext(Object o) {
                mView.onCouponPaid();
            }

            @Override
            protected void _onError(String message) {
                mView.showError(message, payCouponTag);
            }

            @Override
            protected void _onCompleted() {
                mView.hideLoading();
            }
        });
    }
}
