/*
 * Checks the loan progress screen against the test server: the failed state read from the canLoan
 * extra, the red-envelope offer and how it is received, and where its two bottom buttons lead.
 */
package com.jalrotro.qbm.ui.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.ui.card.activity.LoanProcessActivity;
import com.jalrotro.qbm.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class LoanProcessTest extends CardTest {

    @Test
    public void progressOffersTheReceivableRedEnvelopes() {
        login();
        user().redEnvelopes.add(1);
        // canLoan "7" makes the third step read 借款失败. A user holding only envelope 1 still has
        // envelopes to receive, and the dialog offers them without the newcomer envelope.
        LoanProcessActivity activity = start(LoanProcessActivity.class, new Intent().putExtra("canLoan", "7"));
        assertEquals("借款失败", ((TextView) activity.findViewById(R.id.tv_third_progress)).getText().toString());
        waitFor("the red envelopes", () -> dialog("恭喜获得红包") != null);
        assertFalse(texts(dialog("恭喜获得红包").getWindow().getDecorView()).contains("新人红包"));
        tapInDialog("恭喜获得红包", "立即领取");
        waitFor("the envelopes received", () -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // Receiving adds envelope 2 to the user's list and closes the dialog.
        assertEquals(Arrays.asList(1, 2), user().redEnvelopes);
        assertNull(dialog("恭喜获得红包"));

        click(activity.findViewById(R.id.tv_to_center));
        Intent main = started(activity);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(5, main.getIntExtra("tab", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withNothingToReceiveNoDialogShows() {
        login();
        // Envelopes 1 and 2 are the end state of the first test, so nothing is left to receive,
        // and no offer shows once the loading dialog is gone.
        user().redEnvelopes.addAll(Arrays.asList(1, 2));
        LoanProcessActivity activity = start(LoanProcessActivity.class);
        waitFor("the request", () -> dialog("加载中...") == null);
        assertNull(dialog("恭喜获得红包"));
        click(activity.findViewById(R.id.tv_to_main));
        assertTrue(activity.isFinishing());
    }
}
