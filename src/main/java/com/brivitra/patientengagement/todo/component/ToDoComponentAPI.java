package com.brivitra.patientengagement.todo.component;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.component.ComponentAccessResult;
import com.brivitra.patientengagement.core.component.IToDoComponentAPI;
import com.brivitra.patientengagement.core.model.PEOrganizationInfo;
import com.brivitra.patientengagement.core.mychartweb.MyChartWebArgs;
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment;
import com.brivitra.patientengagement.core.mychartweb.Parameter;
import com.brivitra.patientengagement.core.session.IPEOrganization;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.session.SupportedFeature;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.ToastUtil;
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener;
import com.brivitra.patientengagement.core.webservice.OnWebServiceErrorListener;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;
import com.brivitra.patientengagement.todo.R;
import com.brivitra.patientengagement.todo.models.service.ActionResult;
import com.brivitra.patientengagement.todo.utilities.TodoUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * See: {@link IToDoComponentAPI}.
 */

public class ToDoComponentAPI implements IToDoComponentAPI {

    /**
     * See: {@link IToDoComponentAPI#getToDoFragment(PatientContext, Context, boolean)}
     */
    @Override
    public Fragment getToDoFragment(PatientContext patientContext, Context buttonContext, boolean showInitialChangesList) {
        // With both MO_TO_DO and HOME_PAGE the web to-do page opens, on the changes view when
        // showInitialChangesList is true. Otherwise the native host fragment opens, showing
        // changes first if asked.
        if (isToDoFeatureEnabled(patientContext)) {
            return createToDoFragment(patientContext, buttonContext, showInitialChangesList, false, null, null);
        } else {
            return ToDoComponentHostFragment.createShowingChanges(patientContext, showInitialChangesList);
        }
    }

    /**
     * See: {@link IToDoComponentAPI#getToDoFragment(PatientContext, Context, String, String)}
     */
    @Override
    public Fragment getToDoFragment(PatientContext patientContext, Context buttonContext, String taskId, String taskInstant){
        if (isToDoFeatureEnabled(patientContext)) {
            return createToDoFragment(patientContext, buttonContext, false, false, taskId, taskInstant);
        } else {
            // Without the web features the deep link goes to the native host with the same task id
            // and instant.
            return ToDoComponentHostFragment.createForDeepLink(patientContext, taskId, taskInstant);
        }
    }

    /**
     * See {@link IToDoComponentAPI#getToDoOverdueFragment(PatientContext, Context)}
     */
    @Override
    public Fragment getToDoOverdueFragment(PatientContext context,
                                           Context buttonContext) {
        if (isToDoFeatureEnabled(context)) {
            return createToDoFragment(context, buttonContext, false, true, null, null);
        } else {
            return ToDoComponentHostFragment.create(context);
        }
    }

    /**
     * Both features must be present, and a missing organization counts as disabled. The context
     * itself must not be null, since getOrganization is called on it directly.
     */
    private boolean isToDoFeatureEnabled(PatientContext context) {
        IPEOrganization org = context.getOrganization();
        return org != null && org.isFeatureAvailable(SupportedFeature.MO_TO_DO) && org.isFeatureAvailable(SupportedFeature.HOME_PAGE);
    }

    private MyChartWebViewFragment createToDoFragment(PatientContext patientContext, Context buttonContext,
                                                      boolean showInitialChangesList, boolean showInitialOverdueTasks,
                                                      String taskId, String instant) {
        ToDoWebViewFragmentManager fragmentManager = new ToDoWebViewFragmentManager(patientContext);

        // Query parameters follow a fixed precedence: first the changes view, then overdue tasks,
        // then a task deep link that needs both id and instant non-empty. With none of these the
        // page opens with no parameters; for example, a taskId with an empty instant adds nothing.
        String endpoint = "todo";
        List<Parameter> params = new ArrayList<>();
        Parameter param = null;
        if (showInitialChangesList) {
            param = new Parameter("view", "changes");
            params.add(param);
        } else if (showInitialOverdueTasks) {
            param = new Parameter("view", "tasks");
            params.add(param);
            param = new Parameter("overdue", "true");
            params.add(param);
        } else if (!StringUtils.isNullOrEmpty(taskId) && !StringUtils.isNullOrEmpty(instant)) {
            params.add(new Parameter("taskId", taskId));
            param = new Parameter("taskInstant", instant);
            params.add(param);
        }

        PEOrganizationInfo organizationInfo = new PEOrganizationInfo();
        MyChartWebArgs myChartWebArgs = new MyChartWebArgs(patientContext, patientContext, endpoint, params, organizationInfo);

        MyChartWebViewFragment myChartWebViewFragment = MyChartWebViewFragment.newInstance(myChartWebArgs, fragmentManager, TodoUtils.getToDoSectionTitle(buttonContext), MyChartWebViewFragment.ButtonStyle.CLOSE, true);
        Bundle arguments = myChartWebViewFragment.getArguments();

        if (arguments != null) {
            arguments.putParcelable("ToDo_PatientContext", patientContext);
        } else {
            Bundle argumentsWithPatientContext = new Bundle();
            argumentsWithPatientContext.putParcelable("ToDo_PatientContext", patientContext);
            myChartWebViewFragment.setArguments(argumentsWithPatientContext);
        }

        return myChartWebViewFragment;
    }

    /**
     * See: {@link IToDoComponentAPI#getFragmentArgumentsForChangeDetails(PatientContext, Context, String, String, boolean)}
     */
    @Override
    public Bundle getFragmentArgumentsForChangeDetails(PatientContext patientContext, Context parent, String changeId, String changeDate, boolean isEncrypted) {
        String encodedChangeId;
        String encodedChangeDate;
        // Id and date are URL-encoded as UTF-8 before they go into the query parameters.
        try {
            encodedChangeId = URLEncoder.encode(changeId, "UTF-8");
            encodedChangeDate = URLEncoder.encode(changeDate, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }

        String endpoint = "todochangedetails";
        ArrayList<Parameter> parameters = new ArrayList<>();
        parameters.add(new Parameter("view", "changes"));
        parameters.add(new Parameter("changeId", encodedChangeId));
        parameters.add(new Parameter("changeDAT", encodedChangeDate));
        // The encrypted flag is sent as 1 or 0.
        parameters.add(new Parameter("isEncrypted", isEncrypted ? "1" : "0"));

        MyChartWebArgs webArgs = new MyChartWebArgs(patientContext, patientContext, endpoint, parameters);

        // The bundle uses the MyChartWebViewFragment argument keys as literal strings, with the
        // title taken from the parent context and the close button style.
        Bundle bundle = new Bundle();
        bundle.putParcelable("MyChartWebViewFragment.KEY_WEBVIEW_ARGS", webArgs);
        bundle.putString("MyChartWebViewFragment.KEY_TITLE", TodoUtils.getToDoSectionTitle(parent));
        bundle.putInt("MyChartWebViewFragment.KEY_BUTTON_STYLE", MyChartWebViewFragment.ButtonStyle.CLOSE.getValue());

        return bundle;
    }

    /**
     * See: {@link IToDoComponentAPI#markChangeAsViewed(PatientContext, Context, String, String, boolean)}
     */
    @Override
    public void markChangeAsViewed(PatientContext patientContext, final Context activityContext, String changeId, String changeDate, boolean isEncrypted) {
        // The change is reported as viewed on the server. Only a successful ActionResult
        // invalidates cached alerts through the activity context; an unsuccessful result leaves
        // them as they are.
        TodoWebServiceProvider.getInstance().putViewedToDoChange(patientContext, changeId, changeDate, isEncrypted)
                .setCompleteListener(new OnWebServiceCompleteListener<ActionResult>() {
                    @Override
                    public void onWebServiceComplete(ActionResult returnedResponse) {
                        if (returnedResponse.isSuccess()) {
                            TodoUtils.invalidateMyChartAlerts(activityContext);
                        }
                    }
                }).setErrorListener(new OnWebServiceErrorListener() {
            @Override
            public void onWebServiceError(WebServiceFailedException e) {
                // WebServiceErrorListener is required; but nothing needs to be handled here.
            }
        }).run();
    }

    /**
     * See: {@link IToDoComponentAPI#hasAccessForToDo(PatientContext)}
     */
    @Override
    public ComponentAccessResult hasAccessForToDo(PatientContext patientContext) {
        // A missing context, patient or organization is treated as not authenticated, before any
        // security or feature check.
        if (patientContext == null || patientContext.getPatient() == null || patientContext.getOrganization() == null) {
            return ComponentAccessResult.NOT_AUTHENTICATED;
        }

        // The base rights are viewing assigned tasks or viewing patient-created tasks.
        boolean hasSecurityAccess = TodoUtils.canViewAssignedTasks(patientContext) || TodoUtils.canViewPatientCreatedTasks(patientContext);

        // The fallback rights (health reminders, appointment review, upcoming orders) count only
        // for organizations without HOME_PAGE. For example, a patient who can only review
        // appointments passes this step under an organization lacking HOME_PAGE, but gets
        // MISSING_SECURITY where HOME_PAGE is on.
        if (!hasSecurityAccess && !patientContext.getOrganization().isFeatureAvailable(SupportedFeature.HOME_PAGE)) {
            hasSecurityAccess = TodoUtils.canViewHealthReminders(patientContext)
                    || TodoUtils.canReviewAppointments(patientContext)
                    || TodoUtils.canViewUpcomingOrders(patientContext);
        }

        if (!hasSecurityAccess) {
            return ComponentAccessResult.MISSING_SECURITY;
        }

        // Security is checked before the server feature, so a patient lacking rights gets
        // MISSING_SECURITY even when TO_DO is also missing.
        if (!patientContext.getOrganization().isFeatureAvailable(SupportedFeature.TO_DO)) {
            return ComponentAccessResult.MISSING_SERVER_UPDATE;
        }

        return ComponentAccessResult.ACCESS_ALLOWED;
    }

    /**
     * See: {@link IToDoComponentAPI#hasAccessForToDoChangesDetail(PatientContext)}
     */
    @Override
    public ComponentAccessResult hasAccessForToDoChangesDetail(PatientContext patientContext) {
        // Only a null context or organization gives NOT_AUTHENTICATED. Anything short of full
        // to-do access plus MO_TO_DO_CHANGE_DETAILS becomes MISSING_SERVER_UPDATE, including a
        // MISSING_SECURITY or missing-patient outcome from hasAccessForToDo.
        if (patientContext == null || patientContext.getOrganization() == null) {
            return ComponentAccessResult.NOT_AUTHENTICATED;
        } else if( hasAccessForToDo(patientContext) == ComponentAccessResult.ACCESS_ALLOWED &&
                patientContext.getOrganization().isFeatureAvailable(SupportedFeature.MO_TO_DO_CHANGE_DETAILS) ) {
            return ComponentAccessResult.ACCESS_ALLOWED;
        } else {
            return ComponentAccessResult.MISSING_SERVER_UPDATE;
        }
    }

    /**
     * See: {@link IToDoComponentAPI#getToDoChangeDetailsWebViewFragment(PatientContext, Context, String, String)}
     */
    @Override
    public MyChartWebViewFragment getToDoChangeDetailsWebViewFragment(PatientContext patientContext, Context buttonContext, String changeId, String changeInstant) {
        // Uses the same endpoint and view as the argument bundle, but passes the id and instant as
        // given and sends no isEncrypted parameter.
        List<Parameter> params = new ArrayList<>();
        params.add(new Parameter("view", "changes"));
        params.add(new Parameter("changeId", changeId));
        params.add(new Parameter("changeDAT", changeInstant));

        PEOrganizationInfo organizationInfo = new PEOrganizationInfo();
        MyChartWebArgs webArgs = new MyChartWebArgs(patientContext, patientContext, "todochangedetails", params, organizationInfo);
        return MyChartWebViewFragment.newInstance(
                webArgs,
                new ToDoWebViewFragmentManager(patientContext),
                TodoUtils.getToDoSectionTitle(buttonContext),
                MyChartWebViewFragment.ButtonStyle.CLOSE);
    }

    /**
     * See: {@link IToDoComponentAPI#hasAccessForToDoLinkTask(PatientContext)}
     */
    @Override
    public ComponentAccessResult hasAccessForToDoLinkTask(PatientContext patientContext) {
        // Any other result from the base check is returned unchanged; past this point the context
        // and organization are known to be non-null.
        ComponentAccessResult accessResult = hasAccessForToDo(patientContext);
        if (accessResult != ComponentAccessResult.ACCESS_ALLOWED) {
            return accessResult;
        }

        // Link tasks additionally require the MO_TO_DO feature.
        if (!patientContext.getOrganization().isFeatureAvailable(SupportedFeature.MO_TO_DO)) {
            return ComponentAccessResult.MISSING_SERVER_UPDATE;
        }

        return ComponentAccessResult.ACCESS_ALLOWED;

    }

    /**
     * See: {@link IToDoComponentAPI#getLinkTaskDetailWebViewFragment(PatientContext, Context, String, String, int)}
     */
    @Override
    public MyChartWebViewFragment getLinkTaskDetailWebViewFragment(PatientContext patientContext, Context context, String ltkID, String ltkInstant, int windowId) {
        List<Parameter> params = new ArrayList<>();
        params.add(new Parameter("ltkID", ltkID));
        params.add(new Parameter("ltkInstant", ltkInstant));

        PEOrganizationInfo organizationInfo = new PEOrganizationInfo();
        MyChartWebArgs webArgs = new MyChartWebArgs(patientContext, patientContext, "linktask", params, organizationInfo);

        // Only this builder hands a windowId to the fragment manager; the other web views here are
        // built with the patient context alone.
        return MyChartWebViewFragment.newInstance(
                webArgs,
                new ToDoWebViewFragmentManager(patientContext, windowId),
                TodoUtils.getToDoSectionTitle(context),
                MyChartWebViewFragment.ButtonStyle.CLOSE);
    }

    /**
     * See: {@link IToDoComponentAPI#updateTaskStatus(PatientContext, Context, String, String, int, int)}
     */
    @Override
    public void updateTaskStatus(PatientContext patientContext, final Context activityContext, String taskId, String taskDate, int completionStatus, int uncompletedReason) {
        // Without a patient the update is dropped silently, with no request sent and no message
        // shown.
        if (patientContext == null || patientContext.getPatient() == null) {
            return;
        }
        TodoWebServiceProvider.getInstance().putTaskStatus(patientContext, taskId, taskDate, completionStatus, uncompletedReason)
                .setCompleteListener(new OnWebServiceCompleteListener<ActionResult>() {
                    @Override
                    public void onWebServiceComplete(ActionResult returnedResponse) {
                        // No action necessary currently
                    }
                }).setErrorListener(new OnWebServiceErrorListener() {
            @Override
            public void onWebServiceError(WebServiceFailedException e) {
                // Only worried if we have a valid context to show the message on
                if (activityContext != null) {
                    ToastUtil.makeText(activityContext, R.string.wp_todo_service_puttask_failed, Toast.LENGTH_LONG).show();
                }
            }
        }).run();
    }
}
