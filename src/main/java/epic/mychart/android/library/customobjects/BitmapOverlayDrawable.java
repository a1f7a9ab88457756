/*
 * Draws the background colour over the whole bounds, then draws the bitmap recoloured to a single
 * colour, scaled to fit and centred. setBitmap swaps the image and asks for a redraw. Until a
 * bitmap is set, only the background is drawn and there is no intrinsic size.
 */
package epic.mychart.android.library.customobjects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * An icon drawn over a background colour: the bitmap's shape is painted in the bitmap colour,
 * centred and scaled to fit the bounds, on a field of the background colour.
 */
public class BitmapOverlayDrawable extends Drawable {

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * FILTER_BITMAP_FLAG smooths the bitmap when draw scales it.
     */
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private Bitmap bitmap;

    public BitmapOverlayDrawable(Context context, int bitmapColor, int backgroundColor) {
        backgroundPaint.setColor(backgroundColor);
        // SRC_IN keeps the bitmap's alpha and replaces its colours with bitmapColor, so only the
        // icon's shape shows.
        bitmapPaint.setColorFilter(new PorterDuffColorFilter(bitmapColor, PorterDuff.Mode.SRC_IN));
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        canvas.drawRect(bounds, backgroundPaint);
        // A zero-sized bitmap would make the scale divide by zero, so in that case, or with no
        // bitmap, only the background is drawn.
        if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
            return;
        }
        // The smaller ratio makes both sides fit. For example, a 100x50 bitmap in 200x200 bounds
        // gives min(2, 4) = 2, so it is drawn 200x100 with a top offset of (200 - 100) / 2 = 50.
        float scale = Math.min(bounds.width() / (float) bitmap.getWidth(), bounds.height() / (float) bitmap.getHeight());
        int width = Math.round(bitmap.getWidth() * scale);
        int height = Math.round(bitmap.getHeight() * scale);
        int left = bounds.left + (bounds.width() - width) / 2;
        int top = bounds.top + (bounds.height() - height) / 2;
        canvas.drawBitmap(bitmap, null, new Rect(left, top, left + width, top + height), bitmapPaint);
    }

    @Override
    public int getIntrinsicWidth() {
        // -1 reports that the drawable has no width of its own.
        return bitmap == null ? -1 : bitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmap == null ? -1 : bitmap.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        backgroundPaint.setAlpha(alpha);
        bitmapPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // Replaces the SRC_IN filter set in the constructor, so the bitmap colour no longer
        // applies; the background paint is untouched.
        bitmapPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
