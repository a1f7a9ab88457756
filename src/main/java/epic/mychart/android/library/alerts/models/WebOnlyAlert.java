/*
 * Builds a catch-all alert for items shown only on the web, created directly from a label,
 * quantity and patient index rather than from a DummyAlert. The constructor sets the inherited
 * fields itself, and getDisplayString picks a message from session state: whether the jump feature
 * is available and whether the session has several patients or a self login. It has no launch
 * intent and its icon resource is fixed at the jump icon.
 */
package epic.mychart.android.library.alerts.models;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import epic.mychart.android.library.R;
import epic.mychart.android.library.alerts.AlertType;
import epic.mychart.android.library.general.AuthenticateResponse;
import epic.mychart.android.library.utilities.Session;

/**
 * Represents a catchall alert object for web-only items.
 */
public class WebOnlyAlert extends BaseAlert {
    private String label;
    /**
     * Total of web-only items, kept apart from the inherited count, which stays 1.
     */
    private int quantity;

    /**
     * Constructs a WebOnlyAlert
     *
     * @param label The label shown for the web-only alerts
     * @param quantity The total quantity of web-only alerts
     * @param patientIndex The index of the patient for this alert
     */
    public WebOnlyAlert(String label, int quantity, int patientIndex) {
        // No source alert is given, so the inherited fields are assigned directly below.
        super(null);
        this.patientIndex = patientIndex;
        this.count = 1;
        this.alertType = AlertType.WEB_ONLY;
        // Integer.MIN_VALUE is the lowest possible int, below any other priority value.
        this.priority = Integer.MIN_VALUE;
        this.label = label;
        this.quantity = quantity;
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
    public Intent getLaunchIntent(Context context) {
        return null;
    }

    @Override
    public String getDisplayString(Context context) {
        boolean canJump = Session.hasFeature2018(AuthenticateResponse.Available2018Features.WEB_ONLY_ALERT_JUMP);
        // With more than one patient access or a self login, the label is shown and quantity picks
        // the plural form; otherwise a generic string without either is used. canJump picks the
        // _jump variant in both cases.
        if ((Session.getPatientAccessCount() > 1 || Session.isSelfLoggedIn())) {
            return context.getResources().getQuantityString(canJump ? R.plurals.wp_alert_webonly_pt_jump : R.plurals.wp_alert_webonly_pt, getQuantity(), getLabel());
        }
        return context.getResources().getString(canJump ? R.string.wp_alert_webonly_jump : R.string.wp_alert_webonly);
    }

    @Override
    public int getIconResId() {
        return R.drawable.wp_alert_jump;
    }

    @Override
    public Bitmap getIcon() {
        return null;
    }

    @Override
    protected boolean isFeatureEnabled() {
        return false;
    }

    public String getLabel() {
        return label;
    }

    public int getQuantity() {
        return quantity;
    }
}
