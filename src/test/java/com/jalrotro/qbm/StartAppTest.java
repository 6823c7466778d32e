package com.jalrotro.qbm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jalrotro.qbm.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Starts the app as a user does: the manifest's launcher activity, against the stand-in server,
 * and prints what its first screen shows.
 */
public class StartAppTest extends AppTest {
    @Test
    @SuppressWarnings("unchecked")
    public void startsOnTheLauncherActivity() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = start(launcher, launch);
        List<String> shown = texts(activity.getWindow().getDecorView());
        System.out.println("First screen (" + launcher.getSimpleName() + "): " + shown);
        assertEquals(MainActivity.class, launcher);
        assertTrue(shown.containsAll(java.util.Arrays.asList("商城", "白条", "还款", "我的")));
    }
}
