/*
 * Draws a person's photo clipped to a rounded outline, with a coloured border stroked along that
 * same outline. Each setPerson overload stores the photo and a border colour, then asks for a
 * redraw. onDraw rebuilds the clip path from the current size on every pass, crops the bitmap to
 * the view's aspect ratio and scales it to fill the bounds. While the photo is null, nothing is
 * drawn, border included.
 */
package com.brivitra.patientengagement.core.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.brivitra.patientengagement.core.session.IPEPerson;

public class PersonImageView extends View {
    /**
     * Border width as a fraction of the view height; onDraw halves it for non-square views.
     */
    private static float BORDER_THICKNESS_PERCENT = 0.07f;
    private Bitmap _image;
    private Paint _borderPaint;
    private RectF _fullRectF;
    private Path _clipPath;
    private Rect srcRect;
    /**
     * Copied into _borderPaint only at draw time; it stays 0 (transparent) until a setPerson call
     * sets it.
     */
    private int _borderColor;

    public PersonImageView(Context context) {
        super(context);
        initView();
    }

    public PersonImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PersonImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        _fullRectF = new RectF();
        _clipPath = new Path();
        srcRect = new Rect();

        _borderPaint = new Paint();
        _borderPaint.setColor(Color.TRANSPARENT);
        _borderPaint.setAntiAlias(true);
        // Stroke style makes drawPath outline the clip path instead of painting over the photo.
        _borderPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF fullRect = _fullRectF;
        fullRect.left = 0;
        fullRect.right = this.getWidth();
        fullRect.top = 0;
        fullRect.bottom = this.getHeight();

        _clipPath.reset();
        // Both corner radii are half the width, so a square view is clipped to a circle.
        _clipPath.addRoundRect(fullRect, fullRect.width() / 2, _fullRectF.width() / 2, Path.Direction.CW);
        _clipPath.close();

        // Clipping before any drawing keeps the bitmap and the border inside the outline; the
        // stroke is centred on the path, so only its inner half shows.
        canvas.clipPath(_clipPath);

        if (_image != null) {
            // The bitmap is cropped around its centre to the view's aspect ratio; a 200x200
            // image in a 100x50 view gives ratio 2 and keeps the middle 200x100 region, so the
            // source rectangle stays within the image.
            float imageRatio = (float)getWidth() / (float)getHeight();
            int desiredWidth = Math.min(_image.getWidth(), (int)(_image.getHeight() * imageRatio));
            int desiredHeight = Math.min(_image.getHeight(), (int)(_image.getWidth() / imageRatio));
            int displacement = (_image.getWidth()- desiredWidth) / 2;
            int verticalDisplacement = (_image.getHeight() - desiredHeight) / 2;
            srcRect.left = displacement;
            srcRect.top = verticalDisplacement;
            srcRect.right = _image.getWidth() - displacement;
            srcRect.bottom = _image.getHeight() - verticalDisplacement;

            canvas.drawBitmap(_image, srcRect, _fullRectF, null);

            //now draw border
            _borderPaint.setColor(_borderColor);
            float samplePercent = BORDER_THICKNESS_PERCENT;
            if(this.getWidth() != this.getHeight()){
                //if not a square, halve the stroke width
                samplePercent = samplePercent / 2;
            }
            // Example: a 100x100 view gives a 7 px stroke, while a 100x50 view gives 50 * 0.035 =
            // 1.75 px.
            _borderPaint.setStrokeWidth(getHeight() * samplePercent);
            canvas.drawPath(_clipPath, _borderPaint);
        }

    }

    /**
     * Takes the border colour from the person; invalidate() schedules onDraw to show the new
     * photo.
     */
    public void setPerson(IPEPerson person, int percentSize) {
        _image = person.getPhoto(getContext(), true);
        _borderColor = person.getColor(getContext());
        invalidate();
    }

    /**
     * Same as the other overload, but the caller chooses the border colour.
     */
    public void setPerson(IPEPerson person, int percentSize, int borderColor){
        _image = person.getPhoto(getContext(), true);
        _borderColor = borderColor; 
        invalidate();
    }
}
