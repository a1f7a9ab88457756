/*
 * Declares the home page menu request. The annotations give its path, the 2019 namespace, the
 * service category and threading, and mark each argument as either request context or a named
 * parameter. GeneratedMenuWebServiceAPI builds the request from these same values.
 */
package com.brivitra.patientengagement.homepage.menu.webservice;

import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.webservice.IWebService;
import com.brivitra.patientengagement.core.webservice.annotation.Context;
import com.brivitra.patientengagement.core.webservice.annotation.MyChartNamespace;
import com.brivitra.patientengagement.core.webservice.annotation.Parameter;
import com.brivitra.patientengagement.core.webservice.annotation.WebRequest;
import com.brivitra.patientengagement.core.webservice.annotation.WebServiceCategory;

import java.util.List;

public interface IMenuWebServiceAPI {

    /**
     * The returned IWebService is not yet running; the caller sets listeners and calls run.
     */
    @WebRequest(uriTemplate = "homepage/getmenus", myChartNamespace = MyChartNamespace.Namespace_2019,
            serviceCategory = WebServiceCategory.MyChartMobile, isThreaded = true)
    IWebService<GetMenusResponse> getMenus(
            @Context UserContext userContext,
            @Parameter(name = "TotalShortcutButtons") int totalShortcutButtons,
            @Parameter(name = "SupportedApplications") List<String> supportedApplications);
}
