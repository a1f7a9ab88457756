/*
 * Describes a fragment transition as four animation values, optional shared views and a duration.
 */
package com.melveria.fragment.navigation.model.transition

import android.view.View

interface Transition2 {
	val enterTransition: Int
	val exitTransition: Int
	val reverseEnterTransition: Int
	val reverseExitTransition: Int
	val sharedElements: ArrayList<View>?
	val duration: Long
}
