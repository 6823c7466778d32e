/*
 * Feeds a RecyclerView of shipping addresses, one row per address bean in the base adapter's list.
 * Each bind fills in the name, phone and joined address. The default address gets a checked,
 * non-clickable box and dark text, while other rows get grey text. It then wires four row actions
 * to callbacks that the hosting screen registers through the setters. The adapter never changes
 * the list itself; deleting, editing, making default and choosing are all handed to those
 * callbacks with the address id or the whole bean.
 */
package com.jalrotro.qbm.ui.my.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.app.App;
import com.jalrotro.qbm.bean.AddressManageListBean;
import com.jalrotro.qbm.widget.recycler.BaseRecyclerAdapter;

public class AddressManageListAdapter extends BaseRecyclerAdapter<AddressManageListBean.AddressListBean, AddressManageListAdapter.ViewHolder> {

    private AddressDeleteClickListener deleteClickListener;
    private AddressEditClickListener editClickListener;
    private AddressDefaultSetClickListener defaultSetClickListener;
    private AddressChooseClickListener chooseClickListener;
    private Activity activity;


    public AddressManageListAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Rows are inflated against the parent without attaching them, as RecyclerView requires.
        return new ViewHolder(mInflater.inflate(R.layout.item_address_detail, parent, false));
    }

    @Override
    public void onBindHolder(final ViewHolder holder, final int position) {
        holder.mTvConsigneeName.setText("收货人: " + mList.get(position).getTrueName());
        holder.mTvConsigneePhoneNumber.setText("手机号码: " + mList.get(position).getMobPhone());
        // The four parts are joined with no separator, so a province "A", city "B", area "C" and
        // detail "D" read as "ABCD" after the label.
        holder.mTvConsigneeAddress.setText("收货地址: " + mList.get(position).getProvince() + mList.get(position).getCity() + mList.get(position).getArea() + mList.get(position).getAreaInfo());
        // Removes the previous row's listener before setChecked below; otherwise a recycled holder
        // would fire the old callback when its box is set in code.
        holder.mCbSetDefaultAddress.setOnCheckedChangeListener(null);
        // Only the value 1 counts as default; any other value takes the grey branch.
        if (mList.get(position).getIsDefault() == 1) {
            holder.mCbSetDefaultAddress.setChecked(true);
            // The default row's box cannot be tapped, so it cannot be unchecked here; another row
            // has to be made default instead.
            holder.mCbSetDefaultAddress.setClickable(false);
            //文字变亮
            holder.mTvConsigneeName.setTextColor(ContextCompat.getColor(App.getAppContext(), R.color.color_333333));
            holder.mTvConsigneePhoneNumber.setTextColor(ContextCompat.getColor(App.getAppContext(), R.color.color_333333));
            holder.mTvConsigneeAddress.setTextColor(ContextCompat.getColor(App.getAppContext(), R.color.color_333333));
            holder.mTvDefaultAddress.setTextColor(ContextCompat.getColor(App.getAppContext(), R.color.color_333333));
            holder.mTvDeleteAddress.setTextColor(ContextCompat.getColor(App.getAppContext(), R.color.color_333333));
            holder.mTvEditAddress.setTextColor(ContextCompat.getColor(App.getAppContext(), R.color.color_333333));
        } else {
            holder.mCbSetDefaultAddress.setChecked(false);
            // A recycled holder may come from a default row, so clickability is restored
            // explicitly.
            holder.mCbSetDefaultAddress.setClickable(true);
            //文字变灰
            holder.mTvConsigneeName.setTextColor(ContextCompat.getColor(App.getAppContext(), R.color.color_999999));
            holder.mTvConsigneePhoneNumber.setTextColor(ContextCompat.getColor(App.getAppContext(), R.color.color_999999));
            holder.mTvConsigneeAddress.setTextColor(ContextCompat.getColor(App.getAppContext(), R.color.color_999999));
            holder.mTvDefaultAddress.setTextColor(ContextCompat.getColor(App.getAppContext(), R.color.color_999999));
            holder.mTvDeleteAddress.setTextColor(ContextCompat.getColor(App.getAppContext(), R.color.color_999999));
            holder.mTvEditAddress.setTextColor(ContextCompat.getColor(App.getAppContext(), R.color.color_999999));
        }
        // Each listener keeps the position from this bind and reads the bean when clicked. The
        // matching callback has to be set before rows are tapped, since it is called without a
        // check.
        holder.mTvDeleteAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                deleteClickListener.onDeleteAddress(mList.get(position).getAddressId());
            }
        });
        holder.mTvEditAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Arguments follow the interface order: id, name, phone, detail, province, city,
                // area, then the three region ids.
                editClickListener.onEditAddress(
                        mList.get(position).getAddressId(),
                        mList.get(position).getTrueName(),mList.get(position).getMobPhone(),
                        mList.get(position).getAreaInfo(), mList.get(position).getProvince(), mList.get(position).getCity(), mList.get(position).getArea(),
                        mList.get(position).getProvinceId(),mList.get(position).getCityId(),mList.get(position).getAreaId());
            }
        });

        // Attached only after the checked state above has been set, so it reacts to user changes
        // alone. Since the default row is not clickable, in practice this reports a non-default
        // row being checked.
        holder.mCbSetDefaultAddress.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                defaultSetClickListener.onDefaultSetAddress(mList.get(position).getAddressId());
            }
        });

        holder.mLlChooseAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the whole bean rather than its id, so the caller gets every field of the
                // chosen address.
                chooseClickListener.onChooseAddress(mList.get(position));
            }
        });



    }

    /**
     * Holds the row views; ButterKnife.bind fills the fields in the constructor, and onBindHolder
     * reads them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_consignee_name)
        TextView mTvConsigneeName;
        @BindView(R.id.tv_consignee_phone_number)
        TextView mTvConsigneePhoneNumber;
        @BindView(R.id.tv_consignee_address)
        TextView mTvConsigneeAddress;
        @BindView(R.id.cb_set_default_address)
        CheckBox mCbSetDefaultAddress;
        @BindView(R.id.tv_delete_address)
        TextView mTvDeleteAddress;
        @BindView(R.id.tv_edit_address)
        TextView mTvEditAddress;
        @BindView(R.id.ll_choose_address)
        LinearLayout mLlChooseAddress;
        @BindView(R.id.tv_default_address)
        TextView mTvDefaultAddress;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setDeleteClickListener(AddressDeleteClickListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }

    /**
     * Receives the id of the address whose delete text was tapped.
     */
    public interface AddressDeleteClickListener {
        void onDeleteAddress(int addressId);
    }

    public void setEditClickListener(AddressEditClickListener editClickListener) {
        this.editClickListener = editClickListener;
    }

    public interface AddressEditClickListener {
        /**
         * The parameter order here must match the call in onBindHolder, since several
         * arguments share the same type.
         */
        void onEditAddress(int addressId, String trueName,String mobNumber,String addressDetail, String province, String city, String area,
                           int provinceId,int cityId,int areaId);
    }

    public void setDefaultSetClickListener(AddressDefaultSetClickListener defaultSetClickListener) {
        this.defaultSetClickListener = defaultSetClickListener;
    }

    /**
     * Receives the id of the row whose box was checked.
     */
    public interface AddressDefaultSetClickListener {
        void onDefaultSetAddress(int addressId);
    }

    public void setChooseClickListener(AddressChooseClickListener chooseClickListener) {
        this.chooseClickListener = chooseClickListener;
    }

    /**
     * Receives the tapped row's bean when the row body is clicked.
     */
    public interface AddressChooseClickListener {
        void onChooseAddress(AddressManageListBean.AddressListBean bean);
    }
}
