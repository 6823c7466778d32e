/*
 * Robolectric tests of buying a coupon gift pack during a loan application. The flow goes from the
 * loan confirmation dialog to BuyCouponActivity, through its pay popup, to the password pad, and
 * ends in the loan process screen. Wallet, ledger and loans are read from the server's user to
 * check what the purchase changed.
 */
package com.jalrotro.qbm.ui.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.ui.card.activity.BuyCouponActivity;
import com.jalrotro.qbm.ui.card.activity.LendConfirmActivity;
import com.jalrotro.qbm.ui.card.activity.LoanProcessActivity;
import com.jalrotro.qbm.ui.mall.activity.InputPasswordActivity;
import com.jalrotro.qbm.ui.my.activity.WalletRechargeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;

public class BuyCouponTest extends CardTest {

    private View payPopup(BuyCouponActivity activity) {
        click(activity.findViewById(R.id.tv_buy));
        // The pay sheet is a PopupWindow rather than a dialog, so it is found through the
        // application shadow's latest popup.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static void keys(InputPasswordActivity pad, String digits) {
        // Each digit is pressed by finding the keyboard key labelled with it, so only digits shown
        // on the keyboard work.
        for (char digit : digits.toCharArray()) {
            click(findText(pad.findViewById(R.id.llCustomerKb), String.valueOf(digit)));
        }
    }

    @Test
    public void buyTheGiftPackFromTheWallet() {
        // 50.00 is below the 80.00 price, so the first attempt takes the insufficient-balance
        // path.
        approvedUser(true).wallet = new BigDecimal("50.00");
        LendConfirmActivity lend = openGiftPack("3000.00", "立即购买\n(享8折优惠)");
        tapInDialog("立即购买\n(享8折优惠)", "立即购买\n(享8折优惠)");
        Intent buy = started(lend);
        // Choosing to buy closes the loan confirmation.
        assertTrue(lend.isFinishing());

        BuyCouponActivity activity = start(BuyCouponActivity.class, buy);
        assertTrue(texts(root(activity)).containsAll(Arrays.asList("￥80.00", "满200元可用现金", "20", "满500元可用现金", "9折")));
        View popup = payPopup(activity);
        assertTrue(texts(popup).containsAll(Arrays.asList("￥80.00", "￥50.00", "余额不足，去充值")));
        click(popup.findViewById(R.id.tv_confirm));
        assertEquals("余额不足,请充值", ShadowToast.getTextOfLatestToast());
        click(popup.findViewById(R.id.text_recharge));
        Intent recharge = started(activity);
        assertEquals(WalletRechargeActivity.class.getName(), recharge.getComponent().getClassName());
        // The recharge amount is the full price of 80.00, not the 30.00 shortfall.
        assertEquals(Arrays.asList("BuyCouponActivity", "80.00"),
                Arrays.asList(recharge.getStringExtra("startSrc"), recharge.getStringExtra("amount")));

        // reopened with the wallet topped up
        user().wallet = new BigDecimal("100.00");
        // The same buy intent plus the new couponWalletAmount extra reopens the screen with enough
        // balance.
        activity = start(BuyCouponActivity.class, buy.putExtra("couponWalletAmount", "100.00"));
        click(payPopup(activity).findViewById(R.id.tv_confirm));
        Intent pad = started(activity);
        assertEquals(InputPasswordActivity.class.getName(), pad.getComponent().getClassName());
        // setPassword is 0 and the pad below asks for the password twice; the coupons go as the
        // comma-joined ids 1,2, along with the loan's term and amount.
        assertEquals(Arrays.asList("BuyCouponActivity", "0", "2", "1,2", "7", "3000.00"),
                Arrays.asList(pad.getStringExtra("startSrc"), pad.getStringExtra("setPassword"), pad.getStringExtra("couponPayType"),
                        pad.getStringExtra("couponStr"), pad.getStringExtra("couponLendTerm"), pad.getStringExtra("couponLendAmount")));

        InputPasswordActivity padScreen = start(InputPasswordActivity.class, pad);
        keys(padScreen, "123456");
        waitFor("the confirm pass", () -> findText(root(padScreen), "请再次输入交易密码") != null);
        keys(padScreen, "123456");
        waitFor("the loan applied", () -> "申请成功".equals(ShadowToast.getTextOfLatestToast()));
        // 100.00 minus the 80.00 price leaves 20.00 in the wallet.
        assertEquals(new BigDecimal("20.00"), user().wallet);
        // The purchase is the user's first ledger entry, with cashType 5, and the loan keeps pay
        // type 2.
        assertEquals(5, user().ledger.get(0).cashType);
        assertEquals("2", user().loans.get(0).payType);
        assertStarted(LoanProcessActivity.class, padScreen);
    }

    @Test
    public void aGiftPackWithNoCouponsIsBoughtWithNone() {
        approvedUser(true).wallet = new BigDecimal("100.00");
        // An empty list leaves the pack with no coupons.
        packWith(new ArrayList<>());
        LendConfirmActivity lend = openGiftPack("7天", "立即购买\n(享8折优惠)");
        tapInDialog("立即购买\n(享8折优惠)", "立即购买\n(享8折优惠)");

        BuyCouponActivity activity = start(BuyCouponActivity.class, started(lend));
        assertTrue(texts(root(activity)).contains("￥80.00"));
        click(payPopup(activity).findViewById(R.id.tv_confirm));
        // With no coupons, couponStr is an empty string; a missing extra would be null and fail
        // this check.
        assertEquals("", started(activity).getStringExtra("couponStr"));
    }
}
