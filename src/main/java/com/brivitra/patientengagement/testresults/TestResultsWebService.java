/*
 * Declares the three test-results requests. Their annotations record the namespace, request
 * format, category and URI template, and each @Parameter name matches a key that the hand-written
 * implementation in TestResultsWebServices adds. Both list requests use the 2017 namespace and the
 * same path, and only the encounter form adds the two current-encounter values.
 */
package com.brivitra.patientengagement.testresults;

import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.webservice.IWebService;
import com.brivitra.patientengagement.core.webservice.annotation.Context;
import com.brivitra.patientengagement.core.webservice.annotation.MyChartNamespace;
import com.brivitra.patientengagement.core.webservice.annotation.Parameter;
import com.brivitra.patientengagement.core.webservice.annotation.RequestFormat;
import com.brivitra.patientengagement.core.webservice.annotation.WebRequest;
import com.brivitra.patientengagement.core.webservice.annotation.WebServiceCategory;
import com.brivitra.patientengagement.testresults.models.LabMapEntry;
import com.brivitra.patientengagement.testresults.models.TestResultsResponse;

public interface TestResultsWebService {
    /**
     * Creates the request for the initial test result list.
     */
    @WebRequest(myChartNamespace = MyChartNamespace.Namespace_2017, serviceCategory = WebServiceCategory.MyChartMobile, uriTemplate = "{PatientIndex}/TestResults/List")
    IWebService<TestResultsResponse> createTestResultsListRequest(@Context PatientContext pContext, @Parameter(name = "nextLabMaps") LabMapEntry[] pLabs, @Parameter(name = "showExternal") boolean pShowExternalResults, @Parameter(name = "loadCachedH2GData") boolean pLoadCachedH2GResults);

    /**
     * A GET with no namespace and no parameters, so the implementation adds no suffix to the base
     * URL and sends no body values.
     */
    @WebRequest(myChartNamespace = MyChartNamespace.None, requestFormat = RequestFormat.Get, serviceCategory = WebServiceCategory.MyChartMobile, uriTemplate = "{PatientIndex}/testList/")
    IWebService<TestResultsResponse> createTestListRequest(@Context PatientContext pContext);

    /**
     * Creates the request for the encounter test result list.
     * */
    @WebRequest(myChartNamespace = MyChartNamespace.Namespace_2017, serviceCategory = WebServiceCategory.MyChartMobile, uriTemplate = "{PatientIndex}/TestResults/List")
    IWebService<TestResultsResponse> createEncounterTestResultsRequest(@Context EncounterContext pContext, @Parameter(name = "nextLabMaps") LabMapEntry[] pLabs, @Parameter(name = "showExternal") boolean pShowExternalResults, @Parameter(name = "NowEncounterCSN") String pNowEncounterCSN, @Parameter(name = "NowEncounterUCI") String pNowEncounterUCI, @Parameter(name = "loadCachedH2GData") boolean pLoadCachedH2GResults);
}
