/*
 * Registers a new account in two requests from one screen. Both buttons go through onClick, which
 * reads the trimmed fields and stops with a toast from LoginPresenter.checkPhone unless the phone
 * has 11 characters. The code button asks the server for a registration SMS. Any other click, once
 * the password is non-empty, sends the phone, code, password and the device's ANDROID_ID to
 * register. On success the login screen opens with the phone as its "phone" extra, and this screen
 * finishes.
 */
package com.jalrotro.qbm.ui.login.activity;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.base.BaseActivity;
import com.jalrotro.qbm.base.BasePresenter;
import com.jalrotro.qbm.base.BaseView;
import com.jalrotro.qbm.http.HttpManager;
import com.jalrotro.qbm.http.ViewSubscriber;
import com.jalrotro.qbm.ui.login.bean.RegisterBean;
import com.jalrotro.qbm.ui.login.bean.RegisterCodeBean;
import com.jalrotro.qbm.ui.login.presenter.LoginPresenter;
import com.jalrotro.qbm.util.ToastUtil;

/**
 * Registration by phone, opened from the login screen's "more" sheet: an SMS code for the phone,
 * then the code and a password; the login screen then opens with the new phone filled in.
 */
public class RegisterPhoneActivity extends BaseActivity<BasePresenter> implements BaseView, View.OnClickListener {
    private EditText mEtPhone;
    private EditText mEtSmsCode;
    private EditText mEtPassword;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_phone;
    }

    @Override
    public void initTitle() {
        mTitle.setTitle("注册");
    }

    @Override
    public void initView() {
        mEtPhone = (EditText) findViewById(R.id.et_phone);
        mEtSmsCode = (EditText) findViewById(R.id.et_sms_code);
        mEtPassword = (EditText) findViewById(R.id.et_password);
        findViewById(R.id.tv_get_code).setOnClickListener(this);
        findViewById(R.id.tv_register).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Final so the register callback can hand this same phone to the login screen.
        final String phone = mEtPhone.getText().toString().trim();
        String password = mEtPassword.getText().toString().trim();
        if (!LoginPresenter.checkPhone(phone)) {
            return;
        }
        // Only tv_get_code and tv_register have this listener, so the else branch is always the
        // register button.
        if (v.getId() == R.id.tv_get_code) {
            mPresenter.toSubscribe(HttpManager.getApi().getRegisterCode(phone, null, null), new ViewSubscriber<RegisterCodeBean>(this, "registerCode") {
                @Override
                protected void _onNext(RegisterCodeBean bean) {
                    ToastUtil.showToast("验证码已发送");
                }
            });
        } else if (LoginPresenter.checkPassword(password)) {
            String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            // The SMS code is sent trimmed but otherwise as typed; only the phone and password are
            // checked before the request.
            mPresenter.toSubscribe(HttpManager.getApi().register(phone, mEtSmsCode.getText().toString().trim(), password, null, deviceId, "1"),
                    new ViewSubscriber<RegisterBean>(this, "register") {
                        @Override
                        protected void _onNext(RegisterBean bean) {
                            ToastUtil.showToast("注册成功");
                            startActivity(new Intent(mContext, LoginActivity.class).putExtra("phone", phone));
                            // Finishing takes registration off the back stack, so going back from
                            // the login screen does not return here.
                            finish();
                        }
                    });
        }
    }
}
