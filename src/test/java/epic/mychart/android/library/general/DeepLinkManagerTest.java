/*
 * Builds the messages deep link from its activity identifier and checks that the current person is
 * allowed it. It then checks that the intent made for the link targets MessagesActivity.
 */
package epic.mychart.android.library.general;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.melveria.start.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import epic.mychart.android.library.api.classes.WPAPIActivity;
import epic.mychart.android.library.api.classes.WPAPIPersonManager;
import epic.mychart.android.library.api.enums.WPAPIAccessResult;
import epic.mychart.android.library.api.enums.WPAPIActivityIdentifier;
import epic.mychart.android.library.messages.MessagesActivity;

/** A deep link of the library's scheme, as the app opens one: checked for the patient, then routed to its screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeepLinkManagerTest {

    @Test
    public void theMessagesLinkOpensTheMessagesScreen() throws Exception {
        TestSession.signIn("alice", "alice-pass");
        // The URL comes from the identifier itself, so the test does not depend on the link's
        // literal text.
        String url = new WPAPIActivityIdentifier.Messages().deepLinkUrl();
        // Access is checked against the person who is current after sign-in; any result other than
        // ACCESS_ALLOWED fails.
        assertEquals(WPAPIAccessResult.ACCESS_ALLOWED, WPAPIActivity.accessResultForActivity(url, WPAPIPersonManager.getCurrentPerson()));
        // start() runs after sign-in here and only supplies the context for the intent.
        assertEquals(MessagesActivity.class.getName(),
                WPAPIActivity.makeIntentForActivity(url, TestSession.start()).getComponent().getClassName());
    }
}
