/*
 * Opens the login screen for organisation 1001, taps "Need help?", waits for the
 * SupportOptionsFragment's view, taps the named option and returns the intent it started. One test
 * checks the tel: address of the phone option. The other adds an email option to the
 * organisation's data on the test server, checks the mailto address it opens, and removes the
 * option afterwards.
 */
package com.brivitra.patientengagement.authentication.login.fragments;

import static com.melveria.start.TestSession.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.brivitra.patientengagement.authentication.login.activities.LoginActivity;
import com.brivitra.patientengagement.core.ui.buttons.CoreButton;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melveria.start.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import epic.mychart.android.library.utilities.Session;

/** "Need help?" on the login screen: the organisation's support options, one of which calls support. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SupportOptionsFragmentTest {

    @Test
    public void theSupportOptionCallsTheOrganisationsNumber() throws Exception {
        Application application = TestSession.start();
        Session.clearAll();
        // The started intent's data is the tel: address of the option named Call support.
        assertEquals("tel:555-0100", tapSupportOption(application, "Call support").getDataString());
    }

    @Test
    public void anEmailSupportOptionWithAnEmptySubjectIsOffered() throws Exception {
        Application application = TestSession.start();
        Session.clearAll();
        // The organisation's support email link gives an empty subject and a body
        JsonObject email = new JsonObject();
        email.addProperty("Name", "Email support");
        // The mailto address travels encoded in the androidappuri parameter. Uri.encode escapes
        // its ?, = and &, so they stay inside that parameter instead of splitting the outer query.
        email.addProperty("Uri", "epichttp://nativeapp?androidappuri=" + Uri.encode("mailto:help@standin.invalid?subject=&body=Hello"));
        // The array is the organisation's data held by the test server, so the added option
        // appears when the login screen loads its support options. It is removed in the finally
        // block so that shared data is back as before for later tests.
        JsonArray features = TestSession.server().data.orgForPath("/portal").getAsJsonObject("LoginInformation").getAsJsonArray("SupportFeatures");
        features.add(email);
        try {
            Intent mail = tapSupportOption(application, "Email support");
            // startsWith allows anything after the body, and on failure the message shows the
            // actual address.
            assertTrue(mail.getDataString(), mail.getDataString().startsWith("mailto:help@standin.invalid?subject=&body=Hello"));
        } finally {
            features.remove(email);
        }
    }

    /** Opens "Need help?" on the organisation's login screen, taps the named option and returns what it starts. */
    private static Intent tapSupportOption(Application application, String option) throws Exception {
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class,
                new Intent(application, LoginActivity.class).putExtra("OrgSelectId", "1001")).setup();
        FragmentActivity login = screen.get();
        click(TestSession.idleUntil(() -> find(login.getWindow().getDecorView(), "Need help?")));
        // Only a SupportOptionsFragment whose view exists is taken, because the option is then
        // searched for inside that view.
        DialogFragment support = TestSession.idleUntil(() -> (DialogFragment) login.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SupportOptionsFragment && f.getView() != null).findFirst().orElse(null));
        click(TestSession.idleUntil(() -> find(support.getView(), option)));
        // Robolectric records started activities rather than launching them; this reads the next
        // intent recorded on the application.
        Intent started = shadowOf(application).getNextStartedActivity();
        screen.pause().stop().destroy();
        return started;
    }

    /** Clicks the CoreButton that shows the view: it hands its clicks to the button inside it. */
    private static void click(View view) {
        // The cast of the first child assumes that child is the one taking the button's clicks.
        while (!(view instanceof CoreButton)) {
            view = (View) view.getParent();
        }
        ((ViewGroup) view).getChildAt(0).performClick();
    }
}
