/*
 * Shows up to three action buttons for a feed card, taken from an ActionSource. A button is shown
 * only when its action is present and has a non-blank URI, and the whole control is hidden when no
 * button is shown. A click goes through runAction to handleAction, which first reports the action
 * to the listener from the latest bind and then dispatches on the action type. Post types become a
 * PostActionItem, FDI and REDIRECT launch the URI with the event id, and RELOAD sends an
 * EmptyAction. Child views are looked up on the first bind, so bind needs the inflated child
 * buttons to be present.
 */
package com.brivitra.patientengagement.homepage.itemfeed.views;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.brivitra.patientengagement.core.images.IImageDataSource;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPEPerson;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.ui.ImageLoaderImageView;
import com.brivitra.patientengagement.core.ui.buttons.ButtonPriority;
import com.brivitra.patientengagement.core.ui.buttons.CoreButton;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.UiUtil;
import com.brivitra.patientengagement.homepage.R;
import com.brivitra.patientengagement.homepage.ImageDataSourceFactory;
import com.brivitra.patientengagement.homepage.FeatureSelectionListener;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.items.Action;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.items.FeedItem;
import com.brivitra.patientengagement.homepage.menu.MenuFeature;

/**
 * Stores and displays any action buttons within a feed item
 */
public class FeedActionButtonsControl extends LinearLayout {

    /**
     * Stays null until the first bind; bind uses it to decide whether child views still need to be
     * looked up.
     */
    private CoreButton primaryButton;
    private CoreButton secondaryButton;
    private CoreButton tertiaryButton;
    private View divider;
    /**
     * Replaced on every bind, so clicks always go to the listener from the most recent bind.
     */
    private FeatureSelectionListener actionHandler;

    public FeedActionButtonsControl(Context context) {
        super(context);
    }

    public CoreButton getSecondaryButton() {
        return secondaryButton;
    }

    public FeedActionButtonsControl(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Looks up the three buttons and the divider by id; a missing child view fails here with a
     * null dereference on the primary or secondary button.
     */
    private void bindViews() {
        primaryButton = (CoreButton) this.findViewById(R.id.wp_feed_primary_button);
        primaryButton.setPriority(ButtonPriority.PRIMARY);
        secondaryButton = (CoreButton) this.findViewById(R.id.wp_feed_secondary_button);
        secondaryButton.setPriority(ButtonPriority.SECONDARY);
        tertiaryButton = (CoreButton) this.findViewById(R.id.wp_feed_tertiary_button);
        divider = findViewById(R.id.wp_divider);
    }

    public FeedActionButtonsControl(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The action is always reported to onFeedActionSelected first; types not listed in the switch
     * get only that report.
     */
    private void handleAction(ActionSource feedItem, Action action, IPEPerson person, String eventId) {
        actionHandler.onFeedActionSelected(feedItem, action);
        switch (action.getType()) {
            case HARD_POST:
            case SOFT_POST:
            case INVISIBLE_POST:
                // The post item carries the click source rather than the bound item, along with
                // the URI and type, so the listener can tell which post variant to run.
                actionHandler.onFeatureSelected(getContext(), person, new PostActionItem(feedItem, action.getUri(), action.getType()));
                break;
            case FDI:
            case REDIRECT:
                actionHandler.onLaunchUriSelected(getContext(), person, action.getUri(), eventId);
                break;
            case RELOAD:
                actionHandler.onFeatureSelected(getContext(), person, new EmptyAction());
                break;
        }
    }

    /**
     * Binds the action buttons if available, and handles the callback for the various buttons
     * @param feedItem holds the buttons to bind to the UI
     * @param eventId tracks analytics for the feature by an identifier
     * @param callback the callback associated with the feature when the button is clicked
     * @param clickSource the feed item clicked
     * @param isPositiveAction not used
     */
    public void bind(final ActionSource feedItem, final String eventId,
                     final IPEPerson person, final FeatureSelectionListener callback,
                     final ActionSource clickSource, final boolean isPositiveAction) {
        if (primaryButton == null) {
            bindViews();
        }
        // Priorities are set again on every bind, so a priority changed through getSecondaryButton
        // does not carry over to the next bind.
        primaryButton.setPriority(ButtonPriority.PRIMARY);
        secondaryButton.setPriority(ButtonPriority.SECONDARY);
        actionHandler = callback;
        boolean hasAction = false;
        // An action with a null or blank URI is treated as absent, even if it has display text.
        if (feedItem.getPrimaryAction() != null && !StringUtils.isNullOrWhiteSpace(feedItem.getPrimaryAction().getUri())) {
            hasAction = true;
            setVisibility(VISIBLE);
            primaryButton.setVisibility(VISIBLE);
            primaryButton.setText(feedItem.getPrimaryAction().getDisplayText());
            primaryButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The action is read from feedItem again at click time, not captured when bind
                    // ran.
                    runAction(FeedActionButtonsControl.this, clickSource, feedItem.getPrimaryAction(), person, eventId);
                }
            });
        } else {
            primaryButton.setVisibility(GONE);
            // Clearing the listener means a reused control keeps no click from an earlier item on
            // a hidden button.
            primaryButton.setOnClickListener(null);
        }
        if (feedItem.getSecondaryAction() != null && !StringUtils.isNullOrWhiteSpace(feedItem.getSecondaryAction().getUri())) {
            hasAction = true;
            secondaryButton.setVisibility(VISIBLE);
            secondaryButton.setText(feedItem.getSecondaryAction().getDisplayText());
            secondaryButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    runAction(FeedActionButtonsControl.this, clickSource, feedItem.getSecondaryAction(), person, eventId);
                }
            });
        } else {
            secondaryButton.setVisibility(GONE);
            secondaryButton.setOnClickListener(null);
        }
        if (feedItem.getTertiaryAction() != null && !StringUtils.isNullOrWhiteSpace(feedItem.getTertiaryAction().getUri())) {
            hasAction = true;
            // The divider is shown and hidden together with the tertiary button only.
            divider.setVisibility(View.VISIBLE);

            tertiaryButton.setVisibility(VISIBLE);
            // The organization's branded tint color is used for both the tertiary text and its
            // icon.
            final int brandedColor = ContextProvider.get().getContext().getOrganization().getTheme().getBrandedColor(getContext(), IPETheme.BrandedColor.TINT_COLOR);
            tertiaryButton.setText(feedItem.getTertiaryAction().getDisplayText());
            tertiaryButton.setTextColorOverride(brandedColor);
            IImageDataSource tertiaryIcon = ImageDataSourceFactory.getImageDataSource(getContext(), feedItem.getTertiaryAction().getIconKey());
            if (tertiaryIcon != null) {
                tertiaryButton.setIcon(tertiaryIcon, false, new ImageLoaderImageView.IImageProcessor() {
                    @Override
                    public Drawable processImage(BitmapDrawable imageFromNetwork) {
                        // The loaded bitmap drawable is tinted in place and the same object is
                        // returned.
                        UiUtil.colorifyDrawable(imageFromNetwork, brandedColor);
                        return imageFromNetwork;
                    }
                });
            } else {
                // Clears any icon left on the button by an earlier bind when this action has no
                // icon.
                tertiaryButton.setIcon((Drawable) null);
            }
            tertiaryButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    runAction(FeedActionButtonsControl.this, clickSource, feedItem.getTertiaryAction(), person, eventId);
                }
            });
        } else {
            divider.setVisibility(View.GONE);
            tertiaryButton.setVisibility(GONE);
            tertiaryButton.setOnClickListener(null);
        }
        // The control is visible only when at least one of the three actions passed the URI check.
        if (hasAction) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    private static void runAction(FeedActionButtonsControl feedActionButtonsControl, ActionSource clickSource, Action action, IPEPerson person, String eventId) {
        feedActionButtonsControl.handleAction(clickSource, action, person, eventId);
    }

    /**
     * Item that is returned when the action button was clicked and as POST URI
     */
    public static class PostActionItem implements MenuFeature {
        private ActionSource source;
        private String uri;
        private Action.ActionUriType actionType;

        public PostActionItem(ActionSource feed, String uri, Action.ActionUriType actionType) {
            this.source = feed;
            this.uri = uri;
            this.actionType = actionType;
        }

        /**
         * The feed item that was clicked.
         * @return the feed item clicked, or {@code null} if the source was not a {@link FeedItem}
         */
        public FeedItem getFeedItem() {
            // The source may be any ActionSource, so this returns null for anything that is not a
            // FeedItem.
            if (source instanceof FeedItem) {
                return (FeedItem)source;
            }
            return null;
        }

        /**
         * @return the uri type of the action that initiated the feed action
         */
        public Action.ActionUriType getActionType() {
            return actionType;
        }

        @Override
        public CharSequence getDisplayText() {
            return null;
        }

        @Override
        public IImageDataSource getIcon(Context context) {
            return null;
        }

        @Override
        public String getId() {
            return null;
        }

        @Override
        public String getLaunchUri() {
            return uri;
        }

        @Override
        public String[] getSynonyms() {
            return new String[0];
        }
    }

    /**
     * Feature with no data at all, sent for RELOAD actions.
     */
    public static class EmptyAction implements MenuFeature {

        @Override
        public CharSequence getDisplayText() {
            return null;
        }

        @Override
        public IImageDataSource getIcon(Context context) {
            return null;
        }

        @Override
        public String getId() {
            return null;
        }

        @Override
        public String getLaunchUri() {
            return null;
        }

        @Override
        public String[] getSynonyms() {
            return new String[0];
        }
    }


    /**
     * Supplies the three actions; any of them may be null, and bind hides that button.
     */
    public interface ActionSource {
        @Nullable
        Action getPrimaryAction();
        @Nullable
        Action getSecondaryAction();
        @Nullable
        Action getTertiaryAction();
    }
}
