/*
 * Declares the remote calls of the task feature as annotated interface methods. Each @WebRequest
 * gives the service category, a namespace constant, an optional request format and a path template
 * starting with {PatientIndex}. Every method takes the PatientContext marked @Context. Each
 * @Parameter name string is the name the request uses for that argument, so renaming the Java
 * parameter changes nothing, but editing the string changes the request. Each method returns an
 * IWebService typed with the response model it expects, rather than the response itself.
 */
package com.brivitra.patientengagement.todo.component;

import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.webservice.IWebService;
import com.brivitra.patientengagement.core.webservice.annotation.Context;
import com.brivitra.patientengagement.core.webservice.annotation.MyChartNamespace;
import com.brivitra.patientengagement.core.webservice.annotation.Parameter;
import com.brivitra.patientengagement.core.webservice.annotation.RequestFormat;
import com.brivitra.patientengagement.core.webservice.annotation.WebRequest;
import com.brivitra.patientengagement.core.webservice.annotation.WebServiceCategory;
import com.brivitra.patientengagement.todo.models.TaskActionRequest;
import com.brivitra.patientengagement.todo.models.TaskUpdateResult;
import com.brivitra.patientengagement.todo.models.ReminderSettings;
import com.brivitra.patientengagement.todo.models.RecurringTask;
import com.brivitra.patientengagement.todo.models.service.ProgressResponse;
import com.brivitra.patientengagement.todo.models.service.TimeZoneListResponse;
import com.brivitra.patientengagement.todo.models.service.ToDoChangesResponse;
import com.brivitra.patientengagement.todo.models.service.ToDoDataResponse;
import com.brivitra.patientengagement.todo.models.service.TaskCompletionResponse;
import com.brivitra.patientengagement.todo.models.service.ActionResult;
import com.brivitra.patientengagement.todo.models.service.UserNotificationSettings;
import com.brivitra.patientengagement.todo.models.service.TaskCollectionResponse;
import com.brivitra.patientengagement.todo.models.service.TaskListResponse;
import com.brivitra.patientengagement.todo.models.service.PersonalizedGroupsResponse;

import java.util.List;

/**
 * Web service to interact with the ToDo feature.
 */

public interface ToDoWebService {
    /**
     * This is one of three calls here that set RequestFormat.Get explicitly, and it takes nothing
     * beyond the patient context.
     */
    @WebRequest(serviceCategory = WebServiceCategory.MyChartMobile, myChartNamespace = MyChartNamespace.Namespace_2017,
            requestFormat = RequestFormat.Get,
            uriTemplate = "{PatientIndex}/getpersonalizedgroups")
    IWebService<PersonalizedGroupsResponse> getPersonalizedGroups(@Context PatientContext context);

    /**
     * The personalized time is sent as a String holding a count of seconds, paired with the
     * GroupID it applies to.
     */
    @WebRequest(serviceCategory = WebServiceCategory.MyChartMobile, myChartNamespace = MyChartNamespace.Namespace_2017,
            uriTemplate = "{PatientIndex}/putpersonalizedtime")
    IWebService<ActionResult> putPersonalizedTime(@Context PatientContext context,
                                       @Parameter(name = "GroupID") String groupID,
                                       @Parameter(name = "PersonalizedTimeInSeconds") String personalizedTimeInSeconds);

    /**
     * ChangeCount and TimeRange are plain ints with no units fixed here, so each caller chooses
     * the values it sends.
     */
    @WebRequest(serviceCategory = WebServiceCategory.MyChartMobile, myChartNamespace = MyChartNamespace.Namespace_2017,
            uriTemplate = "{PatientIndex}/gettodochanges")
    IWebService<ToDoChangesResponse>
    getToDoChanges(@Context PatientContext context,
                   @Parameter(name = "ChangeCount") int changeCount,
                   @Parameter(name = "TimeRange") int timeRange);

    /**
     * ChangeID and ChangeDAT identify the change being marked, and the IsEncrypted flag is sent
     * alongside them.
     */
    @WebRequest(serviceCategory = WebServiceCategory.MyChartMobile, myChartNamespace = MyChartNamespace.Namespace_2017,
            uriTemplate = "{PatientIndex}/putviewedtodochange")
    IWebService<ActionResult> putViewedToDoChange(@Context PatientContext context,
                                       @Parameter(name = "ChangeID") String changeID,
                                       @Parameter(name = "ChangeDAT") String changeDAT,
                                       @Parameter(name = "IsEncrypted") boolean isEncrypted);

    @WebRequest(serviceCategory = WebServiceCategory.MyChartMobile, myChartNamespace = MyChartNamespace.Namespace_2017,
            uriTemplate = "{PatientIndex}/gettodos")
    IWebService<ToDoDataResponse> getToDos(@Context PatientContext context, @Parameter(name = "ToDoEventTypes") List<String> todoTypes);

    /**
     * Sends a batch of TaskUpdateResult entries as TaskInstances and gets back a
     * TaskCompletionResponse, rather than the ActionResult that most put calls here return.
     */
    @WebRequest(serviceCategory = WebServiceCategory.MyChartMobile, myChartNamespace = MyChartNamespace.Namespace_2018,
            uriTemplate = "{PatientIndex}/puttaskinstances")
    IWebService<TaskCompletionResponse> putTaskInstances(@Context PatientContext context,
                                                         @Parameter(name = "TaskInstances") List<TaskUpdateResult> taskInstances);

    /**
     * Updates one task instance identified by TaskID and TaskInstant. Status and
     * EducationPointStatus travel as raw int codes, so callers must pass the codes the server
     * expects.
     */
    @WebRequest(serviceCategory = WebServiceCategory.MyChartMobile, myChartNamespace = MyChartNamespace.Namespace_2017,
            uriTemplate = "{PatientIndex}/puttaskstatus")
    IWebService<ActionResult> putTaskStatus(
            @Context PatientContext context,
            @Parameter(name = "TaskID") String taskID,
            @Parameter(name = "TaskInstant") String taskTimeInstant,
            @Parameter(name = "Status") int status,
            @Parameter(name = "EducationPointStatus") int educationPointStatus);

    /**
     * Reads the reminder settings that putNotificationSettings writes.
     */
    @WebRequest(serviceCategory = WebServiceCategory.MyChartMobile, myChartNamespace = MyChartNamespace.Namespace_2018,
            uriTemplate = "{PatientIndex}/getnotificationsettings")
    IWebService<UserNotificationSettings> getNotificationSettings(@Context PatientContext patientContext);

    /**
     * Writes all reminder options in one request: the two flags, the digest time as a UTC String,
     * and a ReminderSettings object under Setting.
     */
    @WebRequest(serviceCategory = WebServiceCategory.MyChartMobile, myChartNamespace = MyChartNamespace.Namespace_2018,
            uriTemplate = "{PatientIndex}/putnotificationsettings")
    IWebService<ActionResult> putNotificationSettings(@Context PatientContext patientContext,
                                            @Parameter(name = "ReceiveTaskReminders") boolean receiveTaskReminders,
                                            @Parameter(name = "UseDailyDigest") boolean useDailyDigest,
                                            @Parameter(name = "DailyDigestTimeUTC") String dailyDigestTimeUtc,
                                            @Parameter(name = "Setting") ReminderSettings reminderSettings);

    /**
     * Takes nothing beyond the patient context and returns the available time zones.
     */
    @WebRequest(serviceCategory = WebServiceCategory.MyChartMobile, myChartNamespace = MyChartNamespace.Namespace_2018,
            uriTemplate = "{PatientIndex}/gettimezonelist")
    IWebService<TimeZoneListResponse> getTimeZoneList(@Context PatientContext context);

    /**
     * The time zone is chosen by its title String rather than by an offset.
     */
    @WebRequest(serviceCategory = WebServiceCategory.MyChartMobile, myChartNamespace = MyChartNamespace.Namespace_2018,
            uriTemplate = "{PatientIndex}/putnotificationtimezonesetting")
    IWebService<ActionResult> putNotificationTimeZoneSetting(@Context PatientContext context, @Parameter(name = "TimeZoneTitle") String timeZoneTitle);

    /**
     * Sends the single AlertWhenTimeZoneDiffers flag.
     */
    @WebRequest(serviceCategory = WebServiceCategory.MyChartMobile, myChartNamespace = MyChartNamespace.Namespace_2018,
            uriTemplate = "{PatientIndex}/puttimezonealertsetting")
    IWebService<ActionResult> putTimeZoneAlertSetting(@Context PatientContext context, @Parameter(name = "AlertWhenTimeZoneDiffers") boolean alertOption);

    /**
     * Shares the TaskInstances parameter name with putTaskInstances, but sends TaskActionRequest
     * entries and expects only an ActionResult.
     */
    @WebRequest(serviceCategory = WebServiceCategory.MyChartMobile, myChartNamespace = MyChartNamespace.Namespace_2018,
            uriTemplate = "{PatientIndex}/logtaskinstances")
    IWebService<ActionResult> logTaskInstances(@Context PatientContext context,
                                                        @Parameter(name = "TaskInstances") List<TaskActionRequest> taskActionRequests);

    /**
     * Submit and discontinue both send a RecurringTask under the same Task name, so only the path
     * tells the two actions apart.
     */
    @WebRequest(serviceCategory = WebServiceCategory.MyChartMobile, myChartNamespace = MyChartNamespace.Namespace_2019,
            uriTemplate = "{PatientIndex}/submitPatientCreatedTask")
    IWebService<ActionResult> submitPatientCreatedTask(@Context PatientContext context,
                                                       @Parameter(name = "Task") RecurringTask patientCreatedTask);

    @WebRequest(serviceCategory = WebServiceCategory.MyChartMobile, myChartNamespace = MyChartNamespace.Namespace_2019,
            uriTemplate = "{PatientIndex}/discontinuePatientCreatedTask")
    IWebService<ActionResult> discontinuePatientCreatedTask(@Context PatientContext context,
                                                            @Parameter(name = "Task") RecurringTask recurringTask);

    /**
     * This is another explicit Get call, and it returns the tasks as a TaskListResponse.
     */
    @WebRequest(serviceCategory = WebServiceCategory.MyChartMobile, myChartNamespace = MyChartNamespace.Namespace_2019,
            requestFormat = RequestFormat.Get,
            uriTemplate = "{PatientIndex}/getPatientCreatedTasks")
    IWebService<TaskListResponse> getPatientCreatedTasks(@Context PatientContext context);

    /**
     * Days is the span of progress to cover and ClientDate carries the client date as a String.
     * This path starts with a capital letter, unlike every other template here.
     */
    @WebRequest(serviceCategory = WebServiceCategory.MyChartMobile, myChartNamespace = MyChartNamespace.Namespace_2019,
            uriTemplate = "{PatientIndex}/GetProgressData")
    IWebService<ProgressResponse> getProgressData(@Context PatientContext context,
                                                  @Parameter(name = "Days") int numberOfDays,
                                                  @Parameter(name = "ClientDate") String clientDate);
  
    /**
     * This is the only call using Namespace_2020; it is an explicit Get returning a
     * TaskCollectionResponse.
     */
    @WebRequest(serviceCategory = WebServiceCategory.MyChartMobile, myChartNamespace = MyChartNamespace.Namespace_2020,
            requestFormat = RequestFormat.Get,
            uriTemplate = "{PatientIndex}/getPersistentTasks")
    IWebService<TaskCollectionResponse> getPersistentTasks(@Context PatientContext context);
}
