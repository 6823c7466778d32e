/*
 * Lists verification items in a RecyclerView, one row per AuthenticationinformationBean from the
 * base adapter's mList, each with its title and a done or not-done label.
 * PerfectInformationAdapter reuses all of it for the optional items.
 */
package com.jalrotro.qbm.ui.authentication.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.ui.authentication.bean.AuthenticationinformationBean;
import com.jalrotro.qbm.widget.recycler.BaseRecyclerAdapter;

/**
 * The required verification items: each its title and whether it is done.
 */
public class PerfectMustInfoAdapter extends BaseRecyclerAdapter<AuthenticationinformationBean, PerfectMustInfoAdapter.ViewHolder> {

    public PerfectMustInfoAdapter(Context context) {
        // Only the context is kept here; rows are inflated with the base class's mInflater.
        this.context = context;
    }

    @Override
    public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_perfect_information, parent, false));
    }

    @Override
    public void onBindHolder(ViewHolder holder, int position) {
        AuthenticationinformationBean item = mList.get(position);
        holder.mTvTitle.setText(item.getTitle());
        // Only status 1 counts as done. Any other value, 0 included, gets the second label.
        holder.mTvState.setText(item.getStatus() == 1 ? "已完善" : "未完善");
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView mTvTitle;
        final TextView mTvState;

        ViewHolder(View itemView) {
            super(itemView);
            // The views are looked up once per holder, so binding only sets text.
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            mTvState = (TextView) itemView.findViewById(R.id.tv_state);
        }
    }
}
