package epic.mychart.android.library.healthsummary;

import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener;
import com.brivitra.patientengagement.core.webservice.OnWebServiceErrorListener;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;

import epic.mychart.android.library.customobjects.ResultList;
import epic.mychart.android.library.customobjects.ServiceResponse;
import epic.mychart.android.library.general.AuthenticateResponse;
import epic.mychart.android.library.screenings.ScreeningsServiceLocator;
import epic.mychart.android.library.sharedmodel.CareTeamResponse;
import epic.mychart.android.library.sharedmodel.OrganizationInfo;
import epic.mychart.android.library.utilities.CustomAsyncTask;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.utilities.ThrowingProcessor;
import epic.mychart.android.library.utilities.XmlParserUtil;
import epic.mychart.android.library.utilities.XmlRequestBuilder;

import java.io.IOException;
import java.util.List;

/**
 * A class responsible for loading the allergy, health issue, immunization, and screening data.
 */
public final class HealthSummaryRepository {

    /**
     * Callbacks for when allergies are load.
     */
    public interface AllergyListener {
        /**
         * Called once the allergies have been loaded.
         * @param allergies The allergies that were loaded.
         * @param organizations A list of external organizations for these allergies.
         * @param showExternal True to show the external indicator or not.
         */
        void onLoaded(List<Allergy> allergies, List<OrganizationInfo> organizations, boolean showExternal);

        /**
         * Called if an error occurred loading the allergies.
         * @param error The error that occurred.
         */
        void onError(ServiceResponse error);
    }

    /**
     * Callbacks for when immunizations are loaded.
     */
    public interface ImmunizationsCallback {
        /**
         * Called once the immunizations have been loaded.
         * @param immunizations The immunizations that were loaded.
         */
        void onLoaded(List<Immunization> immunizations);

        /**
         * Called if an error occurred loading the immunizations.
         * @param error The error that occurred.
         */
        void onError(ServiceResponse error);
    }

    /**
     * Callbacks for when screenings are loaded.
     */
    public interface ScreeningsCallback {
        /**
         * Called once the screenings have been loaded.
         * @param screenings The screenings that were loaded.
         */
        void onLoaded(List<Screening> screenings);

        /**
         * Called if an error occurred loading the screenings.
         * @param error The error that occurred.
         */
        void onError(WebServiceFailedException error);
    }

    /**
     * Callbacks for when health issues are load.
     */
    public interface HealthIssueListener {
        /**
         * Called once the health issues have been loaded.
         * @param healthissues The health issues that were loaded.
         * @param organizations A list of external organizations for these healthissue.
         * @param showExternal True to show the external indicator or not.
         */
        void onLoaded(List<HealthIssue> healthissues, List<OrganizationInfo> organizations, boolean showExternal);

        /**
         * Called if an error occurred loading the health issues.
         * @param error The error that occurred.
         */
        void onError(ServiceResponse error);
    }

    /**
     * Loads the allergies for the current user. If H2G is on, this will load both cached and linked external allergies.
     * @param listener The listener to call with the results.
     */
    public static void loadAllergies(final AllergyListener listener) {
        // With H2G on, both endpoints send one XML request and get the organizations and external
        // flag back; with it off, a plain list is fetched, organizations are null and showExternal
        // is false.
        if(Session.hasFeature2017(AuthenticateResponse.Available2017Features.H2G_ENABLED)) {
            CustomAsyncTask<CareTeamResponse> asyncTask = new CustomAsyncTask<>(new ThrowingProcessor<CareTeamResponse>() {
                @Override
                public void processSession(ServiceResponse error) {
                    if (listener != null) {
                        listener.onError(error);
                    }
                }

                @Override
                public void processValue(CareTeamResponse result) {
                    // The care-team response carries raw XML, which is parsed here under its root
                    // element name before being handed to the listener.
                    AllergyListParser parser = XmlParserUtil.parse(result.getResponseXml(),
                            "GetAllergiesResponse",
                            AllergyListParser.class);
                    if (listener != null) {
                        listener.onLoaded(parser.getAllergies(), result.getOrganizations(), result.hasDxrLink());
                    }
                }
            });

            asyncTask.setNamespace(CustomAsyncTask.Namespace.MyChart_2016_Service);
            try {
                // Set the type to be parsed
                asyncTask.setResultType(CareTeamResponse.class);
                //Making the webservice request
                asyncTask.requestPost("ClinicalInfo/allergies", buildAllergiesRequest(false, true), Session.getLocalUserIndex());
            }catch (IOException e){
                //IOException happens here if request fails to be converted into String
            }
        }
        else {
            CustomAsyncTask<ResultList<Allergy>> asyncTask = new CustomAsyncTask<>(new ThrowingProcessor<ResultList<Allergy>>() {
                @Override
                public void processSession(ServiceResponse error) {
                    if (listener != null) {
                        listener.onError(error);
                    }
                }

                @Override
                public void processValue(ResultList<Allergy> result) {
                    if (listener != null) {
                        // Null organizations here mean the fragment's error banner stays hidden.
                        listener.onLoaded(result.getResults(), null, false);
                    }
                }
            });

            asyncTask.requestList("allergies", null, Allergy.class, "Allergy");
        }
    }

    /**
     * Helper method to construct the allergy request used when H2G is enabled
     * @param addPatientEntered Whether to add patient-entered allergies.
     * @param showExternal Whether to show external allergies.
     * @return request xml in string
     * @throws IOException If the request cannot be written.
     */
    private static String buildAllergiesRequest(Boolean addPatientEntered, Boolean showExternal) throws IOException {
        XmlRequestBuilder reqBuilder = new XmlRequestBuilder(CustomAsyncTask.Namespace.MyChart_2016_Service);

        reqBuilder.startDocument();
        reqBuilder.startElement("GetAllergiesRequest");
        // Boolean.toString gives the literal "true" or "false"; a null argument would throw here.
        reqBuilder.addElement("addPatientEntered", addPatientEntered.toString());
        reqBuilder.addElement("showExternal", showExternal.toString());
        // Cached H2G data is always requested, whatever the arguments are.
        reqBuilder.addElement("loadCachedH2GData", Boolean.toString(true));
        reqBuilder.endElement("GetAllergiesRequest");

        reqBuilder.endDocument();
        return reqBuilder.toString();
    }

    /**
     * Loads the immunizations for the current user.
     * @param callback The listener to call with the results.
     */
    public static void loadImmunizations(final ImmunizationsCallback callback) {
        CustomAsyncTask<ResultList<Immunization>> asyncTask = new CustomAsyncTask<>(new ThrowingProcessor<ResultList<Immunization>>() {
            @Override
            public void processSession(ServiceResponse error) {
                if (callback != null) {
                    callback.onError(error);
                }
            }

            @Override
            public void processValue(ResultList<Immunization> result) {
                if (callback != null) {
                    callback.onLoaded(result.getResults());
                }
            }
        });
        asyncTask.requestList("immunizations", null, Immunization.class, "Immunization");
    }

    /**
     * Loads the screenings for the current user.
     * @param callback The listener to call with the results.
     */
    public static void loadScreenings(final ScreeningsCallback callback) {
        // The patient context is taken from the session at call time.
        PatientContext patientContext = ContextProvider.get().getContext(Session.getWebServer(), Session.getUser(), Session.getCurrentPatient());
        ScreeningsServiceLocator.getInstance().buildScreeningsRequest(patientContext).setCompleteListener(new OnWebServiceCompleteListener<ScreeningsResponse>() {
            @Override
            public void onWebServiceComplete(ScreeningsResponse result) {
                if (callback != null) {
                    // Unlike the other loaders, errors here come as WebServiceFailedException, not
                    // ServiceResponse.
                    callback.onLoaded(result.getScreenings());
                }
            }
        }).setErrorListener(new OnWebServiceErrorListener() {
            @Override
            public void onWebServiceError(WebServiceFailedException error) {
                if (callback != null) {
                    callback.onError(error);
                }
            }
        }).run();
    }

    /**
     * Loads the health issues for the current user. If H2G is on, this will load both cached and linked external health issues.
     * @param listener The listener to call with the results.
     */
    public static void loadHealthIssues(final HealthIssueListener listener) {
        if(Session.hasFeature2017(AuthenticateResponse.Available2017Features.H2G_ENABLED)) {
            CustomAsyncTask<CareTeamResponse> asyncTask = new CustomAsyncTask<>(new ThrowingProcessor<CareTeamResponse>() {
                @Override
                public void processSession(ServiceResponse error) {
                    if (listener != null) {
                        listener.onError(error);
                    }
                }

                @Override
                public void processValue(CareTeamResponse result) {
                    HealthIssueListParser parser = XmlParserUtil.parse(result.getResponseXml(),
                            "GetCurrentHealthIssuesResponse",
                            HealthIssueListParser.class);
                    if(listener != null) {
                        listener.onLoaded(parser.getHealthIssues(), result.getOrganizations(), result.hasDxrLink());
                    }
                }
            });

            asyncTask.setNamespace(CustomAsyncTask.Namespace.MyChart_2016_Service);
            try {
                // Set the type to be parsed
                asyncTask.setResultType(CareTeamResponse.class);
                //Making the webservice request
                asyncTask.requestPost("ClinicalInfo/currentHealthIssues", buildHealthIssuesRequest(false, true), Session.getLocalUserIndex());
            }catch (IOException e){
                //IOException happens here if request fails to be converted into String
            }
        }
        else {
            CustomAsyncTask<ResultList<HealthIssue>> asyncTask = new CustomAsyncTask<>(new ThrowingProcessor<ResultList<HealthIssue>>() {
                @Override
                public void processSession(ServiceResponse error) {
                    if (listener != null) {
                        listener.onError(error);
                    }
                }

                @Override
                public void processValue(ResultList<HealthIssue> result) {
                    if (listener != null) {
                        listener.onLoaded(result.getResults(), null, false);
                    }
                }
            });
            // The element name "CurrentHealthIssue" differs from the endpoint name, and must match
            // the server's list item tag.
            asyncTask.requestList("currentHealthIssues", null, HealthIssue.class, "CurrentHealthIssue");
        }
    }

    /**
     * Helper method to construct the health issue request used when H2G is enabled
     * @param addPatientEntered Whether to add patient-entered health issues.
     * @param showExternal Whether to show external health issues.
     * @return request xml in string
     * @throws IOException If the request cannot be written.
     */
    private static String buildHealthIssuesRequest(Boolean addPatientEntered, Boolean showExternal) throws IOException {
        XmlRequestBuilder reqBuilder = new XmlRequestBuilder(CustomAsyncTask.Namespace.MyChart_2016_Service);

        reqBuilder.startDocument();
        reqBuilder.startElement("GetCurrentHealthIssuesRequest");
        reqBuilder.addElement("addPatientEntered", addPatientEntered.toString());
        reqBuilder.addElement("showExternal", showExternal.toString());
        reqBuilder.addElement("loadCachedH2GData", Boolean.toString(true));
        reqBuilder.endElement("GetCurrentHealthIssuesRequest");

        reqBuilder.endDocument();
        return reqBuilder.toString();
    }
}
