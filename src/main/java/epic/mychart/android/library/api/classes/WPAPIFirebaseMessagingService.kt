package epic.mychart.android.library.api.classes

import android.util.Log
import com.brivitra.patientengagement.core.deeplink.DeepLinkOption
import com.google.firebase.messaging.RemoteMessage
import epic.mychart.android.library.api.interfaces.IWPDeepLink
import epic.mychart.android.library.deeplink.PushNotificationDeepLinkLoader
import epic.mychart.android.library.general.DeepLink
import epic.mychart.android.library.pushnotifications.CustomFcmListenerService
import epic.mychart.android.library.pushnotifications.PushNotificationResponse
import epic.mychart.android.library.utilities.NotificationHelper
import org.json.JSONObject

/**
 * Service that handles WPAPI-configured push notifications. This is a replacement for [CustomFcmListenerService].
 *
 * To handle push notifications, create a WPAPIFirebaseMessagingService subclass in your application as follows:
 * ```java
 * public class MyFirebaseMessagingService extends WPAPIFirebaseMessagingService {
 *
 *         public static Intent getNavigationTargetIntent(Context context) {
 *             Intent intent = new Intent(sContext, MyDestinationActivity.class);
 *             return intent;
 *         }
 *
 *         public MyFirebaseMessagingService() {
 *             super();
 *         }
 *         @Override
 *         public void onMessageReceived(RemoteMessage remoteMessage, IWPDeepLink deepLink) {
 *             Intent intent = MyFirebaseMessagingService.getNavigationTargetIntent(sContext);
 *             if (deepLink != null) {
 *                 intent.setData(deepLink.getDeepLinkUri());
 *             }
 *             NotificationHelper.sendNotification(sContext, intent, remoteMessage.getData().get("default"));
 *         }
 *}
 * ```
 *
 * Then declare the service in your app's manifest file as follows:
 * ```xml
 *    <service android:name=".MyFirebaseMessagingService">
 *      <intent-filter>
 *         <action android:name="com.google.firebase.MESSAGING_EVENT" />
 *      </intent-filter>
 *   </service>
 * ```
 *
 * Then, you can use the following to create an intent that will be accepted by [MyChartActivity] to
 * launch your code in MyChart. You may want to set your own flags in the intent before using it -
 * typically FLAG_ACTIVITY_NEW_TASK is appropriate.
 * ```java
 *  IWPDeepLinkReceiver deepLinkReceiver = WPSDKFactory.get();
 *  Intent intent = deepLinkReceiver.getMyChartIntentForDeepLink(deepLink);
 * ```
 *
 * Your application may have other Firebase listeners defined. If notifications received through this
 * library should only be processed by a WPAPIFirebaseMessagingService, those other services should
 * ignore those notifications. You can use the following code to check that:
 * ```java
 * if (NotificationHelper.messageIsFromEpic(remoteMessage)) {
 *       return;
 * }
 */

abstract public class WPAPIFirebaseMessagingService : CustomFcmListenerService {
    /**
     * Only forwards to the base class; kept as an explicit override point.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
    }

    // This method can be overriden by subclasses. Your implementation must call super.onMessageReceived().
    open fun onMessageReceived(remoteMessage: RemoteMessage, deepLinkIfAvailable: IWPDeepLink?) {
        super.onMessageReceived(remoteMessage)
    }

    constructor() : super() { }

    // This method is final so that subclasses will call an overloaded version.
    final override fun onMessageReceived(remoteMessage: RemoteMessage) {

        // define a stack depth where we decide the system is caught in an infinite loop, but if someone implements onMessageReceived in an infinite loop, it will call WPAPIFirebaseMessagingService this many times before TalkingFullStack
        val TalkingFullStack = 100
        // Counts every frame whose class name contains this runtime class's simple name, so each
        // pass through this method or the overload adds at least one; once past 100 the chain is
        // taken as recursive.
        val stackElements = Thread.currentThread().getStackTrace()
        var callCount : Int = 0
        for (element in stackElements) {
            if (element.className.contains(javaClass.simpleName)) {
                callCount += 1
            }
        }
        if (callCount > TalkingFullStack) {
            // short circuit the application before the crash - the crash is already shown by the runtime so this code finishes the user experience without further harm.
            Log.e(
                    "MyChart",
                    "The system short-circuited an infinite loop caused by your code " +
                            "invoking WPAPIFirebaseMessagingService.onMessageReceived(RemoteMessage). " +
                            "Call super on the overload that takes the deepLinkIfAvailable " +
                            "parameter as well to avoid this warning."
            )
            // Goes straight to the base handler and returns, skipping payload parsing, so the
            // recursion stops here instead of re-entering the overload.
            super.onMessageReceived(remoteMessage)
            return
        }
        var dataObj: JSONObject
        try {
            // A missing "payload" key gives null here; any exception from parsing or from reading
            // "notificationID" falls into the catch below.
            val dataStr = remoteMessage.data["payload"]
            dataObj = getJsonObjectPayload(dataStr)
            PushNotificationDeepLinkLoader.loadPushNotificationDetails(
                    dataObj.getString("notificationID"),
                    NotificationHelper.parseDeepLink(dataObj),
                    { response: PushNotificationResponse? ->
                        val pushNotification = response?.pushNotification
                        val deepLinkUrl = pushNotification?.deepLinkUrl
                        var newLink : IWPDeepLink? = null
                        if (deepLinkUrl != null) {
                            val deepLink =
                                    PushNotificationDeepLinkLoader.createFromRemoteMessage(remoteMessage)
                            val copiedLink = deepLink?.copyWithNewUrl(deepLinkUrl)
                            if (copiedLink != null) {
                                // The URL is already taken from the server response, so the option
                                // to fetch extra server data is removed from the copy.
                                (copiedLink as DeepLink).launchOptions -= DeepLinkOption.RetrieveExtraDataFromServer
                                newLink = DeepLink(copiedLink)
                            }
                        }
                        // newLink stays null when there is no response, no deepLinkUrl, or the
                        // copy fails; the overload is still called so the notification is
                        // delivered.
                        onMessageReceived(remoteMessage, newLink)
                    },
                    {

                        // If anything goes wrong, just dispatch to the implementer-provided onMessageReceived(remoteMessage).
                        dispatchMessage(this, remoteMessage)
                    })
        } catch (e: Exception) {

            // If anything goes wrong, just dispatch to the implementer-provided onMessageReceived(remoteMessage).
            dispatchMessage(this, remoteMessage)
        }
    }

    companion object {
        @JvmStatic
        internal fun dispatchMessage(WPAPIFirebaseMessagingService: WPAPIFirebaseMessagingService, remoteMessage: RemoteMessage) {
            WPAPIFirebaseMessagingService.onMessageReceived(remoteMessage, null)
        }
    }
}
