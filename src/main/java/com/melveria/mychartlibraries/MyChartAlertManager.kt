/*
 * Counts a user's pending alerts, but only those the patient may act on. Alert lists are requested
 * through the library's callback API, which is wrapped into suspending calls.
 * fetchAlertsForPatients requests alerts for each patient in turn and waits for each request to
 * finish before starting the next. countAllAlerts then reads whatever alerts each patient object
 * currently holds. It passes every alert through isAlertAccessible, which maps the alert's type to
 * the screen that shows it and asks the library whether the patient may open that screen.
 */
package com.melveria.mychartlibraries

import com.brivitra.patientengagement.core.alerts.IPEAlert
import epic.mychart.android.library.api.alerts.IWPAlert
import epic.mychart.android.library.api.alerts.IWPBillingAutopayErrorsAlert
import epic.mychart.android.library.api.alerts.IWPBillingBalanceDueAlert
import epic.mychart.android.library.api.alerts.IWPFastPassOfferAlert
import epic.mychart.android.library.api.alerts.IWPFastPassOfferExpiredAlert
import epic.mychart.android.library.api.alerts.IWPInpatientLabsAlert
import epic.mychart.android.library.api.alerts.IWPNewBillingStatementsAlert
import epic.mychart.android.library.api.alerts.IWPNewInsuranceInvoicesAlert
import epic.mychart.android.library.api.alerts.IWPNewLettersAlert
import epic.mychart.android.library.api.alerts.IWPNewMessagesAlert
import epic.mychart.android.library.api.alerts.IWPOutpatientLabsAlert
import epic.mychart.android.library.api.alerts.IWPPaperlessSignupAlert
import epic.mychart.android.library.api.alerts.IWPQuestionnaireRemindersAlert
import epic.mychart.android.library.api.alerts.IWPRxRefillsDeliveredAlert
import epic.mychart.android.library.api.alerts.IWPRxRefillsDueAlert
import epic.mychart.android.library.api.alerts.IWPRxRefillsReadyAlert
import epic.mychart.android.library.api.alerts.IWPRxRefillsReadyForPickupAlert
import epic.mychart.android.library.api.alerts.IWPSchedulingTicketAlert
import epic.mychart.android.library.api.alerts.IWPTelemedicineAlert
import epic.mychart.android.library.api.alerts.IWPToDoChangeTaskAlert
import epic.mychart.android.library.api.alerts.IWPTodoTasksAlert
import epic.mychart.android.library.api.alerts.IWPUpcomingAppointmentsAlert
import epic.mychart.android.library.api.alerts.IWPVisitSummaryAlert
import epic.mychart.android.library.api.alerts.WPAPIAlerts
import epic.mychart.android.library.api.classes.WPAPIActivity
import epic.mychart.android.library.api.classes.WPAPIError
import epic.mychart.android.library.api.enums.WPAPIAccessResult
import epic.mychart.android.library.api.enums.WPAPIActivityIdentifier
import epic.mychart.android.library.api.interfaces.IWPPatient
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class MyChartAlertManager(private val myChartLibrary: MyChartLibrary) {
    /**
     * Returns true when the library reports a successful fetch, regardless of how many alerts came
     * back. Returns false on failure or a null patient. If neither callback ever fires, the caller
     * stays suspended.
     */
    suspend fun hasAlertsForPatient(patient: IWPPatient?): Boolean {
        if (patient == null) {
            return false
        }
        return suspendCoroutine { cont ->
            WPAPIAlerts.getAlertsForPatient(
                this.myChartLibrary.activity, patient,
                AlertsCallback(cont)
            )
        }
    }

    /**
     * Does nothing unless the user is fully authenticated and at least one patient exists.
     */
    suspend fun fetchAlertsForPatients() {
        if (!this.myChartLibrary.isFullyAuthenticated) {
            return
        }

        val patients = this.myChartLibrary.patients
        if ((patients == null) || patients.isEmpty()) {
            return
        }

        for (patient in this.myChartLibrary.patients) {
            // Each request is awaited before the next starts; the returned flag is not used here.
            this.hasAlertsForPatient(patient.patient)
        }
    }

    /**
     * Sums over every patient without an authentication check. For example, patients whose
     * accessible alert counts are 3 and 2 give 5.
     */
    fun countAllAlerts(): Int {
        var result = 0
        for (patient in this.myChartLibrary.patients) {
            result += countPatientAlerts(patient)
        }
        return result
    }

    /**
     * A null patient or null alert list counts as 0. An inaccessible alert adds nothing even if
     * its count is large; for example, a messages alert with count 4 adds 0 when Messages access
     * is denied.
     */
    private fun countPatientAlerts(patient: PatientInfo2?): Int {
        var result = 0
        if (patient?.patient?.alerts != null) {
            for (alert in patient.patient!!.alerts) {
                if (isAlertAccessible(alert, patient.patient)) {
                    result += alert.count
                }
            }
        }
        return result
    }

    /**
     * Only ACCESS_ALLOWED counts as accessible; every other access result denies the alert. The
     * first matching type test decides the result.
     */
    private fun isAlertAccessible(type: IPEAlert, patient: IWPPatient): Boolean {
        if ((type is IWPInpatientLabsAlert) || (type is IWPOutpatientLabsAlert)) {
            return WPAPIActivity.accessResultForActivity(
                WPAPIActivityIdentifier.TestResults(),
                patient
            ) == WPAPIAccessResult.ACCESS_ALLOWED
        } else {
            if (type is IWPNewMessagesAlert) {
                return WPAPIActivity.accessResultForActivity(
                    WPAPIActivityIdentifier.Messages(),
                    patient
                ) == WPAPIAccessResult.ACCESS_ALLOWED
            } else {
                // Appointment-related alerts are gated on the appointment list screen, the same
                // screen as the scheduling and offer alerts below.
                if ((type is IWPUpcomingAppointmentsAlert) || (type is IWPTelemedicineAlert) || (type is IWPVisitSummaryAlert)) {
                    return WPAPIActivity.accessResultForActivity(
                        WPAPIActivityIdentifier.AppointmentList(),
                        patient
                    ) == WPAPIAccessResult.ACCESS_ALLOWED
                } else {
                    // All four prescription refill alerts share the Medications check.
                    if ((type is IWPRxRefillsDeliveredAlert) || (type is IWPRxRefillsDueAlert) || (type is IWPRxRefillsReadyAlert) || (type is IWPRxRefillsReadyForPickupAlert)) {
                        return WPAPIActivity.accessResultForActivity(
                            WPAPIActivityIdentifier.Medications(),
                            patient
                        ) == WPAPIAccessResult.ACCESS_ALLOWED
                    } else {
                        if (type is IWPToDoChangeTaskAlert) {
                            return WPAPIActivity.accessResultForActivity(
                                WPAPIActivityIdentifier.ToDo(),
                                patient
                            ) == WPAPIAccessResult.ACCESS_ALLOWED
                        } else {
                            if (type is IWPTodoTasksAlert) {
                                return WPAPIActivity.accessResultForActivity(
                                    WPAPIActivityIdentifier.ToDo(),
                                    patient
                                ) == WPAPIAccessResult.ACCESS_ALLOWED
                            } else {
                                if ((type is IWPPaperlessSignupAlert) || (type is IWPBillingBalanceDueAlert) || (type is IWPBillingAutopayErrorsAlert) || (type is IWPNewBillingStatementsAlert)) {
                                    // Billing alerts count when either paperless billing or the billing summary is accessible
                                    if (WPAPIActivity.accessResultForActivity(
                                            WPAPIActivityIdentifier.PaperlessBilling(),
                                            patient
                                        ) != WPAPIAccessResult.ACCESS_ALLOWED
                                    ) {
                                        // Reached only when paperless billing is not allowed, so
                                        // the billing summary decides.
                                        return WPAPIActivity.accessResultForActivity(
                                            WPAPIActivityIdentifier.BillingSummary(),
                                            patient
                                        ) == WPAPIAccessResult.ACCESS_ALLOWED
                                    } else {
                                        // Paperless access alone is enough; the billing summary is
                                        // not consulted.
                                        return true
                                    }
                                } else {
                                    if (type is IWPQuestionnaireRemindersAlert) {
                                        return WPAPIActivity.accessResultForActivity(
                                            WPAPIActivityIdentifier.Questionnaires(),
                                            patient
                                        ) == WPAPIAccessResult.ACCESS_ALLOWED
                                    } else {
                                        if (type is IWPNewInsuranceInvoicesAlert) {
                                            return WPAPIActivity.accessResultForActivity(
                                                WPAPIActivityIdentifier.PremiumBilling(),
                                                patient
                                            ) == WPAPIAccessResult.ACCESS_ALLOWED
                                        } else {
                                            if ((type is IWPSchedulingTicketAlert) || (type is IWPFastPassOfferAlert) || (type is IWPFastPassOfferExpiredAlert)) {
                                                return WPAPIActivity.accessResultForActivity(
                                                    WPAPIActivityIdentifier.AppointmentList(),
                                                    patient
                                                ) == WPAPIAccessResult.ACCESS_ALLOWED
                                            } else {
                                                if (type is IWPNewLettersAlert) {
                                                    return WPAPIActivity.accessResultForActivity(
                                                        WPAPIActivityIdentifier.Letters(),
                                                        patient
                                                    ) == WPAPIAccessResult.ACCESS_ALLOWED
                                                } else {
                                                    // Any alert type not listed above is never counted,
                                                    // so a new type needs its own branch here.
                                                    return false
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Bridges the library's two-method callback to a single Boolean continuation. Resuming a
     * continuation twice throws IllegalStateException, so each instance must receive at most one
     * of these calls.
     */
    internal class AlertsCallback(private val cont: Continuation<Boolean>) :
        WPAPIAlerts.IWPAlertsCallback {
        /**
         * The alert list itself is not inspected; an empty or null list still reports success.
         */
        public override fun onAlertsReceived(alerts: MutableList<IWPAlert?>?) {
            this.cont.resume(true)
        }

        /**
         * The error details are dropped; the caller sees only false.
         */
        public override fun onAlertsFailed(patient: IWPPatient?, error: WPAPIError?) {
            this.cont.resume(false)
        }
    }
}
