/*
 * Declares the client contract for the audit call made when the explore-more view is shown: it
 * posts an ExploreMoreRequest and yields an IWebService typed to ExploreMoreResponse. The two
 * overloads carry identical request metadata and differ only in the session context they accept.
 * ExploreMoreServiceProvider implements both by building the call by hand from the same namespace,
 * path template and parameter name.
 */
package com.brivitra.patientengagement.homepage.itemfeed.webservice.exploremore;

import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.webservice.IWebService;
import com.brivitra.patientengagement.core.webservice.annotation.Context;
import com.brivitra.patientengagement.core.webservice.annotation.MyChartNamespace;
import com.brivitra.patientengagement.core.webservice.annotation.Parameter;
import com.brivitra.patientengagement.core.webservice.annotation.WebRequest;
import com.brivitra.patientengagement.core.webservice.annotation.WebServiceCategory;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.ExploreMoreRequest;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.ExploreMoreResponse;

/**
 * Two overloads of the same audit request, one keyed by patient context and one by user context;
 * both post an ExploreMoreRequest as the "Request" parameter.
 */
public interface ExploreMoreApi {

    /**
     * This overload lets the implementation fill {PatientIndex} directly from the context's
     * patient.
     */
    @WebRequest(isThreaded = true, myChartNamespace = MyChartNamespace.Namespace_2019, serviceCategory = WebServiceCategory.MyChartMobile, uriTemplate = "homepage/{PatientIndex}/AuditExploreMoreView")
    public IWebService<ExploreMoreResponse> createService(
            @Context PatientContext patientContext,
            @Parameter(name = "Request") ExploreMoreRequest formatRequest);

    /**
     * This overload resolves a patient index only when the object passed is also a PatientContext
     * at runtime; otherwise the path uses -1.
     */
    @WebRequest(isThreaded = true, myChartNamespace = MyChartNamespace.Namespace_2019, serviceCategory = WebServiceCategory.MyChartMobile, uriTemplate = "homepage/{PatientIndex}/AuditExploreMoreView")
    public IWebService<ExploreMoreResponse> createService(
            @Context UserContext userContext,
            @Parameter(name = "Request") ExploreMoreRequest formatRequest);
}
