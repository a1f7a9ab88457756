/*
 * Checks that the rate-the-app dialog appears once a signed-in user opens MainActivity after
 * earlier launches. The test signs in, starts the session, counts three launches through
 * RatingPrompt, starts the content providers, and then follows MainActivity to the activity it
 * leads to. It finds the dialog through Robolectric's record of the latest dialog and looks for
 * the rating title among the dialog's texts.
 */
package com.melveria.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;

import com.brivitra.patientengagement.authentication.login.utilities.LoginHelper;
import com.melveria.core.R;
import com.melveria.mobile.activities.MainActivity;
import com.melveria.start.AppStart;
import com.melveria.start.TestSession;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;


/** The rate-the-app prompt: a signed-in user back on the main screen after more than three launches is asked. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class RatingPromptTest {
    @Test
    public void aSignedInUserAfterSeveralLaunchesIsAskedToRateTheApp() throws Exception {
        // The sign-in must succeed before the session starts, since the prompt is for a signed-in
        // user.
        assertEquals(LoginHelper.LoginResultCode.SUCCESS, TestSession.signIn("alice", "alice-pass"));
        Application application = TestSession.start();
        // Three launches are counted directly, before MainActivity is started.
        for (int launch = 0; launch < 3; launch++) {
            RatingPrompt.INSTANCE.incrementLaunchCount(application);
        }
        AppStart.providers();
        Activity activity = AppStart.follow(Robolectric.buildActivity(MainActivity.class).setup().get());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Reads every text in the dialog's window and requires the rating title among them.
        assertTrue(AppStart.texts(dialog.getWindow().getDecorView(), new ArrayList<>()).contains(activity.getString(R.string.rating_title)));
    }
}
