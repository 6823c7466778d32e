/*
 * Checks the loan market's product classes and the home promotion popup, both served by the test
 * server. Opening a product goes to the web page screen and is recorded as a jump in the user's
 * server state.
 */
package com.jalrotro.qbm.ui.lend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.jalrotro.qbm.ui.card.CardTest;
import com.jalrotro.qbm.ui.lend.activity.LoanMarketActivity;
import com.jalrotro.qbm.ui.main.MainActivity;
import com.jalrotro.qbm.ui.main.WebViewActivity;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

public class LoanMarketTest extends CardTest {

    @Test
    public void browseTheClassesAndOpenAProduct() {
        login();
        LoanMarketActivity activity = start(LoanMarketActivity.class);
        waitFor("the first class's products", () -> texts(root(activity)).contains("闪电贷"));
        // Tapping the second class tab replaces the list: 学车分期 appears and the first class's 闪电贷
        // is gone. That product opens page 103 and records jump 103.
        click(findText(root(activity), "大额分期"));
        waitFor("the second class's products", () -> texts(root(activity)).contains("学车分期"));
        assertFalse(texts(root(activity)).contains("闪电贷"));
        click((View) findText(root(activity), "学车分期").getParent());
        Intent page = started(activity);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").endsWith("/loans/page/103"));
        assertEquals("103", user().jumps.get(0));
    }

    @Test
    public void theHomePromoShowsAndOpens() {
        Map<String, String> promo = new HashMap<>();
        promo.put("title", "新用户专享：首单免息");
        promo.put("url", "http://127.0.0.1/activity/new-user");
        // The promotion is stored under the key official. The main screen shows its title in a
        // dialog without any login, and the dialog's button opens the exact url in the web page
        // screen.
        server.state().promos.put("official", promo);
        MainActivity activity = start(MainActivity.class);
        waitFor("the promo", () -> dialog("新用户专享：首单免息") != null);
        tapInDialog("新用户专享：首单免息", "去看看");
        Intent page = started(activity);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://127.0.0.1/activity/new-user", page.getStringExtra("url"));
    }
}
