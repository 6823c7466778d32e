/*
 * Checks the invitation reward screen: the current reward, the ranking list, the share link, and
 * moving reward into the wallet through the withdraw screen, with the server user's balances read
 * back afterwards. A second test grows the ranking and scrolls it so that rows are recycled, then
 * checks the amount colour of the rows left on screen.
 */
package com.jalrotro.qbm.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.server.State;
import com.jalrotro.qbm.ui.my.activity.InvitationRewardActivity;
import com.jalrotro.qbm.ui.my.activity.WithdrawToWalletActivity;

import org.junit.Test;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class RewardTest extends MyAreaTest {

    private static String text(android.view.View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void rankingInvitationAndRewardIntoTheWallet() throws Exception {
        login();
        State.User u = server.state().users.get(1);
        InvitationRewardActivity reward = start(InvitationRewardActivity.class);
        RecyclerView rank = reward.findViewById(R.id.rv_reward_rank);
        // The reward label and the four seeded ranking rows must both be loaded before any row is
        // read; the decor view lets the shared text helper search the whole window.
        waitFor("the reward", () -> "25.50元".equals(text(reward.getWindow().getDecorView(), R.id.tv_current_reward)) && rows(rank) == 4);
        assertEquals("分享神人|880.50元|139****5678", text(rank.getChildAt(0), R.id.tv_rank_name) + "|"
                + text(rank.getChildAt(0), R.id.tv_total_amount) + "|" + text(rank.getChildAt(0), R.id.tv_phone_number));
        assertEquals("4", text(rank.getChildAt(3), R.id.tv_rank_number));

        click(reward.findViewById(R.id.tv_invite));
        waitFor("the share sheet", () -> shadowOf(reward).peekNextStartedActivity() != null);
        // The invite tap starts a chooser, so the share intent is the chooser's EXTRA_INTENT, and
        // its text must end with the invite link carrying user id 1.
        Intent share = shadowOf(reward).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("credit-web/invite?uid=1"));

        click(reward.findViewById(R.id.tv_withdraw));
        WithdrawToWalletActivity withdraw = open(next(reward, WithdrawToWalletActivity.class.getName()));
        assertEquals("25.50元", text(withdraw.getWindow().getDecorView(), R.id.tv_total_amount));
        // 25.51 is one cent over the 25.50 reward, so it is refused; 20.5 then leaves 5 of reward
        // and puts 20.5 in the wallet.
        type(withdraw.findViewById(R.id.et_money), "25.51");
        click(withdraw.findViewById(R.id.tv_withdraw));
        waitForToast("可提现余额不足");
        type(withdraw.findViewById(R.id.et_money), "20.5");
        click(withdraw.findViewById(R.id.tv_withdraw));
        waitForToast("提现申请成功");
        assertTrue(withdraw.isFinishing());
        // compareTo is used instead of equals, so a stored 5.00 still matches 5; the newest ledger
        // entry comes first and is shown signed, with two decimals.
        assertEquals(0, new BigDecimal("5").compareTo(u.reward));
        assertEquals(0, new BigDecimal("20.5").compareTo(u.wallet));
        assertEquals("+20.50", u.ledger.get(0).cashAmount);
    }

    @Test
    public void rowsScrolledIntoViewBelowTheTopThreeArePlain() {
        login();
        // Eight sharers added to the four seeded ones make 12 rows, enough for the list to scroll.
        for (int i = 0; i < 8; i++) {
            Map<String, Object> sharer = new HashMap<>();
            sharer.put("userName", "1350000000" + i);
            sharer.put("totalAmount", "10");
            server.state().ranking.add(sharer);
        }
        InvitationRewardActivity reward = start(InvitationRewardActivity.class);
        RecyclerView rank = reward.findViewById(R.id.rv_reward_rank);
        waitFor("the ranking", () -> rows(rank) == 12);
        // Twenty steps of 50 pixels, each followed by idle, move the list far enough that rows
        // leaving the top are recycled and bound again to rows below the top three.
        for (int i = 0; i < 20; i++) {
            rank.scrollBy(0, 50);
            idle();
        }
        // Every row left on screen must use the plain colour; a rebound holder that kept a
        // top-three colour would fail here.
        int plain = reward.getResources().getColor(R.color.color_333333);
        for (int i = 0; i < rank.getChildCount(); i++) {
            assertEquals(plain, ((TextView) rank.getChildAt(i).findViewById(R.id.tv_total_amount)).getCurrentTextColor());
        }
    }
}
