/*
 * Drives the mammogram patient-info step by holding LiveData the screen observes, choosing which
 * input forms must validate, and passing a confirm request and appointment info to the
 * confirmation screen on submit. The lateinit collaborators must be assigned before any method
 * that uses them runs. updatePreferenceData fetches confirmation preferences into preferencesData,
 * loading and retryVisible, which submit later reads back into the preferences it passes on.
 * loadPatientDemographics posts whether a mammogram is required to demographicsFlag.
 * updateVisibilityForType sets itemCount and selectedPosition, which isAnyButtonVisible
 * interprets.
 */
package com.melveria.schedule.mammogram.appointment

import android.app.Application
import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.melveria.core.api.moh.http.mammogram.IMammoAppointmentConfirmRequest
import com.melveria.core.api.moh.http.mammogram.LoggedInMammoAppointmentConfirmRequest
import com.melveria.core.api.moh.http.mammogram.MammogramAppointmentConfirmRequest
import com.melveria.core.api.moh.http.ucvideovisit.PatientDemographicsModel
import com.melveria.core.api.moh.http.ucvideovisit.PatientDemographicsRequest
import com.melveria.core.model.mychart.PreferencesData
import com.melveria.core.model.schedule.PatientInfo
import com.melveria.core.util.getAppString
import com.melveria.core.widgets.input.MelveRiaAddressInputLayout
import com.melveria.core.widgets.input.MelveRiaContactInfoInputLayout
import com.melveria.core.widgets.input.MelveRiaDobInput
import com.melveria.core.widgets.input.MelveRiaNameInputLayout
import com.melveria.core.widgets.input.MelveRiaSSNTextInputLayout
import com.melveria.core.widgets.input.Validatable
import com.melveria.fragment.navigation.FragmentNavigator
import com.melveria.login.fragment.LoginFragment
import com.melveria.login.repository.LoginRepository
import com.melveria.login.repository.PatientDataRepository
import com.melveria.mychartlibraries.MyChartLibrary
import com.melveria.schedule.R
import com.melveria.schedule.ScheduleNavigation
import com.melveria.schedule.mammogram.MammogramGetStartedFragment
import com.melveria.schedulecomponents.appointment.BaseAppointmentViewModel
import com.melveria.schedulecomponents.appointment.AppointmentStateSource
import com.melveria.schedulecomponents.appointment.AppointmentUiState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MammogramPatientInfoViewModel(app: Application) :
    BaseAppointmentViewModel<MammogramAppointmentInfo, IMammoAppointmentConfirmRequest>(app),
    AppointmentStateSource,
    AppointmentUiState {
    /**
     * Besides its UI role, this flag carries the text-message preference: updatePreferenceData
     * writes it and submit copies it into the preferences handed on.
     */
    override val retryVisible: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Besides its UI role, this flag carries the phone preference, written by updatePreferenceData
     * and read by submit.
     */
    override val loading: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Starts at 8, and selectedPosition does too, so isAnyButtonVisible returns false until
     * updateVisibilityForType changes one of them.
     */
    override val itemCount: MutableLiveData<Int> = MutableLiveData(8)
    override val selectedPosition: MutableLiveData<Int> = MutableLiveData(8)
    private var backAction: () -> Unit = {}
    override var onBackAction: () -> Unit
        get() = backAction
        set(value) {
            backAction = value
        }
    override var patientName: String = ""

    /**
     * Five input layout types must validate by default, which fits a guest booking;
     * clearInputTypesForLoggedIn empties the list for logged-in bookings.
     */
    private val requiredInputTypes =
        MutableLiveData<List<Class<out Validatable>>>(
            listOf(
                MelveRiaNameInputLayout::class.java,
                MelveRiaSSNTextInputLayout::class.java,
                MelveRiaDobInput::class.java,
                MelveRiaAddressInputLayout::class.java,
                MelveRiaContactInfoInputLayout::class.java,
            ),
        )
    override val validationTypesLiveData: MutableLiveData<List<Class<out Validatable>>>
        get() = requiredInputTypes

    override fun submit(
        request: IMammoAppointmentConfirmRequest,
        appointmentInfo: MammogramAppointmentInfo,
        patientName: String,
    ) {
        // A guest's name comes from the form, while a logged-in booking takes the patient's name
        // from the appointment info.
        val namedPatient =
            when (appointmentInfo.type) {
                Type.GUEST -> patientName
                Type.LOGGED_IN -> appointmentInfo.patientName
            }
        // Preferences are forwarded only when the view model's patientName is linked in the chart
        // library; otherwise the confirm screen gets null preferences.
        val prefData = if (myChartLibrary.isLinked(this.patientName)) preferencesData else null
        val nameAppointmentInfo = appointmentInfo.copy(patientName = namedPatient)
        // The copy takes the current flag values, so any toggles the user made after the fetch
        // override the fetched ones.
        val updatedPreferencesData =
            prefData?.copy(
                textMessagePreferenceEnabled = retryVisible.value!!,
                phonePreferenceEnabled = loading.value!!,
            )
        fragmentCoordinator.showFragment(
            MammogramAppointmentConfirmFragment.newInstance(
                request,
                nameAppointmentInfo,
                preferenceInfo = updatedPreferencesData,
            ),
        )
    }

    fun buildConfirmRequest(
        appointmentInfo: MammogramAppointmentInfo,
        patientInfo: PatientInfo,
    ): MammogramAppointmentConfirmRequest =
        MammogramAppointmentConfirmRequest(
            appointmentInfo.roomId,
            appointmentInfo.visitTypeId,
            appointmentInfo.appointmentDate,
            appointmentInfo.startTime,
            appointmentInfo.departmentId,
            patientInfo,
        )

    /**
     * The view model's patientName property is what gets sent as patientId, so it must be set
     * before this is called.
     */
    fun buildLoggedInConfirmRequest(appointmentInfo: MammogramAppointmentInfo): LoggedInMammoAppointmentConfirmRequest =
        LoggedInMammoAppointmentConfirmRequest(
            patientId = patientName,
            roomId = appointmentInfo.roomId,
            visitTypeId = appointmentInfo.visitTypeId,
            date = appointmentInfo.appointmentDate,
            time = appointmentInfo.startTime,
            departmentId = appointmentInfo.departmentId,
        )

    /**
     * Has no value until the first demographics call succeeds.
     */
    val demographicsFlag: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * The empty handler swallows every failure, so a failed token or demographics call leaves
     * demographicsFlag unchanged and reports nothing.
     */
    private val coroutineContext = Dispatchers.IO + CoroutineExceptionHandler { _, _ -> }
    fun loadPatientDemographics() {
        // The outer launch runs on IO as a child of viewModelScope, and its handler keeps a
        // failure here from cancelling other work or crashing. postValue is used because this
        // runs off the main thread.
        viewModelScope.launch(coroutineContext) {
            launch {
                withContext(Dispatchers.IO) {
                    // Read inside the IO block, so currentPatient must already be set when the
                    // call is made.
                    val accountId = myChartLibrary.currentPatient.accountId
                    coroutineScope {
                        val token = loginRepository.buildRequestToken()
                        val request = PatientDemographicsRequest(accountId)
                        val patientDemographics =
                            loginRepository.getPatientDemographics(
                                token,
                                request,
                            )
                        demographicsFlag.postValue(isMammogramRequired(patientDemographics))
                    }
                }
            }
        }
    }

    /**
     * Looks the patient up by id in the chart library and returns that patient's name.
     */
    fun getPatientName(patientId: String): String = myChartLibrary.findPatientById(patientId).name

    private var preferencesData: PreferencesData? = null

    /**
     * Assigned from outside after construction; using any of these four before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var myChartLibrary: MyChartLibrary
    lateinit var loginRepository: LoginRepository
    lateinit var fragmentCoordinator: FragmentNavigator
    lateinit var patientDataRepository: PatientDataRepository

    // Closes the login screen when there is at most one patient and that patient has an account.
    fun navigateToLoginIfNeeded(): Boolean {
        // Starts an asynchronous preference fetch and does not wait for it, so the result below
        // does not depend on that fetch.
        updatePreferenceData()
        // An empty patient list gives getOrNull null and so false, and two or more patients also
        // give false. Only a single patient with a non-null accountId returns true and closes the
        // login screen.
        return (myChartLibrary.patients.size <= 1) &&
            ((myChartLibrary.patients.getOrNull(0))?.let { p -> p.accountId != null } == true)
                .also { loggedIn ->
                    if (loggedIn) {
                        fragmentCoordinator.closeFullScreenFragment(LoginFragment::class.java)
                    }
                }
    }

    /**
     * Null in either value counts as no button. The pair 8 and 8 also means no button, and any
     * other pair, such as 0 and 8, means a button is visible.
     */
    fun isAnyButtonVisible(): Boolean {
        if (itemCount.value != null && selectedPosition.value != null) {
            if (itemCount.value == 8 && selectedPosition.value == 8) {
                return false
            }
            return true
        }
        return false
    }

    fun isPatientNotLinked() = !myChartLibrary.isLinked(patientName)

    /**
     * A null context shows nothing. The dialog cannot be cancelled, so its only way out is the
     * positive button.
     */
    fun showUnderageDialog(context: Context?) {
        context?.let {
            AlertDialog.Builder(it).setTitle(
                getAppString(R.string.telehealth_underage_in_person_suggested_title),
            ).setMessage(
                getAppString(R.string.mammo_too_young),
            ).setPositiveButton(getAppString(R.string.mammo_fad)) { di, which -> onUnderageDialogConfirmed(di, which) }
                .setCancelable(false)
                .show()
        }
    }

    private fun onUnderageDialogConfirmed(
        di: DialogInterface,
        which: Int,
    ) {
        // The dialog is dismissed first. Navigation then pops back to the get-started screen and
        // shows the schedule navigation on top of it.
        di.dismiss()
        fragmentCoordinator.popToFragmentClass(MammogramGetStartedFragment::class.java)
        fragmentCoordinator.showFragment(ScheduleNavigation())
    }

    /**
     * For a guest, both values become 8. For a logged-in user, the result depends on whether
     * patientName is linked: linked sets itemCount to 0 so isAnyButtonVisible returns true, and
     * unlinked gives 8 and 8, so it returns false.
     */
    fun updateVisibilityForType(type: Type) {
        when (type) {
            Type.GUEST -> {
                selectedPosition.value = 8
                itemCount.value = 8
            }
            Type.LOGGED_IN -> {
                if (myChartLibrary.isLinked(patientName)) {
                    itemCount.value = 0
                } else {
                    itemCount.value = 8
                }
                selectedPosition.value = 8
            }
        }
    }

    /**
     * An empty list means no input form is required. Guest bookings keep the default five types.
     */
    fun clearInputTypesForLoggedIn(type: Type) {
        if (type == Type.LOGGED_IN) {
            validationTypesLiveData.value = emptyList()
        }
    }

    /**
     * True for a female patient aged 40 or older, or whenever the chart holds more than one
     * patient. For example, a female aged 39 with one patient gives false, and the same patient
     * with two patients on the chart gives true.
     */
    private fun isMammogramRequired(demographics: PatientDemographicsModel): Boolean {
        return (demographics.legalSex == "Female" && demographics.age >= 40) ||
            myChartLibrary.patients.size > 1
    }

    /**
     * Does nothing unless the chart library is fully authenticated. The dispatcher is a parameter
     * so callers can choose where the fetch runs.
     */
    fun updatePreferenceData(coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO) {
        if (myChartLibrary.isFullyAuthenticated) {
            // The fetch runs on coroutineDispatcher; preferencesData and the flags are then set
            // together on the main thread, where submit reads them.
            viewModelScope.launch {
                val data =
                    withContext(coroutineDispatcher) {
                        patientDataRepository.getAppointmentConfirmationPreferences(
                            loginRepository.buildRequestToken(),
                        )
                    }
                preferencesData = data
                // A null response still clears preferencesData but leaves both flags at their
                // previous values.
                data?.let {
                    loading.value = it.phonePreferenceEnabled
                    retryVisible.value = it.textMessagePreferenceEnabled
                }
            }
        }
    }
}
