package epic.mychart.android.library.images;

/**
 * Provides attributes on {@code ImageIdentifier} used for loading and caching images.
 */
public interface ImageDescriptor extends ImageIdentifier {
    /**
     * The unique key used for caching the image in an in-memory LRU cache.
     */
    String getCacheKey();
}
