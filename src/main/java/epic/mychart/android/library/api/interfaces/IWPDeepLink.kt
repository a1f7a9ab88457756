package epic.mychart.android.library.api.interfaces

import com.brivitra.patientengagement.core.deeplink.IDeepLink
import epic.mychart.android.library.api.enums.WPAPIActivityIdentifier

/**
 * A deep link into the library, as the host app receives and hands it on.
 */
interface IWPDeepLink : IDeepLink {
    /** The library screen that the link opens. */
    val apiActivity: WPAPIActivityIdentifier

    /** How the link may be run, such as switching to the patient it names. */
    val options: Set<WPAPIDeepLinkOption>

    /** The person whose record the link opens, when it names one. */
    fun getPerson(): IWPPerson?
}
