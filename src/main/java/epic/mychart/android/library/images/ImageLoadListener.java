package epic.mychart.android.library.images;

import android.graphics.drawable.BitmapDrawable;

/**
 * Told when an image that {@link ProviderImageLoader} loads is ready, or could not be loaded.
 */
public interface ImageLoadListener {

    void onImageLoaded(BitmapDrawable image, ImageIdentifier identifier);

    void onImageLoadFailed(ImageIdentifier identifier);
}
