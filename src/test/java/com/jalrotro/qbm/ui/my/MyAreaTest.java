package com.jalrotro.qbm.ui.my;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalrotro.qbm.AppTest;
import com.jalrotro.qbm.R;
import com.jalrotro.qbm.app.App;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Helpers of the my area's tests. */
public abstract class MyAreaTest extends AppTest {

    /** The loading dialog is the app's one static dialog: none may outlive its test's window. */
    @After
    public void closeLoading() {
        App.hideLoading();
    }

    /** The intent the activity started last, checked to open the given class. */
    protected static Intent next(Activity activity, String cls) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(cls, intent.getComponent().getClassName());
        return intent;
    }

    /** Starts the activity the intent names, keeping its controller for new intents. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> ActivityController<T> build(Intent intent) throws Exception {
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        idle();
        return controller;
    }

    /** Starts the activity the intent names. */
    protected static <T extends Activity> T open(Intent intent) throws Exception {
        return MyAreaTest.<T>build(intent).get();
    }

    /** Taps the right (confirm) or left (cancel) button of the dialog shown last. */
    protected static void answerDialog(boolean confirm) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(confirm ? R.id.btn_right : R.id.btn_left));
    }

    protected static int rows(View list) {
        return ((RecyclerView) list).getAdapter().getItemCount();
    }
}
