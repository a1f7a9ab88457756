/*
 * Opens the eCheck-in screen for visit 7001 and fetches, as HTML, the page its web view loaded,
 * through VisitsTestSupport.webPage. The page must be the check-in page, name the visit's CSN and
 * show the default test user as signed in.
 */
package epic.mychart.android.library.appointments;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import epic.mychart.android.library.sharedmodel.OrganizationInfo;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebCheckInOnlineActivityTest {
    @Rule
    public VisitsTestSupport support = new VisitsTestSupport();

    @Test
    public void eCheckInOpensTheVisitsCheckInPageSignedIn() throws Exception {
        // Only the CSN is checked on the page; the OrganizationInfo and the three flags are passed
        // as given.
        String page = VisitsTestSupport.webPage(Robolectric.buildActivity(WebCheckInOnlineActivity.class, WebCheckInOnlineActivity.createIntent(
                RuntimeEnvironment.getApplication(), "7001", new OrganizationInfo(false), false, false, false)).setup().get());
        assertTrue(page, page.contains("<title>Echeckin</title>") && page.contains("<li>csn = 7001</li>") && page.contains("Signed in as Alice Example"));
    }
}
