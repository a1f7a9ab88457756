/*
 * Builds a CircularBitmapDrawable that holds the name's initial and passes it, with an image
 * processor, to the inherited setImage. The processor wraps a loaded bitmap in a
 * CircularBitmapDrawable with the same colours and border. The shorter overloads fill in defaults
 * and delegate to the six-argument one.
 */
package com.brivitra.patientengagement.core.ui;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.brivitra.patientengagement.core.R;
import com.brivitra.patientengagement.core.images.IProviderImageDataSource;
import com.brivitra.patientengagement.core.session.PatientContext;

/**
 * A round provider photo. The initial of the provider's name shows until the photo is loaded, and
 * stays when it can't be loaded.
 */
public class ProviderImageView extends ImageLoaderImageView {

    public ProviderImageView(Context context) {
        super(context);
    }

    public ProviderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProviderImage(IProviderImageDataSource provider, String name, PatientContext patientContext) {
        // Takes the fill from the wp_portrait_default_background colour resource and uses a border
        // width of 0.
        int color = ContextCompat.getColor(getContext(), R.color.wp_portrait_default_background);
        setProviderImage(provider, name, patientContext, color, 0);
    }

    public void setProviderImage(IProviderImageDataSource provider, String name, PatientContext patientContext, int color, int borderWidth) {
        // Uses the fill colour for the border as well.
        setProviderImage(provider, name, patientContext, color, color, borderWidth);
    }

    public void setProviderImage(IProviderImageDataSource provider, String name, PatientContext patientContext, final int color, final int borderColor, final int borderWidth) {
        // A null or blank name gives a space. Otherwise the first non-space character is
        // upper-cased, so "  doctor" gives 'D'.
        char letter = name == null || name.trim().isEmpty() ? ' ' : Character.toUpperCase(name.trim().charAt(0));
        Drawable initial = new CircularBitmapDrawable(getContext(), null, letter, color, borderColor, borderWidth);
        // The same initial drawable fills both drawable arguments of setImage, and no loading
        // indicator is asked for.
        setImage(provider, patientContext, initial, initial, new IImageProcessor() {
            @Override
            public Drawable processImage(BitmapDrawable leaf) {
                // Captures the final color, borderColor and borderWidth from the enclosing call,
                // so the photo gets the same colours and border width as the initial. The letter
                // here is a space.
                return new CircularBitmapDrawable(getContext(), leaf.getBitmap(), ' ', color, borderColor, borderWidth);
            }
        }, false /* showLoadingIndicator */);
    }
}
