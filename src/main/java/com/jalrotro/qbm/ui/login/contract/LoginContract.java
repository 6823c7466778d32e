package com.jalrotro.qbm.ui.login.contract;

import com.jalrotro.qbm.base.BaseView;
import com.jalrotro.qbm.ui.my.bean.UserInfoBean;

public interface LoginContract {
    /**
     * A login screen is told of the user once logged in, and of the SMS code sent for a code login.
     */
    interface View extends BaseView {
        void showUserInfo(UserInfoBean data);

        void onSmsCodeSent();
    }

    interface Presenter {
    }
}
