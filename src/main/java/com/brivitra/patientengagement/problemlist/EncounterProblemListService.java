/*
 * Declares the annotated web request for the encounter-specific problem list. It is a
 * MyChartMobile call in the 2018 namespace whose path template starts with a {PatientIndex}
 * placeholder and whose response is an EncounterProblemListResponse. ProblemListWebServiceProvider
 * supplies a hand-built implementation that produces the same path and namespace suffix.
 */
package com.brivitra.patientengagement.problemlist;

import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.webservice.IWebService;
import com.brivitra.patientengagement.core.webservice.annotation.Context;
import com.brivitra.patientengagement.core.webservice.annotation.MyChartNamespace;
import com.brivitra.patientengagement.core.webservice.annotation.WebRequest;
import com.brivitra.patientengagement.core.webservice.annotation.WebServiceCategory;
import com.brivitra.patientengagement.problemlist.models.EncounterProblemListResponse;

public interface EncounterProblemListService {

    @WebRequest(myChartNamespace = MyChartNamespace.Namespace_2018,
            serviceCategory = WebServiceCategory.MyChartMobile,
            uriTemplate = "{PatientIndex}/ClinicalInfo/GetEncounterSpecificProblemList")
    IWebService<EncounterProblemListResponse> buildEncounterProblemListRequest(@Context EncounterContext encounterContext);
}
