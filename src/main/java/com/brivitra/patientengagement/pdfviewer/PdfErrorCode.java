package com.brivitra.patientengagement.pdfviewer;

/**
 * Why a PDF could not be shown.
 */
public enum PdfErrorCode {
    VERSION_NOT_SUPPORTED,
    INVALID_FILE,
    DOWNLOAD_FAILED
}
