package com.brivitra.patientengagement.authentication.activities;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.authentication.enums.TwoFactorWorkflow;
import com.brivitra.patientengagement.authentication.fragments.TwoFactorEnrollmentFragment;
import com.brivitra.patientengagement.authentication.fragments.TwoFactorOptInConfirmationFragment;
import com.brivitra.patientengagement.authentication.models.TwoFactorInformation;
import com.brivitra.patientengagement.core.component.NavigationType;
import com.brivitra.patientengagement.core.session.UserContext;

/**
 * Hosts the two-factor enrollment a login requires: the enrollment screen, then verification of
 * the contact information and of a code, then the confirmation, whose finish button ends it.
 */
public class TwoFactorEnrollmentActivity extends TwoFactorAuthenticationActivity {

    public static Intent createIntent(Context context, UserContext userContext, TwoFactorInformation twoFactorInformation) {
        return putExtras(new Intent(context, TwoFactorEnrollmentActivity.class), userContext, twoFactorInformation);
    }

    @Override
    protected Fragment createFirstFragment() {
        return TwoFactorEnrollmentFragment.newInstance(getUserContext(), getTwoFactorInformation());
    }

    /**
     * The code was accepted: the confirmation comes next, and ends the enrollment.
     */
    @Override
    public void onTwoFactorAuthenticationFinished(boolean success, boolean userCanceled) {
        if (success) {
            launchComponentFragment(TwoFactorOptInConfirmationFragment.newInstance(getUserContext(), TwoFactorWorkflow.ENROLLMENT), NavigationType.REPLACEMENT);
        } else {
            finishWorkflow(false, userCanceled);
        }
    }
}
