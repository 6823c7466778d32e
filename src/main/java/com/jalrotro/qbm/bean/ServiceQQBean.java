/*
 * Read-only holder of the custom_qq string, null until filled.
 */
package com.jalrotro.qbm.bean;

public class ServiceQQBean {
    private String custom_qq;

    public String getCustom_qq() {
        return custom_qq;
    }
}
