/*
 * Declares the arrival audit request that ArrivalAuditServiceProvider implements; the annotation
 * names the same path and 2022 namespace that the implementation builds by hand, and marks the
 * call as threaded.
 */
package epic.mychart.android.library.location.services;

import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.webservice.IWebService;
import com.brivitra.patientengagement.core.webservice.annotation.Context;
import com.brivitra.patientengagement.core.webservice.annotation.MyChartNamespace;
import com.brivitra.patientengagement.core.webservice.annotation.Parameter;
import com.brivitra.patientengagement.core.webservice.annotation.WebRequest;
import com.brivitra.patientengagement.core.webservice.annotation.WebServiceCategory;

import epic.mychart.android.library.location.models.ArrivalEvent;

public interface ArrivalAuditWebService {
    @WebRequest(uriTemplate = "visits/AuditArrivalEvent",
            myChartNamespace = MyChartNamespace.Namespace_2022,
            serviceCategory = WebServiceCategory.MyChartMobile,
            isThreaded = true)
    IWebService<ArrivalAuditResponse> createAuditArrivalRequest(@Context UserContext context, @Parameter(name = "ArrivalEvents") ArrivalEvent[] events);


    /**
     * Has no fields; it only gives the JSON response processor a type to produce.
     */
    class ArrivalAuditResponse {
        public ArrivalAuditResponse() {

        }
    }
}
