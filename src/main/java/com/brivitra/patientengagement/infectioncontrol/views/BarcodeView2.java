/*
 * Stacks a barcode image above an optional centred subtitle in an 8dp-padded vertical layout, all
 * built in the constructor. setBarcode fills both views, applyTheme recolours only the subtitle,
 * and setAccessibilityLabel sets what screen readers announce for the image.
 */
package com.brivitra.patientengagement.infectioncontrol.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.brivitra.patientengagement.core.session.IPETheme;

/**
 * One health-card barcode, with a line under it telling which of several sets it is.
 */
public class BarcodeView2 extends LinearLayout {
    private final ImageView barcode;
    private final TextView subtitle;

    public BarcodeView2(Context context) {
        // Delegating keeps one place that assigns the final view fields.
        this(context, null);
    }

    public BarcodeView2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // Converts 8dp to pixels for this display, rounded to the nearest pixel.
        int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
        setPadding(padding, padding, padding, padding);
        barcode = new ImageView(context);
        // With the full width and a wrapping height, the height follows the bitmap's aspect ratio.
        barcode.setAdjustViewBounds(true);
        subtitle = new TextView(context);
        subtitle.setGravity(Gravity.CENTER_HORIZONTAL);
        subtitle.setVisibility(View.GONE);
        addView(barcode, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(subtitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setBarcode(@Nullable Bitmap bitmap, @Nullable String subtitleText) {
        barcode.setImageBitmap(bitmap);
        subtitle.setText(subtitleText);
        // Only null hides the subtitle; an empty string still leaves it visible.
        subtitle.setVisibility(subtitleText == null ? View.GONE : View.VISIBLE);
    }

    public void applyTheme(@Nullable IPETheme theme) {
        // A null theme leaves the subtitle's current colour unchanged.
        if (theme != null) {
            subtitle.setTextColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.HEADER_TEXT_COLOR));
        }
    }

    public void setAccessibilityLabel(String label) {
        barcode.setContentDescription(label);
    }
}
