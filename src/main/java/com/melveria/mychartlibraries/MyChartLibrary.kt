/*
 * Wraps the WPAPI patient-portal library for one AppCompatActivity: sign-in and sign-out, finding
 * and selecting patients, opening portal screens and the homepage, and holding visit-type flags.
 * login hands the library a listener whose activity result goes to handleLoginResult, which
 * reports the outcome once through onLoginResult. Screen launches go through launchDestination,
 * which checks access for the current patient before starting an intent. The homepage path instead
 * uses a deep link saved at login. homepageOpened and pendingDeepLink live in the companion, so
 * every instance shares them; opening the homepage sets the flag, which turns off the idle-timeout
 * check until some instance's activity resumes.
 */
package com.melveria.mychartlibraries

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import epic.mychart.android.library.api.classes.WPAPIActivity
import epic.mychart.android.library.api.classes.WPAPIApplication
import epic.mychart.android.library.api.classes.WPAPIAuthentication
import epic.mychart.android.library.api.classes.WPAPIHomepage
import epic.mychart.android.library.api.classes.WPAPIIdleTimer
import epic.mychart.android.library.api.classes.WPAPIMyChartNow
import epic.mychart.android.library.api.classes.WPAPIPersonManager
import epic.mychart.android.library.api.classes.WPAPIUserManager
import epic.mychart.android.library.api.enums.WPAPIAccessResult
import epic.mychart.android.library.api.enums.WPAPIAuthenticationStatus
import epic.mychart.android.library.api.enums.WPAPILoginResult
import epic.mychart.android.library.api.interfaces.IWPDeepLink
import epic.mychart.android.library.api.interfaces.IWPPatient
import epic.mychart.android.library.api.interfaces.IWPPerson
import epic.mychart.android.library.api.interfaces.listeners.IWPOnLoginListener
import epic.mychart.android.library.api.interfaces.listeners.IWPOnLogoutListener
import epic.mychart.android.library.appointments.WebCheckInOnlineActivity
import epic.mychart.android.library.components.ComponentActivity
import epic.mychart.android.library.evisit.EVisitWebViewActivity
import epic.mychart.android.library.messages.MessagesActivity
import com.melveria.mychartlibraries.model.MyChartState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

class MyChartLibrary(
    val activity: AppCompatActivity,
    val myChartState: MyChartState
) : LifecycleObserver {
    /**
     * Visit-type flags that applyVisitType sets and isOnlyInPerson and hasMultipleVisitTypes read.
     * They are public vars, so callers can also set them one by one.
     */
    var patientSelected: Boolean = false
    var inPerson: Boolean = false
    var videoVisit: Boolean = false
    var driveUp: Boolean = false
    var needsRefresh: Boolean = false
    var visitTypeName: String = ""
    /** Set by Home when video visits are to be offered first. */
    var isPrioritizeVideoVisits: Boolean = false
    private var lastMessage: String = ""

    var patientId: String = ""
    var patientName: String = ""
    var deepLinkUrl: String = ""
    var epicUrl: String = ""
    var contactNumber: String = ""
    var accessToken: String = ""
    var visitCode: String = ""
    var deepLinkCode = ""
    /**
     * Gets the username, the password and the outcome of a finished login. handleLoginResult swaps
     * it for a no-op after calling it, so a caller must set it again before each login.
     */
    var onLoginResult: (String, String, MyChartLoginResult) -> Unit = { _, _, _ -> }

    /**
     * One instance is reused for every successful login; it removes itself from the library when
     * logout finishes.
     */
    private val logoutListener = LogoutListener()

    init {
        // Registering here makes onResume run on each ON_RESUME of the activity.
        activity.lifecycle.addObserver(this)
    }

    private fun isHomepageAccessible() : Boolean {
        return WPAPIHomepage.accessResultForHomepage() ==
                WPAPIAccessResult.ACCESS_ALLOWED
    }

    private fun performLogout(library: MyChartLibrary) {
        WPAPIAuthentication.logout(library.activity)
    }

    /**
     * Starts a portal screen for the current patient, but only when the library grants access to
     * the destination for that patient. Otherwise it only logs.
     */
    fun launchDestination(
        destination: String,
        requestCode: Int? = null,
        launchOptions: Bundle? = ActivityOptionsCompat.makeCustomAnimation(
            activity,
            R.anim.enter_from_bottom,
            R.anim.none
        ).toBundle()
    ) {
        // Returns without a log when there is no current person or it is not an IWPPerson.
        val patient = getCurrentPatient().patient as? IWPPerson ?: return
        if (WPAPIActivity.accessResultForActivity(destination, patient) ==
            WPAPIAccessResult.ACCESS_ALLOWED
        ) {
            val messagesIntent = WPAPIActivity.makeIntentForActivity(
                destination, activity
            ) ?: return

            // With a request code, the result comes back through the activity's onActivityResult
            // under that code.
            if (requestCode != null) {
                activity.startActivityForResult(
                    messagesIntent,
                    requestCode,
                    launchOptions
                )
            } else {
                activity.startActivity(messagesIntent, launchOptions)
            }
        } else {
            Log.d("MyChartWrapper", "User not authorized")
        }
    }

    private fun buildBedsideMessage(
        context: Context,
        info: PatientInfo2
    ): String {
        // The first patient in the person list gets the main message. Any other patient gets the
        // proxy message with its nickname.
        return if (info.patient == getPatients().firstOrNull()?.patient) {
            context.getString(R.string.bedside_dialog_message_main)
        } else {
            context.getString(R.string.bedside_dialog_message_proxy, info.nickname)
        }
    }

    /**
     * Continue leaves the patient that the bedside search found as the current person, then opens
     * the homepage.
     */
    private fun onContinueClicked(
        onContinue: (() -> Unit)?,
        library: MyChartLibrary,
        di: DialogInterface,
        i: Int
    ) {
        onContinue?.invoke()
        library.openHomepageIfAllowed()
    }

    /**
     * Decline makes the patient that was current before the search current again, then runs the
     * caller's callback.
     */
    private fun onDeclineClicked(
        library: MyChartLibrary,
        currentPatient: PatientInfo2,
        onDecline: (() -> Unit)?,
        di: DialogInterface,
        i: Int
    ) {
        library.selectPatient(currentPatient)
        onDecline?.invoke()
    }

    /**
     * Cancelling the dialog restores the earlier patient in the same way as declining.
     */
    private fun onBedsideCancelled(
        library: MyChartLibrary,
        currentPatient: PatientInfo2,
        onDecline: (() -> Unit)?,
        di: DialogInterface
    ) {
        library.selectPatient(currentPatient)
        onDecline?.invoke()
    }

    private inner class LogoutListener : IWPOnLogoutListener {
        override fun shouldUseCustomUI(): Boolean {
            return false
        }

        override fun canDismissUI() {}
        override fun onLogoutStarted(activity: Activity?) {}
        override fun onLogoutFinished(activity: Activity?) {
            // Removing the listener here means it is active only from a successful login until
            // logout finishes.
            WPAPIAuthentication.removeOnLogoutListener()
        }
    }

    /**
     * Returns PatientInfo2(null) when the person list is null or holds no IWPPatient.
     */
    fun getFirstPatient(): PatientInfo2 {
        return PatientInfo2(
            WPAPIPersonManager
                .getPersonList()
                ?.filterIsInstance<IWPPatient>()
                ?.firstOrNull()
        )
    }

    fun getLoginErrorMessage(context: Context): String =
        WPAPILoginResult.LOGIN_SERVER_ERROR.getErrorMessage(context)

    /**
     * A null id or an id that no patient's accountId matches gives PatientInfo2(null) and not an
     * exception.
     */
    fun findPatientById(id: String?): PatientInfo2 {
        if (id == null) return PatientInfo2(null)
        val patient = getPatients().firstOrNull {
            it.accountId == id
        }
        return patient ?: PatientInfo2(null)
    }

    /**
     * The patients under the property name that the screens read.
     */
    @get:JvmName("patientList")
    val patients: List<PatientInfo2>
        get() = getPatients()

    /**
     * Persons that are not IWPPatient are dropped. A null person list gives an empty list.
     */
    fun getPatients(): List<PatientInfo2> {
        val patientList =
            WPAPIPersonManager
                .getPersonList()
                ?.filterIsInstance<IWPPatient>()
                ?: return emptyList()
        return patientList.map { PatientInfo2(it) }
    }

    fun isCurrentPatient(patientId: String?): Boolean {
        // Both account ids must be non-empty, so two empty ids never count as a match.
        return findPatientById(patientId).accountId.isNotEmpty() &&
                getCurrentPatient().accountId.isNotEmpty() &&
                findPatientById(patientId).accountId ==
                getCurrentPatient().accountId
    }

    fun openCsnAppointment(csn: String) {
        launchDestination(
            echeckInDeepLinkUrl(csn),
            55250
        )
    }

    fun openAppointments() {
        launchDestination(
            appointmentListDeepLinkUrl,
            55250
        )
    }

    fun openHealthRecords() {
        launchDestination(evisitDeepLinkUrl)
    }

    fun openCsnMessage(csn: String) {
        launchDestination(
            futureAppointmentDetailsDeepLinkUrl(csn),
            55250
        )
    }

    fun openEpicUrl(epicHttpUrl: String) {
        launchDestination(epicHttpUrl)
    }

    /**
     * Passes null launch options, so this screen opens without the bottom-entry animation.
     */
    fun openTestResults() {
        launchDestination(schedulingDeepLinkUrl, null, null)
    }

    /**
     * Opens the homepage with any deep link saved by the last login, then clears the link so it is
     * used only once.
     */
    fun openHomepageIfAllowed() {
        if (isHomepageAccessible()) {
            activity.startActivity(
                WPAPIHomepage.makeHomepageIntent(
                    activity,
                    pendingDeepLink
                )
            )
            pendingDeepLink = null
            // While this is true, isIdleTimeoutApplicable returns false. onResume of any instance
            // clears it.
            homepageOpened = true
            myChartState.cameFromMyChart = true
        } else {
            Log.d("MyChartWrapper", "User not authorized for homepage")
        }
    }

    fun openRecordForId(id: String) {
        launchDestination(
            messageDetailsDeepLinkUrl(id),
            55251
        )
    }

    fun openVisitSummary() {
        launchDestination(
            messagesDeepLinkUrl,
            55251
        )
    }

    fun login(
        username: String,
        password: String
    ) {
        val onLoginListener = object : IWPOnLoginListener {
            override fun getFragment(): Fragment? = null
            override fun getFragmentActivity(): FragmentActivity = activity
            // The library starts its own screens through the activity, so their results arrive at
            // that activity under the library's request code.
            override fun startActivityForResult(intent: Intent, requestCode: Int) {
                activity.startActivityForResult(intent, requestCode)
            }

            override fun onActivityResult(
                requestCode: Int,
                resultCode: Int,
                data: Intent?,
                deepLink: IWPDeepLink?
            ) {
                // The deep link is kept in the shared companion field until openHomepageIfAllowed
                // uses it.
                pendingDeepLink = deepLink
                handleLoginResult(username, password, requestCode, resultCode, data)
            }
        }
        // Request code 55249 must match the check at the top of handleLoginResult, or the result
        // is ignored.
        WPAPIAuthentication.login(
            onLoginListener,
            username,
            password,
            55249
        )
    }

    fun handleLoginResult(
        username: CharSequence,
        password: CharSequence,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // Results for any other request code are ignored, and the callback stays set.
        if (requestCode != 55249) return
        // A continue-login result is not final: it returns before the reset at the end, so the
        // callback still fires on the later final result.
        if (resultCode == WPAPIAuthentication.WP_RESULT_CONTINUE_LOGIN) {
            return
        } else if (resultCode == Activity.RESULT_OK) {
            WPAPIAuthentication.setOnLogoutListener(logoutListener)
            onLoginResult(
                username.toString(),
                password.toString(),
                MyChartLoginResult(true, null, "")
            )
        } else {
            // For example, MAX_PASSWORD_EXCEEDED_CAN_RESET becomes RESET_PASSWORD, and any result
            // not listed becomes GENERIC. The message text still comes from the library result
            // itself.
            val loginResult = WPAPIAuthentication.getLoginResult(data)
            val error: MyChartLoginError = when (loginResult) {
                WPAPILoginResult.LOGIN_INACTIVE,
                WPAPILoginResult.MAX_PASSWORD_EXCEEDED_CAN_NOT_RESET ->
                    MyChartLoginError.LOCKED_ACCOUNT

                WPAPILoginResult.MAX_PASSWORD_EXCEEDED_CAN_RESET ->
                    MyChartLoginError.RESET_PASSWORD

                WPAPILoginResult.TERMS_AND_CONDITION_DECLINED ->
                    MyChartLoginError.TERMS_CONDITIONS_DECLINED

                else -> MyChartLoginError.GENERIC
            }
            onLoginResult(
                username.toString(),
                password.toString(),
                MyChartLoginResult(
                    false,
                    error,
                    loginResult.getErrorMessage(activity)
                )
            )
        }
        // Runs after both success and failure, so each login reports at most one final result.
        onLoginResult = { _, _, _ -> }
    }

    fun logout() {
        val library = this
        // Logout is sent to the UI thread, so this method may be called from any thread.
        activity.runOnUiThread {
            performLogout(library)
        }
    }

    fun selectPatient(patientWrapper: PatientInfo2) {
        // A wrapper with no patient is ignored, and the current person stays as it was.
        val patient = patientWrapper.patient ?: return
        WPAPIPersonManager.setCurrentPerson(activity, patient)
    }

    /**
     * The search changes the current person as it goes. The patient captured before the loop is
     * what decline, cancel and the no-match branch restore.
     */
    fun showBedsideDialog(
        context: Context?,
        onDecline: (() -> Unit)?,
        onContinue: (() -> Unit)?
    ) {
        if (context == null) return
        val currentPatient = getCurrentPatient()
        var bedsideFoundPatient: PatientInfo2? = null
        // Each patient is made current in turn until one has MyChart Now access
        for (patient in getPatients()) {
            // The access check reads the current person, which is why each patient must be
            // selected before its check.
            selectPatient(patient)
            if (WPAPIMyChartNow.accessResultForMyChartNow() == WPAPIAccessResult.ACCESS_ALLOWED) {
                bedsideFoundPatient = patient
                break
            }
        }

        if (bedsideFoundPatient != null) {
            val library = this
            AlertDialog.Builder(context).apply {
                setTitle(R.string.bedside_dialog_title)
                setMessage(buildBedsideMessage(context, bedsideFoundPatient))
                setPositiveButton(R.string.text_continue) { di, i ->
                    onContinueClicked(onContinue, library, di, i)
                }
                setNegativeButton(R.string.no_thanks) { di, i ->
                    onDeclineClicked(library, currentPatient, onDecline, di, i)
                }
                setOnCancelListener { di ->
                    onBedsideCancelled(library, currentPatient, onDecline, di)
                }
                show()
            }
        } else {
            // No patient had access, so the original current patient is restored.
            selectPatient(currentPatient)
        }
    }

    /**
     * A resume of the activity means the user is back from the portal, so both the per-state flag
     * and the shared homepage flag are cleared.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        myChartState.cameFromMyChart = false
        MyChartLibrary.homepageOpened = false
    }

    /**
     * Sets the flags, code and name of the given visit type and clears the other types' flags.
     */
    fun applyVisitType(visitType: VisitType) {
        // Exactly one of the three flags ends up true. visitTypeName is a fixed string and not the
        // enum name: video sets IN_VIDEO.
        when (visitType) {
            VisitType.IN_PERSON -> {
                videoVisit = false
                driveUp = false
                inPerson = true
                visitCode = "32104"
                visitTypeName = "IN_PERSON"
            }

            VisitType.DRIVE_UP -> {
                videoVisit = false
                driveUp = true
                inPerson = false
                visitCode = "2175"
                visitTypeName = "DRIVE_UP"
            }

            VisitType.VIDEO_VISIT -> {
                videoVisit = true
                driveUp = false
                inPerson = false
                visitCode = "1408"
                visitTypeName = "IN_VIDEO"
            }
        }
    }

    /**
     * A current person that is not an IWPPatient gives PatientInfo2(null).
     */
    fun getCurrentPatient() =
        PatientInfo2(WPAPIPersonManager.getCurrentPerson() as? IWPPatient)

    /**
     * The current patient under the property name that the screens read.
     */
    @get:JvmName("currentPatient")
    val currentPatient: PatientInfo2
        get() = getCurrentPatient()

    /**
     * Signed in to the portal, as the screens ask it: fully authenticated.
     */
    fun isLoggedIn(): Boolean = isFullyAuthenticated()

    /** Whether the named patient is one of the signed-in portal account's patients. */
    fun isLinked(patientName: String?): Boolean =
        isFullyAuthenticated() && getPatients().any { it.name == patientName }

    /**
     * Returns false when not fully authenticated, even if several patients are listed.
     */
    fun hasMultiplePatients(): Boolean {
        return (isFullyAuthenticated() && getPatients().size > 1)
    }

    /**
     * The same state under the property name that some screens read.
     */
    @get:JvmName("fullyAuthenticated")
    val isFullyAuthenticated: Boolean
        get() = isFullyAuthenticated()

    /**
     * The when covers every status. A null status counts as not authenticated, and so does limited
     * authentication.
     */
    fun isFullyAuthenticated(): Boolean {
        return when(WPAPIUserManager.getAuthenticationStatus()) {
            null -> false
            WPAPIAuthenticationStatus.NOT_AUTHENTICATED,
            WPAPIAuthenticationStatus.LIMITED_AUTHENTICATION -> false
            WPAPIAuthenticationStatus.FULLY_AUTHENTICATED -> true
        }
    }

    /**
     * True only for in-person alone. For example, after applyVisitType(IN_PERSON) it is true, and
     * it becomes false if driveUp is then set directly.
     */
    fun isOnlyInPerson(): Boolean {
        return !videoVisit && !driveUp && inPerson
    }

    /**
     * True when at least two of the three flags are set. After applyVisitType alone it is false,
     * because that sets exactly one flag.
     */
    fun hasMultipleVisitTypes(): Boolean {
        return (inPerson && driveUp) ||
            (driveUp && videoVisit) ||
            (inPerson && videoVisit)
    }

    /**
     * The companion is a process-wide CoroutineScope on Dispatchers.Default. SupervisorJob keeps
     * one failed child from cancelling the others.
     */
    companion object : CoroutineScope {
        /**
         * Shared by every MyChartLibrary instance, not held per activity.
         */
        private var homepageOpened = false
        private var pendingDeepLink: IWPDeepLink? = null

        private var scopeContext: CoroutineContext =
            SupervisorJob() + Dispatchers.Default
        override val coroutineContext: CoroutineContext
            get() = scopeContext

        fun initialize(application: Application) {
            WPAPIApplication.initializeApplication(application)
        }

        /**
         * True only when the homepage has not been opened since the last resume and the activity
         * is one of the four library screen classes listed.
         */
        fun isIdleTimeoutApplicable(activity: Activity) : Boolean {
            return !homepageOpened &&
                    (activity is ComponentActivity ||
                            activity is MessagesActivity ||
                            activity is WebCheckInOnlineActivity ||
                            activity is EVisitWebViewActivity)
        }

        fun resetIdleTimer() {
            WPAPIIdleTimer.resetTimer()
        }

        /**
         * Returns null, and sets nothing, when the library has no application object.
         */
        fun setIdleTimeoutActivity(clazz: Class<out Activity>) =
            WPAPIApplication.getApplication()?.setIdleTimeoutActivityClass(clazz)

        fun setScreenshotEnabled(activity: Activity, enabled: Boolean) {
            WPAPIApplication.setScreenshotEnabled(activity, enabled)
        }
    }
}
