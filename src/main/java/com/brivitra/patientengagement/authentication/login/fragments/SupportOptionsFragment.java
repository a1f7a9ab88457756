/*
 * Shows a full-screen dialog listing support actions for one organization before login, either as
 * a generic help screen or as a server error report when a reportable issue is supplied. The
 * organization id and optional issue travel in the fragment arguments, and the organization is
 * looked up by id through a login view model shared with the activity. The title, texts and
 * buttons are filled when the view is created and again each time the observed organization list
 * changes. Each button sends its feature URI to the prelogin deeplink manager, and mail URIs first
 * get a URL-encoded subject and diagnostic body.
 */
package com.brivitra.patientengagement.authentication.login.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.brivitra.patientengagement.authentication.R;
import com.brivitra.patientengagement.authentication.login.models.LoginLiveModel;
import com.brivitra.patientengagement.authentication.login.models.OrganizationLogin;
import com.brivitra.patientengagement.authentication.login.models.menuitems.LoginFeature;
import com.brivitra.patientengagement.authentication.login.utilities.LoginHelper;
import com.brivitra.patientengagement.authentication.login.utilities.PreloginDeeplinkManager;
import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI;
import com.brivitra.patientengagement.core.model.ReportableIssue;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.ui.buttons.ButtonTone;
import com.brivitra.patientengagement.core.ui.buttons.CoreButton;
import com.brivitra.patientengagement.core.utilities.StringUtils;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/**
 * Observes the organization list only as a signal to redraw; the list passed to onChanged is
 * ignored and the organization is read again by id.
 */
public class SupportOptionsFragment extends DialogFragment implements Observer<List<OrganizationLogin>> {
    private LoginLiveModel _loginModel;
    private static final String KEY_ORG_ID = "Org_Id";
    private static final String KEY_REPORTABLE_ISSUE_INFO = "ReportableIssue";
    private static final String KEY_SHOULD_TRANSLATE_DIAGNOSTIC = "shouldTranslateDiagnostic";
    /**
     * Placeholder that populateMnemonic replaces in mail URIs; it has no regex metacharacters, so
     * replaceAll matches it literally.
     */
    private static final String mnemonic = "MyChartDiagnosticInfoMnemonic";

    private LinearLayout _supportOptionsContainer;
    private TextView _titleView;
    private TextView _textView;
    private TextView _subtextView;

    /**
     * Both values go into the arguments so they survive fragment recreation; a null issue makes
     * getReportableIssue return null, which gives the generic help screen.
     */
    public static SupportOptionsFragment getInstance(String orgId, ReportableIssue reportableIssue) {
        SupportOptionsFragment fragment = new SupportOptionsFragment();
        Bundle args = new Bundle();
        args.putString(KEY_ORG_ID, orgId);
        args.putParcelable(KEY_REPORTABLE_ISSUE_INFO, reportableIssue);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an activity the model stays null, getOrganization then always returns null, and
        // the screen shows no buttons.
        if (getActivity() != null) {
            _loginModel = new ViewModelProvider(getActivity()).get(LoginLiveModel.class);
            _loginModel.getOrganizations(getContext()).observe(this, this);
        }
        // Must run before onCreateDialog builds the dialog for the full-screen theme to apply.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Window features have to be requested before the dialog's content is set, which is why
        // this happens right after the dialog is built.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wp_login_support_option_fragment, container, false);
        _titleView = view.findViewById(R.id.wp_support_options_title);
        _textView = view.findViewById(R.id.wp_support_options_text);
        _subtextView = view.findViewById(R.id.wp_support_options_subtext);
        _supportOptionsContainer = view.findViewById(R.id.wp_support_options_container);
        // Fills the screen with whatever organization is already cached; onChanged repeats both
        // steps once the list updates.
        setViewStrings();
        setupSupportOptions();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // The organization's login theme color wins; the default theme color is used only when
            // no organization is found.
            int statusBarColor = getDefaultTheme().getBrandedColor(getContext(), IPETheme.BrandedColor.STATUS_BAR_TINT_COLOR);
            window.setStatusBarColor(getOrganization() != null ? getOrganization().getLoginTheme().getBrandedColor(requireContext(), IPETheme.BrandedColor.STATUS_BAR_TINT_COLOR) : statusBarColor);
        }
        // The main text is hidden on the generic help screen, so focus falls back to the subtext
        // there.
        final View focusView;
        if (_textView == null || _textView.getVisibility() != View.VISIBLE) {
            focusView = _subtextView;
        } else {
            focusView = _textView;
        }
        setAccessibilityFocus(focusView);
    }

    @Override
    public void onChanged(List<OrganizationLogin> orgs) {
        setViewStrings();
        setupSupportOptions();
    }

    /**
     * Move screen reader selection to given view
     * @param view The view where focus should be set
     */
    private void setAccessibilityFocus(@NonNull final View view) {
        if(getView() == null){
            return;
        }

        // The focus event is posted 500 ms later rather than sent at once, so it fires after
        // onStart has returned.
        getView().postDelayed(new Runnable() {
            @Override
            public void run() {
                view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            }
        }, 500);
    }

    private void setViewStrings(){
        // With no issue the help title is shown and the main text is hidden; with an issue the
        // server error title and text are shown.
        if(getReportableIssue() == null){
            _titleView.setText(getResources().getString(R.string.wp_login_get_help_title));
            _textView.setVisibility(View.GONE);
        } else {
            _titleView.setText(getResources().getString(R.string.wp_login_server_error_title));
            _textView.setText(getResources().getString(R.string.wp_login_server_error_text));
        }

        // Defaults to an empty string so the subtext format still has an argument when no brand
        // name is known.
        String brandName = "";
        if (getOrganization() != null && getOrganization().getPhonebookEntry().getMyChartBrandName() != null) {
            brandName = getOrganization().getPhonebookEntry().getMyChartBrandName();
        }
        _subtextView.setText(getResources().getString(R.string.wp_login_get_help_subtext, brandName));
    }

    private void setupSupportOptions(){
        // Clearing first keeps repeated onChanged calls from stacking duplicate buttons.
        _supportOptionsContainer.removeAllViews();
        OrganizationLogin org = getOrganization();
        if(org == null){
            return;
        }
        // With no configured support features, FAQ, phone and email options are built from the
        // phonebook entry.
        if(org.getSupportFeatures().size() == 0){
            addPhonebookSupportOptions();
        }
        else {
            for (LoginFeature loginFeature : org.getSupportFeatures()) {
                LoginFeature feature = LoginHelper.populateMissingInfo(getContext(), loginFeature);
                // Mail features without a body or subject parameter get the standard subject and
                // body appended, then any mnemonic placeholder is filled; for example
                // shouldTranslateDiagnostic=1 selects the localized diagnostic header.
                if(feature.getAppUriType() == LoginFeature.AppUriType.Mail) {
                    Map<String, String> emailQueryParams = feature.getNativeAppUriQueryParameters();
                    boolean shouldTranslateDiagnosticInfo = parseBoolean(emailQueryParams.getOrDefault(KEY_SHOULD_TRANSLATE_DIAGNOSTIC, "false"));

                    if(!emailQueryParams.containsKey("body") && !emailQueryParams.containsKey("subject")){
                        feature.setUri(feature.getUri() + getStandardEmailInfo());
                    }
                    feature.setUri(populateMnemonic(feature.getUri(), shouldTranslateDiagnosticInfo));
                }
                CoreButton button = new CoreButton(requireContext());
                Context context = requireContext();
                button.setTone(ButtonTone.NEUTRAL);
                button.setThemeOverride(org.getLoginTheme());
                button.setText(feature.getName());
                // Prefers the icon resolved with a context and falls back to the plain icon.
                button.setIcon(feature.getIcon(context) != null ? feature.getIcon(context) : feature.getIcon(), true, null);
                addSupportOptionButton(button);
                button.setOnClickListener((v) -> handlePreloginDeeplink(feature.getUri()));
            }
        }
    }

    /**
     * Null or blank gives false, "1" gives true, and anything else follows Boolean.parseBoolean,
     * so "TRUE" is true and "yes" is false.
     */
    private static boolean parseBoolean(String boolString) {
        if (StringUtils.isNullOrWhiteSpace(boolString)) {
            return false;
        }

        if (boolString.equals("1")) {
            return true;
        }

        return Boolean.parseBoolean(boolString);
    }

    /**
     * Adds up to three options in the order FAQ, phone, email, each only when its phonebook value
     * is non-null.
     */
    private void addPhonebookSupportOptions() {
        OrganizationLogin org = getOrganization();
        Context context = getContext();
        if (org == null || context == null) {
            return;
        }
        String faqLink = org.getPhonebookEntry().getFaqUrl();
        if(faqLink != null) {
            // The FAQ link is opened in the internal web view and is appended without encoding.
            LoginFeature faqFeature = new LoginFeature("epichttp://internalwebview?url=" + faqLink);
            faqFeature = LoginHelper.populateMissingInfoForFAQ(context, faqFeature);
            addSupportOptionFromUri(faqFeature);
        }
        String helpPhone = org.getPhonebookEntry().getSupportPhoneNumber();
        if(helpPhone != null) {
            LoginFeature helpLineFeature = new LoginFeature("epichttp://nativeapp?androidappuri=tel:" + helpPhone);
            helpLineFeature = LoginHelper.populateMissingInfoForPhone(context, helpLineFeature);
            addSupportOptionFromUri(helpLineFeature);
        }
        String helpEmail = org.getPhonebookEntry().getSupportEmailAddress();
        if(helpEmail != null){
            // The subject and body separators come percent-encoded ('%3F' for '?', '%26' for '&'),
            // so they remain part of the androidappuri value rather than becoming parameters of
            // the outer URI.
            LoginFeature emailFeature = new LoginFeature("epichttp://nativeapp?androidappuri=mailto:" + helpEmail
                    + getStandardEmailSubject()
                    + getStandardEmailBody());
            emailFeature = LoginHelper.populateMissingInfoForMail(context, emailFeature);
            addSupportOptionFromUri(emailFeature);
        }
    }

    /**
     * Unlike the loop in setupSupportOptions, this path sets the icon directly from getIcon() with
     * false as the second argument.
     */
    private void addSupportOptionFromUri(@Nullable LoginFeature feature) {
        OrganizationLogin org = getOrganization();
        if (org == null) {
            return ;
        }
        LoginHelper.populateMissingInfo(getContext(), feature);
        CoreButton button = new CoreButton(requireContext());
        button.setThemeOverride(org.getLoginTheme());
        button.setTone(ButtonTone.NEUTRAL);
        button.setText(feature.getName());
        button.setIcon(feature.getIcon(), false, null);
        addSupportOptionButton(button);
        final LoginFeature preloginFeature = feature;
        button.setOnClickListener((v) -> handlePreloginDeeplink(preloginFeature.getUri()));
    }

    private void addSupportOptionButton(@Nullable View button){
        // The first button gets no top margin and later ones get the spacing; with a margin of 16
        // and spacing of 8, the first gets (16, 0, 16, 0) and the second (16, 8, 16, 0).
        int horizontalMargin = getResources().getDimensionPixelSize(R.dimen.wp_login_button_margin);
        int buttonSpacing = getResources().getDimensionPixelSize(R.dimen.wp_login_button_spacing);
        int itemSpacing = _supportOptionsContainer.getChildCount() == 0 ? 0 : buttonSpacing;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(horizontalMargin, itemSpacing, horizontalMargin, 0);
        _supportOptionsContainer.addView(button, params);
    }

    /**
     * @return the default theme, used for the status bar color when no organization is available.
     */
    private IPETheme getDefaultTheme() {
        // Returns null when no MyChartRef component API is registered.
        IMyChartRefComponentAPI myChartRefComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI.class);
        if (myChartRefComponentAPI != null) {
            return myChartRefComponentAPI.getDefaultTheme();
        } else {
            return null;
        }
    }

    private OrganizationLogin getOrganization(){
        // Returns null when the model or the org id argument is missing; a present id can still
        // give null if that organization is not loaded.
        if(this._loginModel == null || getArguments() == null || !getArguments().containsKey(KEY_ORG_ID)){
            return null;
        }
        return this._loginModel.getOrganization(getArguments().getString(KEY_ORG_ID));
    }

    private ReportableIssue getReportableIssue() {
        if(getArguments() == null || !getArguments().containsKey(KEY_REPORTABLE_ISSUE_INFO)){
            return null;
        }
        return getArguments().getParcelable(KEY_REPORTABLE_ISSUE_INFO);
    }

    private void handlePreloginDeeplink(@Nullable String uri) {
        // The organization may be null here; the URI is passed unchanged.
        PreloginDeeplinkManager.handleDeeplink(getActivity(), getOrganization(), uri);
    }

    /**
     * should be used for mail specific displays
     * @return a default email subject line for a report a problem/request assistance email
     */
    private String getStandardEmailSubject() {
        String errorAddition = "";
        // Issue reports get the server error suffix after the help subject line.
        if(getReportableIssue() != null){
            errorAddition = " - " + getResources().getString(R.string.wp_login_server_error_email_subject);
        }
        // If anything throws, for example when no organization is available, the stack trace is
        // printed and an empty subject is returned.
        try{
            String brandName = getOrganization().getPhonebookEntry().getMyChartBrandName() != null
                    ? getOrganization().getPhonebookEntry().getMyChartBrandName() : "";
            String subjectLine = getResources().getString(R.string.wp_login_email_help_subject, brandName);
            // String.valueOf(UTF_8) yields the charset name "UTF-8"; the encoder turns spaces into
            // '+' and the text is prefixed with an encoded '?'.
            return "%3Fsubject=" + URLEncoder.encode(subjectLine + errorAddition, String.valueOf(StandardCharsets.UTF_8));
        } catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    /**
     * should be used for mail specific displays
     * @return a default email body for a report a problem/request assistance email
     */
    private String getStandardEmailBody() {
        // The standard body always uses the untranslated diagnostic header, and is empty after the
        // prefix when no issue can be built.
        return "%26body=" + issueInfoMnemonic(false);
    }

    /**
     * should be used for mail specific displays
     * @return a default email body and subline for a report a problem/request assistance email
     */
    private String getStandardEmailInfo(){
        return getStandardEmailSubject() + getStandardEmailBody();
    }

    private String populateMnemonic(String text, boolean shouldTranslateDiagnosticInfo) {
        // The replacement is URL-encoded, so it holds no '$' or '\' that replaceAll would read as
        // group references.
        String populatedText = text.replaceAll(mnemonic, issueInfoMnemonic(shouldTranslateDiagnosticInfo));
        return populatedText;
    }

    private String issueInfoMnemonic(boolean shouldTranslateDiagnosticInfo){
        ReportableIssue issue = getReportableIssue();
        // Without a supplied issue, one is built from the organization's phonebook entry so
        // diagnostics are still included.
        if(issue == null && getOrganization() != null){
            issue = new ReportableIssue(getOrganization().getPhonebookEntry(), null, getContext());
        }
        if(issue != null){
            String diagnosticInfo;

            // The flag picks both the localized or plain header and the matching issueToString
            // mode.
            if(shouldTranslateDiagnosticInfo) {
                final String headerTranslated = requireContext().getString(R.string.wp_reportable_issue_dontDeleteHeader_localized);
                diagnosticInfo = "\n" + headerTranslated + "\n" + LoginHelper.issueToString(getContext(), issue, true) + "\n";
            } else {
                final String headerUntranslated = requireContext().getString(R.string.wp_reportable_issue_dontDeleteHeader);
                diagnosticInfo = "\n" + headerUntranslated + "\n" + LoginHelper.issueToString(getContext(), issue, false) + "\n";
            }
            try {
                // The whole block, framed as newline, header, newline, details, newline, is
                // encoded, so each newline becomes %0A; on failure the stack trace is printed and
                // an empty string is returned.
                return URLEncoder.encode(diagnosticInfo, String.valueOf(StandardCharsets.UTF_8));
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
        return "";
    }

}
