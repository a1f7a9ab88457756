package epic.mychart.android.library.customviews;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.brivitra.patientengagement.core.ui.CircularBitmapDrawable;

import epic.mychart.android.library.R;
import epic.mychart.android.library.images.ImageIdentifier;
import epic.mychart.android.library.images.ImageLoadListener;
import epic.mychart.android.library.images.ProviderImageDescriptor;
import epic.mychart.android.library.images.ProviderImageLoader;

/**
 * A round provider photo. The first letter of the provider's name shows until the photo is loaded,
 * and stays when it can't be loaded.
 */
public class ProviderImageView extends AppCompatImageView implements ImageLoadListener {

    private ImageIdentifier source;

    public ProviderImageView(Context context) {
        super(context);
    }

    public ProviderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Whether a photo can be fetched for the provider.
     */
    public static boolean isLoadable(ProviderImageDescriptor descriptor) {
        return ProviderImageLoader.isImageLoadable(descriptor);
    }

    /**
     * Shows the initial of the given name, then the provider's photo once it is loaded.
     */
    public void loadImage(ProviderImageDescriptor descriptor, String name) {
        source = descriptor;
        char letter = name == null || name.trim().isEmpty() ? ' ' : Character.toUpperCase(name.trim().charAt(0));
        setImageDrawable(new CircularBitmapDrawable(getContext(), null, letter, getPlaceholderColor(), 0));
        ProviderImageLoader.loadProviderImage(getContext(), descriptor, this);
    }

    @Override
    public void onImageLoaded(BitmapDrawable image, ImageIdentifier identifier) {
        // A photo of an earlier provider that arrives late is ignored.
        if (identifier != source || image == null || image.getBitmap() == null) {
            return;
        }
        setImageDrawable(new CircularBitmapDrawable(getContext(), image.getBitmap(), ' ', getPlaceholderColor(), 0));
    }

    @Override
    public void onImageLoadFailed(ImageIdentifier identifier) {
        // The initial stays.
    }

    private int getPlaceholderColor() {
        return ContextCompat.getColor(getContext(), R.color.wp_portrait_default_background);
    }
}
