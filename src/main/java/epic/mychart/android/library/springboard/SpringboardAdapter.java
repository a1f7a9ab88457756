/*
 * Builds and refreshes the springboard's menu buttons from a list of SpringboardItem. getView
 * reuses or inflates a button view. It stores a holder of the view's children under one tag key
 * and the item under another, so later calls can find both from the view alone. Each button gets
 * the item's icon (loaded from the image loader when the item has no drawable), a badge, a label,
 * a content description, and a click listener that launches the item. refreshBadges recomputes one
 * button's badge from a counts map. Icon and label animations are staggered by position.
 */
package epic.mychart.android.library.springboard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import epic.mychart.android.library.R;
import epic.mychart.android.library.images.ImageIdentifier;
import epic.mychart.android.library.images.ImageLoadListener;
import epic.mychart.android.library.images.ProviderImageLoader;
import epic.mychart.android.library.utilities.LocaleUtil;
import epic.mychart.android.library.utilities.ViewTextUtil;

import java.util.List;
import java.util.Map;

/**
 * Adapter used to display the menu buttons that make up our Main Menu springboard.
 */
class SpringboardAdapter {
    /**
     * ViewHolder for the custom MainMenuButton object.
     */
    private class MenuButtonHolder {
        /**
         * Child views looked up once per inflated view and reused on later binds.
         */
        ImageView icon;
        TextView badge;
        TextView label;
    }

    /**
     * Indexed directly by the position passed to getView.
     */
    private final List<SpringboardItem> items;
    private final Activity activity;

    SpringboardAdapter(Activity activity, List<SpringboardItem> items) {
        this.items = items;
        this.activity = activity;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        MenuButtonHolder holder;
        // A recycled view is reused as it is; a new one is inflated with attachToRoot false.
        if (convertView == null) {
            convertView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.wp_spr_main_menu_button, parent, false);
        }

        int tag_key = R.id.wp_key_tag_viewholder;
        // If a holder is already on the view, its children were looked up before.
        holder = (MenuButtonHolder) convertView.getTag(tag_key);
        if (holder == null) {
            holder = new MenuButtonHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.MainMenuButton_Image);
            holder.badge = (TextView) convertView.findViewById(R.id.MainMenuButton_Badge);
            holder.label = (TextView) convertView.findViewById(R.id.MainMenuButton_Text);
            convertView.setTag(tag_key, holder);
        }

        // The item has to go in a variable so we can define a final reference to it in the click
        // listeners below.
        final SpringboardItem item = items.get(position);
        convertView.setTag(R.id.wp_key_tag_button, item);

        Drawable drawable = item.getIconDrawable(activity);
        if (drawable != null) {
            holder.icon.setImageDrawable(drawable);
        } else {
            // Clears any icon left from a recycled view. An async load is tried only for
            // ImageIdentifier items that the loader reports as loadable; a failed load leaves the
            // icon empty.
            holder.icon.setImageDrawable(null);
            final ImageView fallbackIcon = holder.icon;
            if (item instanceof ImageIdentifier) {
                final ImageIdentifier iconIdentifier = (ImageIdentifier)item;
                if (ProviderImageLoader.isImageLoadable(iconIdentifier)) {
                    ProviderImageLoader.loadImage(holder.icon.getContext(), iconIdentifier, new ImageLoadListener() {
                        @Override
                        public void onImageLoadFailed(ImageIdentifier identifier) { }

                        @Override
                        public void onImageLoaded(BitmapDrawable drawable, ImageIdentifier identifier) {
                            if (fallbackIcon != null) {
                                fallbackIcon.setImageDrawable(drawable);
                            }
                        }
                    });
                }
            }
        }

        int count_num = item.getBadgeCount();
        updateBadge(holder, count_num);

        // A listener is set on every bind, replacing the previous one, so a recycled view always
        // launches its current item.
        convertView.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View button) {
                // A non-null intent is launched. Without an intent, only FDI custom features
                // react, through launchWithCallback.
                final Intent intent = item.getLaunchIntent(activity);
                if (intent != null) {
                    launchFeature(item, intent);
                } else if (item instanceof CustomFeature &&
                        ((CustomFeature) item).getFeatureType() == CustomFeature.WPFeatureType.FDI) {
                    ((CustomFeature) item).launchWithCallback(activity, null, null);
                }
            }
        });


        // Update the label
        holder.label.setText(item.getName());
        updateContentDescription(convertView, count_num);

        // Staggered start: at position 3 with a 50 ms step, both animations start 150 ms late. The
        // icon pops with an overshoot tension of 4, and the label fades in over the configured
        // duration.
        Animation boop = AnimationUtils.loadAnimation(activity, R.anim.wp_boop);
        final long duration = 50L;
        boop.setStartOffset(position * duration);
        boop.setInterpolator(new OvershootInterpolator(4));
        holder.icon.setAnimation(boop);

        Animation fade = AnimationUtils.loadAnimation(activity, R.anim.wp_appear);
        fade.setDuration(activity.getResources().getInteger(R.integer.wp_main_animationduration));
        fade.setStartOffset(position * duration);
        holder.label.setAnimation(fade);

        return convertView;
    }

    /**
     * Helper method to change the display of the badges, given a count.
     *
     * A count > 0 means display the count.
     * A count == -1 means show a "bang" (!)
     * @param holder View holder for the button to set the badge for.
     * @param count The number to display on the badge.
     */
    private void updateBadge(MenuButtonHolder holder, int count) {
        // Counts above 0 and -1 show the badge. Any other value, including 0 and negatives other
        // than -1, hides it with GONE.
        if (count > 0) {
            // Formatted with the active locale so the digits match the app's language.
            String countText = String.format(LocaleUtil.getActiveLocale(), "%d", count);
            holder.badge.setText(countText);
            holder.badge.setVisibility(View.VISIBLE);
            // A negative end margin of a quarter of the badge width pushes it past its end edge.
            // Example: a 40px-wide badge gets a margin of -10.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.badge.getLayoutParams();
            params.setMarginEnd(-(params.width/4));
            holder.badge.setLayoutParams(params);
        } else if (count == -1) {
            holder.badge.setText(R.string.wp_general_bang);
            holder.badge.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.badge.getLayoutParams();
            params.setMarginEnd(-(params.width/4));
            holder.badge.setLayoutParams(params);
        } else {
            holder.badge.setVisibility(View.GONE);
        }
    }

    /**
     * Launch a feature.
     * @param item SpringboardItem to be launched
     * @param intent Intent to be launched.
     */
    private void launchFeature(SpringboardItem item, final Intent intent) {
        // Custom features launch through their own direct path. Other items go through
        // ViewTextUtil with their name and fixed arguments.
        if(item instanceof CustomFeature) {
            ((CustomFeature)item).launchIntentDirect(activity, intent);
        }
        else {
            ViewTextUtil.launchIntent(activity, intent, item.getName(), false, 423,
                    CustomFeature.WPFeatureType.UNKNOWN);
        }
    }

    /**
     * Returns null for a view that getView never tagged.
     */
    static SpringboardItem getFeatureFromView(View convertView) {
        return (SpringboardItem)convertView.getTag(R.id.wp_key_tag_button);
    }

    /**
     * The view must come from getView so that both tags are present. Only FeatureIntentFactory
     * items are refreshed: their badge provider turns the counts map into a number, which is
     * stored through setBadgeCount before the badge and description are redrawn.
     */
    void refreshBadges(View convertView, Map<String, Integer> counts) {
        MenuButtonHolder holder = (MenuButtonHolder) convertView.getTag(R.id.wp_key_tag_viewholder);
        SpringboardItem baseFeature = getFeatureFromView(convertView);

        if (baseFeature instanceof FeatureIntentFactory) {
            final FeatureIntentFactory feature = (FeatureIntentFactory) baseFeature;
            final int count = feature.getBadgeProvider().makeBadgeNum(counts);
            feature.setBadgeCount(count);
            updateBadge(holder, count);
            updateContentDescription(convertView, count);
        }
    }

    /**
     * Updates the content description on this springboard item.
     *
     * @param convertView The parent view for this item in the springboard
     * @param count The count of items in the springboard item.
     */
    void updateContentDescription(View convertView, int count) {
        //Update the count
        String contentDescription = getFeatureFromView(convertView).getName();
        // Example: an item named "Messages" with count 3 gets a newline and the plural text for 3.
        // A count of -1 appends the no-count text, and any other count leaves just the name.
        if (count > 0) {
            contentDescription += "\n" +
                    activity.getResources().getQuantityString(R.plurals.wp_springboard_new_notifications_accessibility_text, count, count);
        } else if (count == -1) {
            contentDescription += "\n" +
                    activity.getString(R.string.wp_springboard_new_notifications_no_count_accessibility_text);
        }

        convertView.setContentDescription(contentDescription);
    }
}
