/*
 * Declares the inpatient Happening Soon requests. One method fetches the schedule over a time
 * window, and five fetch the details of a single event by its ID, one per event kind: task,
 * appointment, MedAdmin, user event and surgery. Every method takes the EncounterContext plus the
 * encounter's CSN and UCI. Each returns an IWebService typed to the model that the JSON response
 * is parsed into. InpatientEventServiceProvider implements these methods by hand and repeats the
 * same path strings and parameter keys, so a change to an annotation here must be copied there.
 */
package com.brivitra.patientengagement.happeningsoon;

import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.webservice.IWebService;
import com.brivitra.patientengagement.core.webservice.annotation.Context;
import com.brivitra.patientengagement.core.webservice.annotation.MyChartNamespace;
import com.brivitra.patientengagement.core.webservice.annotation.Parameter;
import com.brivitra.patientengagement.core.webservice.annotation.WebRequest;
import com.brivitra.patientengagement.core.webservice.annotation.WebServiceCategory;
import com.brivitra.patientengagement.happeningsoon.inpatient.models.AppointmentDetailsResponse;
import com.brivitra.patientengagement.happeningsoon.inpatient.models.EventDetailsDataWrapper;
import com.brivitra.patientengagement.happeningsoon.inpatient.models.EventDetailsPayloadWrapper;
import com.brivitra.patientengagement.happeningsoon.inpatient.models.InpatientEventDetailsWrapper;
import com.brivitra.patientengagement.happeningsoon.inpatient.models.InpatientScheduleResponse;
import com.brivitra.patientengagement.happeningsoon.inpatient.models.SurgeryDetailsResponse;

import java.util.Date;

/**
 * The set of methods required to communicate to web service providers for Happening Soon
 */
public interface InpatientEventService
{
    @WebRequest(myChartNamespace = MyChartNamespace.Namespace_2018, serviceCategory = WebServiceCategory.MyChartMobile, uriTemplate = "{PatientIndex}/EncounterSchedule/GetInpatientTaskEventDetails")
    IWebService<EventDetailsPayloadWrapper> getTaskEventDetails(@Context EncounterContext encounterContext, @Parameter(name = "NowEncounterCSN") String csn, @Parameter(name = "NowEncounterUCI") String uci, @Parameter(name = "EventID") String eventId);


    /**
     * This is the only request keyed by a time range instead of an EventID. Start and End are
     * passed as Date objects, and the JSON request processor decides how they are written.
     */
    @WebRequest(myChartNamespace = MyChartNamespace.Namespace_2018, serviceCategory = WebServiceCategory.MyChartMobile, uriTemplate = "{PatientIndex}/EncounterSchedule/GetInpatientSchedule")
    IWebService<InpatientScheduleResponse> getSchedule(@Context EncounterContext encounterContext, @Parameter(name = "NowEncounterCSN") String csn, @Parameter(name = "NowEncounterUCI") String uci,
                                                             @Parameter(name = "Start") Date start, @Parameter(name = "End") Date end);

    /**
     * Uses the same CSN, UCI and EventID keys as the task request; only the path and the
     * AppointmentDetailsResponse result differ.
     */
    @WebRequest(myChartNamespace = MyChartNamespace.Namespace_2018, serviceCategory = WebServiceCategory.MyChartMobile, uriTemplate = "{PatientIndex}/EncounterSchedule/GetInpatientAppointmentEventDetails")
    IWebService<AppointmentDetailsResponse> getAppointmentEventDetails(@Context EncounterContext encounterContext, @Parameter(name = "NowEncounterCSN") String csn,
                                                                           @Parameter(name = "NowEncounterUCI") String uci, @Parameter(name = "EventID") String eventId);

    /**
     * The result is InpatientEventDetailsWrapper, which is a different wrapper type from the one
     * used by the task and user event requests.
     */
    @WebRequest(myChartNamespace = MyChartNamespace.Namespace_2018, serviceCategory = WebServiceCategory.MyChartMobile, uriTemplate = "{PatientIndex}/EncounterSchedule/GetInpatientMedAdminEventDetails")
    IWebService<InpatientEventDetailsWrapper> getMedAdminEventDetails(@Context EncounterContext encounterContext, @Parameter(name = "NowEncounterCSN") String csn,
                                                                          @Parameter(name = "NowEncounterUCI") String uci, @Parameter(name = "EventID") String eventId);

    /**
     * Parsed into EventDetailsDataWrapper, not the EventDetailsPayloadWrapper used by the task
     * request, even though the parameters are the same.
     */
    @WebRequest(myChartNamespace = MyChartNamespace.Namespace_2018, serviceCategory = WebServiceCategory.MyChartMobile, uriTemplate = "{PatientIndex}/EncounterSchedule/GetInpatientUserEventDetails")
    IWebService<EventDetailsDataWrapper> getUserEventDetails(@Context EncounterContext encounterContext, @Parameter(name = "NowEncounterCSN") String csn,
                                                                 @Parameter(name = "NowEncounterUCI") String uci, @Parameter(name = "EventID") String eventId);

    /**
     * Takes the same three keys as the other detail requests and returns a SurgeryDetailsResponse.
     */
    @WebRequest(myChartNamespace = MyChartNamespace.Namespace_2018, serviceCategory = WebServiceCategory.MyChartMobile, uriTemplate = "{PatientIndex}/EncounterSchedule/GetInpatientSurgeryEventDetails")
    IWebService<SurgeryDetailsResponse> getSurgeryEventDetails(@Context EncounterContext encounterContext, @Parameter(name = "NowEncounterCSN") String csn,
                                                                   @Parameter(name = "NowEncounterUCI") String uci, @Parameter(name = "EventID") String eventId);
}
