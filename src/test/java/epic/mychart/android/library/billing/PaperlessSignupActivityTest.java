/*
 * Signs in, opens the paperless sign-up screen and waits for the email field to fill from the
 * account. It then ticks the terms box, taps sign-up and checks both the success toast and the
 * status the server stored.
 */
package epic.mychart.android.library.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.CheckBox;
import android.widget.EditText;

import com.melveria.start.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import epic.mychart.android.library.R;

/** Paperless statements: the sign-up screen shows the email on file and signs the patient up. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PaperlessSignupActivityTest {

    @Test
    public void signsUpWithTheEmailOnFile() throws Exception {
        TestSession.signIn("alice", "alice-pass");
        PaperlessSignupActivity activity = Robolectric.buildActivity(PaperlessSignupActivity.class).setup().get();
        EditText email = activity.findViewById(R.id.PaperlessSignup_Email);
        // The field starts empty and the lambda yields null until text arrives, so the equality
        // check below sees the loaded email and not a blank.
        TestSession.idleUntil(() -> email.getText().length() > 0 ? email : null);
        assertEquals("alice@example.org", email.getText().toString());
        ((CheckBox) activity.findViewById(R.id.PaperlessBilling_TermsAndConditions)).setChecked(true);
        activity.findViewById(R.id.PaperlessSignup_SignupButton).performClick();
        // The wait ends when the activity is finishing, which is the point at which the sign-up
        // has completed and the toast can be read.
        TestSession.idleUntil(() -> activity.isFinishing() ? activity : null);
        assertEquals(activity.getString(R.string.wp_billing_paperlesssignupsuccessmessage), ShadowToast.getTextOfLatestToast());
        // Reads the server's stored account data: the first Paperless entry, compared as JSON
        // text, must carry Status 1 after sign-up.
        assertTrue(TestSession.server().data.object("libaccount").getAsJsonArray("Paperless").get(0).toString().contains("\"Status\":\"1\""));
    }
}
