/*
 * Slides chosen child views, found by id, from a start Y offset to an end offset while the
 * transition runs. Ids must be added with addViewIds before the transition starts; no values are
 * captured, and each animation step writes the same translationY to the matching views in both the
 * start and end scenes.
 */
package com.melveria.core.util

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import androidx.transition.Transition
import androidx.transition.TransitionValues

/**
 * A helper class for animating [View] translations
 */
class TranslationYTransition(
  private val offsetYAmount: Int,
  private val endOffsetYAmount: Int = 0
)
  : Transition() {

  private val offsetViewIds : MutableList<Int> = arrayListOf()

  fun addViewIds(vararg viewIds: Int) {
    offsetViewIds.addAll(viewIds.toList())
  }

  override fun captureStartValues(transitionValues: TransitionValues) {}
  override fun captureEndValues(transitionValues: TransitionValues) {}

  override fun createAnimator(sceneRoot: ViewGroup, startValues: TransitionValues?, endValues: TransitionValues?): Animator {
    val animator = ValueAnimator.ofFloat(offsetYAmount.toFloat(), endOffsetYAmount.toFloat())
    animator.addUpdateListener { values ->
      val progress = values.animatedValue as Float?
      progress?.let { value ->
        offsetViewIds.forEach {viewId ->
          val endView = endValues?.view?.findViewById<View>(viewId)
          val startView = startValues?.view?.findViewById<View>(viewId)
          endView?.translationY = value
          startView?.translationY = value
        }
      }
    }
    // A negative duration means none was set on the transition, so the animator keeps its own
    // default.
    if (duration >= 0) animator.duration = duration
    return animator
  }

}
