/*
 * Builds a horizontal, centered, clickable tab from three child views made in code: an icon, a
 * label with 8dp side padding, and a count badge that stays hidden until the count is positive.
 * The tab holds an optional switcher context that callers set and read back. setTabSelected drives
 * the selected state, the label weight and the fade between full and 0.6 alpha.
 */
package com.brivitra.patientengagement.mychartnow.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.brivitra.patientengagement.core.component.IMyChartNowComponentAPI;

/**
 * One tab of the Now switcher (the encounter or the patient): an icon, a label, and a count of new
 * items when there are any. The selected tab is shown opaque and bold, the other one faded.
 */
public class SwitcherTabView extends LinearLayout {
    private final ImageView image;
    private final TextView label;
    private final TextView badge;
    @Nullable
    private IMyChartNowComponentAPI.MyChartNowSwitcherContext switcherContext;

    public SwitcherTabView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // 8dp converted to pixels for this screen's density and rounded; the same value pads the
        // tab on all sides and the label on its left and right.
        int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
        setPadding(padding, padding, padding, padding);
        setClickable(true);

        image = new ImageView(context);
        label = new TextView(context);
        label.setPadding(padding, 0, padding, 0);
        badge = new TextView(context);
        badge.setVisibility(View.GONE);
        addView(image);
        addView(label);
        addView(badge);
        // Starts unselected and without animation, so a new tab already sits at 0.6 alpha with a
        // normal-weight label before it is attached.
        setTabSelected(false, false);
    }

    public void setSwitcherContext(IMyChartNowComponentAPI.MyChartNowSwitcherContext switcherContext) {
        this.switcherContext = switcherContext;
    }

    @Nullable
    public IMyChartNowComponentAPI.MyChartNowSwitcherContext getSwitcherContext() {
        return switcherContext;
    }

    public void setLabel(@StringRes int resId) {
        label.setText(resId);
        // The content description gets the same string, so accessibility services announce the
        // label text for the whole tab.
        setContentDescription(getResources().getString(resId));
    }

    public void setImage(@DrawableRes int resId) {
        image.setImageResource(resId);
    }

    public void setBadgeCount(int count) {
        // The text is set for any count, but the badge is shown only above zero; for example 0 or
        // -1 hide it, and 3 shows "3".
        badge.setText(String.valueOf(count));
        badge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    public void setTabSelected(boolean selected, boolean animated) {
        // The selected state and typeface change at once; only the alpha is animated.
        setSelected(selected);
        label.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        float alpha = selected ? 1f : 0.6f;
        // When animated, alpha moves to its target over 150 ms through the view's property
        // animator; otherwise it jumps there immediately.
        if (animated) {
            animate().alpha(alpha).setDuration(150).start();
        } else {
            setAlpha(alpha);
        }
    }
}
