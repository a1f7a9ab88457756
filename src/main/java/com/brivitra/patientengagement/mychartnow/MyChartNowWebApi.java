/*
 * Declares the two Now web requests as annotated methods, each returning an IWebService for the
 * caller to configure and run. One loads the current encounter summary for a patient; the other
 * reads a badge count for an activity within an encounter.
 */
package com.brivitra.patientengagement.mychartnow;

import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.webservice.IWebService;
import com.brivitra.patientengagement.core.webservice.annotation.Context;
import com.brivitra.patientengagement.core.webservice.annotation.MyChartNamespace;
import com.brivitra.patientengagement.core.webservice.annotation.Parameter;
import com.brivitra.patientengagement.core.webservice.annotation.WebRequest;
import com.brivitra.patientengagement.core.webservice.annotation.WebServiceCategory;
import com.brivitra.patientengagement.mychartnow.models.ActivityResponse;
import com.brivitra.patientengagement.mychartnow.models.NowEncounterSummary;

public interface MyChartNowWebApi {

    /**
     * Pairs the 2018 namespace with a path whose PatientIndex placeholder is filled from the
     * patient. The boolean is sent as the IncludeNonOriginalFeatures parameter.
     */
    @WebRequest(myChartNamespace = MyChartNamespace.Namespace_2018, serviceCategory = WebServiceCategory.MyChartMobile, uriTemplate = "{PatientIndex}/Now/GetCurrentContext")
    IWebService<NowEncounterSummary> getCurrentContext(
            @Context PatientContext context,
            @Parameter(name = "IncludeNonOriginalFeatures") boolean includeNonOriginalFeatures
    );

    /**
     * Uses the 2019 namespace and sends the activity name plus the encounter's CSN and UCI
     * identifiers as parameters.
     */
    @WebRequest(myChartNamespace = MyChartNamespace.Namespace_2019, serviceCategory = WebServiceCategory.MyChartMobile, uriTemplate = "{PatientIndex}/Now/GetBadgeCount")
    IWebService<ActivityResponse> getBadgeCount(
            @Parameter(name = "Name") String activityString,
            @Context EncounterContext encounterContext,
            @Parameter(name = "NowEncounterCSN") String careJourneyCSN,
            @Parameter(name = "NowEncounterUCI") String careJourneyUCI
    );
}
