package com.jalrotro.qbm.ui.my.activity;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.base.BaseActivity;

/** Opened from the withdrawal and the order screens with their "startSrc"; nothing more of it is known. */
public class ForgetPayPwdActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.layout_title;
    }

    @Override
    public void initTitle() {
        mTitle.setTitle("忘记交易密码");
    }
}
