/*
 * Shows a prelogin web page in a WebView and decides, for each navigation, whether the page loads
 * it or the app takes over. Web links that end in .txt or that WebUtil says the app should handle
 * get a prompt to open in a browser. In extensibility mode, other web links open a new
 * PreloginInternalWebViewActivity, and non-web links become an org-select deep link, a local login
 * broadcast or an ACTION_VIEW intent. Back presses go through backPressedCallback, registered in
 * onCreate, and file uploads pass from the chrome client through the type-selection listener to
 * fileSelectionLauncher. Arguments set by newInstance are read in onCreate, and onCreateView
 * builds and loads the WebView.
 */
package com.brivitra.patientengagement.authentication.login.activities

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.brivitra.patientengagement.authentication.R
import com.brivitra.patientengagement.authentication.login.fragments.OrgFragment
import com.brivitra.patientengagement.authentication.login.utilities.PreloginDeeplinkManager
import com.brivitra.patientengagement.core.deeplink.DeepLinkFeatureIdentifier
import com.brivitra.patientengagement.core.mychartweb.MyChartChromeClient
import com.brivitra.patientengagement.core.session.IPETheme
import com.brivitra.patientengagement.core.utilities.AlertUtil
import com.brivitra.patientengagement.core.utilities.IntentUtil
import com.brivitra.patientengagement.core.utilities.StringUtils
import com.brivitra.patientengagement.core.utilities.ToastUtil
import com.brivitra.patientengagement.core.utilities.WebUtil
import com.brivitra.patientengagement.core.utilities.file.FileChooserType
import com.brivitra.patientengagement.core.utilities.file.FileUtil
import com.brivitra.patientengagement.core.utilities.guard

/**
 * WebView fragment for prelogin webviews. Handles prelogin-specific logic and native integration.
 */
class PreloginInternalWebViewFragment : Fragment(), FileUtil.FileChooserTypeSelectionListener {

    /**
     * Read from arguments in onCreate and loaded into the WebView at the end of onCreateView.
     */
    private var url: String? = null
    /**
     * Forwarded in the intent for a new web view activity and as the ORG_ID_KEY extra of the login
     * broadcast.
     */
    private var orgId: String? = null

    /**
     * Passed to WebUtil in shouldLaunchExternalPage and on to child web view activities; it stays
     * empty when the argument is missing.
     */
    private var allowedHosts: Array<String> = arrayOf()

    /**
     * Both views are assigned in onCreateView, so the WebView client callbacks and
     * backPressedCallback must not run before the view exists.
     */
    private lateinit var webView: WebView
    private lateinit var loadingView: View

    /**
     * Assigned only when the host is an AppCompatActivity with a support action bar; otherwise
     * onCreateView returns before it configures or loads the WebView.
     */
    private lateinit var actionBar: ActionBar

    // True if the prelogin extensibility component is running.
    private var isPreloginExtensibility : Boolean = false

    /**
     * Set only by the download listener for .pdf URLs and never cleared, so from then on either
     * button in launchOutsideUrl also finishes the activity.
     */
    private var isUrlPdf: Boolean = false

    /**
     * Kept so that onDestroy unregisters the same instance that onCreate registered.
     */
    private var onBackInvokedCallback: OnBackInvokedCallback? = null

    /**
     * Created on first use and shared by the WebView and the upload callbacks, so the pending
     * upload state stays in one client.
     */
    private val webChromeClient: MyChartChromeClient<PreloginInternalWebViewFragment> by lazy {
        makeWebChromeClient()
    }

    private val webViewClient : WebViewClient by lazy {
        makeWebViewClient()
    }

    /**
     * Starts disabled, and onPageFinished enables it only when the WebView has history. When it
     * runs, it goes back one page, or it closes the activity if there is no page to go back to.
     */
    private val backPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            if (webView.canGoBack()) webView.goBack() else activity?.finish()
        }
    }

    /**
     * Holds the chosen type while the picker is open, because the result callback needs it but
     * does not get it.
     */
    private var uploadFileChooserType: FileChooserType? = null
    /**
     * Registered as a property initializer so that registration happens before the fragment is
     * created, as the Activity Result API requires.
     */
    private val fileSelectionLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()) { result ->
        webChromeClient.onFileUploadActivityFinished(result, uploadFileChooserType)
        // Cleared so that a later result cannot reuse the type from an earlier pick.
        uploadFileChooserType = null
    }

    private fun makeWebChromeClient(): MyChartChromeClient<PreloginInternalWebViewFragment> {
        return object : MyChartChromeClient<PreloginInternalWebViewFragment>(this) {
            override fun onCloseWindow(window: WebView) {
                super.onCloseWindow(window)
                activity?.finish()
            }

            override fun onReceivedIcon(view: WebView, icon: Bitmap) {
                // Returns while detached, because resources below needs a context.
                context ?: return
                super.onReceivedIcon(view, icon)
                actionBar.setIcon(BitmapDrawable(resources, icon))
            }

            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
                activity?.title = title
            }
        }
    }

    private fun makeWebViewClient(): WebViewClient {
        return object : WebViewClient() {
            /**
             * Returning true stops the WebView from loading the URL, and stopLoading also halts
             * any load already in progress.
             */
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val stringUrl = request.url.toString()

                return if (shouldOverrideUrlLoading(stringUrl)) {
                    view.stopLoading()
                    true
                } else {
                    false
                }
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                loadingView.visibility = View.GONE
                // Checked after every page, so on the first page back leaves the screen and on
                // later pages it steps back through history.
                backPressedCallback.isEnabled = webView.canGoBack()
            }

            override fun onUnhandledKeyEvent(view: WebView, event: KeyEvent) {
                // When the page does not consume Enter, this hides the keyboard and moves focus
                // within the WebView.
                if (event.keyCode == KeyEvent.KEYCODE_ENTER) {
                    val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                    imm?.hideSoftInputFromWindow(activity?.window?.decorView?.windowToken, 0)
                    webView.requestFocus(View.FOCUS_DOWN)
                }
                super.onUnhandledKeyEvent(view, event)
            }
        }
    }

    /**
     * @param url The url to look at.
     * @return True if the url was handled here and the webview should not load it. False otherwise.
     */
    private fun shouldOverrideUrlLoading(url: String) : Boolean {
        val uri = Uri.parse(url)
        
        // A URL with no scheme returns false, so the WebView loads it itself.
        val scheme = uri?.scheme ?: return false

        // The case-insensitive prefix matches both http and https.
        if (scheme.startsWith("http", true)) {
            if (shouldLaunchExternalPage(url)) {
                launchOutsideUrl(url)
                return true
            }

            // In extensibility mode, every web link that does not go to the browser opens in a new
            // activity built from the URL, the allowed hosts and the org ID, rather than in this
            // WebView.
            if (isPreloginExtensibility) {
                startActivity(PreloginInternalWebViewActivity.getWebViewIntent(context, url, allowedHosts, false, orgId))
                return true
            }
            return false
        }

        if (isPreloginExtensibility) {
            // An epicmychart link whose host is the ORG_SELECT feature string goes to
            // PreloginDeeplinkManager, and this screen closes.
            if (scheme.equals("epicmychart", true) && uri.host.equals(DeepLinkFeatureIdentifier.ORG_SELECT.featureString, true)) {
                PreloginDeeplinkManager.handleDeeplink(context, null, url)
                activity?.finish()
                return true
            }
            // The hosts are checked in order, openlogin then biologin then passcode, and the first
            // match wins; biologin adds START_BIOMETRIC_KEY and passcode adds START_PASSCODE_KEY.
            // A link with none of these hosts falls through to the ACTION_VIEW handling below.
            val loginIntent = Intent(OrgFragment.PRELOGIN_EXTENSIBILITY_BROADCAST)
            loginIntent.putExtra(ORG_ID_KEY, orgId)
            var canBroadcast = false
            if (WebUtil.doesURLStringContainHost(url, "openlogin")) {
                canBroadcast = true
            } else if (WebUtil.doesURLStringContainHost(url, "biologin")) {
                canBroadcast = true
                loginIntent.putExtra(START_BIOMETRIC_KEY, true)
            } else if (WebUtil.doesURLStringContainHost(url, "passcode")) {
                canBroadcast = true
                loginIntent.putExtra(START_PASSCODE_KEY, true)
            }
            // The context check keeps requireContext from throwing when the fragment is detached.
            if (canBroadcast && context != null) {
                LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(loginIntent)
                activity?.finish()
                return true
            }
        }

        // Hand non-web schemes to whichever app can open them.
        val browseIntent = Intent(Intent.ACTION_VIEW)
        browseIntent.data = uri
        try  {
            startActivity(browseIntent)
        } catch (ex : Exception) {
            val packageName = browseIntent.`package`

            // If the intent names a package, the user is offered the Play Store; otherwise a toast
            // reports that the URL could not be opened.
            if (!StringUtils.isNullOrWhiteSpace(packageName)) {
                // The package name is known.  Go to Play Store.
                launchUnknownPlayStore(packageName)
            } else {
                // Show a generic error.
                ToastUtil.makeText(context, resources.getString(R.string.wp_login_failed_to_open_uri, url), Toast.LENGTH_SHORT).show()
            }
        }

        // Every non-web URL that reaches this point counts as handled, even when no app could open
        // it.
        return true
    }

    /**
     * Launches a prompt saying we could not find the name of the application used to open this link, and giving an
     * option to open to google play store from here.
     */
    private fun launchUnknownPlayStore(packageName: String?) {
        // Builds a dialog whose Yes button opens a market details URI for the package name, in a
        // new task.
        val alert = AlertUtil.makeAlertFragment(requireContext(), null as IPETheme?, resources.getString(R.string.wp_login_generic_missingapplicationtitle_noname), resources.getString(R.string.wp_login_generic_missingapplication_noname), false)
        alert.addNegativeButton(resources.getString(R.string.wp_login_generic_missingapplication_no), null)
        alert.addPositiveButton(resources.getString(R.string.wp_login_generic_missingapplication_yes)) {_, _ ->
            var url = "market://details?id=" + packageName
            var intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
            startActivity(intent)
        }
        alert.show(childFragmentManager, null)
    }

    private fun launchOutsideUrl(url: String) {
        // The prompt shows the URL. No only closes the screen for a PDF download, and Yes opens
        // the browser in a new task and also closes the screen for a PDF.
        val alert = AlertUtil.makeAlertFragment(requireContext(), null as IPETheme?, null, resources.getString(R.string.wp_login_web_gotobrowser, url), false)
        alert.addNegativeButton(resources.getString(R.string.wp_login_web_no)) { _, _ ->
            if(isUrlPdf) {
                activity?.finish()
            }
        }
        alert.addPositiveButton(resources.getString(R.string.wp_login_web_yes)) { _, _ ->
            val intent =  IntentUtil.getBrowserIntent(url)
            // Launch an external application to handle the URL.  Do this in a new activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            if(isUrlPdf) {
                activity?.finish()
            }
        }
        alert.show(childFragmentManager, null)
    }

    private fun finishOnServerError() {
        ToastUtil.makeText(context, R.string.wp_generic_error, Toast.LENGTH_SHORT).show()
        activity?.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        guard(arguments != null)?.let { return }

        // requireArguments throws if the fragment was created without arguments.
        url = requireArguments().getString(URL_KEY)
        orgId = requireArguments().getString(ORG_ID_KEY)
        isPreloginExtensibility = requireArguments().getBoolean(IS_PRELOGIN_EXTENSIBILITY, false)
        allowedHosts = requireArguments().getStringArray(ALLOWED_HOSTS_KEY) ?: arrayOf()

        // On API 33 and above the platform OnBackInvokedDispatcher is used; older versions use the
        // activity's OnBackPressedDispatcher.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val onBackInvokedDispatcher = requireActivity().onBackInvokedDispatcher
            val callback = OnBackInvokedCallback {
                backPressedCallback.handleOnBackPressed()
            }
            onBackInvokedCallback = callback
            // On this path the lambda calls handleOnBackPressed directly, so the callback's
            // isEnabled flag does not affect it.
            onBackInvokedDispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, callback)
        } else {
            requireActivity().onBackPressedDispatcher.addCallback(backPressedCallback)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        guard(!StringUtils.isNullOrWhiteSpace(url))?.let {
            activity?.finish()
            return null
        }

        val view = inflater.inflate(R.layout.wp_login_prelogin_webview_fragment, container, false)
        webView = view.findViewById(R.id.wp_webview)
        loadingView = view.findViewById(R.id.wp_loading_view)

        (activity as? AppCompatActivity)?.supportActionBar?.let { ac ->
            actionBar = ac
        } ?: return view

        // Colours the action bar and the status bar with the default login tints.
        actionBar.setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.wp_DefaultLoginBarTint)))
        activity?.window?.statusBarColor = resources.getColor(R.color.wp_DefaultLoginStatusBarTint)

        val ws = webView.settings
        // JavaScript and DOM storage are enabled for the page. LOAD_NO_CACHE fetches every load
        // from the network, and compatibility mode decides case by case whether to load mixed
        // content.
        ws.javaScriptEnabled = true
        ws.builtInZoomControls = true
        ws.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        ws.domStorageEnabled = true
        ws.cacheMode = WebSettings.LOAD_NO_CACHE

        webView.webChromeClient = webChromeClient
        webView.webViewClient = webViewClient
        // Only downloads whose URL ends in .pdf are acted on; the flag is set before the prompt so
        // that its buttons know to finish.
        webView.setDownloadListener { url, userAgent, cd, mt, cl ->
            if (url.endsWith(".pdf", true)) {
                isUrlPdf = true
                launchOutsideUrl(url)
            }
        }

        // Stays visible until onPageFinished hides it.
        loadingView.visibility = View.VISIBLE

        webView.loadUrl(url!!)


        return view
    }

    override fun onDestroy() {
        super.onDestroy()

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Unregisters the exact instance stored in onCreate, then drops the reference.
            onBackInvokedCallback?.let { requireActivity().onBackInvokedDispatcher.unregisterOnBackInvokedCallback(it) }
            onBackInvokedCallback = null
        }
    }

    /**
     * Checks to see if we should be launching a native intent from this page. If this function returns true the
     * activity should attempt to launch a native intent from where the url leads.
     * @param url The url we want to test.
     * @return True if we should launch a native intent, False if we should not.
     */
    private fun shouldLaunchExternalPage(url: String): Boolean {
        // True for URLs that end in .txt, ignoring case, or when WebUtil decides from the allowed
        // host list that the app should handle the URL. True sends the URL to the browser prompt.
        val hostWhitelist = allowedHosts.toList()
        var returnValue: Boolean = url.endsWith(".txt", true) || WebUtil.applicationShouldHandleUrlWithAllowedHosts(url, hostWhitelist)

        return returnValue
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The request code is used as a FileChooserType value. The picker goes ahead only if every
        // permission was granted and the code maps to a known type.
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            FileChooserType.fromValue(requestCode)?.let { onUserChoseType(it) }
        }
    }

    override fun onUserCanceledTypeSelection() {
        webChromeClient.cancelUpload()
    }

    override fun onUserChoseType(type: FileChooserType) {
        // If the chrome client returns no intent, nothing is launched and no type is stored.
        webChromeClient.getUploadIntent(type)?.let { uploadIntent ->
            uploadFileChooserType = type
            fileSelectionLauncher.launch(uploadIntent)
        }
    }

    companion object {
        /**
         * Creates a new instance of this fragment.
         */
        @JvmStatic
        fun newInstance(url: String?, allowedHosts: Array<String>?, isPreloginExtensibility: Boolean?, orgId: String?): PreloginInternalWebViewFragment {
            // The !! on isPreloginExtensibility throws if the caller passes null.
            val fragment = PreloginInternalWebViewFragment()
            fragment.arguments = Bundle().also{
                it.putString(URL_KEY, url)
                it.putStringArray(ALLOWED_HOSTS_KEY, allowedHosts)
                it.putBoolean(IS_PRELOGIN_EXTENSIBILITY, isPreloginExtensibility!!)
                it.putString(ORG_ID_KEY, orgId)
            }
            return fragment
        }

        /**
         * Also used as the extra key for the org ID in the login broadcast; the START keys below
         * are flags that broadcast can carry.
         */
        @JvmField
        var ORG_ID_KEY = "ORG_ID_KEY"
        private const val URL_KEY = "URL_KEY"
        private const val ALLOWED_HOSTS_KEY = "ALLOWED_HOSTS_KEY"
        private const val IS_PRELOGIN_EXTENSIBILITY = "IS_PRELOGIN_EXTENSIBILITY_KEY"

        @JvmField
        var START_PASSCODE_KEY = "START_PASSCODE_KEY"
        @JvmField
        var START_BIOMETRIC_KEY = "START_BIOMETRIC_KEY"
    }
}
