/*
 * Has no fields; ForgetPwdContract's view receives it as the captcha result.
 */
package com.jalrotro.qbm.ui.login.bean;

public class CaptchaUrlBean {
}
