package com.brivitra.patientengagement.pdfviewer.utilities;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

/**
 * File action utility methods.
 */
public final class FileUtils {
    /**
     * Copies the contents of one file into another.
     *
     * @param src source file to get contents from.
     * @param dst destination file where contents will be copied into.
     * @throws IOException if the copy fails.
     */
    public static void copy(@NonNull File src, @NonNull File dst) throws IOException {
        FileChannel inChannel = null;
        FileChannel outChannel = null;
        try {
            // The input and output streams are closed only through their channels, which are
            // closed in the finally block even when the transfer throws.
            inChannel = new FileInputStream(src).getChannel();
            outChannel = new FileOutputStream(dst).getChannel();
            // A single transferFrom call is not guaranteed to move every byte for a large source,
            // and a short transfer raises no error, so transfer repeats until every byte is moved.
            long size = inChannel.size();
            long position = 0;
            while (position < size) {
                long transferred = outChannel.transferFrom(inChannel, position, size - position);
                if (transferred <= 0) {
                    throw new IOException("Copy ended before all bytes were transferred");
                }
                position += transferred;
            }
        } finally {
            // A null channel from a failed open is skipped, so a failure on either stream still
            // lets the other one close.
            closeAutoCloseable(outChannel);
            closeAutoCloseable(inChannel);
        }
    }

    /**
     * Closes an <code>AutoCloseable</code> ignoring any exceptions.
     * @param autoCloseable to close.
     */
    public static void closeAutoCloseable(@Nullable AutoCloseable autoCloseable) {
        if (autoCloseable != null) {
            try {
                // Close failures are swallowed so that cleanup in a finally block cannot hide the
                // original exception.
                autoCloseable.close();
            } catch (Exception ignored) {
            }
        }
    }

    private FileUtils() {
        // Hide utility class constructor.
    }
}
