/*
 * Screen for adding or editing a delivery address. initView reads the mode and any existing
 * address from the launch extras, sets the title and button text, installs the input filters and
 * fills the fields. Tapping the region row opens AreaActivity, and the province, city and area
 * chosen there come back through onNewIntent and overwrite the region fields. Tapping the button
 * validates the inputs, then calls the presenter's addAddress or updateAddress, and the success
 * callbacks close the screen.
 */
package com.jalrotro.qbm.ui.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.base.BaseActivity;
import com.jalrotro.qbm.ui.my.contract.AddressDetailContract;
import com.jalrotro.qbm.ui.my.presenter.AddressDetailPresenter;
import com.jalrotro.qbm.util.SpUtil;
import com.jalrotro.qbm.util.StringUtil;
import com.jalrotro.qbm.util.ToastUtil;
import com.orhanobut.logger.Logger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddressDetailActivity extends BaseActivity<AddressDetailPresenter> implements View.OnClickListener, AddressDetailContract.View {
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_phone_number)
    EditText mEtPhoneNumber;
    @BindView(R.id.tv_province_city)
    TextView mTvProvinceCity;
    @BindView(R.id.et_address_detail)
    EditText mEtAddressDetail;
    @BindView(R.id.tv_add)
    TextView mTvAdd;
    /**
     * The region names are used only for the label; only the numeric ids are sent to the
     * presenter.
     */
    private String areaInfo;
    private String province;
    private String city;
    private String area;
    private int provinceId;
    private int cityId;
    private int areaId;
    private String trueName;
    private String mobPhone;

    /**
     * A type of 0 means add and any other value means edit. addressId is sent only in edit mode.
     */
    private int type;
    private int addressId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_detail;
    }

    @Override
    public void initPresenter() {
        mPresenter.attachView(this);
    }

    @Override
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        // Bundle.getInt returns 0 for a missing key, so an add launch that puts only "type" leaves
        // addressId and the region ids at 0 and the strings null.
        type = bundle.getInt("type");
        addressId = bundle.getInt("addressId");
        trueName = bundle.getString("trueName");
        mobPhone = bundle.getString("mobPhone");
        areaInfo = bundle.getString("areaInfo");
        province = bundle.getString("province");
        city = bundle.getString("city");
        area = bundle.getString("area");
        provinceId = bundle.getInt("provinceId");
        cityId = bundle.getInt("cityId");
        areaId = bundle.getInt("areaId");
        if (type == 0) {
            mTitle.setTitle("添加地址");
            mTvAdd.setText("添加");
        } else {
            mTitle.setTitle("修改地址");
            mTvAdd.setText("修改");
        }
        // The filters run in array order on each insertion: the emoji check first, then a length
        // cap of 50 characters for the detail and 10 for the name.
        mEtAddressDetail.setFilters(new InputFilter[]{emojiFilter, new InputFilter.LengthFilter(50)});
        mEtName.setFilters(new InputFilter[]{emojiFilter, new InputFilter.LengthFilter(10)});
        fillAddressFields();
    }

    /**
     * Rejects a whole insertion if any character in it matches the pattern. Returning an empty
     * string drops the inserted text and shows a toast, while returning null keeps the input
     * unchanged. So pasting "ab" together with one matching character inserts nothing.
     */
    InputFilter emojiFilter = new InputFilter() {
        Pattern emoji = Pattern.compile(
                "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher emojiMatcher = emoji.matcher(source);
            if (emojiMatcher.find()) {
                ToastUtil.showToast("不支持输入表情");
                return "";
            }
            return null;
        }
    };

    private void fillAddressFields() {
        mEtName.setText(trueName);
        mEtPhoneNumber.setText(mobPhone);
        // Province alone decides whether a region is shown. The label is the names joined by
        // single spaces, an empty or missing city or area left out.
        if (province == null || "".equals(province)) {
            mTvProvinceCity.setText("");
        } else {
            mTvProvinceCity.setText(province + (StringUtil.isEmpty(city) ? "" : " " + city) + (StringUtil.isEmpty(area) ? "" : " " + area));
        }
        mEtAddressDetail.setText(areaInfo);
    }

    @OnClick({R.id.rl_address, R.id.tv_add})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_address:
                toActivity(AreaActivity.class);
                break;
            case R.id.tv_add:
                // The checks run in this order, and the first failure shows a toast and returns.
                // The name must be at least 2 characters after trimming, so "A" is rejected.
                if (StringUtil.isEmpty(mEtName.getText().toString().trim())) {
                    ToastUtil.showToast("请输入收货人姓名");
                    return;
                } else if (mEtName.getText().toString().trim().length() < 2) {
                    ToastUtil.showToast("请输入有效的收货人姓名");
                    return;
                } else if (StringUtil.isEmpty(mEtPhoneNumber.getText().toString().trim())) {
                    ToastUtil.showToast("请输入手机号码");
                    return;
                } else if (mEtPhoneNumber.getText().toString().trim().length() > 0 && mEtPhoneNumber.getText().toString().trim().length() < 11) {
                    ToastUtil.showToast("请输入有效的手机号码");
                    return;
                } else if (StringUtil.isEmpty(province)) {
                    ToastUtil.showToast("请选择您的收货地址");
                    return;
                } else if (StringUtil.isEmpty(mEtAddressDetail.getText().toString().trim())) {
                    ToastUtil.showToast("请输入有效的详细地址");
                    return;
                }
                if (type == 0) {
                    // Integer.parseInt needs the stored uid to be a decimal integer string and
                    // throws NumberFormatException otherwise. Every text value is sent trimmed,
                    // the same form that was validated.
                    mPresenter.addAddress(Integer.parseInt(SpUtil.getString("uid")),
                            mEtName.getText().toString().trim(),
                            mEtPhoneNumber.getText().toString().trim(),
                            provinceId,
                            cityId,
                            areaId,
                            mEtAddressDetail.getText().toString().trim()
                    );
                } else {
                    mPresenter.updateAddress(Integer.parseInt(SpUtil.getString("uid")),
                            addressId,
                            mEtName.getText().toString().trim(),
                            mEtPhoneNumber.getText().toString().trim(),
                            provinceId,
                            cityId,
                            areaId,
                            mEtAddressDetail.getText().toString().trim()
                    );
                }
                break;
        }
    }


    /**
     * Receives the region picked in AreaActivity when this existing instance is handed a new
     * intent. Only the region fields are replaced; name, phone, detail, type and addressId stay as
     * they were, so an edit stays an edit.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            province = bundle.getString("province");
            city = bundle.getString("city");
            area = bundle.getString("area");
            provinceId = bundle.getInt("provinceId");
            cityId = bundle.getInt("cityId");
            areaId = bundle.getInt("areaId");
            Logger.d("result===>>>" + province + provinceId + city + cityId + area + areaId);
            // Rebuilds the label from the new values: the province alone when city is empty,
            // province and city when area is empty, and otherwise all three separated by spaces.
            if (city == null || "".equals(city)) {
                mTvProvinceCity.setText("" + province);
            } else {
                if (area == null || "".equals(area)) {
                    mTvProvinceCity.setText(province + " " + city);
                } else {
                    mTvProvinceCity.setText(province + " " + city + " " + area);
                }
            }
        }
    }

    /**
     * Loading and errors are not shown on this screen, so a failed presenter request gives no
     * feedback here.
     */
    @Override
    public void showLoading(String message) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String message, String tag) {

    }

    @Override
    public void onAddSuccess() {
        // finish closes this screen once the address is saved, so the button cannot be tapped
        // again to send it a second time.
        ToastUtil.showToast("地址添加成功");
        finish();
    }

    @Override
    public void onUpdateSuccess() {
        ToastUtil.showToast("地址修改成功");
        finish();
    }
}
