package epic.mychart.android.library.utilities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.EGL14;
import android.opengl.GLES10;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public final class BitmapSampler
{
    /**
     * Decodes a bitmap directly from an input stream with a sample size applied
     * that ensures it fits in the desired max image size and is within the maximum
     * texture size of the GPU.
     *
     * Note: maxImageWidth and maxImageHeight allow sparse definition. For instance, to
     * scale to a max image width only you can set maxImageWidth to the required value
     * and maxImageHeight to a value <= 0.
     *
     * @param inputStream The input stream to decode the Bitmap from
     * @param maxImageWidth The maximum width, in pixels, of the output image.
     *                      Enforced only if value is > 0.
     * @param maxImageHeight The maximum height, in pixels, of the output image.
     *                       Enforced only if value is > 0.
     * @param prevSample An existing valid sample state for the input bitmap.
     *                   If valid, its sample size is reused instead of probing
     *                   the image bounds and the GPU limitation again.
     *
     * @return An instance of {@link SampledBitmap} that stores the sample size and the
     * decoded bitmap, or only the sample size if the stream could not be reset. Returns
     * a value of null if the stream's bounds could not be decoded.
     */
    @SuppressWarnings("JavadocReference")
    public static @Nullable SampledBitmap decodeSampledStream(@NonNull final InputStream inputStream,
                                                              final int maxImageWidth, final int maxImageHeight,
                                                              @Nullable SampledBitmap prevSample) throws IOException {
        final BitmapFactory.Options bitmapDecodeOptions = new BitmapFactory.Options();

        // If there is no prior sample parameters, try to decode them
        if (prevSample == null || !prevSample.isValidSampleSize()) {
            if (inputStream.markSupported()) {
                // Mark the stream position so it can be reset after reading the bounds
                final int availableBytes = inputStream.available();
                // The read limit is the byte count available now; if bounds decoding reads
                // further, reset fails and only the sample size is returned.
                inputStream.mark(availableBytes);
            }

            bitmapDecodeOptions.inJustDecodeBounds = true;

            BitmapFactory.decodeStream(inputStream, null, bitmapDecodeOptions); // Our Bitmap Bound Calculation
            // BitmapFactory sets -1 when it cannot decode the bounds.
            if (bitmapDecodeOptions.outHeight == -1) {
                return null; // Not an image
            }

            if (bitmapDecodeOptions.outWidth == -1) {
                return null; // Not an image
            }

            // Scale to the minimum required size to ensure the output image fits in the requested dimensions
            int minSampleSize = 1;

            if (maxImageWidth > 0 || maxImageHeight > 0) {
                // Integer.MAX_VALUE is a placeholder so the height result wins the min when only
                // the height is bounded.
                minSampleSize = maxImageWidth > 0 ? computeMinSampleSize(bitmapDecodeOptions.outWidth, maxImageWidth) : Integer.MAX_VALUE;
                // Taking the min of the two sample sizes keeps detail on the tighter axis.
                // Example: 4000 wide with max 1000 gives 4, decoding to 1000.
                minSampleSize = maxImageHeight > 0 ? Math.min(computeMinSampleSize(bitmapDecodeOptions.outHeight, maxImageHeight), minSampleSize) : minSampleSize;
            }

            // Find the minimum required sample size to ensure the output image can fit as a texture
            final int maxSupportedTextureSize = queryMaxTextureSize();
            // Example: 5000 px with a 4096 texture limit gives 2, so 2500 px fits.
            final int minTextureWidthSampleSize = computeMaxSampleSize(bitmapDecodeOptions.outWidth, maxSupportedTextureSize);
            final int minTextureHeightSampleSize = computeMaxSampleSize(bitmapDecodeOptions.outHeight, maxSupportedTextureSize);

            // The largest requirement wins, so the result fits the texture limit even if it
            // shrinks below the requested size. All inputs are powers of two, which inSampleSize
            // handles exactly.
            final int requiredSampleSize = Math.max(minTextureHeightSampleSize, Math.max(minTextureWidthSampleSize, minSampleSize));

            // The bitmap is null here until the full decode below succeeds.
            prevSample = new SampledBitmap(requiredSampleSize, null);

            // Reset the stream so the full bitmap can be decoded.
            try {
                inputStream.reset();
            } catch (IOException e) {
                // If setting the stream position fails, return only the sampleSize
                return prevSample;
            }

            bitmapDecodeOptions.inJustDecodeBounds = false;
        }

        // On reuse the stream is not probed, so it must already be positioned at the image start.
        bitmapDecodeOptions.inSampleSize = prevSample.getSampleSize();
        return new SampledBitmap(prevSample.getSampleSize(),
                BitmapFactory.decodeStream(inputStream, null, bitmapDecodeOptions));
    }

    // Smallest power of two that brings the dimension within the maximum.
    private static int computeMaxSampleSize(final int imageDimension, final int maxDimension) {
        int sampleSize = 1;
        if (maxDimension > 0 && imageDimension > maxDimension) {
            while (imageDimension / sampleSize > maxDimension) {
                sampleSize *= 2;
            }
        }

        return sampleSize;
    }

    // Largest power of two that keeps the dimension at or above the maximum.
    private static int computeMinSampleSize(final int imageDimension, final int maxDimension) {
        int sampleSize = 1;
        if (maxDimension > 0 && imageDimension > maxDimension) {
            while (imageDimension / 2 / sampleSize >= maxDimension) {
                sampleSize *= 2;
            }
        }

        return sampleSize;
    }

    // Creates a temporary GL context to query the maximum texture size.
    private static int queryMaxTextureSize() {
        final EGL10 eglContext = (EGL10) EGLContext.getEGL();
        final EGLDisplay eglDisplay = eglContext.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        final int[] eglVersionInts = new int[2];
        // An EGL display must be initialized before a config can be chosen.
        eglContext.eglInitialize(eglDisplay, eglVersionInts);

        // RGB color buffer, pbuffer surface support
        final int eglConfigAttribs[] = {
                EGL10.EGL_COLOR_BUFFER_TYPE, EGL10.EGL_RGB_BUFFER,
                EGL10.EGL_LEVEL, 0,
                EGL10.EGL_SURFACE_TYPE, EGL10.EGL_PBUFFER_BIT,
                EGL10.EGL_NONE
        };

        final EGLConfig[] eglConfig = new EGLConfig[1];
        final int eglNumConfig[] = new int[1];
        eglContext.eglChooseConfig(eglDisplay, eglConfigAttribs, eglConfig, 1, eglNumConfig);
        // 1024 is used as a conservative texture limit when no config matches.
        if (eglNumConfig[0] == 0) { // No matching config, fall back to 1024
            return 1024;
        }

        // 64x64 offscreen pixel buffer
        final int attribList[] = {
                EGL10.EGL_WIDTH, 64,
                EGL10.EGL_HEIGHT, 64,
                EGL10.EGL_NONE
        };

        final EGLSurface eglSurface = eglContext.eglCreatePbufferSurface(eglDisplay, eglConfig[0], attribList);

        // Client version 1 context
        final int[] attrib_list = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 1, EGL10.EGL_NONE };
        final EGLContext eglOGLContext = eglContext.eglCreateContext(eglDisplay, eglConfig[0], EGL10.EGL_NO_CONTEXT, attrib_list);
        // The GL query below needs a current context on this thread.
        eglContext.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglOGLContext);

        int[] maxSize = new int[1];
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxSize, 0);

        // Tear down the GL context
        eglContext.eglMakeCurrent(eglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
        eglContext.eglDestroySurface(eglDisplay, eglSurface);
        eglContext.eglDestroyContext(eglDisplay, eglOGLContext);
        eglContext.eglTerminate(eglDisplay);

        // Fall back to 1024 if the query returned nothing
        if (maxSize[0] == 0){
            // A zero from the query falls back to the same 1024 limit.
            return 1024;
        }

        return maxSize[0];
    }

    /**
     * Container class for Bitmap and sample size. Allows passing of deduced sample size
     * in subsequent calls to {@link #decodeSampledStream(InputStream, int, int, SampledBitmap)}.
     *
     */
    public static class SampledBitmap {
        private final int sampleSize;
        private final Bitmap bitmap;

        public SampledBitmap(final int sampleSize, final Bitmap bitmap) {
            this.sampleSize = sampleSize;
            this.bitmap = bitmap;
        }

        public Bitmap getBitmap() {
            return this.bitmap;
        }

        /**
         * @return An integer sample size value to be used with a {@link BitmapFactory.Options}
         * in a subsequent call to {@link #decodeSampledStream(InputStream, int, int, SampledBitmap)}
         */
        public int getSampleSize() {
            return sampleSize;
        }

        public boolean hasBitmap() {
            return bitmap != null;
        }

        public boolean isValidSampleSize() {
            // 0 or negative means no sample has been computed, so the next decode probes again.
            return sampleSize >= 1;
        }
    }
}
