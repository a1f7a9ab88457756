package com.melveria.core.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView that toggles an empty view against itself, depending on whether the adapter's item
 * count is zero.
 */
class MelveRiaRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    private var emptyView: View? = null
    private var detachedAdapter: Adapter<*>? = null
    val observer: MelveRiaRecyclerViewObserver = MelveRiaRecyclerViewObserver(this)

    var mEmptyView: View?
        get() {
            return emptyView
        }
        set(emptyView) {
            this.emptyView = emptyView
        }

    /**
     * Posted so the toggle happens after pending adapter changes and layout. Nothing changes when
     * either the empty view or the adapter is null.
     */
    fun scheduleEmptyViewUpdate() {
        post {
            val adapter = getAdapter()

            if (emptyView != null && adapter != null) {
                val emptyViewVisible = adapter.itemCount == 0

                emptyView?.visibility = if (emptyViewVisible) View.VISIBLE else View.GONE

                visibility = if (emptyViewVisible) View.GONE else View.VISIBLE
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        observer.setRecyclerView(this)
        if (getAdapter() == null) {
            detachedAdapter?.let { setAdapter(it) }
        }
        detachedAdapter = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Setting the adapter to null unregisters the observer from the current adapter before the
        // observer drops its view reference. The adapter is kept so it can be restored on attach.
        detachedAdapter = getAdapter()
        setAdapter(null)
        observer.setRecyclerView(null)
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        val oldAdapter: Adapter<*>? = getAdapter()

        // The observer is moved to the new adapter so that only one adapter notifies it.
        oldAdapter?.unregisterAdapterDataObserver(observer)
        super.setAdapter(adapter)
        adapter?.registerAdapterDataObserver(observer)
        scheduleEmptyViewUpdate()
    }

    /**
     * Set an empty view for this RecyclerView that will automatically be made visible
     * when the RecyclerView doesn't have any items in it.
     */
    fun setEmptyView(emptyView: View) {
        this.emptyView = emptyView

        scheduleEmptyViewUpdate()
    }

    override fun swapAdapter(
        adapter: Adapter<*>?,
        removeAndRecycleExistingViews: Boolean
    ) {
        val oldAdapter: Adapter<*>? = getAdapter()

        oldAdapter?.unregisterAdapterDataObserver(observer)
        adapter?.registerAdapterDataObserver(observer)

        super.swapAdapter(adapter, removeAndRecycleExistingViews)

        scheduleEmptyViewUpdate()
    }
}
