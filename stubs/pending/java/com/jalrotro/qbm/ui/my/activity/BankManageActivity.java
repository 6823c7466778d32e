// Placeholder until the app's own BankManageActivity is in the build (issue 5); delete it then.
package com.jalrotro.qbm.ui.my.activity;

public class BankManageActivity extends android.app.Activity {
}
