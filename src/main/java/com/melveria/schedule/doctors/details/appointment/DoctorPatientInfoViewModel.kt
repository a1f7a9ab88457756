/*
 * Backs the patient-info step of doctor booking: it loads the signed-in patient's confirmation
 * preferences, decides which optional fields and inputs show, builds confirm requests and opens
 * the confirm screen. needsLoginRedirect starts updatePreferenceData, which fills preferencesData
 * and two boolean LiveData asynchronously. submit later copies those booleans into the stored
 * preferences and passes them on only when patientName is linked in MyChart. patientName is shared
 * state read by submit, updateVisibility, isNotLinkedToMyChart and buildLoggedInConfirmRequest, so
 * it must be set before they run. inputLayouts lists the Validatable input classes the form
 * validates.
 */
package com.melveria.schedule.doctors.details.appointment

import android.app.Application
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.melveria.core.api.moh.http.schedule.AppointmentConfirmRequest
import com.melveria.core.api.moh.http.schedule.IDoctorAppointmentConfirmRequest
import com.melveria.core.api.moh.http.schedule.LoggedInAppointmentConfirmRequest
import com.melveria.core.model.mychart.PreferencesData
import com.melveria.core.model.schedule.PatientInfo
import com.melveria.core.widgets.input.MelveRiaAddressInputLayout
import com.melveria.core.widgets.input.MelveRiaContactInfoInputLayout
import com.melveria.core.widgets.input.MelveRiaDobInput
import com.melveria.core.widgets.input.MelveRiaGenderInput
import com.melveria.core.widgets.input.MelveRiaNameInputLayout
import com.melveria.core.widgets.input.MelveRiaReasonForVisitInput
import com.melveria.core.widgets.input.MelveRiaSSNTextInputLayout
import com.melveria.core.widgets.input.Validatable
import com.melveria.fragment.navigation.FragmentCoordinator
import com.melveria.login.fragment.LoginFragment
import com.melveria.login.repository.LoginRepository
import com.melveria.login.repository.PatientDataRepository
import com.melveria.mychartlibraries.MyChartLibrary
import com.melveria.schedulecomponents.appointment.AppointmentStateSource
import com.melveria.schedulecomponents.appointment.BaseAppointmentViewModel
import com.melveria.schedulecomponents.appointment.AppointmentUiState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DoctorPatientInfoViewModel(
    app: Application
) : BaseAppointmentViewModel<DoctorAppointmentInfo, IDoctorAppointmentConfirmRequest>(app),
    AppointmentStateSource, AppointmentUiState {

    lateinit var myChartLibrary: MyChartLibrary

    lateinit var loginRepository: LoginRepository

    lateinit var fragmentCoordinator: FragmentCoordinator

    lateinit var patientDataRepository: PatientDataRepository

    /**
     * Last fetched preferences. It stays null until a fetch finishes, and a null response resets
     * it to null.
     */
    private var preferencesData: PreferencesData? = null
    private val myChartEnabledLiveData = MutableLiveData(false)
    private val specialAssistanceLiveData = MutableLiveData(false)
    /**
     * Every branch of updateVisibility sets secondaryVisibility to GONE; only primaryVisibility
     * can become VISIBLE.
     */
    private val primaryVisibility = MutableLiveData(View.GONE)
    private val secondaryVisibility = MutableLiveData(View.GONE)

    /**
     * The interface members are served from the private fields: loading from the MyChart flag,
     * retryVisible from the special-assistance flag, itemCount and selectedPosition from the two
     * visibilities.
     */
    override val loading get() = myChartEnabledLiveData
    override val retryVisible get() = specialAssistanceLiveData
    override val itemCount get() = primaryVisibility
    override val selectedPosition get() = secondaryVisibility
    override var onBackAction: () -> Unit = {}
    override val validationTypesLiveData get() = inputLayouts

    override fun submit(
        request: IDoctorAppointmentConfirmRequest,
        appointmentInfo: DoctorAppointmentInfo,
        patientName: String
    ) {
        // Guests use the name passed in, and logged-in users keep the name already in the
        // appointment info.
        val name = when (appointmentInfo.type) {
            Type.GUEST -> patientName
            Type.LOGGED_IN -> appointmentInfo.patientName
        }
        // An unlinked patient, or a linked one with no fetched preferences, yields null. Otherwise
        // the first two constructor values are replaced positionally with the current LiveData
        // booleans.
        val prefData = when (myChartLibrary.isLinked(this.patientName)) {
            true -> this@DoctorPatientInfoViewModel.preferencesData
            false -> null
        }?.copy(
            myChartEnabledLiveData.value!!,
            specialAssistanceLiveData.value!!
        )
        // copy leaves the caller's appointmentInfo unchanged.
        val newAppointmentInfo = appointmentInfo.copy(patientName = name)
        fragmentCoordinator.showFragment(
            DoctorAppointmentConfirmFragment.newInstance(request, newAppointmentInfo, prefData)
        )
    }

    override var patientName = ""
        set(value) {
            field = value
        }

    /**
     * Starts with the full guest form; updateReasonInputs can narrow it.
     */
    private val inputLayouts = MutableLiveData<List<Class<out Validatable>>>(
        listOf(
            MelveRiaNameInputLayout::class.java,
            MelveRiaSSNTextInputLayout::class.java,
            MelveRiaDobInput::class.java,
            MelveRiaGenderInput::class.java,
            MelveRiaAddressInputLayout::class.java,
            MelveRiaContactInfoInputLayout::class.java,
            MelveRiaReasonForVisitInput::class.java
        )
    )

    /**
     * Answers ["Pain","Checkup"] with assistance true and comment "Late" give "Pain, Checkup,
     * Special Assistance; Late". Without women's health data, the comment comes back unchanged.
     */
    private fun buildComment(appointmentInfo: DoctorAppointmentInfo, comment: String): String {
        var combinedComment = ""
        if (appointmentInfo.womansHealthData != null) {
            combinedComment += appointmentInfo.womansHealthData!!.reasonForVisitAnswers.joinToString()

            if (appointmentInfo.womansHealthData!!.assistance) {
                combinedComment += ", Special Assistance"
            }
            combinedComment += "; "
        }
        return combinedComment + comment
    }

    /**
     * The guest request carries the entered PatientInfo.
     */
    fun buildConfirmRequest(
        appointmentInfo: DoctorAppointmentInfo,
        patientInfo: PatientInfo,
        comment: String
    ) = AppointmentConfirmRequest(
        appointmentInfo.physicianId,
        appointmentInfo.appointmentDate,
        appointmentInfo.appointmentTime,
        buildComment(appointmentInfo, comment),
        patientInfo
    )

    /**
     * Uses this ViewModel's patientName, not the one in appointmentInfo.
     */
    fun buildLoggedInConfirmRequest(
        appointmentInfo: DoctorAppointmentInfo,
        comment: String
    ) = LoggedInAppointmentConfirmRequest(
        patientName,
        appointmentInfo.physicianId,
        appointmentInfo.appointmentDate,
        appointmentInfo.appointmentTime,
        buildComment(appointmentInfo, comment)
    )

    fun getPatientNameById(patientId: String?) = myChartLibrary.findPatientById(patientId).name

    /**
     * Preferences start loading whatever the result. It returns true and closes LoginFragment only
     * when there is at most one patient and the first one has a non-null accountId. With zero
     * patients, getOrNull gives null, so the result is false.
     */
    fun needsLoginRedirect(): Boolean {
        updatePreferenceData()
        if (myChartLibrary.getPatients().size <= 1) {
            val patient = myChartLibrary.getPatients().getOrNull(0)
            if (patient?.accountId != null) {
                fragmentCoordinator.closeFullScreenFragment(LoginFragment::class.java)
                return true
            }
        }
        return false
    }

    fun updatePreferenceData(coroutineDispatcher: CoroutineDispatcher = Dispatchers.Main) {
        // If the user is not fully authenticated, no fetch happens and both flags keep their
        // previous values.
        if (myChartLibrary.isFullyAuthenticated) {
            viewModelScope.launch(coroutineDispatcher) {
                val response = patientDataRepository.getAppointmentConfirmationPreferences(loginRepository.buildRequestToken())
                preferencesData = response

                if (response != null) {
                    // postValue works even if the dispatcher is off the main thread. The
                    // special-assistance flag takes the text-message preference, and the MyChart
                    // flag takes the phone preference.
                    specialAssistanceLiveData.postValue(response.textMessagePreferenceEnabled)
                    myChartEnabledLiveData.postValue(response.phonePreferenceEnabled)
                }
            }
        }
    }

    /**
     * Anything other than GONE, including INVISIBLE, counts as visible.
     */
    fun isAnyFieldVisible() =
        primaryVisibility.value != View.GONE || secondaryVisibility.value != View.GONE

    fun isNotLinkedToMyChart() = !myChartLibrary.isLinked(patientName)

    /**
     * Uses setValue, so it must be called on the main thread. Guests hide both fields, and
     * logged-in users see the primary field only when linked.
     */
    fun updateVisibility(type: Type) {
        when (type) {
            Type.GUEST -> {
                secondaryVisibility.value = View.GONE
                primaryVisibility.value = View.GONE
            }
            Type.LOGGED_IN -> {
                if (myChartLibrary.isLinked(patientName)) {
                    primaryVisibility.value = View.VISIBLE
                } else {
                    primaryVisibility.value = View.GONE
                }
                secondaryVisibility.value = View.GONE
            }
        }
    }

    /**
     * Logged-in users validate only the reason input. Guests leave the current list untouched, so
     * an earlier narrowing is not undone.
     */
    fun updateReasonInputs(type: Type) {
        if (type == Type.LOGGED_IN) {
            inputLayouts.value = listOf(
                MelveRiaReasonForVisitInput::class.java
            )
        }
    }
}
