/*
 * Shows used red envelopes in a RecyclerView on top of BaseRecyclerAdapter, which supplies the
 * item list and the inflater. The base adapter's create and bind hooks forward to
 * createItemViewHolder and bindItem. Those inflate item_red_envelope and copy one RedListBean's
 * amount, name, time string and description time into the row. Every row uses the same holder
 * type, whatever the viewType.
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
import com.jalrotro.qbm.bean.RedEnvelopeBean;
import com.jalrotro.qbm.widget.recycler.BaseRecyclerAdapter;

public class UsedRedEnvelopeAdapter extends BaseRecyclerAdapter<RedEnvelopeBean.RedListBean, RecyclerView.ViewHolder> {

    private Fragment fragment;

    @Override
    public void onBindHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateHolder only ever returns this class's ViewHolder.
        this.bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return this.createItemViewHolder(parent, viewType);
    }

    public UsedRedEnvelopeAdapter(Fragment fragment) {
        this.fragment = fragment;
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params and
        // leaves attaching it to the RecyclerView.
        return new ViewHolder(mInflater.inflate(R.layout.item_red_envelope, parent, false));
    }

    public void bindItem(ViewHolder vh, final int position) {
        vh.mTvMoney.setText(mList.get(position).getAmount());
        vh.mTvRedEnvelopeName.setText(mList.get(position).getRedName());
        // The time string is wrapped in parentheses, so "abc" shows as "(abc)".
        vh.mTvRedEnvelopeType.setText("(" + mList.get(position).getTimeStr() + ")");
        vh.mTvRedEnvelopeTime.setText(mList.get(position).getDescTime());
        // The status image is made visible on every bind, so a recycled row never keeps it hidden.
        vh.mIvRedEnvelopeStatus.setVisibility(View.VISIBLE);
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
        @BindView(R.id.iv_red_envelope_status)
        ImageView mIvRedEnvelopeStatus;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
