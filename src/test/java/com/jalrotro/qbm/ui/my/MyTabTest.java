/*
 * Drives the my tab and its settings screen under Robolectric against the test server, checking
 * what each screen shows, which activity each row starts, and what the server state holds after a
 * form is sent. Most tests log in, open the tab through myTab, then reach the settings screen
 * through settings, so each later step runs on a screen an earlier step opened. Started activities
 * are checked one at a time with next, which takes the intent off the shadow's queue, so the order
 * of clicks must match the order of checks. Server state is set before a screen loads and read
 * back afterwards to see what a request changed.
 */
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
import com.jalrotro.qbm.http.HttpManager;
import com.jalrotro.qbm.server.State;
import com.jalrotro.qbm.ui.login.activity.UpdataPwdActivity;
import com.jalrotro.qbm.ui.main.MainActivity;
import com.jalrotro.qbm.ui.my.activity.CollectionFeedbackActivity;
import com.jalrotro.qbm.ui.my.activity.FeedBackActivity;
import com.jalrotro.qbm.ui.my.activity.MoreActivity;
import com.jalrotro.qbm.ui.my.activity.SetTradePwdActivity;
import com.jalrotro.qbm.ui.my.activity.UpdataTradePwdActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MyTabTest extends MyAreaTest {

    /**
     * Opens the main activity on tab index 5 and waits until the masked phone number shows, so
     * figures read afterwards come from the loaded user rather than from the first layout.
     */
    private MainActivity myTab() {
        MainActivity main = start(MainActivity.class, new Intent().putExtra("tab", 5));
        waitFor("the tab's figures", () -> "138****0000".equals(text(main, R.id.tv_phone_number)));
        return main;
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Taps the gear icon, checks that the started intent targets the settings activity, then
     * starts that activity from the very intent, so the settings tests run on the screen the tab
     * launched, with its extras.
     */
    private MoreActivity settings(MainActivity main) throws Exception {
        click(main.findViewById(R.id.iv_setting));
        return open(next(main, MoreActivity.class.getName()));
    }

    @Test
    public void myTabShowsTheUsersFigures() {
        login();
        // The wallet is changed on the server before the tab opens, so the screen shows it from
        // its first load; 12.5 must come out with two decimals, as 12.50.
        server.state().users.get(1).wallet = new java.math.BigDecimal("12.5");
        MainActivity main = myTab();
        assertEquals("12.50", text(main, R.id.tv_wallet_remaining));
        // The message count, profile status and card status come from the seeded server user, who
        // is expected to have no completed profile and no bound card.
        assertEquals("2", text(main, R.id.tv_message_amount));
        assertEquals("未完善", text(main, R.id.tv_perfect_status));
        assertEquals("未绑定", text(main, R.id.tv_Collection_card));
    }

    @Test
    public void myTabRowsOpenTheirScreens() {
        login();
        MainActivity main = myTab();
        String ui = "com.jalrotro.qbm.ui.";
        // Each row pairs a view id with the class name, relative to the ui package, that tapping
        // it must start; next pops one intent per tap, so a row that starts nothing, or two
        // screens, throws off the checks for every row after it.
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
        // These rows are checked apart from the table because their intents also carry extras: the
        // unread-message flag, the user bean passed to settings, and the help URL from the app
        // config.
        click(main.findViewById(R.id.rl_message_center));
        assertTrue(next(main, ui + "my.activity.MessageCenterActivity").getBooleanExtra("haveMessage", false));
        click(main.findViewById(R.id.iv_setting));
        assertNotNull(next(main, ui + "my.activity.MoreActivity").getParcelableExtra("bean"));
        click(main.findViewById(R.id.tv_help_center));
        assertEquals(App.getConfig().helpCenterUrl, next(main, ui + "main.WebViewActivity").getStringExtra("url"));
        click(main.findViewById(R.id.tv_contact_service));
        // The service call is an implicit intent with only a tel: URI and no component, so it is
        // read from the shadow directly; next would fail on the missing component.
        assertEquals("tel:400-800-8888", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void loggedOutTabLeadsToTheLogin() {
        // No login here, so the tab shows the login/register label where the phone would be, and a
        // row that needs a user sends the tap to the login screen instead of its own screen.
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
        // page fetches the URL over the network, so these checks prove the server really serves
        // the help and about pages at the linked paths, not only that the links are built.
        assertTrue(page(next(main, "com.jalrotro.qbm.ui.main.WebViewActivity")).contains("credit-web/help-center"));
        MoreActivity more = settings(main);
        click(more.findViewById(R.id.rl_about_my));
        assertTrue(page(next(more, "com.jalrotro.qbm.ui.main.WebViewActivity")).contains("credit-web/about-us"));
    }

    /** The page the web view opens. */
    private static String page(Intent web) throws Exception {
        // Reads the whole body the URL returns and decodes it as UTF-8; a malformed URL or a
        // failed request throws and fails the test.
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
        // The about link ends with the logged-in user's id, 1, the same index the tests use in
        // server.state().users.
        assertTrue(about.getStringExtra("url").endsWith("about-us?uid=1"));
        click(more.findViewById(R.id.tv_help_center));
        // The settings screen has its own help row, and it must open the same configured URL as
        // the tab's row.
        assertEquals(App.getConfig().helpCenterUrl, next(more, "com.jalrotro.qbm.ui.main.WebViewActivity").getStringExtra("url"));
        click(more.findViewById(R.id.tv_address_management));
        assertEquals("", next(more, my + "AddressManageActivity").getStringExtra("startSrc"));
    }

    @Test
    public void loginPasswordChangedFromTheSettings() throws Exception {
        login();
        MoreActivity more = settings(myTab());
        click(more.findViewById(R.id.layout_modification_login_password));
        UpdataPwdActivity change = open(next(more, UpdataPwdActivity.class.getName()));
        // The change screen shows the masked number; a wrong old password is refused by the server
        // with a toast, and the right one is then tried on the same open screen.
        assertEquals("138****0000", text(change, R.id.tv_phone));
        type(change.findViewById(R.id.et_old_password), "000000");
        type(change.findViewById(R.id.et_password), "abc123");
        click(change.findViewById(R.id.tv_confirm));
        waitForToast("原登录密码错误");
        type(change.findViewById(R.id.et_old_password), PASSWORD);
        click(change.findViewById(R.id.tv_confirm));
        waitForToast("修改成功");
        assertTrue(change.isFinishing());
        // The change is checked through the API itself: a login with the old password must now
        // fail and one with the new password succeed.
        assertFalse(HttpManager.getApi().login(PHONE, PASSWORD, "1").toBlocking().first().isSuccess());
        assertTrue(HttpManager.getApi().login(PHONE, "abc123", "1").toBlocking().first().isSuccess());
    }

    @Test
    public void payPasswordSetFromTheSettingsThenChanged() throws Exception {
        login();
        // The user object is taken before the flow, and its payPassword field is read after each
        // step to see what the server stored.
        State.User user = server.state().users.get(1);
        MoreActivity more = settings(myTab());
        click(more.findViewById(R.id.layout_modification_trade_password));
        SetTradePwdActivity set = open(next(more, SetTradePwdActivity.class.getName()));
        type(set.findViewById(R.id.et_password), "123456");
        type(set.findViewById(R.id.et_password_again), "123465");
        click(set.findViewById(R.id.tv_confirm));
        // The mismatch toast is read at once, with no wait, so the two entries must be compared on
        // the device before any request is made.
        assertEquals("两次密码不一致,请重新输入", ShadowToast.getTextOfLatestToast());
        type(set.findViewById(R.id.et_password_again), "123456");
        click(set.findViewById(R.id.tv_confirm));
        waitForToast("交易密码设置成功");
        assertTrue(set.isFinishing());
        assertEquals("123456", user.payPassword);

        // With a pay password now set, the same row opens the change screen rather than the set
        // screen.
        click(more.findViewById(R.id.layout_modification_trade_password));
        UpdataTradePwdActivity change = open(next(more, UpdataTradePwdActivity.class.getName()));
        type(change.findViewById(R.id.et_old_password), "654321");
        type(change.findViewById(R.id.et_password), "112233");
        click(change.findViewById(R.id.tv_confirm));
        waitForToast("原交易密码错误");
        type(change.findViewById(R.id.et_old_password), "123456");
        click(change.findViewById(R.id.tv_confirm));
        waitForToast("修改成功");
        assertEquals("112233", user.payPassword);
    }

    @Test
    public void feedbackShowsTheServiceAndIsSent() throws Exception {
        login();
        MoreActivity more = settings(myTab());
        click(more.findViewById(R.id.layout_feedback));
        FeedBackActivity feedback = open(next(more, FeedBackActivity.class.getName()));
        // The service block must show its five lines in exactly this order and format, joined by
        // newlines.
        assertEquals("客服电话：400-800-8888\n客服QQ：800000001\nQQ群：600000001\n工作日：09:00-21:00\n节假日：10:00-18:00",
                text(feedback, R.id.tv_service));
        click(feedback.findViewById(R.id.tv_submit));
        // An empty submit is refused with a toast and the screen stays open, so the same activity
        // is then filled in and sent again.
        waitForToast("请输入反馈内容");
        type(feedback.findViewById(R.id.et_content), "希望增加夜间模式");
        click(feedback.findViewById(R.id.tv_submit));
        waitForToast("提交成功");
        assertTrue(feedback.isFinishing());
        // The server keeps each feedback text in a list on the user; its toString shows the one
        // entry in brackets.
        assertEquals("[希望增加夜间模式]", server.state().users.get(1).feedback.toString());
    }

    @Test
    public void collectionComplaintIsSent() throws Exception {
        login();
        MoreActivity more = settings(myTab());
        click(more.findViewById(R.id.tv_collection_feedback));
        CollectionFeedbackActivity complaint = open(next(more, CollectionFeedbackActivity.class.getName()));
        click(complaint.findViewById(R.id.tv_submit));
        waitForToast("请输入投诉内容");
        // a radio button has no click listener of its own, so AppTest.click would call the tap unhandled
        findText(complaint.findViewById(R.id.rg_type), "骚扰他人").performClick();
        type(complaint.findViewById(R.id.et_content), "打电话给我的同事");
        click(complaint.findViewById(R.id.tv_submit));
        waitForToast("提交成功");
        assertTrue(complaint.isFinishing());
        // Each complaint is stored as a list of the user's full phone number, the chosen type and
        // the text, so the expected value is a list holding one such list.
        assertEquals("[[13800000000, 骚扰他人, 打电话给我的同事]]", server.state().users.get(1).complaints.toString());
    }

    @Test
    public void serviceQQOpensTheChat() throws Exception {
        login();
        MoreActivity more = settings(myTab());
        click(more.findViewById(R.id.tv_contact_service));
        // The chat is started asynchronously, so the test waits for an intent before reading it;
        // the intent carries only a deep-link URI with the configured service account.
        waitFor("the chat to open", () -> shadowOf(more).peekNextStartedActivity() != null);
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800000001", shadowOf(more).getNextStartedActivity().getDataString());
        // checkActivities(true) makes Robolectric throw when no activity resolves an intent, as on
        // a device without the chat app, so the second tap must end in the app-not-installed
        // toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(more.findViewById(R.id.tv_contact_service));
        waitForToast("请检查是否安装QQ");
    }

    @Test
    public void servicePhoneIsCalled() throws Exception {
        login();
        MoreActivity more = settings(myTab());
        TelephonyManager phone = (TelephonyManager) more.getSystemService(android.content.Context.TELEPHONY_SERVICE);
        // With the SIM absent the call is refused by a toast before any permission is asked; once
        // the SIM is ready and CALL_PHONE is granted, the tap places a direct ACTION_CALL instead
        // of opening the dialer.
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
        // The permission is not granted here, so the tap asks for it; the test answers that
        // request itself, with request code 100 and a denial, as the system would.
        more.onRequestPermissionsResult(100, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_DENIED});
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // The denial shows a dialog whose left button reads cancel, and tapping that button must
        // close the dialog.
        assertTrue(((TextView) dialog.findViewById(R.id.btn_left)).getText().toString().equals("取消"));
        click(dialog.findViewById(R.id.btn_left));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void logoutEndsTheSessionAndTheTabForgetsTheUser() throws Exception {
        login();
        // A card is added before the tab loads so that its card label first reads bound, which
        // makes the label seen after logout a real change.
        server.state().users.get(1).bankCards.add(new com.jalrotro.qbm.server.State.BankCard());
        MainActivity main = myTab();
        assertEquals("已绑定", text(main, R.id.tv_Collection_card));
        MoreActivity more = settings(main);
        click(more.findViewById(R.id.tv_exit));
        // Cancelling the confirm dialog must leave the login status set; only the confirmed second
        // attempt logs out.
        answerDialog(false);
        assertTrue(App.getConfig().getLoginStatus());
        click(more.findViewById(R.id.tv_exit));
        answerDialog(true);
        waitFor("the logout", () -> !App.getConfig().getLoginStatus());
        // After logout the server must refuse the user info request, so the session has ended
        // there too, and the main activity is started again on tab 5.
        assertFalse(HttpManager.getApi().getInfo().toBlocking().first().isSuccess());
        assertEquals(5, next(main, MainActivity.class.getName()).getIntExtra("tab", 0));
        // the my tab shown again, logged out
        click(main.findViewById(R.id.tab_mall));
        click(main.findViewById(R.id.tab_my));
        assertEquals("登录/注册|收款卡", text(main, R.id.tv_phone_number) + "|" + text(main, R.id.tv_Collection_card));
    }
}
