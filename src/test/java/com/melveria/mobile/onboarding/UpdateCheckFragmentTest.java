/*
 * Raises the test server's Android minimum version, starts the splash screen, and expects the
 * latest dialog to be the forced-update prompt. The original minimum is read first and put back in
 * finally, so later tests that share the server data see the value they expect even when an
 * assertion fails.
 */
package com.melveria.mobile.onboarding;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.google.gson.JsonObject;
import com.melveria.mobile.R;
import com.melveria.mobile.splash.SplashActivity;
import com.melveria.start.AppStart;
import com.melveria.start.TestSession;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;


/** The splash screen's version check: a version below the server's minimum gets the forced-update dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class UpdateCheckFragmentTest {
    @Test
    public void aVersionBelowTheMinimumGetsTheForcedUpdateDialog() throws Exception {
        // The server data is changed in place, so the splash screen's version check reads the new
        // minimum.
        JsonObject android = TestSession.server().data.object("appversion").getAsJsonObject("Android");
        String minimum = android.get("Minimum").getAsString();
        android.addProperty("Minimum", "7.0");
        try {
            AppStart.providers();
            Activity activity = AppStart.follow(Robolectric.buildActivity(SplashActivity.class).setup().get());
            // The latest dialog created in the run must be showing and must contain the
            // forced-update title.
            Dialog dialog = ShadowDialog.getLatestDialog();
            List<String> shown = AppStart.texts(dialog.getWindow().getDecorView(), new ArrayList<>());
            assertTrue(dialog.isShowing());
            assertTrue(shown.contains(activity.getString(R.string.prompt_forced_app_update_title)));
        } finally {
            android.addProperty("Minimum", minimum);
        }
    }
}
