package com.brivitra.patientengagement.homepage;

import android.content.Context;

import com.brivitra.patientengagement.core.images.IImageDataSource;
import com.brivitra.patientengagement.core.images.LocalImageDataSource;
import com.brivitra.patientengagement.core.utilities.StringUtils;

import java.util.Locale;

/**
 * Turns the icon keys and descriptors that the home page's feed and menus receive into images: the
 * app's drawable of that name, or null (no icon) where the app has none.
 */
public final class ImageDataSourceFactory {

    private ImageDataSourceFactory() {
    }

    public static IImageDataSource getImageDataSource(Context context, String iconKey) {
        if (context == null || StringUtils.isNullOrWhiteSpace(iconKey)) {
            return null;
        }
        int resourceId = context.getResources().getIdentifier(iconKey.trim().toLowerCase(Locale.US), "drawable", context.getPackageName());
        return resourceId == 0 ? null : new LocalImageDataSource(context, resourceId);
    }

    public static IImageDataSource getIconDataSource(Context context, String iconDescriptor) {
        return getImageDataSource(context, iconDescriptor);
    }
}
