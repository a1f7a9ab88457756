/*
 * Runs the appointment check-in web workflow. The constructor stores a CheckInData in the fragment
 * args, and creating the view updates the check-in flags in AppointmentLocationManager. Later web
 * callbacks read that data back to report the arrival result, snooze or cancel. Results go out
 * through the AppointmentLocationManager workflow listener, local broadcasts and
 * AppointmentArrivalMonitoringManager. The hosting activity is finished when the page signals a
 * snooze or a cancel.
 */
package epic.mychart.android.library.location

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragmentManager
import epic.mychart.android.library.api.enums.WPAPIAppointmentArrivalStatus
import epic.mychart.android.library.location.models.CheckInData
import epic.mychart.android.library.utilities.PreferenceStore

/**
 * Both onWebViewStateChanged and shouldOverrideAllowedPageLoad read the check-in data back under
 * this key and null-check the result.
 */
private const val ARRIVAL_BUNDLE_KEY_APPT_CHECKIN_DATA = "AppointmentArrivalBundleCheckinData"

/**
 * Web view fragment manager for the appointment arrival check-in workflow.
 */
class CheckInWebViewManager() : MyChartWebViewFragmentManager() {
    constructor(checkInData: CheckInData) : this() {
        // The new bundle holds only the check-in data and replaces args.
        val bundle = Bundle().apply {
            putParcelable(ARRIVAL_BUNDLE_KEY_APPT_CHECKIN_DATA, checkInData)
        }

        args = bundle
    }

    override fun onCreateView(fragment: MyChartWebViewFragment) {
        // Clears the pending flag and marks the workflow as running before the base class builds
        // the view.
        AppointmentLocationManager.setCheckInPending(false)
        AppointmentLocationManager.setCheckInWorkflowInProgress(true)

        super.onCreateView(fragment)
    }

    override fun allowPopupInterruption(): Boolean {
        // Set to false to disallow popups.
        return false
    }

    override fun onWebViewStateChanged(fragment: MyChartWebViewFragment, wisetrackIdentifier: String?) {
        val checkinData = args.getParcelable(ARRIVAL_BUNDLE_KEY_APPT_CHECKIN_DATA) as CheckInData?

        if (!wisetrackIdentifier.equals("SelfArrivalNotArrived") && !wisetrackIdentifier.isNullOrEmpty()) {
            val arrivalState: WPAPIAppointmentArrivalStatus = when {
                wisetrackIdentifier == "SelfArrivalSignedIn" -> {
                    WPAPIAppointmentArrivalStatus.SIGNED_IN
                }
                wisetrackIdentifier == "SelfArrivalCheckedIn" -> {
                    WPAPIAppointmentArrivalStatus.CHECKED_IN
                }
                else -> {
                    // Any other identifier maps to ERROR, and apply still yields the ERROR
                    // constant. When check-in data exists, monitoring for its csn is refreshed and
                    // the csn is added to the stored wp_arrival_blacklist set, which is read,
                    // changed and written back.
                    WPAPIAppointmentArrivalStatus.ERROR.apply {
                        checkinData?.let {
                            AppointmentArrivalMonitoringManager.refreshMonitoring(fragment.context, checkinData.csn)
                            val blacklistedAppts = PreferenceStore.getStringSet("wp_arrival_blacklist")
                            blacklistedAppts.add(checkinData.csn)
                            PreferenceStore.putStringSet("wp_arrival_blacklist", blacklistedAppts)
                        }
                    }
                }
            }

            // The listener is notified before the two broadcasts, which tell appointment lists and
            // arrival-status observers to refresh.
            AppointmentLocationManager.getCheckInWorkflowListener()?.didFinishCheckInWorkflow(arrivalState)
            LocalBroadcastManager.getInstance(fragment.requireContext()).sendBroadcast(Intent("epic.mychart.android.library.AppointmentListFragment.Broadcast_Refresh_Future_Appointments"))
            LocalBroadcastManager.getInstance(fragment.requireContext()).sendBroadcast(Intent("APPOINTMENT_ARRIVAL_STATUS_CHANGED"))

            super.onWebViewStateChanged(fragment, wisetrackIdentifier)
        }
    }

    override fun onWorkflowCompleteAndClose(fragment: MyChartWebViewFragment) {
        // Lets AppointmentLocationManager finish its check-in handling before the base class
        // closes the workflow.
        AppointmentLocationManager.onCheckInWorkflowComplete(fragment.context)

        super.onWorkflowCompleteAndClose(fragment)
    }

    override fun shouldOverrideAllowedPageLoad(
        fragment: MyChartWebViewFragment,
        url: Uri?,
        isMyChartWebsite: Boolean
    ): Boolean {
        // Each flag is null when url is null, so a null url falls through to the base
        // implementation.
        val workflowCancelled = url?.getBooleanQueryParameter("workflowCancelled", false)
        val snoozed = url?.getBooleanQueryParameter("snoozed", false)
        val snoozeCancelled = url?.getBooleanQueryParameter("snoozeCancelled", false)

        val checkinData = args.getParcelable(ARRIVAL_BUNDLE_KEY_APPT_CHECKIN_DATA) as CheckInData?

        return if (snoozed == true) {
            checkinData?.let { AppointmentArrivalMonitoringManager.snoozeAppointment(fragment.context, it.monitoredAppointment) }
            fragment.activity?.finish()
            true
        } else if (snoozeCancelled == true) {
            AppointmentLocationManager.getCheckInWorkflowListener()?.didCancelCheckInWorkflow()
            checkinData?.let { AppointmentLocationManager.cancelCheckInSnooze(fragment.context, it.csn) }
            fragment.activity?.finish()
            true
        } else if (workflowCancelled == true) {
            AppointmentLocationManager.getCheckInWorkflowListener()?.didCancelCheckInWorkflow()
            fragment.activity?.finish()
            true
        } else {
            super.shouldOverrideAllowedPageLoad(fragment, url, isMyChartWebsite)
        }
    }
}
