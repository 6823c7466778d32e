// Placeholder until the app's own WalletWithdrawActivity is in the build (issue 9); delete it then.
package com.jalrotro.qbm.ui.my.activity;

public class WalletWithdrawActivity extends android.app.Activity {
}
