/*
 * Its view hears when the server has ended the session.
 */
package com.jalrotro.qbm.ui.login.contract;

import com.jalrotro.qbm.base.BaseView;

public interface LoginOutContract {
    interface View extends BaseView {
        void onLogoutSuccess();
    }
}
