package com.brivitra.patientengagement.core.onboarding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.brivitra.patientengagement.core.R;
import com.brivitra.patientengagement.core.session.IPETheme;

/**
 * Displays the title and description for the onboarding fragments.
 */
public class OnboardingTextContentView extends ScrollView {
    /**
     * The class is itself a ScrollView and wraps the inflated ScrollView from the layout, so the
     * text scrolls inside that inner view.
     */
    private ScrollView _mainView;
    private TextView _titleTextView;
    private TextView _descriptionTextView;

    public OnboardingTextContentView(Context context) {
        super(context);
        shareInit();
    }

    public OnboardingTextContentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        shareInit();
    }

    public OnboardingTextContentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        shareInit();
    }

    private void shareInit(){
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // The layout is inflated without a parent, so its own layout params are dropped; the
        // MATCH_PARENT params on the next line replace them.
        _mainView = (ScrollView)(inflater.inflate(R.layout.wp_core_onboarding_text_content, null));
        this.addView(_mainView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // These lookups run after the view is added, so the text views are set before any public
        // method can use them.
        _titleTextView = _mainView.findViewById(R.id.wp_title_text_view);
        _descriptionTextView = _mainView.findViewById(R.id.wp_description_text_view);
    }

    /**
     * Applies the branded themes for Title text color
     * @param theme The theme to be applied to the view.
     */
    public void applyTheme(IPETheme theme){
        _titleTextView.setTextColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.HEADER_TEXT_COLOR));
    }

    /**
     * Sets the focus to the title text view
     */
    public void focusTitle(){
        // The 500 ms delay gives the page time to appear before accessibility focus moves to the
        // title; an immediate request can be lost while the page is still settling.
        _titleTextView.postDelayed( () ->
                _titleTextView.performAccessibilityAction(
                        AccessibilityNodeInfo.AccessibilityAction.ACTION_ACCESSIBILITY_FOCUS.getId(), null), 500);
    }

    /**
     * Sets the title and description strings to the appropriate text views.
     * @param title The title string to be displayed
     * @param description The description string to be displayed
     */
    public void setViewStrings(String title, String description) {
        // A null title or description leaves that text view blank.
        _titleTextView.setText(title);
        _descriptionTextView.setText(description);
    }
}
