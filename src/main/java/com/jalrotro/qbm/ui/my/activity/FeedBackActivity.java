package com.jalrotro.qbm.ui.my.activity;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.base.BaseActivity;

/** Started from the settings screen; nothing more of it is known. */
public class FeedBackActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.layout_title;
    }

    @Override
    public void initTitle() {
        mTitle.setTitle("意见反馈");
    }
}
