/*
 * Loads three things for the repayment view: the user's loan, the available red envelopes and the
 * user's RbRedCan data. Each method subscribes through toSubscribe with its own anonymous
 * subscriber and reports errors to showError with its own literal key: repaymentPage, redEnvelope
 * or redEnvelopeCan. That key lets the view tell the failed request apart. The methods share no
 * state and need no call order.
 */
package com.jalrotro.qbm.ui.repayment.presenter;

import com.jalrotro.qbm.base.BasePresenter;
import com.jalrotro.qbm.bean.AvailableRedEnvelopeBean;
import com.jalrotro.qbm.bean.UserRbRedCanBean;
import com.jalrotro.qbm.http.HttpManager;
import com.jalrotro.qbm.http.HttpSubscriber;
import com.jalrotro.qbm.ui.repayment.bean.RepaymentBean;
import com.jalrotro.qbm.ui.repayment.contract.RepaymentContract;

public class RepaymentPresenter extends BasePresenter<RepaymentContract.View>
        implements RepaymentContract.Presenter{

    /**
     * userId is passed unchanged to getMyLoan. Unlike the other loaders here, a null result
     * is reported to the view as an error instead of being ignored.
     */
    public void loadRepayment(String userId) {
        toSubscribe(HttpManager.getApi().getMyLoan(userId), new HttpSubscriber() {
            @Override
            protected void _onNext(Object o) {
                // The cast assumes getMyLoan emits a RepaymentBean.
                handleResult((RepaymentBean) o);
            }
            @Override
            protected void _onStart() {
                // Each of the three loaders shows and stops the same indicator on its own. If they
                // run together, the first to complete calls hideLoading while the others are still
                // pending.
                mView.showLoading("加载中...");
            }

            protected void handleResult(RepaymentBean loan) {
                if (loan != null) {
                    mView.showRepayment(loan);
                }else{
                    // Reuses the repaymentPage key, so the view handles an empty loan the same way
                    // as a failed request.
                    mView.showError("获取还款信息失败，请稍后重新", "repaymentPage");
                }
            }

            @Override
            protected void _onError(String message) {
                // Network and server errors carry the subscriber's message instead of the fixed
                // text used for a null loan.
                mView.showError(message, "repaymentPage");
            }
            @Override
            protected void _onCompleted() {
                mView.hideLoading();
            }
        });

    }

    /**
     * Does the same as RenewalSuccessPresenter.loadRedEnvelope but uses this presenter's view and
     * repayment screen.
     */
    public void loadRedEnvelope() {
        toSubscribe(HttpManager.getApi().getRedEnvelope(), new HttpSubscriber() {
            @Override
            protected void _onNext(Object o) {
                handleResult((AvailableRedEnvelopeBean) o);
            }
            @Override
            protected void _onStart() {
                mView.showLoading("加载中...");
            }

            protected void handleResult(AvailableRedEnvelopeBean availableRedEnvelopeBean) {
                if (availableRedEnvelopeBean != null) {
                    // A null result is ignored, so the view gets only hideLoading.
                    mView.showAvailableRedEnvelope(availableRedEnvelopeBean);
                }
            }

            @Override
            protected void _onError(String message) {
                // A literal with the same text as RenewalSuccessPresenter.redEnvelopeKey.
                mView.showError(message,"redEnvelope");
            }
            @Override
            protected void _onCompleted() {
                mView.hideLoading();
            }
        });

    }

    /**
     * Loads the user's RbRedCan data through getUserRbRedCan, which takes no arguments.
     */
    public void loadUserRbRedCan() {
        toSubscribe(HttpManager.getApi().getUserRbRedCan(), new HttpSubscriber() {
            @Override
            protected void _onNext(Object o) {
                handleResult((UserRbRedCanBean) o);
            }
            @Override
            protected void _onStart() {
                mView.showLoading("加载中...");
            }

            protected void handleResult(UserRbRedCanBean available) {
                // As with red envelopes, a null result is ignored and only hideLoading reaches the
                // view.
                if (available != null) {
                    mView.showUserRedEnvelope(available);
                }
            }

            @Override
            protected void _onError(String message) {
                // The redEnvelopeCan key keeps this failure apart from the redEnvelope request
                // above.
                mView.showError(message,"redEnvelopeCan");
            }
            @Override
            protected void _onCompleted() {
                mView.hideLoading();
            }
        });

    }
}
