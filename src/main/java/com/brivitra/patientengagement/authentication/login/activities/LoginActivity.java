/*
 * Hosts the login screen and passes the launching intent's options to the shared login model.
 * onCreate reads four optional extras: org-selection autostart, a selected org, sign-up, and a
 * web-link org id. It then shows the login fragment, starts the EULA screen if the EULA is not
 * accepted, configures the model and asks it to load organizations. When the EULA screen returns,
 * onActivityResult runs the acceptance check again and, if it passes, tells the model the org
 * changed. The fragment and model fields are set in onCreate and read later by onActivityResult
 * and setPreselectedOrgId.
 */
package com.brivitra.patientengagement.authentication.login.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.authentication.IAuthenticationComponentHostingApplication;
import com.brivitra.patientengagement.authentication.R;
import com.brivitra.patientengagement.authentication.login.fragments.LoginFragment;
import com.brivitra.patientengagement.authentication.login.models.LoginLiveModel;
import com.brivitra.patientengagement.core.utilities.StringUtils;

/**
 * An activity that hosts the {@link LoginFragment}.
 */
public class LoginActivity extends AppCompatActivity {
    /**
     * Request code for results from the EULA activity; onActivityResult ignores any other code.
     */
    private final int EULA_REQUEST = 1;

    private LoginFragment _loginFragment;
    private LoginLiveModel _loginModel;


    /**
     * Puts f into the fragment frame, replacing whatever is there. A null fragment or one already
     * added commits nothing. Passing true lets Back return to the previous fragment.
     */
    private void addFragment(Fragment f, boolean shouldRetainInHistory) {
        if (f == null) {
            return;
        }

        androidx.fragment.app.FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (!(f.isAdded())) {
            fragmentTransaction.replace(R.id.wp_fragment_frame, f);

            fragmentTransaction.setTransition(4097);

            if (shouldRetainInHistory) {
                fragmentTransaction.addToBackStack(null);
            }
        }
        // Committing only a non-empty transaction skips the case where f was already added and
        // nothing was queued.
        if (!fragmentTransaction.isEmpty()) {
            fragmentTransaction.commit();
        }
    }

    /**
     * Returns true only when a hosting application exists and reports the EULA accepted. Otherwise
     * it returns false and, if the application exists, starts its EULA screen under EULA_REQUEST.
     * A null application yields false with nothing launched.
     */
    private boolean checkEULAandLaunchIfRequired() {
        IAuthenticationComponentHostingApplication app = IAuthenticationComponentHostingApplication.getInstance();

        if (app == null || !app.isEULAAccepted(LoginActivity.this)) {
            if (app != null) {
                Intent intent = app.getEULAIntent(LoginActivity.this);
                startActivityForResult(intent, EULA_REQUEST);
            }
            return false;
        }

        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == EULA_REQUEST) {
            // Checking again here relaunches the EULA screen if the user came back without
            // accepting, so the model is notified only after acceptance.
            if (checkEULAandLaunchIfRequired()) {
                _loginModel.notifyOrgChanged();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wp_login_activity);

        boolean autoStartOrgSelection = false;
        if (getIntent() != null) {
            autoStartOrgSelection = getIntent().getBooleanExtra("OrgSelectionScreen", autoStartOrgSelection);

        }
        String orgId = null;
        if (getIntent() != null && getIntent().hasExtra("OrgSelected")) {
            orgId = getIntent().getStringExtra("OrgSelected");
        }
        boolean shouldSignUp = false;
        if (getIntent() != null && getIntent().hasExtra("SignUp")) {
            shouldSignUp = getIntent().getBooleanExtra("SignUp", shouldSignUp);
        }

        boolean openedFromWebUrl = false;
        String webOrgId = null;
        if (getIntent() != null && getIntent().hasExtra("OrgSelectId")) {
            openedFromWebUrl = true;
            webOrgId = getIntent().getStringExtra("OrgSelectId");
        }


        // Initialize all our members
        _loginFragment = LoginFragment.getInstance();

        // Add the main fragment.
        addFragment(_loginFragment, false);

        // The result is ignored here; a pending EULA is completed through onActivityResult.
        checkEULAandLaunchIfRequired();

        // If the orgId is invalid, show the popup once the EULA has been accepted.
        if (openedFromWebUrl && StringUtils.isNullOrWhiteSpace(webOrgId)) {
            _loginFragment.setShouldShowOrgNotFoundPopupAfterEULAAccepted(true);
        }

        // The model comes from this activity's ViewModel provider, so repeated onCreate calls
        // after configuration changes reuse the same instance.
        _loginModel = androidx.lifecycle.ViewModelProviders.of(this).get(LoginLiveModel.class);
        _loginModel.setAutoStartOrgSelection(autoStartOrgSelection);
        _loginModel.setAutoStartLoginForOrg(this, orgId, shouldSignUp);

        // An org id was provided without a selected org: select the org with the matching ID automatically.
        if (webOrgId != null && orgId == null) {
            _loginModel.setOrgIdForAutoLaunchLogin(webOrgId);
        }

        _loginModel.getOrganizations(this);
    }

    public void setPreselectedOrgId(String preselectedOrgId) {

        // Calls made before onCreate created the fragment are dropped.
        if (null == _loginFragment) {
            return;
        }
        _loginFragment.setPreselectedOrgId(preselectedOrgId);
    }
}
