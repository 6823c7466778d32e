// Placeholder until the app's own RenewalSuccessActivity is in the build (issue 6); delete it then.
package com.jalrotro.qbm.ui.repayment.activity;

public class RenewalSuccessActivity extends android.app.Activity {
}
