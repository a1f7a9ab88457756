/*
 * Hosts a full-screen web page with a toolbar and a progress bar, while subclasses supply the
 * title, URL and navigation icon. onViewCreated wires up the web view and the toolbar. Every
 * navigation the page attempts goes through shouldInterceptUrl, which subclasses override and
 * which sets the shared message and isActionEnabled fields. On an intercepted load, a blank
 * message exits the flow at once; otherwise a snackbar built from those fields is shown and the
 * flow then exits. The back press and the toolbar icon both cancel the flow.
 */
package com.melveria.login.fragment

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.melveria.core.R
import com.melveria.core.fragments.FullScreenDialogFragment
import com.melveria.fragment.navigation.util.BackPressHandler

abstract class MyChartWebViewFragment : FullScreenDialogFragment(), BackPressHandler {

    private lateinit var webView: WebView
    private lateinit var progressBar: ProgressBar
    private lateinit var toolbar: Toolbar

    /**
     * Shared by shouldInterceptUrl and showSnackbar. When true, the snackbar gets a dismiss action
     * and stays until dismissed.
     */
    open var isActionEnabled = false
    /**
     * Snackbar text. A blank value means an intercepted load exits without showing a snackbar.
     */
    open var message = ""

    abstract val navigationIconRes: Int
    abstract val titleResId: Int
    abstract val urlResId: Int

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_mychart_web_view, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        webView = view.findViewById(R.id.webview)
        progressBar = view.findViewById(R.id.progress_bar)
        toolbar = view.findViewById(R.id.toolbar)

        setupWebView()
        setupToolbar()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Detaching the chrome client means later progress callbacks no longer reach this
        // fragment's progressBar.
        webView.webChromeClient = null
    }

    override fun onBackPressed(): Boolean {
        cancelFlow()
        // Always returns true after starting cancellation.
        return true
    }

    open fun cancelFlow() {
        dismissWithResult(true)
    }

    open fun exitFlow() {
        dismissWithResult(false)
    }

    /**
     * The base check always returns true, so every navigation is intercepted unless a subclass
     * overrides it. As a side effect, a URL matching either logout pattern sets the logout
     * message, enables the action and shows the snackbar, which also exits the flow.
     */
    open fun shouldInterceptUrl(url: String?): Boolean {
        val unexpectedLogoutMatcher1 = getString(R.string.mychart_unexpected_logout_match_1)
        val unexpectedLogoutMatcher2 = getString(R.string.mychart_unexpected_logout_match_2)

        // Case-insensitive, and requires at least one character before the matched part.
        Regex("(?i)(.+)($unexpectedLogoutMatcher1|$unexpectedLogoutMatcher2)(.*)")
            .run {
                url?.let { containsMatchIn(it) }?.let {
                    if (it) {
                        isActionEnabled = true
                        message = getString(R.string.mychart_unexpected_logout_message)
                        showSnackbar()
                    }
                }
            }
        return true
    }

    private fun setupToolbar() {
        toolbar.apply {
            title = getString(titleResId)
            setNavigationIcon(navigationIconRes)
            setNavigationOnClickListener { cancelFlow() }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        // Requests removal of all cookies before loading. The completion callback is empty, so the
        // load does not wait for the removal to finish.
        CookieManager.getInstance().removeAllCookies {}

        webView.apply {
            settings.javaScriptEnabled = true
            webViewClient = PageClient()
            webChromeClient = ChromeClient()
            // The URL comes from the subclass's urlResId and is read here, when the view is
            // created.
            loadUrl(getString(urlResId))
        }
    }

    private fun showSnackbar() {
        // Reads message at call time, so callers must set it before calling.
        val snackbar = Snackbar.make(requireView(), message, Snackbar.LENGTH_LONG)
        val textView = snackbar.view.findViewById<TextView>(R.id.snackbar_text)

        textView.run {
            setTextColor(ContextCompat.getColor(context, R.color.white))
            maxLines = 3
        }

        if (isActionEnabled) {
            snackbar.run {
                setAction(R.string.snackbar_default_action_text) { snackbar.dismiss() }
                // With an action, the snackbar stays until dismissed; without one, it keeps the
                // long duration.
                duration = Snackbar.LENGTH_INDEFINITE
            }
        }

        snackbar.show()
        // Showing a snackbar also ends the flow, so the fragment is dismissed right after the
        // snackbar appears.
        exitFlow()
    }

    inner class ChromeClient : WebChromeClient() {

        override fun onProgressChanged(view: WebView, newProgress: Int) {
            progressBar.progress = newProgress
        }
    }

    inner class PageClient : WebViewClient() {

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)

            progressBar.run {
                visibility = View.VISIBLE
                // Progress resets to zero for each new page.
                progress = 0
            }
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)

            progressBar.run {
                visibility = View.GONE
                progress = 100
            }
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // Returning true stops the web view from loading the URL itself. On interception, the
            // message chosen by shouldInterceptUrl decides between exiting and showing the
            // snackbar.
            return shouldInterceptUrl(request?.url.toString()).also { redirect ->
                if (redirect) {
                    if (message.isBlank()) {
                        exitFlow()
                    } else {
                        showSnackbar()
                    }
                }
            }
        }

        /**
         * Older callback path, with the same handling as the request-based overload above.
         */
        @Suppress("OverridingDeprecatedMember", "DEPRECATION")
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            return shouldInterceptUrl(url).also { redirect ->
                if (redirect) {
                    if (message.isBlank()) {
                        exitFlow()
                    } else {
                        showSnackbar()
                    }
                }
            }
        }
    }
}
