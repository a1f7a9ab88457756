package com.brivitra.patientengagement.core.onboarding;

import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.brivitra.patientengagement.core.R;
import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.core.component.NavigationType;
import com.brivitra.patientengagement.core.model.VideoResponse;
import com.brivitra.patientengagement.core.model.VideoResponseViewModel;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.ui.EmbeddedVideoFragment;
import com.brivitra.patientengagement.core.utilities.StringUtils;

/**
 * Base class of all pages that are used in Onboarding. Each child page should extend OnboardingPageFragment and
 * override getTitle() and getDescription(). Override getImage() to return a Drawable
 * and set the image. If you don't want to use an image, simply return null in getImage().
 */
public abstract class OnboardingPageFragment extends Fragment implements IOnboardingNavigationListener, Observer<VideoResponse> {
    public final static String KEY_USER_CONTEXT = "Onboarding_UserContext";
    public final static String KEY_CAN_GO_BACK = "Onboarding_CanGoBack";
    public final static String KEY_IS_LAST = "Onboarding_IsLast";
    public final static String KEY_VIDEO_KEY = "Onboarding_VideoKey";

    protected UserContext _userContext;
    protected boolean _canGoBack = true;
    protected boolean _isLast = false;
    /**
     * Replaced by the argument value, which may be null when the key is absent; the checks treat
     * null and blank alike.
     */
    protected String _videoKey = "";

    /**
     * Accessibility focus is placed once per fragment instance, not on every view recreation.
     */
    private boolean _shouldSetAXFocus = true;

    protected IOnboardingPageFragmentListener _listener;
    protected IComponentHost _componentHost;
    protected FrameLayout _upperView;
    protected ImageView _circleView;
    protected ImageView _imageView;
    protected OnboardingTextContentView _textContentView;
    protected OnboardingNavigationControlView _navigationControlView;
    protected OnboardingHostFragment _parentPageFragment;

    private String _videoURL = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wp_core_onboarding_page, container, false);

        _upperView = (FrameLayout) view.findViewById(R.id.wp_upper_view);
        _circleView = (ImageView) view.findViewById(R.id.wp_circle_view);
        _imageView = (ImageView) view.findViewById(R.id.wp_image_view);
        _textContentView = (OnboardingTextContentView) view.findViewById(R.id.wp_onboarding_text_content);
        _navigationControlView = (OnboardingNavigationControlView) view.findViewById(R.id.wp_onboarding_navigation_control);

        // Extra views are inflated before arguments and content are set up.
        inflateExtraViews(inflater);

        if (getParentFragment() instanceof OnboardingHostFragment) {
            _parentPageFragment = (OnboardingHostFragment) getParentFragment();
            // A listener set earlier through setListener takes precedence over the parent's view.
            if (_listener == null) {
                setListener(_parentPageFragment.getOnboardingView());
            }
        }

        // Reads the arguments first, so _isLast, _canGoBack and _videoKey below reflect the
        // bundle.
        setUpContent(view);

        // The Next title set below must follow this call, since setUpContent resets it to the
        // default text.
        _navigationControlView.setUpContent(_userContext, this);
        _navigationControlView.setPrimaryButton(getPrimaryButton());

        if (_isLast) {
            _navigationControlView.setNextTitle(getDoneButtonString());
        } else {
            _navigationControlView.setNextTitle(getNextButtonString());
        }

        if (!_canGoBack) {
            _navigationControlView.hideBack();
        }

        if (!StringUtils.isNullOrWhiteSpace(getActionButtonString())) {
            _navigationControlView.setActionTitle(getActionButtonString());
            _navigationControlView.showAction();
        }

        // Load the video link so the play button can be shown once it arrives
        if (!StringUtils.isNullOrWhiteSpace(_videoKey)) {
            // The view model is scoped to the activity, so pages share a single instance.
            VideoResponseViewModel viewModel = ViewModelProviders.of(getActivity()).get(VideoResponseViewModel.class);
            // Observed with the view lifecycle, so results stop arriving after the view is
            // destroyed.
            viewModel.loadVideoLink(_userContext, _videoKey).observe(getViewLifecycleOwner(), this);
        }
        return view;
    }

    /**
     * Override to inflate additional views while the page view is being created
     *
     * @param inflater inflator to use to construct additional layouts
     */
    protected void inflateExtraViews(LayoutInflater inflater) { }

    public void setListener(IOnboardingPageFragmentListener listener) {
        this._listener = listener;
    }

    public void setComponentHost (IComponentHost componentHost) {
        this._componentHost = componentHost;
    }

    @Override
    public void nextTapped () {
        if (_listener == null) { return; }

        // On the last page Next closes the pager instead of advancing.
        if (_isLast) {
            _listener.dismissPager(false);
        } else {
            _listener.next();
        }
    }

    @Override
    public void backTapped () {
        if (_listener == null) { return; }
        _listener.back();
    }

    @Override
    public void actionTapped() { }

    @Override
    public void playTapped() {
        // Nothing happens until the video URL has arrived and a component host has been set.
        if (StringUtils.isNullOrWhiteSpace(_videoURL) || _componentHost == null) { return; }
        DialogFragment fullscreenDialog =  EmbeddedVideoFragment.getInstance(_videoURL);
        fullscreenDialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);

        _componentHost.launchComponentFragment(fullscreenDialog, NavigationType.ALERT);
        VideoResponseViewModel.setVideoHandled(_videoKey);
        VideoResponseViewModel.logVideoView(_videoKey);
    }

    // Static Constructor
    protected static Bundle putArgs(UserContext userContext, boolean canGoBack, boolean isLast) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_USER_CONTEXT, userContext);
        bundle.putBoolean(KEY_CAN_GO_BACK, canGoBack);
        bundle.putBoolean(KEY_IS_LAST, isLast);
        return bundle;
    }

    // Static Constructor
    protected static Bundle putArgs(UserContext userContext, boolean canGoBack, boolean isLast, String videoKey) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_USER_CONTEXT, userContext);
        bundle.putBoolean(KEY_CAN_GO_BACK, canGoBack);
        bundle.putBoolean(KEY_IS_LAST, isLast);
        // A blank key is left out, so getArgs later reads null for it.
        if (!StringUtils.isNullOrWhiteSpace(videoKey)) {
            bundle.putString(KEY_VIDEO_KEY, videoKey);
        }
        return bundle;
    }

    /**
     * Override this function to pass in the string rendered on the action button.
     * By default, there is no text in this button
     *
     * @return String containing button text for the action button
     */
    protected String getActionButtonString() {
        return "";
    }

    /**
     * Override this function to pass in the string rendered on the navigation button that navigates
     * the page if it is not the last page
     *
     * @return String containing button text for the next button
     */
    protected String getNextButtonString() {
        return getResources().getString(R.string.wp_core_onboarding_next);
    }

    /**
     * Override this function to pass in the string rendered on the navigation button that navigates
     * and dismisses the view if it is the last page
     *
     * @return String containing button string for the complete button
     */
    protected String getDoneButtonString() {
        return getResources().getString(R.string.wp_core_onboarding_complete);
    }

    /**
     * Override this function to choose which navigation button is primary.
     * By default, it is the "Next" button
     *
     * @return Types of the button
     */
     protected OnboardingNavigationControlView.OnboardingNavButtonType getPrimaryButton() {
        return OnboardingNavigationControlView.OnboardingNavButtonType.NEXT;
     }

    /**
     * Override this function to pass in the title of the content section of the page
     *
     * @return String - title used on the page
     */
    protected String getTitle() {
        return "";
    }

    /**
     * Override this function to pass in the description of the content section of the page
     *
     * @return String - description of the page
     */
    protected String getDescription() {
        return "";
    }

    /**
     * Override this function to pass in the image drawable shown on the page
     *
     * @return Drawable - image shown in the page
     */
    protected Drawable getImage() {
        return null;
    }

    protected void applyTheme(View view) {
        IPETheme theme;
        if (_userContext != null && _userContext.getOrganization() != null) {
            theme = _userContext.getOrganization().getTheme();

            // Without a theme the page keeps its layout colours.
            if (theme == null) {return;}
            view.setBackgroundColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.BACKGROUND_COLOR));
            _upperView.setBackgroundColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.HEADER_BACKGROUND_COLOR));
            _circleView.setAlpha(0.1f);
            _textContentView.applyTheme(theme);
        }
    }

    protected void setViewStrings() {
        _textContentView.setViewStrings(getTitle(), getDescription());
    }

    protected void setImages() {
        _imageView.setImageDrawable(getImage());
    }

    /**
     * A missing key falls back to false for the booleans, which overrides the field default of
     * _canGoBack = true.
     */
    public void getArgs() {
        Bundle args = getArguments();
        if (args != null) {
            _userContext = args.getParcelable(KEY_USER_CONTEXT);
            _canGoBack = args.getBoolean(KEY_CAN_GO_BACK);
            _isLast = args.getBoolean(KEY_IS_LAST);
            _videoKey = args.getString(KEY_VIDEO_KEY);
        }
    }

    protected boolean isLandscape() {
        return this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Method that calls for page setup for the dependent child pages using @params |view|.
     *
     * @param view view the page is set to
     */
    public void setUpContent(final View view) {
        getArgs();
        setViewStrings();
        applyTheme(view);
        setImages();
        setUpAccessibility();
    }

    public void setUpAccessibility() {
        // Any early return leaves the flag set, so a later call can still place focus.
        if (!_shouldSetAXFocus) { return; }
        if (_parentPageFragment == null) { return; }
        if (_parentPageFragment.getOnboardingView() == null) { return; }
        if (_parentPageFragment.getOnboardingView().getHeaderView() == null) { return; }

        boolean skipIsHidden = _parentPageFragment.getOnboardingView().getHeaderView().isSkipHidden();
        // Focus goes to Skip when it is visible, otherwise to the page title.
        if (skipIsHidden) {
            if (_textContentView != null) {
                _textContentView.focusTitle();
            }
        } else {
            _parentPageFragment.getOnboardingView().getHeaderView().focusSkip();
        }

        _shouldSetAXFocus = false;
    }

    @Override
    public void onChanged(VideoResponse videoEvent) {
        if (videoEvent == null) { return; }
        _videoURL = videoEvent.getVideoURL();
        // A blank URL leaves the Play button hidden.
        if (StringUtils.isNullOrWhiteSpace(_videoURL)) { return; }
        _navigationControlView.showPlay();
    }
}
