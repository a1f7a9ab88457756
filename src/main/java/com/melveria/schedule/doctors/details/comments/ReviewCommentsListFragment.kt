package com.melveria.schedule.doctors.details.comments

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.melveria.core.fragments.BaseFragment
import com.melveria.core.model.fad.Comments
import com.melveria.schedule.R
import com.melveria.schedule.databinding.CommentListBinding2
import java.util.ArrayList

/**
 * comment list fragment. Simple popup that lists all the submitted comments
 * for a given provider and allows for sorting
 */
class ReviewCommentsListFragment : BaseFragment() {

    /**
     * create a new instance of the class
     *
     * @param commentData parsed comment data
     */
    companion object {
        /**
         * The key used here must match the one read back in onCreate.
         */
        fun newInstance(commentData: ArrayList<Comments>): ReviewCommentsListFragment {
            val fragment = ReviewCommentsListFragment()
            val bundle = Bundle()
            bundle.putParcelableArrayList("comment_list_key", commentData)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * data binding reference to the layout for this fragment
     */
    private lateinit var mBinding: CommentListBinding2

    /**
     * view model reference
     */
    lateinit var mViewModel : CommentListViewModel

    /**
     * raw unformatted comment data sent to us from the previous fragment
     */
    private lateinit var mCommentData: ArrayList<Comments>

    /**
     * show a dialog that allows the user to sort the comments data
     */
    private fun showSortDialog() {

        // build an alert the user can pick their selection
        val dialog = AlertDialog.Builder(requireContext(), R.style.MelveRia_AlertDialog)
            .setTitle(getString(R.string.comments_sort_title))
            .setSingleChoiceItems(
                R.array.comment_sort_choices,
                mViewModel.sortType.value
            ) { di, option ->
                onSortChoiceSelected(di, option)
            }

        // show the dialog
        dialog.show()

    }

    /**
     * process the sort selection.
     *
     * @param option selected menu item
     */
    private fun onSortChoiceSelected(dialogInterface: DialogInterface, option: Int) {
        // The view model sorts and refreshes first, then the list scrolls to the top so the new
        // first item is in view.
        mViewModel.sortBy(option)
        mBinding.commentsRecycler.smoothScrollToPosition(0)
        dialogInterface.dismiss()
    }

    // reset the nav bar
    override fun applyActionBarDefaults() {
        // The sort menu depends on mCommentData, so this must run after onCreate has read the
        // arguments.
        super.applyActionBarDefaults()

        // show the back button
        actionBarState.showBackButton.value = true

        // set title
        actionBarState.title.value = getString(R.string.ratings_and_reviews)

        // if we have more than one comment
        if (mCommentData.size > 1) {

            // show the sort menu
            actionBarState.menu.value = R.menu.menu_sort

            // nothing to sort
        } else {

            // hide the sort menu
            actionBarState.menu.value = null

        }

    }

    // reset bottom nav, we are not going to have one
    override fun resetBottomNavigation() {

        // This screen has no bottom navigation, so it is hidden while the screen is shown.
        bottomNavigationState.visibility.value = View.GONE

    }

    /**
     * Fixed name string identifying this screen.
     */
    override fun getSimpleClassName(): String {
        return "fad_reviews"
    }

    // set variables from args
    override fun onCreate(savedInstanceState: Bundle?) {
        // Missing arguments fall back to an empty list, so the screen shows nothing instead of
        // crashing.
        super.onCreate(savedInstanceState)

        // read the comment data from the arguments
        mCommentData = arguments?.getParcelableArrayList<Comments>("comment_list_key") ?: ArrayList()

    }

    // bind layout to the binding and return root view
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Not attached to the container here; the fragment manager adds the returned root view
        // itself.
        val view = DataBindingUtil.inflate<CommentListBinding2>(
            inflater, R.layout.fragment_review_comments_list, container, false
        )

        // Lets LiveData in the layout follow the view's lifecycle.
        view.lifecycleOwner = this

        // Stored for later steps in onViewCreated, the sort handler and onDestroyView.
        this.mBinding = view

        // The view model is assigned to the binding later, in onViewCreated.
        return view.root
    }

    // remove lifecycle owner from data binding to avoid memory leak
    override fun onDestroyView() {
        // Clearing the owner stops the binding from keeping the destroyed view's lifecycle alive.
        super.onDestroyView()
        this.mBinding.lifecycleOwner = null
    }

    // process action bar menu selection
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the sort item is handled here; every other item goes to the base class.
        return if (item.itemId == R.id.sort_item) {
            showSortDialog()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * The view model lives with the fragment, so it keeps the list and sort type across view
     * recreation; submitComments runs again each time, so the retained sort is applied again.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // enable the options menu
        setHasOptionsMenu(true)

        // instantiate the view model scoped to this fragment
        mViewModel = ViewModelProvider(this).get(CommentListViewModel::class.java)

        // send the data object over to the model to have it process all the data; submitting
        // resets the sort, so the retained sort choice is applied again to the new list
        val retainedSort = mViewModel.sortType
        mViewModel.submitComments(mCommentData)
        mViewModel.sortBy(retainedSort.value)

        // assign to the binding
        mBinding.viewModel = mViewModel

    }
}
