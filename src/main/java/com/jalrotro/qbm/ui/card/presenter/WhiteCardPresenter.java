/*
 * Loads the white-card screen's data and records product jumps. Each of the six methods sends one
 * API request through toSubscribe. Each one shows a loading text on start and calls stopRefresh on
 * completion instead of hideLoading, so the pull-to-refresh indicator is ended by whichever
 * request completes. Errors go to showError with a key unique to each method, so the view can tell
 * which load failed.
 */
package com.jalrotro.qbm.ui.card.presenter;

import com.jalrotro.qbm.base.BasePresenter;
import com.jalrotro.qbm.bean.AdRedEnvelopeBean;
import com.jalrotro.qbm.bean.UserRbRedCanBean;
import com.jalrotro.qbm.bean.WhiteBarStatusBean;
import com.jalrotro.qbm.http.HttpManager;
import com.jalrotro.qbm.http.HttpSubscriber;
import com.jalrotro.qbm.ui.card.contract.WhiteCardContract;
import com.jalrotro.qbm.ui.lend.bean.LoanDetailBean;
import com.jalrotro.qbm.ui.lend.bean.LoansListByLoanTypeBean;

public class WhiteCardPresenter extends BasePresenter<WhiteCardContract.View>
        implements WhiteCardContract.Presenter {

    /**
     * Each key is used by exactly one method's _onError. The red envelope count request reports
     * under useRedEnvelopeKey.
     */
    public final String whiteBarStatusKey = "whiteBarStatus";
    public final String loanMarketListKey = "loanMarketList";
    public final String loanDetailKey = "loanDetail";
    public final String saveJumpKey = "saveJump";
    public final String useRedEnvelopeKey = "useRedEnvelope";
    public final String adRedEnvelopeKey = "adRedEnvelope";

    /**
     * userId is passed unchanged to getWhiteStatusPeriro.
     */
    public void loadWhiteBarStatus(String userId) {
        // userId is passed unchanged. A null body shows nothing but still ends with stopRefresh.
        toSubscribe(HttpManager.getApi().getWhiteStatusPeriro(userId), new HttpSubscriber() {
            @Override
            protected void _onStart() {
                mView.showLoading("加载中...");
            }

            @Override
            protected void _onNext(Object t) {
                handleWhiteBarStatus((WhiteBarStatusBean) t);
            }

            protected void handleWhiteBarStatus(WhiteBarStatusBean bean) {
                if (bean != null) {
                    mView.showWhiteBarStatus(bean);
                }
            }

            @Override
            protected void _onError(String msg) {
                mView.showError(msg, whiteBarStatusKey);
            }

            @Override
            protected void _onCompleted() {
                mView.stopRefresh();
            }
        });
    }

    /**
     * No parameters are needed. A null LoansListByLoanTypeBean is dropped, as in
     * loadWhiteBarStatus.
     */
    public void loadLoanMarketList() {
        toSubscribe(HttpManager.getApi().getLoanMarketList(), new HttpSubscriber() {
            @Override
            protected void _onStart() {
                mView.showLoading("加载中...");
            }

            @Override
            protected void _onNext(Object t) {
                handleLoansListByLoanType((LoansListByLoanTypeBean) t);
            }

            protected void handleLoansListByLoanType(LoansListByLoanTypeBean bean) {
                if (bean != null) {
                    mView.showLoansListByLoanType(bean);
                }
            }

            @Override
            protected void _onError(String msg) {
                mView.showError(msg, loanMarketListKey);
            }

            @Override
            protected void _onCompleted() {
                mView.stopRefresh();
            }
        });
    }

    /**
     * This is the only loader here that treats a null body as an error. For example, a null result
     * calls showError with the fixed message and loanDetailKey, and then stopRefresh on
     * completion.
     */
    public void loadLoanDetail(int id) {
        toSubscribe(HttpManager.getApi().getLoansDetail(id), new HttpSubscriber() {

            @Override
            protected void _onStart() {
                mView.showLoading("加载中...");
            }

            @Override
            protected void _onNext(Object t) {
                handleLoanDetail((LoanDetailBean) t);
            }

            protected void handleLoanDetail(LoanDetailBean bean) {
                if (bean == null) {
                    // The fixed message travels the same path and uses the same key as a server
                    // error, so the view cannot tell the two cases apart.
                    mView.showError("获取信息失败,请稍后重新", loanDetailKey);
                } else {
                    mView.showLoanDetail(bean);
                }
            }

            @Override
            protected void _onError(String msg) {
                mView.showError(msg, loanDetailKey);
            }

            @Override
            protected void _onCompleted() {
                mView.stopRefresh();
            }
        });
    }

    /**
     * uid and productId are passed unchanged. Any result calls onSaveJumpSuccess, and the body is
     * never read.
     */
    public void saveJump(String uid, String productId) {
        toSubscribe(HttpManager.getApi().saveJump(uid, productId), new HttpSubscriber() {

            @Override
            protected void _onStart() {
                mView.showLoading("加载中...");
            }

            @Override
            protected void _onNext(Object t) {
                mView.onSaveJumpSuccess();
            }

            @Override
            protected void _onError(String msg) {
                mView.showError(msg, saveJumpKey);
            }

            @Override
            protected void _onCompleted() {
                mView.stopRefresh();
            }
        });
    }

    /**
     * Calls getUserRbRedHaveNum and reports errors under useRedEnvelopeKey. A null
     * UserRbRedCanBean is dropped without notice.
     */
    public void loadUserRedEnvelopeCount() {
        toSubscribe(HttpManager.getApi().getUserRbRedHaveNum(), new HttpSubscriber() {
            @Override
            protected void _onStart() {
                mView.showLoading("加载中...");
            }

            @Override
            protected void _onNext(Object t) {
                handleUserRedEnvelopeCount((UserRbRedCanBean) t);
            }

            protected void handleUserRedEnvelopeCount(UserRbRedCanBean bean) {
                if (bean != null) {
                    mView.showUserRbRedCan(bean);
                }
            }

            @Override
            protected void _onError(String msg) {
                mView.showError(msg, useRedEnvelopeKey);
            }

            @Override
            protected void _onCompleted() {
                mView.stopRefresh();
            }
        });
    }

    /**
     * Calls getUserRbRedNoHave. Errors go under adRedEnvelopeKey, and a null body is dropped.
     */
    public void loadAdRedEnvelope() {
        toSubscribe(HttpManager.getApi().getUserRbRedNoHave(), new HttpSubscriber() {
            @Override
            protected void _onStart() {
                mView.showLoading("加载中...");
            }

            @Override
            protected void _onNext(Object t) {
                handleAdRedEnvelope((AdRedEnvelopeBean) t);
            }

            protected void handleAdRedEnvelope(AdRedEnvelopeBean bean) {
                if (bean != null) {
                    mView.showAdRedEnvelope(bean);
                }
            }

            @Override
            protected void _onError(String msg) {
                mView.showError(msg, adRedEnvelopeKey);
            }

            @Override
            protected void _onCompleted() {
                // As with the other five methods, completion ends with stopRefresh rather than
                // hideLoading.
                mView.stopRefresh();
            }
        });
    }

}
