/*
 * Declares the endpoint for fetching a patient's appointment requests. The caller passes a
 * PatientContext and gets back an IWebService typed to AppointmentRequestsResponse. The annotation
 * gives the route, namespace and service category.
 */
package epic.mychart.android.library.appointments;

import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.webservice.IWebService;
import com.brivitra.patientengagement.core.webservice.annotation.Context;
import com.brivitra.patientengagement.core.webservice.annotation.MyChartNamespace;
import com.brivitra.patientengagement.core.webservice.annotation.WebRequest;
import com.brivitra.patientengagement.core.webservice.annotation.WebServiceCategory;

import epic.mychart.android.library.appointments.Services.AppointmentRequestsResponse;

public interface AppointmentRequestApi {
    /**
     * The {PatientIndex} placeholder is replaced with the patient's index when the request URL is
     * built.
     */
    @WebRequest(uriTemplate = "{PatientIndex}/GetAppointmentRequests", myChartNamespace = MyChartNamespace.Namespace_2022, serviceCategory = WebServiceCategory.MyChartMobile)
    IWebService<AppointmentRequestsResponse> getAppointmentRequests(@Context PatientContext context);
}
