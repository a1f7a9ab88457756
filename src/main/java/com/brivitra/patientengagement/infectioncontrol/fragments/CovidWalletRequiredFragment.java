/*
 * Shows an onboarding page telling the user a wallet is required, with two definition sections and
 * an optional button that opens a health wallet link in the browser. newInstance packs the patient
 * context, the back and last flags and the link into the fragment's argument bundle. onCreateView
 * inflates the layout, finds its views, adopts the parent onboarding host's listener if none was
 * set, and calls refresh, which reads the bundle back and binds texts, theme and link before the
 * navigation control is configured. Back and next taps go to the page listener, which dismisses
 * the pager on the last page and advances otherwise.
 */
package com.brivitra.patientengagement.infectioncontrol.fragments;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.onboarding.IOnboardingNavigationListener;
import com.brivitra.patientengagement.core.onboarding.IOnboardingPageFragmentListener;
import com.brivitra.patientengagement.core.onboarding.OnboardingHostFragment;
import com.brivitra.patientengagement.core.onboarding.OnboardingNavigationControlView;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.ui.buttons.CoreButton;
import com.brivitra.patientengagement.core.utilities.LocaleUtil;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.WebUtil;
import com.brivitra.patientengagement.infectioncontrol.R;
import com.brivitra.patientengagement.infectioncontrol.models.ResourceLink;

/**
 * Informs user that wallet required
 */

public class CovidWalletRequiredFragment extends Fragment implements IOnboardingNavigationListener {
    /**
     * Bundle keys shared by newInstance, which writes them, and readArguments, which reads them,
     * so both sides must use the same constant.
     */
    private static final String ARG_PATIENT_CONTEXT = "Onboarding_PatientContext";
    private static final String ARG_CAN_GO_BACK = "Onboarding_CanGoBack";
    private static final String ARG_IS_LAST = "Onboarding_IsLast";
    private static final String KEY_HEALTH_WALLET_LINK = ".infectioncontrol.CovidWalletRequiredFragment.KEY_HEALTH_WALLET_LINK";
    private PatientContext patientContext;
    /**
     * Stays true only if there is no argument bundle; with a bundle that lacks the key, getBoolean
     * yields false.
     */
    private boolean canGoBack = true;
    private boolean isLast;
    /**
     * While null, backTapped and nextTapped do nothing.
     */
    private IOnboardingPageFragmentListener pageFragmentListener;
    private View rootView;
    private TextView titleText;
    private TextView descriptionText;
    private ConstraintLayout vciContainer;
    private CoreButton vciLinkButton;
    private TextView definitionTitleText;
    private TextView definitionText;
    private TextView smartHealthCardDefinitionTitle;
    private TextView smartHealthCardDefinitionText;
    private OnboardingNavigationControlView navigationControl;
    /**
     * A null link, or one with a blank name or URL, hides the whole link container.
     */
    private ResourceLink healthWalletLink;
    /**
     * Creates a new instance of the CovidWalletRequiredFragment.
     *
     * @param patientContext The PatientContext to be associated with the new fragment.
     * @param canGoBack      True if a "Back" navigation button should be shown for page navigation. If this is false, the button will be hidden.
     * @param isLast         True if this is the last page in the onboarding. If true, instead of showing a "Next" button for page navigation, this will show a "Complete" button which will dismiss the pager.
     * @param healthWalletLink    The ResourceLink shown as the wallet link button
     * @return A fully initialized and ready to use CovidWalletRequiredFragment.
     */
    public static CovidWalletRequiredFragment newInstance(PatientContext patientContext,
            boolean canGoBack,
            boolean isLast,
            ResourceLink healthWalletLink) {
        CovidWalletRequiredFragment fragment = new CovidWalletRequiredFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PATIENT_CONTEXT, patientContext);
        args.putBoolean(ARG_CAN_GO_BACK, canGoBack);
        args.putBoolean(ARG_IS_LAST, isLast);
        // Written with putSerializable and cast back in readArguments, so ResourceLink has to be
        // Serializable for this call to compile.
        args.putSerializable(KEY_HEALTH_WALLET_LINK, healthWalletLink);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Protected hooks: a subclass can change the button titles or the primary button type without
     * touching onCreateView.
     */
    protected String getCompleteTitle() {
        return getResources().getString(R.string.wp_core_onboarding_complete);
    }

    protected String getNextTitle() {
        return getResources().getString(R.string.wp_core_onboarding_next);
    }

    protected OnboardingNavigationControlView.OnboardingNavButtonType getPrimaryButtonType() {
        return OnboardingNavigationControlView.OnboardingNavButtonType.NEXT;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.covid_onboarding_wallet_required_fragment, container, false);
        titleText = rootView.findViewById(R.id.covid_onboarding_wallet_required_title);
        vciContainer = rootView.findViewById(R.id.covid_onboarding_wallet_required_vci_container);
        vciLinkButton = rootView.findViewById(R.id.covid_onboarding_wallet_required_vci_link);
        descriptionText = rootView.findViewById(R.id.covid_onboarding_wallet_required_text);
        definitionTitleText = rootView.findViewById(R.id.covid_onboarding_wallet_required_definition_title);
        definitionText = rootView.findViewById(R.id.covid_onboarding_wallet_required_definition_text);
        smartHealthCardDefinitionTitle = rootView.findViewById(R.id.covid_onboarding_smart_health_card_required_definition_title);
        smartHealthCardDefinitionText = rootView.findViewById(R.id.covid_onboarding_smart_health_card_required_definition_text);
        navigationControl = rootView.findViewById(R.id.covid_onboarding_wallet_required_control);
        // The host's listener is used only when setPageFragmentListener has not already supplied
        // one and the parent really is an OnboardingHostFragment.
        if (pageFragmentListener == null && getParentFragment() instanceof OnboardingHostFragment) {
            setPageFragmentListener(((OnboardingHostFragment) getParentFragment()).getOnboardingView());
        }
        // Must come after every findViewById, because bindTexts, applyTheme and populateVciLink
        // write to those views. It must also come before the lines below, because patientContext,
        // isLast and canGoBack are loaded by readArguments inside refresh.
        refresh();
        navigationControl.setUpContent(patientContext, this);
        navigationControl.setPrimaryButton(getPrimaryButtonType());
        // Determine the Next button's text from the isLast flag.
        if (isLast) {
            navigationControl.setNextTitle(getCompleteTitle());
        } else {
            navigationControl.setNextTitle(getNextTitle());
        }

        // Only hides the button; when canGoBack is true the control keeps whatever back visibility
        // it already has.
        if (!canGoBack) {
            navigationControl.hideBack();
        }
        return rootView;
    }

    public void readArguments() {
        Bundle args = getArguments();
        // With no bundle, the fields keep their defaults: back allowed, not last, and a null link,
        // so the link container is hidden.
        if (args != null) {
            patientContext = args.getParcelable(ARG_PATIENT_CONTEXT);
            canGoBack = args.getBoolean(ARG_CAN_GO_BACK);
            isLast = args.getBoolean(ARG_IS_LAST);
            healthWalletLink = (ResourceLink) args.getSerializable(KEY_HEALTH_WALLET_LINK);
        }
    }

    protected void bindTexts() {
        titleText.setText(getString(R.string.wp_infection_control_wallet_export_required_title));
        descriptionText.setText(getString(R.string.wp_infection_control_wallet_export_required_description));
        definitionTitleText.setText(getString(R.string.wp_infection_control_wallet_export_definition_title));
        definitionText.setText(getString(R.string.wp_infection_control_wallet_export_definition_text));
        smartHealthCardDefinitionTitle.setText(getString(R.string.wp_infection_control_smart_health_card_definition_title));
        smartHealthCardDefinitionText.setText(getString(R.string.wp_infection_control_smart_health_card_definition_text));
        // Asks for a new layout pass, since the new strings can change the heights of the text
        // views.
        rootView.requestLayout();
    }

    protected void applyTheme() {
        IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
        // Without an organization theme, the method returns before the right-to-left block, so
        // both the colors and the arrow rotation are skipped.
        if (theme == null) {
            return;
        }
        rootView.setBackgroundColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.BACKGROUND_COLOR));
        int headerColor = theme.getBrandedColor(getContext(), IPETheme.BrandedColor.HEADER_TEXT_COLOR);
        titleText.setTextColor(headerColor);
        definitionTitleText.setTextColor(headerColor);
        smartHealthCardDefinitionTitle.setTextColor(headerColor);

        // In right-to-left layouts the original image is rotated manually and the new image is set
        if (LocaleUtil.isRightToLeft(getContext())) {
            Bitmap originalImage = BitmapFactory.decodeResource(getResources(), R.drawable.curved_arrow);
            // The target bitmap has the source's size because a 180-degree turn about the centre
            // keeps the image inside the same bounds. For example, a 48x32 arrow turns about (24,
            // 16).
            Bitmap rotatedImage = Bitmap.createBitmap(originalImage.getWidth(),
                    originalImage.getHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(rotatedImage);
            // The rotation has to be set before drawBitmap so that the drawing is transformed; the
            // source is then drawn at the origin of the rotated canvas.
            canvas.rotate(180f, originalImage.getWidth() / 2f, originalImage.getHeight() / 2f);
            canvas.drawBitmap(originalImage, 0, 0, null);
            BitmapDrawable drawable = new BitmapDrawable(getResources(), rotatedImage);
            vciLinkButton.setIcon(drawable);
        }
    }

    public void refresh() {
        readArguments();
        bindTexts();
        applyTheme();
        populateVciLink();
    }

    private void populateVciLink() {
        // Any one of three conditions hides the container: a missing link, a name that is empty or
        // whitespace only, or a URL that is empty or whitespace only.
        if (healthWalletLink == null ||
                StringUtils.isNullOrWhiteSpace(healthWalletLink.getName())||
        StringUtils.isNullOrWhiteSpace(healthWalletLink.getUrl())) {
            vciContainer.setVisibility(View.GONE);
        }
        else {
            final String linkText = healthWalletLink.getName();
            vciLinkButton.setText(linkText);
            // A new listener is set on each refresh, replacing the previous one rather than adding
            // another.
            vciLinkButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The URL is read when the button is tapped, not when the listener is created,
                    // so it follows whatever link the last readArguments stored.
                    WebUtil.launchBrowser(getActivity(),getHealthWalletLink(CovidWalletRequiredFragment.this).getUrl());
                }
            });
        }
    }

    /**
     * Despite its name, the parameter is the fragment; the method just returns that fragment's
     * current link field.
     */
    static ResourceLink getHealthWalletLink(CovidWalletRequiredFragment healthWalletLink) {
        return healthWalletLink.healthWalletLink;
    }

    public void setPageFragmentListener(IOnboardingPageFragmentListener pageFragmentListener) {
        this.pageFragmentListener = pageFragmentListener;
    }

    @Override
    public void backTapped() {
        // If no listener is set, the tap is ignored.
        if (pageFragmentListener != null) {
            pageFragmentListener.back();
        }
    }

    @Override
    public void nextTapped() {
        if (pageFragmentListener != null) {
            // On the last page the tap dismisses the pager, passing false, instead of moving to
            // another page; this matches the Complete title chosen in onCreateView.
            if (isLast) {
                pageFragmentListener.dismissPager(false);
            } else {
                pageFragmentListener.next();
            }
        }
    }

    @Override
    public void playTapped() {
        // Not Applicable for these views
    }

    @Override
    public void actionTapped() {
    }
}
