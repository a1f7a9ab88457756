/*
 * Shows a placeholder screen in the current organization's branded background colour while logout
 * runs, and closes it when told to through a local broadcast. onCreate registers a receiver for
 * the finish action and then announces its own launch with a second broadcast.
 * createLogoutFinishIntent builds the message that either finishes the activity at once or sets
 * finishOnResume; in the second case onResume clears the session and then finishes. The receiver
 * is unregistered in onDestroy.
 */
package epic.mychart.android.library.general;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customactivities.MyChartActivity;
import epic.mychart.android.library.utilities.ViewTextUtil;

/**
 * Activity to show during logout
 */
public class LogoutActivity extends MyChartActivity {
    /**
     * Action broadcast from onCreate to report that this screen is up.
     */
    private static final String LOGOUT_ACTIVITY_LAUNCHED = "epic.mychart.android.library.general.LOGOUT_ACTIVITY_LAUNCHED";
    private static final String LOGOUT_FINISH_ACTIVITY = "epic.mychart.android.library.general.LOGOUT_FINISH_ACTIVITY";
    /**
     * Extra on the finish intent that chooses between finishing now and finishing on the next
     * resume.
     */
    private static final String SHOULD_DELAY_FINISH = "delay_finish";

    /**
     * Set only through setFinishDelayed and not written to instance state, so it lives only in
     * this instance.
     */
    private boolean finishOnResume = false;

    /**
     * Creates an Intent that sends a broadcast to finish the LogoutActivity
     * @param shouldFinishOnResume If the LogoutActivity should finish onResume
     * @return Intent to finish activity
     */
    public static Intent createLogoutFinishIntent(boolean shouldFinishOnResume) {
        // The intent carries only an action, so it reaches this activity's receiver only when sent
        // through LocalBroadcastManager, where the receiver is registered.
        Intent intent = new Intent(LOGOUT_FINISH_ACTIVITY);
        intent.putExtra(SHOULD_DELAY_FINISH, shouldFinishOnResume);
        return intent;
    }

    @Override
    protected void loadContent() {

    }

    /**
     * Create intent to launch the logout activity
     * @param context Context
     * @return Intent that can launch the logout activity
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, LogoutActivity.class);
        // CLEAR_TOP removes activities above an existing LogoutActivity in the task instead of
        // stacking another one on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @Override
    protected void showEmptyState() {

    }

    @Override
    protected boolean needsRefresh() {
        return false;
    }

    @Override
    protected boolean hasContent() {
        return false;
    }

    @Override
    protected Object getRetainedState() {
        return null;
    }

    @Override
    protected boolean matchesRetainedState(final Object retainedState) {
        return false;
    }

    @Override
    protected void prepareViews() {

    }

    @Override
    public boolean interceptBackPress() {
        return true;
    }

    @Override
    protected void saveState(final Bundle outState) {

    }

    @Override
    protected void applyState(final Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.wp_logout);

        // Use the current organization's background color.
        View backgroundView = findViewById(R.id.wp_logout_background);
        IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
        // Either value may be missing, in which case the layout's own background stays.
        if (backgroundView != null && theme != null) {
            backgroundView.setBackgroundColor(theme.getBrandedColor(this, IPETheme.BrandedColor.BACKGROUND_COLOR));
        }

        IntentFilter logoutReceiverFilters = new IntentFilter();
        logoutReceiverFilters.addAction(LOGOUT_FINISH_ACTIVITY);

        // The receiver is registered on the application context, the same one used to unregister
        // it in onDestroy. It is registered before the launch broadcast, so a finish request sent
        // in reply can be received.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(logoutReceiver, logoutReceiverFilters);

        // Notify app that the logout activity has launched
        Intent logoutDoneIntent = new Intent(LOGOUT_ACTIVITY_LAUNCHED);
        LocalBroadcastManager.getInstance(this).sendBroadcast(logoutDoneIntent);
    }

    private final BroadcastReceiver logoutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A switch on a null String throws NullPointerException, so a missing action becomes
            // "" and matches no case.
            String action = intent.getAction() == null ? "" : intent.getAction();
            switch(action) {
                case LOGOUT_FINISH_ACTIVITY:
                    // The extra defaults to false, so an intent without it finishes the activity
                    // immediately.
                    if (intent.getBooleanExtra(SHOULD_DELAY_FINISH, false)) {
                        setFinishDelayed(LogoutActivity.this, true);
                    } else {
                        LogoutActivity.this.finish();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops a destroyed instance from receiving later finish broadcasts.
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(logoutReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Finish once a delayed finish was requested.
        if (finishOnResume) {
            // The session is cleared only on this delayed path; the immediate finish in the
            // receiver skips it.
            ViewTextUtil.clearSession();
            finish();
        }
    }

    /**
     * Static and package-private, so other classes in this package can set the flag on a given
     * instance.
     */
    static void setFinishDelayed(LogoutActivity activity, boolean shouldDelay) {
        activity.finishOnResume = shouldDelay;
    }
}
