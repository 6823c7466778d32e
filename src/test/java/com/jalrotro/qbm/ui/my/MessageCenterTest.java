/*
 * Tests the message center's notice tab, which is shown first, and its message tab, against user
 * 1's messages and the notices in the server state. center() waits until the first notice page has
 * been requested twice and shows 10 rows, then settles. messageTab() builds on it by marking the
 * newest message unread before opening, then switching tabs. The tests cover paging, opening a
 * notice or message, the long-press popup menu that marks read or deletes, and marking all
 * messages read. An isRead of "1" shows a dot and "0" hides it.
 */
package com.jalrotro.qbm.ui.my;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.server.State;
import com.jalrotro.qbm.ui.my.activity.MessageCenterActivity;
import com.jalrotro.qbm.ui.my.activity.MessageDetailActivity;
import com.jalrotro.qbm.widget.refresh.base.SwipeToLoadLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

public class MessageCenterTest extends MyAreaTest {
    private static final String DETAIL = MessageDetailActivity.class.getName();

    private List<State.Message> messages() {
        return server.state().users.get(1).messages;
    }

    private static RecyclerView list(MessageCenterActivity center) {
        return center.findViewById(R.id.swipe_target);
    }

    private MessageCenterActivity center() {
        login();
        MessageCenterActivity center = start(MessageCenterActivity.class, new Intent().putExtra("haveMessage", true));
        // the screen asks for the first page twice as it starts (initData and onResume)
        waitFor("the notices", () -> server.served("shopIndexController/findTheHotIssueList") == 2
                && rows(list(center)) == 10);
        settle();
        return center;
    }

    /** The message tab, with the newest (unread) messages at the top. */
    private MessageCenterActivity messageTab() {
        // Set before the screen loads, so that the top row, "消息12", and the tab's dot show it as
        // unread.
        messages().get(0).isRead = "1";
        MessageCenterActivity center = center();
        click(center.findViewById(R.id.ll_message));
        waitFor("the messages", () -> findText(list(center), "消息12") != null);
        return center;
    }

    /** Long-presses the first row and taps the menu item. */
    private static void menu(MessageCenterActivity center, String item) {
        list(center).getChildAt(0).performLongClick();
        // The menu is a popup window, so its items are found in the latest popup the application
        // shadow recorded rather than among the activity's views.
        ViewGroup items = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(findText(items, item));
    }

    @Test
    public void noticesPageAndOpen() throws Exception {
        MessageCenterActivity center = center();
        SwipeToLoadLayout refresh = center.findViewById(R.id.refresh);
        refresh.setLoadingMore(true);
        // A second page adds 2 notices to the first 10, for 12 rows; the third load finds no more
        // and shows a toast.
        waitFor("the second page", () -> rows(list(center)) == 12);
        refresh.setLoadingMore(true);
        waitForToast("暂无更多公告");
        click(list(center).getChildAt(0));
        MessageDetailActivity detail = open(next(center, DETAIL));
        // The newest notice, number 12, is at the top; its content is compared after trimming.
        assertEquals("公告内容12", ((TextView) detail.findViewById(R.id.tv_content)).getText().toString().trim());
    }

    @Test
    public void aNoticeWithoutContentShowsItsTitle() throws Exception {
        // Notice 0 in the state is the one shown at the top as "平台公告12"; without its "message",
        // the row hides the content line and the detail shows the title.
        server.state().notices.get(0).remove("message");
        MessageCenterActivity center = center();
        View row = list(center).getChildAt(0);
        assertEquals("平台公告12", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.tv_content).getVisibility());
        click(row);
        MessageDetailActivity detail = open(next(center, DETAIL));
        assertEquals("平台公告12", ((TextView) detail.findViewById(R.id.tv_message_title)).getText().toString());
    }

    @Test
    public void aLongPressShowsTheMenuAndOpensNothing() {
        MessageCenterActivity center = messageTab();
        View row = list(center).getChildAt(0);
        long down = SystemClock.uptimeMillis();
        // A down event held for one second of main-looper time before the up makes a long press
        // rather than a tap.
        row.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        row.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        idle();
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        // The up that ends a long press must not also open the message.
        assertNull(shadowOf(center).getNextStartedActivity());
    }

    @Test
    public void openingAMessageMarksItRead() throws Exception {
        MessageCenterActivity center = messageTab();
        // Both the tab's dot and the row's dot mark the unread message.
        assertEquals(View.VISIBLE, center.findViewById(R.id.message_notice).getVisibility());
        assertEquals(View.VISIBLE, list(center).getChildAt(0).findViewById(R.id.message_notice).getVisibility());
        click(list(center).getChildAt(0));
        assertEquals("消息12", next(center, DETAIL).getStringExtra("title"));
        // The read flag is waited for rather than checked at once, because it changes on the
        // server some time after the tap.
        waitFor("the message read", () -> "0".equals(messages().get(0).isRead));
    }

    @Test
    public void longPressMarksReadThenDeletes() {
        MessageCenterActivity center = messageTab();
        menu(center, "标为已读");
        waitFor("the message read", () -> "0".equals(messages().get(0).isRead));
        waitFor("its dot gone", () -> list(center).getChildAt(0).findViewById(R.id.message_notice).getVisibility() == View.GONE);
        menu(center, "删除消息");
        waitFor("the row gone", () -> findText(list(center), "消息12") == null);
        // Deleting removes the message from the state too: 12 messages become 11.
        assertEquals(11, messages().size());
    }

    @Test
    public void markAllRead() {
        MessageCenterActivity center = messageTab();
        click(center.findViewById(R.id.tv_title_right));
        waitForToast("消息全部已读");
        assertEquals(View.GONE, center.findViewById(R.id.message_notice).getVisibility());
        for (State.Message m : messages()) {
            assertEquals("0", m.isRead);
        }
        // Tapping mark-all again when nothing is unread still answers with a new toast of the same
        // text, counted from here.
        int toasts = ShadowToast.shownToastCount();
        click(center.findViewById(R.id.tv_title_right));
        waitFor("the second answer", () -> ShadowToast.shownToastCount() == toasts + 1);
        assertEquals("消息全部已读", ShadowToast.getTextOfLatestToast());
    }
}
