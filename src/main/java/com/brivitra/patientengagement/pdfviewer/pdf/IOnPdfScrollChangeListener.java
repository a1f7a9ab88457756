package com.brivitra.patientengagement.pdfviewer.pdf;

/**
 * Told the vertical scroll position of a PDF as it scrolls.
 */
public interface IOnPdfScrollChangeListener {
    void onScrollChanged(int position);
}
