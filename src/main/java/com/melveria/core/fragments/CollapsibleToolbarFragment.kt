/*
 * Places views supplied by a subclass inside a collapsing app bar layout: a scrolling body, a top
 * view drawn beneath the toolbar, and an optional extra view. If the host is an AppCompatActivity,
 * the layout's toolbar becomes its support action bar. Title, back button, navigation icon and
 * menu come from actionBarState observers that are registered at attach time. App bar offsets are
 * turned into an expansion progress from 1 to 0, which is passed to onCollapseProgress.
 */
package com.melveria.core.fragments

import android.content.Context
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.melveria.core.R
import com.melveria.core.databinding.ToolbarScrollBinding
import com.melveria.core.widgets.MelveRiaScrollView
import kotlin.properties.Delegates

abstract class CollapsibleToolbarFragment : MelveRiaFragment(), AppBarLayout.OnOffsetChangedListener {

    /**
     * Delegates.notNull throws IllegalStateException if this is read before onCreateView assigns
     * it, so toolbar, appBarLayout and the other getters fail until then.
     */
    private var binding: ToolbarScrollBinding by Delegates.notNull()

    open val iconColor = R.color.white
    /**
     * Applied in onCreateView: the bar scrolls with the content, stops at its collapsed height,
     * and snaps to fully expanded or fully collapsed.
     */
    open val scrollFlags =
        AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED or AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP

    /**
     * Float.MIN_VALUE is the smallest positive float, so on the first callback the collapsing flag
     * is true only when progress is exactly 0.
     */
    private var lastOffset = Float.MIN_VALUE

    override fun applyActionBarDefaults() {
        actionBarState.visibility.postValue(View.GONE)
        loadContent()
    }

    abstract fun createScrollContentView(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): View?

    open fun createCollapsingView(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): View? {
        return null
    }

    abstract fun createCollapsingTopView(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): View?

    abstract fun loadContent()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Observers are tied to the fragment's lifecycle, not the view's. LiveData delivers values
        // only once the fragment is started, which comes after onCreateView has set the binding
        // these observers write to.
        initViewModel()
    }

    open fun onCollapseProgress(progress: Float, collapsed: Boolean) {}

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // With no menu resource set, nothing is inflated and icons keep their own tint. Under a screen over it the
        // app's bar is the action bar, which takes the menu itself.
        if (menu !== toolbar.menu) return
        val value = actionBarState.menu.value ?: return
        inflater.inflate(value, menu)
        for (i in 0 until menu.size()) {
            // BlendModeColorFilter needs API 29, so older versions use the PorterDuff overload. In
            // both cases SRC_IN repaints each icon in iconColor and keeps its shape.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                menu.getItem(i).icon?.colorFilter = BlendModeColorFilter(
                    ContextCompat.getColor(requireContext(), iconColor),
                    BlendMode.SRC_IN
                )
            } else {

                menu.getItem(i).icon?.setColorFilter(
                    ContextCompat.getColor(requireContext(), iconColor),
                    PorterDuff.Mode.SRC_IN
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<ToolbarScrollBinding>(inflater, R.layout.fragment_collapsable_toolbar, container, false)
        this.binding = binding
        val scrollView = binding.scrollView
        val bodyView = createScrollContentView(inflater, scrollView)
        bodyView?.let {
            scrollView.addView(it)
        }
        val collapsingToolbarLayout = binding.collapsingToolbar
        val topView = createCollapsingTopView(inflater, collapsingToolbarLayout)
        topView?.let {
            // Index 0 puts the top view first in drawing order, so the toolbar and any
            // createCollapsingView view are drawn over it.
            collapsingToolbarLayout.addView(it, 0)
        }
        val view = createCollapsingView(inflater, collapsingToolbarLayout)
        view?.let {
            collapsingToolbarLayout.addView(it)
        }

        // The cast requires the collapsing toolbar to be a direct child of the AppBarLayout.
        // Reassigning layoutParams makes the new flags take effect on the next layout.
        collapsingToolbarLayout.layoutParams =
            (collapsingToolbarLayout.layoutParams as AppBarLayout.LayoutParams).also {
                it.scrollFlags = scrollFlags
            }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        appBarLayout.removeOnOffsetChangedListener(this)
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // 1 when fully expanded, 0 when fully collapsed
        val progress = Math.abs(Math.abs(verticalOffset).toFloat() - appBarLayout.totalScrollRange).div(appBarLayout.totalScrollRange.toFloat())
        // With a scroll range of 200, an offset of -50 gives |50 - 200| / 200 = 0.75. Moving on to
        // -100 gives 0.5, and since 0.75 > 0.5 the move is reported as collapsing.
        onCollapseProgress(
            Math.abs(progress),
            lastOffset > progress
        )
        lastOffset = Math.abs(progress)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the host is not an AppCompatActivity, hostActivity is null and these calls are
        // skipped. The activity title is hidden because applyTitle writes the title into the
        // toolbar and the collapsing layout.
        hostActivity?.setSupportActionBar(toolbar)
        hostActivity?.supportActionBar?.setDisplayShowTitleEnabled(false)
        appBarLayout.addOnOffsetChangedListener(this)
    }

    val appBarLayout: AppBarLayout
        get() = binding.appBar

    val collapsingToolbar: CollapsingToolbarLayout
        get() = binding.collapsingToolbar

    private val hostActivity: AppCompatActivity?
        get() = requireActivity() as? AppCompatActivity

    val toolbar: Toolbar
        get() = binding.toolbar

    @Suppress("MemberVisibilityCanBePrivate")
    val scrollView: MelveRiaScrollView
        get() = binding.scrollView

    private fun applyTitle(title: String?) {
        toolbar.title = title ?: ""
        collapsingToolbar.isTitleEnabled = true
        collapsingToolbar.title = title ?: ""
    }

    private fun initViewModel() {
        actionBarState.title.observe(this) { title ->
            applyTitle(title)
        }
        actionBarState.backButtonEnabled.observe(this) { state ->
            applyNavigationState(state)
        }
        actionBarState.menu.observe(this) { menuState ->
            applyOptionsMenu(menuState)
        }
        actionBarState.backButtonIndicator.observe(this) { icon ->
            applyNavigationIcon(icon)
        }
    }

    private fun applyNavigationIcon(icon: Int?) {
        // A resource id of 0 asks the action bar for the theme's default up indicator. The toolbar
        // gets the drawable directly, or no icon when icon is null.
        hostActivity?.supportActionBar?.setHomeAsUpIndicator(icon ?: 0)
        toolbar.navigationIcon = icon?.let { ContextCompat.getDrawable(toolbar.context, it) }
    }

    private fun applyNavigationState(showNav: Boolean?) {
        // A null value counts as hidden. The click listener is set only when the button is shown
        // and is not removed if it is hidden later.
        val show = showNav == true
        hostActivity?.supportActionBar?.setDisplayHomeAsUpEnabled(show)
        if (show) {
            toolbar.setNavigationOnClickListener { view -> navigateBack(view) }
        }
    }

    private fun applyOptionsMenu(menuState: Int?) {
        // The value is unused here. Invalidating makes the activity call onCreateOptionsMenu
        // again, and that method reads actionBarState.menu.value itself.
        hostActivity?.invalidateOptionsMenu()
    }

    private fun navigateBack(view: View) {
        hostActivity?.onBackPressed()
    }
}
