/*
 * Fills the rows of the ad red-envelope dialog list, one per coupon. Each row is inflated from its
 * dialog item layout, and the nested holder supplies the three text views. Each bind reads the
 * coupon at the given position from the base adapter's list and writes its amount, its name and
 * its time string.
 */
package com.jalrotro.qbm.ui.card.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.bean.AdRedEnvelopeBean;
import com.jalrotro.qbm.widget.recycler.BaseRecyclerAdapter;

public class RedEnvelopeDialogAdAdapter extends BaseRecyclerAdapter<AdRedEnvelopeBean.Coupon, RedEnvelopeDialogAdAdapter.ViewHolder> {
    @Override
    public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_ad_red_envelope_dialog, parent, false));
    }

    @Override
    public void onBindHolder(ViewHolder holder, int position) {
        holder.mTvMoney.setText(mList.get(position).getAmount());
        holder.mTvRedEnvelopeName.setText(mList.get(position).getRedName());
        // The time string is wrapped in parentheses, so a value of abc shows as (abc).
        holder.mTvRedEnvelopeType.setText("(" + mList.get(position).getTimeStr() + ")");
    }

    /**
     * A static nested holder keeps no reference to the adapter.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_money)
        TextView mTvMoney;
        @BindView(R.id.tv_red_envelope_name)
        TextView mTvRedEnvelopeName;
        @BindView(R.id.tv_red_envelope_type)
        TextView mTvRedEnvelopeType;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
