/*
 * Tests the loan record list and its detail screen, with two loans seeded for user 1 before each
 * test: a one-period loan and a three-period white-bar order. records() reaches the list from the
 * my tab, and detail() opens a row's detail and waits for its amount to load. The tests then check
 * the header, the repayment schedule, the agreement links and where the back and repay buttons
 * lead. The last test opens the detail straight from an Intent carrying repayment-screen extras.
 */
package com.jalrotro.qbm.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.server.State;
import com.jalrotro.qbm.ui.main.MainActivity;
import com.jalrotro.qbm.ui.main.WebViewActivity;
import com.jalrotro.qbm.ui.my.activity.LoanRecordActivity;
import com.jalrotro.qbm.ui.my.activity.LoanRecordDetailActivity;
import com.jalrotro.qbm.widget.refresh.base.SwipeToLoadLayout;

import org.junit.Before;
import org.junit.Test;

public class LoanRecordTest extends MyAreaTest {

    /** A paid-out loan and a white-bar order of three instalments, the first repaid. */
    @Before
    public void seedLoans() {
        State.User u = server.state().users.get(1);
        State.Loan loan = new State.Loan();
        loan.repayId = 1;
        loan.assetOrderId = "20190001";
        loan.loanAmount = 1000;
        loan.createdAt = "2019-03-01";
        loan.repaymentType = "1";
        // The loan has a single period of 1050, due 2019-03-15, and is listed as "借款 1000.00元".
        loan.periods.add(new State.Period(1050, "2019-03-15"));
        u.loans.add(loan);
        State.Loan bar = new State.Loan();
        bar.repayId = 2;
        bar.assetOrderId = "20190002";
        bar.loanAmount = 3000;
        bar.createdAt = "2019-01-10";
        bar.repaymentType = "2";
        bar.repayStatus = 1;
        // Three periods of 1030 each; only the first is given status "1", which the schedule shows
        // as repaid.
        for (String month : new String[]{"02", "03", "04"}) {
            bar.periods.add(new State.Period(1030, "2019-" + month + "-10"));
        }
        bar.periods.get(0).status = "1";
        u.loans.add(bar);
    }

    /** The records as the my tab's row opens them, then the detail of the row shown. */
    private LoanRecordDetailActivity detail(LoanRecordActivity records, String row) throws Exception {
        RecyclerView list = records.findViewById(R.id.swipe_target);
        waitFor("the records", () -> findText(list, row) != null);
        // findText returns the label, so its parent row is what takes the click.
        click((View) findText(list, row).getParent());
        Intent intent = next(records, LoanRecordDetailActivity.class.getName());
        LoanRecordDetailActivity detail = open(intent);
        // The detail loads its data after opening, so the amount field stays empty until then.
        waitFor("the detail", () -> ((TextView) detail.findViewById(R.id.tv_loan_amount)).length() > 0);
        return detail;
    }

    private LoanRecordActivity records() throws Exception {
        login();
        // Extra "tab" 5 opens the my tab, which is ready once the masked phone number is shown.
        MainActivity main = start(MainActivity.class, new Intent().putExtra("tab", 5));
        waitFor("the my tab", () -> findText(main.getWindow().getDecorView(), "138****0000") != null);
        click(main.findViewById(R.id.tv_borrowing_record));
        return open(next(main, LoanRecordActivity.class.getName()));
    }

    private static String text(LoanRecordDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void recordDetailShowsTheSchedule() throws Exception {
        LoanRecordActivity records = records();
        LoanRecordDetailActivity detail = detail(records, "白条 3000.00元");
        ((SwipeToLoadLayout) records.findViewById(R.id.refresh)).setLoadingMore(true);
        // Both records fit on the first page, so loading more on the list behind the detail only
        // shows this toast.
        waitForToast("暂无更多记录");
        assertEquals("白条详情", text(detail, R.id.tv_title_content));
        // The total is the sum of the three periods, 3 × 1030 = 3090.00, not the 3000.00 lent.
        assertEquals("3090.00", text(detail, R.id.tv_loan_amount));
        assertEquals("您于2019-01-10借款3000.00元", text(detail, R.id.tv_loan_detail));
        RecyclerView schedule = detail.findViewById(R.id.rv_loan_record_detail);
        assertEquals("已还款", ((TextView) schedule.getChildAt(0).findViewById(R.id.tv_repay_status)).getText().toString());
        // The second period has no status and a 2019 due date, and it shows as overdue.
        assertEquals("已逾期", ((TextView) schedule.getChildAt(1).findViewById(R.id.tv_repay_status)).getText().toString());
        assertEquals("第3/3期", ((TextView) schedule.getChildAt(2).findViewById(R.id.tv_period)).getText().toString());
    }

    @Test
    public void agreementsOpenTheirPages() throws Exception {
        LoanRecordDetailActivity detail = detail(records(), "白条 3000.00元");
        TextView agreement = detail.findViewById(R.id.tv_loan_agreement);
        // The first span links the instalment agreement and the second links the platform
        // agreement.
        ClickableSpan[] spans = ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class);
        spans[0].onClick(agreement);
        assertTrue(next(detail, WebViewActivity.class.getName()).getStringExtra("url").contains("instalment-agreement"));
        spans[1].onClick(agreement);
        assertTrue(next(detail, WebViewActivity.class.getName()).getStringExtra("url").contains("platform-agreement"));
    }

    @Test
    public void goAndRepay() throws Exception {
        LoanRecordActivity records = records();
        LoanRecordDetailActivity detail = detail(records, "借款 1000.00元");
        assertEquals("借款详情", text(detail, R.id.tv_title_content));
        RecyclerView schedule = detail.findViewById(R.id.rv_loan_record_detail);
        // Repaying from a period opens the main screen on tab 3 and finishes both the detail and
        // the record list behind it.
        click(schedule.getChildAt(0).findViewById(R.id.tv_to_repay));
        assertEquals(3, next(detail, MainActivity.class.getName()).getIntExtra("tab", 0));
        assertTrue(records.isFinishing());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void fromTheRepaymentScreenWithTheOrderId() throws Exception {
        login();
        // The "repayId" extra carries the asset order id "20190001" here, and
        // "isRepaymentActivity" makes the back button open the repayment screen with that id as
        // "assetOrderId".
        Intent intent = new Intent().setClassName("com.jalrotro.qbm", LoanRecordDetailActivity.class.getName())
                .putExtra("repayId", "20190001").putExtra("isRepaymentActivity", true);
        LoanRecordDetailActivity detail = open(intent);
        waitFor("the detail", () -> "借款详情".equals(text(detail, R.id.tv_title_content)));
        click(detail.findViewById(R.id.iv_back));
        assertEquals("20190001", next(detail, "com.jalrotro.qbm.ui.repayment.activity.RepaymentActivity").getStringExtra("assetOrderId"));
    }
}
