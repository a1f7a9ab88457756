/*
 * Opens the app's preferences from the Intent the reference component API returns, with no
 * sign-in. The test checks that the title is white and that About shows a dialog with the version
 * and the current year. It then turns screenshots on and checks that the manager reports them
 * enabled and the window no longer has FLAG_SECURE.
 */
package epic.mychart.android.library.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Color;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceFragmentCompat;

import com.melveria.start.TestSession;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customobjects.MyChartManager;
import epic.mychart.android.library.utilities.MyChartRefComponentAPI;

/**
 * The app's preferences, opened as the login screen's menu opens them: About shows the app's version and the year,
 * and turning screenshots on lets the screen be captured.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PreferencesFragmentActivityTest {

    @Test
    public void aboutShowsTheVersionAndScreenshotsCanBeAllowed() throws Exception {
        // Only the application is started: the preferences need no session.
        Application application = TestSession.start();
        PreferencesFragmentActivity screen = Robolectric.buildActivity(PreferencesFragmentActivity.class,
                new MyChartRefComponentAPI().getAppPreferencesIntent(application)).setup().get();
        // The preference fragment is the one placed in android.R.id.content.
        PreferenceFragmentCompat settings = (PreferenceFragmentCompat) screen.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // The title is white on the organisation's dark bar
        assertEquals(Color.WHITE, ((TextView) TestSession.find(screen.getWindow().getDecorView(), screen.getTitle().toString())).getCurrentTextColor());

        settings.findPreference(application.getString(R.string.wp_key_preferences_about)).performClick();
        // Waits until clicking About has shown a dialog, and reads it as the latest one.
        AlertDialog about = (AlertDialog) TestSession.idleUntil(ShadowDialog::getLatestDialog);
        // The year is read when the test runs, so the expected text matches the calendar.
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        // The message is the version line, a newline, and "©" with the year.
        assertEquals("Version 1.0\n© " + year, ((TextView) about.findViewById(android.R.id.message)).getText().toString());

        // One click on the screenshots preference turns it on.
        settings.findPreference(application.getString(R.string.wp_key_preferences_screenshots)).performClick();
        assertTrue(MyChartManager.getMyChartManager().isScreenshotEnabledInternal());
        // With FLAG_SECURE cleared, the window can be captured.
        assertFalse((screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
    }
}
