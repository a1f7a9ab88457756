/*
 * Navigation container for the home tab: it starts with HomeFragment and hosts its fragments in
 * R.id.containerView.
 */
package com.melveria.mobile.home

import androidx.fragment.app.Fragment
import com.melveria.core.navigation.BaseNavigationFragment
import com.melveria.mychart.R

class HomeNavigationItem : BaseNavigationFragment() {
    override fun getInitialFragmentClass(): Class<out Fragment> = HomeFragment::class.java

    override fun getContainerId(): Int = R.id.containerView
}
