// Placeholder until the app's own RenewalCouponActivity is in the build (issue 6); delete it then.
package com.jalrotro.qbm.ui.repayment.activity;

public class RenewalCouponActivity extends android.app.Activity {
}
