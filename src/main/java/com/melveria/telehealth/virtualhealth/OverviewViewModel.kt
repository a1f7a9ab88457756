/*
 * Supplies the virtual health overview screen with three fixed cards and the navigation that each
 * card's button triggers. The host fragment must assign fragmentCoordinator and analytics after
 * creating this view model. Every navigation method forwards to fragmentCoordinator, either
 * pushing a new fragment or following a deep link.
 */
package com.melveria.telehealth.virtualhealth

import android.app.Application
import android.view.View
import android.widget.Button
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.melveria.core.MelveRiaAnalytics
import com.melveria.fragment.navigation.FragmentCoordinator
import com.melveria.telehealth.R
import com.melveria.telehealth.common.CommonViewModel
import com.melveria.telehealth.evisit.EVisitOverviewFragment
import com.melveria.telehealth.overview.TelehealthOverviewFragment
import com.melveria.telehealth.ucvideovisit.UCTelehealthFragment

class OverviewViewModel(
    app: Application
) : AndroidViewModel(app) {

    lateinit var fragmentCoordinator: FragmentCoordinator
    lateinit var analytics: MelveRiaAnalytics

    /**
     * Cards render in list order: urgent care, then telehealth, then e-visit. The handlers are
     * bound method references, so fragmentCoordinator is read only when a button is clicked, not
     * when this list is built.
     */
    val sections = MutableLiveData(
        listOf(
            OverviewSection(
                R.drawable.img_urgent_care_circle,
                R.string.virtual_health_overview_uc_title,
                R.string.virtual_health_overview_uc_body,
                R.string.virtual_health_overview_uc_button_text,
                this::navigateToUrgentCareVideoVisits
            ),
            OverviewSection(
                R.drawable.img_telehealth_safe,
                R.string.virtual_health_overview_telehealth_title,
                R.string.virtual_health_overview_telehealth_body,
                R.string.virtual_health_overview_telehealth_button_text,
                this::navigateToTelehealthOverview
            ),
            OverviewSection(
                R.drawable.img_evisits_circle,
                R.string.virtual_health_overview_evisit_title,
                R.string.virtual_health_overview_evisit_body,
                R.string.virtual_health_overview_evisit_button_text,
                this::navigateToEVisitOverview
            )
        )
    )
    /**
     * Hands navigateToMyChart to CommonViewModel as its callback.
     */
    val commonAdapter = CommonViewModel(::navigateToMyChart)

    fun navigateToEVisitOverview(view: View) {
        // Each call builds a fresh fragment instance for the transition.
        fragmentCoordinator.transitionForward(EVisitOverviewFragment())
    }

    /**
     * Routes through the coordinator's deep link under a fixed key instead of using a forward
     * transition.
     */
    fun navigateToMyChart(button: Button): Unit =
        fragmentCoordinator.deepLink("mychart")

    /**
     * Goto the Telehealth Overview screen
     */
    fun navigateToTelehealthOverview(view: View) {
        fragmentCoordinator.transitionForward(TelehealthOverviewFragment())
    }

    /**
     * Goto the Urgent Care Video Visit screen
     */
    fun navigateToUrgentCareVideoVisits(view: View) {
        fragmentCoordinator.transitionForward(UCTelehealthFragment())
    }
}
