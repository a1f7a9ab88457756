package epic.mychart.android.library.alerts.models;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

/**
 * An alert with nothing to display: it has an empty display string and no icon or launch intent.
 */
public class EmptyAlert extends BaseAlert {

    /**
     * Placeholder alert: an empty display string, no icon and no launch intent.
     */
    public EmptyAlert(DummyAlert sourceAlert) {
        super(sourceAlert);
    }

    @Override
    public Intent getLaunchIntent(Context context) {
        return null;
    }

    @Override
    public Bitmap getIcon() {
        return null;
    }

    @Override
    public int getIconResId() {
        return 0;
    }

    @Override
    public boolean isNavigable() {
        return true;
    }

    @Override
    public boolean isAccountRelated() {
        return false;
    }

    @Override
    public String getDisplayString(Context context) {
        return "";
    }

    @Override
    protected boolean isFeatureEnabled() {
        return true;
    }
}
