/*
 * Runs as a background job that registers this device's Firebase push token with the server. Work
 * arrives through enqueueRegistration and may carry a fresh token from the messaging service;
 * without one, the token is requested from Firebase asynchronously. First, the saved push status
 * is loaded, and an unknown status is switched on when the OS allows notifications. Each path past
 * the device-id check ends in updateTokenSentStatus. That method stores the WPSentTokenToServer
 * flag, replaces registration alerts on a first success and broadcasts WPRegistrationComplete with
 * the result.
 */
package epic.mychart.android.library.pushnotifications;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;
import androidx.core.app.NotificationManagerCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import epic.mychart.android.library.accountsettings.AccountSettingsApi;
import epic.mychart.android.library.accountsettings.Device;
import epic.mychart.android.library.alerts.AlertHelper;
import epic.mychart.android.library.alerts.AlertType;
import epic.mychart.android.library.alerts.PatientAlertCache;
import epic.mychart.android.library.customobjects.ServiceResponse;
import epic.mychart.android.library.prelogin.phonebook.PhonebookCache;
import epic.mychart.android.library.utilities.FirebaseConfigHelper;
import epic.mychart.android.library.utilities.PreferenceStore;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.utilities.TextHelper;
import epic.mychart.android.library.utilities.ThisDevice;

public class RegistrationIntentService extends JobIntentService  {

    /**
     * enqueueWork needs one fixed job id for this service class, so every enqueue uses this value.
     */
    public static final int JOB_ID = 1293831120;

    @Override
    protected void onHandleWork(@NonNull Intent intent)
    {
        // Without a device id the job does nothing and broadcasts no result.
        if (TextHelper.isNullOrEmpty(ThisDevice.getDevice().getId()))
        {
            return;
        }
        // Reloads the stored push status so the checks below work on the saved setting.
        ThisDevice.getDevice().setPnStatus(Device.getSavedPnStatus());

        // If the push notification setting is unknown and notifications are enabled in the OS, turn push notifications on
        if (ThisDevice.getDevice().getPnStatus() == Device.PnStatus.UNKNOWN &&
                NotificationManagerCompat.from(this).areNotificationsEnabled()) // If notifications are enabled in OS Settings
        {
            ThisDevice.getDevice().setPnStatus(Device.PnStatus.ON); // turn on push notifications
            Device.savePnStatus(Device.PnStatus.ON);
            PhonebookCache.recordOrganizationSelection();
        }

        // The device holds no token until sendTokenToServer sets a new one, so it stays empty if
        // registration fails.
        ThisDevice.getDevice().setPushToken(""); // Clear out the old push token

        // A non-empty token from the messaging service is used directly; a missing or empty one
        // falls through to a Firebase fetch.
        if (intent.hasExtra(CustomFcmListenerService.RECEIVED_FIREBASE_TOKEN)) {
            String token = intent.getStringExtra(CustomFcmListenerService.RECEIVED_FIREBASE_TOKEN);
            if (!TextHelper.isNullOrEmpty(token)) {
                sendTokenToServer(token);
                return;
            }
        }

        registerFirebaseToken();
    }

    /**
     * Enqueue the work to be performed by the background job.
     * @param context Context to enqueue the work from.
     * @param work Intent containing the payload.
     */
    public static void enqueueRegistration(Context context, Intent work)
    {
        JobIntentService.enqueueWork(context, RegistrationIntentService.class, JOB_ID, work);
    }

    private void broadcastRegistrationResult(boolean success) {
        //Broadcast registration complete message
        Intent registrationComplete = new Intent("WPRegistrationComplete");
        // Listeners read success or failure from the WPRegistrationCompleteResult extra.
        registrationComplete.putExtra("WPRegistrationCompleteResult", success);
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }

    private void sendTokenToServer(String token) {
        ThisDevice.getDevice().setPushToken(token);
        // Captured before saving so that onSave marks the device registered only when it was not
        // registered already.
        final boolean wasEnabled = Device.isPushRegistered();
        AccountSettingsApi.saveDevice(ThisDevice.getDevice(), wasEnabled, new AccountSettingsApi.SaveDeviceListener() {
            @Override
            public void OnServerError(ServiceResponse ex) {
                // Server errors and save failures both report failure.
                updateTokenSentStatus(false);
            }

            @Override
            public void onFailSave() {
                updateTokenSentStatus(false);
            }

            @Override
            public void onSave() {
                if (!wasEnabled) {
                    Device.setPushRegistered(true);
                }
                updateTokenSentStatus(true);
            }
        });
    }

    private void updateTokenSentStatus(boolean success)
    {
        //On the first successful registration, replace the push notification registration alerts
        if(success && !PreferenceStore.getFlag("WPSentTokenToServer"))
        {
            // Alerts are cleared for the patient access at index 0 only.
            PatientAlertCache.getInstance().removeAlertsOfType(getApplicationContext(), Session.getPatientAccess(0), AlertType.PUSH_NOTIFICATION_REGISTRATION);
            PatientAlertCache.getInstance().addAlert(getApplicationContext(), AlertHelper.createEmptyAlert());
        }

        // Written after the check above, so that check always sees the previous result.
        PreferenceStore.putBoolean("WPSentTokenToServer", success);
        broadcastRegistrationResult(success);
    }

    private void registerFirebaseToken() {
        FirebaseApp firebaseApp = FirebaseConfigHelper.getFirebaseApp(this);
        // With no Firebase app or messaging component, failure is reported at once.
        if(firebaseApp == null) {
            updateTokenSentStatus(false);
            return;
        }
        final FirebaseMessaging firebaseMessaging = firebaseApp.get(FirebaseMessaging.class);
        if(firebaseMessaging == null)
        {
            updateTokenSentStatus(false);
            return;
        }

        // getToken completes asynchronously, and handleTokenResult receives the task when it does.
        firebaseMessaging.getToken().addOnCompleteListener(this::handleTokenResult);
    }

    private void handleTokenResult(Task<String> task)
    {
        // Success needs both a completed task and a non-empty token; anything else is reported as
        // failure.
        if(task.isSuccessful() && !TextHelper.isNullOrEmpty(task.getResult()))
        {
            sendTokenToServer(task.getResult());
        }
        else
        {
            updateTokenSentStatus(false);
        }
    }
}
