package com.melveria.mobile.home

import androidx.fragment.app.Fragment
import com.melveria.core.navigation.CoreNavigationFragment
import com.melveria.mychart.R

class HomeNavigationItem : CoreNavigationFragment() {
    override val initialFragmentClass: Class<out Fragment?>
        get() = HomeFragment::class.java

    override val containerId: Int
        get() = R.id.containerView
}
