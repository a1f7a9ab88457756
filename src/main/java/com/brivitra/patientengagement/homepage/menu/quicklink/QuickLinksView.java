package com.brivitra.patientengagement.homepage.menu.quicklink;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI;
import com.brivitra.patientengagement.core.model.LiveModel;
import com.brivitra.patientengagement.core.session.IPEPerson;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.utilities.AccessibilityUtil;
import com.brivitra.patientengagement.homepage.AccountMenuItems;
import com.brivitra.patientengagement.homepage.HomePageConfig;
import com.brivitra.patientengagement.homepage.R;
import com.brivitra.patientengagement.homepage.menu.MenuFeature;
import com.brivitra.patientengagement.homepage.menu.webservice.MenusLiveModel;
import com.brivitra.patientengagement.homepage.menu.webservice.items.MenuItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * QuickLinksView lays out the five QuickLinkItemView buttons of the HomePage quick links section.
 * Each button animates between a start frame (a row, optionally stacked) and an end frame that follows
 * an arc; the animation itself is handled by the QuickLinkItemView objects, which wrap CoreButton.
 *
 * The view starts invisible and is only populated once it has been bound to a model and a person has been
 * selected.  Its visibility can be animated with animateVisibility.
 */
public class QuickLinksView extends FrameLayout implements View.OnLayoutChangeListener {

    /**
     * Snapshot of the last updateLayout arguments, so populateItems can lay the buttons out again
     * after their content changes.
     */
    private class LayoutState {
        private float width;
        private float top;
        private float spacing;
        private LayoutState(float width, float top, float spacing) {
            this.width = width;
            this.top = top;
            this.spacing = spacing;
        }
    }
    /**
     * Result of computeLayout: one shared button width, the left edge of each of the five buttons
     * in list order, and whether items 1 and 3 drop to a second row.
     */
    private class LayoutResult {
        private float itemWidth;
        private float[] positions;
        private boolean stacked;
        private LayoutResult(float itemWidth, float[] positions, boolean stacked) {
            this.itemWidth = itemWidth;
            this.positions = positions;
            this.stacked = stacked;
        }

        private float getItemWidth() {
            return itemWidth;
        }

        private float[] getPositions() {
            return positions;
        }

        private boolean isStacked() {
            return stacked;
        }
    }

    /**
     * Always holds exactly five items, created in initViews. The loops that run to 5 and the fixed
     * indexes 0 to 4 depend on this. List order, not creation order, decides the slot each view is
     * placed in.
     */
    private List<QuickLinkItemView> items = new ArrayList<>();

    private LayoutState layoutState;
    private HeightChangeListener listener;

    /**
     * Field initialisers run after the FrameLayout constructor, so getContext() is already usable
     * here. This is twice the minimum margin, so each gap between buttons is at least one margin
     * on each side.
     */
    private float minSpacing = HomePageConfig.getQuickLinkMinimumMargin(getContext()) * 2;
    /**
     * Last height reported to the listener. It suppresses repeat onHeightChanged calls when the
     * content bottom has not moved.
     */
    private float lastContentBottom;

    private MenusLiveModel quickLinksModel;

    private IPEPerson person;
    private UserContext userContext;

    /**
     * Non-null only while a fade-out started by animateVisibility may still be running.
     * animateVisibility uses it to finish that fade by hand when it is interrupted.
     */
    private Animation.AnimationListener hideAnimationListener;

    public QuickLinksView(Context context) {
        super(context);
        initViews();
    }

    public QuickLinksView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public QuickLinksView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public QuickLinksView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    /**
     * Registered both on this view and on every item's button, so a size change of either triggers
     * a repopulate.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only repopulate when the size has changed, not when the view has merely moved.
        if (Math.abs(left - right) != Math.abs(oldLeft - oldRight) ||
                Math.abs(bottom - top) != Math.abs(oldBottom - oldTop)) {
            // Repopulates only when a person is selected and the quick link menus have a loaded
            // value, because populateItems dereferences both.
            if (quickLinksModel != null && person != null && userContext != null && quickLinksModel.getQuickLinkMenus(getContext(), userContext) != null && quickLinksModel.getQuickLinkMenus(getContext(), userContext).getValue() != null) {
                populateItems(person, userContext);
            }
        }

    }

    /**
     * This sets the quicklink listener.
     * @param listener The listener that responds to when a quicklink is selected.
     */
    public void setQuickLinksListener(HeightChangeListener listener) {
        this.listener = listener;
        // Items are created before any listener exists, so the listener is pushed to each of them
        // here. It replaces any earlier listener.
        for (QuickLinkItemView qlItem : items){
            qlItem.setFeatureSelectionListener(this.listener);
        }
    }

    /**
     * This sets the selected person for the quicklinks.
     * The person is ignored unless the Application Component is missing or fully authenticated.
     * @param person The selected person object.
     */
    public void setSelectedPerson(IPEPerson person) {
        // Without an Application component the person is always accepted. With one, a person set
        // before full authentication is dropped and nothing is repopulated.
        IApplicationComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
        if (api == null || api.isFullyAuthenticated()) {
            this.person = person;
            if (quickLinksModel != null) {
                populateItems(person, userContext);
            }
        }
    }

    /**
     * This computes and returns a y-offset size from a subdiameter
     * @param subDiameter Horizontal distance of the item center from the view center
     * @param itemWidth The width of the item being offset
     * @param arcDiameter The diameter of the semicircle segment
     * @param top The vertical scale of the semicircle arc
     * @return The computed offset, in pixels
     */
    private float computeOffset(float subDiameter, float itemWidth, float arcDiameter, float top) {
        // Compute the basic offset of the circle section
        float ret = (float) (Math.sin(Math.acos(subDiameter / arcDiameter)) * top);
        // Compute the size offset of the circle section from the item
        ret -= itemWidth;
        // Compute a score to ensure that the title text isn't clipped off
        float offset = Math.min(HomePageConfig.getQuickLinkMinimumMargin(getContext()), itemWidth / 5.0f);
        // Pushes the button back down by the margin, capped at a fifth of its width, so the title
        // below the icon is not clipped. Example: width 100 and margin 30 adds 20.
        ret += offset;
        return ret;
    }

    /**
     * Positions the start frames of all buttons at the given vertical position.
     *
     * @param progress The Y position of the start frames.
     */
    private void applyProgress(float progress) {
        // The start frames use the expanded icon size plus text padding on both sides, so the row
        // is sized for the labelled buttons and not the collapsed ones.
        float spacing = getResources().getDimensionPixelSize(R.dimen.wp_quicklink_text_padding);
        LayoutResult layout = computeLayout((spacing * 2) + HomePageConfig.getQuickLinkExpandedSize(getContext()), HomePageConfig.isQuickLinkStackingEnabled());
        // Position all items in the best location
        for (int i = 0; i < 5; ++i) {
            // First places all five buttons on one row at the given Y. Items 1 and 3 are moved
            // afterwards if the layout is stacked.
            items.get(i).setStartFrame(layout.getPositions()[i], progress, layout.getItemWidth());
        }
        // The second row must sit below the tallest of items 0, 2 and 4. getStartFrameHeight only
        // grows, so this bottom never moves up while the view lives.
        if (layout.isStacked()) {
            // Place the stacked row below the tallest item of the first row
            float bottom = progress + Math.max(items.get(0).getStartFrameHeight(),
                    Math.max(items.get(2).getStartFrameHeight(), items.get(4).getStartFrameHeight()));

            // Position the stacked items
            items.get(1).setStartFrame(layout.getPositions()[1], bottom + HomePageConfig.getQuickLinkStackedRowSpacing(getContext()), layout.getItemWidth());
            // In the stacked layout, items 1 and 3 sit at their staggered X positions, which fall
            // between the first-row buttons.
            items.get(3).setStartFrame(layout.getPositions()[3], bottom + HomePageConfig.getQuickLinkStackedRowSpacing(getContext()), layout.getItemWidth());
        }
    }

    /**
     * Compute the positioning size of our collection of Quicklink elements.
     * @param previousItemWidth Pre-determined button width to try and fit against
     * @param allowStacking true, we can consider a stacked layout. false, we will either fallback to even
     *                      positioning or a staggered layout.
     * @return A LayoutResult object with the best-fit button width, a list of positions for all five
     * elements, and a boolean for whether or not the result is stacked.
     */
    private LayoutResult computeLayout(float previousItemWidth, boolean allowStacking) {
        // Before the first measure pass this is 0, which makes spacing negative and the computed
        // widths can go negative too.
        float width = getMeasuredWidth();
        // Gap between three evenly spaced buttons. Example: width 1000 and item 200 give (1000 -
        // 600) / 4 = 100.
        float spacing = (width - (previousItemWidth * 3)) / 4;
        float stagOffset = spacing / 2;
        float stackOffset = minSpacing / 2;

        boolean stacked = false;

        // We stagger if half the gap is smaller than the button radius plus half the minimum spacing.
        boolean stagger = stagOffset < stackOffset + (previousItemWidth / 2);

        float newWidth = previousItemWidth;
        if (stagger) {
            // If we're allowed to consider stacking, we can consider a stacked layout.
            if (allowStacking) {
                // Stacking keeps the three-across widths and only enforces the minimum gap,
                // shrinking the buttons when the gap is too small.
                if (spacing < minSpacing) {
                    spacing = minSpacing;
                    stagOffset = stackOffset;
                    newWidth = (width - (spacing * 4)) / 3;
                }
                stacked = true;
            } else {
                // Widen the offset to the required minimum and take the difference from the gap on both sides.
                float shift = (previousItemWidth / 2) + stackOffset - stagOffset;
                stagOffset += shift;
                spacing -= (shift * 2);

                // If the gap becomes too small, shrink the buttons to fit five across.
                if (spacing < minSpacing) {
                    // Fits five buttons and four minimum gaps into the width. Example: (1000 -
                    // 160) / 5 = 168, an offset of 20 + 84 = 104 and a gap of 40. The left edges
                    // are then 40, 228, 416, 604 and 792, and the last button ends at 960.
                    newWidth = (width - (minSpacing * 4)) / 5;
                    stagOffset = stackOffset + (newWidth / 2.0f);
                    spacing = minSpacing;
                }
            }
        }

        // Compute positions of all the buttons.
        float[] positions = new float[5];
        // Each left edge adds one stagger offset and half a button width, so in the unstacked case
        // neighbours are spaced by stagOffset + newWidth / 2.
        positions[0] = spacing + (newWidth * 0);
        positions[1] = spacing + (stagOffset * 1) + (newWidth * 0.5f);
        positions[2] = spacing + (stagOffset * 2) + (newWidth * 1);
        positions[3] = spacing + (stagOffset * 3) + (newWidth * 1.5f);
        positions[4] = spacing + (stagOffset * 4) + (newWidth * 2);

        return new LayoutResult(newWidth, positions, stacked);
    }

    /**
     * Initialize all the subviews in the layout.
     */
    private void initViews() {
        // Add all the items to our collection
        for (int i = 0; i < 5; ++i) {
            QuickLinkItemView item = new QuickLinkItemView(getContext());
            items.add(item);
            addView(item, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            // Listens to the inner button, not the wrapper, so a change in the button's own size
            // also repopulates.
            item.button.addOnLayoutChangeListener(this);
        }

        // Hide ourselves until we have a person to populate with
        setVisibility(INVISIBLE);

        // Delegates are installed once, at construction. A service enabled later gets no delegates
        // until the view is created again.
        if (AccessibilityUtil.isAnyAccessibilityServiceEnabled(this.getContext())) {

            ViewCompat.setAccessibilityDelegate(items.get(0).button, new AccessibilityDelegateCompat() {
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    // The button in slot 0 is linked to the view tagged ACCESSIBILITY_HEADER_LAST_ITEM,
                    // which is found from the topmost root. If no such tag exists, it is null.
                    info.setTraversalAfter(findTraversalPredecessor(host));
                }
            });

            // The delegates chain the buttons in the order 0, 1, 3, 4, 2, with item 2 last. They
            // resolve each button's current list index, which populateItems may later swap.
            ViewCompat.setAccessibilityDelegate(items.get(1).button, new AccessibilityDelegateCompat() {
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    info.setTraversalAfter(findTraversalPredecessor(host));
                }
            });

            ViewCompat.setAccessibilityDelegate(items.get(3).button, new AccessibilityDelegateCompat() {
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    info.setTraversalAfter(findTraversalPredecessor(host));
                }
            });

            ViewCompat.setAccessibilityDelegate(items.get(4).button, new AccessibilityDelegateCompat() {
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    info.setTraversalAfter(findTraversalPredecessor(host));
                }
            });

            ViewCompat.setAccessibilityDelegate(items.get(2).button, new AccessibilityDelegateCompat() {
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    info.setTraversalAfter(findTraversalPredecessor(host));
                }
            });

            // Tag that other views can search for as the last quick link in this chain.
            items.get(2).button.setTag("ACCESSIBILITY_QUICKLINK_LAST_ITEM");
        }

        // Also repopulates when this container itself changes size.
        addOnLayoutChangeListener(this);
    }

    /**
     * Follows getRootView until it reaches the topmost view.
     */
    private View findRootView(View view) {
        // Recurses until getRootView returns the view itself or null. That view is the top of the
        // hierarchy.
        return view.getRootView() != null && view.getRootView() != view ? findRootView(view.getRootView()) : view;
    }

    /**
     * Returns the view that the given button follows in the 0, 1, 3, 4, 2 slot order.
     */
    private View findTraversalPredecessor(View host) {
        int[] order = {0, 1, 3, 4, 2};
        for (int i = 1; i < order.length; ++i) {
            if (items.get(order[i]).button == host) {
                return items.get(order[i - 1]).button;
            }
        }
        return findRootView(this).findViewWithTag("ACCESSIBILITY_HEADER_LAST_ITEM");
    }

    /**
     * Sets the current progress on all buttons.  Unlike updateLayout, this does not reset anything about
     * our subviews.
     *
     * @param progress Progress to set.
     */
    public void setProgress(float progress) {
        for (QuickLinkItemView item : items) {
            item.setProgress(progress);
        }
    }

    /**
     * Lay out our equal-spacing buttons in an offset arc-cropped layout
     * @param top The diameter of the arc the end frames follow.
     * @param spacing The vertical scale of that arc.
     */
    private void layoutItems(float top, float spacing) {
        // End frames always use the collapsed size and never stack, so all five collapsed buttons
        // share one arc.
        LayoutResult layout = computeLayout(HomePageConfig.getQuickLinkCollapsedSize(getContext()), false);
        float width = getMeasuredWidth();
        float firstRowEnd = width / 2;  // Distance from left edge to center of Screen

        // Compute the positions of all of the buttons, based on their position and their width.
        for (int i = 0; i < 5; ++i) {
            // Compute the sub-diameter, per-button
            float buttonCenterX = layout.getPositions()[i] + (layout.getItemWidth() / 2);
            // Signed horizontal distance from the view centre to the button centre. It is negative
            // for buttons right of centre. sin(acos()) is symmetric, so both sides rise equally.
            float offset = firstRowEnd - buttonCenterX;

            // Math.acos returns NaN when the offset is larger than the arc diameter in magnitude,
            // so the arc must be wider than half the measured width.
            float umbraAngleX = computeOffset(offset, layout.getItemWidth(), top, spacing);

            // Compute the Y position of the center of each button
            float x = umbraAngleX + (layout.getItemWidth() / 2);

            // The end Y passed here is the button centre. setFrame turns it into a top edge.
            items.get(i).setFrame(layout.getPositions()[i], x, layout.getItemWidth());
        }

    }

    /**
     * Updates the layout based on provided metric data.
     *
     * @param width The Y position of the start frames.
     * @param top The diameter of the arc the end frames follow.
     * @param spacing The vertical scale of that arc.
     */
    public void updateLayout(float width, float top, float spacing) {
        // Saved first so a later populateItems can replay this exact layout.
        layoutState = new LayoutState(width, top, spacing);
        // Start frames go first. Their heights decide the content bottom computed below.
        applyProgress(width);
        layoutItems(top, spacing);
        // Only start frames count toward the height. The end positions on the arc are ignored.
        float contentBottom = 0;
        for (QuickLinkItemView button : items) {
            contentBottom = Math.max(button.getStartFrameBottom(), contentBottom);
        }
        if (lastContentBottom != contentBottom) {
            lastContentBottom = contentBottom;
            if (listener != null) {
                listener.onHeightChanged(contentBottom);
            }

        }
    }

    /**
     * Binds our button collection to the quick links model and user context.
     *
     * @param liveModel The quick links model.
     * @param userContext The current user context.
     */
    public void bind(Context context, UserContext userContext, MenusLiveModel liveModel) {
        this.quickLinksModel = liveModel;
        this.userContext = userContext;
        // Called before a person is set, this only stores the model. setSelectedPerson or a size
        // change populates the items later.
        if (person != null && liveModel != null && quickLinksModel.getQuickLinkMenus(context, userContext) != null && quickLinksModel.getQuickLinkMenus(context, userContext).getValue() != null) {
            populateItems(person, this.userContext);
        }
    }

    /**
     * Populates the quicklink items from the person identifier.
     * @param person The selected person we are populating quicklinks for.
     * @param userContext The current user context.
     */
    private void populateItems(IPEPerson person, UserContext userContext) {
        // Fill out from the current model; if there are no quicklinks, show only the default button.

            MenuItem[] quickLinks = quickLinksModel.getQuickLinks(person.getIdentifier());

            // If quickLinks are not loaded, only display the "All" View All Menus Button.
            if (quickLinks != null) {
                // Copied into a mutable list so the View All Menus item can be inserted.
                List<MenuFeature> links = new ArrayList<>();
                for(MenuItem menuItem : quickLinks){
                    links.add(menuItem);
                }

                // The View All Menus button goes third, or right after the last link if there are fewer than two.
                int placementIndex = Math.min(2 , links.size());

                // Add the View All Menus button in the appropriate position.
                links.add(placementIndex,AccountMenuItems.getViewAllMenusItem(getContext()));

                // Assign our quicklinks MenuFeature objects into our quicklink button collection, in sequence
                for (int i = 0; i < items.size(); ++i) {
                    // Slots past the end of the list are cleared, so a shorter list leaves no
                    // stale buttons.
                    if (i < links.size()) {
                        // Bind our quick link menu feature to the nth element in our collection
                        MenuFeature qlItem = links.get(i);
                        // The View All Menus button uses the person colour as its tone and no icon
                        // colour. Other links reverse the two.
                        if (qlItem.getLaunchUri().equalsIgnoreCase(AccountMenuItems.getViewAllMenusItem(getContext()).getLaunchUri())) {
                            // The match is by launch URI, ignoring case, so any link with the same
                            // URI is styled as View All Menus.
                            items.get(i).bind(new QuickLinkData(qlItem, person.getColor(getContext()), -1));
                        } else {
                            items.get(i).bind(new QuickLinkData(qlItem, -1, person.getColor(getContext())));
                        }
                    } else {
                        // Reset our quick link
                        items.get(i).clear();
                    }
                }
                // The list order determines the layout, so swap the View All Menus button into the middle slot.
                Collections.swap(items, 2, placementIndex);
                if ("ACCESSIBILITY_QUICKLINK_LAST_ITEM".equals(items.get(placementIndex).button.getTag())) {
                    items.get(placementIndex).button.setTag(null);
                    items.get(2).button.setTag("ACCESSIBILITY_QUICKLINK_LAST_ITEM");
                }
            } else {
                // When the quick links are not loaded, only the centre slot is bound.
                for(QuickLinkItemView qlItem : items){
                    qlItem.clear();
                }
                // Add the default view all menus button
                QuickLinkData qlItemData = new QuickLinkData(AccountMenuItems.getViewAllMenusItem(getContext()),person.getColor(getContext()),-1);
                items.get(2).bind(qlItemData);
            }


            // Before the first updateLayout the content is bound but the buttons are not yet
            // positioned.
            if (layoutState != null) {
                updateLayout(layoutState.width, layoutState.top, layoutState.spacing);
            }



    }

    /**
     * Animate the visibility of the quick links view.  This function takes care of hiding, showing,
     * and cancelling animations as necessary.
     *
     * @param visible true if you want the quicklinks to appear, false if you want them to disappear.
     */
    public void animateVisibility(boolean visible) {
        // Don't show if we're in a failure state.
        if (quickLinksModel == null || quickLinksModel.getLoadingStatus() == LiveModel.LoadingStatus.FAILURE)
            return;

        // Take care of current animations.  If we're still animating, we want to finish the animation immediately
        // to stop edge cases from happening.
        if (getAnimation() != null && !getAnimation().hasEnded()) {
            // The listener is removed before cancelling so the cancel does not call back into it.
            // Any pending hide is then completed by the explicit call below.
            getAnimation().setAnimationListener(null);
            getAnimation().cancel();

            // If a hide animation was running, finish it now.
            if (hideAnimationListener != null) {
                // Completes an interrupted fade-out by making the view INVISIBLE, so the
                // visibility checks below see its final state.
                hideAnimationListener.onAnimationEnd(getAnimation());
            }
        }
        hideAnimationListener = null;

        // Select the animation to show
        Animation toAnimate;
        // A request for the state the view is already in returns without animating.
        if (visible && getVisibility() != View.VISIBLE) {
            toAnimate = new AlphaAnimation(0.0f, 1.0f);
            toAnimate.setDuration(300);
            setVisibility(View.VISIBLE);
        } else if (!visible && getVisibility() != View.INVISIBLE) {
            toAnimate = new AlphaAnimation(1.0f, 0.0f);
            toAnimate.setDuration(300);
            // The view stays VISIBLE during the fade and becomes INVISIBLE only when the fade
            // ends. The listener is kept so an interruption can finish it.
            toAnimate.setAnimationListener(hideAnimationListener = new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) { }
                @Override
                public void onAnimationEnd(Animation animation) { setVisibility(View.INVISIBLE); }
                @Override
                public void onAnimationRepeat(Animation animation) { }
            });
        } else {
            return;
        }

        startAnimation(toAnimate);
    }

}
