/*
 * An image view that draws its drawable through its own Matrix, fitting and centring the image on
 * every measure and letting the user pinch-zoom and drag it within bounds. onTouchEvent passes
 * each event to the ScaleGestureDetector first, whose ScaleListener changes the scale, and then
 * tracks touch type and drag deltas itself. The members share several pieces of state: _matrix,
 * _currentScale (1 means fitted), the fitted image size, and the pan limits _right and _bottom
 * that onScale recomputes. Every touch event ends by pushing _matrix back to the view.
 */
package com.brivitra.patientengagement.core.ui;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

public class ZoomableImageView extends AppCompatImageView {

    private static final float MAX_SCALE_DEFAULT = 10.0f;
    private static final float MIN_SCALE_DEFAULT = 1.0f;

    public enum TouchType {
        NONE(0),
        DRAG(1),
        ZOOM(2);

        private int _value;
        TouchType(int value) { _value = value; }
        public int getValue() { return _value; }


        /**
         * Maps an int back to its constant and falls back to NONE for any value that no constant
         * has.
         */
        public static TouchType getEnum(int type) {
            for(TouchType touchType : values()) {
                if(touchType.getValue() == type) {
                    return touchType;
                }
            }
            return NONE;
        }
    }

    private ScaleGestureDetector _scaleDetector;

    /**
     * Bounds, exclusive, on _currentScale that onScale keeps; setScaleAndMatrix may widen them to
     * include the fitted scale.
     */
    private float _minScale = MIN_SCALE_DEFAULT;
    private float _maxScale = MAX_SCALE_DEFAULT;
    /**
     * Scale that fits the whole drawable in the view; _currentScale is a multiplier on top of it.
     */
    private float _originalScale = 1.0f;
    private float _currentScale = 1.0f;
    /**
     * Size of the drawable once fitted at _originalScale, in view pixels.
     */
    private float _originalBitmapWidth;
    private float _originalBitmapHeight;
    /**
     * How far the zoomed image extends past the view's right and bottom edges. They stay 0 until
     * the first accepted pinch, and postTranslate uses them as the most negative translation
     * allowed.
     */
    private float _right;
    private float _bottom;
    private Matrix _matrix = new Matrix();
    /**
     * Nine-value buffer that postTranslate fills from _matrix to read the current translation.
     */
    private float[] _criticPoints;

    private PointF _lastTouch = new PointF();

    private TouchType _touchType = TouchType.NONE;

    public ZoomableImageView(Context context) {
        super(context);
        init(context);
    }

    public ZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ZoomableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Making the view clickable ensures it receives the full stream of touch events. The
        // MATRIX scale type is what makes setImageMatrix take effect.
        super.setClickable(true);
        _scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        _criticPoints = new float[9];
        setImageMatrix(_matrix);
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    /**
     * Adjusts the requested pan before applying it. On an axis where the zoomed image is larger
     * than the view, the translation is held between 0 and -_right (or -_bottom), so no empty gap
     * opens at an edge. On an axis where the image fits, the delta is replaced so the image is
     * centred. For example, a 600-wide image in an 800-wide view is moved to a translation of 100.
     */
    private void postTranslate(float deltaX, float deltaY) {

        float scaledImageWidth = Math.round(_originalBitmapWidth * _currentScale);
        float scaledImageHeight = Math.round(_originalBitmapHeight * _currentScale);

        _matrix.getValues(_criticPoints);
        float curTransX = _criticPoints[Matrix.MTRANS_X];
        float curTransY = _criticPoints[Matrix.MTRANS_Y];

        if(scaledImageWidth > getWidth()) {
            if(curTransX + deltaX > 0) {
                deltaX = -curTransX;
            } else if(curTransX + deltaX < -_right) {
                deltaX = -(curTransX + _right);
            }
        } else {
            // Center horizontally
            float centeredTransX = (getWidth() - scaledImageWidth) / 2;
            deltaX = -(curTransX - centeredTransX);
        }

        if(scaledImageHeight > getHeight()) {
            if(curTransY + deltaY > 0) {
                deltaY = -curTransY;
            } else if(curTransY + deltaY < -_bottom) {
                deltaY = -(curTransY + _bottom);
            }
        } else {
            // Center vertically
            float centeredTransY = (getHeight() - scaledImageHeight) / 2;
            deltaY = -(curTransY - centeredTransY);
        }

        _matrix.postTranslate(deltaX, deltaY);
    }

    /**
     * Resets to the fitted view. For example, a 2000x1000 drawable in a 1000x1000 view gives an
     * _originalScale of min(0.5, 1.0) = 0.5 and lowers _minScale to 0.5. The image is fitted to
     * 1000x500 and shifted down by 250 to centre it. A drawable with no intrinsic size leaves
     * everything unchanged.
     */
    private void setScaleAndMatrix() {
        int bitmapWidth = getBitmapWidth();
        int bitmapHeight = getBitmapHeight();

        if (bitmapWidth <= 0 || bitmapHeight <= 0) {
            return;
        }

        float vWidth = getMeasuredWidth();
        float vHeight = getMeasuredHeight();
        float bWidth = bitmapWidth;
        float bHeight = bitmapHeight;

        // Fit to screen. Compute the minimum scale, maximum scale, and original scale
        // based on the initial viewport size and the bitmap's size.
        _originalScale = Math.min(vWidth / bWidth, vHeight / bHeight);
        _minScale = Math.min(_minScale, _originalScale);
        _maxScale = Math.max(_maxScale, _originalScale);

        // Scale image to fit view
        _matrix.setScale(_originalScale, _originalScale);
        // Any zoom is discarded here, because the matrix was just rebuilt from the fitted scale.
        _currentScale = 1f;

        // Center the image
        _originalBitmapWidth = bWidth * _originalScale;
        _originalBitmapHeight = bHeight * _originalScale;
        float scaledImageWidth = _originalBitmapWidth;
        float scaledImageHeight = _originalBitmapHeight;
        float redundantXSpace = vWidth - scaledImageWidth;
        float redundantYSpace = vHeight - scaledImageHeight;
        _matrix.postTranslate(redundantXSpace / 2, redundantYSpace / 2);

        setImageMatrix(_matrix);
    }

    private int getBitmapWidth() {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            return drawable.getIntrinsicWidth();
        }
        return 0;
    }

    private int getBitmapHeight() {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            return drawable.getIntrinsicHeight();
        }
        return 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Because this runs on every measure, any re-measure also resets the zoom and pan.
        setScaleAndMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        _scaleDetector.onTouchEvent(event);

        PointF curPoint = new PointF(event.getX(), event.getY());

        // Masking removes the pointer index bits, so that a second finger's down and up events
        // match the pointer cases.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                _lastTouch.set(event.getX(), event.getY());
                _touchType = TouchType.DRAG;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                _lastTouch.set(event.getX(), event.getY());
                _touchType = TouchType.ZOOM;
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                // After a pinch ends, a zero translation re-clamps or re-centres the image,
                // because scaling around the focus point can leave it out of bounds.
                if(_touchType == TouchType.ZOOM) {
                    postTranslate(0, 0);
                }
                _touchType = TouchType.NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                // Panning is only allowed while a single finger is dragging and the image is
                // zoomed above the minimum; _lastTouch is advanced so that each move applies only
                // the new distance.
                if (_touchType == TouchType.DRAG && _currentScale > _minScale) {
                    float deltaX = curPoint.x - _lastTouch.x;
                    float deltaY = curPoint.y - _lastTouch.y;
                    postTranslate(deltaX, deltaY);
                    _lastTouch.set(curPoint.x, curPoint.y);
                }
                break;
        }

        setImageMatrix(_matrix);
        return true;
    }

    /**
     * Public way to refit the image, for example after its drawable changes, without waiting for a
     * new measure.
     */
    public void resetScaleAndMatrix() {
        setScaleAndMatrix();
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            _touchType = TouchType.ZOOM;
            return true;
        }
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float scaleFactor = detector.getScaleFactor();
            float newScale = _currentScale * scaleFactor;

            if (newScale < _maxScale && newScale > _minScale) {
                _currentScale = newScale;

                // Adjust image bounds such that it can't be translated past edge of ImageView boundaries
                float viewWidth = getWidth();
                float viewHeight = getHeight();
                _right = (_originalBitmapWidth * _currentScale) - viewWidth;
                _bottom = (_originalBitmapHeight * _currentScale) - viewHeight;

                float scaledImageWidth = _originalBitmapWidth * _currentScale;
                float scaledImageHeight = _originalBitmapHeight * _currentScale;
                float focusX = detector.getFocusX();
                float focusY = detector.getFocusY();
                if (scaledImageWidth <= viewWidth) {
                    focusX = viewWidth / 2;
                }
                if (scaledImageHeight <= viewHeight) {
                    focusY = viewHeight / 2;
                }

                // Scale around the focus point.
                _matrix.postScale(scaleFactor, scaleFactor, focusX, focusY);

            }
            return true;
        }
    }
}
