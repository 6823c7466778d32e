/*
 * Its view receives a captcha; its presenter declares no methods.
 */
package com.jalrotro.qbm.ui.login.contract;

import com.jalrotro.qbm.ui.login.bean.CaptchaUrlBean;

public interface ForgetPwdContract {
    interface View {
        void showCaptcha(CaptchaUrlBean captchaUrlBean);
    }

    interface Presenter {
    }
}
