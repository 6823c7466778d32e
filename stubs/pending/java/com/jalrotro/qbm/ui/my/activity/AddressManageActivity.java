// Placeholder until the app's own AddressManageActivity is in the build (issue 8); delete it then.
package com.jalrotro.qbm.ui.my.activity;

public class AddressManageActivity extends android.app.Activity {
}
