/*
 * Navigation host that places fragments in schedule_container_fragment_host, starting with
 * ScheduleFragment.
 */
package com.melveria.schedule

import androidx.fragment.app.Fragment
import com.melveria.core.navigation.BaseNavigationFragment

class ScheduleNavigation: BaseNavigationFragment() {

  override fun getContainerId() = R.id.schedule_container_fragment_host

  override fun getInitialFragmentClass(): Class<out Fragment> = ScheduleFragment::class.java
}
