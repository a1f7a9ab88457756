package epic.mychart.android.library.location.models

import android.content.Context
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI
import com.brivitra.patientengagement.core.session.UserContext
import com.brivitra.patientengagement.core.utilities.EncryptionUtil
import com.brivitra.patientengagement.core.utilities.GsonUtil
import com.brivitra.patientengagement.core.utilities.StringUtils
import com.brivitra.patientengagement.core.utilities.guard
import com.google.gson.annotations.SerializedName
import epic.mychart.android.library.api.classes.WPAPIUserManager
import epic.mychart.android.library.api.enums.WPAPIAppointmentSelfArrivalMechanism
import epic.mychart.android.library.api.enums.WPAPIAuthenticationStatus
import epic.mychart.android.library.general.AuthenticateResponse
import epic.mychart.android.library.location.AppointmentArrivalRepository
import epic.mychart.android.library.location.AppointmentLocationManager
import epic.mychart.android.library.location.services.ArrivalAuditServiceProvider
import epic.mychart.android.library.utilities.Session
import java.util.Date

/**
 * Tracker for arrival audit events
 */
class AppointmentArrivalEventTracker {

    /**
     * Holds the single tracker per process; it is loaded from the repository on first use and
     * keeps its state only for the CSN it is currently tracking.
     */
    companion object {

        private var instance : AppointmentArrivalEventTracker? = null

        fun initialize(context: Context, orgId: String) {
            // Initialize if needed.
            if (instance == null) {
                // The repository may return null here, in which case stored events are neither
                // sent nor kept.
                instance = AppointmentArrivalRepository.getInstance().getTracker(context, orgId)
            }

            // Send any stored audit entries.
            if (instance != null && instance!!.storedEvents.size > 0) {
                // Stored events go through the same checks as live ones, so they are dropped if
                // the user is not fully authenticated or the audit feature is unavailable.
                // Once the events have been handed over for sending, drop them from storage.
                if (sendEvents(context, instance!!.storedEvents)) {
                    instance!!.storedEvents.clear()
                    instance!!.serializeAndStore(context, orgId)
                }
            }
        }

        /**
         * Perform common preparatory tasks (deserialization etc.), and record an event for a given appointment.
         */
        fun recordAppointmentEvent(context: Context, arrivalEventType: ArrivalEventType, appt: MonitoredForArrivalAppointment) {
            // guard returns non-null when any condition is false, so an appointment without an org
            // ID, CSN or patient index records nothing.
            if (guard(!StringUtils.isNullOrEmpty(appt.orgID), !StringUtils.isNullOrEmpty(appt.csn), !StringUtils.isNullOrEmpty(appt.patientIndex.toString())) != null) {
                return
            }
            // This must run before the stored-events check, because switching to a different CSN
            // clears the stored events and the tracking flag.
            ensureTrackerAndSetCsn(context, appt.orgID, appt.csn)
            val tracker = instance
            // Store the event only while no other event is stored.
            if (tracker != null && tracker.storedEvents.size <= 0) {
                // At most one event is kept in storage. For example, a second call for the same
                // CSN is ignored until the stored list is emptied.
                tracker.storedEvents.add(ArrivalEvent(arrivalEventType.value, Date(), appt.csn, appt.patientIndex, AppointmentLocationManager.SelfArrivalMechanism.getValue(appt.selfArrivalMechanism)))
                // The event is persisted straight away, so it survives a process restart and can
                // be sent by the next initialize call.
                tracker.serializeAndStore(context, appt.orgID)
            }
        }

        /**
         * Ensure that a tracking entity is available for trackingCsn.
         */
        private fun ensureTrackerAndSetCsn(context: Context, orgID: String, trackingCsn: String) {
            if (instance == null) {
                instance = AppointmentArrivalRepository.getInstance().getTracker(context, orgID)
            }
            instance?.updateTrackingCsn(trackingCsn);
        }

        /**
         * This method is to record an event only if it qualifies to be logged.
         * It calls the actual logger method to record the event with the given event type.
         *
         * @param context The activity context to use to get the application. Cannot be null.
         * @param eventType The type of the event appointment for the user. eg. visit tracked
         * @param csn CSN of the appointment on which event occurred.
         * @param patientIndex The patient index of the appointment for which event is getting recorded.
         * @param selfArrivalMechanism The mechanism by which the user is self-arriving.
         */
        fun recordEvent(context: Context, eventType: ArrivalEventType, csn: String, patientIndex: Int, selfArrivalMechanism: WPAPIAppointmentSelfArrivalMechanism) {
            sendEvents(context, arrayListOf(ArrivalEvent(eventType.value, Date(), csn, patientIndex, AppointmentLocationManager.SelfArrivalMechanism.getValue(selfArrivalMechanism)))
            )
        }

        /**
         * Sends those of the given events that qualify to be tracked.
         *
         * @param context The activity context to use to get the application. Cannot be null.
         * @param events The events that need to be logged.
         * @return Whether the checks passed and the events were handed over (those that qualify are sent).
         */
        fun sendEvents(context: Context, events: ArrayList<ArrivalEvent>): Boolean {
            // A null context fails the guard below, which also keeps the non-null argument to
            // createSendTask valid.
            val currentUserContext: UserContext? = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI::class.java)?.currentUserContext

            // Every condition must be true. The Session.getWebServer() check is what allows the !!
            // inside the loop.
            val guardConditions : BooleanArray = booleanArrayOf(
                WPAPIUserManager.getAuthenticationStatus() == WPAPIAuthenticationStatus.FULLY_AUTHENTICATED,
                Session.hasFeature2022(AuthenticateResponse.Available2022Features.ARRIVAL_EVENT_AUDIT),
                currentUserContext != null,
                Session.getWebServer() != null
            )

            // Guard against unexpected calls
            if (guard(*guardConditions) != null) {
                return false
            }

            // A fresh list is built, so the caller's list is never changed by filtering.
            val eventsToTrack: ArrayList<ArrivalEvent> = ArrayList()

            for (arrivalEvent in events) {
                // Only add events that we plan to track.
                if (shouldTrackArrival(context, Session.getWebServer()!!.orgId, arrivalEvent.csn, arrivalEvent.eventType)) {
                    eventsToTrack.add(arrivalEvent)
                }
            }

            // Guard against registering when zero items are to be tracked.
            if (eventsToTrack.size == 0) {
                // An empty list returns here, so no service task is created.
                return true
            }

            // Instantiate the arrival audit that will be used for the call to the service.
            ArrivalAuditServiceProvider.getInstance().createAuditArrivalRequest(currentUserContext, eventsToTrack.toTypedArray()).run()
            return true
        }

        /**
         * Evaluates the current tracking context and the next event to be tracked, and determines whether or not to track the next event.
         */
        private fun shouldTrackArrival(context: Context, orgId: String, csn: String, event: Int) : Boolean {
            // Only single events should be tracked.  All others should be immediately tracked.
            if (event == ArrivalEventType.VISIT_TRACKED.value || event == ArrivalEventType.VISIT_NOTIFIED.value) {
                // The audit bits belong to one CSN, so the tracker is reset first when the event
                // is for a different appointment.
                ensureTrackerAndSetCsn(context = context, orgID = orgId, trackingCsn = csn)
                // Return false if it was previously recorded, otherwise return true. If we do track an event, set the flag on the instance.
                if (instance?.tryRecordAuditFlag(ArrivalEventType.fromValue(event)) == true) {
                    // Serialize the audit tracker instance to storage.
                    instance?.serializeAndStore(context, orgId)
                    return true
                }

                return false
            }

            // Prompted, snoozed, declined and unknown events carry no audit bit and are always
            // sent.
            return true
        }
    }

    @SerializedName(value = "TrackingCSN")
    private var trackingCsn: String? = null

    /**
     * Bitmask of the audit flags already sent for trackingCsn. It is reset to 0 whenever the CSN
     * changes.
     */
    @SerializedName(value = "TrackingFlag")
    private var trackingFlag: Long = 0

    @SerializedName(value = "StoredEvent")
    private var storedEvents : ArrayList<ArrivalEvent> = ArrayList()

    private fun serializeAndStore(context: Context, orgId: String) {
        try {
            // The whole tracker, including CSN, flags and stored events, is serialized under the
            // SerializedName keys above.
            val serialized = GsonUtil.getGson().toJson(this)

            if (!StringUtils.isNullOrEmpty(serialized)) {
                AppointmentArrivalRepository.getInstance().saveTracker(context, orgId, EncryptionUtil.encrypt(serialized, EncryptionUtil.WP_SCRAMBLE_KEY))
            }
        } catch (e : Exception) {
        }
    }

    private fun updateTrackingCsn(csn: String) {
        // Reset the tracking state when a different CSN is tracked.
        if (!StringUtils.isEqualIgnoreCase(csn, trackingCsn)) {
            trackingCsn = csn
            trackingFlag = 0

            storedEvents.clear()
        }
    }

    /**
     * Determines whether or not an event should be recorded, and, if so, updates an instance's internal tracking flag.
     */
    private fun tryRecordAuditFlag(arrivalEventType: ArrivalEventType) : Boolean {
        // Types with no audit flag always pass without touching the mask. A flagged type passes
        // only while its bit is clear. For example, with trackingFlag = 1, VISIT_TRACKED (1) is
        // refused and VISIT_NOTIFIED (2) is accepted, leaving 3.
        if (arrivalEventType.auditFlag <= 0 || trackingFlag and arrivalEventType.auditFlag <= 0) {
            // Set the bit indicating that we should suppress future actions of this type.
            trackingFlag = trackingFlag or arrivalEventType.auditFlag
            return true
        }

        return false
    }

    enum class ArrivalEventType(val value: Int, val auditFlag: Long) {
        /**
         * Each audited type needs its own bit in the Long mask. A value of 0 means the type is
         * never deduplicated.
         */
        VISIT_TRACKED(10, 1L shl 0),
        VISIT_NOTIFIED(11, 1L shl 1),
        VISIT_PROMPTED(12, 0),
        VISIT_SNOOZED(13, 0),
        VISIT_DECLINED(14, 0),
        UNKNOWN(99,0);

        companion object {
            /**
             * Values that match no entry map to UNKNOWN instead of throwing.
             */
            fun fromValue(value: Int): ArrivalEventType = values().firstOrNull { it.value == value } ?: UNKNOWN
        }
    }
}
