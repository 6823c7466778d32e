package com.jalrotro.qbm.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.app.App;
import com.jalrotro.qbm.events.RefreshUIEvent;
import com.jalrotro.qbm.http.HttpManager;
import com.jalrotro.qbm.ui.main.MainActivity;
import com.jalrotro.qbm.ui.my.activity.MoreActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class MyTabTest extends MyAreaTest {

    private MainActivity myTab() {
        MainActivity main = start(MainActivity.class, new Intent().putExtra("tab", 5));
        waitFor("the tab's figures", () -> "138****0000".equals(text(main, R.id.tv_phone_number)));
        return main;
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private MoreActivity settings(MainActivity main) throws Exception {
        click(main.findViewById(R.id.iv_setting));
        return open(next(main, MoreActivity.class.getName()));
    }

    @Test
    public void myTabShowsTheUsersFigures() {
        login();
        server.state().users.get(1).wallet = new java.math.BigDecimal("12.5");
        MainActivity main = myTab();
        assertEquals("12.50", text(main, R.id.tv_wallet_remaining));
        assertEquals("2", text(main, R.id.tv_message_amount));
        assertEquals("未完善", text(main, R.id.tv_perfect_status));
        assertEquals("未绑定", text(main, R.id.tv_Collection_card));
    }

    @Test
    public void myTabRowsOpenTheirScreens() {
        login();
        MainActivity main = myTab();
        String ui = "com.jalrotro.qbm.ui.";
        Object[][] rows = {
                {R.id.tv_wallet_remaining, "my.activity.StageWalletActivity"},
                {R.id.rl_my_resell_order, "resell.activity.ResellMainActivity"},
                {R.id.tv_borrowing_record, "my.activity.LoanRecordActivity"},
                {R.id.rl_perfect_information, "authentication.activity.PerfectInformationActivity"},
                {R.id.layout_bank, "my.activity.BankManageActivity"},
                {R.id.tv_my_coupon, "my.activity.MyCouponActivity"},
                {R.id.tv_my_buy_order, "mall.activity.MyOrderActivity"},
                {R.id.tv_invite_friends, "my.activity.InvitationRewardActivity"},
                {R.id.rl_my_red_envelope, "my.activity.MyRedEnvelopeActivity"}};
        for (Object[] row : rows) {
            click(main.findViewById((Integer) row[0]));
            next(main, ui + row[1]);
        }
        click(main.findViewById(R.id.rl_message_center));
        assertTrue(next(main, ui + "my.activity.MessageCenterActivity").getBooleanExtra("haveMessage", false));
        click(main.findViewById(R.id.iv_setting));
        assertNotNull(next(main, ui + "my.activity.MoreActivity").getParcelableExtra("bean"));
        click(main.findViewById(R.id.tv_help_center));
        assertEquals(App.getConfig().helpCenterUrl, next(main, ui + "main.WebViewActivity").getStringExtra("url"));
        click(main.findViewById(R.id.tv_contact_service));
        assertEquals("tel:400-800-8888", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void loggedOutTabLeadsToTheLogin() {
        MainActivity main = start(MainActivity.class, new Intent().putExtra("tab", 5));
        assertEquals("登录/注册", text(main, R.id.tv_phone_number));
        click(main.findViewById(R.id.tv_my_coupon));
        next(main, "com.jalrotro.qbm.ui.login.activity.LoginActivity");
    }

    @Test
    public void helpCentreAndAboutUsPagesAreServed() throws Exception {
        login();
        MainActivity main = myTab();
        click(main.findViewById(R.id.tv_help_center));
        assertTrue(page(next(main, "com.jalrotro.qbm.ui.main.WebViewActivity")).contains("credit-web/help-center"));
        MoreActivity more = settings(main);
        click(more.findViewById(R.id.rl_about_my));
        assertTrue(page(next(more, "com.jalrotro.qbm.ui.main.WebViewActivity")).contains("credit-web/about-us"));
    }

    /** The page the web view opens. */
    private static String page(Intent web) throws Exception {
        return new String(new java.net.URL(web.getStringExtra("url")).openStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
    }

    @Test
    public void settingsRowsOpenTheirScreens() throws Exception {
        login();
        MoreActivity more = settings(myTab());
        assertEquals("V1.0.0", text(more, R.id.tv_version_name));
        String my = "com.jalrotro.qbm.ui.my.activity.";
        click(more.findViewById(R.id.rl_about_my));
        Intent about = next(more, "com.jalrotro.qbm.ui.main.WebViewActivity");
        assertEquals("关于我们", about.getStringExtra("title"));
        assertTrue(about.getStringExtra("url").endsWith("about-us?uid=1"));
        click(more.findViewById(R.id.tv_help_center));
        assertEquals(App.getConfig().helpCenterUrl, next(more, "com.jalrotro.qbm.ui.main.WebViewActivity").getStringExtra("url"));
        click(more.findViewById(R.id.tv_collection_feedback));
        next(more, my + "CollectionFeedbackActivity");
        click(more.findViewById(R.id.layout_feedback));
        Intent feedback = next(more, my + "FeedBackActivity");
        assertEquals("400-800-8888", feedback.getStringExtra("service_phone"));
        assertEquals("800000001", feedback.getStringArrayListExtra("services_qq").get(0));
        click(more.findViewById(R.id.layout_modification_login_password));
        assertEquals(PHONE, next(more, "com.jalrotro.qbm.ui.login.activity.UpdataPwdActivity").getStringExtra("phone"));
        click(more.findViewById(R.id.layout_modification_trade_password));
        Intent setPwd = next(more, my + "SetTradePwdActivity");
        assertEquals(PHONE, setPwd.getStringExtra("phone"));
        assertEquals("设置交易密码", text(open(setPwd), R.id.tv_title_content));
        EventBus.getDefault().post(new RefreshUIEvent(4));
        click(more.findViewById(R.id.layout_modification_trade_password));
        next(more, my + "UpdataTradePwdActivity");
        click(more.findViewById(R.id.tv_address_management));
        assertEquals("", next(more, my + "AddressManageActivity").getStringExtra("startSrc"));
    }

    @Test
    public void serviceQQOpensTheChat() throws Exception {
        login();
        MoreActivity more = settings(myTab());
        click(more.findViewById(R.id.tv_contact_service));
        waitFor("the chat to open", () -> shadowOf(more).peekNextStartedActivity() != null);
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800000001", shadowOf(more).getNextStartedActivity().getDataString());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(more.findViewById(R.id.tv_contact_service));
        waitForToast("请检查是否安装QQ");
    }

    @Test
    public void servicePhoneIsCalled() throws Exception {
        login();
        MoreActivity more = settings(myTab());
        TelephonyManager phone = (TelephonyManager) more.getSystemService(android.content.Context.TELEPHONY_SERVICE);
        shadowOf(phone).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        click(more.findViewById(R.id.tv_service_phone));
        waitForToast("请确认sim卡是否插入");
        shadowOf(phone).setSimState(TelephonyManager.SIM_STATE_READY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(more.findViewById(R.id.tv_service_phone));
        Intent call = shadowOf(more).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-800-8888", call.getDataString());
    }

    @Test
    public void callRefusedForGoodOffersTheSettings() throws Exception {
        login();
        MoreActivity more = settings(myTab());
        TelephonyManager phone = (TelephonyManager) more.getSystemService(android.content.Context.TELEPHONY_SERVICE);
        shadowOf(phone).setSimState(TelephonyManager.SIM_STATE_READY);
        click(more.findViewById(R.id.tv_service_phone));
        more.onRequestPermissionsResult(100, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_DENIED});
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.btn_left)).getText().toString().equals("取消"));
        click(dialog.findViewById(R.id.btn_left));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void logoutEndsTheSessionAndTheTabForgetsTheUser() throws Exception {
        login();
        server.state().users.get(1).bankCards.add(new com.jalrotro.qbm.server.State.BankCard());
        MainActivity main = myTab();
        assertEquals("已绑定", text(main, R.id.tv_Collection_card));
        MoreActivity more = settings(main);
        click(more.findViewById(R.id.tv_exit));
        answerDialog(false);
        assertTrue(App.getConfig().getLoginStatus());
        click(more.findViewById(R.id.tv_exit));
        answerDialog(true);
        waitFor("the logout", () -> !App.getConfig().getLoginStatus());
        assertFalse(HttpManager.getApi().getInfo().toBlocking().first().isSuccess());
        assertEquals(5, next(main, MainActivity.class.getName()).getIntExtra("tab", 0));
        // the my tab shown again, logged out
        click(main.findViewById(R.id.tab_mall));
        click(main.findViewById(R.id.tab_my));
        assertEquals("登录/注册|收款卡", text(main, R.id.tv_phone_number) + "|" + text(main, R.id.tv_Collection_card));
    }
}
