package com.melveria.mobile.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.melveria.mobile.R;
import com.melveria.mobile.splash.SplashActivity;
import com.melveria.start.AppStart;
import com.melveria.start.TestSession;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


/** An in-app link that names a tab opens the app on that tab once the first run is through. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class IntentHandlerTest {
    @Test
    public void anInAppLinkOpensTheTabItNames() throws Exception {
        TestSession.server();
        AppStart.providers();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://clinic.example/mobileapp?tab=Scheduling"));
        Activity activity = AppStart.follow(Robolectric.buildActivity(SplashActivity.class, link).setup().get());
        for (String button : new String[] {"button_get_started", "button_accept", "text_view_skip", "toolbar", "button_understand"}) {
            activity = AppStart.follow(AppStart.tap(activity, button));
        }
        List<String> shown = TestSession.texts(activity);
        assertEquals(R.id.navigationSchedule, ((MainActivity) activity).mBottomNavigationItemView.getSelectedItemId());
        assertTrue(shown.contains("Find a doctor"));
    }
}
