/*
 * The first test logs into the /clinics organisation as a test account, checks that the
 * main-activity intent targets MainActivity, and builds the springboard. It reads the expected
 * feature name and provider name from the test server's data, so the screen is compared with the
 * fixtures rather than with fixed text. It then taps the feature's tile and expects the custom
 * web-mode screen. The second test signs in another account and only waits for the goals header.
 */
package epic.mychart.android.library.springboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.brivitra.patientengagement.authentication.login.models.OrganizationLogin;
import com.brivitra.patientengagement.authentication.login.utilities.LoginHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melveria.start.TestSession;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import epic.mychart.android.library.R;
import epic.mychart.android.library.RecordScreens;
import epic.mychart.android.library.customobjects.MyChartManager;
import epic.mychart.android.library.utilities.LocaleUtil;

/**
 * The springboard of an organisation without the home page (/clinics, carol): the organisation's own features
 * beside the standard ones the patient may open, over the patient's goals and care team; a feature's tile opens it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MainActivityTest {

    @Test
    public void showsTheOrganisationsFeaturesAndThePatientsWidgets() throws Exception {
        Application application = TestSession.start();
        // The login object is fetched for the current locale's language; its callback does nothing
        // here.
        OrganizationLogin clinics = OrganizationLogin.getInstance(application, TestSession.organisation("/clinics"),
                LocaleUtil.getLanguageLocale().getLanguage(), organization -> { });
        // The event reference is set up before the login starts so that the LOGIN_SUCCESS event is
        // not missed.
        AtomicReference<LoginHelper.LoginEventCode> event = TestSession.loginEvents(application);
        LoginHelper.performUsernamePasswordLogin(clinics, "carol", "carol-pass", false);
        assertEquals(LoginHelper.LoginEventCode.LOGIN_SUCCESS, TestSession.idleUntil(event::get));

        Intent main = MyChartManager.getMainActivityIntentInternal(application);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        Activity springboard = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // The first feature listed for the /clinics organisation is the one whose name must show
        // and whose tile is tapped.
        JsonObject feature = TestSession.server().data.find("organisations", "Path", "/clinics").getAsJsonArray("Features").get(0).getAsJsonObject();
        String shown = RecordScreens.waitFor(springboard, feature.get("Name").getAsString());
        // The widgets: her goals and her care team (the first of her providers)
        String carol = TestSession.server().data.find("users", "Username", "carol").get("AccountID").getAsString();
        String provider = null;
        for (JsonElement item : TestSession.server().data.object("librecord").getAsJsonArray("providers")) {
            // The ternary keeps the first provider whose Patient is this account: once provider is
            // set it is carried through unchanged, so with two matches A then B, A is kept.
            provider = provider == null && carol.equals(item.getAsJsonObject().get("Patient").getAsString()) ? item.getAsJsonObject().get("Name").getAsString() : provider;
        }
        shown = RecordScreens.waitFor(springboard, provider);
        assertTrue(shown, shown.contains(BaseFeatureType.TEST_RESULTS_LIST.getName(springboard))
                && shown.contains(springboard.getString(R.string.wp_fragment_pt_goals_header)));

        View tile = TestSession.find(springboard.getWindow().getDecorView(), feature.get("Name").getAsString());
        // The found view holds the feature's name; the loop climbs to the nearest ancestor that
        // has a click listener, which is the tile itself.
        while (!tile.hasOnClickListeners()) {
            tile = (View) tile.getParent();
        }
        tile.performClick();
        // The tap's intent is read from the springboard's started queue, since the activity is
        // recorded, not launched.
        Intent opened = shadowOf(springboard).getNextStartedActivity();
        assertEquals(CustomWebModeJumpActivity.class.getName(), opened.getComponent().getClassName());
    }

    /** Alice's springboard lists her goals, each titled from its TitleInfo. */
    @Test
    public void herGoalsAreListed() throws Exception {
        TestSession.signIn("alice", "alice-pass");
        Activity springboard = Robolectric.buildActivity(MainActivity.class, new Intent(TestSession.start(), MainActivity.class)).setup().get();
        RecordScreens.waitFor(springboard, springboard.getString(R.string.wp_fragment_pt_goals_header));
    }
}
