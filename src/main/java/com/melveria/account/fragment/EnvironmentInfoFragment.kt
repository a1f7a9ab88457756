/*
 * Shows a full-screen dialog listing build and environment details: version, build number, build
 * type, flavor, device, and the web-service, branding and account base URLs. onCreateView only
 * inflates the layout. onViewCreated then fills each TextView with
 * PresentationUtil.highlightTitle, which pairs a title string resource with its value as spannable
 * text. Last, it sets up the toolbar, whose back arrow dismisses the dialog.
 */
package com.melveria.account.fragment

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.melveria.account.R
import com.melveria.core.fragments.FullScreenDialogFragment
import com.melveria.core.util.PresentationUtil

class EnvironmentInfoFragment : FullScreenDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_environment_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        populateInfo(view)
    }

    private fun populateInfo(view: View) {
        // Version, build number, build type and flavor are string literals, so these rows show the
        // same text on every install whatever build is running.
        view.findViewById<TextView>(R.id.environment_info_version_text).setText(PresentationUtil.highlightTitle(getString(R.string.environment_info_version), "6.27.1 (null - 95feced37)"), TextView.BufferType.SPANNABLE)
        view.findViewById<TextView>(R.id.environment_info_build_number_text).setText(PresentationUtil.highlightTitle(getString(R.string.environment_info_build_number), "500"), TextView.BufferType.SPANNABLE)
        view.findViewById<TextView>(R.id.environment_info_build_type_text).setText(PresentationUtil.highlightTitle(getString(R.string.environment_info_build_type), "release"), TextView.BufferType.SPANNABLE)
        view.findViewById<TextView>(R.id.environment_info_flavor_text).setText(PresentationUtil.highlightTitle(getString(R.string.environment_info_flavor), ""), TextView.BufferType.SPANNABLE)
        // The device row fills a resource template with the manufacturer, model and product;
        // capitalize upper-cases only the first letter, so a manufacturer of "samsung" shows as
        // "Samsung".
        view.findViewById<TextView>(R.id.environment_info_device_text).setText(PresentationUtil.highlightTitle(getString(R.string.environment_info_device_title),
            String.format(getString(R.string.environment_info_device_details), Build.MANUFACTURER.capitalize(), Build.MODEL, Build.PRODUCT)), TextView.BufferType.SPANNABLE)

        // The services and branding URL rows both use environment_info_url as their title, so they
        // carry the same label and differ only in value.
        view.findViewById<TextView>(R.id.environment_info_services_url_text).setText(PresentationUtil.highlightTitle(getString(R.string.environment_info_url), getString(R.string.web_service_base_url)), TextView.BufferType.SPANNABLE)
        view.findViewById<TextView>(R.id.environment_info_mychart_url_text).setText(PresentationUtil.highlightTitle(getString(R.string.environment_info_url), getString(R.string.Branding_URL)), TextView.BufferType.SPANNABLE)
        // The account base URL drops the last path segment of the signup URL: "a/b/signup" gives
        // "a/b"; if there is no slash, substringBeforeLast returns the whole string.
        view.findViewById<TextView>(R.id.environment_info_mychart_account_base_url_text).setText(PresentationUtil.highlightTitle(getString(R.string.environment_info_account_base_url), getString(R.string.Branding_Signup_URL).substringBeforeLast("/")), TextView.BufferType.SPANNABLE)

        setupToolbar(view)
    }

    private fun setupToolbar(view: View) {
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = getString(R.string.environment_info_title)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_blue)
        toolbar.setNavigationOnClickListener { onToolbarNavigationClick() }
    }

    private fun onToolbarNavigationClick() {
        dismiss()
    }

}
