package com.brivitra.patientengagement.core.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;

import com.brivitra.patientengagement.core.utilities.UiUtil;

/**
 * A {@link Drawable} which when drawn will make its associated Bitmap appear like a circle
 * with a letter or an image.
 */
public class CircularBitmapDrawable extends Drawable {

    /**
     * Padding between the outer and inner circle as a fraction of the radius, used only when the
     * border width is 0.
     */
    private static final float CIRCLE_PADDING_PERCENTAGE = .05f;

    private final RectF _rect = new RectF();
    private final RectF _littleRect = new RectF();

    private final Bitmap _sourceBitmap;
    private final char[] _letter;

    private final Paint _borderPaint;
    private final Paint _backgroundPaint;
    private final Paint _sourcePaint;
    private final Paint _textPaint;

    private final float _borderWidth;
    private int _textHeight;
    private final float _circlePaddingMinimum;

    private Bitmap _sizedBitmap;



    /**
     * Create a new drawable with the specified bitmap or letter, background color, and border width.
     * If the bitmap is not null, it will show the bitmap instead of the letter.
     * If the letter is a space, no letter is drawn.
     *
     * @param context The application context.
     * @param bitmap the image to display
     * @param letter an alternative to the image
     * @param backgroundColor the color of the background
     * @param borderWidth a border in DP or set at 0 for consistent padding by the CIRCLE_PADDING_PERCENTAGE
     */
    public CircularBitmapDrawable(Context context, Bitmap bitmap, char letter, int backgroundColor, float borderWidth) {
        this(context, bitmap, letter, backgroundColor, backgroundColor, borderWidth);
    }

    /**
     * Create a new drawable with the specified bitmap or letter, background color, and border width.
     * If the bitmap is not null, it will show the bitmap instead of the letter.
     * If the letter is a space, no letter is drawn.
     *
     * @param context The application context.
     * @param bitmap the image to display
     * @param letter an alternative to the image
     * @param backgroundColor the color of the background
     * @param borderColor the color of the border
     * @param borderWidth a border in DP or set at 0 for consistent padding by the CIRCLE_PADDING_PERCENTAGE
     */
    public CircularBitmapDrawable(Context context, Bitmap bitmap, char letter, int backgroundColor, int borderColor, float borderWidth) {
        // When borderColor equals backgroundColor the border ring merges with the fill and acts
        // only as padding.
        _sourceBitmap = bitmap;
        _letter = new char[] { letter };
        _borderWidth = UiUtil.convertDPtoPX(context, borderWidth);
        _backgroundPaint = new Paint();
        _backgroundPaint.setColor(backgroundColor);
        _backgroundPaint.setAntiAlias(true);

        _borderPaint = new Paint();
        _borderPaint.setColor(borderColor);
        _borderPaint.setAntiAlias(true);

        _sourcePaint = new Paint();
        _sourcePaint.setFilterBitmap(true);
        _sourcePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));

        // Declares text characteristics
        _textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        _textPaint.setTextAlign(Paint.Align.CENTER);
        // Nearly opaque white, alpha 0xee.
        _textPaint.setColor(0xeeffffff);

        // Minimum padding between the outer and inner circle when no border width is given
        _circlePaddingMinimum = UiUtil.convertDPtoPX(context, 2f);

        adjustTextHeight();
        setSizedBitmap();
    }

    /**
     * Get the text's bounds and set the text height
     */
    private void adjustTextHeight() {
        Rect textBounds = new Rect();
        // Measures only the single letter; its height is used to center the glyph vertically,
        // since drawText places it at the baseline.
        _textPaint.getTextBounds(_letter, 0, 1, textBounds);
        _textHeight = textBounds.height();
    }

    /**
     * Calculate the bitmap size and set the bitmap
     */
    private void setSizedBitmap() {
        // Nothing is drawn from the bitmap until bounds give a non-empty size; the constructor
        // call only takes effect once bounds are set.
        if (_sourceBitmap != null && _rect.width() > 0 && _rect.height() > 0) {
            _sizedBitmap = sizeAndRoundBitmap(_sourceBitmap, _littleRect, _backgroundPaint);
        }
    }

    /**
     * Scales the bitmap to the given size and clips it to a circle.
     *
     * @param bitmap the bitmap source
     * @param size the rectangle holding the size of the resulting bitmap
     * @param background the background paint
     * @return the rounded bitmap
     */
    private static Bitmap sizeAndRoundBitmap(Bitmap bitmap, RectF size, Paint background) {
        // Center-crops to the target size first, so non-square sources are not stretched.
        bitmap = ThumbnailUtils.extractThumbnail(bitmap, (int) size.width(), (int) size.height());

        Bitmap output = Bitmap.createBitmap((int) size.width(), (int) size.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final float halfLength = size.height() / 2;

        // Paints an opaque disc first; SRC_ATOP then keeps bitmap pixels only where that disc
        // exists, clipping the image to a circle.
        canvas.drawCircle(halfLength, halfLength, halfLength, background);

        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        canvas.drawBitmap(bitmap, 0, 0, paint);

        return output;
    }

    @Override
    public void draw(Canvas canvas) {
        // Set the radiuses for the border and backgrounds based on dynamically set length
        float radius = _rect.height() / 2;
        float littleRadius = _littleRect.height() / 2;

        canvas.drawCircle(_rect.centerX(), _rect.centerY(), radius, _borderPaint);

        if (_sizedBitmap != null) {
            // Paints a bitmap in the center of the drawable region
            canvas.drawBitmap(_sizedBitmap, _littleRect.left, _littleRect.top, _sourcePaint);
        }
        else {
            // Paints a circle background
            canvas.drawCircle(_littleRect.centerX(), _littleRect.centerY(), littleRadius, _backgroundPaint);

            // If the letter is a space, then nothing is drawn
            if (_letter[0] != ' ') {
                // Paints the letter in the center of the circle
                canvas.drawText(_letter, 0, 1, _rect.centerX(), _rect.centerY() + _textHeight / 2f, _textPaint);
            }
        }
    }

    @Override
    public int getOpacity() {
        // Reports translucent since corners outside the circle stay transparent.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        // Centers the largest square inside the bounds, e.g. 100x60 at the origin gives 20..80
        // horizontally and 0..60 vertically.
        if (bounds.width() != bounds.height()) {
            // Ensures the rect is always a square
            _rect.set( Math.max(bounds.left, (bounds.right + bounds.left - (bounds.bottom - bounds.top)) / 2f),
                    Math.max(bounds.top, (bounds.bottom + bounds.top - (bounds.right - bounds.left)) / 2f),
                    Math.min(bounds.right, (bounds.right + bounds.left + (bounds.bottom - bounds.top)) / 2f),
                    Math.min(bounds.bottom, (bounds.bottom + bounds.top + (bounds.right - bounds.left)) / 2f));
        } else {
            _rect.set(bounds);
        }

        float halfHeight = _rect.height() / 2;
        float paddingRatio = halfHeight * CIRCLE_PADDING_PERCENTAGE;
        // A set border width is used as given; otherwise padding is 5% of the radius but at least
        // 2dp, e.g. radius 100px gives 5px.
        float padding  = _borderWidth > 0 ? _borderWidth : Math.max(paddingRatio, _circlePaddingMinimum);
        // Calculates the drawn bitmaps location
        float top = _rect.centerY() - halfHeight + padding;
        float bottom = _rect.centerY() + halfHeight - padding;
        float left = _rect.centerX() - halfHeight + padding;
        float right = _rect.centerX() + halfHeight - padding;

        _littleRect.set(left, top, right, bottom);

        // Scales the letter to match the dynamical dimension change
        _textPaint.setTextSize(halfHeight);
        adjustTextHeight();
        // The rounded bitmap is rebuilt on every bounds change, since its pixel size follows the
        // inner circle.
        setSizedBitmap();
    }

    @Override
    public void setAlpha(int alpha) {
        _backgroundPaint.setAlpha(alpha);
        _borderPaint.setAlpha(alpha);
        _sourcePaint.setAlpha(alpha);
        _textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        _backgroundPaint.setColorFilter(colorFilter);
        _borderPaint.setColorFilter(colorFilter);
        _sourcePaint.setColorFilter(colorFilter);
        _textPaint.setColorFilter(colorFilter);
    }
}
