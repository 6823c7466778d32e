/*
 * Shows an invitation reward ranking as a RecyclerView list, one item_reward_list row per RankBean
 * in mList, where the list order is the rank. onCreateHolder inflates the row into a ViewHolder
 * whose views ButterKnife binds, and onBindHolder casts it back and calls bindHolder. The first
 * three positions get the champion layout with their own icon, title and color, and every later
 * position gets a plain rank number. All rows show the total amount and the formatted user name.
 */
package com.jalrotro.qbm.ui.my.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.bean.InvitationRewardBean;
import com.jalrotro.qbm.app.App;
import com.jalrotro.qbm.util.StringUtil;
import com.jalrotro.qbm.widget.recycler.BaseRecyclerAdapter;

import java.math.BigDecimal;

public class RewardRankAdapter extends BaseRecyclerAdapter<InvitationRewardBean.RankBean, RecyclerView.ViewHolder> {

    private Activity activity;

    public RewardRankAdapter(Activity activity) {
        this.activity = activity;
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
        return new ViewHolder(mInflater.inflate(R.layout.item_reward_list, parent, false));
    }

    /**
     * Each branch sets the visibility of both mLlRankChampion and mTvRankNumber and the amount
     * color, so a recycled holder moving between a top-three row and a plain row does not keep its
     * earlier look.
     */
    public void bindHolder(ViewHolder holder, int position) {
        if (position == 0) {
            holder.mLlRankChampion.setVisibility(View.VISIBLE);
            holder.mTvRankNumber.setVisibility(View.GONE);
            holder.mIvRank.setImageResource(R.drawable.icon_reward_champion);
            holder.mTvRankName.setText("分享神人");
            holder.mTvRankName.setTextColor(ContextCompat.getColor(App.getAppContext(), R.color.color_ff4a4a));
            // setScale(2) with no rounding mode only pads or keeps the scale: a total of 12.5
            // shows as "12.50元", while a value that needs rounding to two decimals makes it throw
            // ArithmeticException.
            holder.mTvTotalAmount.setText(new BigDecimal(mList.get(position).getTotalAmount()).setScale(2) + "元");
            holder.mTvTotalAmount.setTextColor(ContextCompat.getColor(App.getAppContext(), R.color.color_ff4a4a));
        } else if (position == 1) {
            holder.mLlRankChampion.setVisibility(View.VISIBLE);
            holder.mTvRankNumber.setVisibility(View.GONE);
            holder.mIvRank.setImageResource(R.drawable.icon_reward_second);
            holder.mTvRankName.setText("分享超人");
            holder.mTvRankName.setTextColor(ContextCompat.getColor(App.getAppContext(), R.color.color_ff7949));
            holder.mTvTotalAmount.setText(new BigDecimal(mList.get(position).getTotalAmount()).setScale(2) + "元");
            holder.mTvTotalAmount.setTextColor(ContextCompat.getColor(App.getAppContext(), R.color.color_ff7949));
        } else if (position == 2) {
            holder.mLlRankChampion.setVisibility(View.VISIBLE);
            holder.mTvRankNumber.setVisibility(View.GONE);
            holder.mIvRank.setImageResource(R.drawable.icon_reward_third);
            holder.mTvRankName.setText("分享达人");
            holder.mTvRankName.setTextColor(ContextCompat.getColor(App.getAppContext(), R.color.color_febc49));
            holder.mTvTotalAmount.setText(new BigDecimal(mList.get(position).getTotalAmount()).setScale(2) + "元");
            holder.mTvTotalAmount.setTextColor(ContextCompat.getColor(App.getAppContext(), R.color.color_febc49));
        } else {
            holder.mLlRankChampion.setVisibility(View.GONE);
            holder.mTvRankNumber.setVisibility(View.VISIBLE);
            // The int addition runs before the string concatenation, so position 3 shows "4",
            // matching the 1-based rank.
            holder.mTvRankNumber.setText(position + 1 + "");
            holder.mTvTotalAmount.setText(new BigDecimal(mList.get(position).getTotalAmount()).setScale(2) + "元");
            holder.mTvTotalAmount.setTextColor(ContextCompat.getColor(App.getAppContext(), R.color.color_333333));
        }

        // Set outside the branches because every rank shows the user name, passed through
        // StringUtil.formatPhoneNumber.
        holder.mTvPhoneNumber.setText(StringUtil.formatPhoneNumber(mList.get(position).getUserName()));

    }

    /**
     * Holds the six row views; the ButterKnife.bind call in the constructor fills the annotated
     * fields from the inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_rank)
        ImageView mIvRank;
        @BindView(R.id.tv_rank_name)
        TextView mTvRankName;
        @BindView(R.id.tv_total_amount)
        TextView mTvTotalAmount;
        @BindView(R.id.tv_phone_number)
        TextView mTvPhoneNumber;
        @BindView(R.id.ll_rank_champion)
        LinearLayout mLlRankChampion;
        @BindView(R.id.tv_rank_number)
        TextView mTvRankNumber;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
