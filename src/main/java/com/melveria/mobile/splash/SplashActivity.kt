/*
 * Launch screen that sets up injection, shows the system splash, opens the onboarding fragment
 * container and wires app-update handling. The activity component is built and fields injected
 * before super.onCreate, so every injected field is set before the rest of setup uses it. A
 * network-retry listener either shows a forced-update dialog or starts a flexible update. The
 * update flow's result is written into the SplashViewModel's updateOptions, and the retained
 * onboarding component is dropped on destroy.
 */
package com.melveria.mobile.splash

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.play.core.install.model.AppUpdateType
import com.melveria.core.dagger.DaggerComponentHolder
import com.melveria.core.repositories.AppUpdateRepository
import com.melveria.core.util.NetworkRetryUtil
import com.melveria.fragment.navigation.FragmentCoordinator
import com.melveria.login.dagger.LoginApplicationComponent
import com.melveria.mobile.AppUpdater
import com.melveria.mobile.showForcedUpdateDialog
import com.melveria.mobile.R
import com.melveria.mobile.dagger.ApplicationComponent
import com.melveria.mobile.dagger.OnboardingComponent
import com.melveria.mobile.dagger.appComponent
import com.melveria.mobile.onboarding.OnBoardingNavigation
import java.util.LinkedList
import javax.inject.Inject
import kotlinx.coroutines.launch

class SplashActivity : AppCompatActivity() {

    @Inject
    lateinit var fragmentCoordinator: FragmentCoordinator

    @Inject
    lateinit var mAppUpdater: AppUpdater

    @Inject
    lateinit var networkRetryUtil: NetworkRetryUtil

    lateinit var mViewModel: SplashViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before the inject call below, which reads DaggerComponentHolder.appComponent.
        DaggerComponentHolder.initActivityComponent(
            this,
            ApplicationComponent::class,
            LoginApplicationComponent::class
        )
        DaggerComponentHolder.appComponent
            .inject(this)

        super.onCreate(savedInstanceState)
        installSplashScreen()
        setContentView(R.layout.activity_splash)

        // A one-element LinkedList makes OnBoardingNavigation the only container queued.
        fragmentCoordinator.startContainers(LinkedList(listOf(OnBoardingNavigation::class.java)))

        // The provider is scoped to this activity, and onActivityResult depends on mViewModel
        // being assigned here.
        mViewModel = ViewModelProvider(this)[SplashViewModel::class.java]
        listenForNetworkRetry()
    }

    private fun listenForNetworkRetry() {
        // Observation follows this activity's lifecycle; the first callback handles a forced
        // update, the second a flexible one.
        networkRetryUtil.observe(
            this,
            AppUpdateRepository.RetryCheckAppVersionStatusListener(
            {
                // Both dialog callbacks finish the activity, so either choice closes this screen.
                showForcedUpdateDialog(
                    {
                        finish()
                    }, {
                        finish()
                    })
            }, {
                // Checks for a flexible update and starts the flow only when one is available; the
                // work is cancelled when the activity is destroyed.
                lifecycleScope.launch {
                    if (mAppUpdater.isUpdateTypeAvailable(AppUpdateType.FLEXIBLE)) {
                        mAppUpdater.startUpdateFlow(this@SplashActivity, AppUpdateType.FLEXIBLE)
                    }
                }
            })
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code of the in-app update flow
        if (requestCode == AppUpdater.UPDATE_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK)
                // Only RESULT_OK marks the download as started; other results leave updateOptions
                // unchanged.
                mViewModel.updateOptions.value = SplashViewModel.UpdateOptions.DOWNLOADING
            // Every result for this request code still reaches the updater with background
            // install, and a false isInForeground sets CONTINUE.
            mAppUpdater.handleActivityResult(requestCode, resultCode, AppUpdater.InstallType.BACKGROUND) { isInForeground ->
                if (!isInForeground) {
                    mViewModel.updateOptions.value = SplashViewModel.UpdateOptions.CONTINUE
                }
            }
        }
    }

    override fun onBackPressed() {
        // The coordinator gets the back press first; default handling runs only when it returns
        // false.
        if (!fragmentCoordinator.handleBackPress()) {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the retained OnboardingComponent from the holder once this activity is destroyed.
        DaggerComponentHolder.clearRetainedComponent(OnboardingComponent::class)
    }
}
