// Placeholder until the app's own MyOrderActivity is in the build (issue 4); delete it then.
package com.jalrotro.qbm.ui.mall.activity;

public class MyOrderActivity extends android.app.Activity {
}
