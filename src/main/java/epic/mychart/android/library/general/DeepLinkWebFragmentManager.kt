/*
 * Holds a deep link for a web view fragment manager, keeping it only if it is valid and saving its
 * url in the args bundle so that setArgs can rebuild it. The link's feature string is mapped to an
 * activity identifier, which decides whether the H2G launch context is supported or launched
 * locally. When there is no link or no mapped identifier, the base class decides about local
 * launch, and support is assumed.
 */
package epic.mychart.android.library.general

import android.os.Bundle
import com.brivitra.patientengagement.core.deeplink.DeepLinkParam
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragmentManager
import java.util.EnumMap

internal class DeepLinkWebFragmentManager : MyChartWebViewFragmentManager {
    private var deepLink: DeepLink? = null

    constructor(deepLinkUrl: String?) : this(DeepLink(deepLinkUrl))

    constructor(deepLink: DeepLink?) : super() {
        // An invalid link is dropped, so a null url is stored under the key.
        this.deepLink = if (deepLink?.isValid == true) deepLink else null
        // Store url in args
        getArgs().putString(deepLinkUrlKey, this.deepLink?.url)
    }

    /**
     * An empty url has no "://", so it is never valid and deepLink stays null.
     */
    constructor() : this("")

    private val unsupportedActivities = listOf(
        MyChartActivityIdentifiers.ACCOUNT_DEACTIVATION,
        MyChartActivityIdentifiers.COMMUNICATION_PREFERENCES,
        MyChartActivityIdentifiers.CLAIMS,
        MyChartActivityIdentifiers.DOCUMENT_HUB,
        MyChartActivityIdentifiers.INSURANCE_COVERAGE_DETAILS,
        MyChartActivityIdentifiers.SHARING_HUB,
        MyChartActivityIdentifiers.VIDEO_VISIT_PARTICIPANTS
    )

    private val locallyHandledActivities = listOf(
        MyChartActivityIdentifiers.IMPLANTS,
    )

    override fun launchesH2GContextLocally(): Boolean {
        deepLink?.let {
            it.featureString
                .let { featureString -> MyChartActivityIdentifiers.fromFeatureString(featureString) }
                ?.let { return locallyHandledActivities.contains(it) }
        }
        return super.launchesH2GContextLocally()
    }

    override fun setArgs(args: Bundle?) {
        super.setArgs(args)
        args?.let {
            // Only the url survives the bundle, so params and options come back empty.
            it.getString(deepLinkUrlKey)?.let { url ->
                deepLink = DeepLink(url, EnumMap(DeepLinkParam::class.java), HashSet())
            }
        }
    }

    override fun supportsH2GLaunchContext(): Boolean {
        deepLink?.let {
            it.featureString
                .let { featureString -> MyChartActivityIdentifiers.fromFeatureString(featureString) }
                ?.let { return !unsupportedActivities.contains(it) }
        }
        return true
    }

    companion object {
        private val deepLinkUrlKey = "KEY_DEEPLINK_URL"
    }
}
