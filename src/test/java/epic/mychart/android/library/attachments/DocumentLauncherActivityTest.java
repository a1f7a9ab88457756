/*
 * Launches DocumentLauncherActivity for a document ID and checks what it hands on. The started
 * intent must be typed application/pdf, and its data URI must open through the content resolver to
 * bytes that begin with a PDF header. The class has no rule, so signing in and choosing the own
 * record at index 0 happen in the test itself.
 */
package epic.mychart.android.library.attachments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.melveria.start.TestSession;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.webapp.Parameter;

/** A document of the document center, fetched by its ID and handed to a viewer as a PDF file. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DocumentLauncherActivityTest {

    @Test
    public void opensTheDocumentInAViewer() throws Exception {
        TestSession.signIn("alice", "alice-pass");
        Session.switchPatientContext(TestSession.start(), 0);
        Intent open = new Intent(TestSession.start(), DocumentLauncherActivity.class)
                .putParcelableArrayListExtra("queryparameters", new ArrayList<>(List.of(new Parameter("dcsId", "DOC-1"))));
        Activity launcher = Robolectric.buildActivity(DocumentLauncherActivity.class, open).setup().get();
        // The first started activity is peeked rather than taken, and it is expected to be the
        // viewer.
        Intent viewer = TestSession.idleUntil(() -> shadowOf(launcher).peekNextStartedActivity());
        assertEquals("application/pdf", viewer.getType());
        try (InputStream pdf = launcher.getContentResolver().openInputStream(viewer.getData())) {
            assertTrue(new String(pdf.readAllBytes()).startsWith("%PDF-1.4"));
        }
    }
}
