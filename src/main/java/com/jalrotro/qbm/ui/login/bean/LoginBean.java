/*
 * A login reply; its item is the user LoginPresenter stores.
 */
package com.jalrotro.qbm.ui.login.bean;

import com.jalrotro.qbm.ui.my.bean.UserInfoBean;

public class LoginBean {
    private UserInfoBean item;

    public UserInfoBean getItem() {
        return item;
    }
}
