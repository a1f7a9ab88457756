/*
 * Shows a full-screen feedback form whose state comes from FeedbackViewModel through three
 * LiveData values. The loading value switches the submit button between a spinner and text, the
 * success value either swaps the form for a confirmation layout or shows an error dialog, and a
 * true error value shows a no-network dialog. After each dialog or result is shown the value is
 * set to null or false, so a fresh observation of the same LiveData does not show it again. The
 * view model must be set through initViewModel before the binding reads it in onCreateView.
 */
package com.melveria.feedback

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.melveria.core.dagger.ComponentManager
import com.melveria.core.fragments.FullScreenDialogFragment
import com.melveria.core.widgets.button.MelveRiaLoadingButton
import com.melveria.feedback.dagger.feedbackComponent
import com.melveria.feedback.databinding.FragmentFeedbackBindingBase

class FeedbackFragment : FullScreenDialogFragment() {
    lateinit var mViewModel: FeedbackViewModel
    lateinit var mBinding: FragmentFeedbackBindingBase
    lateinit var mSendButton: MelveRiaLoadingButton
    lateinit var mFeedbackForm: ScrollView
    lateinit var mFeedbackConfirm: ConstraintLayout


    private fun showNoNetworkDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.header_no_network))
            .setMessage(getString(R.string.message_no_network))
            .setPositiveButton(getString(android.R.string.ok)) { dialogInterface: DialogInterface, _ ->
                dialogInterface.dismiss()
                // False is set, not null, and the error observer only opens the dialog for true,
                // so tapping a button does not open it again.
                mViewModel.errorLiveData.value = false
            }
            .setNegativeButton(getString(R.string.settings)) { _: DialogInterface, _ ->
                startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
                mViewModel.errorLiveData.value = false
            }
            .setCancelable(true).show()

        // Runs right after the dialog is shown, before any button is tapped, so the value is
        // cleared even if the dialog is cancelled.
        mViewModel.errorLiveData.value = null
    }

    private fun showErrorDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.app_feedback_error_title))
            .setMessage(getString(R.string.app_feedback_error_messsage))
            .setNegativeButton(getString(android.R.string.ok)) { dialogInterface: DialogInterface, _ ->
                dialogInterface.dismiss()
            }
            .setCancelable(true).show()
        // Clearing the value stops the success observer from showing this dialog again on the next
        // observation.
        mViewModel.successLiveData.value = null
    }

    private fun showResult(isSuccess: Boolean) {
        if (isSuccess) {
            mFeedbackForm.visibility = View.GONE
            mFeedbackConfirm.visibility = View.VISIBLE
            // Nulled once shown, so a re-observe does not deliver the same success again.
            mViewModel.successLiveData.value = null
        } else {
            showErrorDialog()
        }
    }

    fun initViewModel(feedbackRepository: FeedbackRepository) {
        // Scoped to this fragment, so the same instance survives a configuration change, while the
        // repository and analytics are set again on each call.
        mViewModel = ViewModelProvider(this)[FeedbackViewModel::class.java]
        mViewModel.mFeedbackRepository = feedbackRepository
        mViewModel.analytics = analytics
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_feedback, container, false
        )
        // Injection must run before the next line, since reading the lateinit mViewModel before it
        // is assigned throws.
        ComponentManager.feedbackComponent().injectFeedbackFragment(this)
        mBinding.setViewModel(mViewModel)
        return mBinding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These views are cached for the observers, which are only registered after this point.
        mSendButton = mBinding.submitButton
        mFeedbackForm = mBinding.formScrollView
        mFeedbackConfirm = mBinding.confirmLayout
        mBinding.closeButton.setOnClickListener { dismiss() }
        setupToolbar(view)
        observeViewModel()
    }


    private fun setupToolbar(view: View) {
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = getString(R.string.app_feedback_title)
        toolbar.setNavigationIcon(R.drawable.ic_close_blue)
        toolbar.setNavigationOnClickListener { dismiss() }
    }

    private fun observeViewModel() {
        mViewModel.loadingLiveData.observe(viewLifecycleOwner) { isLoading ->
            presentationUtil.hideKeyboard(view)
            if (isLoading == true) {
                mSendButton.showProgress()
            } else {
                mSendButton.showText()
            }
        }
        mViewModel.successLiveData.observe(viewLifecycleOwner) { isSuccess ->
            isSuccess?.let {
                showResult(it)
            }
        }
        mViewModel.errorLiveData.observe(viewLifecycleOwner) { hasError ->
            hasError?.let {
                // False and null are both ignored, so only a true value opens the dialog.
                if (it) showNoNetworkDialog()
            }
        }
    }
}
