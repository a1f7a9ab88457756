/*
 * Declares the one web request that asks for community update statuses. It takes a list of record
 * keys and a feature string, and the request it returns yields a CommunityUpdateStatusResponse.
 */
package epic.mychart.android.library.community;

import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.webservice.IWebService;
import com.brivitra.patientengagement.core.webservice.annotation.Context;
import com.brivitra.patientengagement.core.webservice.annotation.MyChartNamespace;
import com.brivitra.patientengagement.core.webservice.annotation.Parameter;
import com.brivitra.patientengagement.core.webservice.annotation.WebRequest;
import com.brivitra.patientengagement.core.webservice.annotation.WebServiceCategory;

import java.util.List;

/**
 * CommunityStatusService
 * <p>
 * This is the interface used to implement the webservice call
 * that requests the community update statuses.
 */

public interface CommunityStatusService {
    /**
     * CommunityStatusServiceLocator's default implementation builds its URL and parameter names by
     * hand rather than reading these annotation values. A change to the namespace, path or
     * parameter names here must therefore be made there as well.
     */
    @WebRequest (
            myChartNamespace = MyChartNamespace.Namespace_2019,
            serviceCategory = WebServiceCategory.MyChartMobile,
            uriTemplate = "getCommunityUpdateStatus"
    )
    IWebService<CommunityUpdateStatusResponse> createUpdateStatusRequest(
            @Context PatientContext patientContext,
            @Parameter(name = "DxoIds") List<String> keys,
            @Parameter(name = "Feature") String feature);
}
