/*
 * Sends app analytics events to Freshpaint: each public method fills a Properties bag and hands
 * it, with an event name, to logEvent, which calls freshPaint.track. Values go in through the
 * companion helpers, which skip null values and cut strings to 100 characters. ScheduleType
 * objects supply the confirmation and schedule event names and the flow label. The shared
 * companion field defaultFlow supplies the schedule_flow label when a caller passes no flow, and
 * in some methods when it passes GeneralSchedule.
 */
package com.melveria.core

import android.app.Activity
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics
import io.freshpaint.android.Freshpaint
import io.freshpaint.android.Properties
import java.io.Serializable
import kotlin.math.roundToInt

/**
 * Each event this class sends goes out through the private Freshpaint client via logEvent.
 */
class MelveRiaAnalytics(
    val firebaseAnalytics: FirebaseAnalytics,
    private val freshPaint: Freshpaint
) {
    /**
     * The value string, not the constant name, is what is written under content_type.
     */
    enum class ContentType(val value: String) {
        LINK("Link"),
        BUTTON("Button"),
        ACCORDION("Accordion"),
        BANNER("Banner"),
        BLOG_POST("Blog Post"),
        TILE("Tile"),
        MAP_PIN("Map Pin"),
        POP_UP("Pop Up"),
        PICKER("Picker")
    }

    enum class PickerType(val value: String) {
        APPOINTMENT_DATE("appointment_date"),
        APPOINTMENT_TIME("appointment_time")
    }

    enum class ScheduleFail(val value: String) {
        UNKNOWN("Unknown"),
        INVALID_PHONE("Invalid Phone"),
        FAILED_TO_CANCEL("Failed to Cancel"),
        FAILED_TO_SCHEDULE("Failed to Schedule")
    }

    enum class LoginMethod(val value: String) {
        STANDARD("Standard"),
        BIOMETRICS("Biometrics")
    }

    enum class LoginFail(val value: String) {
        SERVER("Services down"),
        NETWORK("Device network"),
        ACCOUNT_LOCKED("Locked"),
        CREDENTIALS("Invalid credentials"),
        RESET_REQUIRED("Password reset required"),
        TERMS_DECLINED("Terms declined")
    }

    enum class SearchType(val value: String) {
        FIND_A_DOC("Find a Doctor"),
        LOCATIONS("Locations"),
        MAMMO("Mammo Scheduling")
    }

    enum class LocationsCareType(val value: String) {
        URGENT_CARE("Urgent Care"),
        EMERGENCY_CARE("Emergency Care")
    }

    /**
     * Each object carries the event names and label for one scheduling flow; callers see only the
     * three abstract properties, while startEvent and failEvent stay private to each object.
     */
    sealed class ScheduleType : Serializable {
        object GeneralSchedule : ScheduleType() {
            private const val startEvent: String = "schedule_appt_start"
            override val confirmationEvent: String = "appointment_confirmation"
            private const val failEvent: String = "schedule_appt_fail"
            override val scheduleEvent: String = "schedule_appointment"
            override val displayName: String = ""
        }

        /**
         * ObgynSchedule is the only object here whose confirmationEvent and scheduleEvent differ
         * from the shared appointment_confirmation and schedule_appointment names.
         */
        object ObgynSchedule : ScheduleType() {
            private const val startEvent: String = "obgyn_schedule_appt_start"
            override val confirmationEvent: String = "obgyn_schedule_appt_confirmation"
            private const val failEvent: String = "obgyn_schedule_appt_fail"
            override val scheduleEvent: String = "schedule_appointment_obgyn"
            override val displayName: String = "OBGYN"
        }

        object UrgentCareSchedule : ScheduleType() {
            private const val startEvent: String = "schedule_appt_urgent_care_start"
            override val confirmationEvent: String = "appointment_confirmation"
            private const val failEvent: String = "schedule_appt_urgent_care_fail"
            override val scheduleEvent: String = "schedule_appointment"
            override val displayName: String = "Urgent Care"
        }

        /**
         * FindDoctorSchedule has the same event names as GeneralSchedule and differs only in
         * displayName, so the schedule methods put both through the same branch.
         */
        object FindDoctorSchedule : ScheduleType() {
            private const val startEvent: String = "schedule_appt_start"
            override val confirmationEvent: String = "appointment_confirmation"
            private const val failEvent: String = "schedule_appt_fail"
            override val scheduleEvent: String = "schedule_appointment"
            override val displayName: String = "Find a Doctor"
        }

        object MammoSchedule : ScheduleType() {
            private const val startEvent: String = "schedule_appt_mammo_start"
            override val confirmationEvent: String = "appointment_confirmation"
            private const val failEvent: String = "schedule_appt_mammo_fail"
            override val scheduleEvent: String = "schedule_appointment"
            override val displayName: String = "Mammo"
        }

        object RescheduleAppointment : ScheduleType() {
            private const val startEvent: String = "reschedule_appt_start"
            override val confirmationEvent: String = "appointment_confirmation"
            private const val failEvent: String = "reschedule_appt_fail"
            override val scheduleEvent: String = "schedule_appointment"
            override val displayName: String = "Rescheduling"
        }

        abstract val confirmationEvent: String
        abstract val scheduleEvent: String
        abstract val displayName: String
    }

    companion object {
        /**
         * Shared by every instance, because it lives in the companion object, so reassigning it
         * changes the fallback label for all later events that use it. Example: set to
         * MammoSchedule, a trackCall with a null flow writes schedule_flow "Mammo".
         */
        var defaultFlow: ScheduleType = ScheduleType.GeneralSchedule

        /**
         * Writes the Boolean as the text "On" or "Off", so trackBiometricsSetting(true) sends
         * biometrics=On.
         */
        private fun writeToggle(props: Properties, key: String, value: Boolean) {
            if (value)
                props.put(key,"On")
            else
                props.put(key,"Off")
        }

        /**
         * A null list writes nothing. Otherwise the entries are joined with commas and go through
         * writeString, so a long join is cut at 100 characters, possibly in the middle of an
         * entry. An empty list joins to an empty string, which is still written.
         */
        private fun writeList(props: Properties, key: String, values: List<String>?){
            if(values != null){
                writeString(props, key, values.joinToString(","))
            }
        }

        private fun writeString(props: Properties, key: String, value: String?){
            // A null value leaves the key absent rather than present with null. A non-null value
            // keeps at most its first 100 characters, and shorter strings are written unchanged.
            value?.let { props.put(key, value.take(100)) }
        }
    }

    /**
     * Shared body of trackCall, the three trackCallWith variants and trackCallDetails. Arguments a
     * wrapper leaves at null are dropped by writeString. Only a null flow falls back to
     * defaultFlow; an explicit GeneralSchedule is written with its own displayName.
     */
    private fun trackClickToCall(
        phone: String, contentType: ContentType,
        locationName: String? = null, doctorName: String? = null,
        question: String? = null, flow: ScheduleType?
    ) {
        val props = Properties()

        if(flow!= null) writeString(props, "schedule_flow", flow.displayName) else writeString(props, "schedule_flow",
            defaultFlow.displayName
        )
        writeString(props, "phone_number",phone)
        writeString(props, "content_type",contentType.value)
        writeString(props, "location_name",locationName)
        writeString(props, "doctor_name",doctorName)
        writeString(props, "question",question)

        Log.d("logCall", props.toString())
        logEvent("click_to_call", props)
    }

    /**
     * Single exit point to Freshpaint. A null props is passed through as is, as in
     * trackTutorialBegin and the urgent care branches.
     */
    private fun logEvent(name: String, props: Properties?) {
        freshPaint.track(name, props)
    }

    fun trackBiometricsSetting(value: Boolean){
        val props = Properties()
        writeToggle(props, "biometrics", value)

        logEvent("settings", props)
    }

    /**
     * Each public call wrapper forwards only the named arguments it has, so its event carries just
     * those keys plus phone_number, content_type and schedule_flow.
     */
    fun trackCall(number: String, contentType: ContentType, flow: ScheduleType?) {
        trackClickToCall(number, contentType, flow = flow)
    }

    fun trackCallWithDoctor(number: String, contentType: ContentType , doctorName: String, flow: ScheduleType?) {
        trackClickToCall(number, contentType, doctorName = doctorName, flow = flow)
    }

    fun trackCallWithLocationDoctor(number: String, contentType: ContentType , doctorName: String, locationName: String?, flow: ScheduleType?){
        trackClickToCall(number, contentType, doctorName = doctorName, locationName = locationName, flow = flow)
    }

    fun trackCallWithLocation(number: String, contentType: ContentType, locationName: String?, flow: ScheduleType?){
        trackClickToCall(number, contentType, locationName = locationName, flow = flow)
    }

    fun trackTutorialBegin() {
        logEvent("tutorial_begin", null)
    }

    fun trackTutorialProgress(clickedText: String, percent: Float){
        val props = Properties()
        writeString(props, "click_text",clickedText)
        // roundToInt rounds to the nearest whole number, with halves going up: 33.5f becomes 34
        // and 66.4f becomes 66. It throws for NaN.
        props.put("tutorial_percent", percent.roundToInt())
        logEvent("tutorial_progress", props)
    }

    fun trackDateSelected(appointmentDate: String, flowType: ScheduleType){
        val props = Properties()

        // Only GeneralSchedule is replaced by defaultFlow; any other type keeps its own label.
        // Example: GeneralSchedule with defaultFlow = ObgynSchedule writes "OBGYN", while
        // MammoSchedule writes "Mammo".
        if(flowType!= ScheduleType.GeneralSchedule) writeString(props, "schedule_flow", flowType.displayName) else writeString(props, "schedule_flow",
            defaultFlow.displayName
        )
        writeString(props, "content_type",ContentType.PICKER.value)
        writeString(props, "appointment_date", appointmentDate)

        logEvent("select_content", props)

    }

    fun trackAppointmentScheduled(appointmentDate: String, appointmentTime: String, flow: ScheduleType?) {
        val props = Properties()

        // Both a null flow and GeneralSchedule fall back to defaultFlow.
        if(flow!= null && flow!= ScheduleType.GeneralSchedule) writeString(props, "schedule_flow", flow.displayName) else writeString(props, "schedule_flow",
            defaultFlow.displayName
        )
        writeString(props, "content_type",ContentType.PICKER.value)
        // Date and time are joined with one space, so "D" and "T" give "D T". The joined text is
        // cut at 100 characters as a whole.
        writeString(props, "appointment_date_time", "$appointmentDate $appointmentTime")

        logEvent("schedule_appointment", props)
    }

    fun trackScheduleQuestion(question: String, answerText: String, flowType: ScheduleType){
        val props = Properties()

        // Same fallback as trackDateSelected: GeneralSchedule is replaced by defaultFlow.
        if(flowType!= ScheduleType.GeneralSchedule) writeString(props, "schedule_flow", flowType.displayName) else writeString(props, "schedule_flow",
            defaultFlow.displayName
        )
        writeString(props, "content_type",ContentType.POP_UP.value)
        writeString(props, "click_text",answerText)
        writeString(props, "question",question)

        logEvent("schedule_question", props)
    }

    /**
     * The branches are tested in order against the concrete ScheduleType to choose which keys to
     * send. The event name always comes from scheduleType.confirmationEvent, so ObgynSchedule
     * sends obgyn_schedule_appt_confirmation and every other object shown sends
     * appointment_confirmation.
     */
    fun trackScheduleComplete(
        scheduleType: ScheduleType,
        providerName: String? = null,
        providerEpicId: String? = null,
        npiEpicId: String? = null,
        departmentEpicId: String? = null,
        specialities: List<String>? = null,
        reasons: List<String>? = null
    ){
        // Nullable because the urgent care branch sends the event with no properties.
        val props: Properties?
        if (scheduleType is ScheduleType.RescheduleAppointment){
            props = Properties()
            writeString(props, "doctor_name", providerName)
        }else if(scheduleType is ScheduleType.FindDoctorSchedule|| scheduleType is ScheduleType.GeneralSchedule){
            props = Properties()
            // The test is an exact, case-sensitive match on one list entry. Example:
            // ["Cardiology"] gives "FAD", ["Cardiology", "Obstetrics/Gynecology"] gives "OBGYN",
            // and an empty list gives "FAD".
            if(specialities != null){
                if(specialities.contains("Obstetrics/Gynecology")){
                    writeString(props, "schedule_flow", "OBGYN")
                }else{
                    writeString(props, "schedule_flow", "FAD")
                }
            }else{
                // With no specialties, the flow label is the object's displayName.
                writeString(props, "schedule_flow", scheduleType.displayName)
            }
            writeString(props, "doctor_name", providerName)
            writeString(props, "provider_epic_id", providerEpicId)
            writeString(props, "npi_epic_id", npiEpicId)
            writeString(props, "department_epic_id", departmentEpicId)
            // Specialty entries are sent as one comma-joined string, limited to 100 characters in
            // total.
            writeList(props, "specialty_epic_id", specialities)
            writeList(props, "reason_for_visit", reasons)
        }else if (scheduleType is ScheduleType.MammoSchedule){
            props = Properties()
            // For mammo, providerName is reported as location_name, not doctor_name.
            writeString(props, "location_name", providerName)
        }else if(scheduleType is ScheduleType.UrgentCareSchedule){
            // Produces an event with no properties; the Log.d below then prints "null".
            props= null
        }else{
            // Reached by ObgynSchedule. The label is always "OBGYN" here, whatever the
            // specialities contain.
            props = Properties()
            writeString(props, "schedule_flow", "OBGYN")
            writeString(props, "doctor_name", providerName)
            writeString(props, "provider_epic_id", providerEpicId)
            writeString(props, "npi_epic_id", npiEpicId)
            writeString(props, "department_epic_id", departmentEpicId)
            writeList(props, "specialty_epic_id", specialities)
            writeList(props, "reason_for_visit", reasons)
        }

        Log.d("logScheduleComplete", props.toString())
        logEvent(scheduleType.confirmationEvent, props)
    }

    /**
     * Same branch layout as trackScheduleComplete, but without department or reason keys. For
     * FindDoctorSchedule or GeneralSchedule with null specialities, no schedule_flow key is
     * written at all, because there is no displayName fallback.
     */
    fun trackScheduleOnline(
        event: String?,
        scheduleType: ScheduleType,
        providerName: String? = null,
        providerEpicId: String? = null,
        npiEpicId: String? = null,
        specialities: List<String>? = null
    ) {

        val props: Properties?
        if (scheduleType is ScheduleType.RescheduleAppointment){
            props = Properties()
            writeString(props, "doctor_name", providerName)
        }else if(scheduleType is ScheduleType.FindDoctorSchedule|| scheduleType is ScheduleType.GeneralSchedule){
            props = Properties()
            if(specialities != null){
                if(specialities.contains("Obstetrics/Gynecology")){
                    writeString(props, "schedule_flow", "OBGYN")
                }else{
                    writeString(props, "schedule_flow", "FAD")
                }
            }
            writeString(props, "doctor_name", providerName)
            writeString(props, "provider_epic_id", providerEpicId)
            writeString(props, "npi_epic_id", npiEpicId)
            writeList(props, "specialty_epic_id", specialities)
        }else if (scheduleType is ScheduleType.MammoSchedule){
            props = Properties()
            writeString(props, "location_name", providerName)
        }else if(scheduleType is ScheduleType.UrgentCareSchedule){
            props= null
        }else{
            props = Properties()
            writeString(props, "schedule_flow", "OBGYN")
            writeString(props, "doctor_name", providerName)
            writeString(props, "provider_epic_id", providerEpicId)
            writeString(props, "npi_epic_id", npiEpicId)
            writeList(props, "specialty_epic_id", specialities)
        }

        Log.d("logScheduleOnline", props.toString())
        // A caller-supplied event name wins. Example: event = null with ObgynSchedule sends
        // schedule_appointment_obgyn, and every other object shown sends schedule_appointment.
        logEvent(event ?: scheduleType.scheduleEvent, props)
    }

    /**
     * A null flow falls back to defaultFlow. The event name is always appointment_confirmation,
     * even for ObgynSchedule, unlike trackScheduleComplete.
     */
    fun trackAppointmentConfirmation(contentType: ContentType, clickedText: String?, flow: ScheduleType?) {
        val props = Properties()

        if(flow==null)writeString(props, "schedule_flow",
            defaultFlow.displayName
        )
        else writeString(props, "schedule_flow", flow.displayName)
        writeString(props, "content_type",contentType.value)
        writeString(props, "click_text",clickedText)

        logEvent("appointment_confirmation", props)
    }

    fun trackItemSelected(listName: String, name: String?, subText: String?, flowType: ScheduleType){
        val props = Properties()

        // There is no defaultFlow fallback here, so GeneralSchedule writes its own displayName.
        writeString(props, "schedule_flow", flowType.displayName)
        writeString(props,"item_list_name",listName)

        // items is a one-element array holding a nested Properties. Null name or subText leaves
        // that nested bag without the matching key.
        props.put(
            "items", arrayOf(
                Properties().apply {
                    writeString(this, "item_name",name)
                    writeString(this, "item_sub_text",subText)
                }
            )
        )

        Log.d("logSelectItem", props.toString())
        logEvent("schedule_button", props)
    }

    fun trackTileSelected(clickedText: String?, tileTitle: String?){
        val props = Properties()

        // Tile events carry no schedule_flow key.
        writeString(props, "content_type", ContentType.TILE.value)
        writeString(props, "click_text", clickedText)
        writeString(props, "tile_title", tileTitle)

        logEvent("select_content", props)
    }

    fun trackReasonSelected(name: String, reasons: List<String>){
        // The match is exact and case-sensitive; any other list name produces a select_item event.
        if(name == "UC Reason for Visit" || name == "UC Reason for Visit Condition"){
            // not doing this event
            return
        }
        val props = Properties()
        // The label is the fixed text "UC", not taken from defaultFlow or a ScheduleType.
        writeString(props, "schedule_flow", "UC")
        writeString(props, "content_type", ContentType.BUTTON.value)
        writeString(props, "item_list_name", name)
        props.put(
            "items", arrayOf(
                Properties().apply {
                    // All reasons go into one item as a single comma-joined item_name, not one
                    // item per reason. Example: ["Cough", "Fever"] gives "Cough,Fever".
                    writeList(this,"item_name", reasons)
                }
            )
        )
        logEvent("select_item", props)
    }

    /**
     * This is the only public wrapper that passes a question to trackClickToCall.
     */
    fun trackCallDetails(number: String, contentType: ContentType ,doctorName: String, locationName: String?, question: String, flow: ScheduleType?) {
        trackClickToCall(
            phone = number,
            contentType = contentType,
            doctorName = doctorName,
            locationName = locationName,
            question = question,
            flow = flow
        )
    }

    fun trackObgynQuestion(question: String, answerText: String, reasons: List<String>) {
        val props = Properties()

        writeString(props, "schedule_flow", "OBGYN")
        writeString(props, "content_type", ContentType.POP_UP.value)
        writeString(props, "click_text", answerText)
        writeString(props, "question",question)
        // reasons cannot be null here, so the key is always written; an empty list gives an empty
        // string, and a long join is cut at 100 characters.
        writeString(props, "reason_for_visit", reasons.joinToString(","))

        logEvent("select_content", props)

    }

    fun trackScreenView(activity: Activity, screenName: String, flow: ScheduleType?) {
        val props = Properties()
        // Same fallback as trackClickToCall: only a null flow uses defaultFlow.
        if(flow!= null) writeString(props, "schedule_flow", flow.displayName) else writeString(props, "schedule_flow",
            defaultFlow.displayName
        )
        // screen_class is the simple name of the activity's runtime class, not the name passed in
        // screenName.
        writeString(props, "screen_class",activity.javaClass.simpleName)
        writeString(props, "screen_name",screenName)
        logEvent("screen_view", props)
    }


}
