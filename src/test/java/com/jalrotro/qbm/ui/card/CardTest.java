package com.jalrotro.qbm.ui.card;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.jalrotro.qbm.AppTest;
import com.jalrotro.qbm.R;
import com.jalrotro.qbm.ui.card.activity.LendConfirmActivity;
import com.jalrotro.qbm.server.Reply;
import com.jalrotro.qbm.server.State;
import com.jalrotro.qbm.ui.main.MainActivity;

import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Helpers of the white-card and loan tests: the seeded user's credit steps, the tab, dialogs. */
public abstract class CardTest extends AppTest {

    protected State.User user() {
        return server.state().users.get(1);
    }

    /** The seeded user logged in with the profile complete (the white card activated) and, if card, a bank card bound. */
    protected State.User approvedUser(boolean card) {
        login();
        fillInformation();
        if (card) {
            bindCard();
        }
        return user();
    }

    protected void fillInformation() {
        State.User u = user();
        u.personalInfo = new HashMap<>();
        u.contacts = u.operator = u.sesame = true;
    }

    protected void bindCard() {
        State.BankCard c = new State.BankCard();
        c.bankName = "招商银行";
        c.cardNo = "6225880112346789";
        user().bankCards.add(c);
    }

    /** The gift pack the server offers on a loan's confirm, with these coupons (null: the answer has none). */
    protected void packWith(List<?> coupons) {
        server.post("coupon/lookcoupon", req -> {
            Map<String, Object> data = new HashMap<>();
            data.put("available_alance", user().wallet);
            data.put("pay_money", "100.00");
            data.put("dis_count", "8");
            data.put("dis_paymoney", "80.00");
            data.put("coupon", coupons);
            return Reply.ok(data);
        });
    }

    protected MainActivity openWhiteCard() {
        return start(MainActivity.class, new Intent().putExtra("tab", 4));
    }

    /** The showing dialog whose window shows the text, or null. */
    protected static Dialog dialog(String text) {
        idle();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && findText(d.getWindow().getDecorView(), text) != null) {
                return d;
            }
        }
        return null;
    }

    protected static void tapInDialog(String dialogText, String button) {
        click(findText(dialog(dialogText).getWindow().getDecorView(), button));
    }

    /** The loan page, once it shows pageText, confirmed with the agreement ticked until the gift-pack dialog shows. */
    protected static LendConfirmActivity openGiftPack(String pageText, String dialogText) {
        LendConfirmActivity lend = start(LendConfirmActivity.class);
        waitFor("the loan page", () -> texts(root(lend)).contains(pageText));
        lend.findViewById(R.id.ck_agreement).performClick();
        click(lend.findViewById(R.id.tv_confirm));
        waitFor("the gift-pack dialog", () -> dialog(dialogText) != null);
        return lend;
    }

    protected static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The next activity the screen starts, waited for. */
    protected static Intent started(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor("a screen to start", () -> next[0] != null || (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    protected static void assertStarted(Class<?> cls, Activity activity) {
        assertEquals(cls.getName(), started(activity).getComponent().getClassName());
    }

    /** What a pull on the layout does. */
    protected static void pullToRefresh(SwipeRefreshLayout layout) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }
}
