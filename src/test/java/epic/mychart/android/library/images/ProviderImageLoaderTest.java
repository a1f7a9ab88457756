/*
 * Loads the first care-team provider from the springboard cache, then asks ProviderImageLoader for
 * that provider's photo and waits for either listener callback. Both callbacks write to one
 * AtomicReference, so the wait ends on success or failure, and the assertion message shows which.
 */
package epic.mychart.android.library.images;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.drawable.BitmapDrawable;

import com.melveria.start.TestSession;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import epic.mychart.android.library.sharedmodel.Provider;
import epic.mychart.android.library.springboard.SpringboardCache;

/** The photo of a care team provider, from the blob store, as the care team widget loads it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProviderImageLoaderTest {

    @Test
    public void loadsTheProvidersBlobPhoto() throws Exception {
        TestSession.signIn("alice", "alice-pass");
        AtomicReference<Provider> provider = new AtomicReference<>();
        // The callback receives five collections; only providers is used, and its first entry is
        // kept.
        SpringboardCache.load(0, Collections.emptyList(), (goals, providers, campaigns, orgs, updated) -> provider.set(providers.get(0)));
        AtomicReference<Object> photo = new AtomicReference<>();
        // idleUntil(provider::get) waits until the cache callback has stored the provider, so the
        // loader is given a non-null provider.
        ProviderImageLoader.loadProviderImage(TestSession.start(), TestSession.idleUntil(provider::get), new ImageLoadListener() {
            @Override
            public void onImageLoaded(BitmapDrawable image, ImageIdentifier identifier) {
                photo.set(image);
            }

            @Override
            public void onImageLoadFailed(ImageIdentifier identifier) {
                // Storing a string instead of leaving null ends the wait on failure too; the
                // assertion message then reads "failed".
                photo.set("failed");
            }
        });
        Object loaded = TestSession.idleUntil(photo::get);
        // A width above zero confirms that a bitmap was actually decoded.
        assertTrue(String.valueOf(loaded), loaded instanceof BitmapDrawable && ((BitmapDrawable) loaded).getBitmap().getWidth() > 0);
    }
}
