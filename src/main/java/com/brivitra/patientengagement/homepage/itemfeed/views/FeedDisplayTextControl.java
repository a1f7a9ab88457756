package com.brivitra.patientengagement.homepage.itemfeed.views;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.brivitra.patientengagement.core.images.IImageDataSource;
import com.brivitra.patientengagement.core.model.PEOrganizationInfo;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.ui.H2GDataSourceFragment;
import com.brivitra.patientengagement.core.ui.ImageLoaderImageView;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.homepage.R;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.items.FeedItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Control for the top section of a feed card.
 * Can set/clear display text and sub display text.
 * <p>
 * When setting the text, if the passed string is an empty string (or only has white space), the string will not be shown.
 */
public class FeedDisplayTextControl extends LinearLayout {
    private TextView displayText;
    private TextView subText;
    private ImageLoaderImageView feedIcon;
    private ImageLoaderImageView subIcon;
    private ImageView topRightIcon;
    private Typeface typeface;
    private View feedIconContainer;

    public FeedDisplayTextControl(Context context) {
        super(context);
    }

    public FeedDisplayTextControl(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedDisplayTextControl(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The original typeface is saved here, before any bold is applied, so it can be restored
     * later.
     */
    private void bindViews() {
        displayText = (TextView) this.findViewById(R.id.wp_feed_display_string);
        subText = (TextView) this.findViewById(R.id.wp_feed_sub_display_string);
        typeface = displayText.getTypeface();
        feedIcon = (ImageLoaderImageView) this.findViewById(R.id.wp_feed_icon);
        topRightIcon = (ImageView) this.findViewById(R.id.wp_feed_top_right);
        subIcon = (ImageLoaderImageView) this.findViewById(R.id.wp_feed_sub_icon);
        feedIconContainer = this.findViewById(R.id.wp_feed_icon_container);
    }

    /**
     * An empty or blank string hides the text and restores the original typeface, so a recycled
     * view does not keep bold text; a null typeface also means the original one.
     */
    private void applyDisplayText(String str, Typeface boldType) {
        if (boldType == null) {
            boldType = typeface;
        }
        if (StringUtils.isNullOrWhiteSpace(str)) {
            displayText.setText("");
            displayText.setVisibility(GONE);
            displayText.setTypeface(typeface);
        } else {
            displayText.setText(str);
            displayText.setVisibility(View.VISIBLE);
            displayText.setTypeface(boldType);
        }
    }

    private void setSubDisplayText(String str) {
        if (StringUtils.isNullOrWhiteSpace(str)) {
            subText.setText("");
            subText.setVisibility(GONE);
        } else {
            subText.setText(str);
            subText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A sub icon sits inside the main icon's container, so when there is no main icon the
     * container is shown with a clear image to hold its place.
     */
    private void setSubIconImageView(IImageDataSource imageSource) {
        if (imageSource != null) {
            if (feedIconContainer.getVisibility() == GONE) {
                feedIcon.setVisibility(VISIBLE);
                feedIconContainer.setVisibility(VISIBLE);
                feedIcon.setImage(new ColorDrawable(getContext().getResources().getColor(R.color.wp_Clear)));
            }
            subIcon.setVisibility(VISIBLE);
            subIcon.setImage(imageSource, null, null, null, null);
        } else {
            subIcon.setVisibility(GONE);
        }
    }

    private void hideTopRightIcon() {
        topRightIcon.setVisibility(GONE);
        topRightIcon.setOnClickListener(null);
    }

    /**
     * Shows the top icon with a drawable resource and a click listener.
     *
     * @param drawableRes the drawable of the icon
     * @param listener    the listener for the click
     */
    public void setTopRightIcon(int drawableRes, @Nullable OnClickListener listener) {
        topRightIcon.setVisibility(VISIBLE);
        topRightIcon.setImageResource(drawableRes);
        topRightIcon.setOnClickListener(listener);
    }

    /**
     * Shows the source organization in a popup. Nothing happens if the context is not a
     * FragmentActivity, since there is no fragment manager to show it with.
     */
    public void showOrganizationInfo(Context context, PEOrganizationInfo organization) {
        List<PEOrganizationInfo> list = new ArrayList<>();
        list.add(organization);
        DialogFragment h2gpopup = H2GDataSourceFragment.newInstance(list, context.getResources().getString(R.string.wp_home_information_from), true, false);
        FragmentManager fragmentManager = null;
        if (context instanceof FragmentActivity) {
            fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
        }
        if (fragmentManager != null) {
            h2gpopup.show(fragmentManager, "h2g2_pop_up");
        }
    }

    /**
     * Gets the {@link TextView} for the display string
     *
     * @return the {@link TextView} containing the display text
     */
    public TextView getDisplayStringTextView() {
        return displayText;
    }

    /**
     * Gets the {@link TextView} for the sub text
     *
     * @return the text view containing the sub text
     */
    public TextView getSubtextTextView() {
        return subText;
    }

    /**
     * Returns the drawable of the image in the top right.
     *
     * @return the drawable from the top right image view
     */
    public Drawable getTopRightDrawable() {
        return topRightIcon.getDrawable();
    }

    /**
     * Sets the display text with the default typeface
     *
     * @param str display text
     */
    public void setDisplayText(String str) {
        applyDisplayText(str, null);
    }

    /**
     * This will set the imageview's image source.
     *
     * @param imageSource the image source
     */
    public void setFeedIconImageView(IImageDataSource imageSource) {
        // With no image the container is hidden as well, so the card text takes the icon's space.
        if (imageSource == null) {
            feedIcon.setImage(null);
            feedIcon.setVisibility(GONE);
            feedIconContainer.setVisibility(GONE);
        } else {
            feedIcon.setImage(imageSource, null, null, null, null);
            feedIcon.setVisibility(VISIBLE);
            feedIconContainer.setVisibility(VISIBLE);
        }
    }

    /**
     * Sets the display text with sub text
     *
     * @param str      display text
     * @param subtitle sub title
     */
    public void setBoldDisplayText(String str, String subtitle) {
        // "sans-serif-medium" gives the semi-bold weight; the subtitle is hidden when blank.
        applyDisplayText(str, Typeface.create("sans-serif-medium", Typeface.NORMAL));
        setSubDisplayText(subtitle);
    }

    /**
     * This will make display string semi bold and not give it a subtitle
     *
     * @param str display text
     */
    public void setSemiBoldText(String str) {
        setBoldDisplayText(str, null);
    }


    /**
     * Sets the background of the card: the positive background color for SUCCESS, the warning background
     * color for WARNING, and no background otherwise.
     *
     * @param style The style type of the card
     */
    public void setStyle(DisplayStyle style) {
        // Neutral clears the background; padding is set in every case so all styles keep the same
        // inner spacing.
        IPETheme theme = ContextProvider.get().getContext().getOrganization().getTheme();
        IPETheme.BrandedColor color;
        switch (style) {
            case SUCCESS:
                color = IPETheme.BrandedColor.POSITIVE_BACKGROUND_COLOR;
                setBackgroundColor(theme.getBrandedColor(getContext(), color));
                break;
            case WARNING:
                color = IPETheme.BrandedColor.WARNING_BACKGROUND_COLOR;
                setBackgroundColor(theme.getBrandedColor(getContext(), color));
                break;
            default:
                setBackground(null);
                break;
        }
        int padding = getContext().getResources().getDimensionPixelSize(R.dimen.wp_general_margin);
        setPadding(padding, padding, padding, padding);
    }

    /**
     * Background style of the card.
     */
    public enum DisplayStyle {
        NEUTRAL,
        SUCCESS,
        WARNING;
    }


    public void setFeedItem(final FeedItem feedItem) {
        // Views are looked up on first bind; displayText being null marks that they are not looked
        // up yet.
        if (displayText == null) {
            bindViews();
        }
        setDisplayText(feedItem.getDisplayText());
        // The subtitle is cleared so a recycled card does not show the previous item's subtitle.
        setSubDisplayText(null);
        feedIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        setFeedIconImageView(feedItem.getIcon(getContext()));
        // Must follow the main icon, since the sub icon checks whether the icon container was
        // hidden.
        setSubIconImageView(feedItem.getSubicon(getContext()));
        if (feedItem.getCareEverywhereInformation() != null) {

            setTopRightIcon(R.drawable.care_everywhere_gray, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showOrganizationInfo(v.getContext(), new PEOrganizationInfo(feedItem.getCareEverywhereInformation()));
                }
            });
        } else {
            // Hiding also clears the listener, so a recycled card cannot open another item's
            // organization.
            hideTopRightIcon();
        }
    }
}
