/*
 * Declares the one web request that loads the medications tied to a single encounter. The
 * annotation fixes the namespace, the service category and the path template. The encounter
 * context passed in supplies the patient index and the session data used to build and authorize
 * the call.
 */
package com.brivitra.patientengagement.medications;

import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.webservice.IWebService;
import com.brivitra.patientengagement.core.webservice.annotation.Context;
import com.brivitra.patientengagement.core.webservice.annotation.MyChartNamespace;
import com.brivitra.patientengagement.core.webservice.annotation.WebRequest;
import com.brivitra.patientengagement.core.webservice.annotation.WebServiceCategory;
import com.brivitra.patientengagement.medications.models.service.EncounterMedicationsResponse;

public interface EncounterSpecificMedicationsService {
    /**
     * The {PatientIndex} placeholder is filled from the context's patient by the provider's
     * implementation.
     */
    @WebRequest(
            myChartNamespace = MyChartNamespace.Namespace_2018,
            serviceCategory = WebServiceCategory.MyChartMobile,
            uriTemplate = "{PatientIndex}/ClinicalInfo/GetEncounterSpecificMedications"
    )
    IWebService<EncounterMedicationsResponse> fetchEncounterSpecificMedications(@Context EncounterContext encounterContext);
}
