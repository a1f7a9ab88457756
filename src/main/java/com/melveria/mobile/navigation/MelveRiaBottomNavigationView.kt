/*
 * Keeps a bottom navigation bar in step with a shared BottomNavigationState through LiveData, in
 * both directions. A new deep link selects the matching tab. A tab tap writes its id to the state,
 * and the state's observer then asks the FragmentCoordinator to switch containers. The state also
 * drives whether the bar is enabled and its visibility, and a layout listener hides the bar while
 * the keyboard is up. Observers are attached on ON_CREATE and removed on ON_DESTROY. The lateinit
 * fields used here must be set before any tap, layout pass or ON_CREATE.
 */
package com.melveria.mobile.navigation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.melveria.core.MelveRiaAnalytics
import com.melveria.core.util.PresentationUtil
import com.melveria.core.widgets.bottomnavigation.model.BottomNavigationState
import com.melveria.findcare.FindCareNavigation
import com.melveria.fragment.navigation.FragmentCoordinator
import com.melveria.fragment.navigation.deeplink.model.DeepLink
import com.melveria.mobile.R
import com.melveria.mobile.home.HomeNavigationItem
import com.melveria.mychartcomponents.MyChartNavigation
import com.melveria.schedule.ScheduleNavigation

class MelveRiaBottomNavigationView(context: Context, attributeSet: AttributeSet) :
    BottomNavigationView(context, attributeSet),
    LifecycleObserver {

    lateinit var mFragmentCoordinator: FragmentCoordinator

    lateinit var mBottomNavigationState: BottomNavigationState

    lateinit var presentationUtil: PresentationUtil

    lateinit var analytics: MelveRiaAnalytics

    /**
     * Null deep links are ignored, so clearing deepLinkLiveData never changes the highlighted tab.
     */
    private val deepLinkObserver = Observer<DeepLink?> { it?.let { selectTabFor(it) } }
    /**
     * This also fires when the id is set to null; navigateToTab then returns without switching.
     */
    private val tabIdObserver = Observer<Int?> { navigateToTab(it) }
    /**
     * Mirrors the state's visible flag into isEnabled, which navigateToTab and the selection
     * listener's fallback both read.
     */
    private val enabledObserver = Observer<Boolean> { isEnabled = it }
    private val visibilityObserver = Observer<Int> { visibility = it }

    init {
        setOnNavigationItemSelectedListener {
            when {
                // A tab whose container matches the current deep link is accepted but clears the
                // stored id. tabIdObserver then gets null, so no container switch happens from
                // here.
                isCurrentTab(it.itemId) -> {
                    mBottomNavigationState.selectedItemId.value = null
                    return@setOnNavigationItemSelectedListener true
                }

                // Returning false refuses the tap while a fragment transition runs, so the
                // highlight stays on the old tab.
                mFragmentCoordinator.isTransitioning() -> return@setOnNavigationItemSelectedListener false

                else -> {
                    // Only a new id is written. Clearing the deep link first stops isCurrentTab
                    // from matching a stale link. Writing selectedItemId triggers tabIdObserver,
                    // which switches the container.
                    if (isDifferentTab(it.itemId)) {
                        mBottomNavigationState.apply {
                            deepLinkLiveData.value = null
                            selectedItemId.value = it.itemId
                        }
                    }
                    // Falls back to isEnabled when visible has no value yet.
                    return@setOnNavigationItemSelectedListener mBottomNavigationState.visible.value
                        ?: isEnabled
                }
            }
        }
        setOnNavigationItemReselectedListener {
            // Tapping the tab already shown pops its stack back to the root fragment.
            mFragmentCoordinator.popToRoot()
        }
        // Hide the bar while the keyboard is shown, otherwise show it again unless it was hidden on purpose
        rootView.viewTreeObserver.addOnGlobalLayoutListener {
            if (presentationUtil.isKeyboardVisible(rootView)) {
                visibility = GONE
            } else if (mBottomNavigationState.visibility.value != View.GONE &&
                mBottomNavigationState.visibility.value != View.INVISIBLE
            ) {
                post { visibility = VISIBLE }
            }
        }
    }

    private fun isCurrentTab(tabId: Int): Boolean {
        // Maps the deep link's container class to its tab id; a null deep link or an unknown
        // container gives false.
        val tab = when (mBottomNavigationState.deepLinkLiveData.value?.containerFragmentClass) {
            HomeNavigationItem::class.java -> R.id.navigationHome
            ScheduleNavigation::class.java -> R.id.navigationSchedule
            FindCareNavigation::class.java -> R.id.navigationFindHelp
            MyChartNavigation::class.java -> R.id.navigationMyChart
            else -> return false
        }
        return tab == tabId
    }

    private fun selectTabFor(deepLink: DeepLink?) {
        val tabId = when (deepLink?.containerFragmentClass) {
            HomeNavigationItem::class.java -> R.id.navigationHome
            ScheduleNavigation::class.java -> R.id.navigationSchedule
            FindCareNavigation::class.java -> R.id.navigationFindHelp
            MyChartNavigation::class.java -> R.id.navigationMyChart
            else -> return
        }
        // Setting the view's selectedItemId goes through the selection listeners set in init, just
        // as a tap would.
        selectedItemId = tabId
    }

    private fun navigateToTab(tabId: Int?) {
        // A disabled bar does nothing, and neither does a null id, as left after isCurrentTab
        // clears the state.
        if (!isEnabled || tabId == null) return
        mFragmentCoordinator.switchContainer(
            when (tabId) {
                R.id.navigationSchedule -> ScheduleNavigation::class.java
                R.id.navigationHome -> HomeNavigationItem::class.java
                R.id.navigationFindHelp -> FindCareNavigation::class.java
                R.id.navigationMyChart -> MyChartNavigation::class.java
                else -> throw IllegalArgumentException("Invalid navigation element id $tabId")
            }
        )
    }

    private fun isDifferentTab(tabId: Int): Boolean {
        // A null stored id, for example after a deep-link tab is accepted, makes every tab count
        // as different.
        return tabId != mBottomNavigationState.selectedItemId.value
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun registerObservers() {
        // observeForever is not tied to a lifecycle, so these observers stay active until
        // unregisterObservers runs. A LiveData that already holds a value delivers it at once.
        mBottomNavigationState.deepLinkLiveData.observeForever(deepLinkObserver)
        mBottomNavigationState.selectedItemId.observeForever(tabIdObserver)
        mBottomNavigationState.visible.observeForever(enabledObserver)
        mBottomNavigationState.visibility.observeForever(visibilityObserver)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun unregisterObservers() {
        mBottomNavigationState.deepLinkLiveData.removeObserver(deepLinkObserver)
        mBottomNavigationState.selectedItemId.removeObserver(tabIdObserver)
        mBottomNavigationState.visible.removeObserver(enabledObserver)
        mBottomNavigationState.visibility.removeObserver(visibilityObserver)
    }
}
