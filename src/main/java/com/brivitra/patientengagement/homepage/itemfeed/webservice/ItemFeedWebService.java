/*
 * Declares the four homepage feed calls as annotated methods, each returning an IWebService typed
 * to its decoded response. The annotations record the URI template, namespace, service category
 * and threading flag. ItemFeedWebServices supplies the implementation, which assembles the same
 * URLs itself.
 */
package com.brivitra.patientengagement.homepage.itemfeed.webservice;

import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.webservice.IWebService;
import com.brivitra.patientengagement.core.webservice.annotation.Context;
import com.brivitra.patientengagement.core.webservice.annotation.MyChartNamespace;
import com.brivitra.patientengagement.core.webservice.annotation.Parameter;
import com.brivitra.patientengagement.core.webservice.annotation.QueryStringParameter;
import com.brivitra.patientengagement.core.webservice.annotation.WebRequest;
import com.brivitra.patientengagement.core.webservice.annotation.WebServiceCategory;

public interface ItemFeedWebService
{
    /**
     * The action and its query string fill one path segment after the patient index. This call
     * takes a PatientContext, while the other three take a UserContext.
     */
    @WebRequest(uriTemplate = "homepage/{PatientIndex}/{actionAndQuerystring}", myChartNamespace = MyChartNamespace.Namespace_2019,
            serviceCategory = WebServiceCategory.MyChartMobile, isThreaded = true)
    IWebService<FastPassResponse> getFeed(@Context PatientContext patientContext,
                                          @QueryStringParameter(name = "actionAndQuerystring") String actionAndQuerystring);

    /**
     * Sends the audit request as the "Request" parameter under the patient-index path.
     */
    @WebRequest(uriTemplate = "homepage/{PatientIndex}/AuditFeedItemAction",
            myChartNamespace = MyChartNamespace.Namespace_2019, serviceCategory = WebServiceCategory.MyChartMobile, isThreaded = true)
    IWebService<AuditFeedItemResponse> getAuditFeedItem(@Context UserContext userContext,
                                                        @Parameter(name = "Request") AuditFeedItemRequest request);

    /**
     * The only call without a patient index in its path. The request carries the feed options, and
     * the reply lists one FeedItemGroup per subject.
     */
    @WebRequest(uriTemplate = "homepage/getmixeditemfeed",
            myChartNamespace = MyChartNamespace.Namespace_2019, serviceCategory = WebServiceCategory.MyChartMobile, isThreaded = true)
    IWebService<SubjectListResponse> getMixedItemFeed(@Context UserContext userContext,
                                                      @Parameter(name = "Request") ItemFeedRequest request);

    @WebRequest(uriTemplate = "homepage/{PatientIndex}/{actionAndQuerystring}",
            myChartNamespace = MyChartNamespace.Namespace_2019, serviceCategory = WebServiceCategory.MyChartMobile, isThreaded = true)
    IWebService<ItemFeedActionResponse> getFeedAction(@Context UserContext userContext,
                                                      @QueryStringParameter(name = "actionAndQuerystring") String actionAndQuerystring);
}
