package com.brivitra.patientengagement.core.onboarding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.brivitra.patientengagement.core.R;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.ui.buttons.ButtonPriority;
import com.brivitra.patientengagement.core.ui.buttons.ButtonTone;
import com.brivitra.patientengagement.core.ui.buttons.CoreButton;

/**
 * Row of Back, Next, Action and Play buttons that forwards taps to an
 * IOnboardingNavigationListener. The Action and Play buttons become visible only through
 * showAction and showPlay.
 */
public class OnboardingNavigationControlView extends LinearLayout {

    public enum OnboardingNavButtonType {
        BACK,
        NEXT,
        ACTION
    }

    private UserContext _userContext;
    private IOnboardingNavigationListener _navigationListener;

    private CoreButton _actionButton;
    private CoreButton _backButton;
    private CoreButton _nextButton;
    private CoreButton _playButton;


    /**
     * Override of default constructor for OnboardingNavigationControlView
     * @param context context
     */
    public OnboardingNavigationControlView(Context context) {
        super(context);
        shareInit();
    }

    /**
     * Override of secondary constructor for OnboardingNavigationControlView
     * @param context context
     * @param attrs attrs
     */
    public OnboardingNavigationControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shareInit();
    }

    /**
     * Override of final constructor for OnboardingNavigationControlView
     * @param context context
     * @param attrs attrs
     * @param defStyleAttr defstyle
     */
    public OnboardingNavigationControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        shareInit();
    }

    /**
     * Shared Init method for the OnboardingNavigationControlView
     */
    private void shareInit() {
        LayoutInflater inflater = LayoutInflater.from(this.getContext());
        // Inflated without a parent, so the MATCH_PARENT params passed to addView below govern its
        // size.
        LinearLayout mainView = (LinearLayout) inflater.inflate(R.layout.wp_core_onboarding_navigation_control, null);
        addView(mainView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        _actionButton = mainView.findViewById(R.id.wp_action_button);
        _backButton = mainView.findViewById(R.id.wp_back_button);
        _nextButton = mainView.findViewById(R.id.wp_next_button);
        _playButton = mainView.findViewById(R.id.wp_play_button);

        // Every tap is dropped until setUpContent supplies a listener.
        _actionButton.setOnClickListener(buttonView -> onActionTapped());
        _backButton.setOnClickListener(buttonView -> onBackTapped());
        _nextButton.setOnClickListener(buttonView -> onNextTapped());
        _playButton.setOnClickListener(buttonView -> onPlayTapped());
    }

    /**
     * Helper method to call IOnboardingNavigationListener action tapped for the action button.
     */
    private void onActionTapped() {
        if (_navigationListener == null) { return; }
        _navigationListener.actionTapped();
    }

    /**
     * Helper method to call IOnboardingNavigationListener back tapped for the back button.
     */
    private void onBackTapped() {
        if (_navigationListener == null) { return; }
        _navigationListener.backTapped();
    }

    /**
     * Helper method to call IOnboardingNavigationListener next tapped for the next button.
     */
    private void onNextTapped() {
        if (_navigationListener == null) { return; }
        _navigationListener.nextTapped();
    }

    /**
     * Helper method to call IOnboardingNavigationListener play tapped for the play button.
     */
    private void onPlayTapped() {
        if (_navigationListener == null) { return; }
        _navigationListener.playTapped();
    }

    /**
     * Method that sets styling for the Onboarding Navigation Control buttons using the theme
     */
    private void applyTheme() {
        // Back and Play get fixed styling; Next is left to setNextButtonStyle and
        // setPrimaryButton.
        _backButton.setPriority(ButtonPriority.SECONDARY);
        _backButton.setTone(ButtonTone.NEUTRAL);
        _playButton.setPriority(ButtonPriority.SECONDARY);
        _playButton.setTone(ButtonTone.NEUTRAL);
    }

    /**
     * Method that sets styling for the Onboarding Next Button with |priority| and |tone|
     *
     * @param priority ButtonPriority
     * @param tone ButtonTone
     */
    public void setNextButtonStyle(ButtonPriority priority, ButtonTone tone) {
        _nextButton.setPriority(priority);
        _nextButton.setTone(tone);
    }

    private void setViewStrings() {
        _backButton.setText(R.string.wp_core_onboarding_back);
        _nextButton.setText(R.string.wp_core_onboarding_next);
        _playButton.setText(R.string.wp_core_onboarding_how_to_video);
    }

    /**
     * Public Method called to set the text of the action button
     * @param title
     */
    public void setActionTitle(String title) {
        _actionButton.setText(title);
    }

    /**
     * Public Method called to set the text of the next button
     * @param title
     */
    public void setNextTitle(String title) {
        _nextButton.setText(title);
    }

    /**
     * Public Method called to set the layout and visibility of the content for the Onboarding Navigation Controller
     *
     * @param userContext User's context
     * @param navigationListener IOnboardingNavigationListener
     */
    public void setUpContent(UserContext userContext, IOnboardingNavigationListener navigationListener) {
        this._userContext = userContext;
        this._navigationListener = navigationListener;
        applyTheme();
        // Sets the default Next text, so a custom title from setNextTitle must be applied after
        // this call or it is overwritten.
        setViewStrings();
    }

    /**
     * Public Method called to set the style for the type of button passed in
     *
     * @param navigator OnboardingNavButtonType
     */
    public void setPrimaryButton(OnboardingNavButtonType navigator) {
        // Only raises the chosen button to PRIMARY and never lowers the others; a null argument
        // throws.
        switch (navigator) {
            case BACK:
                _backButton.setPriority(ButtonPriority.PRIMARY);
                break;
            case NEXT:
                _nextButton.setPriority(ButtonPriority.PRIMARY);
                break;
            case ACTION:
                _actionButton.setPriority(ButtonPriority.PRIMARY);
                break;
        }
    }

    /**
     * Public Method called to hide the back button.
     */
    public void hideBack() {
        // Disabled as well as hidden, so a stale reference cannot trigger a back action.
        _backButton.setEnabled(false);
        _backButton.setVisibility(GONE);
    }

    /**
     * Public Method called to show the action button.
     */
    public void showAction() {
        _actionButton.setEnabled(true);
        _actionButton.setVisibility(VISIBLE);
    }

    /**
     * Public Method called to show the play button.
     */
    public void showPlay() {
        _playButton.setEnabled(true);
        _playButton.setVisibility(VISIBLE);
    }
}
