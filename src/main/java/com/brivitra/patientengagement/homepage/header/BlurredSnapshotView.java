package com.brivitra.patientengagement.homepage.header;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows a blurred, tinted picture of another view, taken once by {@link #captureSnapshot}.
 * The picture is drawn at a small scale and box-blurred, then stretched over this view.
 */
public class BlurredSnapshotView extends View {
    private static final int SCALE = 4;
    private Bitmap snapshot;
    private int overlayColor = Color.TRANSPARENT;
    private final Rect destination = new Rect();

    public BlurredSnapshotView(Context context) {
        super(context);
    }

    public BlurredSnapshotView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param source       the view to picture; nothing is taken while it has no size
     * @param radius       the blur radius, in pixels of the source
     * @param overlayColor drawn over the blurred picture
     */
    public void captureSnapshot(View source, float radius, int overlayColor) {
        this.overlayColor = overlayColor;
        if (source == null || source.getWidth() <= 0 || source.getHeight() <= 0) {
            invalidate();
            return;
        }
        recycleBitmaps();
        int width = Math.max(1, source.getWidth() / SCALE);
        int height = Math.max(1, source.getHeight() / SCALE);
        Bitmap small = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(small);
        canvas.scale(1f / SCALE, 1f / SCALE);
        source.draw(canvas);
        snapshot = boxBlur(small, Math.max(1, Math.round(radius / SCALE)));
        invalidate();
    }

    public void recycleBitmaps() {
        if (snapshot != null) {
            snapshot.recycle();
            snapshot = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (snapshot != null && !snapshot.isRecycled()) {
            destination.set(0, 0, getWidth(), getHeight());
            canvas.drawBitmap(snapshot, null, destination, null);
        }
        canvas.drawColor(overlayColor);
    }

    /**
     * One horizontal and one vertical pass of a box blur over the bitmap's pixels, in place.
     */
    private static Bitmap boxBlur(Bitmap bitmap, int radius) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] out = new int[w * h];
        blurPass(pixels, out, w, h, radius, 1, w);
        blurPass(out, pixels, h, w, radius, w, 1);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Averages each pixel with its neighbours up to radius away along one direction: lines of
     * length len, count of them, step between pixels of a line, stride between lines.
     */
    private static void blurPass(int[] in, int[] out, int len, int count, int radius, int step, int stride) {
        for (int line = 0; line < count; line++) {
            int base = line * stride;
            for (int i = 0; i < len; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(len - 1, i + radius); k++) {
                    int c = in[base + k * step];
                    a += Color.alpha(c);
                    r += Color.red(c);
                    g += Color.green(c);
                    b += Color.blue(c);
                    n++;
                }
                out[base + i * step] = Color.argb(a / n, r / n, g / n, b / n);
            }
        }
    }
}
