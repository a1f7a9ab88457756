/*
 * Shows one organization's login card: its logo, an optional info banner, login buttons
 * (biometrics, passcode and configured SAML, OIDC or deeplink methods), a username and password
 * form, help links and extra feature tiles. The fragment keeps only the org id in its arguments
 * and looks the organization up in the activity-scoped LoginLiveModel on each use, so
 * populateViews rebuilds the card when the organization list or that org changes. populateViews
 * first picks which login mode to show through showLoginOption, then may open a prelogin page and
 * auto-start biometrics, passcode or sign-up as the model allows. Local broadcasts bring SAML
 * tokens and prelogin page results back in; every fragment receives them and acts only when the
 * org id matches its own.
 */
package com.brivitra.patientengagement.authentication.login.fragments;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.biometric.BiometricPrompt;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brivitra.patientengagement.authentication.IAuthenticationComponentHostingApplication;
import com.brivitra.patientengagement.authentication.R;
import com.brivitra.patientengagement.authentication.login.activities.PreloginInternalWebViewFragment;
import com.brivitra.patientengagement.authentication.login.activities.SAMLLoginActivity;
import com.brivitra.patientengagement.authentication.login.models.LoginLiveModel;
import com.brivitra.patientengagement.authentication.login.models.OrganizationLogin;
import com.brivitra.patientengagement.authentication.login.models.menuitems.LoginFeature;
import com.brivitra.patientengagement.authentication.login.models.menuitems.LoginMethod;
import com.brivitra.patientengagement.authentication.login.utilities.BiometricUtils;
import com.brivitra.patientengagement.authentication.login.utilities.LoginHelper;
import com.brivitra.patientengagement.authentication.login.utilities.OrganizationLoginHelper;
import com.brivitra.patientengagement.authentication.login.utilities.PreloginDeeplinkManager;
import com.brivitra.patientengagement.authentication.login.views.UsernameAndLoginContainer;
import com.brivitra.patientengagement.authentication.utilities.RestrictedAccessTokenUtilities;
import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI;
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI;
import com.brivitra.patientengagement.core.component.IInfectionControlComponentAPI;
import com.brivitra.patientengagement.core.images.IImageDataSource;
import com.brivitra.patientengagement.core.images.LocalImageDataSource;
import com.brivitra.patientengagement.core.model.LiveModel;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.ui.ImageLoaderImageView;
import com.brivitra.patientengagement.core.ui.buttons.ButtonOrientation;
import com.brivitra.patientengagement.core.ui.buttons.ButtonPriority;
import com.brivitra.patientengagement.core.ui.buttons.ButtonTone;
import com.brivitra.patientengagement.core.ui.buttons.CoreButton;
import com.brivitra.patientengagement.core.utilities.AccessibilityUtil;
import com.brivitra.patientengagement.core.utilities.AlertUtil;
import com.brivitra.patientengagement.core.utilities.LocaleUtil;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.UiUtil;
import com.brivitra.patientengagement.core.utilities.color.ColorUtil;

import java.util.List;

/**
 * Fragment to show organization-specific login options, information, and branding.
 */
public class OrgFragment extends Fragment implements Observer<List<OrganizationLogin>>, EnterPasscodeDialogFragment.IPasscodeListener, OrganizationLoginHelper.IOrganizationUpdateListener {
    /**
     * Argument keys for the bundle built in getInstance; the org id is stored rather than the
     * organization, so after recreation the fragment can find it again in the model.
     */
    private static final String KEY_ORG_ID = "Org_Id";
    private static final String KEY_FIRST_ORG = "First_Org";
    /**
     * Shared by the height animation and the fade, so both transitions in showLoginOption run for
     * the same 300 ms.
     */
    private static final int CONTENT_CHANGE_DURATION = 300; //ms
    /**
     * Local broadcast action whose intents go to onHandlePreloginResult; a sender must use this
     * exact action string for the receiver registered in onCreate to see it.
     */
    public static String PRELOGIN_EXTENSIBILITY_BROADCAST = "PRELOGIN_RESULT";

    private ScrollView _scrollView;
    private CardView _cardView;
    private LinearLayout _helpFeaturesContainer, _extraFeaturesContainer;
    private View _bannerContainer, _secondaryLoginContainer;
    private ImageView _bannerIcon;
    private TextView _bannerTextView, _headerImageText;
    private LinearLayout _secondaryLoginList;
    private LinearLayout _methodContent;
    private CoreButton _changeMode;
    private UsernameAndLoginContainer _loginWithUsernameContainer;
    private ImageLoaderImageView _headerImage;

    private BroadcastReceiver _loginBroadcastReceiver;
    private BroadcastReceiver _preloginBroadcastReceiver;

    private LoginLiveModel _loginModel;

    /**
     * Which input area the card shows. NOTSET means no choice has been stored, so populateViews
     * works out the mode from the organization's settings; HIDE_ALL hides both areas and the
     * switch button.
     */
    private enum LoginOption {
        NOTSET, SECONDARY, USERNAME_PASSWORD, HIDE_ALL
    }

    /**
     * Last mode stored by showLoginOption. It stays NOTSET after the automatic pick in
     * populateViews, because that call passes focusOnFirstElement as false, so each repopulation
     * picks again until the user switches with the change-mode button.
     */
    private LoginOption _showingLoginOption = LoginOption.NOTSET;
    /**
     * Set once the EULA is accepted in launchPreLoginExtensibilityPage, so the prelogin page check
     * runs at most once per fragment instance even though populateViews runs many times.
     */
    private boolean _launchPreloginOnce = false;
    /**
     * True while animateMethodContentSize runs; showLoginOption ignores new requests until the
     * animator ends.
     */
    private boolean _animatingContent = false;

    /**
     * Requires an organization and whether this is the first org shown on the screen
     *
     * @param orgId      the organization to display
     * @param isFirstOrg whether it is the first organization on the screen
     */
    public static OrgFragment getInstance(OrganizationLogin orgId, boolean isFirstOrg) {
        OrgFragment fragment = new OrgFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ORG_ID, orgId.getOrgId());
        bundle.putBoolean(KEY_FIRST_ORG, isFirstOrg);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Nullable
    private OrganizationLogin getOrganization() {
        // Before onCreate sets the model there is nothing to look up, so every caller has to
        // handle a null result.
        if (_loginModel == null) {
            return null;
        }

        if ((getArguments() != null) && getArguments().containsKey(KEY_ORG_ID)) {
            // Looked up on every call rather than cached, so callers see the model's current entry
            // for this id.
            return _loginModel.getOrganization(getArguments().getString(KEY_ORG_ID));
        }

        return null;
    }

    private boolean isFirstOrg() {
        // Missing arguments default to false, which gives the smaller start margin in
        // populateViews.
        if ((getArguments() != null) && getArguments().containsKey(KEY_FIRST_ORG)) {
            return getArguments().getBoolean(KEY_FIRST_ORG);
        }

        return false;
    }

    @Override
    public void onChanged(List<OrganizationLogin> organizations) {
        // Any change to the observed organization list rebuilds the whole card, whichever
        // organizations changed.
        populateViews();
    }

    @Override
    public void onAttachFragment(@NonNull Fragment childFragment) {
        super.onAttachFragment(childFragment);
        // Runs for each child the child fragment manager attaches, including a passcode dialog it
        // restores after recreation, so that dialog reports back to this fragment.
        if (childFragment instanceof EnterPasscodeDialogFragment) {
            ((EnterPasscodeDialogFragment) childFragment).setOnPasscodeListener(this);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getActivity() != null) {
            // The model is scoped to the activity, so every OrgFragment on the login screen shares
            // it; it must be set before getOrganization can return anything.
            _loginModel = ViewModelProviders.of(getActivity()).get(LoginLiveModel.class);
            // With the fragment as lifecycle owner, onChanged fires only while the fragment is at
            // least started, which comes after onCreateView has bound the views that populateViews
            // uses.
            _loginModel.getOrganizations(getContext()).observe(this, this);

            if (getOrganization() != null) {
                // Registers for updates to this one organization; onOrgUpdated still filters by id
                // before rebuilding.
                _loginModel.addListener(getOrganization(), this);
            }
        }
        // Without a context no receivers are registered, and onDestroy then has none to remove.
        Context context = getContext();
        if (context == null) {
            return;
        }
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(context);

        IntentFilter filter = new IntentFilter();
        filter.addAction(SAMLLoginActivity.ON_SAML_BROADCAST);
        // Every OrgFragment registers its own receiver, so a SAML broadcast reaches all of them
        // and performSAMLLogin decides which one logs in.
        _loginBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null) {
                    performSAMLLogin(intent);
                }
            }
        };
        broadcastManager.registerReceiver(_loginBroadcastReceiver, filter);

        IntentFilter extensibilityFilter =  new IntentFilter();
        extensibilityFilter.addAction(PRELOGIN_EXTENSIBILITY_BROADCAST);
        // Same pattern for prelogin page results: each fragment checks the org id inside
        // onHandlePreloginResult.
        _preloginBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null) {
                    onHandlePreloginResult(intent);
                }
            }
        };
        broadcastManager.registerReceiver(_preloginBroadcastReceiver, extensibilityFilter);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must be bound before populateViews, which uses the view fields without null
        // checks.
        View view = inflater.inflate(R.layout.wp_login_org, container, false);
        getViews(view);

        populateViews();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Context context = getContext();
        if (context == null) {
            return;
        }

        // Each receiver is removed only if it was created, which matches the early return in
        // onCreate.
        if (_loginBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(_loginBroadcastReceiver);
        }

        if (_preloginBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(_preloginBroadcastReceiver);
        }
    }

    /**
     * Populates the views with the branding and login options of this organization
     */
    public void populateViews() {
        // Nothing is drawn until both a context and this organization exist; the next onChanged or
        // onOrgUpdated call tries again.
        if (getContext() == null || getOrganization() == null) {
            return;
        }
        LinearLayout.LayoutParams cardViewParams = (LinearLayout.LayoutParams) _cardView.getLayoutParams();
        // The first card gets a larger start margin (12 dp) than later ones (4 dp), converted to
        // pixels for the layout params.
        int dividerSpacing = (int) UiUtil.convertDPtoPX(getContext(), isFirstOrg() ? 12f : 4f);
        cardViewParams.setMarginStart(dividerSpacing);
        _cardView.setLayoutParams(cardViewParams);

        populateBanner(getOrganization());

        // When the image loader reports through this listener, the brand name text takes the
        // logo's place.
        _headerImage.setLoadingListener(() -> {
            _headerImageText.setVisibility(View.VISIBLE);
            _headerImage.setVisibility(View.GONE);
        });
        
        // The header is reset to logo shown and text hidden on every repopulation, which undoes an
        // earlier switch to the backup text before the new image load starts.
        _headerImageText.setText(getOrganization().getPhonebookEntry().getMyChartBrandName());
        _headerImageText.setVisibility(View.GONE);
        _headerImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        _headerImage.setContentDescription(getOrganization().getPhonebookEntry().getMyChartBrandName());
        _headerImage.setVisibility(View.VISIBLE);
        _headerImage.setImage(getOrganization().getOrgLogo(getContext()), null, null, null, null, false);

        // Buttons and containers are rebuilt from scratch; each populate method clears its
        // container first, so repeated calls do not stack duplicates.
        populateLoginMethods(getOrganization());
        _loginWithUsernameContainer.bind(getOrganization());
        populateHelpFeatures(getOrganization());
        populateExtraFeatures(getOrganization());

        // Secondary methods are chosen when any are available, or when custom methods exist and
        // either SAML is not marked secondary or username/password is disallowed. Example: no
        // secondary methods, custom methods present, SAML marked secondary and username/password
        // allowed gives false, so the username form shows; with username/password disallowed it
        // gives true and SECONDARY shows.
        if (_showingLoginOption == LoginOption.NOTSET) {
            boolean autoShowSecondaryLogin = getOrganization().areSecondaryLoginMethodsAvailable(getContext())
                    || (getOrganization().areCustomLoginMethodsAvailable() && (!getOrganization().getPhonebookEntry().isSAMLLoginMethodSecondary() || !getOrganization().getPhonebookEntry().isUsernamePasswordLoginAllowed()));
            // With neither secondary methods nor username/password allowed, HIDE_ALL leaves no
            // input area. No animation or focus is requested, which also leaves the state at
            // NOTSET.
            showLoginOption(autoShowSecondaryLogin ? LoginOption.SECONDARY : getOrganization().getPhonebookEntry().isUsernamePasswordLoginAllowed() ? LoginOption.USERNAME_PASSWORD : LoginOption.HIDE_ALL, false, false);
        }

        // Opening the prelogin page asks the model to mark secondary login for auto-start; the
        // model's shouldAutoStart checks in autoStartSecondaryLogin decide what that mark does.
        boolean launchingPreloginPage = launchPreLoginExtensibilityPage();
        if (launchingPreloginPage) {
            _loginModel.markAutoStartSecondaryLogin();
        }

        // A biometric or passcode auto-start takes precedence: when one starts, sign-up is not
        // auto-started in this pass.
        boolean biometricsAutoStarted = autoStartSecondaryLogin();
        if (biometricsAutoStarted) {
            return;
        }

        autoStartSignUp();
    }

    /**
     * Scrolls to the top of this org login form
     */
    public void scrollToTop() {
        // Needs the view from onCreateView; the scroll view field is unset before that.
        _scrollView.fullScroll(ScrollView.FOCUS_UP);
    }

    /**
     * Puts focus back in the username and password container before the user attempts to login again
     */
    public void putFocusBackBeforeLoginAttempt() {
        _loginWithUsernameContainer.putFocusBackBeforeLoginAttempt();
    }

    private void getViews(View view) {
        // Binds every view field used by the populate and show methods; the ids come from the
        // wp_login_org layout inflated in onCreateView.
        _scrollView = view.findViewById(R.id.wp_org_scroll_view);
        _cardView = view.findViewById(R.id.wp_org_card);
        _bannerContainer = view.findViewById(R.id.wp_info_banner);
        _bannerTextView = view.findViewById(R.id.wp_info_banner_text);
        _bannerIcon = view.findViewById(R.id.wp_info_banner_icon);
        _headerImage = view.findViewById(R.id.wp_org_logo);
        _headerImageText = view.findViewById(R.id.wp_org_backup_name);

        _secondaryLoginContainer = view.findViewById(R.id.wp_secondary_login_group);
        _secondaryLoginList = view.findViewById(R.id.wp_secondary_login_list);
        _changeMode = view.findViewById(R.id.wp_change_modes);
        _methodContent = view.findViewById(R.id.wp_method_content);

        _loginWithUsernameContainer = view.findViewById(R.id.wp_username_password);
        _helpFeaturesContainer = view.findViewById(R.id.wp_help_container);
        _extraFeaturesContainer = view.findViewById(R.id.wp_feature_container);
    }

    private void populateBanner(OrganizationLogin organization) {
        // The icon and text are kept out of focus and accessibility, so a screen reader reads the
        // banner container as one item using the content description set below.
        _bannerIcon.setFocusable(false);
        _bannerIcon.setFocusableInTouchMode(false);
        _bannerIcon.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

        _bannerTextView.setFocusable(false);
        _bannerTextView.setFocusableInTouchMode(false);
        _bannerTextView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

        _bannerContainer.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);

        if (organization.hasInfoBanner()) {
            Context context = getContext();
            _bannerContainer.setVisibility(View.VISIBLE);
            Spannable text;
            // With more info available, the banner is built from the tap-for-more format so its
            // fixed part can be coloured, and the whole banner becomes clickable.
            if (organization.hasMoreInfo()) {
                String orgName = organization.getInfoBannerText(getContext());
                // Formatting with an empty argument leaves only the template's fixed text, which
                // indexOf then finds in the fully formatted string. If the placeholder sits
                // between two fixed pieces, that text is not contiguous in the full string,
                // colorStart is -1 and no spans are added.
                String textToColor = getResources().getString(R.string.wp_login_banner_tap_for_more, "");
                String fullText = getResources().getString(R.string.wp_login_banner_tap_for_more, orgName);

                text = new SpannableString(fullText);
                int colorStart = fullText.indexOf(textToColor);
                // Example: a 30-character full text whose last 12 characters are the fixed part
                // gives colorStart 18 and colorEnd 30, so the link colour and bold cover exactly
                // those 12 characters.
                int colorEnd = colorStart + textToColor.length();

                if (colorStart != -1) {
                    text.setSpan(new ForegroundColorSpan(organization.getLoginTheme().getBrandedColor(context, IPETheme.BrandedColor.LINK_COLOR)), colorStart, colorEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    text.setSpan(new StyleSpan(Typeface.BOLD), colorStart, colorEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
                _bannerContainer.setOnClickListener(view -> onBannerSelected());
                _bannerContainer.setClickable(true);
            } else {
                // Without more info the banner is plain text, and its click listener and clickable
                // state are cleared, which also undoes an earlier populate that made it clickable.
                text = new SpannableString(organization.getInfoBannerText(getContext()));
                _bannerContainer.setOnClickListener(null);
                _bannerContainer.setClickable(false);
            }

            _bannerTextView.setText(text);

            // Warning banners use the warning background and icon; other banners use the
            // informational ones.
            _bannerContainer.setBackgroundColor(organization.getLoginTheme().getBrandedColor(context, organization.isBannerWarning() ? IPETheme.BrandedColor.WARNING_BACKGROUND_COLOR : IPETheme.BrandedColor.INFORMATIONAL_BACKGROUND_COLOR));

            _bannerIcon.setImageDrawable(getResources().getDrawable(organization.isBannerWarning() ? R.drawable.warning_banner_icon : R.drawable.wp_informationcircle_outline));

            // A warning wraps the text in a resource string for the spoken description; an
            // informational banner is read as the text alone.
            if (organization.isBannerWarning()) {
                _bannerContainer.setContentDescription(getResources().getString(R.string.wp_login_warning_banner_accessibility, text));
            } else {
                _bannerContainer.setContentDescription(text);
            }

            // Text direction follows the locale rather than the characters in the text.
            _bannerTextView.setTextDirection(LocaleUtil.isRightToLeft(getContext()) ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);
        } else {
            // No banner: the container is hidden, its text emptied and its click listener dropped.
            _bannerContainer.setVisibility(View.GONE);
            _bannerTextView.setText("");
            _bannerContainer.setOnClickListener(null);
        }
    }

    private void populateHelpFeatures(final OrganizationLogin organization) {
        // Cleared before the hosting-application check, so without a hosting application the help
        // row is left empty.
        _helpFeaturesContainer.removeAllViews();

        IAuthenticationComponentHostingApplication application = IAuthenticationComponentHostingApplication.getInstance();
        if (application == null) {
            return;
        }
        // Buttons are added in order, need help first and then sign up; either may be absent.
        if (organization.hasSupportOptions()) {
            String supportOptions = getResources().getString(R.string.wp_login_need_help_button);
            CoreButton supportView = createLoginHelpView(supportOptions, new LocalImageDataSource(requireContext(), R.drawable.wp_circle_with_question_mark));
            addLoginHelpButton(supportView);
            supportView.setOnClickListener(view -> onNeedHelpSelected());
        }

        // Sign up appears only when the hosting application says the workflow can launch for this
        // org's phonebook entry.
        if (application.canLaunchSignUpWorkflow(organization.getPhonebookEntry())) {
            String signUpText = getResources().getString(R.string.wp_login_sign_up);
            CoreButton signUpView = createLoginHelpView(signUpText, new LocalImageDataSource(requireContext(), R.drawable.wp_person_with_plus));
            addLoginHelpButton(signUpView);
            signUpView.setOnClickListener(view -> onSignUpSelected());
        }
    }

    private void populateExtraFeatures(final OrganizationLogin organization) {
        // The COVID status widget needs a restricted access token for this org; without it only
        // the configured login features are listed.
        _extraFeaturesContainer.removeAllViews();
        LiveModel preloginCovidLiveModel = null;
        boolean hasCovidPermissions = RestrictedAccessTokenUtilities.hasToken(IAuthenticationComponentAPI.RestrictedAccessTokenType.PreloginCovidStatus, organization.getOrgId());
        if (hasCovidPermissions) {
            // A live model cached on the organization by an earlier populate is passed back into
            // the widget, so a rebuilt widget can reuse it.
            preloginCovidLiveModel = organization.getPreloginCovidLiveModel();
            IInfectionControlComponentAPI infectionControlComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.InfectionControl, IInfectionControlComponentAPI.class);
            if (infectionControlComponentAPI != null) {
                // The infection control component may be absent or return no widget; in either
                // case nothing is added for COVID status.
                View preloginCovidWidget = infectionControlComponentAPI.makePreloginCovidStatusWidget(getContext(), getActivity(), organization.getPhonebookEntry(), organization.getLoginTheme(), preloginCovidLiveModel);
                if (preloginCovidWidget != null) {
                    View divider = new View(getContext());
                    // A full-width divider 2 px high goes above the widget.
                    divider.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2));
                    divider.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.wp_VeryLightGrey, null));
                    _extraFeaturesContainer.addView(divider);
                    addLoginFeatureButton(preloginCovidWidget);
                    // On the first build the widget supplies its own live model, which is stored
                    // on the organization for the next populate.
                    if (preloginCovidLiveModel == null && preloginCovidWidget instanceof LiveModel.ILiveModelHolder) {
                        preloginCovidLiveModel = ((LiveModel.ILiveModelHolder) preloginCovidWidget).getLiveModel();
                        organization.setPreloginCovidLiveModel(preloginCovidLiveModel);
                    }
                }
            }
        }

        for (final LoginFeature feature : organization.getLoginFeatures()) {
            // Missing info is filled in first, and the click handler below uses the URI of that
            // filled-in copy rather than the raw feature.
            LoginFeature loginFeature = LoginHelper.populateMissingInfo(getContext(), feature);
            // Prefers the icon resolved with a context and falls back to the context-free icon
            // when that is null.
            View featureView = createLoginFeatureView(loginFeature.getName(), organization, loginFeature.getIcon(requireContext()) != null ? loginFeature.getIcon(requireContext()) : loginFeature.getIcon());
            addLoginFeatureButton(featureView);
            featureView.setOnClickListener(view -> {
                handlePreloginDeeplink(loginFeature.getUri());
            });

        }
    }

    /**
     * Resets the shown login option if needed and repopulates the views.
     */
    public void onLoginMethodsChanged() {
        // From SECONDARY the state goes back to NOTSET, so populateViews works out the mode again
        // from the org's current methods; otherwise the stored mode is kept and only the views are
        // refreshed.
        if (_showingLoginOption == LoginOption.SECONDARY) {
            /* Since notset in show login option method will reflect the current logic, just set the enum
                back to "NotSet" and show accordingly */
            _showingLoginOption = LoginOption.NOTSET;
            populateViews();
        } else {
            populateViews();
        }
    }

    /**
     * Disables the secondary login method used for the last attempt and refreshes the views if that changed anything.
     */
    public void disableSecondaryLoginMethodForLastAttempt() {
        OrganizationLogin organization = getOrganization();
        if (organization == null) {
            return;
        }
        // The organization reports whether disabling the last-used secondary method changed
        // anything; the views are rebuilt only then.
        boolean secondaryLoginDisabled = organization.disableSecondaryLoginMethodForLastAttempt(getActivity());
        if (secondaryLoginDisabled) {
            onLoginMethodsChanged();
        }
    }

    private void populateLoginMethods(OrganizationLogin organization) {
        // Rebuilt on every populateViews and onResume; clearing first keeps the list from growing.
        _secondaryLoginList.removeAllViews();
        // Order in the list: biometrics, then passcode, then each configured method that is not
        // hidden.
        if (organization.getPhonebookEntry().hasBiometricsSetUp(getContext())) {
            BitmapDrawable biometricDrawable = (BitmapDrawable) getResources().getDrawable(R.drawable.wp_icon_biometric);
            // mutate gives this drawable its own state, so tinting it white does not tint other
            // users of the same resource.
            biometricDrawable.mutate();
            biometricDrawable.setTint(getResources().getColor(R.color.wp_White));
            CoreButton biometricsButton = createLoginMethodButton(organization, getResources().getString(R.string.wp_login_login_with_biometrics), new LocalImageDataSource(biometricDrawable), true);
            biometricsButton.setOnClickListener(view -> onBiometricsSelected());
            addLoginMethodButton(biometricsButton);
        }

        if (organization.getPhonebookEntry().hasPasscodeSetUp()) {
            // Same as the biometrics block but with the keypad icon; the local variable name is
            // reused from above.
            BitmapDrawable biometricDrawable = (BitmapDrawable) getResources().getDrawable(R.drawable.wp_icon_keypad);
            biometricDrawable.mutate();
            biometricDrawable.setTint(getResources().getColor(R.color.wp_White));
            View passcodeButton = createLoginMethodButton(organization, getResources().getString(R.string.wp_login_login_with_passcode), new LocalImageDataSource(biometricDrawable), true);
            passcodeButton.setOnClickListener(view -> onPasscodeSelected());
            addLoginMethodButton(passcodeButton);
        }

        for (LoginMethod method : organization.getLoginMethods()) {
            // SAML methods that SAMLLoginActivity says to hide are skipped entirely.
            boolean shouldHide = SAMLLoginActivity.shouldHideSamlLoginMethod(method);
            if (shouldHide) {
                continue;
            }
            // Only SAML or OIDC methods get the positive tone; other methods are passed false and
            // get the neutral tone, but remain clickable.
            boolean isSamlLogin = SAMLLoginActivity.isSamlLoginMethod(method) || SAMLLoginActivity.uriIsForOIDCLogin(method.getUri());
            View methodButton = createLoginMethodButton(organization, method.getName(), method.getIcon(requireContext()), isSamlLogin);
            addLoginMethodButton(methodButton);
            methodButton.setOnClickListener(view -> {
                handlePreloginDeeplink(method.getUri());
            });
        }
    }

    private void addLoginMethodButton(View addView) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int side = getResources().getDimensionPixelSize(R.dimen.wp_login_button_margin);
        int extraSpacing = getResources().getDimensionPixelSize(R.dimen.wp_login_button_spacing);
        // The first button gets no top margin and each later one gets the extra spacing, so three
        // buttons get top margins 0, s and s, where s is wp_login_button_spacing.
        int top = _secondaryLoginList.getChildCount() == 0 ? 0 : extraSpacing;
        int bottom = 0;
        params.setMargins(side, top, side, bottom);
        _secondaryLoginList.addView(addView, params);
    }

    private CoreButton createLoginMethodButton(OrganizationLogin organization, String text, IImageDataSource image, boolean enabled) {
        Context context = requireContext();
        CoreButton button = new CoreButton(context);
        // Every login method button is themed with the org's login theme.
        button.setThemeOverride(organization.getLoginTheme());
        // The enabled flag only picks the tone; the button itself is not disabled.
        button.setTone(enabled ? ButtonTone.POSITIVE : ButtonTone.NEUTRAL);
        button.setIcon(image, false, null);
        button.setText(text);
        return button;
    }

    private View createLoginFeatureView(String name, OrganizationLogin organization, IImageDataSource icon) {
        // Inflated without a parent, so the layout params passed in addLoginFeatureButton decide
        // its size.
        View featureView = LayoutInflater.from(getContext()).inflate(R.layout.wp_login_extra_features, null);

        ImageLoaderImageView featureIcon = featureView.findViewById(R.id.wp_feature_icon);
        // The processor tints the loaded bitmap with the org's tint colour before it is shown.
        featureIcon.setImage(icon, null, null, null, new ImageLoaderImageView.IImageProcessor() {
            @Override
            public Drawable processImage(BitmapDrawable drawable) {
                UiUtil.colorifyDrawable(drawable, organization.getLoginTheme().getBrandedColor(getContext(), IPETheme.BrandedColor.TINT_COLOR));
                return drawable;
            }
        });

        TextView featureName = featureView.findViewById(R.id.wp_feature_name);
        featureName.setText(name);
        // Text colour is chosen to contrast with the org's header background colour.
        featureName.setTextColor(ColorUtil.getContrastingTextColor(getContext(), organization.getLoginTheme().getBrandedColor(getContext(), IPETheme.BrandedColor.HEADER_BACKGROUND_COLOR)));
        featureName.setTextDirection(LocaleUtil.isRightToLeft(getContext()) ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);

        return featureView;
    }

    private void addLoginFeatureButton(View button) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        _extraFeaturesContainer.addView(button, params);
    }

    private CoreButton createLoginHelpView(String text, IImageDataSource image) {
        Context context = requireContext();
        CoreButton button = new CoreButton(context);
        // Help buttons use a fixed dark grey for tone and icon and black text, not the org theme.
        int grayColor = R.color.wp_DarkGrey;
        button.setToneColorOverride(ContextCompat.getColor(context, grayColor));
        button.setIconColorOverride(ContextCompat.getColor(context, grayColor));
        button.setTextColorOverride(ContextCompat.getColor(context, R.color.wp_Black));

        button.setTone(ButtonTone.CUSTOM);
        button.setPriority(ButtonPriority.TERTIARY);
        button.setOrientation(ButtonOrientation.VERTICAL);
        button.setText(text);
        button.setIcon(image, true, null);
        return button;
    }

    private void addLoginHelpButton(CoreButton button) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        _helpFeaturesContainer.addView(button, params);
    }

    /**
     * Returns true when biometrics or passcode was started, which makes populateViews skip the
     * sign-up auto-start; branding data must be loaded first.
     */
    private boolean autoStartSecondaryLogin() {
        if (getOrganization() == null) {
            return false;
        }
        if (!getOrganization().hasBrandingData()) {
            return false;
        }

        // The model decides whether this org should auto-start; biometrics is preferred over
        // passcode when both are set up.
        if (_loginModel.shouldAutoStartSecondaryLogin(getOrganization())) {
            if (getOrganization().getPhonebookEntry().hasBiometricsSetUp(getContext())) {
                onBiometricsSelected();
                return true;
            } else if (getOrganization().getPhonebookEntry().hasPasscodeSetUp()) {
                onPasscodeSelected();
                return true;
            }
        }


        // Repeating auto start biometrics/passcode for prelogin page

        if (_loginModel.shouldAutoStartPreloginBiometrics() && getOrganization().getOrgId().equalsIgnoreCase(_loginModel.getAutoStartPreloginOrgId())) {
            // Reached when onHandlePreloginResult stored a biometric request for an org id that
            // matches this one, ignoring case; biometrics is checked before passcode.
            onBiometricsSelected();
            return true;
        } else if (_loginModel.shouldAutoStartPreloginPasscode() && getOrganization().getOrgId().equalsIgnoreCase(_loginModel.getAutoStartPreloginOrgId())) {
            // Passcode request from the prelogin page, matched by org id in the same way.
            onPasscodeSelected();
            return true;
        }

        return false;
    }

    /**
     * Same branding precondition as autoStartSecondaryLogin; the model decides whether sign-up
     * starts.
     */
    private boolean autoStartSignUp() {
        if (getOrganization() == null) {
            return false;
        }
        if (!getOrganization().hasBrandingData()) {
            return false;
        }

        if (_loginModel.shouldAutoStartSignUp(getOrganization())) {
            onSignUpSelected();
            return true;
        }

        return false;
    }

    private void onNeedHelpSelected() {
        if (getOrganization() == null) {
            return;
        }
        // The support dialog gets only the org id and is shown on the activity's fragment manager.
        SupportOptionsFragment supportFragment = SupportOptionsFragment.getInstance(getOrganization().getOrgId(), null);
        supportFragment.show(getActivity().getSupportFragmentManager(), null);
    }

    private void onSignUpSelected() {
        if (getOrganization() == null) {
            return;
        }

        // Without a hosting application nothing launches.
        IAuthenticationComponentHostingApplication application = IAuthenticationComponentHostingApplication.getInstance();
        if (application == null) {
            return;
        }
        application.launchSignUpWorkflow(getActivity(), getOrganization().getPhonebookEntry(), getOrganization().getLoginTheme());
    }

    private void onPasscodeSelected() {
        OrganizationLogin organization = getOrganization();
        // One keypad at a time: the button and the auto start (once the branding has loaded) may both ask for it
        if (organization == null || getChildFragmentManager().findFragmentByTag("passcode") != null) {
            return;
        }
        // Shown on the child fragment manager under the tag checked above, so onAttachFragment
        // connects the passcode callbacks to this fragment.
        EnterPasscodeDialogFragment passcodeFragment = EnterPasscodeDialogFragment.getInstance(organization.getLoginTheme().getBrandedColor(getContext(), IPETheme.BrandedColor.TINT_COLOR), organization.getOrgId());
        passcodeFragment.show(getChildFragmentManager(), "passcode");
    }

    private void onBiometricsSelected() {
        OrganizationLogin organization = getOrganization();
        if (organization == null) {
            return;
        }
        // The prompt result goes to the callbacks below; every failure path ends in onMaxAttempts.
        BiometricUtils.showBiometricPrompt(this, organization.getPhonebookEntry().getMyChartBrandName(), new BiometricUtils.IOnBiometricLogin() {
            @Override
            public void onSuccess(BiometricPrompt.AuthenticationResult result) {
                IAuthenticationComponentHostingApplication application = IAuthenticationComponentHostingApplication.getInstance();
                if (application == null) {
                    return;
                }
                BiometricPrompt.CryptoObject authenticatedCryptoObject = result.getCryptoObject();
                // A successful prompt without a crypto object has no cipher to pass to the token
                // lookup, so it is handled like running out of attempts.
                if (authenticatedCryptoObject == null) {
                    onMaxAttempts();
                    return;
                }

                String orgId = organization.getOrgId();
                // The token is fetched with the cipher the prompt authenticated; the last argument
                // is true here and false in the passcode path.
                LoginHelper.performDeviceTokenLogin(organization, application.getDeviceTokenLoginUsername(orgId), application.getDeviceBiometricLoginToken(orgId, authenticatedCryptoObject.getCipher()), true);
            }

            @Override
            public void onMaxAttempts() {
                IAuthenticationComponentHostingApplication application = IAuthenticationComponentHostingApplication.getInstance();
                if (application == null) {
                    return;
                }
                // The hosting application is told first, then an alert is shown and the mode reset
                // to NOTSET, so populateViews picks a mode again from the org's current methods.
                application.onMaxAttemptsReachedForBiometrics(getActivity(), organization.getOrgId());
                AlertUtil.AlertDialogFragment biometricsFailed = AlertUtil.makeAlertFragment(getContext(), (IPETheme) null, (String) null, getResources().getString(R.string.wp_login_new_alert_biometric_changed_error), true);
                biometricsFailed.addOKButton(getContext(), null);
                biometricsFailed.show(getChildFragmentManager(), null);
                _showingLoginOption = LoginOption.NOTSET;
                populateViews();
            }

            @Override
            public void onFailure() {
                // Any failure is treated as reaching the attempt limit.
                onMaxAttempts();
            }
        }, organization.getOrgId());
    }

    private void onBannerSelected() {
        if (getOrganization() == null) {
            return;
        }
        // Checked again at tap time against the model's current entry.
        if (!getOrganization().hasMoreInfo()) {
            return;
        }
        PreloginDeeplinkManager.handleDeeplink(getContext(), getOrganization(), getOrganization().getMoreInfoEpicHttp());
    }

    @Override
    public void onPasscodeSuccess(String deviceId, String token) {
        if (getOrganization() == null) {
            return;
        }

        // Passcode login uses the device id and token from the dialog; the final flag is false,
        // unlike the biometric path.
        LoginHelper.performDeviceTokenLogin(getOrganization(), deviceId, token, false);
    }

    @Override
    public void onPasscodeOutOfAttempts() {
        // Same recovery as biometric max attempts: alert, reset to NOTSET, rebuild.
        AlertUtil.AlertDialogFragment passcodeFailed = AlertUtil.makeAlertFragment(getContext(), (IPETheme) null, (String) null, getResources().getString(R.string.wp_login_alert_passcode_wrong_no_more_tries), true);
        passcodeFailed.addOKButton(getContext(), null);
        passcodeFailed.show(getChildFragmentManager(), null);

        _showingLoginOption = LoginOption.NOTSET;
        populateViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds only the login method buttons, not the whole card, then tries the auto-start
        // again; the tag check in onPasscodeSelected stops a second keypad opening while one is
        // shown.
        if (getOrganization() != null) {
            populateLoginMethods(getOrganization());
            autoStartSecondaryLogin();
        }
    }

    @Override
    public void onOrgUpdated(OrganizationLogin organizationLogin) {
        if (getOrganization() == null) {
            return;
        }
        // The listener is registered per organization, but the ids are still compared, ignoring
        // case, before rebuilding.
        if (organizationLogin.getOrgId().equalsIgnoreCase(getOrganization().getOrgId())) {
            populateViews();
        }
    }

    public void onHandlePreloginResult(Intent intent) {

        OrganizationLogin organizationLogin = getOrganization();
        if (organizationLogin == null) {
            return;
        }

        if (intent.hasExtra(PreloginInternalWebViewFragment.ORG_ID_KEY)) {
            String orgId = intent.getStringExtra(PreloginInternalWebViewFragment.ORG_ID_KEY);

            // Only results for this org count, matched case-sensitively here; passcode is
            // preferred, and each request is stored only if that method is set up.
            // autoStartSecondaryLogin acts on the stored flag at the next populate or resume.
            if (orgId.equals(organizationLogin.getOrgId())) {
                if (intent.getBooleanExtra(PreloginInternalWebViewFragment.START_PASSCODE_KEY, false) && organizationLogin.getPhonebookEntry().hasPasscodeSetUp()) {
                    _loginModel.setShouldAutoStartPreloginPasscode(orgId);
                } else if (intent.getBooleanExtra(PreloginInternalWebViewFragment.START_BIOMETRIC_KEY, false) && organizationLogin.getPhonebookEntry().hasBiometricsSetUp(getContext())) {
                    _loginModel.setShouldAutoStartPreloginBiometics(orgId);
                }
            }
        }
    }

    /**
     * Checks if the external orgId matches the orgId for this OrgFragment.
     *
     * @param orgId The given orgId to check.
     * @return True if the given orgId is equal to the OrgFragment's orgId.
     */
    public boolean isCorrectOrgId(String orgId) {
        OrganizationLogin organization = getOrganization();
        if (organization == null) {
            return false;
        } else {
            // Exact, case-sensitive match; a null orgId gives false.
            return organization.getOrgId().equals(orgId);
        }
    }

    /**
     * Launches the prelogin extensibility page based on the case.
     *
     * @return True if we launched the prelogin page.
     */
    private boolean launchPreLoginExtensibilityPage() {
        if (getOrganization() == null) {
            return false;
        }
        // Runs at most once per fragment instance; the flag is set as soon as the EULA is
        // accepted, before it is known whether a page will open.
        if (_launchPreloginOnce) {
            return false;
        }
        IAuthenticationComponentHostingApplication authApp = IAuthenticationComponentHostingApplication.getInstance();

        if (authApp != null && authApp.isEULAAccepted(getContext())) {
            _launchPreloginOnce = true;

            IApplicationComponentAPI applicationComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);

            if (applicationComponentAPI != null) {
                // Only the org that the branded app belongs to opens the page, and only when its
                // phonebook entry has a non-blank custom login URL.
                if (applicationComponentAPI.isEpicSubmittedApp()
                        && applicationComponentAPI.getBrandedAppOrgId(getContext()).equals(getOrganization().getOrgId())) {
                    // Any epic submitted app launch the prelogin page as long as it gets non empty url in phonebook entry
                    if (!StringUtils.isNullOrWhiteSpace(getOrganization().getPhonebookEntry().getCustomLoginUrl())) {
                        String customLoginUrl = getOrganization().getPhonebookEntry().getCustomLoginUrl();
                        String url = "epichttp://preloginpage?" + "url=" + customLoginUrl;
                        PreloginDeeplinkManager.handleDeeplink(getContext(), getOrganization(), url);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Launch the passed in deeplink
     */
    public void handlePreloginDeeplink(String uri) {
        // Uses the activity as context and passes the organization through even when the lookup
        // returns null.
        PreloginDeeplinkManager.handleDeeplink(getActivity(), getOrganization(), uri);
    }

    /**
     * Using the given SAML broadcast, log in with the provided token if it belongs to this organization.
     *
     * @param intent SAML broadcast with information for performing a SAML login.
     */
    public void performSAMLLogin(Intent intent) {
        if (intent == null) {
            return;
        }
        if (getOrganization() == null) {
            return;
        }
        // All three values come from the SAML broadcast; the org id and token must be non-blank,
        // but the username may be missing.
        String orgId = intent.getStringExtra(SAMLLoginActivity.ON_SAML_BROADCAST_ORG_ID_KEY);
        String username = intent.getStringExtra(SAMLLoginActivity.ON_SAML_BROADCAST_USERNAME_KEY);
        String token = intent.getStringExtra(SAMLLoginActivity.ON_SAML_BROADCAST_TOKEN_KEY);

        // Every fragment gets the broadcast, so only the one whose org id matches, ignoring case,
        // performs the login.
        if( !StringUtils.isNullOrWhiteSpace(orgId) && !StringUtils.isNullOrWhiteSpace(token) && getOrganization().getOrgId().equalsIgnoreCase(orgId)) {
            LoginHelper.performTokenLogin(getOrganization(), username, token, false);
        }
    }

    private void showLoginOption(LoginOption loginOption, final boolean animateTransition, final boolean focusOnFirstElement) {
        // Requests made during a height animation are dropped, not queued.
        if (_animatingContent) {
            return;
        }
        // A request for the mode already stored does nothing; while the state is NOTSET this never
        // matches.
        if (_showingLoginOption == loginOption) {
            return;
        }
        int startHeight = 0;
        int endHeight = 0;

        String changeString = "";
        if (loginOption == LoginOption.USERNAME_PASSWORD) {
            // Heights are read around the visibility swap; getHeight returns the size from the
            // last layout pass, so a view that has never been laid out reports 0 and the height
            // animation is skipped.
            startHeight = _secondaryLoginContainer.getHeight();

            _loginWithUsernameContainer.setVisibility(View.VISIBLE);
            _secondaryLoginContainer.setVisibility(View.GONE);

            endHeight = _loginWithUsernameContainer.getHeight();

            if (animateTransition) {
                fadeView(_loginWithUsernameContainer, true);
            }

            changeString = getResources().getString(R.string.wp_login_use_other_options);
            boolean secondaryLoginAvailable = getOrganization() != null && getOrganization().areOtherLoginMethodsAvailable(getContext());
            // The switch button appears only when some other login method exists.
            _changeMode.setVisibility(secondaryLoginAvailable ? View.VISIBLE : View.GONE);

            // With TalkBack on, focus is announced on the username field after a switch the user
            // asked for.
            if (focusOnFirstElement && AccessibilityUtil.isTalkBackEnabled(getContext())) {
                _loginWithUsernameContainer.getUsernameHeaderTextField().sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            }
        } else if (loginOption == LoginOption.SECONDARY) {
            startHeight = _loginWithUsernameContainer.getHeight();

            _loginWithUsernameContainer.setVisibility(View.GONE);
            _secondaryLoginContainer.setVisibility(View.VISIBLE);

            endHeight = _secondaryLoginContainer.getHeight();

            if (animateTransition) {
                fadeView(_secondaryLoginContainer, true);
            }

            if (getOrganization() != null) {
                changeString = getResources().getString(R.string.wp_login_use_username_or_password, getOrganization().getUsernameText(getContext()), getOrganization().getPasswordText(getContext()));
            }

            // From the secondary list, the switch button appears only when username/password login
            // is allowed.
            _changeMode.setVisibility(getOrganization().getPhonebookEntry().isUsernamePasswordLoginAllowed() ? View.VISIBLE : View.GONE);

            if (focusOnFirstElement && AccessibilityUtil.isTalkBackEnabled(getContext())) {
                // Announces focus on the first method button, so the list needs at least one child
                // here.
                _secondaryLoginList.getChildAt(0).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            }
        } else if (loginOption == LoginOption.HIDE_ALL) {
            // Hides the username/password form, the secondary login methods and the change mode prompt.
            _loginWithUsernameContainer.setVisibility(View.GONE);
            _secondaryLoginContainer.setVisibility(View.GONE);
            _changeMode.setVisibility(View.GONE);
        }

        // Content height animates from the old area's height to the new one's only when both are
        // known, e.g. from 240 px to 400 px over 300 ms.
        if (animateTransition && (startHeight != 0) && (endHeight != 0)) {
            animateMethodContentSize(startHeight, endHeight);
        }

        // For HIDE_ALL the text is emptied, since changeString stays empty.
        _changeMode.setText(changeString);

        if (getOrganization() != null) {
            _changeMode.setThemeOverride(getOrganization().getLoginTheme());
        }

        // A new listener replaces the old one on each call; it switches USERNAME_PASSWORD to
        // SECONDARY and any other mode to USERNAME_PASSWORD, with animation and focus, which
        // stores the choice.
        _changeMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeKeyboardIfOpen();
                showLoginOption(loginOption == LoginOption.USERNAME_PASSWORD ? LoginOption.SECONDARY : LoginOption.USERNAME_PASSWORD, true, true);
            }
        });
        // The mode is stored only for user-requested switches or once a mode has already been
        // stored, so the automatic pick from populateViews leaves NOTSET in place.
        if (focusOnFirstElement || _showingLoginOption != LoginOption.NOTSET) {
            _showingLoginOption = loginOption;
        }
    }

    private void closeKeyboardIfOpen() {
        // The keyboard is hidden through the window token of whichever view currently holds focus.
        if ((getActivity() != null) && (getActivity().getWindow().getCurrentFocus() != null)) {
            InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getActivity().getWindow().getCurrentFocus().getWindowToken(), 0);
        }
    }

    private void animateMethodContentSize(int start, int end) {
        _animatingContent = true;
        // Each frame writes the animated value as a fixed height on the content area, and the last
        // value stays in place after the animation.
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                ViewGroup.LayoutParams params = _methodContent.getLayoutParams();
                params.height = value;
                _methodContent.setLayoutParams(params);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Also reached after a cancel, because ValueAnimator calls onAnimationEnd after
                // onAnimationCancel, so the flag is cleared either way.
                _animatingContent = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.setDuration(CONTENT_CHANGE_DURATION);
        animator.start();
    }

    private void fadeView(final View v, final boolean makeVisible) {
        // The view is made visible before the fade so a fade-in can be seen; a fade-out hides the
        // view only when the animation ends.
        v.setVisibility(View.VISIBLE);
        AlphaAnimation fade = makeVisible ? new AlphaAnimation(0, 1) : new AlphaAnimation(1, 0);
        fade.setDuration(CONTENT_CHANGE_DURATION);
        fade.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (!makeVisible) {
                    v.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        v.startAnimation(fade);
    }
}
