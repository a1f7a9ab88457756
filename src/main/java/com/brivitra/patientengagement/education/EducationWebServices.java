/*
 * Declares the education service calls, each of which returns a typed request object for the
 * caller to run. The annotations record the 2018 namespace, the service category and the URI
 * template for each call. They also mark which argument is the session context and give every
 * other argument the parameter name it is sent under. The hand-written class inside
 * EducationWebServiceLocator builds the same paths and parameter names directly, so any change to
 * a template or a name must be made in both places.
 */
package com.brivitra.patientengagement.education;

import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.webservice.IWebService;
import com.brivitra.patientengagement.core.webservice.annotation.Context;
import com.brivitra.patientengagement.core.webservice.annotation.MyChartNamespace;
import com.brivitra.patientengagement.core.webservice.annotation.Parameter;
import com.brivitra.patientengagement.core.webservice.annotation.WebRequest;
import com.brivitra.patientengagement.core.webservice.annotation.WebServiceCategory;
import com.brivitra.patientengagement.education.models.EducationDetail;
import com.brivitra.patientengagement.education.models.EducationStatusItem;
import com.brivitra.patientengagement.education.models.EducationTitleList;

import java.util.List;

/**
 * Callers get an implementation from EducationWebServiceLocator.getInstance.
 */
public interface EducationWebServices {

    /**
     * Title list scoped to an encounter; the CSN and UCI strings are sent under the names given.
     */
    @WebRequest(myChartNamespace = MyChartNamespace.Namespace_2018, serviceCategory = WebServiceCategory.MyChartMobile, uriTemplate = "{PatientIndex}/Education/GetEducationTitles")
    IWebService<EducationTitleList> getEducationTitles(@Context EncounterContext context,
                                                       @Parameter(name = "NowEncounterCSN") String nowEncounterCSN,
                                                       @Parameter(name = "NowEncounterUCI") String nowEncounterUCI);

    /**
     * Title list scoped to a patient, with no encounter identifiers; patientEducId is sent under
     * the name TitleId.
     */
    @WebRequest(myChartNamespace = MyChartNamespace.Namespace_2018, serviceCategory = WebServiceCategory.MyChartMobile, uriTemplate = "{PatientIndex}/Education/GetEducationTitles")
    IWebService<EducationTitleList> getEducationTitlesForPatient(@Parameter(name = "TitleId") String patientEducId,
                                                       @Context PatientContext context);


    /**
     * Its template matches the title-list template. It differs from getEducationTitles by the
     * TitleId parameter and the EducationDetail result type.
     */
    @WebRequest(myChartNamespace = MyChartNamespace.Namespace_2018, serviceCategory = WebServiceCategory.MyChartMobile, uriTemplate = "{PatientIndex}/Education/GetEducationTitles")
    IWebService<EducationDetail> getEducationDetail(@Parameter(name = "TitleId") String titleID,
                                                    @Context EncounterContext context,
                                                    @Parameter(name = "NowEncounterCSN") String nowEncounterCSN,
                                                    @Parameter(name = "NowEncounterUCI") String nowEncounterUCI);

    /**
     * Shares the template and TitleId parameter of getEducationTitlesForPatient but returns an
     * EducationDetail.
     */
    @WebRequest(myChartNamespace = MyChartNamespace.Namespace_2018, serviceCategory = WebServiceCategory.MyChartMobile, uriTemplate = "{PatientIndex}/Education/GetEducationTitles")
    IWebService<EducationDetail> getEducationDetailForPatient(@Parameter(name = "TitleId") String patientEducId,
                                                                     @Context PatientContext context);

    /**
     * Sends the status items under Statuses along with the CSN and UCI, and its result type is
     * Void.
     */
    @WebRequest(myChartNamespace = MyChartNamespace.Namespace_2018, serviceCategory = WebServiceCategory.MyChartMobile, uriTemplate = "{PatientIndex}/Education/UpdateEducationStatus")
    IWebService<Void> updateEducationStatus(@Parameter(name = "Statuses") List<EducationStatusItem> educationStatusItemList,
                                            @Context EncounterContext context,
                                            @Parameter(name = "NowEncounterCSN") String nowEncounterCSN,
                                            @Parameter(name = "NowEncounterUCI") String nowEncounterUCI);
}
