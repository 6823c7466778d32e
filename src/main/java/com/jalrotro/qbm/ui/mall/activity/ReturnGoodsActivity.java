package com.jalrotro.qbm.ui.mall.activity;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.base.BaseActivity;

public class ReturnGoodsActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.mall_activity_title;
    }

    @Override
    public void initTitle() {
        mTitle.setTitle("申请售后");
    }
}
