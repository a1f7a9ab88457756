package epic.mychart.android.library.telemedicine;

import android.app.Activity;

import epic.mychart.android.library.appointments.Models.Appointment;
import epic.mychart.android.library.customobjects.ServiceResponse;
import epic.mychart.android.library.general.AuthenticateResponse;
import epic.mychart.android.library.sharedmodel.OrganizationInfo;
import epic.mychart.android.library.springboard.ContextualItem;
import epic.mychart.android.library.springboard.CustomFeature;
import epic.mychart.android.library.utilities.CustomAsyncTask;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.utilities.ThrowingProcessor;
import epic.mychart.android.library.utilities.XmlParserUtil;
import epic.mychart.android.library.utilities.XmlRequestBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper class for using the Telemedicine service.
 */
public final class TelemedicineUtil {

    /**
     * Calls through to the Telemedicine/Initialize web service. Returns a {@link CustomAsyncTask} which
     * may be used to cancel the task execution.
     * @param appt The Appointment for which we're initializing video.
     * @param callback The callback called when the response returns from the server.
     */
    public static CustomAsyncTask<String> initializeVideo(final Appointment appt, final InitCallback callback) {
        // The organization ID is read once up front so a missing primary organization yields null
        // instead of a NullPointerException; the request only sends it when this is non-null.
        final String orgId = appt.getPrimaryOrganizationInfo() == null ? null : appt.getPrimaryOrganizationInfo().getOrganizationId();
        final boolean hasActiveOrgs = appt.hasActiveOrganization();
        // Both callback paths run through this processor: a parse failure reports onError with a
        // null ServiceResponse, so callers must accept a null error.
        CustomAsyncTask<String> webTask = new CustomAsyncTask<>(new ThrowingProcessor<String>() {
            @Override
            public void processValue(String result) {
                // A null parse result, such as when the InitializeResponse element is absent, is
                // treated as an error rather than passed on as an empty success.
                InitVideoResponse response = XmlParserUtil.parseResponse(result, "InitializeResponse",
                                                                          InitVideoResponse.class);
                if (response == null) {
                    callback.onError(null);
                } else {
                    callback.onResult(response);
                }
            }

            @Override
            public void processSession(ServiceResponse error) {
                callback.onError(error);
            }
        });
        // The call runs without a progress indicator, so any waiting UI is up to the caller.
        webTask.setShowDialog(false);
        // The task namespace must match the namespace given to the XmlRequestBuilder below, or the
        // request body and the endpoint would disagree.
        webTask.setNamespace(CustomAsyncTask.Namespace.MyChart_2013_Service);

        try {
            String webMethodName = "TelemedicineInitialize";
            String tag_method = webMethodName;
            XmlRequestBuilder xmlRequest = new XmlRequestBuilder(CustomAsyncTask.Namespace.MyChart_2013_Service);
            xmlRequest.startDocument();
            xmlRequest.startElement(tag_method);
            xmlRequest.addElement("Dat", appt.getDat());
            // IsExternal and OrgID are sent as a pair, and only when the appointment has an active
            // organization and an organization ID. Otherwise the request carries only Dat.
            if (hasActiveOrgs && orgId != null) {
                xmlRequest.addElement("IsExternal", Boolean.toString(true));
                xmlRequest.addElement("OrgID", orgId);
            }
            xmlRequest.endElement(tag_method);
            xmlRequest.endDocument();
            // Once the request has been sent, the task is returned so the caller can cancel it.
            webTask.requestPost("Telemedicine/Initialize", xmlRequest.toString());

            return webTask;
        } catch (Exception e) {
            // A failure while building or sending the request is reported through the callback,
            // and the method then returns null. Callers must check for a null task.
            callback.onError(new ServiceResponse(e));
        }

        return null;
    }

    /**
     * Shows the contextual features for the appointment.
     * @param activity The activity from which the UI should be shown. Should NOT be null
     * @param appt The Appointment for which telemed is being started
     * @param videoVisitKey The video visit key of the appointment
     */
    public static void showFeatures(Appointment appt, String videoVisitKey, Activity activity) {
        showContextualFeatures(appt, videoVisitKey, activity, false);
    }

    /**
     * Shows the contextual features for the appointment.
     * @param appt The Appointment for which telemed is being started
     * @param videoVisitKey The video visit key of the appointment
     * @param activity The activity from which the UI should be shown. Should NOT be null
     */
    public static void showContextualFeatures(Appointment appt, String videoVisitKey, Activity activity, boolean showWebRtcWarning) {
        // The feature items are always the CSN and DAT of the appointment, in that order.
        List<ContextualItem> wpContextualItems = buildFeatureItems(appt);

        CustomFeature feature = new CustomFeature();
        // The video visit key serves as the feature key for the contextual launch.
        feature.setFdiIdentity(videoVisitKey, false);
        feature.setFeatureType(CustomFeature.WPFeatureType.CONTEXTUAL_FDI);
        feature.setWebRtcWarning(showWebRtcWarning);
        // The appointment's primary organization, which may be null, is passed so the feature can
        // be scoped to it.
        feature.launchWithCallback(activity, wpContextualItems, appt.getPrimaryOrganizationInfo());
    }

    /**
     * Builds the list of items for the WP Contextual Features
     *
     * @param appt The appointment for which contextual features are being shown
     * @return The list of WP Contextual Feature items
     */
    public static List<ContextualItem> buildFeatureItems(Appointment appt) {
        // The list is sized for exactly the two items added below.
        List<ContextualItem> wpContextualItems = new ArrayList<>(2);
        ContextualItem item = new ContextualItem("1", "CSN", appt.getCsn());
        wpContextualItems.add(item);
        item = new ContextualItem("1", "DAT", appt.getDat());
        wpContextualItems.add(item);
        return wpContextualItems;
    }

    /**
     * Reports that the user has left the video
     * @param appt The appointment of the video visit
     * @param videoVisitKey The video visit key of the appointment
     * @param callback The callback called when the response returns from the server.
     */
    public static void reportHangup(Appointment appt, String videoVisitKey, final HangupCallback callback) {
        // The wrapper allows a null callback: the status is still reported and the result is
        // dropped.
        setConnectionStatus(appt, videoVisitKey, ConnectionStatus.Hangup, new StatusCallback() {
            @Override
            public void onResult(String providerStatus) {
                if (callback != null) {
                    callback.onResult(providerStatus);
                }
            }

            @Override
            public void onError(ServiceResponse error) {
                if (callback != null) {
                    callback.onError(error);
                }
            }
        });
    }

    /**
     * Reports that the user entered the wait room
     * @param appt The appointment of the video visit
     * @param videoVisitKey The video visit key of the appointment
     * @param callback The callback called when the response returns from the server.
     */
    public static void reportWaitRoom(Appointment appt, String videoVisitKey, final WaitRoomCallback callback) {
        // The wrapper allows a null callback: the status is still reported and the result is
        // dropped.
        setConnectionStatus(appt, videoVisitKey, ConnectionStatus.WaitRoom, new StatusCallback() {
            @Override
            public void onResult(String providerStatus) {
                if (callback != null) {
                    callback.onResult(providerStatus);
                }
            }

            @Override
            public void onError(ServiceResponse error) {
                if (callback != null) {
                    callback.onError(error);
                }
            }
        });
    }

    /**
     * Calls through to the SetConnectionStatus web service for telemedicine.
     * @param appt The Appointment of the video visit.
     * @param videoVisitKey The video visit key of the appointment
     * @param status The new connection status
     * @param callback The callback called when the response returns from the server.
     */
    private static void setConnectionStatus(Appointment appt, String videoVisitKey, ConnectionStatus status, final StatusCallback callback) {
        // Any non-null response text counts as success and is passed through unparsed as the
        // provider status. A null result is an error with a null ServiceResponse.
        CustomAsyncTask<String> webTask = new CustomAsyncTask<>(new ThrowingProcessor<String>() {
            @Override
            public void processValue(String result) {
                if (result == null) {
                    callback.onError(null);
                } else {
                    callback.onResult(result);
                }
            }

            @Override
            public void processSession(ServiceResponse error) {
                callback.onError(error);
            }
        });
        webTask.setShowDialog(false);
        webTask.setNamespace(CustomAsyncTask.Namespace.MyChart_2013_Service);

        try {
            String webMethodName = "TelemedicineSetConnectionStatus";
            String tag_method = webMethodName;
            XmlRequestBuilder xmlRequest = new XmlRequestBuilder(CustomAsyncTask.Namespace.MyChart_2013_Service);
            xmlRequest.startDocument();
            xmlRequest.startElement(tag_method);

            xmlRequest.addElement("Dat", appt.getDat());
            xmlRequest.addElement("VideoVisitKey", videoVisitKey);
            // The numeric enum value is sent, for example "2" for Hangup.
            xmlRequest.addElement("ConnectionStatus", "" + status.getValue());
            xmlRequest.addElement("OperatingSystem", "4");

            // The organization rule matches initializeVideo: IsExternal and OrgID are sent only
            // with an active organization and a non-null ID.
            String orgId = appt.getPrimaryOrganizationInfo() == null ? null : appt.getPrimaryOrganizationInfo().getOrganizationId();
            if (appt.hasActiveOrganization() && orgId != null) {
                xmlRequest.addElement("IsExternal", Boolean.toString(true));
                xmlRequest.addElement("OrgID", orgId);
            }
            xmlRequest.endElement(tag_method);
            xmlRequest.endDocument();
            webTask.requestPost("Telemedicine/SetConnectionStatus", xmlRequest.toString());

        } catch (Exception e) {
            // No task is returned here, so a status report cannot be cancelled. A build or send
            // failure reaches the callback.
            callback.onError(new ServiceResponse(e));
        }
    }

    /**
     * Calls through to the GetProviderStatus web service for telemedicine. Returns a {@link CustomAsyncTask} which
     * may be used to cancel the task execution.
     * @param appt The Appointment whose provider status is requested. Its organization info must not be null.
     * @param callback The callback called when the response returns from the server.
     */
    public static CustomAsyncTask<String> getProviderStatus(Appointment appt, final ProviderStatusCallback callback) {
        // A null parse result is reported as onError with a null ServiceResponse.
        CustomAsyncTask<String> webTask = new CustomAsyncTask<>(new ThrowingProcessor<String>() {
            @Override
            public void processValue(String result) {
                GetProviderStatusResponse response = XmlParserUtil.parseResponse(result, "GetProviderStatusResponse", GetProviderStatusResponse.class);
                if (response == null) {
                    callback.onError(null);
                } else {
                    callback.onResult(response);
                }
            }

            @Override
            public void processSession(ServiceResponse error) {
                callback.onError(error);
            }
        });
        webTask.setShowDialog(false);
        // This call uses the 2019 namespace, unlike Initialize and SetConnectionStatus. The
        // builder below must use the same one.
        webTask.setNamespace(CustomAsyncTask.Namespace.MyChart_2019_Service);

        try {
            String webMethodName = "GetProviderStatus";
            String tag_method = webMethodName;
            XmlRequestBuilder xmlRequest = new XmlRequestBuilder(CustomAsyncTask.Namespace.MyChart_2019_Service);

            // A null organization throws here. The catch below turns that into onError and a null
            // return.
            OrganizationInfo orgInfo = appt.getPrimaryOrganizationInfo();
            xmlRequest.startDocument();
            xmlRequest.startElement(tag_method);
            xmlRequest.addElement("CSN", appt.getCsn());
            xmlRequest.addElement("IsExternal", String.valueOf(orgInfo.isExternal()));
            xmlRequest.addElement("OrgID", orgInfo.getOrganizationId());
            xmlRequest.endElement(tag_method);
            xmlRequest.endDocument();
            webTask.requestPost("Telemedicine/GetProviderStatus", xmlRequest.toString());

            return webTask;
        } catch (Exception e) {
            callback.onError(new ServiceResponse(e));
        }

        return null;
    }

    /**
     * Returns whether the XORG_TELEHEALTH feature is available.
     */
    public static boolean isTelehealthAvailable() {
        return Session.hasFeature2018(AuthenticateResponse.Available2018Features.XORG_TELEHEALTH);
    }

    /**
     * Callback interface to be used when processing the GetProviderStatus response
     */
    public interface ProviderStatusCallback {
        void onResult(GetProviderStatusResponse status);
        void onError(ServiceResponse error);
    }

    /**
     * Callback interface to be used when processing the SetConnectionStatus response
     */
    public interface HangupCallback {
        void onResult(final String providerStatus);
        void onError(ServiceResponse error);
    }

    /**
     * Callback interface to be used when processing the SetConnectionStatus response
     */
    public interface WaitRoomCallback {
        void onResult(final String providerStatus);
        void onError(ServiceResponse error);
    }

    /**
     * Callback interface to be used when processing the Initialize response.
     */
    public interface InitCallback {
        /**
         * Called once the web task has a successful response.
         * @param result The InitVideoResponse object for the telemedicine session.
         */
        void onResult(final InitVideoResponse result);

        /**
         * Called if the web task returns with an error.
         * @param response The ServiceResponse object containing the error
         */
        void onError(final ServiceResponse response);
    }

    /**
     * Callback interface to be used when processing the SetConnectionStatus response.
     */
    private interface StatusCallback {
        /**
         * Called once the web task has a successful response.
         * @param providerStatus The response text.
         */
        void onResult(final String providerStatus);

        /**
         * Called if the web task returns with an error.
         * @param response The ServiceResponse object containing the error
         */
        void onError(final ServiceResponse response);
    }

    /**
     * The possible values for the ConnectionStatus parameter when calling TelemedicineSetConnectionStatus.
     */
    public enum ConnectionStatus {
        Unknown(-1),
        Joined(1),
        Hangup(2),
        WaitRoom(3);

        private final int value;

        ConnectionStatus(final int value) {
            this.value = value;
        }

        /**
         * A string that is not an integer maps to Unknown rather than throwing, for example "abc"
         * gives Unknown.
         */
        public static ConnectionStatus getEnum(final String value) {
            try {
                return getEnum(Integer.valueOf(value));
            } catch (NumberFormatException ex) {
                return Unknown;
            }
        }

        public int getValue() {
            return value;
        }

        /**
         * Any integer outside 1 to 3 maps to Unknown, including -1.
         */
        public static ConnectionStatus getEnum(final int value) {
            switch (value) {
                case 1:
                    return Joined;
                case 2:
                    return Hangup;
                case 3:
                    return WaitRoom;
                default:
                    return Unknown;
            }
        }
    }
}
