/*
 * Connects the core deep-link API to DeepLinkManager: it builds links, tracks the one pended until
 * login, and runs links. Every execute overload fills in what its caller left out (an empty
 * EnumMap of params, an empty HashSet of options) and funnels into executeDeepLink. That method
 * runs the URL through DeepLinkManager, turns any non-success result into an error dialog and
 * returns true only on success. The org ID cached before login is the push notification ID kept in
 * PushNotificationState, which OrgMismatchAlertProvider also sets before logging the user out.
 */
package epic.mychart.android.library.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.brivitra.patientengagement.core.component.IDeepLinkComponentAPI
import com.brivitra.patientengagement.core.deeplink.DeepLinkFeatureIdentifier
import com.brivitra.patientengagement.core.deeplink.DeepLinkOption
import com.brivitra.patientengagement.core.deeplink.DeepLinkParam
import com.brivitra.patientengagement.core.deeplink.IDeepLink
import epic.mychart.android.library.R
import epic.mychart.android.library.api.enums.WPAPIDeepLinkExecuteResult
import epic.mychart.android.library.dialogs.DialogUtils
import epic.mychart.android.library.general.DeepLink
import epic.mychart.android.library.general.DeepLinkManager
import epic.mychart.android.library.pushnotifications.PushNotificationState
import epic.mychart.android.library.utilities.TextHelper
import java.util.EnumMap
import java.util.HashMap
import java.util.HashSet

/**
 * Implementation of the Core API interface to the Deep Link Component.
 */
class DeepLinkComponent : IDeepLinkComponentAPI {
    /**
     * Clearing and reading the pended link share DeepLinkManager.pendingDeepLink, which
     * OrgMismatchAlertProvider fills before logout.
     */
    override fun clearDeepLinkPendedForLogin() {
        DeepLinkManager.pendingDeepLink = null
    }

    override fun getDeepLinkPendedForLogin(): IDeepLink? {
        return DeepLinkManager.pendingDeepLink
    }

    override fun constructEpicHttpDeepLink(
        feature: DeepLinkFeatureIdentifier,
        queryParams: HashMap<String, String>?,
        encodeParams: Boolean
    ): IDeepLink {
        return DeepLink(DeepLinkManager.buildUrlWithEncoding("epichttp://", feature, queryParams?.let { HashMap<String?, String?>(it) }, encodeParams))
    }

    override fun constructEpicHttpDeepLink(
        feature: DeepLinkFeatureIdentifier,
        queryParams: HashMap<String, String>?
    ): IDeepLink {
        // Without an explicit choice, query params are encoded.
        return constructEpicHttpDeepLink(feature, queryParams, true)
    }

    /**
     * Wraps the URI's string form with no params or options.
     */
    override fun constructDeepLinkFromUri(uri: Uri): IDeepLink {
        return DeepLink(uri.toString())
    }

    override fun execute(context: Context, deepLink: String?): Boolean {
        return executeDeepLink(context, deepLink, EnumMap(DeepLinkParam::class.java), HashSet<DeepLinkOption>())
    }

    override fun execute(context: Context, deepLink: String?, params: MutableMap<DeepLinkParam, Any>): Boolean {
        return executeDeepLink(context, deepLink, params, HashSet<DeepLinkOption>())
    }

    override fun execute(context: Context, deepLink: String?, options: MutableSet<DeepLinkOption>): Boolean {
        return executeDeepLink(context, deepLink, EnumMap(DeepLinkParam::class.java), options)
    }

    override fun execute(
        context: Context,
        deepLink: String?,
        params: MutableMap<DeepLinkParam, Any>,
        options: MutableSet<DeepLinkOption>
    ): Boolean {
        return executeDeepLink(context, deepLink, params, options)
    }

    /**
     * A null deep link becomes a null URL with empty params and options, and DeepLinkManager's
     * result decides the outcome from there.
     */
    override fun execute(context: Context, deepLink: IDeepLink?): Boolean {
        return executeDeepLink(
            context,
            deepLink?.getUrl(),
            deepLink?.getParams() ?: EnumMap(DeepLinkParam::class.java),
            deepLink?.getLaunchOptions() ?: HashSet()
        )
    }

    /**
     * Reads DeepLinkManager.pendingDeepLinkCopy, unlike getDeepLinkPendedForLogin, which reads
     * pendingDeepLink.
     */
    override fun getAndClearDeepLinkPendedForLogin(): IDeepLink? {
        return DeepLinkManager.pendingDeepLinkCopy
    }

    override fun getOrgIdCachePreLogin(): String {
        return PushNotificationState.getInstance().pushNotificationId
    }

    /**
     * Only builds the intent through DeepLinkManager; nothing is started here.
     */
    override fun makeIntentForActivity(deepLink: String, context: Context): Intent? {
        return DeepLinkManager.createIntentForUrl(deepLink, context)
    }

    override fun clearOrgIdCachePreLogin() {
        PushNotificationState.getInstance().clearPushNotificationId()
    }

    /**
     * Params are typed as nullable values here so that both the public overloads' maps and an
     * IDeepLink's params can be passed on unchanged.
     */
    private fun executeDeepLink(
        context: Context,
        url: String?,
        params: Map<DeepLinkParam, Any?>,
        options: Set<DeepLinkOption>
    ): Boolean {
        val result = DeepLinkManager.executeUrlWithParamsAndOptions(
            context,
            url,
            params,
            options
        )

        // Any result other than ExecuteSuccess counts as a failure, but the dialog appears only
        // when the result gives a non-empty message, so a failure without a message passes
        // silently.
        if (result != WPAPIDeepLinkExecuteResult.ExecuteSuccess) {
            val errorMessage = result.getErrorMessage(context)
            if (!TextHelper.isNullOrEmpty(errorMessage)) {
                DialogUtils.showMessageDialog(context, context.getString(R.string.wp_generic_failure_title), errorMessage)
            }
        }

        return result == WPAPIDeepLinkExecuteResult.ExecuteSuccess
    }
}
