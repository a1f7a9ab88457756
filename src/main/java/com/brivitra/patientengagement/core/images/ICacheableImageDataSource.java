package com.brivitra.patientengagement.core.images;

/**
 * An image source whose loaded image {@link ImageLoader} keeps in its cache.
 */
public interface ICacheableImageDataSource extends IImageDataSource {
}
