package com.brivitra.patientengagement.core.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.brivitra.patientengagement.core.R;
import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.core.inlineeducation.GeneratedInlineEducationWebServiceAPI;
import com.brivitra.patientengagement.core.inlineeducation.IInlineEducationSource;
import com.brivitra.patientengagement.core.inlineeducation.InlineEducationContextProvider;
import com.brivitra.patientengagement.core.model.WebUrl;
import com.brivitra.patientengagement.core.mychartweb.ExternalJumpDialogFragment;
import com.brivitra.patientengagement.core.mychartweb.FileDownloadArgs;
import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.UiUtil;
import com.brivitra.patientengagement.core.utilities.WebUtil;
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener;
import com.brivitra.patientengagement.core.webservice.OnWebServiceErrorListener;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;
import com.google.gson.annotations.SerializedName;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Component providing a view (an info image) which represents a link to inline education, as given by the
 * IInlineEducationSource passed to setInlineEducationSource()
 */
public class InlineEducationView extends FrameLayout implements LoadingDialog.LoadingDialogListener {

    //****************************************************************************************************************
    //region Members
    //****************************************************************************************************************

    private final int INITIAL_IMAGE_WIDTH = 25; //The initial width for _infoButton in DP; converted to pixels

    private IInlineEducationSource       _source;
    private ImageView                 _infoButton;
    private IComponentHost            _componentHost;
    private FragmentActivity          _parentActivity;
    private Fragment                  _parentFragment;
    private boolean                   _showingLoading;
    private PatientContext            _patientContext;
    private EncounterContext          _encounterContext;

    //endregion

    //****************************************************************************************************************
    //region Getters and Setters
    //****************************************************************************************************************

    /**
     * Gets the FragmentActivity that is currently the parent of this view.
     * @return The FragmentActivity of this view.
     */
    public FragmentActivity getParentActivity() {
        return _parentActivity;
    }

    /**
     * Gets the Fragment that is currently the parent of this view.
     * @return The Fragment that is the parent of this view.
     */
    public Fragment getParentFragment() {
        return _parentFragment;
    }

    //endregion

    //****************************************************************************************************************
    //region Constructors
    //****************************************************************************************************************
    public InlineEducationView (Context context) {
        super(context);
        setupView(context);
    }

    public InlineEducationView (Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView(context);
    }

    public InlineEducationView (Context context, AttributeSet attrs, int styleAttr) {
        super(context, attrs, styleAttr);
        setupView(context);
    }

    public InlineEducationView (Context context, AttributeSet attrs, int styleAttr, int styleRes) {
        super(context, attrs, styleAttr, styleRes);
        setupView(context);
    }
    //endregion

    //****************************************************************************************************************
    //region Initialization
    //****************************************************************************************************************

    private void setupView(Context context) {
        int imageSize = (int) UiUtil.convertDPtoPX(context, INITIAL_IMAGE_WIDTH);
        LayoutParams imageParams = new LayoutParams(imageSize, imageSize);
        imageParams.gravity = Gravity.CENTER;

        _infoButton = new ImageView(context);
        _infoButton.setLayoutParams(imageParams);
        _infoButton.setImageResource(R.drawable.info_button);

        addView(_infoButton);
    }


//endregion

//****************************************************************************************************************
//region Helper Methods
//****************************************************************************************************************

    /**
     * Helper class to build the context dictionary sent when getting the inline education link
     */
    private class ContextDictionary {
        private class ContextItem {
            @SerializedName("Type")
            private String _type;

            @SerializedName("Name")
            private String _name;

            @SerializedName("Value")
            private String _value;

            private ContextItem(String type,
                                String name,
                                String value){
                _type = type;
                _name = name;
                _value = value;
            }
        }

        private final List<ContextItem> _contextList = new ArrayList<>();

        private static final String CONTEXT_ITEM_VARIABLE_TYPE = "1";

        private static final String EDUCATION_SEARCH_IDENTIFIER = "EducationSearchKeyword";

        private static final String EDUCATION_INI_IDENTIFIER = "EducationKeyINI^";

        /**
         * Adds a search term to the given context dictionary
         * @param dictionary The dictionary we are modifying
         * @param term The String representing the search term
         */
        static void addSearchTerm(ContextDictionary dictionary, String term) {
            dictionary.addH2GSearchTermContextItem(term);
        }

        /**
         * Adds a context item with the specified name that equals the specified value to our context list
         * @param name The name of the item we are adding
         * @param value The value of the item we are adding
         */
        private void addContextItem(String name, String value) {
            _contextList.add(new ContextItem(CONTEXT_ITEM_VARIABLE_TYPE, name, value));
        }

        /**
         * Adds a context item to the context dictionary that specifies a value for an inline education INI type
         * @param iniValue the INI type we are adding to our context
         * @param value the String value that we are holding for this type
         */
        private void addIniContextItem(String iniValue, String value) {
            String key = EDUCATION_INI_IDENTIFIER + iniValue;
            addContextItem(key, value);
        }

        /**
         * Adds a context item to the context dictionary that is used to add a search term, specifically
         *
         * @param value The String value that we are searching for
         */
        private void addH2GSearchTermContextItem(String value) {
            addContextItem(EDUCATION_SEARCH_IDENTIFIER, value);
        }

        /**
         * Helper method to add the specified INI item to the given context dictionary
         * @param dictionary The dictionary we are modifying
         * @param iml The INI item we are adding as the key
         * @param value The String value held for this INI item
         */
        static void addIniItem(ContextDictionary dictionary,
                               String iml,
                               String value) {
            dictionary.addIniContextItem(iml, value);
        }

        /**
         * Helper method to return the List of ContextItems in this object
         * @return The List of ContextItems contained inside this object
         */
        private List<ContextItem> getContextList() {
            return _contextList;
        }

        /**
         * Returns the List of context items under this dictionary
         * @param dictionary The ContextDictionary object that we are getting the list from
         * @return The List of ContextItem objects that represent this dictionary object
         */
        static List getContextListOf(ContextDictionary dictionary) {
            return dictionary.getContextList();
        }

    }

    //endregion

    //****************************************************************************************************************
    //region Event Handlers
    //****************************************************************************************************************

    public void onInlineEducationViewClick() {
        // Both values are read before any check, so a click before setInlineEducationSource has
        // been called fails on the null source rather than being ignored.
        String iml = _source.getInlineEducationContext().getINI();
        String value = _source.getInlineEducationContextID();
        // An encounter context with no encounter cannot supply the encounter identifiers the
        // encounter service sends, so the request is never made and the failure toast is shown
        // instead.
        if (_encounterContext != null && _encounterContext.getEncounter() == null) {
            onEducationLinkFailure();
            return;
        }
        final FragmentManager fragmentManager;
        // The fragment's manager is used only while it is non-null; a detached fragment falls
        // through to the activity branch, which is normally null because setting a fragment clears
        // the activity.
        if(_parentFragment != null && _parentFragment.getFragmentManager() != null) {
            fragmentManager = _parentFragment.getFragmentManager();
        } else if(_parentActivity != null) {
            fragmentManager = _parentActivity.getSupportFragmentManager();
        }
        else { //no fragment manager is available to show the loading indicator
            // With no manager, no loading indicator can be shown, so nothing is requested and the
            // click does nothing.
            return;
        }
        LoadingDialog.showLoadingIndicator(fragmentManager, this);
        // The flag is set after the indicator is shown; cancelling or dismissing the dialog clears
        // it, which is how the complete handler learns the user has stopped waiting.
        _showingLoading = true;
        ContextDictionary dictionary = new ContextDictionary();
        ContextDictionary.addIniItem(dictionary, iml, value);
        if (!StringUtils.isNullOrWhiteSpace(_source.getInlineEducationSearchTerm())) {
            ContextDictionary.addSearchTerm(dictionary, _source.getInlineEducationSearchTerm());
        }
        runExtensibilityLinkService(_patientContext, _encounterContext, dictionary, new OnWebServiceCompleteListener<WebUrl>() {
            @Override
            public void onWebServiceComplete(final WebUrl url) {
                // A response that arrives after the loading dialog was closed is dropped, so no
                // page or jump dialog opens after the user has moved on.
                if(!_showingLoading) {
                    return;
                }
                LoadingDialog.dismissLoadingIndicator(fragmentManager);
                if (!url.hasValidUrl()) {
                    onEducationLinkFailure();
                } else if (!WebUtil.applicationShouldHandleUrlWithAllowedHosts(url.getUrl(), url.getAllowedHosts())) {
                    WebUtil.launchInternalWebView(getContext(), url.getUrl(), null);
                } else {
                    //create and send dialog jump
                    ExternalJumpDialogFragment dialog = ExternalJumpDialogFragment.newInstance(ExternalJumpDialogFragment.Action.LAUNCH_APP, url.getUri(), null);
                    // The listener holds the view weakly, so a dialog that outlives the screen
                    // does not keep the view alive.
                    dialog.setListener(new InlineEducationViewDiaglogListener(InlineEducationView.this));
                    if (getParentFragment() != null) {
                        dialog.setTargetFragment(getParentFragment(), 0);
                    }
                    // The dialog is shown only when a fragment manager can be found; otherwise the
                    // jump is silently skipped.
                    if (getFragmentManager() != null) {
                        dialog.show(getFragmentManager(), null);
                    }
                }
            }
        }, new OnWebServiceErrorListener() {
            @Override
            public void onWebServiceError(WebServiceFailedException failException) {
                // Unlike the complete handler, errors are reported even if the user already closed
                // the loading dialog.
                LoadingDialog.dismissLoadingIndicator(fragmentManager);
                onEducationLinkFailure();
            }
        });
    }

    /**
     * Static class for a listener to the ExternalJumpDialogFragment used to confirm the launch of the underlying
     * link
     */
    private static class InlineEducationViewDiaglogListener implements ExternalJumpDialogFragment.Listener{

        private final WeakReference<InlineEducationView> _inlineEducationView; //weak, so the listener does not keep the view alive

        InlineEducationViewDiaglogListener(InlineEducationView inlineEducationView) {
            _inlineEducationView = new WeakReference<>(inlineEducationView);
        }

        /**
         * What happens when the user chooses that they wish to continue the jump to the determined destination
         */
        @Override
        public void onYesClicked(ExternalJumpDialogFragment.Action action, Uri uri, FileDownloadArgs fileDownloadArgs) {
            InlineEducationView inlineEducationView = _inlineEducationView.get();
            if (inlineEducationView == null) { //the view may already have been collected
                return;
            }

            Fragment parentFragment = inlineEducationView.getParentFragment();
            Context parentActivity = inlineEducationView.getParentActivity();
            // The launch goes ahead when the URI is present and at least one parent or manager is
            // found; the try block below starts an activity only if a fragment with an activity or
            // a parent activity exists.
            if (uri != null && (parentFragment != null || getFragmentManagerOf(inlineEducationView) != null
                    || parentActivity != null || getPackageManagerOf(inlineEducationView) != null)) {
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // NEW_TASK lets the target app start in its own task, and the grant flags pass URI
                // read and write access on to it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                try {
                    if (parentFragment != null && parentFragment.getActivity() != null) {
                        parentFragment.getActivity().startActivity(intent);
                    } else if (parentActivity != null) {
                        parentActivity.startActivity(intent);
                    }
                } catch (Exception ex) {
                    if (parentFragment != null && parentFragment.getActivity() != null) {
                        Toast.makeText(parentFragment.getActivity(), R.string.wp_generic_missingapplicationbrowser, Toast.LENGTH_LONG).show();
                    } else if (parentActivity != null) {
                        Toast.makeText(parentActivity, R.string.wp_generic_missingapplicationbrowser, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }


        /**
         * Declining the jump takes no action.
         */
        @Override
        public void onNoClicked(Uri uri) {

        }

    }

    /**
     * Returns the Parent Fragment of the given view
     * @param inlineEducationView The InlineEducationView whose parent fragment is returned
     * @return the parent fragment of the given view, or null if it has none
     */
    static Fragment parentFragmentOf(InlineEducationView inlineEducationView) {
        return inlineEducationView.getParentFragment();
    }

    /**
     * Returns whether the given view is currently showing its loading indicator
     */
    static boolean isShowingLoading(InlineEducationView inlineEducationView) {
        return inlineEducationView._showingLoading;
    }

    /**
     * Returns the fragment manager of the given view
     */
    static FragmentManager getFragmentManagerOf(InlineEducationView inlineEducationView) {
        return inlineEducationView.getFragmentManager();
    }

    /**
     * Returns the package manager of the given view
     */
    static PackageManager getPackageManagerOf(InlineEducationView inlineEducationView) {
        return inlineEducationView.getPackageManager();
    }

    /**
     * Shows the education link failure message for the given view
     * @param inlineEducationView the InlineEducationView whose onEducationLinkFailure method is called
     */
    static void showEducationLinkFailure(InlineEducationView inlineEducationView) {
        inlineEducationView.onEducationLinkFailure();
    }
    
    /**
     * Helper method to get a fragment manager
     * @return The FragmentManager stored in this class either through the parentActivity or the parentFragment, or
     * null if it cannot be found
     */
    private FragmentManager getFragmentManager() {
        // Unlike the click handler, this returns the fragment's manager even when it is null and
        // does not fall back to the activity.
        if(_parentFragment != null) {
            return _parentFragment.getFragmentManager();
        } else if(_parentActivity != null) {
            return _parentActivity.getSupportFragmentManager();
        }
        else {
            return null;
        }
    }

    /**
     * Helper method to get an outside package manager
     * Can be either from a fragment or an activity
     * @return The PackageManager that can be accessed from a outside view intent, or null if not able to be found
     */
    private PackageManager getPackageManager() {
        if(_parentFragment != null && _parentFragment.getActivity() != null) {
            return _parentFragment.getActivity().getPackageManager();
        } else if(_parentActivity != null) {
            return _parentActivity.getPackageManager();
        }
        else {
            return null;
        }
    }

    /**
     * Method to trigger what happens when we encounter a failure while using the inline education link
     */
    private void onEducationLinkFailure () {
        // If the view has neither a parent fragment nor a parent activity, no message is shown.
        if (_parentFragment != null) {
            Toast.makeText(_parentFragment.getContext(), R.string.wp_generic_servererror, Toast.LENGTH_SHORT).show();
        } else if (_parentActivity != null) {
            Toast.makeText(_parentActivity, R.string.wp_generic_servererror, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Helper method to request the inline education link; uses the encounter-context service when an encounter
     * context is given and the patient-context service otherwise, reporting to the given listeners
     */
    private void runExtensibilityLinkService(PatientContext patientContext, EncounterContext encounterContext,
                                                                               ContextDictionary dictionary,
                                                                               OnWebServiceCompleteListener<WebUrl> onWebServiceCompleteListener,
                                                                               OnWebServiceErrorListener onWebServiceErrorListener) {

        // The encounter branch reads the encounter from the context; the click handler checks
        // beforehand that it is not null.
        if (encounterContext != null) {
            GeneratedInlineEducationWebServiceAPI.getApi().getInlineEducationLinkEncounterContext(encounterContext)
                    .addParameter("InlineEducationType",
                            _source.getInlineEducationContext().getValue())
                    .addParameter("ContextDictionary",
                            ContextDictionary.getContextListOf(dictionary))
                    .addParameter("NowEncounterCSN",
                            encounterContext.getEncounter().getIdentifier())
                    .addParameter("NowEncounterUCI",
                            encounterContext.getEncounter().getUniversalIdentifier())
                    .setCompleteListener(onWebServiceCompleteListener)
                    .setErrorListener(onWebServiceErrorListener)
                    .run();
        } else { //If we have no encounterContext, then we just want to run a patient-context service
            GeneratedInlineEducationWebServiceAPI.getApi().getInlineEducationLinkPatientContext(patientContext)
                    .addParameter("InlineEducationType",
                            _source.getInlineEducationContext().getValue())
                    .addParameter("ContextDictionary",
                            ContextDictionary.getContextListOf(dictionary))
                    .setCompleteListener(onWebServiceCompleteListener)
                    .setErrorListener(onWebServiceErrorListener)
                    .run();
        }
    }

    @Override
    public void onPositiveDialogClicked() {

    }

    @Override
    public void onNegativeDialogClicked() {

    }

    @Override
    public void onDialogCanceled() {
        // Clearing the flag makes any late web service response be ignored.
        _showingLoading = false;
    }

    @Override
    public void onDialogDismiss() {
        _showingLoading = false;
    }

    //endregion

    //****************************************************************************************************************
    //region Set Methods
    //****************************************************************************************************************

    public boolean setInlineEducationSource(IInlineEducationSource inlineEducationSource,
                                         IComponentHost componentHost,
                                         PatientContext patientContext,
                                         EncounterContext encounterContext,
                                         FragmentActivity parentActivity) {
       // Without the security point for this context and patient, nothing is stored and false is
       // returned; the view keeps its previous source and state.
       if(!InlineEducationContextProvider.hasSecurityPointForContext(inlineEducationSource.getInlineEducationContext(), patientContext.getPatient()))
       {
           return false;
       }

        _source = inlineEducationSource;
        _componentHost = componentHost;
        _patientContext = patientContext;
        _encounterContext = encounterContext;
        _parentActivity = parentActivity;
        // Only one parent is kept at a time; the fragment is cleared so fragment-based lookups do
        // not take precedence over this activity.
        _parentFragment = null;

        setImageTint();
        setAccessibilityContent();
        return true;
    }

    public boolean setInlineEducationSource(IInlineEducationSource inlineEducationSource,
                                         IComponentHost componentHost,
                                         PatientContext patientContext,
                                         EncounterContext encounterContext,
                                         Fragment parentFragment) {
        if(!InlineEducationContextProvider.hasSecurityPointForContext(inlineEducationSource.getInlineEducationContext(), patientContext.getPatient()))
        {
            return false;
        }

        _source = inlineEducationSource;
        _componentHost = componentHost;
        _patientContext = patientContext;
        _encounterContext = encounterContext;
        _parentFragment = parentFragment;
        // The activity is cleared, so launches and messages go through the fragment and its
        // activity.
        _parentActivity = null;

        setImageTint();
        setAccessibilityContent();
        return true;
    }

    /**
     * Requires a patient context to have been set, because the null check covers only the
     * organization and its theme.
     */
    public void setImageTint() {
        final Integer defaultColor = Color.GRAY;
        // Without an organization theme the icon is tinted gray; otherwise it uses the theme's
        // branded link color.
        if (_patientContext.getOrganization() == null ||
                _patientContext.getOrganization().getTheme() == null) {
            _infoButton.setColorFilter(defaultColor);
        } else {
            _infoButton.setColorFilter(
                    _patientContext.getOrganization().getTheme().getBrandedColor(
                            getContext(), IPETheme.BrandedColor.LINK_COLOR));
        }
    }

    private void setAccessibilityContent() {
        String ret;

        // Context types with no case below leave the content description null.
        switch (_source.getInlineEducationContext()) {
            case ALLERGIES:
                ret = getContext().getString(R.string.wp_inline_education_view_allergy);
                break;
            case DIAGNOSES:
            case KEYWORD_DIAGNOSES:
                ret = getContext().getString(R.string.wp_inline_education_view_diagnosis);
                break;
            case IMMUNIZATIONS:
                ret = getContext().getString(R.string.wp_inline_education_view_immunization);
                break;
            case LAB_RESULTS:
            case KEYWORD_LAB_RESULTS:
                ret = getContext().getString(R.string.wp_inline_education_view_test_result);
                break;
            case PROCEDURES:
                ret = getContext().getString(R.string.wp_inline_education_view_procedure);
                break;
            case MEDICATIONS:
                ret = getContext().getString(R.string.wp_inline_education_view_medication);
                break;
            default:
                ret = null;
        }
        _infoButton.setContentDescription(ret);
    }

    public String getAccessibilityText() {
        // Throws when the content description is null, which happens for contexts handled by the
        // default case in setAccessibilityContent.
        return _infoButton.getContentDescription().toString();
    }

    //endregion
}
