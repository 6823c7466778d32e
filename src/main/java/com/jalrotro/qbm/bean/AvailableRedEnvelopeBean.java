/*
 * Pairs a have string with a list typed by RedEnvelopeBean.RedListBean, so that class decides the
 * shape of each entry.
 */
package com.jalrotro.qbm.bean;

import java.util.List;

public class AvailableRedEnvelopeBean {
    private String have;
    private List<RedEnvelopeBean.RedListBean> redList;

    public String getHave() {
        return have;
    }

    public List<RedEnvelopeBean.RedListBean> getRedList() {
        return redList;
    }
}
