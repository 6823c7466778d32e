/*
 * Exercises the white-card tab of the main screen, opened as tab 4, through the user's credit
 * steps against the test server. Tests change the server state between pulls to refresh, which
 * call the layout's listener directly. They then wait for the tab to show the matching button
 * text, popup or started screen. Other tests cover the logged-out tab, a recommended product, the
 * red-envelope popups, disabled notifications and a failing user lookup.
 */
package com.jalrotro.qbm.ui.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.app.App;
import com.jalrotro.qbm.server.State;
import com.jalrotro.qbm.ui.authentication.activity.PerfectInformationActivity;
import com.jalrotro.qbm.ui.card.activity.LendConfirmActivity;
import com.jalrotro.qbm.ui.card.activity.LoanProcessActivity;
import com.jalrotro.qbm.ui.lend.activity.LoanMarketActivity;
import com.jalrotro.qbm.ui.login.activity.LoginActivity;
import com.jalrotro.qbm.ui.main.MainActivity;
import com.jalrotro.qbm.ui.main.WebViewActivity;
import com.jalrotro.qbm.ui.my.activity.BankManageActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class WhiteCardTest extends CardTest {

    /**
     * Waits until some view in the activity's window shows the text; the text also names the wait.
     */
    private void waitForText(MainActivity activity, String text) {
        waitFor(text, () -> texts(root(activity)).contains(text));
    }

    @Test
    public void loggedOutTheTabAsksForLogin() throws Exception {
        MainActivity activity = openWhiteCard();
        waitForText(activity, "闪电贷");
        assertTrue(texts(root(activity)).containsAll(java.util.Arrays.asList("未登录", "立即登录", "日息0.07%，最高可借10万")));
        // Logged out, the tab disables pull to refresh and shows no red-envelope popup, and its
        // credit button opens the login screen.
        assertFalse(((SwipeRefreshLayout) activity.findViewById(R.id.swipe_refresh_layout)).isEnabled());
        assertNull(dialog("借款即送红包"));
        click(activity.findViewById(R.id.tv_to_get_credit));
        assertStarted(LoginActivity.class, activity);
    }

    @Test
    public void creditStatusFollowsTheUsersSteps() throws Exception {
        login();
        MainActivity activity = openWhiteCard();
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) activity.findViewById(R.id.swipe_refresh_layout);
        // Without a profile the tab offers activation. The credit button and the loan button both
        // lead to the profile screen, the loan button only after a dialog asking for personal
        // information.
        waitForText(activity, "立即激活");
        assertTrue(texts(root(activity)).contains("完善资料即可激活白条"));
        click(activity.findViewById(R.id.tv_to_get_credit));
        assertStarted(PerfectInformationActivity.class, activity);
        click(activity.findViewById(R.id.tv_to_loan));
        tapInDialog("亲,请先填写个人信息哦~", "确定");
        assertStarted(PerfectInformationActivity.class, activity);

        // Once the profile is filled, the next step is card binding, and both buttons lead to bank
        // card management, the loan row only after its dialog.
        fillInformation();
        pullToRefresh(refresh);
        waitForText(activity, "立即绑卡");
        click(activity.findViewById(R.id.tv_to_get_credit));
        assertStarted(BankManageActivity.class, activity);
        click(activity.findViewById(R.id.rl_to_loan));
        tapInDialog("您还未绑定银行卡,请先绑定银行卡", "去绑卡");
        assertStarted(BankManageActivity.class, activity);

        // With a card bound, the tab shows the 3000.00 quota and its loan row opens the loan
        // confirm screen.
        bindCard();
        pullToRefresh(refresh);
        waitForText(activity, "3000.00");
        assertTrue(texts(root(activity)).contains("去借款"));
        click(activity.findViewById(R.id.rl_to_loan));
        assertStarted(LendConfirmActivity.class, activity);

        // A loan with one period makes the tab read 借款审核中, and its button opens the progress
        // screen with canLoan "1".
        State.Loan loan = new State.Loan();
        loan.periods.add(new State.Period(3000, "2019-03-15"));
        user().loans.add(loan);
        pullToRefresh(refresh);
        waitForText(activity, "借款审核中");
        click(activity.findViewById(R.id.tv_to_loan));
        Intent progress = started(activity);
        assertEquals(LoanProcessActivity.class.getName(), progress.getComponent().getClassName());
        assertEquals("1", progress.getStringExtra("canLoan"));
    }

    @Test
    public void aRecommendedProductOpensItsPage() throws Exception {
        login();
        MainActivity activity = openWhiteCard();
        waitForText(activity, "闪电贷");
        assertFalse(texts(root(activity)).contains("学车分期"));
        // A product row is the parent of its name's text view. Tapping it opens page 102 in the
        // web page screen, the test fetches that url through java.net.URL to check the server
        // serves the page, and the server records jump 102.
        click((View) findText(root(activity), "安心分期").getParent());
        Intent page = started(activity);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").endsWith("/loans/page/102"));
        assertTrue(new String(new java.net.URL(page.getStringExtra("url")).openStream().readAllBytes()).contains("loans/page/102"));
        assertEquals("102", user().jumps.get(0));
    }

    @Test
    public void redEnvelopeAndLoanDemandPopups() {
        login();
        // Holding envelope 1 brings up two popups: the envelope reminder listing the newcomer
        // envelope, and the borrow-for-an-envelope offer. Once the offer is closed, the
        // loan-demand dialog's button opens the loan market.
        user().redEnvelopes.add(1);
        MainActivity activity = openWhiteCard();
        waitFor("the popups", () -> dialog("借款即送红包") != null && dialog("您有红包待使用") != null);
        assertTrue(texts(dialog("您有红包待使用").getWindow().getDecorView()).contains("新人红包"));
        assertTrue(texts(dialog("借款即送红包").getWindow().getDecorView()).containsAll(java.util.Arrays.asList("借款红包", "(满500可用)")));
        tapInDialog("借款即送红包", "知道了");
        assertNull(dialog("借款即送红包"));
        tapInDialog("近期有借款需求吗？看看为您推荐的贷款产品", "去看看");
        assertStarted(LoanMarketActivity.class, activity);
    }

    @Test
    public void withNotificationsOffTheTabAsksForThem() {
        login();
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The shadow NotificationManager reports notifications off, so the tab shows a prompt and
        // a dialog naming the app. The dialog's grant button starts the system app-details
        // settings action.
        shadowOf(nm).setNotificationsEnabled(false);
        MainActivity activity = openWhiteCard();
        assertTrue(texts(root(activity)).containsAll(java.util.Arrays.asList("请开启通知权限", "立即开启")));
        String app = App.getAppName();
        tapInDialog("\"" + app + "\"缺少必要的通知权限\n请手动授予\"" + app + "\"访问您的权限", "授权");
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started(activity).getAction());
    }

    @Test
    public void aServerErrorShowsTheClosableMaintenanceDialog() throws Exception {
        login();
        // Removing user 1 from the server state makes the tab's request fail with a toast saying
        // the user does not exist, and the maintenance dialog shows.
        server.state().users.remove(1);
        MainActivity activity = openWhiteCard();
        waitFor("the maintenance dialog", () -> dialog("系统维护中，请稍后再试") != null);
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
        tapInDialog("系统维护中，请稍后再试", "我知道了");
        assertNull(dialog("系统维护中，请稍后再试"));
        // A pull to refresh repeats the failing request and brings the dialog back, and this time
        // the close icon dismisses it.
        pullToRefresh((SwipeRefreshLayout) activity.findViewById(R.id.swipe_refresh_layout));
        waitFor("the maintenance dialog", () -> dialog("系统维护中，请稍后再试") != null);
        click(dialog("系统维护中，请稍后再试").findViewById(R.id.iv_close_btn));
        assertNull(dialog("系统维护中，请稍后再试"));
    }
}
