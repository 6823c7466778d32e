/*
 * Holds repaymentTime and assetOrderId as unparsed strings; either one is null when not set.
 */
package com.jalrotro.qbm.bean;

public class BuyRenewalCouponBean {
    private String repaymentTime;
    private String assetOrderId;

    public String getRepaymentTime() {
        return repaymentTime;
    }

    public String getAssetOrderId() {
        return assetOrderId;
    }
}
