package com.brivitra.patientengagement.core.onboarding;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivitra.patientengagement.core.R;
import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI;
import com.brivitra.patientengagement.core.images.IImageDataSource;
import com.brivitra.patientengagement.core.images.IImageLoaderListener;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.utilities.BitmapUtil;
import com.brivitra.patientengagement.core.utilities.StringUtils;

/**
 * Header bar holding the logo and the Skip button. setUpContent must be called before the theme,
 * text or skip listener take effect.
 */
public class OnboardingHeaderView extends LinearLayout {

    private FrameLayout _mainView;
    private ImageView _logoView;
    private TextView _skipButton;

    private UserContext _userContext;
    private IOnboardingHeaderListener _headerListener;



    /**
     * Override of default constructor for OnboardingHeaderView
     * @param context context
     */
    public OnboardingHeaderView(Context context) {
        super(context);
        shareInit();
    }

    /**
     * Override of secondary constructor for OnboardingHeaderView
     * @param context context
     * @param attrs attrs
     */
    public OnboardingHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shareInit();
    }

    /**
     * Override of final constructor for OnboardingHeaderView
     * @param context context
     * @param attrs attrs
     * @param defStyleAttr defstyle
     */
    public OnboardingHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        shareInit();
    }

    /**
     * Shared Init method for the OnboardingHeaderView
     */
    private void shareInit() {
        LayoutInflater inflater = LayoutInflater.from(this.getContext());
        // Inflated without a parent, so the layout's root params are dropped and the params passed
        // to addView below apply instead.
        _mainView = (FrameLayout) inflater.inflate(R.layout.wp_core_onboarding_header, null);
        addView(_mainView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        _skipButton = _mainView.findViewById(R.id.wp_skip_button);
        _logoView = _mainView.findViewById(R.id.wp_logo_view);

        // Taps before setUpContent are ignored because onSkipTapped returns while no listener is
        // set.
        _skipButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onSkipTapped();
            }
        });

    }

    /**
     * Helper method for applying the theme in the Onboarding Header View
     */
    private void applyTheme() {
        IMyChartRefComponentAPI api;
        _skipButton.setTextColor(getResources().getColor(R.color.wp_White));
        _skipButton.setBackgroundColor(Color.TRANSPARENT);

        // Without a user context or organization the logo is never loaded and the skip button
        // keeps only its white, transparent styling.
        if (_userContext != null && _userContext.getOrganization() != null) {
            api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI.class);
            // The logo is loaded only when the MyChartRef component API is registered and the
            // toolbar is not hidden; otherwise the logo view is left untouched.
            if (api != null && !api.shouldHideToolBar()) {
                _userContext.getOrganization().getBrandLogo(getContext(), new IImageLoaderListener() {
                    @Override
                    public void onImageLoaded(BitmapDrawable image, IImageDataSource source) {
                        // Runs when the image arrives, so the organization is read again at that
                        // moment rather than captured here.
                        _logoView.setImageBitmap(BitmapUtil.combineEpicLogoWithBrandLogo(image.getBitmap(), _userContext.getOrganization().getTheme(), getContext()));
                    }
                    @Override
                    public void onImageLoadFailed(IImageDataSource imageSource) {
                        // INVISIBLE rather than GONE, so the header keeps its height when no logo
                        // loads.
                        _logoView.setVisibility(INVISIBLE);
                    }
                }, false);
            }
        }
    }

    /**
     * Helper Method when the Skip button is tapped
     */
    private void onSkipTapped () {
        // A null listener makes the tap a no-op.
        if (_headerListener == null) { return; }

        _headerListener.skipTapped();
    }

    /**
     * Helper Method that sets the string values for the Skip button.
     */
    private void setViewStrings() {
        _skipButton.setText(R.string.wp_core_onboarding_skip);
    }

    /**
     * Public Method called to set up the layout and visibility of the content for the Onboarding Header
     *
     * @param userContext User's context
     * @param headerListener headerListener
     */
    public void setUpContent(UserContext userContext, IOnboardingHeaderListener headerListener) {
        this._userContext = userContext;
        this._headerListener = headerListener;
        // The context and listener are stored first because applyTheme reads _userContext.
        applyTheme();
        setViewStrings();
    }

    /**
     * Public Method called to enable the Header's |skipButton|
     *
     * @param axLabel Accessibility label of skip button
     */
    public void enableSkipButton(String axLabel) {
        _skipButton.setVisibility(VISIBLE);

        // A blank label leaves any existing content description in place instead of clearing it.
        if (!StringUtils.isNullOrWhiteSpace(axLabel)) {
            _skipButton.setContentDescription(axLabel);
        }
    }

    /**
     * Public Method called to set accessibility focus to the Skip button.
     */
    public void focusSkip() {
        if (_skipButton != null) { _skipButton.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED); }
    }

    /**
     * Helper method to check if skip button is hidden.
     *
     * @return boolean
     */
    public boolean isSkipHidden() {
        // Returns false when the button is missing, so a header without one is treated as showing
        // Skip.
        if (_skipButton != null && _skipButton.getVisibility() != VISIBLE) {
            return true;
        }
        return false;
    }

    /**
     * Public method to set up padding for the Onboarding Header
     *
     * @param left
     * @param top
     * @param right
     * @param bottom
     */
    public void setHeaderPadding(int left, int top, int right, int bottom) {
        this._mainView.setPadding(left, top, right, bottom);
    }
}
