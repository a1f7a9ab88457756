/*
 * Sends one ticket-update request to the server and, once a response value arrives, calls the
 * given timeout callback. Which service and arguments it uses depends on whether the session has
 * the 2018 logout feature.
 */
package epic.mychart.android.library.timer;

import epic.mychart.android.library.customobjects.ServiceResponse;
import epic.mychart.android.library.general.AuthenticateResponse;
import epic.mychart.android.library.utilities.CustomAsyncTask;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.utilities.ThrowingProcessor;

final class IdleLogoutRequest {

    static void request(final InactivityTimer.TimeoutCallback callback) {
        @SuppressWarnings("unchecked")
        CustomAsyncTask task = new CustomAsyncTask<>(new ThrowingProcessor<String>() {
            @Override
            public void processValue(String response) {
                // A null callback is allowed; the response is then dropped.
                if (callback != null) callback.onTimeout();
            }

            @Override
            public void processSession(ServiceResponse session) {
                // no-op
            }
        });

        // With the feature, the 2018 service gets UpdateTicket with the local user index; without
        // it, the 2010 service gets updateTicket with -1.
        if (Session.hasFeature2018(AuthenticateResponse.Available2018Features.LOGOUT)) {
            task.setNamespace(CustomAsyncTask.Namespace.MyChart_2018_Service);
            task.requestObjectDefault("UpdateTicket", Session.getLocalUserIndex());
        } else {
            task.setNamespace(CustomAsyncTask.Namespace.MyChart_2010_Service);
            task.requestObjectDefault("updateTicket", -1);
        }
    }
}
