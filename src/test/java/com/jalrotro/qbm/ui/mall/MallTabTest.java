package com.jalrotro.qbm.ui.mall;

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
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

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
        waitFor("the mall", () -> findText(root(activity), "智能手机X1") != null && findText(root(activity), "更多") != null);
        return activity;
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The class and extras of the screen the activity opened last. */
    static Intent opened(Activity activity) {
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
        assertTrue(texts(root).containsAll(java.util.Arrays.asList("手机数码", "电脑办公", "家用电器", "更多", "智能手机X1", "￥1999.00")));
        assertEquals(View.VISIBLE, root.findViewById(R.id.banner_guide_content).getVisibility());
        assertNull("same version: no update prompt", activity.getSupportFragmentManager().findFragmentByTag(UpdateHintsFragmentDialog.TAG));
        assertNull("no loan: no reminder", reminder());

        server.post("shop/getShopGoodsRecommed", req -> Reply.ok(Collections.singletonMap("goodsCommendList",
                List.of(Map.of("goodsId", "2", "goodsName", "新品推荐", "goodsPrice", "99.00")))));
        SwipeToLoadLayout refresh = root.findViewById(R.id.refresh);
        refresh.setRefreshing(true);
        waitFor("the refreshed goods", () -> findText(root, "新品推荐") != null);
        assertNull(findText(root, "智能手机X1"));

        refresh.setLoadingMore(true);
        assertEquals("暂无更多商品", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newerVersionOnTheServerOffersTheUpdate() {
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
        login();
        State.Loan loan = new State.Loan();
        loan.money = "1000.00";
        server.state().users.get(1).loans.add(loan);
        MainActivity activity = start(MainActivity.class);
        waitFor("the reminder", () -> reminder() != null);
        Dialog dialog = reminder();
        View content = dialog.getWindow().getDecorView();
        assertNotNull(findText(content, "您有一笔1000.00元的借款尚未还清,请按时还款"));
        click(findText(content, "去还款"));
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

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
        ViewPager pager = (ViewPager) ((ViewGroup) root.findViewById(R.id.banner_guide_content)).getChildAt(0);
        pager.setCurrentItem(position, false);
        idle();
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
        click(bannerPage(root, 0));
        assertEquals("logged out: login first", LoginActivity.class.getName(), openedClass(activity));
        click(root.findViewById(R.id.img_order));
        assertEquals(LoginActivity.class.getName(), openedClass(activity));

        login();
        click(bannerPage(root, 0));
        assertEquals(InvitationRewardActivity.class.getName(), openedClass(activity));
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
        click((View) findText(root, "智能手机X1").getParent().getParent());
        Intent goods = opened(activity);
        assertEquals(GoodsDetailsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("1", goods.getStringExtra("goodsId"));
    }
}
