/*
 * Launches BlobScanLauncherActivity with query parameters and follows it to the PDF viewer. The
 * class has no rule, so the test signs in itself and selects the user's own record at index 0. It
 * then waits until the launcher starts another activity. That intent must target PdfViewerActivity
 * and carry a file URI whose content is a PDF. It must also carry the scan's display name as the
 * title, while the launcher finishes.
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

import epic.mychart.android.library.customviews.PdfViewerActivity;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.webapp.Parameter;

/** A scanned test result, fetched by its blob key, opens in the PDF viewer under its name. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BlobScanLauncherActivityTest {

    @Test
    public void opensTheScanInThePdfViewer() throws Exception {
        TestSession.signIn("alice", "alice-pass");
        Session.switchPatientContext(TestSession.start(), 0);
        // The parameters go in as a parcelable list under the "queryparameters" extra: the blob
        // key, an order ID, and the display name expected back as the title.
        Intent open = new Intent(TestSession.start(), BlobScanLauncherActivity.class).putParcelableArrayListExtra("queryparameters",
                new ArrayList<>(List.of(new Parameter("blobKey", "BLOB-1"), new Parameter("eordId", "ORD-900"), new Parameter("displayName", "Lipid panel scan"))));
        Activity launcher = Robolectric.buildActivity(BlobScanLauncherActivity.class, open).setup().get();
        // peekNextStartedActivity leaves the intent queued, and the test relies on idleUntil
        // returning it once the launcher has started the viewer.
        Intent viewer = TestSession.idleUntil(() -> shadowOf(launcher).peekNextStartedActivity());
        assertEquals(PdfViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
        // Robolectric has no PDF renderer, so the viewer's file is read here.
        try (InputStream pdf = launcher.getContentResolver().openInputStream(viewer.getParcelableExtra("PdfViewerActivity#uri"))) {
            assertTrue(new String(pdf.readAllBytes()).startsWith("%PDF-1.4"));
        }
        assertEquals("Lipid panel scan", viewer.getStringExtra("PdfViewerActivity#title"));
    }
}
