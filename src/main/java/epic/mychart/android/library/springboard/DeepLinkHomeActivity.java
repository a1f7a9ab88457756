/*
 * Acts as a launch trampoline. onCreate records the local user index and reads the deep link from
 * the Intent, and onResume tries to run it through DeepLinkManager. Every path that does not end
 * in success goes to launchMainActivity, which restores that user index, opens the main activity
 * and finishes. The launchHandled flag is kept across state saves by saveState and applyState. It
 * stops the link from being read again and picks the overlay type for the main activity.
 */
package epic.mychart.android.library.springboard;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.brivitra.patientengagement.core.component.IHomePageComponentAPI;
import com.brivitra.patientengagement.core.deeplink.DeepLinkOption;
import com.brivitra.patientengagement.core.deeplink.IDeepLink;

import epic.mychart.android.library.R;
import epic.mychart.android.library.api.enums.WPAPIDeepLinkExecuteResult;
import epic.mychart.android.library.customactivities.TitledMyChartActivity;
import epic.mychart.android.library.customobjects.MyChartManager;
import epic.mychart.android.library.dialogs.DialogUtils;
import epic.mychart.android.library.general.DeepLink;
import epic.mychart.android.library.general.DeepLinkManager;
import epic.mychart.android.library.general.PatientAccess;
import epic.mychart.android.library.utilities.Session;

/**
 * Attempts to execute the DeepLink passed in the launch Intent under 'launchDeepLinkKey'.
 * If it cannot be executed, the main activity is opened instead, switching back to the user
 * index that was active when this activity was created.
 * The flag 'launchedKey' records whether the DeepLink was executed and decides the home page overlay type.
 */
public class DeepLinkHomeActivity extends TitledMyChartActivity {
    /**
     * User index captured in onCreate, before any deep link runs; launchMainActivity switches the
     * patient context back to it.
     */
    private int sessionId;
    private DeepLink pendingDeepLink;
    private static String launchedKey = "DeepLinkMainActivity_launched";
    public static String launchDeepLinkKey = "DeepLinkMainActivity_launchDeepLink";
    private boolean launchHandled = false;

    /**
     * Static entry used by the dismiss callback of the H2G error dialog to fall through to the
     * main activity.
     */
    static void retryLaunch(DeepLinkHomeActivity activity) {
        activity.launchMainActivity();
    }

    @Override
    protected void applyState(Bundle state) {
        launchHandled = state.getBoolean(launchedKey);
    }

    @Override
    protected void loadContent() {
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
    protected void prepareViews() {

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.wp_web_view;
    }

    @Override
    protected boolean matchesRetainedState(Object state) {
        return false;
    }

    @Override
    public boolean allowPopUpInterruptions() {
        return false;
    }

    @Override
    protected void saveState(Bundle state) {
        state.putBoolean(launchedKey, launchHandled);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionId = Session.getLocalUserIndex();
        Intent intent = getIntent();

        // A link is only read while launchHandled is false, so a link that has already run is not
        // picked up again from the same Intent.
        if (intent != null && !launchHandled) {
            pendingDeepLink = DeepLink.fromDeepLink((IDeepLink)intent.getSerializableExtra(launchDeepLinkKey));
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pendingDeepLink != null) {
            // On success the activity stays open and returns. Because pendingDeepLink is cleared,
            // the next onResume skips this block and calls launchMainActivity with launchHandled
            // true, which gives overlay NONE.
            WPAPIDeepLinkExecuteResult result = DeepLinkManager.executeDeepLink(this, pendingDeepLink);
            if (result == WPAPIDeepLinkExecuteResult.ExecuteSuccess) {
                launchHandled = true;
                pendingDeepLink = null;
                return;
            }
            if (result == WPAPIDeepLinkExecuteResult.ExecuteFailedH2GUnsupported) {
                // Removing the suppress option lets showH2GUnsupportedError show its alert. The
                // main activity opens only once that dialog is dismissed, so this path returns
                // early.
                pendingDeepLink.getLaunchOptions().remove(DeepLinkOption.SuppressH2GUnsupportedAlert);
                DeepLinkManager.showH2GUnsupportedError(this, pendingDeepLink, new DialogUtils.OkListener() {
                    @Override
                    public void onButtonClick(DialogInterface dialog, int which) {
                    }

                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        retryLaunch(DeepLinkHomeActivity.this);
                    }
                });
                return;
            }

            // Otherwise, either there's no supported deep link, or executing it failed for some reason.
            // In these cases, we'll just ignore it and launch the main activity like normal.
        }

        launchMainActivity();
    }

    private void launchMainActivity() {
        pendingDeepLink = null;
        // The current patient is read before the context is switched back to sessionId, so the
        // intent carries the patient active at this moment, not necessarily the one for sessionId.
        PatientAccess patient = Session.getCurrentPatient();
        Session.switchPatientContext(this, sessionId);
        startActivity(MyChartManager.getMainActivityIntentInternal(this, launchHandled ? IHomePageComponentAPI.HomepageOverlayType.NONE : IHomePageComponentAPI.HomepageOverlayType.USE_DEFAULT_LOGIC, patient));
        finish();
    }
}
