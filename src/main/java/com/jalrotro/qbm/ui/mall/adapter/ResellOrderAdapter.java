package com.jalrotro.qbm.ui.mall.adapter;

import android.view.View;

/** The resell screens' orders: a row of my orders without its buttons, sold back ("50") or still to sell. */
public class ResellOrderAdapter extends AllOrderAdapter {

    @Override
    public void onBindHolder(ViewHolder holder, int position) {
        super.onBindHolder(holder, position);
        holder.state.setText("50".equals(mList.get(position).getOrderState()) ? "已转卖" : "可转卖");
        holder.left.setVisibility(View.GONE);
        holder.right.setVisibility(View.GONE);
    }
}
