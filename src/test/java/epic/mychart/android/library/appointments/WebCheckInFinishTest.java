/*
 * Opens the eCheck-in screen for a visit and waits until its web view has loaded a page. It then
 * hands the web view client the loaded URL with a completion parameter added. After that, the
 * activity must be finishing with RESULT_OK.
 */
package epic.mychart.android.library.appointments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import epic.mychart.android.library.sharedmodel.OrganizationInfo;

/** eCheck-in's end: the check-in page's completing step closes the screen with success, which the visit reloads on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WebCheckInFinishTest {
    @Rule
    public VisitsTestSupport support = new VisitsTestSupport();

    @Test
    public void theCompletingStepClosesCheckInWithSuccess() throws Exception {
        WebCheckInOnlineActivity checkIn = Robolectric.buildActivity(WebCheckInOnlineActivity.class, WebCheckInOnlineActivity.createIntent(
                RuntimeEnvironment.getApplication(), "7001", new OrganizationInfo(false), false, false, false)).setup().get();
        // Called for its wait: it returns only once the web view has a last loaded URL, which the
        // next steps read. The fetched HTML is not used here.
        VisitsTestSupport.webPage(checkIn);
        WebView page = checkIn.findViewById(epic.mychart.android.library.R.id.WebView_WebView);
        String done = shadowOf(page).getLastLoadedUrl() + "&moworkflow=complete";
        // Calling shouldOverrideUrlLoading directly lets the test reach the completion handling
        // without a real page navigation.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, done);
        assertTrue(checkIn.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(checkIn).getResultCode());
    }
}
