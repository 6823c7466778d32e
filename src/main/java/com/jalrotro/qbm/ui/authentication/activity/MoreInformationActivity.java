package com.jalrotro.qbm.ui.authentication.activity;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.base.BaseActivity;

public class MoreInformationActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.layout_title;
    }

    @Override
    public void initTitle() {
        mTitle.setTitle("提升额度");
    }
}
