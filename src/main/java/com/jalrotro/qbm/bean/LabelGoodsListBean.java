package com.jalrotro.qbm.bean;

import java.util.List;

public class LabelGoodsListBean {
    private List<GoodsBean> goodsCommendList;

    public List<GoodsBean> getGoodsCommendList() {
        return goodsCommendList;
    }

    public static class GoodsBean {
        private String goodsId;

        public String getGoodsId() {
            return goodsId;
        }
    }
}
