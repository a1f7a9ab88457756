/*
 * Screen listing a patient's self-created tasks, with create, edit and delete. onCreate gets the
 * CreatedTasksViewModel and observes its list; onChanged fills the adapter or, on a load error,
 * leaves the screen. Create and edit open a details fragment that targets this one, and an OK
 * result through handleTaskResult reloads the list. Delete asks for confirmation, removes the row
 * at once, then calls the web service, and reloads from the server if that call fails. taskChanged
 * records any change so that onStop can report OK or CANCEL to this fragment's own target.
 */
package com.brivitra.patientengagement.todo.ptcreatedtasks;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.core.component.NavigationType;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPEOrganization;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.utilities.ToastUtil;
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener;
import com.brivitra.patientengagement.core.webservice.OnWebServiceErrorListener;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;
import com.brivitra.patientengagement.todo.R;
import com.brivitra.patientengagement.todo.component.TodoWebServiceProvider;
import com.brivitra.patientengagement.todo.models.DialogResult;
import com.brivitra.patientengagement.todo.models.RecurringTask;
import com.brivitra.patientengagement.todo.models.TaskDestination;
import com.brivitra.patientengagement.todo.models.TaskRecurrence;
import com.brivitra.patientengagement.todo.models.service.ActionResult;
import com.brivitra.patientengagement.todo.tasks.ResultHandler;

import java.lang.ref.WeakReference;

public class PatientCreatedTasksFragment extends Fragment implements Observer<CreatedTasksViewModel.TaskListResult>, View.OnClickListener, PatientCreatedTasksAdapter.AdapterListener, ResultHandler {
    /**
     * Held weakly, so this fragment does not keep the host activity reachable.
     */
    private WeakReference<IComponentHost> host;

    private View recyclerContainer;
    private View createButton;
    private View loadingView;
    private TextView emptyView;
    private CreatedTasksViewModel viewModel;
    private PatientCreatedTasksAdapter adapter;
    /**
     * Set in onCreateView and cleared in onDestroyView. showLoading and updateContentState do
     * nothing while it is false, because the view fields are unset before the first onCreateView.
     */
    private boolean viewCreated;
    /**
     * Set after a delete or an OK result from the editor, and never reset here; onStop reports it.
     */
    private boolean taskChanged;


    public PatientCreatedTasksFragment(){
        // Required empty public constructor
    }

    /**
     * The patient context travels in the arguments bundle, which survives fragment recreation.
     * getPatientContext reads it back with the same key.
     */
    public static PatientCreatedTasksFragment newInstance(PatientContext patientContext){
        PatientCreatedTasksFragment fragment = new PatientCreatedTasksFragment();
        Bundle args = new Bundle();
        args.putParcelable("ToDo_PatientContext", patientContext);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(getActivity() != null) {
            getActivity().setTitle(R.string.wp_todo_patientcreatedtasks);
        }
    }

    /**
     * Fails at once if the activity does not implement IComponentHost, because openTaskEditor
     * launches the editor through it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof IComponentHost) {
            host = new WeakReference<>((IComponentHost) context);
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement IComponentHost");
        }
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.wp_pct_create_button){
            // A new task starts with an empty recurrence and one occurrence, then goes to the same
            // editor used for existing tasks.
            RecurringTask newTask = new RecurringTask(new TaskRecurrence());
            newTask.setOccurrences(1);
            openTaskEditor(newTask);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ViewModel is scoped to this fragment, so its LiveData and loaded list outlive the
        // fragment's view.
        viewModel = ViewModelProviders.of(this).get(CreatedTasksViewModel.class);
        // Without a patient context nothing is loaded or observed, and the screen stays on its
        // loading view.
        if(getPatientContext() != null){
            // With the fragment as lifecycle owner, onChanged is delivered only while the fragment
            // is at least started.
            viewModel.loadTasks(getPatientContext()).observe(this, this);
        }

        // Created here rather than in onCreateView, so it keeps its items when the view is
        // destroyed and rebuilt.
        adapter = new PatientCreatedTasksAdapter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.wp_pct_fragment, container, false);

        recyclerContainer = view.findViewById(R.id.wp_pct_recycler_view_container);
        RecyclerView recyclerView = (RecyclerView)view.findViewById(R.id.wp_pct_recycler_view);
        createButton = view.findViewById(R.id.wp_pct_create_button);
        loadingView = view.findViewById(R.id.wp_pct_loadingView);
        emptyView = (TextView)view.findViewById(R.id.wp_pct_emptyView);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        viewCreated = true;

        // Apply Branding
        if (ContextProvider.get().getContext() != null && ContextProvider.get().getContext().getOrganization() != null
                && ContextProvider.get().getContext().getOrganization().getTheme() != null) {
            IPEOrganization prefsOrg = ContextProvider.get().getContext().getOrganization();
            view.setBackgroundColor(prefsOrg.getTheme().getBrandedColor(getContext(), IPETheme.BrandedColor.BACKGROUND_COLOR));
            emptyView.setTextColor(prefsOrg.getTheme().getBrandedColor(getContext(), IPETheme.BrandedColor.TINT_COLOR));
        }

        // A rebuilt view may find the adapter already holding a loaded list; it shows that list
        // directly instead of waiting for a new load.
        if(adapter.hasItems()) {
            updateContentState();
        } else {
            showLoading();
        }

        createButton.setOnClickListener(this);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
    }


    @Override
    public void onResume() {
        super.onResume();
        if(getActivity() != null) {
            getActivity().setTitle(R.string.wp_todo_patientcreatedtasks);
            // Restores accessibility on this screen after openTaskEditor hid it while the editor
            // was on top.
            getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Reports to whoever opened this screen: OK if any task was deleted or saved here,
        // otherwise CANCEL.
        Fragment targetFragment = getTargetFragment();
        if(targetFragment != null && targetFragment instanceof ResultHandler) {
            ((ResultHandler)targetFragment).handleTaskResult(TaskDestination.PATIENT_CREATED_TASK, taskChanged ? DialogResult.OK : DialogResult.CANCEL, null);
        }
    }

    private void showLoading(){
        if(!viewCreated){
            return;
        }
        recyclerContainer.setVisibility(View.GONE);
        createButton.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }

    private void updateContentState(){
        if(!viewCreated){
            return;
        }
        loadingView.setVisibility(View.GONE);
        createButton.setVisibility(View.VISIBLE);

        // Shows the list when it has rows and the empty message otherwise; the two are never
        // visible together.
        View visibleView = recyclerContainer;
        View hiddenView = emptyView;

        if(adapter.getItemCount() == 0){
            visibleView = emptyView;
            hiddenView = recyclerContainer;
        }
        visibleView.setVisibility(View.VISIBLE);
        hiddenView.setVisibility(View.GONE);
    }


    @Override
    public void editItem(int position) {
        RecurringTask task = adapter.getItem(position);
        if(task != null) {
            // The editor gets a clone, so unsaved edits do not change the task object this row
            // shows.
            openTaskEditor(task.clone());
        }
    }

    @Override
    public void deleteItem(final int position) {
        // The task is captured now; the list can change before the dialog is confirmed, so
        // performDelete looks its row up again by task id before removing it.
        final RecurringTask task = adapter.getItem(position);
        // No dialog appears without a patient context, because the delete request needs one.
        if(task != null && getPatientContext() != null) {
            //First show an alert dialog so they can confirm deletion.
            new AlertDialog.Builder(getContext())
                    .setTitle(R.string.wp_todo_patientcreatedtask_delete_title)
                    .setMessage(getContext().getString(R.string.wp_todo_patientcreatedtask_delete_body, task.getTitle()))
                    .setCancelable(true)
                    .setPositiveButton(R.string.wp_todo_patientcreatedtask_delete_confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            if (i == DialogInterface.BUTTON_POSITIVE) {
                                performDelete(task);
                            }
                        }
                    })
                    .setNegativeButton(R.string.wp_todo_patientcreatedtask_delete_cancel, null)
                    .show();
        }
    }

    private void performDelete(final RecurringTask task){
        //Remove it immediately from the list so the UI feels responsive, we show failure if it doesn't actually delete
        int currentPosition = -1;
        // Finds the row again by task id instead of trusting the old position. If the id is null
        // or the task is no longer listed, nothing is removed locally, but the server request is
        // still sent.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (task.getTaskId() != null && task.getTaskId().equals(adapter.getItem(i).getTaskId())) {
                currentPosition = i;
                break;
            }
        }
        if (currentPosition >= 0) {
            adapter.removeItem(currentPosition);
        }
        // Set before the server answers, so onStop reports OK even if the delete then fails and
        // the list reloads.
        taskChanged = true;
        updateContentState();

        //Now actually delete the task...
        TodoWebServiceProvider.getInstance().discontinuePatientCreatedTask(getPatientContext(), task)
                .setCompleteListener(new OnWebServiceCompleteListener<ActionResult>() {
                    @Override
                    public void onWebServiceComplete(ActionResult deleteResult) {
                        // A call that completes with an unsuccessful result is handled the same
                        // way as a transport error.
                        if (!deleteResult.isSuccess()) {
                            handleDeleteFailure();
                        } else if (getActivity() != null) {
                            ToastUtil.makeText(getActivity(), R.string.wp_todo_patientcreatedtask_delete_success, Toast.LENGTH_SHORT).show();
                        }
                    }
                }).setErrorListener(new OnWebServiceErrorListener() {
            @Override
            public void onWebServiceError(WebServiceFailedException ex) {
                handleDeleteFailure();
            }
        }).run();
    }

    private void handleDeleteFailure(){
        //If deleting failed, we need to show this, and re-load the task list
        //since we already removed it from the screen
        if(getActivity() != null) {
            ToastUtil.makeText(getActivity(), R.string.wp_todo_patientcreatedtask_delete_fail, Toast.LENGTH_LONG).show();
        }
        //Re-load the task list completely from the server since there was an error
        viewModel.loadTasks(getPatientContext());
    }


    @Override
    public void handleTaskResult(TaskDestination taskDestination, DialogResult dialogResult, Intent intent) {
        // Only an OK result for a patient-created task triggers a reload; CANCEL leaves the list
        // unchanged.
        if (taskDestination == TaskDestination.PATIENT_CREATED_TASK) {
            if(dialogResult == DialogResult.OK) {
                // The loading view stays up until the reload reaches onChanged, which calls
                // updateContentState.
                showLoading();
                viewModel.loadTasks(getPatientContext());
                taskChanged = true;
            }
        }
    }

    private void openTaskEditor(RecurringTask task){
        // Hides this screen from accessibility services while the editor covers it; onResume
        // reverses this.
        getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        PtCreatedTaskDetailsFragment fragment = PtCreatedTaskDetailsFragment.newInstance(getPatientContext(), task);
        // Making this fragment the editor's target is how the editor's result reaches
        // handleTaskResult.
        fragment.setTargetFragment(this, 0);
        if(host != null && host.get() != null){
            host.get().launchComponentFragment(fragment, NavigationType.DRILLDOWN);
        }
    }

    /**
     * Returns null when there are no arguments or the key is absent; onCreate and deleteItem check
     * for this before loading or deleting.
     */
    private PatientContext getPatientContext(){
        if(getArguments() != null && getArguments().containsKey("ToDo_PatientContext")){
            return getArguments().getParcelable("ToDo_PatientContext");
        }
        return null;
    }

    @Override
    public void onChanged(CreatedTasksViewModel.TaskListResult taskData) {
        if(taskData != null) {
            // A load error shows a server-error toast and pops the back stack, so the user leaves
            // this screen instead of seeing an empty list.
            if (taskData.hasError()) {
                if (getActivity() != null) {
                    ToastUtil.makeText(getActivity(), R.string.wp_generic_servererror, Toast.LENGTH_LONG).show();
                }
                getFragmentManager().popBackStack();
            } else {
                // Replaces the whole list, both on the first load and on reloads after edits or
                // failed deletes.
                adapter.setItems(taskData.getTasks());

                updateContentState();
            }
        }
    }
}
