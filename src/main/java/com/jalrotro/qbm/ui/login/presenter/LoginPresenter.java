/*
 * Serves both login screens. login and dynamicLogin build different requests but share one
 * subscriber, which shows loading, stores the user on success and then calls showUserInfo.
 * getLoginSmsCode requests a login code and calls onSmsCodeSent only on success. The static checks
 * are also used by the register and password screens before any request.
 */
package com.jalrotro.qbm.ui.login.presenter;

import com.jalrotro.qbm.base.BasePresenter;
import com.jalrotro.qbm.bean.BaseResponse;
import com.jalrotro.qbm.http.HttpManager;
import com.jalrotro.qbm.http.HttpSubscriber;
import com.jalrotro.qbm.ui.login.bean.LoginBean;
import com.jalrotro.qbm.ui.login.contract.LoginContract;
import com.jalrotro.qbm.ui.my.bean.UserInfoBean;
import com.jalrotro.qbm.util.SpUtil;
import com.jalrotro.qbm.util.ToastUtil;

import rx.Observable;

public class LoginPresenter extends BasePresenter<LoginContract.View>
        implements LoginContract.Presenter {
    /**
     * Tags passed with showError so a view can tell which request failed: login or SMS code.
     */
    public static final String loginKey = "login";
    public static final String smsCodeKey = "smsCode";

    /** The login screens' rule for a phone: 11 digits; false after telling the user. */
    public static boolean checkPhone(String phone) {
        // Only the length is checked: "1380013800a" has 11 characters and passes, while "138"
        // fails. Callers trim the text first.
        if (phone.length() != 11) {
            ToastUtil.showToast("请输入正确的手机号");
            return false;
        }
        return true;
    }

    /** The login screens' rule for a password: not empty; false after telling the user. */
    public static boolean checkPassword(String password) {
        // Callers trim first, so a password of only spaces counts as empty.
        if (password.isEmpty()) {
            ToastUtil.showToast("请输入密码");
            return false;
        }
        return true;
    }

    public void login(String phone, String password) {
        // Both login routes end in the private login below, so they store and report the user the
        // same way.
        login(HttpManager.getApi().login(phone, password, "1"));
    }

    public void dynamicLogin(String phone, String smsCode) {
        login(HttpManager.getApi().dynamicLogin(phone, smsCode, "1"));
    }

    /** A good login keeps the user's uid and phone, which is what makes the app logged in. */
    private void login(Observable<BaseResponse<LoginBean>> request) {
        toSubscribe(request, new HttpSubscriber<LoginBean>() {
            @Override
            protected void _onStart() {
                mView.showLoading("登录中...");
            }

            @Override
            protected void _onNext(LoginBean bean) {
                UserInfoBean user = bean.getItem();
                // Stored before the view is told, since the login fragments finish their activity
                // in showUserInfo.
                SpUtil.putString("uid", user.getUid());
                SpUtil.putString("username", user.getUsername());
                mView.showUserInfo(user);
            }

            @Override
            protected void _onError(String message) {
                mView.showError(message, loginKey);
            }

            @Override
            protected void _onCompleted() {
                mView.hideLoading();
            }
        });
    }

    public void getLoginSmsCode(String phone) {
        toSubscribe(HttpManager.getApi().getLoginSmsCode(phone), new HttpSubscriber() {
            @Override
            protected void _onStart() {
                mView.showLoading("发送中...");
            }

            @Override
            protected void _onNext(Object o) {
                // The view's countdown starts only here, after the server has accepted the
                // request.
                mView.onSmsCodeSent();
            }

            @Override
            protected void _onError(String message) {
                mView.showError(message, smsCodeKey);
            }

            @Override
            protected void _onCompleted() {
                mView.hideLoading();
            }
        });
    }
}
