package epic.mychart.android.library.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melveria.start.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import epic.mychart.android.library.R;
import epic.mychart.android.library.RecordScreens;
import epic.mychart.android.library.springboard.BaseFeatureType;
import epic.mychart.android.library.utilities.Session;

/**
 * Messages from the springboard, under the bar's avatar of her record: the inbox by sender, newest first, each with the
 * sender's initial, and the Sent tab; a message opened, and its attachment loaded.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessagesActivityTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void listsTheInboxAndOpensAMessage() throws Exception {
        TestSession.signIn("alice", "alice-pass");
        // Alice picks her own record (the first patient access); the selection made at sign-in (-1) has no attributes.
        Session.switchPatientContext(TestSession.start(), 0);
        Activity messages = Robolectric.buildActivity(BaseFeatureType.MESSAGES_LIST.getActivityClass()).setup().get();
        String shown = RecordScreens.waitFor(messages, "Appointment reminder");
        assertTrue(shown, shown.matches("(?s).*Dr. Nora Lind PCP\nYour lab results are in\n.*North Clinic Front Desk\nAppointment reminder\n.*")
                && !shown.contains("Question about my medication"));
        // The sender's initial reads on its circle
        assertTrue(initialContrast(messages, "Appointment reminder") >= 4.5);
        // The app bar's avatar, whose record this is, reads her initial, in her colour on its white disc
        Drawable avatar = ((ImageView) messages.findViewById(R.id.wp_actionbar_icon)).getDrawable();
        Bitmap drawn = Bitmap.createBitmap(avatar.getBounds().width(), avatar.getBounds().height(), Bitmap.Config.ARGB_8888);
        avatar.draw(new Canvas(drawn));
        assertTrue(initialContrast(drawn) >= 4.5);
        // Her Sent tab lists what she sent (the folder's list), not the inbox again.
        ((android.view.View) TestSession.find(messages.getWindow().getDecorView(), "Sent Messages").getParent()).performClick();
        String sent = RecordScreens.waitFor(messages, "Question about my medication");
        assertTrue(sent, !sent.contains("Your lab results are in"));
        assertTrue(initialContrast(messages, "Question about my medication") >= 4.5);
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

    @Test
    public void anEmptyFolderSaysSo() throws Exception {
        // Erin has one message in her inbox and none sent (what another test of this sandbox sent as her is taken back)
        TestSession.server().data.object("librecord").getAsJsonArray("messages").asList().removeIf(message ->
                "WPR-500".equals(message.getAsJsonObject().get("Patient").getAsString()) && message.getAsJsonObject().get("Folder").getAsInt() == 2);
        TestSession.signIn("erin", "erin-pass");
        Session.switchPatientContext(TestSession.start(), 0);
        Activity messages = Robolectric.buildActivity(BaseFeatureType.MESSAGES_LIST.getActivityClass()).setup().get();
        RecordScreens.waitFor(messages, "Your knee X-ray");
        ((View) TestSession.find(messages.getWindow().getDecorView(), "Sent Messages").getParent()).performClick();
        RecordScreens.waitFor(messages, messages.getString(R.string.wp_messages_empty));
    }

    @Test
    public void aLinkWhoseTextHasADollarSignShowsItsText() throws Exception {
        // A message of Erin's whose link reads "Pay $25.00 online": the list shows the link's text
        JsonArray all = TestSession.server().data.object("librecord").getAsJsonArray("messages");
        JsonObject bill = JsonParser.parseString("{\"Patient\": \"WPR-500\", \"Folder\": 1, \"ObjectID\": \"MSG-BILL\","
                + " \"Date\": \"12/1/2026 9:00:00 AM\", \"Read\": true, \"Subject\": \"Your statement\","
                + " \"Body\": \"Your balance is due. <a href='https://pay.standin.invalid/'>Pay $25.00 online</a> today.\","
                + " \"From\": {\"Name\": \"Billing Office\"}, \"To\": {\"Name\": \"Erin Linked\"}, \"CanBeReplied\": false}").getAsJsonObject();
        all.add(bill);
        try {
            TestSession.signIn("erin", "erin-pass");
            Session.switchPatientContext(TestSession.start(), 0);
            Activity messages = Robolectric.buildActivity(BaseFeatureType.MESSAGES_LIST.getActivityClass()).setup().get();
            RecordScreens.waitFor(messages, "Your balance is due. Pay $25.00 online today.");
        } finally {
            all.remove(bill);
        }
    }

    /** The greatest contrast of the provider image drawn in the shown row of the text with its circle's fill: its initial's. */
    private static double initialContrast(Activity messages, String text) {
        View row = TestSession.find(messages.getWindow().getDecorView(), text);
        while (row.findViewById(R.id.wp_provider_image) == null) {
            row = (View) row.getParent();
        }
        View image = row.findViewById(R.id.wp_provider_image);
        Bitmap drawn = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        image.draw(new Canvas(drawn));
        return initialContrast(drawn);
    }

    /** The greatest contrast of a drawn circle's pixels inside its rim with its fill: its initial's. */
    private static double initialContrast(Bitmap drawn) {
        int circle = drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 6);
        double most = 1;
        for (int x = 0; x < drawn.getWidth(); x++) {
            for (int y = 0; y < drawn.getHeight(); y++) {
                if (Color.alpha(drawn.getPixel(x, y)) == 255 && Math.hypot(x - drawn.getWidth() / 2, y - drawn.getHeight() / 2) < drawn.getWidth() * 0.4) {
                    most = Math.max(most, ColorUtils.calculateContrast(drawn.getPixel(x, y), circle));
                }
            }
        }
        return most;
    }
}
