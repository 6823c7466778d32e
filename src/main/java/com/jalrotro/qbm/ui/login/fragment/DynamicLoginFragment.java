/*
 * Logs in with a phone and an SMS code through LoginPresenter. The code button sends a code
 * request. When onSmsCodeSent arrives, the button is disabled and counts down 60 seconds before it
 * can be used again. The login button sends the phone and the typed code. Once the presenter has
 * stored the user, it calls showUserInfo, which closes the hosting activity.
 */
package com.jalrotro.qbm.ui.login.fragment;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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
 * Login by phone and the code the server sends by SMS; a new code can be asked for once a minute.
 */
public class DynamicLoginFragment extends BaseFragment<LoginPresenter> implements LoginContract.View {
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_sms_code)
    EditText mEtSmsCode;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    private CountDownTimer countDown;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dynamic_login;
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

    @OnClick({R.id.tv_get_code, R.id.tv_login})
    public void onClick(View v) {
        String phone = mEtPhone.getText().toString().trim();
        // Both buttons need an 11-character phone; the check toasts on failure.
        if (!LoginPresenter.checkPhone(phone)) {
            return;
        }
        if (v.getId() == R.id.tv_get_code) {
            mPresenter.getLoginSmsCode(phone);
        } else if (mEtSmsCode.getText().toString().trim().isEmpty()) {
            ToastUtil.showToast("请输入验证码");
        } else {
            mPresenter.dynamicLogin(phone, mEtSmsCode.getText().toString().trim());
        }
    }

    @Override
    public void onSmsCodeSent() {
        ToastUtil.showToast("验证码已发送");
        mTvGetCode.setEnabled(false);
        // Runs 60,000 ms in 1,000 ms steps. Each tick shows the whole seconds left, truncated, so
        // 59,400 ms shows "59s". A disabled TextView takes no clicks, so no second code can be
        // requested until onFinish.
        countDown = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTvGetCode.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                mTvGetCode.setEnabled(true);
                mTvGetCode.setText("获取验证码");
            }
        }.start();
    }

    @Override
    public void showUserInfo(UserInfoBean data) {
        getActivity().finish();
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
        // The tag is ignored: login and SMS-code failures both just toast.
        ToastUtil.showToast(msg);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the timer so no tick or finish writes to mTvGetCode after the view is torn down.
        if (countDown != null) {
            countDown.cancel();
        }
    }
}
