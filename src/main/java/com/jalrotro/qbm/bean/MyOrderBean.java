/*
 * Read-only page holding orderList, made of MyOrderItem rows, and an int totalPages. MyOrderItem
 * keeps every field as a string, including counts and amounts such as goodsNum, goodsPrice,
 * orderWhiteAmount and orderWalletAmount, so callers must parse them before arithmetic.
 * OrderInfoBean embeds one MyOrderItem as its order, and ResellOrderBean and ResellOrderListBean
 * reuse this whole page shape by extending the class.
 */
package com.jalrotro.qbm.bean;

import java.io.Serializable;
import java.util.List;

public class MyOrderBean {
    private List<MyOrderItem> orderList;
    private int totalPages;

    public List<MyOrderItem> getOrderList() {
        return orderList;
    }

    public int getTotalPages() {
        return totalPages;
    }

    /**
     * Only the row is Serializable, so one item can be serialized without its page. Every field
     * must stay serializable. No serialVersionUID is declared, so Java computes one from the class
     * shape, and adding or changing fields changes it.
     */
    public static class MyOrderItem implements Serializable {
        private String orderId;
        private String goodsNum;
        private String goodsPrice;
        private String buyType;
        private String createTime;
        private String orderSn;
        private String goodsName;
        private String specInfo;
        private String orderMessage;
        private String goodsImage;
        private String orderState;
        private String orderWhiteAmount;
        private String orderWalletAmount;
        private String isSell;
        private String isAfterSales;

        public String getOrderId() {
            return orderId;
        }

        public String getGoodsNum() {
            return goodsNum;
        }

        public String getGoodsPrice() {
            return goodsPrice;
        }

        public String getBuyType() {
            return buyType;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getOrderSn() {
            return orderSn;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getSpecInfo() {
            return specInfo;
        }

        public String getOrderMessage() {
            return orderMessage;
        }

        public String getGoodsImage() {
            return goodsImage;
        }

        public String getOrderState() {
            return orderState;
        }

        public String getOrderWhiteAmount() {
            return orderWhiteAmount;
        }

        public String getOrderWalletAmount() {
            return orderWalletAmount;
        }

        public String getIsSell() {
            return isSell;
        }

        public String getIsAfterSales() {
            return isAfterSales;
        }
    }
}
