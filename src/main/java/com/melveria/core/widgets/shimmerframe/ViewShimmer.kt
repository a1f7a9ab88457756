/*
 * Pulses a set of leaf views between two colors by running a forward and a backward ARGB animator
 * one after the other, applying each frame's color as the views' foreground or background. start
 * registers this object as listener and runs the forward animator, and onAnimationEnd chains
 * forward to backward to forward while looping is true. startFadeOut ends the loop, fades the
 * color from its last value to transparent and at the same time raises the views' alpha from 0 to
 * 1, passing each value to the AlphaListener. Target views must be collected before start, and
 * they build up across calls until reset clears them.
 */
package com.melveria.core.widgets.shimmerframe

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.melveria.core.R

class ViewShimmer(applicationContext: Context) :
    ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener {
    private var currentColor = 0
    private var looping = false
    /**
     * These hold color resource ids; the animators below resolve them to ARGB values with
     * ContextCompat.getColor.
     */
    private var startColor = R.color.oh_shimmer_start
    private var endColor = R.color.oh_shimmer_end
    private var transparentColor = R.color.transparent
    private var type = ShimmerType.FOREGROUND
    private var listener: AlphaListener? = null


    private val targetViews = mutableListOf<View>()


    /**
     * Checked only when a view is added, so ids added afterwards do not remove views already
     * collected.
     */
    private val ignoredIds = mutableListOf<Int>()

    /**
     * Each pass lasts 750 ms, so one forward and backward cycle takes 1500 ms, and the fade-out
     * and alpha rise each take 750 ms.
     */
    private var durationMs: Long = 750

    // first, color change from start to end
    // then, end to start
    // then, fade out
    private val forwardAnimator =
        ValueAnimator.ofArgb(
            ContextCompat.getColor(applicationContext, startColor),
            ContextCompat.getColor(applicationContext, endColor)
        ).apply {
            duration = durationMs
        }
    private val backwardAnimator =
        ValueAnimator.ofArgb(
            ContextCompat.getColor(applicationContext, endColor),
            ContextCompat.getColor(applicationContext, startColor)
        ).apply {
            duration = durationMs
        }
    private val transparentArgb = ContextCompat.getColor(applicationContext, transparentColor)
    /**
     * The start value is replaced with the last shimmer color each time the fade-out begins.
     */
    private val fadeOutAnimator =
        ValueAnimator.ofArgb(
            currentColor, transparentArgb
        ).apply {
            duration = durationMs
        }
    private val alphaAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = durationMs
    }

    enum class ShimmerType {
        FOREGROUND,
        BACKGROUND
    }

    fun interface AlphaListener {
        fun onAlphaChanged(alpha: Float)
    }

    private fun addListeners() {
        forwardAnimator.addUpdateListener(this)
        forwardAnimator.addListener(this)

        backwardAnimator.addUpdateListener(this)
        backwardAnimator.addListener(this)

        // The fade animator gets its update listener in startFadeOut instead, so it colors the
        // views only after a fade-out has begun.
        fadeOutAnimator.addListener(this)
    }

    private fun applyBackgroundColor() {
        targetViews.forEach {
            it.setBackgroundColor(currentColor)
        }
    }

    private fun applyForegroundColor() {
        // Every target shares one drawable for the frame, and a new drawable is made on the next
        // frame.
        val colorDrawable = ColorDrawable(currentColor)

        targetViews.forEach {
            it.foreground = colorDrawable
        }
    }

    private fun setViewsAlpha(alpha: Float) {
        targetViews.forEach {
            it.alpha = alpha
        }
    }

    private fun applyShimmerTypeColor() {
        when (type) {
            ShimmerType.FOREGROUND -> applyForegroundColor()
            ShimmerType.BACKGROUND -> applyBackgroundColor()
        }
    }

    fun addTargetView(view: View) {
        // A view with no id has View.NO_ID, which is only skipped if that value itself was added
        // as ignored.
        if (!ignoredIds.contains(view.id)) {
            targetViews.add(view)
        }
    }

    // Descends into nested view groups and collects their leaf views as shimmer targets.
    fun collectTargetViews(viewGroup: ViewGroup) {
        // View groups never become targets themselves, so ignoring a group's id does not skip the
        // views inside it.
        viewGroup.children.forEach {
            when (it) {
                is ViewGroup -> collectTargetViews(it)
                else -> addTargetView(it)
            }
        }
    }

    fun reset() {
        // Drops this object from every animator and clears the listener, so no callback reaches
        // views or a frame left behind; it is called on detach and when a fade animator is
        // cancelled.
        targetViews.clear()
        forwardAnimator.apply {
            removeAllUpdateListeners()
            removeListener(this@ViewShimmer)
        }
        backwardAnimator.apply {
            removeAllUpdateListeners()
            removeListener(this@ViewShimmer)
        }
        fadeOutAnimator.apply {
            removeAllUpdateListeners()
            removeListener(this@ViewShimmer)
        }
        alphaAnimator.apply {
            removeAllUpdateListeners()
        }
        listener = null
    }

    fun addIgnoredIds(vararg ids: Int) {
        ignoredIds += ids.toList()
    }

    fun setListener(listener: AlphaListener) {
        this.listener = listener
    }

    fun start() {
        addListeners()

        looping = true
        forwardAnimator.start()
    }

    fun startFadeOut() {
        // With looping false, the running forward or backward pass finishes without starting the
        // next one.
        looping = false

        fadeOutAnimator.addUpdateListener(this)
        alphaAnimator.addUpdateListener(this)

        fadeOutAnimator.setIntValues(currentColor, transparentArgb)
        fadeOutAnimator.start()
        alphaAnimator.start()
    }

    override fun onAnimationStart(animation: Animator) {



    }

    override fun onAnimationEnd(animation: Animator) {


        // Only the two color passes chain; the end of the fade-out animator is passed over, so
        // nothing else happens when it finishes.
        if (looping) {
            if (animation == forwardAnimator) {
                backwardAnimator.start()
            }

            if (animation == backwardAnimator) {
                forwardAnimator.start()
            }
        }
    }

    override fun onAnimationCancel(animation: Animator) {

        // The color animators are left out, so cancelling them leaves the targets and listener in
        // place.
        if (animation == alphaAnimator || animation == fadeOutAnimator) {
            reset()
        }
    }

    override fun onAnimationRepeat(animation: Animator) {



    }

    override fun onAnimationUpdate(animation: ValueAnimator) {

        // The alpha animator yields Float values from 0 to 1, while the ofArgb animators yield Int
        // colors.
        if (animation == alphaAnimator) {
            val alpha = animation.animatedValue as Float
            setViewsAlpha(alpha)
            listener?.onAlphaChanged(alpha)
        } else {
            val value: Any? = animation.animatedValue

            // A value that is not an Int gives 0, which as ARGB is fully transparent.
            currentColor = when (value) {
                is Int -> value
                else -> 0
            }
            applyShimmerTypeColor()
        }
    }

}
