/*
 * Read-only holder of a single orderId string, null until filled.
 */
package com.jalrotro.qbm.bean;

public class OrderBean {
    private String orderId;

    public String getOrderId() {
        return orderId;
    }
}
