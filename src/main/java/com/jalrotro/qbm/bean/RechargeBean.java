/*
 * Read-only holder of two strings, requestno and repaymentType, both null until filled.
 */
package com.jalrotro.qbm.bean;

public class RechargeBean {
    private String requestno;
    private String repaymentType;

    public String getRequestno() {
        return requestno;
    }

    public String getRepaymentType() {
        return repaymentType;
    }
}
