package epic.mychart.android.library.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import com.melveria.start.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import epic.mychart.android.library.R;
import epic.mychart.android.library.RecordScreens;
import epic.mychart.android.library.springboard.BaseFeatureType;
import epic.mychart.android.library.utilities.Session;

/** Messages from the springboard: the inbox by sender, newest first, and the Sent tab; a message opened, and its attachment loaded. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessagesActivityTest {

    @Test
    public void listsTheInboxAndOpensAMessage() throws Exception {
        TestSession.signIn("alice", "alice-pass");
        // Alice picks her own record (the first patient access); the selection made at sign-in (-1) has no attributes.
        Session.switchPatientContext(TestSession.start(), 0);
        Activity messages = Robolectric.buildActivity(BaseFeatureType.MESSAGES_LIST.getActivityClass()).setup().get();
        String shown = RecordScreens.waitFor(messages, "Appointment reminder");
        assertTrue(shown, shown.matches("(?s).*Dr. Nora Lind PCP\nYour lab results are in\n.*North Clinic Front Desk\nAppointment reminder\n.*")
                && !shown.contains("Question about my medication"));
        // Her Sent tab lists what she sent (the folder's list), not the inbox again.
        ((android.view.View) TestSession.find(messages.getWindow().getDecorView(), "Sent Messages").getParent()).performClick();
        String sent = RecordScreens.waitFor(messages, "Question about my medication");
        assertTrue(sent, !sent.contains("Your lab results are in"));
        ((android.view.View) TestSession.find(messages.getWindow().getDecorView(), "Inbox").getParent()).performClick();
        RecordScreens.waitFor(messages, "Your lab results are in");

        RecordScreens.rowWith(messages.findViewById(R.id.wp_Messages), "Your lab results are in").performClick();
        TextView sender = TestSession.idleUntil(() -> {
            TextView shownSender = messages.findViewById(R.id.MessageBody_Sender);
            return shownSender != null && shownSender.getText().length() > 0 ? shownSender : null;
        });
        assertEquals("Dr. Nora Lind PCP", sender.getText().toString());
        // The message names no provider photo: no blank square is left for one (the code only ever shows it)
        assertEquals(android.view.View.GONE, ((android.view.View) sender.getParent().getParent()).findViewById(R.id.wp_provider_image).getVisibility());
        messages.findViewById(R.id.wp_message_body_attachments).performClick();
        RecordScreens.waitFor(messages, "Lab letter");
        // The message's Delete stands on the bar, not in its overflow
        TestSession.idleUntil(() -> TestSession.find(messages.findViewById(R.id.action_bar), messages.getString(R.string.wp_message_deleted_button)));
    }
}
