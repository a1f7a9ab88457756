package epic.mychart.android.library.personalize;

import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.webservice.IWebService;
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener;
import com.brivitra.patientengagement.core.webservice.OnWebServiceErrorListener;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;
import com.brivitra.patientengagement.core.webservice.annotation.Context;
import com.brivitra.patientengagement.core.webservice.annotation.MyChartNamespace;
import com.brivitra.patientengagement.core.webservice.annotation.Parameter;
import com.brivitra.patientengagement.core.webservice.annotation.WebRequest;
import com.brivitra.patientengagement.core.webservice.annotation.WebServiceCategory;

import epic.mychart.android.library.utilities.Session;

import java.util.List;

/**
 * Interface defining the web request to save a list of {@link PersonalPreference}'s
 * The implementor of this class should have a factory to generate instances
 *
 */
public interface PreferencesService {
    /**
     * Builds the web request which saves a list of {@link PersonalPreference} on a users MyChart account.
     * @param userContext - The context for the {@link WebService}
     * @param preferences - The list of PersonalPreferences to save
     * @return The built {@link WebService}
     */
    @WebRequest(myChartNamespace = MyChartNamespace.Namespace_2019, uriTemplate = "Preferences/SavePersonalPreferences", serviceCategory = WebServiceCategory.MyChartMobile)
    IWebService<SuccessResponse> buildSavePreferencesRequest(@Context UserContext userContext, @Parameter(name = "UpdatedPersonalPreferencesList") List<PersonalPreference> preferences);

    class PreferencesSaver {
        /**
         * Sends the preferences to the server as a web request. The {@link SaveResultListener} listener will receive the result of
         * calling the web service.
         * @param preferences - List of preferences to save
         * @param listener - listener that will receive the result of calling this method
         */
        public static void savePreferences(List<PersonalPreference> preferences, final SaveResultListener listener) {
            // The context is looked up from the current session every call, so a save after logout
            // finds no context.
            UserContext context = ContextProvider.get().getContext(Session.getWebServer(), Session.getUser());
            if (context == null) {
                // If no user context exists, we are not logged in anymore.
                listener.onFailure();
                return;
            }
            IWebService<SuccessResponse> webService = PreferencesServiceFactory.getPreferencesService()
                    .buildSavePreferencesRequest(context, preferences);
            // A null response and success=false are both reported as failure; the listener has no
            // way to tell them apart.
            webService.setCompleteListener(new OnWebServiceCompleteListener<SuccessResponse>() {
                @Override
                public void onWebServiceComplete(SuccessResponse response) {
                    if (response == null) {
                        listener.onFailure();
                    } else if (response.getSuccess()) {
                        listener.onSuccess();
                    } else {
                        listener.onFailure();
                    }
                }
            });
            webService.setErrorListener(new OnWebServiceErrorListener() {
                @Override
                public void onWebServiceError(WebServiceFailedException e) {
                    listener.onFailure();
                }
            });
            // The listeners must be attached before run(), or results arriving from the request
            // would have nowhere to go.
            webService.run();
        }
    }

    /**
     * Exactly one of these is called per savePreferences call, whether the request fails early,
     * errors or completes.
     */
    interface SaveResultListener {
        void onSuccess();
        void onFailure();
    }
}
