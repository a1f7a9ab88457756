/*
 * Backs the urgent care video visit screens. It holds the MyChart sign-in flag, the accordion
 * instructions and the reason-for-visit search results as LiveData, and turns clicks into
 * fragmentCoordinator navigation, MyChart library calls, phone dialing and analytics. Every
 * lateinit collaborator must be assigned before any handler that uses it runs. Search results fill
 * reasonsForVisit and searchQuery, which reasonSelection wraps and passes to
 * preScheduleQuestionHandler when a reason button is clicked. The primary button and a finished
 * login both go through onMyChartStateChanged.
 */
package com.melveria.telehealth.ucvideovisit

import android.app.Application
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.melveria.core.MelveRiaAnalytics
import com.melveria.core.api.moh.http.ucvideovisit.OnBackDetails
import com.melveria.core.fragments.MelveRiaFragment
import com.melveria.core.model.ucvideovisit.ReasonForVisitGroup
import com.melveria.core.util.LiveDataRefresher
import com.melveria.core.util.PhoneLinkUtil
import com.melveria.core.util.startActivityIfResolvable
import com.melveria.fragment.navigation.FragmentCoordinator
import com.melveria.mychartlibraries.MyChartLibrary
import com.melveria.telehealth.R
import com.melveria.telehealth.common.CommonViewModel
import com.melveria.telehealth.common.PhoneIntents
import com.melveria.telehealth.instructions.InstructionItem
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UCTelehealthViewModel(app: Application): AndroidViewModel(app) {
    lateinit var myChartLibrary: MyChartLibrary

    lateinit var analytics: MelveRiaAnalytics

    lateinit var fragmentCoordinator: FragmentCoordinator

    lateinit var ucDataRepository: UCDataRepository

    internal lateinit var preScheduleQuestionHandler: UcReasonForVisitPresenter

    /**
     * Holds only the newest search, so each new search cancels the one before it.
     */
    private var searchJob: Job? = null

    val accordionInstructions: MutableLiveData<ArrayList<InstructionItem>> = MutableLiveData(ArrayList())

    /**
     * Search runs on the IO dispatcher as a child of viewModelScope; cancelling searchJob does not
     * touch other viewModelScope work.
     */
    private var searchContext: CoroutineContext = Dispatchers.IO

    private val reasonsForVisit: MutableLiveData<List<ReasonForVisitGroup>> = MutableLiveData()
    private val searchQuery = MutableLiveData<String?>("")

    /**
     * Wraps the same LiveData instances that the search writes, so the handler sees later search
     * results and queries.
     */
    private val reasonSelection = PreScheduleQuestionData(reasonsForVisit, searchQuery)

    /**
     * Both actions default to no-ops until the host assigns them.
     */
    var onNotLoggedInAction: () -> Unit = { Unit }
    var onAlreadyLinkedAction: () -> Unit = { Unit }

    /**
     * Starts as true, meaning sign-in is assumed to be needed until updateNeedsMyChartSignIn runs.
     */
    val needsMyChartSignIn = MutableLiveData(true)

    val myChartClickHelper = CommonViewModel {
        navigateToMyChart(it)
    }

    fun clearReasonsForVisit() {
        reasonsForVisit.value = null
    }

    fun addRemoteTreatmentsInstruction() {
        // If the list is null, nothing happens. Otherwise the list is cleared and refilled in
        // place, so it always ends with exactly this one item. The in-place change does not notify
        // observers, which is why refresh is called afterwards.
        accordionInstructions.value?.apply {
            clear()

            val last = accordionInstructions.value
            last?.add(InstructionItem(titleResId = R.string.telehealth_uc_accordion_title, layoutResId = R.layout.view_telehealth_uc_remote_treatments))

            LiveDataRefresher.instance.refresh(accordionInstructions)
        }
    }

    fun openEligibilityFragment() {

        fragmentCoordinator.showFragment(UCTelehealthEligibilityFragment(
            OnBackDetails(TelehealthBack = true)).apply {
            // A tap on eligible runs onGuestEligibleClicked with the dialog, which opens video
            // appointments and dismisses it.
            eligibleClickAction = ::onGuestEligibleClicked
        })
    }

    fun navigateToMyChart(button: Button) {
        fragmentCoordinator.deepLink("mychart")
    }

    fun onAccordionChanged(accordionTitle: String, expanded: Boolean) {
    }

    fun applyMyChartOptions(isVideo: Boolean, inPerson: Boolean, driveUp: Boolean) {

        // All four flags are written to myChartLibrary before the deep link is issued.
        myChartLibrary.patientSelected = true
        myChartLibrary.videoVisit = isVideo
        myChartLibrary.inPerson = inPerson
        myChartLibrary.driveUp = driveUp

        fragmentCoordinator.deepLink("care_now_urgent_cares", true)
    }

    fun onGuestEligibleClicked(view: View, eligibilityFragment: DialogFragment) {
        // Opens the appointments list for video only, with in-person and drive-up both off.
        fragmentCoordinator.transitionForward(UCAppointmentsFragment.FACTORY.newInstance(isVideo = true, inPerson = false, driveUp = false))
        eligibilityFragment.dismiss()
    }

    fun onReasonForVisitClicked(button: Button) {
        preScheduleQuestionHandler.deliver(reasonSelection)
    }

    fun onMyChartStateChanged(isLoading: Boolean) {
        // Nothing is updated while loading is still in progress.
        if (isLoading)
            return

        updateNeedsMyChartSignIn()

        // With several patients, onAlreadyLinkedAction runs whether or not the user is
        // authenticated. With a single patient, test results open only when fully authenticated.
        if (myChartLibrary.hasMultiplePatients()) {
            onAlreadyLinkedAction()
        } else {
            if (myChartLibrary.isFullyAuthenticated())
                myChartLibrary.openTestResults()
        }
    }

    fun onHelpLinkClicked(textView: TextView) {

        val activity = fragmentCoordinator.getActivity()
        val callIntent = PhoneIntents.phoneCallIntent(activity)
        activity.startActivityIfResolvable(callIntent)
    }

    fun onCallPhoneClicked(button: Button, phoneNumber: String) {

        val buttonPhone = button.text

        // Dials only if the button text contains the number. For example, the text "Call 1234"
        // passes for "1234" but fails for "1235", which logs an error and returns.
        if (!(buttonPhone.contains(phoneNumber))) {
            Log.e("UCTelehealthViewModel", "Call button phone number and actual number do not match")
            return
        }

        val context = button.context
        PhoneLinkUtil.dialPhone(phoneNumber, context) {
            // The value that dialPhone passes to this callback is forwarded to trackCall.
            analytics.trackCall(it, MelveRiaAnalytics.ContentType.BUTTON, MelveRiaAnalytics.ScheduleType.UrgentCareSchedule)
        }
    }

    fun onPrimaryButtonClicked(button: Button) {
        // When signed in, this follows the same path as a finished state change. Otherwise it
        // hands off to onNotLoggedInAction.
        if (myChartLibrary.isFullyAuthenticated()) {
            onMyChartStateChanged(false)
        } else {
            onNotLoggedInAction()
        }
    }

    /**
     * Login result: a cancelled login changes nothing; a finished one refreshes the sign-in state
     * and goes on as the primary button does once signed in.
     */
    fun onLoginComplete(cancelled: Boolean) {
        if (!cancelled) {
            onMyChartStateChanged(false)
        }
    }

    /**
     * Only MelveRiaFragment screens are tracked; a missing container or other fragment type
     * records nothing.
     */
    fun trackCurrentScreen() {

        val container = fragmentCoordinator.getCurrentContainer()
        val fragment = container?.currentFragment
        if (fragment is MelveRiaFragment) {
            analytics.trackScreenView(fragmentCoordinator.getActivity(),
                fragment.getSimpleClassName(), MelveRiaAnalytics.ScheduleType.UrgentCareSchedule)
        }
    }

    fun updateNeedsMyChartSignIn() {
        if (myChartLibrary.isFullyAuthenticated())
            // postValue lets this run from any thread, and the new value reaches observers later
            // on the main thread.
            needsMyChartSignIn.postValue(false)
        else
            needsMyChartSignIn.postValue(true)
    }

    fun updateUCReasonForVisitResults(search: String, withDelay: Boolean = true) {
        searchJob?.cancel()
        // Debounces input by 400 ms. Typing "a" and then "ab" within 400 ms cancels the "a" search
        // during its delay. Passing withDelay = false searches at once.
        searchJob = viewModelScope.launch(searchContext) {
            if (withDelay) {
                delay(400)
            }

            val result = ucDataRepository.searchUCReasonForVisit(search)
            // Switches back to viewModelScope's main-thread context, because setting value must
            // happen on the main thread. The results and the query are updated together there.
            withContext(this@UCTelehealthViewModel.viewModelScope.coroutineContext) {
                reasonsForVisit.value = result
                searchQuery.value = search
            }
        }
    }
}
