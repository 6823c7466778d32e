// Placeholder until the app's own MyRedEnvelopeActivity is in the build (issue 9); delete it then.
package com.jalrotro.qbm.ui.my.activity;

public class MyRedEnvelopeActivity extends android.app.Activity {
}
