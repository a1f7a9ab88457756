package com.melveria.schedule.doctors.details.comments

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.melveria.schedule.R
import com.melveria.schedule.databinding.CommentRatingBinding

/**
 * Comment adapter. Generic list adapter for recycler view
 *
 * @param mViewModel reference to view model
 */
class CommentAdapter(private val mViewModel: CommentListViewModel) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * create a new view holder (own class) and return it
     * @param parent recycler view parent
     * @param viewType integer id of the view type within the adapter (we only have 1 type)
     * @return new view holder
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        // create the data binding
        val binding = DataBindingUtil.inflate<CommentRatingBinding>(
            LayoutInflater.from(parent.context),
            R.layout.view_review_comment_item,
            parent,
            false
        )

        // return a view holder
        return CommentViewHolder(binding)

    }

    /**
     * bind the data to the view holder
     *
     * @param holder view holder for the comment item
     * @param position position of the element on screen
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // delegate to the view holder
        val viewHolder = holder as CommentViewHolder

        // bind to the view holder
        viewHolder.bind(mViewModel, position)
    }

    /**
     * return the number of items in the recycler view
     *
     * @return number of elements
     */
    override fun getItemCount(): Int {
        // Reads the view model's live list, so any replacement or re-sort shows up only after a
        // notify call.
        return mViewModel.comments.size
    }

    /**
     * Viewholder class for comment adapter
     */
    inner class CommentViewHolder (private val binding: CommentRatingBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * bind to the view holder
         *
         * @param viewModel reference to view model
         * @param position position of the element on screen
         */
        fun bind(viewModel: CommentListViewModel, position: Int) {

            // assign to the binding
            binding.setViewModel(viewModel)
            // Only the index is passed in; the layout looks up the comment itself, so the index
            // must be valid for the current list.
            binding.setPosition(position)
        }
    }
}
