/*
 * Read-only list reusing RedEnvelopeBean's RedListBean rows, without that page's totals.
 */
package com.jalrotro.qbm.bean;

import java.util.List;

public class UserRbRedCanBean {
    private List<RedEnvelopeBean.RedListBean> redList;

    public List<RedEnvelopeBean.RedListBean> getRedList() {
        return redList;
    }
}
