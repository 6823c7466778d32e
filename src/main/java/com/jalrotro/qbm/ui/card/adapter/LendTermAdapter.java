/*
 * Lists loan terms as selectable chips, in the same way as the purpose list. Each bind shows an
 * entry's time with a day suffix, and styles the row by the entry's selection flag: selected
 * entries are filled with white text, unselected ones are white with dark text. Redraws rely on
 * the adapter being notified after a flag changes.
 */
package com.jalrotro.qbm.ui.card.adapter;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.bean.LendMessageBean;
import com.jalrotro.qbm.widget.recycler.BaseRecyclerAdapter;

/**
 * 借钱期限
 */
public class LendTermAdapter extends BaseRecyclerAdapter<LendMessageBean.DeadlineBean, LendTermAdapter.ViewHolder> {

    @Override
    public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_lend_term, parent, false));
    }

    @Override
    public void onBindHolder(ViewHolder holder, int position) {
        // The term number gets the 天 suffix, so a time of 7 shows as 7天.
        holder.mTvLendTerm.setText(mList.get(position).getTime() + "天");
        // Both style setters run on every bind, so a reused row drops its previous selected look.
        holder.mTvLendTerm.setBackground(mList.get(position).isSelected() ? ContextCompat.getDrawable(context, R.drawable.shape_15abc1_corner) : ContextCompat.getDrawable(context, R.drawable.shape_white_corner));
        holder.mTvLendTerm.setTextColor(Color.parseColor(mList.get(position).isSelected() ? "#ffffff" : "#140301"));
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_lend_term)
        TextView mTvLendTerm;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
