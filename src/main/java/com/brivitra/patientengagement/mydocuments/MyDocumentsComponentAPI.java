/*
 * Implements the documents component in two forms, a patient-wide screen and an encounter-scoped
 * one, each built as a MyChartWebViewFragment aimed at the "mydocuments" page and titled from the
 * core string resources. Two access checks pair with them. The patient-wide check walks sign-in,
 * then the security point, then the server features, and returns the first failure it meets. The
 * inpatient check needs only an encounter.
 */
package com.brivitra.patientengagement.mydocuments;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.R;
import com.brivitra.patientengagement.core.component.ComponentAccessResult;
import com.brivitra.patientengagement.core.component.IMyDocumentsComponentAPI;
import com.brivitra.patientengagement.core.mychartweb.MyChartWebArgs;
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment;
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragmentManager;
import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.session.IPEOrganization;
import com.brivitra.patientengagement.core.session.IPEPatient;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.session.SupportedFeature;

/**
 * Shows the patient's documents, or those of an encounter, in the shared web view.
 */
public class MyDocumentsComponentAPI implements IMyDocumentsComponentAPI {

    @Override
    public Fragment getMyDocumentsFragment(@NonNull PatientContext context, @NonNull Context appContext) {
        // The same patient context fills both context arguments of the web args.
        MyChartWebArgs args = new MyChartWebArgs(context, context, "mydocuments", null);
        return MyChartWebViewFragment.newInstance(args, new MyChartWebViewFragmentManager(),
                appContext.getString(R.string.wp_now_activity_name_mydocuments), MyChartWebViewFragment.ButtonStyle.CLOSE);
    }

    @Override
    public ComponentAccessResult hasAccessForInpatientMyDocuments(@NonNull EncounterContext encounterContext) {
        // Access here depends only on whether the encounter context holds an encounter; no
        // security point or server feature is checked.
        return encounterContext.getEncounter() == null ? ComponentAccessResult.NOT_AUTHENTICATED : ComponentAccessResult.ACCESS_ALLOWED;
    }

    @Override
    public ComponentAccessResult hasAccessForMyDocuments(@NonNull PatientContext patientContext) {
        IPEOrganization organization = patientContext.getOrganization();
        IPEPatient patient = patientContext.getPatient();
        // A missing organization or patient counts as not signed in. This is checked first, so the
        // calls below never run on null.
        if (organization == null || patient == null) {
            return ComponentAccessResult.NOT_AUTHENTICATED;
        }
        // Without the MYDOCUMENTS security point the result is MISSING_SECURITY, even when the
        // server features are missing too, because this check comes first.
        if (!patient.hasSecurityPoint("MYDOCUMENTS")) {
            return ComponentAccessResult.MISSING_SECURITY;
        }
        // Both the mobile-optimized web feature and the documents feature must be on; either one
        // off yields MISSING_SERVER_UPDATE.
        if (!organization.isFeatureAvailable(SupportedFeature.MOBILE_OPTIMIZED_WEB) || !organization.isFeatureAvailable(SupportedFeature.MO_MY_DOCUMENTS)) {
            return ComponentAccessResult.MISSING_SERVER_UPDATE;
        }
        return ComponentAccessResult.ACCESS_ALLOWED;
    }

    @Override
    public Fragment getInpatientMyDocumentsFragment(@NonNull EncounterContext encounterContext, @NonNull Context context, @Nullable String placeholderId, final boolean asPager) {
        // The encounter context fills three context arguments here, against two for the
        // patient-wide screen.
        MyChartWebArgs args = new MyChartWebArgs(encounterContext, encounterContext, encounterContext, "mydocuments", null);
        // Shown as a page of a pager, the screen has no close button of its own.
        return MyChartWebViewFragment.newInstance(args, new MyChartWebViewFragmentManager(),
                context.getString(R.string.wp_now_activity_name_mydocuments), asPager ? MyChartWebViewFragment.ButtonStyle.NONE : MyChartWebViewFragment.ButtonStyle.CLOSE);
    }
}
