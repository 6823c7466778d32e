/*
 * Robolectric tests of the profile-completion flow. A hub activity shows progress over four
 * required steps (personal information, emergency contacts, phone operator, sesame), shows
 * optional items, and opens a form or web page for each. Most tests set flags on the server's user
 * directly, then open the hub or pull to refresh it and wait for the progress text. The form tests
 * drive the real screens by typing, turning picker wheels and feeding back photo results. The hub
 * is paused while a form is in front and resumed once the form finishes, so its reload can be
 * awaited. The last test takes a new user from the white-card tab through every step to the loan
 * page.
 */
package com.jalrotro.qbm.ui.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.jalrotro.qbm.AppTest;
import com.jalrotro.qbm.R;
import com.jalrotro.qbm.dialog.PickerViewFragmentDialog;
import com.jalrotro.qbm.http.HttpManager;
import com.jalrotro.qbm.server.Request;
import com.jalrotro.qbm.server.State;
import com.jalrotro.qbm.ui.authentication.activity.AuthEmergencyContactActivity;
import com.jalrotro.qbm.ui.authentication.activity.LendWorkDetailsActivity;
import com.jalrotro.qbm.ui.authentication.activity.MoreInformationActivity;
import com.jalrotro.qbm.ui.authentication.activity.PerfectInformationActivity;
import com.jalrotro.qbm.ui.authentication.activity.PersonalInformationActivity;
import com.jalrotro.qbm.ui.authentication.activity.ShowPictureActivity;
import com.jalrotro.qbm.ui.card.activity.LendConfirmActivity;
import com.jalrotro.qbm.ui.main.MainActivity;
import com.jalrotro.qbm.ui.main.WebViewActivity;
import com.jalrotro.qbm.ui.my.activity.BankManageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AuthenticationTest extends AppTest {

    /**
     * The server user under key 1, which matches the uid=1 that page() appends; tests change its
     * flags to mark steps done without going through their screens.
     */
    private State.User user() {
        return server.state().users.get(1);
    }

    /**
     * The smallest saved personal-information map; setting it marks the first required step done,
     * and its degree is what the form later shows back.
     */
    private Map<String, String> personalInfo() {
        Map<String, String> info = new HashMap<>();
        info.put("name", "张三");
        info.put("degree", "本科");
        return info;
    }

    private String page(String path) {
        // Built from the server's current port, so it compares equal to the URLs the screens put
        // in their intents.
        return "http://127.0.0.1:" + server.port() + "/" + path + "?uid=1";
    }

    /** Logs in and opens the hub as its callers do (a plain Intent), until it shows percent. */
    private ActivityController<PerfectInformationActivity> open(String percent) {
        login();
        // An explicit component with no extras, so the hub must load with none.
        Intent intent = new Intent().setClassName("com.jalrotro.qbm", PerfectInformationActivity.class.getName());
        ActivityController<PerfectInformationActivity> hub = Robolectric.buildActivity(PerfectInformationActivity.class, intent).setup();
        // setup() only runs the lifecycle and the progress arrives asynchronously, so waiting here
        // keeps callers from reading the text before it loads.
        waitForProgress(hub.get(), percent);
        return hub;
    }

    private static void waitForProgress(Activity hub, String percent) {
        // The percent doubles as the wait description; for example "50%" waits until tv_progress
        // reads exactly 50%.
        waitFor(percent, () -> percent.equals(text(hub, R.id.tv_progress)));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A pull to refresh: the layout's listener, which the end of the pull gesture calls. */
    private static void pull(Activity hub, String percent) {
        try {
            // SwipeRefreshLayout offers no public way to fire its listener, so the private
            // mListener field is read by reflection; if the field is absent the lookup throws and
            // the test fails with an AssertionError.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(hub.findViewById(R.id.refresh))).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Calling the listener only starts the reload; the new percent is awaited because the
        // reload is asynchronous.
        waitForProgress(hub, percent);
    }

    private static void assertWarning(String message) {
        // Takes the most recent dialog, so it must follow directly after the click that opens the
        // warning; pressing its confirm button keeps later getLatestDialog calls from finding it
        // still open.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(findText(dialog.getWindow().getDecorView(), message));
        click(dialog.findViewById(R.id.btn_confirm));
    }

    private static String nextUrl(Activity activity) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each call consumes
        // one start and returns null once none is left.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        // Web steps open WebViewActivity with the page in the url extra; this returns that string
        // for comparison with page().
        return next.getStringExtra("url");
    }

    @Test
    public void progressCountsTheRequiredStepsDoneInOrder() {
        State.User u = user();
        u.personalInfo = personalInfo();
        u.contacts = true;
        // Two of the four required steps done gives 50%, so each step counts 25%.
        PerfectInformationActivity hub = open("50%").get();
        assertEquals("已完善", text(hub, R.id.tv_single_information_state));
        assertEquals("已完善", text(hub, R.id.tv_urgent_contact_state));
        assertEquals("未完善", text(hub, R.id.tv_phone_operater_state));
        assertEquals("未完善", text(hub, R.id.tv_sesame_credit_state));
        // The grid repeats the four required rows as title and state pairs, in their fixed order.
        assertEquals(Arrays.asList("个人信息", "已完善", "紧急联系人", "已完善", "手机运营商", "未完善", "芝麻信用", "未完善"),
                texts(hub.findViewById(R.id.recycler_must_view)));
        // Activation stays disabled below 100%.
        assertFalse(hub.findViewById(R.id.tv_to_activate_white_bar).isEnabled());

        u.operator = true;
        u.sesame = true;
        // Flags changed on the server are only seen after a reload, here a pull to refresh, which
        // brings all four steps to 100%.
        pull(hub, "100%");
        assertEquals("已完善", text(hub, R.id.tv_sesame_credit_state));
        assertTrue(hub.findViewById(R.id.tv_to_activate_white_bar).isEnabled());
    }

    @Test
    public void reloadAfterAnError() {
        // Started without a login, so the first load fails and the loading layout shows 请先登录.
        PerfectInformationActivity hub = start(PerfectInformationActivity.class);
        View loading = hub.findViewById(R.id.loading_layout);
        waitFor("the error", () -> findText(loading, "请先登录") != null);
        // While the error shows, the refreshable content stays hidden.
        assertEquals(View.GONE, hub.findViewById(R.id.refresh).getVisibility());
        login();
        // Retry in the same activity after logging in must load the content and show 0%.
        click(findText(loading, "重新加载"));
        waitForProgress(hub, "0%");
        assertEquals(View.VISIBLE, hub.findViewById(R.id.refresh).getVisibility());
    }

    private void pickPhoto(Activity form, int id) {
        click(form.findViewById(id));
        // The click starts a content picker for a result; its intent is needed to send the result
        // back.
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Each image view gets its own URI, so the three photos are separate uploads; the three
        // bytes are only content for the resolver to return.
        Uri photo = Uri.parse("content://photos/" + id);
        shadowOf(form.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        // receiveResult delivers the picked URI to the form's result handling; idle() then runs
        // the main-looper work it posts.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        idle();
    }

    private static void choose(FragmentActivity form, int row, String value) {
        click(form.findViewById(row));
        // The picker is a DialogFragment found by its TAG, so this only works after the row click
        // has shown it; otherwise the lookup is null and the test throws.
        Dialog picker = ((DialogFragment) form.getSupportFragmentManager().findFragmentByTag(PickerViewFragmentDialog.TAG)).getDialog();
        NumberPicker wheel = picker.findViewById(R.id.np_picker);
        // The wheel's value is the label's index among its displayed values; a label that is
        // absent gives -1.
        wheel.setValue(Arrays.asList(wheel.getDisplayedValues()).indexOf(value));
        click(picker.findViewById(R.id.tv_picker_confirm));
    }

    /** Fills the personal-information form of the user as a user does, photos included. */
    private void fillPersonalInformation(PersonalInformationActivity form, State.User u, String idNumber) {
        // The form shows a dialog while it loads; this waits until the latest dialog, that one, is
        // no longer showing.
        waitFor("the form to load", () -> !ShadowDialog.getLatestDialog().isShowing());
        pickPhoto(form, R.id.iv_face_img);
        pickPhoto(form, R.id.iv_idcard_facade);
        pickPhoto(form, R.id.iv_idcard_contrary);
        // The server keys photos by type, so three distinct uploads give a size of 3, which
        // signals that the background uploads are done.
        waitFor("the photos", () -> u.photos.size() == 3);
        type(form.findViewById(R.id.et_card_name), "张三");
        // The number is a parameter so that one test can enter an invalid one first.
        type(form.findViewById(R.id.et_card_number), idNumber);
        choose(form, R.id.layout_choose_degree, "本科");
        choose(form, R.id.layout_choose_home_area, "上海市");
        type(form.findViewById(R.id.et_home_address), "人民路1号");
        choose(form, R.id.layout_choose_marriage, "已婚");
        choose(form, R.id.layout_choose_live_time, "一到三年");
        choose(form, R.id.ll_nation, "汉族");
    }

    @Test
    public void personalInformationSavedMovesTheProgress() {
        ActivityController<PerfectInformationActivity> hub = open("0%");
        click(hub.get().findViewById(R.id.rl_single_information));
        // The hub's own started intent is reused, so the form gets whatever extras the hub sets.
        PersonalInformationActivity form = start(PersonalInformationActivity.class, shadowOf(hub.get()).getNextStartedActivity());
        // Pausing the hub puts it behind the form; resume() later triggers the refresh that is
        // awaited below.
        hub.pause();
        // 17 characters, one short of an 18-character ID number, so the save must be refused and
        // nothing stored.
        fillPersonalInformation(form, user(), "11010519491231002");
        click(form.findViewById(R.id.btn_save));
        waitFor("the refusal", () -> "请填写正确的身份证号".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(user().personalInfo);

        // Adding the final check character X makes the number 18 characters long, and the save
        // goes through.
        type(form.findViewById(R.id.et_card_number), "11010519491231002X");
        click(form.findViewById(R.id.btn_save));
        waitFor("the form to close", form::isFinishing);
        // The chosen wheel labels are stored as text under homeArea and liveTime.
        assertEquals("上海市", user().personalInfo.get("homeArea"));
        assertEquals("一到三年", user().personalInfo.get("liveTime"));
        hub.resume();
        // One required step done moves the hub from 0% to 25%.
        waitForProgress(hub.get(), "25%");
        assertEquals("已完善", text(hub.get(), R.id.tv_single_information_state));
    }

    @Test
    public void photosOfTheFormShowFullScreen() {
        State.User u = user();
        u.personalInfo = personalInfo();
        // Photo types 1 to 3 match the three image views; the ID front is type 2, as the click
        // below checks.
        for (int type = 1; type <= 3; type++) {
            Request.Part photo = new Request.Part();
            photo.contentType = "image/png";
            photo.data = new byte[]{1, 2, 3};
            u.photos.put(type, photo);
        }
        login();
        PersonalInformationActivity form = start(PersonalInformationActivity.class);
        // The saved fields load asynchronously, and the name appearing shows the form has loaded.
        waitFor("the saved form", () -> "张三".equals(text(form, R.id.et_card_name)));
        assertEquals("本科", text(form, R.id.tv_degree));
        click(form.findViewById(R.id.iv_idcard_facade));
        Intent next = shadowOf(form).getNextStartedActivity();
        List<String> urls = next.getStringArrayListExtra("urls");
        assertEquals(3, urls.size());
        // The position extra must index the type=2 URL; the viewer titles it 2/3, so that position
        // is 1.
        assertEquals(page("picture/image") + "&type=2", urls.get(next.getIntExtra("position", -1)));

        ShowPictureActivity pictures = start(ShowPictureActivity.class, next);
        // The title is position plus one over the count.
        assertEquals("2/3", text(pictures, R.id.tv_title_content));
        ViewPager pager = pictures.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        // Moving to the last index, 2, makes the title 3/3.
        pager.setCurrentItem(2);
        assertEquals("3/3", text(pictures, R.id.tv_title_content));
        // The back arrow finishes the viewer.
        click(pictures.findViewById(R.id.iv_title_left));
        assertTrue(pictures.isFinishing());
    }

    /** Fills both contacts as a user does, once the saved ones have loaded. */
    private static void fillContacts(AuthEmergencyContactActivity form) {
        waitFor("the contacts to load", () -> !ShadowDialog.getLatestDialog().isShowing());
        // The primary contact fields come first and the spare ones second, each with its own
        // relation picker.
        choose(form, R.id.ll_relation, "父母");
        type(form.findViewById(R.id.et_name), "张建国");
        type(form.findViewById(R.id.et_mobile), "13900000001");
        choose(form, R.id.ll_relation_spare, "朋友");
        type(form.findViewById(R.id.et_name_spare), "李明");
        type(form.findViewById(R.id.et_mobile_spare), "13900000002");
    }

    @Test
    public void emergencyContactsSavedAfterThePersonalInformationLeadToTheOperator() {
        ActivityController<PerfectInformationActivity> hub = open("0%");
        click(hub.get().findViewById(R.id.rl_urgent_contact));
        // Contacts require personal information first; the hub warns and starts nothing, which the
        // null next intent shows.
        assertWarning("亲，请先填写个人信息哦~");
        assertNull(shadowOf(hub.get()).getNextStartedActivity());

        user().personalInfo = personalInfo();
        // After the flag is set on the server, a pull loads 25% and the contacts row opens its
        // form.
        pull(hub.get(), "25%");
        click(hub.get().findViewById(R.id.rl_urgent_contact));
        AuthEmergencyContactActivity contacts = start(AuthEmergencyContactActivity.class, shadowOf(hub.get()).getNextStartedActivity());
        hub.pause();
        fillContacts(contacts);
        // Clearing the spare mobile leaves the form incomplete, so the save is refused and
        // contacts stays false.
        type(contacts.findViewById(R.id.et_mobile_spare), "");
        click(contacts.findViewById(R.id.btn_save));
        waitFor("the refusal", () -> "请填写紧急联系人的关系、姓名和手机号".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(user().contacts);

        type(contacts.findViewById(R.id.et_mobile_spare), "13900000002");
        click(contacts.findViewById(R.id.btn_save));
        waitFor("the form to close", contacts::isFinishing);
        // The form is stored field by field; relation_spare keeps the label chosen for the second
        // contact.
        assertEquals("朋友", user().contactsForm.get("relation_spare"));
        hub.resume();
        waitForProgress(hub.get(), "50%");
        assertEquals("已完善", text(hub.get(), R.id.tv_urgent_contact_state));
        click(hub.get().findViewById(R.id.rl_phone_operator));
        // With contacts done, the operator row opens its web page.
        assertEquals(page("credit-web/verification-jxl"), nextUrl(hub.get()));

        click(hub.get().findViewById(R.id.rl_urgent_contact));
        AuthEmergencyContactActivity again = start(AuthEmergencyContactActivity.class, shadowOf(hub.get()).getNextStartedActivity());
        // Reopening loads the saved contacts back into the fields.
        waitFor("the saved contacts", () -> "13900000002".equals(text(again, R.id.et_mobile_spare)));
        assertEquals("父母", text(again, R.id.tv_relation));
    }

    @Test
    public void operatorNeedsTheContactsAndIsReopenedToVerifyAgain() {
        State.User u = user();
        u.personalInfo = personalInfo();
        PerfectInformationActivity hub = open("25%").get();
        click(hub.findViewById(R.id.rl_phone_operator));
        // The operator step requires contacts first.
        assertWarning("亲，请先填写紧急联系人哦~");

        u.contacts = true;
        pull(hub, "50%");
        click(hub.findViewById(R.id.rl_phone_operator));
        String operatorPage = page("credit-web/verification-jxl");
        assertEquals(operatorPage, nextUrl(hub));

        u.operator = true;
        pull(hub, "75%");
        RecyclerView grid = hub.findViewById(R.id.recycler_must_view);
        // The third grid cell is the operator step in the fixed order; once verified, it opens a
        // different URL from the row above.
        click(grid.getChildAt(2));
        // The URL is HttpManager.getUrl of the plain page plus &recode=2, whereas the first
        // opening used the plain page.
        assertEquals(HttpManager.getUrl(operatorPage) + "&recode=2", nextUrl(hub));
    }

    @Test
    public void sesameNeedsTheOperatorFirst() {
        State.User u = user();
        u.personalInfo = personalInfo();
        u.contacts = true;
        PerfectInformationActivity hub = open("50%").get();
        click(hub.findViewById(R.id.rl_sesame_credit));
        // The sesame step requires a verified operator.
        assertWarning("亲，请先认证运营商哦~");

        u.operator = true;
        pull(hub, "75%");
        click(hub.findViewById(R.id.rl_sesame_credit));
        assertEquals(page("credit-web/sesame"), nextUrl(hub));
    }

    @Test
    public void optionalItemsOpenTheirScreens() {
        // Only the optional alipay flag is set, so required progress stays 0% while the alipay
        // item reads done.
        user().alipay = true;
        PerfectInformationActivity hub = open("0%").get();
        View more = hub.findViewById(R.id.ll_more_infor);
        assertEquals(View.GONE, more.getVisibility());
        // ll_gain_limit toggles the optional section; the looper is advanced one second before
        // visibility is read, so any work the toggle posts with a delay has run.
        click(hub.findViewById(R.id.ll_gain_limit));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, more.getVisibility());
        assertEquals("已完善", text(hub, R.id.tv_alipay_state));
        assertEquals("未完善", text(hub, R.id.tv_more_infor_state));

        click(hub.findViewById(R.id.rl_alipay));
        assertEquals(page("credit-web/alipay"), nextUrl(hub));
        click(hub.findViewById(R.id.rl_more_infor));
        assertEquals(page("credit-web/more-info"), nextUrl(hub));

        // tv_gain_limit opens a separate screen and passes both optional URLs as extras, and that
        // screen's two items open those same pages.
        click(hub.findViewById(R.id.tv_gain_limit));
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals(page("credit-web/alipay"), next.getStringExtra("urlAlipay"));
        assertEquals(page("credit-web/more-info"), next.getStringExtra("urlMoreInformation"));
        MoreInformationActivity raise = start(MoreInformationActivity.class, next);
        click(raise.findViewById(R.id.tv_alipay));
        assertEquals(page("credit-web/alipay"), nextUrl(raise));
        click(raise.findViewById(R.id.tv_more_infor));
        assertEquals(page("credit-web/more-info"), nextUrl(raise));

        // A second tap on the toggle hides the section again.
        click(hub.findViewById(R.id.ll_gain_limit));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, more.getVisibility());
    }

    @Test
    public void workInformationSavedShowsFilled() {
        ActivityController<PerfectInformationActivity> hub = open("0%");
        click(hub.get().findViewById(R.id.ll_gain_limit));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(hub.get().findViewById(R.id.rl_work_infor));
        LendWorkDetailsActivity work = start(LendWorkDetailsActivity.class, shadowOf(hub.get()).getNextStartedActivity());
        hub.pause();
        // The work form loads behind a dialog, just like the other forms.
        waitFor("the form to load", () -> !ShadowDialog.getLatestDialog().isShowing());
        type(work.findViewById(R.id.et_company_name), "星河科技有限公司");
        type(work.findViewById(R.id.et_company_address), "人民路2号");
        click(work.findViewById(R.id.btn_save));
        // Without the company phone the save is refused and nothing is stored.
        waitFor("the refusal", () -> "请完善工作信息".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(user().workInfo);

        type(work.findViewById(R.id.et_company_phone), "021-12345678");
        click(work.findViewById(R.id.btn_save));
        waitFor("the form to close", work::isFinishing);
        hub.resume();
        // The optional work row's state updates only once the hub resumes.
        waitFor("the work state", () -> "已完善".equals(text(hub.get(), R.id.tv_work_infor_state)));
        click(hub.get().findViewById(R.id.rl_work_infor));
        LendWorkDetailsActivity again = start(LendWorkDetailsActivity.class, shadowOf(hub.get()).getNextStartedActivity());
        waitFor("the saved form", () -> "021-12345678".equals(text(again, R.id.et_company_phone)));
        assertEquals("星河科技有限公司", text(again, R.id.et_company_name));
    }

    @Test
    public void whiteBarIsActivatedWhenAllRequiredStepsAreDone() {
        State.User u = user();
        u.personalInfo = personalInfo();
        u.contacts = true;
        u.operator = true;
        u.sesame = true;
        ActivityController<PerfectInformationActivity> hub = open("100%");
        // At 100% the button leads to MainActivity with tab 4 and finishes the hub.
        click(hub.get().findViewById(R.id.tv_to_activate_white_bar));
        Intent next = shadowOf(hub.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(4, next.getIntExtra("tab", 0));
        assertTrue(hub.get().isFinishing());
        // The finished hub is driven through pause, stop and destroy, so its teardown runs within
        // the test.
        hub.pause().stop().destroy();
    }

    /** Fetches the web page that the screen opens next, as the web view would. */
    private static void openPage(Activity activity) throws Exception {
        // Opening and closing the stream sends the HTTP request without reading the body; the pull
        // that follows expects the next percent, so the fetch is what completes the step on the
        // server.
        new URL(nextUrl(activity)).openStream().close();
    }

    private static <T extends Activity> ActivityController<T> build(Class<T> cls, Intent next) {
        // Checks that the intent targets cls before building, since buildActivity would otherwise
        // run it under a class it was not meant for.
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup();
    }

    @Test
    public void aNewUserCompletesTheProfileActivatesTheWhiteBarAndReachesTheLoan() throws Exception {
        // A fresh user with no steps done; its phone number is then used to log in.
        State.User u = server.state().addUser("13900000009", PASSWORD);
        login(u.phone);
        // Tab 4 is the extra the hub's activation sends, so the flow starts and ends on the same
        // white-card tab.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent().setClassName("com.jalrotro.qbm", MainActivity.class.getName()).putExtra("tab", 4)).setup();
        // 立即激活 is the offer shown while the profile is incomplete.
        waitFor("the white card", () -> findText(main.get().getWindow().getDecorView(), "立即激活") != null);
        click(main.get().findViewById(R.id.tv_to_get_credit));
        ActivityController<PerfectInformationActivity> hub = build(PerfectInformationActivity.class, shadowOf(main.get()).getNextStartedActivity());
        waitForProgress(hub.get(), "0%");

        click(hub.get().findViewById(R.id.rl_single_information));
        PersonalInformationActivity form = start(PersonalInformationActivity.class, shadowOf(hub.get()).getNextStartedActivity());
        hub.pause();
        fillPersonalInformation(form, u, "11010519491231002X");
        click(form.findViewById(R.id.btn_save));
        waitFor("the form to close", form::isFinishing);
        hub.resume();
        waitForProgress(hub.get(), "25%");

        click(hub.get().findViewById(R.id.rl_urgent_contact));
        AuthEmergencyContactActivity contacts = start(AuthEmergencyContactActivity.class, shadowOf(hub.get()).getNextStartedActivity());
        hub.pause();
        fillContacts(contacts);
        click(contacts.findViewById(R.id.btn_save));
        waitFor("the contacts to close", contacts::isFinishing);
        hub.resume();
        waitForProgress(hub.get(), "50%");

        click(hub.get().findViewById(R.id.rl_phone_operator));
        openPage(hub.get());
        pull(hub.get(), "75%");
        click(hub.get().findViewById(R.id.rl_sesame_credit));
        openPage(hub.get());
        pull(hub.get(), "100%");
        click(hub.get().findViewById(R.id.tv_to_activate_white_bar));
        // The activation intent is built into a live MainActivity, whose tab should now offer
        // binding a card.
        ActivityController<MainActivity> card = build(MainActivity.class, shadowOf(hub.get()).getNextStartedActivity());
        View tab = card.get().getWindow().getDecorView();
        waitFor("the bind offer", () -> findText(tab, "立即绑卡") != null);

        click(card.get().findViewById(R.id.tv_to_get_credit));
        ActivityController<BankManageActivity> bank = build(BankManageActivity.class, shadowOf(card.get()).getNextStartedActivity());
        // The card screen is paused while the bank screen is in front; resuming it makes it reload
        // and offer the loan once a card exists.
        card.pause();
        waitFor("the card list", () -> ((ListView) bank.get().findViewById(R.id.lv_bank_card)).getAdapter() != null);
        click(bank.get().findViewById(R.id.tv_add_card));
        // Fetching the add-card page is what registers the card on the server.
        openPage(bank.get());
        card.resume();
        waitFor("the loan offer", () -> findText(tab, "去借款") != null);
        click(card.get().findViewById(R.id.rl_to_loan));
        LendConfirmActivity loan = start(LendConfirmActivity.class, shadowOf(card.get()).getNextStartedActivity());
        // The loan page loads asynchronously and shows 3000.00.
        waitFor("the loan page", () -> findText(loan.getWindow().getDecorView(), "3000.00") != null);
    }
}
