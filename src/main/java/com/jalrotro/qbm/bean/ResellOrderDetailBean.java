package com.jalrotro.qbm.bean;

/** What a resale paid into the wallet. */
public class ResellOrderDetailBean {
    private String resellAmount;

    public String getResellAmount() {
        return resellAmount;
    }
}
