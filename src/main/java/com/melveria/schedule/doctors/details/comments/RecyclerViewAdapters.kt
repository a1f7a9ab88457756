package com.melveria.schedule.doctors.details.comments

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * Data binding adapter to assign the comment adapter to
 * the recycler view
 */
@BindingAdapter("app:adapter")
fun bindAdapter(recyclerView: RecyclerView, adapter: CommentAdapter) {
    // Runs when the layout binds an adapter expression of type CommentAdapter.
    recyclerView.adapter = adapter
}
