/*
 * Acts as a content-free activity that is opened from a notification tap. Its content and state
 * hooks are all inert, and onCreate dispatches the launching intent to the first handler that
 * applies. In order, these are an arrived-appointment extra, an async-notification flag leading to
 * a WPR deep link, an attached RemoteMessage run as a push deep link, and finally a deep link
 * built from the notification id and org extras. The activity then finishes itself on resume, or
 * when an alert dialog is dismissed. The one exception is a push deep link that reports a
 * mismatched organization, which clears shouldFinishOnResume and leaves closing to onDismiss.
 */
package epic.mychart.android.library.pushnotifications;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.brivitra.patientengagement.core.deeplink.DeepLinkContext;
import com.brivitra.patientengagement.core.deeplink.DeepLinkOption;
import com.brivitra.patientengagement.core.deeplink.DeepLinkParam;
import com.google.firebase.messaging.RemoteMessage;

import epic.mychart.android.library.R;
import epic.mychart.android.library.api.classes.WPAPIUserManager;
import epic.mychart.android.library.api.enums.WPAPIAuthenticationStatus;
import epic.mychart.android.library.api.enums.WPAPIDeepLinkExecuteResult;
import epic.mychart.android.library.customactivities.MyChartActivity;
import epic.mychart.android.library.customobjects.MyChartManager;
import epic.mychart.android.library.deeplink.OrgMismatchAlertProvider;
import epic.mychart.android.library.deeplink.PushNotificationDeepLinkLoader;
import epic.mychart.android.library.fragments.AlertFragmentFactory;
import epic.mychart.android.library.general.DeepLinkManager;
import epic.mychart.android.library.location.AppointmentLocationManager;
import epic.mychart.android.library.location.models.MonitoredForArrivalAppointment;
import epic.mychart.android.library.utilities.TextHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class NotificationActivity extends MyChartActivity implements AlertFragmentFactory.DismissListener
{
    /**
     * Set true in onCreate and cleared only by the mismatched-organization result. onResume reads
     * it to decide whether to finish.
     */
    private boolean shouldFinishOnResume;

    private void launchMainIfTaskRoot()
    {
        // Make sure the main activity is started when this activity is the only one in the task
        if (isTaskRoot()) {
            // This runs before any handler, so it also happens on the arrived-appointment path,
            // which returns early.
            startActivity(MyChartManager.getLaunchIntent(this));
        }
    }

    private void openDeepLinkFromIntent(Intent intent)
    {
        String pushNotificationIdentifier = intent.getStringExtra("epic.mychart.android.library.utilities.NotificationUtil#pnidserver");
        String pushNotificationOrg = intent.getStringExtra("epic.mychart.android.library.utilities.NotificationUtil#orgid");
        Map<DeepLinkParam, Object> params = new HashMap<>();

        // Build the params map
        if (false == TextHelper.isNullOrEmpty(pushNotificationIdentifier))
        {
            // Context and data loader are added only when a notification id is present; otherwise
            // the link runs with only the org-based params.
            DeepLinkContext context = DeepLinkContext.PushNotification;
            context.setId(pushNotificationIdentifier);
            params.put(DeepLinkParam.Context, context);
            params.put(DeepLinkParam.DataLoader, new PushNotificationDeepLinkLoader(pushNotificationIdentifier, null, null));
        }
        // The org params are always added, even when the org extra is null.
        params.put(DeepLinkParam.AlertProvider, new OrgMismatchAlertProvider(pushNotificationOrg));
        params.put(DeepLinkParam.OrgId, pushNotificationOrg);

        // Build deeplink options
        Set<DeepLinkOption> options = new HashSet<>();
        options.add(DeepLinkOption.PreventSwitchOrgsOnLoginPage);
        options.add(DeepLinkOption.RetrieveExtraDataFromServer);
        options.add(DeepLinkOption.ShowAlertForMismatchedOrg);
        options.add(DeepLinkOption.ExternalDeepLink);

        // No URL is passed; the link is driven entirely by the params and options built above.
        DeepLinkManager.executeUrlWithParamsAndOptions(this, null, params, options);
    }

    private boolean handleRemoteMessage(Intent intent)
    {
        // When an application error was reported and the user is not fully authenticated,
        // keep the org from the intent in PushNotificationState
        if (intent.getBooleanExtra("ApplicationError", false))
        {
            WPAPIAuthenticationStatus status = WPAPIUserManager.getAuthenticationStatus();
            if (status != WPAPIAuthenticationStatus.FULLY_AUTHENTICATED)
            {
                String orgId = intent.getStringExtra("epic.mychart.android.library.utilities.NotificationUtil#errororgid");
                if (false == TextHelper.isNullOrEmpty(orgId))
                {
                    // The org id is stored through setPushNotificationId.
                    PushNotificationState.getInstance().setPushNotificationId(orgId);
                }
            }
        }

        RemoteMessage remoteMessage = (RemoteMessage) intent.getParcelableExtra("epic.mychart.android.library.utilities.NotificationUtil#remotemessage");
        if (remoteMessage != null)
        {
            // Executes the push deep link directly from the message that the notification carried.
            WPAPIDeepLinkExecuteResult result = DeepLinkManager.executePushNotification(this, remoteMessage);
            if (result == WPAPIDeepLinkExecuteResult.ExecuteFailedMismatchedOrganization)
            {
                // We don't want to close the activity if MismatchedOrgs is returned
                shouldFinishOnResume = false;
            }
            // Returns true whenever a message is present, whatever the result, so onCreate skips
            // the fallback deep link.
            return true;
        }
        return false;
    }

    /**
     * This and the hooks below keep the base activity from loading, refreshing, restoring or
     * showing any content here.
     */
    @Override
    protected void loadContent()
    {
        // NO - OP
    }

    @Override
    protected void showEmptyState()
    {
        // NO - OP
    }

    @Override
    protected boolean needsRefresh()
    {
        return false;
    }

    @Override
    protected boolean hasContent()
    {
        return false;
    }

    /**
     * Nothing is retained, and matchesRetainedState always answers false.
     */
    @Override
    protected Object getRetainedState()
    {
        return null;
    }

    @Override
    protected void prepareViews()
    {
        // NO - OP
    }

    @Override
    protected void saveState(Bundle outState)
    {
        // NO - OP
    }

    @Override
    protected void applyState(Bundle savedState)
    {
        // NO - OP
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Cleared when the activity has to stay open after handling the notification
        shouldFinishOnResume = true;

        setContentView(R.layout.wp_web_view);

        Intent intent = getIntent();

        launchMainIfTaskRoot();

        // Each handler that applies returns, so only the first matching path runs for one intent.
        if (handleArrivedAppointment(intent))
        {
            return;
        }

        if (isAsyncNotification(intent)) {
            String wprId = intent.getStringExtra("epic.mychart.android.library.utilities.NotificationUtil#wprid");
            String deeplinkURL = intent.getStringExtra("epic.mychart.android.library.utilities.NotificationUtil#deeplinkurl");
            // The org id here comes from the plain "customerID" extra key, unlike the prefixed
            // keys used elsewhere.
            String orgId = intent.getStringExtra("customerID");
            navigateToWprDeepLink(wprId, deeplinkURL, orgId);
            return;
        }

        // The fallback deep link runs only when the intent carries no RemoteMessage.
        if (false == handleRemoteMessage(intent))
        {
            openDeepLinkFromIntent(intent);
        }
    }

    @Override
    public void onDismiss(final DialogInterface dialog)
    {
        // Called by the alert fragment factory when a dialog closes. This is how the activity
        // closes after a mismatched-organization alert.
        if (!isFinishing())
        {
            finish();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Runs right after onCreate on a normal launch, so the activity closes once dispatch is
        // done unless the flag was cleared.
        if (!isFinishing() && shouldFinishOnResume)
        {
            finish();
        }
    }

    private boolean handleArrivedAppointment(Intent intent)
    {
        String arrivedApptStr = intent.getStringExtra("epic.mychart.android.library.device.notificationactivity#arrivedappt");
        if (!TextHelper.isNullOrEmpty(arrivedApptStr))
        {
            // The appointment is rebuilt from its string form in the extra and passed to the
            // location manager.
            MonitoredForArrivalAppointment appointment = new MonitoredForArrivalAppointment(arrivedApptStr);
            AppointmentLocationManager.onAppointmentArrived(appointment);

            return true;
        }

        return false;
    }

    @Override
    protected boolean matchesRetainedState(Object retainedState)
    {
        return false;
    }

    private boolean isAsyncNotification(Intent receivedIntent) {
        // Absent extra means false, so ordinary notifications fall through to the later handlers.
        return receivedIntent.getBooleanExtra("H2GPPAsynNotifications", false);
    }

    public void navigateToWprDeepLink(String wprId, String deeplinkUrl, String orgId) {
        // Null ids or URLs are passed into the params and the call as they are.
        Map<DeepLinkParam, Object> params = new HashMap<>();
        params.put(DeepLinkParam.WprId, wprId);
        params.put(DeepLinkParam.OrgId, orgId);
        DeepLinkManager.executeUrlWithParams(this, deeplinkUrl, params);
    }
}
