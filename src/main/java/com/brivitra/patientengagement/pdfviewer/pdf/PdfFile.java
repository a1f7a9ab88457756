package com.brivitra.patientengagement.pdfviewer.pdf;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.brivitra.patientengagement.pdfviewer.utilities.BitmapCache;
import com.brivitra.patientengagement.pdfviewer.utilities.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Renders a PDF.
 */
public class PdfFile {
    @NonNull
    private BitmapCache bitmapCache;
    private int pageCount;
    @NonNull
    private File tempFile;

    /**
     * Construct an object that represents the given file.
     *
     * @param context - The context for accessing resources.
     * @param file    - The file representing the pdf.
     */

    public PdfFile(@NonNull Context context, @NonNull File file) {
        try {
            // Pages are always read from this private copy in the cache directory, not from the
            // source file.
            tempFile = File.createTempFile("PDF", null, context.getCacheDir());
            FileUtils.copy(file, tempFile);
        } catch (IOException ignored) {
        }
        if (tempFile != null) {
            loadPageCount();
        }
        bitmapCache = new BitmapCache();
    }

    /**
     * Returns a PdfRenderer to the temporary file.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @NonNull
    private PdfRenderer openRenderer(@NonNull ParcelFileDescriptor descriptor) throws IOException {
        return new PdfRenderer(descriptor);
    }

    /**
     * Sets up the pageCount.
     */
    private void loadPageCount() {
        ParcelFileDescriptor descriptor = null;
        PdfRenderer renderer = null;
        try {
            descriptor = openDescriptor();
            // Opened once only to read the count; the renderer and descriptor are closed straight
            // away and reopened for each render.
            renderer = openRenderer(descriptor);
            pageCount = renderer.getPageCount();
        } catch (IOException e) {
            // Any open failure, including an unreadable copy, makes the page count 0.
            pageCount = 0;
        } finally {
            FileUtils.closeAutoCloseable(descriptor);
            FileUtils.closeAutoCloseable(renderer);
        }
    }

    /**
     * Gets a page requested, or returns the page if it was already in the cache, or null if the cache did not contain the Bitmap.
     *
     * @param index     - Index of the page to get.
     * @param fetchPage - True iff a page should be fetched if it is not in the cache. False otherwise.
     */

    @Nullable
    public Bitmap getPage(int index, boolean fetchPage) {
        String key = getPageKey(index);
        Bitmap bitmap = bitmapCache.getBitmap(key);
        if (bitmap == null && fetchPage) {
            // Renders synchronously on the calling thread; the one-element range returns the
            // bitmap at index 0, which is null if rendering failed.
            Bitmap[] pages = getPages(index, index + 1);
            return pages == null ? null : pages[0];
        } else {
            return bitmap;
        }
    }

    /**
     * Returns the stored pageCount.
     */
    public int getPageCount() {
        return pageCount;
    }

    /**
     * Launches AsyncTask to get the pages.
     *
     * @param from     - Inclusive index of the first page.
     * @param to       - Exclusive index of the last page.
     * @param callback - Optional callback used to pass results. If not provided, the AsyncTask returned can be used to get results using AsyncTask.get();
     * @return AsyncTask used to execute the work.
     */
    @SuppressLint("StaticFieldLeak")
    @Nullable
    public AsyncTask getPages(final int from,
                              final int to,
                              @Nullable final AppointmentProvider callback) {
        // An empty range yields no task and the callback is never called; a reversed range is
        // swapped, so (5, 2) loads pages 2 to 4.
        if (from == to) {
            return null;
        } else if (from > to) {
            return getPages(to, from, callback);
        } else if (from < 0 || from >= pageCount || to > pageCount || !tempFile.exists()) {
            return null;
        }

        return new AsyncTask<Integer, Void, Bitmap[]>() {
            @Override
            protected Bitmap[] doInBackground(Integer[] ints) {
                // Bounds are checked again inside the synchronized overload, which also serializes
                // renderer access.
                return getPages(ints[0], ints[1]);
            }

            @Override
            protected void onPostExecute(Bitmap[] bitmaps) {
                if (callback != null) {
                    callback.onPagesLoaded(bitmaps);
                }
            }
        }.execute(from, to);
    }

    /**
     * Returns true iff the number of pages is not 0.
     */
    public boolean isValid() {
        return pageCount > 0;
    }

    /**
     * Returns a ParcelFileDescriptor for the temporary file.
     */
    @NonNull
    private ParcelFileDescriptor openDescriptor() throws FileNotFoundException {
        return ParcelFileDescriptor.open(tempFile, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    /**
     * Returns an array of pages requested, or returns the pages if they are already in the cache. Blocks until done.
     *
     * @param from - Inclusive index of the first page.
     * @param to   - Exclusive index of the last page.
     * @return An array of Bitmaps.
     */
    public synchronized Bitmap[] getPages(int from, int to) {
        if (from == to) {
            return null;
        } else if (from > to) {
            return getPages(to, from);
        } else if (from < 0 || from >= pageCount || to > pageCount) {
            return null;
        } else {
            int count = to - from;
            Bitmap[] bitmaps = new Bitmap[count];

            ParcelFileDescriptor descriptor = null;
            PdfRenderer renderer = null;

            try {
                descriptor = openDescriptor();
                renderer = openRenderer(descriptor);
                for (int i = 0; i < count; i++) {
                    int index = i + from;
                    String key = getPageKey(index);
                    Bitmap bitmap = bitmapCache.getBitmap(key);
                    if (bitmap == null) {
                        PdfRenderer.Page page = renderer.openPage(index);
                        try {
                            // Pages are rendered at four times their point size; a 612 by 792 page
                            // gives a 2448 by 3168 ARGB_8888 bitmap, about 31 MB.
                            bitmap = Bitmap.createBitmap(Math.round(page.getWidth() * 4), Math.round(page.getHeight() * 4), Bitmap.Config.ARGB_8888);
                            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                        } finally {
                            page.close();
                        }
                        bitmapCache.putBitmap(key, bitmap);
                    }
                    bitmaps[i] = bitmap;
                }
            } catch (Throwable ignored) {
                // Pages that could not be rendered stay null.
            } finally {
                // The descriptor is closed before the renderer; both are closed whether rendering
                // succeeded or not.
                FileUtils.closeAutoCloseable(descriptor);
                FileUtils.closeAutoCloseable(renderer);
            }

            return bitmaps;
        }
    }

    /**
     * Returns the cache key that represents the given page.
     *
     * @param page - The page index.
     */
    @NonNull
    private String getPageKey(int page) {
        // Zero-padded to four digits, so page 7 becomes "PdfPage0007".
        return String.format("PdfPage%04d", page);
    }
}
