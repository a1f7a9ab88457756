/*
 * Shows a full-screen disclosure that the user can leave only by tapping the understand button.
 * Back presses are answered with a dialog instead. The button tap records acceptance through
 * DisclosureViewModel and then closes the full screen through fragmentCoordinator.
 */
package com.melveria.mobile.home.disclosure

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import com.melveria.core.dagger.DaggerComponentHolder
import com.melveria.core.fragments.MelveRiaFragment
import com.melveria.fragment.navigation.util.BackPressHandler
import com.melveria.mobile.R
import com.melveria.mobile.dagger.homeComponent

class ProminentDisclosureFragment : MelveRiaFragment(), BackPressHandler {

    lateinit var understandButton: Button

    /**
     * This must be assigned, for example by initViewModel, before the understand button is tapped;
     * otherwise the click throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: DisclosureViewModel

    /**
     * This always shows a dialog that can only be dismissed and returns true; the screen itself is
     * not closed here.
     */
    override fun onBackPressed(): Boolean {
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.disclosureCannotGoBack)
            .setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
            .show()
        return true
    }

    fun initViewModel() {
        // The instance is scoped to this fragment, so it survives configuration changes but not
        // the fragment itself.
        viewModel = ViewModelProvider(this).get(
            DisclosureViewModel::class.java
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_prominent_disclosure, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DaggerComponentHolder.homeComponent.inject(this)
        understandButton = view.findViewById(R.id.button_understand)
        understandButton.setOnClickListener {
            // Acceptance is stored before the screen is closed.
            viewModel.acceptDisclosure()
            fragmentCoordinator.closeFullScreen(this)
        }
    }
}
