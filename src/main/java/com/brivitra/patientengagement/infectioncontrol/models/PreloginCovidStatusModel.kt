/*
 * Logs in with a restricted prelogin COVID-status token and then loads that patient's infection
 * status, reporting each step through a ChangeListener. Construction starts login at once. A
 * successful login stores the patient context. If infection control grants prelogin access, the
 * model requests the status; if not, it removes the token, sets an error message and marks access
 * as lost. The status LiveData is created and observed once, later loads ask the view model to
 * refresh it, and results arrive in onChanged. The Context is held weakly, so contextRef.get() can
 * return null, which then yields a null error message or a null context for login.
 */
package com.brivitra.patientengagement.infectioncontrol.models

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.ComponentAccessResult
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI
import com.brivitra.patientengagement.core.component.IInfectionControlComponentAPI
import com.brivitra.patientengagement.core.model.LiveModel
import com.brivitra.patientengagement.core.model.LiveModel.LoadingStatus
import com.brivitra.patientengagement.core.session.IPETheme
import com.brivitra.patientengagement.core.session.PatientContext
import com.brivitra.patientengagement.core.utilities.guard
import com.brivitra.patientengagement.infectioncontrol.R
import java.lang.ref.WeakReference

internal class PreloginCovidStatusModel(
    context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val covidStatusViewModel: InfectionControlViewModel,
    private val phonebookEntry: IAuthenticationComponentAPI.IPhonebookEntry,
    private val theme: IPETheme,
    private var changeListener: ChangeListener,
) : LiveModel(), Observer<CovidStatus?> {

    /**
     * Writes the model's loading status; every assignment, even to the same value, calls the
     * listener, so each step of login and loading is reported.
     */
    private var status: LoadingStatus
        get() = _loadingStatus
        set(value) {
            _loadingStatus = value
            changeListener.onStateChanged()
        }
    var patientContext: PatientContext? = null
        private set
    var covidStatus: CovidStatus? = null
        private set
    var errorMessage: String? = null
        private set
    private val contextRef: WeakReference<Context> = WeakReference(context)
    private var covidStatusLiveData: LiveData<CovidStatus>? = null
    private var accessLost = false
    /**
     * True only when a status has loaded and the logged-in patient's user reports a timeout; with
     * no loaded status it is false whatever the user state.
     */
    val isUserTimedOut: Boolean
        get() {
            val status = covidStatus
            if (status != null) {
                val context = patientContext
                val user = context?.user
                if (context != null && user != null && user.isTimeout) {
                    return true
                }
            }
            return false
        }

    init {
        login()
    }

    /**
     * Clearing the cached status and context stops loadCovidStatus from returning SUCCESS early;
     * the existing LiveData is kept, so it is refreshed rather than observed again.
     */
    fun refresh() {
        covidStatus = null
        patientContext = null
        login()
    }

    fun setChangeListener(changeListener: ChangeListener) {
        this.changeListener = changeListener
        // A new listener retries login only after a failure that did not come from losing access,
        // so a patient who was denied access is not logged in again.
        if (loadingStatus == LoadingStatus.FAILURE && !accessLost) {
            login()
        }
    }

    private fun loadCovidStatus() {
        guard(patientContext != null)?.let {
            status = LoadingStatus.FAILURE
            return
        }
        val patientContext = patientContext!!
        // A status cached from an earlier load is reported as SUCCESS without making another
        // request.
        if (covidStatus != null) {
            status = LoadingStatus.SUCCESS
            return
        }
        var liveData = covidStatusLiveData
        // Observing only once avoids registering this model twice on the same LiveData; later
        // loads call refreshStatus and rely on the observer that is already registered.
        if (liveData != null) {
            covidStatusViewModel.refreshStatus(patientContext)
        } else {
            liveData = covidStatusViewModel.getInfectionStatus(patientContext)
            covidStatusLiveData = liveData
            liveData.observe(lifecycleOwner, this)
        }
    }

    private fun login() {
        status = LoadingStatus.LOADING
        val authComponentAPI: IAuthenticationComponentAPI? = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Authentication, IAuthenticationComponentAPI::class.java)
        val infectionControlComponentAPI: IInfectionControlComponentAPI? = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.InfectionControl, IInfectionControlComponentAPI::class.java)
        // If either component is missing, the attempt ends as FAILURE before any login is tried.
        if (authComponentAPI == null || infectionControlComponentAPI == null) {
            status = LoadingStatus.FAILURE
            return
        }
        authComponentAPI.loginWithRestrictedAccessToken(
            contextRef.get(),
            IAuthenticationComponentAPI.RestrictedAccessTokenType.PreloginCovidStatus,
            phonebookEntry,
            theme,
            object : IAuthenticationComponentAPI.IRestrictedAccessTokenLoginListener {
                override fun onLogin(newPatientContext: PatientContext) {
                    patientContext = newPatientContext
                    if (infectionControlComponentAPI.hasAccessForPreloginCovidStatus(newPatientContext) ==
                        ComponentAccessResult.ACCESS_ALLOWED) {
                        loadCovidStatus()
                    } else {
                        authComponentAPI.removeRestrictedAccessTokenFromDeviceAndServer(
                            IAuthenticationComponentAPI.RestrictedAccessTokenType.PreloginCovidStatus,
                            patientContext)
                        errorMessage = contextRef.get()?.getString(R.string.wp_infection_control_prelogin_covid_lost_access)
                        accessLost = true
                        status = LoadingStatus.FAILURE
                    }
                }

                override fun onError(errMsg: String?) {
                    errorMessage = errMsg
                    status = LoadingStatus.FAILURE
                }
            },
        )
    }

    override fun onChanged(covidStatus: CovidStatus?) {
        // A null emission reports FAILURE but leaves any previously loaded status in place.
        status = if (covidStatus != null) {
            this.covidStatus = covidStatus
            LoadingStatus.SUCCESS
        } else LoadingStatus.FAILURE
    }

    internal interface ChangeListener {
        fun onStateChanged()
    }
}
