/*
 * Opens a questionnaire in a web session built from intent extras and closes once the page reports
 * a status. newIntent packs the questionnaire id, task id and task instant. readIntentExtras
 * checks them and starts a custommode session with questionnaire parameters. handleWorkflowParam
 * reads qtnStatus from URLs sent back by the page: finished marks the task complete through the
 * to-do component and returns RESULT_OK, while cancelled calls finishOrLogout and finish without
 * setting a result here.
 */
package epic.mychart.android.library.todo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IToDoComponentAPI;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customactivities.JavaScriptWebViewActivity;
import epic.mychart.android.library.springboard.BaseFeatureType;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.utilities.TextHelper;
import epic.mychart.android.library.webapp.Parameter;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a questionnaire task in the MyChart web view.
 */
public class PatientAssignedQuestionnaireWebViewActivity extends JavaScriptWebViewActivity {

    private String questionnaireId;
    private String taskId;
    private String taskInstant;

    /**
     * This function should be called when the answering have been finished. It will call
     * the update service to mark it as completed and close this page.
     */
    private void completeTask() {
        IToDoComponentAPI componentAPI = ComponentAPIProvider.getComponentAPIProvider()
                .get(ComponentAPIKey.ToDo, IToDoComponentAPI.class);

        // If no to-do component is registered, the status update is skipped, but the page still
        // returns RESULT_OK and closes.
        if (componentAPI != null) {
            componentAPI.updateTaskStatus(
                    ContextProvider.get().getContext(Session.getWebServer(), Session.getUser(), Session.getCurrentPatient()),
                    this,
                    taskId,
                    taskInstant,
                    1,
                    0
            );
        }

        Intent resultIntent = new Intent();
        // readIntentExtras only starts the session when taskInstant is non-null; an empty instant
        // is reported to the caller as a persistent questionnaire.
        resultIntent.putExtra("RESULT_EXTRA_IS_PERSISTENT_QUESTIONNAIRE", taskInstant.isEmpty());
        setResult(RESULT_OK, resultIntent);
        finishOrLogout();
        finish();
    }

    public static Intent newIntent(Context ctx, String questionnaireId, String taskId, String taskInstant) {
        Intent i = new Intent(ctx, PatientAssignedQuestionnaireWebViewActivity.class);
        i.putExtra("svyQtn", questionnaireId);
        i.putExtra("taskID", taskId);
        i.putExtra("taskInstant", taskInstant);
        return i;
    }

    @Override
    protected void prepareViews() {
        setTitle(pageTitle);
    }

    @Override
    protected void handleWorkflowParam(String mapValue) {
        // Once logoutDetected is set, workflow URLs are not acted on.
        if (logoutDetected) return;

        Uri uri = Uri.parse(mapValue);
        String status = uri.getQueryParameter("qtnStatus");
        // URLs without qtnStatus, and any status other than finished or cancelled, are ignored;
        // for example, ?qtnStatus=finished completes the task.
        if (status == null) return;

        // setResultCode runs before completeTask, so completeTask's own setResult is applied
        // afterwards.
        if (status.equals("finished")) {
            setResultCode(true);
            completeTask();
        } else if (status.equals("cancelled")) {
            finishOrLogout();
            finish();
        }
    }

    @Override
    protected void readIntentExtras(Intent intent) {
        super.readIntentExtras(intent);

        this.menuType = 2;
        this.pageTitle = BaseFeatureType.QUESTIONNAIRES.getName(this);
        this.loadingContainer = findViewById(R.id.Loading_Container);

        questionnaireId = intent.getStringExtra("svyQtn");
        taskId = intent.getStringExtra("taskID");
        taskInstant = intent.getStringExtra("taskInstant");

        // questionnaireId needs non-whitespace text and taskId must be non-empty, but taskInstant
        // only has to be non-null, because an empty instant is a valid persistent case in
        // completeTask.
        if (StringUtils.isNullOrWhiteSpace(questionnaireId) ||
            TextHelper.isNullOrEmpty(taskId) ||
            taskInstant == null) {

            // On bad extras a generic server error toast is shown and the activity finishes
            // without starting a session.
            Toast.makeText(this, R.string.wp_generic_servererror, Toast.LENGTH_SHORT).show();
            finish();
        } else {
            List<Parameter> params = new ArrayList<>();
            params.add(new Parameter("mode", "questionnaire"));
            params.add(new Parameter("link", "1"));
            params.add(new Parameter("src", "list"));
            params.add(new Parameter("svyQtn", questionnaireId));
            params.add(new Parameter("sourceActivity", "ToDo"));

            startSession("custommode", params, true);
        }
    }
}
