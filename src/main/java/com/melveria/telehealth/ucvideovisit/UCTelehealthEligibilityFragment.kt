/*
 * Shows a full-screen eligibility dialog whose eligible button hands control back to the caller
 * through eligibleClickAction, passing the clicked view and the dialog itself. Pausing, the
 * toolbar close icon and the back key each just dismiss it.
 */
package com.melveria.telehealth.ucvideovisit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import com.melveria.core.api.moh.http.ucvideovisit.OnBackDetails
import com.melveria.core.fragments.FullScreenDialogFragment
import com.melveria.fragment.navigation.util.BackPressHandler
import com.melveria.telehealth.R

class UCTelehealthEligibilityFragment() : FullScreenDialogFragment(), BackPressHandler {
    constructor(backDetails: OnBackDetails) : this() {
        this.backDetails = backDetails
    }

    /**
     * Does nothing by default. Callers assign it and receive this dialog, so they can dismiss it
     * or continue their own flow.
     */
    var eligibleClickAction: (View, androidx.fragment.app.DialogFragment) -> Unit =
        { _: View, _: androidx.fragment.app.DialogFragment -> }
    private lateinit var eligibilityButton: Button
    private var backDetails: OnBackDetails? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_telehealth_uc_eligibility, container, false)
        return view
    }

    override fun onPause() {
        super.onPause()
        // Dismissing on every pause means the dialog does not stay open once it leaves the
        // foreground.
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        eligibilityButton = view.findViewById(R.id.telehealth_uc_eligibility_eligible_button)
        // eligibleClickAction is read at click time, so a value assigned after the view is created
        // still takes effect.
        eligibilityButton.setOnClickListener { dispatchEligibleClick(it) }

        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_close_white)
        toolbar.setNavigationOnClickListener {
            dismissOnClose()
        }
    }


    private fun dispatchEligibleClick(view: View) {
        eligibleClickAction(view, this)
    }

    private fun dismissOnClose() {
        dismiss()

    }

    override fun onBackPressed(): Boolean {
        dismiss()
        // Returning true marks the back press as handled after the dialog is dismissed.
        return true
    }
}
