package epic.mychart.android.library.community;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener;
import com.brivitra.patientengagement.core.webservice.OnWebServiceErrorListener;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;

import epic.mychart.android.library.customobjects.ServiceResponse;
import epic.mychart.android.library.sharedmodel.OrganizationInfo;
import epic.mychart.android.library.utilities.CommunityUtil;
import epic.mychart.android.library.utilities.CustomAsyncTask;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.utilities.ThrowingProcessor;
import epic.mychart.android.library.utilities.XmlParserUtil;
import epic.mychart.android.library.utilities.XmlRequestBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * CommunityUpdateManager
 * <p>
 * Keeps track of the status of community updates. This is a singleton.
 */
public final class CommunityUpdateManager {
    /**
     * Lazily created in getInstance with no synchronization, so the single-instance guarantee
     * holds only when every caller is on the same thread.
     */
    private static CommunityUpdateManager instance;
    private static final String ORGS_WITH_FEATURE_REQUEST = "getOrganizationsWithAccessToFeature";
    /**
     * Holds STATUS_UPDATE_NONE or STATUS_UPDATE_LOADING in the shown code; other values can arrive
     * through setUpdateState.
     */
    private AtomicInteger updateState;
    /**
     * Sent as the Feature parameter on every status request; reset to NO_FEATURE only when no
     * patient context is found.
     */
    private String feature;

    /**
     * Listener for callbacks that will return a list of organizations or failure.
     */
    public interface OrganizationsListener {
        void onSuccess(@NonNull List<OrganizationInfo> orgsList);

        void onFailure();
    }

    // private default
    private CommunityUpdateManager() {
        updateState = new AtomicInteger(CommunityConstants.STATUS_UPDATE_NONE);
        feature = CommunityConstants.NO_FEATURE;
    }

    /**
     * Get the instance of the CommunityUpdateManager. Since its a singleton, if
     * the instance isn't created at the time that method is called, then the manager
     * is initialized.
     *
     * @return instance of the manager.
     */
    @NonNull
    public static CommunityUpdateManager getInstance() {
        if (instance == null) {
            instance = new CommunityUpdateManager();
        }
        return instance;
    }

    /**
     * Only refresh if the manager isn't currently refreshing.
     *
     * @param context Context from which we're checking refresh.
     */
    public static void refreshIfNeeded(Context context) {
        CommunityUpdateManager updateManager = getInstance();
        // Skips only while a request is in flight; any other state, including a status set by a
        // caller, starts a new request.
        if (updateManager.updateState.get() != CommunityConstants.STATUS_UPDATE_LOADING) {
            updateManager.requestCommunityUpdates(context);
        }
    }

    /**
     * Build the request body used to retrieve the organizations with access to a feature.
     *
     * @param feature Feature used to retrieve organizations.
     * @return String containing the XML body of the request.
     * @throws IOException If the request could not be written.
     */
    @SuppressWarnings("SameParameterValue")
    @VisibleForTesting
    @NonNull
    private static String buildOrganizationsRequest(@NonNull String feature) throws IOException {
        XmlRequestBuilder builder = new XmlRequestBuilder(CustomAsyncTask.Namespace.MyChart_2019_Service);
        builder.beginDocument();
        builder.startElement("GetOrganizationsWithAccessToFeatureRequest");
        builder.addElement("Feature", feature);
        builder.endElement("GetOrganizationsWithAccessToFeatureRequest");
        builder.endDocument();
        return builder.toString();
    }

    /**
     * Set the status of the update state.
     *
     * @param context Context from which it should be retrieved
     * @param status  New update state to be set.
     */
    public void setUpdateState(Context context, int status) {
        // The state is written before the check, so passing STATUS_UPDATE_NONE always wipes the
        // stored update preferences, even if nothing was loading.
        updateState.set(status);
        // If stopping the refresh, clear the stored update preferences.
        if (updateState.get() == CommunityConstants.STATUS_UPDATE_NONE) {
            SharedPreferences prefs = context.getSharedPreferences(CommunityUtil.getUpdatingPrefsName(), Context.MODE_PRIVATE);
            prefs.edit().clear().apply();
        }

    }

    /**
     * Sets the feature of the manager that is sent with the update status request.
     *
     * @param feature The feature string we want to set.
     */
    public void setFeature(@NonNull String feature) {
        this.feature = feature;
    }

    /**
     * Retrieves the organizations with access to a given feature.
     *
     * @param listener Returns success with a list of organizationinfo or failure.
     */
    public static void fetchOrganizations(final OrganizationsListener listener, @NonNull String feature) {
        // The processor runs on completion; a failure reaches the listener only when the response
        // was not served from cache.
        CustomAsyncTask<String> task = new CustomAsyncTask<>(new ThrowingProcessor<String>() {
            @Override
            public void processValue(String value) {
                OrganizationsParser organizationParser = XmlParserUtil.parseResponse(value, "GetOrganizationsWithAccessToFeatureResponse", OrganizationsParser.class);
                if (listener != null) {
                    // Copied so the listener cannot change the parser's own list.
                    List<OrganizationInfo> orgList = new ArrayList<>(organizationParser.getOrganizations());
                    listener.onSuccess(orgList);
                }
            }

            @Override
            public void processSession(ServiceResponse response) {
                // A cache hit suppresses onFailure, so with a cached response the listener may see
                // neither callback here.
                if (listener != null && !response.isCacheHit()) {
                    listener.onFailure();
                }
            }
        });

        try {
            task.setNamespace(CustomAsyncTask.Namespace.MyChart_2019_Service);
            String request = buildOrganizationsRequest(feature);
            task.requestPost(ORGS_WITH_FEATURE_REQUEST, request, Session.getLocalUserIndex());
        } catch (IOException e) {
            if (listener != null) {
                listener.onFailure();
            }
        }

    }

    /**
     * Requests the community update statuses for the stored organizations and broadcasts the result.
     *
     * @param context Context from which the call is being made.
     */
    private void requestCommunityUpdates(@NonNull final Context context) {
        // Marked loading first so refreshIfNeeded will not start a second request while this one
        // runs.
        updateState.set(CommunityConstants.STATUS_UPDATE_LOADING);
        PatientContext patientContext = ContextProvider.get().getContext(Session.getWebServer(), Session.getUser(), Session.getCurrentPatient());
        // With no patient context, the failure is broadcast and both the state and the feature are
        // reset, so the next refresh starts clean.
        if (patientContext == null) {
            CommunityUtil.broadcastUpdatingStatus(context, null, false);
            updateState.set(CommunityConstants.STATUS_UPDATE_NONE);
            feature = CommunityConstants.NO_FEATURE;
            return;
        }

        // The organization keys come from what CommunityUtil stored; the list may be empty and is
        // sent as given.
        List<String> dxoIds = CommunityUtil.getStoredKeys(context);
        CommunityStatusService service = CommunityStatusServiceLocator.getService();
        // Neither callback moves updateState off LOADING; it stays there until someone calls
        // setUpdateState, and until then refreshIfNeeded makes no new request.
        service.createUpdateStatusRequest(patientContext, dxoIds, feature).setCompleteListener(new OnWebServiceCompleteListener<CommunityUpdateStatusResponse>() {
            @Override
            public void onWebServiceComplete(@Nullable CommunityUpdateStatusResponse response) {
                if (response != null) {
                    CommunityUtil.broadcastUpdatingStatus(context, response, true);
                } else {
                    CommunityUtil.broadcastUpdatingStatus(context, null, false);
                }
            }
        }).setErrorListener(new OnWebServiceErrorListener() {
            @Override
            public void onWebServiceError(@NonNull WebServiceFailedException exception) {
                CommunityUtil.broadcastUpdatingStatus(context, null, false);
            }
        }).run();
    }
}
