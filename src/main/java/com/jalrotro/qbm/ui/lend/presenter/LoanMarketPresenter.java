/*
 * Drives a loan market screen: each public method sends one API request through toSubscribe and
 * routes the outcome to the attached view. Every request shows a loading indicator when it starts
 * and hides it in _onCompleted. Transport failures, and null results for the three data loads, go
 * to showError with a per-request tag constant. The methods share no mutable state beyond the
 * view, so they can be called in any order.
 */
package com.jalrotro.qbm.ui.lend.presenter;

import com.jalrotro.qbm.base.BasePresenter;
import com.jalrotro.qbm.http.HttpManager;
import com.jalrotro.qbm.http.HttpSubscriber;
import com.jalrotro.qbm.ui.lend.bean.LoanClassListBean;
import com.jalrotro.qbm.ui.lend.bean.LoanDetailBean;
import com.jalrotro.qbm.ui.lend.bean.LoansListByLoanTypeBean;
import com.jalrotro.qbm.ui.lend.contract.LoanMarketContract;

public class LoanMarketPresenter extends BasePresenter<LoanMarketContract.View> implements LoanMarketContract.Presenter {
    /**
     * Tags passed as the second argument of showError, each naming the failed request; for
     * example, a failed detail load reports "loanDetail".
     */
    public final String classTag = "loanClass";
    public final String listTag = "loanList";
    public final String detailTag = "loanDetail";
    public final String saveJumpTag = "saveJump";

    public void loadLoanClasses() {
        // getLoanClassList takes no arguments, and its result feeds showLoanClasses or an error
        // under classTag.
        toSubscribe(HttpManager.getApi().getLoanClassList(), new HttpSubscriber() {
            @Override
            protected void _onStart() {
                mView.showLoading("加载中...");
            }

            @Override
            protected void _onNext(Object object) {
                // The item is cast to LoanClassListBean without a check, so the API call must
                // deliver that type.
                onLoanClassesLoaded((LoanClassListBean) object);
            }

            protected void onLoanClassesLoaded(LoanClassListBean bean) {
                if (bean != null) {
                    mView.showLoanClasses(bean);
                } else {
                    // A null body is reported under the same tag as a transport failure, so the
                    // view handles both cases alike.
                    mView.showError("获取信息失败,请稍后重新", classTag);
                }
            }

            @Override
            protected void _onError(String message) {
                mView.showError(message, classTag);
            }

            @Override
            protected void _onCompleted() {
                mView.hideLoading();
            }
        });

    }

    /**
     * The id goes to the API unchanged, and both results and failures are reported with listTag.
     */
    public void loadLoansByType(int loanTypeId) {
        toSubscribe(HttpManager.getApi().getLoansListByLoanType(loanTypeId),
                new HttpSubscriber() {
                    @Override
                    protected void _onStart() {
                        mView.showLoading("加载中...");
                    }

                    @Override
                    protected void _onNext(Object object) {
                        onLoansListLoaded((LoansListByLoanTypeBean) object);
                    }

                    protected void onLoansListLoaded(LoansListByLoanTypeBean bean) {
                        if (bean != null) {
                            mView.showLoansList(bean);
                        } else {
                            mView.showError("获取信息失败,请稍后重新", listTag);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showError(message, listTag);
                    }

                    @Override
                    protected void _onCompleted() {
                        mView.hideLoading();

                    }
                });
    }

    /**
     * Follows the same flow as loadLoansByType but for a single loan id, reporting through
     * showLoanDetail or under detailTag.
     */
    public void loadLoanDetail(int loanId) {
        toSubscribe(HttpManager.getApi().getLoansDetail(loanId),
                new HttpSubscriber() {
                    @Override
                    protected void _onStart() {
                        mView.showLoading("加载中...");
                    }

                    @Override
                    protected void _onNext(Object object) {
                        onLoanDetailLoaded((LoanDetailBean) object);
                    }

                    protected void onLoanDetailLoaded(LoanDetailBean bean) {
                        if (bean != null) {
                            mView.showLoanDetail(bean);
                        } else {
                            mView.showError("获取信息失败,请稍后重新", detailTag);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showError(message, detailTag);
                    }

                    @Override
                    protected void _onCompleted() {
                        mView.hideLoading();

                    }
                });
    }

    /**
     * Records the user's jump to a product. The response body is never inspected; any
     * delivered item counts as success.
     */
    public void saveJump(String uid,String productId) {
        toSubscribe(HttpManager.getApi().saveJump(uid,productId),
                new HttpSubscriber() {
                    @Override
                    protected void _onStart() {
                        mView.showLoading("加载中...");
                    }

                    @Override
                    protected void _onNext(Object object) {
                        mView.onSaveJumpSuccess();
                    }

                    @Override
                    protected void _onError(String message) {
                        // Only a transport failure reaches the view as an error here, under
                        // saveJumpTag.
                        mView.showError(message, saveJumpTag);
                    }

                    @Override
                    protected void _onCompleted() {
                        mView.hideLoading();

                    }
                });
    }

}
