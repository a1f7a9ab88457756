package com.brivitra.patientengagement.authentication.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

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
import org.robolectric.annotation.Config;

import epic.mychart.android.library.utilities.Session;
import stubs.server.DataStore;

/** Two-factor sign-in: the code sent to the user's email, typed in, finishes the login. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TwoFactorAuthenticationActivityTest {

    @Test
    public void theSentCodeFinishesTheLogin() throws Exception {
        AtomicReference<LoginHelper.LoginResultCode> result = TestSession.startSignIn("frank", "frank-pass");
        Application application = TestSession.start();
        Intent shown = TestSession.idleUntil(() -> shadowOf(application).getNextStartedActivity());
        assertEquals(TwoFactorAuthenticationActivity.class.getName(), shown.getComponent().getClassName());
        Activity twoFactor = Robolectric.buildActivity(TwoFactorAuthenticationActivity.class, shown).setup().get();
        JsonObject frank = TestSession.server().data.find("users", "Username", "frank");
        // "How does this work?" and "Resend code" fill with the organisation's theme colour, their labels in another.
        for (int id : new int[] {R.id.wp_two_factor_onboarding_button, R.id.wp_resend_code_button}) {
            StandardButton button = TestSession.find(twoFactor.findViewById(id), StandardButton.class);
            assertNotEquals(button.getTextColor(), button.getToneColor());
        }
        // "How does this work?" numbers its three steps in their circles
        ((ViewGroup) twoFactor.findViewById(R.id.wp_two_factor_onboarding_button)).getChildAt(0).performClick();
        TextView third = TestSession.idleUntil(() -> twoFactor.findViewById(R.id.wp_step_three_badge));
        assertEquals("3", third.getText().toString());
        twoFactor.onBackPressed();

        String code = TestSession.idleUntil(() -> DataStore.str(frank, "TwoFactorCode"));
        TestSession.<EditText>idleUntil(() -> twoFactor.findViewById(R.id.wp_code_edit_text)).setText(code);
        // The Verify button (a CoreButton) hands its clicks to the button inside it.
        ((ViewGroup) twoFactor.findViewById(R.id.wp_authenticate_code_button)).getChildAt(0).performClick();
        assertEquals(LoginHelper.LoginResultCode.SUCCESS, TestSession.idleUntil(result::get));
        assertEquals("Example, Frank", Session.getUser().getName());
    }
}
