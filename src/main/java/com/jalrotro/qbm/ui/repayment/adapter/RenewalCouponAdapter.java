/*
 * Fills the coupon list for a renewal, one row per RenewalCouponBean.Coupon. onCreateHolder
 * inflates the coupon item layout. onBindHolder casts back and writes the spending threshold, the
 * validity period and either a discount rate or a cash amount. The percent flag decides between
 * those two, and it also shows or hides the currency symbol.
 */
package com.jalrotro.qbm.ui.repayment.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.bean.RenewalCouponBean;
import com.jalrotro.qbm.widget.recycler.BaseRecyclerAdapter;

/**
 * 续期优惠券
 */

public class RenewalCouponAdapter extends BaseRecyclerAdapter<RenewalCouponBean.Coupon, RecyclerView.ViewHolder> {
    private Activity activity;

    @Override
    public void onBindHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    /**
     * The activity is stored only; the binding code shown does not use it.
     */
    public RenewalCouponAdapter(Activity activity) {
        this.activity = activity;
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater
                .inflate(R.layout.item_coupon_detail, parent, false));
    }

    public void bindHolder(ViewHolder holder, final int position) {
        // Threshold text: a money value of 100 gives "满100元可用现金".
        holder.mTvCouponInfor.setText("满"+mList.get(position).getMoney()+"元可用现金");
        // Start and end time are joined by a hyphen exactly as the bean returns them.
        holder.mTvCouponTime.setText(mList.get(position).getStartTime()+"-"+mList.get(position).getEndTime());
        // "1": percentage discount, otherwise a cash amount
        if("1".equals(mList.get(position).getPercent())){
            // Percent "1" with discount 9 shows "9折" and no currency symbol.
            holder.mTvCouponMoney.setText(mList.get(position).getDiscount()+"折");
            holder.mTvMoneySymbol.setVisibility(View.GONE);
        }else {
            holder.mTvCouponMoney.setText(""+mList.get(position).getDiscount());
            // The symbol is shown again because a reused holder may come from a percentage row
            // where it was hidden.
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
