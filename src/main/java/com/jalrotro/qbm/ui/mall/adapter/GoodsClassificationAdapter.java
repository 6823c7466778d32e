/*
 * Shows each goods category with its icon and name, and draws the name of the one at
 * selectedPosition in red. An item with a null gcId is shown as the "更多" cell with a fixed icon
 * instead of its own name and image.
 */
package com.jalrotro.qbm.ui.mall.adapter;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalrotro.qbm.R;
import com.jalrotro.qbm.bean.GoodsTypeBean;
import com.jalrotro.qbm.widget.recycler.BaseRecyclerAdapter;

/**
 * The mall's category grid: icon and name per category; the blank item appended last is the
 * "更多" cell. The category screen shows its chosen one in red.
 */
public class GoodsClassificationAdapter extends BaseRecyclerAdapter<GoodsTypeBean.TypeItem, GoodsClassificationAdapter.ViewHolder> {
    /**
     * -1 matches no position, so no name is red until a position is set.
     */
    private int selectedPosition = -1;

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Rebinds every row so both the old and the new selection get their colours.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_goods_classification, parent, false));
    }

    @Override
    public void onBindHolder(ViewHolder holder, int position) {
        GoodsTypeBean.TypeItem item = mList.get(position);
        // The colour is set on every bind because recycled holders keep the last one.
        holder.name.setTextColor(ContextCompat.getColor(context, position == selectedPosition ? R.color.color_ff4a4a : R.color.color_333333));
        if (item.getGcId() == null) {
            holder.name.setText("更多");
            holder.icon.setImageResource(R.drawable.mall_icon_more);
        } else {
            holder.name.setText(item.getGcName());
            // The default image shows while loading and also if loading fails.
            Glide.with(context).load(item.getGcImage()).placeholder(R.drawable.image_default)
                    .error(R.drawable.image_default).into(holder.icon);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        ViewHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.img_icon);
            name = (TextView) view.findViewById(R.id.text_name);
        }
    }
}
