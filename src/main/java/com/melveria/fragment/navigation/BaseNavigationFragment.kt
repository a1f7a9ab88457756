/*
 * Hosts a stack of child fragments inside a container view and opens them from an ordered list of
 * deep-link entries. Subclasses supply the navigator, navigation state, container id and initial
 * fragment class. onAttach falls back to the initial fragment when no entry is queued.
 * onViewCreated gives the inflated host view the container id, then commits the entries through
 * the navigator.
 */
package com.melveria.fragment.navigation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.melveria.fragment.R
import com.melveria.fragment.navigation.deeplink.model.DeepLinkEntry
import com.melveria.fragment.navigation.model.NavigationModel
import com.melveria.fragment.navigation.model.transition.SimpleTransition

abstract class BaseNavigationFragment : Fragment() {

    /**
     * Holds the entries in order: index 0 becomes the root, and later entries go onto the back
     * stack.
     */
    internal val deepLinks = ArrayList<DeepLinkEntry>()

    abstract val fragmentCoordinator: FragmentNavigator

    abstract val navigationState: NavigationModel

    abstract fun getContainerId(): Int

    abstract fun getInitialFragmentClass(): Class<out Fragment>

    val currentFragment: Fragment?
        get() = childFragmentManager.findFragmentById(getContainerId())

    private fun navigateDeepLinks() {
        deepLinks.forEachIndexed { index, deepLink ->
            val newFragment = deepLink.fragmentClass.newInstance().also {
                // Bundle(Bundle) gives the new fragment its own copy of the entry's arguments;
                // null arguments stay null.
                it.arguments = deepLink.arguments?.let(::Bundle)
            }
            // Only the root stays off the back stack. For example, with three entries, indexes 1
            // and 2 are added to it, so pressing back returns through them to index 0.
            val addToBackStack = index != 0
            // Only the last entry uses the deep-link transition; earlier entries use the forward
            // transition.
            if (index == deepLinks.lastIndex) {
                fragmentCoordinator.commitFragment(newFragment, SimpleTransition.NAVIGATE_DEEP_LINK, addToBackStack)
            } else {
                fragmentCoordinator.commitFragment(newFragment, SimpleTransition.NAVIGATE_FORWARD, addToBackStack)
            }

        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (deepLinks.isEmpty()) {
            deepLinks.add(DeepLinkEntry(getInitialFragmentClass()))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_container, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Giving the host view this id lets currentFragment look up the shown child by
        // getContainerId().
        view.findViewById<FrameLayout>(R.id.child_fragment_host).id = getContainerId()
        // Entries are not re-added when children already exist, unless a deep link value is
        // pending.
        if (childFragmentManager.fragments.isEmpty() || navigationState.deepLinkLiveData.value != null) {
            // Start with deep link fragments (if exist)
            navigateDeepLinks()
        }
    }

}
