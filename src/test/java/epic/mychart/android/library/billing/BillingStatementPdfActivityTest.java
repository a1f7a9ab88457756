/*
 * Drives the recent-statement list to tap a statement, then builds the PDF activity from the
 * intent that tap started and checks that the statement's file and page reach the viewer.
 * openSecondStatement is the shared setup for both tests. It starts and signs in the session,
 * builds the list screen, waits for its two rows and clicks the second. It then returns the intent
 * the list started, so every PDF activity here is built from what the list really sends.
 */
package epic.mychart.android.library.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.pdfviewer.PdfViewerFragment;
import com.brivitra.patientengagement.pdfviewer.view.PdfView;
import com.melveria.start.TestSession;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import epic.mychart.android.library.R;

/** A recent statement opens as its PDF: fetched (Billing/GetStatementPdf) and handed to the PDF viewer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BillingStatementPdfActivityTest {

    @Test
    public void tappingAStatementShowsItsPdfAndReportsItViewed() throws Exception {
        // setup() runs create, start and resume, so the child-fragment lookup below runs against a
        // resumed activity.
        BillingStatementPdfActivity pdf = Robolectric.buildActivity(BillingStatementPdfActivity.class, openSecondStatement()).setup().get();
        // The lambda yields null while statementFragment has no child fragments, so the wait ends
        // on the first child added, which is then taken as the viewer.
        Fragment viewer = TestSession.idleUntil(() -> pdf.statementFragment.getChildFragmentManager().getFragments().isEmpty()
                ? null : pdf.statementFragment.getChildFragmentManager().getFragments().get(0));
        assertTrue(viewer instanceof PdfViewerFragment);
        // The viewer's argument under this key is the Uri of the locally saved PDF; the test opens
        // that file by its path instead of going through the viewer.
        Uri file = viewer.requireArguments().getParcelable("com.brivitra.patientengagement.pdfviewer.PdfViewerFragment#KEY_PDF_FILE");
        // A PDF file begins with the bytes %PDF-, so this checks that the saved file holds PDF
        // content.
        assertTrue(new String(Files.readAllBytes(Paths.get(file.getPath()))).startsWith("%PDF-"));
        // The statement's one page is drawn into the viewer's list.
        PdfView pages = viewer.requireView().findViewById(com.brivitra.patientengagement.pdfviewer.R.id.pdf_view);
        // The wait ends only when the page list holds exactly one child and that ImageView has a
        // drawable, that is, the single page has been rendered; more pages or an empty image keep
        // it waiting.
        TestSession.idleUntil(() -> pages.getChildCount() == 1 && ((ImageView) pages.getChildAt(0)).getDrawable() != null ? true : null);
        // RESULT_FIRST_USER (value 1) is the result code the test title reads as the statement
        // being reported viewed back to the list.
        assertEquals(Activity.RESULT_FIRST_USER, shadowOf(pdf).getResultCode());
    }

    /** Turned, the screen keeps the one statement viewer that it restores. */
    @Test
    public void turningTheScreenKeepsOneStatementViewer() throws Exception {
        ActivityController<BillingStatementPdfActivity> pdf = Robolectric.buildActivity(BillingStatementPdfActivity.class,
                openSecondStatement()).setup();
        // recreate() tears the activity down and rebuilds it from saved state, so the fragment
        // manager now holds whatever was restored plus anything added again on create.
        pdf.recreate();
        // Commits pending fragment transactions so the count below sees every fragment added
        // during the rebuild.
        pdf.get().getSupportFragmentManager().executePendingTransactions();
        // Counts StatementPdfFragment instances in the rebuilt activity's manager; a restored copy
        // plus a newly added one would give 2 and fail.
        long viewers = pdf.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof StatementPdfFragment).count();
        assertEquals(1, viewers);
    }

    /** Alice's recent statements, and the second one tapped: the intent that opens its PDF. */
    private static Intent openSecondStatement() throws Exception {
        // start() returns the Application used to build the list's intent; signing in follows so
        // the list is loaded for that patient.
        Application app = TestSession.start();
        TestSession.signIn("alice", "alice-pass");
        // The account ID is passed as it stands, with a null last argument.
        RecentStatementActivity list = Robolectric.buildActivity(RecentStatementActivity.class,
                RecentStatementActivity.createIntent(app, "GUAR-5001", null)).setup().get();
        ListView statements = list.findViewById(R.id.RecentStatments_HeaderList);
        // The lambda returns the list only once its adapter exists and holds exactly two
        // statements, so the click below never lands on an empty or partly loaded list.
        TestSession.idleUntil(() -> statements.getAdapter() != null && statements.getAdapter().getCount() == 2 ? statements : null);
        // The second statement, already read: the first stays unread for the statement list test.
        statements.performItemClick(null, 1, 1);
        // The list starts the PDF screen for a result, so the intent is taken from the
        // started-for-result record, which this call also consumes.
        return shadowOf(list).getNextStartedActivityForResult().intent;
    }
}
