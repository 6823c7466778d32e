/*
 * Checks the pull-to-refresh layout and the loading-status layout by placing them in a running
 * screen and driving them the way a user would. The tests record the listener calls from scripted
 * touch drags and compare them with the expected sequence. They also read the texts each loading
 * status brings up and count the taps on its reload button.
 */
package com.jalrotro.qbm.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrotro.qbm.AppTest;
import com.jalrotro.qbm.R;
import com.jalrotro.qbm.ui.login.activity.RegisterPhoneActivity;
import com.jalrotro.qbm.widget.loading.LoadingLayout;
import com.jalrotro.qbm.widget.refresh.base.SwipeToLoadLayout;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The list and status widgets the screens stand on, in a screen of the app's. */
public class WidgetTest extends AppTest {

    /**
     * Sends a down, ten evenly spaced moves and an up, 1 ms apart at x = 100; a drag from 100 to
     * 700 moves 60 pixels per step.
     */
    private static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 11, MotionEvent.ACTION_UP, 100, toY, 0));
        idle();
    }

    /** As a layout file inflates it: the list inside, then onFinishInflate. */
    private static class Inflated extends SwipeToLoadLayout {
        Inflated(android.content.Context context, View target) {
            super(context, null);
            addView(target);
            onFinishInflate();
        }
    }

    @Test
    public void pullingRefreshesAndLoadsMoreUntilFinished() {
        RegisterPhoneActivity activity = start(RegisterPhoneActivity.class);
        RecyclerView list = new RecyclerView(activity);
        // The list is given the swipe_target id before it is wrapped in the layout.
        list.setId(R.id.swipe_target);
        list.setLayoutManager(new LinearLayoutManager(activity));
        SwipeToLoadLayout layout = new Inflated(activity, list);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(layout,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1000));
        final List<String> calls = new ArrayList<>();
        layout.setOnRefreshListener(() -> calls.add("refresh"));
        layout.setOnLoadMoreListener(() -> calls.add("more"));
        idle();

        // A 30-pixel pull calls neither listener.
        drag(layout, 100, 130);
        assertEquals("a short pull does nothing", 0, calls.size());
        drag(layout, 100, 700);
        // The upward drag comes while the refresh is still running, so only the refresh is
        // recorded.
        drag(layout, 700, 100);
        assertEquals("no load-more while refreshing", 1, calls.size());
        // After the refresh is finished through the activity, the same upward drag loads more.
        activity.finishRefresh(layout);
        drag(layout, 700, 100);
        assertEquals("[refresh, more]", calls.toString());
    }

    @Test
    public void loadingLayoutShowsEachStatusAndReloads() {
        RegisterPhoneActivity activity = start(RegisterPhoneActivity.class);
        LoadingLayout layout = new LoadingLayout(activity, null);
        TextView content = new TextView(activity);
        content.setText("content");
        layout.addView(content);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(layout);
        final int[] reloads = {0};
        layout.setOnReloadListener(v -> reloads[0]++);

        // Each status is checked only by what it shows: the content is hidden, and the loading,
        // network or error text appears.
        layout.setStatus(4);
        assertEquals(View.GONE, content.getVisibility());
        assertNotNull(findText(layout, "加载中..."));
        layout.setStatus(3);
        assertNotNull(findText(layout, "网络不可用"));
        // setErrorText returns the layout, so the status can be set in the same chain.
        layout.setErrorText("出错了").setStatus(2);
        assertNotNull(findText(layout, "出错了"));
        click(findText(layout, "重新加载"));
        assertEquals(1, reloads[0]);
        // Returning to status 0 shows the content again and removes the error view.
        layout.setStatus(0);
        assertEquals(View.VISIBLE, content.getVisibility());
        assertNull(findText(layout, "出错了"));
    }
}
