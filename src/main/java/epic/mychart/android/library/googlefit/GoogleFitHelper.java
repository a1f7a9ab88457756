package epic.mychart.android.library.googlefit;

import android.content.Context;
import android.os.AsyncTask;

import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customobjects.MyChartManager;
import epic.mychart.android.library.customobjects.ServiceResponse;
import epic.mychart.android.library.trackmyhealth.FlowsheetDataType;
import epic.mychart.android.library.trackmyhealth.FlowsheetReading;
import epic.mychart.android.library.utilities.CustomAsyncTask;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.utilities.ThisDevice;
import epic.mychart.android.library.utilities.ThrowingProcessor;
import epic.mychart.android.library.utilities.XmlParserUtil;
import epic.mychart.android.library.utilities.XmlRequestBuilder;
import epic.mychart.android.library.general.AuthenticateResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.net.SocketTimeoutException;

/**
 * The server side of the Google Fit link: what the server knows of it (Flowsheets/GetExternalInfo), linking and
 * unlinking this device (Flowsheets/LinkExternalAccount, Flowsheets/UnlinkExternalAccount), and sending the
 * readings read from Google Fit (Flowsheets/AddExternalReadings). Also the app's Google sign-in client and the
 * access tokens kept per link.
 */
public final class GoogleFitHelper {
    public interface InfoListener {
        void onInfo(GoogleFitInfo info);

        void onError(ServiceResponse error);
    }

    public interface LinkListener {
        void onSuccess(String id);

        void onError(ServiceResponse response);
    }

    /**
     * An unlink whose outcome nobody waits for.
     */
    public interface UnlinkCallback extends LinkListener {
    }

    public interface SyncResultListener {
        void onResult(GoogleFitSyncResult result);
    }

    public interface TokenListener {
        void onTokenReceived(AccessToken token);

        void onFailed();
    }

    private GoogleFitHelper() {
    }

    /**
     * Google Fit fills patient-entered flowsheets, so it is there wherever those are.
     */
    public static boolean isGoogleFitEnabled() {
        return Session.hasCurrentPatientAttribute("PTENTDFLSH")
                && Session.hasFeature2014(AuthenticateResponse.Available2014Features.PatientEnteredFlowsheets);
    }

    /**
     * Readings of several rows go in one request, each with its own data type.
     */
    public static boolean isMultiRowEnabled() {
        return true;
    }

    /**
     * The OAuth client of the app's Google sign-in, whose server auth code is exchanged for the tokens.
     */
    public static String getClientId(Context context) {
        return context.getString(R.string.default_web_client_id);
    }

    public static String getClientSecret(Context context) {
        return context.getString(R.string.wp_google_fit_client_secret);
    }

    /**
     * Keeps an access token of the link with the instant it runs out (its lifetime is in seconds), in the form
     * the sync task reads back.
     */
    public static void storeToken(Context context, String linkedId, String accessToken, long expirySeconds) {
        long expiresAt = System.currentTimeMillis() + expirySeconds * 1000L;
        ThisDevice.storeAccessToken(linkedId, accessToken + "&&&" + expiresAt);
    }

    /**
     * Exchanges the server auth code of a Google sign-in for the refresh and access tokens, off the main thread.
     */
    public static void exchangeAuthCode(Context context, final String clientId, final String clientSecret, final String authCode,
                                        final TokenListener listener) {
        new AsyncTask<Void, Void, AccessToken>() {
            @Override
            protected AccessToken doInBackground(Void... voids) {
                try {
                    return GoogleFitRest.requestAccessToken(clientId, clientSecret, authCode);
                } catch (Exception e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(AccessToken token) {
                if (token == null || StringUtils.isNullOrWhiteSpace(token.getToken())) {
                    listener.onFailed();
                } else {
                    listener.onTokenReceived(token);
                }
            }
        }.execute();
    }

    public static void fetchExternalInfo(String linkedId, final InfoListener listener) {
        CustomAsyncTask<String> task = new CustomAsyncTask<>(new ThrowingProcessor<String>() {
            @Override
            public void processValue(String value) {
                GoogleFitInfo info = XmlParserUtil.parseObject(value, "GetExternalInfoResponse", GoogleFitInfo.class);
                if (info == null) {
                    listener.onError(null);
                } else {
                    listener.onInfo(info);
                }
            }

            @Override
            public void processSession(ServiceResponse response) {
                listener.onError(response);
            }
        });
        task.setNamespace(CustomAsyncTask.Namespace.MyChart_2014_Service);
        task.requestPost("Flowsheets/GetExternalInfo", buildRequest("GetExternalInfoRequest", "ExternalLinkID", linkedId));
    }

    /**
     * Links this device's Google Fit account to the patient; the listener gets the link's id.
     */
    public static void linkAccount(LinkListener listener) {
        postLink("Flowsheets/LinkExternalAccount", "LinkExternalAccountRequest", ThisDevice.getDeviceId(), listener);
    }

    public static void unlinkAccount(String deviceId, LinkListener listener) {
        postLink("Flowsheets/UnlinkExternalAccount", "UnlinkExternalAccountRequest", deviceId, listener);
    }

    private static void postLink(String endpoint, String requestName, String deviceId, final LinkListener listener) {
        CustomAsyncTask<String> task = new CustomAsyncTask<>(new ThrowingProcessor<String>() {
            @Override
            public void processValue(String value) {
                if (listener == null) {
                    return;
                }
                if ("SUCCESS".equalsIgnoreCase(XmlParserUtil.getElementValue(value, "Status"))) {
                    listener.onSuccess(XmlParserUtil.getElementValue(value, "ExternalLinkID"));
                } else {
                    listener.onError(null);
                }
            }

            @Override
            public void processSession(ServiceResponse response) {
                if (listener != null) {
                    listener.onError(response);
                }
            }
        });
        task.setNamespace(CustomAsyncTask.Namespace.MyChart_2014_Service);
        task.requestPost(endpoint, buildRequest(requestName, "DeviceID", deviceId));
    }

    /**
     * Sends readings read from Google Fit to the server the link was made on. With several rows in one request
     * each reading carries its data type; otherwise one request goes per data type, in turn, and the first that
     * fails ends the sync.
     */
    public static void syncReadings(String serverUrl, String deviceId, String linkedId, boolean multiRow,
                                    Map<Integer, Integer> decimals, List<FlowsheetReading> readings, boolean wifiOnly,
                                    String enabledRowNames, boolean isManualSync, SyncResultListener listener) {
        if (!StringUtils.isNullOrWhiteSpace(serverUrl) && !serverUrl.equals(MyChartManager.getUrlForWebServices())) {
            // The readings belong to the patient of another server than the one this session talks to.
            listener.onResult(GoogleFitSyncResult.SERVER_ERROR);
            return;
        }
        List<ExternalReadingsRequest> requests = new ArrayList<>();
        if (multiRow) {
            requests.add(new ExternalReadingsRequest(deviceId, linkedId, readings, decimals, wifiOnly, enabledRowNames, isManualSync));
        } else {
            Map<Integer, List<FlowsheetReading>> byType = new LinkedHashMap<>();
            for (FlowsheetReading reading : readings) {
                List<FlowsheetReading> ofType = byType.get(reading.getDataType());
                if (ofType == null) {
                    ofType = new ArrayList<>();
                    byType.put(reading.getDataType(), ofType);
                }
                ofType.add(reading);
            }
            for (Map.Entry<Integer, List<FlowsheetReading>> entry : byType.entrySet()) {
                requests.add(new ExternalReadingsRequest(deviceId, linkedId, FlowsheetDataType.toDataType(entry.getKey()),
                        entry.getValue(), decimals, wifiOnly, enabledRowNames, isManualSync));
            }
        }
        sendNext(requests, 0, listener);
    }

    private static void sendNext(final List<ExternalReadingsRequest> requests, final int index, final SyncResultListener listener) {
        if (index >= requests.size()) {
            listener.onResult(GoogleFitSyncResult.SUCCESS);
            return;
        }
        String body;
        try {
            body = requests.get(index).buildRequestXml();
        } catch (IOException e) {
            listener.onResult(GoogleFitSyncResult.SERVER_ERROR);
            return;
        }
        if (body.isEmpty()) {
            sendNext(requests, index + 1, listener);
            return;
        }
        CustomAsyncTask<String> task = new CustomAsyncTask<>(new ThrowingProcessor<String>() {
            @Override
            public void processValue(String value) {
                String status = XmlParserUtil.getElementValue(value, "Status");
                if ("SUCCESS".equalsIgnoreCase(status)) {
                    sendNext(requests, index + 1, listener);
                } else if ("DISCONNECTED".equalsIgnoreCase(status)) {
                    listener.onResult(GoogleFitSyncResult.DISCONNECTED);
                } else {
                    listener.onResult(GoogleFitSyncResult.SERVER_ERROR);
                }
            }

            @Override
            public void processSession(ServiceResponse response) {
                boolean timedOut = response != null && response.getException() instanceof SocketTimeoutException;
                listener.onResult(timedOut ? GoogleFitSyncResult.TIMEOUT : GoogleFitSyncResult.SERVER_ERROR);
            }
        });
        task.setShowDialog(false);
        task.setNamespace(CustomAsyncTask.Namespace.MyChart_2014_Service);
        task.requestPost("Flowsheets/AddExternalReadings", body);
    }

    private static String buildRequest(String requestName, String elementName, String value) {
        try {
            XmlRequestBuilder request = new XmlRequestBuilder(CustomAsyncTask.Namespace.MyChart_2014_Service);
            request.startDocument();
            request.startElement(requestName);
            request.writeElement(elementName, value == null ? "" : value);
            request.endElement(requestName);
            request.endDocument();
            return request.toString();
        } catch (IOException e) {
            return "";
        }
    }
}
