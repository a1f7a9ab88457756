package com.brivitra.patientengagement.core.utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ImageDecoder;
import android.opengl.GLES10;
import android.os.Build;

import com.brivitra.patientengagement.core.R;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.utilities.color.ColorUtil;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class BitmapUtil {

    public static class DecodedBitmap {

        private final int _sampleSize;
        private final Bitmap _bitmap;

        public DecodedBitmap(int sampleSize, Bitmap bitmap) {
            _sampleSize = sampleSize;
            _bitmap = bitmap;
        }

        public Bitmap getBitmap() {
            return _bitmap;
        }

        int getSampleSize() {
            return _sampleSize;
        }

        public boolean hasBitmap() {
            return _bitmap != null;
        }

        public boolean hasSampleSize() {
            return _sampleSize >= 1;
        }

    }

    private BitmapUtil() { /* Non Instantiable*/ }

    /**
     * The height of the brand logo will be matched to the height of the epic logo. Both logos (brand and epic) will be combined in such
     * a way that respects right to left languages (by looking up "wp_is_right_to_left") to decide which logo will be rendered first.
     * @param brandLogo the bitmap to merge with the epic logo
     * @param theme the current pe theme, used to pick the white or black epic logo
     * @param context a valid android context
     * @return the newly created bitmap with the epic logo merged to the left or right of the brand logo.
     */
    public static Bitmap combineEpicLogoWithBrandLogo(Bitmap brandLogo, IPETheme theme, Context context) {
        int epicImageId;
        if (ColorUtil.getContrastingTextColor(context,
                theme.getBrandedColor(context, IPETheme.BrandedColor.BAR_TINT_COLOR)) == context.getResources().getColor(R.color.wp_White)) {
            epicImageId = R.drawable.nav_epiclogowhite;
        } else {
            epicImageId = R.drawable.nav_epiclogoblack;
        }

        Bitmap epicLogo = BitmapFactory.decodeResource(context.getResources(),
                epicImageId);
        Bitmap brandedLogo = rescaleBitmapToHeight(brandLogo, epicLogo.getHeight());
        brandedLogo.setDensity(Bitmap.DENSITY_NONE);

        int combinedWidth = epicLogo.getWidth() + brandedLogo.getWidth();
        int combinedHeight = epicLogo.getHeight();

        if (!context.getResources().getBoolean(R.bool.wp_is_right_to_left)) {
            // Left to right languages render the brand logo first
            Bitmap temp = epicLogo;
            epicLogo = brandedLogo;
            brandedLogo = temp;
        }

        Bitmap combinedLogo = Bitmap.createBitmap(combinedWidth, combinedHeight, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(combinedLogo);
        canvas.drawBitmap(epicLogo, 0f, 0f, null);
        canvas.drawBitmap(brandedLogo, epicLogo.getWidth(), 0f, null);
        return combinedLogo;
    }

    public static Bitmap decodeBitmap(byte[] data, int desireSize) {
        return decodeBitmap(data, desireSize, desireSize);
    }

    /**
     * Decodes a bitmap in two passes: the bounds are read first to choose a sample size, then the image is decoded.
     * If the stream cannot be reset, only the sample size is returned, and the result can be passed back in with a new stream.
     *
     * @param stream
     *         Stream of a bitmap.
     * @param draftWidth
     *         If 0 or less, maximum width will be disregarded.
     * @param draftHeight
     *         If 0 or less, maximum height will be disregarded.
     * @param previousDecodedImage
     *         A previous result whose sample size is reused, or null.
     * @return Bitmap matching the closest size to specified maximum size expressed as a power of 2 or null if invalid.
     * @throws IOException
     *         if reading the stream's available byte count throws an exception.
     */
    public static DecodedBitmap decodeBitmapStream(InputStream stream, int draftWidth, int draftHeight, DecodedBitmap previousDecodedImage)
            throws IOException {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        if (previousDecodedImage == null || !previousDecodedImage.hasSampleSize()) {
            if (stream.markSupported()) {
                stream.mark(stream.available());
            }
            // Read only the image's dimensions.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(stream, null, options);
            if (options.outHeight == -1 || options.outWidth == -1) {
                return null;
            }

            // Find the largest sample size that keeps the given dimension(s) at or above the draft
            int originalSize = 1;
            if (draftWidth > 0 || draftHeight > 0) {
                int sampleSizeDraftWidth = Integer.MAX_VALUE;
                int sampleSizeDraftHeight = Integer.MAX_VALUE;
                if (draftWidth > 0) {
                    sampleSizeDraftWidth = getMaxSampleSize(options.outWidth, draftWidth);
                }
                if (draftHeight > 0) {
                    sampleSizeDraftHeight = getMaxSampleSize(options.outHeight, draftHeight);
                }
                originalSize = Math.min(sampleSizeDraftWidth, sampleSizeDraftHeight);
            }

            // Find the smallest sample size (and generate sub samples)
            // of this draft (if the draft is already within GL's MAX_TEXTURE_SIZE, this draft is used).
            int maxGlSupportedImageSize = getMaxBitmapSize();
            originalSize = Math.max(getMinSampleSize(options.outWidth, maxGlSupportedImageSize), originalSize);
            originalSize = Math.max(getMinSampleSize(options.outHeight, maxGlSupportedImageSize), originalSize);
            previousDecodedImage = new DecodedBitmap(originalSize, null);
            try {
                stream.reset();
            } catch (IOException ex) {
                return previousDecodedImage;
            }
            options.inJustDecodeBounds = false;
        }
        // Decode the draft bitmap
        options.inSampleSize = previousDecodedImage.getSampleSize();
        return new DecodedBitmap(previousDecodedImage.getSampleSize(), BitmapFactory.decodeStream(stream, null, options));
    }

    /**
     * Maximum image size Android GL can handle.
     * <hr/>
     * Note: the value is read from a temporary GL context and capped at 4096.
     *
     * @return Maximum size that Android GL can support.
     */
    private static int getMaxBitmapSize() {
        int DEVICE_MAX_BITMAP_SIZE = 4096;
        int DEVICE_MIN_BITMAP_SIZE = 1024;
        int DEFAULT_MAX_DIMENSION = 0;

        int maxTextureSize = DEFAULT_MAX_DIMENSION;
        EGL10 egl = (EGL10) EGLContext.getEGL();
        EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        egl.eglInitialize(display, new int[2]);
        int[] configAttributes = new int[]{
                EGL10.EGL_COLOR_BUFFER_TYPE, EGL10.EGL_RGB_BUFFER,
                EGL10.EGL_LEVEL, 0,
                EGL10.EGL_SURFACE_TYPE, EGL10.EGL_PBUFFER_BIT,
                EGL10.EGL_NONE
        };
        EGLConfig[] configs = new EGLConfig[1];
        int[] numConfig = new int[1];

        egl.eglChooseConfig(display, configAttributes, configs, 1, numConfig);
        if (numConfig[0] == 0) {
            return DEVICE_MIN_BITMAP_SIZE;
        }

        EGLConfig config = configs[0];
        EGLSurface surface = egl.eglCreatePbufferSurface(display, config, new int[]{
                EGL10.EGL_WIDTH, 64,
                EGL10.EGL_HEIGHT, 64,
                EGL10.EGL_NONE}
        );

        final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;
        EGLContext context = egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, new int[]{
                EGL_CONTEXT_CLIENT_VERSION, 1, EGL10.EGL_NONE}
        );

        egl.eglMakeCurrent(display, surface, surface, context);
        int[] maxSize = new int[1];
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxSize, 0);
        egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
        egl.eglDestroySurface(display, surface);
        egl.eglDestroyContext(display, context);
        egl.eglTerminate(display);
        maxTextureSize = maxSize[0];

        // A reported size of 0 falls back to the minimum; larger sizes are capped.
        if (maxTextureSize == DEFAULT_MAX_DIMENSION) {
            return DEVICE_MIN_BITMAP_SIZE;
        } else if (maxTextureSize > DEVICE_MAX_BITMAP_SIZE) {
            return DEVICE_MAX_BITMAP_SIZE;
        }
        return maxTextureSize;
    }

    private static int getMaxSampleSize(int currentDimension, int maximumDraftDimension) {
        int originalSize = 1;
        if (maximumDraftDimension > 0 && currentDimension > maximumDraftDimension) {
            int halfDimension = currentDimension / 2;
            // Find largest power of 2, so this dimension stays at or above the specified draft dimension
            while ((halfDimension / originalSize) >= maximumDraftDimension) {
                originalSize *= 2;
            }
        }

        return originalSize;
    }

    private static int getMinSampleSize(int currentDimension, int maximumDraftDimension) {
        int originalSize = 1;
        if (maximumDraftDimension > 0 && currentDimension > maximumDraftDimension) {
            // Find smallest power of 2, so this dimension will fit the specified draft dimension
            while ((currentDimension / originalSize) > maximumDraftDimension) {
                originalSize *= 2;
            }
        }

        return originalSize;
    }

    /**
     * Draws passed in bitmap where height is specified by passed in height.
     * Width is scaled to maintain ratio.
     *
     * @param bitmap
     *         Source bitmap.
     * @param endHeight
     *         Source bitmap is returned unchanged if 0.
     * @return Scaled bitmap by passed in dimensions.
     */
    public static Bitmap rescaleBitmapToHeight(Bitmap bitmap, int endHeight) {
        return rescaleBitmap(bitmap, 1, endHeight);
    }

    /**
     * Draws passed in bitmap where width is specified by passed in width.
     * Height is scaled to maintain ratio.
     *
     * @param bitmap
     *         Source bitmap.
     * @param endWidth
     *         Source bitmap is returned unchanged if 0.
     * @return Scaled bitmap by passed in dimensions.
     */
    public static Bitmap rescaleBitmapToWidth(Bitmap bitmap, int endWidth) {
        return rescaleBitmap(bitmap, endWidth, 1);
    }

    /**
     * Maintains bitmaps aspect ratio and draws it to the passed in dimensions.
     *
     * @param bitmap
     *         Source bitmap, returned if passed in dimension is 0.
     * @param endWidth
     *         Source bitmap is returned unchanged if 0.
     * @param endHeight
     *         same as endWidth.
     * @return Scaled bitmap by passed in dimensions.
     */
    public static Bitmap rescaleBitmap(Bitmap bitmap, int endWidth, int endHeight) {
        if (bitmap != null && endWidth != 0 && endHeight != 0) {
            float sourceWidth = bitmap.getWidth();
            float sourceHeight = bitmap.getHeight();

            float ratio = Math.min(sourceWidth / endWidth, sourceHeight / endHeight);
            bitmap = resizeBitmap(bitmap, (int) (sourceWidth / ratio), (int) (sourceHeight / ratio));
        }

        return bitmap;
    }

    /**
     * Draws passed in bitmap to passed in dimensions.
     *
     * @param bitmap       Source bitmap, null is returned as is.
     * @param endWidth     Target width.
     * @param endHeight    Target height.
     * @return Resized bitmap by passed in dimensions.
     */
    public static Bitmap resizeBitmap(Bitmap bitmap, int endWidth, int endHeight) {
        return bitmap == null ?
                bitmap :
                Bitmap.createScaledBitmap(bitmap, endWidth, endHeight, true);
    }

    private static Bitmap decodeBitmap(byte[] data, final int desireWidth, final int desireHeight) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ImageDecoder.Source source = ImageDecoder.createSource(ByteBuffer.wrap(data));
            ImageDecoder.OnHeaderDecodedListener listener = new ImageDecoder.OnHeaderDecodedListener() {
                @Override
                public void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
                    //calculate the sample size with integer division of the size by the desired size
                    //and cap the possibility of the result rounding down to 0
                    int inSampleSize = Math.max(
                            (info.getSize().getWidth()/desireWidth),
                            (info.getSize().getHeight()/desireHeight)
                    );

                    decoder.setTargetSampleSize(inSampleSize < 1 ? 1 : inSampleSize);
                }
            };

            try {
                return ImageDecoder.decodeBitmap(source, listener);
            }
            catch (IOException e) {
                return null;
            }
        }
        else {
            //  Read only the bounds from saved bitmap to figure out the correct in sample size
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, opts);

            //calculate the sample size with integer division of the size by the desired size
            opts.inSampleSize = Math.max(
                    (opts.outWidth/desireWidth),
                    (opts.outHeight/desireHeight)
            );

            opts.inJustDecodeBounds = false;

            //now actually decode the image with the correct
            //sample size, thus reducing the size of the actual image in memory
            return BitmapFactory.decodeByteArray(data, 0, data.length, opts);
        }
    }

}
