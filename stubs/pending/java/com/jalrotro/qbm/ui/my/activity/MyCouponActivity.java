// Placeholder until the app's own MyCouponActivity is in the build (issue 9); delete it then.
package com.jalrotro.qbm.ui.my.activity;

public class MyCouponActivity extends android.app.Activity {
}
