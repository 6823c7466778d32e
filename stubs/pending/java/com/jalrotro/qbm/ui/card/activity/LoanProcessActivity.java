// Placeholder until the app's own LoanProcessActivity is in the build (issue 5); delete it then.
package com.jalrotro.qbm.ui.card.activity;

public class LoanProcessActivity extends android.app.Activity {
}
