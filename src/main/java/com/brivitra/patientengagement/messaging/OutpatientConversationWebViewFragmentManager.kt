package com.brivitra.patientengagement.messaging

import android.net.Uri
import android.os.Bundle
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IDeepLinkComponentAPI
import com.brivitra.patientengagement.core.deeplink.IDeepLink
import com.brivitra.patientengagement.core.model.PEOrganizationInfo
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragmentManager
import java.util.Locale

/**
 * Web view manager for messaging pages; it rewrites deep links so the remote organization
 * parameter is passed as h2g_org_id.
 */
internal open class OutpatientConversationWebViewFragmentManager : MyChartWebViewFragmentManager {

    private var messagingMode: MessagingMode? = null

    constructor() : this(null)

    constructor(mode: MessagingMode?) : super() {
        this.messagingMode = mode
        // Stored in args so setArgs can restore the mode later.
        args.putParcelable(MODE_KEY, mode)
    }

    override fun supportsH2GLaunchContext() = true

    override fun launchesH2GContextLocally(): Boolean = true

    /**
     * Rebuilds the query from scratch, so parameters keep their order and values are written once
     * in encoded form.
     */
    private fun replaceQueryParameter(uri: Uri, keyToReplace: String, newKey: String): Uri {
        val builder = uri.buildUpon().clearQuery()

        /* The URI builder can't append parameters that are already URI-encoded
         * without double-encoding them; we need to get the raw keys (which we
         * can then replace) and un-encoded values. */
        for (key in uri.queryParameterNames) {
            // Keys are compared case-insensitively, so remoteOrgId, REMOTEORGID and similar
            // spellings are all renamed. Locale.ROOT avoids locale-specific case rules such as the
            // Turkish dotted i.
            val newKeyForLowerCase = key.lowercase(Locale.ROOT)
            val keyToReplaceForLowerCase = keyToReplace.lowercase(Locale.ROOT)
            val paramKey = if (newKeyForLowerCase == keyToReplaceForLowerCase) {
                newKey
            } else {
                key
            }
            // getQueryParameters returns every value of a key, so a repeated key keeps all its values.
            for (value in uri.getQueryParameters(key)) {
                builder.appendQueryParameter(paramKey, value)
            }
        }

        return builder.build()
    }

    override fun onEpicHttpRequest(fragment: MyChartWebViewFragment, deepLink: IDeepLink, forOrganization: PEOrganizationInfo) {
        super.onEpicHttpRequest(fragment, rewriteDeepLink(deepLink), forOrganization)
    }

    override fun setArgs(args: Bundle?) {
        super.setArgs(args)
        // A missing key keeps the mode given to the constructor.
        messagingMode = args?.getParcelable(MODE_KEY) ?: messagingMode
    }

    /* Renames the remoteOrgId query parameter to h2g_org_id; the original link is kept when the
     * deep link manager is unavailable or the URL can't be parsed. */
    private fun rewriteDeepLink(deepLink: IDeepLink): IDeepLink {
        val deepLinkAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.DeepLinkManager, IDeepLinkComponentAPI::class.java) ?: return deepLink
        val parsedUri = Uri.parse(deepLink.getUrl()) ?: return deepLink
        return deepLinkAPI.constructDeepLinkFromUri(replaceQueryParameter(parsedUri, "remoteOrgId", "h2g_org_id"))
    }

    companion object {
        private const val MODE_KEY = "KEY_MESSAGING_MODE"
    }
}
