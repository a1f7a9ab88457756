/*
 * Declares the two attachment requests as annotated methods. Each annotation names the namespace,
 * service category and path template, and each argument is either the patient context or a named
 * request parameter. AttachmentServiceProvider supplies a hand-written implementation that mirrors
 * these values.
 */
package epic.mychart.android.library.attachments;

import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.webservice.IWebService;
import com.brivitra.patientengagement.core.webservice.annotation.Context;
import com.brivitra.patientengagement.core.webservice.annotation.MyChartNamespace;
import com.brivitra.patientengagement.core.webservice.annotation.Parameter;
import com.brivitra.patientengagement.core.webservice.annotation.WebRequest;
import com.brivitra.patientengagement.core.webservice.annotation.WebServiceCategory;

public interface AttachmentWebService {
    /**
     * These names must match the parameters added in the default implementation's getDocument.
     */
    @WebRequest(myChartNamespace = MyChartNamespace.Namespace_2019, serviceCategory = WebServiceCategory.MyChartMobile, uriTemplate = "{PatientIndex}/Document/getDocument")
    IWebService<epic.mychart.android.library.documentcenter.DocumentResponse> getDocument(@Context PatientContext p, @Parameter(name = "DcsId") String dcsId, @Parameter(name = "OrgID") String orgId, @Parameter(name = "IsExternal") boolean isExternal, @Parameter(name = "UseSourceEncryption") boolean useSourceEncryption);

    /**
     * This namespace differs from getDocument's, and the default implementation uses a matching
     * suffix.
     */
    @WebRequest(myChartNamespace = MyChartNamespace.Namespace_2022, serviceCategory = WebServiceCategory.MyChartMobile, uriTemplate = "{PatientIndex}/TestResults/getBlobScan")
    IWebService<epic.mychart.android.library.testresults.TestResultBlobResponse> getBlobScan(@Context PatientContext p, @Parameter(name = "BlobKey") String blobKey, @Parameter(name = "OrderID") String orderId, @Parameter(name = "ExternalOrganizationID") String externalOrganizationId);
}
