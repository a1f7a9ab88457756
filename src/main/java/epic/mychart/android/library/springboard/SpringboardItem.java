package epic.mychart.android.library.springboard;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;

/**
 * A tile of the springboard: its name, icon and badge, and the screen it opens.
 */
public interface SpringboardItem {

    String getName();

    Drawable getIconDrawable(Activity activity);

    /** The badge: a count, -1 for a badge without a number, 0 for none. */
    int getBadgeCount();

    Intent getLaunchIntent(Activity activity);
}
