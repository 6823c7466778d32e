/*
 * Lists coupons not yet used, one item_coupon_detail row per CouponBean.listBean in mList.
 * onCreateHolder inflates the row, onBindHolder casts the holder back, and bindHolder fills it
 * from the entry at the same position.
 */
package com.jalrotro.qbm.ui.my.adapter;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.bean.CouponBean;
import com.jalrotro.qbm.widget.recycler.BaseRecyclerAdapter;

public class UnusedCouponAdapter extends BaseRecyclerAdapter<CouponBean.listBean, RecyclerView.ViewHolder> {
    private Fragment fragment;

    public UnusedCouponAdapter(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBindHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateHolder only ever returns this class's ViewHolder.
        bindHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_coupon_detail, parent, false));
    }

    public void bindHolder(ViewHolder holder, int position) {
        // The threshold from getMoney() is embedded in the text, and concatenation prints a null
        // value as "null".
        holder.mTvCouponInfor.setText("满" + mList.get(position).getMoney() + "元可用现金");
        holder.mTvCouponTime.setText(mList.get(position).getStartTime() + " - " + mList.get(position).getEndTime());

        // "1".equals makes a null percent fall to the amount branch. A percent coupon shows its
        // discount with "折" and hides the currency symbol; any other coupon shows the bare number
        // beside the symbol.
        if ("1".equals(mList.get(position).getPercent())) {
            holder.mTvCouponMoney.setText(mList.get(position).getDisCount() + "折");
            holder.mTvMoneySymbol.setVisibility(View.GONE);
        } else {
            // Appending "" yields a String, so setText shows the value as text whatever type
            // getDisCount returns.
            holder.mTvCouponMoney.setText(mList.get(position).getDisCount() + "");
            holder.mTvMoneySymbol.setVisibility(View.VISIBLE);
        }

    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_coupon_infor)
        TextView mTvCouponInfor;
        @BindView(R.id.tv_coupon_time)
        TextView mTvCouponTime;
        @BindView(R.id.tv_coupon_money)
        TextView mTvCouponMoney;
        @BindView(R.id.tv_money_symbol)
        TextView mTvMoneySymbol;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
