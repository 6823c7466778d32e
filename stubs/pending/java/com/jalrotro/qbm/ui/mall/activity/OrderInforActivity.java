// Placeholder until the app's own OrderInforActivity is in the build (issue 4); delete it then.
package com.jalrotro.qbm.ui.mall.activity;

public class OrderInforActivity extends android.app.Activity {
}
