/*
 * Builds the continuing-care screens as web view fragments and decides whether a patient may open
 * them. Both fragment factories pass the encounter context three times into the web arguments.
 * They differ in the web activity name, the parameters, the manager and the string passed third.
 * The main screen uses the continuingcare activity with a manager that invalidates alerts and the
 * feature badge. The open-list screen wraps a given URL in an epichttp parameter and uses a
 * manager that also broadcasts a refresh on detach. Both access checks read the patient and
 * organization from their context and share getAccessResult.
 */
package com.brivitra.patientengagement.continuingcare;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.careteam.R;
import com.brivitra.patientengagement.core.component.ComponentAccessResult;
import com.brivitra.patientengagement.core.component.IContinuingCareComponentAPI;
import com.brivitra.patientengagement.core.mychartweb.MyChartWebArgs;
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment;
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragmentManager;
import com.brivitra.patientengagement.core.mychartweb.Parameter;
import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.session.IPEOrganization;
import com.brivitra.patientengagement.core.session.IPEPatient;
import com.brivitra.patientengagement.core.session.PatientContext;

import java.util.ArrayList;
import java.util.List;

public class ContinuingCareComponentAPI implements IContinuingCareComponentAPI {

    @Override
    public Fragment getContinuingCareFragment(EncounterContext encounterContext, Context context, String deploymentID) {
        MyChartWebViewFragmentManager dataManager = ContinuingCareWebViewFragmentManager.create(encounterContext);
        // No extra parameters are passed; the activity name alone selects the page.
        MyChartWebArgs args = new MyChartWebArgs(encounterContext, encounterContext, encounterContext, "continuingcare", null);
        return MyChartWebViewFragment.newInstance(args, dataManager, deploymentID, MyChartWebViewFragment.ButtonStyle.FINISH_LATER);
    }

    @Override
    public Fragment getOpenListFragment(EncounterContext encounterContext, Context context, String url) {
        List<Parameter> params = new ArrayList<>();
        // The URL is passed unchanged as the value of the single parameter.
        Parameter epicHttpParam = new Parameter("epichttp", url);
        params.add(epicHttpParam);

        MyChartWebArgs args = new MyChartWebArgs(encounterContext, encounterContext, encounterContext, "handleepichttp", params);
        MyChartWebViewFragmentManager dataManager = new ContinuingCareRefreshFragmentManager();
        return MyChartWebViewFragment.newInstance(args, dataManager, context.getString(R.string.wp_continuingcare_activity_title), MyChartWebViewFragment.ButtonStyle.FINISH_LATER);
    }

    @Override
    public ComponentAccessResult hasAccessForContinuingCare(EncounterContext encounterContext) {
        IPEOrganization organization = encounterContext.getOrganization();
        IPEPatient patient = encounterContext.getPatient();

        return getAccessResult(patient, organization);
    }

    @Override
    public ComponentAccessResult hasAccessForContinuingCare(PatientContext patientContext) {
        IPEOrganization organization = patientContext.getOrganization();
        IPEPatient patient = patientContext.getPatient();

        return getAccessResult(patient, organization);
    }

    /**
     * A missing patient or organization gives NOT_AUTHENTICATED. With both present, the
     * DenyContinuingCare security point gives MISSING_SECURITY, otherwise ACCESS_ALLOWED, so a
     * signed-in patient without that point is allowed.
     */
    private ComponentAccessResult getAccessResult(IPEPatient patient, IPEOrganization organization) {
        ComponentAccessResult accessResult = ComponentAccessResult.ACCESS_ALLOWED;
        if (organization != null && patient != null) {
            if (patient.hasSecurityPoint("DenyContinuingCare")) {
                accessResult = ComponentAccessResult.MISSING_SECURITY;
            }
        }
        else {
            accessResult = ComponentAccessResult.NOT_AUTHENTICATED;
        }

        return accessResult;
    }
}
