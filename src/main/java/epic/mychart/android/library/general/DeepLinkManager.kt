package epic.mychart.android.library.general

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log

import androidx.appcompat.app.AlertDialog
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.FragmentActivity

import com.brivitra.patientengagement.core.component.IH2GManageMyAccountComponentAPI
import com.brivitra.patientengagement.core.deeplink.DeepLinkFeatureIdentifier
import com.brivitra.patientengagement.core.deeplink.DeepLinkOption
import com.brivitra.patientengagement.core.deeplink.DeepLinkParam
import com.brivitra.patientengagement.core.deeplink.IDeepLink
import com.brivitra.patientengagement.core.deeplink.IDeepLinkAlertProvider
import com.brivitra.patientengagement.core.deeplink.IDeepLinkLoader
import com.brivitra.patientengagement.core.session.ContextProvider
import com.brivitra.patientengagement.core.session.IPETheme
import com.brivitra.patientengagement.core.utilities.AlertUtil
import com.brivitra.patientengagement.core.utilities.DeviceUtil
import com.brivitra.patientengagement.core.utilities.IntentUtil
import com.brivitra.patientengagement.core.utilities.StringUtils
import com.brivitra.patientengagement.core.utilities.WebUtil
import com.brivitra.patientengagement.core.utilities.guard
import com.brivitra.patientengagement.homepage.HomePageComponentAPI
import com.brivitra.patientengagement.homepage.menu.webservice.items.MenuGroup
import com.google.firebase.messaging.RemoteMessage

import epic.mychart.android.library.R
import epic.mychart.android.library.api.classes.WPAPIHomepage
import epic.mychart.android.library.api.classes.WPAPIUserManager
import epic.mychart.android.library.api.enums.WPAPIActivityIdentifier
import epic.mychart.android.library.api.enums.WPAPIAuthenticationStatus
import epic.mychart.android.library.api.enums.WPAPIDeepLinkExecuteResult
import epic.mychart.android.library.api.interfaces.IWPDeepLink
import epic.mychart.android.library.api.interfaces.IWPPerson
import epic.mychart.android.library.api.interfaces.listeners.IWPDeepLinkActionListener
import epic.mychart.android.library.components.ComponentActivity
import epic.mychart.android.library.deeplink.PushNotificationDeepLinkLoader
import epic.mychart.android.library.dialogs.DialogUtils
import epic.mychart.android.library.prelogin.WebServer
import epic.mychart.android.library.pushnotifications.PushNotificationState
import epic.mychart.android.library.springboard.BaseFeatureType
import epic.mychart.android.library.springboard.FeatureIntentFactory
import epic.mychart.android.library.timer.IdleTimeoutManager
import epic.mychart.android.library.utilities.AuditLogUtil
import epic.mychart.android.library.utilities.MyChartRefComponentAPI
import epic.mychart.android.library.utilities.Session
import epic.mychart.android.library.utilities.TextHelper
import epic.mychart.android.library.webapp.Parameter

import java.util.EnumMap
import java.util.HashSet
import java.util.Locale

/**
 * Entry point for executing, building and checking access to deep links.
 */
class DeepLinkManager {

    companion object {

        // MARK: - Properties

        /**
         * A pending deep link to be executed after login completes.
         */
        @JvmField
        var pendingDeepLink: DeepLink? = null

        /**
         * For communication with the host app.
         * Listener is for certain events that really should be handled by the host app instead of by deep link manager.
         */
        @JvmField
        var actionListener: IWPDeepLinkActionListener? = null

        /**
         * Call this method when the host app is ready to handle internal deep links.
         */
        @JvmStatic
        fun executeDeepLink(context: Context, deepLink: DeepLink?): WPAPIDeepLinkExecuteResult {
            // Bail if the deep link is null or invalid.
            if (deepLink == null || !deepLink.isValid) {
                // Terminal failures clear any pending link, so a rejected link can't be picked up
                // after login. The pending-login paths below keep it instead.
                return clearPendingAndReturn(WPAPIDeepLinkExecuteResult.ExecuteFailedBadUrl)
            }

            // LOGOUT, external and feature-and-code-module links are rejected before any check of
            // authentication state, so they are never stored as pending.
            if (deepLink.featureType == BaseFeatureType.LOGOUT) {
                return clearPendingAndReturn(WPAPIDeepLinkExecuteResult.ExecuteFailedLogout)
            }

            if (deepLink.isExternalDeepLink) {
                return clearPendingAndReturn(WPAPIDeepLinkExecuteResult.ExecuteFailedExternalLinkUnsupported)
            }

            if (deepLink.isFromFeatureAndCodeModule) {
                return clearPendingAndReturn(WPAPIDeepLinkExecuteResult.ExecuteFailedUnsupported)
            }

            // If we're not authenticated, store off the deep link for later.
            if (storePendingLogin(deepLink)) {
                return WPAPIDeepLinkExecuteResult.ExecutePendingLogin
            }

            // Check and validate the account by ID
            val organizationStatus = validateOrganization(context, deepLink)
            // A non-null status means the organization or patient check failed. The one case kept
            // pending is a patient that can't be found while the user has only limited
            // authentication, because the account may become visible once the user fully logs in.
            organizationStatus?.let {
                if (it == WPAPIDeepLinkExecuteResult.ExecuteFailedPatientNotFound && WPAPIUserManager.getAuthenticationStatus() == WPAPIAuthenticationStatus.LIMITED_AUTHENTICATION) {
                    // If we are LA, try to auth first
                    pendingDeepLink = deepLink
                    return WPAPIDeepLinkExecuteResult.ExecutePendingLogin
                }

                return clearPendingAndReturn(it)
            }

            // Loads the data for the Deep Link if necessary.
            if (loadDataThenExecute(context, deepLink)) {
                return WPAPIDeepLinkExecuteResult.ExecutePendingRetrievingData
            }

            // If we're not fully authenticated, set the pending deep link for now.
            if (WPAPIUserManager.getAuthenticationStatus() != WPAPIAuthenticationStatus.FULLY_AUTHENTICATED) {
                pendingDeepLink = deepLink
                return WPAPIDeepLinkExecuteResult.ExecutePendingLogin
            }

            // Clear out pending since we are going to execute
            pendingDeepLink = null

            // Attempt to pass the deep link to the action listener
            actionListener?.let {
                // If the host listener returns true, it has handled the link itself, and no intent
                // is built.
                if (it.onDeepLinkInvoked(deepLink, deepLink.buildQueryParams())) {
                    return WPAPIDeepLinkExecuteResult.ExecuteSuccess
                }
            }

            // Determine the intent and launch it
            val featureType = DeepLinkRouter.resolveFeatureType(deepLink)
            val intent = createFeatureIntent(context, featureType, deepLink)
            return launchIntent(context, deepLink, intent)
        }

        /**
         * Whether there is a pending deep link and it is valid.
         */
        @JvmStatic
        val hasValidPendingDeepLink: Boolean
            get() {
                val deepLink = pendingDeepLink
                return deepLink != null && deepLink.isValid
            }

        /**
         * Executes the given deep link without any params.
         *
         * @param context the context.
         * @param deepLinkUrl the URL to execute.
         * @return whether the deep link was executable.
         */
        @JvmStatic
        fun executeUrl(context: Context, deepLinkUrl: String?): WPAPIDeepLinkExecuteResult {
            return executeUrlWithParamsAndOptions(context, deepLinkUrl, EnumMap(DeepLinkParam::class.java), HashSet())
        }

        /**
         * Executes the given deep link with the given params.
         *
         * @param context the context.
         * @param deepLinkUrl the URL to execute.
         * @param params the IDeepLink-friendly params to include on this deep link.
         * @return whether the deep link was executable.
         */
        @JvmStatic
        fun executeUrlWithParams(context: Context, deepLinkUrl: String?, params: Map<DeepLinkParam, Any?>?): WPAPIDeepLinkExecuteResult {
            return executeUrlWithParamsAndOptions(context, deepLinkUrl, params, HashSet())
        }

        /**
         * Executes the given deep link with the given options.
         *
         * @param context the context.
         * @param deepLinkUrl the URL to execute.
         * @param options the IDeepLink-friendly options for this deep link.
         * @return whether the deep link was executable.
         */
        @JvmStatic
        fun executeUrlWithOptions(context: Context, deepLinkUrl: String?, options: Set<DeepLinkOption>?): WPAPIDeepLinkExecuteResult {
            return executeUrlWithParamsAndOptions(context, deepLinkUrl, EnumMap(DeepLinkParam::class.java), options)
        }

        /**
         * Executes the given deep link with the given params and options.
         *
         * @param context the context.
         * @param deepLinkUrl the URL to execute.
         * @param params the IDeepLink-friendly params to include on this deep link.
         * @param options the IDeepLink-friendly options for this deep link.
         * @return whether the deep link was executable.
         */
        @JvmStatic
        fun executeUrlWithParamsAndOptions(
            context: Context,
            deepLinkUrl: String?,
            params: Map<DeepLinkParam, Any?>?,
            options: Set<DeepLinkOption>?
        ): WPAPIDeepLinkExecuteResult {
            return executeDeepLink(context, DeepLink.create(deepLinkUrl, params, options))
        }

        /**
         * Executes the given deep link with the given activity and params.
         *
         * @param context the context.
         * @param activity the WP Activity API Identifier for this deep link.
         * @param params the IDeepLink-friendly params for this deep link.
         * @param options the options for how to launch this deep link.
         * @return whether the deep link was executable.
         */
        @JvmStatic
        @JvmOverloads
        fun executeActivity(
            context: Context,
            activity: WPAPIActivityIdentifier,
            params: Map<DeepLinkParam, Any?>? = EnumMap(DeepLinkParam::class.java),
            options: Set<DeepLinkOption>? = HashSet()
        ): WPAPIDeepLinkExecuteResult {
            return executeUrlWithParamsAndOptions(context, activity.deepLinkUrl(), params, options)
        }

        /**
         * Executes an existing IDeepLink.
         *
         * @param context the context.
         * @param link the IDeepLink to execute.
         * @return whether the deep link was executable.
         */
        fun executeDeepLinkObject(context: Context, link: IDeepLink): WPAPIDeepLinkExecuteResult {
            return executeUrlWithParamsAndOptions(context, link.getUrl(), link.getParams(), link.getLaunchOptions())
        }

        /**
         * Executes the given external deep link.
         *
         * @param context the context.
         * @param wpLink the IWPDeepLink to execute.
         * @return whether the deep link was executable.
         */
        @JvmStatic
        fun executeWPDeepLink(context: Context, wpLink: IWPDeepLink): WPAPIDeepLinkExecuteResult {
            return if (wpLink is IDeepLink) {
                executeDeepLinkObject(context, wpLink)
            } else {
                val options: MutableSet<DeepLinkOption> = HashSet()
                for (option in wpLink.options) {
                    // This maps by enum name, so every option on an IWPDeepLink must have a
                    // DeepLinkOption of the same name. Otherwise valueOf throws
                    // IllegalArgumentException.
                    options.add(DeepLinkOption.valueOf(option.name))
                }
                // This flag makes executeDeepLink return ExecuteFailedUnsupported, so a
                // non-IDeepLink IWPDeepLink can never run through this path.
                options.add(DeepLinkOption.FromFeatureAndCodeModule)
                executeUrlWithOptions(context, wpLink.getUrl(), options)
            }
        }

        /**
         * Attempts to execute the push notification associated with the given remote message.
         *
         * @param context the context of the application invoking this.
         * @param remoteMessage the remote message associated with the push notification
         * @return whether the push notification was handled.
         */
        @JvmStatic
        fun executePushNotification(context: Context, remoteMessage: RemoteMessage): WPAPIDeepLinkExecuteResult {
            val link = PushNotificationDeepLinkLoader.createFromRemoteMessage(remoteMessage)
                ?: return WPAPIDeepLinkExecuteResult.ExecuteFailedInvalidPushNotificationFormat
            // The URL is null on purpose. The push notification's params and launch options are
            // expected to carry the target instead.
            return executeUrlWithParamsAndOptions(context, null, link.params, link.launchOptions)
        }

        /**
         * Returns a copy of the pending deep link and clears the pending deep link.
         *
         * @return the saved deep link, or null if there isn't one
         */
        val pendingDeepLinkCopy: IDeepLink?
            get() {
                // Reading this clears the pending link, so a second read returns null. Callers
                // must keep the copy if they need it again.
                val deepLink = pendingDeepLink ?: return null
                val copy = DeepLink(deepLink)
                pendingDeepLink = null
                return copy
            }

        /**
         * Returns the query params for the current pending deep link as a key/value pair map.
         *
         * @return the query params for the current pending deep link, or a new empty map if there isn't one
         */
        @JvmStatic
        val pendingQueryParams: Map<String?, String?>
            get() {
                val deepLink = pendingDeepLink ?: return HashMap()
                // A missing or empty URL gives an empty map. A link built only from push params
                // falls into this case.
                return if (TextHelper.isNullOrEmpty(deepLink.url)) HashMap() else parseQueryParams(deepLink.url)
            }

        /**
         * Notifies deep link manager to continue execution of the [pendingDeepLink].
         *
         * @param context the context of the application invoking this.
         * @param listener the listener to set on the pending deep link's push notification loader, if it has one.
         * @return WPAPIDeepLinkExecuteResult indicating result of the operation.
         */
        @JvmStatic
        fun executeWithPushDetails(context: Context, listener: PushNotificationDeepLinkLoader.Listener?): WPAPIDeepLinkExecuteResult {
            if (!hasValidPendingDeepLink) {
                return WPAPIDeepLinkExecuteResult.ExecuteFailedBadUrl
            }

            if (listener != null) {
                // The listener is attached before execution, so the loader can report back to it
                // when executeDeepLink starts a data load.
                val pushNotificationLoader = pendingDeepLink?.params?.get(DeepLinkParam.DataLoader)
                if (pushNotificationLoader is PushNotificationDeepLinkLoader) {
                    pushNotificationLoader.listener = listener
                }
            }

            // This re-reads pendingDeepLink rather than using a local copy. The validity check
            // above means it is non-null here unless another thread clears it in between.
            return executeDeepLink(context, pendingDeepLink)
        }

        /**
         * Checks if the specified URL is a valid deep link URL.
         *
         * @param url The URL to validate
         * @return true if the URL parses to a valid deep link, false otherwise
         */
        @JvmStatic
        fun isValidDeepLinkUrl(url: String?): Boolean {
            return DeepLink(url).isValid
        }

        /**
         * Checks if the current user has access to a deep link URL
         *
         * @param deepLinkUrl  The deep link URL to check access for
         * @param forPerson    The person to check access for
         * @return AccessResult indicating whether access is allowed or the reason for denial
         */
        @JvmStatic
        fun checkUrlAccess(deepLinkUrl: String, forPerson: IWPPerson): AccessResult {
            return checkAccess(DeepLink(deepLinkUrl), forPerson)
        }

        /**
         * Checks if the current user has access to a deep link.
         *
         * ## Behavioral Contract
         * 1. Validates URL is non-empty
         * 2. Checks authentication status
         * 3. Determines feature type from URL
         * 4. Performs feature-specific access checks
         *
         * @param deepLink     The deep link to check access for
         * @param accessPerson    The person to check access for
         * @return AccessResult indicating whether access is allowed or the reason for denial
         */
        fun checkAccess(deepLink: IWPDeepLink, accessPerson: IWPPerson): AccessResult {
            if (StringUtils.isNullOrWhiteSpace(deepLink.getUrl())) {
                return AccessResult.UNKNOWN_ERROR
            }

            if (WPAPIUserManager.getAuthenticationStatus() != WPAPIAuthenticationStatus.FULLY_AUTHENTICATED) {
                return AccessResult.NOT_AUTHENTICATED
            }

            // UNSUPPORTED is checked first, so it gives MISSING_SERVER_UPDATE even when a menu
            // check would otherwise apply.
            val featureType = DeepLinkRouter.getFeatureType(deepLink)
            // Verify server support (returns MISSING_SERVER_UPDATE for UNSUPPORTED feature type)
            if (featureType == BaseFeatureType.UNSUPPORTED) {
                return AccessResult.MISSING_SERVER_UPDATE
            }

            // Feature-specific access checks
            return if (requiresMenuCheck(featureType, deepLink.apiActivity)) {
                checkMenuAccess(deepLink, accessPerson)
            } else if (!featureType.isServerSupported) {
                AccessResult.MISSING_SERVER_UPDATE
            } else if (!featureType.isSecurityEnabled(accessPerson)) {
                AccessResult.MISSING_SECURITY
            } else if (!featureType.isFeatureEnabled(accessPerson)) {
                AccessResult.UNKNOWN_ERROR
            } else {
                AccessResult.ACCESS_ALLOWED
            }
        }

        /**
         * Builds a full deep link URL from feature identifier and optional query parameters.
         *
         * @param scheme The URL scheme to use (e.g., "epic://")
         * @param featureId The feature identifier that determines the URL path
         * @param queryParams Optional map of query parameters; null means no parameters
         * @return The complete deep link URL with scheme, feature path, and encoded query parameters
         */
        @JvmStatic
        fun buildUrl(
            scheme: String,
            featureId: DeepLinkFeatureIdentifier,
            queryParams: HashMap<String?, String?>?
        ): String {
            return buildUrlWithEncoding(scheme, featureId, queryParams, true)
        }

        /**
         * Builds a full deep link URL from feature identifier and optional query parameters
         * with configurable encoding.
         *
         * @param scheme The URL scheme to use (e.g., "epic://")
         * @param featureId The feature identifier that determines the URL path
         * @param queryParams Optional map of query parameters; null means no parameters
         * @param shouldEncode Whether to encode query parameter keys and values
         * @return The complete deep link URL with scheme, feature path, and query parameters
         */
        fun buildUrlWithEncoding(
            scheme: String,
            featureId: DeepLinkFeatureIdentifier,
            queryParams: HashMap<String?, String?>?,
            shouldEncode: Boolean
        ): String {
            if (queryParams == null) {
                // A null map returns the bare scheme plus feature path. An empty map builds the
                // same URL through DeepLink.
                return scheme + featureId.featureString
            }

            val deepLink = DeepLink(scheme + featureId.featureString)
            for ((key, value) in queryParams) {
                deepLink.withQueryParam(key, value, shouldEncode)
            }

            return deepLink.url
        }

        /**
         * Parses query parameters from a deep link URL and returns them as a key-value map.
         *
         * @param deepLinkUrl The deep link URL to parse query parameters from
         * @return Map of query parameter keys and values
         */
        @JvmStatic
        fun parseQueryParams(deepLinkUrl: String): Map<String?, String?> {
            return HashMap<String?, String?>(DeepLinkRouter.buildDeepLinkMap(deepLinkUrl))
        }

        /**
         * Creates an Intent for the given deep link URL.
         *
         * @param deepLinkUrl the URL to execute
         * @param context the context
         * @return the Intent that was created, or null if one could not be created
         */
        @JvmStatic
        fun createIntentForUrl(deepLinkUrl: String?, context: Context?): Intent? {
            return if (deepLinkUrl != null && context != null) {
                DeepLinkRouter.createIntent(DeepLink(deepLinkUrl), context)
            } else {
                null
            }
        }

        /**
         * Creates an Intent for the given deep link URL with params and options.
         *
         * @param deepLinkUrl the URL to execute
         * @param context the context
         * @param params the params for the deep link
         * @param options the options for the deep link
         * @return the Intent that was created, or null if one could not be created
         */
        @JvmStatic
        fun createIntentForUrlWithOptionsAndParams(
            deepLinkUrl: String?,
            context: Context?,
            params: Map<DeepLinkParam, Any?>?,
            options: Set<DeepLinkOption>?
        ): Intent? {
            return if (deepLinkUrl != null && context != null) {
                DeepLinkRouter.createIntent(DeepLink.create(deepLinkUrl, params, options), context)
            } else {
                null
            }
        }

        /**
         * Shows an error dialog when an H2G feature cannot be launched because
         * the linked organization does not support H2G.
         *
         * Messaging varies based on whether an organization name is available in the deep link.
         *
         * @param context The Android context for showing the dialog
         * @param deepLink The deep link that failed validation
         * @param onOkHandler Optional callback invoked when user dismisses the dialog
         */
        @JvmStatic
        fun showH2GUnsupportedError(
            context: Context,
            deepLink: DeepLink,
            onOkHandler: DialogUtils.OkListener?
        ) {
            val display = !deepLink.launchOptions.contains(DeepLinkOption.SuppressH2GUnsupportedAlert)
            if (!display) return

            val queryParams = deepLink.buildParameters()
            var orgName: String? = null
            // No break here, so if remoteOrgName appears more than once, the last match wins.
            for (param in queryParams) {
                if ("remoteOrgName".equals(param.name, ignoreCase = true)) {
                    orgName = param.value
                }
            }

            val errorMessage = if (StringUtils.isNullOrWhiteSpace(orgName)) {
                context.getString(R.string.wp_community_deeplink_error_message_no_org_name, Session.getBrandName())
            } else {
                context.getString(R.string.wp_community_deeplink_error_message, Session.getBrandName(), orgName)
            }

            DialogUtils.showOkDialog(context, null, errorMessage, null, onOkHandler)
        }

        /**
         * Creates a configured Intent for navigating to a specific feature.
         *
         * ## Behavioral Contract
         * 1. Creates the appropriate Intent for the feature type using FeatureIntentFactory
         * 2. Applies original URL parameters to preserve deep link context
         *
         * @param activity Android context for creating component-based Intents
         * @param featureType The BaseFeatureType indicating which feature to navigate to
         * @param deepLink The deep link containing URL parameters to preserve
         * @return A configured Intent ready for navigation, or null if none could be created
         */
        @JvmStatic
        fun createFeatureIntent(
            activity: Context?,
            featureType: BaseFeatureType?,
            deepLink: DeepLink,
        ): Intent? {
            // A null feature type or a null intent from the factory gives null, and launchIntent
            // then reports ExecuteFailedUnknown.
            if (featureType == null) return null

            val intent = FeatureIntentFactory.create(activity, featureType, deepLink.url) ?: return null
            return applyFeatureParams(deepLink, intent, featureType, deepLink.buildParameters())
        }

        /**
         * Checks if the feature is accessible to the current user.
         *
         * Since the feature is supported, and the current user is valid, we can check the Menu structure
         * to see if the current user has access.
         */
        private fun checkMenuAccess(wpDeepLink: IWPDeepLink, forPerson: IWPPerson): AccessResult {
            val deepLink = DeepLink.fromWPDeepLink(wpDeepLink)

            val homepageResult = WPAPIHomepage.accessResultForHomepage()
            // This maps by enum name, so every homepage access value must exist in AccessResult,
            // or valueOf throws.
            val result = AccessResult.valueOf(homepageResult.name)
            if (result != AccessResult.ACCESS_ALLOWED) {
                return result
            }

            // Checking if the feature is accessible. Doing so for Menus.
            val staticMenus = HomePageComponentAPI.getStaticMenus()
            // Null or empty menus mean they haven't loaded yet. That is reported separately from a
            // person who has no menu entry, which gives UNKNOWN_ERROR.
            if (staticMenus.isNullOrEmpty()) {
                return AccessResult.MENUS_NOT_LOADED
            }

            // Menus are keyed by account ID, so access is checked against the given person's
            // menus, not the current patient's.
            val menus: Array<MenuGroup> = staticMenus[forPerson.accountId]
                ?: return AccessResult.UNKNOWN_ERROR
            for (eachMenu in menus) {
                for (eachMenuItem in eachMenu.menuItems) {
                    if (deepLink.matchesUrl(eachMenuItem.launchUri)) {
                        return AccessResult.ACCESS_ALLOWED
                    }
                }
            }
            return AccessResult.UNKNOWN_ERROR
        }

        /**
         * Starts loading extra data for the deep link when it asks for it; the deep link is executed once loading completes.
         *
         * @param context the context.
         * @param deepLink the deep link to load data for.
         * @return true if loading was started, false otherwise.
         */
        private fun loadDataThenExecute(context: Context, deepLink: DeepLink): Boolean {
            if (deepLink.launchOptions.contains(DeepLinkOption.RetrieveExtraDataFromServer)
                && deepLink.params[DeepLinkParam.DataLoader] is IDeepLinkLoader
            ) {
                // The type check and cast read the same map entry, so a non-null loader here is
                // always an IDeepLinkLoader. Once loading starts, the outcome arrives only through
                // the callback, and the caller just sees ExecutePendingRetrievingData.
                val loader = deepLink.params[DeepLinkParam.DataLoader] as IDeepLinkLoader?
                if (loader != null) {
                    loader.getData(deepLink) { completed ->
                        if (completed) {
                            val modifiedLink = loader.modify(deepLink)
                            // RetrieveExtraDataFromServer is removed before the link is run again.
                            // If it stayed, the second run would pass through loadDataThenExecute
                            // and start another load, looping for as long as loading succeeds.
                            modifiedLink?.setOptions(modifiedLink.getLaunchOptions() - DeepLinkOption.RetrieveExtraDataFromServer)
                            modifiedLink?.let { executeDeepLinkObject(context, it) }
                        } else {
                            // A failed load drops any pending link, so nothing stale is replayed
                            // after login.
                            pendingDeepLink = null
                        }
                    }

                    return true
                }
            }

            return false
        }

        /**
         * Checks whether the given feature requires a menu access check.
         *
         * @param featureType The base feature type of the deep link.
         * @param apiActivityId The activity identifier of the deep link.
         * @return True if the feature requires a menu access check, false otherwise.
         */
        private fun requiresMenuCheck(featureType: BaseFeatureType, apiActivityId: WPAPIActivityIdentifier): Boolean {
            if (featureType != BaseFeatureType.GENERIC_MO_JUMP) {
                return false
            }

            val target = apiActivityId.feature

            // These compare by reference (!==), so this relies on feature() returning the same
            // instance each time. The empty ReportViewer argument exists only to reach its
            // feature.
            return (target !== WPAPIActivityIdentifier.VideoVisitParticipants().feature &&
                    target !== WPAPIActivityIdentifier.ReportViewer("").feature)
        }

        /**
         * Applies URL parameters and configuration to an Intent before returning.
         */
        private fun applyFeatureParams(
            deepLink: DeepLink,
            intent: Intent,
            featureType: BaseFeatureType,
            parameters: ArrayList<Parameter>
        ): Intent {
            val url = deepLink.withoutScheme().url
            val deepLinkString = url.lowercase(Locale.US)

            var intent = intent
            // The match is on the lower-cased URL without its scheme, so a scheme or letter case
            // that differs still finds the community-manage path.
            if (deepLinkString.contains(DeepLinkFeatureIdentifier.COMMUNITY_MANAGE_LINKED.featureString)) {
                intent.putExtra("linkOrg", true)
                intent.putExtra("communityUpdateContextURL", IH2GManageMyAccountComponentAPI.CommunityUpdateContext.MANAGEMYACCOUNT.value)
            }

            if (featureType === BaseFeatureType.GENERIC_MO_JUMP) {
                // addBundleArgument may return a different Intent, so its result replaces the
                // local reference instead of being ignored.
                intent = ComponentActivity.addBundleArgument(
                    intent,
                    "KEY_GENERIC_LINK",
                    deepLink.url
                )
            }

            // launchIntent and handleExternalUrlParameter read these parameters back from the
            // intent under the same "queryparameters" key.
            intent.putParcelableArrayListExtra("queryparameters", parameters)

            return intent
        }

        /**
         * Validates the patient on the deep link and, if allowed, switches to that patient's account.
         */
        private fun validatePatient(context: Context, deepLink: DeepLink): WPAPIDeepLinkExecuteResult? {
            // A link with no wprId skips patient validation and runs for whoever is the current
            // patient.
            if (TextHelper.isNullOrEmpty(deepLink.getWprId())) {
                return null
            }

            // Try to get the patient by account ID
            val matchingAccount = Session.getPersonWithAccountId(deepLink.getWprId())
                ?: return WPAPIDeepLinkExecuteResult.ExecuteFailedPatientNotFound

            // Already the current patient; nothing to switch
            if (matchingAccount.accountId == Session.getCurrentPatientAccountId()) {
                return null
            }

            // A switch is allowed if the host listener approves it or the link carries
            // SwitchPersonContext. Without either, a link for another patient fails with
            // ExecuteFailedPatientNotCurrent.
            if (actionListener?.shouldExecuteDeepLink(deepLink, matchingAccount) == true ||
                deepLink.launchOptions.contains(DeepLinkOption.SwitchPersonContext)
            ) {
                if (!MyChartRefComponentAPI.selectPatientAccount(context, deepLink.getWprId())) {
                    return WPAPIDeepLinkExecuteResult.ExecuteFailedPatientNotFound
                }
            } else {
                return WPAPIDeepLinkExecuteResult.ExecuteFailedPatientNotCurrent
            }

            return null
        }

        /**
         * Checks the deep link's organization, then its patient.
         */
        private fun validateOrganization(context: Context, deepLink: DeepLink): WPAPIDeepLinkExecuteResult? {
            return if (handleMismatchedOrg(context, deepLink)) {
                // Mismatched org, not going to continue on
                WPAPIDeepLinkExecuteResult.ExecuteFailedMismatchedOrganization
            } else {
                // Validate the patient by ID
                validatePatient(context, deepLink)
            }
        }

        /**
         * Compares the organization ID of the given deep link with that of the currently active organization.
         *
         * @return true if the organizations don't match and the deep link should be abandoned, false otherwise.
         */
        private fun handleMismatchedOrg(context: Context, deepLink: DeepLink): Boolean {
            // An empty orgId counts as a match. Only a non-empty, different orgId abandons the
            // link.
            if (!TextHelper.isNullOrEmpty(deepLink.getOrgId()) && !WebServer.matchesOrgId(deepLink.getOrgId())) {
                if (deepLink.launchOptions.contains(DeepLinkOption.ShowAlertForMismatchedOrg)) {
                    val alertProvider = deepLink.params[DeepLinkParam.AlertProvider]
                    // The alert is shown only when the option is set and an IDeepLinkAlertProvider
                    // is present. The log covers the case where the option is set but no provider
                    // is present.
                    if (alertProvider is IDeepLinkAlertProvider) {
                        alertProvider.showMismatchedOrgAlertDialog(context, deepLink)
                    } else {
                        Log.i(
                            "MyChart",
                            "Warning: you have specified an alert provider mismatched orgs in the deep link manager, but you have not elected to show that alert using the .showAlertForMismatchedOrg option"
                        )
                    }
                }

                // The deep link won't run, so detach the push notification listener
                val listener = deepLink.params[DeepLinkParam.DataLoader]
                if (listener is PushNotificationDeepLinkLoader) {
                    listener.listener = null
                }

                return true
            }

            return false
        }

        /**
         * Launches the feature intent and returns the result
         *
         * @return Whether or not the feature was launched correctly
         */
        private fun launchIntent(context: Context, deepLink: DeepLink, intent: Intent?): WPAPIDeepLinkExecuteResult {
            val featureType = deepLink.featureType
            // Some feature types map directly to a fixed result, and those return before any
            // intent is used or launched.
            val result = WPAPIDeepLinkExecuteResult.getResult(featureType)
            if (result != null) {
                return result
            }

            if (intent == null) {
                return WPAPIDeepLinkExecuteResult.ExecuteFailedUnknown
            }

            val parameters = deepLink.buildParameters()

            // Check for an H2G before we launch an intent. If we don't have support, pop the alert and return
            var hasH2G = false
            // Only the first non-blank h2g_org_id parameter matters. A blank value doesn't count
            // as an H2G target.
            for (param in parameters) {
                if ("h2g_org_id".equals(param.name, true) && !StringUtils.isNullOrWhiteSpace(param.value)) {
                    hasH2G = true
                    break
                }
            }

            // If the deep link targets an H2G org and H2G isn't supported, show the popup message and bail
            val hasH2GSupported = intent.getBooleanExtra("hasH2GSupported", false)
            if (hasH2G && !hasH2GSupported) {
                showH2GUnsupportedError(context, deepLink, null)
                return WPAPIDeepLinkExecuteResult.ExecuteFailedH2GUnsupported
            }

            when (featureType) {
                BaseFeatureType.EXTERNAL_PAYMENT_WINDOW -> {
                    return handleExternalUrlParameter(context, intent)
                }
                BaseFeatureType.DRIVING_DIRECTIONS -> {
                    return startDrivingDirections(context, intent)
                }
                else -> {
                    featureType.modifyIntent(intent, context)
                    context.startActivity(intent)
                    return WPAPIDeepLinkExecuteResult.ExecuteSuccess
                }
            }
        }

        /**
         * Opens the external URL carried in the intent's query parameters, either in the browser after a confirmation
         * alert or in a custom tab.
         *
         * @return A result code - ExecuteSuccess or ExecuteFailed based on the deep link
         */
        private fun handleExternalUrlParameter(context: Context, intent: Intent?): WPAPIDeepLinkExecuteResult {
            val params = intent?.getParcelableArrayListExtra<Parameter>("queryparameters")
                ?: return WPAPIDeepLinkExecuteResult.ExecuteFailedUnknown

            for (param in params) {
                if ("eppurl".equals(param.name, ignoreCase = true)) {
                    // guard returns non-null when the condition fails. The URL must be non-blank
                    // and start with "http" in any letter case, so both http and https pass.
                    guard(!StringUtils.isNullOrWhiteSpace(param.value) && param.value.startsWith("http", true))?.let {
                        return WPAPIDeepLinkExecuteResult.ExecuteFailedBadUrl
                    }

                    guard(Session.getWebServer() != null)?.let {
                        return WPAPIDeepLinkExecuteResult.ExecuteFailedUnknown
                    }

                    val webServer = Session.getWebServer()!!
                    // URLs that the app should handle for this organization's allowed hosts get a
                    // confirmation before the browser opens. Any other URL opens in a custom tab.
                    if (WebUtil.applicationShouldHandleUrlWithAllowedHosts(param.value, webServer.organizationAllowedHosts)) {
                        // Ask before opening the link in the browser.
                        val activity = context as? FragmentActivity
                            ?: return WPAPIDeepLinkExecuteResult.ExecuteFailedUnknown
                        val appName = activity.getString(R.string.app_name)
                        val alert = AlertUtil.makeAlertFragment(
                            activity,
                            webServer.theme,
                            "",
                            activity.getString(R.string.wp_web_gotobrowser, param.value, appName),
                            true
                        )
                        alert.addPositiveButton(activity.getString(R.string.wp_web_yes)) { dialog, _ ->
                            WebUtil.launchBrowser(activity, param.value)
                            dialog.dismiss()
                        }
                        alert.addNegativeButton(activity.getString(R.string.wp_web_no)) { dialog, _ ->
                            dialog.dismiss()
                        }
                        alert.show(activity.supportFragmentManager, null)
                    } else {
                        // Otherwise the link opens in a custom tab.
                        val builder = CustomTabsIntent.Builder()

                        // Set bar color
                        ContextProvider.getThemeForCurrentOrganization()?.let { theme ->
                            val params = CustomTabColorSchemeParams.Builder()
                                .setToolbarColor(theme.getBrandedColor(context, IPETheme.BrandedColor.BAR_TINT_COLOR))
                                .build()
                            builder.setDefaultColorSchemeParams(params)
                        }

                        // set extra behaviors
                        builder.setUrlBarHidingEnabled(false)
                        builder.setInstantAppsEnabled(false)
                        builder.setShowTitle(true)

                        // build the intent
                        val customTabsIntent = builder.build()
                        // The custom-tab flag is set and the idle timer reset before launch, so
                        // time spent in the tab starts from a fresh timeout.
                        DeviceUtil.setCustomtabsOpened(true)
                        IdleTimeoutManager.reset()

                        val url = Uri.parse(param.value)
                        // Assigning flags replaces any flags already on the intent, and CLEAR_TOP
                        // is then added on top.
                        customTabsIntent.intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
                        customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        customTabsIntent.intent
                            .putExtra("org.chromium.chrome.browser.customtabs.EXTRA_DISABLE_STAR_BUTTON", true)
                        customTabsIntent.intent
                            .putExtra("org.chromium.chrome.browser.customtabs.EXTRA_DISABLE_DOWNLOAD_BUTTON", true)

                        customTabsIntent.launchUrl(context, url)
                    }
                    // Only the first eppurl parameter is acted on. If there is none, the method
                    // falls through to ExecuteFailedUnknown.
                    return WPAPIDeepLinkExecuteResult.ExecuteSuccess
                }
            }

            return WPAPIDeepLinkExecuteResult.ExecuteFailedUnknown
        }

        /**
         * Logs the request and starts the driving directions intent; shows an alert if no app can handle it.
         */
        private fun startDrivingDirections(context: Context, intent: Intent): WPAPIDeepLinkExecuteResult {
            return try {
                AuditLogUtil.log(
                    AuditLogItem(
                        AuditLogItem.LogType.DrivingDirections,
                        AuditLogItem.CommandActionType.Get,
                        "getting driving directions"
                    )
                )
                val needsGeoHandling = IntentUtil.needExtraGeoIntentHandling()
                if (needsGeoHandling) {
                    // On devices that need extra geo handling, the intent is pinned to the Google
                    // Maps package. If Maps isn't installed, this ends in
                    // ActivityNotFoundException and the alert below.
                    intent.setPackage("com.google.android.apps.maps")
                }
                context.startActivity(intent)
                WPAPIDeepLinkExecuteResult.ExecuteSuccess
            } catch (e: ActivityNotFoundException) {
                val builder = AlertDialog.Builder(context)
                builder.setMessage(R.string.wp_futureappointment_directionsalert)
                    .setPositiveButton(R.string.wp_generic_ok, null)
                    .setTitle("")
                val dialog: Dialog = builder.create()
                dialog.show()
                WPAPIDeepLinkExecuteResult.ExecuteFailedUnsupported
            }
        }

        /**
         * Stores the provided deep link as a pending login if the user is not authenticated.
         *
         * When the user is not authenticated (e.g., on login page), the deep link is stored
         * so it can be executed once the user completes authentication. Also remembers the
         * organization if PreventSwitchOrgsOnLoginPage is set.
         *
         * @param deepLink The deep link to store as pending
         * @return TRUE if the deep link was stored as pending; FALSE if it should be executed now
         */
        private fun storePendingLogin(deepLink: DeepLink): Boolean {
            if (WPAPIUserManager.getAuthenticationStatus() != WPAPIAuthenticationStatus.NOT_AUTHENTICATED) {
                return false
            }

            // The alert provider is removed before the link is stored, so the pending link doesn't
            // hold onto it until login.
            deepLink.params.remove(DeepLinkParam.AlertProvider)
            pendingDeepLink = deepLink

            // If we have been instructed to NOT switch orgs on the log in page, remember the deep link's org.
            if (deepLink.launchOptions.contains(DeepLinkOption.PreventSwitchOrgsOnLoginPage) && !TextHelper.isNullOrEmpty(
                    deepLink.getOrgId()
                )
            ) {
                // The org is remembered only when the option is set and the link has a non-empty
                // orgId.
                PushNotificationState.getInstance().setPushNotificationId(deepLink.getOrgId())
            }

            return true
        }

        /**
         * Clears the pending deep link and returns the given result.
         */
        private fun clearPendingAndReturn(result: WPAPIDeepLinkExecuteResult): WPAPIDeepLinkExecuteResult {
            pendingDeepLink = null
            return result
        }
    }
}
