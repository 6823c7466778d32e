package com.jalrotro.qbm.ui.my.activity;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.base.BaseActivity;

/** Opened after a recharge is confirmed; nothing more of it is known. */
public class DealStatusActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.layout_title;
    }

    @Override
    public void initTitle() {
        mTitle.setTitle("交易状态");
    }
}
