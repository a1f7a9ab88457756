/*
 * Runs a username and password sign-in for an account that has not yet accepted the terms, and
 * expects the terms screen to be the next started activity. It builds that screen from the
 * captured intent, waits for the terms text and clicks the accept button found by its label. The
 * sign-in result that startSignIn fills must then reach SUCCESS, the session user must carry the
 * account's display name, and the server's user record must have TermsAccepted set.
 */
package epic.mychart.android.library.prelogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.Button;

import com.brivitra.patientengagement.authentication.login.utilities.LoginHelper;
import com.melveria.start.TestSession;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import epic.mychart.android.library.R;
import epic.mychart.android.library.utilities.Session;

/** Terms after login for a user who has not accepted them: shown, accepted, and the login goes on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TermsConditionsActivityTest {

    @Test
    public void acceptingTheTermsFinishesTheLogin() throws Exception {
        AtomicReference<LoginHelper.LoginResultCode> result = TestSession.startSignIn("bob", "bob-pass");
        Application application = TestSession.start();
        // Robolectric records started activities without launching them, so the intent is taken
        // from the application's queue and the terms activity is built from it by hand.
        Intent shown = TestSession.idleUntil(() -> shadowOf(application).getNextStartedActivity());
        assertEquals(TermsConditionsActivity.class.getName(), shown.getComponent().getClassName());
        Activity terms = Robolectric.buildActivity(TermsConditionsActivity.class, shown).setup().get();
        String text = "By using this portal you agree to keep your password to yourself.";
        // The ternary turns a missing text into null, which keeps idleUntil waiting until the
        // terms text is on screen.
        TestSession.idleUntil(() -> TestSession.texts(terms).contains(text) ? true : null);
        Button accept = find(terms, application.getString(R.string.wp_termsconditions_accept));
        accept.performClick();
        assertEquals(LoginHelper.LoginResultCode.SUCCESS, TestSession.idleUntil(result::get));
        assertEquals("Sample, Bob", Session.getUser().getName());
        assertTrue(TestSession.server().data.find("users", "Username", "bob").get("TermsAccepted").getAsBoolean());
    }

    /**
     * Walks the content view tree from its root and returns the first Button whose text equals the
     * label; an AssertionError is thrown once every view has been checked without a match.
     */
    private static Button find(Activity activity, String label) {
        android.view.ViewGroup root = activity.findViewById(android.R.id.content);
        java.util.ArrayDeque<android.view.View> views = new java.util.ArrayDeque<>(java.util.List.of(root));
        while (!views.isEmpty()) {
            android.view.View view = views.pop();
            if (view instanceof Button && label.contentEquals(((Button) view).getText())) {
                return (Button) view;
            }
            // Children are pushed onto a stack and popped last-first, so the search is
            // depth-first; a view that is not a ViewGroup adds no children.
            for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                views.push(((android.view.ViewGroup) view).getChildAt(i));
            }
        }
        throw new AssertionError("No button " + label);
    }
}
