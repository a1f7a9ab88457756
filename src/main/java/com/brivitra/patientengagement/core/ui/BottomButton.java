package com.brivitra.patientengagement.core.ui;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.annotation.Keep;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.R;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.utilities.AccessibilityUtil;
import com.brivitra.patientengagement.core.utilities.UiUtil;

import java.util.concurrent.TimeUnit;

/**
 * A button that floats along the bottom of a screen and can be automatically retracted after a certain amount of content is scrolled by.
 */
public class BottomButton
        extends View
{
    private static final float MAX_TEXT_SIZE = 16;
    private static final float MIN_TEXT_SIZE = 8;
    private String _text = "";
    private String _visibleText;
    private int _buttonHeight;
    private int _buttonMargin;
    private RectF _buttonBounds;
    private Paint _backgroundPaint;
    private Paint _backgroundOutlinePaint;
    private Rect _textViewBounds;
    private TextPaint _textPaint;
    private float _textOffsetY;
    private float _textCenterOffsetY;
    private float _textWidth;
    private int _buttonCornerRadius;
    private int _backgroundPressedColor;
    private int _backgroundDisabledColor;
    private float _buttonRounding;
    private Drawable _iconDrawable;
    private int _iconMargin;
    private int _iconSize;
    private int _imageOffsetX;
    private int _iconOffsetY;
    private ViewTreeObserver.OnScrollChangedListener _onScrollChangedListener;
    private boolean _expanded;
    private float _animationProgress;
    private ObjectAnimator _currentAnimator;
    private boolean _isRtl;
    private int _backgroundColor;
    private BottomButtonStyle _style;
    private boolean _shouldShowLoadingIndicator;
    private float _loadingIndicatorDrawAngle;
    private Paint _loadingIndicatorPaint;

    public BottomButton(Context context)
    {
        this(context, null);
    }

    public BottomButton(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public BottomButton(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initialize(context, attrs);
    }

    /**
     * Handles a view scroll event that could cause the button to shrink/expand based on the scroll change and offset.
     * @param dy The change in vertical scroll.
     * @param scrollOffset The current offset from the top of the view.
     */
    private void onViewScrolled(int dy, int scrollOffset)
    {
        // Reaching the very top always expands the button. Shrinking happens only while scrolling
        // down and only past the threshold, so scrolling up below the top keeps the current state.
        if (scrollOffset == 0)
        {
            expandButton();
        }
        else if (dy > 0 && scrollOffset > getResources().getDimensionPixelSize(R.dimen.wp_general_bottom_button_offset_threshold))
        {
            shrinkButton();
        }
    }

    /**
     * Initializes the button with the given context and attribute set.
     * @param context The context for the button.
     * @param attributeSet The attributes for the button.
     */
    private void initialize(Context context, AttributeSet attributeSet)
    {
        int backgroundColor;
        _isRtl = context.getResources().getBoolean(R.bool.wp_is_right_to_left);
        _buttonMargin = context.getResources().getDimensionPixelOffset(R.dimen.wp_general_margin);
        _buttonCornerRadius = context.getResources().getDimensionPixelOffset(R.dimen.wp_general_button_corner_radius);
        // The view height includes a margin above and below the visible button.
        _buttonHeight = context.getResources().getDimensionPixelOffset(R.dimen.wp_general_bottom_button_height) + (_buttonMargin * 2);
        _iconMargin = context.getResources().getDimensionPixelOffset(R.dimen.wp_general_margin_half);
        _iconSize = (int)getResources().getDimension(R.dimen.wp_general_bottom_button_image_size);

        _buttonBounds = new RectF();
        _textViewBounds = new Rect();

        // Without an organization theme the colors keep their default value of 0 and setStyle
        // leaves the paints unchanged.
        IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
        if (theme != null)
        {

            backgroundColor = theme.getBrandedColor(context, IPETheme.BrandedColor.POSITIVE_BUTTON_COLOR);
            _backgroundColor = backgroundColor;
            _backgroundPressedColor = backgroundColor;

            _backgroundDisabledColor = ContextCompat.getColor(context, R.color.wp_DisabledButtonColor);
        }

        _backgroundPaint = new Paint();
        _backgroundPaint.setColor(_backgroundColor);
        _backgroundPaint.setAntiAlias(true);

        _backgroundOutlinePaint = new Paint();
        _backgroundOutlinePaint.setColor(_backgroundColor);
        _backgroundOutlinePaint.setAntiAlias(true);
        _backgroundOutlinePaint.setStyle(Paint.Style.STROKE);
        _backgroundOutlinePaint.setStrokeWidth(UiUtil.convertDPtoPX(getContext(), 20));

        _textPaint = getPaintFromTextStyle(getContext(), R.style.WP_Text_Button_Big);

        _loadingIndicatorPaint = new Paint();
        _loadingIndicatorPaint.setAntiAlias(true);
        _loadingIndicatorPaint.setStyle(Paint.Style.STROKE);
        _loadingIndicatorPaint.setStrokeJoin(Paint.Join.ROUND);
        _loadingIndicatorPaint.setStrokeCap(Paint.Cap.ROUND);
        _loadingIndicatorPaint.setStrokeWidth(10);
        _loadingIndicatorPaint.setPathEffect(new CornerPathEffect(50));
        if (theme != null)
        {
            _loadingIndicatorPaint.setColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.POSITIVE_BUTTON_TEXT_COLOR));
        }

        setStyle(BottomButtonStyle.POSITIVE);

        setOutlineProvider(new ViewOutlineProvider()
        {
            @Override
            @TargetApi(21)
            public void getOutline(View view, Outline outline)
            {
                // The outline follows the animated button bounds and rounding, so with clipping
                // enabled the shadow and the drawn shape shrink together.
                outline.setRoundRect((int)_buttonBounds.left, (int)_buttonBounds.top, (int)_buttonBounds.right, (int)_buttonBounds.bottom, _buttonRounding);
            }
        });
        setClipToOutline(true);
        setElevation(getContext().getResources().getDimensionPixelSize(R.dimen.cardview_default_elevation));

        if (attributeSet != null)
        {
            // The icon comes from the android:src attribute, and 0 means no icon was set.
            int drawableId = attributeSet.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "src", 0);
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, new int[] {android.R.attr.text});
            // getText returns null when the layout does not set android:text, and the text then
            // stays empty.
            CharSequence value = typedArray.getText(0);
            typedArray.recycle();
            if (value != null)
            {
                setText(value.toString());
            }
            setDrawable(drawableId);
        }

        _expanded = true;
        // Sets full progress without invalidating because the view has not been laid out yet. This
        // step calls updateButtonSize, which needs _text, so the text starts empty when none was
        // supplied.
        setAnimation(1.0f, false);
    }

    /**
     * Returns a text paint object for the given text style.
     *
     * @param context The context in which to get the style.
     * @param styleId The text style for the paint.
     *
     * @return A paint instance for the given text style.
     */
    private static TextPaint getPaintFromTextStyle(Context context, int styleId)
    {
        TextPaint paint = new TextPaint();
        paint.setAntiAlias(true);

        int[] attribs = new int[]{android.R.attr.textSize, android.R.attr.textStyle, android.R.attr.textColor};
        TypedArray a = context.obtainStyledAttributes(styleId, attribs);
        paint.setTextSize(a.getDimensionPixelSize(0, 0));
        Typeface defaultFont = Typeface.DEFAULT;
        paint.setTypeface(Typeface.create(defaultFont, a.getInt(1, Typeface.NORMAL)));
        paint.setColor(a.getColor(2, Color.BLACK));
        a.recycle();

        return paint;
    }

    /**
     * Updates the width of the button along with other properties that depend on the width of the button.
     */
    private void updateButtonSize()
    {
        float textSize;
        int totalHeight = getMeasuredHeight();
        int totalWidth = getMeasuredWidth();
        int innerHeight = totalHeight - (_buttonMargin * 2);
        int halfHeight = innerHeight / 2;
        float buttonWidth = (totalWidth - (_buttonMargin * 2) - innerHeight);
        // The width grows from a circle of diameter innerHeight at progress 0 to the full inner
        // width at progress 1. Example: total 400, margin 16, inner height 48 gives 48 + p * 320,
        // so 368 when fully expanded.
        int newButtonWidth = (int)(innerHeight + (_animationProgress * (buttonWidth)));
        float buttonStart;
        float buttonEnd;
        if (_isRtl)
        {
            buttonStart = _buttonMargin;
            buttonEnd = buttonStart + newButtonWidth;
        }
        else
        {
            buttonEnd = totalWidth - _buttonMargin;
            // In LTR the button is anchored to the right edge, so shrinking pulls the left edge
            // toward the right; in RTL it is anchored to the left edge.
            buttonStart = (totalWidth - (newButtonWidth + _buttonMargin));
        }
        _buttonBounds.set(buttonStart, _buttonMargin, buttonEnd, (totalHeight - _buttonMargin));
        // The corner radius blends from half the height at progress 0, which makes the button a
        // circle, to the configured corner radius at progress 1.
        _buttonRounding = halfHeight + (_animationProgress * (_buttonCornerRadius - halfHeight));

        // The space for text leaves room for the icon, the gap next to it and a margin on each
        // side. It can go negative while the button is shrunk, which forces the ellipsis path.
        float maxTextWidth = (_buttonBounds.width() - _iconSize - _iconMargin - (_buttonMargin * 2));

        _visibleText = _text;
        float currentTextSize = MAX_TEXT_SIZE;

        // Steps the text size down 1sp at a time from 16sp to 8sp until the text fits, and stops
        // at the first size that fits. The loop runs at least once, so _text must be non-null
        // before any measure or animation step.
        do
        {
            _textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, currentTextSize, getResources().getDisplayMetrics()));
            _textPaint.getTextBounds(_text, 0, _text.length(), _textViewBounds);
            textSize = _textViewBounds.width();
            _textWidth = textSize;

            currentTextSize--;
        }
        while ((textSize > maxTextWidth) && (currentTextSize >= MIN_TEXT_SIZE));

        // Still too wide at the minimum size, so the text is cut with an ellipsis at the end and
        // the width is capped at the available space.
        if (textSize > maxTextWidth)
        {
            _visibleText = TextUtils.ellipsize(_text, _textPaint, maxTextWidth, TextUtils.TruncateAt.END).toString();
            _textWidth = maxTextWidth;
        }

        _textCenterOffsetY = _textViewBounds.exactCenterY();
        _iconOffsetY = ((int)(_buttonBounds.centerY() - _iconSize / 2));

        updateTextOffsetY();
    }

    /**
     * Updates the Y offset for the text on the button.
     */
    private void updateTextOffsetY()
    {
        _textOffsetY = (_buttonBounds.centerY() - _textCenterOffsetY);
    }

    /**
     * The use of this method is discouraged. This method should be used for scrolling within a ListView only.
     * Ensures that the button will shrink/expand based on user scrolling through the given list view.
     * Has no effect while TalkBack is enabled.
     * @param listView The list view to add this button as a growable view for.
     * @param approxCellHeight The approximate height for each cell in the given list view.
     */
    @Deprecated
    public void setGrowableListView(ListView listView, int approxCellHeight)
    {
        if (!AccessibilityUtil.isTalkBackEnabled(getContext()) && listView != null)
        {
            listView.setOnScrollListener(new ListViewScrollListener(approxCellHeight));
        }
    }

    /**
     * The use of this method is discouraged. This method should be used for scrolling within a ListView only.
     * Ensures that the button will shrink/expand based on user scrolling through the given list view.
     * Has no effect while TalkBack is enabled.
     * @param listView The list view to add this button as a growable view for.
     * @param approxCellHeight The approximate height for each cell in the given list view.
     */
    @Deprecated
    public void setListView(ListView listView, int approxCellHeight)
    {
        if (!AccessibilityUtil.isTalkBackEnabled(getContext()) && listView != null)
        {
            listView.setOnScrollListener(new ListViewScrollListener(approxCellHeight));
        }
    }

    /**
     * @see #setGrowableListView(android.widget.ListView, int)
     */
    public void setRecyclerView(RecyclerView recyclerView)
    {
        if (!AccessibilityUtil.isTalkBackEnabled(getContext()) && recyclerView != null)
        {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
            {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    onViewScrolled(dy, recyclerView.computeVerticalScrollOffset());
                }
            });
        }
    }

    /**
     * Ensures that the button will shrink/expand based on user scrolling through the given scroll view.
     * @see #setRecyclerView(RecyclerView)
     */
    public void setScrollView(final NestedScrollView scrollView)
    {
        if (!AccessibilityUtil.isTalkBackEnabled(getContext()) && scrollView != null)
        {
            // Removes the listener added by a previous call so only one listener stays registered.
            // This removal targets the new scroll view's observer, not the old one.
            if (_onScrollChangedListener != null)
            {
                ViewTreeObserver observer = scrollView.getViewTreeObserver();
                observer.removeOnScrollChangedListener(_onScrollChangedListener);
            }

            _onScrollChangedListener = new ViewTreeObserver.OnScrollChangedListener()
            {
                @Override
                public void onScrollChanged()
                {
                    // The scroll position is passed as both the change and the offset, so any
                    // position below the top counts as scrolling down.
                    onViewScrolled(scrollView.getScrollY(), scrollView.getScrollY());
                }
            };

            ViewTreeObserver observer = scrollView.getViewTreeObserver();
            observer.addOnScrollChangedListener(_onScrollChangedListener);
        }
    }

    @Override
    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);

        if (enabled)
        {
            _backgroundPaint.setColor(_backgroundColor);
        }
        else
        {
            _backgroundPaint.setColor(_backgroundDisabledColor);
        }

        invalidate();
    }

    /**
     * Sets the text on this button to the given text.
     * @param text The text to set on this button.
     */
    public void setText(String text)
    {
        Rect bounds = new Rect();
        setContentDescription(text);

        _text = text;
        // The text bounds are measured with the current paint first, then updateButtonSize
        // measures them again at the fitted size.
        _textPaint.getTextBounds(text, 0, text.length(), bounds);
        _textWidth = bounds.width();
        _textCenterOffsetY = bounds.exactCenterY();
        updateTextOffsetY();
        updateButtonSize();
        invalidate();
    }

    /**
     * @see #setText(String)
     */
    public void setText(int stringId)
    {
        // getString returns plain text, so styled string resources drop their markup.
        setText(getContext().getString(stringId));
    }

    /**
     * Sets the drawable to display on this button.
     * @param drawableResId The resource id for the drawable.
     */
    public void setDrawable(int drawableResId)
    {
        Drawable drawable = null;
        if (drawableResId != 0)
        {
            // Any drawable type is accepted, because it is turned into a bitmap that is rescaled
            // to the icon size below.
            drawable = getResources().getDrawable(drawableResId);
        }
        IPETheme theme = ContextProvider.getThemeForCurrentOrganization();

        // Without a theme the icon is dropped even if a drawable was given, and the icon size and
        // margin become 0. A later call that shows an icon restores them.
        if (drawable == null || theme == null)
        {
            _iconDrawable = null;
            _iconMargin = 0;
            _iconSize = 0;
        }
        else
        {
            _iconMargin = getResources().getDimensionPixelOffset(R.dimen.wp_general_margin_half);
            _iconSize = (int)getResources().getDimension(R.dimen.wp_general_bottom_button_image_size);
            _iconDrawable = new BitmapDrawable(getResources(),
                    Bitmap.createScaledBitmap(toBitmap(drawable, _iconSize), _iconSize, _iconSize, true));
            UiUtil.colorifyDrawable(_iconDrawable, theme.getBrandedColor(getContext(), IPETheme.BrandedColor.POSITIVE_BUTTON_TEXT_COLOR));
        }
    }

    /**
     * Returns a bitmap for the given drawable, drawing non-bitmap drawables at the given size.
     */
    private static Bitmap toBitmap(Drawable drawable, int size)
    {
        if (drawable instanceof BitmapDrawable)
        {
            return ((BitmapDrawable)drawable).getBitmap();
        }
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, size, size);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Expands the button so that the text and drawable is visibly fully displayed.
     */
    public void expandButton()
    {
        if(_expanded)
        {
            return;
        }
        _expanded = true;
        doAnimation(_animationProgress, 1.f);
    }

    /**
     * Shrinks the button so that only the drawable is visibly displayed.
     */
    public void shrinkButton()
    {
        if(!_expanded)
        {
            return;
        }
        _expanded = false;
        doAnimation(_animationProgress, 0.f);
    }

    /**
     * Updates the button animation to the given progress.
     * @param animationProgress The progress of the button animation (expanded or retracting).
     */
    @Keep
    private void setAnimation(float animationProgress)
    {
        setAnimation(animationProgress, true);
    }

    /**
     * Updates the button animation to the given progress.
     * @param animationProgress The progress of the button animation (expanded or retracting).
     * @param shouldInvalidate Whether or not the button should be invalidated with the animation change.
     */
    private void setAnimation(float animationProgress, boolean shouldInvalidate)
    {
        _animationProgress = animationProgress;
        // The text fades out with the shrink progress, so it is fully transparent when only the
        // icon is shown.
        _textPaint.setAlpha((int)(animationProgress * 255));
        updateButtonSize();

        if (shouldInvalidate)
        {
            invalidate();
            invalidateOutline();
        }
    }

    /**
     * Starts a simple animation to slide the button either expanded or retracted.
     * @param from The starting point for the animation.
     * @param to The ending point for the animation.
     */
    private void doAnimation(float from, float to)
    {
        if (from == to)
        {
            return;
        }

        // Cancels any running animation so two animators never write the progress at the same
        // time. The new one starts from the current progress, so a reversal mid-way continues
        // smoothly.
        if (_currentAnimator != null && _currentAnimator.isRunning())
        {
            _currentAnimator.cancel();
        }

        // The property name "animation" makes ObjectAnimator call setAnimation(float) by
        // reflection. That is why the single-argument setAnimation is kept with @Keep and must not
        // be renamed.
        _currentAnimator = ObjectAnimator.ofFloat(this, "animation", from, to);
        _currentAnimator.setDuration(300);
        _currentAnimator.setStartDelay(50);
        _currentAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        _currentAnimator.start();
    }

    /**
     * Sets the style of this button.
     * @param style The style to set for this button.
     */
    public void setStyle(BottomButtonStyle style) {
        _style = style;
        IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
        if (theme != null)
        {
            switch (style)
            {
                case POSITIVE:
                    _backgroundColor = theme.getBrandedColor(getContext(), IPETheme.BrandedColor.POSITIVE_BUTTON_COLOR);
                    _textPaint.setColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.POSITIVE_BUTTON_TEXT_COLOR));
                    _backgroundPaint.setColor(_backgroundColor);
                    _backgroundOutlinePaint.setColor(_backgroundColor);
                    break;
                case SECONDARY_NEGATIVE:
                    _backgroundColor = theme.getBrandedColor(getContext(), IPETheme.BrandedColor.NEGATIVE_TEXT_COLOR);
                    _textPaint.setColor(_backgroundColor);
                    _backgroundPaint.setColor(_backgroundColor);
                    _backgroundOutlinePaint.setColor(_backgroundColor);
                    break;
                default:
                    break;
            }
        }

        invalidate();
    }

    /**
     * Shows a loading indicator in place of the drawable and disables the button.
     */
    public void showLoading()
    {
        // Disabling the button also switches the background to the disabled color and blocks
        // touches until hideLoading is called.
        _shouldShowLoadingIndicator = true;
        setEnabled(false);
        invalidate();
    }

    /**
     * Hides the loading indicator and enables the button again.
     */
    public void hideLoading()
    {
        _shouldShowLoadingIndicator = false;
        setEnabled(true);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        if (!isEnabled())
        {
            return false;
        }

        // Only a press that starts inside the visible button bounds is taken. Touches in the
        // margin or in the space left by shrinking pass through to views underneath.
        if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
            if (_buttonBounds.contains(event.getX(), event.getY()))
            {
                _backgroundPaint.setColor(_backgroundPressedColor);
                invalidate();
            }
            else
            {
                return false;
            }
        }
        else if (event.getAction() == MotionEvent.ACTION_UP)
        {
            boolean contains = false;

            // A click fires only when the finger is lifted inside the bounds. The pressed color is
            // reset either way.
            if (_buttonBounds.contains(event.getX(), event.getY()))
            {
                playSoundEffect(SoundEffectConstants.CLICK);
                callOnClick();
                contains = true;
            }

            _backgroundPaint.setColor(_backgroundColor);
            invalidate();
            return contains;
        }
        else if (event.getAction() == MotionEvent.ACTION_CANCEL)
        {
            _backgroundPaint.setColor(_backgroundColor);
            invalidate();
        }
        else
        {
            return false;
        }

        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The preferred size is _buttonHeight in both directions; a parent with an exact or
        // at-most width replaces the width.
        setMeasuredDimension(
                resolveSizeAndState(_buttonHeight, widthMeasureSpec, 1),
                resolveSizeAndState(_buttonHeight, heightMeasureSpec, 1));
        updateButtonSize();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        if (_style == BottomButtonStyle.POSITIVE)
        {
            // The positive style fills the whole view, and the clip to outline trims it to the
            // rounded button shape.
            canvas.drawRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), _backgroundPaint);
        }
        else if (_style == BottomButtonStyle.SECONDARY_NEGATIVE)
        {
            canvas.drawColor(Color.WHITE);
            // The secondary style paints white first, then draws a thick outline in the style
            // color over it.
            canvas.drawRoundRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), _buttonCornerRadius, _buttonCornerRadius, _backgroundOutlinePaint);
        }

        int textOffsetX;
        if (_isRtl)
        {
            // In RTL the icon sits to the right of the text. At progress 0 the text and margin
            // terms collapse, so only the icon width is centred in the shrunken bounds; the icon
            // then slides right by the text width plus margin as progress grows.
            textOffsetX = (int)(_buttonBounds.left + ((_buttonBounds.width() - ((_iconSize + _iconMargin) * _animationProgress + _textWidth)) / 2));
            _imageOffsetX = (int)((int)(_buttonBounds.left + ((_buttonBounds.width() - (_iconSize + ((_iconMargin + _textWidth) * _animationProgress))) / 2)) + ((_textWidth + _iconMargin) * _animationProgress));
        }
        else
        {
            // In LTR the text is shifted right by the icon width plus margin, scaled by progress.
            // Example: with icon 24, margin 8, text 100 and width 300 at full progress, the text
            // starts at left + (300 - 132) / 2 + 32 = left + 116.
            textOffsetX = (int)((int)(_buttonBounds.left + ((_buttonBounds.width() - (((_iconSize + _iconMargin) * _animationProgress) + _textWidth)) / 2)) + ((_iconSize + _iconMargin) * _animationProgress));
            _imageOffsetX = (int)(_buttonBounds.left + ((_buttonBounds.width() - (_iconSize + ((_iconMargin + _textWidth) * _animationProgress))) / 2));
        }

        canvas.drawText(_visibleText, textOffsetX, _textOffsetY, _textPaint);

        if (_shouldShowLoadingIndicator)
        {
            drawLoadingIndicator(canvas);
        }
        else if (_iconDrawable != null)
        {
            _iconDrawable.setBounds(_imageOffsetX, _iconOffsetY, _imageOffsetX + _iconSize, _iconOffsetY + _iconSize);
            _iconDrawable.draw(canvas);
        }
    }

    /**
     * Draws a custom loading indicator on the given canvas.
     * @param canvas The canvas onto which the indicator will be drawn.
     */
    private void drawLoadingIndicator(Canvas canvas)
    {
        _loadingIndicatorDrawAngle += 30;
        // The arc sits in the icon's slot, shifted 8px left, and sweeps 240 degrees from an angle
        // that advances 30 degrees on every draw so that it appears to spin.
        canvas.drawArc(new RectF(_imageOffsetX - 8, _iconOffsetY, _imageOffsetX + _iconSize - 8, _iconOffsetY + _iconSize), _loadingIndicatorDrawAngle, 240, false, _loadingIndicatorPaint);

        try
        {
            // Sleeps 50ms on the drawing thread and then invalidates, so the spinner redraws
            // itself in a continuous loop for as long as loading is shown.
            TimeUnit.MILLISECONDS.sleep(50);
        }
        catch (InterruptedException e)
        {
            e.printStackTrace();
        }
        invalidate();
    }

    /**
     * Simple listener to listener to list view scrolling for a {@link BottomButton}. This class handles the logic
     * for shrinking and expanding the BottomButton depending on how a list view is being scrolled.
     */
    private class ListViewScrollListener
            implements AbsListView.OnScrollListener
    {
        private int _lastY, _approxCellHeight;

        /**
         *
         * @param approxCellHeight The approximate height for each list item.
         */
        ListViewScrollListener(int approxCellHeight)
        {
            _approxCellHeight = approxCellHeight;
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState)
        {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleIndex, int visibleCellCount, int totalCellCount)
        {
            // The offset is estimated from the first visible row index times the approximate row
            // height, so it only changes when a whole row scrolls past.
            int currentY = firstVisibleIndex * _approxCellHeight;
            onViewScrolled(currentY - _lastY, currentY);
            _lastY = currentY;
        }
    }

    /**
     * The styles that can be shown for this button.
     */
    public enum BottomButtonStyle
    {
        /**
         * The standard button style that works as a positive continue button.
         */
        POSITIVE,
        /**
         * The secondary negative button style that acts more as a "cancel/return" button.
         */
        SECONDARY_NEGATIVE
    }
}
