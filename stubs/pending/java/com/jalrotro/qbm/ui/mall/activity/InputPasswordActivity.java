// Placeholder until the app's own InputPasswordActivity is in the build (issue 4); delete it then.
package com.jalrotro.qbm.ui.mall.activity;

public class InputPasswordActivity extends android.app.Activity {
}
