/*
 * Builds a row of tabs, one inflated item view per NavigationItem, each bound by a
 * NavigationItemViewHolder that shows its icon, label and count badge. A tap on an inactive tab
 * goes from the holder's onClick to this view's onNavItemClicked, which first tells the outside
 * listener and then switches holders so that only the tab with the tapped id is active. The active
 * tab uses the tint color and the active text size and icon top margin; inactive tabs use the
 * disabled color and the inactive sizes. NavigationItem objects hold the shared model state, such
 * as the count that updateTabCount changes. initTabs must run before onNavItemClicked, which reads
 * the holder list without a null check.
 */
package com.brivitra.patientengagement.core.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivitra.patientengagement.core.R;
import com.brivitra.patientengagement.core.images.IImageDataSource;
import com.brivitra.patientengagement.core.utilities.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class BottomNavigationView extends LinearLayout implements INavigationItemClickListener
{
    /**
     * One holder per tab, in the same order as the model list; null until initTabs runs.
     */
    List<NavigationItemViewHolder> _navigationViews;
    /**
     * Outside listener; it may be null, in which case taps only change the active tab.
     */
    INavigationItemClickListener _listener;

    public BottomNavigationView(Context context) {
        super(context);
    }

    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BottomNavigationView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Initializes the navigation tabs with the provided NavigationItems.
     *
     * @param modelItems      NavigationItems to display as tabs.
     * @param defaultSelectId The ID of the tab to select by default.
     * @param tintColor       The color to tint the selected tab icon and label.
     */
    public void initTabs(List<NavigationItem> modelItems, int defaultSelectId, int tintColor, int disabledColor, boolean rippleBackground, boolean blackText, int iconSize) {
        // Each call starts a new holder list for the views it inflates.
        _navigationViews = new ArrayList<>();
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Every tab gets weight 1, so the tabs share the row's space evenly; for example, four
        // tabs in a 400px row get 100px each.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.weight = 1;

        for (int i = 0; i < modelItems.size(); i++) {
            // attachToRoot is false so the item is inflated with this view's layout context, then
            // added once with the weighted params on the next line.
            View view = inflater.inflate(R.layout.wp_gen_bottom_navigation_item, this, false);
            addView(view, params);
            // A tab starts active only if its id equals defaultSelectId: no match leaves every tab
            // inactive. The holder gets this view as its listener, so its taps route through
            // onNavItemClicked.
            _navigationViews.add(new NavigationItemViewHolder(modelItems.get(i), view, NavigationItem.getId(modelItems.get(i)) == defaultSelectId, tintColor, disabledColor, rippleBackground, blackText, iconSize, this));
        }
    }

    /**
     * Initializes the navigation tabs with the provided NavigationItems.
     *
     * @param modelItems      NavigationItems to display as tabs.
     * @param defaultSelectId The ID of the tab to select by default.
     * @param tintColor       The color to tint the selected tab icon and label.
     */
    public void initTabs(List<NavigationItem> modelItems, int defaultSelectId, int tintColor) {
        // Uses defaults: the disabled color and icon size come from resources, the ripple is on,
        // and the label follows the tint color rather than the theme's text color.
        initTabs(modelItems, defaultSelectId, tintColor, getContext().getResources().getColor(R.color.wp_TabBarItemColor), true, false, getContext().getResources().getDimensionPixelSize(R.dimen.wp_bottom_navigation_icon_size));
    }

    @Override
    public void onNavItemClicked(int id) {
        if (_listener != null) {
            _listener.onNavItemClicked(id);
        }

        // Only holders whose state must change are touched, so a tab already in the right state is
        // not animated again. If no tab has the id, the active one is turned off and none is
        // turned on.
        for (int i = 0; i < _navigationViews.size(); i++) {
            if (NavigationItemViewHolder.isActive(_navigationViews.get(i)) && NavigationItem.getId(NavigationItemViewHolder.getNavigationItem(_navigationViews.get(i))) != id) {
                _navigationViews.get(i).setActive(false);
            } else if (!NavigationItemViewHolder.isActive(_navigationViews.get(i)) && NavigationItem.getId(NavigationItemViewHolder.getNavigationItem(_navigationViews.get(i))) == id) {
                _navigationViews.get(i).setActive(true);
            }
        }
    }

    /**
     * Sets a listener to be notified when a navigation item has been tapped.
     *
     * @param listener A listener to receive callbacks when a navigation item is tapped.
     */
    public void setListener(INavigationItemClickListener listener) {
        // Replaces any earlier listener; passing null stops the callbacks.
        _listener = listener;
    }

    /**
     * Updates the count on a given tab.
     *
     * @param id    The id for the tab we want to update.
     * @param count The new count for the tab.
     */
    public void updateTabCount(int id, int count) {
        // Before initTabs this does nothing. Every tab with a matching id is updated, and a count
        // of zero or less hides the badge.
        if (_navigationViews != null) {
            for (int i = 0; i < _navigationViews.size(); i++) {
                if (NavigationItem.getId(_navigationViews.get(i).getNavigationItem()) == id) {
                    _navigationViews.get(i).setNavigationCount(count);
                }
            }
        }
    }

    protected class NavigationItemViewHolder implements View.OnClickListener
    {
        /**
         * Length in milliseconds of both the text size and the icon margin animations, which run
         * together.
         */
        private static final int ANIMATION_DURATION = 300;
        /**
         * Holds the state from before a setActive call until the end of that call, so setActive
         * can tell whether the state really changes.
         */
        private boolean _active;
        private int _tintColor;
        private int _disabledColor;
        private boolean _useBlackText;
        private NavigationItem _navigationItem;
        private View _view;
        private INavigationItemClickListener _listener;
        private ImageLoaderImageView _icon;
        private TextView _label;
        private TextView _count;

        /**
         * Values are in pixels, and each frame sets the label size in px, matching the
         * getDimension values that are passed in.
         */
        private void animateTextSize(float start, float end) {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(start, end);
            valueAnimator.setDuration(ANIMATION_DURATION);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    float animatedValue = (float)valueAnimator.getAnimatedValue();
                    _label.setTextSize(TypedValue.COMPLEX_UNIT_PX, animatedValue);
                }
            });
            valueAnimator.start();
        }

        /**
         * The cast requires the icon's parent in the item layout to be a RelativeLayout; each
         * frame truncates the value to whole pixels.
         */
        private void animateTopMargin(float start, float end) {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(start, end);
            valueAnimator.setDuration(ANIMATION_DURATION);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    float animatedValue = (float)valueAnimator.getAnimatedValue();
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) _icon.getLayoutParams();
                    params.topMargin = (int)animatedValue;
                    _icon.setLayoutParams(params);
                }
            });
            valueAnimator.start();
        }

        /**
         * A set drawable takes priority over an image source. A loaded image is tinted through the
         * processor after it loads, and with neither one the icon is cleared.
         */
        private void setImageIcon(final int tintColor) {
            if (NavigationItem.getIconDrawable(_navigationItem) != null) {
                Drawable icon = NavigationItem.getIconDrawable(_navigationItem);
                UiUtil.colorifyDrawable(icon, tintColor);
                _icon.setImage(icon);
            }
            else if (NavigationItem.getIconSource(_navigationItem) != null) {
                _icon.setImage(NavigationItem.getIconSource(_navigationItem), null, null, null, new ImageLoaderImageView.IImageProcessor() {
                    @Override
                    public Drawable processImage(BitmapDrawable drawable) {
                        UiUtil.colorifyDrawable(drawable, tintColor);
                        return drawable;
                    }
                });
            }
            else {
                _icon.setImage(null);
            }
        }
        /**
         * The icon color follows _active, so this can run at any time without changing the
         * selection.
         */
        private void updateViews() {
            setImageIcon(_active ? _tintColor : _disabledColor);
            _label.setText(NavigationItem.getLabel(_navigationItem));
            // A count of zero or less makes the badge INVISIBLE, so it keeps its space; 3 is shown
            // as "3".
            if (NavigationItem.getCount(_navigationItem) > 0) {
                _count.setVisibility(View.VISIBLE);
                _count.setText("" + NavigationItem.getCount(_navigationItem));
            } else {
                _count.setVisibility(View.INVISIBLE);
            }
        }

        public NavigationItemViewHolder(NavigationItem item, View view, boolean isActive, int tintColor, int disabledColor, boolean rippleBackground, boolean blackText, int iconSizePx, INavigationItemClickListener listener) {
            _navigationItem = item;
            _view = view;
            _active = isActive;
            _listener = listener;
            _tintColor = tintColor;
            _disabledColor = disabledColor;
            _useBlackText = blackText;

            // Select the icon and scale to dimensions specified by iconSizePX
            _icon = (ImageLoaderImageView) view.findViewById(R.id.wp_icon);
            // Forces a square icon of iconSizePx on each side, overriding the layout's size.
            ViewGroup.LayoutParams iconParams = _icon.getLayoutParams();
            iconParams.width = iconSizePx;
            iconParams.height = iconSizePx;
            _icon.setLayoutParams(iconParams);

            _label = (TextView) view.findViewById(R.id.wp_label);
            _count = (TextView) view.findViewById(R.id.wp_count);

            if (rippleBackground) {
                // The ripple takes the tint color; with no content and no mask layer, the ripple
                // is not clipped to the tab.
                ColorStateList colorStateList = ColorStateList.valueOf(_tintColor);
                RippleDrawable rippleDrawable = new RippleDrawable(colorStateList, null, null);
                view.setBackground(rippleDrawable);
            }

            view.setOnClickListener(this);

            // updateViews tints the icon for the current state, and setActive then applies the real
            // state's colors, without animation because nothing is on screen yet.
            updateViews();
            setActive(_active, false);
        }

        public NavigationItem getNavigationItem() {
            return _navigationItem;
        }

        @Override
        public void onClick(View view) {
            // Tapping the tab that is already active does nothing; otherwise the outer view
            // receives the id and updates all tabs.
            if (!_active) {
                _listener.onNavItemClicked(NavigationItem.getId(_navigationItem));
            }
        }

        public void setActive(boolean isActive) {
            setActive(isActive, true);
        }

        /**
         * Writes the count into the shared NavigationItem, then redraws the icon, label and badge.
         */
        public void setNavigationCount(int value) {
            NavigationItem.setCount(_navigationItem, value);
            updateViews();
        }

        public void setActive(boolean isActive, boolean animate) {
            // The theme's secondary text color, used for the label in place of the tint or
            // disabled color when blackText was requested.
            int textColor = UiUtil.getColorFromAttribute(_label.getContext(), android.R.attr.textColorSecondary);
            if (isActive) {
                // Animates only on a real change; with animate false the active size and margin
                // are set at once.
                if (animate && !_active) {
                    animateTextSize(_label.getContext().getResources().getDimension(R.dimen.wp_bottom_navigation_text_size_inactive), _label.getContext().getResources().getDimension(R.dimen.wp_bottom_navigation_text_size_active));
                    animateTopMargin(_label.getContext().getResources().getDimension(R.dimen.wp_bottom_navigation_top_padding_inactive), _label.getContext().getResources().getDimension(R.dimen.wp_bottom_navigation_top_padding_active));
                } else if (!animate) {
                    _label.setTextSize(TypedValue.COMPLEX_UNIT_PX, _label.getContext().getResources().getDimension(R.dimen.wp_bottom_navigation_text_size_active));
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) _icon.getLayoutParams();
                    params.topMargin = (int) _label.getContext().getResources().getDimension(R.dimen.wp_bottom_navigation_top_padding_active);
                    _icon.setLayoutParams(params);
                }
                _label.setTextColor(_useBlackText ? textColor : _tintColor);
                setImageIcon(_tintColor);
            } else {
                // Shrinks only when the tab really leaves the active state.
                if (animate && _active) {
                    animateTextSize(_label.getContext().getResources().getDimension(R.dimen.wp_bottom_navigation_text_size_active), _label.getContext().getResources().getDimension(R.dimen.wp_bottom_navigation_text_size_inactive));
                    animateTopMargin(_label.getContext().getResources().getDimension(R.dimen.wp_bottom_navigation_top_padding_active), _label.getContext().getResources().getDimension(R.dimen.wp_bottom_navigation_top_padding_inactive));
                }
                _label.setTextColor(_useBlackText ? textColor : _disabledColor);
                setImageIcon(_disabledColor);
            }
            // Stored last because the branches above compare the request against the previous
            // state.
            _active = isActive;
        }

        /**
         * Static accessors that the outer view uses to read a holder's state while it loops.
         */
        static boolean isActive(NavigationItemViewHolder holder) {
            return holder._active;
        }

        static ImageLoaderImageView getIcon(NavigationItemViewHolder holder) {
            return holder._icon;
        }

        static TextView getLabel(NavigationItemViewHolder holder) {
            return holder._label;
        }

        static NavigationItem getNavigationItem(NavigationItemViewHolder holder) {
            return holder._navigationItem;
        }
    }

    /**
     * Represents a menu item that can appear in navigation.
     */
    public static class NavigationItem
    {
        /**
         * _count is the only field that changes after construction, through setCount.
         */
        private String _label;
        private int _id;
        private int _count;
        private Drawable _iconDrawable;
        private IImageDataSource _iconSource;

        /**
         * Builds a tab with a ready drawable; _iconSource stays null, so setImageIcon uses the
         * drawable.
         */
        public NavigationItem(int id, Drawable iconDrawable, String label, int count) {
            _id = id;
            _iconDrawable = iconDrawable;
            _label = label;
            _count = count;
        }

        /**
         * Builds a tab whose icon is loaded from a data source and tinted as it loads;
         * _iconDrawable stays null.
         */
        public NavigationItem(int id, IImageDataSource iconSource, String label, int count) {
            _id = id;
            _iconSource = iconSource;
            _label = label;
            _count = count;
        }

        static int getCount(NavigationItem item) {
            return item._count;
        }

        static Drawable getIconDrawable(NavigationItem item) {
            return item._iconDrawable;
        }

        static IImageDataSource getIconSource(NavigationItem item) {
            return item._iconSource;
        }

        static int getId(NavigationItem item) {
            return item._id;
        }

        static String getLabel(NavigationItem item) {
            return item._label;
        }

        /**
         * Changes only the model; setNavigationCount calls updateViews afterwards to show the new
         * count.
         */
        static void setCount(NavigationItem item, int count) {
            item._count = count;
        }
    }
}
