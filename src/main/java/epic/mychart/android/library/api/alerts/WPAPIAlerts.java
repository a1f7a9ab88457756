package epic.mychart.android.library.api.alerts;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import epic.mychart.android.library.alerts.AlertLoader;
import epic.mychart.android.library.alerts.models.BaseAlert;
import epic.mychart.android.library.api.classes.WPAPIError;
import epic.mychart.android.library.api.interfaces.IWPPatient;
import epic.mychart.android.library.customobjects.ServiceResponse;

/**
 * A patient's alerts for the host app.
 */
public final class WPAPIAlerts {

    /** The local broadcast sent when a patient's alerts change. */
    public static final String Patient_Alert_Invalidated = "WPAPIAlerts.Patient_Alert_Invalidated";

    public interface IWPAlertsCallback {
        void onAlertsReceived(List<IWPAlert> alerts);

        void onAlertsFailed(IWPPatient patient, WPAPIError error);
    }

    private WPAPIAlerts() {
    }

    /**
     * Loads the patient's alerts from the server and hands them to the callback.
     */
    public static void getAlertsForPatient(Context context, IWPPatient patient, final IWPAlertsCallback callback) {
        AlertLoader.loadAlerts(context, patient, new AlertLoader.AlertsCallback() {
            @Override
            public void onSuccess(List<BaseAlert> alerts) {
                callback.onAlertsReceived(new ArrayList<IWPAlert>(alerts));
            }

            @Override
            public void onError(IWPPatient failedPatient, ServiceResponse response) {
                callback.onAlertsFailed(failedPatient, new WPAPIError(response));
            }
        });
    }
}
