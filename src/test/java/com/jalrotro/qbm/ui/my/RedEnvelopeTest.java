/*
 * Walks the red envelope screen from the my tab: the claim popup shown to a user with no
 * envelopes, the unused list with its total and its expired row, and the used list loaded in pages
 * of ten. Envelopes are added to the server state while the screen is open, and a refresh event or
 * a load-more gesture makes the screen fetch them.
 */
package com.jalrotro.qbm.ui.my;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.dialog.RedEnvelopeFragmentDialog;
import com.jalrotro.qbm.events.FragmentRefreshEvent;
import com.jalrotro.qbm.server.State;
import com.jalrotro.qbm.ui.main.MainActivity;
import com.jalrotro.qbm.ui.my.activity.MyRedEnvelopeActivity;
import com.jalrotro.qbm.widget.refresh.base.SwipeToLoadLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

public class RedEnvelopeTest extends MyAreaTest {

    @Test
    public void claimPopupThenUnusedWithTheTotalAndUsedPages() throws Exception {
        login();
        State state = server.state();
        State.User u = state.users.get(1);
        MainActivity main = start(MainActivity.class, new Intent().putExtra("tab", 5));
        waitFor("the tab's figures", () -> "138****0000".equals(((TextView) main.findViewById(R.id.tv_phone_number)).getText().toString()));
        // The envelope badge on the tab must already show before the row is tapped.
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_red_envelope).getVisibility());
        click(main.findViewById(R.id.rl_my_red_envelope));
        MyRedEnvelopeActivity reds = open(next(main, MyRedEnvelopeActivity.class.getName()));
        waitFor("the claim popup", () -> reds.getFragmentManager().findFragmentByTag(RedEnvelopeFragmentDialog.TAG) != null);
        // The popup opens over an empty list, so both are awaited before any envelope exists on
        // the server.
        waitFor("no envelope yet", () -> reds.findViewById(R.id.rl_no_record).getVisibility() == View.VISIBLE);

        // the popup receives the two on offer, then asks the lists to reload; one more has expired
        u.redEnvelopes.add(1);
        u.redEnvelopes.add(2);
        State.RedEnvelope expired = state.addRedEnvelope("8", "过期红包", "满80可用", "已过期");
        expired.status = "3";
        u.redEnvelopes.add(expired.id);
        EventBus.getDefault().post(new FragmentRefreshEvent(9));
        RecyclerView unused = reds.findViewById(R.id.rv_red_envelope);
        waitFor("the unused envelopes", () -> unused.getAdapter() != null && rows(unused) == 3);
        assertEquals("15元", ((TextView) reds.findViewById(R.id.tv_total_amount)).getText().toString());
        // The expired envelope was added last, so it is the third row, and it must carry the
        // status icon.
        assertEquals(View.VISIBLE, unused.getChildAt(2).findViewById(R.id.iv_red_envelope_status).getVisibility());

        // Twelve used envelopes fill one page of ten and leave two for the next: first 10 rows,
        // then 12, and a third load finds none and shows the no-more toast.
        for (int i = 0; i < 12; i++) {
            State.RedEnvelope used = state.addRedEnvelope("1", "已用红包" + i, "满10可用", "已使用");
            u.redEnvelopes.add(used.id);
            u.usedRedEnvelopes.add(used.id);
        }
        click(reds.findViewById(R.id.tv_used_red_envelope));
        waitFor("the used tab", () -> reds.getSupportFragmentManager().getFragments().size() == 2
                && reds.getSupportFragmentManager().getFragments().get(1).getView() != null);
        // The used list is the swipe target inside the second fragment, and its parent is the
        // swipe layout that load-more is triggered on.
        RecyclerView used = reds.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.swipe_target);
        waitFor("the first page", () -> rows(used) == 10);
        SwipeToLoadLayout refresh = (SwipeToLoadLayout) used.getParent();
        refresh.setLoadingMore(true);
        waitFor("the second page", () -> rows(used) == 12);
        refresh.setLoadingMore(true);
        waitForToast("暂无更多红包");
    }
}
