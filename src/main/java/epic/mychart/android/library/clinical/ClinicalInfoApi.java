package epic.mychart.android.library.clinical;

import epic.mychart.android.library.api.interfaces.IWPPatient;
import epic.mychart.android.library.customobjects.ResultList;
import epic.mychart.android.library.customobjects.ServiceResponse;
import epic.mychart.android.library.general.AuthenticateResponse;
import epic.mychart.android.library.sharedmodel.CareTeamResponse;
import epic.mychart.android.library.sharedmodel.OrganizationInfo;
import epic.mychart.android.library.sharedmodel.Provider;
import epic.mychart.android.library.utilities.CustomAsyncTask;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.utilities.ThrowingProcessor;
import epic.mychart.android.library.utilities.XmlParserUtil;
import epic.mychart.android.library.utilities.XmlRequestBuilder;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * Static entry points for clinical info feature checks and the goals and care team service calls.
 */
public final class ClinicalInfoApi
{
    /**
     * Returns whether or not the feature for viewing details about the patient's Care Team (via the Provider Widget) is available or not.
     *
     * @return Whether or not the Care Team (via Provider Widget) feature is available for the current session.
     */
    public static boolean isProviderWidgetEnabled()
    {
        return Session.hasCurrentPatientAttribute("PROVIDERWIDGETLIST");
    }


    /**
     * Returns whether or not the clinical info feature is available.
     *
     * @return Whether or not the clinical info feature is available for the current session.
     */
    public static boolean isClinicalInfoAvailable()
    {
        return Session.hasFeature2016(AuthenticateResponse.Available2016Features.CLINICAL_INFO);
    }

    /**
     * Returns whether or not the feature for viewing details about the patient's Health Goals (via the Health Goals/Sharing Notes feature) is available or not.
     *
     * @return Whether or not the Health Goals (via Health Goals/Sharing Notes feature) feature is available for the current session.
     */
    public static boolean isGoalsReviewEnabled()
    {
        return Session.hasCurrentPatientAttribute("GOALSREVIEW");
    }


    /**
     * Returns whether or not the feature for viewing details about the patient's Care Team (via the Provider Widget) is available or not on a <b>specific</b> patient.
     *
     * @param patient The specific patient to check.
     * @return Whether or not the Care Team (via Provider Widget) feature is available for the specified patient
     */
    public static boolean isProviderWidgetEnabled(IWPPatient patient)
    {
        return Session.hasPatientAttribute("PROVIDERWIDGETLIST", patient);
    }


    /**
     * Returns whether or not the feature for viewing details about the patient's Health Goals (via the Health Goals/Sharing Notes feature) is available or not on a <b>specific</b> patient.
     *
     * @param patient The specific patient to check.
     * @return Whether or not the Health Goals (via Health Goals/Sharing Notes feature) feature is available for the specified patient.
     */
    public static boolean isGoalsReviewEnabled(IWPPatient patient)
    {
        return Session.hasPatientAttribute("GOALSREVIEW", patient);
    }

    /**
     * Requests goals for the locally selected user; results arrive through the listener.
     */
    public static void getGoals(String conditionId, GoalsListener listener)
    {
        requestGoals(Session.getLocalUserIndex(), conditionId, listener);
    }

    public static void requestGoals(int userIndex, String conditionId, GoalsListener listener)
    {
        // The listener may be null; every callback checks for that before calling it.
        CustomAsyncTask task = new CustomAsyncTask<>(new ThrowingProcessor<String>()
        {
            @Override
            public void processValue(String value)
            {
                if (listener != null)
                {
                    ResultList<Goal> results = XmlParserUtil.parseResultList(value, "Goal", Goal.class);
                    List<Goal> goals = results.getItems();
                    Map<String, ?> headers = results.getExtras();
                    // A missing IsSharingNotesEnabled attribute parses as false.
                    boolean isSharingNotesEnabled = Boolean.parseBoolean((String) headers.get("IsSharingNotesEnabled"));
                    listener.onGetGoals(goals, isSharingNotesEnabled);
                }
            }

            @Override
            public void processSession(ServiceResponse sessionResponse)
            {
                // A failure served from cache is not reported, so onNotGetGoals fires only for
                // failures that were not cache hits.
                if (listener != null && !sessionResponse.isCacheHit())
                {
                    listener.onNotGetGoals();
                }
            }
        });
        task.setNamespace(CustomAsyncTask.Namespace.MyChart_2016_Service);
        // Allows a cached response when offline, which is why cache hits are excluded from failure
        // reports above.
        task.setOfflineFallback(true);

        try
        {
            String body = buildGoalsRequest(conditionId);
            task.requestPost("ClinicalInfo/GetGoals", body, userIndex);
        }
        catch (IOException e)
        {
            if (listener != null) listener.onNotGetGoals();
        }
    }

    /**
     * Requests the care team for the locally selected user; results arrive through the listener.
     */
    public static void getCareTeam(CareTeamListener listener)
    {
        requestCareTeam(Session.getLocalUserIndex(), listener);
    }

    public static void requestCareTeam(int userIndex, CareTeamListener listener)
    {
        CustomAsyncTask task = new CustomAsyncTask<>(new ThrowingProcessor<CareTeamResponse>()
        {
            @Override
            public void processValue(CareTeamResponse value)
            {
                if (listener != null)
                {
                    // Providers come back as embedded XML and are parsed here, while organizations
                    // come already deserialized in the response.
                    String xml = value.getResponseXml();
                    ResultList<Provider> results = XmlParserUtil.parseResultList(xml, "Provider", Provider.class);
                    List<Provider> providers = results.getItems();
                    List<OrganizationInfo> orgs = value.getOrganizations();
                    listener.onGetCareTeam(providers, orgs);
                }
            }

            @Override
            public void processSession(ServiceResponse sessionResponse)
            {
                // Failures that were cache hits are not reported to the listener.
                if (listener != null && !sessionResponse.isCacheHit())
                {
                    listener.onNotGetCareTeam();
                }
            }
        });
        task.setNamespace(CustomAsyncTask.Namespace.MyChart_2016_Service);
        task.setOfflineFallback(true);

        try
        {
            // The response class is set before posting so the reply is turned into a
            // CareTeamResponse.
            task.setResultType(CareTeamResponse.class);
            String body = buildProvidersRequest(true);
            task.requestPost("ClinicalInfo/GetProviders", body, userIndex);
        }
        catch (IOException e)
        {
            if (listener != null) listener.onNotGetCareTeam();
        }
    }

    /**
     * Builds the GetGoalsRequest XML body with the condition id in the service namespace.
     */
    private static String buildGoalsRequest(String conditionId) throws IOException
    {
        XmlRequestBuilder requestBuilder = new XmlRequestBuilder(CustomAsyncTask.Namespace.MyChart_2016_Service);
        requestBuilder.startDocument();
        requestBuilder.startElement("GetGoalsRequest");
        requestBuilder.writeElement("ConditionID", conditionId);
        requestBuilder.endElement("GetGoalsRequest");
        requestBuilder.endDocument();
        return requestBuilder.toString();
    }

    /**
     * Builds the GetProvidersRequest body; Sources and Actions are sent empty, and
     * isPrimaryStandalone is always false.
     */
    private static String buildProvidersRequest(boolean showExternal) throws IOException
    {
        XmlRequestBuilder requestBuilder = new XmlRequestBuilder(CustomAsyncTask.Namespace.MyChart_2016_Service);
        requestBuilder.startDocument();
        requestBuilder.startElement("GetProvidersRequest");
        requestBuilder.writeElement("Sources", "");
        requestBuilder.writeElement("Actions", "");
        requestBuilder.writeElement("showExternal", Boolean.toString(showExternal));
        requestBuilder.writeElement("isPrimaryStandalone", Boolean.toString(false));
        requestBuilder.endElement("GetProvidersRequest");
        requestBuilder.endDocument();
        return requestBuilder.toString();
    }

    /**
     * Exactly one of these methods is called per request when a listener is given.
     */
    public interface GoalsListener
    {
        void onGetGoals(List<Goal> goals, boolean sharingNotesEnabled);
        void onNotGetGoals();
    }

    public interface CareTeamListener
    {
        void onGetCareTeam(List<Provider> providers, List<OrganizationInfo> orgs);
        void onNotGetCareTeam();
    }
}
