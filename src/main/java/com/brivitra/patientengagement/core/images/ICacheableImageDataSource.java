package com.brivitra.patientengagement.core.images;

import java.util.Objects;

/**
 * An image source whose loaded image {@link ImageLoader} keeps in its cache.
 */
public interface ICacheableImageDataSource extends IImageDataSource {

    /**
     * @return true when the other source names the same cached image, so one load serves both
     */
    default boolean matchesDataSource(ICacheableImageDataSource other) {
        return other != null && Objects.equals(ImageLoader.getCacheKey(this), ImageLoader.getCacheKey(other));
    }
}
