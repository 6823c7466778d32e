/*
 * Drives the repayment tab, the instalment plan and the renewal screens against the test server
 * and checks what each screen shows, which screen it starts next, and how the server state
 * changes. Each test seeds server-side loans and user data through loan() and user(), logs in, and
 * opens a screen. Small helpers then poll with waitFor, tap views, read the next started Intent,
 * and fetch the pay page as the user's browser would. Screens reload on resume, so back() stands
 * for returning from the pay page, and the tests assert on the reloaded values.
 */
package com.jalrotro.qbm.ui.repayment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jalrotro.qbm.AppTest;
import com.jalrotro.qbm.R;
import com.jalrotro.qbm.app.App;
import com.jalrotro.qbm.server.Reply;
import com.jalrotro.qbm.server.State;
import com.jalrotro.qbm.ui.card.activity.LendConfirmActivity;
import com.jalrotro.qbm.ui.main.MainActivity;
import com.jalrotro.qbm.ui.main.WebViewActivity;
import com.jalrotro.qbm.ui.mall.activity.InputPasswordActivity;
import com.jalrotro.qbm.ui.my.activity.LoanRecordActivity;
import com.jalrotro.qbm.ui.my.activity.LoanRecordDetailActivity;
import com.jalrotro.qbm.ui.my.activity.StageWalletActivity;
import com.jalrotro.qbm.ui.repayment.activity.RenewalActivity;
import com.jalrotro.qbm.ui.repayment.activity.RenewalCouponActivity;
import com.jalrotro.qbm.ui.repayment.activity.RenewalSuccessActivity;
import com.jalrotro.qbm.ui.repayment.activity.RepaymentActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class RepaymentTest extends AppTest {

    /**
     * Runs after every test so the app-wide loading display is not left showing into the next
     * test.
     */
    @After
    public void closeLoading() {
        App.hideLoading();
    }

    private State.User user() {
        // The server-side user record that the tests seed and then inspect; changes made here
        // appear on the screen's next load.
        return server.state().users.get(1);
    }

    /** A paid-out loan with one period per amount, due from 2019-03-15 monthly; its gift pack paid later if packLater. */
    private State.Loan loan(String type, boolean packLater, double... amounts) {
        State.Loan l = new State.Loan();
        // Ids count up from 1 per user, so the first loan gets repayId 1 and assetOrderId "10001",
        // which later tests pass as extras.
        l.repayId = user().loans.size() + 1;
        l.assetOrderId = "1000" + l.repayId;
        l.createdAt = "2019-03-01";
        l.repaymentType = type;
        l.status = "3";
        // Only the two payType values below are set here; the tests later see "3" once the gift
        // pack has been paid.
        l.payType = packLater ? "1" : "2";
        for (int i = 0; i < amounts.length; i++) {
            // Amount i falls due in month 3 + i, so three amounts are due in months 03, 04 and 05.
            l.periods.add(new State.Period(amounts[i], "2019-0" + (3 + i) + "-15"));
        }
        user().loans.add(l);
        return l;
    }

    /** The app on its repayment tab, kept to pause and resume it. */
    private static ActivityController<MainActivity> tab() {
        // The "tab" extra 3 puts MainActivity on its repayment tab; setup() runs the lifecycle
        // through resume before idle() lets the first loads finish.
        Intent intent = new Intent().setClassName("com.jalrotro.qbm", MainActivity.class.getName()).putExtra("tab", 3);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        idle();
        return main;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void waitForText(Activity a, int id, String text) {
        waitFor(text, () -> text.equals(text(a, id)));
    }

    /** The screen the activity starts next, checked to be cls. */
    private static Intent next(Activity a, Class<?> cls) {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the Intent from the queue, so the first one found is kept
        // in the array and later polls do not fetch again.
        waitFor(cls.getSimpleName(), () -> next[0] != null || (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        assertEquals(cls.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** The user on the web page the app opened: the server acts on it. */
    private static String visit(Intent web) throws Exception {
        // Reads the whole reply of the page's "url" extra as UTF-8; the server settles the bill
        // while it serves this request.
        try (InputStream in = new URL(web.getStringExtra("url")).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** A tap on a check box, which has no click listener of its own. */
    private static void tick(View box) {
        // Idles first so pending loads land before the tap, then again so the tap's effects have
        // run before any assertion.
        idle();
        box.performClick();
        idle();
    }

    /** The rows on screen whose box shows ticked. */
    private static Set<Integer> ticked(RecyclerView rows, int box) {
        // A TreeSet keeps the positions sorted so the result can be compared with Set.of; only
        // attached children are read, and each is mapped to its adapter position, not its child
        // index.
        Set<Integer> out = new TreeSet<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (((CheckBox) rows.getChildAt(i).findViewById(box)).isChecked()) {
                out.add(rows.getChildAdapterPosition(rows.getChildAt(i)));
            }
        }
        return out;
    }

    /** Back from another screen. */
    private static void back(ActivityController<?> screen) {
        // Pause then resume runs onResume, which reloads the screen as it does on returning from
        // another activity.
        screen.pause().resume();
    }

    /** The root of the showing dialog that shows the text, or null. */
    private static View dialog(String text) {
        idle();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Only dialogs still showing count; the first whose view tree contains the text is
            // returned.
            if (d.isShowing() && findText(d.getWindow().getDecorView(), text) != null) {
                return d.getWindow().getDecorView();
            }
        }
        return null;
    }

    @Test
    public void theBillWithItsGiftPackIsRepaidOnItsPayPage() throws Exception {
        // One bill of 1050 whose 100 gift pack is still unpaid, with red envelopes 1 and 2 already
        // held.
        State.Loan l = loan("1", true, 1050);
        user().redEnvelopes.addAll(Arrays.asList(1, 2));
        login();
        ActivityController<MainActivity> c = tab();
        MainActivity main = c.get();
        // The total is 1050 for the bill plus 100 for the pack, minus the 5.00 envelope deduction:
        // 1145.00.
        waitForText(main, R.id.tv_repay_amount, "1145.00");
        // initView and onResume each load the bill: both answers are in before the box is ticked
        waitFor("both first loads", () -> server.served("shop/repayPage") == 2);
        settle();
        assertTrue(texts(main.findViewById(R.id.ll_have_record)).containsAll(Arrays.asList(
                "2019-03-01", "100.00", "(待付款)", "2019-03-15", "1050.00", "(待还款)", "1150.00", "红包抵扣5.00元")));
        // Renewal is refused with a toast while the gift pack is unpaid.
        click(main.findViewById(R.id.tv_renewal));
        assertEquals("请先支付大礼包", ShadowToast.getTextOfLatestToast());

        // The bill starts ticked, so this tick deselects it: only the 100.00 pack remains, and no
        // envelope deduction applies to it.
        tick(main.findViewById(R.id.ck_repay));
        assertEquals("100.00", text(main, R.id.tv_repay_amount));
        assertEquals(View.GONE, main.findViewById(R.id.rl_red_envelope).getVisibility());
        click(main.findViewById(R.id.tv_repay_immediately));
        Intent page = next(main, WebViewActivity.class);
        // The pay URL carries the user, repayId 1, the 100.00 amount and an empty redId, since no
        // envelope was used.
        assertTrue(page.getStringExtra("url").endsWith("pay/bill?uid=1&repayId=1&repaymentAmount=100.00&redId="));
        assertTrue(visit(page).contains("还款成功"));
        assertEquals("3", l.payType);

        back(c);
        // After the pack is paid, the reload leaves 1050 − 5 = 1045.00.
        waitForText(main, R.id.tv_bag_status, "(已付款)");
        assertEquals("1045.00", text(main, R.id.tv_repay_amount));
        // The first tick deselects the bill, so confirming is refused with a toast; the second
        // tick selects it again.
        tick(main.findViewById(R.id.ck_repay));
        click(main.findViewById(R.id.tv_repay_immediately));
        assertEquals("请选择还款账单", ShadowToast.getTextOfLatestToast());
        tick(main.findViewById(R.id.ck_repay));
        click(main.findViewById(R.id.tv_repay_immediately));
        assertTrue(visit(next(main, WebViewActivity.class)).contains("还款成功"));
        assertTrue(l.repaid());
        // Only envelope 1 is marked used by this repayment.
        assertEquals(Arrays.asList(1), user().usedRedEnvelopes);

        back(c);
        waitFor("no bill", () -> main.findViewById(R.id.ll_no_record).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.ll_have_record).getVisibility());
    }

    @Test
    public void withoutABillTheTabShowsTheLoanProgressAndLendsOrOpensTheRecords() throws Exception {
        // Before login the loading layout shows an error; its reload button is tapped after login.
        MainActivity main = tab().get();
        View loading = main.findViewById(R.id.loading_layout);
        waitFor("the error", () -> findText(loading, "请先登录") != null);
        login();
        click(findText(loading, "重新加载"));
        waitFor("no bill", () -> main.findViewById(R.id.ll_no_record).getVisibility() == View.VISIBLE);
        // With no loan at all, the progress section stays hidden.
        assertEquals(View.GONE, main.findViewById(R.id.Ll_loan_procedure).getVisibility());
        // With the profile incomplete, the loan button switches to the card tab instead of
        // starting a screen.
        click(main.findViewById(R.id.tv_loan_immediately));
        assertTrue(main.findViewById(R.id.tab_white_card).isSelected());

        // Once personal info, contacts, operator, sesame and a bank card are all present, the same
        // button opens LendConfirmActivity.
        State.User u = user();
        u.personalInfo = new java.util.HashMap<>();
        u.contacts = u.operator = u.sesame = true;
        u.bankCards.add(new State.BankCard());
        click(main.findViewById(R.id.tab_repayment));
        waitFor("the reload", () -> main.findViewById(R.id.refresh).getVisibility() == View.VISIBLE);
        click(main.findViewById(R.id.tv_loan_immediately));
        next(main, LendConfirmActivity.class);

        // A loan whose status is "1" gives the tab something to show in its progress section.
        loan("1", false, 1000).status = "1";
        // The refresh is fired by calling the layout's private listener through reflection instead
        // of dragging the view.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(main.findViewById(R.id.refresh))).onRefresh();
        waitFor("the progress", () -> main.findViewById(R.id.Ll_loan_procedure).getVisibility() == View.VISIBLE);
        // The first step is drawn in one color resource and the second in another, marking how far
        // the loan has got.
        assertEquals(ContextCompat.getColor(main, R.color.color_358ae9), ((TextView) main.findViewById(R.id.tv_first_progress)).getCurrentTextColor());
        assertEquals(ContextCompat.getColor(main, R.color.color_999999), ((TextView) main.findViewById(R.id.tv_second_progress)).getCurrentTextColor());
        click(main.findViewById(R.id.tv_title_right));
        next(main, LoanRecordActivity.class);
    }

    @Test
    public void redEnvelopesAreReceivedThenDeductedAndListedFromTheGif() {
        // The user holds no envelopes yet, so the tab offers both in a claim popup.
        loan("1", false, 1050);
        login();
        MainActivity main = tab().get();
        waitFor("the claim popup", () -> dialog("恭喜获得红包") != null);
        assertTrue(texts(dialog("恭喜获得红包")).containsAll(Arrays.asList("新人红包", "借款红包")));
        click(findText(dialog("恭喜获得红包"), "立即领取"));
        // Claiming stores envelopes 1 and 2 and deducts 5.00, so the total drops from 1050 to
        // 1045.00.
        waitForText(main, R.id.tv_red_envelope_amount, "红包抵扣5.00元");
        assertEquals("1045.00", text(main, R.id.tv_repay_amount));
        assertEquals(Arrays.asList(1, 2), user().redEnvelopes);

        // The gif opens a dialog that lists the usable envelopes with their conditions.
        click(main.findViewById(R.id.gifImageView));
        waitFor("the usable envelopes", () -> dialog("可用红包") != null);
        assertTrue(texts(dialog("可用红包")).containsAll(Arrays.asList("新人红包", "(满100可用)", "借款红包", "30天内有效")));
    }

    @Test
    public void renewalStartsFromTheBill() {
        loan("1", false, 1050);
        user().redEnvelopes.addAll(Arrays.asList(1, 2));
        login();
        MainActivity main = tab().get();
        // The pack counts as paid (packLater false), so the renewal button is allowed.
        waitForText(main, R.id.tv_bag_status, "(已付款)");
        click(main.findViewById(R.id.tv_renewal));
        RenewalActivity renewal = start(RenewalActivity.class, next(main, RenewalActivity.class));
        RecyclerView rows = renewal.findViewById(R.id.rv_renewal);
        waitFor("the bill", () -> rows.getChildCount() == 1);
        // The row shows the amount, the renewal term, and the due date before and after renewal,
        // seven days apart.
        assertEquals(Arrays.asList("1050.00", "7天", "原还款日:2019-03-15", "续期后还款日:2019-03-22"), texts(rows));
        click(renewal.findViewById(R.id.tv_next));
        // Continuing with no bill ticked is refused with a toast.
        assertEquals("请选择续期账单", ShadowToast.getTextOfLatestToast());
        tick(renewal.findViewById(R.id.cb_select_renewal));
        click(renewal.findViewById(R.id.tv_next));
        // The ticked bill's periodId is handed to the coupon screen.
        assertEquals("101", next(renewal, RenewalCouponActivity.class).getStringExtra("periodId"));
    }

    @Test
    public void renewalIsBoughtWithThePayPasswordMovesTheDueDateAndIsInTheLedger() {
        State.Loan l = loan("1", false, 1050);
        // The wallet must cover the 30.00 price, and the pad checks entries against this password.
        user().payPassword = "123456";
        user().wallet = new BigDecimal("100.00");
        login();
        RenewalCouponActivity coupon = start(RenewalCouponActivity.class, new Intent().putExtra("periodId", "101"));
        waitForText(coupon, R.id.tv_renewal_amount, "￥30.00");
        assertTrue(texts(coupon.findViewById(R.id.rv_coupon)).containsAll(Arrays.asList("10", "满100元可用现金")));
        click(coupon.findViewById(R.id.tv_confirm));
        Intent extras = next(coupon, InputPasswordActivity.class);
        // The five extras are joined with "|" so that one assertion checks them all: source
        // screen, setPassword flag, amount, period and coupon.
        assertEquals("RenewalCouponActivity|1|30.00|101|11", extras.getStringExtra("startSrc") + "|" + extras.getStringExtra("setPassword")
                + "|" + extras.getStringExtra("renewalAmount") + "|" + extras.getStringExtra("renewalPeriodId") + "|" + extras.getStringExtra("renewalCouponStr"));

        InputPasswordActivity pad = start(InputPasswordActivity.class, extras);
        // A wrong password only gives a toast; the right one then completes the renewal.
        keys(pad, "111111");
        waitForToast("交易密码错误");
        keys(pad, "123456");
        waitForToast("续期成功");
        // The price comes out of the wallet: 100.00 − 30.00 = 70.00.
        assertEquals(new BigDecimal("70.00"), user().wallet);
        assertEquals("2019-03-22", l.periods.get(0).repayTime);
        RenewalSuccessActivity success = start(RenewalSuccessActivity.class, next(pad, RenewalSuccessActivity.class));
        assertEquals("新的还款日：2019-03-22", text(success, R.id.tv_repayment_time));
        waitFor("the claim popup", () -> dialog("恭喜获得红包") != null);
        click(success.findViewById(R.id.tv_repayment_plan));
        // The plan button opens the loan's plan by its assetOrderId.
        assertEquals("10001", next(success, RepaymentActivity.class).getStringExtra("assetOrderId"));
        View ledger = start(StageWalletActivity.class).findViewById(R.id.swipe_target);
        // The purchase appears in the wallet ledger as a −30.00 row.
        waitFor("the ledger row", () -> findText(ledger, "购买续期优惠券") != null && findText(ledger, "-30.00") != null);
    }

    /**
     * Taps each digit on the custom keyboard by finding the view that shows that digit.
     */
    private static void keys(Activity pad, String digits) {
        for (char digit : digits.toCharArray()) {
            click(findText(pad.findViewById(R.id.llCustomerKb), String.valueOf(digit)));
        }
    }

    @Test
    public void thePlanPaysTheChosenInstalmentsAndOpensTheLoanDetail() throws Exception {
        // Three instalments of 1030 each, the first already settled, so the plan lists only two
        // rows.
        State.Loan l = loan("2", true, 1030, 1030, 1030);
        l.periods.get(0).status = "1";
        login();
        ActivityController<RepaymentActivity> c = Robolectric.buildActivity(RepaymentActivity.class, new Intent()
                .setClassName("com.jalrotro.qbm", RepaymentActivity.class.getName()).putExtra("assetOrderId", "10001")).setup();
        RepaymentActivity plan = c.get();
        RecyclerView rows = plan.findViewById(R.id.rv_repay_list);
        waitFor("the instalments", () -> rows.getChildCount() == 2);
        // initView and onResume each load the plan: both answers are in before a row is ticked
        waitFor("both first loads", () -> server.served("shop/repayPromptly") == 2);
        settle();
        assertEquals(Arrays.asList("2019-04-15", "￥1030.00", "2019-05-15", "￥1030.00"), texts(rows));
        click(plan.findViewById(R.id.tv_confirm_repayment));
        assertEquals("请至少选择一期还款", ShadowToast.getTextOfLatestToast());
        // Ticking the second row alone gives 1030.00; adding the first gives 2 × 1030 = 2060.00.
        click(rows.getChildAt(1).findViewById(R.id.cb_select_repey));
        assertEquals("￥1030.00", text(plan, R.id.tv_repay_amount));
        click(rows.getChildAt(0).findViewById(R.id.cb_select_repey));
        assertEquals("￥2060.00", text(plan, R.id.tv_repay_amount));
        click(plan.findViewById(R.id.tv_confirm_repayment));
        assertTrue(visit(next(plan, WebViewActivity.class)).contains("还款成功"));
        // Paying both remaining instalments repays the whole loan.
        assertTrue(l.repaid());

        back(c);
        waitFor("nothing left", () -> plan.findViewById(R.id.ll_no_record).getVisibility() == View.VISIBLE);
        // The detail opens with the isRepaymentActivity flag set, and the plan finishes itself.
        click(plan.findViewById(R.id.tv_title_right));
        Intent detail = next(plan, LoanRecordDetailActivity.class);
        assertTrue(detail.getBooleanExtra("isRepaymentActivity", false));
        assertTrue(plan.isFinishing());
        LoanRecordDetailActivity record = start(LoanRecordDetailActivity.class, detail);
        // The detail shows the full loan, 3 × 1030 = 3090.00.
        waitForText(record, R.id.tv_loan_amount, "3090.00");

        // the repaid bill still owes its gift pack, alone
        MainActivity main = tab().get();
        // The bill shows as repaid while its pack is still unpaid, so the total is the pack's
        // 100.00 only.
        waitForText(main, R.id.tv_loan_status, "(已还款)");
        assertEquals("(待付款)", text(main, R.id.tv_bag_status));
        assertEquals("100.00", text(main, R.id.tv_repay_amount));
        assertNotNull(findText(main.findViewById(R.id.ll_have_record), "2019-05-15"));
        assertFalse(main.isFinishing());
    }

    @Test
    public void aLongPlanShowsTheChosenInstalmentsTicked() {
        // Six instalments of 100 each, enough rows to test ticks on rows apart from the first.
        loan("2", true, 100, 100, 100, 100, 100, 100);
        login();
        RepaymentActivity plan = start(RepaymentActivity.class, new Intent().putExtra("assetOrderId", "10001"));
        RecyclerView rows = plan.findViewById(R.id.rv_repay_list);
        waitFor("both first loads", () -> server.served("shop/repayPromptly") == 2);
        settle();
        click(rows.getChildAt(0).findViewById(R.id.cb_select_repey));
        click(rows.getChildAt(3).findViewById(R.id.cb_select_repey));
        // Rows 0 and 3 give 2 × 100 = 200.00, and only those two show ticked.
        assertEquals("￥200.00", text(plan, R.id.tv_repay_amount));
        assertEquals(Set.of(0, 3), ticked(rows, R.id.cb_select_repey));
    }

    @Test
    public void aTickedRenewalBillStaysTickedOnItsOwnRowWhenScrolled() {
        List<Map<String, String>> bills = new ArrayList<>();
        // Thirty bills with periodIds 101 to 130, so the list must recycle its row views while
        // scrolling.
        for (int i = 1; i <= 30; i++) {
            bills.add(Map.of("periodId", String.valueOf(100 + i), "repaymentAmount", "1050", "repaymentTime", "2019-03-15",
                    "renwalDay", "2019-03-22", "repaymentDay", "7天"));
        }
        // The server's reply for the renewal list is replaced with these thirty bills.
        server.post("coupon/getRepay", req -> Reply.ok(Map.of("list", bills)));
        login();
        RenewalActivity renewal = start(RenewalActivity.class);
        RecyclerView rows = renewal.findViewById(R.id.rv_renewal);
        waitFor("the bills", () -> rows.getChildCount() > 0);
        tick(rows.getChildAt(0).findViewById(R.id.cb_select_renewal));
        // the user's finger down the list a row at a time, then back to the top
        Set<Integer> shown = new TreeSet<>();
        // Each step scrolls by one row height, and any row showing ticked is recorded by its
        // adapter position.
        for (int i = 0; i < 30; i++) {
            rows.scrollBy(0, rows.getChildAt(0).getHeight());
            shown.addAll(ticked(rows, R.id.cb_select_renewal));
        }
        // Row 0 was ticked by the user; any other position left means a recycled view carried the
        // tick onto another bill.
        shown.remove(0);
        assertEquals("other bills shown ticked", Collections.emptySet(), shown);
        // Scrolls back up by thirty row heights to return to the top.
        rows.scrollBy(0, -30 * rows.getChildAt(0).getHeight());
        assertEquals(Set.of(0), ticked(rows, R.id.cb_select_renewal));
        // Continuing still sends only the first bill's periodId.
        click(renewal.findViewById(R.id.tv_next));
        assertEquals("101", next(renewal, RenewalCouponActivity.class).getStringExtra("periodId"));
    }
}
