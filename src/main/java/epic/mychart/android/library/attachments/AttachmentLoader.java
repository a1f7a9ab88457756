/*
 * Fetches attachment documents and scanned PDF blobs for the current patient and passes each
 * outcome to a caller-supplied listener. Both loaders build a PatientContext from the Session's
 * web server, user and current patient, then ask the AttachmentServiceProvider for a request and
 * run it. Each request has a complete handler and an error handler; they do nothing when the
 * listener is null. A successful response that has no usable content is reported through the error
 * callback with a null exception, so listeners must accept a null argument there.
 */
package epic.mychart.android.library.attachments;

import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;

import epic.mychart.android.library.documentcenter.DocumentResponse;
import epic.mychart.android.library.messages.Attachment;
import epic.mychart.android.library.testresults.TestResultBlobResponse;
import epic.mychart.android.library.utilities.Session;

public final class AttachmentLoader {

    /**
     * Exactly one method is called per load, and only if a listener was supplied; the error method
     * can receive null when the response arrived but had no content.
     */
    public interface AttachmentListener {
        void onAttachmentReceived(Attachment attachment);

        void onAttachmentError(WebServiceFailedException exception);
    }

    public interface PdfDownloadListener {
        void onPdfReceived(byte[] pdf);

        void onPdfError(WebServiceFailedException exception);
    }

    public static void loadAttachment(final String documentId,
                                      final String org,
                                      final boolean useSourceEncryption,
                                      final AttachmentListener listener) {
        // True only when org has a non-whitespace character, so null, "" and "  " all send false
        // to the provider.
        boolean hasDocOrg = !StringUtils.isNullOrWhiteSpace(org);
        // kick off the command to load the document
        PatientContext ctx = ContextProvider.get().getContext(Session.getWebServer(), Session.getUser(), Session.getCurrentPatient());
        AttachmentServiceProvider.getProvider().getDocument(ctx, documentId, org, hasDocOrg, useSourceEncryption)
                .setCompleteListener((DocumentResponse result) -> handleAttachmentResult(listener, result))
                .setErrorListener((WebServiceFailedException ex) -> handleAttachmentError(listener, ex))
                .run();
    }

    /**
     * A response whose attachment content is null is sent to onAttachmentError with a null
     * exception, not to onAttachmentReceived.
     */
    private static void handleAttachmentResult(final AttachmentListener listener, final DocumentResponse result) {
        if (listener != null) {
            result.getAttachment().setExtension(result.getAttachment().getExtension());
            if (result.getAttachment().getContent() == null) {
                listener.onAttachmentError((WebServiceFailedException) null);
            } else {
                listener.onAttachmentReceived(result.getAttachment());
            }
        }
    }

    /**
     * Service failures pass the real exception through, unlike the null passed for empty content.
     */
    private static void handleAttachmentError(final AttachmentListener listener, final WebServiceFailedException ex) {
        if (listener != null) {
            listener.onAttachmentError(ex);
        }
    }

    public static void loadPdf(final String blobKey,
                               final String eordId,
                               final String h2gOrgId,
                               PdfDownloadListener listener) {
        // kick off the command to load the document
        PatientContext ctx = ContextProvider.get().getContext(Session.getWebServer(), Session.getUser(), Session.getCurrentPatient());
        AttachmentServiceProvider.getProvider()
                .getBlobScan(ctx, blobKey, eordId, h2gOrgId)
                .setCompleteListener((TestResultBlobResponse result) -> handlePdfResult(listener, result))
                .setErrorListener((WebServiceFailedException ex) -> handlePdfError(listener, ex))
                .run();
    }

    /**
     * Accepts the blob only when it has data and its file type equals "pdf" ignoring case. For
     * example, "PDF" with bytes is delivered, while "tiff" with bytes, or any type with null data,
     * goes to onPdfError(null).
     */
    private static void handlePdfResult(final PdfDownloadListener listener, final TestResultBlobResponse result) {
        if (listener != null) {
            if (result.getData() == null || !"pdf".equalsIgnoreCase(result.getFileType())) {
                listener.onPdfError((WebServiceFailedException) null);
            } else {
                listener.onPdfReceived(result.getData());
            }
        }
    }

    /**
     * The exception reaches the listener unchanged; nothing happens when the listener is null.
     */
    private static void handlePdfError(final PdfDownloadListener listener, final WebServiceFailedException ex) {
        if (listener != null) {
            listener.onPdfError(ex);
        }
    }
}
