package com.brivitra.patientengagement.core.images;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;

import com.brivitra.patientengagement.core.utilities.UiUtil;

/**
 * Image data source backed by a locally defined image.
 */

public class LocalImageDataSource implements IImageDataSource {
    private BitmapDrawable _localImage;

    /**
     * Creates a local image data source that uses the specified drawable resource.
     *
     * @param context Any context.
     * @param resourceID Res ID of the image in drawable
     */
    public LocalImageDataSource(Context context, int resourceID){
        _localImage = UiUtil.drawableToBitmapDrawable(context, resourceID);
    }

    /**
     * Creates a local image data source that uses the specified local image.
     */
    public LocalImageDataSource(BitmapDrawable localImage){
        _localImage = localImage;
    }

    /**
     * There is never a URL for a local image, so callers must use getLocalImage instead.
     */
    @Override
    public String getImageURL() {
        return null;
    }

    /**
     * Holds whatever the constructor received; the drawable conversion happens once, at
     * construction.
     */
    public BitmapDrawable getLocalImage() {
        return _localImage;
    }
}
