/*
 * Lists a shipment's tracking steps, showing each step's text and time in one row. The constructor
 * stores the given Context in the inherited context field.
 */
package com.jalrotro.qbm.ui.mall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.bean.LogisticsInformationBean;
import com.jalrotro.qbm.widget.recycler.BaseRecyclerAdapter;

/**
 * One row per step of a shipment: its text and time.
 */
public class LogisticsInformationAdapter extends BaseRecyclerAdapter<LogisticsInformationBean.ContextBean, LogisticsInformationAdapter.ViewHolder> {

    public LogisticsInformationAdapter(Context context) {
        // Only context is set here; the inherited mInflater used by onCreateHolder is not assigned
        // in this constructor.
        this.context = context;
    }

    @Override
    public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_logistics_information, parent, false));
    }

    @Override
    public void onBindHolder(ViewHolder holder, int position) {
        // Text and time come straight from the step, with nothing formatted or filtered.
        LogisticsInformationBean.ContextBean step = mList.get(position);
        holder.context.setText(step.getContext());
        holder.time.setText(step.getTime());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The field named context holds the step's text view, not an Android Context.
         */
        final TextView context, time;

        ViewHolder(View view) {
            super(view);
            context = (TextView) view.findViewById(R.id.tv_context);
            time = (TextView) view.findViewById(R.id.tv_time);
        }
    }
}
