// Placeholder until the app's own BuyCouponActivity is in the build (issue 5); delete it then.
package com.jalrotro.qbm.ui.card.activity;

public class BuyCouponActivity extends android.app.Activity {
}
