package com.brivitra.patientengagement.homepage.menu.quicklink;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

import com.brivitra.patientengagement.core.images.IImageDataSource;
import com.brivitra.patientengagement.core.ui.ImageLoaderImageView;
import com.brivitra.patientengagement.core.ui.buttons.ButtonOrientation;
import com.brivitra.patientengagement.core.ui.buttons.ButtonPriority;
import com.brivitra.patientengagement.core.ui.buttons.ButtonTone;
import com.brivitra.patientengagement.core.ui.buttons.CoreButton;
import com.brivitra.patientengagement.core.utilities.UiUtil;
import com.brivitra.patientengagement.homepage.AccountMenuItems;
import com.brivitra.patientengagement.homepage.FeatureSelectionListener;
import com.brivitra.patientengagement.homepage.R;

/**
 * QuickLinkItemView is a very thin wrapper class for CoreButton, to avoid having to reimplement all of
 * its methods while managing animations.  This class is responsible for animating itself between two
 * positions.
 *
 * Note: QuickLinkItemView should be moved with setStartFrame and setFrame.
 */
public class QuickLinkItemView extends FrameLayout implements View.OnClickListener {

    /**
     * Every position, size and text change goes through this inner button, while the wrapper only
     * moves by margins.
     */
    protected CoreButton button;

    protected float progress;

    private int startFrameX;
    private int startFrameY;
    private int endFrameX;
    private int endFrameY;

    private int smallSize;
    private int expandedSize;

    /**
     * Tallest button height seen so far plus one line of text size. It never shrinks and stays 0
     * until the button has been laid out.
     */
    private int measuredHeight = 0;

    protected IImageDataSource icon;

    protected QuickLinkData data;

    private FeatureSelectionListener selectionListener;

    public QuickLinkItemView(Context context) {
        super(context);
        initButton(context);
    }

    /**
     * Performs a linear interpolation of the start and end values.
     *
     * @param ratio The ratio condition.
     * @param start The starting value.
     * @param end The ending value.
     * @return The interpolated value.
     */
    protected static int lerp(float ratio, int start, int end) {
        int delta = end - start;
        // The product is truncated toward zero. Example: a ratio of 0.5 between 10 and 20 gives
        // 15.
        return (int) (start + delta * ratio);
    }

    /**
     * Updates the content of the underlying button.
     */
    protected void updateContent() {
        // Content updates also reapply the current position, so new start or end frames take
        // effect at once.
        applyProgress(progress);

        // Always apply the text.
        if(data != null && data.getItem() != null) {
            button.setText(data.getItem().getDisplayText().toString());
        }

        // The icon requires a light-weight consumer for coloring.
        if (icon != null) {
            button.setIcon(icon, false, new ImageLoaderImageView.IImageProcessor() {
                @Override
                public Drawable processImage(BitmapDrawable baseDrawable) {
                    QuickLinkData data = QuickLinkItemView.this.data;
                    if (data != null && baseDrawable != null) {
                        // The colour is read when the image is processed, not when setIcon is
                        // called, so a later bind recolours through this processor.
                        UiUtil.colorifyDrawable(baseDrawable, data.getSecondaryColor());
                    }
                    return baseDrawable;
                }
            });
        }

        if (data != null &&
                data.getItem().getLaunchUri().equalsIgnoreCase(AccountMenuItems.getViewAllMenusItem(getContext()).getLaunchUri())) {
            button.setContentDescription(getResources().getString(R.string.wp_homepage_accessibility_view_all_menu_options));
        } else {
            button.setContentDescription(null);
        }

        // Store our most recent measured height when we were visible.
        if (button.getHeight() > measuredHeight) {
            // The button height is 0 before layout, so the height is only recorded after a real
            // layout pass.
            measuredHeight = button.getHeight() + (int) button.getTextSize();
        }
    }

    /**
     * Gets the layout resource to use.
     *
     * @return The layout resource to use.
     */
    protected int getLayoutId() {
        return R.layout.wp_hmp_quicklink;
    }

    public float getStartFrameBottom() {
        return getStartLocationFrameY() + getStartFrameHeight();
    }

    public float getStartFrameHeight() {
        return measuredHeight;
    }

    public float getStartLocationFrameY() {
        return startFrameY;
    }

    /**
     * This notifies the listener that this item's feature has been selected
     * @param view The clicked view.
     */
    @Override
    public void onClick(View view) {
        if (selectionListener != null && data != null && data.getItem() != null) {
            selectionListener.onFeatureSelected(view.getContext(), null, data.getItem());
        }
    }

    /**
     * @param selectionListener The listener that responds to the quicklinks items when clicked.
     */
    public void setFeatureSelectionListener(FeatureSelectionListener selectionListener){
        this.selectionListener = selectionListener;
    }

    /**
     * Applies the provided progress metric to this view.
     *
     * @param progress The progress to employ.
     */
    private void applyProgress(float progress) {
        // Interpolate position
        int x = lerp(progress, startFrameX, endFrameX);
        int y = lerp(progress, startFrameY, endFrameY);

        // Bound to the actual scale
        LayoutParams params = (LayoutParams) getLayoutParams();

        // Padding is subtracted so the visible button edge, not the padded bounds, lands on the
        // frame position.
        x -= button.getPaddingStart();
        y -= button.getPaddingTop();

        // Layout params are null until the view is added to a parent, and only then does the
        // position take effect.
        if (params != null) {
            params.topMargin = y;
            params.setMarginStart(x);
            setLayoutParams(params);
        }

        // Interpolate icon size
        int iconSize = lerp(progress, expandedSize, smallSize);
        button.setIconSize(iconSize);

        // The text fades three times faster than the motion. Example: progress 0.2 gives alpha
        // 0.4, and the text is gone from progress 1/3 onward.
        float threshold = progress * 3.0f;
        threshold = threshold > 1.0f ? 1.0f : threshold;

        float alpha = 1.0f - threshold;

        button.setTextAlpha(alpha);
    }

    /**
     * Clears content of the button
     */
    public void clear() {
        this.data = null;
        button.setText("");
        this.icon = null;
        // Resets the priority, but not the tone or colour overrides from a View All Menus bind.
        button.setPriority(ButtonPriority.SECONDARY);
    }

    /**
     * Sets the progress of this view.  Progress will be bound between zero and one.
     *
     * @param progress The progress applied, between 0.0f and 1.0f.
     */
    public void setProgress(float progress) {
        // Clamped so lerp never overshoots past either frame.
        if (progress < 0) { progress = 0; }
        if (progress > 1) { progress = 1; }
        this.progress = progress;
        applyProgress(progress);
    }

    /**
     * Sets the start frame for this view, and records the size that it should have at this time.
     * The view is updated.
     *
     * @param x The start X value.
     * @param y The start Y value.
     * @param size The desired pixel size.
     */
    public void setStartFrame(float x, float y, float size) {
        // Stores the icon size, meaning the requested width minus text padding on both sides.
        expandedSize = ((int) size) - (getResources().getDimensionPixelSize(R.dimen.wp_quicklink_text_padding) * 2);
        setStartPosition((int) x, (int) y);
    }

    /**
     * Sets the end frame for this view, and records the size that it should have at this point.
     * The view is updated.
     *
     * @param x The end X value.
     * @param y The end Y value of the button center.
     * @param size The desired pixel size.
     */
    public void setFrame(float x, float y, float size) {
        // Centres the button width over a slot of the given size. Example: x 100, a button 160
        // wide and size 120 give 80.
        int endX = (int) x - (int) (button.getWidth() - size) / 2;
        // Converts the centre Y into a top edge using the slot size, not the button height.
        int endY = (int) y - (int) size / 2;

        // At the end frame the icon fills the whole slot.
        smallSize = (int) size;

        setEndPosition(endX, endY);
    }

    /**
     * Sets the position for the start of this view's animation.
     *
     * @param x The X position of the start frame.
     * @param y THe Y position of the start frame.
     */
    public void setStartPosition(int x, int y) {
        this.startFrameX = x;
        this.startFrameY = y;
        updateContent();
    }

    /**
     * Sets the position for the end of this view's animation.
     *
     * @param x The X position of the end frame.
     * @param y THe Y position of the end frame.
     */
    public void setEndPosition(int x, int y) {
        this.endFrameX = x;
        this.endFrameY = y;
        updateContent();
    }

    /**
     * Initializes the core button members of this object, creating a vertical secondary shortcut button.
     *
     * @param context Context to create button with.
     */
    private void initButton(Context context) {
        button = new CoreButton(context);
        button.setType(CoreButton.ButtonType.SHORTCUT);
        button.setPriority(ButtonPriority.SECONDARY);
        button.setOrientation(ButtonOrientation.VERTICAL);
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // These resource sizes apply until the first setStartFrame and setFrame calls replace
        // them.
        loadSizes(button);
        updateContent();
    }

    /**
     * Loads all size values that we can glean from resources without running into issues with
     * the button having measured itself.
     */
    private void loadSizes(CoreButton button) {
        expandedSize = getResources().getDimensionPixelSize(R.dimen.wp_quicklink_menu_expanded);
        smallSize = getResources().getDimensionPixelSize(R.dimen.wp_quicklink_menu_small);
    }

    /**
     * Binds the button to particular quicklink data.
     *
     * @param data The quicklink data describing colors and the item to employ.
     */
    public void bind(QuickLinkData data) {
        //Bind the data for quicklinks.
        if(data.getItem().getLaunchUri().equals(AccountMenuItems.getViewAllMenusItem(getContext()).getLaunchUri())){
            button.setPriority(ButtonPriority.PRIMARY);
            button.setTone(ButtonTone.CUSTOM);
            button.setIconColorOverride(data.getSecondaryColor());
            button.setToneColorOverride(data.getPrimaryColor());
        }
        this.data = data;
        this.icon = data.getItem().getIcon(getContext());
        // The click listener is attached only on bind, so a button that has never been bound
        // ignores clicks.
        button.setOnClickListener(this);
        updateContent();
    }
}
