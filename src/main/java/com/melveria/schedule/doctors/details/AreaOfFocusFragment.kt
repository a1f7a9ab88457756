/*
 * Screen that shows a doctor's areas of focus as a list, with a back button and no bottom
 * navigation. newInstance stores the strings in the arguments Bundle, onCreate reads them back
 * into mAreasOfFocus, and onCreateView hands that list to the binding. For this reason onCreate
 * must run before the view is created.
 */
package com.melveria.schedule.doctors.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import androidx.databinding.DataBindingUtil
import com.melveria.core.fragments.MelveRiaFragment
import com.melveria.schedule.R
import com.melveria.schedule.databinding.ScrollableListBinding

class AreaOfFocusFragment : MelveRiaFragment() {
    private lateinit var mBinding: ScrollableListBinding

    private lateinit var mAreasOfFocus: List<String>

    override fun applyActionBarDefaults() {
        super.applyActionBarDefaults()
        actionBarState.showBackButton.value = true // showBack
        actionBarState.menu.value = null // menu
        actionBarState.title.value = getString(R.string.areas_of_focus_title)
    }

    override fun resetBottomNavigation() {
        super.resetBottomNavigation()
        // super runs first, so this value overrides its default and the bottom bar stays hidden on
        // this screen.
        bottomNavigationState.visibility.value = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing Bundle or array, for example from newInstance(null), gives an empty list, so
        // the binding never receives null.
        mAreasOfFocus = arguments?.getStringArray(AREAS_OF_FOCUS_BUNDLE_KEY)?.toList() ?: listOf()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_area_of_focus, container, false)
        mBinding.items = mAreasOfFocus
        return mBinding.root
    }

    companion object {

        @VisibleForTesting
        const val AREAS_OF_FOCUS_BUNDLE_KEY = "Areas of Focus Bundle Key"

        fun newInstance(areasOfFocus: List<String>?): AreaOfFocusFragment {
            val fragment = AreaOfFocusFragment()
            val arguments = Bundle()
            arguments.putStringArray(AREAS_OF_FOCUS_BUNDLE_KEY, areasOfFocus?.toTypedArray())
            fragment.arguments = arguments
            return fragment
        }
    }
}
