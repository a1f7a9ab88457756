/*
 * Loads open appointment dates for one of three visit modes (urgent-care video, in-person or
 * drive-up), then turns a chosen time slot into a display summary and opens the patient-info
 * screen. initAppointments copies the mode flags and the library's values into a request and
 * launches one fetch on viewModelScope. Each fetch sets loadingState to LOADING on the main
 * thread, calls its repository on Dispatchers.Default, and posts FAILED, FAILED_NO_APPOINTMENTS or
 * NONE, publishing the dates only on success. The lateinit library, repositories, coordinator and
 * analytics must be assigned before initAppointments or sendTimeAnalytics runs, and onRetry
 * repeats the last initAppointments call with the saved flags.
 */
package com.melveria.guestschedule.appointment

import android.app.Application
import android.icu.text.SimpleDateFormat
import android.util.Log
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.melveria.core.MelveRiaAnalytics
import com.melveria.core.api.moh.http.fad.DoctorDetailsRequest
import com.melveria.core.api.moh.http.ucvideovisit.AppointmentsRequest
import com.melveria.core.api.moh.http.ucvideovisit.AppointmentsResponse
import com.melveria.core.api.moh.http.ucvideovisit.InpersonDriveupAppointmentRequest
import com.melveria.core.api.moh.http.ucvideovisit.InpersonDriveupAppointmentResponse
import com.melveria.core.model.schedule.SchedulingDate
import com.melveria.core.model.schedule.Time
import com.melveria.core.util.getAppString
import com.melveria.fragment.navigation.FragmentCoordinator
import com.melveria.mychartlibraries.MyChartLibrary
import com.melveria.schedulecomponents.appointment.AppointmentViewModel
import com.melveria.schedulecomponents.appointment.DualRequest
import com.melveria.schedulecomponents.appointment.ImageInfo
import com.melveria.schedulecomponents.appointment.SuspendRequest
import com.melveria.schedulecomponents.widgets.RetryListener
import com.melveria.telehealth.R
import com.melveria.telehealth.ucvideovisit.UCAppointmentDisplayInfo
import com.melveria.telehealth.ucvideovisit.UCTelehealthFragment
import java.util.Date
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GSAppointmentsViewModel(app: Application) : AppointmentViewModel(app),
        RetryListener {

    private val tag = "GSAppointmentsViewModel"

    lateinit var doctorDetailsRequest: DoctorDetailsRequest
    var visitReason = ""

    /**
     * The three mode flags are kept only so that onRetry can repeat the same fetch choice.
     */
    private var inPersonEnabled: Boolean = false
    private var driveUpEnabled: Boolean = false
    private var urgentCareEnabled: Boolean = false

    /**
     * NONE means idle or loaded; FAILED means the response reported no success;
     * FAILED_NO_APPOINTMENTS means it succeeded but had nothing to show.
     */
    enum class LoadingState {NONE, LOADING, FAILED, FAILED_NO_APPOINTMENTS }

    override val errorCount = MutableLiveData<Int>()
    override val errorMessages = MutableLiveData<ArrayList<String>>()
    /**
     * Starts at 0, and buildDisplayInfo falls back to 0 if it is ever null.
     */
    override val selectedIndex = MutableLiveData(0)
    override val availableDates = MutableLiveData<List<SchedulingDate>>()
    private val timeSlotIndex = MutableLiveData<Int>()

    lateinit var myChartLibrary: MyChartLibrary
    /**
     * These request fields stay empty until initAppointments fills them.
     */
    var providerId = ""
    var status = ""
    var startDate = ""
    var endDate = ""
    var visitTypeId = ""
    var departmentId = ""
    var inPersonRequest = InpersonDriveupAppointmentRequest()

    /**
     * Produces a four-digit year, two-digit month and two-digit day joined by hyphens, the form
     * used for startDate and endDate.
     */
    private val dateFormatter = SimpleDateFormat("yyyy-MM-dd")
    /**
     * Captured once when the view model is created, so current and every later retry use that same
     * day.
     */
    private val today = Date()
    private val current = dateFormatter.format(today)

    val loadingState = MutableLiveData(LoadingState.NONE)
    lateinit var scheduleRepository: SuspendRequest<AppointmentsRequest, AppointmentsResponse>
    lateinit var inpersondriveupScheduleRepository: DualRequest<InpersonDriveupAppointmentRequest, InpersonDriveupAppointmentResponse>
    /**
     * buildDisplayInfo reads this in its video branch, so the urgent-care fetch must have filled
     * it first.
     */
    var appointmentsResponse = AppointmentsResponse()
    /**
     * Shared by the drive-up and in-person fetches; whichever ran last holds the result.
     */
    var driveUpResponse = InpersonDriveupAppointmentResponse()

    override fun onViewClicked(view: View) {}

    // Background context for the repository calls
    private var scope: CoroutineContext = Dispatchers.Default

    /**
     * The LOADING value is set synchronously on Main so observers see it before the request
     * starts, while the outcome is posted from the background with postValue. A null repository
     * result becomes a default response, so the success check alone decides the next state.
     */
    private suspend fun fetchAppointments()= withContext(scope) {
        withContext(Dispatchers.Main) {
            loadingState.value = LoadingState.LOADING
        }
        val request = AppointmentsRequest()
        appointmentsResponse = scheduleRepository.execute(request) ?: AppointmentsResponse()
        if (!appointmentsResponse.success) {
            loadingState.postValue(LoadingState.FAILED)
        } else if (!hasAvailableDates(appointmentsResponse)) {
            loadingState.postValue(LoadingState.FAILED_NO_APPOINTMENTS)
        } else {
            // Only the first location's dates are shown; hasAvailableDates has already made sure
            // that location exists and is not empty.
            publishSchedulingDates(appointmentsResponse.locations.first().dates)
            loadingState.postValue(LoadingState.NONE)
        }
    }

    /**
     * Uses fetchRequest on the shared DualRequest, while the in-person path uses submitRequest
     * with the same inPersonRequest.
     */
    private suspend fun fetchDriveUpAppointments() = withContext(scope) {
        withContext(Dispatchers.Main) {
            loadingState.value = LoadingState.LOADING
        }
        driveUpResponse = inpersondriveupScheduleRepository.fetchRequest(inPersonRequest) ?: InpersonDriveupAppointmentResponse()
        if (!driveUpResponse.success)
        {
            loadingState.postValue(LoadingState.FAILED)
        }
        else if(driveUpResponse.dates.size == 0)
        {
            loadingState.postValue(LoadingState.FAILED_NO_APPOINTMENTS)
        }
        else
        {
            publishSchedulingDates(driveUpResponse.dates)
            loadingState.postValue(LoadingState.NONE)
        }
    }

    private suspend fun fetchInPersonAppointments() = withContext(scope) {
        withContext(Dispatchers.Main) {
            loadingState.value = LoadingState.LOADING
        }
        driveUpResponse = inpersondriveupScheduleRepository.submitRequest(inPersonRequest) ?: InpersonDriveupAppointmentResponse()
        if (!driveUpResponse.success)
        {
            loadingState.postValue(LoadingState.FAILED)
        }
        else if(driveUpResponse.dates.size == 0)
        {
            loadingState.postValue(LoadingState.FAILED_NO_APPOINTMENTS)
        }
        else
        {
            publishSchedulingDates(driveUpResponse.dates)
            loadingState.postValue(LoadingState.NONE)
        }
    }

    // Builds the summary for the selected visit mode and time slot
    private fun buildDisplayInfo(time: Time): UCAppointmentDisplayInfo {
        val mode: String?
        var patientId: String
        var image: ImageInfo.ResImage
        var name: String
        val physician: String
        val visitName: String
        val visitCode: String
        // A null mode matches neither named branch below and takes the video path, because the
        // ignoreCase equals on a null receiver only matches null.
        mode = myChartLibrary.visitTypeName
        Log.d(tag,"getAppointmentInfo: mode"+ mode)
        name = myChartLibrary.patientName
        image = ImageInfo.ResImage(R.drawable.img_uc_video)
        patientId = myChartLibrary.patientId

        when
        {
            // The match ignores case, so "in_person" or "Drive_Up" pick these branches as well.
            mode.equals("IN_PERSON", ignoreCase = true)-> {
                name =  myChartLibrary.patientName
                Log.d(tag,"getAppointmentInfo: in-person")
                physician =  myChartLibrary.deepLinkUrl
                visitName = "In-Person Visit"
                image = ImageInfo.ResImage(R.drawable.img_uc_inperson)
                visitCode = ("32104")
            }
            mode.equals("DRIVE_UP", ignoreCase = true)->{
                name =  myChartLibrary.patientName
                physician =  myChartLibrary.deepLinkUrl
                image = ImageInfo.ResImage(R.drawable.img_uc_driveup)
                visitName = "Drive-Up Visit"
                visitCode = "2175"
            }
            else->{
                // Video branch: the physician comes from the first location of
                // appointmentsResponse, and the patient id is cleared.
                physician =  appointmentsResponse.locations.first().providerId
                image = ImageInfo.ResImage(R.drawable.img_uc_video)
                visitName = "Video Visit"
                name = "Northfield Urgent Care"
                patientId = ""
                visitCode = "1408"
            }
        }
        // Picks the date at selectedIndex, for example index 2 of three dates gives the third
        // date's string; with no dates loaded it is empty.
        val currentDate: String =  availableDates.value?.let {
            it[selectedIndex.value ?: 0]
        }?.date ?: ""
        return UCAppointmentDisplayInfo(
            appointmentTitle = name,
            physicianId = physician,
            departmentId = time.departmentId,
            appointmentSubTitle = visitName,
            visitType3 = visitCode,
            appointmentStartTime = time.time,
            selectedPatientId = patientId,
            imageInfo = image,
            appointmentDate = currentDate,
            mode = mode,
            modeId = "modeId",
            appointmentAddress = "",
            appointmentInstructions = "",
            patientName = "",
            appointmentPhoneNumber = getAppString(R.string.telehealth_uc_phone_number)
        )
    }

    /**
     * Only the first location and its first date are checked, so a first date with no times
     * returns false even if later dates have times.
     */
    private fun hasAvailableDates(response: AppointmentsResponse): Boolean {
        return !response.locations.isEmpty() &&
                !response.locations.first().dates.isEmpty() &&
                !response.locations.first().dates.first().times.isEmpty()
    }

    /**
     * The list must be non-empty because first() throws otherwise; callers check this before
     * calling. It also sets the base class's selectedDate and selectedTimes to the first date.
     */
    private fun publishSchedulingDates(list: List<SchedulingDate>) {
        availableDates.postValue(list)
        selectedDate.postValue(list.first())
        selectedTimes.postValue(list.first().times)

    }

    /**
     * After the base analytics call, builds the summary for the tapped time and pushes the
     * patient-info fragment, so fragmentCoordinator and the library must already be set.
     */
    override fun sendTimeAnalytics(time: Time,view: View,scheduleType:MelveRiaAnalytics.ScheduleType?) {
        super.sendTimeAnalytics(time,view,scheduleType)
        Log.d("GSAppointmentViewModel","")
        fragmentCoordinator.showFragment(GSPatientInfoFragment.newInstance(buildDisplayInfo(time)))
    }

    lateinit var fragmentCoordinator: FragmentCoordinator

    override lateinit var analytics: MelveRiaAnalytics

    fun initAppointments(inPersonEnabled: Boolean, urgentCareEnabled:Boolean,driveUpEnabled:Boolean)
    {
        this.inPersonEnabled = inPersonEnabled
        this.driveUpEnabled = driveUpEnabled
        this.urgentCareEnabled = urgentCareEnabled
        // The provider id and department id are taken from the library's deep-link values, and the
        // visit type from its visit code.
        this.providerId = myChartLibrary.deepLinkUrl
        doctorDetailsRequest = DoctorDetailsRequest(this.providerId)
        this.status = "Open"
        // Start and end are the same day, so the request asks for a one-day window.
        this.startDate = current
        this.endDate = current
        this.visitTypeId = myChartLibrary.visitCode
        this.departmentId = myChartLibrary.deepLinkCode
        Log.d(tag, "initAppointments: urgentCare=" + urgentCareEnabled + " inPerson=" + inPersonEnabled + " driveUp=" + driveUpEnabled)
        // The request is rebuilt only after every field above is assigned, so it always holds the
        // values for this call.
        this.inPersonRequest = InpersonDriveupAppointmentRequest(this.providerId,this.status,startDate,endDate,this.visitTypeId,this.departmentId)

        // Only one fetch runs, in the order urgent care, then in-person, then drive-up; if all
        // three flags are false, nothing is fetched and loadingState does not change.
        if(urgentCareEnabled)
        {
            viewModelScope.launch {
                fetchAppointments()
            }
        }
        else if(inPersonEnabled)
        {
            viewModelScope.launch {
                fetchInPersonAppointments()
                Log.d(tag, "initAppointments: ${this@GSAppointmentsViewModel.inPersonRequest}")
            }
        }
        else if(driveUpEnabled) {
            viewModelScope.launch {
                fetchDriveUpAppointments()
            }
        }
    }

    fun openUrgentCareFragment() {

        // Pops the back stack back to UCTelehealthFragment before the route string is deep-linked,
        // so the new screen opens from that point.
        fragmentCoordinator.popToFragmentClass(UCTelehealthFragment::class.java)
        fragmentCoordinator.deepLink("care_now_urgent_cares")
    }

    /**
     * Calls initAppointments with the flags saved from the last call, which rebuilds the request
     * and runs the same fetch again.
     */
    override fun onRetry() {
        initAppointments(inPersonEnabled, urgentCareEnabled, driveUpEnabled)
    }
}
