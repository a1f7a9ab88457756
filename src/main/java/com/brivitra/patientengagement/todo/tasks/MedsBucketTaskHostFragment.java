package com.brivitra.patientengagement.todo.tasks;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.todo.R;
import com.brivitra.patientengagement.todo.models.DialogResult;
import com.brivitra.patientengagement.todo.models.MedsCoachBucket;
import com.brivitra.patientengagement.todo.models.NotificationOptions;
import com.brivitra.patientengagement.todo.models.TaskDestination;
import com.brivitra.patientengagement.todo.models.TodoTask2;

import java.util.List;

/**
 * Hosts a {@link MedsBucketTaskFragment} and a retained child fragment
 * that keeps the bucket state across configuration changes.
 */

public class MedsBucketTaskHostFragment extends Fragment implements MedsBucketTaskFragment.MedsBucketHost {

    /**
     * Null until setupChildFragments or ensureRetainedFragment assigns it.
     */
    private MedsBucketRetainedFragment retainedFragment;
    /**
     * Null until the first onBucketChanged; while it is null, onStop delivers nothing.
     */
    private Intent resultIntent;

    /**
     * These keys must match the reads in setupChildFragments and extractBucketModel. The
     * showFuture key is spelled differently from the data key, and both sides use that same
     * spelling.
     */
    public static Fragment newInstance(PatientContext patientContext, MedsCoachBucket bucketModel, boolean showFuture){
        Fragment f = new MedsBucketTaskHostFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable("ToDo_PatientContext", patientContext);
        bundle.putParcelable("ToDo.tasks.MedsBucketTaskHostFragment.data", bucketModel);
        bundle.putBoolean("ToDo.tasks.MedBucketTaskHostFragment.showFuture", showFuture);
        f.setArguments(bundle);
        return f;
    }

    private void setupChildFragments(){
        // Set up the retained data fragment and the task list child fragment
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        // Looks up by tag first, so a retained instance that survived recreation is reused and
        // loadData does not run again.
        retainedFragment = (MedsBucketRetainedFragment) fm.findFragmentByTag(".todo.MedsBucketRetainedFragment");
        if (retainedFragment == null) {
            retainedFragment = MedsBucketRetainedFragment.newInstance(getPatientContext());
            if (getArguments() != null) {
                MedsCoachBucket bucketModel = getArguments()
                        .getParcelable("ToDo.tasks.MedsBucketTaskHostFragment.data");
                // Only a newly created retained fragment is loaded. Without arguments, its model
                // stays null and the check below ends the activity.
                retainedFragment.loadData(bucketModel, getContext());
            }
        }

        boolean showFuture = false;

        if(getArguments() != null){
            showFuture = getArguments().getBoolean("ToDo.tasks.MedBucketTaskHostFragment.showFuture");
        }


        // The activity must implement IComponentHost or the cast throws. After finish is
        // requested, the method still goes on to add the child fragments.
        if(retainedFragment.getBucketModel() == null){
            // If we don't have any model information at this point, stop
            ((IComponentHost)getActivity()).handleWebServiceTaskFailed(null);
            getActivity().finish();
        }

        MedsBucketTaskFragment taskListFragment = (MedsBucketTaskFragment) fm.findFragmentByTag(MedsBucketTaskFragment.getFragmentTag());
        if(taskListFragment == null){
            taskListFragment = MedsBucketTaskFragment.newInstance(getPatientContext(), showFuture);
        }

        // The isAdded checks keep a fragment found by tag from being added a second time.
        if (!taskListFragment.isAdded()) {
            transaction.add(R.id.wp_todo_medbucket_details_fragment, taskListFragment, MedsBucketTaskFragment.getFragmentTag());
        }
        if (!retainedFragment.isAdded()) {
            transaction.add(retainedFragment, ".todo.MedsBucketRetainedFragment");
        }

        // Commits only when something was added. executePendingTransactions runs the commit at
        // once, so the child fragments are attached before onCreate returns.
        if (!transaction.isEmpty()) {
            transaction.commit();
            fm.executePendingTransactions();
        }
    }

    private PatientContext getPatientContext(){
        if(getArguments() != null && getArguments().containsKey("ToDo_PatientContext")){
            return getArguments().getParcelable("ToDo_PatientContext");
        }
        return null;
    }

    /**
     * The field can be null when a getter runs before setupChildFragments; it is then looked up by
     * tag. This lookup uses the child manager, the same one used when adding it.
     */
    private void ensureRetainedFragment(){
        // In some cases, the RetainedFragment may not be initialized/set
        // Ensure it is setup before use
        if(retainedFragment == null) {
            retainedFragment = (MedsBucketRetainedFragment) getChildFragmentManager().findFragmentByTag(".todo.MedsBucketRetainedFragment");
        }
    }


    @Override
    public MedsCoachBucket getBucketModel() {
        // Returns null when the retained fragment can be neither held nor found by tag.
        ensureRetainedFragment();
        if(retainedFragment == null){
            return null;
        }
        return retainedFragment.getBucketModel();
    }

    @Override
    public NotificationOptions getTaskBuilder() {
        ensureRetainedFragment();
        if(retainedFragment == null){
            return null;
        }
        return retainedFragment.getTaskBuilder();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs once the activity exists, since getActivity is dereferenced here.
        getActivity().setTitle(R.string.wp_todo_medscoach_title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Child fragments are set up before any view exists. setHasOptionsMenu(true) is what makes
        // onPrepareOptionsMenu get called.
        setupChildFragments();
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.wp_todo_medsbuckettaskhostfragment, container, false);
        View root = v.findViewById(R.id.wp_root);
        // The organization's branded background is applied only when the patient context,
        // organization and theme are all present; otherwise the layout's own background stays.
        if(getPatientContext() != null && getPatientContext().getOrganization() != null &&
                getPatientContext().getOrganization().getTheme() != null) {
            root.setBackgroundColor(getPatientContext().getOrganization().getTheme().getBrandedColor(
                    getContext(), IPETheme.BrandedColor.BACKGROUND_COLOR));
        }
        return v;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Empties the whole options menu every time it is prepared, so no items show while this
        // fragment is active.
        menu.clear();
    }

    /**
     * resultIntent is not cleared after delivery, so each later stop hands the same result again.
     */
    @Override
    public void onStop() {
        super.onStop();
        // When the host fragment stops, hand any result to the ToDo host
        if(resultIntent != null){
            Fragment todoHost = getFragmentManager().findFragmentByTag("ToDo.tasks.ToDoHostFragment");
            if(todoHost != null && todoHost instanceof ResultHandler){
                ((ResultHandler)todoHost).handleTaskResult(TaskDestination.MEDS_BUCKET_TASK_HOST, DialogResult.OK, resultIntent);
            }
        }
    }

    /**
     * Reads the same extra that onBucketChanged writes and returns null when it is absent. data
     * itself must be non-null.
     */
    public static MedsCoachBucket extractBucketModel(Intent data){
        if(data.hasExtra("ToDo.tasks.MedsBucketTaskHostFragment.data")){
            return data.getParcelableExtra("ToDo.tasks.MedsBucketTaskHostFragment.data");
        }
        return null;
    }

    /**
     * Builds a fresh Intent each time, so the latest bucket replaces any earlier result.
     */
    @Override
    public void onBucketChanged(){
        // Keep the updated bucket so it is reported when this fragment stops
        resultIntent = new Intent();
        resultIntent.putExtra("ToDo.tasks.MedsBucketTaskHostFragment.data", getBucketModel());
    }

    @Override
    public void reportTasks(List<TodoTask2> tasks) {
        // Uses the field directly, relying on setupChildFragments having already assigned it.
        retainedFragment.reportTasksViewed(tasks);
    }
}
