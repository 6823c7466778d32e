/*
 * Shows one row per region name from the base adapter's list. A tap passes that row's id and name
 * to the listener given through setAreaClickListener, which must be set before any row can be
 * tapped.
 */
package com.jalrotro.qbm.ui.my.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.bean.AreaListBean;
import com.jalrotro.qbm.widget.recycler.BaseRecyclerAdapter;

/**
 * Lists regions by name; a tap reports the region's id and name.
 */
public class AreaListAdapter extends BaseRecyclerAdapter<AreaListBean.AreaBean, AreaListAdapter.ViewHolder> {
    private AreaGetClickListener areaClickListener;

    public AreaListAdapter(Activity activity) {
    }

    @Override
    public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Rows are inflated without attaching to parent; RecyclerView adds them itself.
        return new ViewHolder(mInflater.inflate(R.layout.item_area, parent, false));
    }

    @Override
    public void onBindHolder(ViewHolder holder, final int position) {
        holder.mTvArea.setText(mList.get(position).getAreaName());
        // A new listener is set on every bind, so a recycled row always reports the item it was
        // last bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is read from mList when the tap happens, using the position captured at
                // bind time.
                areaClickListener.onAreaClick(mList.get(position).getAreaId(), mList.get(position).getAreaName());
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvArea;

        ViewHolder(View view) {
            super(view);
            mTvArea = (TextView) view.findViewById(R.id.tv_area);
        }
    }

    public void setAreaClickListener(AreaGetClickListener areaClickListener) {
        this.areaClickListener = areaClickListener;
    }

    /**
     * Callback for a chosen region; areaId and areaName are those of the tapped row.
     */
    public interface AreaGetClickListener {
        void onAreaClick(int areaId, String areaName);
    }
}
