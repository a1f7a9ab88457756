/*
 * Checks the COVID status that the login page shows before sign-in. The test first creates a
 * restricted-access token for the signed-in test user, then clears the session, builds the login
 * activity for an organisation and opens the status sheet from its text. The order matters: the
 * token must exist before the session is cleared and the login page is built. The test then checks
 * the sheet's name colour, its hidden QR button and its Hide button, and removes the token at the
 * end.
 */
package com.brivitra.patientengagement.infectioncontrol;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.brivitra.patientengagement.authentication.login.activities.LoginActivity;
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI;
import com.brivitra.patientengagement.core.testsupport.Screens;
import com.brivitra.patientengagement.authentication.AuthenticationComponentAPI;
import com.melveria.start.TestSession;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import epic.mychart.android.library.utilities.Session;

/** The COVID status on the organisation's login page, before signing in, through the restricted-access token. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PreloginCovidStatusTest {

    @Test
    public void theLoginPageShowsTheStatusBeforeSigningIn() throws Exception {
        // The patient is set up before the test session starts, and so before a token can be
        // created for the signed-in user.
        Screens.alice();
        Application app = TestSession.start();
        // Holds the listener's outcome: "created" on success, or the error text otherwise.
        AtomicReference<String> created = new AtomicReference<>();
        new AuthenticationComponentAPI().createRestrictedAccessToken(app, Session.getUserContext(),
                IAuthenticationComponentAPI.RestrictedAccessTokenType.PreloginCovidStatus, "alice",
                new IAuthenticationComponentAPI.ICreateRestrictedAccessTokenListener() {
                    @Override
                    public void onSuccess() {
                        created.set("created");
                    }

                    @Override
                    public void onError(String error) {
                        created.set(error);
                    }
                });
        // Token creation completes through the listener, so the test waits until either callback
        // has set a value.
        TestSession.idleUntil(created::get);
        // Signing out here makes the login activity a pre-login screen, where the status has to
        // come through the restricted token.
        Session.clearAll();
        // The OrgSelectId extra chooses which organisation's login page is built. setup() runs the
        // activity through create, start and resume.
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(app, LoginActivity.class).putExtra("OrgSelectId", "1001")).setup();
        // The plural form is picked for a quantity of two, and the same two fills its format
        // argument, giving the two-doses line that the login page shows.
        String status = app.getResources().getQuantityString(R.plurals.wp_infection_control_covid_vaccine_status_completed_doses_prelogin, 2, 2);
        Screens.open(login.get(), status);
        // The whole status opens on a white sheet, where the person's name is drawn in the person's text colour.
        Screens.tapText(login.get().getWindow().getDecorView(), status);
        // The sheet is a dialog. The lambda gives null until a dialog exists, then the name view
        // taken from it.
        TextView name = TestSession.idleUntil(() -> ShadowDialog.getLatestDialog() == null ? null
                : (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.wp_covid_status_card_patient_name));
        // calculateContrast runs from 1 for equal colours to 21 for black on white; 3 is the
        // lowest ratio this check accepts.
        assertTrue(ColorUtils.calculateContrast(name.getCurrentTextColor(), Color.WHITE) >= 3);
        // Before signing in the QR codes have no listener to open them: their button is not shown.
        assertFalse(ShadowDialog.getLatestDialog().findViewById(R.id.wp_covid_status_qr_codes_button).isShown());
        // The sheet ends in its Hide button, in sight below the scrolling status, and its word closes the sheet.
        Dialog sheet = ShadowDialog.getLatestDialog();
        // getGlobalVisibleRect returns true only when some part of the view is on screen, so the
        // button cannot be scrolled or pushed out of sight.
        assertTrue(sheet.findViewById(R.id.wp_covid_status_bottom_sheet_hide_button).getGlobalVisibleRect(new Rect()));
        assertTrue(Screens.tapText(sheet.getWindow().getDecorView(), app.getString(R.string.wp_infection_control_covid_status_hide_button)));
        // Tapping the word must actually dismiss the dialog, not merely report a handled tap.
        assertFalse(sheet.isShowing());
        // Tears down the activity and removes the token created at the start, so neither outlives
        // the test.
        login.pause().stop().destroy();
        new AuthenticationComponentAPI().removeRestrictedAccessTokenFromDevice(IAuthenticationComponentAPI.RestrictedAccessTokenType.PreloginCovidStatus);
    }
}
