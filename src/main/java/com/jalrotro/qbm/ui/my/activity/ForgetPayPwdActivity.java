/*
 * Resets a forgotten pay password in two taps. Get-code sends the phone, name and ID number to
 * forgetPwd, and a successful reply toasts that the code was sent. Next sends those three plus the
 * code to verifyResetPwd, and a successful check opens SetTradePwdActivity with the phone and
 * closes this screen. Both requests read the fields afresh at each click.
 */
package com.jalrotro.qbm.ui.my.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.base.BaseActivity;
import com.jalrotro.qbm.base.BasePresenter;
import com.jalrotro.qbm.base.BaseView;
import com.jalrotro.qbm.http.HttpManager;
import com.jalrotro.qbm.http.ViewSubscriber;
import com.jalrotro.qbm.ui.login.bean.RegisterCodeBean;
import com.jalrotro.qbm.util.SpUtil;
import com.jalrotro.qbm.util.ToastUtil;

/**
 * A forgotten pay password, from every 忘记密码 link: the phone, the name and ID number of the user's
 * profile and an SMS code are verified, then a new pay password is set. The caller stays open below,
 * so its "startSrc" changes nothing here.
 */
public class ForgetPayPwdActivity extends BaseActivity<BasePresenter> implements BaseView, View.OnClickListener {
    private EditText mEtPhone;
    private EditText mEtName;
    private EditText mEtIdCard;
    private EditText mEtSmsCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pay_pwd;
    }

    @Override
    public void initTitle() {
        mTitle.setTitle("忘记交易密码");
    }

    @Override
    public void initView() {
        mEtPhone = (EditText) findViewById(R.id.et_phone);
        mEtName = (EditText) findViewById(R.id.et_name);
        mEtIdCard = (EditText) findViewById(R.id.et_id_card);
        mEtSmsCode = (EditText) findViewById(R.id.et_sms_code);
        mEtPhone.setText(SpUtil.getString("username"));
        // Both buttons share onClick, which branches on the view id.
        findViewById(R.id.tv_get_code).setOnClickListener(this);
        findViewById(R.id.tv_next).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // phone is final because the verify callback later passes it to SetTradePwdActivity.
        final String phone = mEtPhone.getText().toString().trim();
        String name = mEtName.getText().toString().trim();
        String idCard = mEtIdCard.getText().toString().trim();
        // Any view other than tv_get_code is treated as next, since only these two listeners are
        // set.
        if (v.getId() == R.id.tv_get_code) {
            // The last three arguments are null here; this screen fills only phone, name and ID
            // number.
            mPresenter.toSubscribe(HttpManager.getApi().forgetPwd(phone, name, idCard, null, null, null), new ViewSubscriber<RegisterCodeBean>(this, "forgetPwd") {
                @Override
                protected void _onNext(RegisterCodeBean bean) {
                    ToastUtil.showToast("验证码已发送");
                }
            });
        } else {
            // Verification is not tied to an earlier get-code tap; the code field's text is sent
            // as typed, trimmed.
            mPresenter.toSubscribe(HttpManager.getApi().verifyResetPwd(phone, mEtSmsCode.getText().toString().trim(), name, idCard, null, null),
                    new ViewSubscriber<Object>(this, "verifyResetPwd") {
                        @Override
                        protected void _onNext(Object o) {
                            startActivity(new Intent(mContext, SetTradePwdActivity.class).putExtra("phone", phone));
                            finish();
                        }
                    });
        }
    }
}
