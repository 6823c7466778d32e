package com.jalrotro.qbm.bean;

import java.util.List;

/** A page of goods, of a category or found by a search. */
public class GoodsListBean {
    private List<LabelGoodsListBean.GoodsBean> goodsList;
    private int totalPages;

    public List<LabelGoodsListBean.GoodsBean> getGoodsList() {
        return goodsList;
    }

    public int getTotalPages() {
        return totalPages;
    }
}
