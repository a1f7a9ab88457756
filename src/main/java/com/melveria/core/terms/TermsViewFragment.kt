/*
 * Displays an HTML string in a WebView inside a full-screen dialog, with a toolbar back arrow that
 * dismisses it. newInstance stores the HTML in the fragment arguments under "terms", so it is
 * still available if the fragment is recreated. onCreateView reads it back from there and loads it
 * Base64-encoded.
 */
package com.melveria.core.terms

import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import com.melveria.core.R
import com.melveria.core.fragments.FullScreenDialogFragment

class TermsViewFragment: FullScreenDialogFragment() {

    companion object {
        const val TERMS_PARAMETER_KEY = "terms"

        /**
         * Passing the HTML through arguments rather than a field keeps it across recreation,
         * because the system restores arguments but not constructor state.
         */
        fun newInstance(termsHTML: String) : TermsViewFragment {
            return TermsViewFragment().apply {
                var bundle = Bundle().apply {
                    putString(TERMS_PARAMETER_KEY, termsHTML)
                }
                arguments = bundle
            }
        }
    }

    lateinit var webView: WebView

    private fun setupToolbar(fragView: View) {
        with(fragView.findViewById<Toolbar>(R.id.toolbar)) {
            title = getString(R.string.terms_action_bar_title)
            setNavigationIcon(R.drawable.ic_arrow_back_blue)
            // The back arrow closes only this dialog fragment, not the screen underneath.
            setNavigationOnClickListener(this@TermsViewFragment::onToolbarNavigationClick)
        }
    }

    private fun onToolbarNavigationClick(v: View) {
        dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.fragment_terms, container, false)
        setupToolbar(view)
        webView = view.findViewById(R.id.termsWebview)
        val termsBytes: ByteArray? = arguments?.getString(TERMS_PARAMETER_KEY)?.toByteArray()
        // As in the activity, Base64 encoding keeps characters like '#' and '%' in the markup from
        // being read as URL syntax by loadData.
        val terms64 = Base64.encodeToString(termsBytes, Base64.NO_PADDING)
        webView.loadData(terms64, "text/html", "base64")
        return view
    }
}
