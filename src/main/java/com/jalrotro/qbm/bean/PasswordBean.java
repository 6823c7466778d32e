/*
 * Read-only holder of the isPaypassword flag, which is kept as a string.
 */
package com.jalrotro.qbm.bean;

public class PasswordBean {
    private String isPaypassword;

    public String getIsPaypassword() {
        return isPaypassword;
    }
}
