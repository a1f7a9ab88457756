/*
 * Loads urgent-care appointment slots for one visit mode (video, in-person or drive-up), exposes
 * them to the scheduling screen through LiveData, and routes the user onward once a time is
 * picked. initAppointments stores the enabled modes, builds the in-person/drive-up request from
 * library fields and today's date, and launches at most one fetch. Each fetch sets loadingState to
 * LOADING on the main thread, calls a repository, keeps the response, then posts FAILED,
 * FAILED_NO_APPOINTMENTS, or the dates followed by NONE. sendTimeAnalytics stores selectedTime,
 * which navigateToPatientInfo later reads, and onRetry replays initAppointments with the stored
 * flags.
 */
package com.melveria.telehealth.ucvideovisit

import android.app.Application
import android.icu.text.SimpleDateFormat
import android.util.Log
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.melveria.core.MelveRiaAnalytics
import com.melveria.core.api.moh.http.ucvideovisit.AppointmentsRequest
import com.melveria.core.api.moh.http.ucvideovisit.AppointmentsResponse
import com.melveria.core.api.moh.http.ucvideovisit.InpersonDriveupAppointmentRequest
import com.melveria.core.api.moh.http.ucvideovisit.InpersonDriveupAppointmentResponse
import com.melveria.core.api.moh.http.ucvideovisit.PatientDemographicsRequest
import com.melveria.core.model.schedule.SchedulingDate
import com.melveria.core.model.schedule.Time
import com.melveria.core.util.getAppString
import com.melveria.fragment.navigation.FragmentCoordinator
import com.melveria.login.repository.LoginRepository
import com.melveria.mychartlibraries.MyChartLibrary
import com.melveria.schedulecomponents.appointment.AppointmentViewModel
import com.melveria.schedulecomponents.appointment.DualRequest
import com.melveria.schedulecomponents.appointment.ImageInfo
import com.melveria.schedulecomponents.appointment.SuspendRequest
import com.melveria.schedulecomponents.widgets.RetryListener
import com.melveria.telehealth.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Date

class UCAppointmentsViewModel(app: Application) : AppointmentViewModel(app),
    RetryListener, CoroutineScope {

    /**
     * Starts at 0; buildAppointmentInfo uses it as the index into availableDates to pick the visit
     * date.
     */
    override val selectedIndex: MutableLiveData<Int> = MutableLiveData<Int>(0)
    private val pageCount = MutableLiveData<Int>()

    private val timeSlotLabels = MutableLiveData<ArrayList<String>>()

    private val errorMessage = MutableLiveData<Int>()
    override val availableDates = MutableLiveData<List<SchedulingDate>>()
    lateinit var scheduleRepository: UCScheduleRepository
    lateinit var inpersonDriveupScheduleRepository: InpersonDriveupRepository
    /**
     * These request fields are overwritten by every initAppointments call and then copied into
     * driveupRequest.
     */
    var patientId = ""
    var status = ""
    var fromDate = ""
    var toDate = ""
    var providerId = ""
    var locationId = ""
    var sessionToken = ""
    /**
     * Placeholder only: initAppointments replaces it before any in-person or drive-up fetch is
     * launched.
     */
    var driveupRequest =
        InpersonDriveupAppointmentRequest()

    lateinit var fragmentCoordinator: FragmentCoordinator
    lateinit var myChartLibrary: MyChartLibrary
    lateinit var loginRepository: LoginRepository
    private val logTag = "UCAppointmentsViewModel"
    /**
     * Posts true when the patient's reported age is under 18 or when the demographics lookup
     * fails, otherwise false.
     */
    val minorCheck = MutableLiveData<Boolean>()



    private val dateFormat2 = SimpleDateFormat("yyyy-MM-dd")

    private val now = Date()

    /**
     * Computed once when the view model is built, so a view model that outlives midnight keeps
     * sending the earlier day as fromDate and toDate.
     */
    private val todayDate = dateFormat2.format(now)

    /**
     * Kept so onRetry can rerun initAppointments with the same choices.
     */
    private var inPersonEnabled = false
    private var driveUpEnabled = false
    private var videoEnabled = false

    /**
     * Must be set by sendTimeAnalytics before navigateToPatientInfo runs; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var selectedTime: Time

    /**
     * Both overrides hand out the private LiveData objects themselves, so observers see whatever
     * is posted to pageCount and timeSlotLabels.
     */
    override val errorCount: MutableLiveData<Int>
        get() = pageCount

    override val errorMessages: MutableLiveData<ArrayList<String>>
        get() = timeSlotLabels

    /**
     * Precondition: dates is non-empty, since first() throws NoSuchElementException on an empty
     * list; both callers check for emptiness before calling. The first date becomes the selection
     * and its times are posted.
     */
    private fun postSchedulingDates(dates: List<SchedulingDate>) {
        availableDates.postValue(dates)
        (selectedDate as MutableLiveData<SchedulingDate>).postValue(dates.first())
        selectedTimes.postValue(dates.first().times)
    }

    enum class LoadingState {
        NONE, LOADING, FAILED, FAILED_NO_APPOINTMENTS
    }

    val loadingState = MutableLiveData(LoadingState.NONE)

    override lateinit var analytics: MelveRiaAnalytics

    /**
     * IO dispatcher plus this class's own Job, so launch calls made directly on the view model run
     * off the main thread; onCleared cancels that Job.
     */
    override val coroutineContext = Dispatchers.IO + Job()

    override fun onCleared() {
        super.onCleared()
        coroutineContext.cancel()
    }

    var appointmentsResponse = AppointmentsResponse()

    var driveupResponse = InpersonDriveupAppointmentResponse()

    private suspend fun fetchAppointments() =
        withContext(coroutineContext) {
            // LiveData.value may only be set on the main thread, so LOADING is set there
            // synchronously; the later updates use postValue from the IO thread instead.
            withContext(Dispatchers.Main) {
                loadingState.value = LoadingState.LOADING
            }


            val response = scheduleRepository.execute(AppointmentsRequest())


            // Stored even on failure; the video branch of buildAppointmentInfo reads its first
            // location.
            appointmentsResponse = response


            // Example: success with an empty locations list gives FAILED_NO_APPOINTMENTS, while
            // success=false gives FAILED whatever the body holds.
            if (!response.success)

                loadingState.postValue(LoadingState.FAILED)

            else if (!hasAvailableSlots(response))

                loadingState.postValue(LoadingState.FAILED_NO_APPOINTMENTS)

            else {
                // Only the first location's dates are shown; any further locations are ignored.
                postSchedulingDates(response.locations.first().dates)

                loadingState.postValue(LoadingState.NONE)

            }
        }

    override fun onViewClicked(view: View) {

    }

    private suspend fun fetchDriveUpAppointments() {

        withContext(coroutineContext) {
            // do network here

            withContext(Dispatchers.Main) {
                loadingState.value = LoadingState.LOADING
            }

            // Drive-up uses fetchRequest while in-person uses submitRequest, both with the same
            // driveupRequest, and both write the shared driveupResponse.
            val response = inpersonDriveupScheduleRepository.fetchRequest(driveupRequest)
            driveupResponse = response

            if (!response.success)
                loadingState.postValue(LoadingState.FAILED)
            else if (response.dates.size == 0)
                loadingState.postValue(LoadingState.FAILED_NO_APPOINTMENTS)
            else {
                // post the dates; the first date becomes the selected one
                postSchedulingDates(response.dates)

                loadingState.postValue(LoadingState.NONE)
            }
        }


    }

    private suspend fun fetchInPersonAppointments() {

        withContext(coroutineContext) {
            // do network here

            withContext(Dispatchers.Main) {
                loadingState.value = LoadingState.LOADING
            }

            val response = inpersonDriveupScheduleRepository.submitRequest(driveupRequest)
            driveupResponse = response

            if (!response.success)
                loadingState.postValue(LoadingState.FAILED)
            else if (response.dates.size == 0)
                loadingState.postValue(LoadingState.FAILED_NO_APPOINTMENTS)
            else {
                // post the dates; the first date becomes the selected one
                postSchedulingDates(response.dates)

                loadingState.postValue(LoadingState.NONE)
            }
        }


    }

    /**
     * The caller's scheduleType is replaced, so the event is always recorded as
     * UrgentCareSchedule. A video visit with exactly one patient triggers the demographics check
     * and no navigation from here; every other case opens the patient-info screen.
     */
    override fun sendTimeAnalytics(time : Time, view : View ,scheduleType: MelveRiaAnalytics.ScheduleType?) {
        super.sendTimeAnalytics(time,view,MelveRiaAnalytics.ScheduleType.UrgentCareSchedule)
        selectedTime = time
        if (myChartLibrary.patients.size == 1 && videoEnabled) {
            handleSinglePatientCase(myChartLibrary.patients.first().accountId)
        }

        else{
            navigateToPatientInfo()
        }
    }
    /**
     * The token is built on the calling thread before the coroutine starts on IO; the outcome
     * reaches the UI only through minorCheck.
     */
    fun handleSinglePatientCase(patientId: String){
        val finalaccessToken = loginRepository.buildRequestToken()
        launch {
            val patientDemographicsModel =  scheduleRepository.getPatientDemographics(finalaccessToken,
                PatientDemographicsRequest(patientId))

            withContext(Dispatchers.Main) {
                if (patientDemographicsModel.success)
                {
                    // Example: age 17 posts true and age 18 posts false.
                    minorCheck.postValue(patientDemographicsModel.age < 18)
                }

                else
                {
                    minorCheck.postValue(true)
                }
            }
        }

    }

    /**
     * Mode names are matched ignoring case, so "drive_up" picks the drive-up branch; any other
     * name, including an empty one, takes the video branch. That branch needs appointmentsResponse
     * to hold at least one location, or first() throws.
     */
    private fun buildAppointmentInfo(time: Time) : UCAppointmentDisplayInfo {

        val modeName = myChartLibrary.visitTypeName

        Log.d(logTag, "getAppointmentInfo: mode" + modeName)

        val patientName = myChartLibrary.patientName

        val videoImage = ImageInfo.ResImage(R.drawable.img_uc_video)

        var review = ""
        var image = videoImage
        var appointmentLocationLabel = "Video Visit"
        var arrivalTime = ""
        var mapLocation = "Riverside Walk-In Clinic"
        var patientName1 = myChartLibrary.patientId
        var visitType = "1408"

        if (modeName.equals("IN_PERSON",true))
        {
            review = myChartLibrary.patientName
            Log.d(logTag, "getAppointmentInfo: in-person")
            mapLocation = myChartLibrary.deepLinkUrl
            image = ImageInfo.ResImage(R.drawable.img_uc_inperson)
            appointmentLocationLabel = "In-Person Visit"

            visitType = "32104"
        }

        else if (modeName.equals("DRIVE_UP",true)) {
            review = myChartLibrary.patientName
            mapLocation = myChartLibrary.deepLinkUrl
            image = ImageInfo.ResImage(R.drawable.img_uc_driveup)
            appointmentLocationLabel = "Drive-Up Visit"
            visitType = "2175"
        }
        else
        {
            arrivalTime = ""
            review = "Riverside Walk-In Clinic"
            patientName1 = ""
            mapLocation = (appointmentsResponse.locations.first()).providerId

            image = videoImage
            appointmentLocationLabel = "Video Visit"
            visitType = "1408"

        }
        // Falls back to an empty string before any dates are posted; an index past the end of the
        // posted list makes get throw.
        val date = availableDates.value?.get(selectedIndex.value ?: 0)?.date ?: ""
        val timeText = time.time
        val deptId = time.departmentId
        val phoneNumber = getAppString(R.string.telehealth_uc_phone_number)

        return UCAppointmentDisplayInfo(
            mapLocation,
            deptId,
            visitType,
            null,

            image,
            date,
            timeText,
            phoneNumber,
            patientName1,
            review,
            appointmentLocationLabel,
            arrivalTime,
            "",
            modeName,
            "modeId"

        )
    }

    /**
     * Looks only at the first location and its first date, matching what fetchAppointments then
     * posts.
     */
    private fun hasAvailableSlots(response: AppointmentsResponse): Boolean =
        !response.locations.isEmpty()
                && !response.locations.first().dates.isEmpty()
                && !response.locations.first().dates.first().times.isEmpty()

    /**
     * Fills the request fields from the library and today's date, rebuilds driveupRequest, then
     * starts the fetch for the first enabled mode.
     */
    fun initAppointments(inPersonEnabled: Boolean,videoEnabled: Boolean,driveUpEnabled: Boolean) {

        this.inPersonEnabled = inPersonEnabled
        this.driveUpEnabled = driveUpEnabled
        this.videoEnabled = videoEnabled
        patientId =  myChartLibrary.deepLinkUrl
                status = "Open"
        fromDate =  todayDate
                toDate = todayDate
                providerId = myChartLibrary.visitCode
                locationId = myChartLibrary.deepLinkCode

        Log.d(logTag, "initAppointments: video=" + videoEnabled + " inPerson=" + inPersonEnabled + " driveUp=" + driveUpEnabled)

        driveupRequest = InpersonDriveupAppointmentRequest(
            patientId,
            status,
            fromDate,
            toDate,
            providerId,
            locationId
        )

        // Priority is video, then in-person, then drive-up; if no flag is set nothing is launched
        // and loadingState stays as it was.
        if(videoEnabled)
        {

                viewModelScope.launch {
                    fetchAppointments()
                }

            }

            else if(inPersonEnabled){

                viewModelScope.launch {
                    fetchInPersonAppointments()
                    Log.d(logTag, "initAppointments: in-person request sent")
                }


        }
            else if(driveUpEnabled)
                // Runs in viewModelScope, which is cancelled when the view model is cleared.
                viewModelScope.launch {
                    fetchDriveUpAppointments()

            }
        }

    /**
     * Builds the display info from selectedTime and whichever mode the library reports, then shows
     * the patient-info fragment.
     */
    fun navigateToPatientInfo() {
        val patientInfoFragment = UCPatientInfoFragment.create(buildAppointmentInfo(selectedTime))
        fragmentCoordinator.showFragment(patientInfoFragment)
    }

    /**
     * Pops back to the telehealth fragment first, so the deep link opens from that screen.
     */
    fun navigateToTelehealth() {
        fragmentCoordinator.popToFragmentClass(UCTelehealthFragment::class.java)
        fragmentCoordinator.deepLink("care_now_urgent_cares")
    }

    /**
     * Repeats the whole load, including rebuilding driveupRequest with the same today's date.
     */
    override fun onRetry() {
        initAppointments(inPersonEnabled,videoEnabled,driveUpEnabled )
    }

}
