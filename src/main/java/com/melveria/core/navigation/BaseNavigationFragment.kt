package com.melveria.core.navigation

import android.content.Context
import com.melveria.core.dagger.DaggerComponentHolder
import com.melveria.fragment.navigation.FragmentCoordinator
import com.melveria.fragment.navigation.model.NavigationModel
import javax.inject.Inject

/**
 * Base fragment that is inject-able and provides the [FragmentCoordinator] and the navigation state.
 */
abstract class BaseNavigationFragment : com.melveria.fragment.navigation.BaseNavigationFragment() {

    @Inject
    override lateinit var fragmentCoordinator: FragmentCoordinator

    /**
     * This is lateinit with no initializer here, so something must assign it before it is read.
     */
    override lateinit var navigationState: NavigationModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection happens after super.onAttach, so fragmentCoordinator can only be used from
        // onAttach onward. Touching it earlier throws UninitializedPropertyAccessException.
        DaggerComponentHolder.coreActivityComponent.injectNavigation(this)
    }
}
