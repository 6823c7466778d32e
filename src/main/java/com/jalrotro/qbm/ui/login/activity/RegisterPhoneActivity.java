package com.jalrotro.qbm.ui.login.activity;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.base.BaseActivity;

/**
 * Registration by phone, opened from the login screen's "more" sheet.
 */
public class RegisterPhoneActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_register_phone;
    }

    @Override
    public void initTitle() {
        mTitle.setTitle("注册");
    }
}
