package epic.mychart.android.library.trackmyhealth;

import android.os.AsyncTask;

import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.customobjects.ResultList;
import epic.mychart.android.library.customobjects.ServiceResponse;
import epic.mychart.android.library.general.AuthenticateResponse;
import epic.mychart.android.library.utilities.CustomAsyncTask;
import epic.mychart.android.library.utilities.DateUtil;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.utilities.TextHelper;
import epic.mychart.android.library.utilities.ThrowingProcessor;
import epic.mychart.android.library.utilities.XmlParserUtil;
import epic.mychart.android.library.utilities.XmlRequestBuilder;

import java.io.IOException;
import java.util.Date;
import java.util.List;

/**
 * Contains methods that call MyChart services for getting flowsheets, readings, and information about their editing.
 */
final class FlowsheetRequests {
    /**
     * Returns {@code true} if the user can read or add patient entered readings in Track My Health.
     * @return {@code true} if the user can read or add patient entered readings in Track My Health.
     */
    public static boolean isPatientEnteredFlowsheetsEnabled() {
        // Both the patient attribute and the feature flag must be present; either alone returns
        // false.
        return Session.hasCurrentPatientAttribute("PTENTDFLSH")
                && Session.hasFeature2014(AuthenticateResponse.Available2014Features.PatientEnteredFlowsheets);
    }

    /**
     * Gets all the flowsheets shown in Track My Health
     * @param callback Interface for the notification of the server response
     */
    static AsyncTask getFlowsheets(final FlowsheetsCallback callback) {
        // Outcomes are reported in three ways: a null result or a non-SUCCESS status goes to
        // onFailure with no error, a null or empty list goes to onEmpty, and anything else goes to
        // onSuccess.
        CustomAsyncTask task = new CustomAsyncTask<>(new ThrowingProcessor<ResultList<Flowsheet>>() {
            @Override
            public void processValue(ResultList<Flowsheet> value) {
                // The status is upper-cased before the comparison, so "success" and "Success" also
                // count as SUCCESS.
                if (value == null || !TextHelper.toUpperCase(value.getExtras().get("Status")).equals("SUCCESS")) {
                    callback.onFailure(null);
                } else {
                    List<Flowsheet> flowsheets = value.getItems();

                    if (flowsheets == null || flowsheets.isEmpty()) {
                        callback.onEmpty();
                    } else {
                        callback.onSuccess(flowsheets);
                    }
                }
            }

            @Override
            public void processSession(ServiceResponse errorMessage) {
                callback.onFailure(errorMessage);
            }
        });

        task.setNamespace(CustomAsyncTask.Namespace.MyChart_2014_Service);
        // A null request body is posted, so no parameters are sent; each "Flowsheet" element
        // becomes one Flowsheet.
        task.requestList("Flowsheets", null, Flowsheet.class, "Flowsheet");
        return task;
    }

    /**
     * Gets the latest readings for a single flowsheet within a given timespan.
     * @param episodeId   The episode ID (also referred to as flowsheet ID) associated with a specific flowsheet.
     * @param start       The start of a time window of readings to get. This is the oldest value.
     * @param end         The end of a time window of readings to get. This is the most recent value.
     * @param callback    Interface for the notification of the server response
     */
    static AsyncTask getReadings(String episodeId, Date start, Date end, final ReadingsCallback callback) {
        // A blank response and an unsuccessful parsed response both report onFailure(null).
        CustomAsyncTask task = new CustomAsyncTask<>(new ThrowingProcessor<String>() {
            @Override
            public void processValue(String value) {
                if (StringUtils.isNullOrWhiteSpace(value)) {
                    callback.onFailure(null);
                } else {
                    GetReadingsResponse response  = XmlParserUtil
                            .parseObject(value, "GetReadingsResponse", GetReadingsResponse.class);
                    if (!response.isSuccess()) {
                        callback.onFailure(null);
                    } else{
                        callback.onSuccess(response);
                    }
                }
            }

            @Override
            public void processSession(ServiceResponse errorMessage) {
                callback.onFailure(errorMessage);
            }
        });
        task.setNamespace(CustomAsyncTask.Namespace.MyChart_2014_Service);
        String request;
        try {
            // If the request cannot be built, the failure is reported right away and null is
            // returned instead of a task, so callers must allow for a null task.
            request = buildGetReadingsRequest(episodeId, start, end);
        } catch (IOException e) {
            callback.onFailure(new ServiceResponse(e));
            return null;
        }
        // Unlike getFlowsheets, this post carries the local user index.
        task.requestPost("Flowsheets/GetReadings", request, Session.getLocalUserIndex());
        return task;
    }

    /**
     * Posts one or more readings to the server.
     * @param requestBody Formatted string containing the create/edit/delete readings to be posted to the server.
     * @param callback    Interface for the notification of the server response
     */
    static void addReadings(String requestBody, final AddReadingsCallback callback) {
        // Only SUCCESS and PARTIAL-SUCCESS, matched without regard to case, count as success; any
        // other status, or a missing one, goes to onFailure(null).
        CustomAsyncTask task = new CustomAsyncTask<>(new ThrowingProcessor<String>() {
            @Override
            public void processValue(String value) {
                String status = TextHelper.toUpperCase(XmlParserUtil.getElementValue(value, "Status"));
                if ("SUCCESS".equals(status)) {
                    callback.onSuccess();
                } else if ("PARTIAL-SUCCESS".equals(status)) {
                    callback.onPartialSuccess();
                } else {
                    callback.onFailure(null);
                }
            }

            @Override
            public void processSession(ServiceResponse errorMessage) {
                callback.onFailure(errorMessage);
            }
        });
        task.setNamespace(CustomAsyncTask.Namespace.MyChart_2014_Service);
        // Returns nothing, so callers cannot cancel this task.
        task.requestPost("Flowsheets/AddReadings", requestBody, Session.getLocalUserIndex());
    }

    /**
     * Get details about a single flowsheet.
     * @param episodeId   The episode ID (also referred to as flowsheet ID) associated with a specific flowsheet.
     * @param callback    Interface for the notification of the server response
     */
    static AsyncTask getFlowsheetInfo(String episodeId, final FlowsheetInfoCallback callback) {
        CustomAsyncTask task = new CustomAsyncTask<>(new ThrowingProcessor<String>() {
            @Override
            public void processValue(String value) {
                if (StringUtils.isNullOrWhiteSpace(value)) {
                    callback.onFailure(null);
                } else {
                    GetFlowsheetInfoResponse response  = XmlParserUtil
                            .parseObject(value, "GetFlowsheetInfoResponse", GetFlowsheetInfoResponse.class);
                    if (!response.isSuccess()) {
                        callback.onFailure(null);
                    } else{
                        callback.onSuccess(response.getFlowsheet());
                    }
                }
            }

            @Override
            public void processSession(ServiceResponse errorMessage) {
                callback.onFailure(errorMessage);
            }
        });
        task.setNamespace(CustomAsyncTask.Namespace.MyChart_2014_Service);

        String request;
        try {
            // As in getReadings, a build failure returns null without posting anything.
            request = buildFlowsheetInfoRequest(episodeId);
        } catch (IOException e) {
            callback.onFailure(new ServiceResponse(e));
            return null;
        }
        task.requestPost("FlowsheetInfo", request, Session.getLocalUserIndex());
        return task;
    }

    /**
     * Both instants use the SERVER format, so the window edges are sent in the server's form
     * rather than the device locale. A null context is passed because that format does not depend
     * on the display.
     */
    private static String buildGetReadingsRequest(String episodeId, Date start, Date end) throws IOException {
        XmlRequestBuilder request = new XmlRequestBuilder(CustomAsyncTask.Namespace.MyChart_2014_Service);
        request.startDocument();
        request.startElement("GetReadingsRequest");
        request.writeElement("EpisodeID", episodeId);
        request.writeElement("StartInstant", DateUtil.formatDate(null, start, DateUtil.DateFormatType.SERVER));
        request.writeElement("EndInstant", DateUtil.formatDate(null, end, DateUtil.DateFormatType.SERVER));
        request.endElement("GetReadingsRequest");
        request.endDocument();

        return request.toString();
    }

    private static String buildFlowsheetInfoRequest(String episodeId) throws IOException {
        XmlRequestBuilder request = new XmlRequestBuilder(CustomAsyncTask.Namespace.MyChart_2014_Service);
        request.startDocument();
        request.startElement("GetFlowsheetInfoRequest");
        request.writeElement("EpisodeID", episodeId);
        request.endElement("GetFlowsheetInfoRequest");
        request.endDocument();

        return request.toString();
    }

    /**
     * Defines methods to receive notification of when {@link #getFlowsheets(FlowsheetsCallback)} executes its server call.
     */
    interface FlowsheetsCallback {
        void onSuccess(List<Flowsheet> flowsheets);
        void onEmpty();
        void onFailure(ServiceResponse error);
    }

    /**
     * Defines methods to receive notification of when {@link #getReadings(String, Date, Date, ReadingsCallback)} executes its server call.
     */
    interface ReadingsCallback {
        void onSuccess(GetReadingsResponse flowsheetInfo);
        void onFailure(ServiceResponse error);
    }

    /**
     * Defines methods to receive notification of when {@link #addReadings(String, AddReadingsCallback)} 
     * executes its server call.
     */
    interface AddReadingsCallback {
        void onSuccess();
        void onPartialSuccess();
        void onFailure(ServiceResponse error);
    }
    
    /**
     * Defines methods to receive notification of when {@link #getFlowsheetInfo(String, FlowsheetInfoCallback)} 
     * executes its server call.
     */
    interface FlowsheetInfoCallback {
        void onSuccess(Flowsheet flowsheet);
        void onFailure(ServiceResponse error);
    }
}
