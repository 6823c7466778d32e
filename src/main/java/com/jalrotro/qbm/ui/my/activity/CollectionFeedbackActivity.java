/*
 * Sends a complaint about debt collection. The phone field starts with the stored username, the
 * user picks a type and writes the content, and submit posts all three through the shared API. On
 * success a toast confirms it and the screen closes; other outcomes are left to ViewSubscriber.
 */
package com.jalrotro.qbm.ui.my.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.base.BaseActivity;
import com.jalrotro.qbm.base.BasePresenter;
import com.jalrotro.qbm.base.BaseView;
import com.jalrotro.qbm.http.HttpManager;
import com.jalrotro.qbm.http.ViewSubscriber;
import com.jalrotro.qbm.util.SpUtil;
import com.jalrotro.qbm.util.ToastUtil;

/** Settings' 催收投诉: a complaint about debt collection, with the user's mobile and its type. */
public class CollectionFeedbackActivity extends BaseActivity<BasePresenter> implements BaseView {
    private EditText mEtPhone;
    private RadioGroup mRgType;
    private EditText mEtContent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_collection_feedback;
    }

    @Override
    public void initTitle() {
        mTitle.setTitle("催收投诉");
    }

    @Override
    public void initView() {
        mEtPhone = (EditText) findViewById(R.id.et_phone);
        mRgType = (RadioGroup) findViewById(R.id.rg_type);
        mEtContent = (EditText) findViewById(R.id.et_content);
        mEtPhone.setText(SpUtil.getString("username"));
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type sent is the checked radio button's label text, not its id, so renaming
                // a label changes the value the server receives.
                String type = ((RadioButton) findViewById(mRgType.getCheckedRadioButtonId())).getText().toString();
                complain(mEtPhone.getText().toString().trim(), type, mEtContent.getText().toString().trim());
            }
        });
    }

    private void complain(String mobile, String type, String content) {
        // Only _onNext is overridden; the subscriber is built with this activity and the tag
        // "addComlaint".
        mPresenter.toSubscribe(HttpManager.getApi().addComlaint(mobile, type, content), new ViewSubscriber<Object>(this, "addComlaint") {
            @Override
            protected void _onNext(Object o) {
                ToastUtil.showToast("提交成功");
                finish();
            }
        });
    }
}
