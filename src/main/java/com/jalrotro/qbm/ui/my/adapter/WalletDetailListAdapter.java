/*
 * Lists wallet transactions in a RecyclerView built on BaseRecyclerAdapter, whose item list and
 * inflater it reads. The base hooks forward to createItemViewHolder, which inflates
 * item_wallet_detail, and to bindItem. bindItem fills one row with a DetailBean's time, operation
 * label, amount and state name. Every row shares one holder type regardless of viewType.
 */
package com.jalrotro.qbm.ui.my.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.bean.WalletDetailListBean;
import com.jalrotro.qbm.widget.recycler.BaseRecyclerAdapter;

/**
 * @Description: 钱包明细
 */

public class WalletDetailListAdapter extends BaseRecyclerAdapter<WalletDetailListBean.DetailBean, RecyclerView.ViewHolder> {
    private Activity activity;

    @Override
    public void onBindHolder(RecyclerView.ViewHolder holder, int position) {

        this.bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return this.createItemViewHolder(parent, viewType);
    }

    public WalletDetailListAdapter(Activity activity) {
        this.activity = activity;
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_wallet_detail, parent, false));
    }

    public void bindItem(ViewHolder vh, final int position) {
        // Appending an empty string turns the value into a String, so the text overload of setText
        // is used whatever type the getter returns.
        vh.mTvWalletDetailTime.setText(mList.get(position).getCashPaymentTime() + "");
        // Maps cashType to a Chinese operation label: 1 recharge, 2 withdrawal, 3 purchase, 5 and
        // 6 two kinds of coupon purchase, 7 invitation reward, 8 gift pack refund. Any other code,
        // for example 4 or 0, falls to the last branch and shows the plain refund label.
        if (mList.get(position).getCashType() == 1) {
            vh.mTvWalletDetailOperation.setText("充值");
        } else if (mList.get(position).getCashType() == 2) {
            vh.mTvWalletDetailOperation.setText("提现");
        } else if (mList.get(position).getCashType() == 3) {
            vh.mTvWalletDetailOperation.setText("购买");
        } else if (mList.get(position).getCashType() == 5) {
            vh.mTvWalletDetailOperation.setText("购买借款优惠券");
        } else if (mList.get(position).getCashType() == 6) {
            vh.mTvWalletDetailOperation.setText("购买续期优惠券");
        } else if (mList.get(position).getCashType() == 7) {
            vh.mTvWalletDetailOperation.setText("邀请奖励");
        } else if (mList.get(position).getCashType() == 8) {
            vh.mTvWalletDetailOperation.setText("大礼包退款");
        } else {
            vh.mTvWalletDetailOperation.setText("退款");
        }
        vh.mTvWalletDetailAmount.setText(mList.get(position).getCashAmount() + "");
        // The state name is shown exactly as the bean gives it, with no local mapping.
        vh.mTvWalletDetailStatus.setText(mList.get(position).getCashStateName());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_wallet_detail_time)
        TextView mTvWalletDetailTime;
        @BindView(R.id.tv_wallet_detail_operation)
        TextView mTvWalletDetailOperation;
        @BindView(R.id.tv_wallet_detail_amount)
        TextView mTvWalletDetailAmount;
        @BindView(R.id.tv_wallet_detail_status)
        TextView mTvWalletDetailStatus;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
