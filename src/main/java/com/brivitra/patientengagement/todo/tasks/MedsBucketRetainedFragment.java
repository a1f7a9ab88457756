/*
 * Keeps one medication bucket, the NotificationOptions built from it, and the set of tasks already
 * reported as viewed, inside a fragment that survives configuration changes. The host fragment
 * creates it with a patient context in its arguments and calls loadData with the bucket. After
 * that, the host reads the model and builder through the getters. reportTasksViewed sends the web
 * service only tasks this instance has not seen before, so scrolling the same rows into view again
 * sends nothing new.
 */
package com.brivitra.patientengagement.todo.tasks;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener;
import com.brivitra.patientengagement.core.webservice.OnWebServiceErrorListener;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;
import com.brivitra.patientengagement.todo.R;
import com.brivitra.patientengagement.todo.component.TodoWebServiceProvider;
import com.brivitra.patientengagement.todo.models.MedsCoachBucket;
import com.brivitra.patientengagement.todo.models.NotificationOptions;
import com.brivitra.patientengagement.todo.models.TaskActionRequest;
import com.brivitra.patientengagement.todo.models.TodoTask2;
import com.brivitra.patientengagement.todo.models.service.ActionResult;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

/**
 * Child Fragment of {@link MedsBucketTaskHostFragment}
 * Holds temporary information that shouldn't be destroyed by configuration changes
 */
public class MedsBucketRetainedFragment extends Fragment {

    /**
     * Null until loadData runs; the host treats a null model as having no bucket data.
     */
    private MedsCoachBucket bucketModel;
    /**
     * Created lazily by getTaskBuilder, so read it through that getter rather than directly.
     */
    private NotificationOptions taskBuilder;

    private HashSet<TodoTask2> viewedTasks = new HashSet<>();

    /**
     * Returns null when there are no arguments or the key is absent. The key must match the one
     * newInstance writes.
     */
    private PatientContext getPatientContext(){
        if(getArguments() != null && getArguments().containsKey("ToDo_PatientContext")){
            return getArguments().getParcelable("ToDo_PatientContext");
        }
        return null;
    }

    public MedsCoachBucket getBucketModel(){
        return bucketModel;
    }

    /**
     * Creates the builder on first use, so loadData and every later caller share the same
     * instance.
     */
    public NotificationOptions getTaskBuilder(){
        if(taskBuilder == null){
            taskBuilder = new NotificationOptions();
        }
        return taskBuilder;
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Set RetainInstance so that FragmentState isn't destroyed by configuration changes
        setRetainInstance(true);
    }

    /**
     * Stores the patient context under the same key getPatientContext reads back.
     */
    public static MedsBucketRetainedFragment newInstance(PatientContext patientContext){
        MedsBucketRetainedFragment f = new MedsBucketRetainedFragment();
        Bundle args = new Bundle();
        args.putParcelable("ToDo_PatientContext", patientContext);
        f.setArguments(args);
        return f;
    }

    /**
     * bucketEntry must be non-null, with non-null entry and meds-group lists, since all three are
     * dereferenced. Only the entries and meds groups are passed to populate; every other slot is
     * null.
     */
    public void loadData(MedsCoachBucket bucketEntry, Context context) {
        bucketModel = bucketEntry;
        getTaskBuilder().populate(getPatientContext(), null, null, null, null, bucketModel.getEntries(), bucketModel.getMedsGroups(), null);

        Date todayDate;
        // The footer warning is dated from the first entry, or else from the first meds group.
        // With entries [A, B], A's display date is used. With no entries and groups [G], G's date
        // is used. With both lists empty, no footer is set.
        if(bucketModel.getEntries().size() >= 1){
            todayDate = bucketModel.getEntries().get(0).getDisplayDate();
            DatedTaskGroup todayNotice = DatedTaskGroup.create(todayDate,context.getString(R.string.wp_todo_medscoach_footer_warning));
            getTaskBuilder().setFooter(todayDate, todayNotice);
        }else if(bucketModel.getMedsGroups().size() >= 1){
            todayDate = bucketModel.getMedsGroups().get(0).getDisplayDate();
            DatedTaskGroup todayNotice = DatedTaskGroup.create(todayDate,context.getString(R.string.wp_todo_medscoach_footer_warning));
            getTaskBuilder().setFooter(todayDate, todayNotice);
        }

        getTaskBuilder().setContext(context, getPatientContext());

    }

    public void reportTasksViewed(List<TodoTask2> tasks){

        // Returns before touching viewedTasks, so tasks offered while no patient is present stay
        // unmarked and can be reported later.
        if (getPatientContext() == null ||
                getPatientContext().getPatient() == null) {
            return;
        }
        List<TaskActionRequest> actionRequests = new ArrayList<>();
        for(TodoTask2 task: tasks){
            // Marks each task as soon as it is queued. Reporting [A, B] sends two requests; a
            // later call with [B, C] sends only C.
            if(!viewedTasks.contains(task)){
                viewedTasks.add(task);
                actionRequests.add(new TaskActionRequest(task, TaskActionRequest.TaskActionType.TASK_INSTANCE_VIEWED));
            }
        }


        // No request is made when every task was already reported.
        if(actionRequests.size() < 1){
            return;
        }

        // Both listeners are empty, so the outcome is ignored. Tasks were already marked viewed
        // above and stay marked whatever the call returns.
        TodoWebServiceProvider.getInstance()
                .logTaskInstances(getPatientContext(), actionRequests)
                .setCompleteListener(new OnWebServiceCompleteListener<ActionResult>() {
                    @Override
                    public void onWebServiceComplete(ActionResult actionResult) {

                    }
                })
                .setErrorListener(new OnWebServiceErrorListener() {
                    @Override
                    public void onWebServiceError(WebServiceFailedException e) {

                    }
                })
                .run();
    }

}
