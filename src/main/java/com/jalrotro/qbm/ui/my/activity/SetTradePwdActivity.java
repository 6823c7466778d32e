/*
 * Takes a new pay password typed twice and sends it to the server only when both trimmed entries
 * match. A mismatch shows a toast and keeps the screen open. Success shows a toast, posts the
 * event, then finishes.
 */
package com.jalrotro.qbm.ui.my.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.base.BaseActivity;
import com.jalrotro.qbm.base.BasePresenter;
import com.jalrotro.qbm.base.BaseView;
import com.jalrotro.qbm.events.RefreshUIEvent;
import com.jalrotro.qbm.http.HttpManager;
import com.jalrotro.qbm.http.ViewSubscriber;
import com.jalrotro.qbm.util.StringUtil;
import com.jalrotro.qbm.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Sets the pay password of the account of the "phone" extra, typed twice; opened from the settings
 * while none is set, and after a forgotten one is verified. Like the password pad, it then tells
 * the settings (RefreshUIEvent 4).
 */
public class SetTradePwdActivity extends BaseActivity<BasePresenter> implements BaseView {
    private EditText mEtPassword;
    private EditText mEtPasswordAgain;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_trade_pwd;
    }

    @Override
    public void initTitle() {
        mTitle.setTitle("设置交易密码");
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_phone)).setText(StringUtil.maskPhone(getIntent().getStringExtra("phone")));
        mEtPassword = (EditText) findViewById(R.id.et_password);
        mEtPasswordAgain = (EditText) findViewById(R.id.et_password_again);
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both entries are trimmed before comparing, so "1234 " and "1234" match and
                // "1234" is sent; two empty fields also match and send an empty string.
                String password = mEtPassword.getText().toString().trim();
                if (password.equals(mEtPasswordAgain.getText().toString().trim())) {
                    setPayPassword(password);
                } else {
                    ToastUtil.showToast("两次密码不一致,请重新输入");
                }
            }
        });
    }

    private void setPayPassword(String password) {
        // _onNext is the only override, so finish() is reached only on success and any failed
        // request leaves the user on this screen to try again.
        mPresenter.toSubscribe(HttpManager.getApi().setPayPwd(password), new ViewSubscriber<Object>(this, "setPassword") {
            @Override
            protected void _onNext(Object o) {
                ToastUtil.showToast("交易密码设置成功");
                // Posted before finish() so the settings screen can update its pay-password state
                // while this activity is still alive.
                EventBus.getDefault().post(new RefreshUIEvent(4));
                finish();
            }
        });
    }
}
