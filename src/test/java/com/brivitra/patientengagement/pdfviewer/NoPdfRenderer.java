package com.brivitra.patientengagement.pdfviewer;

import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test shadow: Robolectric has no PDF renderer (the framework's one fails on the JVM with an Error), so a renderer
 * opens as on a device whose renderer can't read the file: with an IOException.
 */
@Implements(PdfRenderer.class)
public class NoPdfRenderer {
    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        throw new IOException("No PDF renderer under Robolectric");
    }
}
