/*
 * Builds a bottom navigation bar as a row of equally weighted tabs, one inflated layout per item,
 * each showing an icon, a label and an optional numeric badge. A click on a tab goes to the bar's
 * own onTabSelected, which first passes the id to the external listener and then flips the
 * selected flag on only the tabs whose state must change. A gained or lost selection animates the
 * label text size and the icon's top margin over 300 ms and recolors the label and icon. A tint
 * color other than -1 gives each tab a ripple background and colors the active tab, while inactive
 * tabs always use the wp_TabBarItemColor resource. The ripple is chosen only when a tab is built,
 * so setTintColor must be called before setItems for it to take effect.
 */
package com.brivitra.patientengagement.todo.shared;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.brivitra.patientengagement.todo.R;
import com.brivitra.patientengagement.todo.utilities.TodoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A view encapsulating a series of items used as part of a bottom navigation bar
 */
public class BottomNavigationView extends LinearLayout implements TabSelectionListener {

    /**
     * Plain data holder whose fields the tab views read directly; only badgeCount is changed after
     * construction, through setBadgeCount.
     */
    public static class BottomNavigationItem {
        private String title;
        private Drawable icon;
        private int itemId;
        private int badgeCount;

        public BottomNavigationItem(int itemId, Drawable icon, String title, int badgeCount) {
            this.itemId = itemId;
            this.icon = icon;
            this.title = title;
            this.badgeCount = badgeCount;
        }
    }

    /**
     * Controller for one tab; its selected flag holds the state before each change, which
     * updateSelection compares against to decide whether to animate.
     */
    protected class BottomNavigationItemView implements View.OnClickListener {
        private BottomNavigationItem item;
        private ImageView iconView;
        private TextView labelView;
        private TextView countView;
        private boolean selected;
        private TabSelectionListener listener;

        BottomNavigationItemView(BottomNavigationItem item, View layout, boolean selected, TabSelectionListener listener) {
            this.item = item;
            this.selected = selected;
            this.listener = listener;
            iconView = (ImageView) layout.findViewById(R.id.wp_icon);
            labelView = (TextView) layout.findViewById(R.id.wp_label);
            countView = (TextView) layout.findViewById(R.id.wp_count);
            int tintColor = getTintColor();
            // -1 means no tint was set; the layout then keeps its inflated background and gets no
            // ripple.
            if (tintColor != -1) {
                ColorStateList colorStateList = ColorStateList.valueOf(tintColor);
                layout.setBackground(new RippleDrawable(colorStateList, null,null));
            }
            layout.setOnClickListener(this);
            bindViews();
            // The initial state is applied without animation, and selected already holds the same
            // value, so neither animation branch can run here.
            updateSelection(this.selected, false);
        }

        @Override
        public void onClick(View v) {
            // Does not change its own state; the bar's onTabSelected decides which tabs toggle.
            listener.onTabSelected(item.itemId);
        }

        private void bindViews() {
            iconView.setImageDrawable(item.icon);
            labelView.setText(item.title);
            if (item.badgeCount > 0) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) countView.getLayoutParams();
                // Pulls the badge past its anchor by three quarters of its width, e.g. a measured
                // width of 40 px gives a margin of -30 px; before the first measure pass the width
                // is 0, so the margin is 0.
                params.setMarginEnd(-(3 * countView.getMeasuredWidth() / 4));
                countView.setLayoutParams(params);
                countView.setVisibility(VISIBLE);
                countView.setText(item.badgeCount + "");
            } else {
                // INVISIBLE keeps the badge's space in the layout, so the tab does not shift when
                // the badge appears or disappears.
                countView.setVisibility(INVISIBLE);
            }
        }

        private void animateTextSize(float start, float end) {
            ValueAnimator animator = ValueAnimator.ofFloat(start, end);
            animator.setDuration(300);

            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float animatedValue = (float) animation.getAnimatedValue();
                    // getDimension returns pixels, so the size is applied in pixel units rather
                    // than sp.
                    labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, animatedValue);
                }
            });
            animator.start();
        }

        private void animateTopPadding(float start, float end) {
            ValueAnimator animator = ValueAnimator.ofFloat(start, end);
            animator.setDuration(300);

            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float animatedValue = (float) animation.getAnimatedValue();
                    // Each frame writes the margin back through setLayoutParams so the icon is
                    // laid out again; fractional values are truncated to whole pixels.
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iconView.getLayoutParams();
                    params.topMargin = (int) animatedValue;
                    iconView.setLayoutParams(params);
                }
            });
            animator.start();
        }

        void setBadgeCount(int count) {
            item.badgeCount = count;
            // Rebinding resets the icon to the untinted drawable, so the current selection styling
            // is reapplied afterwards without animation.
            bindViews();
            updateSelection(this.selected, false);
        }

        public void setSelected(boolean selected) {
            // Always requests animation; updateSelection only animates when the state actually
            // changes.
            updateSelection(selected, true);
        }

        void updateSelection(boolean selected, boolean animate) {
            if (selected) {
                // Only a change from unselected to selected animates; re-selecting an already
                // selected tab with animation leaves size and margin alone and just reapplies the
                // colors.
                if (animate && !this.selected) { //Selection gained - animate in
                    animateTextSize(labelView.getContext().getResources().getDimension(R.dimen.wp_bottom_navigation_text_size_inactive), labelView.getContext().getResources().getDimension(R.dimen.wp_bottom_navigation_text_size_active));
                    animateTopPadding(labelView.getContext().getResources().getDimension(R.dimen.wp_bottom_navigation_top_padding_inactive), labelView.getContext().getResources().getDimension(R.dimen.wp_bottom_navigation_top_padding_active));
                } else if (!animate) {
                    // Without animation the active size and margin are set immediately.
                    labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelView.getContext().getResources().getDimension(R.dimen.wp_bottom_navigation_text_size_active));
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iconView.getLayoutParams();
                    params.topMargin = (int) labelView.getContext().getResources().getDimension(R.dimen.wp_bottom_navigation_top_padding_active);
                    iconView.setLayoutParams(params);
                }
                //Style active tabs
                int tintColor = getTintColor();
                if (tintColor != -1) {
                    labelView.setTextColor(tintColor);
                    iconView.setImageDrawable(TodoUtils.TintUtils.tintDrawable(item.icon, getTintColor()));
                }
            } else {
                // Only a change from selected to unselected animates; without animation the
                // inactive size and margin are not set here and stay as the layout or the previous
                // state left them.
                if (animate && this.selected) { //Selection lost - animate out
                    animateTextSize(labelView.getContext().getResources().getDimension(R.dimen.wp_bottom_navigation_text_size_active), labelView.getContext().getResources().getDimension(R.dimen.wp_bottom_navigation_text_size_inactive));
                    animateTopPadding(labelView.getContext().getResources().getDimension(R.dimen.wp_bottom_navigation_top_padding_active), labelView.getContext().getResources().getDimension(R.dimen.wp_bottom_navigation_top_padding_inactive));
                }
                //Style inactive tabs
                Context context = BottomNavigationView.this.getContext();
                int tintColor = ContextCompat.getColor(context, R.color.wp_TabBarItemColor);
                labelView.setTextColor(tintColor);
                iconView.setImageDrawable(TodoUtils.TintUtils.tintDrawable(item.icon, tintColor));
            }
            // Stored last so the checks above compare against the previous state.
            this.selected = selected;
        }
    }

    private TabSelectionListener listener;
    private List<BottomNavigationItemView> itemViews;
    /**
     * -1 marks that no tint color was set.
     */
    private int tintColor = -1;

    public BottomNavigationView(Context context) {
        super(context);
    }

    public BottomNavigationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomNavigationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public BottomNavigationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setListener(TabSelectionListener listener) {
        this.listener = listener;
    }

    private int getTintColor() {
        return tintColor;
    }

    public void setTintColor(int tintColor) {
        this.tintColor = tintColor;
    }

    //Set badge count for an item via the item's Id
    public void setItemBadgeCount(int itemId, int count) {
        // Does nothing before setItems has run; every tab whose id matches is updated, so
        // duplicate ids all change.
        if (itemViews != null) {
            for (int i = 0; i < itemViews.size(); i++) {
                if (itemViews.get(i).item.itemId == itemId) {
                    itemViews.get(i).setBadgeCount(count);
                }
            }
        }
    }

    @Override
    public void onTabSelected(int itemId) {
        if (listener != null) {
            // The external listener is told before any tab changes its look.
            listener.onTabSelected(itemId);
        }
        // Only the tab losing selection and the tab gaining it are touched: with tabs 1, 2 and 3
        // and tab 1 selected, picking 3 animates 1 out and 3 in, while 2 is skipped.
        for (int i = 0; i < itemViews.size(); i++) {
            if (itemViews.get(i).selected && itemViews.get(i).item.itemId != itemId) {
                itemViews.get(i).setSelected(false);
            } else if (!itemViews.get(i).selected && itemViews.get(i).item.itemId == itemId) {
                itemViews.get(i).setSelected(true);
            }
        }
    }

    /**
     * Setup navigation bar with the given set of items
     *
     * @param items      navigation items
     * @param activeItem the id of the item that should be active during setup
     */
    public void setItems(List<BottomNavigationItem> items, int activeItem) {
        this.itemViews = new ArrayList<>();
        final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // MATCH_PARENT with weight 1 on every child splits the bar's width evenly; a single params
        // object is shared by all tabs.
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.weight = 1;
        for (int i = 0; i < items.size(); i++) {
            // The bar is passed so the layout's parameters resolve, but the view is not attached
            // until addView below.
            final View itemLayout = inflater.inflate(R.layout.wp_todo_bottom_navigation_item, this, false);
            addView(itemLayout, params);
            // The tab whose id equals activeItem starts selected; if no id matches, every tab
            // starts inactive.
            itemViews.add(new BottomNavigationItemView(items.get(i), itemLayout, items.get(i).itemId == activeItem, this));
        }
    }
}
