/*
 * Decides whether the COVID status features are open to a patient context, and builds their
 * fragments and the prelogin widget. hasAccessForCovidStatus is the base check; the health-wallet
 * scan over all patients and the prelogin check both build on it, and the fragment factories
 * return null unless the matching check yields ACCESS_ALLOWED.
 */
package com.brivitra.patientengagement.infectioncontrol;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.brivitra.patientengagement.core.component.ComponentAccessResult;
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI;
import com.brivitra.patientengagement.core.component.IInfectionControlComponentAPI;
import com.brivitra.patientengagement.core.model.LiveModel;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPEOrganization;
import com.brivitra.patientengagement.core.session.IPEPatient;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.IPEUser;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.session.SupportedFeature;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.infectioncontrol.fragments.CovidOnboardingHostFragment;
import com.brivitra.patientengagement.infectioncontrol.fragments.CovidStatusFragment;
import com.brivitra.patientengagement.infectioncontrol.models.InfectionControlViewModel;
import com.brivitra.patientengagement.infectioncontrol.models.PreloginCovidStatusModel;
import com.brivitra.patientengagement.infectioncontrol.views.PreloginCovidStatusWidget;

import java.util.List;

public class InfectionControlComponentAPI implements IInfectionControlComponentAPI {

    @Override
    public boolean canAnyPatientAccessCovidStatusAndHealthWallet(UserContext userContext) {
        boolean hasCovidHealthWalletSecurity = false;
        List<IPEPatient> accessiblePatients = userContext.getPatients();
        IPEOrganization organization = userContext.getOrganization();
        IPEUser user = userContext.getUser();
        if (accessiblePatients != null && accessiblePatients.size() != 0 && organization != null && user != null) {
            for (IPEPatient accessiblePatient : accessiblePatients) {
                PatientContext patientContext = ContextProvider.get().getContext(organization, user, accessiblePatient);
                if (patientContext != null && hasAccessForCovidStatus(patientContext) == ComponentAccessResult.ACCESS_ALLOWED &&
                        patientContext.getPatient() != null && patientContext.getPatient().hasSecurityPoint("COVIDHEALTHWALLET")) {
                    hasCovidHealthWalletSecurity = true;
                    break;
                }
            }
        }
        return hasCovidHealthWalletSecurity;
    }

    @Override
    public ComponentAccessResult hasAccessForCovidStatus(PatientContext patientContext) {
        IPEPatient patient = patientContext.getPatient();
        IPEOrganization organization = patientContext.getOrganization();

        if (patient == null || organization == null) {
            return ComponentAccessResult.NOT_AUTHENTICATED;
        }

        if (organization.isFeatureAvailable(SupportedFeature.COVID_STATUS_ALWAYS_ON)) {
            if (!patient.hasSecurityPoint("COVIDSTATUS")) {
                return ComponentAccessResult.MISSING_SECURITY;
            }
        } else {
            if (!organization.isFeatureAvailable(SupportedFeature.COVID_STATUS)) {
                return ComponentAccessResult.MISSING_SERVER_UPDATE;
            }
            if (patient.hasSecurityPoint("DENYINFECTIOUSDISEASESTATUS")) {
                return ComponentAccessResult.MISSING_SECURITY;
            }
        }
        return ComponentAccessResult.ACCESS_ALLOWED;
    }

    @Override
    public ComponentAccessResult hasAccessForPreloginCovidStatus(PatientContext patientContext) {
        ComponentAccessResult covidStatusAccessResult = hasAccessForCovidStatus(patientContext);
        if (covidStatusAccessResult != ComponentAccessResult.ACCESS_ALLOWED) {
            return covidStatusAccessResult;
        }
        if (patientContext.isPatientProxy()) {
            //Proxy users aren't supported for prelogin covid status.
            return ComponentAccessResult.MISSING_SECURITY;
        }
        // The organization is non-null here because the base check returns NOT_AUTHENTICATED when
        // it is missing.
        IPEOrganization organization = patientContext.getOrganization();
        if (!organization.isFeatureAvailable(SupportedFeature.PRELOGIN_COVID_STATUS)) {
            return ComponentAccessResult.MISSING_SERVER_UPDATE;
        }
        return ComponentAccessResult.ACCESS_ALLOWED;
    }

    @Override
    public Fragment makeCovidPreloginOnboardingFragment(PatientContext patientContext) {
        if (patientContext != null && hasAccessForPreloginCovidStatus(patientContext) == ComponentAccessResult.ACCESS_ALLOWED) {
            return CovidOnboardingHostFragment.newInstance(patientContext);
        }

        return null;
    }

    @Override
    public Fragment makeCovidStatusFragment(PatientContext patientContext, String entryPointId) {
        if (patientContext != null && hasAccessForCovidStatus(patientContext) == ComponentAccessResult.ACCESS_ALLOWED) {
            return CovidStatusFragment.newInstance(patientContext, entryPointId);
        }

        return null;
    }

    @Override
    public View makePreloginCovidStatusWidget(Context context, Fragment fragment, IAuthenticationComponentAPI.IPhonebookEntry caacEntryPoint, IPETheme theme, LiveModel model) {
        PreloginCovidStatusWidget widget = new PreloginCovidStatusWidget(context);
        PreloginCovidStatusModel typedModel = null;
        if (model instanceof PreloginCovidStatusModel) {
            typedModel = (PreloginCovidStatusModel) model;
        }
        widget.setUp(fragment, ViewModelProviders.of(fragment).get(InfectionControlViewModel.class), caacEntryPoint, theme, typedModel);
        return widget;
    }

    @Override
    public View makePreloginCovidStatusWidget(Context context, FragmentActivity activity, IAuthenticationComponentAPI.IPhonebookEntry caacEntryPoint, IPETheme theme, LiveModel model) {
        PreloginCovidStatusWidget widget = new PreloginCovidStatusWidget(context);
        PreloginCovidStatusModel typedModel = null;
        if (model instanceof PreloginCovidStatusModel) {
            typedModel = (PreloginCovidStatusModel) model;
        }
        widget.setUp(activity, ViewModelProviders.of(activity).get(InfectionControlViewModel.class), caacEntryPoint, theme, typedModel);
        return widget;
    }
}
