package com.brivitra.patientengagement.pdfviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.brivitra.patientengagement.core.pdfviewer.PdfFragment;
import com.brivitra.patientengagement.core.testsupport.Screens;
import com.melveria.start.TestSession;

import java.nio.file.Files;
import java.nio.file.Paths;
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

/** The PDF viewer: a fetched document is handed from the viewer screen to the renderer's view, or its error shown. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = NoPdfRenderer.class)
public class PdfViewerFragmentTest {

    @Test
    public void aScanTheRendererCannotReadShowsTheLoadError() throws Exception {
        Screens.alice();
        Intent open = new Intent(TestSession.start(), BlobScanLauncherActivity.class).putParcelableArrayListExtra("queryparameters",
                new ArrayList<>(List.of(new Parameter("blobKey", "BLOB-1"), new Parameter("eordId", "ORD-900"), new Parameter("displayName", "Lipid panel scan"))));
        Activity launcher = Robolectric.buildActivity(BlobScanLauncherActivity.class, open).setup().get();
        Intent viewerIntent = TestSession.idleUntil(() -> shadowOf(launcher).getNextStartedActivity());
        PdfViewerActivity viewer = Robolectric.buildActivity(PdfViewerActivity.class, viewerIntent).setup().get();
        PdfFragment pdf = (PdfFragment) viewer.getSupportFragmentManager().findFragmentById(epic.mychart.android.library.R.id.wp_pdf_viewer_frame);
        PdfViewerFragment renderer = TestSession.idleUntil(() -> pdf.getChildFragmentManager().getFragments().isEmpty()
                ? null : (PdfViewerFragment) pdf.getChildFragmentManager().getFragments().get(0));
        Uri file = renderer.requireArguments().getParcelable("com.brivitra.patientengagement.pdfviewer.PdfViewerFragment#KEY_PDF_FILE");
        assertTrue(new String(Files.readAllBytes(Paths.get(file.getPath()))).startsWith("%PDF-"));
        Screens.open(viewer, viewer.getString(R.string.wp_pdf_viewer_load_error));
        assertEquals(View.GONE, pdf.requireView().findViewById(com.brivitra.patientengagement.core.R.id.wp_pdf_display_loading).getVisibility());
    }
}
