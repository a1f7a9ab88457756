/*
 * Declares the one request that fetches a patient's screenings. Its annotations give the path
 * template, namespace and service category, and ScreeningsServiceLocator supplies an
 * implementation that builds the same request by hand.
 */
package epic.mychart.android.library.screenings;

import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.webservice.IWebService;
import com.brivitra.patientengagement.core.webservice.annotation.Context;
import com.brivitra.patientengagement.core.webservice.annotation.MyChartNamespace;
import com.brivitra.patientengagement.core.webservice.annotation.WebRequest;
import com.brivitra.patientengagement.core.webservice.annotation.WebServiceCategory;

import epic.mychart.android.library.healthsummary.ScreeningsResponse;

public interface ScreeningsService {

    /**
     * The {PatientIndex} placeholder is filled from the context's patient, giving a path such as
     * 3/Screenings.
     */
    @WebRequest(
            uriTemplate = "{PatientIndex}/Screenings",
            myChartNamespace = MyChartNamespace.Namespace_2019,
            serviceCategory = WebServiceCategory.MyChartMobile)
    IWebService<ScreeningsResponse> buildScreeningsRequest(@Context PatientContext context);

}
