/*
 * Shows each order with its goods, state and total, plus at most two buttons chosen by the order
 * state. onBindHolder hides both buttons, then the state switch sets the state text and reveals
 * the allowed ones. One shared listener reads the tapped button's label and calls the matching
 * CallBackListener method, so the labels set through show and the strings tested in onClick must
 * match.
 */
package com.jalrotro.qbm.ui.mall.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.bean.MyOrderBean;
import com.jalrotro.qbm.util.ImagLoder;
import com.jalrotro.qbm.util.MathUtil;
import com.jalrotro.qbm.widget.recycler.BaseRecyclerAdapter;

/**
 * One row per order: goods, state and total, with the buttons the state allows; their taps go to
 * the CallBackListener.
 */
public class AllOrderAdapter extends BaseRecyclerAdapter<MyOrderBean.MyOrderItem, AllOrderAdapter.ViewHolder> {
    /**
     * Must be set before any button is tapped, since the click handler calls it without a null
     * check.
     */
    private CallBackListener callBackListener;

    public interface CallBackListener {
        void showCancelDialog(String orderId);

        /** Confirms receipt of a shipped order with the pay password. */
        void onConfirmReceipt(String orderId);

        /**
         * Receives the order's computed total as orderPrice.
         */
        void onPayOrderSelected(String payOrderId, String orderPrice, String orderId);

        void onPickUpGoods(String orderId);

        void onCancelPickUp(String orderId);
    }

    public void setCallBackListener(CallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }

    @Override
    public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_all_order, parent, false));
    }

    @Override
    public void onBindHolder(ViewHolder holder, int position) {
        MyOrderBean.MyOrderItem item = mList.get(position);
        final String orderId = item.getOrderId();
        // The total is count times unit price; for example "3" and "19.90" give 59.7 before
        // formatting to two places. A value that does not parse as a number throws.
        final String price = MathUtil.format("" + MathUtil.multiply(Double.parseDouble(item.getGoodsNum()),
                Double.parseDouble(item.getGoodsPrice())), 2);
        holder.name.setText(item.getGoodsName());
        holder.spec.setText(item.getSpecInfo());
        holder.price.setText("￥" + MathUtil.format(item.getGoodsPrice(), 2));
        holder.number.setText("X" + item.getGoodsNum());
        holder.total.setText("共" + item.getGoodsNum() + "件商品 合计:￥" + price);
        ImagLoder.loadImage(item.getGoodsImage(), holder.image);
        // Holders are recycled, so both buttons are reset to hidden before the state decides which
        // to show; otherwise an old row's button would remain.
        holder.left.setVisibility(View.GONE);
        holder.right.setVisibility(View.GONE);
        // States "0", "40", "50" and "60" show no button. A state not listed keeps the state text
        // the recycled holder last had.
        switch (item.getOrderState()) {
            case "0":
                holder.state.setText("已取消");
                break;
            case "10":
                holder.state.setText("待付款");
                show(holder.left, "取消订单");
                show(holder.right, "去付款");
                break;
            case "20":
                holder.state.setText("待发货");
                show(holder.right, "申请提货");
                break;
            case "130":
                holder.state.setText("提货申请中");
                show(holder.right, "取消提货");
                break;
            case "30":
                holder.state.setText("待收货");
                show(holder.right, "确认收货");
                break;
            case "40":
                holder.state.setText("已完成");
                break;
            case "50":
                holder.state.setText("已转卖");
                break;
            case "60":
                holder.state.setText("售后中");
                break;
        }
        View.OnClickListener onButton = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dispatch is by the button's current text, so relabelling a button changes which
                // callback fires.
                String label = ((TextView) v).getText().toString();
                if ("取消订单".equals(label)) {
                    callBackListener.showCancelDialog(orderId);
                } else if ("去付款".equals(label)) {
                    // orderId is passed as both the pay order id and the order id.
                    callBackListener.onPayOrderSelected(orderId, price, orderId);
                } else if ("申请提货".equals(label)) {
                    callBackListener.onPickUpGoods(orderId);
                } else if ("取消提货".equals(label)) {
                    callBackListener.onCancelPickUp(orderId);
                } else {
                    callBackListener.onConfirmReceipt(orderId);
                }
            }
        };
        holder.left.setOnClickListener(onButton);
        holder.right.setOnClickListener(onButton);
    }

    /**
     * Sets the label first, and that label is what the click handler dispatches on.
     */
    private static void show(TextView button, String label) {
        button.setText(label);
        button.setVisibility(View.VISIBLE);
    }

    /**
     * Caches the row's views once per inflated layout, so binding does no lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView state, name, spec, price, number, total, left, right;
        final ImageView image;

        ViewHolder(View view) {
            super(view);
            state = (TextView) view.findViewById(R.id.text_state);
            name = (TextView) view.findViewById(R.id.text_name);
            spec = (TextView) view.findViewById(R.id.text_spec);
            price = (TextView) view.findViewById(R.id.text_price);
            number = (TextView) view.findViewById(R.id.text_number);
            total = (TextView) view.findViewById(R.id.text_all_price);
            left = (TextView) view.findViewById(R.id.text_left);
            right = (TextView) view.findViewById(R.id.text_right);
            image = (ImageView) view.findViewById(R.id.img_goods);
        }
    }
}
