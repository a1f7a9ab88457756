/*
 * Signs in, selects the first patient access, and opens a provider's message from the messages
 * list. The test replies from the message, sends the reply, and then finds it under Sent Messages
 * in a freshly built list. The opened message shows in the same activity as the list, so its views
 * are found through the list's activity. The compose screen is built from the Intent the reply
 * button started.
 */
package epic.mychart.android.library.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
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

/**
 * A reply to a provider's message, from the opened message: it is sent and then shows in the sent list. Erin's
 * organisation lists messages by folder (H2G), which the sent list needs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ComposeActivityTest {

    @Test
    public void repliesToAMessageAndFindsTheReplyInTheSentList() throws Exception {
        TestSession.signIn("erin", "erin-pass");
        // Index 0 selects the first patient access.
        Session.switchPatientContext(TestSession.start(), 0);
        Activity messages = Robolectric.buildActivity(BaseFeatureType.MESSAGES_LIST.getActivityClass()).setup().get();
        RecordScreens.waitFor(messages, "Your knee X-ray");
        // The message opens inside the list's activity, so its sender view is looked up there.
        RecordScreens.rowWith(messages.findViewById(R.id.wp_Messages), "Your knee X-ray").performClick();
        // idleUntil keeps waiting while the lambda returns null, so the ternary returns null until
        // the sender has text.
        TestSession.idleUntil(() -> messages.findViewById(R.id.MessageBody_Sender) != null
                && ((TextView) messages.findViewById(R.id.MessageBody_Sender)).getText().length() > 0 ? true : null);
        messages.findViewById(R.id.wp_message_reply).performClick();
        Intent composeIntent = TestSession.idleUntil(() -> shadowOf(messages).peekNextStartedActivity());

        Activity compose = Robolectric.buildActivity(ComposeActivity.class, composeIntent).setup().get();
        ((EditText) compose.findViewById(R.id.Compose_Message)).setText("Thank you, see you next year.");
        compose.findViewById(R.id.Compose_SendButton).performClick();
        // The send completes later, so this waits for the screen to finish before reading its
        // result code.
        TestSession.idleUntil(() -> compose.isFinishing() ? true : null);
        assertEquals(Activity.RESULT_OK, shadowOf(compose).getResultCode());

        // A new list activity is built, so it loads the messages again, reply included.
        Activity again = Robolectric.buildActivity(BaseFeatureType.MESSAGES_LIST.getActivityClass()).setup().get();
        RecordScreens.waitFor(again, "Sent Messages");
        RecordScreens.rowWith(again.findViewById(R.id.wp_messages_navigation), "Sent Messages").performClick();
        String shown = RecordScreens.waitFor(again, "Thank you, see you next year.");
        // The reply shows with "RE:" before the subject; no line that starts with the bare subject
        // shows that the inbox message is not listed among the sent.
        assertTrue(shown, shown.contains("Dr. Omar Reyes\nRE: Your knee X-ray\nThank you, see you next year.") && !shown.contains("\nYour knee X-ray"));
    }
}
