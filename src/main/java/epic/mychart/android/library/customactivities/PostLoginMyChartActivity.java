package epic.mychart.android.library.customactivities;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI;
import com.brivitra.patientengagement.core.deeplink.IRemoteOrganizationSupport;

import epic.mychart.android.library.general.AccessResult;
import epic.mychart.android.library.location.AppointmentArrivalMonitoringManager;
import epic.mychart.android.library.location.AppointmentLocationManager;
import epic.mychart.android.library.timer.IdleTimeoutManager;
import epic.mychart.android.library.utilities.LocaleUtil;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.utilities.ViewTextUtil;
import epic.mychart.android.library.utilities.tooltips.ToolTipManager;

/**
 * The superclass of any activity that is shown after the user has logged in.
 */
public abstract class PostLoginMyChartActivity extends MyChartActivity implements TextWatcher, IRemoteOrganizationSupport {
    private boolean pushNotificationChecked;

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing or invalid user ends the session immediately, and no further setup runs.
        if (Session.getUser() == null || Session.getUser().isTimeout()) {
            signOut();
            finish();
            return;
        }
        // An expired idle timeout stops the setup, leaving the activity uninitialized; subclasses
        // should check isFinishing.
        if (IdleTimeoutManager.isExpired()) {
            return;
        }

        LocaleUtil.applyLocale(this);

        //Check for patientIndex extra to determine context switching
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("PostLoginMyChartActivity#patientIndex")) {
            int extraPatientIndex = bundle.getInt("PostLoginMyChartActivity#patientIndex");
            Session.switchPatientContext(this, extraPatientIndex);
        }

        restoreState(savedInstanceState);

        if (savedInstanceState != null) {
            pushNotificationChecked = savedInstanceState.getBoolean(".springboard.MainActivity#pushnotificationchecked", false);
        }

        onInitialize(savedInstanceState);

        ToolTipManager.initialize(this);
    }

    /**
     * Called during onCreate after the state has been restored.
     * @param savedInstanceState    The state given to the activity upon create.
     */
    protected void onInitialize(Bundle savedInstanceState) { }

    @Override
    protected void onStart() {
        super.onStart();
        // This authentication check is repeated on every start, because the session can end while
        // the activity is in the background.
        if (!isUserAuthenticated()) {
            finish();
            return;
        }
        if (!isFinishing()) {
            refreshContent();
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Subclasses that return false from allowPopUpInterruptions suppress the location prompt
        // when the activity resumes.
        if (allowPopUpInterruptions()) {
            checkAppointmentLocation();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is saved while the activity is finishing, so a fresh instance starts with this
        // value false.
        if (!isFinishing() && outState != null) {
            outState.putBoolean(".springboard.MainActivity#pushnotificationchecked", pushNotificationChecked);
        }
    }

    /**
     * ResultCode received from an activity while the user is fully authenticated
     *
     * @param requestCode   The requestCode, as per activity result
     * @param resultCode    The resultCode, as per activity result
     * @param data          The Intent data, as per activity result
     */
    protected void onResultReceived(int requestCode, int resultCode, Intent data) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Subclass result handlers are skipped unless the user is fully authenticated.
        if (!isUserAuthenticated()) {
            return;
        }

        onResultReceived(requestCode, resultCode, data);
    }

    /**
     * @return True if the activity allows pop-up interruptions such as the appointment location check on resume; otherwise false.
     */
    public boolean allowPopUpInterruptions() {
        return true;
    }

    /**
     * Runs the appointment location check.
     */
    protected void onResumeCheck() {
        checkAppointmentLocation();
    }

    /**
     * Checks location access. If allowed, starts appointment location monitoring when it is not running;
     * otherwise restarts arrival monitoring and handles the access result.
     */
    public void checkAppointmentLocation() {
        AccessResult accessAllowed = AppointmentLocationManager.checkLocationAccess(this);
        // Any result other than ACCESS_ALLOWED, including a denial, restarts arrival monitoring
        // and passes the result on.
        if (accessAllowed != AccessResult.ACCESS_ALLOWED) {
            AppointmentArrivalMonitoringManager.restartMonitoring(this);
            AppointmentArrivalMonitoringManager.handleLocationPermissionResult(this, accessAllowed);
        } else {
            // The monitoring check prevents a second start on each resume.
            if (!AppointmentLocationManager.isMonitoring()){
                AppointmentLocationManager.startMonitoring(this);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LocaleUtil.applyLocale(this);
    }

    /**
     * Signs the user out.
     */
    public final void signOut() {
        ViewTextUtil.logout(this, false, false, null, false);
    }

    /**
     * Signs the user out to switch to another organization.
     */
    public final void switchServer() {
        ViewTextUtil.logout(this, false, true, null, false);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Idle Timeout is reset if the user interacts with this page.
        IdleTimeoutManager.reset();
    }

    /**
     * @return true if the user is fully authenticated; otherwise false
     */
    private boolean isUserAuthenticated() {
        // A missing application component is treated as not authenticated.
        IApplicationComponentAPI applicationComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
        return applicationComponentAPI != null && applicationComponentAPI.isFullyAuthenticated();
    }
}
