package com.brivitra.patientengagement.pdfviewer.pdf;

/**
 * Told which page is shown, zero-based, out of the page count.
 */
public interface IOnPdfPageChangeListener {
    void atPage(int currentPage, int totalPages);
}
