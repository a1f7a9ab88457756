/*
 * Reaches the copay payment page from a visit's details screen, and for a refill returns the
 * chosen card through the page's completion URL. VisitsTestSupport, held as a rule, prepares the
 * visits. Its details method opens a visit by number, and webPage reads the HTML a payment
 * activity loaded. The visit tests tap Pay, take the intent the details screen started and build
 * WebBillPaymentActivity from it. Then they check that the page names the right visit.
 */
package epic.mychart.android.library.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.brivitra.patientengagement.core.testsupport.Screens;
import com.melveria.start.TestSession;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import epic.mychart.android.library.appointments.VisitsTestSupport;

/**
 * A visit's copay, paid from the visit's details: the Pay button opens the payment page for that visit; on a panel
 * visit it lists the parts' copays, and the part chosen opens its payment page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, qualifiers = "w411dp-h4000dp")
public class WebBillPaymentActivityTest {
    @Rule
    public VisitsTestSupport support = new VisitsTestSupport();

    @Test
    public void payOnAVisitOpensItsCopayPayment() throws Exception {
        Activity details = VisitsTestSupport.details("7001");
        // tapText returns false while no Pay text is on screen, so the lambda's null keeps the
        // wait going until the button is there and tapped.
        assertTrue(TestSession.idleUntil(() -> Screens.tapText(details.getWindow().getDecorView(), "Pay") ? true : null));
        // The next started activity is the payment intent; building the payment screen from it
        // checks that the visit number travels through.
        Intent payment = shadowOf(details).getNextStartedActivity();
        String html = VisitsTestSupport.webPage(Robolectric.buildActivity(WebBillPaymentActivity.class, payment).setup().get());
        // The csn in the page must match the visit that was opened, 7001.
        assertTrue(html, html.contains("<title>visitpayment</title>") && html.contains("csn = 7001") && html.contains("Signed in as Alice Example"));
    }

    @Test
    public void payOnAPanelVisitListsItsPartsCopaysAndOpensThePartChosen() throws Exception {
        Activity details = VisitsTestSupport.details("7008");
        assertTrue(TestSession.idleUntil(() -> Screens.tapText(details.getWindow().getDecorView(), "Pay") ? true : null));
        // On a panel visit Pay opens a dialog instead of the page; the wait ends once the latest
        // dialog's text holds the Total due line.
        Dialog parts = TestSession.idleUntil(() -> Screens.text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Total due")
                ? ShadowDialog.getLatestDialog() : null);
        String shown = Screens.text(parts.getWindow().getDecorView());
        // The two parts' copays, $15.00 and $40.00, sum to the $55.00 total shown.
        assertTrue(shown, shown.contains("Copay due: $15.00") && shown.contains("Copay due: $40.00") && shown.contains("Total due: $55.00"));
        // This Pay is the dialog's own button, found within the dialog's view tree rather than the
        // details screen.
        assertTrue(Screens.tapText(parts.getWindow().getDecorView(), "Pay"));
        String html = VisitsTestSupport.webPage(Robolectric.buildActivity(WebBillPaymentActivity.class, shadowOf(details).getNextStartedActivity()).setup().get());
        // The page opens for part 7081, not the panel visit 7008, so it is the chosen part's
        // number that reaches the payment page.
        assertTrue(html, html.contains("<title>visitpayment</title>") && html.contains("csn = 7081"));
    }

    /** A refill's card whose name holds a plus and a percent sign comes back with that name. */
    @Test
    public void aRefillsCardComesBackWithItsNameAsTyped() throws Exception {
        // The refill case needs no sign-in; it builds the page from the started session's
        // Application.
        Activity page = Robolectric.buildActivity(WebBillPaymentActivity.class,
                WebBillPaymentActivity.createRxRefillIntent(TestSession.start(), "1", "")).setup().get();
        WebView web = TestSession.idleUntil(() -> TestSession.find(page.getWindow().getDecorView(), WebView.class));
        // The loaded URL supplies the scheme and host, so the completion link below targets the
        // same server.
        Uri loaded = Uri.parse(TestSession.idleUntil(() -> shadowOf(web).getLastLoadedUrl()));
        // A Done URL with moworkflow=completeandclose acts as the page finishing. The name is
        // percent-encoded: %2B for the plus, %20 for the space and %25 for the percent sign.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, loaded.getScheme() + "://" + loaded.getEncodedAuthority()
                + "/RxRefillPayment/Done?moworkflow=completeandclose&success=true&evpid=1&brand=1&expmm=12&expyy=30&name=A%2BB%2050%25&lastfour=1111");
        CreditCard card = shadowOf(page).getResultIntent().getParcelableExtra("SelectedCard");
        // Decoded once, A%2BB%2050%25 gives A+B 50%; reading the plus as a space, or decoding a
        // second time, would change the title.
        assertEquals("A+B 50%", card.getTitle());
    }
}
