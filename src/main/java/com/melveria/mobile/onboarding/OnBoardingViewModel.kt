/*
 * Holds the What's New data for onboarding, starting from a default WhatsNewData, and launches
 * MainActivity when the launch view is clicked.
 */
package com.melveria.mobile.onboarding

import android.app.Application
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson

class OnBoardingViewModel(app: Application) : AndroidViewModel(app) {

    private var gson: Gson = Gson()

    val whatsNewData = MutableLiveData(WhatsNewData())
    /**
     * Must be assigned before onLaunchClicked runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mainActivityLauncher: MainActivityLauncher

    fun onLaunchClicked(view: View) {
        mainActivityLauncher.launchMainActivity(view.context)
    }
}
