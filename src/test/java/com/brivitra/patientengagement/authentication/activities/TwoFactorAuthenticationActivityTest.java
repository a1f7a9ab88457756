/*
 * Drives the two-factor screens in Robolectric: a login that stops for a code, a required
 * enrolment, a steps screen destroyed before its data arrives, and an opt-in from account
 * settings. Each test signs in or starts a sign-in through TestSession, waits for the activity the
 * app starts, and builds that activity from its intent. The code a user must type is read from the
 * user's record in the server's data store under "TwoFactorCode", so the test types exactly what
 * was issued. The helpers tap and enterTheCode hold the shared steps of pressing a CoreButton's
 * inner button and entering and verifying the code.
 */
package com.brivitra.patientengagement.authentication.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.authentication.AuthenticationComponentAPI;
import com.brivitra.patientengagement.authentication.R;
import com.brivitra.patientengagement.authentication.login.utilities.LoginHelper;
import com.brivitra.patientengagement.core.ui.buttons.StandardButton;
import com.google.gson.JsonObject;
import com.melveria.start.TestSession;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import epic.mychart.android.library.accountsettings.AccountSettingsActivity;
import epic.mychart.android.library.components.ComponentActivity;
import epic.mychart.android.library.utilities.Session;
import stubs.server.DataStore;

/**
 * Two-factor sign-in: the code sent to the user's email, typed in, finishes the login; a user whom the organisation
 * requires to enrol checks her contact information and a code at the login; one opts in from the account settings.
 * The screen of the steps, left before their information came, lets it come without a crash.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TwoFactorAuthenticationActivityTest {

    /**
     * The intended user's login is routed to code entry rather than finishing at once.
     */
    @Test
    public void theSentCodeFinishesTheLogin() throws Exception {
        // The returned reference receives the login's result code. It is read only after the code
        // has been verified.
        AtomicReference<LoginHelper.LoginResultCode> result = TestSession.startSignIn("frank", "frank-pass");
        Application application = TestSession.start();
        // The first activity the sign-in starts must be the code-entry screen.
        Intent shown = TestSession.idleUntil(() -> shadowOf(application).getNextStartedActivity());
        assertEquals(TwoFactorAuthenticationActivity.class.getName(), shown.getComponent().getClassName());
        Activity twoFactor = Robolectric.buildActivity(TwoFactorAuthenticationActivity.class, shown).setup().get();
        // This is the user's record in the server data, where the code sent to the user appears.
        JsonObject frank = TestSession.server().data.find("users", "Username", "frank");
        // "How does this work?" and "Resend code" fill with the organisation's theme colour, their labels in another.
        for (int id : new int[] {R.id.wp_two_factor_onboarding_button, R.id.wp_resend_code_button}) {
            // Different text and tone colours mean the label does not vanish into the button's
            // fill.
            StandardButton button = TestSession.find(twoFactor.findViewById(id), StandardButton.class);
            assertNotEquals(button.getTextColor(), button.getToneColor());
        }
        // "How does this work?" numbers its three steps in their circles
        ((ViewGroup) twoFactor.findViewById(R.id.wp_two_factor_onboarding_button)).getChildAt(0).performClick();
        // The third badge exists only once the onboarding steps are showing, so the test waits for
        // it before reading "3".
        TextView third = TestSession.idleUntil(() -> twoFactor.findViewById(R.id.wp_step_three_badge));
        assertEquals("3", third.getText().toString());
        // Back leaves the steps and returns to the code-entry screen for the rest of the test.
        twoFactor.onBackPressed();

        // The code is read only once the server has written it to the record.
        String code = TestSession.idleUntil(() -> DataStore.str(frank, "TwoFactorCode"));
        TestSession.<EditText>idleUntil(() -> twoFactor.findViewById(R.id.wp_code_edit_text)).setText(code);
        // The Verify button (a CoreButton) hands its clicks to the button inside it.
        ((ViewGroup) twoFactor.findViewById(R.id.wp_authenticate_code_button)).getChildAt(0).performClick();
        // SUCCESS arrives only after the typed code is verified.
        assertEquals(LoginHelper.LoginResultCode.SUCCESS, TestSession.idleUntil(result::get));
        assertEquals("Example, Frank", Session.getUser().getName());
    }

    /** The button inside a CoreButton, which takes its clicks. */
    private static void tap(View button) {
        ((ViewGroup) button).getChildAt(0).performClick();
    }

    /** The code the stand-in sent the user, typed in and verified. */
    private static void enterTheCode(Activity screen, JsonObject user) throws Exception {
        // The test waits until the server has stored a code for this user, then types it into the
        // screen's code field.
        String code = TestSession.idleUntil(() -> DataStore.str(user, "TwoFactorCode"));
        ((EditText) TestSession.<View>idleUntil(() -> screen.findViewById(R.id.wp_code_edit_text))).setText(code);
        // The CoreButton passes taps to its first child, so tap clicks that child.
        tap(screen.findViewById(R.id.wp_authenticate_code_button));
    }

    /**
     * This user's organisation requires enrolment, so the login opens the enrolment screen instead
     * of code entry.
     */
    @Test
    public void aRequiredEnrolmentChecksTheContactAndACodeThenSignsIn() throws Exception {
        AtomicReference<LoginHelper.LoginResultCode> result = TestSession.startSignIn("kim", "kim-pass");
        Application application = TestSession.start();
        Intent shown = TestSession.idleUntil(() -> shadowOf(application).getNextStartedActivity());
        assertEquals(TwoFactorEnrollmentActivity.class.getName(), shown.getComponent().getClassName());
        Activity enrolment = Robolectric.buildActivity(TwoFactorEnrollmentActivity.class, shown).setup().get();
        // The email field appears only after enrolment has begun.
        tap(enrolment.findViewById(R.id.wp_begin_enrollment_button));
        // Her contact information, changed, is checked and kept; the code goes to the new address
        ((EditText) TestSession.<View>idleUntil(() -> enrolment.findViewById(R.id.wp_email_edit_text))).setText("kim.new@standin.invalid");
        // Continue submits the changed address, and the code is then issued for it.
        tap(enrolment.findViewById(R.id.wp_continue_button));
        JsonObject kim = TestSession.server().data.find("users", "Username", "kim");
        enterTheCode(enrolment, kim);
        assertEquals(LoginHelper.LoginResultCode.SUCCESS, TestSession.idleUntil(result::get));
        // The new address is kept in the record's TwoFactor object under "Email".
        assertEquals("kim.new@standin.invalid", kim.getAsJsonObject("TwoFactor").get("Email").getAsString());
        // A required enrolment leaves the record with no "TwoFactorOptIn" entry.
        assertFalse(kim.has("TwoFactorOptIn"));
    }

    /**
     * The fragment's background request is held back until its host activity is destroyed. Then it
     * is let through, and it must deliver its result without crashing.
     */
    @Test
    public void leavingTheStepsBeforeTheirInformationCameKeepsTheAppRunning() throws Exception {
        TestSession.signIn("lena", "lena-pass");
        Application application = TestSession.start();
        // These are the onboarding steps for the signed-in user, with null as the second argument.
        Fragment steps = new AuthenticationComponentAPI().getFragmentForTwoFactorOnboarding(Session.getUserContext(), null);
        // The request waits until the screen is gone.
        PausedExecutorService background = new PausedExecutorService();
        // AsyncTasks now queue on this executor and do not run until runAll.
        ShadowPausedAsyncTask.overrideExecutor(background);
        // The host goes through its whole lifecycle to destroy while the request is still queued.
        Robolectric.buildActivity(ComponentActivity.class, ComponentActivity.createIntent(application, steps)).setup().pause().stop().destroy();
        background.runAll();
        // The lambda returns null until "twoFactorInformation" appears in the fragment's
        // arguments, so the wait ends once the result has been stored there.
        TestSession.idleUntil(() -> steps.getArguments().containsKey("twoFactorInformation") ? true : null);
    }

    /**
     * Opting in runs a screen started for a result. Its result goes back to the settings, which
     * must then show the switch on.
     */
    @Test
    public void optingInFromTheAccountSettingsTurnsItsSwitchOn() throws Exception {
        TestSession.signIn("lena", "lena-pass");
        Application application = TestSession.start();
        Activity settings = Robolectric.buildActivity(AccountSettingsActivity.class, AccountSettingsActivity.createIntent(application)).setup().get();
        // The container exists only after the settings load the two-factor information, hence the
        // wait before clicking.
        TestSession.<View>idleUntil(() -> settings.findViewById(epic.mychart.android.library.R.id.wp_two_factor_opt_in_setting_container)).performClick();
        // The opt-in screen is built from the intent the settings started for a result.
        Intent optIn = TestSession.idleUntil(() -> shadowOf(settings).getNextStartedActivityForResult()).intent;
        Activity screen = Robolectric.buildActivity(ComponentActivity.class, optIn).setup().get();
        ((EditText) TestSession.<View>idleUntil(() -> screen.findViewById(R.id.wp_email_edit_text))).setText("lena@standin.invalid");
        ((EditText) screen.findViewById(R.id.wp_password_edit_text)).setText("lena-pass");
        tap(screen.findViewById(R.id.wp_continue_button));
        enterTheCode(screen, TestSession.server().data.find("users", "Username", "lena"));
        // Finish appears only after the code is verified.
        tap(TestSession.<View>idleUntil(() -> screen.findViewById(R.id.wp_finish_button)));
        // Back in the settings, which load her two-factor information again
        shadowOf(settings).receiveResult(optIn, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        // receiveResult hands the opt-in screen's result code and intent back to the settings. The
        // wait lasts until the switch is shown and checked.
        assertTrue(TestSession.idleUntil(() -> {
            CompoundButton optedIn = settings.findViewById(epic.mychart.android.library.R.id.wp_two_factor_opt_in_setting_switch);
            return optedIn != null && optedIn.isShown() && optedIn.isChecked() ? true : null;
        }));
    }
}
