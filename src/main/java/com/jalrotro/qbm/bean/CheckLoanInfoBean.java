/*
 * Carries a single string, item, returned as stored or null.
 */
package com.jalrotro.qbm.bean;

public class CheckLoanInfoBean {
    private String item;

    public String getItem() {
        return item;
    }
}
