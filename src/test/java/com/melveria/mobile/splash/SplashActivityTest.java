package com.melveria.mobile.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;

import com.melveria.mobile.R;
import com.melveria.mobile.activities.MainActivity;
import com.melveria.start.AppStart;
import com.melveria.start.TestSession;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


/** The first run, through the app's own Application: splash, update check, terms, what's new, login, Home. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SplashActivityTest {
    @Test
    public void firstRunGoesThroughOnboardingToTheHomeTab() throws Exception {
        TestSession.server();
        AppStart.providers();
        Activity activity = AppStart.follow(Robolectric.buildActivity(SplashActivity.class).setup().get());
        // The version is current: the update check ends on Get started with no word of a download. The scene's last
        // leg runs on the real clock, as drawn: it is drawn until it ends (a leg started again reads the end state at its
        // start).
        MotionLayout motion = activity.findViewById(R.id.motion_layout);
        for (int i = 0; i < 100 && (motion.getCurrentState() != R.id.end || motion.getProgress() < 1); i++) {
            AppStart.frame(activity);
            Thread.sleep(50);
        }
        assertEquals(R.id.end, motion.getCurrentState());
        for (int id : new int[] {R.id.download_text, R.id.loader}) { // nor the check's spinner above Get started
            View shown = activity.findViewById(id);
            assertFalse(shown.isShown() && shown.getAlpha() > 0);
        }
        for (String button : new String[] {"button_get_started", "button_accept", "text_view_skip", "toolbar"}) {
            activity = AppStart.follow(AppStart.tap(activity, button));
        }
        assertTrue(activity instanceof MainActivity);
        assertEquals(R.id.navigationHome, ((MainActivity) activity).mBottomNavigationItemView.getSelectedItemId());
        assertTrue(AppStart.texts(activity.getWindow().getDecorView(), new ArrayList<>()).contains("Portal"));
    }
}
