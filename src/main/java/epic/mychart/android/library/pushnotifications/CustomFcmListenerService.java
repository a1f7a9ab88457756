/*
 * Receives Firebase data messages and turns them into local notifications, and hands new Firebase
 * tokens to RegistrationIntentService. onMessageReceived parses the JSON string under the
 * "payload" data key. It reads a title (falling back to the app name), the alert text and the
 * customer id, and takes the next notification id from a persisted counter. It then broadcasts
 * locally for virtual care or companion sources, picks the to-do or general channel, and shows the
 * notification. Any failure while doing this, including a malformed payload, is logged and the
 * message is dropped.
 */
package epic.mychart.android.library.pushnotifications;

import android.app.PendingIntent;
import android.content.Intent;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import epic.mychart.android.library.customobjects.MyChartManager;
import epic.mychart.android.library.utilities.NotificationHelper;
import epic.mychart.android.library.utilities.PreferenceStore;
import epic.mychart.android.library.utilities.TextHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Custom FirebaseMessagingService intended to receive Push Notifications from Google Firebase
 */
public class CustomFcmListenerService extends FirebaseMessagingService
{
    /**
     * Used both as a local broadcast action and as the intent extra key that carries the token.
     */
    public static String RECEIVED_FIREBASE_TOKEN = "CustomFcmListenerService.RECEIVED_FIREBASE_TOKEN";
    public static String RECEIVED_COMPANION_NOTIFICATION = "CustomFcmListenerService.RECEIVED_COMPANION_NOTIFICATION";

    private static final String JSON_MESSAGE_TITLE_KEY = "messageTitle";
    private static final String JSON_MESSAGE_KEY = "alert";
    private static final String JSON_NOTIFICATION_SOURCE_KEY = "notificationSource";

    private static final String CUSTOMER_ID = "customerID";

    private String getNotificationSource(JSONObject payload) throws JSONException
    {
        // A missing or JSON-null source becomes "", so later split and comparison calls never see
        // null.
        return !payload.isNull(JSON_NOTIFICATION_SOURCE_KEY) ? payload.getString(JSON_NOTIFICATION_SOURCE_KEY) : "";
    }

    private boolean isVirtualCareOrCompanion(String notificationSource)
    {
        // The whole source is compared here, so "CareCompanion" matches but "CareCompanion#X" does
        // not.
        boolean isCompanion = TextHelper.equalsIgnoreCase(notificationSource, "CareCompanion");
        // For example, "VirtualCare#Visit" gives "VirtualCare". An empty source splits to [""], so
        // index 0 always exists.
        String grouping = notificationSource.split("#")[0]; // we only care about the grouping
        return TextHelper.equalsIgnoreCase(grouping, "VirtualCare") || isCompanion;
    }

    public static String getOrgId(String customerIdStr)
    {
        // For example, "ABC-123" returns "123". Both "ABC-" (blank tail) and a string with no dash
        // return "". A null argument throws.
        int orgIndex = customerIdStr.lastIndexOf('-');
        if(orgIndex >= 0)
        {
            //Was added one to grab substring from after the '-'
            String organizationId = customerIdStr.substring(orgIndex + 1);
            if (false == StringUtils.isNullOrWhiteSpace(organizationId)) 
            {
                return organizationId;
            }
        }

        return "";
    }

    /**
     * Parses the raw notification payload.
     * @param payload JSON text of the payload.
     */
    public JSONObject getJsonObjectPayload(String payload) throws JSONException
    {
        return new JSONObject(payload);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage)
    {
        try
        {
            Map<String, String> body;
            String payload;
            body = remoteMessage.getData();
            // If the "payload" key is absent, parsing fails and the message is dropped by the
            // catch below.
            payload = body.get("payload");
            JSONObject json = getJsonObjectPayload(payload);

            String title = !json.isNull(JSON_MESSAGE_TITLE_KEY)
                    ? json.getString(JSON_MESSAGE_TITLE_KEY)
                    : MyChartManager.getApplicationName(this); //If messageTitle not given, use app name
            // getString throws JSONException when "alert" is missing, so such messages show
            // nothing.
            String message = json.getString(JSON_MESSAGE_KEY);
            // These asserts only throw when assertions are enabled. Their AssertionError is caught
            // and logged like any other failure.
            assert !StringUtils.isNullOrWhiteSpace(title);
            assert !StringUtils.isNullOrWhiteSpace(message);
            assert !StringUtils.isNullOrWhiteSpace(getOrgId(json.getString(CUSTOMER_ID)));

            // The counter advances before the rest of the work, so a message that later fails
            // still uses up an id.
            int notificationId = getNextNotificationId();

            String notificationSource = getNotificationSource(json);
            if(isVirtualCareOrCompanion(notificationSource))
            {
                //Let listeners know a companion notification arrived
                Intent intent = new Intent(RECEIVED_COMPANION_NOTIFICATION);
                sendBroadcastToLocalBroadcastManager(intent);
            }

            String channelId = getNotificationChannel(notificationSource); // logic here for if todo or general message notification

            //Build the notification
            sendNotification(title, message, notificationId, channelId, remoteMessage);
        }
        catch (AssertionError e)
        {
            Log.e("PayloadException", e.toString());
        }
        catch(Exception e)
        {
            //If payload is malformed, do nothing
            Log.e("PayloadException", e.toString());
        }
    }

    /**
     * Called when the Firebase Messaging token is updated.
     * This override will schedule a background job to try and send the token to the MyChart server.
     * @param token New token.
     */
    @Override
    public void onNewToken(String token)
    {
        super.onNewToken(token);
        Intent intent = new Intent(this, RegistrationIntentService.class);
        intent.putExtra(RECEIVED_FIREBASE_TOKEN, token);
        // The token travels as the RECEIVED_FIREBASE_TOKEN extra, and the registration job sends
        // it to the server.
        RegistrationIntentService.enqueueRegistration(this, intent);
    }

    /**
     * Send a broadcast to the application LocalBroadcastManager.
     */
    public boolean sendBroadcastToLocalBroadcastManager(Intent intent)
    {
        // Returns true only if some receiver was registered for the intent's action.
        return LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }

    public void sendNotification(String title, String message, int notificationId, String channelId, RemoteMessage remoteMessage)
    {
        // FLAG_ONE_SHOT lets the notification's pending intent be used a single time.
        int flags = PendingIntent.FLAG_ONE_SHOT;
        NotificationHelper.showRemoteMessageNotification(this, title, message, notificationId, channelId, remoteMessage, flags);
    }

    private String getNotificationChannel(String notificationSource)
    {
        String notificationChannel;

        // Virtual care, companion, and sources with a "Tasks" entry in their "#"-separated list
        // all go to the to-do channel.
        if (isVirtualCareOrCompanion(notificationSource) || TextHelper.containsDelimited(notificationSource, "#", "Tasks", false))
        {
            notificationChannel = NotificationHelper.createTodoChannel(getApplicationContext());
        }
        else // all other notifications, including a general MessageNotification.
        {
            notificationChannel = NotificationHelper.createGeneralChannel(getApplicationContext());
        }

        return notificationChannel;
    }

    /**
     * Static and synchronized so that concurrent messages never read the same stored value. Ids
     * start at 0 and count up across restarts. After Integer.MAX_VALUE the stored value wraps to
     * Integer.MIN_VALUE.
     */
    static private synchronized int getNextNotificationId()
    {
        int notificationIdToReturn = PreferenceStore.getInt("FirebaseMessagingService#PushNotificationID", 0);
        PreferenceStore.putInt("FirebaseMessagingService#PushNotificationID", notificationIdToReturn + 1);
        return notificationIdToReturn;
    }
}
