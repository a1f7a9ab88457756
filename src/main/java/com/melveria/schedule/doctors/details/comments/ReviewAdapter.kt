package com.melveria.schedule.doctors.details.comments

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.melveria.schedule.R
import com.melveria.schedule.databinding.RatingItemBinding
import com.melveria.schedule.doctors.details.DoctorDetailsViewModel

/**
 * Review adapter. Generic list adapter for recycler view
 *
 * @param mViewModel reference to view model
 */
class ReviewAdapter(private val mViewModel: DoctorDetailsViewModel) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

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
        val binding = DataBindingUtil.inflate<RatingItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.view_review_item,
            parent,
            false
        )

        // return a view holder
        return ReviewViewHolder(binding)

    }

    /**
     * bind the data to the view holder
     *
     * @param holder view holder for the review item
     * @param position position of the element on screen
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // delegate to the view holder
        val viewHolder = holder as ReviewViewHolder

        // bind to the view holder
        viewHolder.bind(mViewModel, position)
    }

    /**
     * return the number of items in the recycler view
     *
     * @return number of elements
     */
    override fun getItemCount(): Int {
        // Returns zero while the ratings or their categories are null.
        return mViewModel.ratings.value?.ratingCategories?.size ?: 0
    }

    /**
     * Viewholder class for review adapter
     */
    inner class ReviewViewHolder (private val binding: RatingItemBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * bind to the view holder
         *
         * @param viewModel reference to view model
         * @param position position of the element on screen
         */
        fun bind(viewModel: DoctorDetailsViewModel, position: Int) {

            // assign to the binding
            binding.rating = viewModel.ratings.value?.ratingCategories?.getOrNull(position)
            // Binds right away, so a recycled holder does not briefly show its previous rating
            // while scrolling.
            binding.executePendingBindings()
        }
    }
}
