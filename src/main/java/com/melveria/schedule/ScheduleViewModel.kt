/*
 * Backs the scheduling screen: it turns taps on its tiles into fragment transitions, dialogs or a
 * browser launch, logs each tap to analytics, and exposes LiveData that hide or show parts of the
 * screen for guests and signed-in users. Every lateinit field must be set before any method runs.
 * Signed-in users from onScheduleClicked and onPopupClosed all pass through
 * onScreenFocused(false), which refreshes guest and eligibility visibility before routing on.
 * Reason-for-visit searches run on IO and write their results and query into the LiveData that the
 * adapter handed to the questionnaire presenter wraps.
 */
package com.melveria.schedule

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.melveria.core.MelveRiaAnalytics
import com.melveria.core.api.moh.http.remoteconfig.MammTileData
import com.melveria.core.api.moh.http.ucvideovisit.OnBackDetails
import com.melveria.core.api.moh.http.ucvideovisit.PatientDemographicsModel
import com.melveria.core.api.moh.http.ucvideovisit.PatientDemographicsRequest
import com.melveria.core.fragments.MelveRiaFragment
import com.melveria.core.model.ucvideovisit.ReasonForVisitGroup
import com.melveria.core.remoteconfig.RemoteConfigRepository
import com.melveria.findcare.FindCareFragment
import com.melveria.fragment.navigation.FragmentCoordinator
import com.melveria.fragment.navigation.model.transition.SimpleTransition
import com.melveria.login.repository.LoginRepository
import com.melveria.mychartcomponents.patient.SelectPatientFragment
import com.melveria.mychartlibraries.MyChartLibrary
import com.melveria.schedule.doctors.find.search.SearchFragment
import com.melveria.schedule.mammogram.MammogramFragment
import com.melveria.schedule.mammogram.MammogramGetStartedFragment
import com.melveria.telehealth.instructions.InstructionItem
import com.melveria.telehealth.ucvideovisit.PreScheduleQuestionData
import com.melveria.telehealth.ucvideovisit.UCAppointmentsFragment
import com.melveria.telehealth.ucvideovisit.UCDataRepository
import com.melveria.telehealth.ucvideovisit.UCTelehealthEligibilityFragment

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ScheduleViewModel(app: Application) : AndroidViewModel(app) {
    @Inject
    lateinit var fragmentCoordinator: FragmentCoordinator

    @Inject
    lateinit var analytics: MelveRiaAnalytics

    @Inject
    lateinit var remoteConfigRepository: RemoteConfigRepository

    @Inject
    lateinit var loginRepository: LoginRepository

    @Inject
    lateinit var ucDataRepository: UCDataRepository

    lateinit var preScheduleQuestionHandler: UcScheduleQuestionnairePresenter

    @Inject
    lateinit var myChartLibrary: MyChartLibrary

    /**
     * The SupervisorJob is a child of viewModelScope's Job, so coroutines launched with this
     * context are cancelled when the ViewModel is cleared, while one failing coroutine does not
     * cancel the others.
     */
    private val coroutineContext = Dispatchers.IO + SupervisorJob(viewModelScope.coroutineContext[Job])

    // PreSchedule question data
    private val reasonForVisitResults = MutableLiveData<List<ReasonForVisitGroup>>()

    // Search query string
    private val reasonForVisitQuery = MutableLiveData<String?>("")

    /**
     * Wraps the same LiveData instances that updateUCReasonForVisitResults writes, so whoever
     * receives this adapter sees each new search result and query.
     */
    private val reasonForVisitAdapter =
        PreScheduleQuestionData(reasonForVisitResults, reasonForVisitQuery)

    /**
     * Holds the latest search so that a newer query can cancel one still waiting or running.
     */
    private var searchJob: Job? = null

    /**
     * No-op until a host assigns it; run by onPopupClosed when the user is still not fully
     * authenticated.
     */
    var popupDismissAction:(() -> Unit) = {}

    /**
     * No-op until a host assigns it; run by onScreenFocused(false) when the account has multiple
     * patients.
     */
    var popupCloseAction: (() -> Unit) = {}

    /**
     * Posted by updateGuestVisibility: true while the user is not fully authenticated, false once
     * they are.
     */
    private val guestVisibilityFlag = MutableLiveData(true)
    val eligibilityVisibility = MutableLiveData(View.VISIBLE)
    /**
     * getValue is overridden, so each read recomputes from the current auth state and remote
     * config instead of returning a stored value; VISIBLE only when not fully authenticated and
     * loginPrompt.enabled is exactly true, so a null flag counts as off.
     */
    val loginPromptVisibility = object : MutableLiveData<Int>() {
        override fun getValue(): Int? {
            return if (!myChartLibrary.isFullyAuthenticated() && remoteConfigRepository.remoteConfig.loginPrompt.enabled == true) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    /**
     * Also recomputed on every read: GONE for a fully authenticated user, VISIBLE otherwise.
     */
    val scheduleVisibility = object : MutableLiveData<Int>() {
        override fun getValue(): Int? {
            return if (myChartLibrary.isFullyAuthenticated()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }

    init {
        // Sets a value on MelveRiaAnalytics itself rather than on this instance, so creating this
        // ViewModel changes the default flow for any code that reads it.
        MelveRiaAnalytics.defaultFlow = MelveRiaAnalytics.ScheduleType.GeneralSchedule
    }

    private val instructionsList = MutableLiveData(ArrayList<InstructionItem>())

    /**
     * Returns false when it has navigated itself; multiple patients are checked first, so a
     * signed-in account with several patients gets the patient picker, not test results.
     */
    private fun allowDefaultBack(): Boolean {
        return if (myChartLibrary.hasMultiplePatients()) {
            fragmentCoordinator.showFragment(
                SelectPatientFragment.newInstance(1),
                SimpleTransition.NAVIGATE_FORWARD
            )
            false
        } else if (myChartLibrary.isFullyAuthenticated()) {
            myChartLibrary.openTestResults()
            false
        } else {
            true
        }
    }

    /**
     * Logs whatever text the tile's views show at the moment of the tap, always under
     * FindDoctorSchedule.
     */
    private fun trackEvent(titleTextView: TextView, subTextTextView: TextView) {
        analytics.trackItemSelected(
            "Scheduling",
            titleTextView.text.toString(),
            subTextTextView.text.toString(),
            MelveRiaAnalytics.ScheduleType.FindDoctorSchedule
        )
    }

    fun initMyChart(context: Context) {
        myChartLibrary.showBedsideDialog(context, null, null)
    }

    fun clearReasonForVisitResults() {
        reasonForVisitResults.value = null
    }

    fun isEligible(demographics: PatientDemographicsModel): Boolean {
        // Exact, case-sensitive match on "Female": a Female aged 40 gives true, a Female aged 39
        // with one patient gives false, and any profile gives true when the account has two or
        // more patients.
        return (demographics.legalSex == "Female" && demographics.age >= 40) || myChartLibrary.getPatients().size > 1
    }

    fun openTelehealthEligibility() {
        fragmentCoordinator.showFragment(
            UCTelehealthEligibilityFragment(
                OnBackDetails(false, true, false, false, false)
            ).also { it.eligibleClickAction = this::onGuestEligibleClicked }
        )
    }

    fun openFindCare(videoVisit: Boolean, inPerson: Boolean, driveUp: Boolean) {
        // The care-type flags are written to the library before the transition starts.
        myChartLibrary.patientSelected = true
        myChartLibrary.inPerson = inPerson
        myChartLibrary.driveUp = driveUp
        myChartLibrary.videoVisit = videoVisit
        fragmentCoordinator.transitionForward(
            FindCareFragment(),
            SimpleTransition.NAVIGATE_START,
            true
        )
    }

    fun onCostEstimatorClicked(titleTextView: TextView, subTextTextView: TextView) {
        val ctx = titleTextView.context
        val browserIntent =
            Intent(Intent.ACTION_VIEW, Uri.parse(ctx.getString(R.string.cost_estimator_url)))
        trackEvent(titleTextView, subTextTextView)
        // Only launches when some app can handle the URL; the analytics event above is logged
        // either way.
        if (browserIntent.resolveActivity(ctx.packageManager) != null) {
            ContextCompat.startActivity(ctx, browserIntent, null)
        }
    }

    fun onSearchClicked(titleTextView: TextView, subTextTextView: TextView) {
        trackEvent(titleTextView, subTextTextView)
        // In the tab's container, under the action bar that carries the results' filter.
        fragmentCoordinator.transitionForward(SearchFragment())
    }

    fun openUrgentCare() {
        fragmentCoordinator.deepLink("care_now_urgent_cares")
    }

    fun onGuestEligibleClicked(view: View, dialog: DialogFragment) {
        // Navigates first, then closes the eligibility dialog that made the call.
        fragmentCoordinator.transitionForward(UCAppointmentsFragment())
        dialog.dismiss()
    }

    fun showPopupQuestions() {
        analytics.trackAppointmentConfirmation(MelveRiaAnalytics.ContentType.POP_UP,
            "popup",
            null)
        // Hands the presenter the adapter whose LiveData later searches update.
        preScheduleQuestionHandler.deliver(reasonForVisitAdapter)
    }

    fun onScreenFocused(gainedFocus: Boolean) {
        // Acts only on loss of focus; onScheduleClicked and onPopupClosed pass false to reuse this
        // refresh-and-route path.
        if (!gainedFocus) {
            updateGuestVisibility()
            getPatientDemographics()
            if (myChartLibrary.hasMultiplePatients()) {
                popupCloseAction()
            } else if (myChartLibrary.isFullyAuthenticated()
            ) {
                myChartLibrary.openTestResults()
            }
        }
    }

    fun onMammogramClicked(titleTextView: TextView, subTextTextView: TextView) {
        trackEvent(titleTextView, subTextTextView)
        // In the tab's container, where the locations and their details follow it.
        fragmentCoordinator.transitionForward(
            MammogramGetStartedFragment()
        )
    }

    fun openMammogram(item: MammTileData?) {
        // A null item or a null bodyDialog both give the dialog empty content.
        val content = item?.bodyDialog ?: ""
        val mammogramFragment = MammogramFragment.newInstance(content)
        fragmentCoordinator.showDialog(mammogramFragment)
    }

    fun onScheduleClicked(titleTextView: TextView, subTextTextView: TextView) {
        if (myChartLibrary.isFullyAuthenticated()) {
            onScreenFocused(false)
        } else {
            trackEvent(titleTextView, subTextTextView)
            // Guests see this dialog: signing in leads to onPopupClosed, continuing as a guest
            // opens the questionnaire.
            PreScheduleDialogFragment().also { dialog ->
                dialog.signInAction = this::onPopupClosed
                dialog.guestAction = this::showPopupQuestions
                fragmentCoordinator.showDialog(dialog)
            }
        }
    }

    fun onPopupClosed() {
        analytics.trackAppointmentConfirmation(MelveRiaAnalytics.ContentType.POP_UP,
            "popup",
            null)
        // Auth is checked again here, since the user may have signed in while the dialog was open.
        if (myChartLibrary.isFullyAuthenticated()) {
            onScreenFocused(false)
        } else {
            popupDismissAction()
        }
    }

    fun onBackTriggered(titleTextView: TextView, subTextTextView: TextView): Boolean {
        trackEvent(titleTextView, subTextTextView)
        // A true result tells the caller to carry out the default back action.
        return allowDefaultBack()
    }

    fun setAnalyticsFlow() {
        val fragment = fragmentCoordinator.getCurrentFragment()
        // Screen views are logged only for MelveRiaFragment instances; any other current fragment
        // is skipped.
        if (fragment is MelveRiaFragment) {
            analytics.trackScreenView(
                fragmentCoordinator.getActivity(),
                fragment.getSimpleClassName(),
                MelveRiaAnalytics.ScheduleType.FindDoctorSchedule
            )
        }
    }

    fun updateGuestVisibility() {
        if (myChartLibrary.isFullyAuthenticated()) {
            // postValue lets this run off the main thread, as it does from onScreenFocused after
            // IO work elsewhere.
            guestVisibilityFlag.postValue(false)
        } else {
            guestVisibilityFlag.postValue(true)
        }
    }

    fun getPatientDemographics() {
        viewModelScope.launch(coroutineContext) {
            launch {
                withContext(Dispatchers.IO) {
                    // The current patient is read at launch time, so switching patients later
                    // needs another call.
                    val id = myChartLibrary.getCurrentPatient().accountId
                    // Stays visible unless a successful response says otherwise
                    var visibility = View.VISIBLE
                    coroutineScope {
                        val token = loginRepository.buildRequestToken()
                        val profile =
                            loginRepository.getPatientDemographics(token, PatientDemographicsRequest(id))
                        // An unsuccessful response leaves visibility VISIBLE; postValue is needed
                        // because this runs on an IO thread.
                        if (profile.success) {
                            val isEligible = isEligible(profile)
                            visibility = if (isEligible) View.VISIBLE else View.GONE
                        }
                        eligibilityVisibility.postValue(visibility)
                    }
                }
            }
        }
    }

    fun updateUCReasonForVisitResults(search: String, debounce: Boolean = true) {
        // Cancelling the pending job during its delay drops that query: typing "fe" then "fev"
        // within 400 ms searches only "fev".
        searchJob?.cancel()
        searchJob = viewModelScope.launch(coroutineContext) {
            if (debounce) {
                delay(400)
            }
            val results = ucDataRepository.searchUCReasonForVisit(search)
            // Both LiveData are set together on the main thread, so observers never see results
            // paired with an older query.
            withContext(Dispatchers.Main.immediate) {
                reasonForVisitResults.value = results
                reasonForVisitQuery.value = search
            }
        }
    }
}
