/*
 * Opens the web scheduling screen for visit 7002, launched from visit details, and fetches the
 * page its web view loaded. The page must name the visit's CSN and the signed-in user.
 * ShadowDialog must also hold no dialog from the screen's setup.
 */
package epic.mychart.android.library.appointments;

import static org.junit.Assert.assertNull;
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
public class WebSchedulingActivityTest {
    @Rule
    public VisitsTestSupport support = new VisitsTestSupport();

    @Test
    public void reschedulingAVisitOpensTheSchedulingPageForIt() throws Exception {
        // webPage waits until the web view has a loaded URL, then opens that URL itself and reads
        // it as UTF-8, so the page checked is the server's answer to the screen's request.
        String page = VisitsTestSupport.webPage(Robolectric.buildActivity(WebSchedulingActivity.class, WebSchedulingActivity.createIntent(
                RuntimeEnvironment.getApplication(), "7002", new OrganizationInfo(false), WebSchedulingActivity.SchedulingLaunchedFrom.VISITDETAILS))
                .setup().get());
        assertTrue(page, page.contains("<li>csn = 7002</li>") && page.contains("Signed in as Alice Example"));
        // The page is set up in its container (a RelativeLayout, as the activity reads it), with no error shown
        assertNull(org.robolectric.shadows.ShadowDialog.getLatestDialog());
    }
}
