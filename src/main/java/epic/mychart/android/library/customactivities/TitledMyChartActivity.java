package epic.mychart.android.library.customactivities;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customobjects.MyChartManager;
import epic.mychart.android.library.general.PatientAccess;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.utilities.StatusBarUtil;
import epic.mychart.android.library.utilities.ViewTextUtil;

/**
 * Superclass of any post-login MyChartActivity which requires a title.
 */
public abstract class TitledMyChartActivity extends PostLoginMyChartActivity {
    protected View toolbarFooter;

    @Override
    protected boolean hasCustomActionBar() {
        return true;
    }

    /**
     * If the skipsPatientLoad flag is on, skips the patient load step.
     * In patient mode, updates the avatar with the logged-in user's information;
     * otherwise with the current patient's information.
     */
    private void loadAccessInfo() {
        if (skipsPatientLoad()) {
            return;
        }

        //Updating avatar
        if (isPatientMode()) {
            // In patient mode the avatar comes from the logged-in user, wrapped as a
            // PatientAccess.
            updateAvatar(new PatientAccess(Session.getUser()), Session.getUser());
        } else {
            updateAvatar(Session.getCurrentPatient(), Session.getCurrentPerson());
        }
    }

    /**
     * Sets the title for this activity's action bar.
     */
    protected void updateTitleFromPatient() {
        String title;
        if (isPatientMode()) {
            // In patient mode, Session.getUser() is dereferenced directly, so the user must be
            // non-null.
            title = Session.getUser().getNickname();
        } else if (Session.getCurrentPatient() == null) {
            title = getString(R.string.app_name);
        } else {
            title = Session.getCurrentPatient().getNickname();
        }

        setTitle(title);
    }

    /**
     * Sets the title, loads the access info and sets the action bar background.
     */
    protected void setUpToolbar() {
        updateTitleFromPatient();
        loadAccessInfo();
        ActionBar actionBar = this.actionBar;
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(StatusBarUtil.getActionBarBackground(this));
        }
    }

    /**
     * Skips the patient profile pic load process, should be overridden by children
     * @return true to skip the patient load step; otherwise false
     */
    protected boolean skipsPatientLoad() {
        return false;
    }

    /**
     * Sets up the content view, the toolbar and the toolbar footer.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The parent onCreate may already have finished the activity, for example after sign-out,
        // so no views are built in that case.
        if (!isFinishing()) {
            setupContentView();

            // Toolbar setup still runs when the toolbar is hidden; the actionBar null check covers
            // that case.
            if (!MyChartManager.shouldHideToolBar()) {
                initToolbar();
            }

            setUpToolbar();
            setupToolbarFooter();

            onPostSetup();
        }
    }


    /**
     * Sets the activity's content view
     */
    protected void setupContentView() {
        setContentView(getContentLayoutId());
    }

    /**
     * Gets the activity's content view id
     */
    protected abstract int getContentLayoutId();

    /**
     * Called after all basic elements have been setup for the activity
     */
    protected void onPostSetup() {
    }

    /**
     * @return true if selecting the log out or switch organization menu item acts directly;
     * false if onAdditionalMenuItemSelected is called instead.
     */
    protected boolean canSignOutDirectly() {
        return true;
    }

    protected void onAdditionalMenuItemSelected(MenuItem item) {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Each inflation is guarded by a lookup, so rebuilding the menu does not add duplicate
        // items.
        if (menu.findItem(R.id.myc_postloginmenu_logout) == null &&
                getResources().getBoolean(R.bool.Branding_Enable_Logout_Button)) {
            getMenuInflater().inflate(R.menu.wp_post_login, menu);
        }
        if (menu.findItem(R.id.LoginMenu_ServerSelect) == null && !MyChartManager.isBrandedApp()) {
            getMenuInflater().inflate(R.menu.wp_switch_organizations, menu);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.myc_postloginmenu_logout) {
            if (canSignOutDirectly()) {
                signOut();
                return true;
            } else {
                // When sign-out cannot act directly, the subclass handles the item and the
                // selection still falls through to super.
                onAdditionalMenuItemSelected(item);
            }
        } else if (id == R.id.LoginMenu_ServerSelect) {
            if (canSignOutDirectly()) {
                switchServer();
                return true;
            } else {
                onAdditionalMenuItemSelected(item);
            }
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     *
     * @return True if the activity should show the refusal title, otherwise false.
     */
    protected boolean shouldShowRefusalTitle() {
        return true;
    }

    /**
     * Depending on the patient, add a patient refusal string to their name
     * @param title the title to show
     */
    @Override
    public void setTitle(CharSequence title) {
        // Every setTitle call passes through this, including the one in updateTitleFromPatient, so
        // the refusal text is added once per call.
        if (shouldShowRefusalTitle()) {
            PatientAccess patient = Session.getCurrentPatient();
            if (patient != null && patient.isRefused()) {
                title = getString(R.string.wp_activity_title_for_refusal_patient, title, ViewTextUtil.getRefusalReason(this, patient));
            }
        }
        super.setTitle(title);
    }

    /**
     * virtual function for child activities to used to check if the activity is set to the patient mode or not
     *
     * @return true if the activity shows the logged-in user rather than the current patient, otherwise false
     */
    protected boolean isPatientMode() {
        return false;
    }

    private void setupToolbarFooter() {
        toolbarFooter = findViewById(R.id.wp_toolbarfooter);

        Drawable wp_action_bar_background = StatusBarUtil.getActionBarBackground(this);
        // A footer is optional in a layout; without one, no background is applied.
        if (wp_action_bar_background != null && toolbarFooter != null) {
            toolbarFooter.setBackground(wp_action_bar_background);
        }
    }
}
