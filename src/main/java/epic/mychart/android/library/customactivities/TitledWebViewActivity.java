/*
 * Shows one web address in an embedded WebView under the app's toolbar and connects the page's
 * requests to native Android flows. Intent extras (URL, title, menu type, allowed hosts, POST
 * data, video-visit flags) are read in onCreate. prepareViews then either offers the URL to the
 * browser or configures the WebView, attaches the JavaScript bridge and both clients, and starts
 * the load. The clients send navigations to handleUrlLoading, pass same-host document requests
 * through buildInterceptedResponse to choose between the PDF viewer and an HTML stream, and report
 * main-URL errors to overridable hooks. Shared fields hold pending requests across asynchronous
 * steps: the file-input callback until a picker result, the geolocation callback until a location
 * answer, and outUrl until the browser dialog closes.
 */
package epic.mychart.android.library.customactivities;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI;
import com.brivitra.patientengagement.core.component.IDeepLinkComponentAPI;
import com.brivitra.patientengagement.core.deeplink.DeepLinkFeatureIdentifier;
import com.brivitra.patientengagement.core.mychartweb.MyChartJavascriptInterface;
import com.brivitra.patientengagement.core.pdfviewer.PdfFragment;
import com.brivitra.patientengagement.core.permissions.PermissionGroup;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.utilities.WebUtil;
import com.brivitra.patientengagement.core.utilities.file.FileChooserType;
import com.brivitra.patientengagement.core.utilities.file.FileUtil;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.material.appbar.AppBarLayout;

import epic.mychart.android.library.R;
import epic.mychart.android.library.accountsettings.AccountSettingsApi;
import epic.mychart.android.library.api.enums.WPAPIDeepLinkExecuteResult;
import epic.mychart.android.library.components.ComponentActivity;
import epic.mychart.android.library.dialogs.DialogUtils;
import epic.mychart.android.library.general.DeepLinkManager;
import epic.mychart.android.library.location.LocationProvider;
import epic.mychart.android.library.location.interfaces.ArrivalLocationCallback;
import epic.mychart.android.library.springboard.CustomFeature;
import epic.mychart.android.library.utilities.DeviceUtil;
import epic.mychart.android.library.utilities.FileIntentFactory;
import epic.mychart.android.library.utilities.PermissionUtil;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.utilities.TextHelper;
import epic.mychart.android.library.utilities.ViewTextUtil;
import epic.mychart.android.library.utilities.WebUrlUtil;
import epic.mychart.android.library.webapp.WebSessionUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Set;

/**
 * Plays three listener roles: the file-chooser source picker reports the chosen source, the
 * location provider reports fixes, and the page's JavaScript bridge calls back for title, state,
 * close and idle-timer events.
 */
public class TitledWebViewActivity extends TitledMyChartActivity implements FileUtil.FileChooserTypeSelectionListener, ArrivalLocationCallback, MyChartJavascriptInterface.Listener {

    /**
     * Page to open, passed through WebUrlUtil.ensureHttpScheme by readIntentExtras. It is also the
     * reference host for matchesBaseHost and the only URL whose errors are reported to the error
     * hooks.
     */
    protected String baseUrl;
    /**
     * URL waiting on the open-in-browser confirmation dialog. Every dialog outcome resets it to an
     * empty string.
     */
    protected String outUrl;
    /**
     * Kept apart from the WebView so that setCacheMode can be called before prepareViews creates
     * the view; the stored value is applied then.
     */
    private int cacheMode = WebSettings.LOAD_NO_CACHE;
    protected WebView webView = null;
    /**
     * Set once a page finishes loading or a navigation is left to the WebView. While it is still
     * false, any outcome of the browser dialog finishes the activity, because no page is showing
     * behind the dialog.
     */
    protected boolean didLoadOnce = false;
    /**
     * Hosts handed to WebUtil when deciding whether a URL goes to the browser. It stays null when
     * the intent gave no list or an empty one.
     */
    protected ArrayList<String> allowedHosts = null;
    /**
     * When non-empty, the first load is a POST of these bytes instead of a GET with session
     * headers.
     */
    protected String postData = null;
    /**
     * Title from the intent. While it is set, titles reported by the page do not replace it.
     */
    protected String pageTitle = null;
    protected String geolocationOrigin = null;
    /**
     * Kept from the page's geolocation prompt until a location result arrives, together with
     * geolocationOrigin.
     */
    protected GeolocationPermissions.Callback geolocationCallback = null;
    /**
     * Lets one handled navigation skip the stopLoading call in shouldOverrideUrlLoading. The flag
     * is reset there after one use.
     */
    protected boolean suppressNextLoad = false;
    /**
     * Selects the extra menu to inflate: 1 close, 2 finish later, 3 help, 4 back. Any other value
     * adds no extra menu.
     */
    protected int menuType;
    protected boolean pendingLoadFlag = false;
    /**
     * Reset for each web permission request, so the page's request is answered at most once,
     * whichever permission callbacks fire.
     */
    private boolean permissionHandled = false;
    /**
     * Set from the intent for video-visit pages. It pauses the idle timer for the activity's life
     * and sends exits through confirmClose when warnings are on.
     */
    private boolean isWebRtc = false;
    private boolean showWebRtcWarning = false;
    /**
     * Open GET connection whose body stream is being fed to the WebView. It is closed when the
     * page finishes, or disconnected when a newer one is opened.
     */
    private HttpURLConnection pdfConnection;
    /**
     * Pending answer for the page's file input. It is held from onShowFileChooser until a picker
     * result or a cancel, answered once, and then dropped.
     */
    private ValueCallback<Uri[]> filePathCallback;
    private String[] acceptTypes;
    /**
     * Temporary file that the camera writes into. The taker results read this URI instead of the
     * returned intent.
     */
    private Uri pendingMediaUri;
    /**
     * The launchers are created in field initializers because result registration must happen
     * before the activity starts. This one resolves a location-settings problem and reports to
     * onLocationPermissionResult.
     */
    private final ActivityResultLauncher<IntentSenderRequest> locationResolutionLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartIntentSenderForResult(),
                    TitledWebViewActivity.this::onLocationPermissionResult);
    /**
     * Opens the PDF viewer for intercepted documents. When the viewer returns, this whole screen
     * finishes if the session is still live.
     */
    private final ActivityResultLauncher<Intent> exitLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    TitledWebViewActivity.this::onPdfViewerResult);
    /**
     * Each of the five picker launchers reports to handleFileChooserResult with its own source
     * type. That type tells the handler whether to read the camera file or the returned data.
     */
    private final ActivityResultLauncher<Intent> imageTakerLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    TitledWebViewActivity.this::onImageTakerResult);
    private final ActivityResultLauncher<Intent> imageChooserLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    TitledWebViewActivity.this::onImageChooserResult);
    private final ActivityResultLauncher<Intent> videoTakerLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    TitledWebViewActivity.this::onVideoTakerResult);
    private final ActivityResultLauncher<Intent> videoChooserLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    TitledWebViewActivity.this::onVideoChooserResult);
    private final ActivityResultLauncher<Intent> fileChooserLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    TitledWebViewActivity.this::onFileChooserResult);

    /**
     * Finishes only while a user is signed in and not timed out; otherwise the activity is left as
     * it is.
     */
    private void onPdfViewerResult(ActivityResult result) {
        if (Session.getUser() != null && !Session.getUser().isTimeout()) {
            finish();
        }
    }

    private void onImageTakerResult(ActivityResult result) {
        handleFileChooserResult(FileChooserType.ImageTaker, result);
    }

    private void onImageChooserResult(ActivityResult result) {
        handleFileChooserResult(FileChooserType.ImageChooser, result);
    }

    private void onVideoTakerResult(ActivityResult result) {
        handleFileChooserResult(FileChooserType.VideoTaker, result);
    }

    private void onVideoChooserResult(ActivityResult result) {
        handleFileChooserResult(FileChooserType.VideoChooser, result);
    }

    private void onFileChooserResult(ActivityResult result) {
        handleFileChooserResult(FileChooserType.FileChooser, result);
    }

    /**
     * Answers the page with an empty array, meaning nothing was picked, and forgets the request so
     * the next chooser starts fresh. When no request is pending, it only clears acceptTypes.
     */
    private void clearFileCallback() {
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(new Uri[0]);
            filePathCallback = null;
        }
        acceptTypes = null;
    }

    /**
     * The null check covers touches that arrive before prepareViews has found the view, or after
     * it returned early.
     */
    private void requestWebViewFocus() {
        if (webView != null) {
            webView.requestFocus();
        }
    }

    /**
     * Subclasses may override this or return null. With null, prepareViews leaves the WebView's
     * default chrome client in place.
     */
    protected WebChromeClient createChromeClient() {
        return new WebChromeClient() {
            @Override
            public void onCloseWindow(WebView window) {
                super.onCloseWindow(window);
                // A page that closes its own window ends the whole activity.
                finish();
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                requestLocationPermission(TitledWebViewActivity.this, origin, callback);
            }

            @Override
            public void onPermissionRequest(PermissionRequest request) {
                permissionHandled = false;
                // Asks the user for the Android permissions behind the requested web resources,
                // then lets PermissionUtil grant or deny the page's request. All four outcomes do
                // the same thing, guarded by permissionHandled.
                PermissionUtil.requestPermissionsWithRationale(TitledWebViewActivity.this, request.getResources(), new PermissionUtil.PermissionCallback() {
                    @Override
                    public void onDenied() {
                        if (!permissionHandled) {
                            PermissionUtil.handleWebPermissionRequest(TitledWebViewActivity.this, request);
                        }
                        permissionHandled = true;
                    }

                    @Override
                    public void onDismissed() {
                        if (!permissionHandled) {
                            PermissionUtil.handleWebPermissionRequest(TitledWebViewActivity.this, request);
                        }
                        permissionHandled = true;
                    }

                    @Override
                    public void onCancelled() {
                        if (!permissionHandled) {
                            PermissionUtil.handleWebPermissionRequest(TitledWebViewActivity.this, request);
                        }
                        permissionHandled = true;
                    }

                    @Override
                    public void onComplete() {
                        if (!permissionHandled) {
                            PermissionUtil.handleWebPermissionRequest(TitledWebViewActivity.this, request);
                        }
                        permissionHandled = true;
                    }
                });
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                onPageProgress(view, newProgress);
            }

            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);

                // Show the page's icon in the action bar.
                if (actionBar != null) {
                    actionBar.setIcon(new BitmapDrawable(getResources(), icon));
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

                // Look for a status code in the HTML title, so we can know if it's an error page.
                if (title.matches("(^|.*\\D)[45]\\d\\d(\\D.*|$)") ||
                        title.equalsIgnoreCase("Service Unavailable")) {
                    // Examples: "404" and "Error 503 - Busy" match, because the three digits stand
                    // alone. "Room 4500" does not match, because a run of digits must be exactly
                    // three long and start with 4 or 5. A match shows a toast and closes the
                    // screen.
                    showServerError();
                } else if (TextHelper.isNullOrEmpty((CharSequence) pageTitle)) {
                    // Titles from the page are used only when the intent gave none.
                    setTitle(title);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // The picker's accept types decide which sources are offered.
                return handleFileChooser(filePathCallback, fileChooserParams.getAcceptTypes());
            }
        };
    }

    /**
     * Overridable like createChromeClient. A null result keeps the WebView's default client.
     */
    protected WebViewClient createWebViewClient() {
        return new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                TitledWebViewActivity.this.onPageLoaded(view, url);

                // Releases the connection whose stream fed an intercepted HTML response once the
                // page has consumed it. The field is then nulled, so it is closed only once.
                if (pdfConnection != null) {
                    try {
                        pdfConnection.getInputStream().close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    pdfConnection.disconnect();
                    pdfConnection = null;
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                TitledWebViewActivity.this.onPageStart(view, url, favicon);
            }

            @SuppressWarnings("deprecation")
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // From API 23 the newer callback below reports the page error.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    onPageError(view, errorCode, description, failingUrl);
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);

                // Only the main URL counts. A failing image, script or redirect target whose URL
                // differs from baseUrl (ignoring case) is not reported to onHttpError.
                if (baseUrl != null && request.getUrl() != null && request.getUrl().toString().equalsIgnoreCase(baseUrl)) {
                    onHttpError(view, request, errorResponse);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                onSslError(view, handler, error);
            }

            @Override
            public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
                // On Enter, hide the soft keyboard and move focus down within the web view.

                if(event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    // hide soft-keyboard
                    InputMethodManager inputManager = (InputMethodManager)
                            getSystemService(INPUT_METHOD_SERVICE);

                    if(inputManager != null) {
                        inputManager.hideSoftInputFromWindow(getWindow().getDecorView()
                                .getWindowToken(), 0);
                    }

                    // webView here is the activity field, which is the same view this client is
                    // attached to.
                    webView.requestFocus(View.FOCUS_DOWN);
                }

                super.onUnhandledKeyEvent(view, event);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // This callback runs on a WebView background thread. The blocking HEAD and GET in
                // buildInterceptedResponse therefore do not stall the UI, but calls on the view
                // must be posted to the main looper. Only requests to baseUrl's host are examined.
                if (TitledWebViewActivity.this.matchesBaseHost(request)) {
                    WebResourceResponse responseIntercepted = TitledWebViewActivity.this.buildInterceptedResponse(request);
                    Uri url = request.getUrl();

                    if (responseIntercepted != null) {
                        // An HTML body from the GET is handed straight to the WebView. Any other
                        // non-null response is the empty one built for a PDF, so the document goes
                        // to the viewer below.
                        if (TitledWebViewActivity.this.isHtmlMime(responseIntercepted.getMimeType())) {
                            return responseIntercepted;
                        }

                        // Stop loading in the WebView and show the document in a PdfFragment instead.
                        new Handler(TitledWebViewActivity.this.getMainLooper()).post(() -> {
                            view.stopLoading();
                        });
                        PdfFragment pdfFragment = PdfFragment.newInstance(url, null, true);
                        // Launched through exitLauncher, so returning from the viewer finishes
                        // this activity while the session lasts.
                        exitLauncher.launch(ComponentActivity.createIntent(TitledWebViewActivity.this, pdfFragment));

                        return responseIntercepted;
                    }

                    String featureString = DeepLinkFeatureIdentifier.CUSTOMER_SERVICE.getFeatureString();
                    if (featureString.equalsIgnoreCase(url.getQueryParameter("mode"))) {
                        String deeplinkUrl = "epichttp://" + featureString + "?" + url.getQuery();
                        WPAPIDeepLinkExecuteResult executeResult = DeepLinkManager.executeUrl(TitledWebViewActivity.this, deeplinkUrl);
                        if (executeResult == WPAPIDeepLinkExecuteResult.ExecuteSuccess) {
                            new Handler(TitledWebViewActivity.this.getMainLooper()).post(() -> {
                                view.stopLoading();
                            });

                            // Return a response so that the WebView cancels the request.
                            ByteArrayInputStream returnStream = new ByteArrayInputStream(new byte[]{});
                            return new WebResourceResponse(null, null, returnStream);
                        }
                    }
                }

                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // When handleUrlLoading took over the URL, returning true tells the WebView not to
                // load it, and stopLoading halts any load already under way.
                if (TitledWebViewActivity.this.handleUrlLoading(view, url)) {
                    if (suppressNextLoad) {
                        suppressNextLoad = false;
                    } else {
                        view.stopLoading();
                    }
                    return true;
                }

                return false;
            }

            @TargetApi(23)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);

                // Paired with the older callback above, so that on each API level a main-page
                // network error reaches onPageError once.
                if (baseUrl != null && request.getUrl() != null && request.getUrl().toString().equalsIgnoreCase(baseUrl)) {
                    onPageError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
                }
            }
        };
    }

    /**
     * Nothing is kept through the retained-state mechanism, and matchesRetainedState likewise
     * never reports a match.
     */
    @Override
    protected Object getRetainedState() {
        return null;
    }

    @Override
    protected void prepareViews() {
        // Without a URL there is nothing to show, so the screen closes before any view setup.
        if (TextHelper.isNullOrEmpty((CharSequence) baseUrl)) {
            finish();
            return;
        }

        // If it's a URL that we want to handle in a new Activity/browser
        if (WebUtil.applicationShouldHandleUrlWithAllowedHosts(baseUrl, allowedHosts)) {
            // Ask whether to open the URL in a browser
            outUrl = baseUrl;
            // The WebView is never created on this path. Because didLoadOnce is still false, every
            // dialog outcome also closes the screen.
            showConfirmDialog(R.string.wp_web_gotobrowser, 0, R.string.wp_web_yes,
                    R.string.wp_web_no, baseUrl, getString(R.string.app_name));
            return;
        }

        // Use the title passed in, if any
        if (!TextHelper.isNullOrEmpty((CharSequence) pageTitle)) {
            setTitle(pageTitle);
        }

        // Create our WebView
        this.webView = findViewById(R.id.WebView_WebView);
        WebSettings setting = webView.getSettings();
        // JavaScript and zoom come from overridable hooks. The on-screen zoom buttons stay hidden
        // even when pinch zoom is on.
        setting.setJavaScriptEnabled(isJavaScriptEnabled());
        setting.setBuiltInZoomControls(isBuiltInZoomEnabled());
        setting.setDisplayZoomControls(false);
        setting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        setting.setDomStorageEnabled(true);
        setting.setMediaPlaybackRequiresUserGesture(false);

        // Applies a cache mode that may have been chosen before the view existed.
        setCacheMode(this.cacheMode);

        // Add JavascriptInterface
        MyChartJavascriptInterface mcji = new MyChartJavascriptInterface(this, webView, this);
        // The bridge is exposed to page scripts as window.Android and calls back into this class's
        // Listener methods.
        webView.addJavascriptInterface(mcji, "Android");

        WebChromeClient chromeClient = createChromeClient();
        if (chromeClient != null) {
            webView.setWebChromeClient(chromeClient);
        }

        WebViewClient webViewClient = createWebViewClient();
        if (webViewClient != null) {
            webView.setWebViewClient(webViewClient);
        }
        
        if (TextHelper.isNullOrEmpty((CharSequence) postData)) {
            // The GET carries the session headers. The POST branch sends postData's bytes in the
            // platform default charset, without those headers.
            webView.loadUrl(baseUrl, WebSessionUtil.getHttpHeaders());
        } else {
            webView.postUrl(baseUrl, postData.getBytes());
        }

        // Collapse the app bar the first time the web view is scrolled.

        this.webView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewTreeObserver viewTreeObserver = webView.getViewTreeObserver();

                // The listener removes itself, so the scroll listener is added exactly once, after
                // the first layout.
                viewTreeObserver.removeOnGlobalLayoutListener(this);

                viewTreeObserver.addOnScrollChangedListener(this::collapseOnFirstScroll);
            }

            private void collapseOnFirstScroll() {
                // Don't do anything if we aren't sure the header is displaying.
                if (appBarLayout == null || toolbar == null) {
                    return;
                }

                // only minimize the header on the first scroll; after that we don't want to toggle
                // the minimized bit every time we're scrolled.

                if (webView.getScrollY() > 0 && !titleOverridden && !shouldShowBrandingLogo()) {
                    // titleOverridden stays set, so later scrolls (even back to the top) never
                    // expand or collapse the bar again here. While the branding logo is shown, the
                    // bar is left alone.
                    titleOverridden = true;
                    appBarLayout.setExpanded(false, true);
                }
            }
        });

        // When the branding logo is shown, hide the toolbar and the title container
        if (shouldShowBrandingLogo()) {
            toolbar.setVisibility(View.GONE);
            actionBarTitleContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The base screen's refresh and content hooks are answered with fixed values. Loading happens
     * in prepareViews and inside the WebView itself.
     */
    @Override
    protected boolean needsRefresh() {
        return true;
    }

    @Override
    protected boolean hasContent() {
        return true;
    }

    @Override
    protected void loadContent() {
    }

    @Override
    protected void showEmptyState() {
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.wp_web_view_with_toolbar;
    }

    /**
     * Subclasses can turn off JavaScript or zoom. Both are read once, in prepareViews.
     */
    protected boolean isJavaScriptEnabled() {
        return true;
    }

    protected boolean isBuiltInZoomEnabled() {
        return true;
    }

    @Override
    public boolean interceptBackPress() {
        // Back walks the WebView history first. With no history left, a video visit with warnings
        // on checks the call state before leaving; otherwise the base class decides. Returning
        // true means the press was consumed.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else if (isWebRtc && (webView != null && showWebRtcWarning)) {
            confirmClose(null);
        } else {
            return super.interceptBackPress();
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent i = getIntent();
        if(i != null) {
            readIntentExtras(i);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (shouldShowMenu()) {
            // The findItem checks stop a recreated options menu from getting a second copy of the
            // same item.
            switch (menuType) {
                case 1:
                    if (menu.findItem(R.id.wp_webview_close) == null) {
                        getMenuInflater().inflate(R.menu.wp_web_view_close, menu);
                    }
                    break;
                case 2:
                    if (menu.findItem(R.id.wp_webview_finishlater) == null) {
                        getMenuInflater().inflate(R.menu.wp_web_view_finish_later, menu);
                    }
                    break;
                case 3:
                    if (menu.findItem(R.id.wp_webview_help) == null) {
                        getMenuInflater().inflate(R.menu.wp_web_view_help, menu);
                    }
                    break;
                case 4:
                    if (menu.findItem(R.id.wp_webview_back) == null) {
                        getMenuInflater().inflate(R.menu.wp_web_view_back, menu);
                    }
                    break;
            }
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        // Temporary files are removed only when the activity is really ending, not when it is
        // recreated for a configuration change.
        if (isFinishing()) {
            DeviceUtil.clearTempFiles(this);
        }

        super.onDestroy();

        // Restarts the idle timer that readIntentExtras stopped for video visits.
        if (isWebRtc) {
            IApplicationComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
            if (api != null) {
                api.startIdleTimer();
            }
        }

        if (this.webView != null) {
            // The WebView is stopped and destroyed last, after the base teardown.
            this.webView.stopLoading();
            this.webView.destroy();
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        super.onOffsetChanged(appBarLayout, offset);

        // Keep the web view's bottom margin in step with the toolbar offset.
        if (this.webView != null && appBarLayout != null) {
            // Example: with a 168 px app bar, offset 0 (expanded) gives a 168 px bottom margin,
            // and offset -100 gives 68 px, so the web view's bottom edge moves with the bar.
            int bottomOffset = appBarLayout.getMeasuredHeight() + offset;
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.webView.getLayoutParams();
            params.setMargins(0, 0, 0, bottomOffset);
            this.webView.requestLayout();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int menuItemId = item.getItemId();
        if (menuItemId == R.id.wp_webview_close) {
            onCloseSelected();
        } else if (menuItemId == R.id.wp_webview_finishlater) {
            onFinishLaterSelected();
        } else if (menuItemId == R.id.wp_webview_help) {
            onHelpSelected();
        } else if (menuItemId == R.id.wp_webview_back) {
            // The back item reuses the activity's back-press callback, so it behaves like the
            // system back button.
            backPressedCallback.handleOnBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Results reach FileUtil only when a user context exists for the current server and user;
        // otherwise only the base handling runs.
        UserContext context = ContextProvider.get().getContext(Session.getWebServer(), Session.getUser());
        if (context != null) {
            FileUtil.onRequestPermissionsResultForActivity(requestCode, permissions, grantResults, this, context);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
                // Move focus to the WebView on touch down or up.
                runOnUiThread(this::requestWebViewFocus);
                return true;
        }

        return super.onTouchEvent(event);
    }

    @Override
    public void onUserCanceledTypeSelection() {
        clearFileCallback();
    }

    @Override
    public void onUserChoseType(FileChooserType type) {
        // A null type returns without launching anything.
        if (type == null) {
            return;
        }

        switch (type) {
            case ImageTaker: {
                // The camera writes to a temp file made beforehand. If that file cannot be made,
                // the page is told nothing was picked instead of the camera opening.
                Uri uri = FileUtil.makeTempImageFile(this);
                pendingMediaUri = uri;

                if (uri != null) {
                    imageTakerLauncher.launch(FileUtil.getImageTakerIntent(uri));
                } else {
                    clearFileCallback();
                }
                break;
            }
            case ImageChooser:
                // The gallery and video pickers are filtered by the page's accept types; the
                // generic file picker at the end is not.
                imageChooserLauncher.launch(FileUtil.getImageChooserIntent(acceptTypes));
                break;
            case VideoTaker: {
                Uri uri = FileUtil.makeTempVideoFile(this);
                pendingMediaUri = uri;

                if (uri != null) {
                    videoTakerLauncher.launch(FileUtil.getVideoTakerIntent(uri));
                } else {
                    clearFileCallback();
                }
                break;
            }
            case VideoChooser:
                videoChooserLauncher.launch(FileUtil.getVideoChooserIntent(acceptTypes));
                break;
            case FileChooser:
                fileChooserLauncher.launch(FileUtil.getFileChooserIntent());
                break;
        }
    }

    //region onXSelected methods

    protected void onFinishLaterSelected() {
        // Finish later just closes the screen. Subclasses can override this to add behavior.
        finish();
    }

    //endregion

    /**
     * Called when the webView's title changes.
     */
    @Override
    public void setWebViewTitle(String aTitle) {
    }

    /**
     * Called when the webView's State changes.
     */
    @Override
    public void setWebViewStateChanged(String aState) {
    }

    /**
     * The bridge's close-button hooks do nothing in this screen.
     */
    @Override
    public void disableCloseButton() {
    }

    @Override
    public void reenableCloseButton() {
    }

    /**
     * Closes this activity.
     */
    @Override
    public void onJavascriptRequestsClose() {
        finish();
    }

    /**
     * Resets the application's idle timer.
     */
    @Override
    public void resetIdleTimer() {
        // Bridge calls restart the app's idle countdown. Without an application component API,
        // nothing happens.
        IApplicationComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
        if (api != null) {
            api.resetIdleTimer();
        }
    }

    @Override
    public void onDialogDismissed() {
        // All three dialog outcomes clear outUrl, and only confirm opens the browser. When no page
        // has loaded yet, for example when baseUrl itself went to the dialog, the empty screen
        // then closes.
        outUrl = "";
        if (!didLoadOnce) {
            finish();
        }
    }

    @Override
    public void onDialogConfirmed() {
        WebUtil.launchBrowser(this, outUrl);
        outUrl = "";

        if (!didLoadOnce) {
            finish();
        }
    }

    protected void onCloseSelected() {
        // Same rule as back: video visits with warnings on confirm before closing.
        if (isWebRtc && (webView != null && showWebRtcWarning)) {
            confirmClose(null);
        } else {
            finish();
        }
    }

    @Override
    protected void onDialogCancelled() {
        outUrl = "";
        if (!didLoadOnce) {
            finish();
        }
    }

    @Override
    protected boolean canSignOutDirectly() {
        return !isWebRtc;
    }

    protected boolean handleUrlLoading(WebView webView, String url) {
        Uri uri = Uri.parse(url);
        if (uri != null) {
            String scheme = uri.getScheme();
            if (scheme != null && (scheme.equals("http") || scheme.equals("https"))) {
                // Some URLs are offered to be opened in the browser instead of in this WebView.
                if (shouldLaunchExternally(url)) {
                    outUrl = url;
                    showConfirmDialog(R.string.wp_web_gotobrowser, 0, R.string.wp_web_yes,
                            R.string.wp_web_no, url, getString(R.string.app_name));
                    return true;
                }
                else if (handlePdfUri(uri)) {
                    return true;
                }
            } else if (scheme != null && scheme.startsWith("epichttp")) {
                // Any scheme starting with "epichttp" runs as an app deep link. The URL is
                // consumed even when no deep-link API is registered.
                IDeepLinkComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.DeepLinkManager, IDeepLinkComponentAPI.class);

                if (api != null) {
                    api.execute(webView.getContext(), url);
                }

                return true;
            } else {
                // Hand other schemes to the system
                Intent intent = FileIntentFactory.createIntent(uri, null);
                ViewTextUtil.launchIntent(this, intent, "UNKNOWN", false, 0, CustomFeature.WPFeatureType.UNKNOWN);
                return true;
            }
        }

        // Reached only for http or https URLs that stay in the WebView.
        didLoadOnce = true;
        return false;
    }

    /**
     * Stores the callback before asking which source to use. If no source fits the accept types,
     * a toast is shown and the page is told that nothing was picked.
     */
    private boolean handleFileChooser(ValueCallback<Uri[]> filePathCallback, String[] acceptTypes) {
        // Returning false tells the WebView the chooser was not shown, so this callback is not
        // kept.
        if (acceptTypes == null || acceptTypes.length == 0) {
            return false;
        }

        this.filePathCallback = filePathCallback;
        this.acceptTypes = acceptTypes;
        // Maps the MIME accept list to picker sources such as camera, gallery or files.
        Set<FileChooserType> types = FileUtil.fileChooserTypesForAllowedMIMETypes(acceptTypes);
        if (types.isEmpty()) {
            Toast.makeText(this, R.string.wp_no_attachment_allowed_error, Toast.LENGTH_SHORT).show();
            clearFileCallback();
        } else {
            FileUtil.getFileChooserTypeSelectionForActivity(this, types);
        }
        return true;
    }

    private void handleFileChooserResult(FileChooserType type, ActivityResult result) {
        // Nothing is delivered when no user is signed in or the session has timed out.
        if (Session.getUser() == null || Session.getUser().isTimeout()) {
            return;
        }

        // A cancelled or failed picker answers the page with an empty list.
        if (type == null || result.getResultCode() != Activity.RESULT_OK) {
            clearFileCallback();
            return;
        }

        // If the request was already answered, there is nothing to receive the file, so only an
        // error toast is shown.
        if (filePathCallback == null) {
            Toast.makeText(this, R.string.wp_attachment_generic_error, Toast.LENGTH_SHORT).show();
            return;
        }

        Uri resultUri = null;
        // Camera intents write into the pre-made file and may return no data, so the stored URI is
        // used. The pickers return the chosen URI in the result intent.
        if (type == FileChooserType.ImageTaker || type == FileChooserType.VideoTaker) {
            resultUri = pendingMediaUri;
        } else if (result.getData() != null) {
            resultUri = result.getData().getData();
        }

        if (resultUri != null) {
            filePathCallback.onReceiveValue(new Uri[] { resultUri });
        } else {
            filePathCallback.onReceiveValue(new Uri[0]);
        }

        filePathCallback = null;
        acceptTypes = null;
    }

    /**
     * Asks the server for headers only and returns the raw Content-Type when the status is 200,
     * for example "application/pdf" or "text/html; charset=UTF-8". Any other status, a malformed
     * URL or a network error gives null. The finally block disconnects the connection in every
     * case.
     */
    private String fetchContentType(Uri url) {
        HttpURLConnection headerConnection = null;
        try {
            URL resourceUrl = new URL(url.toString());
            headerConnection = (HttpURLConnection) resourceUrl.openConnection();
            headerConnection.setRequestMethod("HEAD");
            headerConnection.connect();
            if (headerConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                return headerConnection.getContentType();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (headerConnection != null) {
                headerConnection.disconnect();
            }
        }
        return null;
    }

    private boolean isHtmlMime(String contentType) {
        // The whole header must match (ignoring case). So "text/html; charset=UTF-8" is not
        // treated as HTML here, and that request falls back to normal loading.
        return contentType != null && contentType.equalsIgnoreCase("text/html");
    }

    private boolean isPdfMime(String contentType) {
        return contentType != null && contentType.equalsIgnoreCase("application/pdf");
    }

    /**
     * Handles URLs that contain "webblobfile.asp?" or ".pdf" anywhere (ignoring case). It returns
     * null to mean load normally, an empty body when the document is a PDF, or the body of a fresh
     * GET when the type is HTML. Any other URL or type gives null.
     */
    private WebResourceResponse buildInterceptedResponse(WebResourceRequest request) {
        Uri url = request.getUrl();
        String lowerUrl = url.toString().toLowerCase();
        boolean matchesPattern = lowerUrl.contains("webblobfile.asp?") || lowerUrl.contains(".pdf");

        if (matchesPattern) {
            String contentType = fetchContentType(url);
            if (contentType == null) {
                return null;
            }

            if (isPdfMime(contentType)) {
                // The empty body keeps the WebView from fetching the PDF itself;
                // shouldInterceptRequest then sends the URL to the viewer.
                ByteArrayInputStream returnStream = new ByteArrayInputStream(new byte[]{});
                return new WebResourceResponse(null, null, returnStream);
            }

            if (isHtmlMime(contentType)) {
                // Only one body connection is kept, so a previous one is disconnected before the
                // new GET starts.
                if (pdfConnection != null) {
                    pdfConnection.disconnect();
                }

                try {
                    URL resourceUrl = new URL(request.getUrl().toString());
                    pdfConnection = (HttpURLConnection) resourceUrl.openConnection();
                    pdfConnection.setRequestMethod("GET");
                    pdfConnection.connect();
                    if (pdfConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream bodyStream = pdfConnection.getInputStream();
                        // The stream stays open for the WebView to read. onPageFinished later
                        // closes it and disconnects.
                        return new WebResourceResponse(contentType, null, bodyStream);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return null;
    }

    @Override
    @SuppressLint("MissingPermission")
    public void onLocationAvailable() {
        try {
            if (geolocationCallback != null && geolocationOrigin != null) {
                // Grants geolocation to the page for this origin without remembering the choice,
                // then stops location updates. Any exception is ignored.
                geolocationCallback.invoke(geolocationOrigin, true, false);

                LocationProvider.getInstance((Context) this).stopListening();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onResolutionRequired(ResolvableApiException e) {
        // Shows the system dialog that fixes location settings. Its result comes back to
        // onLocationPermissionResult.
        IntentSenderRequest request = new IntentSenderRequest.Builder(e.getResolution().getIntentSender()).build();
        locationResolutionLauncher.launch(request);
    }

    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onLocationUnavailable() {
        if (geolocationCallback != null && geolocationOrigin != null) {
            // Denies the page without keeping the answer. The stored callback is not cleared.
            geolocationCallback.invoke(geolocationOrigin, false, false);
        }
    }

    /**
     * An override that skips super leaves didLoadOnce false, and then any browser-dialog outcome
     * closes the screen.
     */
    protected void onPageLoaded(final WebView view, String url) {
        didLoadOnce = true;
    }

    /**
     * Empty hooks for subclasses. Errors reach onPageError and onHttpError only for the main URL.
     */
    protected void onPageError(WebView view, int errorCode, String description, String failingUrl) {
    }

    protected void onSslError(WebView view, SslErrorHandler handler, SslError error) {
    }

    protected void onHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
    }

    protected void onPageProgress(WebView view, int newProgress) {
    }

    protected void onPageStart(WebView view, String url, Bitmap favicon) {
    }

    protected boolean shouldLaunchExternally(String url) {
        // A URL ending in ".txt" (any case) is always offered to the browser, as is any URL for
        // which WebUtil's allowed-host check returns true.
        return WebUtil.applicationShouldHandleUrlWithAllowedHosts(url, allowedHosts) ||
                url.toLowerCase().endsWith(".txt");
    }

    protected boolean shouldShowMenu() {
        return true;
    }

    protected void showServerError() {
        // Used when the page title looks like an HTTP error status. The screen closes after the
        // toast.
        Toast.makeText(this, R.string.wp_generic_servererror, Toast.LENGTH_SHORT).show();
        finish();
    }

    protected void onHelpSelected() {
        // To be overridden, so that subclasses will get the menu for free
    }

    @Override
    protected void onAdditionalMenuItemSelected(MenuItem item) {
        // During a video visit with warnings on, other menu items such as sign-out or server
        // change go through the call check. Otherwise this does nothing.
        if (isWebRtc && webView != null && showWebRtcWarning) {
            confirmClose(item);
        }
    }

    protected void readIntentExtras(Intent i) {
        this.baseUrl = WebUrlUtil.ensureHttpScheme(i.getStringExtra("titled web url"));
        this.pageTitle = i.getStringExtra("epic.mychart.android.library.customactivities.JavaScriptWebViewActivity#title");
        // The menu type defaults to 0, which inflates no extra menu.
        this.menuType = i.getIntExtra("epic.mychart.android.library.customactivities.JavaScriptWebViewActivity#button", 0);
        this.showWebRtcWarning = i.getBooleanExtra("show popup warning for embedded WebRTC", false);
        ArrayList<String> localAllowedHosts = i.getStringArrayListExtra("titled web allowed hosts");
        if (localAllowedHosts != null && !localAllowedHosts.isEmpty()) {
            // A copy is kept. An empty or missing list leaves allowedHosts unchanged.
            this.allowedHosts = new ArrayList<>(localAllowedHosts.size());
            this.allowedHosts.addAll(localAllowedHosts);
        }
        this.postData = i.getStringExtra("titled web post data");
        // Video visits pause the app's idle timer here; onDestroy starts it again.
        if(i.getBooleanExtra("is WebRTC", false)) {
            isWebRtc = true;
            IApplicationComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
            if (api != null) {
                api.stopIdleTimer();
            }
        }
    }

    @Override
    protected void applyState(Bundle savedInstanceState) {
        // Restores only the URL, dialog, load, POST and host state. Title, menu type and
        // video-visit flags are read from the intent again in onCreate. A missing postData key
        // restores as null.
        this.baseUrl = savedInstanceState.getString("epic.mychart.android.library.customactivities.TitledWebViewActivity#baseurl");
        this.outUrl = savedInstanceState.getString("epic.mychart.android.library.customactivities.TitledWebViewActivity#outurl");
        this.didLoadOnce = savedInstanceState.getBoolean("epic.mychart.android.library.customactivities.TitledWebViewActivity#didloadonce");
        this.postData = savedInstanceState.getString("epic.mychart.android.library.customactivities.TitledWebViewActivity#postdata");
        this.allowedHosts = (ArrayList<String>) savedInstanceState.getSerializable("epic.mychart.android.library.customactivities.TitledWebViewActivity#allowedhosts");
    }

    @Override
    protected void saveState(Bundle outState) {
        outState.putString("epic.mychart.android.library.customactivities.TitledWebViewActivity#baseurl", this.baseUrl);
        outState.putString("epic.mychart.android.library.customactivities.TitledWebViewActivity#outurl", this.outUrl);
        outState.putBoolean("epic.mychart.android.library.customactivities.TitledWebViewActivity#didloadonce", this.didLoadOnce);
        // postData is written only when it is present.
        if (postData != null) {
            outState.putString("epic.mychart.android.library.customactivities.TitledWebViewActivity#postdata", this.postData);
        }
        outState.putSerializable("epic.mychart.android.library.customactivities.TitledWebViewActivity#allowedhosts", this.allowedHosts);
    }

    @Override
    protected boolean matchesRetainedState(Object state) {
        return false;
    }

    /**
     * Stores the mode and applies it at once when the WebView exists; otherwise prepareViews
     * applies it later.
     */
    protected void setCacheMode(int cacheMode) {
        this.cacheMode = cacheMode;
        if (this.webView != null) {
            this.webView.getSettings().setCacheMode(cacheMode);
        }
    }

    // True for WebRTC pages when the branding logo is enabled
    public boolean shouldShowBrandingLogo() {
        return (isWebRtc && getApplicationContext().getResources().getBoolean(R.bool.Branding_ShowEpicLogo));
    }

    /**
     * Warns before leaving an active video call. Leave destroys the WebView, then finishes for a
     * null item, or signs out or switches server for those menu items. Stay does nothing.
     */
    private void showLeaveVideoWarning(final Context context, final MenuItem item) {
        if (context != null && context instanceof Activity) {
            DialogUtils.showYesNoDialog(
                    context,
                    getString(R.string.wp_leaving_video_visit_warning_title),
                    getString(R.string.wp_leaving_video_visit_warning_message),
                    getString(R.string.wp_leaving_video_visit_warning_leave_button),
                    getString(R.string.wp_leaving_video_visit_warning_stay_button),
                    new DialogUtils.YesNoListener() {
                        @Override
                        public void onPositiveClick(DialogInterface dialog, int which) {
                            webView.stopLoading();
                            webView.destroy();

                            if (item == null) {
                                ((Activity) (context)).finish();
                            } else {
                                if (item.getItemId() == R.id.myc_postloginmenu_logout) {
                                    signOut();
                                } else if (item.getItemId() == R.id.LoginMenu_ServerSelect) {
                                    switchServer();
                                }
                            }
                        }

                        @Override
                        public void onNegativeClick(DialogInterface dialog, int which) {
                        }

                        @Override
                        public void onDismiss(DialogInterface dialog) {
                        }
                    });
        }
    }

    /**
     * The page's answer arrives as JSON text, so a JavaScript false is the string "false".
     * Anything else, such as "true", or "null" when the function is missing, shows the warning
     * dialog.
     */
    private void confirmClose(final MenuItem item) {
        String method = "window.IsConnectedToVideoCall()";
        webView.evaluateJavascript(method, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                if (value != null && value.equals("false")) {
                    // With no call in progress, the screen is left at once without asking.
                    webView.stopLoading();
                    webView.destroy();
                    if (item == null) {
                        finish();
                    } else {
                        if (item.getItemId() == R.id.myc_postloginmenu_logout) {
                            signOut();
                        } else if (item.getItemId() == R.id.LoginMenu_ServerSelect) {
                            TitledWebViewActivity.this.switchServer();
                        }
                    }
                } else {
                    showLeaveVideoWarning(webView.getContext(), item);
                }
            }
        });
    }

    protected boolean handlePdfUri(Uri uri) {
        String uriLastPath = uri.toString().toLowerCase();
        if (uriLastPath.endsWith(".pdf")) {
            PdfFragment pdfFragment = PdfFragment.newInstance(uri, null, true);
            Intent in = ComponentActivity.createIntent(getBaseContext(), pdfFragment);
            startActivity(in);
            return true;
        }
        return false;
    }

    private void onLocationPermissionResult(ActivityResult result) {
        // Ignored after sign-out or timeout. Otherwise, OK grants the page location, and any other
        // result denies it.
        if (Session.getUser() != null && !Session.getUser().isTimeout()) {
            if (result.getResultCode() == Activity.RESULT_OK) {
                onLocationAvailable();
            } else {
                onLocationUnavailable();
            }
        }
    }

    /**
     * True when the request's host equals baseUrl's host (ignoring case). A missing request, URL
     * or host gives false, and so does a baseUrl without a host.
     */
    private boolean matchesBaseHost(WebResourceRequest request) {
        if (request == null) {
            return false;
        }

        if (request.getUrl() == null) {
            return false;
        }

        if (request.getUrl().getHost() == null) {
            return false;
        }

        return request.getUrl().getHost().equalsIgnoreCase(Uri.parse(baseUrl).getHost());
    }

    /**
     * Builds an intent with the close button (menu type 1) and optional allowed hosts. Returns
     * null when the context is null or the URL is empty.
     */
    public static Intent createIntent(Context context, String url, ArrayList<String> allowedHosts) {
        if (context != null && !TextHelper.isNullOrEmpty((CharSequence) url)) {
            Intent i = new Intent(context, TitledWebViewActivity.class);
            i.putExtra("titled web url", url);
            i.putExtra("epic.mychart.android.library.customactivities.JavaScriptWebViewActivity#button", 1);
            if (allowedHosts != null) {
                i.putExtra("titled web allowed hosts", allowedHosts);
            }
            return i;
        }

        return null;
    }

    public void requestLocationPermission(MyChartActivity activity, final String origin, final GeolocationPermissions.Callback callback) {
        // Denial, dismissal and cancel answer the page at once with no location. Only success
        // waits for a real fix.
        PermissionUtil.requestPermissionGroup(activity, PermissionGroup.LOCATION, PermissionUtil.DeniedPermissionBehaviorEnum.SHOW_IF_NEVER_ASK_AGAIN, 0, 0, new PermissionUtil.PermissionCallback() {
            @Override
            public void onDenied() {
                callback.invoke(origin, false, false);
            }

            @Override
            public void onDismissed() {
                callback.invoke(origin, false, false);
            }

            @Override
            public void onCancelled() {
                callback.invoke(origin, false, false);
            }

            @Override
            public void onComplete() {
                // The callback is kept until location arrives. Without Play Services, listening
                // never starts and the prompt is denied.
                geolocationCallback = callback;
                geolocationOrigin = origin;

                if (AccountSettingsApi.checkPlayServices(TitledWebViewActivity.this, true)) {
                    LocationProvider.getInstance((Context) TitledWebViewActivity.this).startListening((ArrivalLocationCallback) TitledWebViewActivity.this);
                } else {
                    onLocationUnavailable();
                }
            }
        });
    }
}
