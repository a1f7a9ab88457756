package com.brivitra.patientengagement.pdfviewer.pdf;

import android.graphics.Bitmap;

/**
 * Receives the pages that {@link PdfFile#getPages(int, int, AppointmentProvider)} rendered; a page
 * that could not be rendered is null.
 */
public interface AppointmentProvider {
    void onPagesLoaded(Bitmap[] pages);
}
