/*
 * Turns a tap on either row into a web view of the url the starting intent carried for that row.
 */
package com.jalrotro.qbm.ui.authentication.activity;

import android.content.Intent;
import android.view.View;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.base.BaseActivity;
import com.jalrotro.qbm.ui.main.WebViewActivity;

/**
 * 提升额度: the alipay and more-information pages (extras urlAlipay, urlMoreInformation), each
 * opened in the web view.
 */
public class MoreInformationActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public int getLayoutId() {
        return R.layout.activity_more_information;
    }

    @Override
    public void initTitle() {
        mTitle.setTitle("提升额度");
    }

    @Override
    public void initView() {
        findViewById(R.id.tv_alipay).setOnClickListener(this);
        findViewById(R.id.tv_more_infor).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Any tapped view other than tv_alipay picks urlMoreInformation, and only these two rows
        // have this listener. A missing extra passes a null url on.
        String url = getIntent().getStringExtra(view.getId() == R.id.tv_alipay ? "urlAlipay" : "urlMoreInformation");
        startActivity(new Intent(this, WebViewActivity.class).putExtra("url", url));
    }
}
