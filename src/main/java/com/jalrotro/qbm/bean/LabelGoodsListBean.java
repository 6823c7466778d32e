/*
 * Read-only holder of goodsCommendList, a list of GoodsBean rows with goodsId, goodsName,
 * goodsPrice and goodsImage strings. GoodsBean is also the row type of GoodsListBean's goodsList,
 * so any change to it reaches both lists.
 */
package com.jalrotro.qbm.bean;

import java.util.List;

public class LabelGoodsListBean {
    private List<GoodsBean> goodsCommendList;

    public List<GoodsBean> getGoodsCommendList() {
        return goodsCommendList;
    }

    public static class GoodsBean {
        private String goodsId;
        private String goodsName;
        private String goodsPrice;
        private String goodsImage;

        public String getGoodsId() {
            return goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsPrice() {
            return goodsPrice;
        }

        public String getGoodsImage() {
            return goodsImage;
        }
    }
}
