/*
 * Loads the user's patients, sets each one's selected flag to whether the demographics service
 * reports them as under 18, and publishes the list through LiveData. It also handles a patient
 * being picked, according to patientSelectionMode. The lateinit dependencies must be assigned
 * before either method runs. Coroutines run in this ViewModel's own scope, which onCleared
 * cancels.
 */
package com.melveria.mychartcomponents.patient

import android.os.Handler
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.melveria.core.api.moh.http.ucvideovisit.PatientDemographicsRequest
import com.melveria.fragment.navigation.FragmentCoordinator
import com.melveria.login.repository.LoginRepository
import com.melveria.mychartlibraries.MyChartLibrary
import com.melveria.mychartlibraries.PatientInfo2
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SelectPatientViewModel : ViewModel(), PatientSelectedListener, CoroutineScope {

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling its siblings, and IO is the
     * default dispatcher.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.IO + SupervisorJob()

    val patients = MutableLiveData<List<PatientInfo2>>()

    lateinit var fragmentCoordinator: FragmentCoordinator

    lateinit var myChartLibrary: MyChartLibrary

    lateinit var patientDemographicsRepository: PatientDemographicsDataSource<PatientDemographicsRequest>

    lateinit var loginRepository: LoginRepository

    /**
     * Mode 1 opens test results. Modes 2 to 5 pass the account ID to patientSelectedCallback. Any
     * other value only selects the patient.
     */
    var patientSelectionMode: Int = 1

    var selectionLabel = ""

    var patientSelectedCallback: (String) -> Unit = {}

    fun loadPatientDemographics() {
        launch {
            withContext(Dispatchers.IO) {
                val currentPatients = myChartLibrary.getPatients()
                coroutineScope {
                    currentPatients.forEach { patient ->
                        val access = loginRepository.buildRequestToken()
                        val patientDemographicsRequest = PatientDemographicsRequest(patient.accountId)
                        val response = patientDemographicsRepository.getPatientDemographics(access, patientDemographicsRequest)
                        // On a failed response, that patient's selected flag keeps its previous
                        // value.
                        if (response.success) {
                            // Flag patients under 18 based on the demographics response
                            currentPatients.firstOrNull { currentPatient ->
                                currentPatient.accountId == patient.accountId
                            }?.selected = response.age < 18
                        }
                    }
                }
                // postValue is used because this runs off the main thread.
                patients.postValue(currentPatients)
            }
        }
    }

    override fun onPatientSelected(patient: PatientInfo2) {
        myChartLibrary.selectPatient(patient)
        when (patientSelectionMode) {
            1 -> {
                // Handler() binds to the calling thread's looper. The pop to root runs 250 ms
                // later, after openTestResults has been called.
                val handler = Handler()
                handler.postDelayed({
                    fragmentCoordinator.popToRoot()
                }, 250)
                myChartLibrary.openTestResults()
            }
            2,
            3,
            4,
            5 -> {
                patientSelectedCallback.invoke(patient.accountId)
            }
        }
    }

    override fun onCleared() {
        // Cancelling stops in-flight loads, so patients is not posted after clearing.
        cancel()
        super.onCleared()
    }

}
