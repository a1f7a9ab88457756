package com.brivitra.patientengagement.pdfviewer.pdf;

import androidx.annotation.NonNull;

import com.brivitra.patientengagement.core.pdfviewer.PdfErrorCode;

/**
 * Told when a PDF has loaded or could not be loaded.
 */
public interface IOnPdfLoadListener {
    void onLoaded();

    void onError(@NonNull PdfErrorCode errorCode);
}
