/*
 * Edits the two emergency contacts. initView wires the taps and requests the saved contacts, whose
 * reply fills the six fields. The relation rows open the picker on their TextView, and save sends
 * the fields' current text and closes the screen on success. Both requests go through the
 * presenter with a ViewSubscriber, so loading shows while they run and a failure reaches showError
 * tagged getContacts or saveContacts.
 */
package com.jalrotro.qbm.ui.authentication.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.base.BaseActivity;
import com.jalrotro.qbm.base.BasePresenter;
import com.jalrotro.qbm.base.BaseView;
import com.jalrotro.qbm.dialog.PickerViewFragmentDialog;
import com.jalrotro.qbm.http.HttpManager;
import com.jalrotro.qbm.http.ViewSubscriber;
import com.jalrotro.qbm.ui.authentication.bean.GetRelationBean;
import com.jalrotro.qbm.util.ToastUtil;


/**
 * 紧急联系人: two contacts, each a relation, a name and a mobile, loaded as saved and saved again;
 * the server refuses an empty field.
 */
public class AuthEmergencyContactActivity extends BaseActivity<BasePresenter> implements BaseView, View.OnClickListener {
    /**
     * The first contact's fields; the three Spare fields below belong to the second contact.
     */
    private TextView mTvRelation;
    private EditText mEtName;
    private EditText mEtMobile;
    private TextView mTvRelationSpare;
    private EditText mEtNameSpare;
    private EditText mEtMobileSpare;

    @Override
    public int getLayoutId() {
        return R.layout.activity_emergency_contact;
    }

    @Override
    public void initTitle() {
        mTitle.setTitle("紧急联系人");
    }

    @Override
    public void initView() {
        mTvRelation = (TextView) findViewById(R.id.tv_relation);
        mEtName = (EditText) findViewById(R.id.et_name);
        mEtMobile = (EditText) findViewById(R.id.et_mobile);
        mTvRelationSpare = (TextView) findViewById(R.id.tv_relation_spare);
        mEtNameSpare = (EditText) findViewById(R.id.et_name_spare);
        mEtMobileSpare = (EditText) findViewById(R.id.et_mobile_spare);
        findViewById(R.id.ll_relation).setOnClickListener(this);
        findViewById(R.id.ll_relation_spare).setOnClickListener(this);
        findViewById(R.id.btn_save).setOnClickListener(this);
        // Until the reply arrives, and after a failure, the fields keep their initial text.
        mPresenter.toSubscribe(HttpManager.getApi().getContacts(), new ViewSubscriber<GetRelationBean>(this, "getContacts") {
            @Override
            protected void _onNext(GetRelationBean bean) {
                // The first relation comes from getType, the second from getRelation_spare.
                mTvRelation.setText(bean.getType());
                mEtName.setText(bean.getName());
                mEtMobile.setText(bean.getMobile());
                mTvRelationSpare.setText(bean.getRelation_spare());
                mEtNameSpare.setText(bean.getName_spare());
                mEtMobileSpare.setText(bean.getMobile_spare());
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_relation:
                // Both rows use the same auth_relation array; only the target TextView differs.
                PickerViewFragmentDialog.choose(this, mTvRelation, R.array.auth_relation);
                break;
            case R.id.ll_relation_spare:
                PickerViewFragmentDialog.choose(this, mTvRelationSpare, R.array.auth_relation);
                break;
            case R.id.btn_save:
                save();
                break;
        }
    }

    private void save() {
        // Each name is read once here and sent twice. The argument order must match saveContacts's
        // parameters: the first contact's relation, mobile and name, then the second's, then both
        // names again.
        String name = mEtName.getText().toString();
        String nameSpare = mEtNameSpare.getText().toString();
        // the names are typed, not picked from the phone's contacts, so each is also the real name
        mPresenter.toSubscribe(HttpManager.getApi().saveContacts(mTvRelation.getText().toString(),
                mEtMobile.getText().toString(), name, mTvRelationSpare.getText().toString(),
                mEtMobileSpare.getText().toString(), nameSpare, name, nameSpare), new ViewSubscriber<Object>(this, "saveContacts") {
            @Override
            protected void _onNext(Object o) {
                ToastUtil.showToast("保存成功");
                // Finishing only after the server accepts the save keeps the screen open, with the
                // typed values, when it fails.
                finish();
            }
        });
    }
}
