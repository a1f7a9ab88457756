package epic.mychart.android.library.utilities;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.google.firebase.messaging.RemoteMessage;

import epic.mychart.android.library.R;
import epic.mychart.android.library.appointments.Models.Appointment;
import epic.mychart.android.library.customobjects.MyChartManager;
import epic.mychart.android.library.deeplink.PushNotificationDeepLinkLoader;
import epic.mychart.android.library.pushnotifications.NotificationActivity;
import epic.mychart.android.library.telemedicine.TelehealthWaitingRoomActivity;
import epic.mychart.android.library.trackmyhealth.TrackMyHealthActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Contains a bunch of static methods to help create push-notifications.
 */
public class NotificationHelper
{
    //region Push Notifications For Specific Message Types
    //Shows a general notification that opens the given intent.
    public static void showGeneralNotification(Context context, String title, String text, int notificationId, Intent intent, int notificationMethod)
    {
        //Create the Push Notification.
        showNotification(context, intent, title, text, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), true, notificationId, notificationMethod, false, createGeneralChannel(context));
    }

    /**
     *  Shows a Track My Health notification on the Google Fit channel.
     */
    public static void showTrackMyHealthIntentNotification(Context context, String notificationBody)
    {
        Intent notificationIntent = new Intent(context, TrackMyHealthActivity.class);
        String title = MyChartManager.getApplicationName(context);
        long when = System.currentTimeMillis();

        int notificationID;
        // The millisecond time is cast to int, which keeps the low 32 bits. The ID can be negative
        // and repeats about every 49.7 days.
        notificationID = (int)when;

        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        String channelID = createGoogleFitChannel(context);

        // The priority of 0 is applied only below API 26; on newer devices the high-importance
        // Google Fit channel decides instead.
        showNotificationWithPriority(context, notificationIntent, title, notificationBody, sound, true, notificationID, Intent.FLAG_ACTIVITY_NEW_TASK, false, channelID, 0);
    }

    /**
     * Returns an empty channel ID below API 26 or when there is no NotificationManager. Creation
     * is idempotent, so an existing channel's settings are never changed here.
     */
    public static String createTodoChannel(Context context)
    {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
        {
            return "";
        }

        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        if(notificationManager == null)
        {
            return "";
        }

        //First, if the channel doesn't exist, create it, specifying a name, importance, and various settings.
        if(notificationManager.getNotificationChannel("wp_todo_notification_channel") == null)
        {
            String channelName = context.getString(R.string.wp_todo_notification_category_name);
            // The channel ID literal appears twice in this method, so it must be changed in both
            // places.
            NotificationChannel channel = new NotificationChannel("wp_todo_notification_channel", channelName, NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableLights(false);
            channel.setLockscreenVisibility(android.app.Notification.VISIBILITY_PRIVATE);
            channel.setShowBadge(true);
            notificationManager.createNotificationChannel(channel);
        }

        return "wp_todo_notification_channel";
    }

    /**
     * Returns the app notification channel for video visit notifications.
     *
     * @param context The context.
     * @return The notification channel.
     */
    private static String createVideoVisitChannel(Context context)
    {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
        {
            return "";
        }

        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        if(notificationManager == null)
        {
            return "";
        }

        // If no such channel exists, we create it, specifying a name, importance, and various settings.
        if (notificationManager.getNotificationChannel("wp_video_visit_notification_channel") == null)
        {
            String channelName = context.getString(R.string.wp_videovisit_notification_category_name);
            // Low importance keeps the ongoing waiting-room notification silent.
            NotificationChannel channel = new NotificationChannel("wp_video_visit_notification_channel", channelName, NotificationManager.IMPORTANCE_LOW);
            channel.setLockscreenVisibility(android.app.Notification.VISIBILITY_PRIVATE);
            channel.setShowBadge(false); //we don't want a badge/bubble in the corner
            notificationManager.createNotificationChannel(channel);
        }

        return "wp_video_visit_notification_channel";
    }

    //Shows a notification for a received remote message on the given channel.
    public static void showRemoteMessageNotification(Context context, String title, String text, int notificationId, String channelId, RemoteMessage remoteMessage, int notificationMethod)
    {
        //Create the Push Notification.

        showNotification(context, FileIntentFactory.createNotificationIntent(context, remoteMessage), title, text, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), true, notificationId, notificationMethod, false, channelId);

    }
    //endregion

    /**
     * Creates an ongoing video visit waiting room notification while the app is in the background.
     */
    public static void showWaitingRoomNotification(Context context, Appointment appointment)
    {
        Intent notificationIntent = TelehealthWaitingRoomActivity.createIntent(context, appointment);
        String title = MyChartManager.getApplicationName(context);

        String videoVisitCallMsg = context.getResources().getString(R.string.wp_videovisit_waitroom_backgroundmsg);
        String videoVisitChannel = createVideoVisitChannel(context);
        // The fixed resource ID makes each new waiting-room notification replace the last one. The
        // null sound and ongoing flag keep it quiet and not swipeable.
        showNotification(context, notificationIntent, title, videoVisitCallMsg, null, true, R.id.wp_VideoCallNotification, Intent.FLAG_ACTIVITY_NEW_TASK, true, videoVisitChannel);
    }

    private static String createGoogleFitChannel(Context context)
    {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
        {
            return "";
        }

        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        if(notificationManager == null)
        {
            return "";
        }

        //First, if the channel doesn't exist, create it, specifying a name, importance, and various settings.
        if(notificationManager.getNotificationChannel("wp_google_fit_notification_channel") == null)
        {
            String channelName = context.getString(R.string.wp_google_fit_notification_category_name);
            // High importance lets these notifications make noise and peek on API 26 and later.
            NotificationChannel channel = new NotificationChannel("wp_google_fit_notification_channel", channelName, NotificationManager.IMPORTANCE_HIGH);
            channel.enableLights(false);
            channel.setLockscreenVisibility(android.app.Notification.VISIBILITY_PRIVATE);
            channel.setShowBadge(true);
            notificationManager.createNotificationChannel(channel);
        }

        return "wp_google_fit_notification_channel";
    }


    /**
     *  Shows a Track My Health notification on the general channel.
     */
    public static void showTrackMyHealthNotification(Context context, String notificationBody)
    {
        Intent notificationIntent = new Intent(context, TrackMyHealthActivity.class);
        String title = MyChartManager.getApplicationName(context);
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        //Create the Push Notification with high priority
        showNotificationWithPriority(context, notificationIntent, title, notificationBody, sound, true, 50000, Intent.FLAG_ACTIVITY_NEW_TASK, false, createGeneralChannel(context), NotificationCompat.PRIORITY_HIGH);
    }

    /**
     * Helper function, determines which message should be sent out as a notification
     * for a community update and which extras, if any, should be included.
     * Creates notification
     *
     * @param context The application or activity context.
     * @param newOrganizationName The organization name shown in the message.
     * @param newConnectionSuccessNames A comma separated string of the organizations that have successfully connected.
     * @param newConnectionErrorNames A comma separated string of the organizations that have NOT successfully connected.
     * @param oldConnectionOrgName The organization name shown at the end of the message.
     * @param wprId The WPR id passed along with the intent.
     * @param deeplinkUrl The deeplink url passed along with the intent.
     */
    public static void showCommunityUpdateNotification(Context context, String newOrganizationName, String newConnectionSuccessNames, String newConnectionErrorNames, String oldConnectionOrgName, String wprId, String deeplinkUrl)
    {
        boolean newConnectionSuccessNamesValid = !StringUtils.isNullOrWhiteSpace(newConnectionSuccessNames);
        boolean newConnectionErrorNamesValid = !StringUtils.isNullOrWhiteSpace(newConnectionErrorNames);
        if (!newConnectionSuccessNamesValid && !newConnectionErrorNamesValid)
        {
            // With neither list present, no notification is shown.
            return; //we have nothing to notify the user we have.
        }

        Intent notificationIntent = new Intent(context, NotificationActivity.class);
        String title = MyChartManager.getApplicationName(context);

        String message = "";
        if (newConnectionSuccessNamesValid && !newConnectionErrorNamesValid) //sucessful only
        {
            message = context.getString(R.string.wp_community_update_complete_notification_title, newOrganizationName, newConnectionSuccessNames, oldConnectionOrgName, context.getString(R.string.wp_community_tap_view_view_message));
            // A single organization is detected by the absence of a comma. Only then are deep-link
            // extras added.
            boolean flagNewConnectionHasOnlyOne = !newConnectionSuccessNames.contains(",");

            if(flagNewConnectionHasOnlyOne)
            {
                notificationIntent.putExtra("H2GPPAsynNotifications", true);
                notificationIntent.putExtra("epic.mychart.android.library.utilities.NotificationUtil#wprid", wprId);
                notificationIntent.putExtra("epic.mychart.android.library.utilities.NotificationUtil#deeplinkurl", deeplinkUrl); //always include the deeplink in this case.
                // Session.getWebServer() must not be null here, or this line throws.
                notificationIntent.putExtra("customerID", Session.getWebServer().getOrgId());
            }

        }
        else if (!newConnectionSuccessNamesValid && newConnectionErrorNamesValid) //error only
        {
            message = context.getString(R.string.wp_community_update_complete_with_error_notification_title, newOrganizationName, newConnectionErrorNames, oldConnectionOrgName, context.getString(R.string.wp_community_tap_view_view_message));
        }
        else //errors and success.
        {
            message = context.getString(R.string.wp_community_update_complete_with_success_and_error_notification_title, newOrganizationName, newConnectionSuccessNames, newConnectionErrorNames, oldConnectionOrgName, context.getString(R.string.wp_community_tap_view_view_message));
        }

        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        //Community Update Notification will not get replaced by another community update.
        //ensures the uniqueness by including the Unix time into the notification ID
        long when = System.currentTimeMillis();
        // Worked example: 1700000123 ms gives 1700000 seconds. Stripping the last digit gives
        // "170000", and prepending "50002" gives ID 50002170000 — that overflows int. With real
        // seconds (10 digits, e.g. 1700000123), substring(5, 9) gives "0012", and the ID becomes
        // 500020012.
        long unixTime = when / 1000L;
        String shortTimeForId = Long.toString(unixTime);

        // This keeps digits 5 to 8 of the seconds value and drops the last one. The ID therefore
        // changes every 10 s and repeats about every 100000 s. The seconds value needs at least 5
        // digits.
        shortTimeForId = shortTimeForId.substring(shortTimeForId.length() - 5, shortTimeForId.length() - 1);

        final int COMMUNITY_UPDATE_UNIQUE_PREFIX = 50002;
        shortTimeForId = COMMUNITY_UPDATE_UNIQUE_PREFIX + shortTimeForId;

        // The result is 9 digits, so it always fits in an int.
        int notificationID = Integer.parseInt(shortTimeForId);

        //Create the Push Notification.
        showNotification(context, notificationIntent, title, message, sound, true, notificationID, Intent.FLAG_ACTIVITY_NEW_TASK, false, createGeneralChannel(context));
    }

    /**
     * Builds and shows a notification for an application error.
     *
     * @param context The context of the application/activity so the notification can be created.
     * @param message The message of the notification.
     * @param errorOrgId The organization id the error occured on.
     */
    public static void showApplicationErrorNotification(Context context, String message, String errorOrgId)
    {
        Intent notificationIntent = new Intent(context, NotificationActivity.class);

        String title = MyChartManager.getApplicationName(context); //always use app name.

        notificationIntent.putExtra("ApplicationError", true);
        if(!StringUtils.isNullOrWhiteSpace(errorOrgId))
        {
            notificationIntent.putExtra("epic.mychart.android.library.utilities.NotificationUtil#errororgid", errorOrgId);
        }

        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // Fixed ID, so a newer application-error notification replaces the older one.
        int NOTIFICATION_ID = 50003;

        //Create the Push Notification.
        showNotification(context, notificationIntent, title, message, sound, true, NOTIFICATION_ID, Intent.FLAG_ACTIVITY_NEW_TASK, false, createGeneralChannel(context));

    }


    /**
     * Helper function to create a push notification.
     *
     * @param context The context of the application/activity so the notification can be created.
     * @param intent  The intent that will be launched by the notification.
     * @param title   The title of the notification.
     * @param message The message of the notification.
     */
    private static void showNotification(Context context, Intent intent, String title, String message, Uri sound, boolean autoCancel, int notificationId, int flag, boolean isOngoing, String channelId)
    {
        // A priority of 0 is NotificationCompat's default priority.
        showNotificationWithPriority(context, intent, title, message, sound, autoCancel, notificationId, flag, isOngoing, channelId, 0);
    }

    /**
     * Helper function to create a push notification.
     *
     * @param context The context of the application/activity so the notification can be created.
     * @param intent  The intent that will be launched by the notification.
     * @param title   The title of the notification.
     * @param message The message of the notification.
     */
    private static void showNotificationWithPriority(Context context, Intent intent, String title, String message, Uri sound, boolean autoCancel, int notificationId, int flag, boolean isOngoing, String channelId, int priority)
    {
        // An empty channel ID is passed through unchanged on pre-26 devices, where channels are
        // ignored.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, channelId);
        mBuilder.setSmallIcon(R.drawable.branding_notification_icon);
        mBuilder.setSound(sound);
        mBuilder.setContentTitle(title);
        mBuilder.setContentText(message);

        NotificationCompat.BigTextStyle messageStyle = new NotificationCompat.BigTextStyle();
        messageStyle.bigText(message);

        mBuilder.setStyle(messageStyle);
        mBuilder.setAutoCancel(autoCancel);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
        {
            //Deprecated in API 26, have to use channels as priority is associated with a channel.
            mBuilder.setPriority(priority);
        }
        mBuilder.setOngoing(isOngoing);

        // The notification ID doubles as the request code, so notifications with different IDs get
        // separate PendingIntents. FLAG_IMMUTABLE is always added to the caller's flag.
        PendingIntent contentIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_IMMUTABLE | flag);
        mBuilder.setContentIntent(contentIntent);
        Notification notification = mBuilder.build();
        NotificationManager manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null)
        {
            // Posting under an ID that is already shown replaces that notification.
            manager.notify(notificationId, notification);
        }
    }

    /**
     * Returns "" below API 26 or with no manager. Otherwise it creates the general channel once
     * and returns its ID.
     */
    public static String createGeneralChannel(Context context)
    {
        if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O)
        {
            return "";
        }

        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

        if(notificationManager == null)
        {
            //can't do anything with a null notification manager
            return "";
        }

        //If the channel doesn't exist, create it, specifying a name, importance and various settings.
        if(notificationManager.getNotificationChannel("wp_general_notification_channel") == null)
        {
            String channelName = context.getString(R.string.wp_general_notification_category_name);
            NotificationChannel channel = new NotificationChannel("wp_general_notification_channel", channelName, NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableLights(false);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            channel.setShowBadge(true);
            notificationManager.createNotificationChannel(channel);
        }

        return "wp_general_notification_channel";
    }

    /**
     * Creates the notification that informs the user their arrival status is being tracked
     *
     * @param context The context
     * @return The notification
     */
    public static Notification createArrivalNotification(Context context, boolean isBluetooth)
    {
        // The plain Notification.Builder is used here, unlike the other builders in this class.
        // Channel setup is done by hand below.
        Notification.Builder b = new Notification.Builder(context);
        b.setSmallIcon(R.drawable.wp_icon_location);
        b.setAutoCancel(false);

        b.setContentTitle(context.getString(R.string.wp_appointment_arrival_notification_content_title));

        int strId = R.string.wp_appointment_arrival_notification_content_text;
        if (isBluetooth)
        {
            strId = R.string.wp_appointment_arrival_notification_content_text_bluetooth;
        }

        b.setContentText(context.getString(strId));
        b.setLocalOnly(true);
        b.setOngoing(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            // The small icon is used as the badge icon.
            b.setBadgeIconType(Notification.BADGE_ICON_SMALL);

            NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel;
            if (notificationManager != null)
            {
                if (notificationManager.getNotificationChannel("wp_appt_arrival_notification_channel") == null)
                {
                    channel = new NotificationChannel("wp_appt_arrival_notification_channel", context.getString(R.string.wp_appointment_arrival_notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT);
                    channel.setDescription(context.getString(R.string.wp_appointment_arrival_notification_channel_description));
                    channel.setShowBadge(true);
                    // The single-zero pattern and null sound keep the ongoing tracking
                    // notification silent.
                    channel.setVibrationPattern(new long[]{0});
                    channel.setSound(null, null);
                    // -1 is Notification.VISIBILITY_SECRET.
                    channel.setLockscreenVisibility(-1); //make sure phone doesn't display notification on lock screen, make it super private.
                    notificationManager.createNotificationChannel(channel);
                }
                else
                {
                    channel = notificationManager.getNotificationChannel("wp_appt_arrival_notification_channel");
                }
                // If the manager is null, no channel is set. On API 26 and later such a
                // notification is then not shown.
                b.setChannelId(channel.getId());
            }
        }
        //for any android version *before* Oreo (8.0.0)
        else
        {
            // Before channels existed, silence has to be set on the notification itself.
            b.setVibrate(new long[]{0});
            b.setSound(null, null);
        }

        return b.build();
    }

    //region Debugging notification deeplinking
    public static PushNotificationDeepLinkLoader.DebugInfo parseDeepLink(JSONObject json)
    {
        // Debug deep links are parsed only when the application API is missing or reports an
        // internal build.
        IApplicationComponentAPI applicationComponentAPI = ComponentAPIProvider
                .getComponentAPIProvider()
                .get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
        if (applicationComponentAPI != null && !applicationComponentAPI.isInternalBuild())
        {
            return null;
        }

        try
        {
            if (!json.isNull("DEBUG_url"))
            {
                String url = json.getString("DEBUG_url");
                // getString throws if "DEBUG_focusWPR" is missing. That is caught below, and null
                // is returned.
                String focusWPR = json.getString("DEBUG_focusWPR");
                String isSimFailedStr = !json.isNull("DEBUG_simulateFailedDetailsService") ? json.getString("DEBUG_simulateFailedDetailsService") : "0";
                // Only the exact string "1" turns on the simulated failure.
                boolean simulateFailedDetailsService = "1".equals(isSimFailedStr);
                return new PushNotificationDeepLinkLoader.DebugInfo(url, focusWPR, simulateFailedDetailsService);
            }
        }
        catch (JSONException e)
        {
            Log.e("JSONException", e.toString());
        }
        return null;
    }
    //endregion
}
