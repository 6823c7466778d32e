// Placeholder until the app's own WalletRechargeActivity is in the build (issue 9); delete it then.
package com.jalrotro.qbm.ui.my.activity;

public class WalletRechargeActivity extends android.app.Activity {
}
