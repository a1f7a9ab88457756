/*
 * Signs in and asks WPAPIHomepage whether the home page may be opened. It then builds the home
 * page intent and starts ComponentActivity with it, and checks that the first fragment the
 * activity holds is the home page fragment.
 */
package epic.mychart.android.library.api.classes;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.brivitra.patientengagement.homepage.HomePageFragment;
import com.melveria.start.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import epic.mychart.android.library.api.enums.WPAPIAccessResult;
import epic.mychart.android.library.components.ComponentActivity;

/** The library's home for a signed-in user, opened the way the app opens it: the components' home page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WPAPIHomepageTest {

    @Test
    public void theHomepageOpensTheComponentsHomePage() throws Exception {
        TestSession.signIn("alice", "alice-pass");
        assertEquals(WPAPIAccessResult.ACCESS_ALLOWED, WPAPIHomepage.accessResultForHomepage());
        Intent intent = WPAPIHomepage.makeHomepageIntent(TestSession.start(), null);
        // setup runs the activity through create, start and resume, so its fragments are in place
        // when it returns.
        FragmentActivity home = Robolectric.buildActivity(ComponentActivity.class, intent).setup().get();
        // Only the first fragment in the support fragment manager is checked, so the home page
        // must be added before any other.
        assertEquals(HomePageFragment.class, home.getSupportFragmentManager().getFragments().get(0).getClass());
    }
}
