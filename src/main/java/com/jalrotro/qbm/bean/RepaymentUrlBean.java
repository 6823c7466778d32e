/*
 * Read-only holder of one url string, null until filled from outside.
 */
package com.jalrotro.qbm.bean;

public class RepaymentUrlBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
