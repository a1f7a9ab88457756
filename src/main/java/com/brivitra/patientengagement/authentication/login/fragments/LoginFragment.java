/*
 * Shows the user's favorited organizations as swipeable pages in a ViewPager2, followed by an
 * add-organization card, and drives sign-in from those pages. The activity-scoped LoginLiveModel
 * delivers the org list to onChanged, which fills the adapter, chooses the first page to show and
 * calls onOrgSelected to repaint the status bar, background and indicator dots. Login progress
 * arrives as local broadcasts: each is handled at once, parked in _pausedLoginEvent while the
 * fragment is paused and replayed in onResume, or retried every 100 ms while the phonebook is
 * still loading. Several boolean fields coordinate the org-not-found popup, EULA acceptance and
 * automatic launching of org selection across these callbacks, and the receivers registered in
 * onCreate are unregistered in onDestroy.
 */
package com.brivitra.patientengagement.authentication.login.fragments;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager2.widget.ViewPager2;

import com.brivitra.patientengagement.authentication.IAuthenticationComponentHostingApplication;
import com.brivitra.patientengagement.authentication.R;
import com.brivitra.patientengagement.authentication.login.models.LoginLiveModel;
import com.brivitra.patientengagement.authentication.login.models.OrganizationLogin;
import com.brivitra.patientengagement.authentication.login.utilities.KeyboardObserver;
import com.brivitra.patientengagement.authentication.login.utilities.LoginHelper;
import com.brivitra.patientengagement.authentication.login.utilities.OrgViewPagerAdapter;
import com.brivitra.patientengagement.authentication.login.utilities.OrganizationLoginHelper;
import com.brivitra.patientengagement.authentication.login.utilities.SamlSessionManager;
import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI;
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI;
import com.brivitra.patientengagement.core.component.IDeepLinkComponentAPI;
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI;
import com.brivitra.patientengagement.core.deeplink.IDeepLink;
import com.brivitra.patientengagement.core.images.IImageDataSource;
import com.brivitra.patientengagement.core.images.IImageLoaderListener;
import com.brivitra.patientengagement.core.images.ImageLoader;
import com.brivitra.patientengagement.core.model.LiveModel;
import com.brivitra.patientengagement.core.model.ReportableIssue;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.MyChartOrgToOrgJumpManager;
import com.brivitra.patientengagement.core.ui.ImageLoaderImageView;
import com.brivitra.patientengagement.core.ui.buttons.CoreButton;
import com.brivitra.patientengagement.core.utilities.AccessibilityUtil;
import com.brivitra.patientengagement.core.utilities.AlertUtil;
import com.brivitra.patientengagement.core.utilities.LocaleUtil;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.UiUtil;
import com.brivitra.patientengagement.core.utilities.color.ColorUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * This is the main Login screen for MyChart where one or more organizations are displayed and the user can sign into
 * the MyChart organization website.
 */
public class LoginFragment extends Fragment implements Observer<List<OrganizationLogin>>, KeyboardObserver.IKeyboardListener,
        OrganizationLoginHelper.IOrganizationUpdateListener {

    /**
     * Set in onCreate from the activity's ViewModelProviders, so it is shared with anything else
     * using the same activity. Most methods read its _loadingStatus field directly and assume it
     * is non-null, which only holds when getActivity() was non-null during onCreate.
     */
    private LoginLiveModel _loginModel;

    /**
     * Extra key read from the org-selection result in onActivityResult; its value becomes the
     * preselected org id for the next page setup.
     */
    public static final String SELECTED_ORG_ID = "LoginFragment.Extras_Selected_Org_Id";
    /**
     * Request code that launchOrgSelection passes to startActivityForResult; onActivityResult only
     * reacts to results carrying this code.
     */
    private final int ORG_SELECTION_REQUEST = 1001;
    /**
     * Bound to the main looper so retried login events run on the UI thread. handleLoginEvent
     * queues retries here while the phonebook loads and clears every queued message once loading
     * has finished.
     */
    private Handler _loginListenerHandler = new Handler(Looper.getMainLooper());
    /**
     * Set when the user leaves for app preferences from the phonebook-failure dialog. onResume
     * consumes it once and asks the model to reload organizations; adding a custom server clears
     * it instead.
     */
    private boolean _tryToReloadOrgsOnResume = false;
    /**
     * Toggled by onPause and onResume. While true, the login receiver parks intents in
     * _pausedLoginEvent rather than handling them.
     */
    private boolean _isPaused = false;
    /**
     * Holds only the most recent intent received while paused; a second event during the same
     * pause overwrites the first, and onResume replays it and then clears it.
     */
    private Intent _pausedLoginEvent = null;
    /**
     * Set by the app-foreground and internal-phonebook-changed broadcasts. The next successful
     * onChanged with at least one favorite repopulates the visible org pages and clears it.
     */
    private boolean _orgDataNeedsReload = false;
    /**
     * Set every time the org-not-found popup is requested and cleared by its OK button. While set,
     * onChanged does not launch org selection for an empty favorites list and
     * onPhonebookDataLoaded does not request a second popup.
     */
    private boolean _suppressOrgSelectLaunchUntilAfterOrgNotFoundPopup = false;
    /**
     * Set when the popup is requested before the EULA is accepted, or through the public setter.
     * While true, every successful onChanged asks for the popup again; the popup's OK button
     * clears it.
     */
    private boolean _shouldShowOrgNotFoundPopupAfterEULAAccepted = false;

    /**
     * Query parameter names of the org-to-org launch URI. handleTokenLogin compares them
     * case-insensitively, so a key written as "OrgId" also matches "orgid".
     */
    private static final String LOGIN_TOKEN_USERNAME_KEY = "username";
    private static final String LOGIN_TOKEN_AUTH_TOKEN_KEY = "authtoken";
    private static final String LOGIN_TOKEN_OAUTH_TOKEN_KEY = "oauthtoken";
    private static final String LOGIN_TOKEN_ORG_ID_KEY = "orgid";
    private static final String LOGIN_TOKEN_FEDERATED_LOGIN_KEY = "federatedlogout";
    /**
     * Bundle key for the parcelable ReportableIssue in a LOGIN_ERROR intent. When present, the
     * fallback error text switches to the server-error string and the dialog may offer a help
     * button.
     */
    private static final String LOGIN_REPORTABLE_ISSUE_KEY = "LoginHelper.ReportableIssue";

    //region Android UI reference declaration
    private ViewPager2 _orgPager;
    /**
     * Solid color layer behind the pages. setUpBackground hides it once a background image has
     * been applied to the window instead.
     */
    private ImageLoaderImageView _orgBackground;
    private CoreButton _manageOrgButton;
    /**
     * Looked up in getViews but not read anywhere else in this class.
     */
    private ImageView _mychartByEpicLogo;
    /**
     * Full-screen busy overlay for non-token logins; its touch listener consumes every touch so
     * the pages behind it cannot be used.
     */
    private View _loadingView;
    private View _loadingPhonebookView;
    /**
     * Token-login busy overlay that shows the organization's logo, or its brand name once the logo
     * view's loading listener fires.
     */
    private View _loadingTokenView;
    private TextView _loadingTokenName;
    private ImageLoaderImageView _loadingTokenOrg;
    /**
     * Holds one ImageView per adapter page; setUpIndicatorDots rebuilds its children and
     * _dotListener scrolls the parent so the current dot stays in view.
     */
    private LinearLayout _indicatorDots;
    /**
     * Previous/next arrows offered instead of clickable dots when TalkBack is off; hidden whenever
     * fewer than two pages exist or the keyboard is visible.
     */
    private LinearLayout _indicatorDotsClickControls;
    private View _indicatorDotsClickControlsIncrement;
    private View _indicatorDotsClickControlsDecrement;
    /**
     * Scroll container for the dot strip, hidden under the same conditions as the arrow controls.
     */
    private HorizontalScrollView _indicatorDotsParent;
    /**
     * Overflow button that opens a popup menu with the app preferences entry; it is only visible
     * when a preferences intent exists.
     */
    private View _moreInfoView;
    //endregion

    private AlertUtil.AlertDialogFragment _pbFailedToLoad;

    //region Adapters, observers, receivers
    private OrgViewPagerAdapter _orgAdapter;
    /**
     * Both receivers are kept in fields so onDestroy can unregister the same instances from
     * LocalBroadcastManager.
     */
    private BroadcastReceiver _loginBroadcastReceiver;
    private BroadcastReceiver _preferencesBroadcastReceiver;
    /**
     * Created in initViews with this fragment as its listener, which is how
     * onKeyboardVisibilityChanged gets called.
     */
    private KeyboardObserver _keyboardObserver;
    //endregion

    private int _dotsSetUpForNumber;
    /**
     * Together with _dotsSetUpForNumber, records what setUpIndicatorDots last built; an identical
     * page count and org skip the rebuild. _dotListener also uses this org to find which dot to
     * scroll to.
     */
    private OrganizationLogin _dotsSetUpForOrg;

    /**
     * Org id to show when pages are next set up. It is set by the public setter, the org-selection
     * result, a push-notification scroll and a matched auto-launch or last-login org, and cleared
     * by handleOrgSelectDeepLink and when a removed custom server was on the first page.
     * selectFirstOrgToShow does not clear it, so each later onChanged scrolls back to it.
     */
    private String _preselectedOrgId;
    /**
     * Push-notification org id remembered after the pager scrolled to it. Swiping to another page
     * then shows an informational popup once, after which the field is nulled.
     */
    private String _scrolledToPushNotificationOrg;

    /**
     * Actions the login receiver listens for in addition to LoginHelper.LOGIN_EVENT_NOTIFY;
     * ORG_SELECT_EVENT carries the target org id under ORG_SELECT_ORG_ID_EXTRA.
     */
    public static final String PHONEBOOK_DATA_LOADED_EVENT = "LoginFragment.PhonebookDataLoadedEvent";
    public static final String APP_FOREGROUND_EVENT = "LoginFragment.AppForegroundEvent";
    public static final String ORG_SELECT_EVENT = "LoginFragment.OrgSelectEvent";
    public static final String ORG_SELECT_ORG_ID_EXTRA = "LoginFragment.OrgSelectOrgIDExtra";

    /**
     * Public no-argument constructor, which the framework needs to recreate the fragment after
     * process death or a configuration change.
     */
    public LoginFragment() {
    }

    /**
     * Instantiates and returns an instance of the login fragment.
     * Android will automatically call the default constructor but this method is provided as best practice.
     *
     * @return Instance of LoginFragment.
     */
    public static LoginFragment getInstance() {
        return new LoginFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getActivity() != null) {
            // Scoped to the activity, not the fragment, so the model and its loaded org list
            // outlive the fragment's view. Observing with this fragment as both owner and observer
            // routes every org list change into onChanged.
            _loginModel = ViewModelProviders.of(getActivity()).get(LoginLiveModel.class);
            _loginModel.getOrganizations(getContext()).observe(this, this);
            // Registers this fragment as the OrganizationLoginHelper listener, so single-org
            // updates arrive in onOrgUpdated.
            _loginModel.listenForOrgUpdates(this);
            // The callback is created disabled; showLoadingIndicator enables it so back presses
            // are swallowed during a login, and hideLoadingIndicator disables it again.
            getActivity().getOnBackPressedDispatcher().addCallback(this, _backPressedCallback);
        }

        // Without a context no receivers are registered; onDestroy checks each receiver field for
        // null before unregistering.
        if (getContext() == null) {
            return;
        }

        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getContext());
        IntentFilter loginEventFilter = new IntentFilter();
        loginEventFilter.addAction(LoginHelper.LOGIN_EVENT_NOTIFY);
        loginEventFilter.addAction(APP_FOREGROUND_EVENT);
        loginEventFilter.addAction(ORG_SELECT_EVENT);
        loginEventFilter.addAction(PHONEBOOK_DATA_LOADED_EVENT);
        // First handles the three fragment-specific actions, then passes every received intent,
        // those included, on to handleLoginEvent (or parks it while paused). handleLoginEvent
        // returns at once for intents whose event code is UNKNOWN.
        localBroadcastManager.registerReceiver(_loginBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent == null) {
                    return;
                }

                // Invalidates the model's orgs and re-observes them if visible, so fresh data
                // comes back through onChanged; the reload flag makes that onChanged also
                // repopulate the visible pages.
                if (intent.getAction().equals(APP_FOREGROUND_EVENT)) {
                    _orgDataNeedsReload = true;
                    _loginModel.invalidateLoginModelOrgs();
                    updateOrgData();
                } else if (intent.getAction().equals(ORG_SELECT_EVENT)) {
                    String orgId = intent.getStringExtra(ORG_SELECT_ORG_ID_EXTRA);
                    // Opens the page of the org named in the extra; a missing or blank id leads to
                    // the org-not-found popup.
                    handleOrgSelectDeepLink(orgId);
                } else if (intent.getAction().equals(PHONEBOOK_DATA_LOADED_EVENT)) {
                    onPhonebookDataLoaded();
                }

                // Parked events are replayed in onResume after handleTokenLogin, so a login result
                // is never acted on while paused.
                if (_isPaused) {
                    _pausedLoginEvent = intent;
                } else {
                    handleLoginEvent(intent);
                }
            }
        }, loginEventFilter);

        IntentFilter preferencesEventFilter = new IntentFilter();
        preferencesEventFilter.addAction("MyChart.Preferences.CustomServerStatusChanged");
        preferencesEventFilter.addAction("MyChart.Preferences.InternalPhonebookChanged");
        localBroadcastManager.registerReceiver(_preferencesBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent == null) {
                    return;
                }

                String pushAction = intent.getAction();
                if (pushAction == null) {
                    return;
                }

                if (pushAction.equals("MyChart.Preferences.CustomServerStatusChanged")) {
                    // The default of true means a broadcast without this extra is treated as
                    // enabling the custom server.
                    boolean useCustomServerValue = intent.getBooleanExtra("MyChart.Preferences.CustomServerStatus", true);

                    if (useCustomServerValue) {
                        // When the custom server is added, the pager jumps to page 0 and any
                        // pending reload-on-resume is dropped.
                        if (_loginModel.tryAddCustomServer(context, LoginFragment.this)) {
                            _orgPager.setCurrentItem(0);
                            _tryToReloadOrgsOnResume = false;
                        }
                    } else {
                        if (_loginModel.tryRemoveCustomServer(context)) {
                            // After removal, a model whose load failed leaves nothing to show, so
                            // the adapter is emptied. Otherwise the pager steps back one page: on
                            // index 3 it moves to 2; on index 0 it stays and only the preselected
                            // id is cleared.
                            if (_loginModel.getLoadingStatus() == LiveModel.LoadingStatus.FAILURE) {
                                _orgAdapter.setOrgs(new ArrayList<OrganizationLogin>());
                            } else {
                                int orgIndex = _orgPager.getCurrentItem();
                                if (orgIndex == 0) {
                                    _preselectedOrgId = null;
                                } else {
                                    _orgPager.setCurrentItem(orgIndex - 1);
                                }
                            }
                        }
                    }
                } else if (pushAction.equals("MyChart.Preferences.InternalPhonebookChanged")) {
                    // Same reload path as the foreground event, except the model is told the
                    // phonebook changed instead of having its orgs invalidated.
                    _orgDataNeedsReload = true;
                    _loginModel.onPhonebookChanged(getContext());
                    updateOrgData();
                }
            }
        }, preferencesEventFilter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getViews must run before initViews, because initViews uses the view fields that getViews
        // assigns.
        View fragmentView = inflater.inflate(R.layout.wp_login_fragment, container, false);

        getViews(fragmentView);
        initViews(fragmentView);
        return fragmentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (getContext() == null) {
            return;
        }

        // Unregisters with the same LocalBroadcastManager instance used in onCreate; each receiver
        // is skipped if onCreate never created it.
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getContext());
        if (_loginBroadcastReceiver != null) {
            localBroadcastManager.unregisterReceiver(_loginBroadcastReceiver);
        }
        if (_preferencesBroadcastReceiver != null) {
            localBroadcastManager.unregisterReceiver(_preferencesBroadcastReceiver);
        }
    }

    @Override
    public void onKeyboardVisibilityChanged(boolean isVisible) {
        // With fewer than two pages the dots and arrows stay hidden whatever the keyboard state,
        // matching setUpIndicatorDots.
        if (_dotsSetUpForNumber < 2) {
            _indicatorDotsParent.setVisibility(View.GONE);
            _indicatorDotsClickControls.setVisibility(View.GONE);
            return;
        }

        _indicatorDotsParent.setVisibility(isVisible ? View.GONE : View.VISIBLE);
        // The arrows appear only when the keyboard is hidden and TalkBack is off; with TalkBack
        // on, the dots themselves are clickable instead.
        boolean showClickControls = (!isVisible) & (!AccessibilityUtil.isTalkBackEnabled(getContext()));
        _indicatorDotsClickControls.setVisibility(showClickControls ? View.VISIBLE : View.GONE);
    }

    /**
     * Forwards the change to each currently visible OrgFragment; called after a login error and
     * after org selection returns.
     */
    public void onLoginMethodsChanged() {
        for (Fragment fragment : getVisibleFragments()) {
            if (fragment instanceof OrgFragment) {
                ((OrgFragment) fragment).onLoginMethodsChanged();
            }
        }
    }

    @Override
    public void onOrgUpdated(OrganizationLogin org) {
        // Updates can arrive before the view exists or after detaching, so they are ignored until
        // adapter, pager and context are all available.
        if (_orgAdapter == null || _orgPager == null || getContext() == null) {
            return;
        }

        OrganizationLogin selectedOrg = _orgAdapter.getOrgAtPosition(_orgPager.getCurrentItem());
        // Only an update to the org on the current page re-themes the screen; updates for other
        // orgs change nothing here.
        if (selectedOrg != null && selectedOrg.getOrgId().equals(org.getOrgId())) {
            onOrgSelected(org);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        _isPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Order matters: the paused flag is cleared first so replayed work is not parked again, a
        // pending jump URI is consumed before the parked event is replayed, and the
        // push-notification scroll runs last.
        _isPaused = false;
        handleTokenLogin();

        if (_pausedLoginEvent != null) {
            handleLoginEvent(_pausedLoginEvent);
            _pausedLoginEvent = null;
        }

        // One-shot flag set by the preferences button in the phonebook-failure dialog.
        if (_tryToReloadOrgsOnResume) {
            _tryToReloadOrgsOnResume = false;
            _loginModel.tryToReloadOrganizations(getContext());
        }

        scrollToPushNotification();
    }

    /**
     * Observer callback that responds to data changes when load has finished.
     */
    @Override
    public void onChanged(List<OrganizationLogin> organizationLogins) {
        // Both values are fetched up front because the success and failure branches each need them
        // and either may be null.
        IAuthenticationComponentHostingApplication instance = IAuthenticationComponentHostingApplication.getInstance();
        Context context = getContext();

        // Pages are set up only for a non-null list with SUCCESS status. On FAILURE a retry dialog
        // is shown only after the EULA is accepted and only while no earlier failure dialog is
        // still open, since _pbFailedToLoad is nulled when a button closes it.
        if (organizationLogins != null && _loginModel._loadingStatus == LiveModel.LoadingStatus.SUCCESS) {

            if (instance != null && context != null) {
                boolean shouldHideOrgSelection = instance.shouldHideOrgSelection(context);
                _manageOrgButton.setVisibility(shouldHideOrgSelection ? View.GONE : View.VISIBLE);
                _orgAdapter.setShowAddOrg(!shouldHideOrgSelection);
            }

            String orgIdForAutoLaunchLogin = _loginModel.getOrgIdForAutoLaunchLogin();
            // While this flag is set, every successful load asks for the popup again with the
            // stored auto-launch id.
            if (_shouldShowOrgNotFoundPopupAfterEULAAccepted == true) {
                showOrgNotFoundPopup(orgIdForAutoLaunchLogin);
            }

            List<OrganizationLogin> favoritedOrgs = _loginModel.getFavoritedOrgs(getContext());
            // An empty favorites list opens org selection only when no auto-launch org is pending
            // and no org-not-found popup is outstanding; launchOrgSelection also requires an
            // accepted EULA.
            if (favoritedOrgs.size() == 0) {
                // A fresh app install or a list of favorited orgs was reset to show organization selection
                // Don't show it until the EULA is accepted though.
                if (StringUtils.isNullOrWhiteSpace(orgIdForAutoLaunchLogin) && _suppressOrgSelectLaunchUntilAfterOrgNotFoundPopup == false) {
                    launchOrgSelection();
                }
            } else {
                if (_orgDataNeedsReload) {
                    _orgDataNeedsReload = false;
                    updateOrgFragments();
                }

                // Asks the model to make sure organization data is loaded before the pages are set
                // up.
                _loginModel.ensureOrganizationsAreLoaded(getContext());
                // +1 for the add org card
                _orgPager.setOffscreenPageLimit(favoritedOrgs.size() + 1);
                // With 3 favorites the offscreen limit becomes 4, so every org page plus the add
                // card can stay created, which lets getVisibleFragments and the tag lookup in
                // scrollToOrgPage find them.
                _orgAdapter.setOrgs(favoritedOrgs);
                selectFirstOrgToShow();
                // The current page may be the add card, where getOrgAtPosition can yield null and
                // onOrgSelected falls back to the default theme.
                onOrgSelected(_orgAdapter.getOrgAtPosition(_orgPager.getCurrentItem()));

                // One-shot request from the model: it is cleared before org selection is launched
                // so it fires only once.
                if (_loginModel.shouldAutoStartOrgSelection()) {
                    _loginModel.setAutoStartOrgSelection(false);
                    launchOrgSelection();
                }

                IDeepLinkComponentAPI deepLinkApi = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.DeepLinkManager,
                        IDeepLinkComponentAPI.class);
                boolean hasDeepLink = deepLinkApi != null && deepLinkApi.getDeepLinkPendedForLogin() != null;
                // A pending org-to-org jump URI or a deep link waiting for login is handled now
                // that the org list has loaded successfully.
                if (MyChartOrgToOrgJumpManager.hasLaunchUri() || hasDeepLink) {
                    handleTokenLogin();
                }
            }
        } else if (_loginModel._loadingStatus == LiveModel.LoadingStatus.FAILURE && instance != null && context != null
                && instance.isEULAAccepted(context) && _pbFailedToLoad == null) {
            // The dialog is stored in _pbFailedToLoad so repeated FAILURE notifications do not
            // stack more dialogs; each button nulls it before dismissing.
            _pbFailedToLoad = AlertUtil.makeAlertFragment(context, (IPETheme) null,
                    getResources().getString(R.string.wp_login_server_error_title),
                    getResources().getString(R.string.wp_login_failed_to_load_phonebook), Boolean.FALSE);
            _pbFailedToLoad.addNeutralButton(getResources().getString(R.string.wp_login_failed_to_load_phonebook_try_again),
                    (dialog, which) -> {
                        _pbFailedToLoad = null;
                        dialog.dismiss();
                        hideLoadingPhonebookIndicator();
                        // Don't try to reset the custom server status, just reload
                        _loginModel.tryToReloadOrganizations(context);
                    });

            IApplicationComponentAPI applicationApi = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application,
                    IApplicationComponentAPI.class);
            IMyChartRefComponentAPI myChartRefApi = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartRef,
                    IMyChartRefComponentAPI.class);
            // The preferences button is added only for internal builds whose host can supply a
            // preferences intent; returning from there triggers a reload in onResume.
            if (applicationApi != null && myChartRefApi != null && applicationApi.isInternalBuild() && myChartRefApi.hasAppPreferencesIntent(context)) {
                _pbFailedToLoad.addButton(getResources().getString(R.string.wp_login_menu_preferences), (dialog, which) -> {
                    _tryToReloadOrgsOnResume = true;
                    _pbFailedToLoad = null;
                    dialog.dismiss();
                    context.startActivity(myChartRefApi.getAppPreferencesIntent(context));
                    hideLoadingPhonebookIndicator();
                });
            }
            _pbFailedToLoad.show(getChildFragmentManager(), "");
        }

        // LOADING shows the phonebook overlay, any status other than FAILURE hides it, and FAILURE
        // leaves it as it is.
        LiveModel.LoadingStatus loadingStatus = _loginModel._loadingStatus;
        if (loadingStatus == LiveModel.LoadingStatus.LOADING) {
            showLoadingPhonebookIndicator();
        } else if (loadingStatus != LiveModel.LoadingStatus.FAILURE) {
            // !=FAILURE to prevent showing the phonebook load failure error on top of loading indicator
            hideLoadingPhonebookIndicator();
        }
    }

    /**
     * Handles a pending org-to-org jump launch URI. The username, tokens and org id are read from its query and the
     * user is signed in to that org directly.
     */
    private void handleTokenLogin() {
        // Until the org list has loaded successfully the URI is left in place, so a later onResume
        // or onChanged can still consume it.
        if (_loginModel._loadingStatus != LiveModel.LoadingStatus.SUCCESS) {
            return;
        }
        // getAndClearLaunchUri consumes the URI, so each jump URI is acted on at most once.
        Uri launchUri = MyChartOrgToOrgJumpManager.getAndClearLaunchUri();
        if (launchUri == null) {
            return;
        }

        String username = null;
        String authToken = null;
        String oAuthToken = null;
        String orgId = null;
        boolean tokenSupportsFederatedLogout = true;

        for (String key : launchUri.getQueryParameterNames()) {
            if (StringUtils.isEqualIgnoreCase(key, LOGIN_TOKEN_USERNAME_KEY)) {
                username = Uri.decode(launchUri.getQueryParameter(key));
            } else if (StringUtils.isEqualIgnoreCase(key, LOGIN_TOKEN_AUTH_TOKEN_KEY)) {
                String encodedAuthToken = launchUri.getQueryParameter(key);
                authToken = Uri.decode(encodedAuthToken);
            } else if (StringUtils.isEqualIgnoreCase(key, LOGIN_TOKEN_OAUTH_TOKEN_KEY)) {
                oAuthToken = Uri.decode(launchUri.getQueryParameter(key));
            } else if (StringUtils.isEqualIgnoreCase(key, LOGIN_TOKEN_ORG_ID_KEY)) {
                orgId = Uri.decode(launchUri.getQueryParameter(key));
            } else if (StringUtils.isEqualIgnoreCase(key, LOGIN_TOKEN_FEDERATED_LOGIN_KEY)) {
                // Boolean.parseBoolean returns true only for "true" in any letter case; a value
                // such as "yes" or "1" yields false and clears the external logout URL.
                tokenSupportsFederatedLogout = Boolean.parseBoolean(launchUri.getQueryParameter(key));
            }
        }

        // This runs before the org id and token checks, so a URI that later fails those checks
        // still clears the external logout URL.
        if (!tokenSupportsFederatedLogout) {
            SamlSessionManager.clearExternalLogoutUrl();
        }

        if (_loginModel == null || StringUtils.isNullOrWhiteSpace(orgId)) {
            return;
        }
        // At least one token is required; when both are present the OAuth token is used and the
        // username is ignored.
        if (StringUtils.isNullOrWhiteSpace(authToken) && StringUtils.isNullOrWhiteSpace(oAuthToken)) {
            return;
        }

        // An org id unknown to the loaded model ends the login attempt silently.
        OrganizationLogin org = _loginModel.getOrganization(orgId);
        if (org == null) {
            return;
        }

        if (!StringUtils.isNullOrWhiteSpace(oAuthToken)) {
            LoginHelper.performOAuthTokenLogin(org, oAuthToken);
        } else {
            LoginHelper.performTokenLogin(org, username, authToken, true);
        }
        // The org becomes a favorite after the login request is started, so it appears as a page
        // when data next reaches onChanged.
        _loginModel.ensureOrgIsFavorited(getContext(), org);
    }

    /**
     * Repopulates the visible org pages.
     */
    public void updateOrgFragments() {
        // Only pages currently visible are repopulated; others are not refreshed by this call.
        for (Fragment fragment : getVisibleFragments()) {
            if (fragment instanceof OrgFragment) {
                ((OrgFragment) fragment).populateViews();
            }
        }
    }


    private void updateOrgData() {
        // When the fragment is not visible nothing is re-observed here, and _orgDataNeedsReload
        // stays set for the next onChanged.
        if (isVisible()) {
            _loginModel.getOrganizations(getContext()).observe(this, this);
        }
    }

    private void handleOrgSelectDeepLink(String orgId) {
        // Open support-options sheets in the parent fragment manager are dismissed first, allowing
        // state loss, so the selected org is not hidden behind one.
        for (Fragment frag : getParentFragmentManager().getFragments()) {
            if (frag instanceof SupportOptionsFragment) {
                ((SupportOptionsFragment)frag).dismissAllowingStateLoss();
            }
        }

        if (StringUtils.isNullOrWhiteSpace(orgId)) {
            // A blank id leads to the generic not-found text, since showOrgNotFoundPopup picks its
            // message by whether the id is blank.
            showOrgNotFoundPopup(null);
            return;
        }

        hideLoadingIndicator();
        // No need to select the first org; we will select the one we want
        _preselectedOrgId = null;

        // addOrgToPager may rerun onChanged synchronously, so the pager already holds the org when
        // scrollToOrgPage searches for it.
        addOrgToPager(orgId, true); // will display the org not found popup if not found
        scrollToOrgPage(orgId);
    }

    private void showOrgNotFoundPopup(String orgId) {
        // Without a hosting application instance nothing happens and the suppression flag is left
        // unchanged.
        IAuthenticationComponentHostingApplication instance = IAuthenticationComponentHostingApplication.getInstance();
        if (instance == null) {
            return;
        }

        // requireContext throws if the fragment is detached, so callers must only request the
        // popup while attached.
        Context context = requireContext();
        // Set before the EULA check, so even a deferred popup blocks automatic org selection until
        // its OK button runs.
        _suppressOrgSelectLaunchUntilAfterOrgNotFoundPopup = true;

        if (instance.isEULAAccepted(context)) {

            String message = StringUtils.isNullOrWhiteSpace(orgId)
                    ? context.getString(R.string.wp_login_organization_not_found_null_message)
                    : context.getString(R.string.wp_login_organization_not_found_message, orgId);

            AlertUtil.AlertDialogFragment alertDialogFragment = AlertUtil.makeAlertFragment(context, (IPETheme) null,
                    context.getString(R.string.wp_login_organization_not_found_title), message, Boolean.TRUE);
            alertDialogFragment.addOKButton(context, (dialog, which) -> {
                _loginModel.setOrgIdForAutoLaunchLogin(null);
                _shouldShowOrgNotFoundPopupAfterEULAAccepted = false;
                _suppressOrgSelectLaunchUntilAfterOrgNotFoundPopup = false;
                // After the popup closes, org selection opens only if the list has loaded and the
                // user still has no favorites.
                if (_loginModel._loadingStatus == LiveModel.LoadingStatus.SUCCESS && _loginModel.getFavoritedOrgs(requireContext()).isEmpty()) {
                    launchOrgSelection();
                }
                hideLoadingIndicator();
            });
            // commitAllowingStateLoss lets the dialog be added even after the fragment's state has
            // been saved, for example when a broadcast arrives just before pause.
            getChildFragmentManager().beginTransaction()
                    .add(alertDialogFragment, null)
                    .commitAllowingStateLoss();
        } else {
            // Before the EULA is accepted the popup is deferred: the id is stored as the
            // auto-launch org and the flag makes onChanged show it on a later successful load.
            _shouldShowOrgNotFoundPopupAfterEULAAccepted = true;
            _loginModel.setOrgIdForAutoLaunchLogin(orgId);
        }
    }

    private void hideLoadingIndicator() {
        // Disabling the back callback here undoes what showLoadingIndicator enabled, so back works
        // again once a login ends.
        _backPressedCallback.setEnabled(false);
        _loadingView.setVisibility(View.GONE);
        _loadingTokenView.setVisibility(View.GONE);
    }
    private void showLoadingPhonebookIndicator() {
        _loadingPhonebookView.setVisibility(View.VISIBLE);
    }

    private void hideLoadingPhonebookIndicator() {
        _loadingPhonebookView.setVisibility(View.GONE);
    }

    /**
     * Registered in onCreate with this fragment as lifecycle owner and created disabled, so it
     * only consumes back presses while a login is in progress.
     */
    private OnBackPressedCallback _backPressedCallback = new OnBackPressedCallback(false) {
        @Override
        public void handleOnBackPressed() {
            // Back presses are swallowed while this callback is enabled.
        }
    };

    /**
     * A login intent was received. Shows progress, opens the main screen on success, or shows the error message.
     *
     * @param loginIntent Callback intent
     */
    private void handleLoginEvent(final Intent loginIntent) {
        // Intents whose event code is UNKNOWN, which may include the fragment's own foreground,
        // org-select and phonebook actions, stop here.
        LoginHelper.LoginEventCode eventCode = LoginHelper.getEventCode(loginIntent);
        if (eventCode == LoginHelper.LoginEventCode.UNKNOWN) {
            return;
        }

        // Each retry reposts itself until the status leaves LOADING; a load lasting about one
        // second repeats the intent roughly ten times.
        if (_loginModel.getLoadingStatus() == LiveModel.LoadingStatus.LOADING) {
            // The phonebook is still loading; try again shortly.
            _loginListenerHandler.postDelayed(() -> handleLoginEvent(loginIntent), 100);
            return;
        }

        // If any previous runnables were waiting for the org load we won't need them.
        _loginListenerHandler.removeCallbacksAndMessages(null);

        switch (eventCode) {
            case START_LOGIN:
                // The overlay is shown before the keyboard is hidden; hiding uses the focused
                // view's window token, or the pager's when nothing has focus.
                showLoadingIndicator(loginIntent);

                if (getActivity() == null || getActivity().getWindow().getCurrentFocus() == null) {
                    InputMethodManager in = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    in.hideSoftInputFromWindow(_orgPager.getWindowToken(), 0);
                } else {
                    InputMethodManager in = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    in.hideSoftInputFromWindow(getActivity().getWindow().getCurrentFocus().getWindowToken(), 0);
                }
                break;
            case LOGIN_ERROR:
                hideLoadingIndicator();

                // Result code and org id both come from the intent; an error intent without extras
                // is shown with no reportable issue.
                LoginHelper.LoginResultCode resultCode = LoginHelper.getResultCode(loginIntent);
                String orgId = LoginHelper.getOrgId(loginIntent);
                if (loginIntent.getExtras() != null) {
                    ReportableIssue reportableIssue = loginIntent.getExtras().getParcelable(LOGIN_REPORTABLE_ISSUE_KEY);
                    showLoginErrorAlert(resultCode, orgId, reportableIssue);
                } else {
                    showLoginErrorAlert(resultCode, orgId, null);
                }

                // Visible pages refresh their login methods after every non-silent or silent error
                // alike, since this runs whatever showLoginErrorAlert decided.
                onLoginMethodsChanged();
                break;
            case LOGIN_SUCCESS:
                hideLoadingIndicator();

                // The current favorites are converted to phonebook entries and handed to the
                // authentication API before leaving for the main screen.
                IAuthenticationComponentAPI authenticationApi = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Authentication,
                        IAuthenticationComponentAPI.class);
                if (authenticationApi != null) {
                    List<IAuthenticationComponentAPI.IPhonebookEntry> favOrgs = new ArrayList<>();
                    for (OrganizationLogin org : _loginModel.getFavoritedOrgs(getContext())) {
                        favOrgs.add(org.getPhonebookEntry());
                    }
                    authenticationApi.setFavoritedOrgs(favOrgs);
                }

                launchMainActivity(LoginHelper.getDeepLink(loginIntent));
                break;
        }
    }

    /**
     * Shows the 'Get Help' option from the error dialog
     * @param org Organization involved
     * @param reportableIssue Issue to be reported
     */
    private void showGetHelp(OrganizationLogin org, ReportableIssue reportableIssue) {
        // Shown through the activity's support fragment manager, which is where
        // handleOrgSelectDeepLink later looks for and dismisses SupportOptionsFragment instances.
        SupportOptionsFragment fragment = SupportOptionsFragment.getInstance(org.getOrgId(), reportableIssue);
        fragment.show(getActivity().getSupportFragmentManager(), null);
    }

    /**
     * Shows active progress indicator to the user.
     *
     * @param loginIntent Login intent at start of login
     */
    private void showLoadingIndicator(Intent loginIntent) {
        // Back is blocked for both overlay kinds. The token overlay is used only for token-auth
        // events whose org the model knows; any other start event gets the plain overlay.
        _backPressedCallback.setEnabled(true);
        boolean showTokenBusy = LoginHelper.isTokenAuthEvent(loginIntent);
        String orgId = LoginHelper.getOrgId(loginIntent);
        OrganizationLogin org = _loginModel.getOrganization(orgId);
        if (showTokenBusy && org != null) {
            _loadingTokenView.setVisibility(View.VISIBLE);
            // The logo is shown first and the brand name is hidden; when the logo view's loading
            // listener fires, the name replaces the logo.
            _loadingTokenOrg.setLoadingListener(() -> {
                _loadingTokenName.setVisibility(View.VISIBLE);
                _loadingTokenOrg.setVisibility(View.GONE);
            });
            _loadingTokenName.setText(org.getPhonebookEntry().getMyChartBrandName());
            _loadingTokenName.setVisibility(View.GONE);
            _loadingTokenOrg.setVisibility(View.VISIBLE);
            _loadingTokenOrg.setScaleType(ImageView.ScaleType.FIT_CENTER);
            _loadingTokenOrg.setContentDescription(org.getPhonebookEntry().getMyChartBrandName());
            _loadingTokenOrg.setVisibility(View.VISIBLE);
            _loadingTokenOrg.setImage(org.getOrgLogo(getContext()), null, null, null,
                    null, false);
            // TalkBack users hear which organization is being signed in, since the logo itself
            // gives them no text.
            AccessibilityUtil.announceWithTalkBack(getContext(), getContext().getResources().getString(R.string.wp_login_logging_in_user_ax,
                    org.getPhonebookEntry().getMyChartBrandName()));
        } else {
            _loadingView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A login event message has an error. Display that message and clean up the UI.
     * Will update specified org login with special button, if available/needed.
     *
     * @param resultCode Error type
     * @param orgId Org ID affected
     */
    private void showLoginErrorAlert(LoginHelper.LoginResultCode resultCode, String orgId, ReportableIssue reportableIssue) {
        // Canceled logins and failed two-factor attempts end without any alert.
        if (resultCode == LoginHelper.LoginResultCode.USER_CANCELED) {
            return;
        }

        if (resultCode == LoginHelper.LoginResultCode.TWO_FACTOR_FAILED) {
            return;
        }

        // The secondary login method is disabled on the org's page, then the normal error alert
        // still follows.
        if (resultCode == LoginHelper.LoginResultCode.SECONDARY_LOGIN_INVALID_AUTH_TOKEN) {
            disableSecondaryLoginMethodForLastAttempt(orgId);
        }

        OrganizationLogin org = null;
        Context context = requireContext();
        // Message precedence: the general failure text, replaced by the server-error text when an
        // issue was reported, both replaced by the result code's org-specific message and title
        // when the org is found.
        String message = context.getResources().getString(R.string.wp_login_failed_general);
        if (reportableIssue != null) {
            message = context.getResources().getString(R.string.wp_generic_failed_servererror);
        }
        String title = null;
        if (!StringUtils.isNullOrWhiteSpace(orgId)) {
            org = _loginModel.getOrganization(orgId);
            if (org != null) {
                message = resultCode.getErrorMessage(context, org);
                title = resultCode.getErrorTitle(context, org);
            }
        }
        AlertUtil.AlertDialogFragment alertDialogFragment = AlertUtil.makeAlertFragment(context,
                (IPETheme)null, title, message, Boolean.TRUE);

        // Without a known org only an OK button is offered, which returns focus to the page
        // matching the raw org id if that page is visible.
        if (org == null) {
            alertDialogFragment.addOKButton(context, (dialog, which) -> putFocusBackBeforeLoginAttempt(orgId));
            alertDialogFragment.show(getChildFragmentManager(), null);
            return;
        }

        showLoginErrorAlertHelper(resultCode, org, message, title, reportableIssue);
    }

    private void showLoginErrorAlertHelper(LoginHelper.LoginResultCode resultCode,
                                           OrganizationLogin org, String message, String title, final ReportableIssue reportableIssue) {
        // A null message can come from the result code's getErrorMessage, in which case no alert
        // appears.
        if (org == null || message == null) {
            // Nothing to show without an org and a message.
            return;
        }

        final Context context = requireContext();
        final IAuthenticationComponentHostingApplication instance = IAuthenticationComponentHostingApplication.getInstance();

        AlertUtil.AlertDialogFragment alertDialogFragment = AlertUtil.makeAlertFragment(context, (IPETheme)null, title,
                message, Boolean.TRUE);

        // The reset-password button is offered only for this result code and only when the hosting
        // application says the workflow can run for this org; otherwise the alert gets OK and
        // possibly a help button.
        if (resultCode == LoginHelper.LoginResultCode.MAX_PASSWORD_EXCEEDED_CAN_RESET
                && instance != null
                && instance.canLaunchResetPasswordWorkflow(getContext(), org.getPhonebookEntry())) {

            alertDialogFragment.addPositiveButton(getString(R.string.wp_login_max_attempts_exceeded_can_reset_password_button, org.getPasswordText(getContext())),
                    (dialog, which) -> instance.launchResetPasswordWorkflow(getContext(), org.getPhonebookEntry(), org.getLoginTheme()));

            alertDialogFragment.addNegativeButton(getString(R.string.wp_generic_cancel), null);
        } else {
            alertDialogFragment.addOKButton(context, (dialog, which) -> {
                if (!StringUtils.isNullOrWhiteSpace(org.getOrgId())) {
                    putFocusBackBeforeLoginAttempt(org.getOrgId());
                }
            });
            // The help button needs both a reported issue and support options configured for the
            // org.
            if (reportableIssue != null && org.hasSupportOptions()) {
                alertDialogFragment.addNeutralButton(getString(R.string.wp_login_get_help_button),
                        (dialog, which) -> showGetHelp(org, reportableIssue));
            }
        }
        alertDialogFragment.show(getChildFragmentManager(), null);
    }

    /**
     * Finds the visible page of the given organization.
     *
     * @param orgId ID of the organization which was involved in the login.
     * @return OrgFragment attached to the organization
     */
    private OrgFragment getOrgFragment(String orgId) {
        // Only visible child fragments are searched, so an org whose page is not visible yields
        // null and the callers do nothing.
        if (orgId == null) {
            return null;
        }
        for (Fragment fragment : getVisibleFragments()) {
            if (fragment instanceof OrgFragment) {
                OrgFragment orgFragment = ((OrgFragment) fragment);
                if (orgFragment.isCorrectOrgId(orgId)) {
                    return orgFragment;
                }
            }
        }

        return null;
    }

    /**
     * Restores focus on the login EditText in the organization fragment.
     *
     * @param orgId ID of the organization which was involved in the login.
     */
    private void putFocusBackBeforeLoginAttempt(String orgId) {
        OrgFragment orgFragment = getOrgFragment(orgId);
        if (orgFragment == null) {
            return;
        }

        orgFragment.putFocusBackBeforeLoginAttempt();
    }

    /**
     * Disables the secondary login method last attempted on the organization's page.
     *
     * @param orgId ID of the organization which was involved in the login.
     */
    private void disableSecondaryLoginMethodForLastAttempt(String orgId) {
        OrgFragment orgFragment = getOrgFragment(orgId);
        if (orgFragment == null) {
            return;
        }

        orgFragment.disableSecondaryLoginMethodForLastAttempt();
    }

    private void launchMainActivity(IDeepLink deepLink) {
        // Without the app reference API no activity is started and the login activity stays open.
        IMyChartRefComponentAPI refApi = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartRef,
                IMyChartRefComponentAPI.class);

        if (refApi != null) {
            Intent mainActivityIntent = refApi.getMainActivityIntent(getContext(), deepLink);
            // NEW_TASK together with CLEAR_TASK starts the main screen as the only activity of a
            // fresh task.
            mainActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(mainActivityIntent);
            // Cannot return to the login activity
            getActivity().finish();
        }
    }

    private void launchAppPreferences() {
        // Preferences only open after the EULA is accepted and when both component lookups
        // succeed.
        IMyChartRefComponentAPI refApi = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI.class);

        IAuthenticationComponentHostingApplication instance = IAuthenticationComponentHostingApplication.getInstance();
        if (refApi != null && instance != null && instance.isEULAAccepted(getContext())) {
            startActivity(refApi.getAppPreferencesIntent(getContext()));
        }
    }

    //region UI
    private void getViews(View view) {
        _orgPager = (ViewPager2) view.findViewById(R.id.wp_org_pager);
        _orgBackground = (ImageLoaderImageView) view.findViewById(R.id.wp_org_background);
        _manageOrgButton = (CoreButton) view.findViewById(R.id.wp_manage_organizations);
        _mychartByEpicLogo = (ImageView) view.findViewById(R.id.wp_mychart_header_icon);
        _loadingView = view.findViewById(R.id.wp_loading_view);
        _loadingPhonebookView = view.findViewById(R.id.wp_loading_phonebook_view);
        _loadingTokenView = view.findViewById(R.id.wp_token_loading_view);
        _loadingTokenName = (TextView) view.findViewById(R.id.wp_token_loading_name);
        _loadingTokenOrg = (ImageLoaderImageView) view.findViewById(R.id.wp_token_loading_org);
        _indicatorDots = (LinearLayout) view.findViewById(R.id.wp_org_indicator_dots);
        _indicatorDotsParent = (HorizontalScrollView) view.findViewById(R.id.wp_org_indicator_dots_parent);
        _moreInfoView = view.findViewById(R.id.wp_more_info);
        _indicatorDotsClickControls = (LinearLayout) view.findViewById(R.id.wp_org_indicator_dots_click_controls);
        _indicatorDotsClickControlsIncrement = view.findViewById(R.id.wp_org_indicator_dots_click_increment);
        _indicatorDotsClickControlsDecrement = view.findViewById(R.id.wp_org_indicator_dots_click_decrement);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews(View fragmentView) {
        // The global layout listener keeps the current dot scrolled into view whenever the dot
        // strip is laid out again.
        _indicatorDots.getViewTreeObserver().addOnGlobalLayoutListener(_dotListener);
        _keyboardObserver = new KeyboardObserver(fragmentView, this);
        // Runs before the adapter exists, so the default theme is applied and setUpIndicatorDots
        // sees zero pages.
        onOrgSelected(null);

        IAuthenticationComponentHostingApplication instance = IAuthenticationComponentHostingApplication.getInstance();
        // With no hosting application instance the add-org card and manage button stay available.
        boolean showOrgSelection = instance == null || !instance.shouldHideOrgSelection(getContext());
        _orgAdapter = new OrgViewPagerAdapter(this, showOrgSelection);
        _orgPager.setAdapter(_orgAdapter);
        _orgPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (getContext() != null) {
                    // Page changes dismiss the keyboard before re-theming, then may show the
                    // push-notification popup for the page just left behind.
                    if (getActivity() == null || getActivity().getWindow().getCurrentFocus() == null) {
                        InputMethodManager in = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        in.hideSoftInputFromWindow(_orgPager.getWindowToken(), 0);
                    } else {
                        InputMethodManager in = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        in.hideSoftInputFromWindow(getActivity().getWindow().getCurrentFocus().getWindowToken(), 0);
                    }
                }
                OrganizationLogin orgLogin = _orgAdapter.getOrgAtPosition(position);
                onOrgSelected(orgLogin);
                showPushNotificationPagingPopUp(orgLogin);
            }
        });

        if (instance != null) {
            _manageOrgButton.setVisibility(instance.shouldHideOrgSelection(getContext()) ? View.GONE : View.VISIBLE);
        }
        _manageOrgButton.setOnClickListener(v -> launchOrgSelection());

        // The manage button's layout direction follows the locale, so its icon sits on the correct
        // side in right-to-left languages.
        if (LocaleUtil.isRightToLeft(getContext())) {
            _manageOrgButton.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {
            _manageOrgButton.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

        _moreInfoView.setOnClickListener(v -> {
            if (getActivity() == null) {
                return;
            }

            PopupMenu popupMenu = new PopupMenu(getActivity(), v);
            popupMenu.getMenuInflater().inflate(R.menu.wp_login_menu_options, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(item -> {
                if (item.getItemId() == R.id.wp_login_option_preferences) {
                    launchAppPreferences();
                    return true;
                }
                return false;
            });
            popupMenu.show();
        });
        _moreInfoView.setContentDescription(getResources().getString(R.string.wp_login_accessibility_more_options));

        IMyChartRefComponentAPI refApi = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartRef,
                IMyChartRefComponentAPI.class);
        // The overflow button is visible only when the host can supply a preferences intent.
        boolean hasPreferences = refApi != null && refApi.hasAppPreferencesIntent(getContext());
        _moreInfoView.setVisibility(hasPreferences ? View.VISIBLE : View.GONE);

        // Disable clicks when behind the loading stuff
        _loadingView.setOnTouchListener((v, event) -> true);
        _loadingPhonebookView.setOnTouchListener((v, event) -> true);
    }

    private void onPhonebookDataLoaded() {
        // Reacts only when an auto-launch org id is pending; others ignore this event.
        String orgIdForAutoLaunchLogin = _loginModel.getOrgIdForAutoLaunchLogin();
        if (StringUtils.isNullOrWhiteSpace(orgIdForAutoLaunchLogin)) {
            return;
        }
        // An id still missing after the phonebook loaded leads to the popup, but only on a
        // successful load with no popup already requested or deferred; a found org goes through
        // the same path as an org-select deep link.
        if (_loginModel.getOrganization(orgIdForAutoLaunchLogin) == null) {
            if (_loginModel._loadingStatus == LiveModel.LoadingStatus.SUCCESS
                    && !_suppressOrgSelectLaunchUntilAfterOrgNotFoundPopup
                    && !_shouldShowOrgNotFoundPopupAfterEULAAccepted) {
                showOrgNotFoundPopup(orgIdForAutoLaunchLogin);
            }
            return;
        }
        handleOrgSelectDeepLink(orgIdForAutoLaunchLogin);
    }

    private void onOrgSelected(OrganizationLogin org) {
        // requireActivity throws when detached; callers run from view callbacks where the activity
        // exists.
        Window window = requireActivity().getWindow();
        if (org != null) {
            // Both the status bar and the manage button take the org's login theme; with no org
            // the default theme tints the status bar.
            window.setStatusBarColor(org.getLoginTheme().getBrandedColor(getContext(), IPETheme.BrandedColor.STATUS_BAR_TINT_COLOR));
            _manageOrgButton.setThemeOverride(org.getLoginTheme());
        } else {
            window.setStatusBarColor(getDefaultTheme().getBrandedColor(getContext(), IPETheme.BrandedColor.STATUS_BAR_TINT_COLOR));
        }
        updateBackground(org);

        // The icon is set again on every call, after any theme override has been applied.
        _manageOrgButton.setIcon(ContextCompat.getDrawable(requireContext(), R.drawable.wp_pencil));
        setUpIndicatorDots(org);
    }

    private void updateBackground(OrganizationLogin org) {
        if (org != null) {
            setUpBackground(org.getLoginTheme().getBrandedColor(getContext(), IPETheme.BrandedColor.HEADER_BACKGROUND_COLOR),
                    org.getBackgroundImage());
        } else {
            // The add card or empty state uses a faded variant of the default theme's bar tint and
            // no image.
            int lightColor = OrganizationLoginHelper.getFadedColor(getDefaultTheme().getBrandedColor(getContext(), IPETheme.BrandedColor.BAR_TINT_COLOR), 10);
            setUpBackground(lightColor, null);
        }
    }

    private void setUpBackground(final int backgroundColor, IImageDataSource image) {
        // The solid color is applied at once and the window background reset to white, so a
        // previous org's image never lingers while the new one loads.
        _orgBackground.setVisibility(View.VISIBLE);
        _orgBackground.setBackgroundColor(backgroundColor);
        ((TextView) _moreInfoView).setTextColor(ColorUtil.getContrastingTextColor(getContext(), backgroundColor));
        getActivity().getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        if (image == null) {
            return;
        }
        IImageLoaderListener listener = new IImageLoaderListener() {
            @Override
            public void onImageLoaded(BitmapDrawable bitmapDrawable, IImageDataSource imageDataSource) {
                // Images load asynchronously: a result is dropped unless the page currently shown
                // still uses the same image URL, compared ignoring case, and the bitmap and
                // activity window still exist.
                OrganizationLogin currentlyShownOrg = _orgAdapter.getOrgAtPosition(_orgPager.getCurrentItem());
                if (currentlyShownOrg == null || currentlyShownOrg.getBackgroundImage() == null ||
                        !currentlyShownOrg.getBackgroundImage().getImageURL().equalsIgnoreCase(imageDataSource.getImageURL())
                        || bitmapDrawable.getBitmap() == null || getActivity() == null || getActivity().getWindow() == null) {
                    return;
                }
                Drawable windowDrawable = UiUtil.getWindowDrawableForImage(getActivity(), bitmapDrawable.getBitmap(), backgroundColor);
                if (windowDrawable == null) {
                    return;
                }

                // The color layer is hidden only once a window drawable was produced, so it
                // remains the fallback when that conversion returns null.
                _orgBackground.setVisibility(View.GONE);
                getActivity().getWindow().setBackgroundDrawable(windowDrawable);
            }

            @Override
            public void onImageLoadFailed(IImageDataSource imageDataSource) {
                // Do nothing. Nothing else to try to do if we have an error loading an image
            }
        };
        ImageLoader.loadImage(getContext(), image, listener);
    }

    private void setUpIndicatorDots(final OrganizationLogin org) {
        // The count includes the add-org card. A null org marks the last dot, the add card;
        // otherwise the org's index in the favorites list is used, and an org missing from that
        // list gives -1, leaving no dot filled.
        int dotsTotal = _orgAdapter == null ? 0 : _orgAdapter.getItemCount();
        int currentDot;
        if (org == null) {
            currentDot = dotsTotal - 1;
        } else {
            currentDot = _loginModel.getFavoritedOrgs(getContext()).indexOf(org);
        }

        int dotSize = getResources().getDimensionPixelSize(R.dimen.wp_indictor_dot_size);
        int margin = getResources().getDimensionPixelSize(R.dimen.wp_general_margin);

        // The cache check comes after computing sizes but before any view work. Example: 3
        // favorites plus the add card gives 4 dots, and showing the second favorite fills dot 1.
        if (_dotsSetUpForNumber == dotsTotal && _dotsSetUpForOrg == org) {
            return;
        }

        _dotsSetUpForNumber = dotsTotal;
        _dotsSetUpForOrg = org;
        _indicatorDots.removeAllViews();
        _indicatorDotsClickControls.setVisibility(View.GONE);

        // A single page, or none, needs no paging UI, so both the dots and the arrows are hidden.
        if (dotsTotal < 2) {
            _indicatorDotsParent.setVisibility(View.GONE);
            _indicatorDotsClickControls.setVisibility(View.GONE);
            return;
        } else {
            _indicatorDotsParent.setVisibility(View.VISIBLE);
        }

        String typeDescription = org != null
                ? org.getPhonebookEntry().getMyChartBrandName()
                : getResources().getString(R.string.wp_login_accessibility_add_org_card);
        // The strip's description names the current page and the total count for accessibility
        // services.
        String dotsDescription = getResources().getString(R.string.wp_login_accessibility_view_pager, typeDescription, dotsTotal + "");
        _indicatorDots.setContentDescription(dotsDescription);

        for (int i = 0; i < dotsTotal; i++) {
            ImageView indicatorDot = new ImageView(getContext());
            indicatorDot.setImageDrawable(getResources().getDrawable(i == currentDot ? R.drawable.wp_indicator_filled : R.drawable.wp_indicator_outline));

            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotSize, dotSize);
            indicatorDot.setElevation(margin);
            // Every dot gets the full margin on the left and half on the right, except the last
            // dot, which gets the full margin on both sides.
            params.setMargins(margin, margin, (i == dotsTotal - 1) ? margin : (margin / 2), margin);
            _indicatorDots.addView(indicatorDot, params);

            // With TalkBack on, each non-current dot becomes a button that jumps to its page and
            // is described by that page's org or the add card.
            if (AccessibilityUtil.isTalkBackEnabled(getContext()) && i != currentDot) {
                final int currentDotPosition = i;

                indicatorDot.setOnClickListener(view -> {
                    _orgPager.setCurrentItem(currentDotPosition, true);
                });

                OrganizationLogin indicatedOrg = _orgAdapter.getOrgAtPosition(i);
                String individualDescription = indicatedOrg != null
                        ? indicatedOrg.getPhonebookEntry().getMyChartBrandName()
                        : getResources().getString(R.string.wp_login_accessibility_add_org_card);

                indicatorDot.setContentDescription(getResources().getString(
                        R.string.wp_login_accessibility_view_pager_dot_selection, individualDescription));
            }
        }

        // Without TalkBack the arrows are offered instead of clickable dots.
        if (!AccessibilityUtil.isTalkBackEnabled(getContext())) {
            _indicatorDotsClickControls.setVisibility(View.VISIBLE);

            _indicatorDotsClickControlsIncrement.setOnClickListener(view -> {
                int newIndex = _orgPager.getCurrentItem() + 1;
                // Increment and decrement are bounded by the page count and zero, so tapping at
                // either end does nothing.
                if (newIndex < _orgAdapter.getItemCount()) {
                    _orgPager.setCurrentItem(newIndex, true);
                }
            });
            _indicatorDotsClickControlsDecrement.setOnClickListener(view -> {
                int newIndex = _orgPager.getCurrentItem() - 1;
                if (newIndex >= 0) {
                    _orgPager.setCurrentItem(newIndex, true);
                }
            });
        }
    }

    private IPETheme getDefaultTheme() {
        IMyChartRefComponentAPI refApi = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartRef,
                IMyChartRefComponentAPI.class);
        // Returns null when the app reference API is unavailable.
        return refApi != null ? refApi.getDefaultTheme() : null;
    }
    //endregion

    /**
     * Sets a preselected org id.
     * The preselected org id is selected when the org pages are next set up.
     * @param orgId The organization id to be preselected
     */
    public void setPreselectedOrgId(String orgId) {
        _preselectedOrgId = orgId;
    }

    /**
     * Lets the host request the deferred org-not-found popup, which the next successful onChanged
     * then shows.
     */
    public void setShouldShowOrgNotFoundPopupAfterEULAAccepted(boolean enabled) {
        _shouldShowOrgNotFoundPopupAfterEULAAccepted = enabled;
    }

    private void selectFirstOrgToShow() {
        // Priority order: an explicit preselection, then a pending push-notification org, then the
        // auto-launch org, then the last org used to log in; if none matches, the pager stays
        // where it is.
        if (_preselectedOrgId != null) {
            scrollToOrgPage(_preselectedOrgId);
        } else if (scrollToPushNotification()) {
            // If there is push notification data pended, force that org to be shown.
            return;
        } else {
            String orgIdForAutoLaunchLogin = _loginModel.getOrgIdForAutoLaunchLogin();
            if (!StringUtils.isNullOrWhiteSpace(orgIdForAutoLaunchLogin)) {
                // Passing false here leaves the auto-launch id alone when the org is already a
                // page; it may rerun onChanged synchronously when the org has to be added.
                addOrgToPager(orgIdForAutoLaunchLogin, false);
                // A matched auto-launch or last-login org becomes the preselection, so later
                // onChanged calls keep returning to it.
                if (scrollToOrgPage(orgIdForAutoLaunchLogin)) {
                    _preselectedOrgId = orgIdForAutoLaunchLogin;
                    return;
                }
            }

            String lastOrgId = LoginHelper.getLastLoginOrg(getContext());
            if (lastOrgId != null && scrollToOrgPage(lastOrgId)) {
                _preselectedOrgId = lastOrgId;
                return;
            }
        }
    }

    /**
     * @param orgId The ID of the organization that has content
     * @param tryingToAutoLaunch If this org was added and the login will be launched automatically. Used to determine a side effect of
     *                           how this sets the org id for auto launch login in the view model.
     */
    private void addOrgToPager(String orgId, boolean tryingToAutoLaunch) {
        Context ctx = requireContext();
        // An org already shown only needs the auto-launch request when tryingToAutoLaunch is set.
        if (_orgAdapter.containsOrg(orgId)) {
            if (tryingToAutoLaunch) {
                // The org is already in the pager, so only the login auto launch needs to be requested
                _loginModel.setOrgIdForAutoLaunchLogin(orgId);
            }
            return;
        }
        OrganizationLogin org = _loginModel.getOrganization(orgId);
        if (org != null) {
            // The org is added to the preferred web servers, and onChanged is rerun with the
            // model's current list so the adapter picks the org up.
            OrganizationLoginHelper.addWebServerToPreferred(ctx, orgId);
            if (tryingToAutoLaunch) {
                _loginModel.setOrgIdForAutoLaunchLogin(orgId);
            }
            onChanged(_loginModel.getOrganizations(ctx).getValue());
        } else if (_loginModel._loadingStatus == LiveModel.LoadingStatus.SUCCESS) {
            showOrgNotFoundPopup(orgId);
        }
    }

    /**
     * Searches the pager for an org that matches the given id.
     *
     * @param orgId the id to search for.
     *
     * @return {@code true} if an org is found and shown.
     */
    private boolean scrollToOrgPage(String orgId) {
        // Matches an exact id or one that starts with the id plus a hyphen: "ABC" matches "ABC"
        // and "ABC-2" but not "ABCD". The first match wins.
        for (int i = 0; i < _orgAdapter.getItemCount(); i++) {
            OrganizationLogin o = _orgAdapter.getOrgAtPosition(i);
            if (o == null || o.getOrgId() == null) {
                continue;
            }
            if (o.getOrgId().equals(orgId) || o.getOrgId().startsWith(orgId + "-")) {
                _orgPager.setCurrentItem(i);
                // After moving the pager, the child fragment tagged "f" followed by the position
                // is looked up and, if it is an OrgFragment, scrolled to its top.
                Fragment orgFragment = getChildFragmentManager().findFragmentByTag("f" + i);
                if (orgFragment instanceof OrgFragment) {
                    ((OrgFragment)orgFragment).scrollToTop();
                }
                return true;
            }
        }

        return false;
    }

    /**
     * Returns the first organization in the pager with the given id.
     *
     * @param orgId the org id to search for.
     *
     * @return the organization if found.
     */
    private OrganizationLogin getOrgForOrgId(String orgId) {
        // Uses the same exact-or-hyphen-prefix rule as scrollToOrgPage and returns the first match
        // in page order, or null.
        for (int i = 0; i < _orgAdapter.getItemCount(); i++) {
            OrganizationLogin o = _orgAdapter.getOrgAtPosition(i);
            if (o == null || o.getOrgId() == null) {
                continue;
            }
            if (o.getOrgId().equals(orgId) || o.getOrgId().startsWith(orgId + "-")) {
                return o;
            }
        }

        return null;
    }

    public List<Fragment> getVisibleFragments() {
        // Covers all child fragments, including dialogs added to the child manager, so callers
        // filter for OrgFragment themselves.
        List<Fragment> fragments = getChildFragmentManager().getFragments();

        if (fragments == null || fragments.isEmpty()) {
            return Collections.emptyList();
        }

        List<Fragment> visibleFragments = new ArrayList<>();
        for (Fragment fragment : fragments) {
            if (fragment.isVisible()) {
                visibleFragments.add(fragment);
            }
        }

        return visibleFragments;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The page set is rebuilt from the model's current value whether or not a selected org
        // came back, and visible pages refresh their login methods.
        if (requestCode == ORG_SELECTION_REQUEST) {
            if (data != null && data.hasExtra(SELECTED_ORG_ID)) {
                setPreselectedOrgId(data.getStringExtra(SELECTED_ORG_ID));
            }

            onChanged(_loginModel.getOrganizations(getContext()).getValue());
            onLoginMethodsChanged();
        }
    }

    private boolean scrollToPushNotification() {
        IDeepLinkComponentAPI deepLinkApi = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.DeepLinkManager,
                IDeepLinkComponentAPI.class);
        if (deepLinkApi != null) {
            String pushNotificationOrgId = deepLinkApi.getOrgIdCachePreLogin();
            // The cached push-notification org is consumed only when its page exists; otherwise it
            // stays cached for a later onResume or page setup.
            if (!StringUtils.isNullOrWhiteSpace(pushNotificationOrgId) && scrollToOrgPage(pushNotificationOrgId)) {
                _scrolledToPushNotificationOrg = pushNotificationOrgId;
                _preselectedOrgId = pushNotificationOrgId;
                deepLinkApi.clearOrgIdCachePreLogin();
                // The org's page is shown, but automatic login for that org is turned off in the
                // model.
                _loginModel.setAutoStartLoginForOrg(getContext(), pushNotificationOrgId, false);
                return true;
            }
        }

        return false;
    }

    private void showPushNotificationPagingPopUp(OrganizationLogin currentPageOrg) {
        if (StringUtils.isNullOrWhiteSpace(_scrolledToPushNotificationOrg)) {
            // there is no stored push notification org - a push notification message was not received
            return;
        }
        // Uses the same exact-or-hyphen-prefix match as scrollToOrgPage, so landing on the push
        // org's page produces no popup.
        if (currentPageOrg != null && (currentPageOrg.getOrgId().equals(_scrolledToPushNotificationOrg) || currentPageOrg.getOrgId().startsWith(_scrolledToPushNotificationOrg + "-"))) {
            // the currently viewed page is the push notification org; informational pop up not needed
            return;
        }

        OrganizationLogin pushNotificationOrg = getOrgForOrgId(_scrolledToPushNotificationOrg);
        Context context = getContext();
        if (pushNotificationOrg == null || context == null) {
            return;
        }

        AlertUtil.AlertDialogFragment pushNotificationAlert = AlertUtil.makeAlertFragment(context, (IPETheme)null,
                getResources().getString(R.string.wp_login_organization_change_title),
                getResources().getString(R.string.wp_login_organization_change_message, pushNotificationOrg.getPhonebookEntry().getMyChartBrandName()), Boolean.TRUE);
        pushNotificationAlert.addOKButton(context, null);
        // After the popup the pager is moved back to the push org's page and the remembered id is
        // cleared, so the popup appears at most once per notification.
        pushNotificationAlert.show(getParentFragmentManager(), null);

        // ensure the user is on the org screen for the push notification
        scrollToOrgPage(_scrolledToPushNotificationOrg);
        _scrolledToPushNotificationOrg = null;
    }

    private void launchOrgSelection() {
        IAuthenticationComponentHostingApplication hostingApplication = IAuthenticationComponentHostingApplication.getInstance();
        // Don't allow launch org select until the EULA is accepted
        if (hostingApplication != null && hostingApplication.isEULAAccepted(getContext())) {
            startActivityForResult(hostingApplication.getOrgSelectionIntent(getContext(), false), ORG_SELECTION_REQUEST);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        final int currentPosition = _orgPager.getCurrentItem();
        // The background is repainted for the current page straight away with the new
        // configuration.
        updateBackground(_orgAdapter.getOrgAtPosition(currentPosition));

        // After 200 ms the pager jumps to page 0 and back without animation; from position 2 it
        // goes 2 → 0 → 2.
        new Handler().postDelayed(() -> {
            _orgPager.setCurrentItem(0, false);
            _orgPager.setCurrentItem(currentPosition, false);
        }, 200);
    }

    private void DEBUGIncrementTheBackgroundImage() {
    }

    private String _debugBaseUrl = "";

    private String[] _debugImageNames = {"Abstract Floral", "Appalachian Exploration", "Arctic Beauty", "Beach Days", "Beirut Skyline",
            "Boston Skyline", "Bubble Up", "Canyon Mood", "Celebration", "Chalk Stars", "Chicago Skyline",
            "Conventional Contours", "Cosmos", "Cozy Neighborhood", "Dallas Skyline", "Desert Vista",
            "Detroit Skyline", "Dimensional Decor", "Enchanted Forest", "Everglades Hang Out", "Farmscape",
            "Flower Field", "Fruit Explosion", "Fun Forest", "Geo Flower Power", "Gradient Black", "Gradient White",
            "Handdrawn Floral", "Happy Hearts", "Helsinki Skyline", "Houston Skyline", "Just Dots",
            "Los Angeles Skyline", "Madison Skyline", "Medical Pattern", "Minneapolis Skyline", "Modern Blocks",
            "My Community", "New Orleans Skyline", "New York City Skyline", "Pediatric Planets", "Philadelphia Skyline",
            "Playful Palms", "Rockies", "Saint Louis Skyline", "San Francisco Skyline", "Seattle Skyline",
            "Serenity Lake", "Staccato Scores", "Starburst", "Sunflowers", "Thick Zig Zag", "Triangles",
            "Under The Sea", "Upward Paths", "Valley Shores", "Washington DC Skyline", "Watercolor Paper"};
    private int _debugCurrentImage = 0;

    /**
     * Scrolls the dot strip so the current org's dot is at its left edge. The add card or a
     * missing org gives no dot, since getChildAt returns null for an index outside the child
     * range, such as -1.
     */
    private ViewTreeObserver.OnGlobalLayoutListener _dotListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            View dot = null;
            if (_dotsSetUpForOrg != null) {
                int index = _loginModel.getFavoritedOrgs(getContext()).indexOf(_dotsSetUpForOrg);
                dot = _indicatorDots.getChildCount() > index ? _indicatorDots.getChildAt(index) : null;
            }
            if (dot != null && _indicatorDotsParent != null) {
                _indicatorDotsParent.scrollTo((int) dot.getX(), 0);
            }
        }
    };
}
