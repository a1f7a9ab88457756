/*
 * Holds two tests of the coverages screen. The first waits for both coverage rows, checks their
 * names and a member number, then clicks the first row, builds the details screen from the intent
 * that click started, and reads the HTML its ID-card WebView loaded. The second holds the
 * background fetch on a paused executor, recreates the activity as a configuration change would,
 * and only then releases the fetch, checking that the new screen still lists both coverages.
 */
package epic.mychart.android.library.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melveria.start.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import epic.mychart.android.library.R;

/** The signed-in patient's insurance coverages, listed from the stand-in server, and a coverage's ID card. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InsuranceActivityTest {

    @Test
    public void listsThePatientsCoveragesAndShowsACoveragesIdCard() throws Exception {
        TestSession.signIn("alice", "alice-pass");
        InsuranceActivity activity = Robolectric.buildActivity(InsuranceActivity.class).setup().get();
        LinearLayout list = activity.findViewById(R.id.wp_coveragesList);
        // Returning null until the list has exactly two rows keeps the wait going through a
        // partial fill.
        TestSession.idleUntil(() -> list.getChildCount() == 2 ? list : null);
        assertEquals("River Valley Health PPO", ((TextView) list.getChildAt(0).findViewById(R.id.wp_coverageName)).getText().toString());
        assertEquals("Bright Smile Dental", ((TextView) list.getChildAt(1).findViewById(R.id.wp_coverageName)).getText().toString());
        assertTrue(((TextView) list.getChildAt(1).findViewById(R.id.wp_memberNumber)).getText().toString().contains("BSD-0931"));

        list.getChildAt(0).performClick();
        // Robolectric records started activities without launching them, so the details screen is
        // built from the intent the click recorded.
        CoverageDetailsActivity details = Robolectric.buildActivity(CoverageDetailsActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        TestSession.idleUntil(() -> details.findViewById(R.id.wp_idCard));
        WebView card = details.findViewById(R.id.wp_idCard);
        // getLastLoadData is null until the WebView receives loadData, so this wait covers the
        // card's asynchronous load.
        String html = TestSession.idleUntil(() -> shadowOf(card).getLastLoadData() == null ? null : shadowOf(card).getLastLoadData().data);
        assertTrue(html, html.contains("Member RVH-448812"));
    }

    /** Turned while the coverages still load: the new screen fetches and lists them. */
    @Test
    public void turningTheScreenWhileTheCoveragesLoadListsThem() throws Exception {
        TestSession.signIn("alice", "alice-pass");
        // The fetch waits until the screen has turned.
        PausedExecutorService background = new PausedExecutorService();
        // Routing AsyncTask work to this executor keeps the fetch queued until runAll.
        ShadowPausedAsyncTask.overrideExecutor(background);
        ActivityController<InsuranceActivity> controller = Robolectric.buildActivity(InsuranceActivity.class).setup();
        // The activity is torn down and rebuilt while its fetch is still queued.
        controller.recreate();
        background.runAll();
        // After recreate, controller.get() returns the new instance, whose list is the one that
        // must fill.
        LinearLayout list = controller.get().findViewById(R.id.wp_coveragesList);
        TestSession.idleUntil(() -> list.getChildCount() == 2 ? list : null);
    }
}
