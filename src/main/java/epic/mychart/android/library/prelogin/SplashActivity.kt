package epic.mychart.android.library.prelogin

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.preference.PreferenceManager
import com.brivitra.patientengagement.authentication.login.activities.LoginActivity
import com.brivitra.patientengagement.authentication.login.utilities.PreloginDeeplinkManager
import com.brivitra.patientengagement.core.deeplink.DeepLinkFeatureIdentifier
import com.brivitra.patientengagement.core.deeplink.DeepLinkOption
import epic.mychart.android.library.R
import epic.mychart.android.library.api.classes.WPAPIUserManager
import epic.mychart.android.library.api.enums.WPAPIAuthenticationStatus
import epic.mychart.android.library.api.enums.WPAPIDeepLinkExecuteResult
import epic.mychart.android.library.customactivities.PreLoginMyChartActivity
import epic.mychart.android.library.customobjects.MyChartManager
import epic.mychart.android.library.dialogs.DialogUtils
import epic.mychart.android.library.general.DeepLink
import epic.mychart.android.library.general.DeepLinkManager
import epic.mychart.android.library.utilities.ViewTextUtil
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Activity relating to the splash screen for the MyChart Android application.
 */
open class SplashActivity : PreLoginMyChartActivity() {

    private var deepLinkLaunched = false
    private var activityStarted = false
    /**
     * Makes sure the login screen is started at most once across the immediate call and
     * the delayed call to launchLoginIfNeeded.
     */
    private val loginLaunchGuard = AtomicBoolean(false)

    override fun loadContent() {
    }

    override fun getRetainedState(): Any? {
        return null
    }

    override fun matchesRetainedState(data: Any?): Boolean {
        return false
    }

    override fun saveState(savedInstanceState: Bundle) {
    }

    override fun applyState(savedInstanceState: Bundle?) {
    }

    override fun needsRefresh(): Boolean {
        return true
    }

    override fun showEmptyState() {
    }

    override fun prepareViews() {
    }

    override fun hasContent(): Boolean {
        return true
    }

    private fun finishIfFlagSet() {
        // An instance that was only brought to the front is closed rather than shown again.
        if ((intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) > 0) {
            finish()
        }
    }

    private fun handleLaunchIntent() {
        //If FLAG_ACTIVITY_BROUGHT_TO_FRONT will exit immediately when launched.
        val flagSet = (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) > 0
        // Text setup runs only for a fresh launch of an authenticated user.
        if(!flagSet && isAuthenticated()) {
            ViewTextUtil.setup(this)
        }
        ///If FLAG_ACTIVITY_BROUGHT_TO_FRONT and data exist then must be deep link call and need to stay open
        val hasData = intent.data != null && isAuthenticated()

        // An instance brought to the front stays open only when it carries data and the user is
        // authenticated, which is treated as a deep link.
        if (flagSet && !hasData) {
            finish()
        }
    }

    private fun isAuthenticated(): Boolean {
        return WPAPIUserManager.getAuthenticationStatus() != WPAPIAuthenticationStatus.NOT_AUTHENTICATED
    }

    private fun launchLoginIfNeeded(){
        // Set by the startActivity override, so anything this activity started, whether a deep
        // link or login, stops a later login launch.
        if (activityStarted) {
            // There's already an activity here -- finish the splash activity.
            requestFinishOnPause()
            return
        }
        // A deep link that launched, or that showed the unsupported-type error, takes the place of
        // the login screen.
        var shouldLaunch = !isAuthenticated() && !deepLinkLaunched
        shouldLaunch = shouldLaunch && !loginLaunchGuard.getAndSet(true)
        if (shouldLaunch) {
            requestFinishOnPause()

            var intent = Intent(this, LoginActivity::class.java)

            // Self-submitted apps use their own launch intent instead of LoginActivity.
            if (MyChartManager.isSelfSubmittedApp() && applicationContext != null) {
                intent = MyChartManager.getLaunchIntent(applicationContext)
            }

            startActivity(intent)
        }
    }

    private val deepLinkFeatures = listOf(
        DeepLinkFeatureIdentifier.ORG_SELECT.featureString,
        DeepLinkFeatureIdentifier.TOKEN_LOGIN.featureString,
    )
    private fun handleDeepLink() {
        // Attempt to launch a deep link, if one is present.
        val intent = intent ?: return
        val data = intent.data ?: return
        if (intent.action != Intent.ACTION_VIEW) return

        val deepLink = DeepLink(data.toString())

        // Deep links with these features will launch on the login screen
        if (deepLinkFeatures.any { it.equals(deepLink.featureString, ignoreCase = true) }) {
            PreloginDeeplinkManager.handleDeeplink(this, null, deepLink)
            requestFinishOnPause()
            finishIfFlagSet()
            return
        }

        // These options apply only to links opened from outside the app through the router.
        deepLink.launchOptions += DeepLinkOption.PreventSwitchOrgsOnLoginPage
        deepLink.launchOptions += DeepLinkOption.SuppressH2GUnsupportedAlert
        deepLink.launchOptions += DeepLinkOption.ExternalDeepLink

        // switch person context if not yet authenticated
        if (!isAuthenticated()) {
            deepLink.launchOptions += DeepLinkOption.SwitchPersonContext
        }

        val deepLinkRouter = DeepLinkManager
        val result = deepLinkRouter.executeDeepLink(this, deepLink)
        if (result == WPAPIDeepLinkExecuteResult.ExecuteFailedH2GUnsupported) {
            deepLinkLaunched = true
            // The alert was suppressed for the first attempt. It is re-enabled so the error dialog
            // can describe the failure, and the activity finishes when that dialog is dismissed.
            deepLink.launchOptions -= DeepLinkOption.SuppressH2GUnsupportedAlert
            deepLinkRouter.showH2GUnsupportedError(
                this,
                deepLink,
                object : DialogUtils.OkListener {
                    override fun onButtonClick(dialog: DialogInterface, which: Int) {
                        // no op
                    }

                    override fun onDismiss(dialog: DialogInterface) {
                        finish()
                    }
                }
            )
        } else {
            // Only a successful launch marks the link as launched. Other results still allow the
            // login screen to open.
            if (result == WPAPIDeepLinkExecuteResult.ExecuteSuccess) {
                deepLinkLaunched = true
                requestFinishOnPause()
            }
            finishIfFlagSet()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wp_splash)

        handleLaunchIntent()

        //Setup shared preferences
        PreferenceManager.setDefaultValues(this, R.xml.wp_preferences, false)

        // This runs before the login launch attempt, so a deep link that starts its own screen
        // sets the activityStarted flag and takes the place of the login screen.
        handleDeepLink()

        //Don't do the following with intent being re-handled.
        if(!isFinishing) {
            // The delayed call is a second chance to launch login after the splash delay. The
            // immediate call below handles the usual case, and the flags keep the two calls from
            // both starting login.
            val launchDelay = this.resources.getInteger(R.integer.wp_splash_delay_millis)

            Handler(Looper.getMainLooper()).postDelayed(
                { launchLoginIfNeeded() },
                launchDelay.toLong()
            )

            launchLoginIfNeeded()
        }
    }


    override fun startActivity(intent: Intent) {
        super.startActivity(intent)
        // Every activity this screen starts is recorded here, including the ones started for deep
        // links.
        activityStarted = true
    }
}
