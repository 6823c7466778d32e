/*
 * Asks whether the given user already has a payment password and gives the resulting PasswordBean
 * to the view through showPasswordState. Failures go to showError tagged "setPassword", and
 * loading is shown at start and hidden on completion.
 */
package com.jalrotro.qbm.ui.mall.presenter;

import com.jalrotro.qbm.base.BasePresenter;
import com.jalrotro.qbm.bean.PasswordBean;
import com.jalrotro.qbm.http.HttpManager;
import com.jalrotro.qbm.http.HttpSubscriber;
import com.jalrotro.qbm.ui.mall.contract.IsSetPasswordContract;

public class IsSetPasswordPresenter extends BasePresenter<IsSetPasswordContract.View>
        implements IsSetPasswordContract.Presenter {

    public final String setPasswordTag = "setPassword";

    public void isSetPassword(String uid) {
        toSubscribe(HttpManager.getApi().isSetPassword(uid), new HttpSubscriber<PasswordBean>() {
            @Override
            protected void _onStart() {
                mView.showLoading("支付中...");
            }

            @Override
            protected void _onNext(PasswordBean passwordBean) {
                // A null PasswordBean triggers no callback, so for that response the view gets
                // neither a state nor an error.
                if (passwordBean != null) {
                    mView.showPasswordState(passwordBean);
                }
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
}
