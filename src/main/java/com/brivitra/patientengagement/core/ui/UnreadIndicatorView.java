/*
 * Draws a round badge sized to the smaller side of the view: filled with the current
 * organization's unread colour while unread, outlined in grey once read, with the style's letter
 * on top. setStyle and setUnread only store state and call invalidate, so the next onDraw uses it.
 * The theme is fetched on every draw, so a change of organization shows at the next redraw.
 */
package com.brivitra.patientengagement.core.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;

/**
 * A round badge that names the kind of item (a letter a style) and fills with the organization's unread colour
 * while the item is unread; read, it shows an outline only.
 */
public class UnreadIndicatorView extends View {

    public enum UnreadIndicatorStyle {
        LAB_RESULT("L"),
        IMAGING_RESULT("I"),
        PROCEDURE_RESULT("P"),
        OTHER_RESULT("O"),
        VISIT_AVS("V"),
        VISIT_NOTE("N");

        private final String _letter;

        UnreadIndicatorStyle(String letter) {
            _letter = letter;
        }
    }

    private final Paint _paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private UnreadIndicatorStyle _style = UnreadIndicatorStyle.LAB_RESULT;
    private boolean _unread;

    public UnreadIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        _paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setStyle(UnreadIndicatorStyle style) {
        // A null style falls back to LAB_RESULT, so onDraw always has a letter to draw.
        _style = style == null ? UnreadIndicatorStyle.LAB_RESULT : style;
        invalidate();
    }

    public void setUnread(boolean unread) {
        _unread = unread;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
        // Without a theme for the organization, a fixed blue is used.
        int unreadColor = theme != null ? theme.getBrandedColor(getContext(), IPETheme.BrandedColor.UNREAD_INDICATOR_COLOR) : Color.rgb(25, 118, 210);
        _paint.setStyle(_unread ? Paint.Style.FILL : Paint.Style.STROKE);
        _paint.setStrokeWidth(radius / 8f);
        _paint.setColor(_unread ? unreadColor : Color.GRAY);
        // The circle is shrunk by the stroke width so the outline stays inside the view; e.g.
        // radius 20 gives a stroke of 2.5 and a circle radius of 17.5.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius - radius / 8f, _paint);
        _paint.setStyle(Paint.Style.FILL);
        _paint.setColor(_unread ? Color.WHITE : Color.DKGRAY);
        _paint.setTextSize(radius);
        // drawText places the baseline, and the text size equals the radius, so the baseline is
        // lowered by a third of the radius to bring the letter near the centre; e.g. radius 20
        // lowers it by about 6.7.
        canvas.drawText(_style._letter, getWidth() / 2f, getHeight() / 2f + radius / 3f, _paint);
    }
}
