package epic.mychart.android.library.images;

import android.graphics.drawable.BitmapDrawable;
import android.util.LruCache;

import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.sharedmodel.OrganizationInfo;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.utilities.TextHelper;

/**
 * Caches and retrieves bitmaps based on a unique key.
 */
public class ImageCache {
    /**
     * The cache size is counted in kilobytes, one eighth of max heap; for example, a 256 MB heap
     * gives 262144 KB, so 32768 KB.
     */
    private static final int MAX_MEMORY_KB = (int)(Runtime.getRuntime().maxMemory() / 1024);
    private static final int CACHE_SIZE_KB = MAX_MEMORY_KB / 8;
    /**
     * Each entry counts by its bitmap's size in kilobytes, so this limit caps the kilobytes held.
     */
    private static LruCache<String, BitmapDrawable> bitmapCache = new LruCache<String, BitmapDrawable>(CACHE_SIZE_KB) {
        @Override
        protected int sizeOf(String key, BitmapDrawable value) {
            return value.getBitmap() == null ? 1 : value.getBitmap().getByteCount() / 1024;
        }
    };


    /**
     * Stores a {@link BitmapDrawable} with a specified key in the cache.
     * @param key A unique key to store the image with.
     * @param drawable The {@link BitmapDrawable} to be stored.
     */
    public static void put(String key, BitmapDrawable drawable) {
        // Blank keys are dropped, so put with a blank key is a no-op.
        if (!StringUtils.isNullOrWhiteSpace(key)) {
            bitmapCache.put(key, drawable);
        }
    }

    /**
     * Retrieves a {@link BitmapDrawable} for a particular key.
     * @param key A unique key to store the image with.
     * @return The stored {@link BitmapDrawable}.
     */
    public static BitmapDrawable get(String key) {
        return bitmapCache.get(key);
    }

    /**
     * Gets key value based on the webserver's orgId
     * @param key key used as part of composite key creation
     * @return ORG|orgId|key
     */
    public static String getOrgScopedKey(String key) {
        // Without a web server the key is returned unscoped, so it can clash across orgs.
        if (TextHelper.isNullOrEmpty(key)) {
            return null;
        }

        if (Session.getWebServer() == null) {
            return key;
        }

        return getOrgPrefix(Session.getWebServer().getOrgId()) + key;
    }

    private static String getProviderPrefix(String orgId) {
        return getOrgPrefix(orgId) + "PROVIDER|";
    }

    /**
     * Checks for a cached image by key
     * @param key key of image as used for caching
     * @return whether image is in cache
     */
    public static boolean isCached(String key) {
        // LruCache.get throws on a null key, so callers must pass a non-null key.
        return bitmapCache.get(key) != null;
    }

    /**
     * Generates a key to cache a provider image
     * @param key the key id needed to generate the actual cache key
     * @param organizationInfo provider's org, whose ID is used when it is external
     * @return a composite key for cache provider images
     */
    public static String getProviderKey(String key, OrganizationInfo organizationInfo) {
        // Returns null without a web server, unlike getOrgScopedKey, which returns the bare key.
        if (TextHelper.isNullOrEmpty(key)) {
            return null;
        }

        if (Session.getWebServer() == null) {
            return null;
        }

        String orgId = Session.getWebServer().getOrgId();

        //Use the organization's ID for external providers

        if (organizationInfo != null && organizationInfo.isExternal() && !TextHelper.isNullOrEmpty(orgId)) {
            // The external org id is used only when the session org id is non-empty; for example,
            // "ORG|X|PROVIDER|123".
            orgId = organizationInfo.getOrganizationId();
        }

        return getProviderPrefix(orgId) + key;
    }

    private static String getOrgPrefix(String orgId) {
        return "ORG|" + orgId + "|";
    }
}
