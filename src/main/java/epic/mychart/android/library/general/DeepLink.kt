package epic.mychart.android.library.general

import com.brivitra.patientengagement.core.deeplink.DeepLinkContext
import com.brivitra.patientengagement.core.deeplink.DeepLinkFeatureIdentifier
import com.brivitra.patientengagement.core.deeplink.DeepLinkOption
import com.brivitra.patientengagement.core.deeplink.DeepLinkParam
import com.brivitra.patientengagement.core.deeplink.IDeepLink
import com.brivitra.patientengagement.core.deeplink.IDeepLinkLoader
import com.brivitra.patientengagement.core.model.PEOrganizationInfo
import com.brivitra.patientengagement.core.utilities.StringUtils
import com.brivitra.patientengagement.core.utilities.WebUtil
import com.brivitra.patientengagement.core.utilities.guard
import epic.mychart.android.library.api.enums.WPAPIActivityIdentifier
import epic.mychart.android.library.api.interfaces.IWPDeepLink
import epic.mychart.android.library.api.interfaces.IWPPerson
import epic.mychart.android.library.api.interfaces.WPAPIDeepLinkOption
import epic.mychart.android.library.springboard.BaseFeatureType
import epic.mychart.android.library.utilities.Session
import epic.mychart.android.library.utilities.TextHelper
import epic.mychart.android.library.webapp.Parameter
import java.io.Serializable
import java.util.EnumMap
import java.util.Locale
import java.util.TreeMap

/**
 * `DeepLink` is an Android implementation of `IWPDeepLink`. This is a simple wrapper class around the base `IDeepLink` class implementing functionality
 * on top of interface properties to add convenience methods and helpers.
 */
class DeepLink(
    url: String = "",
    params: MutableMap<DeepLinkParam, Any?> = EnumMap(DeepLinkParam::class.java),
    options: Set<DeepLinkOption> = HashSet(),
) : IWPDeepLink, IDeepLink, Serializable {

    internal constructor (url: String?) : this(url?.trim() ?: "", EnumMap(DeepLinkParam::class.java), HashSet())

    constructor(deepLink: IDeepLink) : this(deepLink.getUrl().trim(), EnumMap<DeepLinkParam, Any?>(DeepLinkParam::class.java).apply { deepLink.getParams()?.let { putAll(it) } }, deepLink.getLaunchOptions())

    companion object {
        /**
         * Creates a DeepLink object from an IDeepLink object.
         */
        @JvmStatic
        fun fromDeepLink(deepLink: IDeepLink): DeepLink {
            return DeepLink(deepLink)
        }

        /**
         * Creates a nullable DeepLink object from an IDeepLink object.
         */
        @JvmStatic
        fun fromNullableDeepLink(deepLink: IDeepLink?): DeepLink? {
            return deepLink?.let {
                fromDeepLink(it)
            }
        }

        /**
         * Creates a nullable DeepLink object from an IWPDeepLink object.
         */
        @JvmStatic
        fun fromNullableWPDeepLink(deepLink: IWPDeepLink?): DeepLink? {
            return deepLink?.let {
                fromWPDeepLink(it)
            }
        }

        /**
         * Attempts to cast an IWPDeepLink object to a DeepLink object. If casting is not possible, constructs a new
         * DeepLink object from the IWPDeepLink's url and WPAPIDeepLinkOptions.
         */
        @JvmStatic
        fun fromWPDeepLink(deepLink: IWPDeepLink): DeepLink {
            if (deepLink is IDeepLink) {
                return DeepLink(deepLink)
            }

            val apiOptions = deepLink.options
            val options = HashSet<DeepLinkOption>()
            for (apiOption in apiOptions) {
                options.add(DeepLinkOption.valueOf(apiOption.name))
            }
            return DeepLink(deepLink.getUrl(), EnumMap(DeepLinkParam::class.java), options)
        }

        fun create(
            url: String?,
            params: Map<DeepLinkParam, Any?>?,
            options: Set<DeepLinkOption>?
        ) = DeepLink(url?.trim() ?: "", EnumMap<DeepLinkParam, Any?>(DeepLinkParam::class.java).apply { params?.let { putAll(it) } }, options ?: HashSet())
    }

    /**
     * Both values are computed once, on first use. A url changed later through withQueryParam or
     * the url setter leaves the cached query params and feature string as they were.
     */
    private val queryParamsLazy: Lazy<Map<String, String>> = lazy { buildQueryParams() }
    private val featureStringLazy: Lazy<String> = lazy { parseFeatureString() }

    // <editor-fold desc="Initialization">
    /**
     * Parses our feature string from our url. Triggered by [featureStringLazy].
     */
    private fun parseFeatureString(): String {
        val url = this.withoutScheme()
            .url
            .lowercase(Locale.US)
            .split(Regex("\\?"))[0]
            .split(Regex("\\["))[0]

        // Any path under the org-select feature collapses to that single feature string, so
        // sub-paths never reach the ' ' replacement below.
        if (url.startsWith("${DeepLinkFeatureIdentifier.ORG_SELECT.featureString}/")) {
            return DeepLinkFeatureIdentifier.ORG_SELECT.featureString
        }

        // After the split above the url holds no '[', so this index is always -1 and the first
        // branch is taken.
        val bracketIndex = url.indexOf('[')
        return if (bracketIndex == -1) {
            url.replace('/', ' ')
        } else {
            url.substring(0, bracketIndex).replace('/', ' ')
        }
    }
    // </editor-fold>

    // <editor-fold desc="IDeeplink Overrides">
    @get:JvmName("url") @set:JvmName("url")
    var url: String = url
    override fun getUrl(): String = url

    @get:JvmName("params") @set:JvmName("params")
    var params: MutableMap<DeepLinkParam, Any?> = params
    override fun getParams(): Map<DeepLinkParam, Any?> = params
    override fun setParams(params: Map<DeepLinkParam, Any?>?) {
        this.params = EnumMap<DeepLinkParam, Any?>(DeepLinkParam::class.java).apply { params?.let { putAll(it) } }
    }

    @get:JvmName("launchOptions") @set:JvmName("launchOptions")
    var launchOptions: Set<DeepLinkOption> = options
    override fun getLaunchOptions(): Set<DeepLinkOption> = launchOptions
    // </editor-fold>

    // <editor-fold desc="Utility">
    /**
     * Returns a deep link based on the given url, with scheme removed.
     */
    fun withoutScheme(): DeepLink {
        val deepLink = DeepLink(url, params, launchOptions)
        // The copy shares the same params map and options set, so changes to the copy's params
        // also show up in this link.
        url.indexOf("://").takeIf { it != -1 }?.let { i -> deepLink.url = url.substring(i + "://".length) }
        return deepLink
    }

    /**
     * The new link shares this link's params map rather than copying it.
     */
    override fun copyWithNewUrl(url: String): IDeepLink {
        return DeepLink(url, params, launchOptions)
    }
    // </editor-fold>

    val featureType: BaseFeatureType
        get() = DeepLinkRouter.resolveFeatureType(this)

    override val apiActivity: WPAPIActivityIdentifier
        get() = DeepLinkRouter.getApiActivity(this)

    // The lowercased url without scheme and query, with '/' replaced by ' '.
    val featureString: String
        get() = featureStringLazy.value

    /**
     * Attempts to match [url] to the provided [rhs] string.
     */
    fun matchesUrl(rhs: String): Boolean = StringUtils.schemeInsensitiveCompare(url, rhs)

    // <editor-fold desc="Helper methods">
    // Equality compares only the url, params and options; the query params are derived from them.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing exact classes keeps equals symmetric if DeepLink is ever subclassed.
        if (javaClass != other?.javaClass) return false

        other as DeepLink

        if (url != other.url) return false
        if (params != other.params) return false
        if (launchOptions != other.launchOptions) return false

        return true
    }

    fun buildQueryParams(): Map<String, String> {
        // Keys are case-insensitive, so "WprId" and "wprid" name the same entry and the later
        // write wins.
        val queryParams = TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER)
        if (!isValid) {
            return queryParams
        }

        // First look for params from query params in the url.
        DeepLinkRouter.getDeepLinkParameters(this).forEach {
            // Whatever case it arrives in, the org id key is stored under one spelling.
            if (it.name.equals("h2g_org_id", ignoreCase = true)) {
                queryParams["h2g_org_id"] = it.value
            } else {
                queryParams[it.name] = it.value
            }
        }

        // Explicit params override values taken from the url; values that are not strings are
        // ignored.
        params[DeepLinkParam.RemoteOrgId]?.let { it as? String }?.let { queryParams["h2g_org_id"] = it }
        params[DeepLinkParam.RemoteOrgName]?.let { it as? String }?.let { queryParams["remoteOrgName"] = it }
        params[DeepLinkParam.RemoteOrgImageUrl]?.let { it as? String }?.let { queryParams["remoteOrgLogoUrl"]= it }
        val featureString = TextHelper.toLowerCase(featureString)
        // For url features, everything after the first "url=" is taken as the value, '&' parts
        // included, so a nested url keeps its own query. The index found in the lowercased url is
        // used on the original, since lowercasing with the US locale keeps the length.
        if (featureString.startsWith("url")) {
            val lowercaseUrl = TextHelper.toLowerCase(url)
            if (lowercaseUrl.contains("url=")) {
                queryParams["url"] = url.substring(lowercaseUrl.indexOf("url=") + "url=".length)
            }
        }

        return queryParams
    }

    fun buildParameters(): ArrayList<Parameter> {
        if (!isValid) return ArrayList()
        val parameters = DeepLinkRouter.getDeepLinkParameters(this)
        for (parameter in parameters) {
            // Re-adding the first h2g_org_id through addOrMergeParameter lets it replace or merge
            // with existing entries under its standard name.
            if (parameter.name.equals("h2g_org_id", ignoreCase = true)) {
                DeepLinkRouter.addOrMergeParameter(parameters, Parameter("h2g_org_id", parameter.value))
                break
            }
        }

        // A RemoteOrgId param is merged in after the url values, so it takes precedence over them.
        params[DeepLinkParam.RemoteOrgId]?.let { it as? String }?.let { DeepLinkRouter.addOrMergeParameter(parameters, Parameter("h2g_org_id", it)) }
        val featureString = TextHelper.toLowerCase(featureString)
        if (featureString.startsWith("url")) {
            val lowercaseUrl = TextHelper.toLowerCase(url)
            if (lowercaseUrl.contains("url=")) {
                DeepLinkRouter.addOrMergeParameter(parameters, Parameter("url", url.substring(lowercaseUrl.indexOf("url=") + "url=".length)))
            }
        }
        return parameters
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + params.hashCode()
        result = 31 * result + launchOptions.hashCode()
        return result
    }

    override val options: Set<WPAPIDeepLinkOption>
        get() {
            val internalPELaunchOptions = launchOptions
            val apiOptions = HashSet<WPAPIDeepLinkOption>()
            // Only SwitchPersonContext has an API counterpart; all other launch options are left
            // out.
            for (peLaunchOption in internalPELaunchOptions) {
                if (peLaunchOption == DeepLinkOption.SwitchPersonContext) {
                    apiOptions.add(WPAPIDeepLinkOption.SwitchPersonContext)
                }
            }
            return apiOptions
        }

    override fun getPerson(): IWPPerson? {
        // With no wpr id, or no person matching it in the session, the result is null.
        val wprId = getWprId() ?: return null
        val personList = Session.getUserContext()?.personList
        return personList?.find { it.identifier == wprId } as? IWPPerson
    }

    /**
     * An explicit param beats the url query value; a param that is not a string falls through to
     * the query.
     */
    fun getOrgId(): String? {
        return params[DeepLinkParam.OrgId] as? String
            ?: queryParams["orgid"]
    }

    fun getWprId(): String? {
        return params[DeepLinkParam.WprId] as? String
            ?: queryParams["wprid"]
    }
    // </editor-fold>

    // <editor-fold desc="Internal Methods/ Properties">
    private val queryParams: Map<String, String>
        get() = queryParamsLazy.value

    val isValid: Boolean
        get() {
            // Push-notification links follow their own rules: with an id and no url, validity
            // depends only on the server-retrieval option and a loader being present.
            params[DeepLinkParam.Context]?.let { it as? DeepLinkContext }
                ?.takeIf { it == DeepLinkContext.PushNotification }
                ?.let { context ->
                    if (TextHelper.isNullOrEmpty(context.getId())) {
                        // Push notifications must always have an id
                        return false
                    } else if (TextHelper.isNullOrEmpty(url)) {
                        // Deep links without a url must opt into RetrieveExtraDataFromServer and supply a DataLoader
                        return launchOptions.contains(DeepLinkOption.RetrieveExtraDataFromServer) && params[DeepLinkParam.DataLoader] is IDeepLinkLoader
                    }
                }

            // Any parameters after the first '&' must be query parameters, so there must be a '?'
            // character before the '&' character. However, in some cases the '&' will come before the
            // first '?', which is incorrect for our handling, so return false.
            var ampIndex = url.indexOf('&')
            if (ampIndex > -1) {
                val queryIndex = url.indexOf('?')
                if (queryIndex < 0 || queryIndex > ampIndex) {
                    return false
                }
            }

            // A link must have a custom scheme, not http or https, and must yield a non-empty
            // feature string.
            return url.contains("://") && !url.startsWith("http://") && !url.startsWith("https://") && !TextHelper.isNullOrEmpty(featureString)
        }

    /**
     * If an external `PEOrganizationInfo` object with an organization ID is passed in, stores
     * its ID, name and logo url in [params].
     *
     * @param orgInfo The `PEOrganizationInfo` object that may contain an
     * external organization ID.
     */
    override fun setExternalOrgInfo(orgInfo: PEOrganizationInfo?) {
        // Only external organizations with a non-empty id are recorded; empty strings stand in for
        // a missing name or logo.
        if (orgInfo != null &&
            !TextHelper.isNullOrEmpty(orgInfo.organizationID) &&
            orgInfo.isExternal) {
            params[DeepLinkParam.RemoteOrgId] = orgInfo.organizationID
            params[DeepLinkParam.RemoteOrgName] = orgInfo.organizationName ?: ""
            params[DeepLinkParam.RemoteOrgImageUrl] = orgInfo.logoUrl ?: ""
        }
    }

    override fun setOptions(options: Set<DeepLinkOption>) {
        launchOptions = options
    }

    override fun toString(): String {
        return "DeepLink(url=$url, params=${params}, options=$launchOptions)"
    }
    // </editor-fold>


    val isFromFeatureAndCodeModule: Boolean
        get() {
            // These properties hold only when the option is set and the feature type opens a url
            // or an external payment window.
            guard(launchOptions.contains(DeepLinkOption.FromFeatureAndCodeModule))?.let { return false }
            return when (featureType) {
                BaseFeatureType.EXTERNAL_PAYMENT_WINDOW,
                BaseFeatureType.OPEN_URL -> true
                else -> false
            }
        }


    val isExternalDeepLink: Boolean
        get() {
            guard(launchOptions.contains(DeepLinkOption.ExternalDeepLink))?.let { return false }
            return when (featureType) {
                BaseFeatureType.EXTERNAL_PAYMENT_WINDOW,
                BaseFeatureType.OPEN_URL -> true
                else -> false
            }
        }

    /**
     * Empty keys or values are skipped. The url is changed in place and this same instance is
     * returned.
     */
    fun withQueryParam(key: String?, value: String?, shouldEncode: Boolean): DeepLink {
        if (!TextHelper.isNullOrEmpty(key) && !TextHelper.isNullOrEmpty(value)) {
            url = WebUtil.addQueryParamToUrl(url, key, value, shouldEncode)
        }
        return this
    }
}
