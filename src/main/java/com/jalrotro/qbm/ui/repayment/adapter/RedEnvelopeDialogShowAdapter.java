/*
 * Fills each row of the red-envelope dialog list from one RedEnvelopeBean.RedListBean.
 * onCreateHolder inflates the row layout into a ViewHolder whose views are bound through
 * ButterKnife. onBindHolder casts back to that ViewHolder and writes the amount, the name, the
 * bracketed time string and an optional description time.
 */
package com.jalrotro.qbm.ui.repayment.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.bean.RedEnvelopeBean;
import com.jalrotro.qbm.util.StringUtil;
import com.jalrotro.qbm.widget.recycler.BaseRecyclerAdapter;

/**
 * 红包弹窗适配器
 */

public class RedEnvelopeDialogShowAdapter extends BaseRecyclerAdapter<RedEnvelopeBean.RedListBean, RecyclerView.ViewHolder> {

    @Override
    public void onBindHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateHolder only ever returns this adapter's ViewHolder.
        bindHolder((ViewHolder) holder, position);
    }
    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater
                .inflate(R.layout.item_red_envelope_dialog, parent, false));
    }

    public void bindHolder(final ViewHolder holder, final int position) {
        holder.mTvMoney.setText(mList.get(position).getAmount());
        holder.mTvRedEnvelopeName.setText(mList.get(position).getRedName());
        // Wraps the time string in brackets, so "7天" shows as "(7天)".
        holder.mTvRedEnvelopeType.setText("("+mList.get(position).getTimeStr()+")");
        // A blank description time hides its view. Otherwise the view is made visible again,
        // because a reused holder may still be hidden from an earlier row.
        if(StringUtil.isBlank(mList.get(position).getDescTime())){
            holder.mTvRedEnvelopeTime.setVisibility(View.GONE);
        }else {
            holder.mTvRedEnvelopeTime.setVisibility(View.VISIBLE);
            holder.mTvRedEnvelopeTime.setText(mList.get(position).getDescTime());
        }

    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_money)
        TextView mTvMoney;
        @BindView(R.id.tv_red_envelope_name)
        TextView mTvRedEnvelopeName;
        @BindView(R.id.tv_red_envelope_type)
        TextView mTvRedEnvelopeType;
        @BindView(R.id.tv_red_envelope_time)
        TextView mTvRedEnvelopeTime;
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
