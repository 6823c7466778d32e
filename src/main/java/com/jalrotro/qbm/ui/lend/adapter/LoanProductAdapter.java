/*
 * Shows loan products in a RecyclerView, one row per ClassifyBean with its name and intro. Each
 * bound row gets a click listener that passes the holder's current adapter position to the
 * OnJumpListener. The owning screen uses that position to look the product up again.
 */
package com.jalrotro.qbm.ui.lend.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.ui.lend.bean.LoansListByLoanTypeBean;
import com.jalrotro.qbm.widget.recycler.BaseRecyclerAdapter;

/**
 * Loan product rows; tapping one reports its position to the OnJumpListener.
 */
public class LoanProductAdapter extends BaseRecyclerAdapter<LoansListByLoanTypeBean.ClassifyBean, LoanProductAdapter.ViewHolder> {
    private OnJumpListener onJumpListener;

    /** owner: the screen that shows the list. */
    public LoanProductAdapter(Object owner) {
    }

    public interface OnJumpListener {
        void onJump(int position);
    }

    public void setOnJumpListener(OnJumpListener listener) {
        // Must be set before any row is tapped, because the click handler calls it directly.
        onJumpListener = listener;
    }

    @Override
    public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_loan_product, parent, false));
    }

    @Override
    public void onBindHolder(final ViewHolder holder, int position) {
        holder.name.setText(mList.get(position).getName());
        holder.intro.setText(mList.get(position).getIntro());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read at tap time, not at binding, so a row that has moved
                // reports its current index. It is RecyclerView.NO_POSITION (-1) while the row is
                // being removed.
                onJumpListener.onJump(holder.getAdapterPosition());
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView intro;

        ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tv_product_name);
            intro = (TextView) itemView.findViewById(R.id.tv_product_intro);
        }
    }
}
