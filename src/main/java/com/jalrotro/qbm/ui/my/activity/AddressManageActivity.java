/*
 * Lists the user's delivery addresses and routes every action on them. The list is loaded by uid
 * in initView, in each onResume, and after each successful delete or default change. Each result
 * rebuilds the adapter and its four listeners in showAddressList. Add and edit open
 * AddressDetailActivity with type 0 or 1, delete asks for confirmation first, and choosing an
 * address returns it to the caller only when this screen was opened from OrderActivity.
 */
package com.jalrotro.qbm.ui.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.app.App;
import com.jalrotro.qbm.base.BaseActivity;
import com.jalrotro.qbm.bean.AddressManageListBean;
import com.jalrotro.qbm.dialog.AlertFragmentDialog;
import com.jalrotro.qbm.ui.my.adapter.AddressManageListAdapter;
import com.jalrotro.qbm.ui.my.contract.AddressManageContract;
import com.jalrotro.qbm.ui.my.presenter.AddressManagePresenter;
import com.jalrotro.qbm.util.SpUtil;
import com.jalrotro.qbm.util.ToastUtil;

public class AddressManageActivity extends BaseActivity<AddressManagePresenter> implements View.OnClickListener, AddressManageContract.View {
    @BindView(R.id.rv_address_list)
    RecyclerView mRvAddressList;
    @BindView(R.id.layout_wallet_no_detail)
    LinearLayout mLayoutWalletNoDetail;
    private AddressManageListAdapter addressAdapter;
    /**
     * Name of the screen that started this one, read from the "startSrc" extra; it decides whether
     * tapping an address returns it.
     */
    private String startSrc = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_manage;
    }

    @Override
    public void initPresenter() {
        mPresenter.attachView(this);
    }

    @Override
    public void initView() {
        mTitle.setTitle("收货地址");
        Bundle bundle = getIntent().getExtras();
        startSrc = bundle.getString("startSrc");
        // Integer.parseInt requires the stored uid to be a decimal integer string, and the same
        // conversion is repeated for every presenter call here.
        mPresenter.loadAddressList(Integer.parseInt(SpUtil.getString("uid")));
    }

    @OnClick({R.id.tv_add})
    @Override
    public void onClick(View v) {
        Intent intent;
        Bundle bundle;
        switch (v.getId()) {
            case R.id.tv_add:
                intent = new Intent(this, AddressDetailActivity.class);
                bundle = new Bundle();
                // Only "type" is sent, so AddressDetailActivity reads 0 for addressId and the
                // region ids and null for the text fields, and starts with an empty form.
                bundle.putInt("type", 0);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void showLoading(String message) {
        App.showLoading(this);
    }

    @Override
    public void hideLoading() {
        App.hideLoading();
    }

    @Override
    public void showError(String message, String tag) {
        ToastUtil.showToast(message);

    }

    @Override
    public void showAddressList(AddressManageListBean result) {
        // A null list shows the empty-state layout. A list that is not null but empty still takes
        // this branch and shows an empty RecyclerView.
        if (result.getAddressList() != null) {
            mLayoutWalletNoDetail.setVisibility(View.GONE);
            mRvAddressList.setVisibility(View.VISIBLE);
            // A new layout manager and adapter are created on every load, so the listeners from an
            // earlier load go away with the old adapter.
            mRvAddressList.setLayoutManager(new LinearLayoutManager(mContext));
            addressAdapter = new AddressManageListAdapter(this);
            addressAdapter.setData(result.getAddressList());
            mRvAddressList.setAdapter(addressAdapter);
            addressAdapter.setDeleteClickListener(new AddressManageListAdapter.AddressDeleteClickListener() {
                @Override
                public void onDeleteAddress(final int addressId) {
                    // The delete request is sent only from the right button's callback; the left
                    // button's callback does nothing.
                    new AlertFragmentDialog.Builder(mActivity)
                            .setCancel(false)
                            .setContent("您确定要删除地址吗")
                            .setLeftBtnText("取消")
                            .setLeftCallBack(new AlertFragmentDialog.LeftClickCallBack() {
                                @Override
                                public void dialogLeftBtnClick() {

                                }
                            }).setRightBtnText("确定")
                            .setRightCallBack(new AlertFragmentDialog.RightClickCallBack() {
                                @Override
                                public void dialogRightBtnClick() {
                                    mPresenter.deleteAddress(Integer.parseInt(SpUtil.getString("uid")), addressId);
                                }
                            }).build();
                }
            });
            addressAdapter.setEditClickListener(new AddressManageListAdapter.AddressEditClickListener() {
                @Override
                public void onEditAddress(int addressId, String trueName, String mobPhone, String areaInfo, String province,
                                          String city, String area, int provinceId, int cityId, int areaId) {
                    Intent intent = new Intent(AddressManageActivity.this, AddressDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // A type of 1 puts AddressDetailActivity in edit mode. Every field of the
                    // tapped address is passed under the keys that activity reads in initView.
                    bundle.putInt("type", 1);
                    bundle.putInt("addressId", addressId);
                    bundle.putString("trueName", trueName);
                    bundle.putString("mobPhone", mobPhone);
                    bundle.putString("areaInfo", areaInfo);
                    bundle.putString("province", province);
                    bundle.putString("city", city);
                    bundle.putString("area", area);
                    bundle.putInt("provinceId", provinceId);
                    bundle.putInt("cityId", cityId);
                    bundle.putInt("areaId", areaId);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
            addressAdapter.setDefaultSetClickListener(new AddressManageListAdapter.AddressDefaultSetClickListener() {
                @Override
                public void onDefaultSetAddress(int addressId) {
                    mPresenter.setDefaultAddress(Integer.parseInt(SpUtil.getString("uid")), addressId);
                }
            });
            addressAdapter.setChooseClickListener(new AddressManageListAdapter.AddressChooseClickListener() {
                @Override
                public void onChooseAddress(AddressManageListBean.AddressListBean address) {
                    // Outside the order flow a tap on an address does nothing. From the order
                    // flow, the chosen address goes back as the Serializable "listBean" extra with
                    // result code 1, and the screen closes.
                    if (startSrc.equals("OrderActivity")) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("listBean", address);
                        intent.putExtras(bundle);
                        setResult(1, intent);
                        finish();
                    }
                }
            });
            addressAdapter.notifyDataSetChanged();
        } else {
            mLayoutWalletNoDetail.setVisibility(View.VISIBLE);
            mRvAddressList.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDeleteSuccess() {
        ToastUtil.showToast("删除成功");
        // Reloading shows the list without the deleted address; the new result rebuilds the
        // adapter through showAddressList.
        mPresenter.loadAddressList(Integer.parseInt(SpUtil.getString("uid")));
    }

    @Override
    public void onSetDefaultSuccess() {
        ToastUtil.showToast("设置成功");
        mPresenter.loadAddressList(Integer.parseInt(SpUtil.getString("uid")));
    }

    @Override
    protected void onResume() {
        // Reloading on every resume picks up addresses added or edited in AddressDetailActivity.
        // On first start this runs after initView, so the list is requested twice.
        super.onResume();
        mPresenter.loadAddressList(Integer.parseInt(SpUtil.getString("uid")));
    }
}
