/*
 * A RelativeLayout that stacks a full-size ImageView under an indeterminate progress bar and fills
 * the image from an IImageDataSource through ImageLoader. setImage shows the placeholder, records
 * the current source and starts the load with this view as the callback. Callbacks whose source is
 * not the current one by reference are dropped, so an earlier request never overwrites a newer
 * one. A loaded image can be passed through an IImageProcessor and then resized to a maximum
 * width, keeping its aspect ratio.
 */
package com.brivitra.patientengagement.core.ui;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.brivitra.patientengagement.core.images.IImageDataSource;
import com.brivitra.patientengagement.core.images.IImageLoaderListener;
import com.brivitra.patientengagement.core.images.ImageLoader;
import com.brivitra.patientengagement.core.session.PatientContext;

/**
 * Custom ImageView class to manage image loading of Drawables by setting them to the underlying
 * ImageView object.
 */
public class ImageLoaderImageView extends RelativeLayout implements IImageLoaderListener {

    /**
     * Called only when the current source fails, including when setImage is given a null source.
     */
    public interface IImageLoadingListener {
        void onFailedToLoadImage();
    }

    /**
     * Receives a mutated copy of the loaded bitmap, and its return value is what gets displayed.
     */
    public interface IImageProcessor {
        Drawable processImage(BitmapDrawable leaf);
    }

    /**
     * Field initialisers run after the superclass constructor returns, so getContext() is already
     * available here.
     */
    private final ProgressBar _loadingIndicator = new ProgressBar(getContext());
    private final ImageView _imageView = new ImageView(getContext());
    private IImageDataSource _source;
    private IImageLoadingListener _loadingListener;
    private IImageProcessor _imageProcessor;
    private Drawable _failedToLoadImage;
    /**
     * Zero, the default, means no width limit, because updateLayout acts only when this is
     * positive.
     */
    private int _maxWidthPx;
    /**
     * Set after a successful load so setMaxWidth can resize at once instead of waiting for the
     * next load.
     */
    private boolean _imageLoaded;

    public ImageLoaderImageView(Context context) {
        super(context);
        setupView();
    }

    public ImageLoaderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView();
    }

    public ImageLoaderImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupView();
    }

    public ImageLoaderImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setupView();
    }

    /*
        Getters
     */

    public Drawable getDrawable() {
        return _imageView.getDrawable();
    }

    public Drawable getImage() {
        return _imageView.getDrawable();
    }

    /*
        Setters
     */

    public void setImage(IImageDataSource image, PatientContext patientContext, Drawable failedToLoadImage, Drawable placeholderImage, IImageProcessor imageProcessor) {
        // The same as the full overload, with the loading indicator shown.
        setImage(image, patientContext, failedToLoadImage, placeholderImage, imageProcessor, true /* showLoadingIndicator */);
    }

    public void setImage(IImageDataSource image, PatientContext patientContext, Drawable failedToLoadImage, Drawable placeholderImage, IImageProcessor imageProcessor, boolean showLoadingIndicator) {
        // State is set before calling loadImage, so a callback that arrives straight away still
        // matches _source. A null image leaves _source null and calls the failure path, whose null
        // == null check passes, so the failure drawable is shown and the listener is told.
        _imageView.setImageDrawable(placeholderImage);
        _source = image;
        _failedToLoadImage = failedToLoadImage;
        _imageProcessor = imageProcessor;
        if (image != null) {
            if (showLoadingIndicator) {
                showLoadingIndicator();
            }
            ImageLoader.loadImage(getContext(), image, this, patientContext);
        } else {
            onImageLoadFailed(image);
        }
    }

    public void setImage(Drawable drawable) {
        // Clearing _source makes any load still in flight fail the identity check in both
        // callbacks, so it cannot replace this drawable.
        _source = null;
        _imageView.setImageDrawable(drawable);
        hideLoadingIndicator();
    }

    public void setLoadingListener(IImageLoadingListener imageLoadingListener) {
        _loadingListener = imageLoadingListener;
    }

    public void setMaxWidth(int maxWidthPx) {
        _maxWidthPx = maxWidthPx;
        if (_imageLoaded) {
            updateLayout();
        }
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        _imageView.setScaleType(scaleType);
    }

    private void hideLoadingIndicator() {
        _loadingIndicator.setVisibility(View.GONE);
    }

    /**
     * Both children share MATCH_PARENT params. The indicator is added second, so it draws over the
     * image, and it starts INVISIBLE until a load begins.
     */
    private void setupView() {
        RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        _imageView.setLayoutParams(layout);
        _imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.addView(_imageView);
        _loadingIndicator.setLayoutParams(layout);
        _loadingIndicator.setIndeterminate(true);
        this.addView(_loadingIndicator);
        _loadingIndicator.setVisibility(View.INVISIBLE);
    }

    /*
        IImageLoaderListener implementation
     */

    @Override
    public void onImageLoadFailed(IImageDataSource dataSource) {
        if (_source != dataSource) {
            return;
        }
        if (_loadingListener != null) {
            _loadingListener.onFailedToLoadImage();
        }
        hideLoadingIndicator();
        _imageView.setImageDrawable(_failedToLoadImage);
    }

    @Override
    public void onImageLoaded(BitmapDrawable image, IImageDataSource dataSource) {
        if (_source != dataSource) {
            return;
        }
        hideLoadingIndicator();
        Drawable rsltImage = image;
        if (_imageProcessor != null) {
            IImageProcessor imgProcessor = _imageProcessor;
            // The drawable is copied from its constant state and mutated, so the processor's
            // changes do not reach the loader's drawable or other drawables sharing that state.
            BitmapDrawable bmpDrawable = (BitmapDrawable) image.getConstantState().newDrawable().mutate();
            rsltImage = imgProcessor.processImage(bmpDrawable);
        }
        _imageView.setImageDrawable(rsltImage);
        _imageLoaded = true;
        updateLayout();
    }

    private void showLoadingIndicator() {
        _loadingIndicator.setVisibility(VISIBLE);
    }

    private void updateLayout() {
        // Example: a 200x100 intrinsic image with a maximum of 300 gives a ratio of 2, so the view
        // gets fixed 300x150 params in place of MATCH_PARENT. A ratio at or below zero, such as an
        // intrinsic width of -1, leaves the params unchanged.
        if (_maxWidthPx > 0) {
            Drawable drawable = _imageView.getDrawable();
            if (drawable != null) {
                float aspectRatio = (float) drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight();
                if (aspectRatio > 0) { // Check that we got a valid aspect ratio
                    float desiredHeightPx = _maxWidthPx / aspectRatio;
                    _imageView.setLayoutParams(new RelativeLayout.LayoutParams(_maxWidthPx, (int) desiredHeightPx));
                }
            }
        }
    }

}
