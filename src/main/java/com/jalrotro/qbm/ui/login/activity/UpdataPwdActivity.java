/*
 * Sends an old and a new password to the server's changePwd request. The screen shows the "phone"
 * extra through StringUtil.maskPhone, but the phone is only displayed and never sent. On confirm
 * both fields are trimmed and checked, and the request goes only if both pass. A reply toasts
 * success and closes the screen.
 */
package com.jalrotro.qbm.ui.login.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.base.BaseActivity;
import com.jalrotro.qbm.base.BasePresenter;
import com.jalrotro.qbm.base.BaseView;
import com.jalrotro.qbm.http.HttpManager;
import com.jalrotro.qbm.http.ViewSubscriber;
import com.jalrotro.qbm.ui.login.presenter.LoginPresenter;
import com.jalrotro.qbm.util.StringUtil;
import com.jalrotro.qbm.util.ToastUtil;

/** Settings' 修改登录密码 for the account of the "phone" extra: the old password and the new one. */
public class UpdataPwdActivity extends BaseActivity<BasePresenter> implements BaseView {
    private EditText mEtOldPassword;
    private EditText mEtPassword;

    @Override
    public int getLayoutId() {
        return R.layout.activity_updata_pwd;
    }

    @Override
    public void initTitle() {
        mTitle.setTitle("修改登录密码");
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_phone)).setText(StringUtil.maskPhone(getIntent().getStringExtra("phone")));
        mEtOldPassword = (EditText) findViewById(R.id.et_old_password);
        mEtPassword = (EditText) findViewById(R.id.et_password);
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String oldPassword = mEtOldPassword.getText().toString().trim();
                String password = mEtPassword.getText().toString().trim();
                // The && stops at the first failing check, so an empty old password gives one
                // toast and the new one is not checked. Both must be non-empty after trimming.
                if (LoginPresenter.checkPassword(oldPassword) && LoginPresenter.checkPassword(password)) {
                    changePassword(oldPassword, password);
                }
            }
        });
    }

    private void changePassword(String oldPassword, String password) {
        // The reply body is ignored; reaching _onNext is what counts as success.
        mPresenter.toSubscribe(HttpManager.getApi().changePwd(oldPassword, password), new ViewSubscriber<Object>(this, "changePwd") {
            @Override
            protected void _onNext(Object o) {
                ToastUtil.showToast("修改成功");
                finish();
            }
        });
    }
}
