/*
 * Relays adapter change events to a MelveRiaRecyclerView by calling its scheduleEmptyViewUpdate on
 * full changes, insertions and removals. setRecyclerView can swap or clear the target, and while
 * the target is null every callback does nothing.
 */
package com.melveria.core.widgets

import androidx.recyclerview.widget.RecyclerView

class MelveRiaRecyclerViewObserver(
    private var recyclerView: MelveRiaRecyclerView?
) : RecyclerView.AdapterDataObserver() {

    override fun onChanged() {
        recyclerView?.scheduleEmptyViewUpdate()
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        recyclerView?.scheduleEmptyViewUpdate()
    }

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
        recyclerView?.scheduleEmptyViewUpdate()
    }

    fun setRecyclerView(melveRiaRecyclerView: MelveRiaRecyclerView?) {
        recyclerView = melveRiaRecyclerView
    }
}
