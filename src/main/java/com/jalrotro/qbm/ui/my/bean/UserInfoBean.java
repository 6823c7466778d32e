/*
 * User id and name, both strings, exposed through getters only.
 */
package com.jalrotro.qbm.ui.my.bean;

public class UserInfoBean {
    private String uid;
    private String username;

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }
}
