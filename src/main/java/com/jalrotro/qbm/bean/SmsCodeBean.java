/*
 * Read-only holder of a single orderSn string, null until filled.
 */
package com.jalrotro.qbm.bean;

public class SmsCodeBean {
    private String orderSn;

    public String getOrderSn() {
        return orderSn;
    }
}
