/*
 * Supplies the virtual health card's title, content layout, button text and view id as resource
 * ids, and opens the virtual health overview when asked. Every getter ignores the appointment list
 * passed in and returns a fixed resource. The card therefore looks the same whether the list is
 * null, empty or full.
 */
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
        return R.string.home_virtual_health_title
    }

    override fun getContentResId(data: List<FutureAppointment>?): Int {
        return R.layout.view_home_actions
    }

    override fun getButtonResId(data: List<FutureAppointment>?): Int {
        return R.string.home_virtual_health_button
    }

    override fun openOverview(data: List<FutureAppointment>?) {
        // Each call pushes a new overview fragment forward through the coordinator passed into
        // this model.
        fragmentCoordinator.transitionForward(VirtualHealthOverviewFragment())
    }

    override fun getUniqueId(data: List<FutureAppointment>?): Int {
        return R.id.home_virtual_health_card
    }

    override fun onVideoClicked(view: View, videoId: String, videoName: String) {
    }

}
