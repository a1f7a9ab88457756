package com.brivitra.patientengagement.authentication.login.utilities;

import com.brivitra.patientengagement.authentication.login.models.GetPatientAccessesResponse;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.webservice.IWebService;
import com.brivitra.patientengagement.core.webservice.annotation.Context;
import com.brivitra.patientengagement.core.webservice.annotation.MyChartNamespace;
import com.brivitra.patientengagement.core.webservice.annotation.RequestFormat;
import com.brivitra.patientengagement.core.webservice.annotation.WebRequest;
import com.brivitra.patientengagement.core.webservice.annotation.WebServiceCategory;

/**
 * An interface of the login web requests, 
 * primarily used for creating the Web Service Object based off of a request object, relative url, and return format needed.
  * <P>
  * An implementation can be accessed via {@link com.brivitra.patientengagement.authentication.login.utilities.GeneratedLoginWebServiceAPI}
  */
public interface ILoginWebServiceAPI {
  /**
   * Generates a web service but does not execute it, returning a WebService instance which can be executed later once the
   * listeners are added to the web service instance.
   * The web service will have a response object of type
   * {@link GetPatientAccessesResponse}
   * @param userContext The user context to be used for the web service call. This is required.
   * @return The web service object which can be used to execute the web service call
   */
  @WebRequest(requestFormat = RequestFormat.Get,
        uriTemplate = "patientAccesses",
        serviceCategory = WebServiceCategory.MyChartMobile,
        myChartNamespace = MyChartNamespace.None)
  IWebService<GetPatientAccessesResponse> getPatientAccesses(@Context UserContext userContext);
}
