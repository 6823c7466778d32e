// Placeholder until the app's own InvitationRewardActivity is in the build (issue 9); delete it then.
package com.jalrotro.qbm.ui.my.activity;

public class InvitationRewardActivity extends android.app.Activity {
}
