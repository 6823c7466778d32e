/*
 * Lists used or expired coupons, one item_coupon_detail row per CouponBean.listBean in mList, the
 * same layout UnusedCouponAdapter inflates. onCreateHolder inflates the row, onBindHolder casts
 * the holder back, and bindHolder fills the text, time range, status icon and amount from the
 * entry at that position.
 */
package com.jalrotro.qbm.ui.my.adapter;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.bean.CouponBean;
import com.jalrotro.qbm.widget.recycler.BaseRecyclerAdapter;

public class UsedCouponAdapter extends BaseRecyclerAdapter<CouponBean.listBean, RecyclerView.ViewHolder> {
    private Fragment fragment;

    public UsedCouponAdapter(Fragment fragment) {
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
        // Concatenation prints a null money, start time or end time as "null" inside the text.
        holder.mTvCouponInfor.setText("满" + mList.get(position).getMoney() + "元可用现金");

        holder.mTvCouponTime.setText(mList.get(position).getStartTime() + " - " + mList.get(position).getEndTime());

        // The status icon is visible on both branches: status "1" picks the expired drawable, and
        // every other value, null included, picks the used drawable.
        if ("1".equals(mList.get(position).getStatus())) {
            holder.mIvCouponStatus.setVisibility(View.VISIBLE);
            holder.mIvCouponStatus.setImageResource(R.drawable.icon_coupon_expired);
        } else {
            holder.mIvCouponStatus.setVisibility(View.VISIBLE);
            holder.mIvCouponStatus.setImageResource(R.drawable.icon_coupon_used);
        }

        // "1".equals makes a null percent fall to the amount branch. A percent coupon shows its
        // discount followed by "折" with the symbol hidden; any other coupon shows the bare value
        // with the symbol shown.
        if ("1".equals(mList.get(position).getPercent())) {
            holder.mTvCouponMoney.setText(mList.get(position).getDisCount() + "折");
            holder.mTvMoneySymbol.setVisibility(View.GONE);
        } else {
            // Appending "" yields a String, so setText always gets text whatever type getDisCount
            // returns.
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
        @BindView(R.id.iv_coupon_status)
        ImageView mIvCouponStatus;
        @BindView(R.id.tv_money_symbol)
        TextView mTvMoneySymbol;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
