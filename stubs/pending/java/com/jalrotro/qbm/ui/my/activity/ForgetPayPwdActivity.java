// Placeholder until the app's own ForgetPayPwdActivity is in the build (wallet issue); delete it then.
package com.jalrotro.qbm.ui.my.activity;

public class ForgetPayPwdActivity extends android.app.Activity {
}
