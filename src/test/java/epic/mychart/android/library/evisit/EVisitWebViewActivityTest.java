/*
 * Builds each smaller web feature's activity through WebViewPages.pageOf and checks that the
 * returned HTML names the page and shows the signed-in text. All four pages share one signed-in
 * session within a single test.
 */
package epic.mychart.android.library.evisit;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.melveria.start.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import epic.mychart.android.library.WebViewPages;
import epic.mychart.android.library.onmyway.WebOnMyWayActivity;
import epic.mychart.android.library.symptomchecker.SymptomCheckerWebViewActivity;
import epic.mychart.android.library.todo.PatientAssignedQuestionnaireWebViewActivity;

/** The smaller web features, each opened signed in: eVisit, symptom checker, On My Way and an assigned questionnaire. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EVisitWebViewActivityTest {

    /**
     * Both the exact title tag and the signed-in text must appear; the page itself serves as the
     * failure message.
     */
    private static void assertPage(String html, String page) {
        assertTrue(html, html.contains("<title>" + page + "</title>") && html.contains("Signed in as Alice Example"));
    }

    @Test
    public void opensTheWebFeaturesSignedIn() throws Exception {
        Application app = TestSession.start();
        TestSession.signIn("alice", "alice-pass");
        assertPage(WebViewPages.pageOf(EVisitWebViewActivity.class, new Intent(app, EVisitWebViewActivity.class)), "evisit");
        assertPage(WebViewPages.pageOf(SymptomCheckerWebViewActivity.class, new Intent(app, SymptomCheckerWebViewActivity.class)), "symptomchecker");
        assertPage(WebViewPages.pageOf(WebOnMyWayActivity.class, new Intent(app, WebOnMyWayActivity.class)), "OnMyWay");
        // The questionnaire intent takes a questionnaire ID, a task ID and a date string.
        String questionnaire = WebViewPages.pageOf(PatientAssignedQuestionnaireWebViewActivity.class,
                PatientAssignedQuestionnaireWebViewActivity.newIntent(app, "QNR-12", "TASK-3", "2026-12-14"));
        // Unlike the other pages, the questionnaire is checked by its ID in the HTML rather than a
        // title tag, so the ID passed in must reach the page.
        assertTrue(questionnaire, questionnaire.contains("QNR-12") && questionnaire.contains("Signed in as Alice Example"));
    }
}
