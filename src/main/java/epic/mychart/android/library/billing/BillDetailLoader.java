/*
 * Static helpers that each build an XML request in the MyChart_2012_Service namespace, post it
 * through a CustomAsyncTask and hand the parsed reply to a listener. A reply reaches processValue
 * and is parsed there. A session failure reaches processSession and is passed on as an error or
 * failure. loadStatementPdf also needs a statement screen registered beforehand through
 * setPdfViewer, and only when that screen accepts the decoded bytes is the statement marked
 * viewed.
 */
package epic.mychart.android.library.billing;

import android.util.Base64;

import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.customobjects.ServiceResponse;
import epic.mychart.android.library.utilities.CustomAsyncTask;
import epic.mychart.android.library.utilities.ThrowingProcessor;
import epic.mychart.android.library.utilities.XmlParserUtil;
import epic.mychart.android.library.utilities.XmlRequestBuilder;

import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * Loads what the billing screens show from the web services: a billing account's details with its statements
 * (Billing/GetBillDetail), the paperless statement settings and their update (Billing/GetPaperlessSettings,
 * Billing/UpdatePaperlessStatus), and a statement's PDF (Billing/GetStatementPdf), which goes to the statement
 * screen that is showing.
 */
public final class BillDetailLoader {
    public interface BillDetailListener {
        void onBillDetailLoaded(BillDetail billDetail);

        void onBillDetailError(ServiceResponse error);
    }

    public interface PaperlessSettingsListener {
        void onSettingsLoaded(PaperlessBillingSignupSettings settings);

        void onError(ServiceResponse error);
    }

    public interface PaperlessUpdateListener {
        void onUpdated(UpdatePaperlessStatusResponse result);

        void onError(ServiceResponse error);
    }

    public interface PdfViewerListener {
        void onSuccess();

        void onFailure();
    }

    /**
     * Starts empty, so a PDF loaded before any screen registers is reported as a failure. Being
     * weak, this static field does not keep a closed fragment alive.
     */
    private static WeakReference<StatementPdfFragment> pdfViewer = new WeakReference<>(null);

    private BillDetailLoader() {
    }

    /**
     * The statement screen that a loaded PDF is shown in.
     */
    static void setPdfViewer(StatementPdfFragment viewer) {
        // Replaces any earlier screen; only the most recently registered one receives PDFs.
        pdfViewer = new WeakReference<>(viewer);
    }

    /**
     * Loads the details of a billing account, named by its web account id and id type.
     */
    public static void loadBillDetail(final BillDetailListener listener, boolean showDialog, String timingsKey, int timeout,
                                      String accountId, String accountIdType) {
        CustomAsyncTask<String> task = new CustomAsyncTask<>(new ThrowingProcessor<String>() {
            @Override
            public void processValue(String value) {
                // A reply that parses to nothing is reported with a null response, which sets it
                // apart from a session error that carries one.
                BillDetail detail = XmlParserUtil.parseObject(value, "GetBillDetailResponse", BillDetail.class);
                if (detail == null) {
                    listener.onBillDetailError(null);
                } else {
                    listener.onBillDetailLoaded(detail);
                }
            }

            @Override
            public void processSession(ServiceResponse response) {
                listener.onBillDetailError(response);
            }
        });
        task.setShowDialog(showDialog);
        task.setNamespace(CustomAsyncTask.Namespace.MyChart_2012_Service);
        // A timeout of zero or less is passed as -1; for example, 0 becomes -1 while 30000 is
        // passed unchanged. The elements go in the order AccountID, AccountIDType.
        task.requestPost("Billing/GetBillDetail", buildRequest("GetBillDetailRequest", "AccountID", accountId, "AccountIDType", accountIdType),
                timeout > 0 ? timeout : -1);
    }

    public static void loadPaperlessSettings(final PaperlessSettingsListener listener) {
        CustomAsyncTask<String> task = new CustomAsyncTask<>(new ThrowingProcessor<String>() {
            @Override
            public void processValue(String value) {
                // The parse result is passed on as is, so this listener can receive null settings
                // rather than an error.
                listener.onSettingsLoaded(XmlParserUtil.parseObject(value, "GetPaperlessSettingsResponse", PaperlessBillingSignupSettings.class));
            }

            @Override
            public void processSession(ServiceResponse response) {
                listener.onError(response);
            }
        });
        task.setNamespace(CustomAsyncTask.Namespace.MyChart_2012_Service);
        task.requestPost("Billing/GetPaperlessSettings", buildRequest("GetPaperlessSettingsRequest"));
    }

    /**
     * Posts an UpdatePaperlessStatusRequest that the sign-up screen built.
     */
    public static void updatePaperlessStatus(String request, final PaperlessUpdateListener listener) {
        CustomAsyncTask<String> task = new CustomAsyncTask<>(new ThrowingProcessor<String>() {
            @Override
            public void processValue(String value) {
                UpdatePaperlessStatusResponse result = XmlParserUtil.parseObject(value, "UpdatePaperlessStatusResponse", UpdatePaperlessStatusResponse.class);
                if (result == null) {
                    listener.onError(null);
                } else {
                    listener.onUpdated(result);
                }
            }

            @Override
            public void processSession(ServiceResponse response) {
                listener.onError(response);
            }
        });
        task.setNamespace(CustomAsyncTask.Namespace.MyChart_2012_Service);
        // The request string is posted exactly as the caller built it.
        task.requestPost("Billing/UpdatePaperlessStatus", request);
    }

    /**
     * Loads the PDF of a statement and hands it to the statement screen; the statement then counts as viewed.
     */
    public static void loadStatementPdf(final Statement statement, final PdfViewerListener listener) {
        // A null statement fails at once, and no request is sent.
        if (statement == null) {
            listener.onFailure();
            return;
        }
        CustomAsyncTask<String> task = new CustomAsyncTask<>(new ThrowingProcessor<String>() {
            @Override
            public void processValue(String value) {
                String data = XmlParserUtil.getElementValue(value, "PdfData");
                StatementPdfFragment viewer = pdfViewer.get();
                // Fails on blank PdfData, when no screen is registered, or when showPdf returns
                // false, and the statement stays unviewed in each case. Because of the
                // short-circuit order, the base64 decode runs only when there is both data and a
                // screen.
                if (StringUtils.isNullOrWhiteSpace(data) || viewer == null || !viewer.showPdf(Base64.decode(data, Base64.DEFAULT))) {
                    listener.onFailure();
                    return;
                }
                statement.setViewed(true);
                listener.onSuccess();
            }

            @Override
            public void processSession(ServiceResponse response) {
                listener.onFailure();
            }
        });
        task.setNamespace(CustomAsyncTask.Namespace.MyChart_2012_Service);
        // A null account type is sent as an empty element; otherwise its numeric value is sent as
        // text, so a type whose getValue is 2 sends "2".
        String accountType = statement.getAccountType() == null ? "" : String.valueOf(statement.getAccountType().getValue());
        task.requestPost("Billing/GetStatementPdf", buildRequest("GetStatementPdfRequest", "AccountID", statement.getAccountId(),
                "AccountType", accountType, "BillNumber", statement.getBillNumber()));
    }

    /**
     * A request of the given name with the given element names and values, in turn.
     */
    private static String buildRequest(String requestName, String... elements) {
        try {
            XmlRequestBuilder request = new XmlRequestBuilder(CustomAsyncTask.Namespace.MyChart_2012_Service);
            request.startDocument();
            request.startElement(requestName);
            // Names and values are read in pairs, and a trailing name with no value is dropped.
            // For example, ("AccountID", "12", "Extra") writes only AccountID. A null value is
            // written as an empty element.
            for (int i = 0; i + 1 < elements.length; i += 2) {
                request.writeElement(elements[i], elements[i + 1] == null ? "" : elements[i + 1]);
            }
            request.endElement(requestName);
            request.endDocument();
            return request.toString();
        } catch (IOException e) {
            return "";
        }
    }
}
