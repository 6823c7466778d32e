/*
 * Exercises the wallet screens against the test server: the balance and paged ledger, recharge
 * with an SMS code sent to the chosen card's phone, choosing and binding a card, withdrawal
 * through the pay-password pad, and resetting a forgotten pay password. Each test logs in through
 * user, puts cards, balances or a pay password on the server user, opens the screens, and reads
 * the server user back to check what a request changed. Screens that must reload on return are
 * built with a controller so the test can pause and resume them, and the card list's result is
 * handed back with receiveResult.
 */
package com.jalrotro.qbm.ui.my;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.server.State;
import com.jalrotro.qbm.ui.mall.activity.InputPasswordActivity;
import com.jalrotro.qbm.ui.my.activity.BankManageActivity;
import com.jalrotro.qbm.ui.my.activity.StageWalletActivity;
import com.jalrotro.qbm.ui.my.activity.WalletRechargeActivity;
import com.jalrotro.qbm.ui.my.activity.WalletWithdrawActivity;
import com.jalrotro.qbm.widget.refresh.base.SwipeToLoadLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.net.URL;
import java.time.Duration;
import java.util.HashMap;

public class WalletTest extends MyAreaTest {
    /**
     * The card phone differs from the login phone, so each code check can tell which number a
     * request went to.
     */
    private static final String CARD_PHONE = "13900001111";
    private static final String MY = "com.jalrotro.qbm.ui.my.activity.";

    /**
     * Logs in and returns the server's user 1, the logged-in user, whose fields the tests then set
     * and read.
     */
    private State.User user() {
        login();
        return server.state().users.get(1);
    }

    /**
     * Adds a bank card to the user's list on the server and returns it; the tests that pick a card
     * by index expect cards listed in the order they were added.
     */
    private static State.BankCard card(State.User u, int id, String bank, String cardNo, String phone) {
        State.BankCard c = new State.BankCard();
        c.id = id;
        c.bankName = bank;
        c.cardNo = cardNo;
        c.phone = phone;
        u.bankCards.add(c);
        return c;
    }

    /**
     * An explicit intent built with the application context, so next and build can read its
     * component.
     */
    private static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The recharge's code dialog for ￥100.00, waited for. */
    private static View codeDialog() {
        // Waits for a dialog that shows the ￥100.00 amount, so neither the loading dialog nor an
        // earlier dialog is taken for the code dialog, and returns its decor view for the view
        // helpers.
        waitFor("the code dialog", () -> ShadowDialog.getLatestDialog() != null
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "￥100.00") != null);
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void walletShowsBalanceAndLedgerPages() {
        State.User u = user();
        u.wallet = new BigDecimal("500.00");
        // Eleven purchase records of -1 to -11 give one full page of ten plus one row on the next
        // page; record type 3 is shown with the purchase label.
        for (int i = 0; i < 11; i++) {
            u.record(3, new BigDecimal("-" + (i + 1)));
        }
        StageWalletActivity wallet = start(StageWalletActivity.class);
        SwipeToLoadLayout refresh = wallet.findViewById(R.id.refresh);
        waitFor("the ledger", () -> rows(wallet.findViewById(R.id.swipe_target)) == 10);
        assertEquals("500.00", text(wallet, R.id.tv_wallet_balance));
        assertEquals("购买", text(((android.view.ViewGroup) wallet.findViewById(R.id.swipe_target)).getChildAt(0), R.id.tv_wallet_detail_operation));
        // The first load-more brings in the 11th row; the second finds nothing and shows the
        // no-more toast.
        refresh.setLoadingMore(true);
        waitFor("the second page", () -> rows(wallet.findViewById(R.id.swipe_target)) == 11);
        refresh.setLoadingMore(true);
        waitForToast("暂无更多明细");
    }

    @Test
    public void rechargeFromTheWalletWithTheSmsCode() throws Exception {
        State.User u = user();
        card(u, 1, "招商银行", "6225880012345678", CARD_PHONE);
        // The wallet is built with a controller so it can be paused and resumed later, which makes
        // it load the new balance after the recharge.
        ActivityController<StageWalletActivity> controller = build(intent(StageWalletActivity.class));
        StageWalletActivity wallet = controller.get();
        click(wallet.findViewById(R.id.tv_recharge));
        Intent open = next(wallet, MY + "WalletRechargeActivity");
        assertEquals("StageWalletActivity", open.getStringExtra("startSrc"));
        WalletRechargeActivity recharge = open(open);
        waitFor("the card", () -> "(5678)".equals(text(recharge, R.id.tv_bank_number)));
        // An amount of 0 is refused as if none had been typed.
        type(recharge.findViewById(R.id.et_money), "0");
        click(recharge.findViewById(R.id.tv_next));
        waitForToast("请输入充值金额");
        type(recharge.findViewById(R.id.et_money), "100");
        click(recharge.findViewById(R.id.tv_next));
        View dialog = codeDialog();
        // The code goes to the card's phone, masked in the dialog, and not to the login phone.
        assertEquals("验证码已发送至您的手机139****1111", text(dialog, R.id.tv_recharge_phone_number));
        // the resend, once the countdown is over, goes to the card's phone too
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新发送", text(dialog, R.id.tv_verification));
        // The first code is kept so the wait below can tell that a new code was issued; the login
        // phone must have received none.
        String first = server.state().smsCode(CARD_PHONE);
        click(dialog.findViewById(R.id.tv_verification));
        waitFor("a new code", () -> !first.equals(server.state().smsCode(CARD_PHONE)));
        assertNull(server.state().smsCode(PHONE));
        // The typed code is the one the server now holds for the card's phone, which is the resent
        // code.
        type(dialog.findViewById(R.id.et_verification), server.state().smsCode(CARD_PHONE));
        click(dialog.findViewById(R.id.tv_confirm));
        waitForToast("充值成功");
        // A successful recharge opens the deal status screen and closes the recharge screen.
        next(recharge, MY + "DealStatusActivity");
        assertTrue(recharge.isFinishing());
        // Pausing and resuming the wallet makes it fetch again, after which the balance reads
        // 100.00 and the ledger shows a +100.00 row.
        controller.pause().resume();
        waitFor("the new balance", () -> "100.00".equals(text(wallet, R.id.tv_wallet_balance)));
        waitFor("the ledger row", () -> findText(wallet.findViewById(R.id.swipe_target), "+100.00") != null);
    }

    @Test
    public void rechargeGoesToTheCardChosenAndItsPhone() throws Exception {
        State.User u = user();
        // Here the first card uses the login phone and the second uses the card phone, so a code
        // on CARD_PHONE with none on PHONE proves the second card was used.
        card(u, 1, "招商银行", "6225880012345678", PHONE);
        card(u, 2, "工商银行", "6222020200001234", CARD_PHONE);
        ActivityController<WalletRechargeActivity> controller = build(intent(WalletRechargeActivity.class).putExtra("startSrc", "StageWalletActivity"));
        WalletRechargeActivity recharge = controller.get();
        waitFor("the first card", () -> "(5678)".equals(text(recharge, R.id.tv_bank_number)));
        click(recharge.findViewById(R.id.rl_choose_card));
        Intent choose = next(recharge, MY + "BankManageActivity");
        BankManageActivity bank = open(choose);
        ListView cards = bank.findViewById(R.id.lv_bank_card);
        waitFor("the cards", () -> cards.getAdapter() != null && cards.getAdapter().getCount() == 2);
        // Picking the second row finishes the card list with a result.
        shadowOf(cards).performItemClick(1);
        // back on the recharge, which reloads the cards
        int loads = server.served("shop/bankList");
        controller.pause();
        // The result is delivered between pause and resume, the order a real return follows, so
        // the reload on resume runs after the screen has seen the choice.
        shadowOf(recharge).receiveResult(choose, Activity.RESULT_OK, shadowOf(bank).getResultIntent());
        controller.resume();
        waitFor("the reload", () -> server.served("shop/bankList") > loads);
        settle();
        // After the reload the chosen card must still be shown, not the first card of the fresh
        // list.
        assertEquals("工商银行(1234)", text(recharge, R.id.tv_bank_name) + text(recharge, R.id.tv_bank_number));

        type(recharge.findViewById(R.id.et_money), "100");
        click(recharge.findViewById(R.id.tv_next));
        View dialog = codeDialog();
        assertEquals("验证码已发送至您的手机139****1111", text(dialog, R.id.tv_recharge_phone_number));
        String first = server.state().smsCode(CARD_PHONE);
        // After the countdown, the resend must again go to the chosen card's phone.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(61));
        click(dialog.findViewById(R.id.tv_verification));
        waitFor("a new code", () -> !first.equals(server.state().smsCode(CARD_PHONE)));
        assertNull(server.state().smsCode(PHONE));
    }

    @Test
    public void theCodeDialogShownAgainCountsDownOnce() {
        card(user(), 1, "招商银行", "6225880012345678", CARD_PHONE);
        WalletRechargeActivity recharge = start(WalletRechargeActivity.class, new Intent().putExtra("startSrc", "StageWalletActivity"));
        waitFor("the card", () -> "(5678)".equals(text(recharge, R.id.tv_bank_number)));
        type(recharge.findViewById(R.id.et_money), "100");
        click(recharge.findViewById(R.id.tv_next));
        waitFor("the code dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.iv_close) != null);
        Dialog first = ShadowDialog.getLatestDialog();
        // closed while counting down, and asked for again
        click(first.findViewById(R.id.iv_close));
        click(recharge.findViewById(R.id.tv_next));
        waitFor("the second dialog", () -> ShadowDialog.getLatestDialog() != first
                && ShadowDialog.getLatestDialog().findViewById(R.id.iv_close) != null);
        // Ten seconds after the dialog is shown again its label must read 50 seconds, so reopening
        // must count down once per second from a fresh start.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("50秒", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_verification));
    }

    @Test
    public void rechargeLinkOfAnOrderGoesBackToMyOrders() {
        user();
        // Opened from an order with an amount, the screen prefills that amount, and its back
        // button goes to the order list rather than only closing.
        WalletRechargeActivity recharge = start(WalletRechargeActivity.class,
                new Intent().putExtra("startSrc", "OrderActivity").putExtra("amount", "199.00"));
        assertEquals("199.00", text(recharge, R.id.et_money));
        click(recharge.findViewById(R.id.iv_back));
        next(recharge, "com.jalrotro.qbm.ui.mall.activity.MyOrderActivity");
        assertTrue(recharge.isFinishing());
    }

    @Test
    public void bindACardFromTheRecharge() throws Exception {
        user();
        // The same intent is opened twice, first with no personal info on the server and then
        // after personal info has been set.
        Intent open = intent(WalletRechargeActivity.class).putExtra("startSrc", "MyOrderActivity").putExtra("amount", "10");
        WalletRechargeActivity unverified = open(open);
        waitFor("the bind row", () -> unverified.findViewById(R.id.rl_binding_card).getVisibility() == View.VISIBLE);
        click(unverified.findViewById(R.id.tv_next));
        // With no card the next step is refused, and the bind row offers binding instead.
        waitForToast("请先绑卡");
        click(unverified.findViewById(R.id.rl_binding_card));
        // Confirming the dialog sends a user without personal info to complete it first.
        answerDialog(true);
        next(unverified, "com.jalrotro.qbm.ui.authentication.activity.PerfectInformationActivity");

        // With personal info now present on the server, the bind row of a freshly built screen
        // opens the web view instead of the dialog.
        server.state().users.get(1).personalInfo = new HashMap<>();
        ActivityController<WalletRechargeActivity> controller = build(open);
        WalletRechargeActivity recharge = controller.get();
        waitFor("the bind row", () -> recharge.findViewById(R.id.rl_binding_card).getVisibility() == View.VISIBLE);
        click(recharge.findViewById(R.id.rl_binding_card));
        // the bank's page, opened in the web view, binds the card
        new URL(next(recharge, "com.jalrotro.qbm.ui.main.WebViewActivity").getStringExtra("url")).openStream().close();
        // Resuming makes the screen reload its cards, and the card the page bound becomes the one
        // shown.
        controller.pause().resume();
        waitFor("the new card", () -> "(5678)".equals(text(recharge, R.id.tv_bank_number)));
        assertEquals("招商银行", text(recharge, R.id.tv_bank_name));
    }

    @Test
    public void withdrawToAnotherCardThroughThePad() throws Exception {
        State.User u = user();
        u.wallet = new BigDecimal("500.00");
        u.payPassword = "123456";
        card(u, 1, "招商银行", "6225880012345678", CARD_PHONE);
        card(u, 2, "工商银行", "6222020200001234", PHONE);
        StageWalletActivity wallet = start(StageWalletActivity.class);
        waitFor("the balance", () -> "500.00".equals(text(wallet, R.id.tv_wallet_balance)));
        click(wallet.findViewById(R.id.tv_withdraw));
        Intent open = next(wallet, MY + "WalletWithdrawActivity");
        WalletWithdrawActivity withdraw = open(open);
        assertEquals("500.00", text(withdraw, R.id.tv_remaining_money));
        waitFor("the card", () -> "(5678)".equals(text(withdraw, R.id.tv_bank_number)));

        click(withdraw.findViewById(R.id.rl_choose_card));
        Intent choose = next(withdraw, MY + "BankManageActivity");
        // The card list is opened with chooseCard set to 1; tapping a row then finishes it with a
        // result, which the test hands back to the withdraw screen itself.
        assertEquals(1, choose.getIntExtra("chooseCard", 0));
        BankManageActivity bank = open(choose);
        ListView cards = bank.findViewById(R.id.lv_bank_card);
        waitFor("the cards", () -> cards.getAdapter() != null && cards.getAdapter().getCount() == 2);
        // Rows read as the bank name, a space, and the last four digits in parentheses.
        assertEquals("工商银行 (1234)", cards.getAdapter().getItem(1));
        shadowOf(cards).performItemClick(1);
        assertTrue(bank.isFinishing());
        shadowOf(withdraw).receiveResult(choose, Activity.RESULT_OK, shadowOf(bank).getResultIntent());
        assertEquals("(1234)", text(withdraw, R.id.tv_bank_number));

        type(withdraw.findViewById(R.id.et_money), "9.99");
        click(withdraw.findViewById(R.id.tv_next));
        // 9.99 is under the 10 minimum and 500.01 is one cent over the 500.00 balance; both are
        // refused before the pad opens.
        waitForToast("提现金额不低于10元");
        type(withdraw.findViewById(R.id.et_money), "500.01");
        click(withdraw.findViewById(R.id.tv_next));
        waitForToast("可提现余额不足");
        type(withdraw.findViewById(R.id.et_money), "50");
        click(withdraw.findViewById(R.id.tv_next));
        waitFor("the pad", () -> shadowOf(withdraw).peekNextStartedActivity() != null);
        Intent padIntent = next(withdraw, InputPasswordActivity.class.getName());
        // The pad receives the amount as 50.0, the chosen card's id 2 and setPassword 1, all as
        // strings.
        assertEquals("50.0|2|1", padIntent.getStringExtra("withdrawAmount") + "|" + padIntent.getStringExtra("withdrawBankId")
                + "|" + padIntent.getStringExtra("setPassword"));
        InputPasswordActivity pad = open(padIntent);
        // A wrong six-digit entry is refused and the pad takes a second entry; 123456 then
        // withdraws 50, leaving 500 - 50 = 450 and a -50.00 entry first in the ledger.
        keys(pad, "111111");
        waitForToast("交易密码错误");
        keys(pad, "123456");
        waitForToast("提现成功");
        assertEquals(0, new BigDecimal("450").compareTo(u.wallet));
        assertEquals("-50.00", u.ledger.get(0).cashAmount);
        assertTrue(withdraw.isFinishing());
    }

    @Test
    public void forgotPayPasswordFromTheWithdrawal() throws Exception {
        State.User u = user();
        u.payPassword = "123456";
        u.personalInfo = new HashMap<>();
        u.personalInfo.put("name", "张三");
        u.personalInfo.put("idNumber", "11010119900101123X");
        // A name and an id number are stored so the reset can check them against what is typed;
        // the withdraw screen is opened with allMoney 0.00.
        WalletWithdrawActivity withdraw = start(WalletWithdrawActivity.class, new Intent().putExtra("allMoney", "0.00"));
        click(withdraw.findViewById(R.id.tv_forget_pwd));
        Intent forget = next(withdraw, MY + "ForgetPayPwdActivity");
        assertEquals("WalletWithdrawActivity", forget.getStringExtra("startSrc"));
        Activity screen = open(forget);
        // The phone field is prefilled with the login phone, and a name that does not match the
        // stored one is refused before any code is sent.
        assertEquals(PHONE, text(screen, R.id.et_phone));
        type(screen.findViewById(R.id.et_name), "李四");
        type(screen.findViewById(R.id.et_id_card), "11010119900101123X");
        click(screen.findViewById(R.id.tv_get_code));
        waitForToast("姓名或身份证号不正确");
        type(screen.findViewById(R.id.et_name), "张三");
        click(screen.findViewById(R.id.tv_get_code));
        waitForToast("验证码已发送");
        String code = server.state().smsCode(PHONE);
        // Picks whichever of two six-digit strings differs from the real code, so the typed code
        // is sure to be wrong.
        type(screen.findViewById(R.id.et_sms_code), code.equals("000000") ? "111111" : "000000");
        click(screen.findViewById(R.id.tv_next));
        waitForToast("验证码错误");
        type(screen.findViewById(R.id.et_sms_code), code);
        click(screen.findViewById(R.id.tv_next));
        // A correct code closes the screen and starts the screen that sets the pay password.
        waitFor("the new pay password", screen::isFinishing);

        Activity set = open(next(screen, MY + "SetTradePwdActivity"));
        type(set.findViewById(R.id.et_password), "654321");
        type(set.findViewById(R.id.et_password_again), "654321");
        click(set.findViewById(R.id.tv_confirm));
        waitForToast("交易密码设置成功");
        assertEquals("654321", u.payPassword);
        // the verification is used up: setting it once more is refused
        Activity again = open(new Intent(set.getIntent()));
        type(again.findViewById(R.id.et_password), "111111");
        type(again.findViewById(R.id.et_password_again), "111111");
        click(again.findViewById(R.id.tv_confirm));
        waitForToast("交易密码已设置");
        assertEquals("654321", u.payPassword);
    }

    /**
     * Taps each digit on the pad's own keyboard by finding the key whose text is that digit; the
     * tests wait for a result toast right after the sixth digit, with no separate submit.
     */
    private static void keys(Activity pad, String digits) {
        for (char digit : digits.toCharArray()) {
            click(findText(pad.findViewById(R.id.llCustomerKb), String.valueOf(digit)));
        }
    }
}
