package epic.mychart.android.library.utilities;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;

import java.util.List;

import epic.mychart.android.library.images.ImageIdentifier;
import epic.mychart.android.library.images.ProviderImageLoader;
import epic.mychart.android.library.images.ImageLoadListener;
import epic.mychart.android.library.springboard.CustomFeature;

/**
 * Follows the loading of the icons of a list of features (such as an appointment's links) and
 * tells the listener once every icon has loaded or failed, unless the load was cancelled meanwhile.
 */
public class ProgressTracker {

    /**
     * Told when all the icons are done.
     */
    public interface Listener {
        boolean isCancelled();

        void onComplete();
    }

    private final Listener listener;
    private int pending;

    public ProgressTracker(Listener listener) {
        this.listener = listener;
    }

    /**
     * Loads the icon of each item; a feature keeps its loaded icon.
     */
    public void start(Context context, List<? extends ImageIdentifier> items) {
        pending = items.size();
        if (pending == 0) {
            complete();
            return;
        }
        for (ImageIdentifier item : items) {
            ProviderImageLoader.loadImage(context, item, new ImageLoadListener() {
                @Override
                public void onImageLoaded(BitmapDrawable image, ImageIdentifier identifier) {
                    if (identifier instanceof CustomFeature && image != null) {
                        ((CustomFeature) identifier).setImage(image.getBitmap());
                    }
                    step();
                }

                @Override
                public void onImageLoadFailed(ImageIdentifier identifier) {
                    step();
                }
            });
        }
    }

    private void step() {
        if (--pending == 0) {
            complete();
        }
    }

    private void complete() {
        if (!listener.isCancelled()) {
            listener.onComplete();
        }
    }
}
