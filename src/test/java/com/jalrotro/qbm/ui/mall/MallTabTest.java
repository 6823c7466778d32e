/*
 * Drives the home screen's mall tab through a test app and its fake server, checking what it shows
 * and where each tap leads. openMall starts the main screen and waits for both a known goods name
 * and the trailing category entry, so every test begins with loaded content. The opened and
 * openedClass helpers read the intents the shadowed activity started; MyOrderTest and
 * OrderDetailTest reuse them, and OrderDetailTest also reuses waitForEmptyView. Tests change the
 * server's state or routes before starting a screen, because a screen reads them while it loads.
 */
package com.jalrotro.qbm.ui.mall;

import static com.jalrotro.qbm.ui.mall.GoodsOrderTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrotro.qbm.AppTest;
import com.jalrotro.qbm.R;
import com.jalrotro.qbm.dialog.AlertFragmentDialog;
import com.jalrotro.qbm.dialog.UpdateHintsFragmentDialog;
import com.jalrotro.qbm.server.Reply;
import com.jalrotro.qbm.server.State;
import com.jalrotro.qbm.ui.classification.activity.ClassificationActivity;
import com.jalrotro.qbm.ui.classification.activity.ClassificationGoodsActivity;
import com.jalrotro.qbm.ui.login.activity.LoginActivity;
import com.jalrotro.qbm.ui.main.MainActivity;
import com.jalrotro.qbm.ui.main.WebViewActivity;
import com.jalrotro.qbm.ui.mall.activity.GoodsDetailsActivity;
import com.jalrotro.qbm.ui.mall.activity.GoodsSearchActivity;
import com.jalrotro.qbm.ui.mall.activity.MyOrderActivity;
import com.jalrotro.qbm.ui.my.activity.InvitationRewardActivity;
import com.jalrotro.qbm.widget.refresh.base.SwipeToLoadLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MallTabTest extends AppTest {

    private MainActivity openMall() {
        MainActivity activity = start(MainActivity.class);
        // Both texts are required: the goods name alone can appear before the category grid has
        // added its last entry.
        waitFor("the mall", () -> findText(root(activity), "智能手机X1") != null && findText(root(activity), "更多") != null);
        return activity;
    }

    /**
     * The decor view covers the whole window, so searches from it reach the banner, grid, list and
     * toolbar alike.
     */
    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The class and extras of the screen the activity opened last. */
    static Intent opened(Activity activity) {
        // getNextStartedActivity removes the intent from the shadow's queue, so successive calls
        // return successive screens; a tap that opened nothing fails here instead of returning an
        // older intent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing opened", intent);
        return intent;
    }

    static String openedClass(Activity activity) {
        return opened(activity).getComponent().getClassName();
    }

    @Test
    public void mallTabShowsCategoriesBannerAndGoodsAndRefreshes() {
        MainActivity activity = openMall();
        View root = root(activity);
        // The categories, the trailing entry, the goods name and its price formatted with two
        // decimals all have to be on screen at once.
        assertTrue(texts(root).containsAll(java.util.Arrays.asList("手机数码", "电脑办公", "家用电器", "更多", "智能手机X1", "￥1999.00")));
        assertEquals(View.VISIBLE, root.findViewById(R.id.banner_guide_content).getVisibility());
        // A server version equal to the app's must not put the update dialog in the fragment
        // manager, and a user with no loan must not be shown the reminder dialog.
        assertNull("same version: no update prompt", activity.getSupportFragmentManager().findFragmentByTag(UpdateHintsFragmentDialog.TAG));
        assertNull("no loan: no reminder", reminder());

        // The recommendation route is replaced before the pull, so the refresh gets a one-item
        // list with a different name.
        server.post("shop/getShopGoodsRecommed", req -> Reply.ok(Collections.singletonMap("goodsCommendList",
                List.of(Map.of("goodsId", "2", "goodsName", "新品推荐", "goodsPrice", "99.00")))));
        SwipeToLoadLayout refresh = root.findViewById(R.id.refresh);
        refresh.setRefreshing(true);
        waitFor("the refreshed goods", () -> findText(root, "新品推荐") != null);
        // The old goods name must be gone, which shows that a refresh replaces the list rather
        // than appending to it.
        assertNull(findText(root, "智能手机X1"));

        refresh.setLoadingMore(true);
        // The toast is read right after the load-more call, with no wait.
        assertEquals("暂无更多商品", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void categoriesSentWithoutAListStillShowTheMoreEntry() {
        // The category reply is an empty map with no list in it; openMall still waits for the
        // trailing entry, so the test fails if that entry is missing.
        server.post("shop/getShopClass", req -> Reply.ok(new java.util.HashMap<>()));
        openMall();
    }

    @Test
    public void newerVersionOnTheServerOffersTheUpdate() {
        // With the server on version "2", the dialog is expected to offer V1.0.2, and its update
        // button should open a view intent for the package URL.
        server.state().androidVersion = "2";
        MainActivity activity = openMall();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(UpdateHintsFragmentDialog.TAG);
        assertNotNull(findText(dialog.getView(), "发现新版本V1.0.2,是否更新?"));
        click(findText(dialog.getView(), "立即更新"));
        Intent intent = opened(activity);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertTrue(intent.getDataString().endsWith("download/qbm.apk"));
    }

    @Test
    public void outstandingLoanIsRemindedOnStart() {
        // Logging in comes before adding the loan, and the loan goes to the user at index 1 of the
        // server's list.
        login();
        State.Loan loan = new State.Loan();
        loan.loanAmount = 1000;
        // The single period owes 1050, yet the expected text shows 1000.00, the loan amount
        // formatted to two decimals.
        loan.periods.add(new State.Period(1050, "2019-03-15"));
        server.state().users.get(1).loans.add(loan);
        MainActivity activity = start(MainActivity.class);
        waitFor("the reminder", () -> reminder() != null);
        Dialog dialog = reminder();
        View content = dialog.getWindow().getDecorView();
        assertNotNull(findText(content, "您有一笔1000.00元的借款尚未还清,请按时还款"));
        click(findText(content, "去还款"));
        // Tapping the repay button must close the dialog and leave the main screen open.
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    /**
     * Returns the first shown dialog that is an AlertFragmentDialog, or null, so callers can wait
     * for it or assert it never appeared.
     */
    private static Dialog reminder() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertFragmentDialog) {
                return dialog;
            }
        }
        return null;
    }

    /** The page of the banner showing entry position, whose tap the banner reports. */
    private static View bannerPage(View root, int position) {
        // The banner's first child is taken as its pager; pages exist only after the banner has
        // loaded.
        ViewPager pager = (ViewPager) ((ViewGroup) root.findViewById(R.id.banner_guide_content)).getChildAt(0);
        // Jumping without smooth scrolling and then idling lets the pager finish its layout before
        // the children are checked.
        pager.setCurrentItem(position, false);
        idle();
        // The pager keeps neighbouring pages as children too, so the one in view is the child
        // whose left edge equals the scroll offset; if none matches, the test fails with the
        // position.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page " + position);
    }

    @Test
    public void bannerCategoryAndShortcutsOpenTheirScreens() {
        MainActivity activity = openMall();
        View root = root(activity);
        // While logged out, both the first banner page and the order icon must send the user to
        // login.
        click(bannerPage(root, 0));
        assertEquals("logged out: login first", LoginActivity.class.getName(), openedClass(activity));
        click(root.findViewById(R.id.img_order));
        assertEquals(LoginActivity.class.getName(), openedClass(activity));

        login();
        click(bannerPage(root, 0));
        assertEquals(InvitationRewardActivity.class.getName(), openedClass(activity));
        // The second page stands for a category, and the extras carry type 0 with that category's
        // title and id; the third page opens the web view with the activity URL.
        click(bannerPage(root, 1));
        Intent category = opened(activity);
        assertEquals(ClassificationGoodsActivity.class.getName(), category.getComponent().getClassName());
        assertEquals(0, category.getIntExtra("type", -1));
        assertEquals("手机数码", category.getStringExtra("title"));
        assertEquals("1", category.getStringExtra("id"));
        click(bannerPage(root, 2));
        Intent web = opened(activity);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("credit-web/activity"));

        // Taps go to the text's parent, the grid cell; the second cell is expected to save
        // position 1 and category id 2 in the "qbm" preferences before the category screen opens.
        click((View) findText(root, "电脑办公").getParent());
        assertEquals(ClassificationActivity.class.getName(), openedClass(activity));
        SharedPreferences sp = activity.getSharedPreferences("qbm", Context.MODE_PRIVATE);
        assertEquals(1, sp.getInt("goodsClassPosition", -1));
        assertEquals(2, sp.getInt("goodsClassId", -1));
        click((View) findText(root, "更多").getParent());
        assertEquals(ClassificationActivity.class.getName(), openedClass(activity));

        click(root.findViewById(R.id.search_layout));
        assertEquals(GoodsSearchActivity.class.getName(), openedClass(activity));
        click(root.findViewById(R.id.img_order));
        assertEquals(MyOrderActivity.class.getName(), openedClass(activity));
        // A goods row is the grandparent of its name text, and tapping it passes the goods id "1"
        // to the detail screen.
        click((View) findText(root, "智能手机X1").getParent().getParent());
        Intent goods = opened(activity);
        assertEquals(GoodsDetailsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("1", goods.getStringExtra("goodsId"));
    }

    /** The screen's list, once it shows the goods. */
    private static View goods(Activity activity, String name) {
        // Takes the activity's swipe_target list and waits until the given name appears in it, so
        // callers can then check for what must be missing.
        View list = activity.findViewById(R.id.swipe_target);
        waitFor(name, () -> findText(list, name) != null);
        return list;
    }

    static void waitForEmptyView(Activity activity) {
        // The text has to be both present and shown, because an empty view that exists but is
        // hidden must not count.
        waitFor("the empty view", () -> findText(root(activity), "暂无数据") != null && findText(root(activity), "暂无数据").isShown());
    }

    @Test
    public void bannerCategoryListsItsGoods() {
        MainActivity activity = openMall();
        click(bannerPage(root(activity), 1));
        // The category screen is started with the intent the banner produced, so it receives
        // exactly those extras.
        ClassificationGoodsActivity category = start(ClassificationGoodsActivity.class, opened(activity));
        View list = goods(category, "智能手机X1");
        assertEquals("手机数码", text(category, R.id.tv_title_content));
        // Goods from another category must not appear in this list.
        assertNull(findText(list, "蓝牙耳机"));
        ((SwipeToLoadLayout) category.findViewById(R.id.refresh)).setLoadingMore(true);
        assertEquals("暂无更多商品", ShadowToast.getTextOfLatestToast());
        click((View) findText(list, "智能手机X1").getParent().getParent());
        Intent detail = opened(category);
        assertEquals(GoodsDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("goodsId"));
    }

    @Test
    public void categoryScreenShowsTheTappedCategoryThenTheOneChosen() {
        MainActivity activity = openMall();
        click((View) findText(root(activity), "电脑办公").getParent());
        ClassificationActivity screen = start(ClassificationActivity.class, opened(activity));
        View root = root(screen);
        int red = ContextCompat.getColor(screen, R.color.color_ff4a4a);
        goods(screen, "蓝牙耳机");
        // The tapped category is highlighted in the red colour resource, and after a new choice
        // the highlight moves to the chosen category.
        assertEquals(red, ((TextView) findText(root, "电脑办公")).getCurrentTextColor());
        click((View) findText(root, "手机数码").getParent());
        assertNull(findText(goods(screen, "智能手机X1"), "蓝牙耳机"));
        assertEquals(red, ((TextView) findText(root, "手机数码")).getCurrentTextColor());
        click((View) findText(root, "家用电器").getParent());
        // The third category is expected to have no goods, so only the empty view appears.
        waitForEmptyView(screen);
    }

    @Test
    public void searchListsTheMatchesOrTheEmptyView() {
        MainActivity activity = openMall();
        click(root(activity).findViewById(R.id.search_layout));
        GoodsSearchActivity search = start(GoodsSearchActivity.class, opened(activity));
        // A search for "耳机" must list only the earphones, whose row opens detail with goods id
        // "2"; a second search with no match must show the empty view.
        type(search.findViewById(R.id.edit_search), "耳机");
        click(search.findViewById(R.id.text_search));
        View list = goods(search, "蓝牙耳机");
        assertNull(findText(list, "智能手机X1"));
        click((View) findText(list, "蓝牙耳机").getParent().getParent());
        assertEquals("2", opened(search).getStringExtra("goodsId"));

        type(search.findViewById(R.id.edit_search), "电视");
        click(search.findViewById(R.id.text_search));
        waitForEmptyView(search);
    }
}
