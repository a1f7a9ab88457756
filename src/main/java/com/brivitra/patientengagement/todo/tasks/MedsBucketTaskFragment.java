/*
 * Shows one medication bucket's tasks in a RecyclerView, with a header and a "mark all taken"
 * button. It reads the bucket model and NotificationOptions from its parent fragment through
 * MedsBucketHost. onAttach binds the host, and onCreateView builds the header and list only when
 * the host already has both a model and a builder. Adapter changes come back through
 * onTasksChanged, which tells the host and refreshes the button. Visible medication rows are
 * passed to host.reportTasks when scrolling comes to rest and when the list first turns visible.
 */
package com.brivitra.patientengagement.todo.tasks;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.ui.BottomButton;
import com.brivitra.patientengagement.core.utilities.DateUtil;
import com.brivitra.patientengagement.todo.R;
import com.brivitra.patientengagement.todo.models.MedsCoachBucket;
import com.brivitra.patientengagement.todo.models.NotificationOptions;
import com.brivitra.patientengagement.todo.models.TodoTask2;
import com.brivitra.patientengagement.todo.utilities.ThemeColors;
import com.brivitra.patientengagement.todo.utilities.TodoUtils;

import java.util.List;

/**
 * Displays the tasks of a meds bucket in a list.
 * Must be hosted by a parent Fragment that implements {@link MedsBucketHost}.
 */

public class MedsBucketTaskFragment extends Fragment implements ToDoTasksAdapter.TaskListener {

    /**
     * adapter, recyclerView and markAllButton are set in bindViews and stay null if onCreateView
     * returned early.
     */
    private ToDoTasksAdapter adapter;
    private MedsBucketHost host;
    private RecyclerView recyclerView;
    private BottomButton markAllButton;
    /**
     * Kept so onDestroyView can unregister the exact listener added in bindViews.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public MedsBucketTaskFragment() {
        // required empty constructor.
    }

    /**
     * The showFuture key is built from the fragment tag, matching the key bindViews reads.
     */
    public static MedsBucketTaskFragment newInstance(PatientContext patientContext, boolean showFuture){
        MedsBucketTaskFragment f =  new MedsBucketTaskFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable("ToDo_PatientContext", patientContext);
        bundle.putBoolean(getFragmentTag() + ".showFuture", showFuture);

        f.setArguments(bundle);
        return f;
    }

    public static String getFragmentTag(){
        return "ToDo.tasks.MedsBucketTaskFragment";
    }

    private PatientContext getPatientContext(){
        if(getArguments() != null && getArguments().containsKey("ToDo_PatientContext")){
            return getArguments().getParcelable("ToDo_PatientContext");
        }
        return null;
    }

    /**
     * Relies on adapter having been created, which holds whenever the button is clickable, since
     * the button is wired in bindViews after the adapter exists.
     */
    private View.OnClickListener markAllListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            adapter.completeMarTasks();
        }
    };

    /**
     * Starts hidden and is shown only if the patient context allows acting on assigned tasks and
     * the bucket has entries, is not done, and countIncomplete(false) is above zero. The number on
     * the label comes from countIncomplete(true), which need not equal the count tested here.
     */
    private void updateMarkAllButton(){
        markAllButton.setVisibility(View.GONE);
        if(!TodoUtils.canTakeActionOnAssignedTasks(getPatientContext())){
            return;
        }

        if(host != null &&
                host.getBucketModel()!=null&&
                host.getBucketModel().getEntryCount() > 0 &&
                !host.getBucketModel().isDone() &&
                host.getBucketModel().countIncomplete(false) > 0){
            int numTaken = host.getBucketModel().countIncomplete(true);
            markAllButton.setText(getString(R.string.wp_todo_medscoach_marknumtaken_button, String.valueOf(numTaken)));
            markAllButton.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The parent fragment must implement MedsBucketHost or a ClassCastException is thrown.
        // With no parent, caller is null and building the message throws a NullPointerException
        // instead.
        Fragment caller = getParentFragment();
        if(caller instanceof MedsBucketHost){
            host = (MedsBucketHost) caller;
        }else{
            throw new ClassCastException(caller.toString() + " must implement " + MedsBucketHost.class.getName());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.wp_todo_medsbuckettask_fragment, container, false);
        view.setBackgroundColor(ThemeColors.getBackgroundColor(getContext(), ThemeColors.getCurrentTheme()));

        // Returns no view when the host lacks data, so bindHeader and bindViews never run and the
        // view fields stay null.
        if(host == null || host.getBucketModel() == null || host.getTaskBuilder() == null){
            return null;
        }

        bindHeader(view);
        bindViews(view);

        return view;
    }

    @Override
    public void onDestroyView() {
        // Unregisters the layout listener before the view goes away, so it no longer runs against
        // the old view tree.
        TodoUtils.removeWindowLayoutListener(this, layoutListener);
        layoutListener = null;
        super.onDestroyView();
    }

    private void bindViews(View view){
        recyclerView = view.findViewById(R.id.wp_meds_bucket_recyclerview);

        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(llm);

        // Defaults to false when the fragment has no arguments.
        boolean showFuture = false;

        if(getArguments() != null){
            showFuture = getArguments().getBoolean(getFragmentTag() + ".showFuture");
        }

        adapter = new ToDoTasksAdapter(null, this, getPatientContext(), true, !host.getBucketModel().isUpcoming(), showFuture, false, false);
        adapter.setChangeListener(this);
        // The data source is the host's builder, which lives in the retained fragment, so task
        // edits persist across rotation.
        adapter.setDataSource(host.getTaskBuilder());
        recyclerView.setAdapter(adapter);

        markAllButton = view.findViewById(R.id.wp_meds_bucket_markallastaken_button);
        markAllButton.setOnClickListener(markAllListener);
        markAllButton.setRecyclerView(recyclerView);


        // Reports only on SCROLL_STATE_IDLE, once each time scrolling settles rather than on every
        // scroll frame.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                switch(newState){
                    case RecyclerView.SCROLL_STATE_IDLE:
                        triggerVisibleTaskReport(MedsBucketTaskFragment.this, MedsBucketTaskFragment.this.recyclerView);
                        break;
                }
            }
        });

        // Add listener for when the recycler view first loads
        recyclerView.setTag(View.INVISIBLE);
        // The tag holds the visibility seen at the previous layout, seeded with INVISIBLE just
        // above, so a report fires only on a change to visible. For example, with the tag
        // INVISIBLE, the first layout after setVisibility(VISIBLE) reports and stores VISIBLE;
        // later layouts then do not report.
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The tag is set before the listener is registered, so the unboxing cast never
                // sees null here.
                if(getRecyclerView(MedsBucketTaskFragment.this).getVisibility() == View.VISIBLE &&
                        (int)getRecyclerView(MedsBucketTaskFragment.this).getTag() != View.VISIBLE){
                    // If the VISIBILITY has changed from hidden to visible, trigger report
                    // Otherwise, don't trigger for every layout change as that is a common occurance
                    triggerVisibleTaskReport(MedsBucketTaskFragment.this, MedsBucketTaskFragment.this.recyclerView);
                }
                View view = getRecyclerView(MedsBucketTaskFragment.this);
                view.setTag(view.getVisibility());
            }
        };
        // Registered before the list is made visible, so the first layout after that change is
        // observed.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        recyclerView.setVisibility(View.VISIBLE);
        // Evaluated after the adapter and button exist, since the method touches markAllButton.
        updateMarkAllButton();
    }

    static void triggerVisibleTaskReport(MedsBucketTaskFragment fragment, RecyclerView recyclerView){
        fragment.reportVisibleTasks(recyclerView);
    }

    /**
     * The host is notified only when it has a model. Through onBucketChanged it records the bucket
     * as the result, and the button is refreshed either way.
     */
    @Override
    public void onTasksChanged() {
        if (host.getBucketModel() != null) {
            host.onBucketChanged();
        }
        updateMarkAllButton();
    }

    /**
     * The title uses the reminder group name for the bucket's provider; the subtitle formats the
     * bucket date in the short month, date, year style.
     */
    private void bindHeader(View view){
        TextView bucketName = view.findViewById(R.id.wp_meds_bucket_name);
        TextView bucketDate = view.findViewById(R.id.wp_meds_bucket_date);
        String eVisitTitle = TodoUtils.getReminderGroupName(host.getBucketModel().getProvider(), getContext());
        String title = getString(R.string.wp_todo_medscoach_medication_title, eVisitTitle);
        String label = DateUtil.getDateString(host.getBucketModel().getDate(), DateUtil.DateFormatStyle.SHORT_MONTH_DATE_YEAR);
        String date = getString(R.string.wp_todo_medscoach_medication_subtitle_date, label);
        bucketName.setText(title);
        bucketDate.setText(date);

        // Theme
        bucketName.setTextColor(ThemeColors.getTextColor(getContext(), ThemeColors.getCurrentTheme()));
        bucketDate.setTextColor(ThemeColors.getTextColor(getContext(), ThemeColors.getCurrentTheme()));
    }

    /**
     * A null or empty result is dropped, so the host only receives non-empty lists.
     */
    private void reportVisibleTasks(RecyclerView recyclerView){
        List<TodoTask2> visibleTasks = TodoUtils.getVisibleMedicationEntries(recyclerView);
        if (visibleTasks != null && visibleTasks.size() > 0) {
            host.reportTasks(visibleTasks);
        }
    }

    /**
     * Returns the current field, which is null before bindViews runs.
     */
    static RecyclerView getRecyclerView(MedsBucketTaskFragment fragment){
        return fragment.recyclerView;
    }

    /**
     * Contract the parent fragment must meet: it supplies the model and builder, is told of
     * changes, and receives visible tasks for reporting.
     */
    interface MedsBucketHost{
        MedsCoachBucket getBucketModel();
        NotificationOptions getTaskBuilder();
        void onBucketChanged();
        void reportTasks(List<TodoTask2> tasks);
    }
}
