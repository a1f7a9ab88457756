/*
 * Draws a gauge entirely in onDraw. It paints a track arc, then an arc whose sweep is proportional
 * to the progress, then the percentage and an optional caption. Each setter stores its value and
 * calls invalidate so that the next draw uses it.
 */
package com.brivitra.patientengagement.core.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A three-quarter ring that fills with the progress, the percentage in its middle and a short text under it.
 */
public class ArcProgress extends View {
    /**
     * Angles are in degrees, clockwise from 3 o'clock. Starting at 135 and sweeping 270 ends at
     * 45, which leaves a 90-degree gap centred at the bottom.
     */
    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;

    private final Paint _arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint _textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF _arcRect = new RectF();
    private int _progress;
    private int _finishedStrokeColor = Color.DKGRAY;
    private int _unfinishedStrokeColor = Color.LTGRAY;
    private String _bottomText;

    public ArcProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        _arcPaint.setStyle(Paint.Style.STROKE);
        _arcPaint.setStrokeCap(Paint.Cap.ROUND);
        _textPaint.setTextAlign(Paint.Align.CENTER);
        _textPaint.setColor(Color.BLACK);
    }

    /**
     * @param progress from 0 to 100
     */
    public void setProgress(int progress) {
        // Clamps to 0..100, so setProgress(150) shows 100% with a full sweep.
        _progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setBottomText(String bottomText) {
        _bottomText = bottomText;
        invalidate();
    }

    public void setTextColor(int textColor) {
        _textPaint.setColor(textColor);
        invalidate();
    }

    public void setFinishedStrokeColor(int finishedStrokeColor) {
        _finishedStrokeColor = finishedStrokeColor;
        invalidate();
    }

    public void setUnfinishedStrokeColor(int unfinishedStrokeColor) {
        _unfinishedStrokeColor = unfinishedStrokeColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The gauge fits the smaller side, drawn from the top-left corner. A 240 by 300 view gives
        // size 240 and stroke 20.
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 12f;
        _arcPaint.setStrokeWidth(stroke);
        // Insets by a full stroke so that the half-stroke on each side of the path and the round
        // caps stay inside the view.
        _arcRect.set(stroke, stroke, size - stroke, size - stroke);
        _arcPaint.setColor(_unfinishedStrokeColor);
        canvas.drawArc(_arcRect, START_ANGLE, SWEEP_ANGLE, false, _arcPaint);
        _arcPaint.setColor(_finishedStrokeColor);
        // The sweep scales linearly: progress 40 gives 270 * 40 / 100 = 108 degrees.
        canvas.drawArc(_arcRect, START_ANGLE, SWEEP_ANGLE * _progress / 100f, false, _arcPaint);
        _textPaint.setTextSize(size / 4f);
        // Lowering the baseline by a third of the text size roughly centres the digits on the
        // middle.
        canvas.drawText(_progress + "%", size / 2f, size / 2f + _textPaint.getTextSize() / 3f, _textPaint);
        if (_bottomText != null) {
            _textPaint.setTextSize(size / 9f);
            // The caption's baseline sits one stroke above the bottom edge, in the gap under the
            // ring.
            canvas.drawText(_bottomText, size / 2f, size - stroke, _textPaint);
        }
    }
}
