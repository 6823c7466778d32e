package com.jalrotro.qbm.ui.repayment.adapter;

import android.content.Context;

/**
 * The instalments of a repayment plan: RepaymentAdapter's rows, with their amounts.
 */
public class RepaymentListAdapter extends RepaymentAdapter {

    public RepaymentListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void bindHolder(ViewHolder holder, int position) {
        super.bindHolder(holder, position);
        holder.mTvLoanAmount.setText("￥" + mList.get(position).getRepaymentAmount().setScale(2));
    }
}
