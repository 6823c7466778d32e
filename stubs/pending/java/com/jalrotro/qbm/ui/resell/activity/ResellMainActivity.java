// Placeholder until the app's own ResellMainActivity is in the build (issue 4); delete it then.
package com.jalrotro.qbm.ui.resell.activity;

public class ResellMainActivity extends android.app.Activity {
}
