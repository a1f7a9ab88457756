package epic.mychart.android.library.api.enums

import android.net.Uri
import epic.mychart.android.library.general.MyChartActivityIdentifiers

/**
 * A library screen that the host app can open, with the values it needs. Its deep link runs
 * through the library's deep-link table.
 */
sealed class WPAPIActivityIdentifier(
    val feature: MyChartActivityIdentifiers,
    private val parameters: Map<String, String?> = emptyMap()
) {
    /** The deep link that opens the screen, or null where the screen has none. */
    fun deepLinkUrl(): String? {
        // A feature with no feature string gives null, whatever the parameters hold.
        val featureString = feature.featureString ?: return null
        val builder = Uri.Builder()
        // Null values are dropped, not written as empty or "null" text: MessageDetails(null) gives
        // a link with no messageid at all. appendQueryParameter encodes both name and value, so "a
        // b" becomes "a%20b".
        for ((name, value) in parameters) {
            if (value != null) {
                builder.appendQueryParameter(name, value)
            }
        }
        // encodedQuery is null when nothing was appended, so the check below treats null and empty
        // alike and adds no '?'.
        val query = builder.build().encodedQuery
        return "epichttp://" + featureString + if (query.isNullOrEmpty()) "" else "?$query"
    }

    class Undefined : WPAPIActivityIdentifier(MyChartActivityIdentifiers.UNSUPPORTED)
    class Messages : WPAPIActivityIdentifier(MyChartActivityIdentifiers.MESSAGES)
    class MessageDetails(messageId: String?) : WPAPIActivityIdentifier(MyChartActivityIdentifiers.MESSAGE_DETAILS, mapOf("messageid" to messageId))
    class AppointmentList : WPAPIActivityIdentifier(MyChartActivityIdentifiers.APPOINTMENTS)
    class FutureAppointmentDetails(csn: String?) : WPAPIActivityIdentifier(MyChartActivityIdentifiers.FUTURE_APPOINTMENT, mapOf("csn" to csn))
    /**
     * inpatient is always present, since a Boolean's toString is never null, while a null csn is
     * left out: EcheckIn(null, false) carries only inpatient=false.
     */
    class EcheckIn(csn: String?, inpatient: Boolean) :
        WPAPIActivityIdentifier(MyChartActivityIdentifiers.ECHECKIN, mapOf("csn" to csn, "inpatient" to inpatient.toString()))
    class OnDemandVideoVisit(slotId: String?) : WPAPIActivityIdentifier(MyChartActivityIdentifiers.ON_DEMAND_TELEHEALTH, mapOf("slotid" to slotId))
    class VideoVisitParticipants : WPAPIActivityIdentifier(MyChartActivityIdentifiers.VIDEO_VISIT_PARTICIPANTS)
    class ReportViewer(reportId: String?) : WPAPIActivityIdentifier(MyChartActivityIdentifiers.REPORT_VIEWER, mapOf("reportid" to reportId))
    class ToDo : WPAPIActivityIdentifier(MyChartActivityIdentifiers.TODO)
    class TestResults : WPAPIActivityIdentifier(MyChartActivityIdentifiers.TEST_RESULTS)
    class Scheduling : WPAPIActivityIdentifier(MyChartActivityIdentifiers.SCHEDULING)
    class Questionnaires : WPAPIActivityIdentifier(MyChartActivityIdentifiers.QUESTIONNAIRES)
    class PremiumBilling : WPAPIActivityIdentifier(MyChartActivityIdentifiers.PREMIUM_BILLING)
    class PersonalInformation : WPAPIActivityIdentifier(MyChartActivityIdentifiers.PERSONAL_INFORMATION)
    class PaperlessBilling : WPAPIActivityIdentifier(MyChartActivityIdentifiers.PAPERLESS_BILLING)
    class BillingSummary : WPAPIActivityIdentifier(MyChartActivityIdentifiers.BILLING)
    class Medications : WPAPIActivityIdentifier(MyChartActivityIdentifiers.MEDICATIONS)
    class Letters : WPAPIActivityIdentifier(MyChartActivityIdentifiers.LETTERS)
    class Evisit : WPAPIActivityIdentifier(MyChartActivityIdentifiers.EVISIT)
    class ChangeShortcuts : WPAPIActivityIdentifier(MyChartActivityIdentifiers.SHORTCUT_PERSONALIZATION)
}
