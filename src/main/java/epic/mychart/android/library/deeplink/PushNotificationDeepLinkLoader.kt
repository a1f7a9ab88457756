/*
 * Turns a received push message into a deep link whose real URL is fetched from the server later.
 * createFromRemoteMessage builds a DeepLink with an empty URL that carries this loader, an
 * OrgMismatchAlertProvider and the org ID. When that link runs, getData loads the notification
 * details, from the service or from debug info after 100 ms, and stores them in response. modify
 * then copies the link with the URL from the details, sets the focus WPR and removes the
 * DataLoader param. The listener is transient, so it is not serialized with the loader, and it is
 * cleared after its one notification.
 */
package epic.mychart.android.library.deeplink

import android.os.Handler
import android.os.Looper
import com.brivitra.patientengagement.core.deeplink.DeepLinkContext
import com.brivitra.patientengagement.core.deeplink.DeepLinkOption
import com.brivitra.patientengagement.core.deeplink.DeepLinkParam
import com.brivitra.patientengagement.core.deeplink.IDeepLink
import com.brivitra.patientengagement.core.deeplink.IDeepLinkLoader
import com.brivitra.patientengagement.core.webservice.WebServiceExceptionType
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException
import com.google.firebase.messaging.RemoteMessage
import epic.mychart.android.library.api.classes.WPAPIUserManager
import epic.mychart.android.library.api.enums.WPAPIAuthenticationStatus
import epic.mychart.android.library.general.AuthenticateResponse
import epic.mychart.android.library.general.DeepLink
import epic.mychart.android.library.pushnotifications.CustomFcmListenerService
import epic.mychart.android.library.pushnotifications.PushNotificationDetails
import epic.mychart.android.library.pushnotifications.PushNotificationResponse
import epic.mychart.android.library.pushnotifications.PushNotificationServiceFactory
import epic.mychart.android.library.utilities.NotificationHelper
import epic.mychart.android.library.utilities.Session
import epic.mychart.android.library.utilities.TextHelper
import java.io.Serializable
import org.json.JSONObject

class PushNotificationDeepLinkLoader(
    private val pushNotificationId: String,
    private val debugInfo: DebugInfo?,
    @Transient var listener: Listener?
): Serializable, IDeepLinkLoader {
    /**
     * Notified with the loaded push notification details and the resulting deep link.
     */
    interface Listener: Serializable {
        fun onDeepLinkLoaded(response: PushNotificationDetails?, deepLink: IDeepLink)
    }

    /**
     * Evaluated on first use (the start of getData), then fixed for this loader instance.
     */
    private val isDeepLinkFeatureEnabled by lazy {
        Session.hasFeature2019(AuthenticateResponse.Available2019Features.PushNotificationDeepLink)
    }

    /**
     * Set by getData's success callback and read by modify; null before the load finishes, or when
     * the response holds no push notification.
     */
    private var response: PushNotificationDetails? = null

    /**
     * With a listener, success goes to the listener with the modified link and callBack is not
     * called; without one, success calls callBack(true). Failure notifies the listener with the
     * original link and always calls callBack(false).
     */
    override fun getData(deepLink: IDeepLink, callBack: (success: Boolean) -> Unit) {
        // An empty ID or a disabled feature ends the load at once, with no request sent.
        if (TextHelper.isNullOrEmpty(pushNotificationId) || !isDeepLinkFeatureEnabled) {
            listener?.onDeepLinkLoaded(null, deepLink)
            listener = null
            callBack(false)
            return
        }

        // The lambda's response parameter shadows the field, so this.response names the stored
        // details.
        Factory.loadPushNotificationDetails(pushNotificationId, debugInfo, { response ->
            this.response = response?.getPushNotification()
            if (listener != null) {
                val newDeepLink = DeepLink.fromDeepLink(modify(deepLink))
                listener?.onDeepLinkLoaded(this.response, newDeepLink)
                listener = null
            } else {
                callBack(true)
            }
        }, {
            listener?.onDeepLinkLoaded(null, deepLink)
            listener = null
            callBack(false)
        })
    }

    override fun modify(deepLink: IDeepLink): IDeepLink {
        val response = response
        val deepLinkToReturn = if (response != null && !TextHelper.isNullOrEmpty(response.getDeepLinkUrl())) {
            deepLink.copyWithNewUrl(response.getDeepLinkUrl())
        } else {
            // Without a deep link URL from the details, fall back to an empty one.
            deepLink.copyWithNewUrl("")
        }

        if (response != null && !TextHelper.isNullOrEmpty(response._focusWpr)) {
            (deepLink.getParams() as? MutableMap<DeepLinkParam, Any?>)?.put(DeepLinkParam.WprId, response._focusWpr)
        }

        deepLinkToReturn.getLaunchOptions().plus(DeepLinkOption.RetrieveExtraDataFromServer)
        (deepLinkToReturn.getParams() as? MutableMap<DeepLinkParam, Any?>)?.remove(DeepLinkParam.DataLoader)
        return deepLinkToReturn
    }

    /**
     * A data object, holding debugging information.
     */
    class DebugInfo(val deepLinkUrl: String, val focusWPR: String, val shouldFailDetailsService: Boolean): Serializable

    /**
     * Constructs the DeepLinks and PushNotificationDeepLinkLoaders for received push messages.
     */
    companion object Factory {
        /**
         * Returns null whenever any step throws. A missing "payload" entry becomes "", and
         * JSONObject rejects "". A payload missing "customerID" or "notificationID" makes
         * getString throw.
         */
        fun createFromRemoteMessage(remoteMessage: RemoteMessage): DeepLink? {
            try {
                var data = remoteMessage.data
                data = data ?: emptyMap()

                val notificationPayload = data["payload"] ?: ""

                val payload = JSONObject(notificationPayload)
                val customerId = payload.getString("customerID") ?: throw Exception()
                val notificationId = payload.getString("notificationID") ?: throw Exception()
                val orgId = CustomFcmListenerService.getOrgId(customerId)

                // The loader is built with a null listener, so it reports only through getData's
                // callBack. Its debug info comes from NotificationHelper.parseDeepLink on the same
                // payload.
                val params = mutableMapOf<DeepLinkParam, Any?>(
                    DeepLinkParam.Context to DeepLinkContext.PushNotification.withId(notificationId),
                    DeepLinkParam.DataLoader to PushNotificationDeepLinkLoader(notificationId, NotificationHelper.parseDeepLink(payload), null),
                    DeepLinkParam.AlertProvider to OrgMismatchAlertProvider(orgId),
                    DeepLinkParam.OrgId to orgId
                )

                // Load the extra data from the server, alert on a mismatched organization
                // and mark the deep link as external.
                val options = mutableSetOf(
                    DeepLinkOption.PreventSwitchOrgsOnLoginPage,
                    DeepLinkOption.RetrieveExtraDataFromServer,
                    DeepLinkOption.ShowAlertForMismatchedOrg,
                    DeepLinkOption.ExternalDeepLink
                )

                // Any status other than NOT_AUTHENTICATED also gets SwitchPersonContext.
                if (WPAPIUserManager.getAuthenticationStatus() != WPAPIAuthenticationStatus.NOT_AUTHENTICATED) {
                    options.add(DeepLinkOption.SwitchPersonContext)
                }

                // The URL stays empty until modify swaps in the one from the loaded details.
                return DeepLink("", params, options)
            } catch(e: Exception) {
                return null
            }
        }

        /**
         * Loads the push notification details, using a fake response built from the
         * debug info when it has a deep link URL.
         */
        fun loadPushNotificationDetails(
            pushNotificationId: String?,
            debugInfo: DebugInfo?,
            onSuccess: (PushNotificationResponse?) -> Unit,
            onFailure: (exception: WebServiceFailedException) -> Unit,
        ) {
            // Debug info is used only when its deepLinkUrl is non-empty; otherwise the real
            // service is called even if debug info is present.
            if (debugInfo != null && !TextHelper.isNullOrEmpty(debugInfo.deepLinkUrl)) {
                // Do a short delay to simulate async behavior.
                Handler(Looper.getMainLooper()).postDelayed({
                    if (debugInfo.shouldFailDetailsService) {
                        onFailure(WebServiceFailedException(WebServiceExceptionType.WebUnknownError))
                    } else {
                        // Now add in the details response.
                        val details = PushNotificationDetails()
                        details._pushNotificationId = pushNotificationId
                        details._deepLinkUrl = debugInfo.deepLinkUrl
                        if (!TextHelper.isNullOrEmpty(debugInfo.focusWPR)) {
                            details._focusWpr = debugInfo.focusWPR
                        } else {
                            // With no focus WPR in the debug info, the current account ID is used.
                            details._focusWpr = Session.getCurrentAccountId()
                        }

                        onSuccess(PushNotificationResponse(details))
                    }
                }, 100)
            } else {
                // Uses the session's user context, and passes the service result through as is, so
                // onSuccess may receive null.
                PushNotificationServiceFactory.getInstance().fetchPushNotificationDetails(Session.getUserContext(), pushNotificationId)
                    .setCompleteListener { result -> onSuccess(result) }
                    .setErrorListener { error -> onFailure(error) }
                    .run()
            }
        }
    }
}
