/*
 * Supplies the title, description and image for one onboarding page. The newInstance factory
 * stores the user context and the back and last-page flags as fragment arguments, built by the
 * inherited putArgs helper.
 */
package com.brivitra.patientengagement.homepage.onboarding

import android.graphics.drawable.Drawable
import android.os.Bundle

import com.brivitra.patientengagement.core.onboarding.OnboardingPageFragment
import com.brivitra.patientengagement.core.session.UserContext
import com.brivitra.patientengagement.homepage.R

class CovidQuickAccessOnboardingFragment : OnboardingPageFragment() {
    override fun getTitle(): String = resources.getString(R.string.wp_home_onboarding_covid_quick_access_title)

    override fun getDescription(): String = resources.getString(R.string.wp_home_onboarding_covid_quick_access_description)

    override fun getImage(): Drawable = resources.getDrawable(R.drawable.onboarding_covid_quick_access)

    companion object {
        @JvmStatic
        fun newInstance(
            userContext: UserContext?,
            canGoBack: Boolean,
            isLast: Boolean
        ): CovidQuickAccessOnboardingFragment {
            // Arguments are set on the fragment rather than passed to a constructor because
            // Android recreates fragments through the no-argument constructor and restores only
            // the argument bundle.
            val fragment = CovidQuickAccessOnboardingFragment()
            val args = createArguments(userContext, canGoBack, isLast)
            fragment.arguments = args
            return fragment
        }

        private fun createArguments(
            context: UserContext?,
            canGoBack: Boolean,
            isLast: Boolean
        ): Bundle {
            return putArgs(context, canGoBack, isLast)
        }
    }
}
