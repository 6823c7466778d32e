/*
 * Lists renewable loans, one row per RenewalMsgBean.RenewalBean, each with a checkbox that writes
 * into the row's select flag. The activity supplies the rows and registers a
 * SelectLoanClickListener. It hears every change in check state. The row objects in mList hold the
 * selection, so the caller can read which rows are ticked from its own data.
 */
package com.jalrotro.qbm.ui.repayment.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.bean.RenewalMsgBean;
import com.jalrotro.qbm.widget.recycler.BaseRecyclerAdapter;

import java.math.BigDecimal;

/**
 * 续期
 */

public class RenewalAdapter extends BaseRecyclerAdapter<RenewalMsgBean.RenewalBean, RecyclerView.ViewHolder> {
    /**
     * Set through setSelectLoanClickListener; it gets only the new checked state, not which row
     * changed.
     */
    private SelectLoanClickListener selectListener;
    private Activity activity;

    @Override
    public void onBindHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    /**
     * The activity is kept in a field, but no method shown here reads it.
     */
    public RenewalAdapter(Activity activity) {
        this.activity = activity;
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater
                .inflate(R.layout.item_white_bar_loan_record, parent, false));
    }

    public void bindHolder(ViewHolder holder, final int position) {
        // The amount is turned into a BigDecimal and padded to two decimals, e.g. 500 shows as
        // "500.00".
        holder.mTvMoney.setText(""+new BigDecimal(mList.get(position).getRepaymentAmount()).setScale(2));
        holder.mTvTime.setText("原还款日:"+mList.get(position).getRepaymentTime());
        // Shows the due date after renewal beside the original due date shown above.
        holder.mTvRenewalTime.setText("续期后还款日:"+mList.get(position).getRenwalDay());
        // The box shows the row's select flag, set with no listener so that a recycled holder
        // reports no change. A new listener replaces the old one on each bind.
        // setSelectLoanClickListener must be called before any checkbox changes state.
        holder.mCbSelectRenewal.setOnCheckedChangeListener(null);
        holder.mCbSelectRenewal.setChecked(mList.get(position).isSelect());
        holder.mCbSelectRenewal.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The row keeps its own flag; the listener gets the checked state.
                mList.get(position).setSelect(isChecked);
                selectListener.onSelectChanged(isChecked);
            }
        });
        // Writes the repayment-day value directly as the text of the renewal-days view.
        holder.mTvRenewalDays.setText(mList.get(position).getRepaymentDay());
    }

    public void setSelectLoanClickListener(SelectLoanClickListener selectLoanClickListener){
        this.selectListener = selectLoanClickListener;
    }

    /**
     * Called from each checkbox change; a listener wanting the selected rows must read the select
     * flags in the list.
     */
    public interface SelectLoanClickListener {
        void onSelectChanged(boolean isSelected);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_money)
        TextView mTvMoney;
        @BindView(R.id.cb_select_renewal)
        CheckBox mCbSelectRenewal;
        @BindView(R.id.tv_renewal_days)
        TextView mTvRenewalDays;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_renewal_time)
        TextView mTvRenewalTime;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
