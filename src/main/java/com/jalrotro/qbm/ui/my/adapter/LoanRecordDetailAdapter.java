/*
 * Builds one row per repayment period from the base adapter's list. The period label comes from
 * the row position and the count given to the constructor, not from the list size. A period with
 * status "1" counts as paid and hides the repay button. Every other period keeps the button, and
 * every tap goes to the single listener with no period data.
 */
package com.jalrotro.qbm.ui.my.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.bean.LoanRecordDetailBean;
import com.jalrotro.qbm.widget.recycler.BaseRecyclerAdapter;

import java.text.DecimalFormat;

/**
 * The repayment schedule: one row per period with its amount, due date and state. An unpaid period
 * offers "去还款"; while the loan is overdue (repayStatus 1) unpaid periods read "已逾期".
 */
public class LoanRecordDetailAdapter extends BaseRecyclerAdapter<LoanRecordDetailBean.RepayDetailBean, LoanRecordDetailAdapter.ViewHolder> {
    /**
     * Total number of periods as given by the caller; it is used only in the labels.
     */
    private final int repayDetailCount;
    /**
     * Loan-wide state shared by every row; it is only compared with 1.
     */
    private final int repayStatus;
    private RepayClickListener repayClickListener;

    public LoanRecordDetailAdapter(Activity activity, String createdAt, int repayDetailCount, int repayStatus) {
        this.repayDetailCount = repayDetailCount;
        this.repayStatus = repayStatus;
    }

    @Override
    public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_loan_record_detail, parent, false));
    }

    @Override
    public void onBindHolder(ViewHolder holder, int position) {
        LoanRecordDetailBean.RepayDetailBean period = mList.get(position);
        // Compared as the string "1"; null or any other value counts as unpaid.
        boolean repaid = "1".equals(period.getStatus());
        // Example: position 0 with repayDetailCount 12 gives "第1/12期".
        holder.mTvPeriod.setText("第" + (position + 1) + "/" + repayDetailCount + "期");
        holder.mTvRepayTime.setText(period.getRepayTime());
        // Fixed two decimals with no grouping, for example 1234.5 becomes "1234.50元".
        holder.mTvRepayAmount.setText(new DecimalFormat("0.00").format(period.getAmount()) + "元");
        holder.mTvRepayStatus.setText(repaid ? "已还款" : repayStatus == 1 ? "已逾期" : "待还款");
        holder.mTvToRepay.setVisibility(repaid ? View.GONE : View.VISIBLE);
        // The listener is set even on hidden buttons; since onRepayClick takes no arguments, the
        // receiver must already know which loan to repay.
        holder.mTvToRepay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                repayClickListener.onRepayClick();
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvPeriod;
        TextView mTvRepayTime;
        TextView mTvRepayAmount;
        TextView mTvRepayStatus;
        TextView mTvToRepay;

        ViewHolder(View view) {
            super(view);
            mTvPeriod = (TextView) view.findViewById(R.id.tv_period);
            mTvRepayTime = (TextView) view.findViewById(R.id.tv_repay_time);
            mTvRepayAmount = (TextView) view.findViewById(R.id.tv_repay_amount);
            mTvRepayStatus = (TextView) view.findViewById(R.id.tv_repay_status);
            mTvToRepay = (TextView) view.findViewById(R.id.tv_to_repay);
        }
    }

    public void setRepayClickListener(RepayClickListener repayClickListener) {
        this.repayClickListener = repayClickListener;
    }

    /**
     * Set through setRepayClickListener before any repay button can be tapped.
     */
    public interface RepayClickListener {
        void onRepayClick();
    }
}
