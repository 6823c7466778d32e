package com.jalrotro.qbm.ui.my.activity;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.base.BaseActivity;

/**
 * Shows one message or notice from the title, time and content extras. No presenter is used.
 */
public class MessageDetailActivity extends BaseActivity {
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_message_title)
    TextView mTvMessageTitle;
    @BindView(R.id.tv_time)
    TextView mTvTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_detail;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initData() {
        mTitle.setTitle("详情");
        Bundle extras = getIntent().getExtras();
        mTvMessageTitle.setText(extras.getString("title"));
        mTvTime.setText(extras.getString("time"));
        // Content is parsed as HTML, so its markup renders as formatted text, while title and time
        // are shown as plain text. A missing content shows empty.
        mTvContent.setText(Html.fromHtml(extras.getString("content", "")));
    }

}
