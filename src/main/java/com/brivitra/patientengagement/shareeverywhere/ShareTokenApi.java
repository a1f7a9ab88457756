/*
 * Declares the share-token request as an annotated web call whose URI template holds a patient
 * index placeholder and which sends the accessor name as the AccessorName parameter.
 */
package com.brivitra.patientengagement.shareeverywhere;

import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.webservice.IWebService;
import com.brivitra.patientengagement.core.webservice.annotation.Context;
import com.brivitra.patientengagement.core.webservice.annotation.MyChartNamespace;
import com.brivitra.patientengagement.core.webservice.annotation.Parameter;
import com.brivitra.patientengagement.core.webservice.annotation.WebRequest;
import com.brivitra.patientengagement.core.webservice.annotation.WebServiceCategory;

public interface ShareTokenApi {
    /**
     * The returned IWebService has not run yet; callers attach listeners and call run(), as
     * ShareEverywhereFragment does.
     */
    @WebRequest(
            serviceCategory = WebServiceCategory.MyChartMobile,
            uriTemplate = "{PatientIndex}/ShareEverywhere/GetShareToken",
            myChartNamespace = MyChartNamespace.Namespace_2017)
    IWebService<ShareToken> requestShareToken(@Context PatientContext context,
                                              @Parameter(name = "AccessorName") String accessorName);
}
