/*
 * Builds and runs the patient home page: a header, an arc of quick links, a scrolling feed and an
 * on-demand search menu, all layered in one FrameLayout, plus first-run overlays (onboarding pages
 * or a proxy splash screen) that cover them. onCreate picks the activity-scoped feed and menu
 * models, chooses the starting person and registers a local broadcast receiver, while onCreateView
 * only inflates views and defers setUpContent until the first window insets arrive. The header
 * reports collapse, expand and progress back here, which shows or hides the feed, quick links and
 * menu blur. The feed may only display once a person, quick link menus and overlay handling are
 * all in place, and pop-up interruptions stay suppressed from onAttach until then. Menu, quick
 * link and feed selections end in deep links, host component APIs or a fullscreen fragment launch.
 */
package com.brivitra.patientengagement.homepage;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.ComponentAccessResult;
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI;
import com.brivitra.patientengagement.core.component.IComponentFragment;
import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.core.component.IDeepLinkComponentAPI;
import com.brivitra.patientengagement.core.component.IHomePageComponentAPI;
import com.brivitra.patientengagement.core.component.IInfectionControlComponentAPI;
import com.brivitra.patientengagement.core.component.IMyChartNowComponentAPI;
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI;
import com.brivitra.patientengagement.core.component.NavigationType;
import com.brivitra.patientengagement.core.deeplink.DeepLinkFeatureIdentifier;
import com.brivitra.patientengagement.core.deeplink.DeepLinkOption;
import com.brivitra.patientengagement.core.deeplink.DeepLinkParam;
import com.brivitra.patientengagement.core.model.LiveModel;
import com.brivitra.patientengagement.core.onboarding.IOnboardingListener;
import com.brivitra.patientengagement.core.onboarding.OnboardingPageFragment;
import com.brivitra.patientengagement.core.onboarding.OnboardingView;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPEPatient;
import com.brivitra.patientengagement.core.session.IPEPerson;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.utilities.AccessibilityUtil;
import com.brivitra.patientengagement.core.utilities.AlertUtil;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.homepage.audit.HomePageMenuAuditEvent;
import com.brivitra.patientengagement.homepage.audit.HomePageMenuAuditEventUtils;
import com.brivitra.patientengagement.homepage.header.BlurredSnapshotView;
import com.brivitra.patientengagement.homepage.header.CollapsibleHeader;
import com.brivitra.patientengagement.homepage.header.HeaderView;
import com.brivitra.patientengagement.homepage.itemfeed.FeedView;
import com.brivitra.patientengagement.homepage.itemfeed.viewholders.MyChartNowFeedCell;
import com.brivitra.patientengagement.homepage.itemfeed.views.FeedActionButtonsControl;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.FeedItemGroup;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.FeedLiveModel;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.items.FeedItem;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.items.MyChartNowFeedItem;
import com.brivitra.patientengagement.homepage.menu.MenuFeature;
import com.brivitra.patientengagement.homepage.menu.MenuListener;
import com.brivitra.patientengagement.homepage.menu.MenuSearchView;
import com.brivitra.patientengagement.homepage.menu.quicklink.HeightChangeListener;
import com.brivitra.patientengagement.homepage.menu.quicklink.QuickLinksView;
import com.brivitra.patientengagement.homepage.menu.webservice.MenusLiveModel;
import com.brivitra.patientengagement.homepage.menu.webservice.items.MenuGroup;
import com.brivitra.patientengagement.homepage.menu.webservice.items.MenuItem;
import com.brivitra.patientengagement.homepage.onboarding.CovidQuickAccessOnboardingFragment;
import com.brivitra.patientengagement.homepage.onboarding.FeedOnboardingPageFragment;
import com.brivitra.patientengagement.homepage.onboarding.MenuOnboardingPageFragment;
import com.brivitra.patientengagement.homepage.onboarding.ProxyOnboardingPageFragment;
import com.brivitra.patientengagement.homepage.onboarding.WelcomeOnboardingPageFragment;
import com.brivitra.patientengagement.homepage.splashscreen.ProxySplashScreenView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Main fragment for the patient portal home page. Contains the header, quick links and feed views.
 */
public class HomePageFragment extends Fragment
        implements FeedView.FeedScrollListener, CollapsibleHeader, HeightChangeListener,
        MenuListener, IComponentFragment, ProxySplashScreenView.SelectionAnimationCallback, IOnboardingListener {

    /**
     * Bundle keys: the first three are fragment arguments written by newInstance, and the last two
     * are saved-instance-state keys written by onSaveInstanceState and read back in onCreate.
     */
    private static final String HOMEPAGE_USER_CONTEXT_KEY = "HomePageFragment_UserContext";
    private static final String HOMEPAGE_OVERLAY_TYPE_KEY = "HomePageFragment_Overlay";
    private static final String HOMEPAGE_PRESET_PERSON_KEY = "HomePageFragment_PRESET_PERSON_ID";
    /**
     * Used both as the SharedPreferences file name and as the key inside it; a missing or empty
     * stored string means the general onboarding pages still need to be shown.
     */
    private static final String ONBOARDING_NEEDED_KEY = "isOnboardingComplete";
    /**
     * Key of the device-stored string that records the Covid quick access onboarding version
     * through the reference component API.
     */
    private static final String HOMEPAGE_ONBOARDING_STATUS_KEY = "HPCovidQuickAccessOnboardingComplete";
    private static final String SAVED_PERSON_KEY = "HomePageFragment_Saved_Person";
    private static final String OVERLAY_HANDLED_KEY = "HomePageFragment_Overlay_Handle";

    /**
     * Becomes true once no overlay is needed or the shown overlay has finished; it is saved across
     * recreation and gates feed readiness and the Now feed item launch from onFeedChanged.
     */
    private boolean overlayHandled;
    /**
     * Set by prepareForExpand when it closes an open menu so the header can expand; collapse
     * consumes it and reopens the menu instead of revealing the quick links.
     */
    private boolean reopenMenuPending;
    private boolean menuOpen;
    /**
     * Set only when the quick links observer sees a SUCCESS loading status; updateCovidQuickAccess
     * does nothing until then.
     */
    private boolean menuLoaded = false;
    /**
     * Last collapse progress reported by the header; openMenu and onCollapseProgress treat values
     * of 1 or more as fully collapsed, and collapse fades in the Covid link only when it is
     * exactly 0.
     */
    private float headerProgress;
    /**
     * Computed only inside createOnboardingFragments; it keeps its default false when onboarding
     * fragments are never built.
     */
    private boolean covidAccessAllowed;
    /**
     * Guards the one-time setUpContent run from the window insets listener, since insets can be
     * dispatched many times.
     */
    private boolean setUpDone;

    /**
     * The attaching activity, cast in onAttach; required for titles, toolbar visibility, pop-up
     * control and fragment launches.
     */
    private IComponentHost componentHost;
    /**
     * Active person; stays null when onCreate skipped setup or switchPerson found no application
     * API or user context.
     */
    private IPEPerson person;
    private Observer<Map<String, MenuItem[]>> quickLinksObserver;
    private HeaderView headerView;
    /**
     * Recreated on every openMenu and cleared by closeMenu's fade-out end callback; it blurs a
     * snapshot of contentLayout behind the menu.
     */
    private BlurredSnapshotView headerBlurView;
    private FrameLayout menuContainer;
    private FrameLayout blurHolder;
    private QuickLinksView quickLinksView;
    private FeedView feedView;
    private FrameLayout contentLayout;
    private FrameLayout rootLayout;
    private FrameLayout quickLinksContainer;

    private FeedLiveModel feedModel;
    private MenusLiveModel menusModel;
    /**
     * Survives a closeMenu that does not destroy it, so a pending reopen can add the same view
     * back with its search intact; dismissMenu drops it.
     */
    private MenuSearchView menuView;
    /**
     * Non-null only while the proxy splash overlay is attached to rootLayout.
     */
    private ProxySplashScreenView proxySplashView;
    /**
     * Non-null only while the onboarding overlay is attached to rootLayout.
     */
    private OnboardingView onboardingView;

    /**
     * Registered in onCreate only after the authentication check passes, and unregistered in
     * onDestroy.
     */
    private BroadcastReceiver prefsReceiver;

    public HomePageFragment() {
        // Required empty public constructor
    }

    /**
     * Creates a new instance of the HomePageFragment class.
     *
     * @param userContext         User context with which to configure the home page
     * @param overlayType         Type of overlay to display when the home page is opened
     * @param presetPersonContext A person to switch to when the page loads.  Pass null to display the default person.
     * @return A configured HomePageFragment
     */
    public static Fragment newInstance(
            UserContext userContext,
            IHomePageComponentAPI.HomepageOverlayType overlayType,
            IPEPerson presetPersonContext) {
        Fragment fragment = new HomePageFragment();
        Bundle args = new Bundle();
        args.putParcelable(HOMEPAGE_USER_CONTEXT_KEY, userContext);
        // The overlay type is stored by its integer id and converted back with fromId in
        // getOverlayType.
        args.putInt(HOMEPAGE_OVERLAY_TYPE_KEY, overlayType.getId());
        // Only the identifier is stored; getPresetPerson resolves it against the user context's
        // person list later, returning null if no person matches.
        if (presetPersonContext != null) {
            args.putString(HOMEPAGE_PRESET_PERSON_KEY, presetPersonContext.getIdentifier());
        }

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Allows pop up interruptions and triggers them unless MyChart Now was launched.
     */
    private void showPopUpInterruptions() {
        // Reads the previous setting before forcing it on; because onAttach sets it to false, the
        // first call normally leads to triggerPopUpInterruptions unless the Now feature launches
        // instead.
        boolean leavePopUpsSuppressed = componentHost.allowPopUpInterruptions();
        componentHost.setAllowPopUpInterruptions(true);

        // Nothing is triggered here if MyChart Now was launched.
        if (!showMyChartNowIfNeeded()) {
            // If pop up interruptions were suppressed, trigger them now.
            if (!leavePopUpsSuppressed) {
                componentHost.triggerPopUpInterruptions();
            }
        }
    }

    /**
     * @return The distance from the top of the screen that the feed should be when the header is in the fully expanded position
     */
    private int getFeedTopOffset() {
        // Sum of collapsed header height and header padding; with, say, 56 px and 16 px this gives
        // 72 px, which openMenu uses as the menu's top margin in wide layouts.
        return HomePageMetrics.getCollapsedHeaderHeight(getContext()) + HomePageMetrics.getHeaderPadding(getContext());
    }

    /**
     * @return A map of all loaded menus, keyed by person identifier
     */
    @Nullable
    private Map<String, MenuGroup[]> getMenuGroups() {
        // Returns null when the model is absent, its LiveData or value is null, or the map is
        // empty, so openMenu treats an empty load the same as no load.
        if (menusModel == null || menusModel.getMenus(getContext(), getUserContext()) == null || menusModel.getMenus(getContext(), getUserContext()).getValue() == null || menusModel.getMenus(getContext(), getUserContext()).getValue().size() <= 0) {
            return null;
        } else {
            return menusModel.getMenus(getContext(), getUserContext()).getValue();
        }
    }


    private IHomePageComponentAPI.HomepageOverlayType getOverlayType() {
        // Without arguments or without the overlay key the page behaves as if no overlay was
        // requested.
        if (getArguments() == null || !getArguments().containsKey(HOMEPAGE_OVERLAY_TYPE_KEY)) {
            return IHomePageComponentAPI.HomepageOverlayType.NONE;
        }
        return IHomePageComponentAPI.HomepageOverlayType.fromId(getArguments().getInt(HOMEPAGE_OVERLAY_TYPE_KEY));
    }

    /**
     * Called when the header collapses
     */
    @Override
    public void collapse() {
        // Reveal the feed and quick links now that it's not covered by the header
        feedView.setVisibility(View.VISIBLE);

        // The reopen branch skips revealing the quick links because openMenu hides them again
        // while the menu is open.
        if(reopenMenuPending) {
            reopenMenuPending = false;
            openMenu(true);
        } else {
            quickLinksView.animateVisibility(true);
            updateCovidQuickAccess();
            // Animate the covid quick link if necessary
            if(headerProgress == 0) {
                // Fades the Covid quick link from transparent to opaque over 200 ms, only when the
                // last reported collapse progress is exactly 0.
                ObjectAnimator coronaVirusAlphaAnim = ObjectAnimator.ofFloat(headerView.covidQuickLink, "alpha", 0f, 1f);
                coronaVirusAlphaAnim.setDuration(200);
                coronaVirusAlphaAnim.start();
            }
        }
    }

    /**
     * Called when the header expands
     */
    @Override
    public void expand() {
        // INVISIBLE rather than GONE keeps the feed's layout in place while the expanded header
        // covers it.
        feedView.setVisibility(View.INVISIBLE);
    }

    /**
     * Invoked when the proxy splash screen's animation is complete
     */
    @Override
    public void onAnimationFinished() {
        // Both overlays are removed here because onboardingDismissed also calls this method
        // directly for users without proxy subjects, when no splash screen was ever shown.
        if(proxySplashView != null) {
            rootLayout.removeView(proxySplashView);
            proxySplashView = null;
        }

        if(onboardingView != null) {
            rootLayout.removeView(onboardingView);
            onboardingView = null;
        }

        // overlayHandled must be set before updateFeedReadyState, otherwise the feed would stay
        // not ready; pop-ups are enabled afterwards so they appear over the revealed page.
        overlayHandled = true;
        updateFeedReadyState();
        showPopUpInterruptions();

        // Undoes the INVISIBLE state that setUpContent applied to the header, quick links and feed
        // while the overlay was showing.
        headerView.setVisibility(View.VISIBLE);
        quickLinksContainer.setVisibility(View.VISIBLE);
        feedView.setVisibility(View.VISIBLE);

        updateCovidQuickAccess();

        // With TalkBack on, focus moves to the profile image so the user starts at the top of the
        // revealed page.
        if(AccessibilityUtil.isTalkBackEnabled(getContext())) {
            headerView.focusProfileImage();
        }
    }

    /**
     * Refreshes the selected person of the quick links and shows MyChart Now if needed
     */
    @Override
    public void refresh() {
        // Re-applies the current person to the quick links and rechecks whether the Now feed item
        // should launch.
        quickLinksView.setSelectedPerson(person);
        showMyChartNowIfNeeded();
    }

    /**
     * Closes the menu and hides the quick links if the menus and feed are ready.
     *
     * @return True if the menus and feed are ready, false otherwise
     */
    @Override
    public boolean prepareForExpand() {
        // Expansion is refused while menus are loading or the feed is not yet ready for display.
        if(menusModel.getLoadingStatus() == LiveModel.LoadingStatus.LOADING || !feedView.getReadyForDisplay()) {
            return false;
        }

        // The menu is closed without being destroyed and without reanimating quick links, so
        // collapse can re-add the same menu view once the header returns.
        if(menuOpen) {
            reopenMenuPending = true;
            closeMenu(false, false);
        }

        // Quick links are hidden before the expanded header takes over; collapse shows them again.
        quickLinksView.animateVisibility(false);
        return true;
    }

    @Nullable
    @Override
    public View getSnapshotView() {
        // contentLayout is the view captured into the blurred snapshot behind the menu.
        return contentLayout;
    }

    @Override
    public void onHeaderReset() {
        // Nothing to do for this
    }

    /**
     * Handles back navigation for the fragment.
     *
     * @return True if back navigation has been handled, false otherwise
     */
    @Override
    public boolean handleBackNavigation() {
        // Back handling order: open menu, then proxy selection, then onboarding pages, then
        // sending the task to the background; the first that handles it stops the chain.
        if (menuOpen) {
            dismissMenu();
            return true;
        }

        // Back button view dismiss proxy selection if shown.
        if (headerView.dismissProxySelection()) {
            return true;
        }

        if (onboardingView != null && onboardingView.handleBackButton()) {
            return true;
        }

        // Apps that aren't self submitted move to the background instead of finishing
        IApplicationComponentAPI applicationComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
        // When the application API is missing or the app is self submitted, false is returned and
        // the host handles back itself.
        if (applicationComponentAPI != null && !applicationComponentAPI.isSelfSubmittedApp()) {
            getActivity().moveTaskToBack(true);
            return true;
        }

        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any host that does not implement IComponentHost fails immediately with an
        // IllegalStateException.
        if (!(context instanceof IComponentHost)) {
            throw new IllegalStateException("MainViewFragment requires a component host");
        }

        componentHost = (IComponentHost) context;
        // Clears the component title because the home page shows its own header instead.
        componentHost.setComponentTitle("");
        // Pop up interruptions stay suppressed until the home page is shown
        componentHost.setAllowPopUpInterruptions(false);
    }

    /**
     * Callback to handle resizing the layout when the device is rotated.
     *
     * @param newConfig The new configuration
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Display metrics are recomputed for the new orientation and pushed to HomePageMetrics
        // before the quick link layout is updated.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        HomePageMetrics.setDisplayMetrics(dm);
        applyMetrics(dm);

        // Recreate the feed post rotation
        feedView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            // laidOut makes the scroll-to-top and adapter reset happen only once; the listener
            // also removes itself on its first layout change.
            boolean laidOut = false;

            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (!laidOut) {
                    laidOut = true;
                    getFeedView(HomePageFragment.this).scrollToTop();
                    getFeedView(HomePageFragment.this).resetAdapter();
                }
                getFeedView(HomePageFragment.this).removeOnLayoutChangeListener(this);
            }
        });

        // Rotation destroys any open menu rather than trying to relayout it.
        dismissMenu();

        // Proxy selection is hidden because its position depends on the old orientation.
        headerView.hideProxySelectionIfShown();

        if(proxySplashView != null) {
            proxySplashView.updateSelectionMargin();
        }
    }

    /**
     * Implement to handle onCreate lifecycle event.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Don't process the home page if the user isn't fully authenticated.
        IApplicationComponentAPI applicationComponentAPI =
                ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
        // Returning here leaves feedModel, menusModel, person and prefsReceiver null; setUpContent
        // later returns early because feedModel is null.
        if (applicationComponentAPI != null && !applicationComponentAPI.isFullyAuthenticated()) {
            return;
        }

        IPEPerson personToSwitchToOnLoad = null;

        // Restores whether the overlay was handled and looks up the saved person by identifier
        // equality in the current person list; an unmatched identifier leaves
        // personToSwitchToOnLoad null.
        if(savedInstanceState != null && savedInstanceState.containsKey(OVERLAY_HANDLED_KEY)) {
            overlayHandled = savedInstanceState.getBoolean(OVERLAY_HANDLED_KEY);
            if(savedInstanceState.containsKey(OVERLAY_HANDLED_KEY)) {
                String savedPersonId = savedInstanceState.getString(SAVED_PERSON_KEY);
                for(IPEPerson person : getUserContext().getPersonList()) {
                    if(person.getIdentifier().equals(savedPersonId)) {
                        personToSwitchToOnLoad = person;
                        break;
                    }
                }
            }
        }

        quickLinksObserver = createQuickLinksObserver();
        // ViewModelProviders.of(getActivity()) scopes both models to the activity, so their data
        // outlives this fragment's recreation and is shared with other fragments of that activity.
        feedModel = ViewModelProviders.of(getActivity()).get(FeedLiveModel.class);
        // Each feed update from the model goes through onFeedChanged, which may launch the Now
        // feature.
        feedModel.observeFeed(getActivity(), getUserContext()).observe(this, new Observer<List<FeedItemGroup>>() {
            @Override
            public void onChanged(List<FeedItemGroup> feedItemGroups) {
                onFeedChanged(feedItemGroups);
            }
        });

        menusModel = ViewModelProviders.of(getActivity()).get(MenusLiveModel.class);
        // Called for its side effect of starting the full menu load; the result is read later
        // through getMenuGroups when the menu opens.
        menusModel.getMenus(getContext(), getUserContext());
        menusModel.getQuickLinkMenus(getContext(), getUserContext()).observe(this, quickLinksObserver);

        // Used as the force flag when there is no preferred person, so a single-person account
        // always switches its person in the app.
        boolean isSinglePerson = getUserContext().getPersonList()!=null && getUserContext().getPersonList().size()==1;

        // Priority of the starting person: the saved person, then the preset person (only while no
        // overlay is requested and none was handled), then the first person when no preferred
        // person is stored, else the stored preferred person. For example, two persons and no
        // preference leads to switchPerson(first, false).
        if(personToSwitchToOnLoad != null) {
            switchPerson(personToSwitchToOnLoad, true);
        } else if(!overlayHandled && getOverlayType() == IHomePageComponentAPI.HomepageOverlayType.NONE && getPresetPerson() != null) {
            switchPerson(getPresetPerson(), true);
        } else if (PreferredPersonStore.getPreferredPerson(getUserContext()) == null) {
            switchPerson(getUserContext().getPersonList().get(0), isSinglePerson);
        } else {
            switchPerson(PreferredPersonStore.getPreferredPerson(getUserContext()), true);
        }

        // On a local personalPreferencesUpdated broadcast, the current person is reapplied across
        // header, quick links and menu, and the feed is invalidated through the home page API.
        prefsReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onPersonAnimated(getPerson(HomePageFragment.this));
                ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.HomePage, IHomePageComponentAPI.class).notifyFeedInvalidated(context);
            }
        };
        LocalBroadcastManager
                .getInstance(getContext()).registerReceiver(prefsReceiver, new IntentFilter("personalPreferencesUpdated"));
    }

    /**
     * Inflate this fragment's layout
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootLayout = (FrameLayout) inflater.inflate(R.layout.wp_hmp_main, container, false);
        contentLayout = rootLayout.findViewById(R.id.wp_content);
        feedView = rootLayout.findViewById(R.id.wp_feed);
        quickLinksView = rootLayout.findViewById(R.id.wp_quicklinks);
        quickLinksContainer = rootLayout.findViewById(R.id.wp_quicklink_container);
        headerView = rootLayout.findViewById(R.id.wp_header);
        menuContainer = rootLayout.findViewById(R.id.wp_menu_content);
        blurHolder = rootLayout.findViewById(R.id.wp_blur_holder);

        // The root stays invisible until the first window insets arrive and setUpContent has run.
        rootLayout.setVisibility(View.INVISIBLE);

        // The content is set up once the first window insets arrive
        rootLayout.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {

            @Override
            public WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
                // Insets are stored before setUpContent so the metrics it reads already include
                // them.
                HomePageMetrics.setWindowInsets(windowInsets);
                if (!isSetUp(HomePageFragment.this)) {
                    setSetUpDone(HomePageFragment.this, true);
                    getRootLayout(HomePageFragment.this).setVisibility(View.VISIBLE);
                    runSetUpContent(HomePageFragment.this);
                }

                // Display metrics are reapplied on every insets dispatch, not only the first.
                DisplayMetrics dm = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
                applyDisplayMetrics(HomePageFragment.this, dm);

                // Keep the menu content above the bottom system window inset
                FrameLayout.LayoutParams fp = (FrameLayout.LayoutParams) getMenuContent(HomePageFragment.this).getLayoutParams();
                fp.bottomMargin = windowInsets.getSystemWindowInsetBottom();
                getMenuContent(HomePageFragment.this).setLayoutParams(fp);
                ProxySplashScreenView selectionView = getProxySplashView(HomePageFragment.this);
                if(selectionView != null) {
                    selectionView.updateSelectionMargin();
                }

                // Insets are returned unchanged, leaving them available to child views.
                return windowInsets;
            }
        });

        if (getActivity() != null && getActivity().getWindow() != null) {
            // The window's shared element reenter transition becomes a copy of its exit
            // transition.
            getActivity().getWindow().setSharedElementReenterTransition(getActivity().getWindow().getSharedElementExitTransition().clone());
        }

        return rootLayout;
    }

    /**
     * Implement to handle onDestroy lifecycle event.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager localBroadcastManager =
                LocalBroadcastManager.getInstance(getContext());
        // prefsReceiver is null when onCreate returned before registering it, and is nulled here
        // after unregistering.
        if (prefsReceiver != null) {
            localBroadcastManager.unregisterReceiver(prefsReceiver);
            prefsReceiver = null;
        }
    }

    /**
     * Implement to handle onResume lifecycle event.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Each resume hides the host toolbar because the home page draws its own header.
        if (componentHost != null) {
            componentHost.setToolBarVisibility(false);
        }
    }

    /**
     * Implement to handle any state preservation during configuration updates.
     */
    @Override
    public void onRetainedConfigurationChange() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving overlayHandled lets a recreated fragment skip an overlay the user already
        // finished.
        outState.putBoolean(OVERLAY_HANDLED_KEY, overlayHandled);
        // person is only null when onCreate skipped setup for a user who wasn't authenticated.
        // In that case no person is saved.
        if (person != null) {
            outState.putString(SAVED_PERSON_KEY, person.getIdentifier());
        }
    }

    @Override
    public void onboardingDismissed(boolean shouldMarkOnboardingComplete) {
        // Storing a non-empty version means createOnboardingFragments will skip the general
        // onboarding pages on later launches.
        saveOnboardingVersion("10.4.3");
        // The Covid onboarding is marked only when its page was part of the shown list.
        if(covidAccessAllowed) {
            markCovidQuickAccessOnboarded("10.4.3");
        }

        // Users with proxy subjects get the proxy splash screen next; its animation callback
        // eventually calls onAnimationFinished.
        if( getUserContext().hasProxySubjects() ) {

            if(onboardingView != null) {
                rootLayout.removeView(onboardingView);
                onboardingView = null;
            }

            proxySplashView = (ProxySplashScreenView) LayoutInflater.from(getContext()).inflate(R.layout.wp_hmp_proxy_splash_screen, null);
            rootLayout.addView(proxySplashView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            proxySplashView.bind(getUserContext(), this);
        } else {
            // Without proxy subjects, the first person is selected and the page is revealed
            // immediately.
            onPersonAnimated(getUserContext().getPersonList().get(0));
            onAnimationFinished();
        }
    }

    /**
     * Formats the given Onboarding view with the correct fragments
     *
     * @param onboardingView The onboarding view to add fragments to
     * @return The list of created fragments
     */
    private List<Fragment> createOnboardingFragments(OnboardingView onboardingView) {
        // covidAccessAllowed is only updated when both the infection control API and a user
        // context exist; otherwise it keeps its earlier value.
        IInfectionControlComponentAPI infectionControlComponentAPI = ComponentAPIProvider.getComponentAPIProvider()
                .get(ComponentAPIKey.InfectionControl, IInfectionControlComponentAPI.class);
        if(infectionControlComponentAPI != null && getUserContext() != null) {
            covidAccessAllowed = infectionControlComponentAPI.canAnyPatientAccessCovidStatusAndHealthWallet(getUserContext());
        }

        List<Fragment> fragments = new ArrayList<>();

        // The stored string defaults to empty, so a first launch with nothing stored needs
        // onboarding.
        boolean onboardingNeeded = getContext().getApplicationContext()
                .getSharedPreferences(ONBOARDING_NEEDED_KEY, 0).getString(ONBOARDING_NEEDED_KEY, "").equals("");

        if (onboardingNeeded) {

            // Welcome fragment
            OnboardingPageFragment welcomeOnboardingPageFragment =
                    WelcomeOnboardingPageFragment.newInstance(getUserContext(), false, false);
            welcomeOnboardingPageFragment.setListener(onboardingView);
            welcomeOnboardingPageFragment.setComponentHost(componentHost);
            fragments.add(welcomeOnboardingPageFragment);

            // Menu fragment
            OnboardingPageFragment menuOnboardingPageFragment =
                    MenuOnboardingPageFragment.newInstance(getUserContext(), true, false);
            menuOnboardingPageFragment.setListener(onboardingView);
            menuOnboardingPageFragment.setComponentHost(componentHost);
            fragments.add(menuOnboardingPageFragment);

            // Feed fragment
            OnboardingPageFragment feedOnboardingPageFragment =
                    FeedOnboardingPageFragment.newInstance(getUserContext(), true,
                            !getUserContext().hasProxySubjects() && !covidAccessAllowed);
            feedOnboardingPageFragment.setListener(onboardingView);
            feedOnboardingPageFragment.setComponentHost(componentHost);
            fragments.add(feedOnboardingPageFragment);

            // Proxy fragment
            if (getUserContext().hasProxySubjects()) {
                OnboardingPageFragment proxyOnboardingPageFragment =
                        ProxyOnboardingPageFragment.newInstance(getUserContext(), true, !covidAccessAllowed);
                proxyOnboardingPageFragment.setListener(onboardingView);
                proxyOnboardingPageFragment.setComponentHost(componentHost);
                fragments.add(proxyOnboardingPageFragment);
            }
        }

        // Covid fragment
        if (covidAccessAllowed) {
            OnboardingPageFragment covidAccessOnboardingPageFragment =
                    CovidQuickAccessOnboardingFragment.newInstance(getUserContext(), onboardingNeeded, true);
            covidAccessOnboardingPageFragment.setListener(onboardingView);
            covidAccessOnboardingPageFragment.setComponentHost(componentHost);
            fragments.add(covidAccessOnboardingPageFragment);
        }

        return fragments;
    }

    /**
     * Gets the person to preselect from the fragment arguments
     * @return the person, or null if no person was preset or the person isn't found
     */
    @Nullable
    private IPEPerson getPresetPerson() {
        // Returns null when the argument is absent or no person in the current list has the stored
        // identifier.
        if (getArguments() != null && getArguments().containsKey(HOMEPAGE_PRESET_PERSON_KEY)) {
            String presetPersonID = getArguments().getString(HOMEPAGE_PRESET_PERSON_KEY);
            for (IPEPerson person : getUserContext().getPersonList()) {
                if(person.getIdentifier().equals(presetPersonID)) {
                    return person;
                }
            }
        }

        return null;
    }

    private Observer<Map<String, MenuItem[]>> createQuickLinksObserver() {
        return new Observer<Map<String, MenuItem[]>>() {
            @Override
            public void onChanged(Map<String, MenuItem[]> quickLinks) {
                // When menus fail to load, the feed load is cancelled and the feed is forced ready
                // with an offset of expanded header height plus header padding, bypassing the
                // conditions in updateFeedReadyState.
                if(getMenusModel(HomePageFragment.this)._loadingStatus == LiveModel.LoadingStatus.FAILURE) {
                    // On failure, display whatever the feed has
                    getFeedModel(HomePageFragment.this).cancelLoad();
                    getFeedView(HomePageFragment.this).setFullyExpandedOffset(getHeaderView(HomePageFragment.this).getExpandedHeight() + HomePageMetrics.getHeaderPadding(getContext()));
                    getFeedView(HomePageFragment.this).setReadyForDisplay(true);
                } else {
                    // Quick links are only revealed while the menu is closed, since an open menu
                    // keeps them hidden.
                    if(!isMenuOpen(HomePageFragment.this)) {
                        getQuickLinksView(HomePageFragment.this).animateVisibility(true);
                    }
                    // Quick links are rebound on every change, then feed readiness is rechecked
                    // because it depends on quick link menus being present.
                    getQuickLinksView(HomePageFragment.this).bind(getContext(), getUserContextFrom(HomePageFragment.this), getMenusModel(HomePageFragment.this));
                    refreshFeedReadyState(HomePageFragment.this);
                    // menuLoaded becomes true only on success, which lets the Covid quick link
                    // visibility be computed.
                    if(getMenusModel(HomePageFragment.this)._loadingStatus == LiveModel.LoadingStatus.SUCCESS) {
                        setMenuLoaded(HomePageFragment.this, true);
                        refreshCovidQuickAccess(HomePageFragment.this);
                    }
                }
            }
        };
    }

    @Nullable
    private Map<String, MenuItem[]> getQuickLinkMenus() {
        // Same null and empty rules as getMenuGroups, applied to the quick link menus.
        if (menusModel == null || menusModel.getQuickLinkMenus(getContext(), getUserContext()) == null || menusModel.getQuickLinkMenus(getContext(), getUserContext()).getValue() == null || menusModel.getQuickLinkMenus(getContext(), getUserContext()).getValue().size() <= 0) {
            return null;
        } else {
            return menusModel.getQuickLinkMenus(getContext(), getUserContext()).getValue();
        }
    }

    @Nullable
    private UserContext getUserContext() {
        // Returns null when no arguments or no user context argument exist; most callers
        // dereference it without a check.
        if (getArguments() == null || !getArguments().containsKey(HOMEPAGE_USER_CONTEXT_KEY)) {
            return null;
        }

        return getArguments().getParcelable(HOMEPAGE_USER_CONTEXT_KEY);
    }

    /**
     * @return whether the currently selected person has access to view Covid information
     */
    private boolean hasCovidAccess() {
        IInfectionControlComponentAPI infectionControlComponentAPI = ComponentAPIProvider.getComponentAPIProvider()
                .get(ComponentAPIKey.InfectionControl, IInfectionControlComponentAPI.class);
        // Access requires a patient person, the infection control API, a user context and a
        // resolvable PatientContext; otherwise false.
        if(person != null && infectionControlComponentAPI != null && getUserContext() != null && person instanceof IPEPatient) {
            PatientContext context = ContextProvider.get().getContext(getUserContext().getOrganization(), getUserContext().getUser(), (IPEPatient)person);
            if(context == null) return false;
            boolean hasContractAccess = infectionControlComponentAPI.hasAccessForCovidStatus(context) == ComponentAccessResult.ACCESS_ALLOWED;
            boolean hasSecurityPoint = context.getPatient().hasSecurityPoint("COVIDHEALTHWALLET");
            
            // Both conditions are needed, e.g. allowed contract access without the
            // COVIDHEALTHWALLET security point still gives false.
            boolean accessAllowed = hasContractAccess && hasSecurityPoint;

            return accessAllowed;
        }
        return false;
    }

    private boolean hasHiddenCovidQuickAccess() {
        // True only when menus loaded successfully and the set of persons hiding Covid quick
        // access contains the current person's identifier.
        return person != null && menusModel._loadingStatus == LiveModel.LoadingStatus.SUCCESS
                && menusModel.getPersonsHideCovidQuickAccess() != null
                && menusModel.getPersonsHideCovidQuickAccess().size() != 0
                && menusModel.getPersonsHideCovidQuickAccess().contains(person.getIdentifier());
    }

    private void setUpContent() {
        // Skip if the feed model hasn't been created
        if(feedModel == null) {
            return;
        }

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        HomePageMetrics.setDisplayMetrics(dm);

        // The header reports collapse events and quick link selections back to this fragment.
        headerView.setHeaderListener(this);
        headerView.setQuickLinksListener(this);
        headerView.bindUserContext(getUserContext(), person);
        headerView.setMenu(menusModel);

        // Make the quick links tall enough for either orientation
        FrameLayout.LayoutParams fp = (FrameLayout.LayoutParams) quickLinksView.getLayoutParams();
        // Height is twice the larger screen dimension, e.g. 2 × 2340 = 4680 px on a 1080 × 2340
        // display, so it fits either orientation without resizing.
        fp.height = Math.max(dm.widthPixels, dm.heightPixels) * 2;
        quickLinksView.setLayoutParams(fp);

        quickLinksView.bind(getContext(), getUserContext(), menusModel);
        quickLinksView.setSelectedPerson(person);
        quickLinksView.setQuickLinksListener(this);
        // Quick links are shown now only if a person and quick link menus already exist; otherwise
        // the quick links observer reveals them later.
        if (person != null && getQuickLinkMenus() != null) {
            quickLinksView.animateVisibility(true);
        }

        // Same layout computation as applyMetrics: center X is half the width plus an offset, e.g.
        // 540 px plus offset on a 1080 px wide screen; the span passed first is expanded header
        // height plus twice the header padding.
        int quickLinkesCenterX = dm.widthPixels / 2 + HomePageMetrics.getQuickLinksCenterOffset(getContext());
        int quickLinkStartY = HomePageMetrics.getCollapsedHeaderHeight(getContext());
        quickLinksView.updateLayout(headerView.getExpandedHeight() + HomePageMetrics.getHeaderPadding(getContext()) * 2,
                quickLinkesCenterX, quickLinkStartY);

        // Initialize the feed itself; once collapsed, its cards stop below the quick links' circles, which dip
        // below the header's row on their arc by up to the quick links' margin and the circle's own padding
        feedView.bind(
                getActivity(),
                getUserContext(),
                HomePageMetrics.getCollapsedHeaderHeight(getContext()) + HomePageConfig.getQuickLinkMinimumMargin(getContext())
                        + getResources().getDimensionPixelSize(R.dimen.wp_general_padding),
                headerView.getExpandedHeight() + HomePageMetrics.getHeaderPadding(getContext()),
                feedModel,
                this);

        // With TalkBack on, a welcome naming the user's nickname and the organization's brand is
        // announced.
        if (AccessibilityUtil.isTalkBackEnabled(getActivity())) {
            String welcoming = getResources()
                    .getString(R.string.wp_homepage_accessibility_welcome,
                            getUserContext().getUser().getNickname(getContext(), true),
                            getUserContext().getOrganization().getMyChartBrandName());
            rootLayout.announceForAccessibility(welcoming);
        }

        // The page background takes the organization theme's branded background color.
        rootLayout.setBackgroundColor(getUserContext().getOrganization().getTheme().getBrandedColor(
                getContext(), IPETheme.BrandedColor.BACKGROUND_COLOR));

        // Overlays are considered only when one was requested and not already handled, e.g. after
        // rotation with overlayHandled restored true, none is shown.
        if (getOverlayType() != IHomePageComponentAPI.HomepageOverlayType.NONE && !overlayHandled) {
            // Onboarding shows for an explicit onboarding request, or for default logic when the
            // organization does not suppress it and it is not already complete.
            if (getOverlayType() == IHomePageComponentAPI.HomepageOverlayType.ONBOARDING_SCREEN
                    || (getOverlayType() == IHomePageComponentAPI.HomepageOverlayType.USE_DEFAULT_LOGIC
                    && !shouldSkipHomepageOnboarding(getContext(), getUserContext()))) {

                onboardingView = (OnboardingView) LayoutInflater.from(getContext()).inflate(R.layout.wp_core_onboarding_activity, null);
                List<Fragment> fragmentList = createOnboardingFragments(onboardingView);

                // Make sure the onboarding fragment list isn't empty
                if (fragmentList.size() > 0) {
                    rootLayout.addView(onboardingView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

                    onboardingView.setAdapterFragmentList(fragmentList);
                    onboardingView.setUpView(getUserContext(), this);
                    onboardingView.enableSkipButton(getString(R.string.wp_homepage_accessibility_onboarding_skip));
                    int margin = (int)getResources().getDimension(R.dimen.wp_general_padding);
                    onboardingView.setHeaderPadding(margin, HomePageMetrics.getStatusBarHeight(getContext()),
                            margin, (int)getResources().getDimension(R.dimen.wp_general_padding_half));

                    if(AccessibilityUtil.isTalkBackEnabled(getContext())) {
                        onboardingView.announceForAccessibility(getResources().getString(R.string.wp_homepage_accessibility_onboarding_announcement));
                    }
                    // The header, quick links and feed stay hidden under the overlay; returning
                    // skips updateFeedReadyState, so the feed remains not ready until
                    // onAnimationFinished.
                    headerView.setVisibility(View.INVISIBLE);
                    quickLinksContainer.setVisibility(View.INVISIBLE);
                    feedView.setVisibility(View.INVISIBLE);
                    return;
                } else {
                    // An empty page list discards the onboarding view and falls through to the
                    // proxy splash check.
                    onboardingView = null;
                }
            }

            // The proxy splash shows for an explicit request, or for default logic when the user
            // has proxy subjects and no preferred person is stored.
            if (getOverlayType() == IHomePageComponentAPI.HomepageOverlayType.PROXY_SPLASH_SCREEN
                    || (getOverlayType() == IHomePageComponentAPI.HomepageOverlayType.USE_DEFAULT_LOGIC
                    && getUserContext().hasProxySubjects() && PreferredPersonStore.getPreferredPerson(getUserContext()) == null)) {

                // No return follows this branch, so updateFeedReadyState still runs, but with
                // overlayHandled false the feed stays not ready.
                proxySplashView = (ProxySplashScreenView) LayoutInflater.from(getContext()).inflate(R.layout.wp_hmp_proxy_splash_screen, null);
                rootLayout.addView(proxySplashView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                proxySplashView.bind(getUserContext(), this);
                headerView.setVisibility(View.INVISIBLE);
                quickLinksContainer.setVisibility(View.INVISIBLE);
                feedView.setVisibility(View.INVISIBLE);
            } else {
                // No overlay is needed, so the overlay counts as handled and pop-ups are released
                // now.
                overlayHandled = true;
                showPopUpInterruptions();
            }
        } else {
            overlayHandled = true;
            showPopUpInterruptions();
        }

        updateFeedReadyState();
    }

    private void updateCovidQuickAccess() {
        // Before menus have loaded successfully the Covid link keeps its current visibility.
        if(menuLoaded) {
            headerView.setCovidQuickLinkVisible(hasCovidAccess() && !hasHiddenCovidQuickAccess());
        }
    }

    /**
     * Checks if MyChartNow is needed and launches it if necessary
     * @return TRUE if MyChart now is launched, FALSE otherwise
     */
    private boolean showMyChartNowIfNeeded() {
        // Only patient persons can have a Now feed item; other persons return false.
        if(person instanceof IPEPatient) {
            IPEPatient patient = (IPEPatient)person;
            // Check to see if the announce id is in the feed
            String announceId = null;

            // A feed without a value yet means nothing can launch.
            List<FeedItemGroup> feedGroups = feedModel.observeFeed(getActivity(), getUserContext()).getValue();
            if(feedGroups == null) {
                return false;
            }

            MyChartNowFeedItem fi = null;
            // Takes the first Now item from the first group whose person equals the active person;
            // the null check keeps later groups from replacing it.
            for (FeedItemGroup group : feedGroups) {
                if (fi == null && Objects.equals(group.findPerson(getUserContext()), person)) {
                    for(FeedItem item: group.getFeedItems()) {
                        if(item instanceof MyChartNowFeedItem) {
                            fi = (MyChartNowFeedItem) item;
                            break;
                        }
                    }
                }
            }
            if(fi == null) {
                return false; // Theres no MCN in the feed yet
            }

            announceId = fi.getNowContextId();
            // The item's now-context id is stored on the patient before launching, so the launched
            // feature can read it.
            patient.setNowContextId(announceId);
            IMyChartNowComponentAPI myChartNowComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartNow, IMyChartNowComponentAPI.class);
            // Launches only when the Now API exists and has not shown for the current patient;
            // returning true makes showPopUpInterruptions skip triggering pop-ups.
            if(myChartNowComponentAPI != null && !myChartNowComponentAPI.getMyChartNowHasShownForCurrPatient()) {
                onLaunchUriSelected(getContext(), person, "epichttp://MyChartNow/Home", null);
                return true;
            }
        }
        return false;
    }

    private void updateFeedReadyState() {
        // Prevent the feed from displaying until we have an active person, a set of quick link menus
        // loaded and the overlay handled
        feedView.setReadyForDisplay(person != null && getQuickLinkMenus() != null && overlayHandled);
    }

    private void onFeedChanged(List<FeedItemGroup> feedItemGroups) {
        // Feed updates can launch the Now feature only when no overlay was requested or it is
        // already handled, so it never opens over onboarding or the splash.
        if (getOverlayType() == IHomePageComponentAPI.HomepageOverlayType.NONE || overlayHandled) {
            showMyChartNowIfNeeded();
        }
    }

    @Override
    public void onCollapseProgress(float collapseProgress) {
        // Don't change anything if the search menu is open and the header is fully collapsed
        if (menuOpen && this.headerProgress == 1f) {
            return;
        }
        // Progress is forwarded to quick links and header so both move in step with the collapse.
        this.headerProgress = collapseProgress;
        quickLinksView.setProgress(headerProgress);
        headerView.setScrollProgress(headerProgress);

        // A blur view left invisible by openMenu while the header was not fully collapsed gets its
        // snapshot once progress reaches 1, using radius 20 and a translucent light tint.
        if (headerProgress >= 1) {
            if (headerBlurView != null && headerBlurView.getVisibility() == View.INVISIBLE) {
                headerBlurView.setVisibility(View.VISIBLE);
                headerBlurView.captureSnapshot(getSnapshotView(), 20.0F, Color.argb(175, 250, 250, 250));
            }
        }
    }

    @Override
    public void onFeedAccessibilityRequested(FeedView view) {
        // Feed accessibility requests hand focus back to the header's profile image.
        headerView.focusProfileImage();
    }

    @Override
    public void onLaunchUriSelected(Context context, IPEPerson targetPerson, String feedItemLaunchUri, String remoteOrgId) {

        // Fall back to the active person
        if(targetPerson == null) {
            targetPerson = person;
        }

        IDeepLinkComponentAPI deepLinkComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.DeepLinkManager, IDeepLinkComponentAPI.class);
        if (deepLinkComponentAPI != null) {
            Map<DeepLinkParam, Object> paramMap = new HashMap<>();
            // The deep link carries the target person's identifier and asks the link manager to
            // switch person context.
            paramMap.put(DeepLinkParam.WprId, targetPerson.getIdentifier());

            // A remote organization id is only added when it has non-whitespace content.
            if (!StringUtils.isNullOrWhiteSpace(remoteOrgId)) {
                paramMap.put(DeepLinkParam.RemoteOrgId, remoteOrgId);
            }

            Set<DeepLinkOption> optionMap = new HashSet<>();
            optionMap.add(DeepLinkOption.SwitchPersonContext);

            // The app review link needs the reference API; without it nothing happens. Otherwise a
            // warning built from three paragraphs separated by blank lines is shown and the deep
            // link only runs when OK is pressed.
            if (StringUtils.schemeInsensitiveCompare(feedItemLaunchUri, DeepLinkFeatureIdentifier.MOBILE_APP_REVIEW.getFeatureString())) {
                IMyChartRefComponentAPI myChartRefComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI.class);
                if (myChartRefComponentAPI == null) {
                    return;
                }

                String title = getResources().getString(R.string.wp_core_generic_warning);
                String message = getResources().getString(R.string.wp_app_review_warning_message_p1, getResources().getString(R.string.wp_app_review_android_store_name));
                message += "\n\n" + getResources().getString(R.string.wp_app_review_warning_message_p2, myChartRefComponentAPI.getAppDisplayName(context));
                message += "\n\n" + getResources().getString(R.string.wp_app_review_warning_message_p3);
                AlertUtil.AlertDialogFragment alert = AlertUtil.makeAlertFragment(context, (IPETheme) null, title, message, false);
                alert.addOKButton(context, (dialog, which) -> {
                    executeDeepLink(deepLinkComponentAPI, feedItemLaunchUri, paramMap, optionMap, dialog, which);
                });

                // The given context must be an AppCompatActivity for this cast to succeed.
                alert.show(((AppCompatActivity)context).getSupportFragmentManager(), null);
            } else {
                deepLinkComponentAPI.execute(getActivity(), feedItemLaunchUri, paramMap, optionMap);
            }
        }
    }

    private void applyMetrics(DisplayMetrics metrics) {
        // Recomputes the quick link arc for new metrics and then replays the last collapse
        // progress so header and quick links match the new layout.
        int quickLinkesCenterX = metrics.widthPixels / 2 + HomePageMetrics.getQuickLinksCenterOffset(getContext());
        int quickLinkStartY = HomePageMetrics.getCollapsedHeaderHeight(getContext());
        quickLinksView.updateLayout(headerView.getExpandedHeight() + HomePageMetrics.getHeaderPadding(getContext()) * 2, quickLinkesCenterX, quickLinkStartY);
        onCollapseProgress(headerProgress);
    }

    /**
     * The dialog and button arguments are ignored; only the deep link is executed.
     */
    private void executeDeepLink(IDeepLinkComponentAPI deepLinkComponentAPI, String uri, Map<DeepLinkParam, Object> paramMap, Set<DeepLinkOption> optionMap, DialogInterface dialog, int which) {
        deepLinkComponentAPI.execute(getActivity(), uri, paramMap, optionMap);
    }

    @Override
    public void onPersonSelected(IPEPerson newPerson) {
        // User selections are never forced, so the app-level switch happens only when replacing an
        // existing person.
        switchPerson(newPerson, false);
    }

    /**
     * Switches the active person
     *
     * @param newPerson Person to switch to
     * @param force The current person is always switched if true
     */
    public void switchPerson(IPEPerson newPerson, boolean force) {
        // initialPerson is true only for the first non-null person of a user restricted to proxy
        // subject access.
        boolean initialPerson = person == null && newPerson != null;
        initialPerson = initialPerson && getUserContext().getUser().isRestrictedToProxySubjectAccess();

        IApplicationComponentAPI applicationComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
        // Without the application API or a user context, nothing changes and the current person
        // stays.
        if (applicationComponentAPI != null && getUserContext() != null) {
            // The app-level switch happens when replacing one person with another, for a
            // restricted user's first person, or when forced; e.g. an unrestricted user's first
            // non-forced selection only sets the field and feed.
            if((newPerson != null && person != null) || initialPerson || force) {
                applicationComponentAPI.switchCurrentPerson(getContext(), newPerson);
            }
            person = newPerson;
            List<IPEPerson> personList = getUserContext().getPersonList();

            // Kick off the feed again if we switched users.
            feedModel.updatePersons(newPerson, personList);
        }
    }

    @Override
    public void onPersonAnimated(IPEPerson newPerson) {
        // Selects the person first, then brings header, quick links and any existing menu list in
        // line with that person.
        onPersonSelected(newPerson);
        headerView.setPerson(newPerson);
        quickLinksView.setSelectedPerson(newPerson);
        if(menuView != null) {
            menuView.refreshAdapter();
        }
    }

    @Override
    public void onHeightChanged(float height) {
        // The quick links' reported height becomes the feed's fully expanded offset.
        feedView.setFullyExpandedOffset((int) height);
    }

    /**
     * Refresh the home page. Reload the quick link menus if they haven't loaded, and invalidate the feed.
     *
     * @param context The current android context
     */
    private void refreshHomePage(Context context) {
        // Menus are reloaded only when their last load did not succeed; the feed is marked not
        // ready first and the trailing true forces the reload.
        if (menusModel.getLoadingStatus() != LiveModel.LoadingStatus.SUCCESS) {

            feedView.setReadyForDisplay(false);

            menusModel.getQuickLinkMenus(getContext(), getUserContext(), true);

        }

        // The feed is invalidated on every refresh, whatever the menu status.
        IHomePageComponentAPI homePageComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.HomePage, IHomePageComponentAPI.class);
        homePageComponentAPI.notifyFeedInvalidated(context);
    }

    private void closeMenu(boolean destroyMenu, boolean animateQuickLinks) {
        // No-op when already closed; menuOpen is cleared before the menuView check so the state
        // stays consistent even with no view.
        if(!menuOpen) return;
        menuOpen = false;
        if (menuView == null) return;

        // Hide the keyboard if needed
        View currentFocus = getActivity().getCurrentFocus();
        if (currentFocus != null) {
            // Uses the focused view's window token so any open soft keyboard from the menu search
            // is hidden.
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
        menuContainer.removeView(menuView);
        if (destroyMenu) {
            // The close audit event, including the current search text, is logged only when the
            // menu is destroyed.
            HomePageMenuAuditEventUtils.INSTANCE.logEvent(new HomePageMenuAuditEvent(HomePageMenuAuditEvent.MenuActionType.MENU_CLOSED, menuView.getSearch()));
            menuView = null;
        }

        if (animateQuickLinks) {
            // Callers that expand the header pass false because quick links are hidden right
            // after.
            quickLinksView.animateVisibility(true);
        }

        // The blur view is removed and its bitmaps recycled only after the 200 ms fade ends. The
        // end callback acts on the blur view captured here, so a blur view set by a later
        // openMenu is left in place.
        if (headerBlurView != null) {
            final BlurredSnapshotView fadingBlurView = headerBlurView;
            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(headerBlurView, "alpha", 1f, 0f);
            alphaAnimator.setDuration(200);
            alphaAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {}
                @Override
                public void onAnimationCancel(Animator animation) {}
                @Override
                public void onAnimationRepeat(Animator animation) {}
                @Override
                public void onAnimationEnd(Animator animation) {
                    fadingBlurView.recycleBitmaps();
                    getBlurHolder(HomePageFragment.this).removeView(fadingBlurView);
                    if (getHeaderBlur(HomePageFragment.this) == fadingBlurView) {
                        setHeaderBlur(HomePageFragment.this, null);
                    }
                }
            });
            alphaAnimator.start();
        }

        // Restore the feed
        feedView.setVisibility(View.VISIBLE);
        // Re-sends the feed's collapse value so the header and quick links catch up with the feed
        // position.
        feedView.notifyCollapseValue();
        // Header accessibility focus, disabled while the menu was open, is restored.
        headerView.enableAccessibilityFocus();

        // Scroll the feed back to the top for TalkBack
        if (AccessibilityUtil.isTalkBackEnabled(getActivity())) {
            feedView.scrollToTop();
            rootLayout.announceForAccessibility(getResources().getString(R.string.wp_homepage_accessibility_closed_menu));
        }
    }

    private void openMenu(boolean ignoreProxyAlert) {
        // While the proxy selection is shown the menu only opens when ignoreProxyAlert is true, as
        // collapse passes when reopening.
        if (!headerView.isProxySelectionShown() || ignoreProxyAlert) {
            // Nothing happens if the menu is already open, no person is active, or the full menus
            // are not loaded.
            if (menuOpen || person == null || getMenuGroups() == null) {
                return;
            }

            //try to see if our search is null or the extra data for the current search is not the same person we just selected
            if (menuView == null || !menuView.getSelectedPerson().getIdentifier().equalsIgnoreCase(person.getIdentifier())) {
                Map<String, MenuGroup[]> searchData = menusModel.getMenus(getContext(), getUserContext()).getValue();
                MenuGroup[] extraData = null;
                // A person missing from the menu data gets an empty group array rather than null.
                if (searchData.containsKey(person.getIdentifier())) {
                    extraData = searchData.get(person.getIdentifier());
                }
                if (extraData == null) {
                    extraData = new MenuGroup[0];
                }

                Map<String, String> menuTitleMap = menusModel.getMenuTitles();

                String menuTitle = "";
                // The title comes from the per-person title map with HTML removed; otherwise it
                // stays empty.
                if (menuTitleMap != null && menuTitleMap.containsKey(person.getIdentifier())) {
                    menuTitle = StringUtils.removeHtml(menuTitleMap.get(person.getIdentifier()));
                }

                menuView = new MenuSearchView(getContext(), getUserContext(), person, extraData, menuTitle, this);
                // The open audit event is logged only when a new menu view is created, not when an
                // existing one is reused.
                HomePageMenuAuditEventUtils.INSTANCE.logEvent(new HomePageMenuAuditEvent(HomePageMenuAuditEvent.MenuActionType.MENU_OPEN, ""));
            }

            feedView.collapseFeed();
            // A new blur view goes at index 0 of blurHolder, beneath its other children, and
            // tapping it dismisses the menu.
            headerBlurView = new BlurredSnapshotView(getContext());
            blurHolder.addView(headerBlurView, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            headerBlurView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissMenu();
                }
            });
            // The blur is kept out of keyboard focus and accessibility so TalkBack moves straight
            // to the menu.
            headerBlurView.setFocusable(false);
            headerBlurView.setFocusableInTouchMode(false);
            headerBlurView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

            // With the header fully collapsed the snapshot is captured now; otherwise the view
            // waits hidden until onCollapseProgress reaches 1.
            if (headerProgress >= 1f) {
                headerBlurView.captureSnapshot(getSnapshotView(), 20.0F, Color.argb(175, 250, 250, 250));
            } else {
                headerBlurView.setVisibility(View.INVISIBLE);
            }

            // Hide quick links while the menu is open
            quickLinksView.animateVisibility(false);

            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) menuContainer.getLayoutParams();
            // In wide layouts the menu starts below the collapsed header and padding; otherwise it
            // fills from the top.
            if (HomePageMetrics.isWideLayout()) {
                lp.topMargin = getFeedTopOffset();
            } else {
                lp.topMargin = 0;
            }
            menuContainer.setLayoutParams(lp);

            menuContainer.addView(menuView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            // menuOpen is set only after the menu view has been added.
            menuOpen = true;

            // Hide the feed while the menu is open
            feedView.setVisibility(View.INVISIBLE);
            // Header accessibility focus is disabled so TalkBack stays within the menu.
            headerView.disableAccessibilityFocus();
            menuView.announceTitle();
        }
    }

    @Override
    public void dismissMenu() {
        // Dismissal destroys the menu view and brings the quick links back.
        closeMenu(true, true);
    }

    @Override
    public void onFeatureSelected(Context context, IPEPerson menuItemPerson, MenuFeature menuItemFeature) {
        // The empty action requests a refresh of the home page.
        if (menuItemFeature instanceof FeedActionButtonsControl.EmptyAction) {
            refreshHomePage(context);
        } else if (menuItemFeature.getLaunchUri().equalsIgnoreCase(AccountMenuItems.getOpenMenuItem(getContext()).getLaunchUri())) {
            openMenu(false);
        } else {
            if (menuView != null) {
                // Any other feature clears the menu's search before acting.
                menuView.clearSearch(true);
            }
            if (menuItemFeature.getLaunchUri().equalsIgnoreCase(AccountMenuItems.getLogoutItem(getContext()).getLaunchUri())) {
                IApplicationComponentAPI applicationComponentAPI =
                        ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
                if (applicationComponentAPI != null) {
                    applicationComponentAPI.logout(getContext(), null, false);
                }
            } else if (menuItemFeature.getLaunchUri().equalsIgnoreCase(AccountMenuItems.getSwitchOrgItem(getContext()).getLaunchUri())) {
                IApplicationComponentAPI applicationComponentAPI =
                        ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
                if (applicationComponentAPI != null) {
                    applicationComponentAPI.switchOrg(getContext());
                }
            } else {
                // A Now home menu item for a patient opens the fullscreen fragment as a new
                // workflow with shared elements, after switching the app's person; if the API or
                // fragment is missing it falls through to the deep link.
                if (getUserContext() != null && menuItemPerson instanceof IPEPatient && menuItemFeature instanceof MyChartNowFeedCell.HomeMenuItem) {
                    PatientContext patientContext = ContextProvider.get().getContext(getUserContext().getOrganization(), getUserContext().getUser(), (IPEPatient) menuItemPerson);
                    MyChartNowFeedCell.HomeMenuItem menuItem = (MyChartNowFeedCell.HomeMenuItem) menuItemFeature;
                    IMyChartNowComponentAPI myChartNowComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartNow, IMyChartNowComponentAPI.class);
                    if (myChartNowComponentAPI != null) {
                        Fragment fragment = myChartNowComponentAPI.getMyChartNowFullscreenFragment(patientContext, "", true);

                        if (fragment != null) {
                            IApplicationComponentAPI applicationComponentAPI =
                                    ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
                            if (applicationComponentAPI != null) {
                                applicationComponentAPI.switchCurrentPerson(context, menuItemPerson);
                            }
                            componentHost.launchComponentFragment(fragment, NavigationType.NEW_WORKFLOW, menuItem.getSharedElements());
                            return;
                        }
                    }
                }

                // Fall back to the active person
                if (menuItemPerson == null) {
                    menuItemPerson = person;
                }

                IDeepLinkComponentAPI deepLinkComponentAPI =
                        ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.DeepLinkManager, IDeepLinkComponentAPI.class);
                if (deepLinkComponentAPI != null) {
                    Map<DeepLinkParam, Object> paramMap = new HashMap<>();
                    // The deep link carries the person's identifier and asks for a person context
                    // switch, as in onLaunchUriSelected.
                    paramMap.put(DeepLinkParam.WprId, menuItemPerson.getIdentifier());

                    Set<DeepLinkOption> optionMap = new HashSet<>();
                    optionMap.add(DeepLinkOption.SwitchPersonContext);

                    deepLinkComponentAPI.execute(getActivity(), menuItemFeature.getLaunchUri(), paramMap, optionMap);
                }
            }
        }
    }

    /**
     * Stores the given onboarding version under [ONBOARDING_NEEDED_KEY]
     *
     * @param appVersion The onboarding version to store
     */
    private void saveOnboardingVersion(String appVersion) {
        // Writes to the application context's private preferences; apply commits asynchronously.
        SharedPreferences prefs = getContext().getApplicationContext().getSharedPreferences(ONBOARDING_NEEDED_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(ONBOARDING_NEEDED_KEY, appVersion);
        editor.apply();
    }

    /**
     * Stores the given Covid onboarding version under [HOMEPAGE_ONBOARDING_STATUS_KEY]
     *
     * @param appVersion The onboarding version to store
     */
    private void markCovidQuickAccessOnboarded(String appVersion) {
        IMyChartRefComponentAPI myChartRefComponentAPI =
                ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI.class);

        if (myChartRefComponentAPI != null) {
            // The version is saved as a device-stored string under the Covid onboarding key, only
            // when the reference API exists.
            myChartRefComponentAPI.setDeviceStoredString(appVersion, HOMEPAGE_ONBOARDING_STATUS_KEY, false);
        }
    }

    /**
     * Check if Onboarding should be skipped based on organization configurations
     *
     * @param context The currently active Context
     * @param userContext The current UserContext
     * @return True if onboarding is disabled or already shown, else false
     */
    private static boolean shouldSkipHomepageOnboarding(Context context, UserContext userContext) {
        // Organization suppression skips onboarding regardless of what was stored.
        if (userContext.getOrganization().shouldSuppressHomepageOnboarding(context)) {
            return true;
        }

        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(ONBOARDING_NEEDED_KEY, Context.MODE_PRIVATE);
        return prefs.getString(ONBOARDING_NEEDED_KEY, "") != "" && isCovidOnboardingComplete(context, userContext);
    }

    /**
     * Checks if Covid onboarding is complete by determining if [HOMEPAGE_ONBOARDING_STATUS_KEY] has a version set
     *
     * @param context The currently active Context
     * @param userContext The current UserContext
     * @return True if Covid onboarding is complete, else false
     */
    private static boolean isCovidOnboardingComplete(Context context, UserContext userContext) {
        // Organization suppression counts the Covid onboarding as complete.
        if (userContext.getOrganization().shouldSuppressHomepageOnboarding(context)) {
            return true;
        }

        IMyChartRefComponentAPI myChartRefComponentAPI =
                ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI.class);

        if (myChartRefComponentAPI != null) {
            // Complete when the stored string is non-empty.
            return !myChartRefComponentAPI.getDeviceStoredString(HOMEPAGE_ONBOARDING_STATUS_KEY, false).equals("");
        }

        // Without the reference API the Covid onboarding is treated as complete.
        return true;
    }

    /**
     * Static accessors through which the anonymous observer, listeners and animator callbacks
     * above reach this fragment's fields and methods; each reads, writes or forwards on the given
     * instance.
     */
    static ProxySplashScreenView getProxySplashView(HomePageFragment self) {
        return self.proxySplashView;
    }

    /**
     * closeMenu's fade-end callback uses this to clear the field only when it still holds the
     * faded blur view.
     */
    static void setHeaderBlur(HomePageFragment self, BlurredSnapshotView headerBlurView) {
        self.headerBlurView = headerBlurView;
    }

    /**
     * Called by the insets listener so setUpContent runs only once.
     */
    static void setSetUpDone(HomePageFragment self, boolean isSetUpDone) {
        self.setUpDone = isSetUpDone;
    }

    /**
     * Set by the quick links observer on a successful load.
     */
    static void setMenuLoaded(HomePageFragment self, boolean isMenuLoaded) {
        self.menuLoaded = isMenuLoaded;
    }

    static void applyDisplayMetrics(HomePageFragment self, DisplayMetrics dm) {
        self.applyMetrics(dm);
    }

    static UserContext getUserContextFrom(HomePageFragment self) {
        return self.getUserContext();
    }

    /**
     * Runs setUpContent on the first window insets dispatch.
     */
    static void runSetUpContent(HomePageFragment self) {
        self.setUpContent();
    }

    static void refreshCovidQuickAccess(HomePageFragment self) {
        self.updateCovidQuickAccess();
    }

    static void refreshFeedReadyState(HomePageFragment self) {
        self.updateFeedReadyState();
    }

    static FeedLiveModel getFeedModel(HomePageFragment self) {
        return self.feedModel;
    }

    private static MenusLiveModel getMenusModel(HomePageFragment self) {
        return self.menusModel;
    }

    static FrameLayout getRootLayout(HomePageFragment self) {
        return self.rootLayout;
    }

    static FeedView getFeedView(HomePageFragment self) {
        return self.feedView;
    }

    private static QuickLinksView getQuickLinksView(HomePageFragment self) {
        return self.quickLinksView;
    }

    private static HeaderView getHeaderView(HomePageFragment self) {
        return self.headerView;
    }

    static FrameLayout getMenuContent(HomePageFragment self) {
        return self.menuContainer;
    }

    static FrameLayout getBlurHolder(HomePageFragment self) {
        return self.blurHolder;
    }

    static BlurredSnapshotView getHeaderBlur(HomePageFragment self) {
        return self.headerBlurView;
    }

    static IPEPerson getPerson(HomePageFragment self) {
        return self.person;
    }

    static boolean isMenuOpen(HomePageFragment self) {
        return self.menuOpen;
    }

    static boolean isSetUp(HomePageFragment self) {
        return self.setUpDone;
    }
}
