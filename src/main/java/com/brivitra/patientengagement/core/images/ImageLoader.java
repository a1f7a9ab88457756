/*
 * Loads images from three source kinds. Local images are returned at once, URL images come through
 * the URL service, and provider photos stored as blobs come through the blob service. The public
 * loadImage first checks isValidImageSource, then handles local sources directly, then looks in an
 * LRU cache keyed by getCacheKey, and finally dispatches to the blob or URL path. A wrapping
 * listener records failures in the invalid URL or provider ID sets, so later checks refuse the
 * same source, and stores successes in the cache. Concurrent loads of matching cacheable URL
 * images are merged into one request that notifies every caller. All state is static and shared,
 * and package-level setters can replace it.
 */
package com.brivitra.patientengagement.core.images;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.LruCache;
import android.util.Size;
import android.webkit.URLUtil;

import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.OrganizationContext;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.session.SupportedFeature;
import com.brivitra.patientengagement.core.utilities.BitmapUtil;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener;
import com.brivitra.patientengagement.core.webservice.OnWebServiceErrorListener;
import com.brivitra.patientengagement.core.webservice.WebService;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * A static class for loading images of three source types:
 * <br/>{@link IImageDataSource#getImageURL() URL} to load the image from.</br>
 * <br/>Blob image of the ID of the {@link IProviderImageDataSource#getProviderID() provider} to load the image for.</br>
 * <br/>Local image from {@link LocalImageDataSource#getLocalImage() source}.</br>
 * Cacheable images are cached to limit redundant loading between images.
 * All images also have safety checks to limit issues from causing multiple failures of the same image load.
 * These safety conditions should be checked using {@link ImageLoader#canLoadImage(IImageDataSource) canLoadImage},
 * and should not be loaded if {@link ImageLoader#canLoadImage(IImageDataSource) canLoadImage}
 * returns {@code false}. The use of the safety conditions is a necessity to limit network load.
 */
public class ImageLoader {

    /**
     * The maximum size for a provider image.
     * Images will be scaled to this size if they are too large when loading.
     * This applies to provider images only.
     */
    private static final Size MAX_PROVIDER_IMAGE_SIZE = new Size(400, 400);

    /**
     * The maximum memory available to the app, in kilobytes.
     */
    @SuppressWarnings("ConstantConditions")
    private static final int MAX_MEMORY = (int) (Runtime.getRuntime().maxMemory() / 1024);

    /**
     * The total cache size. Set to 1/8 of the {@link #MAX_MEMORY total memory available to the app}.
     */
    @SuppressWarnings("ConstantConditions")
    private static final int CACHE_SIZE = MAX_MEMORY / 8;

    /**
     * The URL web service api. Used to load images from a URL image source.
     */
    private static URLImageWebServiceAPI sURLWebServiceAPI = URLImageWebServiceAPI.getApi();

    /**
     * The Blob web service api. Used to load blob images from provider image sources
     */
    private static IBlobImageWebServiceAPI sBlobWebServiceAPI = GeneratedBlobImageWebServiceAPI.getApi();

    /**
     * Used for image caching to limit the amount of requests to the server.
     */
    private static LruCache<String, BitmapDrawable> sCache = createCache();

    /**
     * Entries are weighed in kilobytes to match CACHE_SIZE. A 400x400 ARGB_8888 bitmap is 640000
     * bytes, or 625 KB, so with 256 MB max memory the 32768 KB cache holds about 52 such images.
     */
    private static LruCache<String, BitmapDrawable> createCache() {
        return new LruCache<String, BitmapDrawable>(CACHE_SIZE) {
            @Override
            protected int sizeOf(String key, BitmapDrawable value) {
                return value.getBitmap().getByteCount() / 1024;
            }
        };
    }

    /**
     * The set of URLs that have been identified to fail to load.
     * This will limit the amount of "redundant" server calls.
     * Images cannot be loaded until they have the following statements true:
     * {@code hasImageURL() && !getInvalidURLs().contains(image.getImageURL())}
     * The safety conditions have already been checked if you use {@link ImageLoader#canLoadImage(IImageDataSource) canLoadImage}
     */
    private static HashSet<String> sInvalidURLs = new HashSet<>();

    /**
     * The set of provider ids that have been identified to fail to load.
     * This will limit the amount of "redundant" blob calls.
     * Images cannot be loaded until they have the following statements true:
     * {@code hasProviderID && !getInvalidProviderIDs.contains(image.getProviderID())}
     * The safety conditions have already been checked if you use {@link ImageLoader#canLoadImage(IImageDataSource) canLoadImage}
     */
    private static HashSet<String> sInvalidProviderIDs = new HashSet<>();

    /**
     * In-flight cacheable URL requests. Every read or change synchronizes on this list itself,
     * both in loadURLImage and in the request callbacks.
     */
    private static final List<RedundantCachedImageRequest> sRedundantRequests = new ArrayList<>();

    /* Allow overwriting the default, static instances. */

    static void resetDependenciesToDefaults() {
        // Swaps in the default APIs and a new empty cache and invalid sets, forgetting every
        // earlier failure and cached image.
        sURLWebServiceAPI = URLImageWebServiceAPI.getApi();
        sBlobWebServiceAPI = GeneratedBlobImageWebServiceAPI.getApi();
        sCache = createCache();
        sInvalidURLs = new HashSet<>();
        sInvalidProviderIDs = new HashSet<>();
    }

    /**
     * Replaces the shared service used by every later URL load.
     */
    static void setURLServiceAPI(URLImageWebServiceAPI webServiceAPI) {
        sURLWebServiceAPI = webServiceAPI;
    }

    static void setBlobServiceAPI(IBlobImageWebServiceAPI webServiceAPI) {
        sBlobWebServiceAPI = webServiceAPI;
    }

    static void setCache(LruCache<String, BitmapDrawable> cache) {
        sCache = cache;
    }

    static void setInvalidURLSet(HashSet<String> set) {
        sInvalidURLs = set;
    }

    static void setInvalidProvidersSet(HashSet<String> set) {
        sInvalidProviderIDs = set;
    }

    /**
     * Returns the live shared objects, not copies; changes made through them affect every later
     * load.
     */
    static LruCache getCache() {
        return sCache;
    }

    static HashSet getInvalidURLs() {
        return sInvalidURLs;
    }

    static HashSet getInvalidProviderIDs() {
        return sInvalidProviderIDs;
    }

    static List getRedundantRequests() {
        return sRedundantRequests;
    }

    public static boolean canLoadImage(IImageDataSource source)
    {
        // With no context, any provider source whose image is on the blob is always rejected,
        // because isValidImageSource then has no organization to check.
        return canLoadImage(source, null);
    }

    public static boolean canLoadImage(IImageDataSource source, PatientContext patientContext)
    {
        return isValidImageSource(source, patientContext);
    }

    /**
     * With no organization on the image, a null organization ID and false for external are sent. A
     * null response, a photo that does not decode, or a service error all end in onFailure. This
     * path does not merge duplicate requests.
     */
    private static void loadProviderBlobImage(final Context context, final IProviderImageDataSource image, final PatientContext patientContext, final ILoadingListener listener) {
        sBlobWebServiceAPI.getProviderBlobPhoto(patientContext, image.getProviderID(),
                image.getOrganization() == null ? null : image.getOrganization().getOrganizationID(), image.getOrganization() != null && image.getOrganization().isExternal(), image.isProviderIdEncrypted()).setCompleteListener(new OnWebServiceCompleteListener<ProviderBlobPhotoResponse>() {
            @Override
            public void onWebServiceComplete(ProviderBlobPhotoResponse value) {
                if (value == null) {
                    listener.onFailure();
                } else {
                    BitmapDrawable bitmap = value.getProviderImage(context);
                    if (bitmap != null) {
                        listener.onSuccess(bitmap);
                    } else {
                        listener.onFailure();
                    }
                }
            }
        }).setErrorListener(new OnWebServiceErrorListener() {
            @Override
            public void onWebServiceError(WebServiceFailedException exception) {
                listener.onFailure();
            }
        }).run();
    }

    private static String getCacheKeyPrefixForOrganizationID(String organizationID)
    {
        // For organization ID "42" the prefix is "ORG|42|".
        return "ORG|" + organizationID + "|";
    }

    static String getCacheKey(ICacheableImageDataSource image)
    {
        String organizationID = null;
        if (ContextProvider.get().getContext() != null && ContextProvider.get().getContext().getOrganization() != null)
        {
            organizationID = ContextProvider.get().getContext().getOrganization().getIdentifier();
        }

        // Providers whose image is not on the blob are keyed by URL like any other cacheable
        // image.
        if (!(image instanceof IProviderImageDataSource) || !((IProviderImageDataSource)image).hasImageOnBlob())
        {
            if (StringUtils.isNullOrWhiteSpace(image.getImageURL()))
            {
                return null;
            }
            else if (StringUtils.isNullOrWhiteSpace(organizationID))
            {
                // Without an organization, the bare URL is the key.
                return image.getImageURL();
            }
            else
            {
                return getCacheKeyPrefixForOrganizationID(organizationID) + image.getImageURL();
            }
        }
        else
        {
            String providerID = ((IProviderImageDataSource)image).getProviderID();
            if (StringUtils.isNullOrWhiteSpace(providerID))
            {
                return null;
            }
            else
            {
                // An external organization's own ID replaces the current organization's ID in the
                // key.
                if (((IProviderImageDataSource)image).getOrganization() != null && ((IProviderImageDataSource)image).getOrganization().isExternal())
                {
                    organizationID = ((IProviderImageDataSource)image).getOrganization().getOrganizationID();
                }
                // Unlike URL keys, provider keys always need an organization ID; without one the
                // result is null.
                if (StringUtils.isNullOrWhiteSpace(organizationID))
                {
                    return null;
                }
                return getCacheKeyPrefixForOrganizationID(organizationID) + "Provider|" + ((IProviderImageDataSource)image).getProviderID();
            }
        }
    }

    /**
     * Linear scan returning the first entry whose source matches; callers must hold the lock on
     * sRedundantRequests.
     */
    private static RedundantCachedImageRequest getMatchingRedundantRequest(ICacheableImageDataSource source) {
        for (RedundantCachedImageRequest redundantRequest : sRedundantRequests) {
            if (RedundantCachedImageRequest.getSource(redundantRequest).matchesDataSource(source)) {
                return redundantRequest;
            }
        }
        return null;
    }

    /**
     * Called under the list lock; the caller uses the returned request as its listener, so one
     * result fans out to every waiting listener.
     */
    private static RedundantCachedImageRequest createNewRedundantRequest(ICacheableImageDataSource source, ILoadingListener listener) {
        RedundantCachedImageRequest request = new RedundantCachedImageRequest(source, listener);
        sRedundantRequests.add(request);
        return request;
    }

    private static void loadURLImage(final Context context, final IImageDataSource image, final ILoadingListener listener) {
        // Only provider images are capped at 400x400; for other images null is passed, which
        // ImageResponseProcessor turns into 0x0.
        Size maxSize = null;
        if (image instanceof IProviderImageDataSource) {
            maxSize = MAX_PROVIDER_IMAGE_SIZE;
        }
        ILoadingListener imageListener = listener;

        if (image instanceof ICacheableImageDataSource) {
            // Holding the lock makes the lookup and the registration one step, so two threads
            // loading the same source cannot both start a request.
            synchronized (sRedundantRequests) {
                RedundantCachedImageRequest matchingRedundantRequest = getMatchingRedundantRequest((ICacheableImageDataSource)image);
                if (matchingRedundantRequest != null) {
                    // A later caller only adds its listener and returns; it is notified when the
                    // first request finishes, with no second network call.
                    RedundantCachedImageRequest.getRedundantListeners(matchingRedundantRequest).add(listener);
                    return;
                }
                imageListener = createNewRedundantRequest((ICacheableImageDataSource)image, listener);
            }
        }

        final ILoadingListener currentListener = imageListener;
        final Size currentMaxSize = maxSize;
        // The request is built with the same size limit that a second decode pass reuses.
        final WebService imageService = sURLWebServiceAPI.getURLPhoto(image.getImageURL(), maxSize);
        imageService.setCompleteListener(new OnWebServiceCompleteListener<BitmapUtil.DecodedBitmap>() {
            @Override
            public void onWebServiceComplete(BitmapUtil.DecodedBitmap value) {
                // A null result, or a result with neither a bitmap nor a sample size, is reported
                // as failure.
                if (value == null) {
                    currentListener.onFailure();
                } else if (value.hasBitmap()) {
                    BitmapDrawable bitmap = new BitmapDrawable(context.getResources(), value.getBitmap());
                    currentListener.onSuccess(bitmap);
                } else if (value.hasSampleSize()) {
                    // Only the sample size is known so far; decode again with it
                    imageService.setResponseProcessor(new ImageResponseProcessor(value, currentMaxSize));
                    imageService.setCompleteListener(new OnWebServiceCompleteListener<BitmapUtil.DecodedBitmap>() {
                        @Override
                        public void onWebServiceComplete(BitmapUtil.DecodedBitmap value) {
                            if (value == null || !value.hasBitmap()) {
                                currentListener.onFailure();
                            } else {
                                BitmapDrawable bitmap = new BitmapDrawable(context.getResources(), value.getBitmap());
                                currentListener.onSuccess(bitmap);
                            }
                        }
                    });
                    // Runs the request again so the response stream is decoded with the known
                    // sample size.
                    imageService.run();
                } else {
                    currentListener.onFailure();
                }
            }
        });
        imageService.setErrorListener(new OnWebServiceErrorListener() {
            @Override
            public void onWebServiceError(WebServiceFailedException exception) {
                currentListener.onFailure();
            }
        });
        imageService.run();
    }

    private static boolean isValidImageSource(IImageDataSource image, OrganizationContext organizationContext)
    {
        // Checks run in order: local sources need only a drawable, cacheable sources need a key,
        // blob providers need features and a good ID, and everything else needs a URL.
        if (image == null)
        {
            return false;
        }
        else if (image instanceof LocalImageDataSource)
        {
            // A local source needs no key and no network, so it is accepted whenever its drawable
            // exists.
            return ((LocalImageDataSource)image).getLocalImage() != null;
        }
        else if (image instanceof ICacheableImageDataSource && StringUtils.isNullOrWhiteSpace(getCacheKey((ICacheableImageDataSource)image)))
        {
            // A cacheable source with no buildable key is refused before any type-specific check.
            return false;
        }
        else if (image instanceof IProviderImageDataSource && ((IProviderImageDataSource)image).hasImageOnBlob())
        {
            // A blob provider needs an organization with the PROVIDER_PHOTOS feature and a
            // non-blank provider ID that has not failed before.
            return organizationContext != null && organizationContext.getOrganization() != null && organizationContext.getOrganization().isFeatureAvailable(SupportedFeature.PROVIDER_PHOTOS) && !StringUtils
                .isNullOrWhiteSpace(((IProviderImageDataSource)image).getProviderID()) && !getInvalidProviderIDs().contains(((IProviderImageDataSource)image).getProviderID());
        }
        else
        {
            // Other sources need a well-formed URL that has not failed before; once a URL is in
            // the invalid set it stays refused until reset.
            return !StringUtils.isNullOrWhiteSpace(image.getImageURL()) && URLUtil.isValidUrl(image.getImageURL()) && !getInvalidURLs().contains(image.getImageURL());
        }
    }

    public static void loadImage(Context context, IImageDataSource source, IImageLoaderListener listener)
    {
        loadImage(context, source, listener, null);
    }

    /**
     * Failure, local and cache-hit results reach the listener synchronously; all other results
     * arrive later through the web service callbacks.
     */
    public static void loadImage(Context context, final IImageDataSource source, final IImageLoaderListener listener, final PatientContext patientContext)
    {
        if (!canLoadImage(source, patientContext))
        {
            listener.onImageLoadFailed(source);
        }
        else
        {
            if (source instanceof LocalImageDataSource)
            {
                listener.onImageLoaded(((LocalImageDataSource)source).getLocalImage(), source);
            }
            else
            {
                if (source instanceof ICacheableImageDataSource)
                {
                    // The key is built from the current organization, the same way
                    // isValidImageSource built it.
                    String cacheKey = getCacheKey((ICacheableImageDataSource)source);
                    if (!StringUtils.isNullOrWhiteSpace(cacheKey))
                    {
                        BitmapDrawable cachedImage = sCache.get(cacheKey);
                        if (cachedImage != null)
                        {
                            listener.onImageLoaded(cachedImage, source);
                            return;
                        }
                    }
                }

                // Wraps the caller's listener so outcomes also update the shared failure sets and
                // cache before the caller is told.
                loadImage(context, source, new ILoadingListener() {
                    @Override
                    public void onFailure() {
                        // A failure is recorded under the provider ID or the URL, matching the set
                        // that isValidImageSource checks for that source kind, so the same source
                        // is refused next time.
                        if (source instanceof IProviderImageDataSource && ((IProviderImageDataSource)source).hasImageOnBlob())
                        {
                            getInvalidProviderIDs().add(((IProviderImageDataSource)source).getProviderID());
                        }
                        else
                        {
                            getInvalidURLs().add(source.getImageURL());
                        }
                        listener.onImageLoadFailed(source);
                    }

                    @Override
                    public void onSuccess(BitmapDrawable bitmap) {
                        if (source instanceof ICacheableImageDataSource)
                        {
                            // The key is computed again when the load completes, from whatever
                            // organization is current at that moment.
                            String cacheKey = getCacheKey((ICacheableImageDataSource)source);
                            if (!StringUtils.isNullOrWhiteSpace(cacheKey))
                            {
                                getCache().put(cacheKey, bitmap);
                            }
                        }

                        listener.onImageLoaded(bitmap, source);
                    }
                }, patientContext);
            }
        }
    }

    private static void loadImage(Context context, IImageDataSource image, ILoadingListener listener, PatientContext patientContext)
    {
        // A blob provider with no patient context fails at once, and the wrapper then marks its
        // provider ID invalid.
        if (image instanceof IProviderImageDataSource && ((IProviderImageDataSource) image).hasImageOnBlob())
        {
            if (patientContext != null)
            {
                loadProviderBlobImage(context, (IProviderImageDataSource)image, patientContext, listener);
            }
            else
            {
                listener.onFailure();
            }
        }
        else
        {
            loadURLImage(context, image, listener);
        }
    }

    /**
     * Internal callback used between the dispatch step and the public listener wrapper.
     */
    private interface ILoadingListener
    {
        void onFailure();
        void onSuccess(BitmapDrawable image);
    }

    /**
     * Stands in as the single listener of a merged request. It holds the first caller's listener
     * and collects the listeners of later callers for the same source.
     */
    private static class RedundantCachedImageRequest implements ILoadingListener
    {
        private ICacheableImageDataSource source;
        private ILoadingListener listener;
        private List<ILoadingListener> redundantListeners = new ArrayList<>();

        public RedundantCachedImageRequest(ICacheableImageDataSource source, ILoadingListener listener)
        {
            this.source = source;
            this.listener = listener;
        }

        static List getRedundantListeners(RedundantCachedImageRequest request)
        {
            return request.redundantListeners;
        }

        static ICacheableImageDataSource getSource(RedundantCachedImageRequest request)
        {
            return request.source;
        }

        @Override
        public void onFailure() {
            // Notifying and removing under the lock keeps new listeners from being added after
            // notification. Once removed, a later load of the same source starts a new request.
            synchronized (getRedundantRequests())
            {
                this.listener.onFailure();
                for (ILoadingListener listener : this.redundantListeners)
                {
                    listener.onFailure();
                }
                getRedundantRequests().remove(this);
            }
        }

        @Override
        public void onSuccess(BitmapDrawable image) {
            // Success follows the same order: first caller, then added callers, then removal, all
            // while holding the lock.
            synchronized (getRedundantRequests())
            {
                this.listener.onSuccess(image);
                for (ILoadingListener listener : this.redundantListeners)
                {
                    listener.onSuccess(image);
                }
                getRedundantRequests().remove(this);
            }
        }
    }
}
