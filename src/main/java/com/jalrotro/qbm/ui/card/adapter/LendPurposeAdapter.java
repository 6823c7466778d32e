/*
 * Lists loan purposes as selectable chips, one row per entry. Each bind shows the purpose text.
 * Selected entries get the filled corner background and white text; the others get the white
 * background and dark text. Selection is a flag on each entry in the base adapter's list, so code
 * that toggles it must also notify the adapter for the rows to redraw.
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
 * 借钱用途
 */
public class LendPurposeAdapter extends BaseRecyclerAdapter<LendMessageBean.LoanPurposeBean, LendPurposeAdapter.ViewHolder> {

    @Override
    public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_lend_purpose, parent, false));
    }

    @Override
    public void onBindHolder(ViewHolder holder, int position) {
        holder.mTvLendPurpose.setText(mList.get(position).getPurpose());
        // Background and text color are set in both branches, so a recycled row always matches its
        // current entry's selection.
        holder.mTvLendPurpose.setBackground(mList.get(position).isSelected() ? ContextCompat.getDrawable(context, R.drawable.shape_15abc1_corner) : ContextCompat.getDrawable(context, R.drawable.shape_white_corner));
        holder.mTvLendPurpose.setTextColor(Color.parseColor(mList.get(position).isSelected() ? "#ffffff" : "#140301"));
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_lend_purpose)
        TextView mTvLendPurpose;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
