/*
 * Drives the download path of TiffLauncherActivity with a document ID. The launcher shows a choice
 * dialog, and its positive button leads to a save-as request. The test answers that request with a
 * temporary file's URI. It then checks that the launcher wrote a PDF to the file and finished. The
 * class has no rule, so signing in and selecting the own record happen in the test.
 */
package epic.mychart.android.library.attachments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.melveria.start.TestSession;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;

import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.webapp.Parameter;

/** A document link's attachment launcher: downloading fetches the document and writes it to the file the user picks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TiffLauncherActivityTest {

    @Test
    public void downloadingSavesTheDocumentToThePickedFile() throws Exception {
        TestSession.signIn("alice", "alice-pass");
        Session.switchPatientContext(TestSession.start(), 0);
        Intent open = new Intent(TestSession.start(), TiffLauncherActivity.class)
                .putParcelableArrayListExtra("queryparameters", new ArrayList<>(List.of(new Parameter("dcsId", "DOC-1"))));
        Activity launcher = Robolectric.buildActivity(TiffLauncherActivity.class, open).setup().get();
        // idleUntil waits for the latest alert dialog, whose positive button is the download
        // choice.
        AlertDialog choice = TestSession.idleUntil(ShadowAlertDialog::getLatestAlertDialog);
        choice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowActivity.IntentForResult save = TestSession.idleUntil(() -> shadowOf(launcher).getNextStartedActivityForResult());
        // The save request must use ACTION_CREATE_DOCUMENT, and the test answers it with a result
        // instead of any picker.
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, save.intent.getAction());
        File picked = File.createTempFile("picked", ".pdf");
        // receiveResult delivers RESULT_OK with the file's URI as if the user had picked it. The
        // file is read right afterwards with no idling, so the write must be done by the time this
        // call returns.
        shadowOf(launcher).receiveResult(save.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertTrue(new String(Files.readAllBytes(picked.toPath())).startsWith("%PDF-1.4"));
        assertTrue(launcher.isFinishing());
    }
}
