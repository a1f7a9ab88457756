/*
 * Shows one patient's COVID status screen and keeps it in step with a CovidStatus record. The
 * constructor inflates the layout and caches its child views. bind() then stores the record,
 * patient context, theme and mode flags, works out which sections the patient may see, and
 * optionally starts observing a how-to video link. Finally it runs applyTheme() and
 * refreshContent(), which set the visibility of each section and add fresh vaccination, test
 * result and screening card views. Button and row clicks go to a CovidStatusListener or to
 * web-service calls, and banner callbacks and video results come back through the two interfaces
 * the class implements.
 */
package com.brivitra.patientengagement.infectioncontrol.views;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.ComponentAccessResult;
import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.core.component.IH2GOrgPopupComponentAPI;
import com.brivitra.patientengagement.core.component.IHomePageComponentAPI;
import com.brivitra.patientengagement.core.component.IInfectionControlComponentAPI;
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI;
import com.brivitra.patientengagement.core.images.LocalImageDataSource;
import com.brivitra.patientengagement.core.model.PEOrganizationInfo;
import com.brivitra.patientengagement.core.model.VideoResponse;
import com.brivitra.patientengagement.core.model.VideoResponseViewModel;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPEOrganization;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.session.SupportedFeature;
import com.brivitra.patientengagement.core.ui.H2GErrorBannerView;
import com.brivitra.patientengagement.core.ui.ImageLoaderImageView;
import com.brivitra.patientengagement.core.ui.PersonImageView;
import com.brivitra.patientengagement.core.ui.VideoCardView;
import com.brivitra.patientengagement.core.ui.buttons.ButtonPriority;
import com.brivitra.patientengagement.core.ui.buttons.ButtonTone;
import com.brivitra.patientengagement.core.ui.buttons.CoreButton;
import com.brivitra.patientengagement.core.ui.buttons.CoreButtonSet;
import com.brivitra.patientengagement.core.utilities.AccessibilityUtil;
import com.brivitra.patientengagement.core.utilities.AlertUtil;
import com.brivitra.patientengagement.core.utilities.DateUtil;
import com.brivitra.patientengagement.core.utilities.IntentUtil;
import com.brivitra.patientengagement.core.utilities.LocaleUtil;
import com.brivitra.patientengagement.core.utilities.ToastUtil;
import com.brivitra.patientengagement.core.utilities.UiUtil;
import com.brivitra.patientengagement.core.utilities.color.ColorUtil;
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener;
import com.brivitra.patientengagement.core.webservice.OnWebServiceErrorListener;
import com.brivitra.patientengagement.core.webservice.WebService;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;
import com.brivitra.patientengagement.infectioncontrol.R;
import com.brivitra.patientengagement.infectioncontrol.fragments.CovidStatusFragment;
import com.brivitra.patientengagement.infectioncontrol.interfaces.CovidStatusListener;
import com.brivitra.patientengagement.infectioncontrol.models.BannerType;
import com.brivitra.patientengagement.infectioncontrol.models.CovidStatus;
import com.brivitra.patientengagement.infectioncontrol.models.ResourceLink;
import com.brivitra.patientengagement.infectioncontrol.utilities.CovidBannerUtil;
import com.brivitra.patientengagement.infectioncontrol.webservice.InfectionControlServices;

import java.util.List;

/**
 * As the error-banner listener it gets the dismiss and select callbacks from h2gErrorBanner. As
 * Observer<VideoResponse> it gets the video-link result in onChanged() after bind() subscribes it.
 */
public class CovidStatusView extends FrameLayout implements H2GErrorBannerView.IH2GErrorBannerListener, Observer<VideoResponse> {
    /**
     * Set only by bind(). refreshContent() and most update helpers dereference it, so nothing that
     * reads it may run before bind().
     */
    private CovidStatus covidStatus;
    private PatientContext patientContext;
    private CovidStatusListener listener;
    /**
     * When true, the view hides the QR, share, screenings, resources and quick-access parts, skips
     * layout animations, and opens the child cards expanded.
     */
    private boolean preloginMode;
    /**
     * These three flags are set in bind() only when the patient context has a patient. Otherwise
     * they keep their earlier values, which start as false, so the matching cards stay hidden.
     */
    private boolean testResultsEnabled;
    private boolean screeningsEnabled;
    private boolean vaccinationsEnabled;
    /**
     * Passed through to CovidVaccineStatusView.bindRecord() each time the vaccinations card is
     * rebuilt.
     */
    private boolean forceExpanded = false;
    /**
     * Replaced from covidStatus on every refreshContent(). The resource adapter below reads this
     * field directly for its count and rows.
     */
    private List<ResourceLink> resourceLinks;

    private View rootView;
    private ViewGroup preloginBannerHolder;
    private View preloginBanner;
    private CoreButton preloginDismissButton;
    private CoreButton preloginLearnMoreButton;

    private ViewGroup scrollView;
    private LinearLayout contentList;
    private PersonImageView patientPhoto;
    private TextView patientNameText;
    private TextView patientDobText;

    private CoreButtonSet mainButtonSet;
    private CoreButton qrCodesButton;
    private CoreButton shareButton;

    private LinearLayout animatedContent;

    private CardView vaccinationsCard;
    private CardView testResultsCard;
    private CovidVaccineStatusView vaccinationsView;
    private TestResultsCardView testResultsView;
    private ScreeningsCardView screeningsView;

    private CardView screeningsCard;
    private LinearLayout screeningsList;

    private CardView screeningLinkCard;
    private TextView screeningLinkText;
    private ImageView screeningLinkImage;

    private LinearLayout vaccinationsHolder;
    private LinearLayout testResultsHolder;
    private LinearLayout screeningsHolder;

    private RecyclerView resourcesList;
    private TextView resourcesListHeader;
    /**
     * Has no list of its own. Each call reads the enclosing resourceLinks field, so
     * refreshContent() has to assign that field before it calls notifyDataSetChanged().
     */
    private RecyclerView.Adapter resourceLinksAdapter = new RecyclerView.Adapter<ResourceLinkViewHolder>() {

        @NonNull
        @Override
        public ResourceLinkViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView attaches the row itself. Passing
            // parent still lets the row's layout params resolve against the list.
            LinearLayout linkLayout = (LinearLayout) LayoutInflater.from(getContext())
                    .inflate(R.layout.covid_resource_link, parent, false);
            return new ResourceLinkViewHolder(linkLayout);
        }

        @Override
        public int getItemCount() {
            return resourceLinks.size();
        }

        @Override
        public void onBindViewHolder(@NonNull ResourceLinkViewHolder holder, int position) {
            final ResourceLink link = resourceLinks.get(position);
            holder.linkText.setText(link.getName());
            // In right-to-left locales the arrow icon is mirrored by setting a horizontal scale of
            // -1, so it points the way the text reads.
            if (LocaleUtil.isRightToLeft(getContext())) {
                holder.linkIcon.setScaleX(-1);
            }

            String linkExternalAxNotice = getResources().getString(R.string.wp_infection_control_covid_link_external_ax_notice);
            // The external-link notice is put directly before the generic link description with no
            // separator, and the result is read out for the icon.
            String linkContentDescription = linkExternalAxNotice + getResources().getString(R.string.wp_core_link_content_description);
            holder.linkIcon.setContentDescription(linkContentDescription);
            // Tints the icon with a fixed grey from resources. The null theme argument means the
            // plain resource value is used.
            holder.linkIcon.setColorFilter(ResourcesCompat.getColor(getResources(), R.color.wp_Grey69, null));

            // The click handler captures the final link for this position, so a later rebind of
            // the holder installs a new handler with its new link.
            holder.linkLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    openResourceLink(link, view);
                }
            });
        }

        private void openResourceLink(ResourceLink link, View view) {
            Context context = getContext();
            // Builds a browser intent for the link URL. If startActivity throws, for example when
            // no app can handle the intent, the catch shows a long error toast so the tap does not
            // crash the screen.
            Intent intent = IntentUtil.getBrowserIntent(link.getUrl());
            try {
                context.startActivity(intent);
            }
            catch (Exception e) {
                ToastUtil.makeErrorText(
                        context,
                        getResources().getString(R.string.wp_infection_control_covid_link_failed),
                        Toast.LENGTH_LONG
                ).show();
            }
        }
    };

    private LinearLayout quickAccessOptions;
    private View quickAccessDivider;
    private TextView quickAccessLabel;
    private SwitchCompat quickAccessToggle;
    private SwitchCompat statusPreviewToggle;
    private LinearLayout statusPreviewContainer;
    private LinearLayout quickAccessContainer;
    private ImageLoaderImageView quickAccessIcon;
    private VideoCardView videoCard;
    private TextView quickAccessHeader;

    /**
     * Caches the row layout, its text and its icon when the row is inflated, so onBindViewHolder
     * never has to search the row again.
     */
    public static class ResourceLinkViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout linkLayout;
        private TextView linkText;
        private ImageView linkIcon;

        public ResourceLinkViewHolder(LinearLayout linkLayout) {
            super(linkLayout);
            this.linkLayout = linkLayout;
            this.linkText = linkLayout.findViewById(R.id.wp_covid_resource_link_textview);
            this.linkIcon = linkLayout.findViewById(R.id.wp_covid_resource_link_icon);
        }
    }

    private IPETheme theme;

    /**
     * Only a Context constructor exists, so this view is built in code. The views are found right
     * away, but they show nothing meaningful until bind() is called.
     */
    public CovidStatusView(Context context) {
        super(context);
        initViews(context);
    }

    private int getLayoutId() {
        return R.layout.covid_status_details;
    }

    public ViewGroup getScrollView() {
        return scrollView;
    }

    /**
     * Gives the starting state of the status preview toggle. It reports whether a prelogin COVID
     * status token exists, and returns false when that component is not registered.
     */
    private boolean getPreloginCovidSwitchValue() {
        IMyChartRefComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(
                ComponentAPIKey.MyChartRef,
                IMyChartRefComponentAPI.class
        );
        if (api == null) {
            return false;
        }
        else {
            return api.hasPreloginCovidStatusToken();
        }
    }

    @Override
    public void onDismissH2GErrorBanner() {
        h2gErrorBanner.setVisibility(GONE);
        if (AccessibilityUtil.isTalkBackEnabled(getContext())) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    focusPatientName();
                }
            }, 500);
        }
    }

    @Override
    public void onSelectedH2GErrorBanner() {
        // The title is a plural resource chosen by the organization count. For example, one
        // organization picks the "one" form and three pick the "other" form in English.
        int organizationsSize = covidStatus.getOrganizations().size();
        String title = getResources().getQuantityString(
                R.plurals.wp_infection_control_covid_status_h2g_error_title,
                organizationsSize
        );

        // This lookup result is used without a null check. The dialog built from it is shown only
        // when the context is an AppCompatActivity, and otherwise it is dropped.
        IH2GOrgPopupComponentAPI api = ComponentAPIProvider
                .getComponentAPIProvider()
                .get(ComponentAPIKey.HappyTogetherOrgPopup, IH2GOrgPopupComponentAPI.class);
        DialogFragment dialog = api.getH2gErrorPopup(covidStatus.getOrganizations(), title, false);
        FragmentManager fragmentManager = null;
        if (getContext() instanceof AppCompatActivity) {
            fragmentManager = ((AppCompatActivity) getContext()).getSupportFragmentManager();
        }

        if (fragmentManager != null) {
            dialog.show(fragmentManager, "h2g_error");
        }
    }

    private H2GErrorBannerView h2gErrorBanner;

    private void focusPatientName() {
        patientNameText.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }

    /**
     * Uses the theme given to bind(), or falls back to the current organization's theme. When
     * neither exists, the layout's own colors stay as they are.
     */
    private void applyTheme() {
        if (theme == null) {
            theme = ContextProvider.getThemeForCurrentOrganization();
        }

        if (theme != null) {
            rootView.setBackgroundColor(
                    theme.getBrandedColor(getContext(), IPETheme.BrandedColor.BACKGROUND_COLOR)
            );

            int linkColor = theme.getBrandedColor(getContext(), IPETheme.BrandedColor.LINK_COLOR);
            screeningLinkText.setTextColor(linkColor);
            screeningLinkImage.setColorFilter(linkColor);

            int headerColor = theme.getBrandedColor(getContext(), IPETheme.BrandedColor.HEADER_TEXT_COLOR);
            resourcesListHeader.setTextColor(headerColor);
            quickAccessHeader.setTextColor(headerColor);

            int backgroundColor = theme.getBrandedColor(getContext(), IPETheme.BrandedColor.BACKGROUND_COLOR);
            // The three cards all get the color ColorUtil.applyTransparency returns for white, the
            // branded background and 0.5. The screen root keeps the unmodified branded background.
            backgroundColor = ColorUtil.applyTransparency(Color.WHITE, backgroundColor, 0.5f);
            vaccinationsCard.setCardBackgroundColor(backgroundColor);
            testResultsCard.setCardBackgroundColor(backgroundColor);
            screeningsCard.setCardBackgroundColor(backgroundColor);
        }
    }

    /**
     * Load the QR code images into the quick access icons.
     */
    private void loadQrCodeImage() {
        // The image processor tints the QR bitmap with the patient's own color when the context
        // has a patient, and otherwise returns it untinted.
        quickAccessIcon.setImage(new LocalImageDataSource(getContext(), R.drawable.qr_code), null, null, null, new ImageLoaderImageView.IImageProcessor() {
            @NonNull
            @Override
            public Drawable processImage(@NonNull BitmapDrawable drawable) {
                if (patientContext.getPatient() != null) {
                    UiUtil.colorifyDrawable(drawable, patientContext.getPatient().getColor(getContext()));
                }
                return drawable;
            }
        });

        quickAccessIcon.setVisibility(VISIBLE);
        // The secondary icon is looked up again on every call rather than cached, and is shown
        // together with the primary icon.
        ImageLoaderImageView secondaryIcon = rootView.findViewById(R.id.wp_covid_quick_access_secondary_icon);
        secondaryIcon.setImage(new LocalImageDataSource(getContext(), R.drawable.covid_status_white_circle_background), null, null, null, null);
        secondaryIcon.setVisibility(VISIBLE);
    }

    /**
     * Runs once from the constructor. Because inflate() gets this view as the root, the layout is
     * attached here and rootView refers to this FrameLayout.
     */
    private void initViews(Context context) {
        rootView = inflate(context, getLayoutId(), this);
        preloginBannerHolder = rootView.findViewById(R.id.wp_covid_status_enable_prelogin_banner_holder);
        preloginBanner = rootView.findViewById(R.id.wp_covid_status_enable_prelogin_banner);
        // Both prelogin buttons are looked up inside the banner view. The null checks below let
        // the code work with a layout variant that leaves either button out.
        preloginDismissButton = preloginBanner.findViewById(R.id.wp_covid_status_enable_prelogin_dismiss_button);
        preloginLearnMoreButton = preloginBanner.findViewById(R.id.wp_covid_status_enable_prelogin_learnmore_button);
        if (preloginDismissButton != null) {
            preloginDismissButton.setPriority(ButtonPriority.SECONDARY);
            preloginDismissButton.setTone(ButtonTone.NEUTRAL);
            preloginDismissButton.setOnClickListener(this::onPreloginDismissClick);
        }

        if (preloginLearnMoreButton != null) {
            preloginLearnMoreButton.setTone(ButtonTone.NEUTRAL);
            preloginLearnMoreButton.setOnClickListener(this::onPreloginLearnMoreClick);
        }

        scrollView = rootView.findViewById(R.id.wp_covid_status_content_root);
        contentList = rootView.findViewById(R.id.wp_covid_status_content_list);
        patientPhoto = rootView.findViewById(R.id.wp_covid_status_card_patient_photo);
        patientNameText = rootView.findViewById(R.id.wp_covid_status_card_patient_name);
        patientDobText = rootView.findViewById(R.id.wp_covid_status_card_patient_dob);
        mainButtonSet = rootView.findViewById(R.id.wp_covid_status_main_button_holder);
        qrCodesButton = rootView.findViewById(R.id.wp_covid_status_qr_codes_button);
        shareButton = rootView.findViewById(R.id.wp_covid_status_share_button);
        animatedContent = rootView.findViewById(R.id.wp_covid_status_animated_content);
        vaccinationsCard = rootView.findViewById(R.id.wp_covid_vaccinations_card);
        testResultsCard = rootView.findViewById(R.id.wp_covid_test_results_card);
        screeningsCard = rootView.findViewById(R.id.wp_covid_screenings_card);
        screeningsList = rootView.findViewById(R.id.wp_covid_screenings_list);
        vaccinationsHolder = rootView.findViewById(R.id.wp_covid_status_vaccinations_holder);
        testResultsHolder = rootView.findViewById(R.id.wp_covid_status_test_results_holder);
        screeningsHolder = rootView.findViewById(R.id.wp_covid_status_screenings_holder);
        screeningLinkCard = rootView.findViewById(R.id.wp_covid_status_screening_link);
        screeningLinkText = rootView.findViewById(R.id.wp_covid_status_screening_link_text);
        screeningLinkImage = rootView.findViewById(R.id.wp_covid_status_screening_link_image);
        videoCard = rootView.findViewById(R.id.wp_video_card_container);
        // The video card only gets a component host when the hosting context implements
        // IComponentHost. Otherwise it goes without one.
        if (getContext() instanceof IComponentHost) {
            videoCard.setComponentHost((IComponentHost) getContext());
        }
        quickAccessOptions = rootView.findViewById(R.id.wp_covid_status_quick_access_options);
        quickAccessDivider = rootView.findViewById(R.id.wp_quick_access_menu_divider);
        quickAccessHeader = rootView.findViewById(R.id.wp_covid_quick_access_header);
        quickAccessLabel = rootView.findViewById(R.id.wp_covid_status_quick_access_label);
        quickAccessToggle = rootView.findViewById(R.id.wp_covid_status_quick_access_toggle);
        statusPreviewToggle = rootView.findViewById(R.id.wp_covid_status_enable_status_preview_toggle);
        statusPreviewContainer = rootView.findViewById(R.id.wp_covid_status_enable_status_preview_container);
        quickAccessContainer = rootView.findViewById(R.id.wp_covid_status_quick_access_container);
        quickAccessIcon = rootView.findViewById(R.id.wp_covid_quick_access_icon);
        resourcesListHeader = rootView.findViewById(R.id.wp_covid_status_resources_list_header);
        resourcesList = rootView.findViewById(R.id.wp_covid_status_resources_list);
        // The adapter is attached before any data exists. It only starts drawing rows after
        // refreshContent() sets resourceLinks and notifies it.
        resourcesList.setAdapter(resourceLinksAdapter);
        resourcesList.setLayoutManager(new LinearLayoutManager(getContext()));
        h2gErrorBanner = rootView.findViewById(R.id.wp_covid_status_h2g_banner);
        // Registers this view for the banner's dismiss and select callbacks, which are handled by
        // the two override methods above.
        h2gErrorBanner.setListener(this);
    }

    /**
     * Must be called before the view shows any content, and it may be called again. Each call
     * stores the new inputs and then reruns applyTheme() and refreshContent(). refreshContent()
     * clears the three card holders first, so cards from an earlier bind are replaced rather than
     * piled up.
     */
    public void bind(final CovidStatus record, PatientContext patientContext, IPETheme theme,
                     boolean preloginMode, CovidStatusListener listener, boolean forceExpanded,
                     CovidStatusFragment covidFragment) {
        this.covidStatus = record;
        this.patientContext = patientContext;
        this.theme = theme;
        this.preloginMode = preloginMode;
        this.listener = listener;
        this.forceExpanded = forceExpanded;
        // Outside prelogin mode, one LayoutTransition with CHANGING enabled is shared by both
        // containers. This animates their size changes when a child expands or collapses.
        if (!preloginMode) {
            LayoutTransition layoutTransition = new LayoutTransition();
            layoutTransition.enableTransitionType(LayoutTransition.CHANGING);
            animatedContent.setLayoutTransition(layoutTransition);
            screeningsList.setLayoutTransition(layoutTransition);
        }

        // Without a patient, none of the section flags, the photo, the name color or the video
        // subscription below are touched.
        if (this.patientContext != null && this.patientContext.getPatient() != null) {
            patientPhoto.setPerson(this.patientContext.getPatient(), 64);
            patientNameText.setTextColor(this.patientContext.getPatient().getTextColor(getContext()));

            testResultsEnabled = CovidBannerUtil.hasTestResultsAccess(this.patientContext);
            // Screenings and vaccinations depend on the patient having the named security points.
            // Test results use the separate CovidBannerUtil check.
            screeningsEnabled = this.patientContext.getPatient().hasSecurityPoint("GENERALQUESTIONNAIRE");
            vaccinationsEnabled = this.patientContext.getPatient().hasSecurityPoint("IMMUNIZATIONS");
            quickAccessLabel.setText(R.string.wp_infection_control_quick_access_toggle_label);

            // The video link is loaded only when a fragment is supplied and the organization
            // supports the feature. The ViewModel is scoped to the activity, so the context must
            // be a FragmentActivity for the cast to succeed.
            if (covidFragment != null &&
                    this.patientContext.getOrganization().isFeatureAvailable(SupportedFeature.COVID_CREDENTIALS_HOW_TO_VIDEO)) {
                VideoResponseViewModel videoViewModel = ViewModelProviders.of(
                    (FragmentActivity) getContext()).get(VideoResponseViewModel.class);
                final String env = "COVIDCredentialsHowToMobile";
                // Observing with the fragment's view lifecycle owner stops delivery to onChanged()
                // once that fragment's view is destroyed.
                videoViewModel.loadVideoLink(this.patientContext, env)
                        .observe(covidFragment.getViewLifecycleOwner(), this);
            }
        }

        applyTheme();
        refreshContent();
    }

    /**
     * Lets the caller change the preview switch directly, for example after it has changed the
     * prelogin setting elsewhere.
     */
    public void setStatusPreviewChecked(boolean checked) {
        this.statusPreviewToggle.setChecked(checked);
    }

    /**
     * The listener is optional here. The banner holder is hidden either way, so a tap always
     * removes the banner.
     */
    private void onPreloginLearnMoreClick(View v) {
        if (listener != null) {
            listener.onPreloginLearnMoreClicked();
        }

        preloginBannerHolder.setVisibility(GONE);
    }

    /**
     * These three handlers forward to the listener. The screening link handler is only attached by
     * setupScreeningLink() once a listener exists.
     */
    private void onQrCodesClick(View v) {
        listener.onQrCodesClicked();
    }

    private void onShareClick(View v) {
        listener.onShareClicked();
    }

    private void onScreeningLinkClick(View v) {
        listener.onScreeningLinkClicked();
    }

    private void onPreloginDismissClick(View v) {
        if (listener != null) {
            listener.onPreloginDismissed();
        }

        preloginBannerHolder.setVisibility(GONE);
    }

    /**
     * The banner appears only outside prelogin mode and when CovidBannerUtil allows it. Its
     * background is recolored only when it is a GradientDrawable, and any other drawable keeps its
     * own color.
     */
    private void updatePreloginBanner() {
        if (!this.preloginMode && CovidBannerUtil.shouldShowPreloginBanner(patientContext, covidStatus)) {
            preloginBannerHolder.setVisibility(VISIBLE);
            if (theme != null) {
                preloginBannerHolder.setBackgroundColor(
                    theme.getBrandedColor(getContext(), IPETheme.BrandedColor.BACKGROUND_COLOR)
                );
                GradientDrawable bannerBackground = (GradientDrawable) ((preloginBanner.getBackground() instanceof GradientDrawable) ? preloginBanner.getBackground() : null);
                if (bannerBackground != null) {
                    bannerBackground.setColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.INFORMATIONAL_BACKGROUND_COLOR));
                }
            }
        }
        else {
            preloginBannerHolder.setVisibility(GONE);
        }
    }

    /**
     * Outside prelogin mode, the button's visibility follows hasVaccineCredentials. The click
     * handler is attached whether or not the button is visible.
     */
    private void updateQrCodesButton() {
        if (this.preloginMode) {
            // In prelogin mode the QR codes button is hidden and gets no click listener.
            qrCodesButton.setVisibility(GONE);
        } else {
            if (CovidBannerUtil.hasVaccineCredentials(this.covidStatus, this.patientContext)) {
                qrCodesButton.setVisibility(VISIBLE);
            } else {
                qrCodesButton.setVisibility(GONE);
            }
            qrCodesButton.setOnClickListener(this::onQrCodesClick);
        }
    }

    private void updateShareButton() {
        if (this.preloginMode) {
            shareButton.setVisibility(GONE);
        } else {
            // Either the share permission or vaccine credentials is enough. For example, a record
            // with credentials but no share right still shows the button.
            if (CovidBannerUtil.canShareStatus(this.covidStatus, this.patientContext) ||
                CovidBannerUtil.hasVaccineCredentials(this.covidStatus, this.patientContext)) {
                shareButton.setVisibility(VISIBLE);
            } else {
                shareButton.setVisibility(GONE);
            }
            shareButton.setOnClickListener(this::onShareClick);
        }
    }

    /**
     * Leaves the card as it is when there is no patient context or no record. Otherwise it shows
     * the card only when there are vaccine credentials and an organization.
     */
    private void updateVideoCard() {
        if (this.patientContext != null) {
            if (this.covidStatus == null) return;
            if (CovidBannerUtil.hasVaccineCredentials(this.covidStatus, this.patientContext) && this.patientContext.getOrganization() != null) {
                videoCard.setVisibility(VISIBLE);
            } else {
                videoCard.setVisibility(GONE);
            }
        }
    }

    /**
     * Sends the toggle's current checked state to the display-options service. While the request
     * runs, the container is disabled so that repeat taps cannot start a second call. For example,
     * a checked toggle sends true; success flips the toggle to unchecked and error leaves it
     * checked.
     */
    private void disableQuickAccess() {
        quickAccessContainer.setEnabled(false);
        final boolean enabled = quickAccessToggle.isChecked();
        WebService<Void> updateService = (WebService<Void>) InfectionControlServices.getInstance().updateCovidDisplayOptions(patientContext, enabled);
        updateService.setCompleteListener(new OnWebServiceCompleteListener<Void>() {
            @Override
            public void onWebServiceComplete(Void result) {
                // On success the toggle is set to the opposite of the value that was sent. It is
                // announced for TalkBack, the container is enabled again, and the home page
                // component is asked to reload its menu.
                quickAccessToggle.setChecked(!enabled);
                if (AccessibilityUtil.isTalkBackEnabled(getContext())) {
                    quickAccessToggle.announceForAccessibility(quickAccessToggle.getText());
                }
                quickAccessContainer.setEnabled(true);

                IHomePageComponentAPI componentAPI = ComponentAPIProvider.getComponentAPIProvider()
                        .get(ComponentAPIKey.HomePage, IHomePageComponentAPI.class);

                if (getContext() != null && componentAPI != null) {
                    componentAPI.notifyReloadMenu(getContext());
                }
            }
        });

        updateService.setErrorListener(new OnWebServiceErrorListener() {
            @Override
            public void onWebServiceError(WebServiceFailedException error) {
                if (AccessibilityUtil.isTalkBackEnabled(getContext())) {
                    quickAccessToggle.announceForAccessibility(quickAccessToggle.getText());
                }
                // On error the toggle goes back to the value that was sent and the container is
                // enabled again, so the screen matches the unchanged server state.
                quickAccessToggle.setChecked(enabled);
                quickAccessContainer.setEnabled(true);
            }
        });

        // Both listeners are set before run(), so a fast reply cannot arrive before they are in
        // place.
        updateService.run();
    }

    /**
     * Controls two rows, the quick-access switch and the status-preview switch, plus the divider
     * between them. Without the infection control component the whole block is hidden. Without the
     * prelogin-token component the method returns and leaves every visibility as it was.
     */
    private void updateQuickAccessOptions() {
        final IInfectionControlComponentAPI component = ComponentAPIProvider.getComponentAPIProvider().get(
            ComponentAPIKey.InfectionControl,
            IInfectionControlComponentAPI.class
        );

        if (component == null) {
            quickAccessOptions.setVisibility(GONE);
            return;
        }

        final IMyChartRefComponentAPI mychartRefComponent = ComponentAPIProvider.getComponentAPIProvider().get(
                ComponentAPIKey.MyChartRef,
                IMyChartRefComponentAPI.class
        );

        if (mychartRefComponent == null) {
            return;
        }

        boolean hasPreloginAccess = false;
        boolean shouldShowQuickAccess = false;

        // The quick-access row is shown only when that component reports the self-submitted
        // home-page mode and the record carries display options. Its switch is checked exactly
        // when the options say hideQuickAccess.
        if (mychartRefComponent.isSelfSubmittedCustomerUsingHomepage() && this.covidStatus.getCovidDisplayOptions() != null) {
            boolean isQuickAccessEnabled = !this.covidStatus.getCovidDisplayOptions().isHideQuickAccess();
            quickAccessOptions.setVisibility(VISIBLE);
            quickAccessToggle.setChecked(!isQuickAccessEnabled);
            quickAccessContainer.setVisibility(VISIBLE);
            quickAccessContainer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With the switch checked, a yes/no confirmation naming the organization's
                    // COVID title must be accepted before the call is made. With it unchecked, the
                    // call is made at once. The dialog only appears when the context is an
                    // AppCompatActivity.
                    if (quickAccessToggle.isChecked()) {
                        Context context = getContext();
                        String appName = ContextProvider
                                .get()
                                .getContext()
                                .getOrganization()
                                .getCustomString(
                                    getContext(),
                                    IPEOrganization.OrganizationCustomString.COVID_ACTIVITY_TITLE
                                );

                        AlertUtil.AlertDialogFragment alert = AlertUtil.makeAlertFragment(
                                context,
                                ContextProvider.getThemeForCurrentOrganization(),
                                context.getString(R.string.wp_infection_control_disable_quick_access_alert_title, appName),
                                context.getString(R.string.wp_infection_control_disable_quick_access_alert_message, appName),
                                true
                        );

                        alert.addPositiveButton(
                                context.getString(R.string.wp_core_generic_yes),
                                this::onDisableConfirmed
                        );

                        // A null handler means "no" just closes the dialog and leaves the switch
                        // untouched.
                        alert.addNegativeButton(
                                getContext().getString(R.string.wp_core_generic_no),
                                null
                        );

                        if (getContext() instanceof AppCompatActivity) {
                            alert.show(((AppCompatActivity) getContext()).getSupportFragmentManager(), null);
                        }
                    } else {
                        disableQuickAccess();
                    }
                }

                private void onDisableConfirmed(
                        DialogInterface iface, int which
                ) {
                    disableQuickAccess();
                }
            });
            shouldShowQuickAccess = true;
        } else {
            quickAccessContainer.setVisibility(GONE);
        }

        // The preview row is shown only when access is ACCESS_ALLOWED. Its switch starts from the
        // token check, and a tap is passed to the listener, which does not toggle the switch here.
        if (component.hasAccessForPreloginCovidStatus(patientContext) == ComponentAccessResult.ACCESS_ALLOWED) {
            hasPreloginAccess = true;
            quickAccessOptions.setVisibility(VISIBLE);
            statusPreviewToggle.setChecked(getPreloginCovidSwitchValue());
            statusPreviewContainer.setVisibility(VISIBLE);
            statusPreviewContainer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onStatusPreviewClicked();
                }
            });
        } else {
            statusPreviewContainer.setVisibility(GONE);
        }

        // Neither row shown hides the block. Exactly one row shown keeps the block but hides the
        // divider. Both rows shown also shows the divider.
        if (!hasPreloginAccess && !shouldShowQuickAccess) {
            quickAccessOptions.setVisibility(GONE);
        } else {
            if (!hasPreloginAccess || !shouldShowQuickAccess) {
                quickAccessDivider.setVisibility(GONE);
            } else {
                quickAccessDivider.setVisibility(VISIBLE);
            }

            quickAccessOptions.setVisibility(VISIBLE);
        }
    }

    /**
     * Attaches the card's click handler only when a listener exists, so that onScreeningLinkClick
     * always has one to call.
     */
    private void setupScreeningLink() {
        if (this.listener == null) {
            return;
        }

        screeningLinkCard.setOnClickListener(this::onScreeningLinkClick);
    }

    /**
     * Redraws every section from covidStatus and the flags set in bind(). The prelogin banner
     * comes first, then the header, the buttons, the three cards, the resource links, the error
     * banner and the quick-access options.
     */
    private void refreshContent() {
        updatePreloginBanner();
        loadQrCodeImage();
        patientNameText.setText(covidStatus.getPatientDisplayName());

        // With no date of birth the line is hidden. Otherwise the formatted date fills both the
        // visible label and a separate spoken description.
        if (covidStatus.getPatientDob() != null) {
            String dobFormatted = DateUtil.getDateString(
                    covidStatus.getPatientDob(),
                    DateUtil.DateFormatStyle.MEDIUM_MONTH_DATE_YEAR
            );

            patientDobText.setText(
                    getResources().getString(
                            R.string.wp_infection_control_dateofbirth_label,
                            dobFormatted
                    )
            );
            patientDobText.setContentDescription(
                    getResources().getString(
                            R.string.wp_infection_control_dateofbirth_accessibility_label,
                            dobFormatted
                    )
            );
        } else {
            patientDobText.setVisibility(GONE);
        }

        updateQrCodesButton();
        updateShareButton();
        // The button row is hidden when both of its buttons end up hidden.
        if (qrCodesButton.getVisibility() == GONE && shareButton.getVisibility() == GONE) {
            mainButtonSet.setVisibility(GONE);
        }

        // The holders are emptied before the cards are added, so running bind() again does not
        // stack duplicate child views.
        vaccinationsHolder.removeAllViews();
        testResultsHolder.removeAllViews();
        screeningsHolder.removeAllViews();

        boolean enableTestResults = testResultsEnabled;
        // Screenings need the security point, a screening link in the record, and not being in
        // prelogin mode. Vaccinations need the security point and a vaccine status, while test
        // results depend on the permission alone.
        boolean enableScreenings = screeningsEnabled && covidStatus.hasScreeningLink() && !preloginMode;
        boolean enableVaccinations = vaccinationsEnabled && covidStatus.hasVaccineStatus();

        if (enableVaccinations) {
            vaccinationsCard.setVisibility(VISIBLE);
            addVaccinationsView(covidStatus);
        } else {
            vaccinationsCard.setVisibility(GONE);
        }

        if (enableTestResults) {
            testResultsCard.setVisibility(VISIBLE);
            addTestResultsView(covidStatus);
        } else {
            testResultsCard.setVisibility(GONE);
        }

        if (enableScreenings) {
            screeningsCard.setVisibility(VISIBLE);
            addScreeningsView(covidStatus);
            setupScreeningLink();
        } else {
            screeningsCard.setVisibility(GONE);
        }

        // The record must supply a non-null list, because isEmpty() is called on it directly. In
        // prelogin mode the list stays hidden even when it has links.
        resourceLinks = covidStatus.getResourceLinks();
        if (resourceLinks.isEmpty() || preloginMode) {
            resourcesListHeader.setVisibility(GONE);
            resourcesList.setVisibility(GONE);
        } else {
            resourceLinksAdapter.notifyDataSetChanged();
        }

        List<PEOrganizationInfo> organizations = covidStatus.getOrganizations();
        // Only in prelogin mode with at least one organization does the error banner show. Its
        // plural text is chosen by the count and formatted with the first organization's name. For
        // example, two organizations use the plural form with the first organization's name filled
        // in.
        if (preloginMode && organizations != null && organizations.size() > 0) {
            String firstOrganization = organizations.get(0).getOrganizationName();

            String bannerText = getResources().getQuantityString(
                    R.plurals.wp_infection_control_covid_status_h2g_error,
                    organizations.size(),
                    firstOrganization
            );
            h2gErrorBanner.setBannerText(bannerText);
            h2gErrorBanner.setVisibility(VISIBLE);
        }
        else {
            h2gErrorBanner.setVisibility(GONE);
        }

        // In prelogin mode the quick-access block is simply hidden, without asking either
        // component.
        if (!preloginMode) {
            updateQuickAccessOptions();
        } else {
            quickAccessOptions.setVisibility(GONE);
        }
    }

    /**
     * Helper method to add a Test Results View to the layout.
     *
     * @param record The Covid Status record for the Test Results View
     */
    private void addTestResultsView(CovidStatus record) {
        // Each refresh builds a new card and keeps it in the testResultsView field. In prelogin
        // mode the card is expanded right after it is added.
        TestResultsCardView testResultsView = new TestResultsCardView(getContext(), patientContext, listener, preloginMode);
        testResultsView.bind(record, theme);
        this.testResultsView = testResultsView;
        testResultsHolder.addView(testResultsView);
        if (preloginMode) {
            testResultsView.expand(false);
        }
    }

    /**
     * The vaccinations card is bound with forceExpanded. setRefreshing(false) is called in
     * prelogin mode, or when the record has a health-card banner other than NoBanner together with
     * vaccine credentials.
     */
    private void addVaccinationsView(CovidStatus record) {
        boolean showVaccinationStatusBanner = false;
        CovidVaccineStatusView vaccinationsView =
                new CovidVaccineStatusView(getContext(), patientContext, listener, preloginMode);
        vaccinationsView.bindRecord(record, theme, forceExpanded);
        this.vaccinationsView = vaccinationsView;
        vaccinationsHolder.addView(vaccinationsView);

        if ((covidStatus.getVaccinationHealthCardBanner() != null && covidStatus.getVaccinationHealthCardBanner() != BannerType.NoBanner) &&
            CovidBannerUtil.hasVaccineCredentials(record, patientContext)) {
            showVaccinationStatusBanner = true;
        }

        if (preloginMode || showVaccinationStatusBanner) {
            vaccinationsView.setRefreshing(false);
        }
    }

    /**
     * Helper method to add a Covid Screenings View to the layout.
     *
     * @param record The Covid Status record for the Covid Screenings View
     */
    private void addScreeningsView(CovidStatus record) {
        // Follows the same pattern as the test results card: a new view per refresh, kept in a
        // field, and expanded at once in prelogin mode.
        ScreeningsCardView screeningsView = new ScreeningsCardView(getContext(), patientContext, listener, preloginMode);
        screeningsView.bind(record, theme);
        this.screeningsView = screeningsView;
        screeningsHolder.addView(screeningsView);
        if (preloginMode) {
            screeningsView.expand(false);
        }
    }

    @Override
    public void onChanged(VideoResponse videoResponse) {
        if (videoCard.setupContext(videoResponse)) {
            updateVideoCard();
        } else {
            // Hide video card if video set up failed
            videoCard.setVisibility(GONE);
        }
    }
}
