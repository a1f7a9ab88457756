package epic.mychart.android.library.alerts.models;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import epic.mychart.android.library.alerts.AlertType;

/**
 * An alert that only carries a count; with a count of 0 it is suppressed, so it stands for "no
 * alert" in a list.
 */
public class CountAlert extends BaseAlert {

    public CountAlert(int count) {
        super(null);
        this.alertType = AlertType.NONE;
        this.count = count;
    }

    @Override
    public Intent getLaunchIntent(Context context) {
        return null;
    }

    @Override
    public String getDisplayString(Context context) {
        return "";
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
        return false;
    }

    @Override
    public boolean isAccountRelated() {
        return false;
    }

    @Override
    protected boolean isFeatureEnabled() {
        return false;
    }
}
