/*
 * Shows a placeholder layout, named by the shimmerLayout attribute, in place of a real child while
 * the placeholder's views pulse between two colors. startShimmer hides the target child, puts the
 * placeholder at index 0 and hands the placeholder's views to a ViewShimmer to animate.
 * stopShimmer removes the placeholder and starts the ViewShimmer fade-out, whose alpha values come
 * back through onAlphaChanged to fade in the real child. Detaching resets the ViewShimmer and
 * restores full alpha, and attaching registers this frame as its listener again.
 */
package com.melveria.core.widgets.shimmerframe

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.melveria.core.R

class ShimmerFrame @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attributeSet, defStyleAttr), ViewShimmer.AlphaListener {
    private lateinit var fakeShimmerView: ViewGroup
    /**
     * Asked on every alpha tick; its default of VISIBLE undoes the GONE that startShimmer set on
     * the target.
     */
    var onRequestTargetViewVisibility: () -> Int = { View.VISIBLE }
    /**
     * Starts true, so stopShimmer before any start, or a second stopShimmer, never starts a
     * fade-out.
     */
    private var shimmerStopped: Boolean = true
    var viewShimmer = ViewShimmer(context)
    var shimmerOnCreate = true
    /**
     * These indexes go through getChildAt, so while the placeholder sits at index 0 it is counted
     * too.
     */
    var targetViewIndex = 0
    var endTargetViewIndex = 0

    init {
        context.obtainStyledAttributes(attributeSet, R.styleable.ShimmerFrame).apply {
            try {
                val fakeShimmerResId = getResourceId(R.styleable.ShimmerFrame_shimmerLayout, 0)
                shimmerOnCreate =
                    getBoolean(R.styleable.ShimmerFrame_shimmerOnCreate, shimmerOnCreate)
                targetViewIndex =
                    getInteger(R.styleable.ShimmerFrame_shimmerTargetViewIndex, targetViewIndex)

                // Defaults to targetViewIndex, and equal indexes mean the same child is both
                // hidden and faded back in.
                endTargetViewIndex = getInteger(
                    R.styleable.ShimmerFrame_shimmerEndTargetViewIndex,
                    targetViewIndex
                )

                // With no layout attribute the placeholder stays uninitialized, and the checks in
                // resetAlpha and removeFakeShimmerView guard against that.
                if (fakeShimmerResId != 0) {
                    attachFakeShimmerView(
                        LayoutInflater
                            .from(context)
                            .inflate(
                                fakeShimmerResId,
                                this@ShimmerFrame,
                                false
                            )
                    )
                }
            } finally {
                recycle()
            }
        }

        viewShimmer.setListener(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // reset() on detach removes the listener, so it is set again when the frame is reattached.
        viewShimmer.setListener(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Clearing the shimmer's targets and listeners stops a fade-out still running from calling
        // back into a detached frame.
        viewShimmer.reset()

        resetAlpha()
        removeFakeShimmerView()
    }

    private fun resetAlpha() {
        // If no shimmerLayout attribute was set, the lateinit property is uninitialized here.
        if (::fakeShimmerView.isInitialized) {
            fakeShimmerView.alpha = 1f
        }
        // Restores the children to full alpha, so a frame detached in the middle of a fade is not
        // left partly transparent.
        targetView()?.alpha = 1f
        endTargetView()?.alpha = 1f
    }

    private fun attachFakeShimmerView(view: View) {
        fakeShimmerView = view as ViewGroup

        fakeShimmerView.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER
        }

        // Starts at once during construction, so a frame with shimmerOnCreate set begins in the
        // loading state.
        if (shimmerOnCreate) {
            if (endTargetViewIndex != targetViewIndex) {
                startShimmerWithEndTarget(endTargetViewIndex)
            } else {
                startShimmer()
            }
        }
    }

    private fun removeFakeShimmerView() {
        if (::fakeShimmerView.isInitialized) {
            removeView(fakeShimmerView)
        }
    }

    private fun targetView() = getChildAt(targetViewIndex)

    private fun endTargetView() = getChildAt(endTargetViewIndex)

    /**
     * Picks the child that is faded back in; for example, indexes 1 and 2 give child 2, and equal
     * indexes give the target itself.
     */
    private fun realViewChild(): View? {
        return if (endTargetViewIndex != targetViewIndex) {
            endTargetView()
        } else {
            targetView()
        }
    }

    override fun onAlphaChanged(alpha: Float) {
        realViewChild()?.apply {
            this.alpha = alpha

            // Visibility is only written when it differs, so later ticks on an already visible
            // child change nothing.
            if (visibility != onRequestTargetViewVisibility.invoke()) {
                visibility = onRequestTargetViewVisibility.invoke()
            }
        }
    }

    fun startShimmer() {
        shimmerStopped = false

        targetView()?.apply {
            alpha = 0f
            visibility = View.GONE
        }

        // Keeps a second start from adding the placeholder twice, because addView fails for a view
        // that already has a parent.
        if (indexOfChild(fakeShimmerView) == -1) {
            addView(fakeShimmerView, 0)
        }

        viewShimmer.collectTargetViews(fakeShimmerView)
        viewShimmer.start()
    }

    fun startShimmerWithEndTarget(index: Int) {
        startShimmer()
        // Set after startShimmer, which only reads targetViewIndex, and read once the fade-out
        // reports alpha values.
        endTargetViewIndex = index
    }

    fun stopShimmer() {
        // The placeholder goes at once, while the real child fades in over the fade-out duration.
        removeFakeShimmerView()

        if (!shimmerStopped) {
            viewShimmer.startFadeOut()
        }

        shimmerStopped = true
    }

    fun setIgnoredIds(vararg ids: Int) {
        viewShimmer.addIgnoredIds(*ids)
    }
}
