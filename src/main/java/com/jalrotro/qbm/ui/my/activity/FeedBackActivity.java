/*
 * Shows the customer service contacts passed in by the caller and submits the text the user types
 * as feedback. initView builds the contact block from five intent extras. Submit trims the text
 * and posts it, and a successful response shows a toast and closes the screen.
 */
package com.jalrotro.qbm.ui.my.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.base.BaseActivity;
import com.jalrotro.qbm.base.BasePresenter;
import com.jalrotro.qbm.base.BaseView;
import com.jalrotro.qbm.http.HttpManager;
import com.jalrotro.qbm.http.ViewSubscriber;
import com.jalrotro.qbm.util.ToastUtil;

/** Settings' 意见反馈: the customer service of the settings' extras, and the feedback the user types. */
public class FeedBackActivity extends BaseActivity<BasePresenter> implements BaseView {
    private EditText mEtContent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    public void initTitle() {
        mTitle.setTitle("意见反馈");
    }

    @Override
    public void initView() {
        // The caller must supply service_phone, services_qq as a string list, qq_group, peacetime
        // and holiday. The QQ entries are joined with "、", so a list of "a" and "b" shows as
        // "a、b".
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.tv_service)).setText("客服电话：" + intent.getStringExtra("service_phone")
                + "\n客服QQ：" + TextUtils.join("、", intent.getStringArrayListExtra("services_qq"))
                + "\nQQ群：" + intent.getStringExtra("qq_group")
                + "\n工作日：" + intent.getStringExtra("peacetime")
                + "\n节假日：" + intent.getStringExtra("holiday"));
        mEtContent = (EditText) findViewById(R.id.et_content);
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed before sending, so input of only spaces is sent as an empty
                // string.
                sendFeedback(mEtContent.getText().toString().trim());
            }
        });
    }

    private void sendFeedback(String content) {
        mPresenter.toSubscribe(HttpManager.getApi().feedBack(content), new ViewSubscriber<Object>(this, "feedBack") {
            @Override
            protected void _onNext(Object o) {
                ToastUtil.showToast("提交成功");
                finish();
            }
        });
    }
}
