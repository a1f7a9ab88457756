/*
 * Checks that a view intent carrying an orgselect link, handed to the splash screen before
 * sign-in, makes it start exactly one screen, passing the link's orgid value on as the OrgSelectId
 * extra.
 */
package epic.mychart.android.library.prelogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.melveria.start.TestSession;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The portal's splash, opened before sign-in by a link from outside the app. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SplashActivityTest {

    @Test
    public void anOrganisationLinkOpensOnlyItsLoginScreen() throws Exception {
        Application app = TestSession.start();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("epichttp://orgselect?orgid=standin"), app, SplashActivity.class);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, link).setup().get();
        // Advances the main looper ten simulated seconds so that any work the splash posted with a
        // delay has run before the started screens are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("standin", shadowOf(splash).getNextStartedActivity().getStringExtra("OrgSelectId"));
        // getNextStartedActivity removes each intent it returns, so null here means no second
        // screen was started after the first.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
