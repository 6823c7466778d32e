/*
 * Edits the company's name, phone and address. initView wires the save button and requests the
 * saved work info, whose reply fills the three fields. save posts the current texts as a map and
 * closes the screen once the server accepts them. Loading and failures go through the
 * ViewSubscriber, tagged getWorkInfo or saveWorkInfo.
 */
package com.jalrotro.qbm.ui.authentication.activity;

import android.view.View;
import android.widget.EditText;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.base.BaseActivity;
import com.jalrotro.qbm.base.BasePresenter;
import com.jalrotro.qbm.base.BaseView;
import com.jalrotro.qbm.http.HttpManager;
import com.jalrotro.qbm.http.ViewSubscriber;
import com.jalrotro.qbm.ui.authentication.bean.GetWorkInfoBean;
import com.jalrotro.qbm.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 工作信息: the company's name, phone and address, loaded as saved and saved again; the server
 * refuses an empty field.
 */
public class LendWorkDetailsActivity extends BaseActivity<BasePresenter> implements BaseView {
    private EditText mEtCompanyName;
    private EditText mEtCompanyPhone;
    private EditText mEtCompanyAddress;

    @Override
    public int getLayoutId() {
        return R.layout.activity_work_details;
    }

    @Override
    public void initTitle() {
        mTitle.setTitle("工作信息");
    }

    @Override
    public void initView() {
        mEtCompanyName = (EditText) findViewById(R.id.et_company_name);
        mEtCompanyPhone = (EditText) findViewById(R.id.et_company_phone);
        mEtCompanyAddress = (EditText) findViewById(R.id.et_company_address);
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        // Fills the fields only on success; a failure leaves them as they were and reports under
        // getWorkInfo.
        mPresenter.toSubscribe(HttpManager.getApi().getWorkInfo(), new ViewSubscriber<GetWorkInfoBean>(this, "getWorkInfo") {
            @Override
            protected void _onNext(GetWorkInfoBean bean) {
                mEtCompanyName.setText(bean.getCompany_name());
                mEtCompanyPhone.setText(bean.getCompany_phone());
                mEtCompanyAddress.setText(bean.getCompany_address());
            }
        });
    }

    private void save() {
        // The keys name the fields for saveWorkInfo, and each value is sent as typed, empty or
        // not.
        Map<String, String> map = new HashMap<>();
        map.put("company_name", mEtCompanyName.getText().toString());
        map.put("company_phone", mEtCompanyPhone.getText().toString());
        map.put("company_address", mEtCompanyAddress.getText().toString());
        mPresenter.toSubscribe(HttpManager.getApi().saveWorkInfo(map), new ViewSubscriber<Object>(this, "saveWorkInfo") {
            @Override
            protected void _onNext(Object o) {
                ToastUtil.showToast("保存成功");
                // Finishing here rather than on the tap keeps the screen open, with the typed
                // values, when the save fails.
                finish();
            }
        });
    }
}
