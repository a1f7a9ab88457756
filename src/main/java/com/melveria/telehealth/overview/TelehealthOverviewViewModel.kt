/*
 * Click handlers that the overview layout's bindings call with the clicked view. Each one
 * delegates to fragmentCoordinator, so that field must be assigned before any click, or lateinit
 * access throws.
 */
package com.melveria.telehealth.overview

import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModel
import com.melveria.core.MelveRiaAnalytics
import com.melveria.core.util.startActivityIfResolvable
import com.melveria.fragment.navigation.FragmentCoordinator
import com.melveria.telehealth.common.PhoneIntents
import com.melveria.telehealth.ucvideovisit.UCTelehealthFragment

class TelehealthOverviewViewModel : ViewModel() {

    lateinit var fragmentCoordinator: FragmentCoordinator
    lateinit var analytics: MelveRiaAnalytics

    @Suppress("UNUSED_PARAMETER")
    fun onFindDoctorClicked(button: Button){
        fragmentCoordinator.deepLink("find_a_doc_search")
    }

    fun onContactClicked(textView: TextView){
        // The phone intent is built from the coordinator's activity and handed to
        // startActivityIfResolvable.
        fragmentCoordinator.getActivity().apply { startActivityIfResolvable(PhoneIntents.phoneCallIntent(this)) }
    }

    fun onUrgentCareClicked(textView: TextView){
        fragmentCoordinator.transitionForward(UCTelehealthFragment())
    }

}
