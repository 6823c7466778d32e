/*
 * Covers login and registration against the test server: password login, a wrong password, an
 * unreachable server, SMS code login, and registration from the more sheet followed by a login.
 * Success is read from the app config's login status and the uid and username stored through
 * SpUtil; failures are read from the latest toast.
 */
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
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

public class LoginTest extends AppTest {

    /**
     * Opens the login screen, types PHONE and the given password, and taps login; the caller waits
     * for the outcome.
     */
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
        // A successful login closes the screen and keeps uid 1 and the phone as username.
        waitFor("the login screen to close", activity::isFinishing);
        assertTrue(App.getConfig().getLoginStatus());
        assertEquals("1", SpUtil.getString("uid"));
        assertEquals(PHONE, SpUtil.getString("username"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        // 654321 is a wrong password here, so the server's message is shown and the screen stays
        // open with the user still logged out.
        LoginActivity activity = loginWithPassword("654321");
        waitFor("the error toast", () -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertFalse(App.getConfig().getLoginStatus());
    }

    @Test
    public void unreachableServerShowsNetworkUnavailable() {
        // The server is stopped and the base url points at port 1 of the local host, so the
        // request cannot connect and the generic network toast shows.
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
        // Fragment index 1 is the code-login form shown after the switch, so its fields are looked
        // up in its own view.
        View form = activity.getSupportFragmentManager().getFragments().get(1).getView();
        type(form.findViewById(R.id.et_phone), PHONE);
        click(form.findViewById(R.id.tv_get_code));
        waitFor("the code to be sent", () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        String code = server.state().smsCode(PHONE);
        // The wrong code always differs from the real one: 111111 if the real code is 000000,
        // otherwise 000000.
        type(form.findViewById(R.id.et_sms_code), code.equals("000000") ? "111111" : "000000");
        click(form.findViewById(R.id.tv_login));
        waitFor("the error toast", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(form.findViewById(R.id.et_sms_code), code);
        click(form.findViewById(R.id.tv_login));
        waitFor("the login screen to close", activity::isFinishing);
        assertEquals("1", SpUtil.getString("uid"));
    }

    @Test
    public void registerFromTheMoreSheetThenLogIn() {
        LoginActivity activity = start(LoginActivity.class);
        click(activity.findViewById(R.id.tv_login_more));
        Dialog sheet = ShadowDialog.getLatestDialog();
        click(findText(sheet.getWindow().getDecorView(), "注册"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RegisterPhoneActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        RegisterPhoneActivity register = start(RegisterPhoneActivity.class, next);
        // 1390000000 has ten digits and is refused without a request. PHONE is already registered.
        // 13900000000, with eleven digits, gets a code.
        type(register.findViewById(R.id.et_phone), "1390000000");
        click(register.findViewById(R.id.tv_get_code));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(register.findViewById(R.id.et_phone), PHONE);
        click(register.findViewById(R.id.tv_get_code));
        waitForToast("该手机号已注册");
        String phone = "13900000000";
        type(register.findViewById(R.id.et_phone), phone);
        click(register.findViewById(R.id.tv_get_code));
        waitForToast("验证码已发送");
        type(register.findViewById(R.id.et_sms_code), server.state().smsCode(phone));
        type(register.findViewById(R.id.et_password), "abc123");
        click(register.findViewById(R.id.tv_register));
        waitForToast("注册成功");
        assertTrue(register.isFinishing());

        // The screen started after registration is the login screen with the new phone filled in.
        // Logging in with the new password stores uid 2, the user after the seeded one.
        LoginActivity login = start(LoginActivity.class, shadowOf(register).getNextStartedActivity());
        assertEquals(phone, ((EditText) login.findViewById(R.id.et_phone)).getText().toString());
        type(login.findViewById(R.id.et_password), "abc123");
        click(login.findViewById(R.id.tv_login));
        waitFor("the login screen to close", login::isFinishing);
        assertEquals("2", SpUtil.getString("uid"));
    }
}
