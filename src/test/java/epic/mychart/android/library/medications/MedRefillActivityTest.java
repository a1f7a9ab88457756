/*
 * Runs a medication refill through the app's own screens against the session's server.
 * refillScreen follows the path a person takes: the medications list, a medication's details, its
 * refill button, the refill list's Next, and then the refill screen. Each screen is built from the
 * Intent the one before it started, so the steps must run in this order. One test sends a refill
 * and checks the server's RefillStatus. The other picks a medication with a Copay, pays for it by
 * card on the web payment page, and checks the confirmation against the payment the server stored.
 */
package epic.mychart.android.library.medications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melveria.start.TestSession;

import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import epic.mychart.android.library.R;
import epic.mychart.android.library.RecordScreens;
import epic.mychart.android.library.billing.PaymentConfirmationActivity;
import epic.mychart.android.library.billing.WebBillPaymentActivity;
import epic.mychart.android.library.springboard.BaseFeatureType;
import epic.mychart.android.library.utilities.ViewTextUtil;

/**
 * A refill requested from a medication's details, at the pharmacy it was filled at, then back to the medication list;
 * one sent by mail, its copay paid by card.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MedRefillActivityTest {

    /** The refill screen of one of alice's medications, reached from its details as a person goes, at its pharmacy. */
    private static Activity refillScreen(String medication, String pharmacy) throws Exception {
        // Sign-in comes first, so the list loads this account's record.
        TestSession.signIn("alice", "alice-pass");
        Activity list = Robolectric.buildActivity(BaseFeatureType.MEDICATIONS_LIST.getActivityClass()).setup().get();
        // The name must be shown before rowWith can find its row.
        RecordScreens.waitFor(list, medication);
        ListView medications = list.findViewById(R.id.wp_medications_list);
        // getPositionForView turns the row holding the name into the position that
        // performItemClick needs, so the click does not depend on list order.
        shadowOf(medications).performItemClick(medications.getPositionForView(RecordScreens.rowWith(medications, medication)));
        // getNextStartedActivity takes the Intent the list started, and the details screen is
        // built from it.
        Activity details = Robolectric.buildActivity(MedicationBodyActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        View refillButton = details.findViewById(R.id.wp_medicationbody_refillsframe);
        // A medication with no refill button fails here, before any click.
        assertTrue("refill offered", refillButton.isShown() && refillButton.isEnabled());
        refillButton.performClick();

        Activity choose = Robolectric.buildActivity(MedRefillListActivity.class, shadowOf(details).getNextStartedActivity()).setup().get();
        // Next is pressed with the refill list left as it opens.
        choose.findViewById(R.id.wp_medrefilllist_next).performClick();
        Activity refill = Robolectric.buildActivity(MedRefillActivity.class, shadowOf(choose).getNextStartedActivity()).setup().get();
        // Waiting for the pharmacy's name shows the screen has loaded with that pharmacy on it.
        RecordScreens.waitFor(refill, pharmacy);
        return refill;
    }

    @Test
    public void requestsARefillAtThePharmacy() throws Exception {
        Activity refill = refillScreen("lisinopril 10 MG tablet", "Main Street Pharmacy");
        // the comment box says what it is for
        assertEquals(refill.getString(R.string.wp_word_refill_comments_hint), ((TextView) refill.findViewById(R.id.medicationrefill_comments)).getHint().toString());
        // The request is sent with the comment box left empty.
        refill.findViewById(R.id.medicationrefill_requestButton).performClick();

        // The send completes later, so this waits until the refill screen starts an activity; peek
        // leaves that Intent unconsumed.
        Intent medications = TestSession.idleUntil(() -> shadowOf(refill).peekNextStartedActivity());
        assertEquals(MedicationsActivity.class.getName(), medications.getComponent().getClassName());
        // The toast's text is the failure message, so a failure shows what was said.
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), ShadowToast.getLatestToast() != null);
        // Reads the first medication in the server data, which the lisinopril row maps to, and
        // checks the status the server recorded for it.
        assertTrue(TestSession.server().data.object("librecord").getAsJsonArray("medications").get(0).getAsJsonObject()
                .get("RefillStatus").getAsString().equals("Requested at Main Street Pharmacy"));
    }

    @Test
    public void paysTheCopayOfARefillByMail() throws Exception {
        // alice's medication that has a copay: by mail (its pharmacy's second delivery method) the refill costs it, paid by card
        JsonObject medication = null;
        for (JsonElement item : TestSession.server().data.object("librecord").getAsJsonArray("medications")) {
            medication = medication == null && item.getAsJsonObject().has("Copay") ? item.getAsJsonObject() : medication;
        }
        // The Copay is formatted the way the app formats currency, so the text can be matched on
        // the screens below.
        String due = ViewTextUtil.formatCurrency(new BigDecimal(medication.get("Copay").getAsString()));
        // The pharmacy's name comes from the same record, so refillScreen waits for it.
        Activity refill = refillScreen(medication.get("Name").getAsString(), medication.getAsJsonObject("Pharmacy").get("Name").getAsString());
        refill.findViewById(R.id.medicationrefill_selectDeliveryMethod).performClick();
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.Simple_List)).performItemClick(1);
        // waitFor returns the screen's text once the amount appears, and that text serves as the
        // assertion message.
        String options = RecordScreens.waitFor(refill, due);
        assertTrue(options, options.contains(refill.getString(R.string.wp_medicationrefill_paymentamount)));
        refill.findViewById(R.id.medicationrefill_selectPaymentMethod).performClick();
        // The Intent is kept: receiveResult below needs the same one.
        Intent paying = shadowOf(refill).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(WebBillPaymentActivity.class, paying).setup().get();
        // The payment page's card form, filled in and sent as its browser does; the page then closes with the card
        WebView web = TestSession.find(page.getWindow().getDecorView(), WebView.class);
        // The URL the WebView last loaded is fetched over real HTTP, so the test reads the form's
        // markup directly.
        HttpURLConnection login = (HttpURLConnection) new URL(TestSession.idleUntil(() -> shadowOf(web).getLastLoadedUrl())).openConnection();
        String form = new String(login.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The group captures an action attribute's quoted value up to the closing quote.
        Matcher action = Pattern.compile("action=\"([^\"]+)\"").matcher(form);
        assertTrue(form, action.find());
        HttpURLConnection post = (HttpURLConnection) new URL(action.group(1)).openConnection();
        // Redirects are not followed, so the 303 and its Location header stay readable.
        post.setInstanceFollowRedirects(false);
        post.setDoOutput(true);
        // Only the cookie's name=value part, before the first ';', is sent back.
        post.setRequestProperty("Cookie", login.getHeaderField("Set-Cookie").split(";")[0]);
        // The body is form-encoded: "+" stands for a space, and expmm and expyy make the expiry
        // 12/30 checked below.
        post.getOutputStream().write("name=Alice+Example&number=4111111111111111&expmm=12&expyy=30&brand=1".getBytes(StandardCharsets.UTF_8));
        assertEquals(303, post.getResponseCode());
        // The redirect target goes to the page's own WebViewClient, as a navigation would, so the
        // page can set its result.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, post.getHeaderField("Location"));
        // The payment page's result code and Intent go to the refill screen, as onActivityResult
        // would deliver them.
        shadowOf(refill).receiveResult(paying, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        String card = ((TextView) refill.findViewById(R.id.medicationrefill_paymentMethodName)).getText().toString();
        assertTrue(card, card.endsWith("12/30"));

        refill.findViewById(R.id.medicationrefill_requestButton).performClick();
        Intent confirmation = TestSession.idleUntil(() -> shadowOf(refill).getNextStartedActivity());
        Activity paid = Robolectric.buildActivity(PaymentConfirmationActivity.class, confirmation).setup().get();
        String shown = RecordScreens.texts(paid.getWindow().getDecorView());
        JsonObject payment = TestSession.server().data.object("librecord").getAsJsonArray("refillPayments").get(0).getAsJsonObject();
        // The number sent contains "1111" at several places, so the check that "1111" occurs
        // exactly once also fails if the full number is shown.
        assertTrue(shown, shown.contains(due) && shown.contains(payment.get("AuthorizationCode").getAsString())
                && shown.contains("12/30") && shown.contains("1111") && shown.indexOf("1111") == shown.lastIndexOf("1111"));
        // The server stores the amount as the same string the record's Copay holds.
        assertEquals(medication.get("Copay").getAsString(), payment.get("Amount").getAsString());
    }
}
