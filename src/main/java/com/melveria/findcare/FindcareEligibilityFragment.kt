package com.melveria.findcare

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import com.melveria.core.api.moh.http.ucvideovisit.OnBackDetails
import com.melveria.core.fragments.FullScreenDialogFragment
import com.melveria.fragment.navigation.util.BackPressHandler
import com.melveria.telehealth.R

/**
 * Eligibility screen shown before a telehealth urgent care video visit.
 */
class FindcareEligibilityFragment() : FullScreenDialogFragment(), BackPressHandler {
    // Callback handler for the eligibility button
    private var clickHandler: (View, DialogFragment) -> Unit = { _, _ -> }
    // Optional back details passed down to the component for the purpose of dismissing this screen
    private var backDetails: OnBackDetails? = null
    // Reference to the eligibility button
    private lateinit var eligibilityButton: Button

    /**
     * Only this constructor sets backDetails; when the system recreates the fragment through the
     * no-argument constructor, it is null.
     */
    constructor(backDetails: OnBackDetails) : this() {
        this.backDetails = backDetails
    }

    // BackPressHandler functions
    override fun onBackPressed(): Boolean {
        // Returning true marks the back press as handled, so it only closes this screen.
        dismiss()
        return true
    }

    fun setClickHandler(handler: (View, DialogFragment) -> Unit) {
        clickHandler = handler
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_telehealth_uc_eligibility, container, false)
    }

    /**
     * Dismissing on pause means this screen never remains after the app leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        eligibilityButton = view.findViewById(R.id.telehealth_uc_eligibility_eligible_button)
        // The fragment is passed along so the handler can dismiss it after acting on the click.
        eligibilityButton.setOnClickListener { clickHandler(it, this@FindcareEligibilityFragment) }

        val toolbar: Toolbar = view.findViewById(R.id.toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_close_white)
        toolbar.setNavigationOnClickListener { handleBackClick() }
    }

    private fun handleBackClick() {
        // Both paths dismiss the screen. A null backDetails or a false findcareBack falls through
        // to the final dismiss.
        backDetails?.let {
            if (it.FindcareBack) {
                dismiss()
                return
            }
        }
        dismiss()
    }
}
