/*
 * Issues the lend-confirm screen's requests through HttpManager.getApi() and passes each one to
 * toSubscribe with a subscriber that reports back to mView. Every request shows a loading text on
 * start and calls hideLoading on completion. Errors go to showError together with a key string, so
 * the view can tell which request the message belongs to. lendVerification and lendConfirm use
 * separate subscriber classes that reach mView through their presenter field. The other three
 * requests use anonymous subclasses that read mView directly.
 */
package com.jalrotro.qbm.ui.card.presenter;

import com.jalrotro.qbm.base.BasePresenter;
import com.jalrotro.qbm.bean.CouponMessageBean;
import com.jalrotro.qbm.bean.LendMessageBean;
import com.jalrotro.qbm.http.HttpManager;
import com.jalrotro.qbm.http.HttpSubscriber;
import com.jalrotro.qbm.ui.card.contract.LendConfirmContract;

public class LendConfirmPresenter extends BasePresenter<LendConfirmContract.View>
        implements LendConfirmContract.Presenter {

    /**
     * These keys are passed as the second argument of showError. Both separate subscriber classes
     * use lendConfirmKey.
     */
    public final String lendMessageKey = "lendMessage";
    public final String couponMessageKey = "couponMessage";
    public final String payCouponKey = "payCoupon";
    public final String lendVerificationKey = "lendVerification";
    public final String lendConfirmKey = "lendConfirm";


    /**
     * A null response body is dropped: the view then gets neither data nor an error, only
     * hideLoading on completion.
     */
    public void loadLendMessage(String userId) {
        toSubscribe(HttpManager.getApi().getLendMessage(userId), new HttpSubscriber() {
            @Override
            protected void _onStart() {
                mView.showLoading("加载中...");
            }

            @Override
            protected void _onNext(Object t) {
                // The cast expects the response to be a LendMessageBean; a body of any other type
                // throws ClassCastException here.
                handleLendMessage((LendMessageBean) t);
            }

            protected void handleLendMessage(LendMessageBean bean) {
                if (bean != null) {
                    mView.showLendMessage(bean);
                }
            }

            @Override
            protected void _onError(String msg) {
                mView.showError(msg, lendMessageKey);
            }

            @Override
            protected void _onCompleted() {
                mView.hideLoading();
            }
        });
    }

    /**
     * userId is passed unchanged to getCouponMessage. A null body is ignored as in
     * loadLendMessage.
     */
    public void loadCouponMessage(String userId) {
        toSubscribe(HttpManager.getApi().getCouponMessage(userId), new HttpSubscriber() {
            @Override
            protected void _onStart() {
                mView.showLoading("加载中...");
            }

            @Override
            protected void _onNext(Object t) {
                handleCouponMessage((CouponMessageBean) t);
            }

            protected void handleCouponMessage(CouponMessageBean bean) {
                if (bean != null) {
                    mView.showCouponMessage(bean);
                }
            }

            @Override
            protected void _onError(String msg) {
                mView.showError(msg, couponMessageKey);
            }

            @Override
            protected void _onCompleted() {
                mView.hideLoading();
            }
        });
    }

    public void payCoupon(String userId, String password, String couponId, String payType,
                          String loanDay, String money) {
        // All six arguments are passed to the API unchanged. Any result at all counts as success.
        toSubscribe(HttpManager.getApi().payCoupon(userId, password, couponId, payType, loanDay, money),
                new HttpSubscriber() {
                    @Override
                    protected void _onStart() {
                        mView.showLoading("支付中...");
                    }

                    @Override
                    protected void _onNext(Object t) {
                        // The response body t is not read; its arrival alone triggers
                        // showSubmitSuccess.
                        mView.showSubmitSuccess();
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.showError(msg, payCouponKey);
                    }

                    @Override
                    protected void _onCompleted() {
                        mView.hideLoading();
                    }
                });
    }

    /** Checks amount, term and purpose with the server before a loan is applied for. */
    public void lendVerification(String userId, String money, String period, String borrowWay) {
        // presenter must be assigned before toSubscribe is called, because the subscriber's
        // callbacks, starting with _onStart, dereference presenter.mView.
        LendConfirmSubmitSubscriber subscriber = new LendConfirmSubmitSubscriber();
        subscriber.presenter = this;
        toSubscribe(HttpManager.getApi().lendVerification(userId, money, period, borrowWay), subscriber);
    }

    /** Applies for the loan, paying with the pay password. */
    public void lendConfirm(String userId, String money, String period, String payPassword) {
        // Wired in the same way as lendVerification, but a result leads to showLendSuccess instead
        // of showSubmitSuccess, and the loading text is different.
        LendConfirmPaySubscriber subscriber = new LendConfirmPaySubscriber();
        subscriber.presenter = this;
        toSubscribe(HttpManager.getApi().lendConfirm(userId, money, period, payPassword), subscriber);
    }
}
