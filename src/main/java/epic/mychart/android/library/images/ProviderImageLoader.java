/*
 * Loads images for identifiers asynchronously through CustomAsyncTask and reports each result to
 * an optional ImageLoadListener. Each public entry point first checks that the image can be
 * loaded, and reports failure on the listener if not. loadDescriptorImage and loadProviderImage
 * answer straight from ImageCache when their cache key already holds an image. Provider images
 * take one of two routes: a blob photo service call parsed with ProviderBlobImageResponse, or a
 * plain image request at thumbnail size. A static set of failed image IDs is shared by all calls,
 * and any ID in it counts as not loadable from then on.
 */
package epic.mychart.android.library.images;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Size;

import epic.mychart.android.library.customobjects.ServiceResponse;
import epic.mychart.android.library.general.AuthenticateResponse;
import epic.mychart.android.library.utilities.CustomAsyncTask;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.utilities.TextHelper;
import epic.mychart.android.library.utilities.ThrowingProcessor;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Manages loading of provider images.
 */
public class ProviderImageLoader {
    /**
     * Only the non-blob provider path requests this 400 by 400 size; the other fetches pass a 0 by
     * 0 size to requestImage.
     */
    private static final Size THUMBNAIL_SIZE = new Size(400, 400);
    /**
     * Only ImageCallback adds to this set, and nothing in this class removes entries. Blob photo
     * failures are not recorded here.
     */
    private static final Set<String> failedKeys = new HashSet<>();

    /**
     * This path does not check the cache and passes useCache as false, so a loaded image is never
     * stored.
     */
    public static void loadImage(Context context, ImageIdentifier descriptor, ImageLoadListener callback) {
        if (!isImageLoadable(descriptor)) {
            if (callback != null) {
                callback.onImageLoadFailed(descriptor);
            }
            return;
        }

        loadImageWithCache(context, descriptor, callback, false);
    }

    public static void loadDescriptorImage(Context context, ImageDescriptor descriptor, ImageLoadListener callback) {
        if (!isImageLoadable(descriptor)) {
            if (callback != null) {
                callback.onImageLoadFailed(descriptor);
            }
            return;
        }

        // On a cache hit, the listener is called synchronously from this method and no request is
        // made.
        if (ImageCache.isCached(descriptor.getCacheKey())) {
            BitmapDrawable cachedImage = ImageCache.get(descriptor.getCacheKey());
            if (callback != null) {
                callback.onImageLoaded(cachedImage, descriptor);
            }

            return;
        }

        // Passing useCache as true requires an ImageDescriptor source, because ImageCallback casts
        // to that type to read the cache key.
        loadImageWithCache(context, descriptor, callback, true);

    }

    /**
     * Determines whether image bytes can be retrieved for the specified provider.
     *
     * @param identifier Provider image descriptor.
     * @return True if the image bytes can be retrieved; false otherwise.
     */
    public static boolean isImageLoadable(ImageIdentifier identifier) {
        if (identifier == null) {
            return false;
        }

        // The order of checks matters. ProviderImageDescriptor extends ImageDescriptor, so testing
        // it first keeps the blob photo rules from being bypassed.
        if (identifier instanceof ProviderImageDescriptor) {
            return isProviderLoadable((ProviderImageDescriptor)identifier);
        }

        if (identifier instanceof ImageDescriptor) {
            return isDescriptorLoadable((ImageDescriptor)identifier);
        }

        // A plain identifier needs only a non-empty image ID that is not in failedKeys.
        return isLoadable(identifier);
    }

    /**
     * Retrieves the bitmap bytes for a specified provider. Retrieved images
     * are cached when possible for faster subsequent reads.
     *
     * @param context Context from which resources will be retrieved.
     * @param descriptor ProviderImageDescriptor of the provider.
     * @param callback Called when images are retrieved from the service.
     */
    public static void loadProviderImage(Context context, ProviderImageDescriptor descriptor,
                                         ImageLoadListener callback) {
        if (!isImageLoadable(descriptor)) {
            if (callback != null) {
                callback.onImageLoadFailed(descriptor);
            }
            return;
        }

        if (ImageCache.isCached(descriptor.getCacheKey())) {
            BitmapDrawable cachedImage = ImageCache.get(descriptor.getCacheKey());
            if (callback != null) {
                callback.onImageLoaded(cachedImage, descriptor);
            }

            return;
        }

        boolean supportsProviderPhotos = Session.hasFeature2016(AuthenticateResponse.
                Available2016Features.PROVIDER_PHOTOS);

        // Both conditions must hold. A blob descriptor on a session without the 2016 provider
        // photos feature takes the image ID path at thumbnail size instead.
        if (descriptor.isBlobPhoto() && supportsProviderPhotos) {
            loadProviderBlobPhoto(context, descriptor, callback);
        } else {
            // Caching here relies on the cache key, which isProviderLoadable already required to
            // be non-empty.
            fetchImage(context, descriptor, callback, true, THUMBNAIL_SIZE);
        }
    }

    private static boolean isLoadable(ImageIdentifier identifier) {
        return !TextHelper.isNullOrEmpty(identifier.getImageId()) && !failedKeys.contains(
                identifier.getImageId());
    }

    private static boolean isDescriptorLoadable(ImageDescriptor descriptor) {
        // The cache key is required because a successful result from loadDescriptorImage is stored
        // under it.
        if (TextHelper.isNullOrEmpty(descriptor.getCacheKey())) {
            return false;
        }

        return !TextHelper.isNullOrEmpty(descriptor.getImageId()) && !failedKeys.contains(
                descriptor.getImageId());
    }

    private static void loadImageWithCache(Context context, ImageIdentifier identifier, ImageLoadListener callback, boolean useCache) {
        // A zero width and height are passed through to requestImage unchanged.
        fetchImage(context, identifier, callback, useCache, new Size(0,0));
    }

    private static void fetchImage(Context context, ImageIdentifier identifier, ImageLoadListener callback, boolean useCache, Size size) {
        // ImageCallback receives the bitmap, or a null or error result, once the request
        // completes.
        CustomAsyncTask<Bitmap> asyncTask = new CustomAsyncTask<>(new ImageCallback(context,identifier, callback, useCache));
        String imageId = identifier.getImageId();
        asyncTask.requestImage(imageId, size.getWidth(), size.getHeight(), true);
    }

    public static boolean isProviderLoadable(ProviderImageDescriptor descriptor) {
        // A blob descriptor needs only a provider ID. It is not checked against failedKeys, since
        // blob failures never add to that set.
        if (TextHelper.isNullOrEmpty(descriptor.getCacheKey())) {
            return false;
        }

        if (descriptor.isBlobPhoto()) {
            return !TextHelper.isNullOrEmpty(descriptor.getProviderId());
        }

        return !TextHelper.isNullOrEmpty(descriptor.getImageId()) && !failedKeys.contains(descriptor.getImageId());
    }

    /**
     * Callback class for handling image responses.
     */
    private static class ImageCallback implements ThrowingProcessor<Bitmap> {

        private Context context;
        private ImageIdentifier source;
        private ImageLoadListener listener;
        /**
         * In the shown callers, this is true only for ImageDescriptor sources: loadDescriptorImage
         * and the non-blob branch of loadProviderImage.
         */
        private boolean useCache;

        private ImageCallback(Context context, ImageIdentifier source, ImageLoadListener listener, boolean useCache) {
            this.context = context;
            this.source = source;
            this.listener = listener;
            this.useCache = useCache;
        }

        @Override
        public void processValue(Bitmap value) {
            // A null bitmap counts as a failure and goes through processSession, so its image ID
            // is recorded as failed.
            if (value == null) {
                processSession(null);
                return;
            }
            BitmapDrawable drawable = new BitmapDrawable(context.getResources(), value);
            if (useCache) {
                ImageCache.put(((ImageDescriptor)source).getCacheKey(), drawable);
            }
            if (listener != null) {
                listener.onImageLoaded(drawable, source);
            }
        }

        @Override
        public void processSession(ServiceResponse error) {
            // The ID is recorded, so later calls with it fail at the loadability check without a
            // new request. The error details are not passed on to the listener.
            failedKeys.add(source.getImageId());
            if (listener != null) {
                listener.onImageLoadFailed(source);
            }
        }
    }

    private static void loadProviderBlobPhoto(Context context, ProviderImageDescriptor descriptor,
                                              ImageLoadListener callback) {
        ProviderBlobCallback processor = new ProviderBlobCallback(context, descriptor, callback);
        CustomAsyncTask<String> asyncTask = new CustomAsyncTask<>(processor);
        // The 2016 service namespace set here matches the one ProviderPhotoRequest uses to build
        // the XML body.
        asyncTask.setNamespace(CustomAsyncTask.Namespace.MyChart_2016_Service);

        ProviderPhotoRequest request = new ProviderPhotoRequest(descriptor.getProviderId(),
                descriptor.getOrganization());

        try {
            // If building the XML throws IOException, the listener is told of the failure
            // synchronously and no request is sent.
            String xmlData = request.buildRequest();
            asyncTask.requestPostWithExecutor("Shared/GetProviderBlobPhoto",
                    xmlData, Session.getLocalUserIndex(), true);
        } catch (IOException e) {
            if (callback != null) {
                callback.onImageLoadFailed(descriptor);
            }
        }
    }

    /**
     * Callback class for handling image responses from the blob storage service.
     */
    private static class ProviderBlobCallback implements ThrowingProcessor<String> {
        private Context context;
        private ProviderImageDescriptor descriptor;
        private ImageLoadListener listener;

        private ProviderBlobCallback(Context context, ProviderImageDescriptor descriptor,
                                     ImageLoadListener listener) {
            this.context = context;
            this.descriptor = descriptor;
            this.listener = listener;
        }

        @Override
        public void processValue(String value) {
            if (value == null) {
                processSession(null);
                return;
            }

            ProviderBlobImageResponse response = new ProviderBlobImageResponse();
            try {
                XmlPullParser parser = XmlParserUtil.createParser(value);
                // Parsing runs until the end of the GetProviderPhotoBlobResponse element. A parse
                // error is reported as a failure, the same as a null response.
                response.parseXml(parser, "GetProviderPhotoBlobResponse");
            } catch (XmlPullParserException | IOException e) {
                processSession(null);
                return;
            }

            BitmapDrawable drawable = response.toDrawable(context);
            // A drawable with a null bitmap is treated as a failure, because decodeByteArray returns
            // null for bytes it cannot decode.
            if (drawable == null || drawable.getBitmap() == null) {
                processSession(null);
                return;
            }
            // Only bitmaps that decoded are cached, under the descriptor's cache key.
            ImageCache.put(descriptor.getCacheKey(), drawable);

            if (listener != null) {
                listener.onImageLoaded(drawable, descriptor);
            }
        }

        @Override
        public void processSession(ServiceResponse error) {
            // Unlike ImageCallback, this failure does not add to failedKeys, so the next call for
            // this descriptor asks the blob service again.
            if (listener != null) {
                listener.onImageLoadFailed(descriptor);
            }
        }
    }
}
