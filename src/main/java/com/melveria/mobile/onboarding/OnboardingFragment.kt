/*
 * Runs a three-page onboarding pager whose scroll position drives a MotionLayout animation, then
 * hands off to the login screen. After the view is created the pager swallows touches, and one
 * second later MotionLayout plays its intro. When the listener sees that transition complete at
 * the start state, it applies colours, restores touch and binds the Next and Skip buttons. Next
 * and Back move the pager by a scripted fake drag, each scroll sets the motion progress from the
 * fractional page position, and each page selection is reported to analytics as a percentage.
 * navigateToLogin builds the login fragment's transitions and shared elements before handing it to
 * the coordinator.
 */
package com.melveria.mobile.onboarding

import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.transition.ChangeBounds
import androidx.transition.ChangeImageTransform
import androidx.transition.ChangeTransform
import androidx.transition.Fade
import androidx.transition.TransitionSet
import androidx.viewpager.widget.ViewPager
import com.melveria.core.MelveRiaAnalytics
import com.melveria.core.dagger.ComponentManager
import com.melveria.core.util.TranslationYTransition
import com.melveria.fragment.navigation.FragmentCoordinator
import com.melveria.fragment.navigation.model.transition.Transition2
import com.melveria.fragment.navigation.util.BackPressHandler
import com.melveria.mobile.dagger.onboardingComponent
import javax.inject.Inject
import kotlin.math.abs
import com.melveria.mobile.R

class OnboardingFragment : Fragment(),
    ViewPager.OnPageChangeListener,
    ViewPager.PageTransformer,
    BackPressHandler,
    MotionLayout.TransitionListener {

    lateinit var motionLayout: MotionLayout

    lateinit var viewPager: ViewPager

    lateinit var nextButton: Button

    lateinit var skipButton: TextView

    lateinit var careNowImage: ImageView

    lateinit var careNowText: TextView

    lateinit var mychartImage: ImageView

    lateinit var mychartText: TextView

    @Inject
    lateinit var fragmentCoordinator: FragmentCoordinator

    @Inject
    lateinit var mAnalytics: MelveRiaAnalytics

    private var navigatingBack = false
    private var lastPage = 0
    private var nextClicked = false
    /**
     * Array order is page order; the last index is the page where Next and Skip behave alike, and
     * the size also divides the scroll progress in onPageScrolled.
     */
    private val layoutResIds = arrayOf(
        R.layout.view_page_welcome,
        R.layout.view_page_care_now,
        R.layout.view_page_mychart
    )

    // Drags the pager in growing steps so the page change looks animated.
    private class FakeDragRunnable(private val pager: ViewPager, pageForward: Boolean) : Runnable {
        // A negative drag offset pulls content toward later pages, so forward uses -1.
        private val direction: Int = if (pageForward) -1 else 1
        private var dragStep: Int = 0

        override fun run() {
            // If something else ended the fake drag, the runnable stops without rescheduling
            // itself.
            if (pager.isFakeDragging) {
                // Offsets grow with the square of the step: steps 1 to 5 drag 1, 4, 9, 16 and 25
                // px every 2 ms, and steps 6 to 10 drag 36 through 100 px every 5 ms, 385 px in
                // all.
                if (dragStep < 5) {
                    dragStep++
                    pager.fakeDragBy(direction.toFloat() * dragStep * dragStep)
                    Handler().postDelayed(this, 2)
                } else if (dragStep in 5..9) {
                    dragStep++
                    pager.fakeDragBy(direction.toFloat() * dragStep * dragStep)
                    Handler().postDelayed(this, 5)
                } else {
                    // Reached once dragStep is 10; ending the drag lets the pager settle on a page
                    // by itself.
                    pager.endFakeDrag()
                }
            }
        }
    }
    
    /**
     * Carries the shared-element views and duration to transitionForward, with all four transition
     * values fixed at 0.
     */
    private class TransitionParams(
        override val sharedElements: ArrayList<View>,
        override val duration: Long
    ) : Transition2 {
        override val enterTransition = 0
        override val exitTransition = 0
        override val reverseEnterTransition = 0
        override val reverseExitTransition = 0
    }

    /**
     * Callers pass position - 1, so page p yields (p + 1) / 3 * 100: about 33.3 for page 0, 66.7
     * for page 1 and 100 for page 2; the cap keeps larger inputs at 100.
     */
    private fun progressForPage(currentPage: Int): Float {
        // Requires the adapter set in setupViewPager.
        val adapter = viewPager.adapter!!
        val pagerCount = adapter.count
        val pageNum = (currentPage + 2).toFloat()

        return (pageNum / pagerCount * 100).coerceAtMost(100f)
    }

    private fun bindClickListeners() {
        nextButton.setOnClickListener {
            // Lets onPageSelected tell a Next-driven page change from a back one and report the
            // button label.
            nextClicked = true
            if (viewPager.currentItem == layoutResIds.size - 1) {
                navigateToLogin(true)
            } else {
                // The fake drag must be started first; FakeDragRunnable only drags while
                // isFakeDragging is true.
                viewPager.beginFakeDrag()
                view?.post(FakeDragRunnable(viewPager, true))
            }
        }

        skipButton.setOnClickListener {
            // Before the last page Skip does not share the MyChart image; on the last page it
            // behaves like Next.
            if (viewPager.currentItem != layoutResIds.size - 1) {
                navigateToLogin(false)
            } else {
                navigateToLogin(true)
            }
        }
    }

    private fun setupViewPager() {
        // Returning true consumes every touch, so the pager cannot be swiped until
        // onTransitionCompleted clears this listener.
        viewPager.setOnTouchListener { _, _ -> true }
        // With three pages and a limit of 2, every page stays instantiated from any position.
        viewPager.offscreenPageLimit = 2
        viewPager.adapter = OnboardingPagerAdapter(requireContext(), layoutResIds)
        viewPager.addOnPageChangeListener(this)
        viewPager.setPageTransformer(true, this)
    }

    private fun applyTextColors() {
        val color = ContextCompat.getColor(requireContext(), R.color.oh_blue)
        careNowText.setTextColor(color)
        mychartText.setTextColor(color)
        // SRC_IN keeps each icon's alpha shape but fills it with the same colour as the labels.
        careNowImage.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        mychartImage.setColorFilter(color, PorterDuff.Mode.SRC_IN)
    }

    private fun setupTransitions() {
        // Applied when this fragment enters: a 300 ms fade combined with a vertical translation of
        // the pager, Skip, Next and the three dots.
        enterTransition = TransitionSet().apply {
            addTransition(Fade().apply { duration = 300 })
            addTransition(
                TranslationYTransition(64)
                    .apply {
                        duration = 300
                        addViewIds(
                            R.id.view_pager,
                            R.id.text_view_skip,
                            R.id.button_next,
                            R.id.dot_1,
                            R.id.dot_2,
                            R.id.dot_3
                        )
                    }
            )
        }
    }

    /**
     * showNext decides whether the MyChart image joins the Next button as a shared element or
     * animates with the other login views.
     */
    private fun navigateToLogin(showNext: Boolean) {
        // Both lookups are null when the view is gone, and each later use tolerates that.
        val optionalSharedView = view?.findViewById<View>(R.id.image_view_mychart)
        val nextView = view?.findViewById<View>(R.id.button_next)

        motionLayout.loadLayoutDescription(R.xml.scene_onboarding)

        val loginFragment = OnBoardingLoginFragment().apply {
            enterTransition = TransitionSet().apply {
                addTransition(Fade().apply { duration = 300 })
                addTransition(
                    TranslationYTransition(128)
                        .apply {
                            duration = 300
                            addViewIds(
                                R.id.text_view_login_title,
                                R.id.input_layout_username,
                                R.id.input_layout_password,
                                R.id.text_view_forgot,
                                R.id.layout_username,
                                R.id.button_biometrics,
                                R.id.layout_biometrics
                            )

                            // When the image is not shared, it slides in with the rest of the
                            // login form instead.
                            if (!showNext) {
                                addViewIds(R.id.image_view_mychart)
                            }
                        }
                )
            }
            
            // Shared views morph their bounds, transform and image matrix over the same 300 ms as
            // the fades.
            sharedElementEnterTransition = TransitionSet().apply {
                addTransition(ChangeBounds().apply { duration = 300 })
                addTransition(ChangeTransform().apply { duration = 300 })
                addTransition(ChangeImageTransform().apply { duration = 300 })
            }
        }
        
        // This fragment's own exit animates the three intro views out over 300 ms.
        exitTransition = TransitionSet().apply {
            addTransition(Fade().apply { duration = 300 })
            addTransition(
                TranslationYTransition(0, 256)
                    .apply {
                        duration = 300
                        addViewIds(
                            R.id.view_intro_3,
                            R.id.view_intro_2,
                            R.id.view_intro_1
                        )
                    }
            )

            // The image is always excluded from the exit animation, whether or not it is shared.
            optionalSharedView?.let { excludeTarget(it, true) }
        }

        // The Next button is shared whenever it is found, whatever showNext is.
        val sharedElements = ArrayList<View>().apply { nextView?.let { add(it) } }

        if (showNext) {
            // The list holds the Next view when it exists; the extra view is added only when
            // showNext is true.
            optionalSharedView?.let { sharedElements += it }
        }

        fragmentCoordinator.transitionForward(
            loginFragment,
            TransitionParams(sharedElements, 300),
            false
        )
    }

    /**
     * Runs on every state restore, so any saved pager position is dropped and onboarding restarts
     * at the first page.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        viewPager.currentItem = 0
    }

    /**
     * Always returns true: a back press from a later page rewinds one page, and from the first
     * page it opens login without the shared image.
     */
    override fun onBackPressed(): Boolean =
        if (viewPager.currentItem > 0 && !navigatingBack) {
            // Stays set until the pager reaches idle in onPageScrollStateChanged, blocking
            // overlapping rewinds.
            navigatingBack = true
            viewPager.beginFakeDrag()
            view?.post(FakeDragRunnable(viewPager, false))
            true
        } else if (viewPager.currentItem == 0) {
            navigateToLogin(false)
            true
        } else {
            // A back press while the previous one still animates is consumed and ignored.
            true
        }

    override fun transformPage(page: View, position: Float) {
        // Fades neighbours as they move: at position 0.5 alpha is 1 - 0.6 = 0.4, and at 0.9 it
        // would be -0.08, clamped to 0, so a page is invisible from about 0.83 onward.
        when {
            position <= -1.0f || position >= 1.0f -> page.alpha = 0f
            position == 0f -> page.alpha = 1f
            else -> page.alpha = (1.0f - abs(position * 1.2f)).clampMin(0f)
        }
    }

    private fun Float.clampMin(lowestValue: Float) =
        if (this < lowestValue) lowestValue else this

    override fun onTransitionStarted(motionLayout: MotionLayout, startId: Int, endId: Int) {}

    override fun onTransitionChange(motionLayout: MotionLayout, startId: Int, endId: Int, progress: Float) {}

    override fun onTransitionCompleted(motionLayout: MotionLayout, currentId: Int) {
        // Once the intro animation is done, hand control of the pager to the buttons.
        if (currentId == R.id.start) {
            this.motionLayout.setTransition(R.id.start, R.id.end)
            this.motionLayout.progress = 0f
            applyTextColors()
            viewPager.setOnTouchListener(null)
            bindClickListeners()
        }
    }

    override fun onTransitionTrigger(
        motionLayout: MotionLayout,
        triggerId: Int,
        positive: Boolean,
        progress: Float
    ) {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Transitions are set before the fragment is shown, and injection comes before the
        // analytics call on the next line.
        setupTransitions()
        ComponentManager.onboardingComponent.inject(this)
        mAnalytics.trackTutorialBegin()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(
            R.layout.view_onboarding, container, false
        )

    override fun onDestroyView() {
        super.onDestroyView()
        // Listeners are bound only after the intro completes, so clearing them here is harmless if
        // they were never set.
        nextButton.setOnClickListener(null)
        skipButton.setOnClickListener(null)
    }

    override fun onPageScrollStateChanged(state: Int) {
        // Clearing the flag at idle allows the next back press to start another rewind.
        if (state == ViewPager.SCROLL_STATE_IDLE) navigatingBack = false
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // With three pages the divisor is 2: halfway from page 0 to page 1 gives 0.25, and resting
        // on page 2 gives 1.0.
        val progress = (position + positionOffset) / (layoutResIds.size - 1)
        motionLayout.progress = progress
    }

    override fun onPageSelected(position: Int) {
        // Moving backward reports an empty label; moving forward reports Next's text only when
        // Next caused the move, then clears the flag.
        if (position < lastPage) {
            mAnalytics.trackTutorialProgress("", progressForPage(position - 1))
        } else {
            val buttonLabel = if (nextClicked) nextButton.text.toString() else ""
            mAnalytics.trackTutorialProgress(buttonLabel, progressForPage(position - 1))
            nextClicked = false
        }
        lastPage = position
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        motionLayout = view.findViewById(R.id.motion_layout)
        viewPager = view.findViewById(R.id.view_pager)
        nextButton = view.findViewById(R.id.button_next)
        skipButton = view.findViewById(R.id.text_view_skip)
        careNowImage = view.findViewById(R.id.image_care_now)
        careNowText = view.findViewById(R.id.text_view_care_now)
        mychartImage = view.findViewById(R.id.image_mychart)
        mychartText = view.findViewById(R.id.text_view_mychart)

        setupViewPager()

        // The key is written false as soon as the view is created, before the user reaches the
        // end.
        PreferenceManager.getDefaultSharedPreferences(requireContext())
            .edit()
            .putBoolean("should_start_onboarding_key", false)
            .apply()

        // The listener must be set before transitionToEnd runs, or the completion that binds the
        // buttons would go unseen.
        motionLayout.setTransitionListener(this)

        view.postDelayed({
            // The fragment's view may have been destroyed during the one-second delay, so the
            // intro starts only if it still exists.
            if (this.view != null) {
                motionLayout.transitionToEnd()
            }
        }, 1000L)
    }
}
