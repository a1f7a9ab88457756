package com.brivitra.patientengagement.core.images;

/**
 * Something whose image loads from a URL.
 */
public interface IImageDataSource {
    String getImageURL();
}
