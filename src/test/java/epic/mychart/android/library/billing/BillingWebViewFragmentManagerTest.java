/*
 * Loads each billing web screen through WebViewPages.pageOf with an intent built for that screen.
 * It checks that the returned HTML carries the page's title and the signed-in banner. Each test
 * starts the session and signs in before any page is built.
 */
package epic.mychart.android.library.billing;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.melveria.start.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import epic.mychart.android.library.WebViewPages;
import epic.mychart.android.library.components.ComponentActivity;
import epic.mychart.android.library.premiumbilling.WebPremiumBillingActivity;
import epic.mychart.android.library.springboard.BaseFeatureType;

/** Billing's web pages, each opened signed in as the patient: accounts, assistance, estimates, premiums. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BillingWebViewFragmentManagerTest {

    /**
     * Passing html as the message prints the whole page when a check fails; both the exact title
     * tag and the signed-in text must be present.
     */
    private static void assertPage(String html, String page) {
        assertTrue(html, html.contains("<title>" + page + "</title>") && html.contains("Signed in as Alice Example"));
    }

    @Test
    public void opensTheAccountsPageSignedIn() throws Exception {
        Application app = TestSession.start();
        TestSession.signIn("alice", "alice-pass");
        // The accounts list has no activity class of its own here: its intent comes from the
        // feature type, and ComponentActivity hosts it.
        assertPage(WebViewPages.pageOf(ComponentActivity.class, BaseFeatureType.BILLING_ACCOUNTS_LIST.getComponentIntent(app, null)), "accounts");
    }

    @Test
    public void opensFinancialAssistanceEstimatesAndPremiumBilling() throws Exception {
        Application app = TestSession.start();
        TestSession.signIn("alice", "alice-pass");
        // The three pages share one signed-in session and are checked in order, so the first
        // failure stops the rest from running.
        assertPage(WebViewPages.pageOf(WebFinancialAssistanceActivity.class, new Intent(app, WebFinancialAssistanceActivity.class)), "financialassistance");
        assertPage(WebViewPages.pageOf(WebPatientEstimatesActivity.class, new Intent(app, WebPatientEstimatesActivity.class)), "patientestimates");
        assertPage(WebViewPages.pageOf(WebPremiumBillingActivity.class, new Intent(app, WebPremiumBillingActivity.class)), "PremiumBilling");
    }
}
