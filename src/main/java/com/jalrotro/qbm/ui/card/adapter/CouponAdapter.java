/*
 * Shows a list of coupons, one row per entry. Rows are inflated from the coupon detail layout and
 * bound through the nested holder. Each bind reads the entry at the given position from the base
 * adapter's list, then fills the minimum-spend text and the amount and hides the time text.
 */
package com.jalrotro.qbm.ui.card.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.bean.CouponMessageBean;
import com.jalrotro.qbm.widget.recycler.BaseRecyclerAdapter;

public class CouponAdapter extends BaseRecyclerAdapter<CouponMessageBean.CouponBean, CouponAdapter.ViewHolder> {
    private Activity activity;

    public CouponAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // while leaving it to the recycler to attach.
        return new ViewHolder(mInflater.inflate(R.layout.item_coupon_detail, parent, false));
    }

    @Override
    public void onBindHolder(ViewHolder holder, int position) {
        holder.mTvCouponInfor.setText("满" + mList.get(position).getMoney() + "元可用现金");
        // The time view is hidden on every bind, so no coupon row ever shows it.
        holder.mTvCouponTime.setVisibility(View.GONE);
        // A percent value of "1" marks a discount coupon, shown as the discount with the 折 suffix
        // and no currency symbol. Any other value, including null, shows the bare discount with
        // the symbol. Both branches set the symbol's visibility, so a recycled row never keeps the
        // state of its previous entry.
        if ("1".equals(mList.get(position).getPercent())) {
            holder.mTvCouponMoney.setText(mList.get(position).getDiscount() + "折");
            holder.mTvMoneySymbol.setVisibility(View.GONE);
        } else {
            holder.mTvCouponMoney.setText(mList.get(position).getDiscount() + "");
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

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
