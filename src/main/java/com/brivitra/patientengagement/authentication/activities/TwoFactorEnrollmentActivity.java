package com.brivitra.patientengagement.authentication.activities;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.authentication.fragments.TwoFactorEnrollmentFragment;
import com.brivitra.patientengagement.authentication.models.TwoFactorInformation;
import com.brivitra.patientengagement.core.session.UserContext;

/**
 * Hosts the two-factor enrollment a login requires: the enrollment screen, then verification of
 * the contact information and of a code, which ends it (a skip, where allowed, ends it at the
 * confirmation's finish button).
 */
public class TwoFactorEnrollmentActivity extends TwoFactorAuthenticationActivity {

    public static Intent createIntent(Context context, UserContext userContext, TwoFactorInformation twoFactorInformation) {
        return putExtras(new Intent(context, TwoFactorEnrollmentActivity.class), userContext, twoFactorInformation);
    }

    @Override
    protected Fragment createFirstFragment() {
        return TwoFactorEnrollmentFragment.newInstance(getUserContext(), getTwoFactorInformation());
    }
}
