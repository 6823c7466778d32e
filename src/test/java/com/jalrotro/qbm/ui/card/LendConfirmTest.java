/*
 * Drives the loan confirm screen against the test server. It checks the page defaults, the term
 * picker, the agreement check and the gift-pack and coupon dialogs, then reads the loan the server
 * recorded. Each test first calls approvedUser, so the seeded user is logged in with a complete
 * profile and a bound card. The gift-pack answer or the loan page answer is replaced through
 * packWith or server.post before the screen opens.
 */
package com.jalrotro.qbm.ui.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.dialog.PickerViewFragmentDialog;
import com.jalrotro.qbm.server.Reply;
import com.jalrotro.qbm.server.State;
import com.jalrotro.qbm.ui.card.activity.LendConfirmActivity;
import com.jalrotro.qbm.ui.card.activity.LoanProcessActivity;
import com.jalrotro.qbm.ui.main.MainActivity;
import com.jalrotro.qbm.ui.main.WebViewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

public class LendConfirmTest extends CardTest {

    @Test
    public void borrowNowPayingTheGiftPackLaterAndADayLaterRepayTheBill() {
        // approvedUser(true) also binds the card shown as 招商银行(6789); 6789 is the last four digits
        // of the bound card number.
        approvedUser(true);
        LendConfirmActivity activity = start(LendConfirmActivity.class);
        waitFor("the loan page", () -> texts(root(activity)).contains("3000.00"));
        assertTrue(texts(root(activity)).containsAll(Arrays.asList("招商银行(6789)", "7天", "日常消费")));

        click(activity.findViewById(R.id.rl_lend_term));
        View picker = ((PickerViewFragmentDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(PickerViewFragmentDialog.TAG)).getView();
        ((NumberPicker) picker.findViewById(R.id.np_picker)).setValue(1);
        click(picker.findViewById(R.id.tv_picker_confirm));
        assertEquals("14天", ((TextView) activity.findViewById(R.id.tv_lend_term)).getText().toString());

        // Confirming before the agreement is ticked is refused with a toast asking the user to
        // agree to the loan agreement. The agreement link opens a web page screen instead.
        click(activity.findViewById(R.id.tv_confirm));
        assertEquals("请同意《借款协议》", ShadowToast.getTextOfLatestToast());
        click(activity.findViewById(R.id.tv_loan_agreement));
        Intent agreement = started(activity);
        assertEquals(WebViewActivity.class.getName(), agreement.getComponent().getClassName());
        assertTrue(agreement.getStringExtra("url").endsWith("/credit-web/loan-agreement"));

        // performClick ticks the checkbox, so the second confirm gets past the agreement check and
        // brings up the gift-pack dialog.
        activity.findViewById(R.id.ck_agreement).performClick();
        click(activity.findViewById(R.id.tv_confirm));
        waitFor("the gift-pack dialog", () -> dialog("应付金额:100.00元") != null);
        assertNotNull(dialog("立即购买\n(享8折优惠)"));
        // Choosing to borrow now and pay for the pack later leads to the coupon dialog, which
        // shows a 20 yuan coupon usable from 200 yuan.
        tapInDialog("应付金额:100.00元", "先借款，礼包后付");
        assertTrue(texts(dialog("满200元可用现金券").getWindow().getDecorView()).containsAll(Arrays.asList("￥", "20")));
        tapInDialog("满200元可用现金券", "确认借款");

        waitFor("the application", () -> "申请成功".equals(ShadowToast.getTextOfLatestToast()));
        State.Loan loan = user().loans.get(0);
        // The recorded loan keeps the chosen 14-day term, 3000.0 as its amount and the coupon ids
        // joined as "1,2".
        assertEquals(Arrays.asList("1", "14", "1,2", "3000.0"),
                Arrays.asList(loan.payType, loan.loanDay, loan.couponId, String.valueOf(loan.loanAmount)));
        assertEquals(LoanProcessActivity.class.getName(), started(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // a day after the application the loan is paid out: the repayment tab shows its bill
        loan.appliedAt -= 24 * 3600 * 1000L;
        // The rewind above is 24 * 3600 * 1000 = 86,400,000 ms; after it, tab 3 must show a bill
        // of 3100.00, more than the 3000.00 borrowed.
        MainActivity main = start(MainActivity.class, new Intent().putExtra("tab", 3));
        waitFor("the bill", () -> "3100.00".equals(((TextView) main.findViewById(R.id.tv_repay_amount)).getText().toString()));
    }

    @Test
    public void aPageWithoutTermsOrPurposesOpensNoPicker() {
        approvedUser(true);
        // This route reply holds only pay_money, so the screen gets no terms or purposes to pick
        // from.
        server.post("coupon/loanPage", req -> Reply.ok(Collections.singletonMap("pay_money", "3000.00")));
        LendConfirmActivity activity = start(LendConfirmActivity.class);
        waitFor("the loan page", () -> texts(root(activity)).contains("3000.00"));
        click(activity.findViewById(R.id.rl_lend_term));
        click(activity.findViewById(R.id.rl_loan_purpose));
        // No picker fragment exists after both taps, and with no term chosen the confirm is
        // refused with a toast asking for a term first.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(PickerViewFragmentDialog.TAG));
        click(activity.findViewById(R.id.tv_confirm));
        assertEquals("请先选择借款期限", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aGiftPackWithoutCouponsStillLends() {
        approvedUser(true);
        // packWith(null) sends the pack without a coupon list. The second tap looks for the
        // confirm button in whichever dialog shows it, and the loan is recorded with an empty
        // couponId.
        packWith(null);
        openGiftPack("7天", "应付金额:100.00元");
        tapInDialog("应付金额:100.00元", "先借款，礼包后付");
        tapInDialog("确认借款", "确认借款");
        waitFor("the application", () -> "申请成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", user().loans.get(0).couponId);
    }
}
