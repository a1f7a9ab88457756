/*
 * Lays out a vertical sequence of stops, each wrapping a caller-supplied view beside a circle
 * marker and a connecting line. setStops rebuilds all children from a list and hides the final
 * stop's line so it does not run past the end. Markers and lines take the organization's theme
 * colors when a theme exists.
 */
package epic.mychart.android.library.shared.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.utilities.UiUtil;

import epic.mychart.android.library.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical view consisting of list of stops and a connecting vertical line
 */
public class SubwayView extends LinearLayout {
    public SubwayView(Context context) {
        super(context);
        initView();
    }

    public SubwayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SubwayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
    }

    /**
     * Returns null when there are no children or the last child is not a stop view.
     */
    private SubwayStopView getLastSubwayStopView() {
        View child;
        int childCount = getChildCount();

        if (childCount > 0) {
            child = getChildAt(childCount - 1);
            if (child instanceof SubwayStopView) {
                return (SubwayStopView)child;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Collects the stop views in child order and skips any other children.
     */
    private List<SubwayStopView> getSubwayViews() {
        List<SubwayStopView> subwayStopViews = new ArrayList<>();
        View child;

        for (int i=0; i<getChildCount(); i++) {
            child = getChildAt(i);
            if (child instanceof SubwayStopView) {
                subwayStopViews.add((SubwayStopView)child);
            }
        }
        return subwayStopViews;
    }

    public void setStops(List<View> stops) {
        // Existing stops are removed first, so each call replaces the whole list rather than
        // adding to it.
        removeAllViews();
        SubwayStopView subwayStopView;
        for (View view : stops) {
            // Every stop starts with its line visible, and only after the loop is the last one
            // found and its line hidden. With three views, stops one and two show a line and stop
            // three does not. An empty list leaves no children and nothing to mark.
            subwayStopView = createStopView(view, false);
            LayoutParams lp = new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
            );
            addView(subwayStopView, lp);
        }

        subwayStopView = getLastSubwayStopView();
        if (subwayStopView != null) {
            subwayStopView.setLastStop(true);
        }
    }

    private SubwayStopView createStopView(View content, boolean lastStop) {
        return new SubwayStopView(getContext(), content, lastStop);
    }

    /**
     * Individual stop within a SubwayView
     */
    private class SubwayStopView extends ConstraintLayout {
        private View circleView;
        private View lineView;
        private FrameLayout contentContainer;

        public SubwayStopView(Context context, View content, boolean lastStop) {
            super(context);
            initViews();
            setContent(content, lastStop);
        }

        private void initViews() {
            View.inflate(getContext(), R.layout.wp_shared_subway_stop, this);
            circleView = findViewById(R.id.wp_subway_circle_stop_view);
            lineView = findViewById(R.id.wp_subway_line_view);
            contentContainer = (FrameLayout) findViewById(R.id.wp_content_container);

            applyTheme();
        }

        private void applyTheme() {
            IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
            if (theme != null) {
                // The circle's background drawable goes through UiUtil.colorifyDrawable, while the
                // line gets the theme tint directly; with no theme, both keep their layout colors.
                UiUtil.colorifyDrawable(getContext(), circleView.getBackground());
                lineView.setBackgroundColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.TINT_COLOR));
            }
        }

        public void setContent(View content, boolean lastStop) {
            // Clearing first means a second call to setContent swaps the content instead of
            // stacking it.
            contentContainer.removeAllViews();
            // A view can have only one parent, so content that is already attached elsewhere makes
            // addView throw IllegalStateException.
            contentContainer.addView(content, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
            );
            setLastStop(lastStop);
        }

        public void setLastStop(boolean isLastStop) {
            lineView.setVisibility(isLastStop ? View.GONE : View.VISIBLE);
        }
    }
}
