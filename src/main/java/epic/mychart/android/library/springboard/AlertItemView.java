/*
 * Builds one alert row for the alert dialog. The constructor inflates the row layout and caches
 * its child views, fills them from a BaseAlert, and stores the alert on the row under tagKey so a
 * click handler can read it back. bindAlert chooses the icons and the color bar from the alert's
 * patient index. An alert tied to a patient gets that account's color; when more than one patient
 * access exists, the avatar takes the main slot and the alert's own icon moves, tinted, to the
 * secondary slot. Only alert types that isAlertClickable allows get a click listener.
 */
package epic.mychart.android.library.springboard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.utilities.UiUtil;

import epic.mychart.android.library.R;
import epic.mychart.android.library.alerts.AlertType;
import epic.mychart.android.library.alerts.models.AppointmentCountAlert;
import epic.mychart.android.library.alerts.models.BaseAlert;
import epic.mychart.android.library.customobjects.BitmapOverlayDrawable;
import epic.mychart.android.library.general.AuthenticateResponse;
import epic.mychart.android.library.telemedicine.TelemedicineUtil;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.utilities.StatusBarUtil;
import epic.mychart.android.library.utilities.UiUtil2;

class AlertItemView {
    /**
     * Shared view-tag key: AlertSpringboardDialog.onClick reads the alert back with this same key,
     * so writer and reader must agree on it.
     */
    static int tagKey = R.id.wp_key_tag_alert;

    private ImageView colorBar;
    /**
     * Main icon slot. It holds the alert's untinted icon, or the patient avatar when several
     * patient accesses exist.
     */
    private ImageView icon;

    // This is only set when in multi-user mode.
    private ImageView secondaryIcon;
    private TextView title;
    private View root;

    AlertItemView(Context context, final LayoutInflater layoutInflater, ViewGroup rootLayout,
                  BaseAlert alert, View.OnClickListener selfOnClickListener) {
        // Inflated with attachToRoot false so the caller decides where the row goes; getView hands
        // back this view.
        final View view = layoutInflater.inflate(R.layout.wp_spr_main_alert_item_fragment, rootLayout, false);

        // bindViews must run before bindAlert, because bindAlert writes into the fields that
        // bindViews sets.
        bindViews(view);
        bindAlert(context, alert);

        //Set up appropriate tap listeners and click listeners
        if(isAlertClickable(alert)) {
            // Rows that fail the check get no listener at all, so tapping them does nothing.
            view.setOnClickListener(selfOnClickListener);
        }

        // Every row is tagged, clickable or not.
        view.setTag(tagKey, alert);
    }

    /**
     * Returns a tinted overlay drawable for the secondary slot. A bitmap from the alert wins;
     * otherwise the resource id is decoded. A resource id of 0 means no icon, and with no bitmap
     * the method returns null, which hides the secondary view.
     */
    private Drawable createBrandedIcon(Context context, BaseAlert alert) {
        Bitmap bitmap = alert.getIcon();
        if (bitmap == null) {
            final int resID = alert.getIconResId();
            if (resID != 0) {
                bitmap = BitmapFactory.decodeResource(context.getResources(), resID);
            }
        }

        BitmapOverlayDrawable drawable = null;
        if (bitmap != null) {
            final int bitmapColor = ContextProvider.getThemeForCurrentOrganization()
                    .getBrandedColor(context, IPETheme.BrandedColor.TINT_COLOR);
            // The overlay background comes from the theme's window background attribute, so the
            // icon blends with the screen behind it.
            final int bgColor = UiUtil.getColorFromAttribute(context, android.R.attr.windowBackground);
            drawable = new BitmapOverlayDrawable(context, bitmapColor, bgColor);
            drawable.setBitmap(bitmap);
        }
        return drawable;
    }

    private void bindAlert(Context context, BaseAlert alert) {
        int patientIndex = alert.getPatientIndex();
        Drawable color_icon = null;
        Drawable alert_icon = null;
        // A negative patient index marks an alert not tied to a patient; only non-negative indexes
        // are used to look up an account or patient access.
        if (patientIndex >= 0) {
            int colorId = StatusBarUtil.getAccountColor(context, Session.getAccountIdAt(patientIndex));
            // With several patient accesses, the avatar shows whose alert this is and the alert
            // icon becomes secondary. With a single access, alert_icon stays null and no secondary
            // icon shows.
            if (Session.getPatientAccessCount() > 1) {
                color_icon = StatusBarUtil.getAvatarDrawable(context, Session.getPatientAccess(patientIndex));
                alert_icon = createBrandedIcon(context, alert);
            } else {
                color_icon = loadDrawable(context, alert);
            }
            setIcon(color_icon);
            setSecondaryIcon(alert_icon);
            // Set color bar to the color for the correct account
            setColorBar(colorId);
        } else {
            // Patient-less alerts show their own icon, no secondary icon, and the organization's
            // tint color on the bar.
            color_icon = loadDrawable(context, alert);
            setIcon(color_icon);
            setSecondaryIcon(alert_icon);
            // Set color bar to default
            int tintColor = ContextProvider.getThemeForCurrentOrganization()
                    .getBrandedColor(context, IPETheme.BrandedColor.TINT_COLOR);
            setColorBar(tintColor);
        }

        // Set text
        context.getResources().getBoolean(R.bool.wp_is_right_to_left);
        // The row text comes straight from the alert's display string; the dialog has already
        // dropped alerts whose string is blank.
        String alertText = alert.getDisplayString(context);
        title.setText(alertText);
    }

    public View getView() {
        return root;
    }

    private void bindViews(final View rows) {
        colorBar = (ImageView) rows.findViewById(R.id.wp_fragment_main_alert_item_colorbar);
        icon = (ImageView) rows.findViewById(R.id.wp_fragment_main_alert_item_icon);
        secondaryIcon = (ImageView) rows.findViewById(R.id.wp_fragment_main_alert_item_secondaryicon);
        title = (TextView) rows.findViewById(R.id.wp_fragment_main_alert_item_title);
        root = rows;
    }

    /**
     * Unlike createBrandedIcon, returns the icon untinted. The bitmap takes precedence over the
     * resource id, and null means the alert has neither.
     */
    private Drawable loadDrawable(Context context, BaseAlert alert) {
        Bitmap bitmap = alert.getIcon();
        Drawable colored_icon = null;
        if (bitmap != null) {
            colored_icon = new BitmapDrawable(context.getResources(), bitmap);
        } else {
            final int resID = alert.getIconResId();
            if (resID != 0) {
                colored_icon = UiUtil2.getDrawable(context, resID);
            }
        }
        return colored_icon;
    }

    /**
     * INVISIBLE rather than GONE keeps the slot's space, so rows with and without a secondary icon
     * stay aligned.
     */
    private void setSecondaryIcon(Drawable secondaryDrawable) {
        if (secondaryDrawable != null) {
            secondaryIcon.setImageDrawable(secondaryDrawable);
            secondaryIcon.setVisibility(View.VISIBLE);
        } else {
            secondaryIcon.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Same rule as the secondary icon: a null drawable hides the view but keeps its space.
     */
    private void setIcon(Drawable drawable) {
        if (drawable != null) {
            icon.setImageDrawable(drawable);
            icon.setVisibility(View.VISIBLE);
        } else {
            icon.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A nonzero color only swaps the bar's drawable and leaves its visibility as it is; 0 hides
     * the bar while keeping its space.
     */
    private void setColorBar(int color) {
        if (color != 0) {
            Drawable dr = new ColorDrawable(color);
            colorBar.setImageDrawable(dr);
        } else {
            // Already transparent, just make sure our space is reserved, but not visible.
            colorBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Helper method to determine if this alert item is clickable or tappable
     * @param alert The alert to evaluate
     * @return True if the alert item should be tappable and clickable.  False if the item should not respond to taps.
     */
    private boolean isAlertClickable(BaseAlert alert) {
        // The TELEMEDICINE branch casts to AppointmentCountAlert, so every alert of that type must
        // be that class.
        AlertType type = alert.getAlertType();
        switch (type) {
            case TELEMEDICINE:
                //Video visit alerts are only tappable if telehealth is available
                if(((AppointmentCountAlert)alert).isVideoVisit()) {
                    return TelemedicineUtil.isTelehealthAvailable();
                }
                return true;
            case WEB_ONLY:
                //The web only alert is only tappable when the web only alert jump feature is available
                return Session.hasFeature2018(AuthenticateResponse.Available2018Features.WEB_ONLY_ALERT_JUMP);
            case PROXY_ACCESS_EXPIRATION:
                //The proxy expiration alert is never tappable.
                return false;
            // Any alert type not listed above is clickable.
            default:
                return true;
        }
    }


}
