package epic.mychart.android.library.springboard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import java.util.Map;

import epic.mychart.android.library.utilities.Session;

/**
 * The springboard tile of a library feature, and the intents that open features: a component's
 * screen for a component feature, else the feature's activity.
 */
public class FeatureIntentFactory implements SpringboardItem {

    private final String name;
    private final BaseFeatureType type;
    private int badgeCount;

    public FeatureIntentFactory(String name, BaseFeatureType type, Map<String, Integer> alerts) {
        this.name = name;
        this.type = type;
        this.badgeCount = alerts == null ? 0 : type.makeBadgeNum(alerts);
    }

    /**
     * The intent that opens the feature for the current patient, with the link it was opened
     * by; null when the feature has no screen here.
     */
    public static Intent create(Context context, BaseFeatureType type, String linkUrl) {
        if (context == null || type == null) {
            return null;
        }
        if (type.isComponentFeature(linkUrl)) {
            return type.getComponentIntent(context, Session.getPatientContext(), linkUrl);
        }
        return type.getActivityClass() == null ? null : new Intent(context, type.getActivityClass());
    }

    /** What counts the tile's badge from the patient's alerts. */
    public BaseFeatureType getBadgeProvider() {
        return type;
    }

    public void setBadgeCount(int badgeCount) {
        this.badgeCount = badgeCount;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Drawable getIconDrawable(Activity activity) {
        return type.getDefaultIcon(activity);
    }

    @Override
    public int getBadgeCount() {
        return badgeCount;
    }

    @Override
    public Intent getLaunchIntent(Activity activity) {
        Intent intent = create(activity, type, null);
        if (intent != null) {
            type.modifyIntent(intent, activity);
        }
        return intent;
    }
}
