/*
 * Opens SelectPatientFragment with a destination and callback supplied by implementers, replacing
 * the current fragment with a forward transition whose reverse exit slides to the bottom.
 */
package com.melveria.mychartcomponents.patient

import com.melveria.fragment.navigation.FragmentCoordinator
import com.melveria.fragment.navigation.model.transition.SimpleTransition
import com.melveria.fragment.navigation.util.createTransition
import com.melveria.mychartcomponents.R

interface SelectPatientNavigator {

    val destination: Int
    val selectedCallback: (String) -> Unit

    fun show(
        fragmentCoordinator: FragmentCoordinator
    ) {
        // No mode is passed, so the fragment's label falls back to IN_PERSON and it lists the
        // library's patients directly.
        SelectPatientFragment.newInstance(
            destination
        ).apply {
            patientSelectedCallback = selectedCallback
        }.let { fragment ->
            val transition = SimpleTransition.NAVIGATE_FORWARD.createTransition(
                reverseExitTransition = R.anim.exit_to_bottom
            )

            fragmentCoordinator.replaceFragment(
                fragment,
                transition
            )
        }
    }
}
