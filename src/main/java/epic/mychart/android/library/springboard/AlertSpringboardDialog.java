/*
 * Shows the current alerts in a popup dialog placed just under the action bar. onCreateView
 * inflates a container and fills it from PatientAlertCache: a loading layout while refreshes are
 * pending, an empty layout when the list is empty, otherwise one AlertItemView row per remaining
 * alert. Every row's click comes back to onClick. onResume sizes and positions the window once it
 * exists. A tap opens a web session in the browser for web-only alerts, or starts the alert's
 * launch intent, and reports a patient index to the host through AlertCountListener. Dismissal
 * clears push-registration alerts from the cache if any were shown, and onDetach releases the
 * jump-token lock if launchWebHome took it.
 */
package epic.mychart.android.library.springboard;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.brivitra.patientengagement.core.mychartweb.WebSessionManager;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.WebUtil;

import epic.mychart.android.library.R;
import epic.mychart.android.library.alerts.AlertHelper;
import epic.mychart.android.library.alerts.AlertLoader;
import epic.mychart.android.library.alerts.AlertType;
import epic.mychart.android.library.alerts.PatientAlertCache;
import epic.mychart.android.library.alerts.models.BaseAlert;
import epic.mychart.android.library.customobjects.ServiceResponse;
import epic.mychart.android.library.general.PatientAccess;
import epic.mychart.android.library.general.PatientDisplayNames;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.utilities.StatusBarUtil;
import epic.mychart.android.library.webapp.WebSessionUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class AlertSpringboardDialog extends DialogFragment implements View.OnClickListener{
    /**
     * Host callback. onAttach rejects any context that does not implement it.
     */
    public interface AlertCountListener {
        public void onCountChanged(int patientIndex);
    }

    /**
     * Container that rows are added to. It is assigned in onCreateView before populateContainer
     * runs, which depends on it.
     */
    ViewGroup rootLayout;
    /**
     * Set when a push-registration alert was shown, so onDismiss knows to remove those alerts from
     * the cache.
     */
    boolean alertsChanged;
    private AlertCountListener listener;
    /**
     * True from the moment launchWebHome takes the jump-token lock until onDetach releases it.
     */
    boolean jumpTokenLocked = false;


    public AlertSpringboardDialog() {
        super();
    }

    /**
     * Edits the given list in place. It drops dismissed alerts, then may append one alert built
     * from the patient IDs that removeDismissedAlerts returns.
     */
    public static void prepareAlertList(Context context, final List<BaseAlert> alerts) {
            Set<Integer> urlAlertPs = AlertHelper.removeDismissedAlerts(alerts);
            addAccessAlert(context, alerts, urlAlertPs);
    }

    private static void addAccessAlert(Context context, final List<BaseAlert> alerts,
                               Set<Integer> accessAlertPatientIDs) {
            // Nothing is added when no IDs were returned or the alerts feature is unavailable.
            if (accessAlertPatientIDs.isEmpty() || !AlertLoader.isAlertsFeatureAvailable()) {
                return;
            }

            List<String> names = new ArrayList<>();
            // Each ID is used as an index into the session's patient accesses. A refused access
            // contributes its refusal text instead of a nickname.
            for (int pID : accessAlertPatientIDs) {
                PatientAccess access = Session.getPatientAccess(pID);
                if (access.isRefused()) {
                    String refusalText = PatientDisplayNames.getRefusalText(context, access, true);
                    names.add(refusalText);
                } else {
                    names.add(access.getNickname());
                }
            }
            // A single alert carries all collected names, so several patients still produce only
            // one row.
            alerts.add(AlertHelper.createAlertFromNames(context, names, -1));
    }

    /**
     * Pixel size of the default display, used as the outer bound for the dialog.
     */
    private Point getScreenSize() {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        return point;
    }

    /**
     * Looks up the platform's status_bar_height dimension by name. If the resource is not found
     * (id 0), the height counts as 0.
     */
    private int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId != 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public void onClick(View view) {
        // The tag was set by AlertItemView. Web-only alerts open the web home page instead of a
        // launch intent.
        final BaseAlert alert = (BaseAlert)view.getTag(AlertItemView.tagKey);
        if (alert.getAlertType() == AlertType.WEB_ONLY) {
            launchWebHome();
            return;
        }

        int patientIndex = alert.getPatientIndex();
        Intent launch = alert.getLaunchIntent(getContext());
        // A null launch intent makes the tap do nothing and leaves the dialog open.
        if (launch != null) {
            // Patient-less alerts report index 0, and alerts for another patient report that
            // patient's index. Alerts for the local user trigger no callback.
            if (patientIndex < 0) {
                listener.onCountChanged(0);
            } else if (Session.getLocalUserIndex() != patientIndex) {
                listener.onCountChanged(alert.getPatientIndex());
            }
            // Launch the Activity
            startActivity(launch);
            // Quit the dialog
            dismiss();
        }
    }

    /**
     * Takes the jump-token lock, then requests a login URL for the main page. On success it opens
     * the browser, flags all home alerts for refresh and dismisses the dialog. On failure it shows
     * a toast and the dialog stays open. This class releases the lock only in onDetach.
     */
    private void launchWebHome() {
        WebSessionManager.startJumpTokenLaunchLock();
        jumpTokenLocked = true;
        WebSessionUtil.createLoginUrl(
                getContext(),
                "localeawaremainpage",
                "",
                Collections.emptyMap(),
                0,
                new WebSessionUtil.UrlCreationListener() {
                    @Override
                    public void onUrlCreated(WebSessionUtil.LoginTokenInfo tokenInfo) {
                        WebUtil.launchBrowser(getActivity(), tokenInfo.getMyChartUrl());
                        Session.setRefreshAllHomeAlerts(true);
                        dismiss();
                    }

                    @Override
                    public void onUrlCreationFailed(ServiceResponse response) {
                        Toast.makeText(getContext(), R.string.wp_error_cannot_launch_web, Toast.LENGTH_LONG).show();
                    }
                });
    }

    public static AlertSpringboardDialog newInstance() {
        return new AlertSpringboardDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Popup style with no native title bar.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.WP_Compat_Dialog_Light_Notification);
    }

    /**
     * rootLayout must be found before populateContainer runs, because populateContainer inflates
     * into it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set up fragment layout.
        ViewGroup newRoot = (ViewGroup) inflater.inflate(R.layout.wp_spr_main_alert_fragment, container, false);

        // Find & store container for alerts
        rootLayout = (LinearLayout) newRoot.findViewById(R.id.wp_fragment_main_alert_root);

        // Fill container with views for each alert
        populateContainer();

        // Return inflated view
        return newRoot;
    }

    /**
     * Bounds are the screen width minus the min-touchable margin, and the screen height minus the
     * action bar, that margin and the status bar. Example: a 1080x1920 screen with a 168px action
     * bar, 48px margin and 72px status bar gives 1032x1632. measureDialog can then shrink these to
     * the content's size.
     */
    private void sizeDialog() {
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        Point screenSize = getScreenSize();
        float titleHeight = StatusBarUtil.getAttributeDimension(getContext(), android.R.attr.actionBarSize);
        float leftMargin = getResources().getDimension(R.dimen.wp_general_mintouchable);

        int width = computeWidth(screenSize, leftMargin);
        int height = computeHeight(screenSize, titleHeight, leftMargin);

        Point size = measureDialog(width, height);

        lp.width = size.x;
        lp.height = size.y;

        // The dialog is anchored to the top start corner: left for left-to-right layouts, right
        // for right-to-left.
        if(!getResources().getBoolean(R.bool.wp_is_right_to_left)) {
            lp.gravity = Gravity.TOP | Gravity.LEFT;
        } else {
            lp.gravity = Gravity.TOP | Gravity.RIGHT;
        }

        // Clearing FLAG_DIM_BEHIND keeps the screen behind undimmed. The y offset of one
        // action-bar height places the dialog just below the bar.
        lp.flags &= ~android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.y = Math.round(titleHeight);

        getDialog().getWindow().setAttributes(lp);
    }

    private int computeWidth(Point screenSize, float leftMargin) {
        return Math.round(screenSize.x - leftMargin);
    }

    private int computeHeight(Point screenSize, float titleHeight, float leftMargin) {
        int statusBar = getStatusBarHeight();
        return Math.round(screenSize.y - titleHeight - leftMargin - statusBar);
    }

    /**
     * Measures the decor view with AT_MOST specs, so the window takes its content's size up to the
     * bounds. If anything throws, the unmeasured bounds are returned unchanged.
     */
    private Point measureDialog(int width, int height) {
        Point size = new Point();
        size.y = height;
        size.x = width;
        try {
            android.view.View dialogView = getDialog().getWindow().getDecorView();
            int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST);
            int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST);
            // Pending child-fragment transactions run first so that their views count in the
            // measurement.
            getChildFragmentManager().executePendingTransactions();
            dialogView.measure(widthMeasureSpec, heightMeasureSpec);
            size.y = dialogView.getMeasuredHeight();
            size.x = dialogView.getMeasuredWidth();
        } catch (Exception e) {
            e.printStackTrace();
        }
       return size;
    }

    /**
     * The pending-refresh check does not return early, so the loading layout can appear together
     * with either the empty layout or the alert rows.
     */
    private void populateContainer() {
        final LayoutInflater inflater = LayoutInflater.from(getActivity());

        // If there are any alerts that haven't been refreshed, show the loading dialog.
        if (PatientAlertCache.getInstance().hasPendingRefreshes()) {
            inflater.inflate(R.layout.wp_loading_dialog, rootLayout);
        }

        // If there are no alerts, show that
        if (getAlerts().isEmpty()) {
            inflater.inflate(R.layout.wp_spr_main_alert_empty_fragment, rootLayout);
        }
        else {
            // Generate the view for each alert
            addAlertViews(inflater, rootLayout, getAlerts());
        }
    }

    private List<BaseAlert> getAlerts() {
        return PatientAlertCache.getInstance().getAlerts();
    }

    private void addAlertViews(final LayoutInflater inflater, ViewGroup rootLayout, List<BaseAlert> alerts) {
        AlertSpringboardDialog.prepareAlertList(getContext(), alerts);
        // Drop alerts that have no text to display
        for (int i = alerts.size() - 1; i >= 0; i--) {
            // The loop runs from the end so that removing by index never shifts entries it has yet
            // to check.
            if(StringUtils.isNullOrWhiteSpace(alerts.get(i).getDisplayString(getContext()))) {
                alerts.remove(i);
            }
        }

        // Check if there are any alerts left to display.
        if (alerts.isEmpty()) {
            return;
        }

        // Build rows for the alerts that we do have
        final android.view.View.OnClickListener listener = this;
        // This dialog is the shared click listener for every row, and onClick tells rows apart by
        // their tag.
        for (BaseAlert alert : alerts) {
            rootLayout.addView(new AlertItemView(getContext(), inflater, rootLayout, alert, listener).getView());
            // Any push-registration row shown marks the list as changed for onDismiss.
            if (alert.getAlertType() == AlertType.PUSH_NOTIFICATION_REGISTRATION) {
                alertsChanged = true;
            }
        }
    }

    /**
     * Throws ClassCastException when the host does not implement AlertCountListener, so onClick
     * can rely on listener being set while attached.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof AlertCountListener) {
            listener = (AlertCountListener) context;
        }
        else {
            throw new ClassCastException(context.toString()
                    + " must implement " + AlertCountListener.class.getName());
        }
    }

    /**
     * Releases the jump-token lock only if this instance took it, and resets the flag so it cannot
     * be released twice.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;

        if (jumpTokenLocked) {
            WebSessionManager.endJumpTokenLaunchLock();
            jumpTokenLocked = false;
        }
    }

    /**
     * Only the current patient's push-registration alerts are removed, and only if at least one
     * was shown.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // When the alert dialog is dismissed, remove the push registration alerts from the patient alert cache.
        if (alertsChanged) {
            PatientAlertCache.getInstance().removeAlertsOfType(getActivity(), Session.getCurrentPatient(), AlertType.PUSH_NOTIFICATION_REGISTRATION);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Sizing waits for resume because it needs the dialog's window and decor view.
     */
    @Override
    public void onResume() {
        super.onResume();
        sizeDialog();
    }
}
