// Placeholder until the app's own RepaymentActivity is in the build (issue 6); delete it then.
package com.jalrotro.qbm.ui.repayment.activity;

public class RepaymentActivity extends android.app.Activity {
}
