/*
 * Hosts the MyChart flow in its own container, starting with MyChartLandingFragment in
 * mychart_container_fragment_host.
 */
package com.melveria.mychartcomponents

import androidx.fragment.app.Fragment
import com.melveria.core.navigation.BaseNavigationFragment

class MyChartNavigation: BaseNavigationFragment(){
    override fun getContainerId(): Int = R.id.mychart_container_fragment_host
    override fun getInitialFragmentClass(): Class<out Fragment> = MyChartLandingFragment::class.java
}
