package com.brivitra.patientengagement.core.pdfviewer;

/**
 * Why a PDF could not be shown.
 */
public enum PdfErrorCode {
    INVALID_FILE,
    VERSION_NOT_SUPPORTED,
    DOWNLOAD_FAILED
}
