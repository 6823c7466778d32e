/*
 * Logs in with a phone and a password through LoginPresenter. The login button checks both fields
 * and calls login. Once the presenter has stored the user, showUserInfo closes the hosting
 * activity.
 */
package com.jalrotro.qbm.ui.login.fragment;

import android.widget.EditText;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.app.App;
import com.jalrotro.qbm.base.BaseFragment;
import com.jalrotro.qbm.ui.login.contract.LoginContract;
import com.jalrotro.qbm.ui.login.presenter.LoginPresenter;
import com.jalrotro.qbm.ui.my.bean.UserInfoBean;
import com.jalrotro.qbm.util.ToastUtil;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Login by phone and password; the phone is filled from the "trueNum" argument.
 */
public class PasswordLoginFragment extends BaseFragment<LoginPresenter> implements LoginContract.View {
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_password)
    EditText mEtPassword;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_password_login;
    }

    @Override
    public void initPresenter() {
        mPresenter.attachView(this);
    }

    @Override
    public void initView() {
        if (getArguments() != null && getArguments().getString("trueNum") != null) {
            mEtPhone.setText(getArguments().getString("trueNum"));
        }
    }

    @OnClick(R.id.tv_login)
    public void onClick() {
        String phone = mEtPhone.getText().toString().trim();
        String password = mEtPassword.getText().toString().trim();
        // Checks run in order and stop at the first failure, so a bad phone gives its toast and
        // the password is not checked.
        if (LoginPresenter.checkPhone(phone) && LoginPresenter.checkPassword(password)) {
            mPresenter.login(phone, password);
        }
    }

    @Override
    public void showUserInfo(UserInfoBean data) {
        // Finishing is all that is needed here: the presenter saved uid and username before
        // calling this.
        getActivity().finish();
    }

    /**
     * Left empty: this screen never calls getLoginSmsCode, so the presenter never reports a sent
     * code to it.
     */
    @Override
    public void onSmsCodeSent() {
    }

    @Override
    public void showLoading(String msg) {
        App.showLoading(getActivity(), msg);
    }

    @Override
    public void hideLoading() {
        App.hideLoading();
    }

    @Override
    public void showError(String msg, String tag) {
        // The tag is ignored; every failure is a toast.
        ToastUtil.showToast(msg);
    }
}
