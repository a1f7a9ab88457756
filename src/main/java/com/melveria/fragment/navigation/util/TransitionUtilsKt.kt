/*
 * Copies a Transition2 into a new one. Callers can override any property by name, and the rest
 * default to the receiver's values.
 */
package com.melveria.fragment.navigation.util

import android.view.View
import com.melveria.fragment.navigation.model.transition.Transition2

fun Transition2.createTransition(
	enterTransition: Int = this@createTransition.enterTransition,
	exitTransition: Int = this@createTransition.exitTransition,
	reverseEnterTransition: Int = this@createTransition.reverseEnterTransition,
	reverseExitTransition: Int = this@createTransition.reverseExitTransition,
	sharedElements: ArrayList<View>? = this@createTransition.sharedElements,
	duration: Long = this@createTransition.duration

): Transition2 {
	// Values are captured once, so the copy does not follow later changes to the receiver, though
	// sharedElements still points to the same list. For example, createTransition(duration = 0L)
	// on a 350 ms transition keeps all four animations and gives duration 0.
	return object : Transition2 {
		override val enterTransition: Int = enterTransition
		override val exitTransition: Int = exitTransition
		override val reverseEnterTransition: Int = reverseEnterTransition
		override val reverseExitTransition: Int = reverseExitTransition
		override val sharedElements: ArrayList<View>? = sharedElements
		override val duration: Long = duration
	}
}
