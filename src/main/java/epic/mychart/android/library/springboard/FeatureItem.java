package epic.mychart.android.library.springboard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import epic.mychart.android.library.api.interfaces.IWPPatient;

/**
 * A springboard tile that the organization configures: shown only to the patients it is visible
 * to, with its own icon and the intent it builds.
 */
public interface FeatureItem extends SpringboardItem {

    boolean isVisibleTo(IWPPatient patient);

    Drawable getIcon(Context context);

    Intent createIntent(Context context);

    default boolean isAvailable(IWPPatient patient) {
        return isVisibleTo(patient);
    }

    @Override
    default Drawable getIconDrawable(Activity activity) {
        return getIcon(activity);
    }

    @Override
    default int getBadgeCount() {
        return 0;
    }

    @Override
    default Intent getLaunchIntent(Activity activity) {
        return createIntent(activity);
    }
}
