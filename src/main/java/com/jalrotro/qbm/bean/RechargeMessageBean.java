/*
 * Read-only holder of one message string, null until filled from outside.
 */
package com.jalrotro.qbm.bean;

public class RechargeMessageBean {
    private String message;

    public String getMessage() {
        return message;
    }
}
