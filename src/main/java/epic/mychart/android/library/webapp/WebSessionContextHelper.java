package epic.mychart.android.library.webapp;

import android.content.Context;

import com.brivitra.patientengagement.core.mychartweb.WebSessionManager;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPEPatient;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.session.UserContext;

import epic.mychart.android.library.general.PatientAccess;
import epic.mychart.android.library.utilities.Session;

public class WebSessionContextHelper {

    /**
     * Prepares a web session such that future calls to the WebSessionManager will use this patient/user.
     *
     * @param context Context.
     * @param index   The patient index of the patient to be associated with the new web session.
     */
    public static void prepareSession(Context context, int index) {
        // The user context and the patient context are both built from the current Session.
        WebSessionManager.onPrepareForWebSessionUse(context, getUserContext(), getPatientContext(index), null);
    }

    /* Returns a UserContext for the user. */
    private static UserContext getUserContext() {
        return ContextProvider.get().getContext(Session.getWebServer(), Session.getUser());
    }

    /* Returns a PatientContext for the user/patient. */
    private static PatientContext getPatientContext(int index) {
        return ContextProvider.get().getContext(Session.getWebServer(), Session.getUser(), Session.getPatientAccess(index));
    }

    /**
     * Updates the believed current context of the browser session when the patient context changes.
     *
     * @param context Context.
     * @param index   The index of the new patient context.
     */
    public static void updatePatientContext(Context context, int index) {
        WebSessionManager.onPatientContextChanged(context, getUserContext(), getPatientContext(index), null);
    }

    /* Returns the index associated with the session user/session patient. */
    public static int getSessionPatientIndex() {
        // -100 means there is no session user; -1 means there is a user but no patient index for
        // this library.
        if (WebSessionManager.getSessionUserContext() == null) {
            return -100;
        }

        final PatientContext patientContext = WebSessionManager.getSessionPatientContext();
        if (patientContext == null) {
            return -1;
        }

        IPEPatient patient = patientContext.getPatient();
        if (patient instanceof PatientAccess) {
            return ((PatientAccess)patient).getPatientIndex();
        }
        else {
            // A patient that is not a PatientAccess has no library index, so it is reported the
            // same as having no patient.
            return -1;
        }
    }

    /**
     * Sets up the web session for the newly logged in user.
     *
     * @param context The context of the activity or application for this call.
     * @param index   The user's context index.
     */
    public static void setUpSessionOnLogin(Context context, int index) {
        WebSessionManager.onUserLogInSetUpSession(context, getUserContext(), getPatientContext(index), null);
    }

    /**
     * Tells the Session Manager that a logout request has been made on this client.
     */
    public static void notifyLogoutStarted() {
        WebSessionManager.onClientLogoutStarted();
    }

    /**
     * Updates web session on expected responses from web server based on given data.
     *
     * @param context Context.
     * @param index   The index of the patient that this data was loaded from.
     * @param data Data from a response that will be used to update the session.
     */
    public static void maintainSession(Context context, int index, String data) {
        WebSessionManager.maintainCurrentSessionSetup(context, getUserContext(), getPatientContext(index), null, data);
    }

    /**
     * Whether the app supports direct urls for the current user context.
     */
    public static boolean isDirectUrlSupported() {
        return WebSessionManager.isDirectUrlSupported(getUserContext());
    }
}
