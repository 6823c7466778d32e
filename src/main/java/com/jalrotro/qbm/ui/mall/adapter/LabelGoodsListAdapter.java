/*
 * Shows goods with image, name and price formatted to two places. A tap opens GoodsDetailsActivity
 * for that goods, with its goodsId as an extra. Each bind reads one goods item from mList and
 * replaces the row's click listener.
 */
package com.jalrotro.qbm.ui.mall.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalrotro.qbm.R;
import com.jalrotro.qbm.bean.LabelGoodsListBean;
import com.jalrotro.qbm.ui.mall.activity.GoodsDetailsActivity;
import com.jalrotro.qbm.util.MathUtil;
import com.jalrotro.qbm.widget.recycler.BaseRecyclerAdapter;

/**
 * Goods of the mall (recommended, of a category or found by a search): image, name and price; a
 * tap opens the goods' detail.
 */
public class LabelGoodsListAdapter extends BaseRecyclerAdapter<LabelGoodsListBean.GoodsBean, LabelGoodsListAdapter.ViewHolder> {

    @Override
    public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_label_goods, parent, false));
    }

    @Override
    public void onBindHolder(ViewHolder holder, int position) {
        // Final so the click listener below captures this row's goods, not whatever the holder
        // shows later.
        final LabelGoodsListBean.GoodsBean goods = mList.get(position);
        holder.name.setText(goods.getGoodsName());
        holder.price.setText("￥" + MathUtil.format(goods.getGoodsPrice(), 2));
        // The default image stands in while loading and when loading fails.
        Glide.with(context).load(goods.getGoodsImage()).placeholder(R.drawable.image_default)
                .error(R.drawable.image_default).into(holder.image);
        // A fresh listener on every bind replaces the one a recycled holder had, so a tap opens
        // the goods now shown.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // goodsId is the only extra sent to the detail screen.
                context.startActivity(new Intent(context, GoodsDetailsActivity.class).putExtra("goodsId", goods.getGoodsId()));
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;
        final TextView price;

        ViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.img_goods);
            name = (TextView) view.findViewById(R.id.text_name);
            price = (TextView) view.findViewById(R.id.text_price);
        }
    }
}
