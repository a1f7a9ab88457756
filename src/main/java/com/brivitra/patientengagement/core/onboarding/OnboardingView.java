package com.brivitra.patientengagement.core.onboarding;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.brivitra.patientengagement.core.R;
import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.utilities.LocaleUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Provides a swipeable collection of onboarding fragments.
 */
public class OnboardingView extends RelativeLayout implements
        ViewPager.OnPageChangeListener,
        IOnboardingHeaderListener,
        IOnboardingPageFragmentListener {
    protected IComponentHost _componentHost;
    protected UserContext _userContext;
    protected OnboardingAdapter _adapter;
    protected FragmentManager _fragmentManager;

    private OnboardingHeaderView _headerView;
    private ViewPager _pager;
    private ViewGroup _dotContainer;

    private List<Fragment> _adapterFragmentList;
    /**
     * In right-to-left layouts this holds the pager index, not the dot index; the dot index is
     * count - 1 - position.
     */
    private int _currentPosition = 0; // The current position of the dots.
    private List<IOnboardingListener> _listeners;

    public OnboardingView(Context context) {
        super(context);
        setComponentHost(context);
    }

    public OnboardingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setComponentHost(context);
    }

    public OnboardingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setComponentHost(context);
    }

    /**
     * The list is reversed in place only when locale fragments are added. Configuration changes
     * pass false so that an already reversed list is not flipped back.
     */
    private void addAdapterFragments(boolean isAddLocaleFragments) {
        if (LocaleUtil.isRightToLeft(getContext()) && isAddLocaleFragments) {
            Collections.reverse(_adapterFragmentList);
        }
        for (Fragment fragment : _adapterFragmentList) {
            _adapter.addFragment(fragment);
        }
    }

    private void applyTheme() {
        if (_userContext != null && _userContext.getOrganization() != null) {
            IPETheme theme = _userContext.getOrganization().getTheme();
            if (theme == null) {
                return;
            }
            // Without an organization theme the background stays as set by the layout.
            setBackgroundColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.HEADER_BACKGROUND_COLOR));
        }
    }

    private void colorDots() {
        // The page number in the spoken description is the dot index + 1, so with 4 pages, the
        // first page reads as page 1 of 4.
        int spokenPage = LocaleUtil.isRightToLeft(getContext()) ? _adapter.getCount() - _currentPosition : _currentPosition + 1;
        _dotContainer.setContentDescription(getResources().getString(R.string.wp_core_accessibility_onboarding_page_control, Integer.toString(spokenPage), Integer.toString(_adapter.getCount())));
        if (_userContext != null && _userContext.getOrganization() != null) {
            if (_userContext.getOrganization().getTheme() == null) {
                return;
            }
            // Dots are only tinted when a theme exists, but the loop tints them with fixed grays
            // rather than theme colors.
            for (int i = 0; i < _adapter.getCount(); i++) {
                ImageView view = (ImageView) _dotContainer.getChildAt(i);
                if (LocaleUtil.isRightToLeft(getContext())) {
                    // Right-to-left pages run in reverse order, so pager position 0 of 4 lights
                    // dot 3.
                    if (i == (_adapter.getCount() - 1 - _currentPosition)) {
                        view.setColorFilter(Color.DKGRAY);
                    } else {
                        view.setColorFilter(Color.GRAY);
                    }
                } else {
                    if (i == _currentPosition) {
                        view.setColorFilter(Color.DKGRAY);
                    } else {
                        view.setColorFilter(Color.GRAY);
                    }
                }
            }
        }
    }

    private void initView() {
        _headerView = (OnboardingHeaderView) findViewById(R.id.wp_onboarding_header);
        _pager = (ViewPager) findViewById(R.id.wp_onboarding_pager);
        _dotContainer = (ViewGroup) findViewById(R.id.wp_dot_container);
        // This method needs setUpView to have set _userContext and the adapter fragment list
        // first; a null list throws in addAdapterFragments.
        applyTheme();
        setUpAdapter(true);
        if (LocaleUtil.isRightToLeft(getContext())) {
            // In right-to-left layouts the reversed list puts the first page at the last index, so
            // the pager opens there.
            _pager.setCurrentItem(_adapter.getCount() - 1);
            _currentPosition = _adapter.getCount() - 1;
        }
        // The dots are built after _currentPosition is corrected so that the right dot starts
        // full.
        setUpDots();
        // The listener is added after the initial setCurrentItem, so that jump does not fire
        // onPageSelected.
        _pager.addOnPageChangeListener(this);
        _headerView.setVisibility(VISIBLE);
        if (_userContext != null) {
            _headerView.setUpContent(_userContext, this);
        }
    }

    private void setComponentHost(Context context) {
        if (context instanceof IComponentHost) {
            _componentHost = (IComponentHost) context;
        }
    }

    private void setUpAdapter(boolean isAddLocaleFragments) {
        // If the fragment manager isn't set, get the one from the context.
        FragmentManager manager = _fragmentManager;
        if (manager == null) {
            // This cast fails unless the view's context is an AppCompatActivity; pass a
            // FragmentManager through setUpView for any other host.
            manager = ((AppCompatActivity)getContext()).getSupportFragmentManager();
        }
        _adapter = new OnboardingAdapter(manager);
        addAdapterFragments(isAddLocaleFragments);
        _pager.setAdapter(_adapter);
    }

    private void setUpDots(){
        _dotContainer.removeAllViews();
        _dotContainer.setVisibility(VISIBLE);
        // The float density is truncated to an int before it is doubled, so a density of 2.75
        // gives 4 px, not 5.
        int padding = (int) getResources().getDisplayMetrics().density * 2;
        for (int i = 0; i < _adapter.getCount(); i++) {
            ImageView imgView = new ImageView(getContext());
            if (LocaleUtil.isRightToLeft(getContext())) {
                if (i == _adapter.getCount() - 1 - _currentPosition) {
                    imgView.setImageResource(R.drawable.wp_dot_indicator_full);
                } else {
                    imgView.setImageResource(R.drawable.wp_dot_indicator_empty);
                }
            } else {
                if (i == _currentPosition) {
                    imgView.setImageResource(R.drawable.wp_dot_indicator_full);
                } else {
                    imgView.setImageResource(R.drawable.wp_dot_indicator_empty);
                }
            }
            imgView.setPadding(padding, padding, padding, padding);
            _dotContainer.addView(imgView);
        }
        colorDots();
    }

    /**
     * Adds another listener to the array of listeners
     * @param listener The additional listener being added
     */
    public void addAdditionalListener(IOnboardingListener listener){
        // This throws until setUpView has created the listener list.
        _listeners.add(listener);
    }

    /**
     * Moves to the previous page, or dismisses the pager when already at the beginning of the set.
     */
    @Override
    public void back(){
        // If localization is Right to left and current item is the last index, we know we're at beginning of set - dismiss
        // If not RTL and current item is 0, we know we're at beginning of set - dismiss
        if (LocaleUtil.isRightToLeft(getContext())) {
            // In right-to-left layouts the last index is the first page, so pressing back there
            // dismisses.
            if (_pager.getCurrentItem() == _pager.getAdapter().getCount() - 1) {
                dismissPager(false);
                return;
            }
        } else {
            if (_pager.getCurrentItem() == 0) {
                dismissPager(false);
                return;
            }
        }

        if (LocaleUtil.isRightToLeft(getContext())){
            // Going back in right-to-left layouts means moving to a higher index.
            _pager.setCurrentItem(_currentPosition + 1);
        }else {
            _pager.setCurrentItem(_currentPosition - 1);
        }
    }

    /**
     * Notifies all listeners that the pager should be dismissed.
     * @param isConfigChange Value passed on to each listener.
     */
    @Override
    public void dismissPager(boolean isConfigChange){
        // Listeners are called in the order they were added. The list is only set by setUpView.
        if (!_listeners.isEmpty()){
            for(IOnboardingListener listener:_listeners){
                listener.onboardingDismissed(isConfigChange);
            }
        }
    }

    /**
     * Enables Visibility for Skip button
     *
     * @param text The text to display for the Skip button.
     */
    public void enableSkipButton(String text){
        _headerView.enableSkipButton(text);
    }

    /**
     * @return The value of the current onboarding page.
     */
    public int getCurrentPosition(){
        // This clamps a position that has gone past the end, for example after the adapter is
        // rebuilt with fewer pages, and saves the clamped value.
        if (_currentPosition >= _adapter.getCount()){
            _currentPosition = _adapter.getCount() - 1;
        }
        return _currentPosition;
    }

    /**
     * @return OnboardingHeaderView.
     */
    public OnboardingHeaderView getHeaderView(){
        return _headerView;
    }

    /**
     * Back button has been pressed.
     *
     * @return True if back button handled in onboarding view, false otherwise.
     */
    public boolean handleBackButton() {
        if (_pager == null) {
            return false;
        } else {
            if (LocaleUtil.isRightToLeft(getContext())) {
                // Back on the first page is left to the caller, which returns false instead of
                // dismissing here.
                if (_pager.getCurrentItem() == _adapter.getCount() - 1) {
                    return false;
                }
            } else {
                if (_pager.getCurrentItem() == 0){
                    return false;
                }
            }

            back();
            return true;
        }
    }

    /**
     * Moves to the next page.
     */
    @Override
    public void next(){
        if (LocaleUtil.isRightToLeft(getContext())){
            // Going forward in right-to-left layouts means moving to a lower index; the pager
            // ignores positions out of range.
            _pager.setCurrentItem(_currentPosition - 1);
        }else {
            _pager.setCurrentItem(_currentPosition + 1);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // A new adapter is built from the list that is already in the right order, with no second
        // reversal, and the saved position is restored.
        setUpAdapter(false);
        _pager.setCurrentItem(_currentPosition);
    }

    /**
     * Not used.
     *
     * @param state The new scroll state.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        // No use.
    }

    /**
     * Not used.
     *
     * @param position             Position index of the first page currently being displayed.
     *                             Page position+1 will be visible if positionOffset is nonzero.
     * @param positionOffset       Value from [0, 1) indicating the offset from the page at position.
     * @param positionOffsetPixels Value in pixels indicating the offset from position.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // No use.
    }

    /**
     * The current position of the page has changed and we must change the colors of the dots.
     *
     * @param position Position index of the new selected page.
     */
    @Override
    public void onPageSelected(int position) {
        if (position != _currentPosition){
            // The old dot is cleared before _currentPosition changes, using the mirrored dot index
            // in right-to-left layouts.
            int currentPosition = getCurrentPosition();
            int setCurrentPosition = currentPosition;
            if (LocaleUtil.isRightToLeft(getContext())) {
                setCurrentPosition = _adapter.getCount() - 1 - currentPosition;
            }

            ImageView currentImageView = (ImageView) _dotContainer.getChildAt(setCurrentPosition);

            // The getChildAt calls return null when no dot exists at that index, so these updates
            // are guarded.
            if (currentImageView != null) {
                currentImageView.setImageResource(R.drawable.wp_dot_indicator_empty);
            }

            _currentPosition = position;

            currentPosition = getCurrentPosition();
            setCurrentPosition = currentPosition;

            if (LocaleUtil.isRightToLeft(getContext())) {
                setCurrentPosition = _adapter.getCount() - 1 - currentPosition;
            }

            ImageView newImageView = (ImageView) _dotContainer.getChildAt(setCurrentPosition);

            if (newImageView != null) {
                newImageView.setImageResource(R.drawable.wp_dot_indicator_full);
            }

            // colorDots also updates the spoken page count for the new position.
            colorDots();
            _headerView.focusSkip();
        }
    }

    /**
     * Sets the fragment list that will be in the viewpager.
     *
     * @param fragmentList List of fragments.
     */
    public void setAdapterFragmentList(List<Fragment> fragmentList) {
        // The list is kept by reference; in right-to-left layouts initView reverses the caller's
        // list in place.
        _adapterFragmentList = fragmentList;
    }

    /**
     * Manually set the header padding in Pixels.
     *
     * @param left Left padding.
     * @param top Top padding.
     * @param right Right padding.
     * @param bottom Bottom padding.
     */
    public void setHeaderPadding(int left, int top, int right, int bottom){
        _headerView.setHeaderPadding(left, top, right, bottom);
    }

    /**
     * Generates the onboarding view with a valid FragmentManager.
     * @param userContext The current user context.
     * @param listener The listener being used by the OnboardingView.
     * @param fragmentManager The current fragment manager existing in the hosting activity.
     */
    public void setUpView(UserContext userContext, IOnboardingListener listener, FragmentManager fragmentManager){

        // This must be set before the other setUpView overload runs, because setUpAdapter reads it
        // there.
        _fragmentManager = fragmentManager;
        setUpView(userContext, listener);
    }

    /**
     * Dismisses the pager when skip is tapped.
     */
    @Override
    public void skipTapped(){
        dismissPager(false);
    }

    /**
     * Generates the onboarding view using the supplied arguments, no given FragmentManager.
     * @param userContext The current user context.
     * @param listener The listener being used by the OnboardingView.
     */
    public void setUpView(UserContext userContext, IOnboardingListener listener){
        _userContext = userContext;
        // Each call replaces any listeners added earlier with just this one.
        _listeners = new ArrayList<>();
        _listeners.add(listener);
        initView();
    }
}
