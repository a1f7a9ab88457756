/*
 * Supplies one freshly inflated layout per resource id to a ViewPager, and uses that root view
 * itself as the page key.
 */
package com.melveria.mobile.onboarding

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

class OnboardingPagerAdapter(
    private val context: Context,
    private val layoutResIds: Array<Int>
) : PagerAdapter() {

    override fun getCount() = layoutResIds.size

    /**
     * The page key is the root view, so identity of the same object marks a match.
     */
    override fun isViewFromObject(view: View, obj: Any) = view == obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val layoutInflater = LayoutInflater.from(context)
        // Inflating without attaching, then adding explicitly, makes the returned object exactly
        // the child in the container; the root must be a ViewGroup or the cast fails.
        val layout = layoutInflater.inflate(layoutResIds[position], container, false) as ViewGroup
        container.addView(layout)
        return layout
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
