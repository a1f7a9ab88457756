/*
 * Shows a feed card for one MyChartNow context and opens it either with shared views handed to the
 * launch or through the plain launch path. bindItem stores the item's now-context ID, styles the
 * header and icons through the MyChartNow component API, and fills the text fields. openFeedItem
 * writes that ID onto the patient before launching. While the cell is attached to an Activity
 * window, it listens to that window's shared-element reenter transition and fades its text back in
 * when the transition starts. HomeMenuItem supplies the launch URI and, through getSharedElements,
 * the card views paired with their transition names.
 */
package com.brivitra.patientengagement.homepage.itemfeed.viewholders;

import android.app.Activity;
import android.content.Context;
import android.transition.Transition;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IMyChartNowComponentAPI;
import com.brivitra.patientengagement.core.images.IImageDataSource;
import com.brivitra.patientengagement.core.session.IPEPatient;
import com.brivitra.patientengagement.core.session.IPEPerson;
import com.brivitra.patientengagement.core.utilities.AccessibilityUtil;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.homepage.R;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.items.AbstractFeedItem;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.items.MyChartNowFeedItem;
import com.brivitra.patientengagement.homepage.menu.MenuFeature;

import java.lang.ref.WeakReference;

public class MyChartNowFeedCell extends FeedCell {

    /**
     * The card and the three header image views below are read back through the private getters at
     * the end of the class, so HomeMenuItem can pair them with transition names.
     */
    private CardView cardView;
    private ImageView headerBackground;
    private ImageView headerStartImage;
    private ImageView headerEndImage;
    private TextView primaryProblemText;
    /**
     * Fades in together with primaryProblemText and the inherited contentView when the reenter
     * transition starts.
     */
    private LinearLayout details;
    private TextView locationText;
    private TextView startDateText;
    private TextView endDateText;
    /**
     * Hidden with GONE whenever the item's what's-new text is null or only whitespace.
     */
    private View whatsNewContainer;
    private TextView whatsNewText;
    private ImageView whatsNewIcon;
    private ImageView locationIcon;
    private ImageView startDateIcon;
    private ImageView endDateIcon;
    /**
     * Wraps the end date row and is hidden when the end date text is blank, although endDateText
     * still receives that text.
     */
    private LinearLayout endDateContainer;

    /**
     * Set from the bound item in bindItem and copied onto the patient in openFeedItem. It stays
     * null until a MyChartNow item has been bound.
     */
    private String nowContextId;

    public MyChartNowFeedCell(Context context) {
        super(context);
    }

    public MyChartNowFeedCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyChartNowFeedCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Looks up every child view once. bindItem uses them without null checks, so the inflated
     * layout must contain all of these IDs.
     */
    @Override
    public void findViews() {
        super.findViews();
        cardView = findViewById(R.id.wp_feed_mychart_now_cardview);
        details = findViewById(R.id.wp_feed_mychart_now_details);
        headerBackground = findViewById(R.id.wp_feed_mychart_now_header_background);
        headerStartImage = findViewById(R.id.wp_feed_mychart_now_header_background_start);
        headerEndImage = findViewById(R.id.wp_feed_mychart_now_header_background_end);
        primaryProblemText = findViewById(R.id.wp_feed_mychart_now_primary_problem_text);
        locationText = findViewById(R.id.wp_feed_mychart_now_location_text);
        startDateText = findViewById(R.id.wp_feed_mychart_now_start_date_text);
        endDateText = findViewById(R.id.wp_feed_mychart_now_end_date_text);
        whatsNewContainer = findViewById(R.id.wp_feed_mychart_now_whats_new_container);
        whatsNewText = findViewById(R.id.wp_feed_mychart_now_whats_new_text);
        whatsNewIcon = findViewById(R.id.wp_feed_mychart_now_whats_new_icon);
        locationIcon = findViewById(R.id.wp_feed_mychart_now_location_icon);
        startDateIcon = findViewById(R.id.wp_feed_mychart_now_start_date_icon);
        endDateIcon = findViewById(R.id.wp_feed_mychart_now_end_date_icon);
        endDateContainer = findViewById(R.id.wp_feed_mychart_now_end_date_container);
    }

    @Override
    public void openFeedItem(Context context, IPEPerson person, String launchURI, String notificationId) {
        // Only an IPEPatient takes a now-context ID; other person types open the item without one.
        // The ID is set before either launch path runs, so it is already in place when navigation
        // begins.
        if (person instanceof IPEPatient) {
            IPEPatient patient = (IPEPatient)person;
            patient.setNowContextId(nowContextId);
        }

        // With TalkBack off, the item opens through a HomeMenuItem that carries its own launch URI
        // and whose getSharedElements pairs the card views with transition names. In that path,
        // launchURI and notificationId are not passed on. With TalkBack on, both go to the
        // inherited path unchanged.
        if (!AccessibilityUtil.isTalkBackEnabled(getContext())) {
            openFeedItem(context, person, new HomeMenuItem(this));
        } else {
            super.openFeedItem(context, person, launchURI, notificationId);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The listener can be registered only when the context is an Activity, because the reenter
        // transition belongs to that Activity's window.
        if (getContext() instanceof Activity) {
            // A new listener is created on each attach, and onDetachedFromWindow removes this same
            // instance.
            reenterListener = new ReenterTransitionListener();
            ((Activity)getContext()).getWindow().getSharedElementReenterTransition().addListener(reenterListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the listener on detach stops the window's transition from keeping, and
        // animating, a cell that is no longer on screen. Nulling the field makes a second detach
        // skip the removal.
        if (getContext() instanceof Activity && reenterListener != null) {
            ((Activity)getContext()).getWindow().getSharedElementReenterTransition().removeListener(reenterListener);
            reenterListener = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void bindItem(AbstractFeedItem item) {
        super.bindItem(item);
        // For items of other types, only the inherited binding runs; the MyChartNow views and
        // nowContextId keep their earlier values.
        if(!(item instanceof MyChartNowFeedItem)) {
            return;
        }

        MyChartNowFeedItem mcnItem = (MyChartNowFeedItem) item;
        nowContextId = mcnItem.getNowContextId();

        // theme stays null when no MyChartNow component is registered or when the component gives
        // no theme for this context.
        IMyChartNowComponentAPI.IMyChartNowItemFeedTheme theme = null;
        IMyChartNowComponentAPI componentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartNow, IMyChartNowComponentAPI.class);
        if (componentAPI != null) {
            theme = componentAPI.getMyChartNowItemFeedTheme(mcnItem.getNowContextId());
        }

        // Without a theme, this bind leaves the header colors, header images and row icons as they
        // were.
        if (theme != null) {
            headerBackground.setBackgroundColor(theme.getHeaderBackgroundColor(getContext()));
            headerBackground.setImageDrawable(theme.getHeaderBackgroundImage(getContext()));
            primaryProblemText.setTextColor(theme.getHeaderTextColor(getContext()));
            headerStartImage.setImageResource(theme.getStartBackgroundImage());
            headerEndImage.setImageResource(theme.getEndBackgroundImage());
            locationIcon.setImageResource(theme.getLocationIcon());
            startDateIcon.setImageResource(theme.getStartDateIcon());
            endDateIcon.setImageResource(theme.getEndDateIcon());
        }
        // Tints the what's-new icon with the color of the person on the container view holder. The
        // tint is skipped when there is no holder, no person or no context.
        if (getContainerViewHolder() != null &&  getContainerViewHolder().getPerson() != null && getContext() != null) {
            whatsNewIcon.setColorFilter(getContainerViewHolder().getPerson().getColor(getContext()));
        }

        primaryProblemText.setText(mcnItem.getEncounterReasonDisplayText());
        startDateText.setText(mcnItem.getStartDateDisplayText());
        endDateText.setText(mcnItem.getEndDateDisplayText());
        locationText.setText(mcnItem.getDepartmentDisplayText());

        if (StringUtils.isNullOrWhiteSpace(mcnItem.getWhatsNewDisplayText())) {
            whatsNewContainer.setVisibility(View.GONE);
        } else {
            whatsNewText.setText(mcnItem.getWhatsNewDisplayText());
            whatsNewContainer.setVisibility(View.VISIBLE);
        }

        // Only the row's visibility depends on the end date; the text itself was already assigned
        // above.
        if (StringUtils.isNullOrWhiteSpace(mcnItem.getEndDateDisplayText())) {
            endDateContainer.setVisibility(View.GONE);
        } else {
            endDateContainer.setVisibility(View.VISIBLE);
        }
    }

    // Animation on re-enter mychart card
    private MyChartNowFeedCell.ReenterTransitionListener reenterListener;
    /**
     * Listener for the window's shared-element reenter transition. When it starts, the problem
     * text, the details block and contentView each fade from alpha 0 to 1 over 150 ms. The other
     * four callbacks do nothing.
     */
    private class ReenterTransitionListener implements Transition.TransitionListener {

        @Override
        public void onTransitionStart(Transition transition) {
            final TextView primaryProblemText = MyChartNowFeedCell.this.getPrimaryProblemText();
            // Nothing is animated unless all three views are present, so no view is left at alpha
            // 0 without its fade.
            if (primaryProblemText != null && MyChartNowFeedCell.this.getDetails() != null && contentView != null) {
                primaryProblemText.setAlpha(0f);
                MyChartNowFeedCell.this.getPrimaryProblemText().animate()
                        .alpha(1f)
                        .setDuration(150);

                MyChartNowFeedCell.this.getDetails().setAlpha(0f);
                MyChartNowFeedCell.this.getDetails().animate()
                        .alpha(1f)
                        .setDuration(150);

                contentView.setAlpha(0f);
                contentView.animate()
                        .alpha(1f)
                        .setDuration(150);
            }
        }

        @Override
        public void onTransitionEnd(Transition transition) { }

        @Override
        public void onTransitionCancel(Transition transition) { }

        @Override
        public void onTransitionPause(Transition transition) { }

        @Override
        public void onTransitionResume(Transition transition) { }
    }

    /**
     * Menu feature used for the non-TalkBack launch. Only its ID and launch URI carry content: the
     * display text and icon are null and the synonym list is empty.
     */
    public class HomeMenuItem implements MenuFeature {
        /**
         * Held weakly so this object does not keep the cell reachable. getSharedElements checks
         * for a cleared reference.
         */
        private final WeakReference<MyChartNowFeedCell> cellRef;

        /**
         * The constructor is private, so only the enclosing cell creates instances, passing
         * itself.
         */
        private HomeMenuItem(MyChartNowFeedCell container) {
            cellRef = new WeakReference<>(container);
        }

        @Override
        public String getId() {
            return "mychart_now_home_id";
        }

        @Override
        public CharSequence getDisplayText() {
            return null;
        }

        @Nullable
        @Override
        public IImageDataSource getIcon(Context context) {
            return null;
        }

        @Override
        public String[] getSynonyms() {
            return new String[0];
        }

        @Override
        public String getLaunchUri() {
            return "epichttp://MyChartNow/Home";
        }

        /**
         * Returns four pairs in this order: card, header background, start image, end image, each
         * with a fixed transition name. It returns null if the cell has been collected or any of
         * the four views is missing, so callers must handle null.
         */
        public Pair<View, String>[] getSharedElements() {
            final MyChartNowFeedCell containerViewHolder = cellRef.get();
            if (containerViewHolder != null && containerViewHolder.getCardView() != null
                    && containerViewHolder.getHeaderBackground() != null && containerViewHolder.getHeaderStartImage() != null
                    && containerViewHolder.getHeaderEndImage() != null) {

                final CardView cardView = containerViewHolder.getCardView();
                final ImageView headerBackground = containerViewHolder.getHeaderBackground();
                final ImageView headerStartImage = containerViewHolder.getHeaderStartImage();
                final ImageView headerEndImage = containerViewHolder.getHeaderEndImage();

                // Java cannot create a generic array directly, so a raw Pair array is built and
                // returned as the typed array.
                return new Pair[] {
                        new Pair<>(cardView, "myChartNowCardExpansion"),
                        new Pair<>(headerBackground, "myChartNowHeaderBackgroundTransition"),
                        new Pair<>(headerStartImage, "myChartNowHeaderStartImageTransition"),
                        new Pair<>(headerEndImage, "myChartNowHeaderEndImageTransition")
                };
            }
            return null;
        }
    }

    /**
     * Private accessors that HomeMenuItem and the reenter listener use to reach the cell's views.
     */
    private CardView getCardView() { return cardView; }
    private ImageView getHeaderBackground() { return headerBackground; }
    private ImageView getHeaderStartImage() { return headerStartImage; }
    private ImageView getHeaderEndImage() { return headerEndImage; }
    private LinearLayout getDetails() { return details; }
    private TextView getPrimaryProblemText() { return primaryProblemText; }
}
