package com.jalrotro.qbm.ui.authentication.activity;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.base.BaseActivity;

public class LendWorkDetailsActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.layout_title;
    }

    @Override
    public void initTitle() {
        mTitle.setTitle("工作信息");
    }
}
