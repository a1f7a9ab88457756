package com.brivitra.patientengagement.infectioncontrol.views;

import android.animation.LayoutTransition;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.brivitra.patientengagement.core.model.PEOrganizationInfo;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.ui.buttons.CoreButton;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.infectioncontrol.R;
import com.brivitra.patientengagement.infectioncontrol.interfaces.CovidStatusListener;
import com.brivitra.patientengagement.infectioncontrol.utilities.CovidBannerUtil;

/**
 * A card row with bold primary text, optional secondary and tertiary lines, a collapsible subtext
 * section and an info banner.
 */
public class CovidStatusDetailRow extends LinearLayout {

    /**
     * Style to use for the information banner shown in the detail row.
     */
    public enum BannerStyle {INFORMATIONAL, SUCCESS, WARNING};

    protected ImageView icon;
    protected TextView primaryText;
    protected CovidStatusListener screeningListener;
    protected PatientContext patientContext;
    protected IPETheme theme;
    protected boolean animationsDisabled;

    private LinearLayout rowRoot;
    private CardView card;
    private LinearLayout primaryContent;
    private TextView secondaryText;
    private TextView tertiaryText;
    private LinearLayout subtextSection;
    private TextView simpleSubtext;
    private LinearLayout customSubtextHolder;

    private ImageView toggleIcon;
    private ImageView externalIcon;

    private LinearLayout infoBannerHolder;
    private LinearLayout infoBanner;
    private ImageView infoBannerIcon;
    private ProgressBar infoBannerLoading;
    protected TextView infoBannerTitle;
    private TextView infoBannerText;
    private LinearLayout infoBannerButtonHolder;
    private CoreButton primaryButton;
    private CoreButton secondaryButton;

    public CovidStatusDetailRow(Context context, PatientContext patientContext, CovidStatusListener screeningListener, boolean animationsDisabled) {
        super(context);
        this.patientContext = patientContext;
        this.screeningListener = screeningListener;
        this.animationsDisabled = animationsDisabled;
        initViews(context);
    }

    /**
     * Package-private so a subclass can supply another layout that keeps the same IDs.
     */
    int getLayoutId() {
        return R.layout.covid_status_detail_row;
    }

    private void initViews(Context context) {
        View root = inflate(context, getLayoutId(), this);

        // Set up layout animation for row changes
        LayoutTransition layoutTransition = new LayoutTransition();
        // CHANGING is off by default in LayoutTransition; turning it on animates size changes
        // inside the row, such as the subtext expanding.
        layoutTransition.enableTransitionType(LayoutTransition.CHANGING);

        rowRoot = root.findViewById(R.id.wp_covid_status_detail_row_root);
        // animationsDisabled is set in the constructor before initViews runs, so its value is
        // known here.
        if (!animationsDisabled) {
            rowRoot.setLayoutTransition(layoutTransition);
        }

        card = root.findViewById(R.id.wp_covid_status_detail_row_card);

        primaryContent = root.findViewById(R.id.wp_covid_status_detail_row_primary_content);
        primaryText = root.findViewById(R.id.wp_covid_status_detail_row_primary_text);
        secondaryText = root.findViewById(R.id.wp_covid_status_detail_row_secondary_text);
        tertiaryText = root.findViewById(R.id.wp_covid_status_detail_row_tertiary_text);
        subtextSection = root.findViewById(R.id.wp_covid_status_detail_row_subtext_section);
        simpleSubtext = root.findViewById(R.id.wp_covid_status_detail_row_simple_subtext);
        customSubtextHolder = root.findViewById(R.id.wp_covid_status_detail_row_custom_subtext_holder);

        icon = root.findViewById(R.id.wp_covid_status_detail_row_icon);
        toggleIcon = root.findViewById(R.id.wp_covid_status_detail_row_toggle);
        externalIcon = root.findViewById(R.id.wp_external_data_icon);

        infoBanner = root.findViewById(R.id.wp_covid_status_detail_row_info_banner);
        infoBannerHolder = root.findViewById(R.id.wp_covid_status_detail_row_info_banner_holder);
        infoBannerIcon = root.findViewById(R.id.wp_covid_status_detail_row_info_banner_icon);
        infoBannerLoading = root.findViewById(R.id.wp_covid_status_detail_row_info_banner_loading);
        infoBannerTitle = root.findViewById(R.id.wp_covid_status_detail_row_info_banner_title);
        infoBannerText = root.findViewById(R.id.wp_covid_status_detail_row_info_banner_text);
        infoBannerButtonHolder = root.findViewById(R.id.wp_covid_status_detail_row_info_banner_button_holder);
        primaryButton = root.findViewById(R.id.wp_covid_status_detail_row_info_banner_primary_button);
        secondaryButton = root.findViewById(R.id.wp_covid_status_detail_row_info_banner_secondary_button);

        // setupClickListeners makes the toggle visible again once there is subtext, either simple
        // or custom, to expand.
        toggleIcon.setVisibility(GONE); // only show toggle if we actually have a subtext section to hide or show
    }

    private String buildAccessibilityDescription(boolean isCollapsedState) {
        // Hidden text views still contribute their text, which may be empty, so the description
        // can contain blank lines.
        String accessibilityDescription = primaryText.getText() + "\n" + secondaryText.getText() + "\n" + tertiaryText.getText();
        // Without the toggle nothing can expand, so no collapsed or expanded state is added to the
        // description.
        if (toggleIcon.getVisibility() == GONE) {
            return accessibilityDescription;
        } else {
            return isCollapsedState ? accessibilityDescription + "\n" + getResources().getString(R.string.wp_infection_control_covid_status_row_collapsed_ax)
                    : accessibilityDescription + "\n" + getResources().getString(R.string.wp_infection_control_covid_status_row_expanded_ax);
        }
    }

    /**
     * Displays the rows info banner with the specified message
     * @param text            text shown on the info banner
     * @param style           style of the banner
     */
    public void showBanner(String text, CovidStatusDetailRow.BannerStyle style) {
        // Empty title and button text hide those parts, so only the text line and style are shown.
        showBanner("",
                text,
                "",
                null,
                style);
    }


   /**
     * Sets the primary text and the simple subtext of the row
     * @param title            primary text
     * @param text            subtext
     * @param icon            icon resource
     * @param tint            color applied to the primary text and icon
     */
    public void setDetails(String title, String text, Integer icon, Integer tint) {
        // Passes null secondary and tertiary text, so both of those lines are hidden.
        setDetails(title, null, null, text, icon, tint);
    }

    /**
     * Displays the rows info banner with the specified title and message
     * @param title            title shown on the info banner
     * @param text            text shown on the info banner
     * @param btnText           button text
     * @param btnListener       button click listener
     * @param style             style of the banner
     */
    public void showBanner(String title, String text, String btnText, View.OnClickListener btnListener, CovidStatusDetailRow.BannerStyle style) {
        showBanner(title, text, btnText, btnListener, style, false);
    }

    /**
     * Displays the rows info banner with the specified title and message
     * @param title            title shown on the info banner
     * @param text            text shown on the info banner
     * @param btnText           button text
     * @param btnListener       button click listener
     * @param style             style of the banner
     * @param isLoading     if true, replaces the info icon with a progress bar
     */
    public void showBanner(String title, String text, String btnText, View.OnClickListener btnListener, CovidStatusDetailRow.BannerStyle style, boolean isLoading) {
        showBanner(title, text, btnText, btnListener, null, null, style, isLoading);
    }
    /**
     * Displays the rows info banner with the specified title and message
     * @param title                 title shown on the info banner
     * @param text                  text shown on the info banner
     * @param primaryBtnText        primary button text
     * @param primaryBtnListener    primary button click listener
     * @param secondaryBtnText      secondary button text
     * @param secondaryBtnListener  secondary button click listener
     * @param style             style of the banner
     */
    public void showBanner(String title, String text, String primaryBtnText, View.OnClickListener primaryBtnListener, String secondaryBtnText, View.OnClickListener secondaryBtnListener, CovidStatusDetailRow.BannerStyle style) {
        showBanner(title, text, primaryBtnText, primaryBtnListener, secondaryBtnText, secondaryBtnListener, style, false);
    }

    /**
     * Displays the rows info banner with the specified title and message
     * @param title                 title shown on the info banner
     * @param text                  text shown on the info banner
     * @param primaryBtnText        primary button text
     * @param primaryBtnListener    primary button click listener
     * @param secondaryBtnText      secondary button text
     * @param secondaryBtnListener  secondary button click listener
     * @param style             style of the banner
     * @param isLoading     if true, replaces the info icon with a progress bar
     */
    public void showBanner(String title, String text, String primaryBtnText, View.OnClickListener primaryBtnListener, String secondaryBtnText, View.OnClickListener secondaryBtnListener, CovidStatusDetailRow.BannerStyle style, boolean isLoading) {
        infoBannerHolder.setVisibility(View.VISIBLE);
        // Showing a banner always expands the subtext section without animation, since the banner
        // sits inside the expandable area.
        expand(false);

        // show loading progress bar
        if (isLoading) {
            infoBannerIcon.setVisibility(GONE);
            infoBannerLoading.setVisibility(VISIBLE);
        } else {
            infoBannerIcon.setVisibility(VISIBLE);
            infoBannerLoading.setVisibility(GONE);
        }

        // Hide title text view if empty
        if(StringUtils.isNullOrWhiteSpace(title)) {
            infoBannerTitle.setVisibility(GONE);
        } else {
            infoBannerTitle.setVisibility(VISIBLE);
            infoBannerTitle.setText(title);
        }

        // Hide text view if empty
        if(StringUtils.isNullOrWhiteSpace(text)) {
            infoBannerText.setVisibility(GONE);
        } else {
            infoBannerText.setVisibility(VISIBLE);
            infoBannerText.setText(text);
        }

        // Show button if text is not empty
        boolean showButtons = false;
        // A button counts as shown only when its text has visible characters; a listener with
        // blank text is ignored.
        if(StringUtils.isNullOrWhiteSpace(primaryBtnText)) {
            primaryButton.setVisibility(GONE);
        } else {
            showButtons = true;
            primaryButton.setVisibility(VISIBLE);
            primaryButton.setText(primaryBtnText);
            // The listener is set only when the button is visible, so a button hidden by an
            // earlier call keeps its older listener.
            primaryButton.setOnClickListener(primaryBtnListener);
        }
        if(StringUtils.isNullOrWhiteSpace(secondaryBtnText)) {
            secondaryButton.setVisibility(GONE);
        } else {
            showButtons = true;
            secondaryButton.setVisibility(VISIBLE);
            secondaryButton.setText(secondaryBtnText);
            secondaryButton.setOnClickListener(secondaryBtnListener);
        }

        // Shows button holder if needed
        if(showButtons) {
            infoBannerButtonHolder.setVisibility(View.VISIBLE);
        } else {
            infoBannerButtonHolder.setVisibility(GONE);
        }

        // Theme must exist
        if(theme == null) {
            // Visibility and text are already applied at this point; without a theme, the
            // background, icon and colors keep their previous values.
            return;
        }

        // Determines background color based on style enum
        Drawable background = infoBanner.getBackground();
        GradientDrawable gradientDrawable;
        // The color is only changed when the layout background is a GradientDrawable; any other
        // background keeps its color.
        if (background instanceof GradientDrawable) {
            gradientDrawable = (GradientDrawable)background;
        } else {
            gradientDrawable = null;
        }
        // A null style throws NullPointerException here, but only once a theme has been set.
        switch(style) {
            case SUCCESS:
                if(gradientDrawable != null) {
                    gradientDrawable.setColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.POSITIVE_BACKGROUND_COLOR));
                }
                infoBannerIcon.setImageResource(R.drawable.wp_icon_circle_check_outline);
                infoBannerIcon.setContentDescription(getResources().getString(R.string.wp_infection_control_success_banner_icon_accessibility_text));
                infoBannerTitle.setTextColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.POSITIVE_TEXT_COLOR));
                break;
            // WARNING uses the header text color for the title.
            case WARNING:
                if(gradientDrawable != null) {
                    gradientDrawable.setColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.WARNING_BACKGROUND_COLOR));
                }
                infoBannerIcon.setImageResource(R.drawable.warning_banner_icon);
                infoBannerIcon.setContentDescription(getResources().getString(R.string.wp_infection_control_warning_banner_icon_accessibility_text));
                infoBannerTitle.setTextColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.HEADER_TEXT_COLOR));
                break;
            case INFORMATIONAL:
            // default covers any style added later, which then looks like INFORMATIONAL.
            default:
                if(gradientDrawable != null) {
                    gradientDrawable.setColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.INFORMATIONAL_BACKGROUND_COLOR));
                }
                infoBannerIcon.setImageResource(R.drawable.information_circle_with_outline);
                infoBannerIcon.setContentDescription(getResources().getString(R.string.wp_infection_control_information_banner_icon_accessibility_text));
                infoBannerTitle.setTextColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.HEADER_TEXT_COLOR));
                break;
        }
    }

    /**
     * Sets the text values according to the parameters
     * @param primary       primary text
     * @param secondary     secondary text
     * @param tertiary      tertiary text
     * @param subtext       subtext
     * @param imageSrc      image src
     * @param imageColor    color applied to the primary text and icon
     */
    public void setDetails(String primary, String secondary, String tertiary, String subtext, Integer imageSrc, Integer imageColor) {
        // Each call adds BOLD to the current typeface.
        primaryText.setText(primary);
        primaryText.setTypeface(primaryText.getTypeface(), Typeface.BOLD);
        secondaryText.setText(secondary);
        tertiaryText.setText(tertiary);
        simpleSubtext.setText(subtext);

        // Hide secondary text view if empty
        if(StringUtils.isNullOrWhiteSpace(secondary)) {
            // Blank text hides the line; non-blank text shows it again.
            secondaryText.setVisibility(GONE);
        } else {
            secondaryText.setVisibility(VISIBLE);
        }

        // Hide tertiary text view if empty
        if(StringUtils.isNullOrWhiteSpace(tertiary)) {
            tertiaryText.setVisibility(GONE);
        } else {
            tertiaryText.setVisibility(VISIBLE);
        }

        // Set up the toggle if subtext is not empty
        if (!StringUtils.isNullOrWhiteSpace(subtext)) {
            // Blank subtext adds no click listeners, so the row stays fixed and the toggle stays
            // hidden.
            setupClickListeners();
        }

        // Set the icon and color if provided
        if (imageSrc != null) {
            icon.setImageResource(imageSrc);
        } else {
            // INVISIBLE instead of GONE keeps the icon's space, so the text stays aligned with
            // rows that have icons.
            icon.setVisibility(INVISIBLE);
        }
        if (imageColor != null) {
            primaryText.setTextColor(imageColor);
            icon.setColorFilter(imageColor);
        }
        // Read after the listeners are set, so the toggle's visibility decides whether the state
        // text is included.
        boolean isCollapsedState = subtextSection.getVisibility() == GONE;
        primaryContent.setContentDescription(buildAccessibilityDescription(isCollapsedState));
    }

    private void setupClickListeners() {
        toggleIcon.setVisibility(VISIBLE);
        findViewById(R.id.wp_covid_status_detail_row_toggle_word).setVisibility(VISIBLE);
        // Tapping anywhere on the row toggles it; listeners are replaced on every call, so
        // repeated calls do not stack them.
        rowRoot.setOnClickListener(view -> this.toggleSubtext());
        toggleIcon.setOnClickListener(this::onToggleClicked);
        customSubtextHolder.setOnClickListener(v -> {
            // Moves accessibility focus to the primary text before toggling, so focus does not
            // stay on subtext that may become hidden.
            primaryText.performAccessibilityAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_ACCESSIBILITY_FOCUS.getId(), null);
            this.toggleSubtext();
        });
    }

    /**
     * Replaces the subtext with a custom view.
     * @param view  view to add as the subtext
     */
    public void setCustomSubtext(View view){
        // Remove basic subtext
        customSubtextHolder.removeAllViews();
        // The simple subtext stays hidden from now on; setDetails sets its text but never shows it
        // again.
        simpleSubtext.setVisibility(GONE);

        // Add the new view
        customSubtextHolder.addView(view);
        // Enables the toggle even when setDetails received blank subtext.
        setupClickListeners();
    }

    /**
     * Shows the icon for external data and sets its click listener if the info provided is external
     * @param info  organization info
     */
    public void setOrg(PEOrganizationInfo info) {
        // A null info hides the external icon in the same way as non-external info.
        if (info != null && info.isExternal()) {
            externalIcon.setVisibility(VISIBLE);
            externalIcon.setOnClickListener(v -> this.onExternalIconClicked(info, v));
        } else {
            externalIcon.setVisibility(GONE);
        }
        // The word beside the outside source's icon shows and opens with it.
        View externalWord = findViewById(R.id.wp_covid_status_detail_row_external_word);
        externalWord.setVisibility(externalIcon.getVisibility());
        externalWord.setOnClickListener(v -> externalIcon.performClick());
    }

    public void hideInfoBanner() {
        infoBannerHolder.setVisibility(GONE);
    }

    public void expand(boolean animate){
        subtextSection.setVisibility(VISIBLE);
        card.setCardElevation(1);
        // The view is made visible before its alpha animates to 1; if the alpha is already 1, it
        // just appears.
        subtextSection.animate().alpha(1).setDuration(400).setListener(null);
        if(animate) {
            toggleIcon.animate().rotationX(180);
        } else {
            // Without animation the toggle is rotated at once, so the view is correct on first
            // layout.
            toggleIcon.setRotationX(180);
        }
        String expandedContentDescriptor = getResources().getString(R.string.wp_infection_control_covid_status_row_expanded_ax);
        primaryContent.setContentDescription(buildAccessibilityDescription(false));
        announceForAccessibility(expandedContentDescriptor);
    }

    public void collapse(){
        // Hidden right away, so the alpha fade to 0 is not seen; it only resets alpha for the next
        // expand.
        subtextSection.setVisibility(GONE);
        card.setCardElevation(0);
        subtextSection.animate().alpha(0).setDuration(400).setListener(null);
        toggleIcon.animate().rotationX(0);
        String collapsedContentDescriptor = getResources().getString(R.string.wp_infection_control_covid_status_row_collapsed_ax);
        primaryContent.setContentDescription(buildAccessibilityDescription(true));
        announceForAccessibility(collapsedContentDescriptor);
    }

    public void toggleSubtext() {
        // Expanding uses the animated path; collapse always animates the toggle icon.
        if (subtextSection.getVisibility() == GONE) {
            expand(true);
        } else {
            collapse();
        }
    }

    private void onToggleClicked(View view) {
        toggleSubtext();
    }

    private void onExternalIconClicked(PEOrganizationInfo info, View v) {
        CovidBannerUtil.showExternalOrganizationInfo(getContext(), info);
    }

    /**
     * A null theme keeps the previous one, and showBanner skips styling while no theme has been
     * set.
     */
    public void setTheme(IPETheme theme){
        if (theme == null) {
            return;
        }

        this.theme = theme;
        final int tintColor = theme.getBrandedColor(getContext(), IPETheme.BrandedColor.TINT_COLOR);
        toggleIcon.setColorFilter(tintColor);
    }
}
