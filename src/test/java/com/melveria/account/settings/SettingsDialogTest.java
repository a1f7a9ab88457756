/*
 * Opens SettingsDialog in a logged-in PortalHost and checks the screens it leads to. A private tap
 * helper sends raw down and up touch events with chosen times, so two taps can be placed 100 ms
 * apart to make a double tap on the version number. The test then reads the environment info
 * fragment, goes back, and opens the terms from a settings view that has been created anew. Shared
 * preferences are seeded before going back so that the terms screen has content.
 */
package com.melveria.account.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.melveria.account.R;
import com.melveria.account.fragment.EnvironmentInfoFragment;
import com.melveria.core.terms.TermsViewFragment;
import com.melveria.login.PortalHost;
import com.melveria.mychartcomponents.MyChartNavigation;
import com.melveria.start.AppStart;
import com.melveria.start.TestSession;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The settings that the Home menu opens: a double tap on the version opens the environment info; each says what its
 * toolbar's navigation shape does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsDialogTest {

    /**
     * Sends a down event and, 20 ms later, an up event at point (1, 1). Both carry the same down
     * time, so the view sees a single tap that started at the given time.
     */
    private static void tap(View view, long at) {
        view.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(at, at + 20, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    @Test
    public void aDoubleTapOnTheVersionOpensTheEnvironmentInfo() throws Exception {
        PortalHost host = PortalHost.open(MyChartNavigation.class);
        host.logIn("alice", "alice-pass");
        // The login starts an activity. Waiting until it is recorded ensures that the login has
        // finished and that the queue is drained before the dialog is shown.
        TestSession.idleUntil(() -> shadowOf(host).getNextStartedActivity());
        SettingsDialog settings = new SettingsDialog();
        host.coordinator.showFragment(settings, com.melveria.fragment.navigation.model.transition.SimpleTransition.NAVIGATE_START, true);
        View view = TestSession.idleUntil(settings::getView);
        // Runs main-looper tasks posted with delays of up to one second, so that the toolbar has
        // its texts when it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Arrays.asList("Close", "Settings"), AppStart.texts(view.findViewById(R.id.toolbar), new ArrayList<>()));

        // The times are given explicitly, so the two taps are exactly 100 ms apart whatever the
        // test clock is.
        long now = SystemClock.uptimeMillis();
        tap(view.findViewById(R.id.settings_versionNum), now);
        tap(view.findViewById(R.id.settings_versionNum), now + 100);
        // Fragments are looked up by their class name used as a tag, which is how the coordinator
        // is expected to have added them.
        EnvironmentInfoFragment info = TestSession.idleUntil(() -> (EnvironmentInfoFragment) host.getSupportFragmentManager()
                .findFragmentByTag(EnvironmentInfoFragment.class.getName()));
        String services = ((TextView) TestSession.idleUntil(info::getView).findViewById(R.id.environment_info_services_url_text)).getText().toString();
        assertEquals("URL: " + host.getString(R.string.web_service_base_url), services); // the label apart from its value
        assertEquals(Arrays.asList("Back", "Environment info"), AppStart.texts(info.getView().findViewById(R.id.toolbar), new ArrayList<>()));

        host.getSharedPreferences("TermsAndConditions", 0).edit().putString("content", "<p>Terms</p>").commit(); // as the first run stores them
        host.coordinator.handleBackPress(); // back on the settings, Notices and policies: the terms, on their own background
        // After Back the settings view is rebuilt, so the wait requires a view that is non-null
        // and differs from the first one before clicking the terms entry.
        TestSession.idleUntil(() -> settings.getView() != null && settings.getView() != view ? settings.getView() : null).findViewById(R.id.settings_terms).performClick();
        TermsViewFragment terms = TestSession.idleUntil(() -> (TermsViewFragment) host.getSupportFragmentManager().findFragmentByTag(TermsViewFragment.class.getName()));
        assertNotNull(TestSession.idleUntil(terms::getView).getBackground());
    }
}
