/*
 * Runs links through DeepLinkManager.executeUrl from a plain activity and follows what they start.
 * Open-URL and visit feature links first start FDILauncherActivity; the test builds it from the
 * captured intent, and it then starts the final view or web page intent. Directions and app review
 * links start their view intent at once. Intents are read from the application's shadow in the
 * order they started, and each read consumes one, so the reads must follow that order.
 */
package epic.mychart.android.library.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.melveria.start.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import epic.mychart.android.library.api.enums.WPAPIDeepLinkExecuteResult;
import epic.mychart.android.library.customactivities.TitledWebViewActivity;
import epic.mychart.android.library.utilities.MyChartRefComponentAPI;

/**
 * Extensible links of the library's scheme, as the home opens them: an open-URL link, a driving-directions link, a
 * visit feature (custom feature) link and the app review link.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FDILauncherActivityTest {

    @Test
    public void openUrlAndDrivingDirectionsLinksGiveTheirViewIntents() throws Exception {
        TestSession.signIn("alice", "alice-pass");
        Application app = TestSession.start();
        // A plain Activity is the context every executeUrl call runs from.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();

        // The target URL carries its own query with an unencoded &, so the link's url parameter
        // must keep topic=a&lang=en rather than split it off.
        assertEquals(WPAPIDeepLinkExecuteResult.ExecuteSuccess,
                DeepLinkManager.executeUrl(home, "epichttp://url?url=https://example.org/help?topic=a&lang=en"));
        // The link does not open the browser itself; it first starts FDILauncherActivity carrying
        // the link.
        Intent launcher = shadowOf(app).getNextStartedActivity();
        assertEquals(FDILauncherActivity.class.getName(), launcher.getComponent().getClassName());
        // Building the launcher runs its handling, which is what starts the browser view intent
        // read next.
        Robolectric.buildActivity(FDILauncherActivity.class, launcher).setup();
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.org/help?topic=a&lang=en", browser.getDataString());

        // No launcher step here: the directions link starts its map intent directly.
        assertEquals(WPAPIDeepLinkExecuteResult.ExecuteSuccess,
                DeepLinkManager.executeUrl(home, "epichttp://directions?address=1+Main+St&latitude=40.1&longitude=-75.2"));
        Intent maps = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        // Traced: latitude 40.1 and longitude -75.2 form geo:40.1,-75.2, and the address 1+Main+St
        // is decoded to 1 Main St, then re-encoded with %20 for each space.
        assertEquals("geo:40.1,-75.2?q=1%20Main%20St", maps.getDataString());
    }

    @Test
    public void aVisitFeatureLinkOpensItsPageInTheAppAndTheAppReviewLinkTheStorePage() throws Exception {
        TestSession.signIn("alice", "alice-pass");
        Application app = TestSession.start();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();

        // The visit feature link carries a web ID and a visit csn of 7001.
        assertEquals(WPAPIDeepLinkExecuteResult.ExecuteSuccess, DeepLinkManager.executeUrl(home, "epichttp://fdiredirect?webid=WAITINGROOM&csn=7001"));
        Robolectric.buildActivity(FDILauncherActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        // The launcher starts the page after its own work, so the wait covers a start that comes
        // later.
        Intent page = TestSession.idleUntil(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(TitledWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The page URL is read from the titled web url extra; the csn from the link carries into
        // its query.
        assertTrue(page.getStringExtra("titled web url").endsWith("/portal/visits/waiting-room?csn=7001"));

        // The app review link starts the store page directly, with no launcher step.
        assertEquals(WPAPIDeepLinkExecuteResult.ExecuteSuccess, DeepLinkManager.executeUrl(home, "epichttp://mobileappreview"));
        // The store URL ends with the app's own package name.
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(),
                shadowOf(app).getNextStartedActivity().getDataString());
        // Once the review link has run, the review card is no longer offered.
        assertFalse(new MyChartRefComponentAPI().shouldDisplayAppReviewCard());
    }

    @Test
    public void anOpenUrlLinkWithAnUpperCaseUrlKeyOpensItsUrl() throws Exception {
        TestSession.signIn("alice", "alice-pass");
        Application app = TestSession.start();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();

        // The key here is URL in capitals rather than url.
        assertEquals(WPAPIDeepLinkExecuteResult.ExecuteSuccess, DeepLinkManager.executeUrl(home, "epichttp://url?URL=https://example.org/help"));
        Robolectric.buildActivity(FDILauncherActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        // The view intent's data is exactly the address, so the launcher found the key despite its
        // case.
        assertEquals("https://example.org/help", shadowOf(app).getNextStartedActivity().getDataString());
    }
}
