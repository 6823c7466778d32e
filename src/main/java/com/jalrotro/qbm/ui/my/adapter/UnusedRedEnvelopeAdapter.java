/*
 * Lists red envelopes, one item_red_envelope row per RedEnvelopeBean.RedListBean in mList, and
 * marks expired ones with an overlay icon. onCreateHolder inflates the row into a ViewHolder,
 * onBindHolder casts it back, and bindHolder fills amount, name, period, date and status from the
 * entry at that position.
 */
package com.jalrotro.qbm.ui.my.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.bean.RedEnvelopeBean;
import com.jalrotro.qbm.widget.recycler.BaseRecyclerAdapter;

public class UnusedRedEnvelopeAdapter extends BaseRecyclerAdapter<RedEnvelopeBean.RedListBean, RecyclerView.ViewHolder> {
    private Fragment fragment;

    public UnusedRedEnvelopeAdapter(Fragment fragment) {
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
        return new ViewHolder(mInflater.inflate(R.layout.item_red_envelope, parent, false));
    }

    /**
     * Unlike the dialog adapter, this one never hides the date view, so an empty descTime leaves
     * it blank; a null timeStr shows as "(null)" through string concatenation.
     */
    public void bindHolder(ViewHolder holder, int position) {
        //金额
        holder.mTvMoney.setText(mList.get(position).getAmount());
        //名称
        holder.mTvRedEnvelopeName.setText(mList.get(position).getRedName());
        //类型
        holder.mTvRedEnvelopeType.setText("(" + mList.get(position).getTimeStr() + ")");
        //日期
        holder.mTvRedEnvelopeTime.setText(mList.get(position).getDescTime());
        // Status "3" shows the expired icon; any other status, or null, hides the image. Setting
        // GONE on that branch keeps a recycled holder from showing an earlier row's icon.
        if ("3".equals(mList.get(position).getStatus())) {
            //已过期
            holder.mIvRedEnvelopeStatus.setVisibility(View.VISIBLE);
            holder.mIvRedEnvelopeStatus.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_coupon_expired));
        } else {
            holder.mIvRedEnvelopeStatus.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the row's views; the constructor's ButterKnife.bind call fills the annotated fields
     * from the inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_money)
        TextView mTvMoney;
        @BindView(R.id.tv_red_envelope_name)
        TextView mTvRedEnvelopeName;
        @BindView(R.id.tv_red_envelope_type)
        TextView mTvRedEnvelopeType;
        @BindView(R.id.tv_red_envelope_time)
        TextView mTvRedEnvelopeTime;
        @BindView(R.id.iv_red_envelope_status)
        ImageView mIvRedEnvelopeStatus;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
