// Placeholder until the app's own PerfectInformationActivity is in the build (issue 7); delete it then.
package com.jalrotro.qbm.ui.authentication.activity;

public class PerfectInformationActivity extends android.app.Activity {
}
