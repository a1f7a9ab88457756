package com.melveria.fragment.navigation.model.transition

import android.view.View
import androidx.annotation.AnimRes
import com.melveria.fragment.R

/**
 * An enum class that provides animations to be used during FragmentManager transitions.
 */
enum class SimpleTransition(

	/**
	 * The animation that will be used when navigating to this Fragment
	 * Animations should be located as R.anim
	 */
	@AnimRes
	override val enterTransition: Int,

	/**
	 * The animation that will be used when navigating away from this Fragment
	 * Animations should be located as R.anim
	 */
	@AnimRes
	override val exitTransition: Int,

	/**
	 * The animation that will be used when returning to this Fragment from a later Fragment
	 * Animations should be located as R.anim
	 */
	@AnimRes
	override val reverseEnterTransition: Int,

	/**
	 * The animation that will be used when the Fragment is destroyed (as a result of navigating back to a previous
	 * Fragment)
	 * Animations should be located as R.anim
	 */
	@AnimRes
	override val reverseExitTransition: Int,

	/**
	 * The list of Views that should be shared between the previous and new fragments
	 */
	override val sharedElements: ArrayList<View>? = null,

	/**
	 * How many milliseconds the fragment transition animations should take.
	 */
	override val duration: Long

) : Transition2 {

	/**
	 * Every animation is 0 and the duration is 0.
	 */
	NONE(0, 0, 0, 0, duration = 0L),

	/**
	 * The reverse pair mirrors the forward pair, so a pop enters from the left and exits right.
	 */
	NAVIGATE_FORWARD(
		R.anim.enter_from_right,
		R.anim.exit_to_left,
		R.anim.enter_from_left,
		R.anim.exit_to_right,
		duration = 350L
	),

	/**
	 * NAVIGATE_FORWARD with its forward and reverse pairs swapped.
	 */
	NAVIGATE_BACKWARDS(
		R.anim.enter_from_left,
		R.anim.exit_to_right,
		R.anim.enter_from_right,
		R.anim.exit_to_left,
		duration = 350L
	),

	/**
	 * Only the new fragment animates, up on entry and down on pop. The fragment beneath gets 0 for
	 * both of its animations.
	 */
	NAVIGATE_START(
		R.anim.enter_from_bottom,
		0,
		0,
		R.anim.exit_to_bottom,
		duration = 350L
	),

	/**
	 * Arrival is not animated, but popping back animates like a backward navigation.
	 */
	NAVIGATE_DEEP_LINK(
		enterTransition = 0,
		exitTransition = 0,
		reverseEnterTransition = R.anim.enter_from_left,
		reverseExitTransition = R.anim.exit_to_right,
		duration = 350L
	),

	/**
	 * All animations are 0, and the duration is 200 ms rather than 350 ms.
	 */
	SHOW_DIALOG(
		0,
		0,
		0,
		0,
		duration = 200L
	),

	/**
	 * NAVIGATE_FORWARD except the popped fragment exits to the bottom.
	 */
	NAVIGATE_FORWARD_EXIT_DOWN(
		R.anim.enter_from_right,
		R.anim.exit_to_left,
		R.anim.enter_from_left,
		R.anim.exit_to_bottom,
		duration = 350L
	)
}
