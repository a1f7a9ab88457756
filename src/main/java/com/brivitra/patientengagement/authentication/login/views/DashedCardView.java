/*
 * Draws a card with rounded corners that fills the view's bounds: a white filled rounded
 * rectangle, then a grey dashed outline on the same bounds and with the same corner radius. The
 * paints and the 16dp radius are built lazily by init() on the first onDraw call. A null
 * _backgroundPaint is the signal that init() has not run yet. The constructors only forward to
 * View.
 */
package com.brivitra.patientengagement.authentication.login.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.brivitra.patientengagement.authentication.R;
import com.brivitra.patientengagement.core.utilities.UiUtil;

/**
 * A round cornered card view with dashed border.
 */
public class DashedCardView extends View {
    /**
     * All three fields stay unset until the first onDraw, because init() fills them there rather
     * than in a constructor.
     */
    private Paint _backgroundPaint;
    private Paint _dashedPaint;
    private float _radius;

    /**
     * init the paints used in onDraw(), will be called during the first onDraw() call rather than in constructors.
     */
    private void init() {
        // Converts 16dp to pixels and uses it as both the x and y corner radius of both rounded
        // rectangles.
        _radius = UiUtil.convertDPtoPX(getContext(), 16);

        // background and border paint
        _backgroundPaint = new Paint();
        _backgroundPaint.setColor(getResources().getColor(R.color.wp_White));
        _backgroundPaint.setAntiAlias(true);
        _backgroundPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        // dashed border paint
        _dashedPaint = new Paint();
        _dashedPaint.setStyle(Paint.Style.STROKE);
        // The dimension resources are read as whole pixel sizes and then widened to float.
        float wp_dashed_length = getResources().getDimensionPixelSize(R.dimen.wp_dashed_length);
        float wp_dashed_space_length = getResources().getDimensionPixelSize(R.dimen.wp_dashed_space_length);
        float wp_dashed_width = getResources().getDimensionPixelSize(R.dimen.wp_dashed_width);
        // The interval array is {dash length, gap length}, and a phase of 0 starts the pattern
        // with a full dash.
        _dashedPaint.setPathEffect(new DashPathEffect(new float[]{wp_dashed_length, wp_dashed_space_length}, 0));
        _dashedPaint.setColor(getResources().getColor(R.color.wp_Grey69));
        _dashedPaint.setAntiAlias(true);
        _dashedPaint.setStrokeWidth(wp_dashed_width);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only the first draw runs init(); every later draw reuses the same paints and radius.
        if (_backgroundPaint == null) {
            init();
        }
        //draw background with round corners radius
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), _radius, _radius, _backgroundPaint);
        //draw dashed border with round corners radius
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), _radius, _radius, _dashedPaint);
    }

    public DashedCardView(Context context) {
        super(context);
    }

    public DashedCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DashedCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DashedCardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
