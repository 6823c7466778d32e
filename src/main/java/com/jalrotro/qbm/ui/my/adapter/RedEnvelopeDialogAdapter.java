package com.jalrotro.qbm.ui.my.adapter;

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
 * Lists red envelopes inside a dialog, one item_red_envelope_dialog row per mList entry.
 */
public class RedEnvelopeDialogAdapter extends BaseRecyclerAdapter<RedEnvelopeBean.RedListBean, RecyclerView.ViewHolder> {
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
        // With attachToRoot false the row takes the parent's layout params, and RecyclerView
        // attaches it itself.
        return new ViewHolder(mInflater.inflate(R.layout.item_red_envelope_dialog, parent, false));
    }

    /**
     * Fills one row from mList at position. A null timeStr shows as "(null)", because string
     * concatenation turns null into "null".
     */
    public void bindHolder(ViewHolder holder, int position) {
        //金额
        holder.mTvMoney.setText(mList.get(position).getAmount());
        //名称
        holder.mTvRedEnvelopeName.setText(mList.get(position).getRedName());
        //类型
        holder.mTvRedEnvelopeType.setText("(" + mList.get(position).getTimeStr() + ")");
        //日期
        if (StringUtil.isEmpty(mList.get(position).getDescTime())) {
            // An empty descTime hides the date line instead of leaving a blank gap.
            holder.mTvRedEnvelopeTime.setVisibility(View.GONE);
        } else {
            // Visibility is set in both branches because a recycled holder may still be GONE from
            // an earlier row.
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
