package com.melveria.schedule

import android.text.format.DateUtils
import android.util.Log
import com.melveria.core.api.NetworkError
import com.melveria.core.api.extractErrorMessage
import com.melveria.core.api.makeRequest
import com.melveria.core.api.toNetworkError
import com.melveria.core.api.moh.MohServiceApi
import com.melveria.core.api.moh.http.fad.AutocompleteResponse
import com.melveria.core.api.moh.http.fad.FindAllDoctorsRequest
import com.melveria.core.api.moh.http.fad.FindAllDoctorsResponse
import com.melveria.core.api.moh.http.mammogram.MammoDateAppointmentsRequest
import com.melveria.core.api.moh.http.mammogram.MammogramAppointmentsRequest
import com.melveria.core.api.moh.http.mammogram.MammogramAppointmentsResponse
import com.melveria.core.api.moh.http.mammogram.MammogramDateAppointmentsResponse
import com.melveria.core.api.moh.http.mammogram.MammogramLocationsRequest
import com.melveria.core.api.moh.http.mammogram.MammogramLocationsResponse
import com.melveria.core.api.moh.http.schedule.DoctorScheduleRequest
import com.melveria.core.api.moh.http.schedule.DoctorScheduleResponse
import com.melveria.core.api.moh.http.schedule.RescheduleAppointmentsRequest
import com.melveria.core.api.moh.http.schedule.RescheduleAppointmentsResponse
import com.melveria.core.api.moh.http.schedule.VerifyRescheduleError
import com.melveria.core.api.moh.http.schedule.VerifyRescheduleRequest
import com.melveria.core.api.moh.http.schedule.VerifyRescheduleResponse
import com.melveria.core.model.schedule.SchedulingDate
import com.melveria.core.util.NetworkMonitor
import com.melveria.core.util.PresentationUtil
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.coroutineScope

open class ScheduleRepository(
    private val mApi: MohServiceApi,
    private val networkUtil: NetworkMonitor
) {
    private val tag = "ScheduleRepository"

    private val dateFormat: SimpleDateFormat = PresentationUtil.getDateFormat()

    private suspend fun getRescheduleAppointments(request: RescheduleAppointmentsRequest): RescheduleAppointmentsResponse {
        return coroutineScope {
            val response = makeRequest { mApi.getRescheduleAppointments(request) }
            return@coroutineScope if (response.isSuccessful)
                // `!!` throws if a successful response has no body. Only non-2xx replies become a
                // failure response.
                response.body()!!
            else
                RescheduleAppointmentsResponse(
                    success = false,
                    errorMessage = response.extractErrorMessage()
                )
        }
    }

    /**
     * Finds a list of all doctors that are taking appointments.
     *
     * @param fadRequest the request body.
     */
    suspend fun findAllDoctors(fadRequest: FindAllDoctorsRequest): FindAllDoctorsResponse {
        return coroutineScope {
            val response = makeRequest { mApi.findAllDoctors(fadRequest) }
            val fadResponse = if (response.isSuccessful) response.body()!!
            else FindAllDoctorsResponse(response.extractErrorMessage())

            // Each location gets the first scheduling date with a matching departmentId, or null
            // when none matches. Doctors or locations that are null are skipped.
            fadResponse.doctors?.forEach { doctor ->
                doctor.locations?.forEach { location ->
                    val schedulingDate = doctor.firstAvailableAppointments?.find {
                        it.times.any { time -> time.departmentId == location.departmentId }
                    }
                    location.schedulingDate = schedulingDate
                }
                // This runs only after every location of the doctor has had its scheduling date
                // assigned.
                doctor.combinedLocations = doctor.sortedLocations()
            }
            return@coroutineScope fadResponse
        }

    }

    suspend fun getAutocompleteChoices(): AutocompleteResponse {
        return coroutineScope {

            val response = makeRequest { mApi.getDoctorAutocompleteChoices() }
            return@coroutineScope if (response.isSuccessful) {
                val autocompleteResponse = response.body()!!
                // validate the response
                if (autocompleteResponse.choices == null)
                    // A 2xx reply with null choices is turned into a failure, so callers can rely
                    // on choices being non-null when isSuccess is true.
                    AutocompleteResponse(success = false,errorMessage = "API Returned Null.")
                else
                    autocompleteResponse
            }
            else
                AutocompleteResponse(false,response.extractErrorMessage())
        }
    }

    /**
     * Gets available mammogram appointments from startDate to endDate.
     *
     * @param mammogramRequest
     * @see MammogramAppointmentsRequest
     */
    suspend fun getAvailableMammoAppointmentTimes(mammogramRequest: MammogramAppointmentsRequest): MammogramAppointmentsResponse {
        return coroutineScope {
            val response = makeRequest { mApi.getAvailableMammoAppointmentTimes(mammogramRequest) }
            return@coroutineScope if (response.isSuccessful)
                response.body()!!
            else
                MammogramAppointmentsResponse(
                    isSuccess = false,
                    networkError = response.extractErrorMessage(),
                    errorType = response.code().toNetworkError()
                )
        }
    }

    /**
     * Get available mammogram appointments for the month of the requested selectedDate.
     *
     * @param locationId id for the location
     * @param visitTypeId id for the visit type
     * @param selectedDate date selected in the date picker
     * @return the month number (1-12) with its scheduling dates, or an error code with an empty list
     */
    @Suppress("EXPERIMENTAL_FEATURE_WARNING")
    suspend fun getAvailableMammoAppointmentTimes(locationId: String, visitTypeId: String, selectedDate: String)
            : Pair<Int, List<SchedulingDate>> {
        // If the selected date is today, the request starts with today.
        // Otherwise it starts at the first of the selected month.
        //
        // The end - date should always be the end of the given month.
        var startDate = ""

        // The selected date is compared as text with today's date in the same format. Only an
        // exact string match counts as today.
        if (selectedDate.contentEquals(dateFormat.format(Date())))
            startDate = selectedDate
        else {
            // start at the first of the selected month
            val backwards: Date = try {
                dateFormat.parse(selectedDate)
            }
            catch (e: ParseException) {
                // A selected date that cannot be parsed falls back to now, so the request covers
                // the current month from its first day.
                Date()
            }
            val backwardCalendar = Calendar.getInstance()
            backwardCalendar.time = backwards
            backwardCalendar.set(Calendar.DAY_OF_MONTH, backwardCalendar.getActualMinimum(Calendar.DAY_OF_MONTH))
            startDate = dateFormat.format(backwardCalendar.time)
        }

        // startDate was just produced by dateFormat, so parsing it back with the same format
        // yields a date.
        val earlyDate = dateFormat.parse(startDate)
        val calendar = Calendar.getInstance()
        calendar.time = earlyDate
        // getActualMaximum follows the real month length, e.g. 29 for February 2024 and 30 for
        // April. This makes the end date the last day of the start date's month.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
        val endDate = dateFormat.format(calendar.time)

        // make request
        val response = getAvailableMammoAppointmentTimes(MammogramAppointmentsRequest(locationId, visitTypeId, startDate, endDate))
        if (!response.isSuccess)
            // This `when` lists every NetworkError value with no else branch, so a new enum value
            // will not compile until it is mapped here. Every failure kind currently maps to
            // NETWORK_ERROR.
            return when(response.errorType) {
                NetworkError.SERVER,
                NetworkError.NETWORK,
                NetworkError.NONE -> Pair(MammoAppointmentError.NETWORK_ERROR.value, emptyList())
            }

        // A null payload is reported as NO_APPOINTMENTS. An empty but non-null list still returns
        // the month number with no dates.
        if (response.results == null)
            return Pair(MammoAppointmentError.NO_APPOINTMENTS.value, emptyList())

        // Calendar.MONTH counts from zero, so inc() turns it into the 1-12 month number the caller
        // gets. The calendar here was only moved to the end of the start date's month, so the
        // month is the one requested.
        return Pair(calendar.get(Calendar.MONTH).inc(), response.results ?: emptyList())
    }

    /**
     * Get available mammogram appointments for the requested date.
     *
     * @param mammogramDateRequest
     * @see MammoDateAppointmentsRequest
     */
    suspend fun getAvailableMammoAppointmentTimesByDate(mammogramDateRequest: MammoDateAppointmentsRequest): MammogramDateAppointmentsResponse =
        coroutineScope {

            val response = makeRequest { mApi.getAvailableMammoApptTimes(mammogramDateRequest) }
            return@coroutineScope if (response.isSuccessful)
                response.body()!!
            else
                MammogramDateAppointmentsResponse(
                    errorMessage = response.extractErrorMessage(),
                    success = false
                )
        }

    /**
     * Get available doctor appointments for the requested date range.
     *
     * @param docScheduleRequest
     * @see DoctorScheduleRequest
     */
    suspend fun getDoctorAppointments(docScheduleRequest: DoctorScheduleRequest): DoctorScheduleResponse {
        return coroutineScope {
            Log.d(tag, "getDoctorAppointments: checking the api call")
            val response = makeRequest { mApi.getDoctorAvailableAppointmentTimes(docScheduleRequest) }
            return@coroutineScope if (response.isSuccessful)
                response.body()!!
            else
                DoctorScheduleResponse(response.extractErrorMessage(), false)
        }
    }

    /**
     * Gets available doctor appointments for the month that is [month] months from the current one.
     *
     * @param physicianId id for the provider
     * @param month number of months after the current month (0 = current month)
     * @param visitTypeId id for the visit type
     */
    @Suppress("EXPERIMENTAL_FEATURE_WARNING")
    suspend fun getDoctorAppointmentsForMonth(physicianId: String?, month: Int, visitTypeId: String?)
            : DoctorScheduleResponse {
        // A null physicianId returns a failed response without making any request.
        if (physicianId == null)
            return DoctorScheduleResponse("Provided physicianId was null.", false)

        // NOTE:
        //  For the current month the request starts with *today*; for later
        //  months it starts at the first of that month.
        //
        //  The end - date should always be the end of the given month.
        //
        val calendar = Calendar.getInstance(Locale.US)
        // For month = 0 the start stays today. Calendar.add clamps the day when the target month
        // is shorter, so January 31 plus one month becomes the last day of February. The next line
        // then resets future months to the 1st.
        calendar.add(Calendar.MONTH, month) // 0 = current month
        if (month > 0) // set to beginning of future months
            calendar.set(Calendar.DAY_OF_MONTH, 1)
        // The pattern and Locale.US are fixed here, so the dates sent are yyyy-MM-dd whatever the
        // device locale.
        val startDate = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.time)

        val endCalendar = Calendar.getInstance(Locale.US)
        endCalendar.add(Calendar.MONTH, month.inc())
        // Day 0 makes the lenient Calendar roll back to the last day of the month before. So
        // adding month + 1 and then setting day 0 gives the last day of the target month. For
        // example, on March 15 with month = 0, this goes to April 15 and then to March 31.
        endCalendar.set(Calendar.DAY_OF_MONTH, 0)
        val endDate = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(endCalendar.time)

        return getDoctorAppointments(DoctorScheduleRequest(
            physicianId = physicianId,
            startDate = startDate,
            endDate = endDate,
            schedulingType = "Open",
            visitTypeId = visitTypeId
        ))
    }

    /**
     * Get all mammogram locations
     *
     * @param mammogramLocationsRequest
     * @see MammogramLocationsRequest
     */
    suspend fun getMammogramLocations(mammogramLocationsRequest: MammogramLocationsRequest): MammogramLocationsResponse {
        return coroutineScope {
            val response = makeRequest { mApi.getAllMammoLocations(mammogramLocationsRequest) }
            return@coroutineScope if (response.isSuccessful)
                response.body()!!
            else
                MammogramLocationsResponse(
                    networkError = response.extractErrorMessage()
                )
        }
    }

    suspend fun findRescheduleAppointments(patientId: String, providerId: String,
                                           departmentId: String, visitTypeId: String,
                                           startDate: Calendar, endDate: Calendar): RescheduleAppointmentsResponse {
        // If the start date is *today*, start from the next day instead.
        if (DateUtils.isToday(startDate.timeInMillis))
            // This changes the Calendar the caller passed in, so the caller's object also moves
            // forward one day.
            startDate.add(Calendar.DATE, 1)

        val startDateStr = PresentationUtil.getDateFormat().format(startDate.time)
        val endDateStr = PresentationUtil.getDateFormat().format(endDate.time)
        return getRescheduleAppointments(RescheduleAppointmentsRequest(patientId, providerId,
            departmentId, visitTypeId, startDateStr, endDateStr))
    }

    suspend fun verifyReschedule(appointmentId: String, dateOfBirth: String): VerifyRescheduleResponse {
        return coroutineScope {

            // Empty inputs fail verification at once, without a network request.
            if (appointmentId.isEmpty() || dateOfBirth.isEmpty())
                return@coroutineScope VerifyRescheduleResponse(
                    success = false,
                    errorMessage = VerifyRescheduleError.VERIFICATION_FAILED
                )

            val response = makeRequest { mApi.verifyReschedule(VerifyRescheduleRequest(appointmentId, dateOfBirth)) }
            return@coroutineScope if (response.isSuccessful)
                response.body()!!
            else {
                // The HTTP status code decides the error kind. The connectivity state can still
                // override it on the next line.
                val error = response.code().toNetworkError()
                // The connectivity check comes first, so an offline device is reported as NETWORK
                // even when the status code would map to SERVER.
                if (error == NetworkError.NETWORK || !networkUtil.isConnected())
                    VerifyRescheduleResponse(
                        success = false,
                        errorMessage = VerifyRescheduleError.NETWORK
                    )
                else if (error == NetworkError.SERVER)
                    VerifyRescheduleResponse(
                        success = false,
                        errorMessage = VerifyRescheduleError.SERVER
                    )
                else
                    VerifyRescheduleResponse(
                        success = false,
                        errorMessage = VerifyRescheduleError.UNKNOWN
                    )
            }
        }
    }

    companion object
}
