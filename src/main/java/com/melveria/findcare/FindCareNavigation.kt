/*
 * Navigation host for find care: it gives its base class the container view id and makes
 * FindCareFragment the first screen.
 */
package com.melveria.findcare

import androidx.fragment.app.Fragment
import com.melveria.core.navigation.BaseNavigationFragment

class FindCareNavigation : BaseNavigationFragment() {
  override fun getContainerId(): Int {
    return R.id.find_care_container_fragment_host
  }
  override fun getInitialFragmentClass(): Class<out Fragment> {
    return FindCareFragment::class.java
  }
}
