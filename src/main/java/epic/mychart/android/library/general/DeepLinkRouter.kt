/*
 * Turns a DeepLink into what the app needs to open it. resolveFeatureType maps the link's feature
 * string to a BaseFeatureType, and a query-parameter scan splits customer service links into a
 * billing variant. getDeepLinkParameters turns the URL query into a Parameter list and adds extras
 * for some features. createIntent chains validity, source, current-person and access checks before
 * asking DeepLinkManager for an intent. Feature resolution and the fallback for unknown links read
 * Session state, so results can change with the current session. Every addition to a parameter
 * list goes through addOrMergeParameter, which keeps names unique when compared
 * case-insensitively.
 */
package epic.mychart.android.library.general

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.brivitra.patientengagement.core.deeplink.DeepLinkFeatureIdentifier
import com.brivitra.patientengagement.core.utilities.StringUtils
import epic.mychart.android.library.api.enums.WPAPIActivityIdentifier
import epic.mychart.android.library.api.interfaces.IWPDeepLink
import epic.mychart.android.library.api.interfaces.IWPPerson
import epic.mychart.android.library.healthsummary.HealthSummaryType
import epic.mychart.android.library.springboard.BaseFeatureType
import epic.mychart.android.library.utilities.Session
import epic.mychart.android.library.utilities.TextHelper
import epic.mychart.android.library.webapp.Parameter
import epic.mychart.android.library.webapp.WebSessionUtil
import java.util.Locale

class DeepLinkRouter {
    companion object DeepLinkHelper {
        /**
         * Replaces the value of the first parameter whose name matches case-insensitively and
         * keeps that entry's original name casing; it appends only when none matches. For example,
         * with [Tab=a], adding tab=b gives [Tab=b].
         */
        fun addOrMergeParameter(existingParameters: ArrayList<Parameter>, newParameter: Parameter) {
            for (parameter in existingParameters) {
                if (parameter.getName().equals(newParameter.getName(), ignoreCase = true)) {
                    parameter.setValue(newParameter.getValue())
                    return
                }
            }
            existingParameters.add(newParameter)
        }

        /**
         * Return the type of feature this deep link refers to.
         *
         * @param deepLink the [DeepLink] to check
         * @return the [BaseFeatureType] value
         */
        fun resolveFeatureType(deepLink: DeepLink): BaseFeatureType {
            var base = BaseFeatureType.UNSUPPORTED
            // An invalid link stops here as UNSUPPORTED, before getBaseFeature makes any Session
            // lookup.
            if (!deepLink.isValid) {
                return base
            }
            // A feature string with no known identifier becomes UNSUPPORTED, which getBaseFeature
            // may still turn into GENERIC_MO_JUMP.
            base = getBaseFeature(getActivityIdentifier(deepLink) ?: MyChartActivityIdentifiers.UNSUPPORTED)
            // Only customer service links get the extra query scan. Query names are compared
            // case-insensitively, and account and messageinfo count only when their value is not
            // blank.
            if (base === BaseFeatureType.GET_CUSTOMER_SERVICE) {
                val uri = Uri.parse(deepLink.url)
                var queryName: String
                val nameIterator = uri.queryParameterNames.iterator()
                var hasAccountId = false
                var hasMessageInfo = false
                var fromBilling = false
                while (nameIterator.hasNext()) {
                    queryName = nameIterator.next()
                    val queryValue = uri.getQueryParameter(queryName)
                    if (queryName.lowercase(Locale.ROOT) == "account" && !StringUtils.isNullOrWhiteSpace(queryValue)) {
                        hasAccountId = true
                    }
                    if (queryName.lowercase(Locale.ROOT) == "messageinfo" && !StringUtils.isNullOrWhiteSpace(queryValue)) {
                        hasMessageInfo = true
                    }
                    if (queryName.lowercase(Locale.ROOT) == "from" && "billing".equals(queryValue, ignoreCase = true)) {
                        fromBilling = true
                    }
                }
                // && binds tighter than ||, so an account id alone is enough, while messageinfo
                // also needs from=billing. For example, ?messageInfo=7&from=Billing gives the
                // billing type, while ?messageInfo=7 alone stays GET_CUSTOMER_SERVICE.
                if (hasAccountId || hasMessageInfo && fromBilling) {
                    base = BaseFeatureType.GET_BILLING_CUSTOMER_SERVICE
                }
            }
            return base
        }

        fun getActivityIdentifier(deepLink: DeepLink): MyChartActivityIdentifiers? {
            return MyChartActivityIdentifiers.fromFeatureString(deepLink.featureString)
        }

        fun getDeepLinkParameters(deepLink: DeepLink): ArrayList<Parameter> {
            val parsedUrl = Uri.parse(deepLink.url)
            val parameters = ArrayList<Parameter>()
            // The type is resolved again from the raw URL through a new DeepLink, not from the
            // deepLink argument itself.
            val featureType = getFeatureType(deepLink.url)
            val lowerCaseUrl = TextHelper.toLowerCase(deepLink.url)
            if (parsedUrl != null) {
                // Every query parameter is copied first, so an extra added below overrides a URL
                // parameter of the same name. Names that differ only in case collapse into one
                // entry.
                for (queryParameter in parsedUrl.queryParameterNames) {
                    addOrMergeParameter(parameters, Parameter(queryParameter, parsedUrl.getQueryParameter(queryParameter)))
                }
            }
            when (featureType) {
                // Matching is a substring test on the whole lowercased URL, checked in this order,
                // so the first match among immunizations, allergies and health issues sets the
                // tab.
                BaseFeatureType.HEALTH_SUMMARY -> if (lowerCaseUrl.contains(MyChartActivityIdentifiers.IMMUNIZATIONS.featureString!!)) {
                    addOrMergeParameter(parameters, Parameter("tab", HealthSummaryType.Immunizations.urlQueryParameter))
                } else if (lowerCaseUrl.contains(MyChartActivityIdentifiers.ALLERGIES.featureString!!)) {
                    addOrMergeParameter(parameters, Parameter("tab", HealthSummaryType.Allergies.urlQueryParameter))
                } else if (lowerCaseUrl.contains(MyChartActivityIdentifiers.HEALTH_ISSUES.featureString!!)) {
                    addOrMergeParameter(parameters, Parameter("tab", HealthSummaryType.HealthIssues.urlQueryParameter))
                }

                // hasAnyFeature compares the whole feature string, case-insensitively, against
                // each of the two notes identifiers.
                BaseFeatureType.PAST_APPOINTMENT -> if (hasAnyFeature(
                        deepLink,
                        arrayOf<String>(
                            DeepLinkFeatureIdentifier.PAST_APPOINTMENT_NOTES.featureString,
                            DeepLinkFeatureIdentifier.PAST_ADMISSION_NOTES.featureString
                        )
                    )
                ) {
                    addOrMergeParameter(parameters, Parameter("submode", "notes"))
                }

                BaseFeatureType.FUTURE_APPOINTMENT -> {
                    for (queryParameter in parsedUrl.queryParameterNames) {
                        if ("csn".equals(queryParameter, ignoreCase = true)) {
                            val csn = parsedUrl.getQueryParameter(queryParameter)
                            // A CSN that isn't numeric is passed on as an encrypted CSN.
                            if (csn?.toIntOrNull() == null && featureType === BaseFeatureType.FUTURE_APPOINTMENT) {
                                // The csn entry copied above stays in the list. For example,
                                // csn=AB12 adds ecsn=AB12, while csn=123 adds nothing.
                                addOrMergeParameter(parameters, Parameter("ecsn", parsedUrl.getQueryParameter(queryParameter)))
                            }
                        }
                    }
                    // startVideoVisit is added only when the feature string equals the start video
                    // visit identifier.
                    if (hasFeature(deepLink, DeepLinkFeatureIdentifier.START_VIDEO_VISIT.featureString)) {
                        addOrMergeParameter(parameters, Parameter("startVideoVisit", "true"))
                    }
                }

                else -> {}
            }
            return parameters
        }

        /**
         * Return the type of feature this deep link refers to.
         *
         * @param deepLinkUrl the deep link URL
         * @return the [BaseFeatureType] value
         */
        @JvmStatic
        fun getFeatureType(deepLinkUrl: String): BaseFeatureType {
            return resolveFeatureType(DeepLink(deepLinkUrl))
        }

        /**
         * Return the type of feature this deep link refers to.
         *
         * @param deepLink the deep link to check
         * @return the [BaseFeatureType] value
         */
        fun getFeatureType(deepLink: IWPDeepLink): BaseFeatureType {
            return resolveFeatureType(DeepLink.fromWPDeepLink(deepLink))
        }

        /**
         * Falls back to Undefined in two cases: when the feature string maps to no identifier, and
         * when the identifier returns no API activity for this link.
         */
        fun getApiActivity(deepLink: DeepLink): WPAPIActivityIdentifier {
            val activityIdentifier: MyChartActivityIdentifiers? = getActivityIdentifier(deepLink)
            if (activityIdentifier != null) {
                val apiDeepLink = activityIdentifier.getApiActivity(deepLink)
                if (apiDeepLink != null) {
                    return apiDeepLink
                }
            }
            return WPAPIActivityIdentifier.Undefined()
        }

        /**
         * A known identifier maps straight to its base feature; only the unsupported case consults
         * the session.
         */
        private fun getBaseFeature(feature: MyChartActivityIdentifiers): BaseFeatureType {
            if (feature !== MyChartActivityIdentifiers.UNSUPPORTED) {
                return feature.baseFeature
            }
            // Both the session's GENERIC_MO_JUMP feature and mobile optimized web must be on;
            // otherwise the link stays UNSUPPORTED.
            return if (Session.hasFeature2019(AuthenticateResponse.Available2019Features.GENERIC_MO_JUMP) && WebSessionUtil.isMobileOptimizedWebEnabled()) {
                // Unknown deep links are treated as generic Mobile Optimized jumps.
                BaseFeatureType.GENERIC_MO_JUMP
            } else {
                BaseFeatureType.UNSUPPORTED
            }
        }

        /**
         * Returns null in each of these cases: an invalid link, an external or
         * feature-and-code-module link, no current person, an access result other than
         * ACCESS_ALLOWED, or no intent from DeepLinkManager. A null result does not say which
         * check failed.
         */
        fun createIntent(deepLink: DeepLink, context: Context): Intent? {
            // Ensure the deep link is valid.
            if (!deepLink.isValid) {
                return null
            }

            // External deep links and those from the feature and code module are not opened here.
            if (deepLink.isExternalDeepLink || deepLink.isFromFeatureAndCodeModule) {
                return null
            }

            // Check if the user has access.
            val person: IWPPerson = Session.getCurrentPerson() ?: return null
            val router = DeepLinkManager
            val accessResult = router.checkAccess(deepLink, person)
            if (accessResult != AccessResult.ACCESS_ALLOWED) {
                return null
            }

            // Determine the intent for the deep link.
            val featureType = resolveFeatureType(deepLink)
            // The feature type is resolved only after the access check passes.
            val intent = router.createFeatureIntent(context, featureType, deepLink)
            if (intent != null) {
                // modifyIntent runs only when an intent was created, and the same featureType used
                // to build the intent is passed back here.
                featureType.modifyIntent(intent, context)
            }
            return intent
        }

        /**
         * Builds a map of the query parameters of the given deep link URL.
         *
         * @param deepLinkUrl The deep link url to parse
         * @return the [Map] of parameters
         */
        fun buildDeepLinkMap(deepLinkUrl: String): Map<String, String> {
            val deepLink = DeepLink(deepLinkUrl)
            var queryParams: Map<String, String> = deepLink.buildQueryParams()
            // The url and feature entries are added to the parsed query parameters, replacing any
            // query parameter of the same name.
            queryParams = queryParams.plus(Pair("url", deepLink.url))
            queryParams = queryParams.plus(Pair("feature", deepLink.featureString))
            // Besides the parsed query parameters, the returned map always holds url and feature
            // keys.
            return queryParams
        }

        private fun hasFeature(deepLink: DeepLink, feature: String): Boolean {
            return hasAnyFeature(deepLink, arrayOf<String>(feature))
        }

        private fun hasAnyFeature(deepLink: DeepLink, features: Array<String>): Boolean {
            for (otherFeature in features) {
                // This is exact equality, ignoring case. Unlike the health summary branch, a
                // feature string that merely contains the identifier does not match.
                if (deepLink.featureString.equals(otherFeature, ignoreCase = true)) {
                    return true
                }
            }
            return false
        }
    }
}
