package com.brivitra.patientengagement.todo.component;

import android.net.Uri;

import com.brivitra.patientengagement.core.session.IPEPatientIndex;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.webservice.IWebService;
import com.brivitra.patientengagement.core.webservice.UrlProvider;
import com.brivitra.patientengagement.core.webservice.UserAgentProvider;
import com.brivitra.patientengagement.core.webservice.WebProcessorProvider;
import com.brivitra.patientengagement.core.webservice.WebService;
import com.brivitra.patientengagement.core.webservice.annotation.RequestFormat;
import com.brivitra.patientengagement.core.webservice.annotation.ResponseFormat;
import com.brivitra.patientengagement.core.webservice.annotation.TokenType;
import com.brivitra.patientengagement.core.webservice.annotation.UrlType;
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
import com.brivitra.patientengagement.todo.models.service.PersonalizedGroupsResponse;
import com.brivitra.patientengagement.todo.models.service.TaskCollectionResponse;
import com.brivitra.patientengagement.todo.models.service.TaskListResponse;
import com.brivitra.patientengagement.todo.models.service.UserNotificationSettings;

import java.util.List;

public class TodoWebServiceProvider {
    /**
     * Holds the implementation once it is created. It stays null until the first getInstance call,
     * and nothing in this class resets or replaces it afterwards.
     */
    private static ToDoWebService instance;
    /**
     * Creates the default implementation on the first call and returns that same object on every
     * later call, so all callers share one factory. The null check decides whether construction
     * happens.
     */
    public static ToDoWebService getInstance(){
        if (instance == null) {
            instance = new DefaultTodoWebService();
        }
        return instance;
    }

    /**
     * Has no fields, so each method's result depends only on its arguments and on what the
     * UrlProvider, UserAgentProvider and WebProcessorProvider singletons return at call time.
     * Calling a method twice yields two separate WebService objects.
     */
    private static class DefaultTodoWebService implements ToDoWebService{
        /**
         * Builds the request that fetches personalized groups. It is one of three methods here
         * that use the GET request processor and add no parameters, so the URL and headers carry
         * everything this object specifies. The returned object is only configured; the caller
         * executes it and gets a PersonalizedGroupsResponse parsed from JSON.
         */
        @Override
        public IWebService<PersonalizedGroupsResponse> getPersonalizedGroups(PatientContext patientContext) {
            // A fresh WebService is created per call, so the headers and parameters added below
            // belong to this one request. Every method in this class passes the same boolean
            // constructor argument.
            IWebService<PersonalizedGroupsResponse> _webService = new WebService<>(false);
            // The builder starts empty, and no scheme or authority is ever set on it. The whole
            // base URL therefore travels inside the encoded path set below.
            Uri.Builder uriBuilder = new Uri.Builder();
            // Starts as null so that each fallback step below can test for an unresolved URL with
            // a single null-or-whitespace check.
            String serviceURL = null;
            // A null context skips the patient and user lookups entirely and falls through to the
            // app-wide default URL below.
            if(patientContext!=null) {
                // The patient's own Interconnect URL is tried first. A patient that supplies a
                // non-blank URL therefore takes priority over the user's URL.
                if(patientContext.getPatient()!=null) {
                    serviceURL = patientContext.getPatient().getWebServiceUrl(UrlType.Interconnect);
                }
                // A blank or whitespace-only patient URL counts as missing, not just a null one.
                // An empty string from the patient still lets the user's URL be tried.
                if(StringUtils.isNullOrWhiteSpace(serviceURL)) {
                    if (patientContext.getUser() != null) {
                        serviceURL = patientContext.getUser().getWebServiceUrl(UrlType.Interconnect);

                    }
                }

            }
            // This is the last fallback. If neither the patient nor the user gave a usable URL, or
            // the context was null, the app-wide Interconnect URL from UrlProvider is used, and
            // its value is not checked again here.
            if (StringUtils.isNullOrWhiteSpace(serviceURL)) {
                serviceURL = UrlProvider.getInstance().getUrlString(UrlType.Interconnect);
            }
            // The suffix is concatenated straight onto the base string with no separator. With
            // base B the path so far is B_2017, and a base ending in a slash would put that slash
            // right before the underscore.
            uriBuilder.encodedPath(serviceURL + "_2017");
            // Only patients implementing IPEPatientIndex supply an index. For a null context or
            // any other patient type the else branch runs; instanceof is also false for a null
            // patient, so the cast below cannot fail.
            if(patientContext!=null &&patientContext.getPatient() instanceof IPEPatientIndex) {
                // The int becomes text through string concatenation. Index 3 becomes "3", and a
                // negative index keeps its minus sign.
                int requestingPatientIndex = ((IPEPatientIndex) patientContext.getPatient()).getPatientIndex();
                // appendEncodedPath inserts a slash between the existing path and this segment,
                // which is added without further encoding. Base B with index 3 gives
                // B_2017/3/getpersonalizedgroups.
                uriBuilder.appendEncodedPath("{PatientIndex}/getpersonalizedgroups".replace("{PatientIndex}", requestingPatientIndex + ""));
            } else {
                // Without an index the template is appended unchanged, braces included. For base B
                // this gives B_2017/{PatientIndex}/getpersonalizedgroups.
                uriBuilder.appendEncodedPath("{PatientIndex}/getpersonalizedgroups");
            }

            // With no scheme on the builder, toString returns just the assembled path text. The
            // URL is therefore exactly base plus suffix plus the appended segments.
            _webService.setUrl(uriBuilder.build().toString());
            // The user agent is read from UserAgentProvider each time a request is built; this
            // class does not cache it.
            _webService.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());
            // From here on the context, its user and its organization are dereferenced without
            // null checks. URL resolution tolerates a null context, but the request can only be
            // completed when all three are present. The authorization value is a fixed scheme
            // word, a space, then the user's token for the TokenType constant named here.
            _webService.setAuthorization("MyChart " + patientContext.getUser().getToken(TokenType.MyChart));
            // The three custom headers carry the user's locale string, the user's device ID and
            // the organization's website name. Every method in this class sets the same three, in
            // the same order.
            _webService.addHeader("X-Epic-Locale", patientContext.getUser().getLocaleString());
            _webService.addHeader("X-Epic-DeviceID", patientContext.getUser().getDeviceID());
            _webService.addHeader("X-Epic-WebsiteName", patientContext.getOrganization().getWebsiteName());
            // This uses the GET processor, while most methods here use the JSON processor. No
            // addParameter calls follow, so nothing beyond the URL and headers is configured.
            _webService.setRequestProcessor(WebProcessorProvider.getRequestProcessor(RequestFormat.Get));
            // The response processor is bound to the target class and also receives the same
            // context, so the parsed result type is PersonalizedGroupsResponse.
            _webService.setResponseProcessor(WebProcessorProvider.getResponseProcessor(ResponseFormat.JSON, PersonalizedGroupsResponse.class, patientContext));

            // The object is returned unexecuted, and each call produces a new one; callers run it
            // themselves.
            return _webService;
        }

        /**
         * Builds the request for the list of time zones. URL resolution and headers match
         * getPersonalizedGroups, but the suffix is _2018, and the JSON request processor is used
         * even though no parameters are added.
         */
        @Override
        public IWebService<TimeZoneListResponse> getTimeZoneList(PatientContext patientContext) {
            IWebService<TimeZoneListResponse> _webService = new WebService<>(false);
            Uri.Builder uriBuilder = new Uri.Builder();
            String serviceURL = null;
            if(patientContext!=null) {
                if(patientContext.getPatient()!=null) {
                    serviceURL = patientContext.getPatient().getWebServiceUrl(UrlType.Interconnect);
                }
                if(StringUtils.isNullOrWhiteSpace(serviceURL)) {
                    if (patientContext.getUser() != null) {
                        serviceURL = patientContext.getUser().getWebServiceUrl(UrlType.Interconnect);

                    }
                }

            }
            if (StringUtils.isNullOrWhiteSpace(serviceURL)) {
                serviceURL = UrlProvider.getInstance().getUrlString(UrlType.Interconnect);
            }
            // This suffix differs from the groups request. For base B and index 3 the URL becomes
            // B_2018/3/gettimezonelist.
            uriBuilder.encodedPath(serviceURL + "_2018");
            if(patientContext!=null &&patientContext.getPatient() instanceof IPEPatientIndex) {
                int requestingPatientIndex = ((IPEPatientIndex) patientContext.getPatient()).getPatientIndex();
                uriBuilder.appendEncodedPath("{PatientIndex}/gettimezonelist".replace("{PatientIndex}", requestingPatientIndex + ""));
            } else {
                uriBuilder.appendEncodedPath("{PatientIndex}/gettimezonelist");
            }

            _webService.setUrl(uriBuilder.build().toString());
            _webService.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());
            _webService.setAuthorization("MyChart " + patientContext.getUser().getToken(TokenType.MyChart));
            _webService.addHeader("X-Epic-Locale", patientContext.getUser().getLocaleString());
            _webService.addHeader("X-Epic-DeviceID", patientContext.getUser().getDeviceID());
            _webService.addHeader("X-Epic-WebsiteName", patientContext.getOrganization().getWebsiteName());
            // This uses the JSON request format with no parameters. Switching it to Get would
            // select a different request processor even though nothing is added to the request.
            _webService.setRequestProcessor(WebProcessorProvider.getRequestProcessor(RequestFormat.JSON));
            _webService.setResponseProcessor(WebProcessorProvider.getResponseProcessor(ResponseFormat.JSON, TimeZoneListResponse.class, patientContext));

            return _webService;
        }

        /**
         * Builds the request for persistent tasks, parsed into a TaskCollectionResponse. Like
         * getPersonalizedGroups it uses the GET processor and sets no parameters; the only
         * differences are the _2020 suffix and the camel-case endpoint segment.
         */
        @Override
        public IWebService<TaskCollectionResponse> getPersistentTasks(PatientContext patientContext) {
            IWebService<TaskCollectionResponse> _webService = new WebService<>(false);
            Uri.Builder uriBuilder = new Uri.Builder();
            String serviceURL = null;
            if(patientContext!=null) {
                if(patientContext.getPatient()!=null) {
                    serviceURL = patientContext.getPatient().getWebServiceUrl(UrlType.Interconnect);
                }
                if(StringUtils.isNullOrWhiteSpace(serviceURL)) {
                    if (patientContext.getUser() != null) {
                        serviceURL = patientContext.getUser().getWebServiceUrl(UrlType.Interconnect);

                    }
                }

            }
            if (StringUtils.isNullOrWhiteSpace(serviceURL)) {
                serviceURL = UrlProvider.getInstance().getUrlString(UrlType.Interconnect);
            }
            // This is the only method here with this suffix. Base B and index 3 give
            // B_2020/3/getPersistentTasks, and the segment's letter case is kept exactly because
            // the path is appended as-is.
            uriBuilder.encodedPath(serviceURL + "_2020");
            if(patientContext!=null &&patientContext.getPatient() instanceof IPEPatientIndex) {
                int requestingPatientIndex = ((IPEPatientIndex) patientContext.getPatient()).getPatientIndex();
                uriBuilder.appendEncodedPath("{PatientIndex}/getPersistentTasks".replace("{PatientIndex}", requestingPatientIndex + ""));
            } else {
                uriBuilder.appendEncodedPath("{PatientIndex}/getPersistentTasks");
            }

            _webService.setUrl(uriBuilder.build().toString());
            _webService.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());
            _webService.setAuthorization("MyChart " + patientContext.getUser().getToken(TokenType.MyChart));
            _webService.addHeader("X-Epic-Locale", patientContext.getUser().getLocaleString());
            _webService.addHeader("X-Epic-DeviceID", patientContext.getUser().getDeviceID());
            _webService.addHeader("X-Epic-WebsiteName", patientContext.getOrganization().getWebsiteName());
            _webService.setRequestProcessor(WebProcessorProvider.getRequestProcessor(RequestFormat.Get));
            _webService.setResponseProcessor(WebProcessorProvider.getResponseProcessor(ResponseFormat.JSON, TaskCollectionResponse.class, patientContext));

            return _webService;
        }

        /**
         * Builds the read request for notification settings. The response is parsed directly into
         * UserNotificationSettings rather than into a wrapper response type. It shares the _2018
         * suffix with the setting-write requests below and uses the JSON processor with no
         * parameters.
         */
        @Override
        public IWebService<UserNotificationSettings> getNotificationSettings(PatientContext patientContext) {
            IWebService<UserNotificationSettings> _webService = new WebService<>(false);
            Uri.Builder uriBuilder = new Uri.Builder();
            String serviceURL = null;
            if(patientContext!=null) {
                if(patientContext.getPatient()!=null) {
                    serviceURL = patientContext.getPatient().getWebServiceUrl(UrlType.Interconnect);
                }
                if(StringUtils.isNullOrWhiteSpace(serviceURL)) {
                    if (patientContext.getUser() != null) {
                        serviceURL = patientContext.getUser().getWebServiceUrl(UrlType.Interconnect);

                    }
                }

            }
            if (StringUtils.isNullOrWhiteSpace(serviceURL)) {
                serviceURL = UrlProvider.getInstance().getUrlString(UrlType.Interconnect);
            }
            // This is the same suffix as getTimeZoneList and the put-settings requests. For base B
            // and index 3 the URL is B_2018/3/getnotificationsettings.
            uriBuilder.encodedPath(serviceURL + "_2018");
            if(patientContext!=null &&patientContext.getPatient() instanceof IPEPatientIndex) {
                int requestingPatientIndex = ((IPEPatientIndex) patientContext.getPatient()).getPatientIndex();
                uriBuilder.appendEncodedPath("{PatientIndex}/getnotificationsettings".replace("{PatientIndex}", requestingPatientIndex + ""));
            } else {
                uriBuilder.appendEncodedPath("{PatientIndex}/getnotificationsettings");
            }

            _webService.setUrl(uriBuilder.build().toString());
            _webService.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());
            _webService.setAuthorization("MyChart " + patientContext.getUser().getToken(TokenType.MyChart));
            _webService.addHeader("X-Epic-Locale", patientContext.getUser().getLocaleString());
            _webService.addHeader("X-Epic-DeviceID", patientContext.getUser().getDeviceID());
            _webService.addHeader("X-Epic-WebsiteName", patientContext.getOrganization().getWebsiteName());
            _webService.setRequestProcessor(WebProcessorProvider.getRequestProcessor(RequestFormat.JSON));
            _webService.setResponseProcessor(WebProcessorProvider.getResponseProcessor(ResponseFormat.JSON, UserNotificationSettings.class, patientContext));

            return _webService;
        }

        /**
         * Fetches patient-created tasks as a TaskListResponse; it is the third method using the
         * GET processor with no parameters. Its _2019 suffix is shared with
         * submitPatientCreatedTask, discontinuePatientCreatedTask and getProgressData.
         */
        @Override
        public IWebService<TaskListResponse> getPatientCreatedTasks(PatientContext patientContext) {
            IWebService<TaskListResponse> _webService = new WebService<>(false);
            Uri.Builder uriBuilder = new Uri.Builder();
            String serviceURL = null;
            if(patientContext!=null) {
                if(patientContext.getPatient()!=null) {
                    serviceURL = patientContext.getPatient().getWebServiceUrl(UrlType.Interconnect);
                }
                if(StringUtils.isNullOrWhiteSpace(serviceURL)) {
                    if (patientContext.getUser() != null) {
                        serviceURL = patientContext.getUser().getWebServiceUrl(UrlType.Interconnect);

                    }
                }

            }
            if (StringUtils.isNullOrWhiteSpace(serviceURL)) {
                serviceURL = UrlProvider.getInstance().getUrlString(UrlType.Interconnect);
            }
            // Base B and index 3 give B_2019/3/getPatientCreatedTasks.
            uriBuilder.encodedPath(serviceURL + "_2019");
            if(patientContext!=null &&patientContext.getPatient() instanceof IPEPatientIndex) {
                int requestingPatientIndex = ((IPEPatientIndex) patientContext.getPatient()).getPatientIndex();
                uriBuilder.appendEncodedPath("{PatientIndex}/getPatientCreatedTasks".replace("{PatientIndex}", requestingPatientIndex + ""));
            } else {
                uriBuilder.appendEncodedPath("{PatientIndex}/getPatientCreatedTasks");
            }

            _webService.setUrl(uriBuilder.build().toString());
            _webService.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());
            _webService.setAuthorization("MyChart " + patientContext.getUser().getToken(TokenType.MyChart));
            _webService.addHeader("X-Epic-Locale", patientContext.getUser().getLocaleString());
            _webService.addHeader("X-Epic-DeviceID", patientContext.getUser().getDeviceID());
            _webService.addHeader("X-Epic-WebsiteName", patientContext.getOrganization().getWebsiteName());
            _webService.setRequestProcessor(WebProcessorProvider.getRequestProcessor(RequestFormat.Get));
            _webService.setResponseProcessor(WebProcessorProvider.getResponseProcessor(ResponseFormat.JSON, TaskListResponse.class, patientContext));

            return _webService;
        }

        /**
         * Builds the request for to-do changes and sends both integers as named parameters.
         * Neither value is range-checked here, so zero or negative counts and ranges are added to
         * the request unchanged.
         */
        @Override
        public IWebService<ToDoChangesResponse> getToDoChanges(PatientContext patientContext, int changeCount, int timeRange) {
            IWebService<ToDoChangesResponse> _webService = new WebService<>(false);
            Uri.Builder uriBuilder = new Uri.Builder();
            String serviceURL = null;
            if(patientContext!=null) {
                if(patientContext.getPatient()!=null) {
                    serviceURL = patientContext.getPatient().getWebServiceUrl(UrlType.Interconnect);
                }
                if(StringUtils.isNullOrWhiteSpace(serviceURL)) {
                    if (patientContext.getUser() != null) {
                        serviceURL = patientContext.getUser().getWebServiceUrl(UrlType.Interconnect);

                    }
                }

            }
            if (StringUtils.isNullOrWhiteSpace(serviceURL)) {
                serviceURL = UrlProvider.getInstance().getUrlString(UrlType.Interconnect);
            }
            uriBuilder.encodedPath(serviceURL + "_2017");
            if(patientContext!=null &&patientContext.getPatient() instanceof IPEPatientIndex) {
                int requestingPatientIndex = ((IPEPatientIndex) patientContext.getPatient()).getPatientIndex();
                uriBuilder.appendEncodedPath("{PatientIndex}/gettodochanges".replace("{PatientIndex}", requestingPatientIndex + ""));
            } else {
                uriBuilder.appendEncodedPath("{PatientIndex}/gettodochanges");
            }

            _webService.setUrl(uriBuilder.build().toString());
            _webService.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());
            _webService.setAuthorization("MyChart " + patientContext.getUser().getToken(TokenType.MyChart));
            _webService.addHeader("X-Epic-Locale", patientContext.getUser().getLocaleString());
            _webService.addHeader("X-Epic-DeviceID", patientContext.getUser().getDeviceID());
            _webService.addHeader("X-Epic-WebsiteName", patientContext.getOrganization().getWebsiteName());
            _webService.setRequestProcessor(WebProcessorProvider.getRequestProcessor(RequestFormat.JSON));
            _webService.setResponseProcessor(WebProcessorProvider.getResponseProcessor(ResponseFormat.JSON, ToDoChangesResponse.class, patientContext));
            // The keys are fixed strings, so renaming the Java arguments does not change what is
            // added. For changeCount 10 and timeRange 30 the parameters are ChangeCount=10 and
            // TimeRange=30.
            _webService.addParameter("ChangeCount", changeCount);
            _webService.addParameter("TimeRange", timeRange);

            return _webService;
        }

        /**
         * Builds the request that submits one RecurringTask under the key Task, with an
         * ActionResult response. The task object is passed as is and its serialization is left to
         * the JSON request processor; a null task is not rejected here.
         */
        @Override
        public IWebService<ActionResult> submitPatientCreatedTask(PatientContext patientContext, RecurringTask task) {
            IWebService<ActionResult> _webService = new WebService<>(false);
            Uri.Builder uriBuilder = new Uri.Builder();
            String serviceURL = null;
            if(patientContext!=null) {
                if(patientContext.getPatient()!=null) {
                    serviceURL = patientContext.getPatient().getWebServiceUrl(UrlType.Interconnect);
                }
                if(StringUtils.isNullOrWhiteSpace(serviceURL)) {
                    if (patientContext.getUser() != null) {
                        serviceURL = patientContext.getUser().getWebServiceUrl(UrlType.Interconnect);

                    }
                }

            }
            if (StringUtils.isNullOrWhiteSpace(serviceURL)) {
                serviceURL = UrlProvider.getInstance().getUrlString(UrlType.Interconnect);
            }
            // Base B and index 3 give B_2019/3/submitPatientCreatedTask.
            uriBuilder.encodedPath(serviceURL + "_2019");
            if(patientContext!=null &&patientContext.getPatient() instanceof IPEPatientIndex) {
                int requestingPatientIndex = ((IPEPatientIndex) patientContext.getPatient()).getPatientIndex();
                uriBuilder.appendEncodedPath("{PatientIndex}/submitPatientCreatedTask".replace("{PatientIndex}", requestingPatientIndex + ""));
            } else {
                uriBuilder.appendEncodedPath("{PatientIndex}/submitPatientCreatedTask");
            }

            _webService.setUrl(uriBuilder.build().toString());
            _webService.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());
            _webService.setAuthorization("MyChart " + patientContext.getUser().getToken(TokenType.MyChart));
            _webService.addHeader("X-Epic-Locale", patientContext.getUser().getLocaleString());
            _webService.addHeader("X-Epic-DeviceID", patientContext.getUser().getDeviceID());
            _webService.addHeader("X-Epic-WebsiteName", patientContext.getOrganization().getWebsiteName());
            _webService.setRequestProcessor(WebProcessorProvider.getRequestProcessor(RequestFormat.JSON));
            _webService.setResponseProcessor(WebProcessorProvider.getResponseProcessor(ResponseFormat.JSON, ActionResult.class, patientContext));
            // discontinuePatientCreatedTask uses the same key, so both endpoints receive the task
            // under Task.
            _webService.addParameter("Task", task);

            return _webService;
        }

        /**
         * Sends a list of TaskActionRequest items under TaskInstances on the _2018 path. This
         * method does not copy, filter or check the list, so empty lists and duplicate entries go
         * to addParameter as given.
         */
        @Override
        public IWebService<ActionResult> logTaskInstances(PatientContext patientContext, List<TaskActionRequest> taskInstances) {
            IWebService<ActionResult> _webService = new WebService<>(false);
            Uri.Builder uriBuilder = new Uri.Builder();
            String serviceURL = null;
            if(patientContext!=null) {
                if(patientContext.getPatient()!=null) {
                    serviceURL = patientContext.getPatient().getWebServiceUrl(UrlType.Interconnect);
                }
                if(StringUtils.isNullOrWhiteSpace(serviceURL)) {
                    if (patientContext.getUser() != null) {
                        serviceURL = patientContext.getUser().getWebServiceUrl(UrlType.Interconnect);

                    }
                }

            }
            if (StringUtils.isNullOrWhiteSpace(serviceURL)) {
                serviceURL = UrlProvider.getInstance().getUrlString(UrlType.Interconnect);
            }
            // Base B and index 3 give B_2018/3/logtaskinstances.
            uriBuilder.encodedPath(serviceURL + "_2018");
            if(patientContext!=null &&patientContext.getPatient() instanceof IPEPatientIndex) {
                int requestingPatientIndex = ((IPEPatientIndex) patientContext.getPatient()).getPatientIndex();
                uriBuilder.appendEncodedPath("{PatientIndex}/logtaskinstances".replace("{PatientIndex}", requestingPatientIndex + ""));
            } else {
                uriBuilder.appendEncodedPath("{PatientIndex}/logtaskinstances");
            }

            _webService.setUrl(uriBuilder.build().toString());
            _webService.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());
            _webService.setAuthorization("MyChart " + patientContext.getUser().getToken(TokenType.MyChart));
            _webService.addHeader("X-Epic-Locale", patientContext.getUser().getLocaleString());
            _webService.addHeader("X-Epic-DeviceID", patientContext.getUser().getDeviceID());
            _webService.addHeader("X-Epic-WebsiteName", patientContext.getOrganization().getWebsiteName());
            _webService.setRequestProcessor(WebProcessorProvider.getRequestProcessor(RequestFormat.JSON));
            _webService.setResponseProcessor(WebProcessorProvider.getResponseProcessor(ResponseFormat.JSON, ActionResult.class, patientContext));
            // putTaskInstances uses the same key, but it sends TaskUpdateResult items and expects
            // a TaskCompletionResponse. This method sends TaskActionRequest items and expects an
            // ActionResult.
            _webService.addParameter("TaskInstances", taskInstances);

            return _webService;
        }

        /**
         * Requests progress data for a number of days together with a client-supplied date string.
         * clientDate is sent as text without parsing or format checks, so its format is whatever
         * the caller produces; days is passed as an int with no bounds check.
         */
        @Override
        public IWebService<ProgressResponse> getProgressData(PatientContext patientContext, int days, String clientDate) {
            IWebService<ProgressResponse> _webService = new WebService<>(false);
            Uri.Builder uriBuilder = new Uri.Builder();
            String serviceURL = null;
            if(patientContext!=null) {
                if(patientContext.getPatient()!=null) {
                    serviceURL = patientContext.getPatient().getWebServiceUrl(UrlType.Interconnect);
                }
                if(StringUtils.isNullOrWhiteSpace(serviceURL)) {
                    if (patientContext.getUser() != null) {
                        serviceURL = patientContext.getUser().getWebServiceUrl(UrlType.Interconnect);

                    }
                }

            }
            if (StringUtils.isNullOrWhiteSpace(serviceURL)) {
                serviceURL = UrlProvider.getInstance().getUrlString(UrlType.Interconnect);
            }
            // Base B and index 3 give B_2019/3/GetProgressData. This is the only endpoint segment
            // here that starts with a capital letter.
            uriBuilder.encodedPath(serviceURL + "_2019");
            if(patientContext!=null &&patientContext.getPatient() instanceof IPEPatientIndex) {
                int requestingPatientIndex = ((IPEPatientIndex) patientContext.getPatient()).getPatientIndex();
                uriBuilder.appendEncodedPath("{PatientIndex}/GetProgressData".replace("{PatientIndex}", requestingPatientIndex + ""));
            } else {
                uriBuilder.appendEncodedPath("{PatientIndex}/GetProgressData");
            }

            _webService.setUrl(uriBuilder.build().toString());
            _webService.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());
            _webService.setAuthorization("MyChart " + patientContext.getUser().getToken(TokenType.MyChart));
            _webService.addHeader("X-Epic-Locale", patientContext.getUser().getLocaleString());
            _webService.addHeader("X-Epic-DeviceID", patientContext.getUser().getDeviceID());
            _webService.addHeader("X-Epic-WebsiteName", patientContext.getOrganization().getWebsiteName());
            _webService.setRequestProcessor(WebProcessorProvider.getRequestProcessor(RequestFormat.JSON));
            _webService.setResponseProcessor(WebProcessorProvider.getResponseProcessor(ResponseFormat.JSON, ProgressResponse.class, patientContext));
            // For days 7 and a date string D the parameters are Days=7 and ClientDate=D.
            _webService.addParameter("Days", days);
            _webService.addParameter("ClientDate", clientDate);

            return _webService;
        }

        @Override
        public IWebService<ToDoDataResponse> getToDos(PatientContext patientContext, List<String> toDoEventTypes) {
            IWebService<ToDoDataResponse> _webService = new WebService<>(false);
            Uri.Builder uriBuilder = new Uri.Builder();
            String serviceURL = null;
            if(patientContext!=null) {
                if(patientContext.getPatient()!=null) {
                    serviceURL = patientContext.getPatient().getWebServiceUrl(UrlType.Interconnect);
                }
                if(StringUtils.isNullOrWhiteSpace(serviceURL)) {
                    if (patientContext.getUser() != null) {
                        serviceURL = patientContext.getUser().getWebServiceUrl(UrlType.Interconnect);

                    }
                }

            }
            if (StringUtils.isNullOrWhiteSpace(serviceURL)) {
                serviceURL = UrlProvider.getInstance().getUrlString(UrlType.Interconnect);
            }
            // The _2017 suffix is shared with the groups, changes, personalized-time, task-status
            // and viewed-change requests. Base B and index 3 give B_2017/3/gettodos.
            uriBuilder.encodedPath(serviceURL + "_2017");
            if(patientContext!=null &&patientContext.getPatient() instanceof IPEPatientIndex) {
                int requestingPatientIndex = ((IPEPatientIndex) patientContext.getPatient()).getPatientIndex();
                uriBuilder.appendEncodedPath("{PatientIndex}/gettodos".replace("{PatientIndex}", requestingPatientIndex + ""));
            } else {
                uriBuilder.appendEncodedPath("{PatientIndex}/gettodos");
            }

            _webService.setUrl(uriBuilder.build().toString());
            _webService.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());
            _webService.setAuthorization("MyChart " + patientContext.getUser().getToken(TokenType.MyChart));
            _webService.addHeader("X-Epic-Locale", patientContext.getUser().getLocaleString());
            _webService.addHeader("X-Epic-DeviceID", patientContext.getUser().getDeviceID());
            _webService.addHeader("X-Epic-WebsiteName", patientContext.getOrganization().getWebsiteName());
            _webService.setRequestProcessor(WebProcessorProvider.getRequestProcessor(RequestFormat.JSON));
            _webService.setResponseProcessor(WebProcessorProvider.getResponseProcessor(ResponseFormat.JSON, ToDoDataResponse.class, patientContext));
            _webService.addParameter("ToDoEventTypes", toDoEventTypes);

            return _webService;
        }

        /**
         * Mirrors submitPatientCreatedTask except for the endpoint segment: same suffix, same JSON
         * processors, same ActionResult response and the same Task key. The URL is the only
         * difference between the two built objects.
         */
        @Override
        public IWebService<ActionResult> discontinuePatientCreatedTask(PatientContext patientContext, RecurringTask task) {
            IWebService<ActionResult> _webService = new WebService<>(false);
            Uri.Builder uriBuilder = new Uri.Builder();
            String serviceURL = null;
            if(patientContext!=null) {
                if(patientContext.getPatient()!=null) {
                    serviceURL = patientContext.getPatient().getWebServiceUrl(UrlType.Interconnect);
                }
                if(StringUtils.isNullOrWhiteSpace(serviceURL)) {
                    if (patientContext.getUser() != null) {
                        serviceURL = patientContext.getUser().getWebServiceUrl(UrlType.Interconnect);

                    }
                }

            }
            if (StringUtils.isNullOrWhiteSpace(serviceURL)) {
                serviceURL = UrlProvider.getInstance().getUrlString(UrlType.Interconnect);
            }
            // Base B and index 3 give B_2019/3/discontinuePatientCreatedTask.
            uriBuilder.encodedPath(serviceURL + "_2019");
            if(patientContext!=null &&patientContext.getPatient() instanceof IPEPatientIndex) {
                int requestingPatientIndex = ((IPEPatientIndex) patientContext.getPatient()).getPatientIndex();
                uriBuilder.appendEncodedPath("{PatientIndex}/discontinuePatientCreatedTask".replace("{PatientIndex}", requestingPatientIndex + ""));
            } else {
                uriBuilder.appendEncodedPath("{PatientIndex}/discontinuePatientCreatedTask");
            }

            _webService.setUrl(uriBuilder.build().toString());
            _webService.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());
            _webService.setAuthorization("MyChart " + patientContext.getUser().getToken(TokenType.MyChart));
            _webService.addHeader("X-Epic-Locale", patientContext.getUser().getLocaleString());
            _webService.addHeader("X-Epic-DeviceID", patientContext.getUser().getDeviceID());
            _webService.addHeader("X-Epic-WebsiteName", patientContext.getOrganization().getWebsiteName());
            _webService.setRequestProcessor(WebProcessorProvider.getRequestProcessor(RequestFormat.JSON));
            _webService.setResponseProcessor(WebProcessorProvider.getResponseProcessor(ResponseFormat.JSON, ActionResult.class, patientContext));
            _webService.addParameter("Task", task);

            return _webService;
        }

        /**
         * Builds the request that sends a time-zone title under TimeZoneTitle. The title is not
         * validated against the list returned by getTimeZoneList, so any string, including an
         * empty one, is added.
         */
        @Override
        public IWebService<ActionResult> putNotificationTimeZoneSetting(PatientContext patientContext, String timeZoneTitle) {
            IWebService<ActionResult> _webService = new WebService<>(false);
            Uri.Builder uriBuilder = new Uri.Builder();
            String serviceURL = null;
            if(patientContext!=null) {
                if(patientContext.getPatient()!=null) {
                    serviceURL = patientContext.getPatient().getWebServiceUrl(UrlType.Interconnect);
                }
                if(StringUtils.isNullOrWhiteSpace(serviceURL)) {
                    if (patientContext.getUser() != null) {
                        serviceURL = patientContext.getUser().getWebServiceUrl(UrlType.Interconnect);

                    }
                }

            }
            if (StringUtils.isNullOrWhiteSpace(serviceURL)) {
                serviceURL = UrlProvider.getInstance().getUrlString(UrlType.Interconnect);
            }
            // Base B and index 3 give B_2018/3/putnotificationtimezonesetting.
            uriBuilder.encodedPath(serviceURL + "_2018");
            if(patientContext!=null &&patientContext.getPatient() instanceof IPEPatientIndex) {
                int requestingPatientIndex = ((IPEPatientIndex) patientContext.getPatient()).getPatientIndex();
                uriBuilder.appendEncodedPath("{PatientIndex}/putnotificationtimezonesetting".replace("{PatientIndex}", requestingPatientIndex + ""));
            } else {
                uriBuilder.appendEncodedPath("{PatientIndex}/putnotificationtimezonesetting");
            }

            _webService.setUrl(uriBuilder.build().toString());
            _webService.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());
            _webService.setAuthorization("MyChart " + patientContext.getUser().getToken(TokenType.MyChart));
            _webService.addHeader("X-Epic-Locale", patientContext.getUser().getLocaleString());
            _webService.addHeader("X-Epic-DeviceID", patientContext.getUser().getDeviceID());
            _webService.addHeader("X-Epic-WebsiteName", patientContext.getOrganization().getWebsiteName());
            _webService.setRequestProcessor(WebProcessorProvider.getRequestProcessor(RequestFormat.JSON));
            _webService.setResponseProcessor(WebProcessorProvider.getResponseProcessor(ResponseFormat.JSON, ActionResult.class, patientContext));
            _webService.addParameter("TimeZoneTitle", timeZoneTitle);

            return _webService;
        }

        /**
         * Sends a personalized time for one group, keyed by GroupID and PersonalizedTimeInSeconds.
         * Both values are strings, so the seconds value is not parsed or range-checked here; the
         * caller must supply it as text, for example "28800" rather than the number 28800.
         */
        @Override
        public IWebService<ActionResult> putPersonalizedTime(PatientContext patientContext, String groupID, String personalizedTimeInSeconds) {
            IWebService<ActionResult> _webService = new WebService<>(false);
            Uri.Builder uriBuilder = new Uri.Builder();
            String serviceURL = null;
            if(patientContext!=null) {
                if(patientContext.getPatient()!=null) {
                    serviceURL = patientContext.getPatient().getWebServiceUrl(UrlType.Interconnect);
                }
                if(StringUtils.isNullOrWhiteSpace(serviceURL)) {
                    if (patientContext.getUser() != null) {
                        serviceURL = patientContext.getUser().getWebServiceUrl(UrlType.Interconnect);

                    }
                }

            }
            if (StringUtils.isNullOrWhiteSpace(serviceURL)) {
                serviceURL = UrlProvider.getInstance().getUrlString(UrlType.Interconnect);
            }
            // Base B and index 3 give B_2017/3/putpersonalizedtime.
            uriBuilder.encodedPath(serviceURL + "_2017");
            if(patientContext!=null &&patientContext.getPatient() instanceof IPEPatientIndex) {
                int requestingPatientIndex = ((IPEPatientIndex) patientContext.getPatient()).getPatientIndex();
                uriBuilder.appendEncodedPath("{PatientIndex}/putpersonalizedtime".replace("{PatientIndex}", requestingPatientIndex + ""));
            } else {
                uriBuilder.appendEncodedPath("{PatientIndex}/putpersonalizedtime");
            }

            _webService.setUrl(uriBuilder.build().toString());
            _webService.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());
            _webService.setAuthorization("MyChart " + patientContext.getUser().getToken(TokenType.MyChart));
            _webService.addHeader("X-Epic-Locale", patientContext.getUser().getLocaleString());
            _webService.addHeader("X-Epic-DeviceID", patientContext.getUser().getDeviceID());
            _webService.addHeader("X-Epic-WebsiteName", patientContext.getOrganization().getWebsiteName());
            _webService.setRequestProcessor(WebProcessorProvider.getRequestProcessor(RequestFormat.JSON));
            _webService.setResponseProcessor(WebProcessorProvider.getResponseProcessor(ResponseFormat.JSON, ActionResult.class, patientContext));
            // GroupID is added as text, so IDs that look numeric are not converted.
            _webService.addParameter("GroupID", groupID);
            _webService.addParameter("PersonalizedTimeInSeconds", personalizedTimeInSeconds);

            return _webService;
        }

        /**
         * Reports a status for one task instance, identified by the task ID and the instant
         * string. status and educationPointStatus are raw ints whose allowed values are not
         * defined or checked in this file, so callers must pass codes the endpoint accepts.
         */
        @Override
        public IWebService<ActionResult> putTaskStatus(PatientContext patientContext, String taskID, String taskInstant, int status, int educationPointStatus) {
            IWebService<ActionResult> _webService = new WebService<>(false);
            Uri.Builder uriBuilder = new Uri.Builder();
            String serviceURL = null;
            if(patientContext!=null) {
                if(patientContext.getPatient()!=null) {
                    serviceURL = patientContext.getPatient().getWebServiceUrl(UrlType.Interconnect);
                }
                if(StringUtils.isNullOrWhiteSpace(serviceURL)) {
                    if (patientContext.getUser() != null) {
                        serviceURL = patientContext.getUser().getWebServiceUrl(UrlType.Interconnect);

                    }
                }

            }
            if (StringUtils.isNullOrWhiteSpace(serviceURL)) {
                serviceURL = UrlProvider.getInstance().getUrlString(UrlType.Interconnect);
            }
            // Base B and index 3 give B_2017/3/puttaskstatus.
            uriBuilder.encodedPath(serviceURL + "_2017");
            if(patientContext!=null &&patientContext.getPatient() instanceof IPEPatientIndex) {
                int requestingPatientIndex = ((IPEPatientIndex) patientContext.getPatient()).getPatientIndex();
                uriBuilder.appendEncodedPath("{PatientIndex}/puttaskstatus".replace("{PatientIndex}", requestingPatientIndex + ""));
            } else {
                uriBuilder.appendEncodedPath("{PatientIndex}/puttaskstatus");
            }

            _webService.setUrl(uriBuilder.build().toString());
            _webService.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());
            _webService.setAuthorization("MyChart " + patientContext.getUser().getToken(TokenType.MyChart));
            _webService.addHeader("X-Epic-Locale", patientContext.getUser().getLocaleString());
            _webService.addHeader("X-Epic-DeviceID", patientContext.getUser().getDeviceID());
            _webService.addHeader("X-Epic-WebsiteName", patientContext.getOrganization().getWebsiteName());
            _webService.setRequestProcessor(WebProcessorProvider.getRequestProcessor(RequestFormat.JSON));
            _webService.setResponseProcessor(WebProcessorProvider.getResponseProcessor(ResponseFormat.JSON, ActionResult.class, patientContext));
            _webService.addParameter("TaskID", taskID);
            _webService.addParameter("TaskInstant", taskInstant);
            _webService.addParameter("Status", status);
            _webService.addParameter("EducationPointStatus", educationPointStatus);

            return _webService;
        }

        /**
         * Sends one change's ID, its date string and an encryption flag under the key IsEncrypted.
         * This code only forwards the flag as a boolean; it does not encrypt or decrypt the ID
         * itself.
         */
        @Override
        public IWebService<ActionResult> putViewedToDoChange(PatientContext patientContext, String changeID, String changeDate, boolean isEncrypted) {
            IWebService<ActionResult> _webService = new WebService<>(false);
            Uri.Builder uriBuilder = new Uri.Builder();
            String serviceURL = null;
            if(patientContext!=null) {
                if(patientContext.getPatient()!=null) {
                    serviceURL = patientContext.getPatient().getWebServiceUrl(UrlType.Interconnect);
                }
                if(StringUtils.isNullOrWhiteSpace(serviceURL)) {
                    if (patientContext.getUser() != null) {
                        serviceURL = patientContext.getUser().getWebServiceUrl(UrlType.Interconnect);

                    }
                }

            }
            if (StringUtils.isNullOrWhiteSpace(serviceURL)) {
                serviceURL = UrlProvider.getInstance().getUrlString(UrlType.Interconnect);
            }
            // Base B and index 3 give B_2017/3/putviewedtodochange.
            uriBuilder.encodedPath(serviceURL + "_2017");
            if(patientContext!=null &&patientContext.getPatient() instanceof IPEPatientIndex) {
                int requestingPatientIndex = ((IPEPatientIndex) patientContext.getPatient()).getPatientIndex();
                uriBuilder.appendEncodedPath("{PatientIndex}/putviewedtodochange".replace("{PatientIndex}", requestingPatientIndex + ""));
            } else {
                uriBuilder.appendEncodedPath("{PatientIndex}/putviewedtodochange");
            }

            _webService.setUrl(uriBuilder.build().toString());
            _webService.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());
            _webService.setAuthorization("MyChart " + patientContext.getUser().getToken(TokenType.MyChart));
            _webService.addHeader("X-Epic-Locale", patientContext.getUser().getLocaleString());
            _webService.addHeader("X-Epic-DeviceID", patientContext.getUser().getDeviceID());
            _webService.addHeader("X-Epic-WebsiteName", patientContext.getOrganization().getWebsiteName());
            _webService.setRequestProcessor(WebProcessorProvider.getRequestProcessor(RequestFormat.JSON));
            _webService.setResponseProcessor(WebProcessorProvider.getResponseProcessor(ResponseFormat.JSON, ActionResult.class, patientContext));
            _webService.addParameter("ChangeID", changeID);
            // The key is ChangeDAT, not a copy of the argument name changeDate. The keys, not the
            // argument names, end up in the request, so renaming the Java argument is harmless but
            // changing this key changes the request.
            _webService.addParameter("ChangeDAT", changeDate);
            _webService.addParameter("IsEncrypted", isEncrypted);

            return _webService;
        }

        /**
         * Sends a batch of TaskUpdateResult items. It is the only put request here whose response
         * is a TaskCompletionResponse rather than an ActionResult, so callers get a different
         * result type than from the similar logTaskInstances.
         */
        @Override
        public IWebService<TaskCompletionResponse> putTaskInstances(PatientContext patientContext, List<TaskUpdateResult> taskInstances) {
            IWebService<TaskCompletionResponse> _webService = new WebService<>(false);
            Uri.Builder uriBuilder = new Uri.Builder();
            String serviceURL = null;
            if(patientContext!=null) {
                if(patientContext.getPatient()!=null) {
                    serviceURL = patientContext.getPatient().getWebServiceUrl(UrlType.Interconnect);
                }
                if(StringUtils.isNullOrWhiteSpace(serviceURL)) {
                    if (patientContext.getUser() != null) {
                        serviceURL = patientContext.getUser().getWebServiceUrl(UrlType.Interconnect);

                    }
                }

            }
            if (StringUtils.isNullOrWhiteSpace(serviceURL)) {
                serviceURL = UrlProvider.getInstance().getUrlString(UrlType.Interconnect);
            }
            // Base B and index 3 give B_2018/3/puttaskinstances.
            uriBuilder.encodedPath(serviceURL + "_2018");
            if(patientContext!=null &&patientContext.getPatient() instanceof IPEPatientIndex) {
                int requestingPatientIndex = ((IPEPatientIndex) patientContext.getPatient()).getPatientIndex();
                uriBuilder.appendEncodedPath("{PatientIndex}/puttaskinstances".replace("{PatientIndex}", requestingPatientIndex + ""));
            } else {
                uriBuilder.appendEncodedPath("{PatientIndex}/puttaskinstances");
            }

            _webService.setUrl(uriBuilder.build().toString());
            _webService.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());
            _webService.setAuthorization("MyChart " + patientContext.getUser().getToken(TokenType.MyChart));
            _webService.addHeader("X-Epic-Locale", patientContext.getUser().getLocaleString());
            _webService.addHeader("X-Epic-DeviceID", patientContext.getUser().getDeviceID());
            _webService.addHeader("X-Epic-WebsiteName", patientContext.getOrganization().getWebsiteName());
            _webService.setRequestProcessor(WebProcessorProvider.getRequestProcessor(RequestFormat.JSON));
            _webService.setResponseProcessor(WebProcessorProvider.getResponseProcessor(ResponseFormat.JSON, TaskCompletionResponse.class, patientContext));
            _webService.addParameter("TaskInstances", taskInstances);

            return _webService;
        }

        /**
         * Sends one boolean under AlertWhenTimeZoneDiffers. addParameter is called for both true
         * and false, so false is added as a value rather than being skipped.
         */
        @Override
        public IWebService<ActionResult> putTimeZoneAlertSetting(PatientContext patientContext, boolean alertWhenTimeZoneDiffers) {
            IWebService<ActionResult> _webService = new WebService<>(false);
            Uri.Builder uriBuilder = new Uri.Builder();
            String serviceURL = null;
            if(patientContext!=null) {
                if(patientContext.getPatient()!=null) {
                    serviceURL = patientContext.getPatient().getWebServiceUrl(UrlType.Interconnect);
                }
                if(StringUtils.isNullOrWhiteSpace(serviceURL)) {
                    if (patientContext.getUser() != null) {
                        serviceURL = patientContext.getUser().getWebServiceUrl(UrlType.Interconnect);

                    }
                }

            }
            if (StringUtils.isNullOrWhiteSpace(serviceURL)) {
                serviceURL = UrlProvider.getInstance().getUrlString(UrlType.Interconnect);
            }
            // Base B and index 3 give B_2018/3/puttimezonealertsetting.
            uriBuilder.encodedPath(serviceURL + "_2018");
            if(patientContext!=null &&patientContext.getPatient() instanceof IPEPatientIndex) {
                int requestingPatientIndex = ((IPEPatientIndex) patientContext.getPatient()).getPatientIndex();
                uriBuilder.appendEncodedPath("{PatientIndex}/puttimezonealertsetting".replace("{PatientIndex}", requestingPatientIndex + ""));
            } else {
                uriBuilder.appendEncodedPath("{PatientIndex}/puttimezonealertsetting");
            }

            _webService.setUrl(uriBuilder.build().toString());
            _webService.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());
            _webService.setAuthorization("MyChart " + patientContext.getUser().getToken(TokenType.MyChart));
            _webService.addHeader("X-Epic-Locale", patientContext.getUser().getLocaleString());
            _webService.addHeader("X-Epic-DeviceID", patientContext.getUser().getDeviceID());
            _webService.addHeader("X-Epic-WebsiteName", patientContext.getOrganization().getWebsiteName());
            _webService.setRequestProcessor(WebProcessorProvider.getRequestProcessor(RequestFormat.JSON));
            _webService.setResponseProcessor(WebProcessorProvider.getResponseProcessor(ResponseFormat.JSON, ActionResult.class, patientContext));
            _webService.addParameter("AlertWhenTimeZoneDiffers", alertWhenTimeZoneDiffers);

            return _webService;
        }

        /**
         * Sends the whole notification-settings update in one request: two booleans, a daily
         * digest time string and a ReminderSettings object. All four are added whatever their
         * values, so the digest time is added even when useDailyDigest is false, and it is null if
         * the caller passes null.
         */
        @Override
        public IWebService<ActionResult> putNotificationSettings(PatientContext patientContext, boolean receiveTaskReminders, boolean useDailyDigest, String dailyDigestTimeUTC, ReminderSettings setting) {
            IWebService<ActionResult> _webService = new WebService<>(false);
            Uri.Builder uriBuilder = new Uri.Builder();
            String serviceURL = null;
            if(patientContext!=null) {
                if(patientContext.getPatient()!=null) {
                    serviceURL = patientContext.getPatient().getWebServiceUrl(UrlType.Interconnect);
                }
                if(StringUtils.isNullOrWhiteSpace(serviceURL)) {
                    if (patientContext.getUser() != null) {
                        serviceURL = patientContext.getUser().getWebServiceUrl(UrlType.Interconnect);

                    }
                }

            }
            if (StringUtils.isNullOrWhiteSpace(serviceURL)) {
                serviceURL = UrlProvider.getInstance().getUrlString(UrlType.Interconnect);
            }
            // Base B and index 3 give B_2018/3/putnotificationsettings. It uses the same suffix as
            // the getnotificationsettings read request.
            uriBuilder.encodedPath(serviceURL + "_2018");
            if(patientContext!=null &&patientContext.getPatient() instanceof IPEPatientIndex) {
                int requestingPatientIndex = ((IPEPatientIndex) patientContext.getPatient()).getPatientIndex();
                uriBuilder.appendEncodedPath("{PatientIndex}/putnotificationsettings".replace("{PatientIndex}", requestingPatientIndex + ""));
            } else {
                uriBuilder.appendEncodedPath("{PatientIndex}/putnotificationsettings");
            }

            _webService.setUrl(uriBuilder.build().toString());
            _webService.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());
            _webService.setAuthorization("MyChart " + patientContext.getUser().getToken(TokenType.MyChart));
            _webService.addHeader("X-Epic-Locale", patientContext.getUser().getLocaleString());
            _webService.addHeader("X-Epic-DeviceID", patientContext.getUser().getDeviceID());
            _webService.addHeader("X-Epic-WebsiteName", patientContext.getOrganization().getWebsiteName());
            _webService.setRequestProcessor(WebProcessorProvider.getRequestProcessor(RequestFormat.JSON));
            _webService.setResponseProcessor(WebProcessorProvider.getResponseProcessor(ResponseFormat.JSON, ActionResult.class, patientContext));
            _webService.addParameter("ReceiveTaskReminders", receiveTaskReminders);
            _webService.addParameter("UseDailyDigest", useDailyDigest);
            // The time string is passed through as text. UTC in the key is only a label here,
            // since this method does no time-zone conversion.
            _webService.addParameter("DailyDigestTimeUTC", dailyDigestTimeUTC);
            // The ReminderSettings object is added whole, like the RecurringTask in
            // submitPatientCreatedTask, and its serialization is left to the JSON request
            // processor.
            _webService.addParameter("Setting", setting);

            // Returned unexecuted, like the result of every other factory method in this class.
            return _webService;
        }
    }
}
