/*
 * Holds one repayment-status response: status and loan flags, the coupon's and the bill's date,
 * amount and paid flag, red-envelope flags with one red bag, and a url. Every field is a String
 * with a getter and no setter, so callers compare or parse these values themselves.
 */
package com.jalrotro.qbm.ui.repayment.bean;

public class RepaymentBean {
    private String showStatus;
    private String canLoan;
    private String couponDate;
    private String couponAmount;
    private String couponIfPay;
    private String billDate;
    private String billAmount;
    private String billIfPay;
    private String hasRed;
    private String useRed;
    private RedBagBean redBag;
    private String url;

    public String getShowStatus() {
        return showStatus;
    }

    public String getCanLoan() {
        return canLoan;
    }

    public String getCouponDate() {
        return couponDate;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public String getCouponIfPay() {
        return couponIfPay;
    }

    public String getBillDate() {
        return billDate;
    }

    public String getBillAmount() {
        return billAmount;
    }

    public String getBillIfPay() {
        return billIfPay;
    }

    public String getHasRed() {
        return hasRed;
    }

    public String getUseRed() {
        return useRed;
    }

    public RedBagBean getRedBag() {
        return redBag;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The red bag's id and amount, both kept as strings like the outer fields.
     */
    public static class RedBagBean {
        private String id;
        private String amount;

        public String getId() {
            return id;
        }

        public String getAmount() {
            return amount;
        }
    }
}
