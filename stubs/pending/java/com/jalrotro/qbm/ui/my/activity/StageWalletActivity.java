// Placeholder until the app's own StageWalletActivity is in the build (issue 9); delete it then.
package com.jalrotro.qbm.ui.my.activity;

public class StageWalletActivity extends android.app.Activity {
}
