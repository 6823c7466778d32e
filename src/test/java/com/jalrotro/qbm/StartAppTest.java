/*
 * Robolectric tests of how the app starts. One test resolves the launcher activity from the
 * package manager's launch intent, then checks that it is MainActivity and that it shows the four
 * tab labels. The other recreates MainActivity after a tab tap, then checks that only the selected
 * tab's fragment is shown and that switching tabs still works. Both use the helpers inherited from
 * AppTest: start, texts, click, idle and shownFragments.
 */
package com.jalrotro.qbm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jalrotro.qbm.ui.my.fragment.MoreFragment;
import com.jalrotro.qbm.ui.repayment.fragment.RepaymentFragment;

import com.jalrotro.qbm.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

/**
 * Starts the app as a user does: the manifest's launcher activity, against the stand-in server,
 * and prints what its first screen shows; then its tab host recreated, as a rotation does.
 */
public class StartAppTest extends AppTest {
    @Test
    @SuppressWarnings("unchecked")
    public void startsOnTheLauncherActivity() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage reads the manifest's launcher entry and returns null when
        // there is none, so the next line would then throw a NullPointerException.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class is loaded by name so the test follows whatever the manifest declares; the
        // unchecked cast is what the SuppressWarnings covers.
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = start(launcher, launch);
        List<String> shown = texts(activity.getWindow().getDecorView());
        // Printed before asserting, so a wrong launcher still shows its screen in the output.
        System.out.println("First screen (" + launcher.getSimpleName() + "): " + shown);
        assertEquals(MainActivity.class, launcher);
        assertTrue(shown.containsAll(Arrays.asList("商城", "白条", "还款", "我的")));
    }

    @Test
    public void recreatedTheTabHostShowsTheSelectedTabAlone() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        click(controller.get().findViewById(R.id.tab_my));
        // recreate destroys and rebuilds the activity with its saved state, and the fragment
        // manager restores the fragments; the assertion below then requires exactly one shown
        // fragment, MoreFragment.
        controller.recreate();
        idle();
        MainActivity main = controller.get();
        assertEquals(Arrays.asList(MoreFragment.class), shownFragments(main));
        assertTrue(main.findViewById(R.id.tab_my).isSelected());
        // Switching after recreation checks that the restored host still swaps fragments, leaving
        // only RepaymentFragment shown.
        click(main.findViewById(R.id.tab_repayment));
        assertEquals(Arrays.asList(RepaymentFragment.class), shownFragments(main));
    }

}
