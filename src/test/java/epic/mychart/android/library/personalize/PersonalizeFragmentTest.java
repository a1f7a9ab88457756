/*
 * Opens account settings, goes from its personalize row to the personalize screen, renames the
 * user's first card, picks a colour and saves. The test checks the server's patient record for the
 * new name and ColorIndex. It then signs in again and checks the new nickname on the session's
 * patient. The record is shared with other tests, so finally puts both values back.
 */
package epic.mychart.android.library.personalize;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.testsupport.Screens;
import com.google.gson.JsonObject;
import com.melveria.start.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import epic.mychart.android.library.R;
import epic.mychart.android.library.accountsettings.AccountSettingsActivity;
import epic.mychart.android.library.general.PatientAccess;
import epic.mychart.android.library.utilities.Session;

/**
 * Personalize from account settings: the user gives their own card a new name and colour and saves; the portal
 * keeps them (SavePersonalPreferences), and the next sign-in shows the new name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PersonalizeFragmentTest {

    @Test
    public void aNewNameAndColourAreSaved() throws Exception {
        TestSession.signIn("alice", "alice-pass");
        Application application = TestSession.start();
        // Account settings is built from its own createIntent, with no other screen before it.
        Activity settings = Robolectric.buildActivity(AccountSettingsActivity.class, AccountSettingsActivity.createIntent(application)).setup().get();
        // her device's remove button, a placeholder shape, shows its word
        View remove = TestSession.idleUntil(() -> settings.findViewById(R.id.wp_RemoveDeviceButton));
        // The button's text is read from its parent, trimmed, and compared with the "remove" word.
        assertEquals(settings.getString(R.string.wp_word_remove), Screens.text((View) remove.getParent()).trim());
        // The explicit <View> type lets performClick be called on what idleUntil returns.
        TestSession.<View>idleUntil(() -> settings.findViewById(R.id.wp_personalize_row)).performClick();
        // The personalize screen is started through the application, so its Intent is taken from
        // the application's shadow.
        Intent opened = TestSession.idleUntil(() -> shadowOf(application).getNextStartedActivity());
        // The activity class is named only in the Intent, so it is loaded by name; the cast is
        // unchecked.
        @SuppressWarnings("unchecked")
        Activity screen = Robolectric.buildActivity((Class<Activity>) Class.forName(opened.getComponent().getClassName()), opened).setup().get();

        // Waits until the RecyclerView has laid out its first child, the card edited below.
        View card = TestSession.idleUntil(() -> ((RecyclerView) screen.findViewById(R.id.wp_recycler_view)).getChildAt(0));
        // Save on the organisation's dark bar is white
        assertEquals(Color.WHITE, ((TextView) TestSession.find(screen.getWindow().getDecorView(), screen.getString(R.string.wp_personalize_save))).getTextColors().getDefaultColor());
        ((EditText) card.findViewById(R.id.wp_nickname_edit_text)).setText("Ally");
        card.findViewWithTag("4").performClick();
        // Save is a menu item, so it is clicked through the activity's menu.
        shadowOf(screen).clickMenuItem(R.id.wp_menu_personalize_save);

        TestSession.idleUntil(() -> screen.isFinishing() ? true : null);
        JsonObject record = TestSession.server().data.find("patients", "ID", "WPR-100");
        try {
            assertEquals("Ally", record.get("DisplayName").getAsString());
            assertEquals(4, record.get("ColorIndex").getAsInt());
            // A new sign-in reloads the nickname from the server, not from the screen.
            TestSession.signIn("alice", "alice-pass");
            assertEquals("Ally", ((PatientAccess) Session.getUserAsPatient()).getNickname());
        } finally {
            // The stand-in server lives on for the other tests: Alice's card as the data gives it.
            record.addProperty("DisplayName", "Alice");
            // ColorIndex 1 and the name "Alice" are the values the data gives the record.
            record.addProperty("ColorIndex", 1);
        }
    }
}
