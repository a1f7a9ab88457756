package com.melveria.mobile.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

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


/** The main activity's bottom bar: a tap on a tab shows that tab's screen (online: no no-network banner). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class MainActivityTest {
    @Test
    public void bottomBarSwitchesToTheScheduleTab() throws Exception {
        TestSession.server();
        AppStart.providers();
        Activity activity = AppStart.follow(Robolectric.buildActivity(SplashActivity.class).setup().get());
        for (String button : new String[] {"button_get_started", "button_accept", "text_view_skip", "toolbar", "button_understand", "navigationSchedule"}) {
            activity = AppStart.follow(AppStart.tap(activity, button));
        }
        List<String> shown = AppStart.texts(activity.getWindow().getDecorView(), new ArrayList<>());
        assertEquals(R.id.navigationSchedule, ((MainActivity) activity).mBottomNavigationItemView.getSelectedItemId());
        assertTrue(shown.contains("Find a doctor"));
        assertFalse(shown.contains(activity.getString(R.string.no_network_banner)));
    }
}
