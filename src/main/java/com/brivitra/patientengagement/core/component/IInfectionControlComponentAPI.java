/*
 * Contract of the infection control component. It has a user-wide check across the user's
 * patients, per-patient access checks for the signed-in and pre-login status, and factories for
 * the onboarding fragment, the status fragment and the pre-login widget.
 */
package com.brivitra.patientengagement.core.component;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brivitra.patientengagement.core.model.LiveModel;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.session.UserContext;

/**
 * Component interface for the Infection Control (COVID status) module.
 */
public interface IInfectionControlComponentAPI extends IComponentAPI {
    boolean canAnyPatientAccessCovidStatusAndHealthWallet(UserContext userContext);
    ComponentAccessResult hasAccessForCovidStatus(PatientContext patientContext);
    ComponentAccessResult hasAccessForPreloginCovidStatus(PatientContext patientContext);
    Fragment makeCovidPreloginOnboardingFragment(PatientContext patientContext);
    Fragment makeCovidStatusFragment(PatientContext patientContext, String entryPointId);
    View makePreloginCovidStatusWidget(Context context, Fragment fragment, IAuthenticationComponentAPI.IPhonebookEntry caacEntryPoint, IPETheme theme, LiveModel model);
    /**
     * Overload of the widget factory for callers that hold a FragmentActivity instead of a
     * Fragment; every other argument matches the overload above.
     */
    View makePreloginCovidStatusWidget(Context context, FragmentActivity activity, IAuthenticationComponentAPI.IPhonebookEntry caacEntryPoint, IPETheme theme, LiveModel model);
}
