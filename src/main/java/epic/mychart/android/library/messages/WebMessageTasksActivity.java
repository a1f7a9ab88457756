/*
 * Runs a web-based workflow for messages or tasks, chosen by a mode string. createIntent packs the
 * mode, message id, task id and organization into extras. readIntentExtras unpacks them, derives a
 * menu type and page title from the mode, and then either starts a web session for that mode,
 * passing mid and task parameters, or shows a server error when the mode is blank. Back navigation
 * steps through the web view's history before leaving. Questionnaire modes finish with a success
 * result when the page raises a workflow parameter.
 */
package epic.mychart.android.library.messages;

import android.content.Context;
import android.content.Intent;

import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customactivities.JavaScriptWebViewActivity;
import epic.mychart.android.library.sharedmodel.OrganizationInfo;
import epic.mychart.android.library.springboard.BaseFeatureType;
import epic.mychart.android.library.utilities.TextHelper;
import epic.mychart.android.library.webapp.Parameter;

import java.util.ArrayList;
import java.util.List;

/**
 * The generic implementation of an activity used to display a web-based messages/tasks-workflow.
 */
public class WebMessageTasksActivity extends JavaScriptWebViewActivity {
    /**
     * The extra keys are shared only by createIntent and readIntentExtras, so a change to one must
     * be matched in the other.
     */
    private static final String KEY_MODE = "epic.mychart.android.library.appointments.WebMessageTasksActivity#modekey";
    private static final String KEY_ORG = "epic.mychart.android.library.appointments.WebMessageTasksActivity#orgkey";
    private static final String KEY_MESSAGE = "epic.mychart.android.library.appointments.WebMessageTasksActivity#messageidkey";
    private static final String KEY_TASK = "epic.mychart.android.library.appointments.WebMessageTasksActivity#taskidkey";
    /**
     * Null until readIntentExtras runs.
     */
    protected String mode = null;

    public static Intent createIntent(Context cxt, String mode, String messageId, String taskId, OrganizationInfo orgInfo) {
        // A null context produces a null intent, so callers must check the result before starting
        // it.
        if(cxt == null) {
            return null;
        }

        Intent intent = new Intent(cxt, WebMessageTasksActivity.class);
        intent.putExtra(KEY_MODE, mode);
        intent.putExtra(KEY_MESSAGE, messageId);
        intent.putExtra(KEY_TASK, taskId);
        // The organization travels as a Parcelable extra, and readIntentExtras reads it back with
        // getParcelableExtra.
        intent.putExtra(KEY_ORG, orgInfo);
        return intent;
    }

    @Override
    protected void goToPreviousWorkflowStep() {
        // The web view's history is used first; only at its first page does the activity finish or
        // log out.
        if (this.webView.canGoBack()) {
            this.webView.goBack();
            this.backHandled.set(false);
        } else {
            this.finishOrLogout();
        }
    }

    @Override
    protected void goBackOrExit() {
        this.dismissPopups();
    }


    /**
     * Prepare the views for the activity.
     */
    @Override
    protected void prepareViews() {
        setTitle(pageTitle);
    }


    @Override
    protected void handleWorkflowParam(String method) {
        // After the base handling, the questionnaire modes end the activity with a true result
        // code.
        super.handleWorkflowParam(method);
        if (mode.equalsIgnoreCase("Questionnaire") ||
                mode.equalsIgnoreCase("HistoryQuestionnaire")) {
            setResultCode(true);
            finish();
        }
    }

    /**
     * Matching ignores case: Questionnaire or HistoryQuestionnaire gives 2, Ticket gives 1, and
     * any other mode gives 0. For example, "ticket" gives 1.
     */
    protected int getModeType (String mode) {
        if (mode.equalsIgnoreCase("Questionnaire") ||
            mode.equalsIgnoreCase("HistoryQuestionnaire")) {
            return 2;
        } else if (mode.equalsIgnoreCase("Ticket")) {
            return 1;
        }
        return 0;
    }

    /**
     * Titles follow the same mode groups as getModeType, with an empty title for any other mode.
     */
    protected String getModeTitle(String mode) {
        if (mode.equalsIgnoreCase("Questionnaire") ||
                mode.equalsIgnoreCase("HistoryQuestionnaire")) {
            return BaseFeatureType.QUESTIONNAIRES.getName(this);
        } else if (mode.equalsIgnoreCase("Ticket")) {
            return BaseFeatureType.WEB_SCHEDULE_APPOINTMENT.getName(this);
        }

        return "";
    }

    @Override
    protected void readIntentExtras(Intent intent) {
        super.readIntentExtras(intent);

        // Here we read the intent extras.
        this.mode = intent.getStringExtra(KEY_MODE);
        String mid = intent.getStringExtra(KEY_MESSAGE);
        String tid = intent.getStringExtra(KEY_TASK);
        this.organizationInfo = intent.getParcelableExtra(KEY_ORG);
        // A missing organization is replaced with an OrganizationInfo built from two empty strings
        // and false, so the later isExternal and getOrganizationId calls always have an object.
        if (this.organizationInfo == null) {
            this.organizationInfo = new OrganizationInfo("", "", false);
        }
        // A null mode is checked before the helpers are called, because both of them call methods
        // on mode; null yields menu type 0 and an empty title.
        this.menuType = mode == null ? 0 : getModeType(mode);
        pageTitle = mode == null ? "" : getModeTitle(mode);

        loadingContainer = findViewById(R.id.Loading_Container);
        // A blank mode, such as "  ", passes the null checks above but is still treated as an
        // error here.
        if (StringUtils.isNullOrWhiteSpace(mode)) {
            showServerError();
        } else {
            // Create start parameters.
            List<Parameter> params = new ArrayList<>();
            // Only non-empty ids become start parameters, named mid and task; with neither present
            // the session starts with an empty list.
            if (!TextHelper.isNullOrEmpty(mid)) {
                params.add(new Parameter("mid", mid));
            }
            if (!TextHelper.isNullOrEmpty(tid)) {
                params.add(new Parameter("task", tid));
            }
            // start w/ proper org-id and mode.
            startSessionWithOrgId(mode, params, true, this.organizationInfo.isExternal(), this.organizationInfo.getOrganizationId());
        }
    }
}
