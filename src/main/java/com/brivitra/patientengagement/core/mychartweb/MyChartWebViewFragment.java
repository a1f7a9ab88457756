/*
 * Hosts a WebView that shows a signed-in web site or a plain direct URL inside a component host,
 * and turns page events into host actions such as titles, closing, downloads, PDFs and external
 * launches. A `newInstance` factory stores the launch args, the manager class and its args, the
 * title and the button style in the argument Bundle. `onCreate` rebuilds the manager from that
 * Bundle, and `onCreateView` wires the WebView clients and then starts one of two flows. The first
 * is a session login that tries a direct URL and falls back to a chain of login-token requests.
 * The second is a direct load of `DirectUrlArgs`. Flags such as `_didLoadFirstPage`,
 * `_fallbackToJumpTokenOnFail` and `_closeOnResume` carry state between the asynchronous
 * callbacks, and back and close requests first ask the page's script bridge before the fragment
 * closes itself.
 */
package com.brivitra.patientengagement.core.mychartweb;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brivitra.patientengagement.core.R;
import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI;
import com.brivitra.patientengagement.core.component.IComponentFragment;
import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.core.component.IComponentHostPopup;
import com.brivitra.patientengagement.core.component.IDeepLinkComponentAPI;
import com.brivitra.patientengagement.core.component.IHomePageComponentAPI;
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI;
import com.brivitra.patientengagement.core.component.NavigationType;
import com.brivitra.patientengagement.core.deeplink.IDeepLink;
import com.brivitra.patientengagement.core.deeplink.IRemoteOrganizationSupport;
import com.brivitra.patientengagement.core.images.IImageDataSource;
import com.brivitra.patientengagement.core.images.IImageLoaderListener;
import com.brivitra.patientengagement.core.images.ImageLoader;
import com.brivitra.patientengagement.core.model.PEOrganizationInfo;
import com.brivitra.patientengagement.core.pdfviewer.PdfFragment;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.MyChartOrgToOrgJumpManager;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.utilities.AccessibilityUtil;
import com.brivitra.patientengagement.core.utilities.AuditUtil;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.ToastUtil;
import com.brivitra.patientengagement.core.utilities.UiUtil;
import com.brivitra.patientengagement.core.utilities.WebUtil;
import com.brivitra.patientengagement.core.utilities.file.FileChooserType;
import com.brivitra.patientengagement.core.utilities.file.FileUtil;
import com.brivitra.patientengagement.core.webservice.IWebService;
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener;
import com.brivitra.patientengagement.core.webservice.OnWebServiceErrorListener;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implements the callback interfaces of the web view client, script bridge, confirmation dialog,
 * file chooser and activity tracking, so that each of these collaborators reports back to this one
 * fragment instance.
 */
public class MyChartWebViewFragment extends Fragment implements IComponentFragment, MyChartWebViewClient.Client, MyChartJavascriptInterface.Listener, ExternalJumpDialogFragment.Listener, FileUtil.FileChooserTypeSelectionListener, WebActivityListener, IRemoteOrganizationSupport {
    /**
     * Name of the global object under which the script bridge is exposed to page JavaScript, set
     * in both `webViewOneTimeSetup` and `launchPage`.
     */
    public static final String JAVASCRIPT_INTERFACE_NAME = "Android";
    /**
     * Activity intent extra holding a list of `Parameter` objects; `onCreate` merges it into
     * `_queryStringParameters` and `isFromH2GDeepLink` scans it for the organization id key.
     */
    public static final String QUERY_PARAMETERS = "queryparameters";
    /**
     * Together with `KEY_MANAGER_ARGS`, this key records the manager's class and Bundle so that
     * `applyFragmentArguments` can rebuild an equivalent manager after the fragment is recreated.
     */
    public static final String KEY_MANAGER_CLASS = "MyChartWebViewFragment.KEY_MANAGER_CLASS";
    public static final String KEY_MANAGER_ARGS = "MyChartWebViewFragment.KEY_MANAGER_ARGS";
    public static final String KEY_WEBVIEW_ARGS = "MyChartWebViewFragment.KEY_WEBVIEW_ARGS";
    public static final String KEY_TITLE = "MyChartWebViewFragment.KEY_TITLE";
    public static final String KEY_BUTTON_STYLE = "MyChartWebViewFragment.KEY_BUTTON_STYLE";
    /**
     * Argument holding a deep-link string; it is added to the web args as an "epichttp" parameter
     * and is checked against the no-refresh list below.
     */
    public static final String GENERIC_MO_JUMP_LINK_KEY = "KEY_GENERIC_LINK";
    public static final String KEY_SHOULD_REFRESH_ALERTS_AND_HOMEPAGE_FEED = "MyChartWebViewFragment.KEY_SHOULD_REFRESH_ALERTS_AND_HOMEPAGE_FEED";
    public static final String KEY_LAUNCH_H2G_FROM_LOCAL_ORG = "MyChartWebViewFragment.KEY_LAUNCH_H2G_FROM_LOCAL_ORG";
    /**
     * Query parameter whose non-blank value, unless the manager launches this context locally,
     * makes `initializeOrganization` build an external organization from it and the name and logo
     * keys.
     */
    public static final String H2G_ORGANIZATION_ID_KEY = "h2g_org_id";
    private static final String H2G_ORGANIZATION_NAME_KEY = "remoteOrgName";
    private static final String H2G_ORGANIZATION_LOGO_URL_KEY = "remoteOrgLogoUrl";
    private static final String KEY_CLOSE_ON_RESUME = "KEY_CLOSE_ON_RESUME";
    private static final String KEY_DIRECTURL_ARGS = "MyChartWebViewFragment.KEY_DIRECTURL_ARGS";
    private static final String KEY_HIDE_BUTTON = "MyChartWebViewFragment.KEY_HIDE_BUTTON";
    /**
     * SharedPreferences file and boolean key that remember the user's "always launch" choice from
     * `promptUserWithLaunchOutsideAlert`.
     */
    private static final String MYCHART_WEB_VIEW_PREFERENCES = "MyChartWebViewFragment.Preferences";
    private static final String MYCHART_WEB_VIEW_PREFERENCES_ALWAYS_LAUNCH = "MyChartWebViewFragment.Preferences_Always_Launch";
    /**
     * If the generic jump link matches one of these entries, ignoring scheme case,
     * `isFeedRefreshProhibited` turns off the alerts and feed refresh even when the caller asked
     * for it.
     */
    private static final String[] EPIC_HTTPS_THAT_SHOULD_NOT_REFRESH_HP_FEED_AND_ALERTS = {
            "epichttp://questionnaire/mychartquestionnaire/askfromseries"
            , "epichttp://questionnaire/mychartquestionnaire/askfromcontact"
            , "epichttp://questionnaire/mychartquestionnaire/askquestionnaire"
            , "epichttp://medicalhistory"
            , "epichttp://coveragedetails"
            , "epichttp://insurance/coveragecard"
            , "epichttp://insurance"
            , "epichttp://app/implants"
            , "epichttp://accountmanagement/sharemyrecord"
            , "epichttp://continuingcare/viewlist"
            , "epichttp://recordaccessed"
            , "epichttp://authentication/oauth/review"
            , "epichttp://app/immunization-details"
    };

    /**
     * Direct-URL launch args, used when `_args` is null; that mode skips session login and the
     * script bridge and takes its title from the loaded page.
     */
    private DirectUrlArgs _urlArgs;
    /**
     * Signed-in launch args; when these are non-null, `loginAndLaunchWebsite` runs the session and
     * token flow, and `onDetach` does session or cookie upkeep.
     */
    private MyChartWebArgs _args;
    /**
     * Starts as an empty, non-external organization; `initializeOrganization` and successful
     * login-token responses replace it, and `setupH2GView` reads it to decide whether the banner
     * shows.
     */
    private PEOrganizationInfo _organization = new PEOrganizationInfo("", "", "", 0, false);
    private WebView _webView;
    private View _loadingView;
    private LinearLayout _organizationView;
    private TextView _organizationName;
    private ImageView _organizationLogo;
    /**
     * The URL most recently passed to `launchUrlRequest`; it is matched in `onPageFinished`,
     * loaded by `tryLoadInitialPage`, and supplies the scheme and host for logout and cookie
     * clearing.
     */
    private String _baseUrl;
    private MyChartWebViewClient _webViewClient;
    private MyChartJavascriptInterface _javascriptInterface;
    private MyChartWebChromeClient _webChromeClient;
    private BroadcastReceiver _refreshReceiver;
    /**
     * False until a page commits visibly; while it stays false, declining an external launch or
     * dismissing the browser prompt closes the whole fragment, because no page is on screen.
     */
    private boolean _didLoadFirstPage;
    /**
     * True only when a finished page URL equals `_baseUrl`, ignoring case; `onDetach` passes the
     * session contexts and base URL to session upkeep only in that case.
     */
    private boolean _loadedBaseUrl;
    /**
     * Set after sending the user to the browser and kept in saved state; `onCreateView` then skips
     * loading and `onResume` closes the fragment.
     */
    private boolean _closeOnResume;
    /**
     * Set at the start of `logoutAndClose` so that page errors raised while logging out do not
     * reach `_manager.onMyChartError`.
     */
    private boolean _isClosing;
    /**
     * True while a direct-URL load is in flight; a login redirect seen in that window triggers the
     * token fallback instead of an error, and the flag clears once the base page finishes or any
     * page commits.
     */
    private boolean _fallbackToJumpTokenOnFail;
    private WebSessionManager.IWebSessionEventListener _webViewListener;
    private MenuItem _button;
    private boolean _hideButton;
    /**
     * Package-private and non-null after `applyFragmentArguments`; most page and lifecycle events
     * are forwarded to it, and it can veto page loads.
     */
    MyChartWebViewFragmentManager _manager;
    private boolean _isShowingWebBlobHtmlFile = false;
    private boolean _shouldRefreshAlertsAndHomePageFeed;
    private boolean _skipManualSessionMaintenance = false;
    /**
     * Deep-link query parameters by name, keeping the first value seen for each name;
     * `initializeOrganization` reads the organization keys from it.
     */
    private Map<String, String> _queryStringParameters = new HashMap<>();

    @Override
    public boolean shouldOverrideUrlLoadingInMyChart(Uri url, boolean isMyChartWebsite) {
        // The result comes straight from the manager; the same check also gates the first load in
        // `tryLoadInitialPage`.
        return _manager.shouldOverrideAllowedPageLoad(this, url, isMyChartWebsite);
    }

    @Override
    public void onPageStarted(String newUrl) {
        _manager.onPageStarted(this, newUrl);
    }

    @Override
    public void onPageFinished(String newUrl) {
        // Only an exact, case-insensitive match with the base URL counts. If the base URL
        // redirects and the chain ends elsewhere, `_loadedBaseUrl` stays false and `onDetach`
        // keeps a blank session setup.
        if (newUrl.equalsIgnoreCase(_baseUrl)) {
            _loadedBaseUrl = true;

            if (_fallbackToJumpTokenOnFail) {
                // Page loaded successfully, reset this.
                _fallbackToJumpTokenOnFail = false;
            }
        }

        if (_args == null) {
            IComponentHost host = getComponentHost();
            // Direct URL pages use the page title as the component title.
            if (host != null) {
                host.setComponentTitle(_webView.getTitle());
            }
        }

        // The manager is told after the base-URL flags and title are updated, so it sees the
        // current state.
        _manager.onPageFinished(this);
    }

    @Override
    public void onHttpError() {
        _manager.onHttpError(this);
    }

    @Override
    public void onMyChartError() {
        // if we are already closing, do not trigger the manager callback
        if (!_isClosing) {
            _manager.onMyChartError(this);
        }
    }

    @Override
    public void onMyChartLoginRedirect() {
        //Update our internal MyChart session and attempt to reload the URL.
        if (_fallbackToJumpTokenOnFail) {
            // The login redirect arrived during a direct-URL attempt, so the session is retried
            // with a login token instead of being reported as an error.
            fallbackToJumpToken();
        } else {
            _manager.onMyChartError(this);
        }
    }

    @Override
    public void onAbandonCurrentLoginRedirect() {
        // Abandoning the current redirect always goes to the token path, whatever the state of
        // `_fallbackToJumpTokenOnFail`.
        fallbackToJumpToken();
    }

    @Override
    public void onYesClicked(ExternalJumpDialogFragment.Action action, Uri url, FileDownloadArgs fileArgs) {
        // The action is whatever `checkExternalAppActionWithUser` put into the dialog; `url` is
        // null for downloads and `fileArgs` is null for app launches.
        switch (action) {
            case LAUNCH_APP:
                launchUriInExternalApp(url);
                if (!_didLoadFirstPage && getComponentHost() != null) {
                    // The user is just launching into another app as part of this workflow.
                    // If we haven't loaded a first page, we are done.
                    getComponentHost().closeComponentFragment(getId());
                }
                break;
            case DOWNLOAD_FILE:
                doFileDownload(fileArgs);
                break;
        }
    }

    @Override
    public void onNoClicked(Uri url) {
        if (!_didLoadFirstPage && getComponentHost() != null) {
            // The user cancelled the external launch Let's close out since the user is still on the first page.
            getComponentHost().closeComponentFragment(getId());
        }
    }

    public static MyChartWebViewFragment newInstance(DirectUrlArgs args) {
        // Direct-URL pages default to a Close button and the base manager, with no title, so the
        // title later comes from the page in `onPageFinished`.
        return newInstance(args, null, null, ButtonStyle.CLOSE);
    }

    public static MyChartWebViewFragment newInstance(DirectUrlArgs args, MyChartWebViewFragmentManager manager, String title, ButtonStyle button) {
        MyChartWebViewFragment result = new MyChartWebViewFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable(MyChartWebViewFragment.KEY_DIRECTURL_ARGS, args);
        // A null manager becomes the base manager, so the Bundle always records a concrete manager
        // class.
        if (manager == null) {
            manager = new MyChartWebViewFragmentManager();
        }
        result.setArguments(initializeBaseProperties(bundle, manager, title, button, false));
        // Setting the field makes the manager usable before `onCreate`. `onCreate` then replaces
        // it with a new instance of the same class, built with the no-argument constructor and
        // given `getArgs()`, so only state carried in that Bundle survives.
        result._manager = manager;
        return result;
    }

    public static MyChartWebViewFragment newInstance(MyChartWebArgs args) {
        // Signed-in launches default to no toolbar button, so `setHasOptionsMenu` is never called
        // for them.
        return newInstance(args, null, null, ButtonStyle.NONE);
    }

    public static MyChartWebViewFragment newInstance(MyChartWebArgs args, MyChartWebViewFragmentManager manager, String title, ButtonStyle button) {
        return newInstance(args, manager, title, button, false);
    }

    /**
     * The refresh request stored here can still be turned off in `applyFragmentArguments` when the
     * generic jump link is on the no-refresh list.
     */
    public static MyChartWebViewFragment newInstance(MyChartWebArgs args, MyChartWebViewFragmentManager manager, String title, ButtonStyle button, boolean shouldRefreshAlertsAndHomePageFeed) {
        MyChartWebViewFragment result = new MyChartWebViewFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable(MyChartWebViewFragment.KEY_WEBVIEW_ARGS, args);
        if (manager == null) {
            manager = new MyChartWebViewFragmentManager();
        }
        result.setArguments(initializeBaseProperties(bundle, manager, title, button, shouldRefreshAlertsAndHomePageFeed));
        result._manager = manager;
        return result;
    }

    /**
     * Writes the shared keys into the caller's Bundle and returns that same Bundle; the button
     * style is stored as its int value and decoded by `getButtonStyle`.
     */
    private static Bundle initializeBaseProperties(Bundle bundle, MyChartWebViewFragmentManager manager, String title, ButtonStyle button, boolean shouldRefreshHpFeedAlerts) {
        bundle.putSerializable(KEY_MANAGER_CLASS, manager.getClass());
        bundle.putBundle(KEY_MANAGER_ARGS, manager.getArgs());
        bundle.putString(KEY_TITLE, title);
        bundle.putInt(KEY_BUTTON_STYLE, button.getValue());
        bundle.putBoolean(KEY_SHOULD_REFRESH_ALERTS_AND_HOMEPAGE_FEED, shouldRefreshHpFeedAlerts);
        return bundle;
    }

    /**
     * Runs after `applySavedInstanceState`, so web args restored from saved state win over the
     * originals and the generic link is not appended a second time.
     */
    private void applyFragmentArguments() {
        if (getArguments() != null) {
            if (getArguments().containsKey(KEY_MANAGER_CLASS)) {
                Class clazz = (Class) getArguments().getSerializable(KEY_MANAGER_CLASS);
                if (clazz != null) {
                    try {
                        // Needs a public no-argument constructor on the manager class. If
                        // construction throws, the exception is only printed, the earlier
                        // `_manager` stays, and the null check below still guarantees a manager.
                        _manager = (MyChartWebViewFragmentManager)clazz.newInstance();
                    } catch (Exception e) {e.printStackTrace();}

                    if (_manager != null && getArguments().containsKey(KEY_MANAGER_ARGS)) {
                        _manager.setArgs(getArguments().getBundle(KEY_MANAGER_ARGS));
                    }
                }
            }
            // Records whether the web args come from the arguments now, before `_args` is filled,
            // so the generic-link parameter is added only once.
            boolean argsFromArguments = _args == null;
            if (_args == null) {
                _args = getArguments().getParcelable(KEY_WEBVIEW_ARGS);
            }

            // A generic deep link becomes an "epichttp" parameter on the web args; restored args
            // already carry it, so it is added only to args taken from the fragment arguments.
            if (argsFromArguments && _args != null && getArguments().containsKey(GENERIC_MO_JUMP_LINK_KEY)) {
                _args.addParameter(new Parameter("epichttp", getArguments().getString(GENERIC_MO_JUMP_LINK_KEY)));
            }

            // Direct-URL args are always re-read from the arguments, because `onSaveInstanceState`
            // does not store them.
            _urlArgs = getArguments().getParcelable(KEY_DIRECTURL_ARGS);
            _shouldRefreshAlertsAndHomePageFeed = getArguments().getBoolean(KEY_SHOULD_REFRESH_ALERTS_AND_HOMEPAGE_FEED) && !isFeedRefreshProhibited(getArguments());
            updateActivityTitleBar(getArguments().getString(MyChartWebViewFragment.KEY_TITLE));
        }
        if (_manager == null) {
            _manager = new MyChartWebViewFragmentManager();
        }
        // Lets the host know whether pop-ups may interrupt, based on the manager that was just
        // built, before the page starts loading.
        if (getComponentHost() != null && _manager != null) {
            getComponentHost().setAllowPopUpInterruptions(_manager.allowPopupInterruption());
        }

        // Must come after the manager null fallback, because `initializeOrganization` calls
        // `_manager.launchesH2GContextLocally()`.
        initializeOrganization();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Turns on remote WebView debugging only when the app is built debuggable; the setting is
        // global to the process.
        if (context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: saved state first, then arguments (which build the manager), then the
        // refresh receiver (which needs the manager's filter), then deep-link parameters (which
        // rebuild the organization).
        applySavedInstanceState(savedInstanceState);
        applyFragmentArguments();
        subscribeToRefreshIntentFilterBroadcast();
        if(getActivity() != null && getActivity().getIntent() != null && getActivity().getIntent().hasExtra(QUERY_PARAMETERS)){
            setDeepLinkLaunchParameters(getActivity().getIntent().getParcelableArrayListExtra(QUERY_PARAMETERS));
        }
    }

    private void applySavedInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            _args = savedInstanceState.getParcelable(KEY_WEBVIEW_ARGS);
            _hideButton = savedInstanceState.getBoolean(KEY_HIDE_BUTTON);
            // When state is restored, the flags come from the last save, so a fragment that sent
            // the user to the browser still closes on its next resume.
            _closeOnResume = savedInstanceState.getBoolean(KEY_CLOSE_ON_RESUME, false);
            _shouldRefreshAlertsAndHomePageFeed = savedInstanceState.getBoolean(KEY_SHOULD_REFRESH_ALERTS_AND_HOMEPAGE_FEED, false);
        } else {
            // Initialize a couple of things and return.
            _hideButton = false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout and keeps view references. Setup and loading happen here rather than
        // in `onCreate`, because the WebView only exists after inflation.
        View toReturn = inflater.inflate(R.layout.wp_mychart_webview_fragment, container, false);
        _webView = (WebView)toReturn.findViewById(R.id.wp_mychart_webview);
        _loadingView = toReturn.findViewById(R.id.wp_mychart_loading);
        // The loading overlay consumes every touch, so the page underneath cannot be used while a
        // login or load is in progress.
        _loadingView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // This blocks input from going behind the loading view.
                return true;
            }
        });

        _organizationView = (LinearLayout)toReturn.findViewById(R.id.wp_mychart_orgInfoView);
        _organizationLogo = (ImageView)toReturn.findViewById(R.id.wp_mychart_orgIcon);
        _organizationName = (TextView)toReturn.findViewById(R.id.wp_mychart_orgName);

        // Menu callbacks are requested only when a Close or Finish Later button should appear.
        if (getButtonStyle() != ButtonStyle.NONE) {
            setHasOptionsMenu(true);
        }

        // When the user was sent to the browser, the WebView is neither configured nor loaded,
        // because `onResume` will close the fragment.
        if (!_closeOnResume) {
            webViewOneTimeSetup();

            if (_args != null) {
                loginAndLaunchWebsite();
            } else if (_urlArgs != null) {
                launchUrlRequest(_urlArgs.getDirectUrl(), _urlArgs.getAllowedHosts(), false, null);
            }
        }

        // The manager is notified even when loading was skipped.
        _manager.onCreateView(this);

        // Waits for the first layout, then swaps itself for a scroll listener. From then on, any
        // vertical scroll above zero collapses the host toolbar, and nothing here expands it
        // again.
        _webView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (_webView == null) {
                    // Edge case in which the global layout listener can be
                    // called immediately before the fragment goes away.
                    return;
                }
                ViewTreeObserver obs = _webView.getViewTreeObserver();
                // The listener removes itself so that the scroll listener is added only once per
                // view.
                obs.removeOnGlobalLayoutListener(this);
                obs.addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                    @Override
                    public void onScrollChanged() {
                        IComponentHost host = getComponentHost();
                        if (host == null) {
                            // Cant do anything if no host.
                            return;
                        }
                        if (_webView.getScrollY() > 0) {
                            // We're scrolling, collapse the toolbar.
                            host.setToolBarExpanded(false);
                        }
                    }
                });
            }
        });

        return toReturn;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Each case checks for the item before inflating, so repeated menu creation does not add
        // duplicate items.
        switch (getButtonStyle()) {
            case FINISH_LATER:
                if (menu.findItem(R.id.wp_mychartweb_finishlater) == null) {
                    inflater.inflate(R.menu.wp_mychart_finishlater, menu);
                }
                _button = menu.findItem(R.id.wp_mychartweb_finishlater);
                // Finish Later starts hidden; `resetButtonVisibility` shows it only after the page
                // confirms that a continue-later action exists.
                _hideButton = true;
                break;
            case CLOSE:
                if (menu.findItem(R.id.wp_mychartweb_close) == null) {
                    inflater.inflate(R.menu.wp_mychart_close, menu);
                }
                _button = menu.findItem(R.id.wp_mychartweb_close);
                _hideButton = false;
                break;
            case NONE:
            default:
                _button = null;
        }
        if (_button != null) {
            _button.setVisible(!_hideButton);
        }

        // Apply menu theme.
        IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
        // Applies the current organization's theme to every menu item, including items from other
        // menu owners.
        UiUtil.applyThemeToMenuItems(getContext(), menu, theme);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.wp_mychartweb_finishlater) {
            saveAndClose();
            return true;
        }

        if (menuItem.getItemId() == R.id.wp_mychartweb_close) {
            tryLogoutAndClose();
            return true;
        }

        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public boolean handleBackNavigation() {
        tryGoBack();
        return true;
    }

    @Override
    public boolean canClose() {
        cancelAndClose();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if(_webView != null){
            _webView.onResume();
        }
        // The manager gets resume after the WebView resumes, and before any close-on-resume
        // handling.
        _manager.onResume(this);

        // Coming back from the browser during a signed-in launch: the home feed is invalidated
        // because the user may have changed data outside the app, and then the fragment closes.
        if (_closeOnResume && _args != null) {
            IHomePageComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.HomePage, IHomePageComponentAPI.class);
            if (api != null) {
                api.notifyFeedInvalidated(getContext());
            }
            if (getComponentHost() != null) {
                getComponentHost().closeComponentFragment(getId());
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        _manager.onPause(this);
        if (_webView != null) {
            // When the activity is finishing, the page is blanked so its scripts and media stop,
            // rather than just being paused.
            if (getActivity() != null && getActivity().isFinishing()) {
                // The activity is finishing, so blank the page instead of pausing it.
                _webView.loadUrl("about:blank");
            } else {
                _webView.onPause();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the web args and the two flags are saved; direct-URL args, the title and the
        // manager come back from the fragment arguments.
        outState.putParcelable(KEY_WEBVIEW_ARGS, _args);
        outState.putBoolean(KEY_HIDE_BUTTON, _hideButton);
        outState.putBoolean(KEY_CLOSE_ON_RESUME, _closeOnResume);
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Session upkeep applies only to signed-in launches; `endJumpTokenLaunchLock` pairs with
        // the `startJumpTokenLaunchLock` call in `loginAndLaunchWebsite`.
        if (_args != null) {
            WebSessionManager.endJumpTokenLaunchLock();

            // Without direct-URL support, the session is not kept, so cookies outside the allow
            // list are removed. Otherwise the current session setup is kept unless
            // `skipManualSessionMaintenance` was called.
            if (_args != null && !WebSessionManager.isDirectUrlSupported(_args.getUserContext())) {
                clearCookies();
            } else if (_args != null && !_skipManualSessionMaintenance) {
                // The contexts and base URL are recorded only when the base URL itself finished
                // loading; otherwise an empty setup is recorded.
                if (_loadedBaseUrl) {
                    WebSessionManager.maintainCurrentSessionSetup(getContext(), _args.getUserContext(), _args.getPatientContext(), _args.getEncounterContext(), _baseUrl);
                } else {
                    WebSessionManager.maintainCurrentSessionSetup(getContext(), null, null, null, null);
                }
            }
        }

        _manager.onDetach(this);
        if (_webViewClient != null) {
            // The client's timer is stopped so that it cannot fire `onTimeout` against a detached
            // fragment.
            _webViewClient.stopTimer();
            _webViewClient = null;
        }

        // Unregistering needs a context, so a receiver registered without one cannot be reached
        // here.
        if (_refreshReceiver != null && getContext() != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(_refreshReceiver);
            _refreshReceiver = null;
        }
        // Clearing the view lets the layout listener and other callbacks that check `_webView` for
        // null stop doing work after detach.
        _webView = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (_args != null) {
            // File-permission results are passed on only for signed-in launches, because
            // `FileUtil` needs the user context.
            FileUtil.onRequestPermissionsResultForFragment(requestCode, permissions, grantResults, this, _args.getUserContext());
        }
    }

    @Override
    public void onRetainedConfigurationChange() {

    }

    @Override
    public void onJavascriptRequestsClose() {
        // A close request from page script skips the page's own close and cancel checks and logs
        // out directly.
        logoutAndClose();
    }

    @Override
    public void onActivity() {
        // Page activity is passed to the script bridge only once the bridge exists.
        if (_javascriptInterface != null) {
            _javascriptInterface.setActivity();
        }
    }

    @Override
    public void onUserChoseType(FileChooserType selectedType) {
        if (_webChromeClient != null) {
            Intent intent = _webChromeClient.getUploadIntent(selectedType);
            if (intent != null) {
                try {
                    // The request code is the chooser type's value, so `onActivityResult` can map
                    // the result back with `FileChooserType.fromValue`.
                    startActivityForResult(intent, selectedType.getValue());
                } catch (Exception e) {
                    // no app found to handle this request
                    _webChromeClient.cancelUpload();
                }
            }
        }
    }

    @Override
    public void onUserCanceledTypeSelection() {
        if (_webChromeClient != null) {
            _webChromeClient.cancelUpload();
        }
    }

    public boolean isFromH2GDeepLink() {
        // Returns true when the launching intent's parameters contain the organization id key in
        // any letter case, whatever its value.
        if (getActivity() != null && getActivity().getIntent() != null && getActivity().getIntent().hasExtra(QUERY_PARAMETERS)) {
            List<Parameter> queryParameters = getActivity().getIntent().getParcelableArrayListExtra(QUERY_PARAMETERS);
            if (queryParameters != null) {
                for (Parameter param : queryParameters) {
                    if(param.getName().equalsIgnoreCase(H2G_ORGANIZATION_ID_KEY)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public boolean launchesH2GContextLocally() {
        if(_manager != null) {
            return _manager.launchesH2GContextLocally();
        }
        return false;
    }

    @Override
    public boolean supportsH2GLaunchContext() {
        if(_manager != null) {
            return _manager.supportsH2GLaunchContext();
        }
        return false;
    }

    public PEOrganizationInfo getOrganization() {
        return _organization;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without a chrome client no upload can be pending, so the result is ignored.
        if (_webChromeClient == null) {
            return;
        }

        FileChooserType chooserType = FileChooserType.fromValue(requestCode);
        // A request code that is not a chooser type, or any result other than OK, cancels the
        // pending upload so that the page's file callback is still answered.
        if (chooserType == null || resultCode != Activity.RESULT_OK) {
            // unrecognized activity result, or activity result cancelled
            _webChromeClient.cancelUpload();
        } else {
            // file has been successfully chosen
            _webChromeClient.onFileReceived(chooserType, data);
        }
    }

    public void stopLoading() {
        if (_webView != null) {
            _webView.stopLoading();
        }
    }

    public void reload() {
        if (_webView != null) {
            _webView.reload();
        }
    }

    /**
     * Evaluates script in the page and hands the JSON-encoded result to `callback`. If the WebView
     * is gone, nothing runs and the callback is never called.
     */
    public void runJavascript(String script, final OnAsyncActionCompleteListener<String> callback) {
        if (_webView != null) {
            _webView.evaluateJavascript(script, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    if (callback != null) {
                        callback.onActionComplete(value);
                    }
                }
            });
        }
    }

    @Override
    public void shouldWarnBeforeUnload(final OnBeforeUnloadCallback callback) {
        // Run the JS snippet, and get the value out of it to see if this triggered
        runJavascript("WP.Events.showBeforeUnloadMessage()", new OnAsyncActionCompleteListener<String>() {
            @Override
            public void onActionComplete(String returnedValue) {
                // `evaluateJavascript` returns JSON, so only a script boolean true yields "true";
                // a returned string "true" arrives with quotes and leads to no warning.
                if (returnedValue.equals("true")) {
                    callback.showWarning();
                } else {
                    callback.continueWithoutWarning();
                }
            }
        });
    }

    @Override
    public void setWebViewTitle(final String newTitle) {
        // The work is posted to the UI thread, so callers on other threads can use this. A blank
        // title restores the KEY_TITLE argument instead of clearing the bar.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!StringUtils.isNullOrWhiteSpace(newTitle)) {
                    updateActivityTitleBar(newTitle);
                } else {
                    Bundle args = getArguments();
                    if (args != null) {
                        updateActivityTitleBar(getArguments().getString(MyChartWebViewFragment.KEY_TITLE));
                    }
                }
            }
        });
    }

    public void setActivityTitle(String newTitle) {
        // The new title is stored in the arguments so that a later blank page title falls back to
        // it.
        if (getArguments() != null) {
            getArguments().putString(KEY_TITLE, newTitle);
        }
        updateActivityTitleBar(newTitle);
    }

    @Override
    public void onTimeout() {
        // A load timeout is reported to the manager as a page error, even while closing, unlike
        // `onMyChartError`.
        _manager.onMyChartError(this);
    }

    @Override
    public void setWebViewStateChanged(String newState) {
        if (_manager != null) {
            _manager.onWebViewStateChanged(this, newState);
        }
    }

    @Override
    public void setIsShowingWebBlobHtmlFile(boolean isShowing) {
        _isShowingWebBlobHtmlFile = isShowing;
    }

    @Override
    public boolean isShowingWebBlobHtmlFile() {
        return _isShowingWebBlobHtmlFile;
    }

    @Override
    public void downloadFile(FileDownloadArgs fileArgs) {
        // Downloads always go through the confirmation dialog first; "yes" arrives in
        // `onYesClicked` and runs `doFileDownload`.
        checkExternalAppActionWithUser(ExternalJumpDialogFragment.Action.DOWNLOAD_FILE, null, fileArgs);
    }

    @Override
    public void onPageCommitVisible(String newUrl) {
        // The first page is visible, so the jump token fallback is no longer needed.
        _didLoadFirstPage = true;
        // Clearing this means a later login redirect is reported as an error instead of retrying
        // with a token.
        _fallbackToJumpTokenOnFail = false;
    }

    @Override
    public void launchInExternalApp(Uri url) {
        launchUriInExternalApp(url);
    }

    @Override
    public void launchInExternalBrowser(final Uri url, GetLoginTokenResponse response) {
        // First tries an org-to-org jump using the token response, which may be null for plain
        // disallowed links, and prompts for the browser only when no jump happened.
        MyChartOrgToOrgJumpManager.tryToJumpToRemoteOrg(getContext(), response, _args, didJumpToOrg -> {
            if (didJumpToOrg) {
                // If H2G was successful, do nothing additional
                return;
            }
            promptUserWithLaunchOutsideAlert(
                    getContext()
                    , new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Launching audits, opens the browser and sets `_closeOnResume`, which
                            // also stops the dismiss listener below from closing.
                            launchBrowserWithAuditAndCloseOnResume(url.toString());
                        }
                    }
                    , new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (getComponentHost() != null && !_didLoadFirstPage) {
                                // The user cancelled the external launch.
                                // Let's close out since the user is still on the first MyChart page.
                                getComponentHost().closeComponentFragment(getId());
                            }
                        }
                    }
                    , new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // Dismissal also happens after a button tap, so this check keeps the
                            // fragment open after a browser launch or once a page is already
                            // showing.
                            if (getComponentHost() != null && !_closeOnResume && !_didLoadFirstPage) {
                                // The prompt was dismissed without opening the browser. Let's close out since the user is still on the first MyChart page.
                                getComponentHost().closeComponentFragment(getId());
                            }
                        }
                    }
            );
        });
    }

    @Override
    public void launchEpicHttpInMyChart(Uri url) {
        // Deep links are passed to the manager as parsed `IDeepLink` objects; a URI that does not
        // parse, or a missing deep-link API, is silently ignored.
        IDeepLinkComponentAPI deepLinkTokenizer = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.DeepLinkManager, IDeepLinkComponentAPI.class);
        if (deepLinkTokenizer != null) {
            IDeepLink link = deepLinkTokenizer.constructDeepLinkFromUri(url);
            if (link != null) {
                _manager.onEpicHttpRequest(this, link, _organization);
            }
        }
    }

    @Override
    public void launchAllowedPdf(Uri url) {
        IComponentHost host = getComponentHost();
        if (host != null) {
            // Allowed PDFs open as a new workflow in the host's PDF viewer, not inside this
            // WebView.
            host.launchComponentFragment(PdfFragment.newInstance(url, null, true), NavigationType.NEW_WORKFLOW);
        }
    }

    /**
     * Replaces the launch args and logs in again in the existing WebView. `webViewOneTimeSetup` is
     * not repeated, so the view must already exist, and the bridge is added only if it was
     * missing.
     */
    public void launchPage(MyChartWebArgs webArgs) {
        _args = webArgs;
        if (getContext() != null && _javascriptInterface == null) {
            _javascriptInterface = new MyChartJavascriptInterface(getActivity(), _webView, this);
            _webView.addJavascriptInterface(_javascriptInterface, JAVASCRIPT_INTERFACE_NAME);
        }

        setupH2GView();
        loginAndLaunchWebsite();
    }

    public WebView getWebView() {
        return _webView;
    }

    public MyChartWebViewFragmentManager getManager() {
        return _manager;
    }

    public Set<String> getAllowedHosts() {
        // Null until `webViewOneTimeSetup` creates the client.
        if (_webViewClient != null) {
            return _webViewClient.getAllowedHosts();
        }
        return null;
    }

    @Override
    public void resetIdleTimer() {
        IApplicationComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
        if (api != null) {
            api.resetIdleTimer();
        }
    }

    @Override
    public void disableCloseButton() {
        if (getComponentHost() instanceof IComponentHostPopup) {
            ((IComponentHostPopup)getComponentHost()).disableCloseButton();
        }
    }

    @Override
    public void reenableCloseButton() {
        if (getComponentHost() instanceof IComponentHostPopup) {
            ((IComponentHostPopup)getComponentHost()).reenableCloseButton();
        }
    }

    void showLoadingView() {
        if (_loadingView != null) {
            _loadingView.setVisibility(View.VISIBLE);
        }
    }

    void hideLoadingView() {
        if (_loadingView != null) {
            _loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Recomputes button visibility after a page change: Finish Later follows the page's
     * continue-later check, Close is forced visible, and nothing happens when there is no button.
     */
    void resetButtonVisibility() {
        if (_button == null) {
            return;
        }
        ButtonStyle buttonStyle = getButtonStyle();
        if (buttonStyle == ButtonStyle.FINISH_LATER) {
            _javascriptInterface.checkIfContinueLaterExists(new ValueCallback<Boolean>() {
                @Override
                public void onReceiveValue(Boolean exists) {
                    _hideButton = !exists;
                    _button.setVisible(!_hideButton);
                }
            });
        } else if (buttonStyle == ButtonStyle.CLOSE) {
            // This should always be visible
            _hideButton = false;
            _button.setVisible(true);
        }
    }

    /**
     * Audits the launch if a patient is selected, opens the URL in the browser, and closes this fragment when it resumes.
     * @param url The URL to launch in the platform's default browser.
     */
    private void launchBrowserWithAuditAndCloseOnResume(String url) {
        // if we're sending the user outside the app,
        // we need to audit this in E1M
        IApplicationComponentAPI appAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application,IApplicationComponentAPI.class);
        // The audit entry is written only when a current patient context exists.
        if (appAPI != null && appAPI.getCurrentPatientContext() != null) {
            AuditUtil.writeEntryToE1M(AuditUtil.createEntry(AuditUtil.E1MEntryType.ACTIVITY_OPENED_IN_BROWSER));
        }

        WebUtil.launchBrowser(getActivity(), url);
        // Set after the launch so that the next `onResume`, when the user returns from the
        // browser, closes this fragment; the flag also survives recreation.
        _closeOnResume = true;
    }

    /**
     * Opens the URI in an external app with a view intent.
     * @param url The URI to open.
     */
    private void launchUriInExternalApp(Uri url) {
        if (url != null && getActivity() != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, url);
            // Starts a new task and passes URI read and write grants to the receiving app; if no
            // app can handle the URI, the user gets a toast instead.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            try {
                getActivity().startActivity(intent);
            } catch (Exception e) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), R.string.wp_generic_missingapplicationbrowser, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @SuppressWarnings("SameParameterValue")
    private void launchUrlRequest(final String baseUrl, List<String> allowedHosts, boolean isSsoPost, final String uriEncodedPostData) {
        if (StringUtils.isNullOrWhiteSpace(baseUrl)) {
            // A blank URL counts as a page error, and the `_isClosing` guard in `onMyChartError`
            // still applies.
            onMyChartError();
        } else {
            _baseUrl = baseUrl;
            // Reset here so that only a finish of this new base URL marks it loaded.
            _loadedBaseUrl = false;
            Uri url = Uri.parse(_baseUrl);

            // Set the mobile-optimized cookie before the first request in the WebView.
            WebUtil.setMobileOptimizedCookie(url);

            if (_webViewClient != null && url != null) {
                // The host of the first URL becomes the site host only for signed-in launches;
                // direct-URL launches set it from their args during setup.
                if (url.getHost() != null && _args != null) {
                    _webViewClient.setMyChartHost(url.getHost());
                }
                // A null list keeps the hosts already allowed, for example those set from
                // direct-URL args in `webViewOneTimeSetup`.
                if (allowedHosts != null) {
                    _webViewClient.setAllowedHosts(allowedHosts);
                }

                // Each classification goes to its handler; the two load cases differ only in the
                // site flag passed to the manager's veto check.
                switch (_webViewClient.whereIsThisTakingMe(url)) {
                    case MyChartWebsite:
                        tryLoadInitialPage(url,true, isSsoPost, uriEncodedPostData);
                        break;
                    case EpicHttp:
                        launchEpicHttpInMyChart(url);
                        break;
                    case AllowedPdf:
                        launchAllowedPdf(url);
                        break;
                    case OtherAllowedWebsite:
                        tryLoadInitialPage(url,false, isSsoPost, uriEncodedPostData);
                        break;
                    case DisallowedWebsite:
                        launchInExternalBrowser(url, null);
                        break;
                    case DisallowedPdf:
                        // launch external PDF
                        // fall through to ExternalApp
                    case ExternalApp:
                        launchInExternalApp(url);
                        break;
                    case Error:
                        onMyChartError();
                        break;
                    case LoginRedirect:
                        onMyChartLoginRedirect();
                        break;
                    case LoginRedirectAbandonCurrent:
                        onAbandonCurrentLoginRedirect();
                        break;
                }
            }
        }
    }

    /**
     * Loads the first page unless the manager vetoes it. Direct-URL mode loads immediately;
     * signed-in mode waits for session preparation, then posts SSO data or loads the page with the
     * shared HTTP headers.
     */
    private void tryLoadInitialPage(Uri url, boolean isMyChartWebsite, boolean isSsoPost, String uriEncodedData) {
        if (!_manager.shouldOverrideAllowedPageLoad(this, url, isMyChartWebsite)) {
            // Reset so that a cancelled external launch during this new load closes the fragment
            // again.
            _didLoadFirstPage = false;
            if (_args == null) {
                _webView.loadUrl(_baseUrl);
                return;
            }

            // This actually loads the page in the webview.
            _manager.showLoadingView(this);
            WebSessionManager.prepareForWebViewLaunch(new WebSessionManager.IWebSessionEventListener() {
                @Override
                public void onComplete(boolean success) {
                    // After onComplete runs, we're ready to start the WebView
                    _manager.hideLoadingView(MyChartWebViewFragment.this);

                    if (isSsoPost) {
                        // The post body is the URI-encoded string's bytes in the platform default
                        // charset.
                        _webView.postUrl(_baseUrl, uriEncodedData.getBytes());
                    } else {
                        _webView.loadUrl(_baseUrl, HttpHeaderFieldsManager.getInstance().getAllHttpHeaderFields());
                    }
                }
            });
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void webViewOneTimeSetup() {
        // Without an activity or view, nothing is configured, and `launchUrlRequest` will then
        // route nothing.
        if (getActivity() != null && _webView != null) {
            _webChromeClient = new MyChartWebChromeClient(this);
            _webView.setWebChromeClient(_webChromeClient);
            _webViewClient = new MyChartWebViewClient(this);
            _webView.setWebViewClient(_webViewClient);
            // The view client also receives downloads, which go to `downloadFile` and the
            // confirmation dialog.
            _webView.setDownloadListener(_webViewClient);
            WebSettings settings = _webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setBuiltInZoomControls(true);
            // Compatibility mode lets the WebView decide which insecure sub-resources to load on
            // secure pages, instead of blocking them all.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
            settings.setDomStorageEnabled(true);
            // Only signed-in launches get the script bridge, so back and close handling on
            // direct-URL pages uses WebView history and logout only.
            if (_args != null && getContext() != null && _javascriptInterface == null) {
                {
                    // Expose the JavaScript bridge to the page.
                    _javascriptInterface = new MyChartJavascriptInterface(getActivity(), _webView, this);
                    _webView.addJavascriptInterface(_javascriptInterface, JAVASCRIPT_INTERFACE_NAME);
                }
            }

            // Set any server domains to trust INTERNALLY if this is a DirectUrlArgs path
            if (_urlArgs != null) {
                _webViewClient.setAllowedHosts(_urlArgs.getAllowedHosts());
                if (_urlArgs.getMyChartHost() != null) {
                    _webViewClient.setMyChartHost(_urlArgs.getMyChartHost());
                }
            }

            setupH2GView();
        }
    }

    private void loginAndLaunchWebsite() {
        // Only signed-in launches log in, and a detached fragment cannot show dialogs, so both
        // cases return early.
        if (_args == null || getContext() == null) {
            return;
        }
        _manager.showLoadingView(this);

        // Offline: the loading view stays up, and tapping OK or dismissing the dialog closes the
        // fragment.
        if (!WebUtil.hasInternetConnection(getContext())) {
            // No network: tell the user and close when the dialog goes away
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(R.string.wp_generic_networkerrortitle)
                    .setMessage(R.string.wp_generic_networkerror)
                    .setPositiveButton(R.string.wp_generic_ok,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    if (getComponentHost() != null) {
                                        getComponentHost().closeComponentFragment(getId());
                                    }
                                }
                            })
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            if (getComponentHost() != null) {
                                getComponentHost().closeComponentFragment(getId());
                            }
                        }
                    });
            AlertDialog dialog = builder.create();
            // If the dialog cannot be shown, it is cancelled instead of crashing.
            try {
                dialog.show();
            } catch (Exception e) {
                dialog.cancel();
            }
            return;
        }

        // The lock is released in `onDetach`; session preparation for the user, patient and
        // encounter contexts starts before the launch listener is registered.
        WebSessionManager.startJumpTokenLaunchLock();
        WebSessionManager.onPrepareForWebSessionUse(getActivity(), _args.getUserContext(), _args.getPatientContext(), _args.getEncounterContext());
        _webViewListener = new WebSessionManager.IWebSessionEventListener() {
            @Override
            public void onComplete(boolean success) {
                // A failed preparation, or contexts or an external organization that cannot use a
                // direct URL, goes straight to the token chain.
                if (!success || !WebSessionManager.canUseDirectUrl(_args.getUserContext(), _args.getPatientContext(), _args.getEncounterContext(), getOrganization().isExternal())) {
                    fallbackToJumpToken();
                    return;
                }

                IWebService<GetMyChartUrlResponse> service = WebSessionWebServiceAPIHelper.requestMyChartUrl(_args);
                if (service == null) {
                    return;
                }
                service.setCompleteListener(new OnWebServiceCompleteListener<GetMyChartUrlResponse>() {
                    @Override
                    public void onWebServiceComplete(GetMyChartUrlResponse result) {
                        _manager.hideLoadingView(MyChartWebViewFragment.this);
                        // A usable redirect URL is loaded in the WebView with the fallback flag
                        // set, so a login redirect during that load retries with a token. A blank
                        // URL or an outside-app result falls back immediately.
                        if (!StringUtils.isNullOrWhiteSpace(result.getRedirectURL()) && !result.shouldLaunchOutsideApp()) {
                            _fallbackToJumpTokenOnFail = true;
                            launchUrlRequest(result.getRedirectURL(), result.getAllowedHosts(), false, "");
                        } else {
                            fallbackToJumpToken();
                        }
                    }
                }).setErrorListener(new OnWebServiceErrorListener() {
                    @Override
                    public void onWebServiceError(WebServiceFailedException ex) {
                        fallbackToJumpToken();
                    }
                }).run();
            }
        };
        WebSessionManager.prepareForWebViewLaunch(_webViewListener);
    }

    private void fallbackToJumpToken() {
        fallbackToJumpToken(false, false);
    }

    private void fallbackToJumpToken(boolean usePTZToken) {
        fallbackToJumpToken(false, usePTZToken);
    }

    /**
     * Token chain: request a token, and load it in the WebView unless it must open outside the app
     * and the manager allows that. Then an external org retries once with the full-site token, and
     * an internal org retries once with the PTZ token. Example: internal org, outside, then
     * outside again opens the browser; external org, outside, full-site, outside opens the
     * browser. SSO posts that must leave the app cannot, so the fragment closes.
     */
    private void fallbackToJumpToken(boolean useH2GMyChartFullSiteToken, boolean usePTZToken) {
        // The manager is notified even for direct-URL launches, which then stop here.
        _manager.onFallbackToJumpToken(this);

        if (_args == null) {
            return;
        }
        _manager.showLoadingView(this);

        // Reset fall back flag
        _fallbackToJumpTokenOnFail = false;
        IWebService<GetLoginTokenResponse> loginService = WebSessionWebServiceAPIHelper.getLoginToken(_args, getOrganization(), useH2GMyChartFullSiteToken, usePTZToken);
        if (loginService != null) {
            loginService.setCompleteListener(new OnWebServiceCompleteListener<GetLoginTokenResponse>() {
                @Override
                public void onWebServiceComplete(GetLoginTokenResponse result) {
                    // The fragment is detached, so the response is dropped.
                    if (getContext() == null) {
                        return;
                    }
                    // The response can switch the organization, for example to an external one,
                    // and the banner is refreshed before any load.
                    if (result.getOrganizationInfo() != null) {
                        _organization = result.getOrganizationInfo();
                        setupH2GView();
                    }

                    // The page loads in the WebView when the result need not leave the app, or
                    // when the manager forbids leaving; both take SSO-post settings from the
                    // response.
                    if (!result.shouldLaunchOutsideApp() || !_manager.allowLaunchOutsideApp()) {
                        _manager.hideLoadingView(MyChartWebViewFragment.this);
                        launchUrlRequest(result.getRedirectURL(), result.getAllowedHosts(), result.isSSOPost(), result.getUriEncodedSsoPostData());
                        return;
                    }

                    if (getOrganization() != null && getOrganization().isExternal() && !useH2GMyChartFullSiteToken) {
                        fallbackToJumpToken(true, false);
                    } else {
                        _manager.hideLoadingView(MyChartWebViewFragment.this);

                        if (result.isSSOPost()) {
                            // An SSO post cannot be handed to the browser here, so the user sees
                            // an error toast and the fragment closes.
                            ToastUtil.makeErrorText(getContext(),
                                    R.string.wp_webview_not_supported, Toast.LENGTH_SHORT).show();
                            if (getComponentHost() != null) {
                                getComponentHost().closeComponentFragment(getId());
                            }

                            return;
                        }

                        if (getActivity() != null) {
                            // Now it is time to try PTZ
                            if (useH2GMyChartFullSiteToken || usePTZToken) {
                                // Launch in browser
                                launchInExternalBrowser(Uri.parse(result.getRedirectURL()), result);
                            } else {
                                fallbackToJumpToken(false, true);
                            }
                        }
                    }
                }
            }).setErrorListener(new OnWebServiceErrorListener() {
                @Override
                public void onWebServiceError(WebServiceFailedException ex) {
                    _manager.hideLoadingView(MyChartWebViewFragment.this);
                    onMyChartError();
                }
            }).run();
        }
    }

    private void cancelAndClose() {
        // Use the page's mobile close or cancel if it has one, otherwise log out and close
        if (_javascriptInterface == null) {
            logoutAndClose();
        } else {
            _javascriptInterface.checkIfMobileCloseImplemented(new ValueCallback<Boolean>() {
                @Override
                public void onReceiveValue(Boolean mobileCloseExists) {
                    if (mobileCloseExists) {
                        _javascriptInterface.tryCallMobileClose();
                    } else {
                        _javascriptInterface.checkIfCancelExists(new ValueCallback<Boolean>() {
                            @Override
                            public void onReceiveValue(Boolean cancelExists) {
                                if (cancelExists) {
                                    _javascriptInterface.cancelWorkflow();
                                } else {
                                    logoutAndClose();
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    private void saveAndClose() {
        // When we click on Finish Later
        if (_args == null) {
            // no webService info means we did not login and launch the website
            // we cannot do any actions on the page
            if (getComponentHost() != null) {
                getComponentHost().closeComponentFragment(getId());
            }
            return;
        }

        // Reached only for signed-in launches, where the bridge is expected from setup. The page's
        // mobile close comes first, then continue-later, then logout and close.
        _javascriptInterface.checkIfMobileCloseImplemented(new ValueCallback<Boolean>() {
            @Override
            public void onReceiveValue(Boolean mobileCloseExists) {
                if (mobileCloseExists) {
                    _javascriptInterface.tryCallMobileClose();
                } else {
                    _javascriptInterface.checkIfContinueLaterExists(new ValueCallback<Boolean>() {
                        @Override
                        public void onReceiveValue(Boolean continueLaterExists) {
                            if (continueLaterExists) {
                                _javascriptInterface.continueLater();
                            } else {
                                logoutAndClose();
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void logoutAndClose() {
        if (getActivity() == null) {
            return;
        }

        _isClosing = true;

        // Alerts are invalidated for the patient before logout, only when the launch asked for a
        // refresh and the link was not on the no-refresh list.
        if (_shouldRefreshAlertsAndHomePageFeed) {
            IMyChartRefComponentAPI refApi = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI.class);
            if (refApi != null) {
                refApi.invalidateAlertsForPatient(getActivity());
            }
        }

            // Logout runs on the UI thread, because this may be called from the script bridge.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    logoutOfMyChart(new OnAsyncActionCompleteListener<Void>() {
                        @Override
                        public void onActionComplete(Void object) {
                            if (getComponentHost() != null) {
                                getComponentHost().closeComponentFragment(getId());
                            }
                        }
                    });
                }
            });
    }

    /**
     * Calls `listener` exactly once. It skips page logout for direct-URL sessions or when there is
     * no bridge, args or activity; otherwise it loads the page's logout path on the base host and
     * calls back right after starting that load, not when it finishes.
     */
    private void logoutOfMyChart(final OnAsyncActionCompleteListener<Void> listener) {
        if (_args != null && WebSessionManager.isDirectUrlSupported(_args.getUserContext())) {
            // Direct URL sessions skip the page's logout path
            listener.onActionComplete(null);
            return;
        }

        if (_javascriptInterface == null || getActivity() == null || _args == null) {
            listener.onActionComplete(null);
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                _javascriptInterface.getLogoutPath(new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String relativeUrl) {
                        if (!StringUtils.isNullOrWhiteSpace(relativeUrl) && !StringUtils.isNullOrWhiteSpace(_baseUrl)) {
                            Uri baseUri = Uri.parse(_baseUrl);
                            _webView.loadUrl(baseUri.getScheme() + "://" + baseUri.getHost() + relativeUrl);
                        }
                        listener.onActionComplete(null);
                    }
                });
            }
        });
    }

    private void doFileDownload(FileDownloadArgs fileArgs) {
        // The download user comes from the web args, or else from the direct-URL args; without
        // one, or without a context, nothing is queued.
        UserContext user = _args != null ? _args.getUserContext() : (_urlArgs != null ? _urlArgs.getUserContext() : null);
        if (user == null || getContext() == null) {
            return;
        }
        DownloadManager.Request request = fileArgs.getDownloadRequest(getContext(), user);
        DownloadManager downloadManager = (DownloadManager)getContext().getSystemService(Context.DOWNLOAD_SERVICE);
        if (downloadManager != null) {
            // Queued with the system DownloadManager; the toast shows only when the service
            // exists.
            downloadManager.enqueue(request);
            Toast.makeText(getActivity(), getString(R.string.wp_core_mychartweb_download_toast), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reloads the page whenever a local broadcast matches the manager's refresh filter; it is
     * registered in `onCreate` and unregistered in `onDetach`.
     */
    private class CurrentMyChartRefreshListener extends BroadcastReceiver {

        public CurrentMyChartRefreshListener() { }

        @Override
        public void onReceive(Context context, Intent intent) {
            _webView.reload();
        }
    }

    /**
     * Expires every cookie for the base URL's scheme and host whose name is not on the allow list.
     * For example, "a=1; sid=2" with only sid allowed leaves sid and expires a.
     */
    private void clearCookies() {
        if (StringUtils.isNullOrWhiteSpace(_baseUrl)) {
            return;
        }

        Uri myChartUri = Uri.parse(_baseUrl);
        String domain = myChartUri.getScheme() + "://" + myChartUri.getHost();
        if (StringUtils.isNullOrWhiteSpace(domain)) {
            return;
        }

        Set<String> allowList = CookieAllowListManager.getInstance().getCookiesInAllowList();
        CookieManager cm = CookieManager.getInstance();
        String currentCookies = cm.getCookie(domain);
        if (!StringUtils.isNullOrWhiteSpace(currentCookies)) {
            for (String currentCookie : currentCookies.split(";")) {
                // Entries with no value after "=" split into one element, because trailing empty
                // strings are dropped, so such cookies are left as they are.
                String[] cookieSplit = currentCookie.split("=");
                if (cookieSplit.length > 1) {
                    String cookieName = cookieSplit[0].trim();
                    if (!allowList.contains(cookieName)) {
                        // Need to set a domain for the delete modifier.
                        String deleteModifier = cookieName + "=; expires=Wed, 30 Dec 2015 23:59:59 GMT;";
                        cm.setCookie(domain, deleteModifier);
                    }
                }
            }
        } else {
            return;
        }

        // Flushes only when cookies were present, so the expirations are written to disk.
        cm.flush();
    }

    private void checkExternalAppActionWithUser(ExternalJumpDialogFragment.Action action, Uri requestedUrl, FileDownloadArgs fileArgs) {
        if (getFragmentManager() == null) {
            return;
        }
        // show confirmation dialog
        ExternalJumpDialogFragment alert = ExternalJumpDialogFragment.newInstance(action, requestedUrl, fileArgs);
        // Targeting this fragment is how the dialog reaches `onYesClicked` and `onNoClicked`.
        alert.setTargetFragment(this, 0);
        alert.show(getFragmentManager(), null);
    }

    public void updateActivityTitleBar(String title) {
        IComponentHost host = getComponentHost();
        if (host != null && title != null) {
            // HTML is stripped because page titles and stored titles may contain markup; null
            // titles leave the bar unchanged.
            host.setComponentTitle(StringUtils.removeHtml(title));
        }
    }

    private boolean isFeedRefreshProhibited(Bundle args) {
        if (args != null && args.containsKey(GENERIC_MO_JUMP_LINK_KEY)) {
            String requestedKey = args.getString(GENERIC_MO_JUMP_LINK_KEY);

            // The requested link is lowercased before the scheme-insensitive match, so a
            // mixed-case link still matches a listed lowercase entry.
            return Arrays.stream(EPIC_HTTPS_THAT_SHOULD_NOT_REFRESH_HP_FEED_AND_ALERTS)
                    .anyMatch(value -> StringUtils.schemeInsensitiveCompare(value, requestedKey.toLowerCase()));
        }

        return false;
    }

    private IComponentHost getComponentHost() {
        // A hosting parent fragment is preferred over the activity; null means no host, and
        // callers then skip host actions.
        if (getParentFragment() instanceof IComponentHost) {
            return (IComponentHost)getParentFragment();
        }
        if (getActivity() instanceof IComponentHost) {
            return (IComponentHost)getActivity();
        }
        return null;
    }

    private ButtonStyle getButtonStyle() {
        if (getArguments() == null) {
            return ButtonStyle.NONE;
        }
        // A missing key reads as 0, which is NONE; values outside 0 to 2 give null.
        return ButtonStyle.getByValue(getArguments().getInt(KEY_BUTTON_STYLE));
    }

    /**
     * The int values are stored in argument Bundles, so changing them would misread Bundles saved
     * before the change.
     */
    public enum ButtonStyle {
        NONE(0),
        CLOSE(1),
        FINISH_LATER(2);

        private int _value;
        ButtonStyle(int value) {
            _value = value;
        }

        static ButtonStyle getByValue(int value) {
            return fromValue(value);
        }

        /**
         * Maps the stored int back to a style: 0 is NONE, 1 is CLOSE, 2 is FINISH_LATER, and
         * anything else is null.
         */
        private static ButtonStyle fromValue(int value) {
            switch (value) {
                case 0:
                    return NONE;
                case 1:
                    return CLOSE;
                case 2:
                    return FINISH_LATER;
                default:
                    return null;
            }
        }

        public int getValue() {
            return _value;
        }
    }

    public MyChartWebArgs getArgs() {
        return _args;
    }

    public interface OnAsyncActionCompleteListener<T> {
        void onActionComplete(T object);
    }

    /**
     * Calls `launchListener` at once, with a null dialog and 0, when the always-launch preference
     * is stored as true or TalkBack is off. The explaining dialog appears only when TalkBack is on
     * and no such preference exists. All three listeners must be non-null when the dialog is
     * shown.
     */
    public static void promptUserWithLaunchOutsideAlert(final Context context, final DialogInterface.OnClickListener launchListener, final DialogInterface.OnClickListener cancelListener, final DialogInterface.OnDismissListener dismissListener) {
        if (context == null) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences(MYCHART_WEB_VIEW_PREFERENCES, Context.MODE_PRIVATE);
        if ((preferences.contains(MYCHART_WEB_VIEW_PREFERENCES_ALWAYS_LAUNCH) && preferences.getBoolean(MYCHART_WEB_VIEW_PREFERENCES_ALWAYS_LAUNCH, false)) || !AccessibilityUtil.isTalkBackEnabled(context)) {
            launchListener.onClick(null, 0);
        } else {
            // explain this to the user, as the context of MyChart changes completely
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(R.string.wp_mychart_feature_to_browser_title)
                    .setMessage(R.string.wp_mychart_feature_to_browser_message)
                    .setPositiveButton(R.string.wp_mychart_feature_to_browser_yes,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    launchListener.onClick(dialogInterface, i);
                                }
                            })
                    .setNeutralButton(R.string.wp_mychart_feature_to_browser_yes_always,
                            new DialogInterface.OnClickListener() {
                                @SuppressLint("ApplySharedPref")
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // Save a preference to always launch.
                                    if (context == null) {

                                        return;
                                    }
                                    // The preference is committed synchronously, before launching,
                                    // so the choice is stored even if the app goes to the
                                    // background right after.
                                    SharedPreferences preferences = context.getSharedPreferences(MYCHART_WEB_VIEW_PREFERENCES, Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = preferences.edit();
                                    editor.putBoolean(MYCHART_WEB_VIEW_PREFERENCES_ALWAYS_LAUNCH, true);
                                    editor.commit();
                                    launchListener.onClick(dialogInterface, i);
                                }
                            })
                    .setNegativeButton(R.string.wp_mychart_feature_to_browser_no, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            cancelListener.onClick(dialog, which);
                        }
                    })
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            dismissListener.onDismiss(dialog);
                        }
                    });
            final AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * Also rewrites the manager keys in the arguments, so a recreated fragment rebuilds this
     * manager's class rather than the original one.
     */
    public void setOverrideManager(MyChartWebViewFragmentManager manager) {
        if (this.getArguments() != null) {
            this.getArguments().putSerializable(KEY_MANAGER_CLASS, manager.getClass());
            this.getArguments().putBundle(KEY_MANAGER_ARGS, manager.getArgs());
        }
        _manager = manager;
    }

    private void setDeepLinkLaunchParameters(List<Parameter> queryParameters) {
        if (queryParameters != null) {
            for (Parameter param : queryParameters) {
                // Merge keeps the first value per name, so for parameters a=1 then a=2 it keeps 1.
                // The organization id is dropped when the manager launches this context locally.
                if(!H2G_ORGANIZATION_ID_KEY.equals(param.getName()) || !_manager.launchesH2GContextLocally()) {
                   _queryStringParameters.merge(param.getName(), param.getValue(), (oldVal, newVal) -> oldVal);
                }
            }

            // The organization is recomputed because these parameters can turn it into an external
            // one.
            initializeOrganization();
        }
    }

    /**
     * Precedence: an organization id from deep-link parameters, unless the manager handles it
     * locally, then the web args' organization, then the existing value, then an empty
     * non-external organization.
     */
    private void initializeOrganization() {
        if (_args != null) {
            _organization = _args.getOrganization();
        }

        if(!_manager.launchesH2GContextLocally() && !StringUtils.isNullOrWhiteSpace(_queryStringParameters.get(H2G_ORGANIZATION_ID_KEY))) {
            // always set as h2g with external org for a deep link
            _organization = new PEOrganizationInfo(_queryStringParameters.get(H2G_ORGANIZATION_ID_KEY), _queryStringParameters.get(H2G_ORGANIZATION_NAME_KEY), _queryStringParameters.get(H2G_ORGANIZATION_LOGO_URL_KEY), 0, true);
        } else {
            _organization = _organization != null ? _organization : new PEOrganizationInfo("", "", "", 0, false);
        }
    }

    private void setupH2GView() {
        // The banner shows only for an external organization during a signed-in launch. Its views
        // must already be inflated, and a failed logo load leaves the previous image in place.
        if (getOrganization() != null && getOrganization().isExternal() && getContext() != null && _args != null) {
                _organizationView.setVisibility(View.VISIBLE);
                _organizationName.setText(getOrganization().getOrganizationName());
                ImageLoader.loadImage(getContext(), getOrganization(), new IImageLoaderListener() {
                    @Override
                    public void onImageLoaded(BitmapDrawable drawable, IImageDataSource source) {
                        _organizationLogo.setImageDrawable(drawable);
                    }

                    @Override
                    public void onImageLoadFailed(IImageDataSource source) {

                    }
                });
        } else {
            _organizationView.setVisibility(View.GONE);
        }
    }

    private void subscribeToRefreshIntentFilterBroadcast() {
        // A null filter means the manager wants no refresh broadcasts; the receiver field guards
        // against registering twice.
        IntentFilter intentFilter = _manager.getRefreshIntentFilter();
        if(intentFilter != null && getContext() != null && _refreshReceiver == null){
            _refreshReceiver = new CurrentMyChartRefreshListener();
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(_refreshReceiver, intentFilter);
        }
    }

    public void skipManualSessionMaintenance() {
        // Makes `onDetach` skip its session-setup upkeep; cookie clearing for sessions without
        // direct-URL support still happens.
        _skipManualSessionMaintenance = true;
    }

    private void tryGoBack() {
        // Without a bridge, back goes through WebView history and closes the fragment when there
        // is none left.
        if (_javascriptInterface == null) {
            if (_webView != null && _webView.canGoBack()) {
                _webView.goBack();
            } else if (getComponentHost() != null) {
                getComponentHost().closeComponentFragment(getId());
            }
            return;
        }

        // Let the page handle back navigation first
        _javascriptInterface.checkIfMobileBackImplemented(new ValueCallback<Boolean>() {
            @Override
            public void onReceiveValue(Boolean mobileBackExists) {
                if (mobileBackExists) {
                    _javascriptInterface.tryCallMobileBack();
                } else {
                    _javascriptInterface.checkIfLegacyMobileBackImplemented(new ValueCallback<Boolean>() {
                        @Override
                        public void onReceiveValue(Boolean legacyMobileBackExists) {
                            if (legacyMobileBackExists) {
                                _javascriptInterface.tryCallLegacyMobileBack();
                            } else {
                                // If mobile back does not exist, check if a popup exists, cancel button exists, and previous button exists
                                _javascriptInterface.checkIfPopupExists(new ValueCallback<Boolean>() {
                                    @Override
                                    public void onReceiveValue(Boolean popupExists) {
                                        if (popupExists) {
                                            _javascriptInterface.closePopup();
                                        } else {
                                            _javascriptInterface.checkIfPreviousStepExists(new ValueCallback<Boolean>() {
                                                @Override
                                                public void onReceiveValue(Boolean previousStepExists) {
                                                    if (previousStepExists) {
                                                        _javascriptInterface.goToPreviousStep();
                                                    } else {
                                                        // Otherwise cancel the workflow, go back in the web view, or close
                                                        _javascriptInterface.checkIfCancelExists(new ValueCallback<Boolean>() {
                                                            @Override
                                                            public void onReceiveValue(Boolean cancelExists) {
                                                                if (cancelExists) {
                                                                    _javascriptInterface.cancelWorkflow();
                                                                } else if (_webView != null && _webView.canGoBack()) {
                                                                    // Otherwise just check if we can go back in the web view
                                                                    _webView.goBack();
                                                                } else {
                                                                    tryLogoutAndClose();
                                                                }
                                                            }
                                                        });
                                                    }
                                                }
                                            });
                                        }
                                    }
                                });
                            }
                        }
                    });
                }
            }
        });
    }

    private void tryLogoutAndClose() {
        // Closing prefers the page's mobile close; logout and close run when it is missing or
        // there is no bridge.
        if (_javascriptInterface == null) {
            logoutAndClose();
        } else {
            _javascriptInterface.checkIfMobileCloseImplemented(new ValueCallback<Boolean>() {
                @Override
                public void onReceiveValue(Boolean mobileCloseExists) {
                    if (mobileCloseExists) {
                        _javascriptInterface.tryCallMobileClose();
                    } else {
                        logoutAndClose();
                    }
                }
            });
        }
    }
}
