/*
 * Hosts an AppCompat Toolbar inside an AppBarLayout and keeps it in step with an ActionBarState. A
 * caller sets activity and actionBarState and registers the bar as a lifecycle observer. At
 * ON_CREATE the bar observes each LiveData with the activity as owner and installs the toolbar as
 * the support action bar. Later changes flow through the update methods, and making the bar
 * visible again reruns setup.
 */
package com.melveria.core.widgets.actionbar

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.material.appbar.AppBarLayout
import com.melveria.core.R
import com.melveria.core.util.LiveDataRefresher
import com.melveria.core.widgets.actionbar.model.ActionBarState

class MelveRiaActionBar(context: Context, attributeSet: AttributeSet) :
    AppBarLayout(context, attributeSet), LifecycleObserver {

    /**
     * Both lateinit fields must be set before ON_CREATE reaches onCreate, because reading either
     * one earlier throws UninitializedPropertyAccessException.
     */
    lateinit var activity: AppCompatActivity
    lateinit var actionBarState: ActionBarState

    lateinit var mToolbar: Toolbar

    init {
        initView()
    }

    private fun setupActionBar() {
        mToolbar.navigationContentDescription =
            activity.getString(R.string.navigation_back_content_description)
        activity.setSupportActionBar(mToolbar)
        activity.supportActionBar?.setDisplayShowHomeEnabled(false)
        LiveDataRefresher.refresh(actionBarState.title)
        // setSupportActionBar gave the toolbar AppCompat's navigation listener: updateBackButton puts Back's again
        LiveDataRefresher.refresh(actionBarState.backButtonEnabled)
    }

    private fun initView() {
        // Inflates into this view, so the toolbar becomes a child that the next line can find; the
        // fixed id then replaces any id given in XML.
        inflate(context, R.layout.view_ohio_health_action_bar, this)
        mToolbar = findViewById(R.id.toolbar)
        id = R.id.layout_app_bar
    }

    private fun observeActionBarState() {
        with(actionBarState) {
            title.observe(activity) { updateTitle(it) }
            backButtonEnabled.observe(activity) { updateBackButton(it) }
            menu.observe(activity) { invalidateMenu(it) }
            visibility.observe(activity) { updateVisibility(it) }
            backButtonIndicator.observe(activity) { updateBackButtonIndicator(it) }
            // A null elevation is ignored and the last value stays; an Int such as 8 becomes 8f
            // pixels.
            elevation.observe(activity) { it?.let { value -> this@MelveRiaActionBar.elevation = value.toFloat() } }
        }
    }

    private fun updateTitle(title: String?) {
        mToolbar.title = title ?: " "
    }

    private fun updateBackButton(enabled: Boolean?) {
        // Null counts as false; only the true case sets the listener that sends taps to the
        // activity's back handling.
        val showBackButton = enabled ?: false
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(showBackButton)
        if (showBackButton) {
            mToolbar.setNavigationOnClickListener {
                onBackClicked(it)
            }
        }
    }

    private fun onBackClicked(view: View) {
        activity.onBackPressed()
    }

    private fun invalidateMenu(integer: Int?) {
        activity.invalidateOptionsMenu()
    }

    private fun updateVisibility(integer: Int?) {
        when (integer) {
            View.VISIBLE, View.INVISIBLE, View.GONE -> {
                // Setup reruns only on a change into VISIBLE: GONE followed by VISIBLE reapplies
                // setSupportActionBar and the refreshes, while VISIBLE twice only assigns. Null or
                // any other value, such as 5, falls to the log branch and leaves the visibility
                // unchanged.
                if (integer == View.VISIBLE && visibility != View.VISIBLE) {
                    setupActionBar()
                }
                this.visibility = integer!!
            }
            else -> Log.e("MelveRiaActionBar", "Invalid visibility passed: ${integer}")
        }
    }

    private fun updateBackButtonIndicator(integer: Int?) {
        // Null becomes 0, which ActionBar treats as the theme's default up indicator.
        activity.supportActionBar?.setHomeAsUpIndicator(integer ?: 0)
    }

    fun applyMenu() {
        // Nothing is inflated while the menu LiveData holds null.
        actionBarState.menu.value?.let { menu -> this.mToolbar.inflateMenu(menu) }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        observeActionBarState()
        // Observers are registered before setup so the refreshes inside setupActionBar reach
        // updateTitle and updateBackButton.
        setupActionBar()
    }
}
