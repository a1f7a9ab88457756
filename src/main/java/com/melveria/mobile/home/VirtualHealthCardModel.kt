package com.melveria.mobile.home

import android.app.Application
import android.view.View
import com.melveria.core.MelveRiaAnalytics
import com.melveria.core.api.moh.http.mychart.FutureAppointment
import com.melveria.fragment.navigation.FragmentCoordinator
import com.melveria.telehealth.virtualhealth.VirtualHealthOverviewFragment

class VirtualHealthCardModel(
    private val applicationContext: Application,
    private val analytics: MelveRiaAnalytics,
    val fragmentCoordinator: FragmentCoordinator,
) : HomeScreenActions {

    override fun getTitleResId(data: List<FutureAppointment>?): Int {
        return 2131886609
    }

    override fun getContentResId(data: List<FutureAppointment>?): Int {
        return 2131558757
    }

    override fun getButtonResId(data: List<FutureAppointment>?): Int {
        return 2131886608
    }

    override fun openOverview(data: List<FutureAppointment>?) {
        fragmentCoordinator.transitionForward(VirtualHealthOverviewFragment())
    }

    override fun getUniqueId(data: List<FutureAppointment>?): Int {
        return 2131362791
    }

    override fun onVideoClicked(view: View, videoId: String, videoName: String) {
    }

}
