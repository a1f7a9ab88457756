package com.melveria.core.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.melveria.core.MelveRiaAnalytics
import com.melveria.core.R
import com.melveria.core.dagger.DaggerComponentHolder
import com.melveria.core.util.LocationProvider
import com.melveria.core.util.PresentationUtil
import com.melveria.core.widgets.actionbar.model.ActionBarState
import com.melveria.core.widgets.bottomnavigation.model.BottomNavigationState
import com.melveria.fragment.navigation.FragmentCoordinator
import javax.inject.Inject

open class FullScreenDialogFragment : DialogFragment() {
    var callback: ((success: Boolean) -> Unit)? = null

    @Inject lateinit var analytics: MelveRiaAnalytics
    @Inject lateinit var actionBarState: ActionBarState
    @Inject lateinit var bottomNavigationState: BottomNavigationState
    @Inject lateinit var fragmentCoordinator: FragmentCoordinator
    @Inject lateinit var permissionsUtil: LocationProvider
    @Inject lateinit var presentationUtil: PresentationUtil

    /**
     * The coordinator under the name the log-in and settings dialogs read.
     */
    val mFragmentCoordinator: FragmentCoordinator
        get() = fragmentCoordinator

    private fun inspectTopFragment() {
        fragmentCoordinator.getCurrentContainer()?.currentFragment?.let { it as? MelveRiaFragment }?.run {
        }
    }

    /**
     * A plain dismiss always reports success; use dismissWithResult(false) to report otherwise.
     */
    override fun dismiss() {
        dismissWithResult(true)
    }

    fun dismissWithResult(success: Boolean) {
        // The callback fires before the coordinator closes the fragment, so it runs while the
        // dialog is still attached.
        callback?.invoke(success)
        // Closing goes through the coordinator rather than the DialogFragment machinery.
        fragmentCoordinator.closeFullScreen(this)
        inspectTopFragment()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injected in onAttach so the coordinator is ready before dismiss can be called.
        DaggerComponentHolder.coreActivityComponent.injectBaseFragment(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.MelveRia_FullScreen_Dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_container, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Show the bottom navigation again.
        bottomNavigationState.visible.value = true
        // and the app's bar as the screen left on top sets it
        MelveRiaFragment.restoreTopActionBar(fragmentCoordinator)
    }

    override fun onResume() {
        super.onResume()
        // It draws its own bar: the app's, above the full-screen host, is hidden while it shows
        actionBarState.visibility.value = View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Let the root view consume touch events so they do not pass through to views beneath.
        view.apply {
            isFocusable = true
            isClickable = true
        }
    }
}
