/*
 * Sends the old and the new pay password, both trimmed, in one request, and closes with a toast
 * once the server accepts them. No second entry is compared and no refresh event is posted.
 */
package com.jalrotro.qbm.ui.my.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.base.BaseActivity;
import com.jalrotro.qbm.base.BasePresenter;
import com.jalrotro.qbm.base.BaseView;
import com.jalrotro.qbm.http.HttpManager;
import com.jalrotro.qbm.http.ViewSubscriber;
import com.jalrotro.qbm.util.StringUtil;
import com.jalrotro.qbm.util.ToastUtil;

/** Settings' 修改交易密码 for the account of the "phone" extra: the old pay password and the new one. */
public class UpdataTradePwdActivity extends BaseActivity<BasePresenter> implements BaseView {
    private EditText mEtOldPassword;
    private EditText mEtPassword;

    @Override
    public int getLayoutId() {
        return R.layout.activity_updata_trade_pwd;
    }

    @Override
    public void initTitle() {
        mTitle.setTitle("修改交易密码");
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_phone)).setText(StringUtil.maskPhone(getIntent().getStringExtra("phone")));
        mEtOldPassword = (EditText) findViewById(R.id.et_old_password);
        mEtPassword = (EditText) findViewById(R.id.et_password);
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No local check is made: empty or identical fields are sent as they are and left
                // to the server's reply.
                changePayPassword(mEtOldPassword.getText().toString().trim(), mEtPassword.getText().toString().trim());
            }
        });
    }

    private void changePayPassword(String oldPassword, String password) {
        // finish() is reached only from _onNext, so a rejected old password leaves the screen open
        // with both fields still filled for a retry.
        mPresenter.toSubscribe(HttpManager.getApi().changePayPassWord(oldPassword, password), new ViewSubscriber<Object>(this, "changePayPassword") {
            @Override
            protected void _onNext(Object o) {
                ToastUtil.showToast("修改成功");
                finish();
            }
        });
    }
}
