package epic.mychart.android.library.images;

/**
 * Provides attributes on a component that will be used to load an image.
 */
public interface ImageIdentifier {
    /**
     * The ID used to retrieve the image. When a cache key is needed in conjunction with this ID,
     * {@link ImageDescriptor} should be used, which requires an additional implementation of the cache key.
     */
    String getImageId();
}
