package com.melveria.schedule.doctors.details.comments

import android.annotation.SuppressLint
import androidx.lifecycle.ViewModel
import com.melveria.core.model.fad.Comments
import com.melveria.core.model.schedule.DisplayComment
import com.melveria.core.util.PresentationUtil
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

/**
 * Holds the parsed comments and the adapter together, so a sort reorders the very list the adapter
 * reads and only needs a full refresh afterwards.
 */
class CommentListViewModel : ViewModel() {

    /**
     * Sort type enum. Used to keep track of what type of sorting the user has selected from the
     * management menu.
     */
    enum class SortType constructor(val value : Int) {

        /**
         * These values double as the checked item index in the sort dialog, so they must stay in
         * the same order as the comment_sort_choices array.
         */
        MOST_RECENT(0),
        HIGHEST_RATING(1),
        LOWEST_RATING(2);

        /**
         * Any value outside 0 to 2 throws, so a sort choices array with more entries than this
         * enum would crash on selection.
         */
        companion object {
            /**
             * create enum from its value, or throw IllegalArgument exception
             *
             * @param value value of the enum
             * @return enum reference
             */
            fun fromValue(value: Int) = when (value) {
                0 -> MOST_RECENT
                1 -> HIGHEST_RATING
                2 -> LOWEST_RATING
                else -> throw IllegalArgumentException("Invalid value of: $value")
            }

        }

    }

    /**
     * reference to comment entities to show
     */
    var comments = ArrayList<DisplayComment>()
        /**
         * Replaced as a whole by submitComments rather than edited in place; sortBy reorders this
         * list in place.
         */
        private set

    /**
     * resolved reference to the adapter for the recycler view. Needed when sorting screen
     */
    var adapter = CommentAdapter(this)
        /**
         * Created with this view model, so it survives with it and is reused across view
         * recreation.
         */
        private set

    /**
     * currently active sort type
     */
    var sortType = SortType.MOST_RECENT
        /**
         * Starts as MOST_RECENT without the list being sorted, so this is only true if the
         * submitted comments already arrive newest first.
         */
        private set

    /**
     * Convert JSON comment objects into [DisplayComment] models and assign them
     * to the recycler view
     *
     * @param list raw comment data
     */
    @SuppressLint("NotifyDataSetChanged")
    fun submitComments(list: ArrayList<Comments>?) {

        // if the data is not null
        if (list != null) {

            // build an empty display list to show on the screen
            val displayList = ArrayList<DisplayComment>()

            // loop over comments
            list.forEach {

                // attempt to parse out the data into a list or skip it if an error happens
                try {

                    // get two representations of the comment date. One date object that we can
                    // use for sorting and a string that we can display on the UI
                    val commentDateStr =
                        PresentationUtil.formatDateString(it.date, "MMM d, yyyy")
                    // The same date string is parsed twice: once for display and once strictly as
                    // local time with no zone, for sorting. IllegalArgumentException and
                    // ParseException are both caught below.
                    val commentDate = SimpleDateFormat(
                        "yyyy-MM-dd'T'HH:mm:ss",
                        Locale.US
                    ).parse(it.date)

                    // add to the display list
                    displayList.add(
                        DisplayComment(
                            commentDate,
                            commentDateStr,
                            it.rating,
                            it.comment
                        )
                    )


                    // problem with the date format, move along to the next comment
                } catch (ex: IllegalArgumentException) {
                } catch (ex: ParseException) {
                }

            }

            // store the display list as a reference
            this.comments = displayList
            this.sortType = SortType.MOST_RECENT

            // notify the UI
            this.adapter.notifyDataSetChanged()

        }

    }

    /**
     * sory by most recent comment by date
     */
    private class MostRecentComparator : Comparator<DisplayComment> {
        /**
         * Arguments reversed so later dates come first, for example March before January.
         */
        override fun compare(a: DisplayComment?, b: DisplayComment?): Int {
            return compareValues(b!!.commentDate, a!!.commentDate)
        }
    }

    /**
     * sort by highest rating value
     */
    private class HighestRatingComparator : Comparator<DisplayComment> {
        /**
         * Arguments reversed, so a rating of 5 comes before 3.
         */
        override fun compare(a: DisplayComment?, b: DisplayComment?): Int {
            return compareValues(b!!.commentRating, a!!.commentRating)
        }
    }

    /**
     * sor by lowest rating value
     */
    private class LowestRatingComparator : Comparator<DisplayComment> {
        /**
         * Natural order, so a rating of 3 comes before 5.
         */
        override fun compare(a: DisplayComment?, b: DisplayComment?): Int {
            return compareValues(a!!.commentRating, b!!.commentRating)
        }
    }

    /**
     * sort the comments by the specified option
     *
     * @param option type of sorting to apply
     */
    @SuppressLint("NotifyDataSetChanged")
    fun sortBy(option: Int) {

        // parse out the user option
        val sortType = SortType.fromValue(option)

        // if user made the same selection (as absurd as that sound) then jus save the look up cycles
        if (this.sortType == sortType) {
            // Picking the current sort again is a no-op, with no re-sort and no refresh.
            return
        }

        // determine the requested sort
        when(sortType) {
            // A list of zero or one item is already in order, so the sort is skipped, but the sort
            // type is still recorded.
            SortType.MOST_RECENT   -> { if (this.comments.size > 1) { this.comments.sortWith(MostRecentComparator()) } }
            SortType.HIGHEST_RATING -> { if (this.comments.size > 1) { this.comments.sortWith(HighestRatingComparator()) } }
            SortType.LOWEST_RATING -> { if (this.comments.size > 1) { this.comments.sortWith(LowestRatingComparator()) } }
        }

        // make it stick
        this.sortType = sortType

        // notify the UI
        this.adapter.notifyDataSetChanged()

    }

}
