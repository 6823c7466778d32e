/*
 * Lists repayment orders, one row per RepaymentListBean.RepayOrderBean, showing the repayment time
 * and a checkbox. A tap on the checkbox sends the row position to the registered
 * AmountGetClickListener. The adapter never changes the order's select flag itself; the listener
 * must toggle it and redraw. The row's box follows the flag on the next bind.
 */
package com.jalrotro.qbm.ui.repayment.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.ui.repayment.bean.RepaymentListBean;
import com.jalrotro.qbm.widget.recycler.BaseRecyclerAdapter;

/**
 * 还款记录adapter
 */

public class RepaymentAdapter extends BaseRecyclerAdapter<RepaymentListBean.RepayOrderBean, RecyclerView.ViewHolder> {
    /**
     * Must be set through setAmountGetClickListener before any checkbox is tapped.
     */
    private AmountGetClickListener listener;

    @Override
    public void onBindHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater
                .inflate(R.layout.item_repayment_record, parent, false));
    }

    public void bindHolder(ViewHolder holder, final int position) {
        // Empty-string concatenation turns the repayment time into text whatever its type.
        holder.mTvLoanTime.setText(""+mList.get(position).getRepaymentTime());
        // The box shows the row's select flag, which a recycled holder would otherwise carry over
        // from another row; a tap reports the row so the listener toggles the flag.
        holder.mCbSelectRepay.setChecked(mList.get(position).isSelect());
        holder.mCbSelectRepay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // Sends the position captured at bind time; the listener works out what the tap
                 // means.
                 listener.onAmountClick(position);
            }
        });
    }

    public void setAmountGetClickListener(AmountGetClickListener listener) {
        this.listener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_loan_time)
        TextView mTvLoanTime;
        @BindView(R.id.tv_loan_status)
        TextView mTvLoanStatus;
        @BindView(R.id.tv_loan_amount)
        TextView mTvLoanAmount;
        @BindView(R.id.cb_select_repey)
        CheckBox mCbSelectRepay;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the tapped row's index in this adapter's list.
     */
    public interface AmountGetClickListener{
        void onAmountClick(int position);
    }
}
