package epic.mychart.android.library.alerts.models;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import epic.mychart.android.library.alerts.AlertType;

/**
 * A local alert of one patient that shows a given message, such as the notice that the patient's
 * proxy access expires soon. It opens nothing.
 */
public class IndexedAlert extends BaseAlert {
    private final String message;

    public IndexedAlert(int patientIndex, String message) {
        super(null);
        this.alertType = AlertType.PROXY_ACCESS_EXPIRATION;
        this.patientIndex = patientIndex;
        this.count = 1;
        this.message = message;
    }

    @Override
    public Intent getLaunchIntent(Context context) {
        return null;
    }

    @Override
    public String getDisplayString(Context context) {
        return message;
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
        return true;
    }

    @Override
    protected boolean isFeatureEnabled() {
        return false;
    }
}
