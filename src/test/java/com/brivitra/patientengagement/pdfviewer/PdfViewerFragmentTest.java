/*
 * Follows a scanned document from its launcher to the rendered page. BlobScanLauncherActivity is
 * started with the scan's query parameters, and the viewer activity it starts is built from that
 * intent. The PdfFragment in the viewer frame then hosts a PdfViewerFragment as its first child.
 * The test waits at each hand-off, then checks that one page was drawn, the loading view is gone
 * and no load error text is on screen.
 */
package com.brivitra.patientengagement.pdfviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.brivitra.patientengagement.core.pdfviewer.PdfFragment;
import com.brivitra.patientengagement.core.testsupport.Screens;
import com.brivitra.patientengagement.pdfviewer.view.PdfView;
import com.melveria.start.TestSession;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import epic.mychart.android.library.attachments.BlobScanLauncherActivity;
import epic.mychart.android.library.customviews.PdfViewerActivity;
import epic.mychart.android.library.webapp.Parameter;

/** The PDF viewer: a fetched document is handed from the viewer screen to the renderer's view, which shows its pages. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PdfViewerFragmentTest {

    @Test
    public void aScansPdfOpensInTheViewer() throws Exception {
        Screens.alice();
        // The launcher reads its blob key, order id and display name from the queryparameters list
        // of Parameter values.
        Intent open = new Intent(TestSession.start(), BlobScanLauncherActivity.class).putParcelableArrayListExtra("queryparameters",
                new ArrayList<>(List.of(new Parameter("blobKey", "BLOB-1"), new Parameter("eordId", "ORD-900"), new Parameter("displayName", "Lipid panel scan"))));
        Activity launcher = Robolectric.buildActivity(BlobScanLauncherActivity.class, open).setup().get();
        // The launcher starts the viewer by itself; the wait ends once a started intent is queued.
        Intent viewerIntent = TestSession.idleUntil(() -> shadowOf(launcher).getNextStartedActivity());
        PdfViewerActivity viewer = Robolectric.buildActivity(PdfViewerActivity.class, viewerIntent).setup().get();
        // The frame id comes from the library's R, not this module's.
        PdfFragment pdf = (PdfFragment) viewer.getSupportFragmentManager().findFragmentById(epic.mychart.android.library.R.id.wp_pdf_viewer_frame);
        // The renderer is added as a child of the PdfFragment later, so the lambda gives null
        // while the child manager is empty.
        PdfViewerFragment renderer = TestSession.idleUntil(() -> pdf.getChildFragmentManager().getFragments().isEmpty()
                ? null : (PdfViewerFragment) pdf.getChildFragmentManager().getFragments().get(0));
        // The stand-in's scan is one page, which the renderer draws into the viewer's list.
        PdfView pages = renderer.requireView().findViewById(R.id.pdf_view);
        // Waits for a page view that holds a drawable, which shows rendering finished, not just
        // that a row was added.
        TestSession.idleUntil(() -> pages.getChildCount() > 0 && ((ImageView) pages.getChildAt(0)).getDrawable() != null ? true : null);
        assertEquals(1, pages.getAdapter().getItemCount());
        assertEquals(View.GONE, pdf.requireView().findViewById(com.brivitra.patientengagement.core.R.id.wp_pdf_display_loading).getVisibility());
        assertFalse(Screens.text(viewer.getWindow().getDecorView()).contains(viewer.getString(R.string.wp_pdf_viewer_load_error)));
    }
}
