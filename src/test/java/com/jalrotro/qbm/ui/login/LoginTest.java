package com.jalrotro.qbm.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.jalrotro.qbm.AppTest;
import com.jalrotro.qbm.R;
import com.jalrotro.qbm.app.App;
import com.jalrotro.qbm.config.KeyConfig;
import com.jalrotro.qbm.ui.login.activity.LoginActivity;
import com.jalrotro.qbm.ui.login.activity.RegisterPhoneActivity;
import com.jalrotro.qbm.util.SpUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Dialog;
import android.view.View;

public class LoginTest extends AppTest {

    private LoginActivity loginWithPassword(String password) {
        LoginActivity activity = start(LoginActivity.class);
        type(activity.findViewById(R.id.et_phone), PHONE);
        type(activity.findViewById(R.id.et_password), password);
        click(activity.findViewById(R.id.tv_login));
        return activity;
    }

    @Test
    public void passwordLoginKeepsTheUser() {
        LoginActivity activity = loginWithPassword(PASSWORD);
        waitFor("the login screen to close", activity::isFinishing);
        assertTrue(App.getConfig().getLoginStatus());
        assertEquals("1", SpUtil.getString("uid"));
        assertEquals(PHONE, SpUtil.getString("username"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity activity = loginWithPassword("654321");
        waitFor("the error toast", () -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertFalse(App.getConfig().getLoginStatus());
    }

    @Test
    public void unreachableServerShowsNetworkUnavailable() {
        server.stop();
        KeyConfig.BASE_URL = "http://127.0.0.1:1/";
        loginWithPassword(PASSWORD);
        waitFor("the error toast", () -> "网络不可用".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(App.getConfig().getLoginStatus());
    }

    @Test
    public void codeLoginWithTheSmsCode() {
        LoginActivity activity = start(LoginActivity.class);
        click(activity.findViewById(R.id.tv_dynamic_login));
        View form = activity.getSupportFragmentManager().getFragments().get(1).getView();
        type(form.findViewById(R.id.et_phone), PHONE);
        click(form.findViewById(R.id.tv_get_code));
        waitFor("the code to be sent", () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        String code = server.state().smsCode(PHONE);
        type(form.findViewById(R.id.et_sms_code), code.equals("000000") ? "111111" : "000000");
        click(form.findViewById(R.id.tv_login));
        waitFor("the error toast", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(form.findViewById(R.id.et_sms_code), code);
        click(form.findViewById(R.id.tv_login));
        waitFor("the login screen to close", activity::isFinishing);
        assertEquals("1", SpUtil.getString("uid"));
    }

    @Test
    public void moreSheetOpensRegistration() {
        LoginActivity activity = start(LoginActivity.class);
        click(activity.findViewById(R.id.tv_login_more));
        Dialog sheet = ShadowDialog.getLatestDialog();
        click(findText(sheet.getWindow().getDecorView(), "注册"));
        assertEquals(RegisterPhoneActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
